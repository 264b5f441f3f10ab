/*
 * Builds the header of one result or query-plan tab in the active edit window's content tabbed
 * pane: a text label and a close button. The label and button listeners all start the same way.
 * They fetch the current Edit_Content_Panel through Application.getMainTabbedPane() at
 * Application.seletedIndex_editWindow. They then find this header by comparing its id with each
 * entry of getResult_Tab_Panel(). The code expects entry i of that header list to belong to tab i
 * of getContent_TabbedPane(), and it never treats index 0 as one of these tabs. Clicking the label
 * selects its tab, hovering swaps icons by selection state, and the button closes the tab.
 */
package com.pelvovex.client.manager.panel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.system.Application;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

/**
 * 功能说明：此类显示查询结果标签页标签
 */
public class ResultSet_Tab_Panel extends BasePanelAction {
	private static final long serialVersionUID = 1L;
	private JLabel jLabel = null;
	/**
	 * Each time it is needed, the tab position is found by matching this id rather than stored,
	 * because positions shift when earlier tabs are removed.
	 */
	private int id; // 标签页的ID
	/**
	 * Type 0 also picks the result_set icon and any other value the plan icon, whenever the icon
	 * is shown.
	 */
	private int type; // 标签页的类型（0：结果集，否则：查询计划）
	private JButton jButton = null;

	/**
	 * initialize runs here, so the label and button exist as soon as the object is built and the
	 * getters never return null afterwards.
	 */
	public ResultSet_Tab_Panel(int id, int type) {
		this.id = id;
		this.type = type;
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		// The button sits in column 1, right of the label in column 0, with an 8-pixel left gap.
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.insets = new Insets(0, 8, 0, 0);
		gridBagConstraints1.gridy = 0;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;


		jLabel = new JLabel();
		// For example, id 3 with type 0 gives the text "结果集3", while any non-zero type gives the
		// same plan text whatever the id.
		if (type == 0) {
			jLabel.setText("结果集" + id);
		} else {
			jLabel.setText("查询计划");
		}

		jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		jLabel.setForeground(Color.white);
		jLabel.setIcon(null);
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(jLabel, gridBagConstraints);
		// The panel paints no background of its own, so the surrounding tab shows through behind
		// the white label text.
		setOpaque(false);
		this.add(getJButton(), gridBagConstraints1);
		jLabel.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent e) {
				Edit_Content_Panel edit_Content_Panel = (Edit_Content_Panel) Application.getMainTabbedPane().getComponentAt(
						Application.seletedIndex_editWindow);
				JTabbedPane jTabbedPane = edit_Content_Panel.getContent_TabbedPane();
				// The scan starts at 1 because index 0 is never one of these tabs. If no header
				// matches this id, the selection stays as it is.
				for (int i = 1; i < jTabbedPane.getTabCount(); i++) {
					if (id == ((ResultSet_Tab_Panel) edit_Content_Panel.getResult_Tab_Panel().get(i)).getId()) {
						jTabbedPane.setSelectedIndex(i);
						break;
					}
				}
			}

			// 鼠标移入
			public void mouseEntered(MouseEvent e) {
				Edit_Content_Panel edit_Content_Panel = (Edit_Content_Panel) Application.getMainTabbedPane().getComponentAt(
						Application.seletedIndex_editWindow);
				int selectedIndex = edit_Content_Panel.getContent_TabbedPane().getSelectedIndex();
				// A selected index of 0 means none of these tabs is active, so every header shows
				// the plain button icon and no label icon.
				if (selectedIndex == 0) {
					jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("enter_unselect")))));
					jLabel.setIcon(null);
				} else {
					ResultSet_Tab_Panel resultSet_Tab_Panel = (ResultSet_Tab_Panel) edit_Content_Panel.getResult_Tab_Panel().get(selectedIndex);
					// Only the header of the selected tab shows the select_exit button icon and a
					// type icon, so hovering over any other header leaves it looking unselected.
					if (id == resultSet_Tab_Panel.getId()) {
						jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("select_exit")))));
						if (type == 0) {
							jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
									Application.getResourcePath(Application.readIconValue("result_set")))));
						} else {
							jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
									Application.getResourcePath(Application.readIconValue("plan")))));
						}
					} else {
						jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("enter_unselect")))));
						jLabel.setIcon(null);
					}
				}
			}

			// 鼠标移出
			public void mouseExited(MouseEvent e) {
				// This mirrors mouseEntered, except that a header whose tab is not selected goes
				// back to exit_unselect instead of enter_unselect.
				Edit_Content_Panel edit_Content_Panel = (Edit_Content_Panel) Application.getMainTabbedPane().getComponentAt(
						Application.seletedIndex_editWindow);
				int selectedIndex = edit_Content_Panel.getContent_TabbedPane().getSelectedIndex();
				if (selectedIndex == 0) {
					jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("exit_unselect")))));
					jLabel.setIcon(null);
				} else {
					ResultSet_Tab_Panel resultSet_Tab_Panel = (ResultSet_Tab_Panel) edit_Content_Panel.getResult_Tab_Panel().get(selectedIndex);
					if (id == resultSet_Tab_Panel.getId()) {
						jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("select_exit")))));
						if (type == 0) {
							jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
									Application.getResourcePath(Application.readIconValue("result_set")))));
						} else {
							jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
									Application.getResourcePath(Application.readIconValue("plan")))));
						}
					} else {
						jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("exit_unselect")))));
						jLabel.setIcon(null);
					}
				}
			}
		});
	}

	/**
	 * 关闭按钮(X)
	 * 
	 * @return
	 */
	private JButton getJButton() {
		// The button is created once; later calls return the same instance, so its listeners are
		// attached only once.
		if (jButton == null) {
			jButton = new JButton();
			jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("exit_unselect")))));
			jButton.setBorder(null);
			jButton.setToolTipText("关闭");

			// 增加鼠标监听事件
			jButton.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					Edit_Content_Panel edit_Content_Panel = (Edit_Content_Panel) Application.getMainTabbedPane().getComponentAt(
							Application.seletedIndex_editWindow);
					int selectedIndex = edit_Content_Panel.getContent_TabbedPane().getSelectedIndex();
					if (selectedIndex == 0) {
						jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("enter_unselect")))));
						jLabel.setIcon(null);
					} else {
						ResultSet_Tab_Panel resultSet_Tab_Panel = (ResultSet_Tab_Panel) edit_Content_Panel.getResult_Tab_Panel()
								.get(selectedIndex);
						// Hovering over the button of the selected tab is the only case that uses
						// select_enter. Leaving the button, or hovering over the label, uses
						// select_exit instead.
						if (id == resultSet_Tab_Panel.getId()) {
							jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
									Application.getResourcePath(Application.readIconValue("select_enter")))));
							if (type == 0) {
								jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
										Application.getResourcePath(Application.readIconValue("result_set")))));
							} else {
								jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
										Application.getResourcePath(Application.readIconValue("plan")))));
							}
						} else {
							jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
									Application.getResourcePath(Application.readIconValue("enter_unselect")))));
							jLabel.setIcon(null);
						}
					}
				}

				public void mouseExited(MouseEvent e) {
					Edit_Content_Panel edit_Content_Panel = (Edit_Content_Panel) Application.getMainTabbedPane().getComponentAt(
							Application.seletedIndex_editWindow);
					int selectedIndex = edit_Content_Panel.getContent_TabbedPane().getSelectedIndex();

					if (selectedIndex == 0) {
						jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("exit_unselect")))));
						jLabel.setIcon(null);
					} else {
						ResultSet_Tab_Panel resultSet_Tab_Panel = (ResultSet_Tab_Panel) edit_Content_Panel.getResult_Tab_Panel()
								.get(selectedIndex);
						if (id == resultSet_Tab_Panel.getId()) {
							jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
									Application.getResourcePath(Application.readIconValue("select_exit")))));
							if (type == 0) {
								jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
										Application.getResourcePath(Application.readIconValue("result_set")))));
							} else {
								jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
										Application.getResourcePath(Application.readIconValue("plan")))));
							}
						} else {
							jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
									Application.getResourcePath(Application.readIconValue("exit_unselect")))));
							jLabel.setIcon(null);
						}
					}
				}
			});

			// Closing finds this header's current position by id, clears any result data held
			// there, and removes the entry from both the header list and the tabbed pane.
			jButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application.getMainTabbedPane().getComponentAt(
							Application.seletedIndex_editWindow);

					// Tabs are matched by id because positions change. For example, with ids 1, 2,
					// 3 at positions 1 to 3, closing id 2 removes position 2, and id 3 then sits
					// at position 2.
					for (int i = 1; i < edit_content_panel.getContent_TabbedPane().getTabCount(); i++) {
						if (id == ((ResultSet_Tab_Panel) edit_content_panel.getResult_Tab_Panel().get(i)).getId()) {
							// Only a ResultSet_Content_Panel has its data and bigdata set to null
							// and its slot emptied. Any other component is removed directly.
							if (edit_content_panel.getContent_TabbedPane().getComponentAt(i) instanceof ResultSet_Content_Panel) {
								((ResultSet_Content_Panel) edit_content_panel.getContent_TabbedPane().getComponentAt(
										i)).setData(null);// 释放result_Content_Panel引用的数据对象
								((ResultSet_Content_Panel) edit_content_panel.getContent_TabbedPane().getComponentAt(
										i)).setBigdata(null);
								edit_content_panel.getContent_TabbedPane().setComponentAt(i, null);
							}
							// The header entry and the tab are removed at the same index, which
							// keeps list entry i paired with tab i. The break stops the scan after
							// one match, so each click closes a single tab.
							edit_content_panel.getResult_Tab_Panel().remove(i);

							edit_content_panel.getContent_TabbedPane().remove(i);

							// This asks the JVM to run a collection now that the result data
							// references have been dropped.
							System.gc();
							break;
						}
					}
				}
			});
		}

		return jButton;
	}

	public JLabel getResultSet_Tab_Panel_Label() {
		return jLabel;
	}

	public JButton getResultSet_Tab_Panel_Button() {
		return jButton;
	}

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}
}
