package com.pelvovex.client.manager.gui.frame;
import com.pelvovex.client.manager.style.JButtonStyle_1;
import com.pelvovex.client.manager.style.JMenuItemStyle;
import com.pelvovex.client.manager.system.Application;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;

/**
 * Main window of the manager. Each toolbar button and menu item is built by its getter on the
 * first call and kept in its field. Later calls return the same object, so the style, listeners
 * and initial enabled state are applied only once per frame.
 */
public class XuguManagerFrame extends JFrame {

	/**
	 * 菜单项样式
	 */
	private JMenuItemStyle itemStyle = new JMenuItemStyle();

	/**
	 * 应用程序按钮样式
	 */
	private JButtonStyle_1 jButtonStyle = new JButtonStyle_1();

	private JMenuItem jMenuItem_ExportUserObjects = null;

	private JMenuItem jMenuItem_Log = null;

	private JMenuItem jMenuItem_ExportTableData = null;

	private JMenuItem jMenuItem_ImportTableData = null;

	private JMenuItem jMenuItem_ImportSqlTableData = null;

	/**
	 * 虚谷控制台工具按钮
	 */
	private JButton btnToolBar_XGConsole = null;

	/**
	 * 虚谷迁移工具按钮
	 */
	private JButton btnToolBar_XGDTS = null;

	/*
	 * 新建查询按钮
	 */
	private JButton btnToolBar_New = null;

	/*
	 * 新建数据库引擎查询按钮
	 */
	private JButton btnToolBar_NewConnect = null;

	/*
	 * 打开按钮
	 */
	private JButton btnToolBar_Open = null;

	/*
	 * 保存按钮
	 */
	private JButton btnToolBar_Save = null;

	/*
	 * 虚谷控制台工具按钮初始化
	 */
	private JButton getBtnToolBar_XGConsole() {
		if (this.btnToolBar_XGConsole == null) {
			this.btnToolBar_XGConsole = new JButton();
			// The XGConsole and XGDTS buttons have no Action. The click is handled by the listener
			// added below, and the icon and tooltip are set here directly rather than taken from
			// an action.
			this.btnToolBar_XGConsole.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("toolbar_xgconsole_unselect")))));
			this.btnToolBar_XGConsole.setText(null);
			this.btnToolBar_XGConsole.setToolTipText("虚谷控制台工具");
			this.btnToolBar_XGConsole.setBorder(null);

			this.jButtonStyle.setStyle(this.btnToolBar_XGConsole);
			// Only this listener reacts to a click. It calls Application.callXuguTool with the
			// console tool type and nothing in this frame changes afterwards.
			this.btnToolBar_XGConsole.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {

					Application.callXuguTool(Application.XuguToolType.XGConsole);
				}

			});

			// Hovering shows the "select" icon only while the button is enabled. On exit, both
			// branches restore the "unselect" icon, so leaving the button always returns the
			// resting image whatever the enabled state.
			this.btnToolBar_XGConsole.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					if (XuguManagerFrame.this.btnToolBar_XGConsole.isEnabled()) {
						XuguManagerFrame.this.btnToolBar_XGConsole.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
								.getImage(Application.getResourcePath(Application.readIconValue("toolbar_xgconsole_select")))));
					} else {
						XuguManagerFrame.this.btnToolBar_XGConsole
								.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application
										.getResourcePath(Application.readIconValue("toolbar_xgconsole_unselect")))));
					}
				}

				public void mouseExited(MouseEvent e) {
					if (XuguManagerFrame.this.btnToolBar_XGConsole.isEnabled()) {
						XuguManagerFrame.this.btnToolBar_XGConsole
								.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application
										.getResourcePath(Application.readIconValue("toolbar_xgconsole_unselect")))));
					} else {
						XuguManagerFrame.this.btnToolBar_XGConsole
								.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application
										.getResourcePath(Application.readIconValue("toolbar_xgconsole_unselect")))));
					}
				}

			});

		}
		return this.btnToolBar_XGConsole;
	}

	/*
	 * 虚谷迁移工具按钮初始化
	 */
	private JButton getBtnToolBar_XGDTS() {
		if (this.btnToolBar_XGDTS == null) {
			this.btnToolBar_XGDTS = new JButton();
			this.btnToolBar_XGDTS.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("toolbar_xgdts_unselect")))));
			this.btnToolBar_XGDTS.setText(null);
			this.btnToolBar_XGDTS.setToolTipText("虚谷数据迁移工具");
			this.btnToolBar_XGDTS.setBorder(null);
			this.jButtonStyle.setStyle(this.btnToolBar_XGDTS);

			// Same pattern as the console button, but it passes XGMigrator as the tool type. The
			// resource keys "toolbar_xgdts_*" keep their own name.
			this.btnToolBar_XGDTS.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Application.callXuguTool(Application.XuguToolType.XGMigrator);
				}
			});

			this.btnToolBar_XGDTS.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					if (XuguManagerFrame.this.btnToolBar_XGDTS.isEnabled()) {
						XuguManagerFrame.this.btnToolBar_XGDTS.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
								.getImage(Application.getResourcePath(Application.readIconValue("toolbar_xgdts_select")))));
					} else {
						XuguManagerFrame.this.btnToolBar_XGDTS
								.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application
										.getResourcePath(Application.readIconValue("toolbar_xgdts_unselect")))));
					}
				}

				public void mouseExited(MouseEvent e) {
					if (XuguManagerFrame.this.btnToolBar_XGDTS.isEnabled()) {
						XuguManagerFrame.this.btnToolBar_XGDTS
								.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application
										.getResourcePath(Application.readIconValue("toolbar_xgdts_unselect")))));
					} else {
						XuguManagerFrame.this.btnToolBar_XGDTS
								.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application
										.getResourcePath(Application.readIconValue("toolbar_xgdts_unselect")))));
					}
				}
			});

		}
		return this.btnToolBar_XGDTS;
	}

	/*
	 * 导出用户对象菜单
	 */

	private JMenuItem getJMenuItem_ExportUserObjects() {
		if (this.jMenuItem_ExportUserObjects == null) {
			this.jMenuItem_ExportUserObjects = new JMenuItem();
			// setAction copies the action's properties onto the item, so setText, setFont and
			// setIcon must follow it to override them. The lookup key stays English while the
			// visible label is Chinese. The action is disabled at the end of this block, so the
			// item starts greyed out and follows whatever later enables that action.
			this.jMenuItem_ExportUserObjects.setAction(Application.getAction("Export User Objects..."));
			this.jMenuItem_ExportUserObjects.setText("导出用户对象...");
			// "Dialog" is a Java logical font name that the runtime maps to a physical font. All
			// menu items here use the same plain 12-point setting, so changing one alone makes
			// that item differ from the rest.
			this.jMenuItem_ExportUserObjects.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			this.jMenuItem_ExportUserObjects.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("export")))));
			this.itemStyle.setStyle(this.jMenuItem_ExportUserObjects);

			// 先设置不可用
			Application.getAction("Export User Objects...").setEnabled(false);
		}

		return this.jMenuItem_ExportUserObjects;
	}

	/*
	 * 创建数据库日志文件菜单
	 */

	private JMenuItem getJMenuItem_Log() {
		if (this.jMenuItem_Log == null) {
			this.jMenuItem_Log = new JMenuItem();
			this.jMenuItem_Log.setAction(Application.getAction("创建数据库日志文件"));
			this.jMenuItem_Log.setText("创建数据库日志文件");
			this.jMenuItem_Log.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			this.jMenuItem_Log.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("export")))));
			this.itemStyle.setStyle(this.jMenuItem_Log);

			// Unlike the export and import items, this action is enabled when the item is built,
			// so the log item is usable at once. The enabled state belongs to the action, so it
			// applies to every component bound to it, not only this item.
			Application.getAction("创建数据库日志文件").setEnabled(true);
		}

		return this.jMenuItem_Log;
	}

	/*
	 * 导出用户表数据
	 * 
	 */
	private JMenuItem getJMenuItem_ExportTableData() {
		if (this.jMenuItem_ExportTableData == null) {
			this.jMenuItem_ExportTableData = new JMenuItem();
			// Same order as the user-object item: action first, then the label, font and icon that
			// override it. The action is disabled below, so this item stays greyed out until that
			// action is enabled.
			this.jMenuItem_ExportTableData.setAction(Application.getAction("Export Table Data..."));
			this.jMenuItem_ExportTableData.setText("导出用户表数据...");
			this.jMenuItem_ExportTableData.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			this.jMenuItem_ExportTableData.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("export")))));
			this.itemStyle.setStyle(this.jMenuItem_ExportTableData);

			// 先设置不可用
			Application.getAction("Export Table Data...").setEnabled(false);
		}
		return this.jMenuItem_ExportTableData;
	}

	/*
	 * 文本文件导入数据
	 * 
	 */
	private JMenuItem getJMenuItem_ImportTableData() {
		if (this.jMenuItem_ImportTableData == null) {
			this.jMenuItem_ImportTableData = new JMenuItem();
			// The icon key "data_import" is shared with the SQL import item, so both import
			// entries look the same. The action is disabled below, so the item starts greyed out.
			this.jMenuItem_ImportTableData.setAction(Application.getAction("Import Table Data..."));
			this.jMenuItem_ImportTableData.setText("Text文本数据导入...");
			this.jMenuItem_ImportTableData.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			this.jMenuItem_ImportTableData.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("data_import")))));
			this.itemStyle.setStyle(this.jMenuItem_ImportTableData);

			// 先设置不可用
			Application.getAction("Import Table Data...").setEnabled(false);
		}
		return this.jMenuItem_ImportTableData;
	}

	/*
	 * SQL文本文件导入数据
	 * 
	 */
	private JMenuItem getJMenuItem_ImportSqlTableData() {
		if (this.jMenuItem_ImportSqlTableData == null) {
			this.jMenuItem_ImportSqlTableData = new JMenuItem();
			// Bound to "Import SQL Table Data...", which is a separate action from the plain-text
			// import above. It is disabled below on its own.
			this.jMenuItem_ImportSqlTableData.setAction(Application.getAction("Import SQL Table Data..."));
			this.jMenuItem_ImportSqlTableData.setText("SQL文本数据导入...");
			this.jMenuItem_ImportSqlTableData.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			this.jMenuItem_ImportSqlTableData.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("data_import")))));
			this.itemStyle.setStyle(this.jMenuItem_ImportSqlTableData);

			// 先设置不可用
			Application.getAction("Import SQL Table Data...").setEnabled(false);
		}
		return this.jMenuItem_ImportSqlTableData;
	}

	/*
	 * 新建查询按钮初始化
	 */
	private JButton getBtnToolBar_New() {
		if (this.btnToolBar_New == null) {
			this.btnToolBar_New = new JButton();
			// setAction copies the action's properties (name, icon, enabled state) onto the
			// button. setText(null) must come after it to drop the action's name so only the icon
			// shows. The icon and tooltip set next replace the action's values. Moving these calls
			// above setAction would let the action overwrite them.
			this.btnToolBar_New.setAction(Application.getAction("新建查询"));
			this.btnToolBar_New.setText(null);
			this.btnToolBar_New.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("menu_new_unselect")))));
			this.btnToolBar_New.setToolTipText("新建查询");
			this.btnToolBar_New.setBorder(null);
			this.jButtonStyle.setStyle(this.btnToolBar_New);

			// Same hover rule as the other toolbar buttons: the "select" icon shows only while the
			// button is enabled, and exit always restores "menu_new_unselect".
			this.btnToolBar_New.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					if (XuguManagerFrame.this.btnToolBar_New.isEnabled()) {
						XuguManagerFrame.this.btnToolBar_New.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
								.getImage(Application.getResourcePath(Application.readIconValue("menu_new_select")))));
					} else {
						XuguManagerFrame.this.btnToolBar_New.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("menu_new_unselect")))));
					}
				}

				public void mouseExited(MouseEvent e) {
					if (XuguManagerFrame.this.btnToolBar_New.isEnabled()) {
						XuguManagerFrame.this.btnToolBar_New.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("menu_new_unselect")))));
					} else {
						XuguManagerFrame.this.btnToolBar_New.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("menu_new_unselect")))));
					}
				}
			});

		}
		return this.btnToolBar_New;
	}

	/*
	 * 新建数据库引擎查询按钮初始化
	 */
	private JButton getBtnToolBar_NewConnect() {
		if (this.btnToolBar_NewConnect == null) {
			this.btnToolBar_NewConnect = new JButton();
			// The action supplies the button's enabled state. Text is cleared and the icon
			// replaced after setAction, as for the new-query button.
			this.btnToolBar_NewConnect.setAction(Application.getAction("新建数据库引擎查询"));
			this.btnToolBar_NewConnect.setText(null);
			this.btnToolBar_NewConnect.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("new_dbquery_unselect")))));
			this.btnToolBar_NewConnect.setToolTipText("新建数据库引擎查询");
			this.btnToolBar_NewConnect.setBorder(null);
			this.jButtonStyle.setStyle(this.btnToolBar_NewConnect);

			this.btnToolBar_NewConnect.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					if (XuguManagerFrame.this.btnToolBar_NewConnect.isEnabled()) {
						XuguManagerFrame.this.btnToolBar_NewConnect
								.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application
										.getResourcePath(Application.readIconValue("new_dbquery_select")))));
					} else {
						XuguManagerFrame.this.btnToolBar_NewConnect
								.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application
										.getResourcePath(Application.readIconValue("new_dbquery_unselect")))));
					}
				}

				public void mouseExited(MouseEvent e) {
					if (XuguManagerFrame.this.btnToolBar_NewConnect.isEnabled()) {
						XuguManagerFrame.this.btnToolBar_NewConnect
								.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application
										.getResourcePath(Application.readIconValue("new_dbquery_unselect")))));
					} else {
						XuguManagerFrame.this.btnToolBar_NewConnect
								.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application
										.getResourcePath(Application.readIconValue("new_dbquery_unselect")))));
					}
				}
			});
		}
		return this.btnToolBar_NewConnect;
	}

	/*
	 * 打开按钮初始化
	 */
	private JButton getBtnToolBar_Open() {
		if (this.btnToolBar_Open == null) {
			this.btnToolBar_Open = new JButton();
			// The action "打开..." drives the enabled state. The explicit tooltip "打开" differs from
			// the action name, and it is set after setAction so that it is the one shown.
			this.btnToolBar_Open.setAction(Application.getAction("打开..."));
			this.btnToolBar_Open.setText(null);
			this.btnToolBar_Open.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("menu_open_unselect")))));
			this.btnToolBar_Open.setToolTipText("打开");
			this.btnToolBar_Open.setBorder(null);
			this.jButtonStyle.setStyle(this.btnToolBar_Open);

			this.btnToolBar_Open.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					if (XuguManagerFrame.this.btnToolBar_Open.isEnabled()) {
						XuguManagerFrame.this.btnToolBar_Open.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
								.getImage(Application.getResourcePath(Application.readIconValue("menu_open_select")))));
					} else {
						XuguManagerFrame.this.btnToolBar_Open.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("menu_open_unselect")))));
					}
				}

				public void mouseExited(MouseEvent e) {
					if (XuguManagerFrame.this.btnToolBar_Open.isEnabled()) {
						XuguManagerFrame.this.btnToolBar_Open.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("menu_open_unselect")))));
					} else {
						XuguManagerFrame.this.btnToolBar_Open.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("menu_open_unselect")))));
					}
				}
			});

		}
		return this.btnToolBar_Open;
	}

	/*
	 * 保存按钮初始化
	 */
	private JButton getBtnToolBar_Save() {
		if (this.btnToolBar_Save == null) {
			this.btnToolBar_Save = new JButton();
			this.btnToolBar_Save.setAction(Application.getAction("保存"));
			// The button is disabled directly while it is bound to the "保存" action. A later change
			// to that action's enabled state overrides this, so the button stays off only until
			// the action is enabled. While it is off, the hover handler below keeps the "unselect"
			// icon.
			this.btnToolBar_Save.setEnabled(false);
			this.btnToolBar_Save.setText(null);
			this.btnToolBar_Save.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("menu_save_unselect")))));
			this.btnToolBar_Save.setToolTipText("保存");
			this.btnToolBar_Save.setBorder(null);
			this.jButtonStyle.setStyle(this.btnToolBar_Save);

			this.btnToolBar_Save.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					if (XuguManagerFrame.this.btnToolBar_Save.isEnabled()) {
						XuguManagerFrame.this.btnToolBar_Save.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
								.getImage(Application.getResourcePath(Application.readIconValue("menu_save_select")))));
					} else {
						XuguManagerFrame.this.btnToolBar_Save.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
								.getImage(Application.getResourcePath(Application.readIconValue("menu_save_unselect")))));
					}
				}

				public void mouseExited(MouseEvent e) {
					if (XuguManagerFrame.this.btnToolBar_Save.isEnabled()) {
						XuguManagerFrame.this.btnToolBar_Save.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
								.getImage(Application.getResourcePath(Application.readIconValue("menu_save_unselect")))));
					} else {
						XuguManagerFrame.this.btnToolBar_Save.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
								.getImage(Application.getResourcePath(Application.readIconValue("menu_save_unselect")))));
					}
				}
			});

		}
		return this.btnToolBar_Save;
	}

}
