/*
 * A modal Swing dialog edits the name, server, port and database of the instance node selected in
 * the main object tree, and writes the result back to the XML instance store. The lazy getters
 * build nested GridBag panels, and each text field is prefilled from that node. OK, or Enter in
 * any field, runs an empty-field check, a disconnect confirmation if the node is connected, and a
 * duplicate-name scan before writing. The written node keeps the old id, user and role. Afterwards
 * the captured tree path is refreshed and the dialog disposed.
 */
package com.pelvovex.client.manager.gui.dialog.update;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.RealInstanceXml;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;
import org.dom4j.DocumentException;

public class UpdateRealInstanceDialog extends BaseDialogAction implements ActionListener {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel panelInformation = null;
	private JLabel lblInstanceName = null;
	private JTextField txtInstanceName = null;
	private JPanel panelServer = null;
	private JLabel lblServerName = null;
	private JTextField txtServerName = null;
	private JLabel lblPort = null;
	private JTextField txtPort = null;
	private JPanel panelUser = null;
	private JLabel lblDataBase = null;
	private JTextField txtDataBase = null;
	private JButton btnOk = null;
	private JButton btnReset = null;
	/**
	 * Filled by isExist each time it runs with the full instance list read from the XML store; it
	 * is only read inside that method.
	 */
	private Vector<RealInstanceNode> realInstanceVector = null;
	private RealInstanceNode currentNode = null;
	/**
	 * One styler instance is shared and applied to the content pane and to each panel it builds.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	/**
	 * Field initializers run after super(owner) and before the constructor body, so this captures
	 * the selection at the moment the dialog is created. The same path is later passed to refresh.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();

	/**
	 * Creates the dialog for the instance node selected in the main object tree
	 */
	public UpdateRealInstanceDialog(Frame owner) {
		super(owner);
		// The selection must exist and its last component must be a RealInstanceNode; the getters
		// below read this node to prefill their fields.
		this.currentNode = (RealInstanceNode) this.ObjTreePath.getLastPathComponent();
		// Must come after currentNode is set, because building the content pane calls the field
		// getters, which read the node.
		this.initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(380, 310);
		// Horizontal centering uses the dialog width, but the vertical offset uses 445 rather than
		// the 310 height. On a 1080-pixel-tall screen the top lands at 317 instead of 385.
		this.setLocation((Application.screenWidth - 380) / 2, (Application.screenHeight - 445) / 2);
		this.setResizable(false);
		this.setTitle("修改实例");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("rinstance_update"))));
		// With modality on, the setVisible call at the end blocks the caller until the dialog is
		// disposed, so the constructor returns only after the dialog closes.
		this.setModal(true);
		this.setContentPane(this.getJContentPane());
		// txtInstanceName is already created here, because getJContentPane on the previous line
		// built all fields.
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				UpdateRealInstanceDialog.this.txtInstanceName.requestFocus();
			}
		});

		this.setVisible(true);

	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Built once; later calls return the same panel.
		if (this.jContentPane == null) {
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			gridBagConstraints3.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints3.gridy = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.EAST;
			// Both buttons share cell (0,1) anchored east. The right inset of 95 here versus 10
			// for Close shifts OK to the left, so the two sit side by side instead of overlapping.
			gridBagConstraints1.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints1.gridy = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.weighty = 1.0D;
			gridBagConstraints.gridx = 0;
			// The tab pane is the only component with weights, so it takes all extra space and the
			// button row keeps its preferred height.
			gridBagConstraints.insets = new Insets(6, 10, 10, 10);
			this.jContentPane = new JPanel();
			this.jContentPane.setLayout(new GridBagLayout());
			this.jContentPane.add(this.getJTabbedPane(), gridBagConstraints);
			this.jContentPane.add(this.getBtnOk(), gridBagConstraints1);
			this.jContentPane.add(this.getBtnReset(), gridBagConstraints3);

			this.jPanelStyle_2.setStyle(this.jContentPane);
		}
		return this.jContentPane;
	}

	/**
	 * This method initializes jTabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		if (this.jTabbedPane == null) {
			this.jTabbedPane = new JTabbedPane();
			this.jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			// A single tab holds every editable field.
			this.jTabbedPane.addTab("基本信息", null, this.getPanelInformation(), null);
		}
		return this.jTabbedPane;
	}

	/**
	 * This method initializes panelInformation
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanelInformation() {
		if (this.panelInformation == null) {
			this.panelInformation = new JPanel();
			this.panelInformation.setLayout(new GridBagLayout());
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(10, 10, 5, 5);
			gridBagConstraints.gridy = 0;
			this.lblInstanceName = new JLabel();
			this.lblInstanceName.setText("实例名");
			this.lblInstanceName.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.panelInformation.add(this.lblInstanceName, gridBagConstraints);
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.insets = new Insets(10, 20, 5, 10);
			gridBagConstraints1.gridx = 1;
			// Label in column 0 and field in column 1 of row 0; the field absorbs horizontal
			// growth through weightx.
			this.panelInformation.add(this.getTxtInstanceName(), gridBagConstraints1);

			this.jPanelStyle_2.setStyle(this.panelInformation);

			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.gridwidth = 2;
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.insets = new Insets(10, 9, 5, 9);
			// The server panel fills row 1 and spans both columns, so it is as wide as the name
			// row above it.
			this.panelInformation.add(this.getPanelServer(), gridBagConstraints2);

			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.gridy = 2;
			gridBagConstraints4.gridwidth = 2;
			gridBagConstraints4.fill = GridBagConstraints.BOTH;
			gridBagConstraints4.weightx = 1.0D;
			gridBagConstraints4.insets = new Insets(10, 9, 5, 9);
			// The login panel takes row 2 with the same spanning and insets as the server panel.
			this.panelInformation.add(this.getPanelUser(), gridBagConstraints4);
		}
		return this.panelInformation;
	}

	/**
	 * This method initializes txtInstanceName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtInstanceName() {
		if (this.txtInstanceName == null) {
			this.txtInstanceName = new JTextField();
			// Prefilled with the current name. An unchanged name is not a duplicate, because
			// isExist skips the record with the node's own id.
			this.txtInstanceName.setText(this.currentNode.getName());
			this.txtInstanceName.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// doClick fires the same actionPerformed as clicking OK, so validation
						// runs identically. btnOk exists by the time a key can be pressed, since
						// the content pane creates it during construction.
						UpdateRealInstanceDialog.this.btnOk.doClick();
					}
				}
			});
		}
		return this.txtInstanceName;
	}

	/**
	 * This method initializes panelServer
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanelServer() {
		if (this.panelServer == null) {
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.weightx = 1.0D;
			gridBagConstraints4.insets = new Insets(6, 20, 10, 10);
			gridBagConstraints4.gridx = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.insets = new Insets(6, 10, 10, 0);
			gridBagConstraints2.gridy = 1;
			this.lblPort = new JLabel();
			this.lblPort.setText("端口号");
			this.lblPort.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.weightx = 1.0D;
			gridBagConstraints3.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints3.gridx = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints1.gridy = 0;
			this.lblServerName = new JLabel();
			this.lblServerName.setText("服务器");
			this.lblServerName.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.panelServer = new JPanel();
			this.panelServer.setLayout(new GridBagLayout());
			this.panelServer.setBorder(BorderFactory.createTitledBorder(null, "服务器信息",
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12),
					new Color(51, 51, 51)));

			// Server label and field sit in row 0 and port label and field in row 1, with labels
			// in column 0 and fields in column 1.
			this.panelServer.add(this.lblServerName, gridBagConstraints1);
			this.panelServer.add(this.getTxtServerName(), gridBagConstraints3);
			this.panelServer.add(this.lblPort, gridBagConstraints2);
			this.panelServer.add(this.getTxtPort(), gridBagConstraints4);

			this.jPanelStyle_2.setStyle(this.panelServer);
		}
		return this.panelServer;
	}

	/**
	 * This method initializes txtServerName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtServerName() {
		if (this.txtServerName == null) {
			this.txtServerName = new JTextField();
			this.txtServerName.setText(this.currentNode.getServer());

			this.txtServerName.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						UpdateRealInstanceDialog.this.btnOk.doClick();
					}
				}
			});
		}
		return this.txtServerName;
	}

	/**
	 * This method initializes txtPort
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtPort() {
		if (this.txtPort == null) {
			this.txtPort = new JTextField();
			this.txtPort.setText(this.currentNode.getPort());
			this.txtPort.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						UpdateRealInstanceDialog.this.btnOk.doClick();
					}
				}
			});
		}
		return this.txtPort;
	}

	/**
	 * This method initializes panelUser
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanelUser() {
		if (this.panelUser == null) {

			this.panelUser = new JPanel();
			GridBagLayout gridBagLayout2 = new GridBagLayout();
			this.panelUser.setLayout(gridBagLayout2);
			this.panelUser.setBorder(BorderFactory.createTitledBorder(null, "登录信息",
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12),
					new Color(51, 51, 51)));

			// The style is applied before the children are added.
			this.jPanelStyle_2.setStyle(this.panelUser);
			
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.insets = new Insets(6, 10, 10, 5);
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.gridy = 0;
			this.lblDataBase = new JLabel();
			this.lblDataBase.setText("登录到库");
			this.lblDataBase.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.panelUser.add(this.lblDataBase, gridBagConstraints5);
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.weightx = 1.0D;
			gridBagConstraints6.insets = new Insets(6, 20, 5, 10);
			gridBagConstraints6.gridx = 1;
			// The database field is the only field in this panel; user and role are not editable
			// here and are copied from the old node on save.
			this.panelUser.add(this.getTxtDataBase(), gridBagConstraints6);
		}
		return this.panelUser;
	}

	/**
	 * This method initializes txtDataBase
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtDataBase() {
		if (this.txtDataBase == null) {
			this.txtDataBase = new JTextField();
			this.txtDataBase.setText(this.currentNode.getDatabase());
			this.txtDataBase.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						UpdateRealInstanceDialog.this.btnOk.doClick();
					}
				}
			});
		}
		return this.txtDataBase;
	}

	/**
	 * This method initializes btnOk
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnOk() {
		if (this.btnOk == null) {
			this.btnOk = new JButton();
			this.btnOk.setText("确定(O)");
			this.btnOk.setMnemonic(KeyEvent.VK_O);

			this.btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			// The dialog itself is the listener, so OK clicks and the Enter-key doClick calls both
			// land in actionPerformed.
			this.btnOk.addActionListener(this);
		}
		return this.btnOk;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Nothing happens past a failed check; the dialog stays open with the offending field
		// usually focused.
		if (this.check()) {
			// For a connected node, only an explicit Yes continues. No, or closing the prompt,
			// leaves the dialog open and writes nothing.
			if (this.currentNode.isConnect()) {
				int index = JOptionPane.showConfirmDialog(Application.getMainFrame(), "修改实例，会断开此实例下的已有连接。您确定要修改？", "提示",
						JOptionPane.YES_NO_OPTION);
				if (index == JOptionPane.YES_OPTION) {
					// The duplicate scan runs only after the user has agreed to the disconnect.
					if (this.isExist()) {
						JOptionPane.showMessageDialog(this.getCurrentDialog(), "此实例已经存在", "警告", JOptionPane.WARNING_MESSAGE);
					} else {
						this.updateRealInstance();
					}
				}
			} else {
				if (this.isExist()) {
					JOptionPane.showMessageDialog(this.getCurrentDialog(), "此实例已经存在", "警告", JOptionPane.WARNING_MESSAGE);
				} else {
					this.updateRealInstance();
				}
			}
		}
	}

	/**
	 * Checks that no input field is empty
	 * 
	 * @return boolean
	 */
	private boolean check() {
		// Fields are checked in order and the first empty one stops the check. Only the exact
		// empty string fails, so a field holding only spaces passes.
		if (this.txtInstanceName.getText().equals("")) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "实例名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			this.txtInstanceName.requestFocusInWindow();
			return false;
		}
		if (this.txtServerName.getText().equals("")) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "服务器不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			this.txtServerName.requestFocusInWindow();
			return false;
		}
		if (this.txtPort.getText().equals("")) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "端口号不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			this.txtPort.requestFocusInWindow();
			return false;
		}
		// Unlike the other three cases, this branch does not move focus to the database field.
		if (this.txtDataBase.getText().equals("")) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "数据库名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			return false;
		}

		return true;
	}

	/**
	 * This method initializes btnReset
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnReset() {
		if (this.btnReset == null) {
			this.btnReset = new JButton();
			this.btnReset.setText("关闭(C)");
			this.btnReset.setMnemonic(KeyEvent.VK_C);

			this.btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.btnReset.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Closing only disposes the dialog; nothing is written and the tree is not
					// refreshed.
					UpdateRealInstanceDialog.this.getCurrentDialog().dispose();
				}
			});
		}
		return this.btnReset;
	}

	private void updateRealInstance() {
		// A fresh node is built from the field values rather than mutating currentNode. The old
		// node keeps its values until refresh reloads them.
		RealInstanceNode newNode = new RealInstanceNode(this.txtInstanceName.getText());
		// The parent's toString serves as the team name, both here and as the second argument to
		// update.
		newNode.setInstanceTeam(this.currentNode.getParent().toString());
		// Copying the id keeps the stored record's identity while its name and other fields
		// change.
		newNode.setId(this.currentNode.getId());
		newNode.setName(this.txtInstanceName.getText());
		newNode.setServer(this.txtServerName.getText());
		newNode.setPort(this.txtPort.getText());
		newNode.setDatabase(this.txtDataBase.getText());
		newNode.setUser(this.currentNode.getUser());
		newNode.setRole(this.currentNode.getRole());

		try {
			// On either exception an error box is shown and logged. Execution still falls through
			// to refresh and dispose, so the dialog closes even when the write failed.
			new RealInstanceXml().update(newNode, this.currentNode.getParent().toString());
		} catch (DocumentException e1) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Logger.getRootLogger().error(e1.getMessage(), e1);
		} catch (IOException e1) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Logger.getRootLogger().error(e1.getMessage(), e1);
		}
		// Refresh uses the path captured when the dialog opened, not the current selection.
		this.currentNode.refresh(this.ObjTreePath);
		this.getCurrentDialog().dispose();
	}

	/**
	 * Checks whether another instance with the same name exists in the same team
	 * 
	 * @return boolean
	 */
	private boolean isExist() {
		try {
			// The whole instance list is reread on every call, so records written elsewhere since
			// the dialog opened are seen. A DocumentException is reported, and the loop then uses
			// whatever list the field holds.
			this.realInstanceVector = new RealInstanceXml().read();
		} catch (DocumentException e1) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Logger.getRootLogger().error(e1.getMessage(), e1);
		}
		// A match needs all three: the same name and the same team, both trimmed and
		// case-insensitive, and a different id. For example, typing " prod " while another record
		// in the same team is named "PROD" with another id returns true. Keeping the node's own
		// name returns false, because its record has the same id.
		for (int i = 0; i < this.realInstanceVector.size(); i++) {
			if (this.realInstanceVector.get(i).getName().trim()
					.equalsIgnoreCase(this.txtInstanceName.getText().trim())
					&& this.realInstanceVector.get(i).getInstanceTeam().trim()
							.equalsIgnoreCase(this.currentNode.getParent().toString().trim())
					&& !this.currentNode.getId().trim()
							.equalsIgnoreCase(this.realInstanceVector.get(i).getId().trim())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 
	 * @return UpdateRealInstanceDialog
	 */
	private UpdateRealInstanceDialog getCurrentDialog() {
		// Returns this; the anonymous listeners and the message boxes use it as the dialog
		// reference and parent.
		return this;
	}

}
