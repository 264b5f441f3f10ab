/*
 * Builds and shows a non-modal Swing dialog that collects the settings for a new data replication
 * and sends one "create replication" statement over the current DBConnection. Construction lays
 * the widgets out through lazy getters, then init groups the radio buttons, sets defaults and
 * fills the link combo from a query read from the application properties. The OK button, or Enter
 * in any text field, runs check and, when it passes, execute, which picks pullSync or pushSync
 * from the style radio buttons. Both builders assemble the statement from the same fields,
 * differing only in "from" versus "to", then run it, refresh the sync node in the main object tree
 * and close the dialog. On SQLException they report and log the error and disconnect the selected
 * tree node when the connection state is nonzero.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualSyncNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JRadioButtonStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Dialog whose widgets are created lazily by the getXxx methods; all of them must exist before
 * init runs, because init touches them through the fields and not through the getters.
 */
public class CreateRealSyncDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	/**
	 * Connection used both for the link-name query in init and for the final create statement; its
	 * getConnState value decides whether the dialog is shown and whether a failure disconnects the
	 * tree node.
	 */
	private DBConnection currentConn = null;
	/**
	 * Tree selection captured at construction; error paths cast its last component to BaseNode and
	 * disconnect through it, even if the user selects something else later.
	 */
	private TreePath ObjTreePath;

	private JLabel lblSyncName = null;
	private JTextField txtSyncName = null;
	private JLabel lblSyncStyle = null;
	private JPanel panSyncObject = null;

	private JRadioButton radioAllTables = null;
	private JRadioButton radioDefineTables = null;
	private JLabel lblLocalTables = null;
	private JTextField txtLocalTables = null;
	private JLabel lblRemoteTables = null;
	private JTextField txtRemoteTables = null;

	private JLabel lblDBLinkName = null;
	private JPanel panSyncTime = null;
	private JRadioButton radioNow = null;
	private JRadioButton radioDefineDate = null;

	private JLabel lblPeriod = null;
	private JLabel lblPeriod2 = null;
	private JTextField txtPeriod = null;
	private JComboBox comboPeriod = null;
	private JLabel lblPeriod3 = null;
	private JButton btnOk = null;
	private JButton btnReset = null;
	private JTextField txtDefineDate = null;

	private JRadioButton radioPull = null;
	private JRadioButton radioPush = null;
	/**
	 * Shared style helpers applied to each panel and radio button after it is built.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();

	private JComboBox comboDBLinkName = null;
	/**
	 * The three groups make pull/push, all/custom tables and now/custom date mutually exclusive;
	 * init adds the buttons to them.
	 */
	private ButtonGroup group_Style = new ButtonGroup();
	private ButtonGroup group_Object = new ButtonGroup();
	private ButtonGroup group_time = new ButtonGroup();
	/**
	 * Holds the most recent statement, first the link query and later the create statement, so
	 * that error handlers can log exactly what failed.
	 */
	private String sql;

	/**
	 * The selection path is read before initialize, because initialize may dispose the dialog or
	 * make it visible.
	 */
	public CreateRealSyncDialog(Frame owner, DBConnection currentConn) {
		super(owner);
		this.currentConn = currentConn;
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * Sizes, titles and fills the dialog, runs init, and then shows it only if the connection
	 * state is neither -1 nor -2.
	 */
	private void initialize() {
		this.setSize(380, 408);
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
		// Replaces the preceding fixed size with the screen size minus the screen insets and the
		// border width and height from the client properties.
		this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right
				- Application.getClientProp().getBorderWidth(),
				Application.screenHeight - screenInsets.top - screenInsets.bottom
						- Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setTitle("新建数据同步");
		this.setIconImage(Toolkit.getDefaultToolkit()
				.getImage(Application.getResourcePath(Application.readIconValue("new_rsync"))));
		this.setModal(false);
		this.setContentPane(getJContentPane());
		// init must follow setContentPane(getJContentPane()), since the content pane getter is
		// what creates every radio button, text field and combo box that init uses.
		init();
		// The state is checked after init has already run the link query, so a query failure that
		// changed the state leaves the dialog disposed instead of shown.
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) {
			this.dispose();
		} else {
			// Focus is requested on windowOpened, when the window can actually accept it, so the
			// user can type the name at once.
			this.addWindowListener(new WindowAdapter() {
				public void windowOpened(WindowEvent e) {
					txtSyncName.requestFocus();
				}
			});
			this.setVisible(true);
		}
	}

	/**
	 * Sets up button groups and defaults and loads the available database link names into
	 * comboDBLinkName.
	 */
	private void init() {
		group_Style.add(radioPull);
		group_Style.add(radioPush);
		// Pull is the default style; execute sends the statement to pullSync unless push is
		// chosen.
		radioPull.setSelected(true);

		group_Object.add(radioAllTables);
		group_Object.add(radioDefineTables);
		// Selecting "custom" here produces no item event on radioAllTables, whose state stays
		// unselected, so the table fields keep their default editable state.
		radioDefineTables.setSelected(true);

		// The link-name query text comes from the application properties under this class's key;
		// each row's first column becomes one combo item.
		sql = Application.getProperties().getProperty("gui.dialog.create.CreateRealSyncDialog");
		try {
			currentConn.query(sql);
			// An empty result leaves the combo without a selection, which check later rejects.
			while (currentConn.getRs().next()) {
				comboDBLinkName.addItem(currentConn.getRs().getString(1));
			}
			// Result set and statement are closed only on success; the catch block does not close
			// them.
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// A nonzero connection state after the error disconnects the captured tree node, and
			// the return skips the time-group setup below.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		group_time.add(radioNow);
		group_time.add(radioDefineDate);
		// Selecting "now" fires no event on radioDefineDate, so its listener never hides the date
		// field; the next line hides it explicitly.
		radioNow.setSelected(true);
		txtDefineDate.setVisible(false);
	}

	/**
	 * Builds the root panel once with a null layout, so every child is placed by the absolute
	 * bounds set in its getter.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			lblPeriod3 = new JLabel();
			lblPeriod3.setBounds(new Rectangle(281, 310, 78, 18));
			lblPeriod3.setText("进行一次同步");
			lblPeriod3.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblPeriod2 = new JLabel();
			lblPeriod2.setBounds(new Rectangle(114, 310, 26, 18));
			lblPeriod2.setText("每隔");
			lblPeriod2.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblPeriod = new JLabel();
			lblPeriod.setBounds(new Rectangle(10, 310, 48, 18));
			lblPeriod.setText("同步周期");
			lblPeriod.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblSyncStyle = new JLabel();
			lblSyncStyle.setBounds(new Rectangle(10, 40, 65, 18));
			lblSyncStyle.setText("同步方式");
			lblSyncStyle.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblSyncName = new JLabel();
			lblSyncName.setBounds(new Rectangle(10, 12, 65, 18));
			lblSyncName.setText("数据同步名");
			lblSyncName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			// Children are added in an order that matters: getPanSyncObject creates lblDBLinkName,
			// so it must run before lblDBLinkName is added further down.
			jContentPane.setLayout(null);
			jContentPane.add(lblSyncName);
			jContentPane.add(getTxtSyncName());
			jContentPane.add(lblSyncStyle);
			jContentPane.add(getPanSyncObject());
			jContentPane.add(getPanSyncTime());
			jContentPane.add(lblPeriod);
			jContentPane.add(lblPeriod2);
			jContentPane.add(getTxtPeriod());
			jContentPane.add(getComboPeriod());
			jContentPane.add(lblPeriod3);
			jContentPane.add(getBtnOk());
			jContentPane.add(getBtnReset());
			// The link label is created inside getPanSyncObject but is added to the root panel, at
			// y=201 just above the link combo.
			jContentPane.add(lblDBLinkName);
			jContentPane.add(getRadioPull());
			jContentPane.add(getRadioPush());
			jContentPane.add(getComboDBLinkName(), null);
			// Style is applied after every child has been added.
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * Name field; Enter in it clicks OK, which validates and then creates.
	 */
	private JTextField getTxtSyncName() {
		if (txtSyncName == null) {
			txtSyncName = new JTextField();
			txtSyncName.setBounds(new Rectangle(114, 11, 251, 22));
			// btnOk is created later in getJContentPane, which is not a problem, since the
			// listener only reads the field when a key is pressed after construction.
			txtSyncName.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						btnOk.doClick();
					}
				}
			});
		}

		return txtSyncName;
	}

	/**
	 * Builds the "sync object" group box holding the all/custom radio buttons and the local and
	 * remote table fields.
	 */
	private JPanel getPanSyncObject() {
		if (panSyncObject == null) {
			lblDBLinkName = new JLabel();
			lblDBLinkName.setText("数据库间连接名");
			lblDBLinkName.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblDBLinkName.setBounds(new Rectangle(10, 201, 84, 18));
			lblRemoteTables = new JLabel();
			lblRemoteTables.setBounds(new Rectangle(48, 95, 36, 18));
			lblRemoteTables.setText("远程表");
			lblRemoteTables.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblLocalTables = new JLabel();
			lblLocalTables.setBounds(new Rectangle(48, 70, 36, 18));
			lblLocalTables.setText("本地表");
			lblLocalTables.setFont(new Font("Dialog", Font.PLAIN, 12));
			panSyncObject = new JPanel();
			panSyncObject.setLayout(null);
			panSyncObject.setBounds(new Rectangle(10, 65, 353, 127));
			panSyncObject.setBorder(BorderFactory.createTitledBorder(null, "同步对象", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			panSyncObject.add(getRadioAllTables(), null);
			panSyncObject.add(getRadioDefineTables(), null);
			panSyncObject.add(lblLocalTables, null);
			panSyncObject.add(getTxtLocalTables(), null);
			panSyncObject.add(lblRemoteTables, null);
			panSyncObject.add(getTxtRemoteTables(), null);
			jPanelStyle_2.setStyle(panSyncObject);
		}

		return panSyncObject;
	}

	private JRadioButton getRadioAllTables() {
		if (radioAllTables == null) {
			radioAllTables = new JRadioButton();
			radioAllTables.setBounds(new Rectangle(15, 20, 62, 21));
			radioAllTables.setText("所有表");
			radioAllTables.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioAllTables);
			// Enables the table labels and fields only while custom is chosen; when all tables is
			// selected they become read-only, and their text is then ignored by check and by the
			// statement builders.
			radioAllTables.addItemListener(new ItemListener() {

				@Override
				public void itemStateChanged(ItemEvent e) {
					if (radioAllTables.isSelected()) {
						lblLocalTables.setEnabled(false);
						lblRemoteTables.setEnabled(false);
						txtLocalTables.setEditable(false);
						txtRemoteTables.setEditable(false);
					} else {
						lblLocalTables.setEnabled(true);
						lblRemoteTables.setEnabled(true);
						txtLocalTables.setEditable(true);
						txtRemoteTables.setEditable(true);
					}
				}

			});
		}

		return radioAllTables;
	}

	/**
	 * The custom-tables button has no listener of its own; it affects the fields only through the
	 * item events of radioAllTables in the same group.
	 */
	private JRadioButton getRadioDefineTables() {
		if (radioDefineTables == null) {
			radioDefineTables = new JRadioButton();
			radioDefineTables.setBounds(new Rectangle(15, 45, 68, 21));
			radioDefineTables.setText("自定义");
			radioDefineTables.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioDefineTables);
		}

		return radioDefineTables;
	}

	private JTextField getTxtLocalTables() {
		if (txtLocalTables == null) {
			txtLocalTables = new JTextField();
			txtLocalTables.setBounds(new Rectangle(104, 70, 232, 22));
			txtLocalTables.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						btnOk.doClick();
					}
				}
			});
		}

		return txtLocalTables;
	}

	private JTextField getTxtRemoteTables() {
		if (txtRemoteTables == null) {
			txtRemoteTables = new JTextField();
			txtRemoteTables.setBounds(new Rectangle(104, 95, 232, 22));
			txtRemoteTables.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						btnOk.doClick();
					}
				}
			});
		}

		return txtRemoteTables;
	}

	/**
	 * Builds the "sync time" group box with the now/custom buttons and the date field, whose
	 * visibility follows radioDefineDate.
	 */
	private JPanel getPanSyncTime() {
		if (panSyncTime == null) {
			panSyncTime = new JPanel();
			panSyncTime.setLayout(null);
			panSyncTime.setBounds(new Rectangle(10, 225, 353, 76));
			panSyncTime.setBorder(BorderFactory.createTitledBorder(null, "同步时间", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			panSyncTime.add(getRadioNow(), null);
			panSyncTime.add(getRadioDefineDate(), null);
			panSyncTime.add(getTxtDefineDate(), null);
			jPanelStyle_2.setStyle(panSyncTime);
		}

		return panSyncTime;
	}

	private JRadioButton getRadioNow() {
		if (radioNow == null) {
			radioNow = new JRadioButton();
			radioNow.setBounds(new Rectangle(15, 20, 162, 21));
			radioNow.setText("新建成功后，立即执行");
			radioNow.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioNow);
		}

		return radioNow;
	}

	private JRadioButton getRadioDefineDate() {
		if (radioDefineDate == null) {
			radioDefineDate = new JRadioButton();
			radioDefineDate.setBounds(new Rectangle(15, 45, 61, 21));
			radioDefineDate.setText("自定义");
			radioDefineDate.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioDefineDate);
			// Shows the date field only while custom date is selected; the text is kept while
			// hidden, but the builders use it only in the custom branch.
			radioDefineDate.addItemListener(new ItemListener() {

				@Override
				public void itemStateChanged(ItemEvent e) {
					if (radioDefineDate.isSelected()) {
						txtDefineDate.setVisible(true);
					} else {
						txtDefineDate.setVisible(false);
					}
				}

			});
		}

		return radioDefineDate;
	}

	private JTextField getTxtPeriod() {
		if (txtPeriod == null) {
			txtPeriod = new JTextField();
			txtPeriod.setBounds(new Rectangle(144, 309, 60, 22));
			txtPeriod.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						btnOk.doClick();
					}
				}
			});
		}

		return txtPeriod;
	}

	/**
	 * Period units day, hour, minute and second; the builders map each selection to the SQL unit
	 * keyword.
	 */
	@SuppressWarnings("unchecked")
	private JComboBox getComboPeriod() {
		if (comboPeriod == null) {
			comboPeriod = new JComboBox();
			comboPeriod.setBackground(Color.white);
			comboPeriod.setBounds(new Rectangle(207, 309, 70, 22));
			comboPeriod.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboPeriod.addItem("天");
			comboPeriod.addItem("小时");
			comboPeriod.addItem("分钟");
			comboPeriod.addItem("秒");
			// Hour is the preselected unit.
			comboPeriod.setSelectedItem("小时");
		}

		return comboPeriod;
	}

	/**
	 * OK button, whose click is also triggered by Enter in every text field.
	 */
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setBounds(new Rectangle(203, 343, 75, 29));
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// execute runs only when check has found no empty required field, so the
					// builders can call getSelectedItem on the link combo without getting null.
					if (check() == true) {
						execute();
					}
				}
			});
		}

		return btnOk;
	}

	/**
	 * Despite the field name, this button only disposes the dialog without touching the inputs.
	 */
	private JButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setBounds(new Rectangle(288, 343, 75, 29));
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					getCurrentDialog().dispose();
				}
			});
		}

		return btnReset;
	}

	/**
	 * Custom start-time field, hidden until custom date is chosen; its text is inserted between
	 * single quotes after "start with".
	 */
	private JTextField getTxtDefineDate() {
		if (txtDefineDate == null) {
			txtDefineDate = new JTextField();
			txtDefineDate.setBounds(new Rectangle(104, 45, 232, 22));
			// The prefilled format text counts as non-empty, so check accepts it unchanged and it
			// would be sent as the start value.
			txtDefineDate.setText("yyyy-MM-dd HH24:mm:ss");
			txtDefineDate.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						btnOk.doClick();
					}
				}
			});
		}

		return txtDefineDate;
	}

	/**
	 * Lets the anonymous listeners refer to the dialog, where a bare this would mean the listener
	 * object.
	 */
	private CreateRealSyncDialog getCurrentDialog() {
		return this;
	}

	/**
	 * Checks the fields in a fixed order and stops at the first failure, showing a warning and
	 * focusing that field where one exists; returns true only when every check passes.
	 */
	private Boolean check() {
		// Only the exact empty string is rejected, so a name of spaces passes.
		if (this.txtSyncName.getText().equals("")) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "数据同步名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			this.txtSyncName.requestFocusInWindow();
			return false;
		}
		if (this.radioDefineTables.isSelected() && this.txtLocalTables.getText().equals("")) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "本地表不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			this.txtLocalTables.requestFocusInWindow();
			return false;
		}
		if (this.radioDefineTables.isSelected() && this.txtRemoteTables.getText().equals("")) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "远程表不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			this.txtRemoteTables.requestFocusInWindow();
			return false;
		}
		// A null selection means the link query returned no rows, so there is no link to replicate
		// through.
		if (this.comboDBLinkName.getSelectedItem() == null) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "数据库间连接名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (this.radioDefineDate.isSelected() && this.txtDefineDate.getText().equals("")) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "自定义同步时间不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			this.txtDefineDate.requestFocusInWindow();
			return false;
		}
		// Only emptiness is tested; the period text goes into the statement as typed.
		if (this.txtPeriod.getText().equals("")) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "同步周期不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			this.txtPeriod.requestFocusInWindow();
			return false;
		}
		return true;
	}

	/**
	 * Dispatches on the style buttons, so any state other than pull selected leads to pushSync.
	 */
	private void execute() {
		if (radioPull.isSelected()) {
			pullSync();
		} else {
			pushSync();
		}
	}

	/**
	 * Builds a pull replication (data comes "from" the link) and runs it.
	 */
	private void pullSync() {
		// Name is wrapped in double quotes; all later parts are appended to this prefix.
		this.sql = "create replication \"" + this.txtSyncName.getText() + "\"";
		if (this.radioAllTables.isSelected()) {
			// All-tables example: name s1, link L, now, period 2 in hours gives create replication
			// "s1" for all table from "L" start with 'now' period 2 hour.
			sql += " for all table from \"" + this.comboDBLinkName.getSelectedItem().toString() + "\"";
			if (this.radioNow.isSelected()) {
				sql += " start with 'now' period " + this.txtPeriod.getText();
				// Units are matched by the Chinese combo text for day, hour and minute in that
				// order.
				if (this.comboPeriod.getSelectedItem().equals("天")) {
					sql += " day";
				} else if (this.comboPeriod.getSelectedItem().equals("小时")) {
					sql += " hour";
				} else if (this.comboPeriod.getSelectedItem().equals("分钟")) {
					sql += " minute";
				} else {
					sql += " second";
				}
			} else {
				sql += " start with '" + txtDefineDate.getText() + "'" + " period " + this.txtPeriod.getText();
				if (this.comboPeriod.getSelectedItem().equals("天")) {
					sql += " day";
				} else if (this.comboPeriod.getSelectedItem().equals("小时")) {
					sql += " hour";
				} else if (this.comboPeriod.getSelectedItem().equals("分钟")) {
					sql += " minute";
				} else {
					sql += " second";
				}
			}
		} else {
			// Custom-tables example: local t1, remote t2, link L gives for t1 from t2@"L"; the
			// table texts are inserted without quoting, so lists or qualifiers pass through as
			// typed.
			sql += " for " + this.txtLocalTables.getText() + " from " + this.txtRemoteTables.getText() + "@\""
					+ this.comboDBLinkName.getSelectedItem().toString() + "\"";
			if (this.radioNow.isSelected()) {
				sql += " start with 'now' period " + this.txtPeriod.getText();
				if (this.comboPeriod.getSelectedItem().equals("天")) {
					sql += " day";
				} else if (this.comboPeriod.getSelectedItem().equals("小时")) {
					sql += " hour";
				} else if (this.comboPeriod.getSelectedItem().equals("分钟")) {
					sql += " minute";
				} else {
					sql += " second";
				}
			} else {
				sql += " start with '" + txtDefineDate.getText() + "'" + " period " + this.txtPeriod.getText();
				if (this.comboPeriod.getSelectedItem().equals("天")) {
					sql += " day";
				} else if (this.comboPeriod.getSelectedItem().equals("小时")) {
					sql += " hour";
				} else if (this.comboPeriod.getSelectedItem().equals("分钟")) {
					sql += " minute";
				} else {
					sql += " second";
				}
			}
		}
		// On success the statement is logged, the tree refreshed and the dialog disposed, then the
		// confirmation is shown; on failure the dialog stays open so the user can correct the
		// input and retry.
		try {
			this.currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			this.refresh();
			this.getCurrentDialog().dispose();
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "数据同步 新建成功", "提示", JOptionPane.INFORMATION_MESSAGE);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// Only a nonzero connection state after the error disconnects the node captured at
			// construction; an ordinary statement error leaves the connection alone.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}

	}

	/**
	 * Same construction as pullSync, but the direction keyword is "to", so data goes toward the
	 * link.
	 */
	private void pushSync() {
		this.sql = "create replication \"" + this.txtSyncName.getText() + "\"";
		if (this.radioAllTables.isSelected()) {
			// Example: name s1, link L, custom date text D, period 30 in minutes gives create
			// replication "s1" for all table to "L" start with 'D' period 30 minute.
			sql += " for all table to \"" + this.comboDBLinkName.getSelectedItem().toString() + "\"";
			if (this.radioNow.isSelected()) {
				sql += " start with 'now' period " + this.txtPeriod.getText();
				if (this.comboPeriod.getSelectedItem().equals("天")) {
					sql += " day";
				} else if (this.comboPeriod.getSelectedItem().equals("小时")) {
					sql += " hour";
				} else if (this.comboPeriod.getSelectedItem().equals("分钟")) {
					sql += " minute";
				} else {
					sql += " second";
				}
			} else {
				sql += " start with '" + txtDefineDate.getText() + "'" + " period " + this.txtPeriod.getText();
				if (this.comboPeriod.getSelectedItem().equals("天")) {
					sql += " day";
				} else if (this.comboPeriod.getSelectedItem().equals("小时")) {
					sql += " hour";
				} else if (this.comboPeriod.getSelectedItem().equals("分钟")) {
					sql += " minute";
				} else {
					sql += " second";
				}
			}
		} else {
			// Custom-tables push example: local t1, remote t2, link L gives for t1 to t2@"L".
			sql += " for " + this.txtLocalTables.getText() + " to " + this.txtRemoteTables.getText() + "@\""
					+ this.comboDBLinkName.getSelectedItem().toString() + "\"";
			if (this.radioNow.isSelected()) {
				sql += " start with 'now' period " + this.txtPeriod.getText();
				if (this.comboPeriod.getSelectedItem().equals("天")) {
					sql += " day";
				} else if (this.comboPeriod.getSelectedItem().equals("小时")) {
					sql += " hour";
				} else if (this.comboPeriod.getSelectedItem().equals("分钟")) {
					sql += " minute";
				} else {
					sql += " second";
				}
			} else {
				sql += " start with '" + txtDefineDate.getText() + "'" + " period " + this.txtPeriod.getText();
				if (this.comboPeriod.getSelectedItem().equals("天")) {
					sql += " day";
				} else if (this.comboPeriod.getSelectedItem().equals("小时")) {
					sql += " hour";
				} else if (this.comboPeriod.getSelectedItem().equals("分钟")) {
					sql += " minute";
				} else {
					sql += " second";
				}
			}
		}
		try {
			this.currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			this.refresh();
			this.getCurrentDialog().dispose();
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "数据同步 新建成功", "提示", JOptionPane.INFORMATION_MESSAGE);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}

	/**
	 * Reloads the sync list in the main tree, but only when the current selection, read now rather
	 * than the captured path, is a VirtualSyncNode.
	 */
	private void refresh() {
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		// Any other selection leaves the tree untouched.
		if (currentPath.getLastPathComponent() instanceof VirtualSyncNode) {
			// Selecting the parent and then the node again forces a fresh selection change instead
			// of a no-op reselect.
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			// Collapsing and expanding the node makes the tree show its children again, so the new
			// sync can appear.
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}

	/**
	 * Pull style button, preselected by init.
	 */
	private JRadioButton getRadioPull() {
		if (radioPull == null) {
			radioPull = new JRadioButton();
			radioPull.setBounds(new Rectangle(110, 40, 51, 21));
			radioPull.setText("拉式");
			radioPull.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioPull);
		}

		return radioPull;
	}

	private JRadioButton getRadioPush() {
		if (radioPush == null) {
			radioPush = new JRadioButton();
			radioPush.setBounds(new Rectangle(200, 40, 60, 21));
			radioPush.setText("推式");
			radioPush.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioPush);
		}

		return radioPush;
	}

	/**
	 * Link-name combo filled by init from the link query; it has no default item, so it is empty
	 * when the query returns no rows.
	 */
	@SuppressWarnings("unchecked")
	private JComboBox getComboDBLinkName() {
		if (comboDBLinkName == null) {
			comboDBLinkName = new JComboBox();
			comboDBLinkName.setBackground(Color.white);
			comboDBLinkName.setBounds(new Rectangle(114, 201, 251, 22));
			comboDBLinkName.setFont(new Font("Dialog", Font.PLAIN, 12));
		}

		return comboDBLinkName;
	}
}
