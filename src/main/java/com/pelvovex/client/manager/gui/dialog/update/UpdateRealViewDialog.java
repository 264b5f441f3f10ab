/*
 * Shows one database view in a non-modal window and re-creates it from the user's edited query
 * text. The constructor stores the connection, the schema and view names and the object tree's
 * current selection, then calls initialize. initialize builds the widgets through the lazy getters
 * and then calls init, which loads the comment and query text through ViewSyntaxParse and sets up
 * keyword colouring and line/column tracking. Pressing OK opens a modal confirmation dialog whose
 * two checkboxes set the replaceSelected and forceSelected flags. Its Yes button turns those flags
 * into the clause text in replaceForceSql and then runs execute, which sends a CREATE VIEW
 * statement and refreshes the tree.
 */
package com.pelvovex.client.manager.gui.dialog.update;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.common.ViewSyntaxParse;
import com.pelvovex.client.manager.gui.panel.realpanel.RealViewPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Holds two groups of widgets: the main edit window and a smaller confirmation panel that is built
 * once and reused. Both groups share the selection flags and the clause string.
 */
public class UpdateRealViewDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;
	// 窗体
	private JPanel jContentPane = null;

	private JTabbedPane jTabbedPane = null;

	private JPanel panBaseInfo = null;

	private JLabel lblViewName = null;

	private JTextField txtViewName = null;

	private JLabel lblSchemaName = null;

	private JTextField txtSchemaName = null;

	private JLabel lblComment = null;

	private JScrollPane jScrollPane1 = null;

	private JTextPane jTextPane1 = null;

	private JPanel jPanel = null;

	private JScrollPane jScrollPane = null;

	private JTextPane jTextPane = null;

	private JLabel jLabel = null;

	private JPanel jPanel1 = null;

	private JButton btnOk = null;

	private JButton btnReset = null;

	/**
	 * One styling helper, applied to every panel built here, both main and confirmation.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	/**
	 * Kept as a field so init can remove the previous listener before adding a new one.
	 */
	private FocusAdapter focusAdapter = null;

	private CaretListener caretListener = null;

	/**
	 * Created in init. initialize reads its connection state to decide whether to show the window.
	 */
	private ViewSyntaxParse viewSyntaxParse;

	// 重建视图(存在即替换、强制执行) 对话框
	private JPanel jContentPaneInfo = null;

	private JLabel jLabelPic = null;

	private JLabel jLabel1 = null;

	private JLabel jLabel2 = null;

	private JButton btnYes = null;

	private JButton btnNo = null;

	private JCheckBox checkBoxReplace = null;

	private JCheckBox checkBoxForce = null;
	/**
	 * Mirrors checkBoxReplace through its item listener. setExecueSql reads it.
	 */
	private boolean replaceSelected = false;
	/**
	 * Mirrors checkBoxForce the same way.
	 */
	private boolean forceSelected = false;
	// 保存生成的执行代码
	private String replaceForceSql = "";
	/**
	 * Set to null on every OK press, so each press builds a new modal JDialog around the cached
	 * jContentPaneInfo.
	 */
	private JDialog replaceForceDialog = null;
	private DBConnection currentConn;
	private String schemaName;
	private String viewName;
	/**
	 * The tree selection at construction time. execute uses it to disconnect that node if the
	 * connection fails. refresh uses the selection current at that later moment instead.
	 */
	private TreePath ObjTreePath;

	/**
	 * @param owner
	 */
	public UpdateRealViewDialog(Frame owner, DBConnection currentConn,
			String schemaName, String viewName) {
		// The fields must be assigned before initialize runs, because init reads currentConn,
		// schemaName and viewName.
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.viewName = viewName;
		ObjTreePath = Application.getMainObjectTree()
				.getSelectionPath();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setTitle("查看/修改视图结构");
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(
				getGraphicsConfiguration());
		// Sizes the window to the screen, minus the taskbar and other screen insets, minus the
		// border sizes from the client properties.
		this.setSize(Application.screenWidth - screenInsets.left
				- screenInsets.right
				- Application.getClientProp().getBorderWidth(),
				Application.screenHeight - screenInsets.top
						- screenInsets.bottom
						- Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		// Non-modal, so the constructor returns as soon as the window is shown and the main frame
		// stays usable.
		this.setModal(false);
		this.setResizable(false);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application
						.readIconValue("rview_see"))));
		this.setContentPane(getJContentPane());

		// Must run after setContentPane, because init writes into txtViewName, txtSchemaName and
		// the text panes, which the getters create.
		init();
		// 获取视图文本时连接状态异常，则不显示窗口
		if (viewSyntaxParse.getConnState() == -1) {
			this.dispose();
		} else {
			this.setVisible(true);
		}
	}

	private void init() {
		txtViewName.setText(viewName);
		txtSchemaName.setText(schemaName);
		// 获取视图文本对象
		viewSyntaxParse = new ViewSyntaxParse(currentConn, schemaName, viewName);
		jTextPane1.setText(viewSyntaxParse.getComment());
		jTextPane.setText(viewSyntaxParse.getSelectText());
		// JTextPane 关键字着色
		new KeyWordParse(jTextPane);
		jLabel.setText("行：0        列：0");
		// Removing first keeps listeners from piling up if init runs again. On the first call both
		// fields are still null, and AWT ignores a null listener.
		jTextPane.removeFocusListener(focusAdapter);
		jTextPane.removeCaretListener(caretListener);
		// Leaving the editor resets the position label to 0/0 rather than keeping the last caret
		// position.
		jTextPane.addFocusListener(focusAdapter = new FocusAdapter() {
			@Override
            public void focusLost(FocusEvent e) {
				jLabel.setText("行：0        列：0");

			}
		});

		// Every caret move recomputes the line and column of the new caret offset.
		jTextPane.addCaretListener(caretListener = new CaretListener() {
			@Override
            public void caretUpdate(CaretEvent e) {
				int caretPos = jTextPane.getCaretPosition();
				caretToLC(caretPos);
			}

		});
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// Row 1 places three components in the same cell, column 0. The label is anchored
			// west. OK and Close are anchored east, and their right insets of 95 and 10 set them
			// side by side instead of overlapping.
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints2.gridy = 1;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			gridBagConstraints11.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints11.gridy = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(0, 10, 10, 0);
			gridBagConstraints1.gridy = 1;
			// Row 0 holds the tab pane. Its weights of 1.0 give it all spare space, so row 1 keeps
			// its preferred height.
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(10, 10, 10, 10);
			gridBagConstraints.gridx = 0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getJTabbedPane(), gridBagConstraints);
			jContentPane.add(getJLabel(), gridBagConstraints1);
			jContentPane.add(getBtnOk(), gridBagConstraints11);
			jContentPane.add(getBtnReset(), gridBagConstraints2);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * 获取重建视图时，执行或关闭的对话框
	 * 
	 * @return
	 */
	private JDialog getReplaceForceJDialog() {
		// The dialog is modal, so setVisible(true) blocks inside this getter until Yes, No or the
		// window close disposes it. The OK handler relies on that wait before it clears the
		// checkboxes.
		if (replaceForceDialog == null) {
			replaceForceDialog = new JDialog(Application.getMainFrame());
			replaceForceDialog.setSize(340, 160);
			// Centres the 340x160 dialog on the full screen size, not on the main frame.
			replaceForceDialog.setLocation(
					(Application.screenWidth - 340) / 2,
					(Application.screenHeight - 160) / 2);
			replaceForceDialog.setTitle("提示");
			replaceForceDialog.setResizable(false);
			replaceForceDialog.setModal(true);
			replaceForceDialog.setContentPane(getJContentPaneInfo());
			replaceForceDialog.setVisible(true);
		}
		return replaceForceDialog;
	}

	/**
	 * This method initializes jContentPaneInfo
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPaneInfo() {
		if (jContentPaneInfo == null) {
			// Yes and No share the row-3 cell and are told apart by left insets of 40 and 107. The
			// two checkboxes share the row-2 cell in the same way, with insets of 8 and 120.
			GridBagConstraints gridBagConstraints91 = new GridBagConstraints();
			gridBagConstraints91.gridx = 1;
			gridBagConstraints91.anchor = GridBagConstraints.WEST;
			gridBagConstraints91.insets = new Insets(0, 107, 15, 0);
			gridBagConstraints91.gridy = 3;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 1;
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.insets = new Insets(0, 40, 15, 0);
			gridBagConstraints9.gridy = 3;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.insets = new Insets(0, 120, 0, 0);
			gridBagConstraints8.weighty = 1.0D;
			gridBagConstraints8.gridy = 2;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints7.weighty = 1.0D;
			gridBagConstraints7.gridy = 2;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints6.gridy = 1;
			jLabel2 = new JLabel();
			jLabel2.setText("生成新的执行代码，原代码将丢失");
			jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.insets = new Insets(10, 8, 0, 0);
			gridBagConstraints5.gridy = 0;
			jLabel1 = new JLabel();
			jLabel1.setText("您确定要修改此视图？执行此操作，将会重新");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			// The question icon sits in column 0 and spans rows 0 and 1, beside the two-line
			// message.
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.insets = new Insets(10, 0, 0, 0);
			gridBagConstraints4.gridheight = 2;
			gridBagConstraints4.gridy = 0;
			jLabelPic = new JLabel();
			jLabelPic.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application
							.readIconValue("object_ask")))));
			// Built only once. Every later confirmation dialog reuses these same checkbox and
			// button objects, so their state carries over unless it is reset.
			jContentPaneInfo = new JPanel();
			jContentPaneInfo.setLayout(new GridBagLayout());
			jContentPaneInfo.add(jLabelPic, gridBagConstraints4);
			jContentPaneInfo.add(jLabel1, gridBagConstraints5);
			jContentPaneInfo.add(jLabel2, gridBagConstraints6);
			jContentPaneInfo.add(getCheckBoxReplace(), gridBagConstraints7);
			jContentPaneInfo.add(getCheckBoxForce(), gridBagConstraints8);
			jContentPaneInfo.add(getBtnYes(), gridBagConstraints9);
			jContentPaneInfo.add(getBtnNo(), gridBagConstraints91);
			jPanelStyle_2.setStyle(jContentPaneInfo);
		}
		return jContentPaneInfo;
	}

	/**
	 * This method initializes jTabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			jTabbedPane.addTab("基本信息", null, getPanBaseInfo(), null);
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes panBaseInfo
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanBaseInfo() {
		if (panBaseInfo == null) {
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.fill = GridBagConstraints.BOTH;
			gridBagConstraints4.weightx = 1.0D;
			gridBagConstraints4.weighty = 1.0D;
			gridBagConstraints4.gridwidth = 2;
			gridBagConstraints4.insets = new Insets(4, 8, 10, 8);
			// The code panel spans both columns in row 3 with weighty 1.0. It takes the vertical
			// space that the comment row, at weighty 0, leaves free.
			gridBagConstraints4.gridy = 3;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.gridy = 2;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.weighty = 0.0D;
			gridBagConstraints3.insets = new Insets(8, 20, 0, 10);
			gridBagConstraints3.gridx = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints2.insets = new Insets(8, 10, 0, 0);
			gridBagConstraints2.gridy = 2;
			lblComment = new JLabel();
			lblComment.setText("备    注");
			lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridy = 1;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints1.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints.gridy = 1;
			lblSchemaName = new JLabel();
			lblSchemaName.setText("所属模式");
			lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints11.gridy = 0;
			gridBagConstraints11.weightx = 1.0;
			gridBagConstraints11.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints11.gridx = 1;
			GridBagConstraints gridBagConstraints01 = new GridBagConstraints();
			gridBagConstraints01.gridx = 0;
			gridBagConstraints01.anchor = GridBagConstraints.WEST;
			gridBagConstraints01.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints01.gridy = 0;
			lblViewName = new JLabel();
			lblViewName.setText("视图名");
			lblViewName.setFont(new Font("Dialog", Font.PLAIN, 12));
			panBaseInfo = new JPanel();
			panBaseInfo.setLayout(new GridBagLayout());
			panBaseInfo.add(lblViewName, gridBagConstraints01);
			panBaseInfo.add(getTxtViewName(), gridBagConstraints11);
			panBaseInfo.add(lblSchemaName, gridBagConstraints);
			panBaseInfo.add(getTxtSchemaName(), gridBagConstraints1);
			panBaseInfo.add(lblComment, gridBagConstraints2);
			panBaseInfo.add(getJScrollPane1(), gridBagConstraints3);
			panBaseInfo.add(getJPanel(), gridBagConstraints4);
			jPanelStyle_2.setStyle(panBaseInfo);
		}
		return panBaseInfo;
	}

	/**
	 * This method initializes txtViewName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtViewName() {
		if (txtViewName == null) {
			txtViewName = new JTextField();
			txtViewName.setEditable(false);
		}
		return txtViewName;
	}

	/**
	 * This method initializes txtSchemaName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtSchemaName() {
		if (txtSchemaName == null) {
			txtSchemaName = new JTextField();
			txtSchemaName.setEditable(false);
		}
		return txtSchemaName;
	}

	/**
	 * This method initializes jScrollPane1
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTextPane1());
			// Preferred, minimum and maximum are all fixed at 40x40, so the comment area stays a
			// small strip however long the comment is.
			jScrollPane1.setPreferredSize(new Dimension(40, 40));
			jScrollPane1.setMinimumSize(new Dimension(40, 40));
			jScrollPane1.setMaximumSize(new Dimension(40, 40));
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes jTextPane1
	 * 
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getJTextPane1() {
		if (jTextPane1 == null) {
			jTextPane1 = new JTextPane();
			jTextPane1.setBackground(new Color(238, 238, 238));
			jTextPane1.setEditable(false);
		}
		return jTextPane1;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 0;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.weighty = 1.0;
			gridBagConstraints5.gridx = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "代码",
					javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
					javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font(
							"Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel.add(getJScrollPane(), gridBagConstraints5);
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// The viewport holds jPanel1, which wraps the text pane, rather than the text pane
			// itself.
			jScrollPane.setViewportView(getJPanel1());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTextPane
	 * 
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			// A monospaced font, so the column count from caretToLC matches character positions on
			// screen.
			jTextPane.setFont(new Font("DialogInput", Font.PLAIN, 14));
		}
		return jTextPane;
	}

	/**
	 * This method initializes jLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel() {
		if (jLabel == null) {
			jLabel = new JLabel();
			jLabel.setText("行：0        列：0");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jLabel;
	}

	/**
	 * This method initializes btnOk
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new java.awt.event.ActionListener() {
				@Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
					// Clearing replaceForceDialog forces a new dialog. Clearing replaceForceSql
					// stops clauses from an earlier attempt being added again. After the modal
					// dialog closes, unchecking both boxes fires their listeners and resets both
					// flags to false.
					if (check()) {
						replaceForceDialog = null;
						replaceForceSql = "";
						getReplaceForceJDialog();
						checkBoxReplace.setSelected(false);
						checkBoxForce.setSelected(false);
					}
				}
			});

		}
		return btnOk;
	}

	/**
	 * This method initializes btnReset
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new java.awt.event.ActionListener() {
				@Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
					// Uses getCurrentDialog because inside the anonymous listener `this` refers to
					// the listener, not to the dialog.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}

	private UpdateRealViewDialog getCurrentDialog() {
		return UpdateRealViewDialog.this;
	}

	/**
	 * This method initializes jPanel1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.add(getJTextPane(), gridBagConstraints);
			jPanelStyle_2.setStyle(jPanel1);
		}
		return jPanel1;
	}

	private boolean check() {
		// Only a fully empty string is refused. Text that is only whitespace passes and is sent to
		// the database.
		if (jTextPane.getText().equals("")) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), "代码不能为空",
					"警告", JOptionPane.WARNING_MESSAGE);
			jTextPane.requestFocusInWindow();
			return false;
		} else {
			return true;
		}
	}

	private void execute() {
		// Builds "create " + clauses + "view " + quoted schema + "." + quoted view, then appends
		// the editor text with no separator. For example, with both boxes ticked the start is
		// "create or replace force view ". The editor text has to supply whatever follows the view
		// name.
		String sql = "create ";
		sql += replaceForceSql;
		sql += "view " + Application.QuotaDatabaseObjectDub(schemaName) + "."
				+ Application.QuotaDatabaseObjectDub(viewName)
				+ jTextPane.getText();
		try {
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			// On success the tree refreshes and the window closes. On failure the window stays
			// open so the code can be edited and sent again.
			refresh();
			getCurrentDialog().dispose();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					"编辑此对象存在错误，详细信息请查看错误信息！", "错误", JOptionPane.ERROR_MESSAGE);
			showHighLighter(e.getMessage());
			// The failed SQL is sent to the output area together with the database message.
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// 连接状态异常时，断开当前节点的连接
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
			}
		}

	}

	private void showHighLighter(String message) {
	}

	/**
	 * Refreshes only when the currently selected node is a RealViewPanel whose text equals
	 * viewName and whose grandparent's text equals schemaName. Any other selection returns without
	 * changes.
	 */
	private void refresh() {
		TreePath currentPath = Application.getMainObjectTree()
				.getSelectionPath();
		if (!(currentPath.getLastPathComponent() instanceof RealViewPanel)
				|| !currentPath.getLastPathComponent().toString()
						.equals(viewName)
				|| !currentPath.getParentPath().getParentPath()
						.getLastPathComponent().toString().equals(schemaName))
			return;
		// Selecting the parent and then the node again fires two selection changes. The collapse
		// and expand that follow fire expansion events on the node.
		Application.getMainObjectTree().setSelectionPath(
				currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);
	}

	// 文本框光标所在位置的行、列号
	private void caretToLC(int caretPos) {
		try {
			String text = jTextPane.getText(0, caretPos);
			char[] ch = text.toCharArray();
			int line = 1;
			int col = -1;
			for (int i = 0; i < ch.length; i++) {
				if (ch[i] == '\n') {
					line++;
					col = i;
				}
			}
			col = caretPos - col;
			jLabel.setText("行：" + line + "        列：" + col);
		} catch (BadLocationException e1) {
			// Logged only. The label keeps its previous value.
			Logger.getRootLogger().error(this.getClass().getName(), e1);
		}
	}

	/**
	 * This method initializes btnYes
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnYes() {
		if (btnYes == null) {
			btnYes = new JButton();
			btnYes.setText("是(Y)");
			btnYes.setMnemonic(KeyEvent.VK_Y);
			btnYes.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnYes.addActionListener(new java.awt.event.ActionListener() {
				@Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
					// The clauses must be appended before execute reads replaceForceSql. Disposing
					// the confirmation dialog afterwards ends the modal wait in the OK handler,
					// whether or not execute succeeded.
					setExecueSql();
					execute();
					replaceForceDialog.dispose();
				}
			});
		}
		return btnYes;
	}

	/**
	 * This method initializes btnNo
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnNo() {
		if (btnNo == null) {
			btnNo = new JButton();
			btnNo.setText("否(N)");
			btnNo.setMnemonic(KeyEvent.VK_N);
			btnNo.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnNo.addActionListener(new java.awt.event.ActionListener() {
				@Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
					// Closes only the confirmation dialog and runs no SQL. The edit window stays
					// open.
					replaceForceDialog.dispose();
				}
			});
		}
		return btnNo;
	}

	/**
	 * This method initializes checkBoxReplace
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getCheckBoxReplace() {
		if (checkBoxReplace == null) {
			checkBoxReplace = new JCheckBox();
			checkBoxReplace.setText("存在即替换");
			checkBoxReplace.setFont(new Font("Dialog", Font.PLAIN, 12));
			checkBoxReplace.setBackground(new Color(228, 238, 252));
			checkBoxReplace.addItemListener(new ItemListener() {
				@Override
                public void itemStateChanged(ItemEvent e) {
					// Tracks the checkbox state in replaceSelected, including the DESELECTED event
					// that the OK handler causes when it clears the box.
					if (e.getStateChange() == ItemEvent.SELECTED) {
						replaceSelected = true;
					} else {
						replaceSelected = false;
					}
				}
			});
		}
		return checkBoxReplace;
	}

	/**
	 * This method initializes checkBoxForce
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getCheckBoxForce() {
		if (checkBoxForce == null) {
			checkBoxForce = new JCheckBox();
			checkBoxForce.setText("强制创建");
			checkBoxForce.setFont(new Font("Dialog", Font.PLAIN, 12));
			checkBoxForce.setBackground(new Color(228, 238, 252));
			checkBoxForce.addItemListener(new ItemListener() {
				@Override
                public void itemStateChanged(ItemEvent e) {
					// Tracks the checkbox state in forceSelected in the same way as the replace
					// checkbox.
					if (e.getStateChange() == ItemEvent.SELECTED) {
						forceSelected = true;
					} else {
						forceSelected = false;
					}
				}
			});
		}
		return checkBoxForce;
	}

	/**
	 * Appends to, rather than assigns, replaceForceSql. This gives the right clauses only because
	 * the OK handler resets the string to "" before each dialog. "or replace " is always placed
	 * before "force " when both are set.
	 */
	private void setExecueSql() {
		if (replaceSelected) {
			replaceForceSql += "or replace ";
		}
		if (forceSelected) {
			replaceForceSql += "force ";
		}
	}
}
