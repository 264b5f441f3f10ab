package com.pelvovex.client.manager.gui.frame;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealBackupPlanInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealClusterInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealCluster_TableInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealRoleInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealSynonymInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealUDTBodyInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealUDTHeadInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealUserInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealView_TriggerInforPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.EncryptObjectPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealBackupPlanPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealClusterPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealCluster_TablePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealSynonymPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealUDTBodyPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealUDTHeadPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealUserPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealView_TriggerPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualBackupPlanPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualClusterPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualCluster_TablePanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualSynonymPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualUDTBodyPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualUDTHeadPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualUDTPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualView_TriggerPanel;
import com.pelvovex.client.manager.gui.window.StartupWindow;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.style.JMenuBarStyle;
import com.pelvovex.client.manager.style.JPanelStyle_1;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.ui.GradientSeparator;
import com.pelvovex.client.manager.ui.MyMenuItemUI;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Main application window. It builds the menu bar and content pane, fills the usable screen area,
 * and on close asks about changed editor tabs before exiting.
 */
public class XuguManagerFrame extends JFrame {

	private JPanel jContentPane = null;

	private JMenuBar jJMenuBar = null;

	private JMenuBarStyle jMenuBarBackcolor = new JMenuBarStyle();

	private JPanelStyle_1 jPanelBackcolor_1 = new JPanelStyle_1();

	private JLabel lblState = null;

	private JLabel jLabel_top = null;

	/**
	 * Table model for the execution log, with columns for description, SQL statement and time.
	 * Rows start empty, and getJContentPane hands one instance to Application.
	 */
	public class ExecuteInfoTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;

		public ExecuteInfoTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);

		}
	}

	/** 角色操作面板 */
	private RealRoleInforPanel realRoleInforPanel;

	/** 用户操作面板 */
	private RealUserPanel realUserPanel;

	private RealUserInforPanel realUserInforPanel;

	/** 同义词操作面板 */
	private VirtualSynonymPanel virtualSynonymPanel;
	private RealSynonymPanel realSynonymPanel;
	private RealSynonymInforPanel realSynonymInforPanel;

	/** 簇操作面板 */
	private VirtualClusterPanel virtualClusterPanel;
	private RealClusterPanel realClusterPanel;
	private RealClusterInforPanel realClusterInforPanel;

	/** 簇表操作面板 */
	private VirtualCluster_TablePanel virtualCluster_TablePanel;
	private RealCluster_TablePanel realCluster_TablePanel;
	private RealCluster_TableInforPanel realCluster_TableInforPanel;

	/** 备份计划操作面板 */
	private VirtualBackupPlanPanel virtualBackupPlanPanel;
	private RealBackupPlanPanel realBackupPlanPanel;
	private RealBackupPlanInforPanel realBackupPlanInforPanel;

	/** 类型头虚拟面板 */
	private VirtualUDTPanel virtualUDTPanel;
	private VirtualUDTHeadPanel virtualUDTHeadPanel;

	private VirtualUDTBodyPanel virtualUDTBodyPanel;

	/** 类型头真实面板 */
	private RealUDTHeadPanel realUDTHeadPanel;

	private RealUDTHeadInforPanel realUDTHeadInforPanel;

	/** 类型体真实面板 */
	private RealUDTBodyPanel realUDTBodyPanel;

	private RealUDTBodyInforPanel realUDTBodyInforPanel;

	/** 视图虚拟面板 */
	private VirtualView_TriggerPanel virtualView_TriggerPanel;

	/** 视图真实面板 */
	private RealView_TriggerPanel realView_TriggerPanel;

	private RealView_TriggerInforPanel realView_TriggerInforPanel;

	/** 加密对象面板 */
	private EncryptObjectPanel encryptObjectPanel;

	public XuguManagerFrame() {
		initialize();
	}

	private void initialize() {

		// Screen insets are the edge space the platform reserves, such as a taskbar. For example,
		// a 1920x1080 screen with a 40 px bottom taskbar gives a 1920x1040 frame.
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(
				getGraphicsConfiguration());
		// 最大化后，不遮挡任务栏
		this.setSize(Application.screenWidth - screenInsets.left
				- screenInsets.right, Application.screenHeight
				- screenInsets.top - screenInsets.bottom);

		StartupWindow.getLabel().setText("正在加载  菜单...");
		this.setJMenuBar(getJJMenuBar());
		this.setTitle("虚谷数据库管理软件 - XuguManager");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application
						.readIconValue("xgmanager"))));

		StartupWindow.getLabel().setText("正在加载  面板...");
		this.setContentPane(getJContentPane());
		// The frame cannot be resized, so the size computed above stays fixed.
		this.setResizable(false);
		StartupWindow.getLabel().setText("完成");
		// The close box does nothing on its own. windowClosing below decides whether to exit,
		// which lets the user cancel.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		// 监听窗口关闭事件
		addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent e) {

				// 使得主窗口不关闭的标志
				boolean cancle_closing;
				cancle_closing = false;

				// count is read once before the loop. index moves forward only when the entry at
				// index is kept, because removing an entry shifts the next one into the same slot.
				// So each tab present at the start is visited exactly once.
				int count = Application.edit_tab_panel.size();
				int index = 0;
				for (int i = 0; i < count; i++) {
					String editing = Application.edit_tab_panel.get(index)
							.getEditing();
					// Only tabs whose editing string contains "-" are prompted and closed here;
					// all other tabs are kept and skipped.
					if (editing.indexOf("-") != -1) {
						// 选中某个选项卡
						Application.getMainTabbedPane().setSelectedIndex(index);
						// 当前光标所在页面为文本编辑面板
						if (Application.getMainTabbedPane().getComponentAt(
								index) instanceof Edit_Content_Panel) {
							Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application
									.getMainTabbedPane().getComponentAt(index);
							// 如果文档有变化
							if (edit_content_panel.haveDocumentChange()) {
								// 确认是否保存文档
								int confirm = JOptionPane.showConfirmDialog(
										null,
										"是否保存对 "
												+ Application.edit_tab_panel
														.get(index)
														.getTab_Label()
														.getText()
												+ " 的修改？", "提示",
										JOptionPane.YES_NO_CANCEL_OPTION);
								if (confirm == JOptionPane.YES_OPTION) {
									// 保存
									save(index);
								} else if (confirm == JOptionPane.NO_OPTION) {

								} else {

									// Cancel stops the loop at once. Tabs already handled stay
									// closed, the remaining tabs are untouched, and the process
									// keeps running.
									cancle_closing = true;
									break;

								}
							}

							// This runs after a yes or a no, after any save. Connection state 0
							// closes the connection; any other state only drops the panel's
							// reference. A SQLException is logged and closing goes on with the
							// next tab.
							try {
								// 连接状态为0时关闭连接，否则释放连接
								if (edit_content_panel.getCurrentConn()
										.getConnState() == 0) {
									edit_content_panel.getCurrentConn()
											.closeConn();
								} else {
									// 释放连接
									edit_content_panel.setCurrentConn(null);
								}
							} catch (SQLException e1) {
								Logger.getRootLogger().error(getClass().getName(),
										e1);
							}
						}
						// 删除这个编辑面板
						Application.edit_tab_panel.remove(index);
						// The same index is removed from edit_tab_panel and from the main tabbed
						// pane, so both must hold their tabs in the same order.
						Application.getMainTabbedPane().remove(index);
						Application.count_editWindow--;
					} else {
						index++;
					}

				}

				if (!cancle_closing) {
					// This is reached only when no dialog was cancelled. It ends the whole JVM,
					// not just this frame.
					System.exit(0);
				}
			}

			@Override
			public void windowGainedFocus(WindowEvent windowEvent) {

				int selectedIndex = Application.getMainTabbedPane()
						.getSelectedIndex();
				if (Application.getMainTabbedPane().getComponentAt(selectedIndex) instanceof Edit_Content_Panel) {
					((Edit_Content_Panel) Application.getMainTabbedPane()
							.getComponentAt(selectedIndex)).jTextPane
							.requestFocusInWindow();
				}

			}

		});

		// 监听窗口移动事件
		addComponentListener(new ComponentAdapter() {

			@Override
			public void componentMoved(ComponentEvent e) {
				// Any exception while repositioning is discarded and the popup stays where it was,
				// so a window move never raises an error from this listener.
				try {
					// 取得当前光标所在页面索引
					int selectedIndex = Application.getMainTabbedPane()
							.getSelectedIndex();
					// 取得被选中页面
					Component component = Application.getMainTabbedPane()
							.getComponentAt(selectedIndex);
					Edit_Content_Panel edit_Content_Panel = null;
					if (component instanceof Edit_Content_Panel)
						edit_Content_Panel = (Edit_Content_Panel) component;

					if (edit_Content_Panel != null
							&& edit_Content_Panel instanceof Edit_Content_Panel) {
						if (Application.getClientProp().isDynamicMatch()) {

							// When the caret is at position 0, the popup is not moved.
							if (edit_Content_Panel.jTextPane.getCaretPosition() != 0) {
								// The popup goes to the caret's screen position, 20 px below the
								// top of the caret rectangle. For example, a text pane at screen
								// (100,200) with a caret rectangle at (50,30) puts the popup at
								// (150,250).
								JTextPane jTextPane = edit_Content_Panel.jTextPane;
								// 第一步，将插入符的位置转换成相应的编辑器中的矩形
								java.awt.Rectangle rec = jTextPane
										.modelToView(jTextPane
												.getCaretPosition());
								// 将坐标值统一化
								Point point = jTextPane.getLocation();
								point = SwingUtilities.convertPoint(jTextPane,
										point, Application.getMainFrame());
								// 位置随窗口移动一起移动
								Edit_Content_Panel.dynamicMatchWindow
										.setLocation(
												jTextPane.getLocationOnScreen().x
														+ rec.x,
												jTextPane.getLocationOnScreen().y
														+ rec.y + 20);
							}
						}
					}
				} catch (Exception e1) {
				}
			}

		});
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// The panel is built only on the first call; later calls return the same panel and do not
		// register a new table model.
		if (jContentPane == null) {

			GridBagConstraints spareConstraints = new GridBagConstraints();
			spareConstraints.gridy = 2;// 第三行(从上数)
			spareConstraints.gridx = 0;// 第0列(从左到右)
			spareConstraints.anchor = GridBagConstraints.EAST;
			spareConstraints.insets = new Insets(0, 0, 5, 10);

			GridBagConstraints showStateConstraints = new GridBagConstraints();
			showStateConstraints.gridy = 2;// 第三行(从上数)
			showStateConstraints.gridx = 0;// 第0列(从左到右)
			showStateConstraints.anchor = GridBagConstraints.WEST;
			showStateConstraints.insets = new Insets(0, 95, 5, 0);

			// The picture, the state label and the state text all share cell (0,2). Their left
			// insets of 10, 30 and 95 px place them side by side inside that one cell.
			GridBagConstraints statePicConstraints = new GridBagConstraints();
			statePicConstraints.gridy = 2;// 第三行(从上数)
			statePicConstraints.gridx = 0;// 第0列(从左到右)
			statePicConstraints.anchor = GridBagConstraints.WEST;
			statePicConstraints.insets = new Insets(0, 10, 5, 0);

			GridBagConstraints stateLabelConstraints = new GridBagConstraints();
			stateLabelConstraints.gridx = 0;
			stateLabelConstraints.anchor = GridBagConstraints.WEST;
			stateLabelConstraints.insets = new Insets(0, 30, 5, 10);
			stateLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
			stateLabelConstraints.gridy = 2;
			lblState = new JLabel();
			lblState.setText("当前节点：");
			lblState.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblState.setForeground(Color.white);

			// This is the only vertical weight, so the split pane takes all spare height. The
			// toolbar row and the status row stay at their preferred height.
			GridBagConstraints splitPaneConstraints = new GridBagConstraints();
			splitPaneConstraints.fill = GridBagConstraints.BOTH;// 自动填充空间
			splitPaneConstraints.gridy = 1;// 第二行(从上数)
			splitPaneConstraints.weightx = 1.0;// 每列具有同样的权重
			splitPaneConstraints.weighty = 1.0;
			splitPaneConstraints.gridx = 0;// 第0列(从左到右)
			splitPaneConstraints.insets = new Insets(0, 10, 5, 10);// 上左下右空白

			GridBagConstraints toolBarConstraints = new GridBagConstraints();
			toolBarConstraints.gridy = 0;// 第一行(从上数)
			toolBarConstraints.gridx = 0;// 第0列(从左到右)
			toolBarConstraints.anchor = GridBagConstraints.WEST;
			toolBarConstraints.fill = GridBagConstraints.HORIZONTAL;
			toolBarConstraints.insets = new Insets(0, 0, 10, 0);

			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());// 整体内容区域布局为网格包布局
			StartupWindow.getLabel().setText("正在加载  工具栏...");
			jContentPane.add(getJJToolBarBar(), toolBarConstraints);
			jContentPane.add(getJSplitPane(), splitPaneConstraints);
			jContentPane.add(lblState, stateLabelConstraints);
			jContentPane.add(getLblShowState(), showStateConstraints);
			StartupWindow.getLabel().setText("正在加载  状态栏...");
			jContentPane.add(getLblStatePic(), statePicConstraints);

			StartupWindow.getLabel().setText("正在加载  工具...");
			jPanelBackcolor_1.setStyle(jContentPane);

			Vector<Vector<Object>> data = new Vector<Vector<Object>>();
			Vector<Object> column = new Vector<Object>();
			column.add("描述");
			column.add("SQL语句");
			column.add("时间");
			Application.setExecuteInfoTableModel(new ExecuteInfoTableModel(data,
					column));

		}
		return jContentPane;
	}

	/**
	 * This method initializes JJMenuBar
	 * 
	 * @return javax.swing.JMenuBar
	 */
	private JMenuBar getJJMenuBar() {
		if (jJMenuBar == null) {
			
			// Only the logo column has a weightx, so it takes all spare width. Anchored EAST, the
			// logo sits at the right edge while menu columns 0 to 8 pack to the left.
			GridBagConstraints topLogoConstraints = new GridBagConstraints();
			topLogoConstraints.gridy = 0;//从上排起
			topLogoConstraints.gridx = 9;//第几列
			topLogoConstraints.weightx = 1.0;//每列权重
			topLogoConstraints.insets = new Insets(11, 0, 0, 10);//单元格外部填充区（上左下右）  
			topLogoConstraints.anchor = GridBagConstraints.EAST;
			
			GridBagConstraints helpMenuConstraints = new GridBagConstraints();
			helpMenuConstraints.gridy = 0;//从上排起
			helpMenuConstraints.gridx = 8;//第几列
			helpMenuConstraints.anchor = GridBagConstraints.WEST;
			
			GridBagConstraints configureMenuConstraints = new GridBagConstraints();
			configureMenuConstraints.gridy = 0;//从上排起
			configureMenuConstraints.gridx = 7;//第几列
			configureMenuConstraints.anchor = GridBagConstraints.WEST;
			
			GridBagConstraints toolMenuConstraints = new GridBagConstraints();
			toolMenuConstraints.gridy = 0;//从上排起
			toolMenuConstraints.gridx = 6;//第几列
			toolMenuConstraints.anchor = GridBagConstraints.WEST;
			
			GridBagConstraints executeMenuConstraints = new GridBagConstraints();
			executeMenuConstraints.gridy = 0;//从上排起
			executeMenuConstraints.gridx = 5;//第几列
			executeMenuConstraints.anchor = GridBagConstraints.WEST;
			
			GridBagConstraints viewMenuConstraints = new GridBagConstraints();
			viewMenuConstraints.gridy = 0;//从上排起
			viewMenuConstraints.gridx = 4;//第几列
			viewMenuConstraints.anchor = GridBagConstraints.WEST;
			
			GridBagConstraints objectMenuConstraints = new GridBagConstraints();
			objectMenuConstraints.gridy = 0;//从上排起
			objectMenuConstraints.gridx = 3;//第几列
			objectMenuConstraints.anchor = GridBagConstraints.WEST;
			
			GridBagConstraints editMenuConstraints = new GridBagConstraints();
			editMenuConstraints.gridy = 0;//从上排起
			editMenuConstraints.gridx = 2;//第几列
			editMenuConstraints.anchor = GridBagConstraints.WEST;
			
			GridBagConstraints navigationMenuConstraints = new GridBagConstraints();
			navigationMenuConstraints.gridy = 0;//从上排起
			navigationMenuConstraints.gridx = 1;//第几列
			navigationMenuConstraints.anchor = GridBagConstraints.WEST;
			
			GridBagConstraints fileMenuConstraints = new GridBagConstraints();
			fileMenuConstraints.gridy = 0;//从上排起
			fileMenuConstraints.gridx = 0;//第几列
			fileMenuConstraints.anchor = GridBagConstraints.WEST;
			fileMenuConstraints.insets = new Insets(0, 4, 0, 0);//单元格外部填充区（上左下右）  
			

			jJMenuBar = new JMenuBar();
			jJMenuBar.setBorder(null); // 设置边框线为空
			jMenuBarBackcolor.setStyle((JMenuBar) jJMenuBar);

			
			// The root pane lays the menu bar across the full frame width, so only the 30 px
			// height matters here. GridBagLayout then places each menu by its column.
			jJMenuBar.setPreferredSize(new Dimension(195, 30));
			jJMenuBar.setLayout(new GridBagLayout());
			jJMenuBar.add(getFileMenu(),fileMenuConstraints);//文件
			jJMenuBar.add(getNavigationMenu(),navigationMenuConstraints);//导航
			jJMenuBar.add(getEditMenu(),editMenuConstraints);//编辑
			jJMenuBar.add(getObjectMenu(),objectMenuConstraints);//对象
			jJMenuBar.add(getViewMenu(),viewMenuConstraints);//视图
			jJMenuBar.add(getExecuteMenu(),executeMenuConstraints);//执行
			jJMenuBar.add(getToolMenu(),toolMenuConstraints);//工具
			jJMenuBar.add(getConfigureMenu(),configureMenuConstraints);//配置
			jJMenuBar.add(getHelpMenu(),helpMenuConstraints);//帮助
			
			
			jLabel_top = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("log_top")))));
			jJMenuBar.add(jLabel_top,topLogoConstraints);

			//为了实现菜单滑过动画、分隔线带颜色渐变功能
			for (int i = 0; i < jJMenuBar.getMenuCount(); i++) {//主菜单循环（i）
				// getMenu returns null for a child that is not a JMenu, such as the logo label,
				// and instanceof is then false, so the label is skipped.
				if (jJMenuBar.getMenu(i) instanceof JMenuItem) {
					for (int j = 0; j < jJMenuBar.getMenu(i)
							.getMenuComponentCount(); j++) {//主菜单项循环（j）
						// The class names must match exactly, so subclasses and nested JMenu
						// submenus keep their own UI. Only plain items, check boxes and radio
						// items get MyMenuItemUI, and plain separators get the gradient.
						String className = jJMenuBar.getMenu(i).getMenuComponent(j).getClass().getName();
						if (className.equals("javax.swing.JMenuItem")
								|| className
										.equals("javax.swing.JCheckBoxMenuItem")
								|| className
										.equals("javax.swing.JRadioButtonMenuItem")) {
							JMenuItem sep = (JMenuItem) (jJMenuBar
									.getMenu(i).getMenuComponent(j));
							sep.setUI(new MyMenuItemUI());
						} else if (className.equals("javax.swing.JSeparator")) {//分隔线（实现颜色渐变）
							JSeparator sep = (JSeparator) (jJMenuBar
									.getMenu(i).getMenuComponent(j));
							sep.setUI(new GradientSeparator());
						}
					}
				}
			}
		}
		return jJMenuBar;
	}

}
