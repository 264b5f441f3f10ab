/*
 * Builds the manager's main Swing window: a menu bar, a tool bar, a split pane with the object
 * tree on the left and a tabbed work space on the right, and a status bar. The constructor builds
 * the menu bar first and then the content pane, whose getters create the tool bar, the tree and
 * the work space in turn. Each getter fills its field once. The main tabbed pane, the split pane,
 * the state label and the execute-info table model are handed to Application.
 * Application.edit_tab_panel and count_editWindow must stay index-aligned with the work space
 * tabs. Object panels are cards chosen by name through showPanel, and closing the window prompts
 * for each changed editor tab before exiting.
 */
package com.pelvovex.client.manager.gui.frame;
import com.pelvovex.client.manager.common.MainTabbedPaneUI;
import com.pelvovex.client.manager.common.ObjectTreeCellRenderer;
import com.pelvovex.client.manager.common.SplitPaneDividerColor;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.gui.dialog.other.AboutDialog;
import com.pelvovex.client.manager.gui.panel.realInfor.RealBackupPlanInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealClusterInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealCluster_TableInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealDBLinkInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealDataBaseInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealFunctionInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealFunction_ParameterInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealFunction_ReturnInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealIndexInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealInstanceInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealJobInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealPackageBodyInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealPackageHeadInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealProcedureInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealProcedure_ParameterInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealRoleInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealSchemaInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealSequenceInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealSyncInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealSynonymInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealTableInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealTableSpaceInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealTable_CheckInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealTable_ColumnInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealTable_ForeignKeyInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealTable_IndexInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealTable_PrimaryKeyInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealTable_TriggerInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealTable_UniqueInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealTriggerInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealUDTBodyInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealUDTHeadInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealUserInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealViewInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealView_ColumnInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealView_TriggerInforPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.EncryptObjectPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealBackupPlanPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealClusterPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealCluster_TablePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealDBLinkPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealDataBasePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealFunctionPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealFunction_ParameterPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealFunction_ReturnPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealIndexPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealInstancePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealJobPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealPackageBodyPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealPackageHeadPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealProcedurePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealProcedure_ParameterPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealRolePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealSchemaPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealSequencePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealSyncPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealSynonymPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTablePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTableSpacePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_CheckPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_ColumnPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_ForeignKeyPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_IndexPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_PrimaryKeyPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_TriggerPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_UniquePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTriggerPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealUDTBodyPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealUDTHeadPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealUserPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealViewPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealView_ColumnPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealView_TriggerPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualBackupPlanPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualClusterPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualCluster_TablePanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualDBLinkPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualDataBasePanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualFunctionPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualFunction_ParameterPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualFunction_ReturnPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualIndexPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualInstancePanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualJobPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualLoginManagePanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualPackageBodyPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualPackageHeadPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualPackagePanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualPathMappingPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualPorFPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualProcedurePanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualProcedure_ParameterPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualRolePanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualRootPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualSchemaPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualSequencePanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualSyncPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualSynonymPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualTablePanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualTableSpacePanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualTable_ColumnPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualTable_ConstraintPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualTable_IndexPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualTable_KeyPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualTable_TriggerPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualTriggerPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualUDTBodyPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualUDTHeadPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualUDTPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualUserPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualViewPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualView_ColumnPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualView_TriggerPanel;
import com.pelvovex.client.manager.gui.window.StartupWindow;
import com.pelvovex.client.manager.listener.MainObjectTreeExpansionListener;
import com.pelvovex.client.manager.listener.MainObjectTreeMouseListener;
import com.pelvovex.client.manager.listener.MainObjectTreeSelectionListener;
import com.pelvovex.client.manager.listener.MainObjectTreeWillExpandListener;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.panel.Edit_Tab_Panel;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.ObjectSpacePopupMenu;
import com.pelvovex.client.manager.popupmenu.WorkSpacePopupMenu;
import com.pelvovex.client.manager.style.JButtonStyle_1;
import com.pelvovex.client.manager.style.JMenuBarStyle;
import com.pelvovex.client.manager.style.JMenuItemStyle;
import com.pelvovex.client.manager.style.JPanelStyle_1;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JPanelStyle_3;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTabbedPaneStyle_1;
import com.pelvovex.client.manager.style.JToolBarStyle_1;
import com.pelvovex.client.manager.style.JTreeStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.tree.ObjectTree;
import com.pelvovex.client.manager.ui.GradientSeparator;
import com.pelvovex.client.manager.ui.MyMenuItemUI;
import java.awt.CardLayout;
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
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.tree.TreeSelectionModel;

import org.apache.log4j.Logger;

/**
 * Main application window. It builds the menu bar and content pane, fills the usable screen area,
 * and on close asks about changed editor tabs before exiting.
 *
 * 虚谷管理器主窗口
 *
 * This is the main frame. The menu built by getObjectMenu is 对象(O). Each entry wraps an Action from
 * Application and gets a 12-point Dialog font, an icon or accelerator where set, the shared style,
 * and registration with Application.
 *
 * Main application window. The getters below each build their part on the first call and return
 * that same instance on later calls.
 *
 * Lazily created panels for the database, schema, table, view, routine
 * and related object nodes, each built on first access by its getter.
 *
 * Main window of the manager. Each toolbar button and menu item is built by its getter on the
 * first call and kept in its field. Later calls return the same object, so the style, listeners
 * and initial enabled state are applied only once per frame.
 *
 * Builds toolbar buttons and menu items lazily. Each getter creates its component on first call
 * and returns the same instance afterwards.
 */
@SuppressWarnings("serial")
public class XuguManagerFrame extends JFrame {

	/**
	 * Root of the window's content. getJContentPane builds it once as a one-column GridBag grid of
	 * three rows, and initialize then installs it as the frame's content pane.
	 */
	private JPanel jContentPane = null;

	/**
	 * Style helper applied once to the menu bar in getJJMenuBar, before the bar's layout and menus
	 * are set.
	 */
	private JMenuBarStyle jMenuBarBackcolor = new JMenuBarStyle();

	/**
	 * Style helper applied to the content pane after all of its children have been added.
	 */
	private JPanelStyle_1 jPanelBackcolor_1 = new JPanelStyle_1();

	/**
	 * Table model handed to Application as the execute-info model. getJContentPane creates the
	 * only instance it makes, with three header columns and no rows. Because this is a non-static
	 * inner class, every instance keeps a reference to the frame that created it.
	 */
	public class ExecuteInfoTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;

		/**
		 * data holds the rows, each row a Vector of cell values in column order, and column holds
		 * the header values. Both are passed unchanged to UneditableTableModel.
		 */
		public ExecuteInfoTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);

		}
	}

	/** 角色操作面板 */
	private RealRoleInforPanel realRoleInforPanel;

	/** 用户操作面板 */
	private RealUserPanel realUserPanel;

	/**
	 * Each panel field from here on is filled by its getter on first use and added as a card by
	 * getJPanel3, so all of them exist once the frame is constructed.
	 */
	private RealUserInforPanel realUserInforPanel;

	/** 同义词操作面板 */
	private VirtualSynonymPanel virtualSynonymPanel;
	/**
	 * The real synonym panel and its information panel are added as cards directly after the
	 * virtual synonym panel.
	 */
	private RealSynonymPanel realSynonymPanel;
	private RealSynonymInforPanel realSynonymInforPanel;

	/** 簇操作面板 */
	private VirtualClusterPanel virtualClusterPanel;
	/**
	 * Cluster panels come in three variants, virtual, real and information, like most object types
	 * in the card panel.
	 */
	private RealClusterPanel realClusterPanel;
	private RealClusterInforPanel realClusterInforPanel;

	/** 簇表操作面板 */
	private VirtualCluster_TablePanel virtualCluster_TablePanel;
	/**
	 * Panels for tables inside a cluster, again as virtual, real and information cards.
	 */
	private RealCluster_TablePanel realCluster_TablePanel;
	private RealCluster_TableInforPanel realCluster_TableInforPanel;

	/** 备份计划操作面板 */
	private VirtualBackupPlanPanel virtualBackupPlanPanel;
	/**
	 * Backup plan cards come after the cluster table cards in the card order.
	 */
	private RealBackupPlanPanel realBackupPlanPanel;
	private RealBackupPlanInforPanel realBackupPlanInforPanel;

	/** 类型头虚拟面板 */
	private VirtualUDTPanel virtualUDTPanel;
	/**
	 * Type head and type body panels each have a virtual card, and the real ones also have
	 * information cards.
	 */
	private VirtualUDTHeadPanel virtualUDTHeadPanel;

	/**
	 * Virtual type body card, added right after the virtual type head card.
	 */
	private VirtualUDTBodyPanel virtualUDTBodyPanel;

	/** 类型头真实面板 */
	private RealUDTHeadPanel realUDTHeadPanel;

	/**
	 * Information card paired with the real type head panel.
	 */
	private RealUDTHeadInforPanel realUDTHeadInforPanel;

	/** 类型体真实面板 */
	private RealUDTBodyPanel realUDTBodyPanel;

	/**
	 * Information card paired with the real type body panel.
	 */
	private RealUDTBodyInforPanel realUDTBodyInforPanel;

	/** 视图虚拟面板 */
	private VirtualView_TriggerPanel virtualView_TriggerPanel;

	/** 视图真实面板 */
	private RealView_TriggerPanel realView_TriggerPanel;

	/**
	 * Information card for a view trigger, kept apart from the table trigger information card.
	 */
	private RealView_TriggerInforPanel realView_TriggerInforPanel;

	/** 加密对象面板 */
	private EncryptObjectPanel encryptObjectPanel;

	/** 其余对象面板（由各自的getter创建） */
	private RealTable_UniqueInforPanel realTable_UniqueInforPanel;
	/**
	 * Table trigger and table index panels. Each real panel and its information panel sit next to
	 * each other in the card order.
	 */
	private RealTable_TriggerPanel realTable_TriggerPanel;
	private RealTable_TriggerInforPanel realTable_TriggerInforPanel;
	private RealTable_IndexPanel realTable_IndexPanel;
	private RealTable_IndexInforPanel realTable_IndexInforPanel;
	/**
	 * Sequence cards, added after the real table index cards.
	 */
	private RealSequencePanel realSequencePanel;
	private RealSequenceInforPanel realSequenceInforPanel;
	/**
	 * Package head and body each have a virtual card and a real card, plus an information card for
	 * the real one.
	 */
	private VirtualPackageHeadPanel virtualPackageHeadPanel;
	private VirtualPackageBodyPanel virtualPackageBodyPanel;
	private RealPackageHeadPanel realPackageHeadPanel;
	private RealPackageHeadInforPanel realPackageHeadInforPanel;
	private RealPackageBodyPanel realPackageBodyPanel;
	private RealPackageBodyInforPanel realPackageBodyInforPanel;
	/**
	 * Procedure cards, including a pair for procedure parameters.
	 */
	private RealProcedurePanel realProcedurePanel;
	private RealProcedureInforPanel realProcedureInforPanel;
	private RealProcedure_ParameterPanel realProcedure_ParameterPanel;
	private RealProcedure_ParameterInforPanel realProcedure_ParameterInforPanel;
	/**
	 * Function cards, including one pair for parameters and one pair for the return value.
	 */
	private RealFunctionPanel realFunctionPanel;
	private RealFunctionInforPanel realFunctionInforPanel;
	private RealFunction_ParameterPanel realFunction_ParameterPanel;
	private RealFunction_ParameterInforPanel realFunction_ParameterInforPanel;
	private RealFunction_ReturnPanel realFunction_ReturnPanel;
	private RealFunction_ReturnInforPanel realFunction_ReturnInforPanel;
	/**
	 * Trigger and index cards that are not tied to a table.
	 */
	private RealTriggerPanel realTriggerPanel;
	private RealTriggerInforPanel realTriggerInforPanel;
	private RealIndexPanel realIndexPanel;
	private RealIndexInforPanel realIndexInforPanel;
	/**
	 * Job, link and sync cards, each as a real panel and an information panel.
	 */
	private RealJobPanel realJobPanel;
	private RealJobInforPanel realJobInforPanel;
	private RealDBLinkPanel realDBLinkPanel;
	private RealDBLinkInforPanel realDBLinkInforPanel;
	/**
	 * Sync and table space cards, again in real and information pairs.
	 */
	private RealSyncPanel realSyncPanel;
	private RealSyncInforPanel realSyncInforPanel;
	private RealTableSpacePanel realTableSpacePanel;
	private RealTableSpaceInforPanel realTableSpaceInforPanel;
	/**
	 * Real role panel. Its information panel is declared near the top of the field list.
	 */
	private RealRolePanel realRolePanel;

	/**
	 * Does all window construction synchronously. The startup window's label is updated as each
	 * part loads, so StartupWindow.getLabel() must already return a usable label before this
	 * constructor runs.
	 */
	public XuguManagerFrame() {
		initialize();
	}

	/**
	 * The order matters here. The menu bar is built before the content pane. Building the content
	 * pane creates the work space, which registers the main tabbed pane that the closing and move
	 * listeners below read. Every Application.getAction key used while building must already be
	 * registered in Application.
	 */
	private void initialize() {

		// Screen insets are the screen edges the system reserves, such as a task bar. The frame
		// size is the full screen minus those insets: a 1920x1080 screen with a 40-pixel task bar
		// at the bottom gives a 1920x1040 frame. No location is set here.
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(
				getGraphicsConfiguration());
		// 最大化后，不遮挡任务栏
		this.setSize(Application.screenWidth - screenInsets.left
				- screenInsets.right, Application.screenHeight
				- screenInsets.top - screenInsets.bottom);

		// Progress text for the startup window. Each stage below updates it before its slow part
		// runs.
		StartupWindow.getLabel().setText("正在加载  菜单...");
		// Building the menu bar also registers the object menu entries with Application and
		// applies the custom item and separator UIs to every menu.
		this.setJMenuBar(getJJMenuBar());
		this.setTitle("虚谷数据库管理软件 - XuguManager");
		// The icon path is resolved from the icon key through Application.readIconValue and
		// getResourcePath. Toolkit.getImage loads the image lazily.
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application
						.readIconValue("xgmanager"))));

		StartupWindow.getLabel().setText("正在加载  面板...");
		// This single call builds the whole content tree: the tool bar, the split pane, the object
		// tree, the work space with its default tab, every object card panel and the status bar.
		this.setContentPane(getJContentPane());
		// The size computed above stays fixed, because the user cannot resize the frame.
		this.setResizable(false);
		StartupWindow.getLabel().setText("完成");
		// The frame never closes by itself. The closing listener below is the only way out,
		// through System.exit(0), and it can refuse to exit.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		// 监听窗口关闭事件
		addWindowListener(new WindowAdapter() {

			// Walks the editor entries a fixed number of times, using an index that advances only
			// past entries that are kept. An entry whose editing text contains '-' is removed, so
			// the next entry slides into the same index. Example with three entries where only the
			// first lacks '-': pass 0 keeps index 0 and moves to 1, pass 1 removes index 1, and
			// pass 2 removes the entry that moved into index 1.
			@Override
			public void windowClosing(WindowEvent e) {

				// 使得主窗口不关闭的标志
				boolean cancle_closing;
				// Set when the user cancels or a save does not finish. It stops both the loop and
				// the exit.
				cancle_closing = false;

				// Captured once before the loop, because removals shrink the list while the loop
				// runs.
				int count = Application.edit_tab_panel.size();
				int index = 0;
				for (int i = 0; i < count; i++) {
					// Application.edit_tab_panel.get(index) is assumed to describe the work space
					// tab at the same index, since both are removed together below.
					String editing = Application.edit_tab_panel.get(index)
							.getEditing();
					// Only entries whose editing text contains '-' are handled. All other entries
					// are left open and skipped.
					if (editing.indexOf("-") != -1) {
						// 选中某个选项卡
						Application.getMainTabbedPane().setSelectedIndex(index);
						// 当前光标所在页面为文本编辑面板
						if (Application.getMainTabbedPane().getComponentAt(
								index) instanceof Edit_Content_Panel) {
							// Prompting and connection release apply only to text editor tabs. Any
							// other component in a matching entry is removed without a prompt.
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
								// YES saves first. The save may open a file chooser and can still
								// leave the document changed.
								if (confirm == JOptionPane.YES_OPTION) {
									// 保存
									save(index);
									// 保存未完成（取消选择、拒绝覆盖或写入失败）时不关闭窗口
									if (edit_content_panel.haveDocumentChange()) {
										cancle_closing = true;
										// The break leaves this tab and every later tab open and
										// skips the removal below. Tabs removed in earlier passes
										// stay closed.
										break;
									}
								} else if (confirm == JOptionPane.NO_OPTION) {

								} else {

									// Reached for the cancel button and also when the dialog is
									// simply closed. In that case showConfirmDialog returns
									// CLOSED_OPTION, which matches neither branch above.
									cancle_closing = true;
									break;

								}
							}

							// Runs for every editor tab that gets this far, whether it was changed
							// or not, including after a NO answer.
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
								// A failure to close the connection is only logged. The tab is
								// still removed and shutdown continues.
								Logger.getRootLogger().error(getClass().getName(),
										e1);
							}
						}
						// 删除这个编辑面板
						Application.edit_tab_panel.remove(index);
						Application.getMainTabbedPane().remove(index);
						// Lowers the open-editor count for each removed tab, so that tab-index
						// arithmetic based on count_editWindow stays in step with the tabbed pane.
						Application.count_editWindow--;
					} else {
						// A kept entry moves the index on. Removed entries do not advance it,
						// because the list has shifted left.
						index++;
					}

				}

				// Exits the JVM only when no tab cancelled the close. Otherwise the window stays
				// open with the tabs that were not yet processed.
				if (!cancle_closing) {
					System.exit(0);
				}
			}

			// Moves keyboard focus into the text pane of the selected tab when that tab is a text
			// editor. Other tab types are left alone.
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

			// Keeps the dynamic match window beside the caret while the frame moves. Any exception
			// is swallowed and the window simply stays where it was, for example when no tab is
			// selected or the caret cannot be mapped to a rectangle.
			@Override
			public void componentMoved(ComponentEvent e) {
				try {
					// 取得当前光标所在页面索引
					int selectedIndex = Application.getMainTabbedPane()
							.getSelectedIndex();
					// 取得被选中页面
					Component component = Application.getMainTabbedPane()
							.getComponentAt(selectedIndex);
					// Stays null for tabs that are not editors, and then the handler does nothing.
					Edit_Content_Panel edit_Content_Panel = null;
					if (component instanceof Edit_Content_Panel)
						edit_Content_Panel = (Edit_Content_Panel) component;

					if (edit_Content_Panel != null
							&& edit_Content_Panel instanceof Edit_Content_Panel) {
						// Repositions only when dynamic matching is turned on in the client
						// properties.
						if (Application.getClientProp().isDynamicMatch()) {

							// A caret at offset 0 is skipped, so the window is not moved in that
							// case.
							if (edit_Content_Panel.jTextPane.getCaretPosition() != 0) {
								// The new position is the caret rectangle offset by the pane's
								// screen origin, plus 20 pixels down. With the pane at screen
								// (300, 200) and the caret rectangle at (40, 60), the window moves
								// to (340, 280).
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
		// Three rows in one column: the tool bar in row 0, the split pane in row 1 and the status
		// bar in row 2. Only the split pane has weights, so it takes all extra width and height
		// when the layout has room.
		if (jContentPane == null) {

			GridBagConstraints spareConstraints = new GridBagConstraints();
			spareConstraints.gridy = 2;// 第三行(从上数)
			spareConstraints.gridx = 0;// 第0列(从左到右)
			spareConstraints.anchor = GridBagConstraints.EAST;
			spareConstraints.insets = new Insets(0, 0, 5, 10);

			// The status-bar pieces all share grid cell (0, 2). They are told apart only by their
			// anchor and left inset: the picture at 10 pixels, the caption at 30 and the state
			// text at 95.
			GridBagConstraints showStateConstraints = new GridBagConstraints();
			showStateConstraints.gridy = 2;// 第三行(从上数)
			showStateConstraints.gridx = 0;// 第0列(从左到右)
			showStateConstraints.anchor = GridBagConstraints.WEST;
			// A left inset of 95 places the state text after the caption, which starts at 30.
			showStateConstraints.insets = new Insets(0, 95, 5, 0);

			GridBagConstraints statePicConstraints = new GridBagConstraints();
			statePicConstraints.gridy = 2;// 第三行(从上数)
			statePicConstraints.gridx = 0;// 第0列(从左到右)
			statePicConstraints.anchor = GridBagConstraints.WEST;
			// The state picture sits at the far left of the status row, 10 pixels in and 5 pixels
			// above the bottom.
			statePicConstraints.insets = new Insets(0, 10, 5, 0);

			// The caption fills its cell horizontally from 30 pixels in, with a 10-pixel right
			// margin, in the same cell as the other status pieces.
			GridBagConstraints stateLabelConstraints = new GridBagConstraints();
			stateLabelConstraints.gridx = 0;
			stateLabelConstraints.anchor = GridBagConstraints.WEST;
			stateLabelConstraints.insets = new Insets(0, 30, 5, 10);
			stateLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
			stateLabelConstraints.gridy = 2;
			// Created here rather than through a getter. The status-bar toggle in
			// getJCheckBoxMenuItem_StateBar relies on this field being set.
			lblState = new JLabel();
			lblState.setText("当前节点：");
			lblState.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblState.setForeground(Color.white);

			// The split pane fills its cell with weight 1 in both directions, so it absorbs resize
			// space. Its margins are 10 pixels left and right and 5 pixels below.
			GridBagConstraints splitPaneConstraints = new GridBagConstraints();
			splitPaneConstraints.fill = GridBagConstraints.BOTH;// 自动填充空间
			splitPaneConstraints.gridy = 1;// 第二行(从上数)
			splitPaneConstraints.weightx = 1.0;// 每列具有同样的权重
			splitPaneConstraints.weighty = 1.0;
			splitPaneConstraints.gridx = 0;// 第0列(从左到右)
			splitPaneConstraints.insets = new Insets(0, 10, 5, 10);// 上左下右空白

			// The tool bar stretches horizontally but has no weight, so it keeps its preferred
			// height. A 10-pixel gap separates it from the split pane.
			GridBagConstraints toolBarConstraints = new GridBagConstraints();
			toolBarConstraints.gridy = 0;// 第一行(从上数)
			toolBarConstraints.gridx = 0;// 第0列(从左到右)
			toolBarConstraints.anchor = GridBagConstraints.WEST;
			toolBarConstraints.fill = GridBagConstraints.HORIZONTAL;
			toolBarConstraints.insets = new Insets(0, 0, 10, 0);

			// Children are added in layout order. Building the split pane here also builds the
			// object tree, the work space and every card panel.
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());// 整体内容区域布局为网格包布局
			StartupWindow.getLabel().setText("正在加载  工具栏...");
			// getJJToolBarBar builds each tool bar button on this first call and binds it to its
			// Application action.
			jContentPane.add(getJJToolBarBar(), toolBarConstraints);
			jContentPane.add(getJSplitPane(), splitPaneConstraints);
			jContentPane.add(lblState, stateLabelConstraints);
			jContentPane.add(getLblShowState(), showStateConstraints);
			StartupWindow.getLabel().setText("正在加载  状态栏...");
			jContentPane.add(getLblStatePic(), statePicConstraints);

			StartupWindow.getLabel().setText("正在加载  工具...");
			// Applied after the children are added, so the style works on the finished panel.
			jPanelBackcolor_1.setStyle(jContentPane);

			// Empty execute-info table with three columns: description, SQL statement and time. It
			// is created inside the null guard, so Application receives one model per frame.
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
		// Menus occupy grid columns 0 to 8 of row 0, and the logo label takes column 9. Only the
		// logo has horizontal weight, so all spare width goes to its cell. The EAST anchor pins
		// the logo to the right edge while the menus pack to the left.
		if (jJMenuBar == null) {
			
			GridBagConstraints topLogoConstraints = new GridBagConstraints();
			topLogoConstraints.gridy = 0;//从上排起
			topLogoConstraints.gridx = 9;//第几列
			topLogoConstraints.weightx = 1.0;//每列权重
			topLogoConstraints.insets = new Insets(11, 0, 0, 10);//单元格外部填充区（上左下右）  
			topLogoConstraints.anchor = GridBagConstraints.EAST;
			
			// The gridx values, not the add order, fix the left-to-right order: file 0, navigation
			// 1, edit 2, object 3, view 4, execute 5, tool 6, configure 7 and help 8.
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
			// Only the first menu gets a 4-pixel left margin. The other menus sit directly next to
			// each other.
			fileMenuConstraints.insets = new Insets(0, 4, 0, 0);//单元格外部填充区（上左下右）  
			

			jJMenuBar = new JMenuBar();
			jJMenuBar.setBorder(null); // 设置边框线为空
			jMenuBarBackcolor.setStyle(jJMenuBar);

			
			// A height of 30 matches the state where the tool bar is visible, and the tool bar
			// toggle switches it between 30 and 50. The width is only a preferred value, because
			// the frame sets the real width.
			jJMenuBar.setPreferredSize(new Dimension(195, 30));
			// GridBagLayout replaces the menu bar's default layout so that the logo cell can take
			// the spare width.
			jJMenuBar.setLayout(new GridBagLayout());
			// Each menu getter builds its items on this first call. The UI pass below sees only
			// what exists at this point.
			jJMenuBar.add(getFileMenu(),fileMenuConstraints);//文件
			jJMenuBar.add(getNavigationMenu(),navigationMenuConstraints);//导航
			jJMenuBar.add(getEditMenu(),editMenuConstraints);//编辑
			jJMenuBar.add(getObjectMenu(),objectMenuConstraints);//对象
			jJMenuBar.add(getViewMenu(),viewMenuConstraints);//视图
			jJMenuBar.add(getExecuteMenu(),executeMenuConstraints);//执行
			jJMenuBar.add(getToolMenu(),toolMenuConstraints);//工具
			jJMenuBar.add(getConfigureMenu(),configureMenuConstraints);//配置
			jJMenuBar.add(getHelpMenu(),helpMenuConstraints);//帮助
			
			
			// Kept in a field so that the tool bar toggle can reset its icon later.
			jLabel_top = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("log_top")))));
			jJMenuBar.add(jLabel_top,topLogoConstraints);

			//为了实现菜单滑过动画、分隔线带颜色渐变功能
			for (int i = 0; i < jJMenuBar.getMenuCount(); i++) {//主菜单循环（i）
				// JMenuBar.getMenu returns null for a component that is not a JMenu. The logo
				// label at the end therefore fails this check and is skipped.
				if (jJMenuBar.getMenu(i) instanceof JMenuItem) {
					for (int j = 0; j < jJMenuBar.getMenu(i)
							.getMenuComponentCount(); j++) {//主菜单项循环（j）
						// Matching exact class names means subclasses of these item types keep
						// their own UI. Only plain JMenuItem, JCheckBoxMenuItem and
						// JRadioButtonMenuItem instances get MyMenuItemUI.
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
							// Every menu separator gets the gradient UI here, including the
							// separator fields that setSeparatorVisible toggles later.
							sep.setUI(new GradientSeparator());
						}
					}
				}
			}
		}
		return jJMenuBar;
	}


	/**
	 * Built once by getObjectMenu. It holds the object operations and the optional module entries.
	 */
	private JMenu objectMenu = null;

	/**
	 * One style instance shared by every menu item styled in this frame.
	 */
	private JMenuItemStyle itemStyle = new JMenuItemStyle();

	/**
	 * These six separators are fields, unlike the other menus' separators, so setSeparatorVisible
	 * can show or hide them after the menu is built. They split the object menu after the create
	 * group, the table edit group, the enable group, the truncate entry, the dependency entry and
	 * the decrypt entry.
	 */
	private JSeparator separator_new = new JSeparator();

	private JSeparator separator_edit = new JSeparator();

	private JSeparator separator_enable = new JSeparator();

	private JSeparator separator_truncate = new JSeparator();

	private JSeparator separator_depend = new JSeparator();

	private JSeparator separator_decrypt = new JSeparator();
	/**
	 * This method initializes objectMenu	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getObjectMenu() {
		// The entries appear in this order: the create items; table structure and data; enable and
		// disable; modify, rename, rebuild, delete and truncate; compile and dependencies; the
		// optional encryption and backup entries; the encryption-key and table encryption entries;
		// and finally remark, filter, refresh and properties.
		if (objectMenu == null) {
			objectMenu = new JMenu();
			objectMenu.setText("对象(O)"); //设置菜单标题
			objectMenu.setForeground(Color.white);
			// Alt+O opens this menu through its mnemonic.
			objectMenu.setMnemonic(KeyEvent.VK_O);
			objectMenu.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			
			
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建实例组"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
					java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("menu_new_vinstance")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);

			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建实例"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("menu_new_rinstance")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);

			jMenuItem = new JMenuItem(Application.getAction("新建数据库"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("menu_new_rdatabase")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);

			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建模式"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("menu_new_rschema")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);

			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建表"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("menu_new_rtable")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);

			jMenuItem = new JMenuItem(Application.getAction("新建列"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("menu_new_rtable_column")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);

			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建主键"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rtable_primarykey")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建外键"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rtable_foreignkey")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建值检查约束"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rcheck")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建唯一值约束"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_runique")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建视图"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rview")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建序列值"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rsequence")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建包头"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rpackage")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建包体"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			// The package head and package body entries load the same icon key, new_rpackage.
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rpackage")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建存储过程"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rprocedure")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建存储函数"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rfunction")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建触发器"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rtrigger")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建索引"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rindex")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建同义词"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("menu_new_rsynonym")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建簇集"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("menu_new_rcluster")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建数据类型头"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rudt")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建数据类型体"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			// The type head and type body entries share the icon key new_rudt.
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rudt")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建表空间"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rtablespace")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建角色"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rrole")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建用户"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_ruser")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建定时作业"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rjob")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建数据库间连接"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rdblink")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建数据同步"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rsync")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建备份计划"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rbackup_plan")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			// First separator field, shown or hidden by the first flag of setSeparatorVisible.
			objectMenu.add(separator_new);

			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("查看/修改表结构"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("table_update")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("查看/编辑表数据"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("edit_data")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);

			// Second separator field, controlled by the second flag of setSeparatorVisible.
			objectMenu.add(separator_edit);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("启用"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			// Enable and enable-all share one icon key, and disable and disable-all share another.
			jMenuItem
					.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("rjob_enable")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("禁用"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem
					.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("rjob_unable")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("全部启用"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem
					.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("rjob_enable")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("全部禁用"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem
			    .setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("rjob_unable")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);

			// Third separator field, placed after the four enable and disable entries.
			objectMenu.add(separator_enable);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("修改实例"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("rinstance_update")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("修改对象"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("object_modify")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("查看/修改视图结构"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("rview_see")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("查看视图数据"));
			// This entry, like several below it, gets no icon.
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("重命名"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			// F2 with no modifiers triggers rename through the menu bar while this window has
			// focus.
			jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("重建索引"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("删除"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("menu_delete")))));
			// The bare Delete key is bound as an accelerator. Swing processes the focused
			// component's own key bindings before menu accelerators, so a text component that
			// handles Delete keeps that key.
			jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("清空数据"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("toolbar_truncate_unselect")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			// Fourth separator field, placed after the truncate entry.
			objectMenu.add(separator_truncate);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("编译"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("查看依赖关系"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			// Fifth separator field, placed after the dependency entry.
			objectMenu.add(separator_depend);
			//新建一个item
			if(Application.getClientProp().isSecurityModule()){//是否支持安全管理模块
			jMenuItem = new JMenuItem(Application.getAction("对象加密"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("encryptObject")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			}
			// The same one-time check applies to the backup module. Its entry reuses the backup
			// plan icon.
			if(Application.getClientProp().isBackupModule()){//是否支持备份模块
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("对象备份/恢复"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rbackup_plan")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			}
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("设置加密键"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("取消加密键"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("加密表"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("解密表"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			// Sixth separator field, placed after the decrypt entry.
			objectMenu.add(separator_decrypt);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("备注"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);

			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("筛选器"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("刷新"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("toolbar_refresh_unselect")))));
			// F5 refreshes. The file menu also adds an entry for the same 刷新 action key, but
			// without an accelerator.
			jMenuItem.setAccelerator(KeyStroke
					.getKeyStroke(KeyEvent.VK_F5, 0));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);

			//属性菜单放到对象菜单尾
			// get查看属性
			jMenuItem = new JMenuItem(Application.getAction("属性"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("base_infor")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
		}
		return objectMenu;
	}

	/**
	 * Scratch reference shared by the menu getters. After construction it points at the last item
	 * built that way, the 正在执行... entry of the execute menu, because the view, tool, configure and
	 * help menus do not assign it.
	 */
	private JMenuItem jMenuItem;
	
	private JMenu configureMenu = null;

	private JMenu helpMenu = null;

	/**
	 * Registered with Application as the main split pane when it is built.
	 */
	private JSplitPane jSplitPane = null;

	/**
	 * Holds the object tree. The tree itself is not kept in a field.
	 */
	private JScrollPane jScrollPane = null;

	private JTreeStyle jTreeBackcolor = new JTreeStyle();

	private SplitPaneDividerColor splitPaneDividerColor = new SplitPaneDividerColor();

	private JTabbedPaneStyle_1 jTabbedPaneStyle = new JTabbedPaneStyle_1();
	
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	/**
	 * Initial divider position in pixels from the left edge, so the object tree starts 300 pixels
	 * wide.
	 */
	private int vertical_split_location = 300;
	/**
	 * Configure menu entries. Each is built once by its getter and bound to an Application action.
	 */
	private JMenuItem jMenuItem_ExecuteHistory = null;

	private JMenuItem jMenuItem_ShowRecord = null;

	private JMenuItem jMenuItem_RedoUndoLimit = null;

	private JCheckBoxMenuItem jMenuItem_ShowLineNumber = null;

	private JCheckBoxMenuItem jMenuItem_KeyWordParse = null;

	private JCheckBoxMenuItem jMenuItem_StatisticsExecTime = null;

	private JCheckBoxMenuItem jMenuItem_ToolDebug = null;

	private JMenuItem jMenuItem_Preferences = null;
	
	// 菜单条导航菜单
	private JMenu navigationMenu = null;
	// 菜单条编辑菜单
	private JMenu editMenu = null;
	// 菜单条视图菜单
	private JMenu viewMenu = null;
	// 菜单条执行菜单
	private JMenu executeMenu = null;
	// 菜单条工具菜单
	private JMenu toolMenu = null;
	
	/**
	 * This method initializes navigationMenu	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getNavigationMenu() {
		// Unlike the object menu, no font, icon or style is set on these three items here, so they
		// show whatever their actions supply.
		if (navigationMenu == null) {
			navigationMenu = new JMenu();
			navigationMenu.setText("导航(N)");
			navigationMenu.setMnemonic(KeyEvent.VK_N);
			navigationMenu.setForeground(Color.white);
			navigationMenu.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			// Only the connect, disconnect and shut-down items are passed to
			// Application.setAllMenuItems. The edit items below are created without that registration.
			jMenuItem = new JMenuItem(Application.getAction("建立连接"));
			Application.setAllMenuItems(jMenuItem);
			navigationMenu.add(jMenuItem);
			
			jMenuItem = new JMenuItem(Application.getAction("断开连接"));
			Application.setAllMenuItems(jMenuItem);
			navigationMenu.add(jMenuItem);
			
			jMenuItem = new JMenuItem(Application.getAction("关闭数据库"));
			Application.setAllMenuItems(jMenuItem);
			navigationMenu.add(jMenuItem);
			
		}

		return navigationMenu;
	}
	
	/**
	 * This method initializes editMenu	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getEditMenu() {
		// Edit items are plain and are not registered with Application. Their enabled state
		// follows the actions that the work space change listener turns on and off for the
		// selected tab.
		if (editMenu == null) {
			editMenu = new JMenu();
			editMenu.setText("编辑(E)");
			editMenu.setMnemonic(KeyEvent.VK_E);
			editMenu.setForeground(Color.white);
			editMenu.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			jMenuItem = new JMenuItem(Application.getAction("撤销"));
			editMenu.add(jMenuItem);

			jMenuItem = new JMenuItem(Application.getAction("重做"));
			editMenu.add(jMenuItem);

			// Plain separators here still receive the gradient UI, because getJJMenuBar applies it
			// after all menus are built.
			editMenu.add(new JSeparator());

			jMenuItem = new JMenuItem(Application.getAction("剪切"));
			editMenu.add(jMenuItem);

			jMenuItem = new JMenuItem(Application.getAction("复制"));
			editMenu.add(jMenuItem);
					
			jMenuItem = new JMenuItem(Application.getAction("粘贴"));
			editMenu.add(jMenuItem);
			
			jMenuItem = new JMenuItem(Application.getAction("移除"));
			editMenu.add(jMenuItem);
			
			// Separators group undo and redo, then cut, copy, paste and remove, then select all,
			// then find and go-to.
			editMenu.add(new JSeparator());
			
			jMenuItem = new JMenuItem(Application.getAction("全选"));
			editMenu.add(jMenuItem);
		
			editMenu.add(new JSeparator());
		
			jMenuItem = new JMenuItem(Application.getAction("查找/替换..."));
			editMenu.add(jMenuItem);
					
			jMenuItem = new JMenuItem(Application.getAction("定位到..."));
			editMenu.add(jMenuItem);
		}

		return editMenu;
	}
	
	/**
	 * This method initializes viewMenu	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getViewMenu() {
		// Five check items that show or hide parts of the window. Each starts checked, matching
		// the initially visible layout.
		if (viewMenu == null) {
			viewMenu = new JMenu();
			viewMenu.setText("视图(V)");
			viewMenu.setMnemonic(KeyEvent.VK_V);
			viewMenu.setForeground(Color.white);
			viewMenu.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			viewMenu.add(getJCheckBoxMenuItem_ToolBar());
			
			viewMenu.add(getJCheckBoxMenuItem_ObjectSpace());
			viewMenu.add(getJCheckBoxMenuItem_WorkSpace());
			
			viewMenu.add(getJCheckBoxMenuItem_StateBar());
			viewMenu.add(getJCheckBoxMenuItem_BasicInfor());
		}

		return viewMenu;
	}
	
	/**
	 * This method initializes executeMenu	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getExecuteMenu() {
		// F8 runs and F9 shows the query plan. The work space change listener disables both while
		// the selected editor is running.
		if (executeMenu == null) {
			executeMenu = new JMenu();
			executeMenu.setText("执行(R)");
			executeMenu.setMnemonic(KeyEvent.VK_R);
			executeMenu.setForeground(Color.white);
			executeMenu.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			jMenuItem = new JMenuItem(Application.getAction("执行"));
			jMenuItem.setFont(new Font("Dialog", Font.PLAIN, 12));
			jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("run")))));	
			itemStyle.setStyle(jMenuItem);
			executeMenu.add(jMenuItem);

			jMenuItem = new JMenuItem(Application.getAction("显示查询计划"));
			jMenuItem.setFont(new Font("Dialog", Font.PLAIN, 12));
			jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("plan")))));	
			itemStyle.setStyle(jMenuItem);
			executeMenu.add(jMenuItem);
			
			// The change listener enables this entry only while the selected editor reports that
			// it is running.
			jMenuItem = new JMenuItem(Application.getAction("正在执行..."));
			jMenuItem.setFont(new Font("Dialog", Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("execute_now")))));   //执行中的线程信息
			itemStyle.setStyle(jMenuItem);
			executeMenu.add(jMenuItem);
		}

		return executeMenu;
	}
	
	/**
	 * This method initializes toolMenu	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getToolMenu() {
		if (toolMenu == null) {
			toolMenu = new JMenu();
			toolMenu.setText("工具(T)");
			toolMenu.setMnemonic(KeyEvent.VK_T);
			toolMenu.setForeground(Color.white);
			toolMenu.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			// Each of the four entries below is added only if its Application flag is set when
			// this menu is first built. The menu is built once, so changing a flag later does not
			// add or remove entries. 导出, 导入 and the log entry after them are always added.
			if (Application.showExportUserObjects) {
				toolMenu.add(getJMenuItem_ExportUserObjects());
			}
			
			if (Application.showExportTableData) {
				toolMenu.add(getJMenuItem_ExportTableData());
			}
			
			if (Application.showImportTableData) {
				toolMenu.add(getJMenuItem_ImportTableData());
			}
			
			if (Application.showImportSqlTableData) {
				toolMenu.add(getJMenuItem_ImportSqlTableData());
			}
			
			// The export and import entries start disabled through their actions, while the log
			// entry's getter enables its action.
			toolMenu.add(getJMenuItem_Export());
			toolMenu.add(getJMenuItem_Import());
			toolMenu.add(getJMenuItem_Log());
			
		}

		return toolMenu;
	}
	
	/**
	 * This method initializes configureMenu	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getConfigureMenu() {
		// The history, record size and undo limit entries come first, then a separator, then four
		// check entries for editor display and debugging options.
		if (configureMenu == null) {
			configureMenu = new JMenu();
			configureMenu.setText("设置(S)");
			configureMenu.setMnemonic(KeyEvent.VK_S);
			configureMenu.setForeground(Color.white);
			configureMenu.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			configureMenu.add(getJMenuItem_ExecuteHistory());
			configureMenu.add(getJMenuItem_ShowRecord());
			configureMenu.add(getJMenuItem_RedoUndoLimit());
			configureMenu.add(new JSeparator());
			
			configureMenu.add(getJMenuItem_ShowLineNumber());
			configureMenu.add(getJMenuItem_KeyWordParse());
			configureMenu.add(getJMenuItem_StatisticsExecTime());
			configureMenu.add(getJMenuItem_OpenToolDebug());
		}

		return configureMenu;
	}
	
	/**
	 * This method initializes helpMenu	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getHelpMenu() {
		// Holds only the about entry.
		if (helpMenu == null) {
			helpMenu = new JMenu();
			helpMenu.setText("帮助(H)");
			helpMenu.setMnemonic(KeyEvent.VK_H);
			helpMenu.setForeground(Color.white);
			helpMenu.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			helpMenu.add(getJMenuItem_About());
			
		}

		return helpMenu;
	}
	
	/**
	 * This method initializes menuItem_ExecuteHistory	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItem_ExecuteHistory() {
		// Built once. The tool bar history button is bound to the same action key, so both follow
		// that action's enabled state.
		if (jMenuItem_ExecuteHistory == null) {
			jMenuItem_ExecuteHistory = new JMenuItem(Application.getAction("SQL历史记录..."));
			jMenuItem_ExecuteHistory.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_history_unselect")))));
			itemStyle.setStyle(jMenuItem_ExecuteHistory);
		}
		return jMenuItem_ExecuteHistory;
	}
	
	/**
	 * This method initializes menuItem_ShowRecord	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItem_ShowRecord() {
		// The item's text comes from the action, since JMenuItem(Action) takes its properties from
		// the action.
		if (jMenuItem_ShowRecord == null) {
			jMenuItem_ShowRecord = new JMenuItem(Application.getAction("执行SQL返回记录初始大小"));
			itemStyle.setStyle(jMenuItem_ShowRecord);
		}
		return jMenuItem_ShowRecord;
	}

	/**
	 * This method initializes menuItem_RedoUndoLimit	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItem_RedoUndoLimit() {
		if (jMenuItem_RedoUndoLimit == null) {
			jMenuItem_RedoUndoLimit = new JMenuItem(Application.getAction("SQL编辑器回退撤消数据结构大小"));
			itemStyle.setStyle(jMenuItem_RedoUndoLimit);
		}
		return jMenuItem_RedoUndoLimit;
	}

	/**
	 * This method initializes menuItem_ShowLineNumber	
	 * 	
	 * @return javax.swing.JCheckBoxMenuItem	
	 */
	private JCheckBoxMenuItem getJMenuItem_ShowLineNumber() {
		if (jMenuItem_ShowLineNumber == null) {
			// A check item built from an action, styled like the plain items.
			jMenuItem_ShowLineNumber = new JCheckBoxMenuItem(Application.getAction("显示行号"));
			itemStyle.setStyle(jMenuItem_ShowLineNumber);
		}
		return jMenuItem_ShowLineNumber;
	}

	/**
	 * This method initializes menuItem_KeyWordParse	
	 * 	
	 * @return javax.swing.JCheckBoxMenuItem	
	 */
	private JCheckBoxMenuItem getJMenuItem_KeyWordParse() {
		if (jMenuItem_KeyWordParse == null) {
			jMenuItem_KeyWordParse = new JCheckBoxMenuItem(Application.getAction("关键字着色"));
			itemStyle.setStyle(jMenuItem_KeyWordParse);
		}
		return jMenuItem_KeyWordParse;
	}
	
	/**
	 * This method initializes menuItem_StatisticsExecTime	
	 * 	
	 * @return javax.swing.JCheckBoxMenuItem	
	 */
	private JCheckBoxMenuItem getJMenuItem_StatisticsExecTime() {
		if (jMenuItem_StatisticsExecTime == null) {
			jMenuItem_StatisticsExecTime = new JCheckBoxMenuItem(Application.getAction("统计结果集内存加载时间"));
			itemStyle.setStyle(jMenuItem_StatisticsExecTime);
		}
		return jMenuItem_StatisticsExecTime;
	}
	
	/**
	 * This method initializes menuItem_ToolDebug	
	 * 	
	 * @return javax.swing.JCheckBoxMenuItem	
	 */
	private JCheckBoxMenuItem getJMenuItem_OpenToolDebug() {
		if (jMenuItem_ToolDebug == null) {
			jMenuItem_ToolDebug = new JCheckBoxMenuItem(Application.getAction("打印工具调试信息"));
			itemStyle.setStyle(jMenuItem_ToolDebug);
		}
		return jMenuItem_ToolDebug;
	}
	
	/**
	 * This method initializes menuItem_Preferences	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItem_Preferences() {
		if (jMenuItem_Preferences == null) {
			jMenuItem_Preferences = new JMenuItem(Application.getAction("选项 ..."));
			jMenuItem_Preferences.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("xgconfig")))));
			jMenuItem_Preferences.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0));
			itemStyle.setStyle(jMenuItem_Preferences);
		}
		return jMenuItem_Preferences;
	}
	
	/**
	 * This method initializes jSplitPane	
	 * 	
	 * @return javax.swing.JSplitPane	
	 */
	private JSplitPane getJSplitPane() {
		// Registers itself with Application before its children exist, so code reached while the
		// tree or the work space is being built can already see it. The left side is built first,
		// then the right.
		if (jSplitPane == null) {
			jSplitPane = new JSplitPane();
			jSplitPane.setBorder(null);
			Application.setMainSplitPane(jSplitPane);
			jSplitPane.setDividerLocation(vertical_split_location);	
			StartupWindow.getLabel().setText("正在加载  对象...");
			jSplitPane.setLeftComponent(getJPanel());
			StartupWindow.getLabel().setText("正在加载  面板...");
			jSplitPane.setRightComponent(getJPanel1());
			// Paints the divider in RGB (29, 93, 156) through the helper.
			splitPaneDividerColor.setSplitPaneDividerColor(jSplitPane, new Color(29, 93, 156));
		}
		return jSplitPane;
	}
	
	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		// The tree is created locally. Afterwards it is reachable only through this scroll pane's
		// viewport and the listeners attached to it.
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			
			ObjectTree mainObjectTree_ = new ObjectTree();
			mainObjectTree_.setCellRenderer(new ObjectTreeCellRenderer());
			
			jTreeBackcolor.setStyle(mainObjectTree_);
			
			// Single selection, so at most one node is selected at a time.
			mainObjectTree_.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			jScrollPane.setViewportView(mainObjectTree_);
			
			jScrollPaneStyle.setStyle(jScrollPane);
			
			// Selection, will-expand, expansion and mouse handling all live in the listener
			// package. This method only wires them in.
			mainObjectTree_.addTreeSelectionListener(new MainObjectTreeSelectionListener());
            mainObjectTree_.addTreeWillExpandListener(new MainObjectTreeWillExpandListener());
            mainObjectTree_.addTreeExpansionListener(new MainObjectTreeExpansionListener());
            mainObjectTree_.addMouseListener(new MainObjectTreeMouseListener());
            
		}
		
		return jScrollPane;
	}

	/**
	 * This method initializes jTabbedPane	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJTabbedPane() {
		// One tab with an icon and no title, holding the object tree panel.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			jTabbedPane.addTab(null, new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("object_space")))),
					getJPanel_object(), null);
			
			jTabbedPaneStyle.setStyle(jTabbedPane);
			
			// Releasing the right button on the tab area opens a fresh object-space popup menu at
			// the click point. Clicks on the tree itself go to the tree's own mouse listener
			// instead, because Swing delivers mouse events to the deepest component that listens
			// for them.
			jTabbedPane.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseReleased(MouseEvent e) {
					// BUTTON3 is checked on release instead of isPopupTrigger, so the menu appears
					// on right button release on every platform.
					if (e.getButton() == MouseEvent.BUTTON3) {
						getObjectSpacePopupMenu().show(e.getComponent(), e.getX(),
								e.getY());
					}
				}
			});
		}

		return jTabbedPane;
	}

	/**
	 * Style shared by the left and right halves of the split pane.
	 */
	private JPanelStyle_3 jPanelBackcolor_3 = new JPanelStyle_3();

	/**
	 * The left and right halves of the split pane, built by getJPanel and getJPanel1.
	 */
	private JPanel jPanel = null;
	private JPanel jPanel1 = null;

	// 工作空间
	private JTabbedPane getWorkSpace() {
		// Registered with Application as the main tabbed pane before anything else, because the
		// default tab below is added through Application.getMainTabbedPane().
		if (workSpace == null) {
			workSpace = new JTabbedPane();
			workSpace.setFont(new Font("Dialog", Font.PLAIN, 12));
			Application.setMainTabbedPane(workSpace);
			workSpace.setUI(new MainTabbedPaneUI());
			// Tabs stay on one row and scroll when they do not fit.
			workSpace.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
			// Releasing the right button anywhere on the work space tabs opens a new work-space
			// popup menu.
			workSpace.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e) {
					if (e.getButton() == MouseEvent.BUTTON3) {
						getWorkSpacePopupMenu().show(e.getComponent(), e.getX(), e.getY());
					}
				}
			});

			// Runs on every selection change, including the first tab added below. It recomputes
			// the enabled state of the close, save, edit, execute, commit and rollback actions
			// from the newly selected tab.
			workSpace.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					// Holds -1 when no tab is selected.
					int selectedIndex = workSpace.getSelectedIndex();
					// The pan-state component is shown only while a text editor tab is selected,
					// and then the editor's text pane also gets focus.
					if (Application.getPanState() != null) {
						if (Application.getMainTabbedPane().getTabCount() >= 1
								&& Application.getMainTabbedPane().getComponentAt(selectedIndex) instanceof Edit_Content_Panel) {
							((Edit_Content_Panel) Application.getMainTabbedPane().getComponentAt(selectedIndex)).jTextPane
									.requestFocusInWindow();
							Application.getPanState().setVisible(true);
						} else {
							Application.getPanState().setVisible(false);
						}
					}

					// Assumes that edit_tab_panel entry i describes work space tab i. The selected
					// tab's close button gets the selected close icon and every other tab gets the
					// unselected icon.
					for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
						if (i == selectedIndex) {
							Application.edit_tab_panel.get(i).getTab_Button()
									.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
											Application.getResourcePath(Application.readIconValue("select_exit")))));
						} else {
							Application.edit_tab_panel.get(i).getTab_Button()
									.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
											Application.getResourcePath(Application.readIconValue("exit_unselect")))));
						}
					}

					// Published so that other code can find the selected editor without asking the
					// tabbed pane.
					Application.seletedIndex_editWindow = selectedIndex;

					// The close actions by case: with two or more tabs and 基本信息 selected, only 关闭
					// is disabled; with two or more tabs otherwise, all three are enabled; with
					// one tab that is 基本信息, all are disabled; with one other tab, 关闭 and 关闭所有 are
					// enabled but 关闭其他 is not; with no tabs, all are disabled.
					if (Application.getMainTabbedPane().getTabCount() > 1) {
						if (Application.edit_tab_panel
								.get(Application.getMainTabbedPane().getSelectedIndex()).getTab_Label().getText()
								.equals("基本信息")) {
							Application.getAction("关闭").setEnabled(false);
							Application.getAction("关闭其他").setEnabled(true);
							Application.getAction("关闭所有").setEnabled(true);
						} else {
							Application.getAction("关闭").setEnabled(true);
							Application.getAction("关闭其他").setEnabled(true);
							Application.getAction("关闭所有").setEnabled(true);
						}
					} else if (Application.getMainTabbedPane().getTabCount() == 1) {
						// The size check guards the lookup when the single tab has no entry in
						// edit_tab_panel yet.
						if (Application.edit_tab_panel.size() > 0
								&& Application.edit_tab_panel
										.get(Application.getMainTabbedPane().getSelectedIndex()).getTab_Label().getText()
										.equals("基本信息")) {
							Application.getAction("关闭").setEnabled(false);
							Application.getAction("关闭其他").setEnabled(false);
							Application.getAction("关闭所有").setEnabled(false);
						} else {
							Application.getAction("关闭").setEnabled(true);
							Application.getAction("关闭其他").setEnabled(false);
							Application.getAction("关闭所有").setEnabled(true);
						}
					} else {
						Application.getAction("关闭").setEnabled(false);
						Application.getAction("关闭其他").setEnabled(false);
						Application.getAction("关闭所有").setEnabled(false);
					}

					// For an editor tab, each editing action is set from the editor's current
					// state. Other tabs fall to the else branch, which disables all of them.
					if (Application.getMainTabbedPane().getTabCount() >= 1
							&& Application.getMainTabbedPane().getComponentAt(selectedIndex) instanceof Edit_Content_Panel) {
						Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application.getMainTabbedPane()
								.getComponentAt(selectedIndex);
						// Returns before touching any action, so the actions keep the states left
						// by the previous selection.
						if (edit_content_panel.jTextPane == null) {
							return;
						}
						// Save is enabled exactly when the document differs from its saved state.
						if (edit_content_panel.haveDocumentChange()) {
							Application.getAction("保存").setEnabled(true);
						} else {
							Application.getAction("保存").setEnabled(false);
						}
						Application.getAction("另存为...").setEnabled(true);
						Application.getAction("撤销").setEnabled(true);
						Application.getAction("重做").setEnabled(true);
						// The running flag is written first, because the execute checks below read
						// it back from the action.
						if (edit_content_panel.isRunning()) {
							Application.getAction("正在执行...").setEnabled(true);
						} else {
							Application.getAction("正在执行...").setEnabled(false);
						}
						// Non-empty text enables execute and the plan only when no execution is
						// running, and executing the selection also needs a selection. Empty text
						// disables every action that depends on text.
						if (!edit_content_panel.jTextPane.getText().equals("")) {
							if (Application.getAction("正在执行...").isEnabled()) {
								Application.getAction("执行").setEnabled(false);
								Application.getAction("显示查询计划").setEnabled(false);
							} else {
								Application.getAction("执行").setEnabled(true);
								Application.getAction("显示查询计划").setEnabled(true);
							}
							Application.getAction("全选").setEnabled(true);
							Application.getAction("查找/替换...").setEnabled(true);
							Application.getAction("定位到...").setEnabled(true);
							if (edit_content_panel.jTextPane.getSelectedText() != null) {
								Application.getAction("执行选中内容").setEnabled(true);
							} else {
								Application.getAction("执行选中内容").setEnabled(false);
							}
						} else {
							Application.getAction("执行").setEnabled(false);
							Application.getAction("执行选中内容").setEnabled(false);
							Application.getAction("显示查询计划").setEnabled(false);
							Application.getAction("全选").setEnabled(false);
							Application.getAction("查找/替换...").setEnabled(false);
							Application.getAction("定位到...").setEnabled(false);
						}
						// Cut, copy and remove need a selection.
						if (edit_content_panel.jTextPane.getSelectedText() != null) {
							Application.getAction("剪切").setEnabled(true);
							Application.getAction("复制").setEnabled(true);
							Application.getAction("移除").setEnabled(true);
						} else {
							Application.getAction("剪切").setEnabled(false);
							Application.getAction("复制").setEnabled(false);
							Application.getAction("移除").setEnabled(false);
						}

						// Paste follows whether the system clipboard currently offers plain text.
						if (Toolkit.getDefaultToolkit().getSystemClipboard()
								.getContents(edit_content_panel.jTextPane).isDataFlavorSupported(DataFlavor.stringFlavor)) {
							Application.getAction("粘贴").setEnabled(true);
						} else {
							Application.getAction("粘贴").setEnabled(false);
						}

						// When the editor's commit check box is selected, commit and rollback are
						// both disabled. Otherwise each follows the editor's own flag.
						if (edit_content_panel.getContent_CheckBox_Commit().isSelected()) {
							Application.getAction("提交").setEnabled(false);
							Application.getAction("回滚").setEnabled(false);
						} else {
							if (edit_content_panel.getCanCommit()) {
								Application.getAction("提交").setEnabled(true);
							} else {
								Application.getAction("提交").setEnabled(false);
							}

							if (edit_content_panel.getCanRollback()) {
								Application.getAction("回滚").setEnabled(true);
							} else {
								Application.getAction("回滚").setEnabled(false);
							}
						}
					} else {
						Application.getAction("保存").setEnabled(false);
						Application.getAction("另存为...").setEnabled(false);
						Application.getAction("撤销").setEnabled(false);
						Application.getAction("重做").setEnabled(false);
						Application.getAction("执行").setEnabled(false);
						Application.getAction("正在执行...").setEnabled(false);
						Application.getAction("执行选中内容").setEnabled(false);
						Application.getAction("显示查询计划").setEnabled(false);
						Application.getAction("全选").setEnabled(false);
						Application.getAction("查找/替换...").setEnabled(false);
						Application.getAction("定位到...").setEnabled(false);
						Application.getAction("剪切").setEnabled(false);
						Application.getAction("复制").setEnabled(false);
						Application.getAction("移除").setEnabled(false);
						Application.getAction("粘贴").setEnabled(false);
						Application.getAction("提交").setEnabled(false);
						Application.getAction("回滚").setEnabled(false);
					}
				}
			});
			// 添加默认的基本信息标签
			JPanel edit_basicinfor_panel = getJPanel_workspace();
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel("", "基本信息");
			Application.getMainTabbedPane().add(edit_basicinfor_panel);
			// count_editWindow is used as the index of the tab just added, so it must equal the
			// tab count before the add. For an empty work space it is 0, and the new tab lands at
			// index 0.
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			// Incremented after the tab is placed, which keeps the counter equal to the number of
			// tabs.
			Application.count_editWindow++;
		}
		return workSpace;
	}

	/**
	 * Returns a new popup menu on every call. Nothing is cached.
	 */
	public BasePopupMenu getObjectSpacePopupMenu() {
		return new ObjectSpacePopupMenu();
	}

	/**
	 * Also builds a new menu on every right click in the work space.
	 */
	public BasePopupMenu getWorkSpacePopupMenu() {
		return new WorkSpacePopupMenu();
	}

	/**
	 * Left half of the split pane: the object tabbed pane, filling a one-cell grid.
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridy = 0;
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.anchor = GridBagConstraints.NORTHEAST;
			gridBagConstraints9.insets = new Insets(0, 0, 0, 5);
			gridBagConstraints9.weightx = 1.0;
			gridBagConstraints9.weighty = 1.0;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridy = 0;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.weighty = 1.0;
			gridBagConstraints8.gridx = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.add(getJTabbedPane(), gridBagConstraints8);
			jPanelBackcolor_3.setStyle(jPanel);
			// The divider cannot move further left than this 160-pixel minimum width.
			jPanel.setMinimumSize(new Dimension(160, 100));
		}
		return jPanel;
	}

	/**
	 * Right half of the split pane: the work space, filling a one-cell grid. With a single
	 * component, grid position 1,1 has no visible effect.
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridy = 1;
			gridBagConstraints14.gridx = 1;
			gridBagConstraints14.anchor = GridBagConstraints.NORTHEAST;
			gridBagConstraints14.insets = new Insets(0, 0, 0, 5);
			gridBagConstraints14.weightx = 1.0;
			gridBagConstraints14.weighty = 1.0;
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.fill = GridBagConstraints.BOTH;
			gridBagConstraints13.gridy = 1;
			gridBagConstraints13.weightx = 1.0;
			gridBagConstraints13.weighty = 1.0;
			gridBagConstraints13.gridx = 1;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.add(getWorkSpace(), gridBagConstraints13);
			jPanelBackcolor_3.setStyle(jPanel1);
			// A minimum width of 286 stops the divider from squeezing the work space below that
			// size.
			jPanel1.setMinimumSize(new Dimension(286, 24));
		}
		return jPanel1;
	}


	/**
	 * Style applied to the tool bar once all the buttons are added.
	 */
	private JToolBarStyle_1 jToolBarStyle = new JToolBarStyle_1();
	private JToolBar jJToolBarBar = null;
	
	private JLabel lblShowState = null;

	private JLabel jLabel_bottom = null;

	/**
	 * Separator images between tool bar groups. Each is a label showing the vertical icon.
	 */
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	private JLabel jLabel3 = null;
	private JLabel jLabel4 = null;
	private JLabel jLabel5 = null;
	private JLabel jLabel6 = null;
	private JLabel jLabel7 = null;

	/**
	 * Builds the main tool bar, with separator icons between the button groups.
	 */
	private JToolBar getJJToolBarBar() {
		// Lays the tool bar out in one GridBag row. Empty grid columns take no width, so gaps in
		// the column numbers add no space and only the insets separate the items. Of the
		// constraints used, only column 32 has horizontal weight, so the logo cell gets all spare
		// width.
		if (jJToolBarBar == null) {
			jLabel7 = new JLabel();
			jLabel7.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vertical")))));
			jLabel6 = new JLabel();
			jLabel6.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vertical")))));
			jLabel5 = new JLabel();
			jLabel5.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vertical")))));
			jLabel4 = new JLabel();
			jLabel4.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vertical")))));
			jLabel3 = new JLabel();
			jLabel3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vertical")))));
			jLabel2 = new JLabel();
			jLabel2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vertical")))));
			jLabel1 = new JLabel();
			jLabel1.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vertical")))));
			jLabel = new JLabel();
			jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vertical")))));
			jLabel_bottom = new JLabel();
			jLabel_bottom.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("log_bottom")))));

			// Logo cell: weighted and anchored east, 11 pixels from the right edge, so the logo
			// sits at the far right.
			GridBagConstraints colConstraints32 = new GridBagConstraints();
			colConstraints32.gridy = 0;
			colConstraints32.gridx = 32;
			colConstraints32.weightx = 1.0;
			colConstraints32.insets = new Insets(0, 0, 0, 11);
			colConstraints32.anchor = GridBagConstraints.EAST;
			
			GridBagConstraints colConstraints31 = new GridBagConstraints();
			colConstraints31.gridy = 0;
			colConstraints31.gridx = 31;
			colConstraints31.weightx = 1.0;
			colConstraints31.insets = new Insets(0, 7, 0, 0);
			colConstraints31.anchor = GridBagConstraints.WEST;
			
			GridBagConstraints colConstraints30 = new GridBagConstraints();
			colConstraints30.gridy = 0;
			colConstraints30.gridx = 30;
			colConstraints30.insets = new Insets(0, 7, 0, 0);
			colConstraints30.anchor = GridBagConstraints.WEST;
			
			GridBagConstraints colConstraints29 = new GridBagConstraints();
			colConstraints29.gridy = 0;
			colConstraints29.gridx = 29;
			colConstraints29.anchor = GridBagConstraints.WEST;
			colConstraints29.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints28 = new GridBagConstraints();
			colConstraints28.gridy = 0;
			colConstraints28.gridx = 28;
			colConstraints28.anchor = GridBagConstraints.WEST;
			colConstraints28.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints27 = new GridBagConstraints();
			colConstraints27.gridy = 0;
			colConstraints27.gridx = 27;
			colConstraints27.anchor = GridBagConstraints.WEST;
			colConstraints27.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints26 = new GridBagConstraints();
			colConstraints26.gridy = 0;
			colConstraints26.gridx = 26;
			colConstraints26.anchor = GridBagConstraints.WEST;
			colConstraints26.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints25 = new GridBagConstraints();
			colConstraints25.gridy = 0;
			colConstraints25.gridx = 25;
			colConstraints25.anchor = GridBagConstraints.WEST;
			colConstraints25.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints24 = new GridBagConstraints();
			colConstraints24.gridy = 0;
			colConstraints24.gridx = 24;
			colConstraints24.anchor = GridBagConstraints.WEST;
			colConstraints24.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints23 = new GridBagConstraints();
			colConstraints23.gridy = 0;
			colConstraints23.gridx = 23;
			colConstraints23.anchor = GridBagConstraints.WEST;
			colConstraints23.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints22 = new GridBagConstraints();
			colConstraints22.gridy = 0;
			colConstraints22.gridx = 22;
			colConstraints22.anchor = GridBagConstraints.WEST;
			colConstraints22.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints21 = new GridBagConstraints();
			colConstraints21.gridy = 0;
			colConstraints21.gridx = 21;
			colConstraints21.anchor = GridBagConstraints.WEST;
			colConstraints21.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints20 = new GridBagConstraints();
			colConstraints20.gridy = 0;
			colConstraints20.gridx = 20;
			colConstraints20.anchor = GridBagConstraints.WEST;
			colConstraints20.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints19 = new GridBagConstraints();
			colConstraints19.gridy = 0;
			colConstraints19.gridx = 19;
			colConstraints19.anchor = GridBagConstraints.WEST;
			colConstraints19.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints18 = new GridBagConstraints();
			colConstraints18.gridy = 0;
			colConstraints18.gridx = 18;
			colConstraints18.anchor = GridBagConstraints.WEST;
			colConstraints18.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints17 = new GridBagConstraints();
			colConstraints17.gridy = 0;
			colConstraints17.gridx = 17;
			colConstraints17.anchor = GridBagConstraints.WEST;
			colConstraints17.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints16 = new GridBagConstraints();
			colConstraints16.gridy = 0;
			colConstraints16.gridx = 16;
			colConstraints16.anchor = GridBagConstraints.WEST;
			colConstraints16.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints15 = new GridBagConstraints();
			colConstraints15.gridy = 0;
			colConstraints15.gridx = 15;
			colConstraints15.anchor = GridBagConstraints.WEST;
			colConstraints15.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints14 = new GridBagConstraints();
			colConstraints14.gridy = 0;
			colConstraints14.gridx = 14;
			colConstraints14.anchor = GridBagConstraints.WEST;
			colConstraints14.insets = new Insets(0, 9, 0, 0);
			
			GridBagConstraints colConstraints13 = new GridBagConstraints();
			colConstraints13.gridy = 0;
			colConstraints13.gridx = 13;
			colConstraints13.anchor = GridBagConstraints.WEST;
			colConstraints13.insets = new Insets(0, 8, 0, 0);
			
			GridBagConstraints colConstraints12 = new GridBagConstraints();
			colConstraints12.gridy = 0;
			colConstraints12.gridx = 12;
			colConstraints12.anchor = GridBagConstraints.WEST;
			colConstraints12.insets = new Insets(0, 9, 0, 0);
			
			GridBagConstraints colConstraints11 = new GridBagConstraints();
			colConstraints11.gridy = 0;
			colConstraints11.gridx = 11;
			colConstraints11.anchor = GridBagConstraints.WEST;
			colConstraints11.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints10 = new GridBagConstraints();
			colConstraints10.gridy = 0;
			colConstraints10.gridx = 10;
			colConstraints10.anchor = GridBagConstraints.WEST;
			colConstraints10.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints9 = new GridBagConstraints();
			colConstraints9.gridy = 0;
			colConstraints9.gridx = 9;
			colConstraints9.anchor = GridBagConstraints.WEST;
			colConstraints9.insets = new Insets(0, 8, 0, 0);
			
			GridBagConstraints colConstraints8 = new GridBagConstraints();
			colConstraints8.gridy = 0;
			colConstraints8.gridx = 8;
			colConstraints8.anchor = GridBagConstraints.WEST;
			colConstraints8.insets = new Insets(0, 9, 0, 0);
			
			GridBagConstraints colConstraints7 = new GridBagConstraints();
			colConstraints7.gridy = 0;
			colConstraints7.gridx = 7;
			colConstraints7.anchor = GridBagConstraints.WEST;
			colConstraints7.insets = new Insets(0, 7, 0, 0);

			GridBagConstraints colConstraints6 = new GridBagConstraints();
			colConstraints6.gridy = 0;
			colConstraints6.gridx = 6;
			colConstraints6.anchor = GridBagConstraints.WEST;
			colConstraints6.insets = new Insets(0, 8, 0, 0);
			
			GridBagConstraints colConstraints5 = new GridBagConstraints();
			colConstraints5.gridy = 0;
			colConstraints5.gridx = 5;
			colConstraints5.anchor = GridBagConstraints.WEST;
			colConstraints5.insets = new Insets(0, 8, 0, 0);
			
			GridBagConstraints colConstraints4 = new GridBagConstraints();
			colConstraints4.gridy = 0;
			colConstraints4.gridx = 4;
			colConstraints4.anchor = GridBagConstraints.WEST;
			colConstraints4.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints3 = new GridBagConstraints();
			colConstraints3.gridy = 0;
			colConstraints3.gridx = 3;
			colConstraints3.anchor = GridBagConstraints.WEST;
			colConstraints3.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints2 = new GridBagConstraints();
			colConstraints2.gridy = 0;
			colConstraints2.gridx = 2;
			colConstraints2.anchor = GridBagConstraints.WEST;
			colConstraints2.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints1 = new GridBagConstraints();
			colConstraints1.gridy = 0;
			colConstraints1.gridx = 1;
			colConstraints1.anchor = GridBagConstraints.WEST;
			colConstraints1.insets = new Insets(0, 7, 0, 0);

			GridBagConstraints colConstraints0 = new GridBagConstraints();
			colConstraints0.gridy = 0;
			colConstraints0.gridx = 0;
			colConstraints0.anchor = GridBagConstraints.WEST;
			colConstraints0.insets = new Insets(0, 9, 0, 0);

			// The groups from the left are: new query, new engine query, open and save, connect
			// and disconnect, then cut, copy, paste and remove, and finally SQL history and the
			// logo, with separator labels between the groups.
			jJToolBarBar = new JToolBar();
			jJToolBarBar.setLayout(new GridBagLayout());
			jJToolBarBar.add(getBtnToolBar_New(), colConstraints0);
			jJToolBarBar.add(jLabel, colConstraints1);
			jJToolBarBar.add(getBtnToolBar_NewConnect(), colConstraints2);
			jJToolBarBar.add(jLabel1, colConstraints3);
			jJToolBarBar.add(getBtnToolBar_Open(), colConstraints4);
			jJToolBarBar.add(getBtnToolBar_Save(), colConstraints5);
			jJToolBarBar.add(jLabel2, colConstraints6);

			jJToolBarBar.add(getBtnToolBar_Connect(), colConstraints7);
			jJToolBarBar.add(getBtnToolBar_Disconnect(), colConstraints8);
			jJToolBarBar.add(jLabel3, colConstraints9);

			jJToolBarBar.add(jLabel5, colConstraints17);
			jJToolBarBar.add(getBtnToolBar_Cut(), colConstraints18);
			jJToolBarBar.add(getBtnToolBar_Copy(), colConstraints19);
			jJToolBarBar.add(getBtnToolBar_Paste(), colConstraints20);
			jJToolBarBar.add(getBtnToolBar_Delete(), colConstraints21);

			jJToolBarBar.add(jLabel6, colConstraints22);

			jJToolBarBar.add(getBtnToolBar_HistorySQL(), colConstraints30);

			jJToolBarBar.add(jLabel_bottom, colConstraints32);

			// Not floatable, so the tool bar cannot be dragged out of the window, and it is drawn
			// without a border.
			jJToolBarBar.setBorder(null);
			jJToolBarBar.setFloatable(false);
			jToolBarStyle.setStyle(jJToolBarBar);
		}
		return jJToolBarBar;
	}

	/**
	 * Registered with Application as the main state label, so other code can write the current
	 * node's text into it.
	 */
	private JLabel getLblShowState() {
		if (lblShowState == null) {
			lblShowState = new JLabel();
			lblShowState.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblShowState.setForeground(Color.white);
			Application.setMainState(lblShowState);
		}
		return lblShowState;
	}


	private JPanelStyle_2 		jPanelBackcolor_2 = new JPanelStyle_2();
	
	private JButtonStyle_1  	jButtonStyle = new JButtonStyle_1();
	
	/**
	 * Card panel that holds every object panel. It is built during construction and used by
	 * showPanel.
	 */
	private JPanel 				jPanel3 = null;
	
	private JButton 			btnToolBar_Connect = null;
	private JButton 			btnToolBar_Disconnect = null;
	
	private JLabel 				lblStatePic = null;
	
	private JPanel 				jPanel_object = null;
	private JPanel 				jPanel_workspace = null;
	
	/**
	 * Root and instance panels, which are the first three cards added.
	 */
	private VirtualRootPanel						virtualRootPanel;
	private VirtualInstancePanel					virtualInstancePanel;
	private RealInstancePanel						realInstancePanel;
	
	
	// Card-layout panel holding one card per object panel, keyed by the panel's name
	private JPanel getJPanel3() {
		// Each panel is added under the name its own getName returns, and showPanel switches cards
		// by that name, so the names must be distinct for every card to be reachable. Each getter
		// runs twice per line, once for the component and once for the name, and returns the same
		// instance both times. The first card added, the virtual root panel, is the one shown at
		// start.
		if (jPanel3 == null) {
			jPanel3 = new JPanel();
			jPanel3.setLayout(new CardLayout());
			jPanel3.add(getVirtualRootPanel(), getVirtualRootPanel().getName());
			jPanel3.add(getVirtualInstancePanel(), getVirtualInstancePanel().getName());
			jPanel3.add(getRealInstancePanel(), getRealInstancePanel().getName());
			jPanel3.add(getRealInstanceInforPanel(), getRealInstanceInforPanel().getName());
			jPanel3.add(getVirtualDataBasePanel(), getVirtualDataBasePanel().getName());
			jPanel3.add(getRealDataBasePanel(), getRealDataBasePanel().getName());
			jPanel3.add(getRealDataBaseInforPanel(), getRealDataBaseInforPanel().getName());
			jPanel3.add(getVirtualSchemaPanel(), getVirtualSchemaPanel().getName());
			jPanel3.add(getRealSchemaPanel(), getRealSchemaPanel().getName());
			jPanel3.add(getRealSchemaInforPanel(), getRealSchemaInforPanel().getName());
			jPanel3.add(getVirtualTablePanel(), getVirtualTablePanel().getName());
			jPanel3.add(getVirtualViewPanel(), getVirtualViewPanel().getName());
			jPanel3.add(getVirtualSequencePanel(), getVirtualSequencePanel().getName());
			jPanel3.add(getVirtualPackagePanel(), getVirtualPackagePanel().getName());
			jPanel3.add(getVirtualPorFPanel(), getVirtualPorFPanel().getName());
			jPanel3.add(getVirtualTriggerPanel(), getVirtualTriggerPanel().getName());
			jPanel3.add(getVirtualIndexPanel(), getVirtualIndexPanel().getName());
			jPanel3.add(getRealTablePanel(), getRealTablePanel().getName());
			jPanel3.add(getRealTableInforPanel(), getRealTableInforPanel().getName());
			// The virtual table child cards, for columns, keys, constraints, triggers and indexes,
			// follow the real table cards.
			jPanel3.add(getVirtualTable_ColumnPanel(), getVirtualTable_ColumnPanel().getName());
			jPanel3.add(getVirtualTable_KeyPanel(), getVirtualTable_KeyPanel().getName());
			jPanel3.add(getVirtualTable_ConstraintPanel(), getVirtualTable_ConstraintPanel().getName());
			jPanel3.add(getVirtualTable_TriggerPanel(), getVirtualTable_TriggerPanel().getName());
			jPanel3.add(getVirtualTable_IndexPanel(), getVirtualTable_IndexPanel().getName());
			jPanel3.add(getRealViewPanel(), getRealViewPanel().getName());
			jPanel3.add(getRealViewInforPanel(), getRealViewInforPanel().getName());
			jPanel3.add(getVirtualView_ColumnPanel(), getVirtualView_ColumnPanel().getName());
			jPanel3.add(getVirtualView_TriggerPanel(), getVirtualView_TriggerPanel().getName());
			jPanel3.add(getRealView_TriggerPanel(), getRealView_TriggerPanel().getName());
			jPanel3.add(getRealView_TriggerInforPanel(), getRealView_TriggerInforPanel().getName());
			jPanel3.add(getRealView_ColumnPanel(), getRealView_ColumnPanel().getName());
			jPanel3.add(getRealView_ColumnInforPanel(), getRealView_ColumnInforPanel().getName());
			jPanel3.add(getVirtualProcedurePanel(), getVirtualProcedurePanel().getName());
			jPanel3.add(getVirtualFunctionPanel(), getVirtualFunctionPanel().getName());
			jPanel3.add(getVirtualProcedure_ParamPanel(), getVirtualProcedure_ParamPanel().getName());
			jPanel3.add(getVirtualFunction_ParamPanel(), getVirtualFunction_ParamPanel().getName());
			jPanel3.add(getVirtualFunction_ReturnPanel(), getVirtualFunction_ReturnPanel().getName());
			jPanel3.add(getVirtualTableSpacePanel(), getVirtualTableSpacePanel().getName());
			jPanel3.add(getVirtualRolePanel(), getVirtualRolePanel().getName());
			jPanel3.add(getVirtualUserPanel(), getVirtualUserPanel().getName());
			jPanel3.add(getVirtualJobPanel(), getVirtualJobPanel().getName());
			jPanel3.add(getVirtualDBLinkPanel(), getVirtualDBLinkPanel().getName());
			jPanel3.add(getVirtualSyncPanel(), getVirtualSyncPanel().getName());
			jPanel3.add(getVirtualPathMappingPanel(), getVirtualPathMappingPanel().getName());
			jPanel3.add(getVirtualLoginManagePanel(), getVirtualLoginManagePanel().getName());
			// The real table child panels come in pairs of a panel and its information panel.
			jPanel3.add(getRealTable_ColumnPanel(), getRealTable_ColumnPanel().getName());
			jPanel3.add(getRealTable_ColumnInforPanel(), getRealTable_ColumnInforPanel().getName());
			jPanel3.add(getRealTable_PrimaryKeyPanel(), getRealTable_PrimaryKeyPanel().getName());
			jPanel3.add(getRealTable_PrimaryKeyInforPanel(), getRealTable_PrimaryKeyInforPanel().getName());
			jPanel3.add(getRealTable_ForeignKeyPanel(), getRealTable_ForeignKeyPanel().getName());
			jPanel3.add(getRealTable_ForeignKeyInforPanel(), getRealTable_ForeignKeyInforPanel().getName());
			jPanel3.add(getRealTable_CheckPanel(), getRealTable_CheckPanel().getName());
			jPanel3.add(getRealTable_CheckInforPanel(), getRealTable_CheckInforPanel().getName());
			jPanel3.add(getRealTable_UniquePanel(), getRealTable_UniquePanel().getName());
			jPanel3.add(getRealTable_UniqueInforPanel(), getRealTable_UniqueInforPanel().getName());
			jPanel3.add(getRealTable_TriggerPanel(), getRealTable_TriggerPanel().getName());
			jPanel3.add(getRealTable_TriggerInforPanel(), getRealTable_TriggerInforPanel().getName());
			jPanel3.add(getRealTable_IndexPanel(), getRealTable_IndexPanel().getName());
			jPanel3.add(getRealTable_IndexInforPanel(), getRealTable_IndexInforPanel().getName());
			jPanel3.add(getRealSequencePanel(), getRealSequencePanel().getName());
			jPanel3.add(getRealSequenceInforPanel(), getRealSequenceInforPanel().getName());
			jPanel3.add(getVirtualPackageHeadPanel(), getVirtualPackageHeadPanel().getName());
			jPanel3.add(getVirtualPackageBodyPanel(), getVirtualPackageBodyPanel().getName());
			jPanel3.add(getRealPackageHeadPanel(), getRealPackageHeadPanel().getName());
			jPanel3.add(getRealPackageHeadInforPanel(), getRealPackageHeadInforPanel().getName());
			jPanel3.add(getRealPackageBodyPanel(), getRealPackageBodyPanel().getName());
			jPanel3.add(getRealPackageBodyInforPanel(), getRealPackageBodyInforPanel().getName());
			jPanel3.add(getRealProcedurePanel(), getRealProcedurePanel().getName());
			jPanel3.add(getRealProcedureInforPanel(), getRealProcedureInforPanel().getName());
			jPanel3.add(getRealProcedure_ParameterPanel(), getRealProcedure_ParameterPanel().getName());
			jPanel3.add(getRealProcedure_ParameterInforPanel(), getRealProcedure_ParameterInforPanel().getName());
			jPanel3.add(getRealFunctionPanel(), getRealFunctionPanel().getName());
			jPanel3.add(getRealFunctionInforPanel(), getRealFunctionInforPanel().getName());
			jPanel3.add(getRealFunction_ParameterPanel(), getRealFunction_ParameterPanel().getName());
			jPanel3.add(getRealFunction_ParameterInforPanel(), getRealFunction_ParameterInforPanel().getName());
			jPanel3.add(getRealFunction_ReturnPanel(), getRealFunction_ReturnPanel().getName());
			jPanel3.add(getRealFunction_ReturnInforPanel(), getRealFunction_ReturnInforPanel().getName());
			jPanel3.add(getRealTriggerPanel(), getRealTriggerPanel().getName());
			jPanel3.add(getRealTriggerInforPanel(), getRealTriggerInforPanel().getName());
			jPanel3.add(getRealIndexPanel(), getRealIndexPanel().getName());
			jPanel3.add(getRealIndexInforPanel(), getRealIndexInforPanel().getName());
			jPanel3.add(getRealJobPanel(), getRealJobPanel().getName());
			jPanel3.add(getRealJobInforPanel(), getRealJobInforPanel().getName());
			jPanel3.add(getRealDBLinkPanel(), getRealDBLinkPanel().getName());
			jPanel3.add(getRealDBLinkInforPanel(), getRealDBLinkInforPanel().getName());
			jPanel3.add(getRealSyncPanel(), getRealSyncPanel().getName());
			jPanel3.add(getRealSyncInforPanel(), getRealSyncInforPanel().getName());
			jPanel3.add(getRealTableSpacePanel(), getRealTableSpacePanel().getName());
			jPanel3.add(getRealTableSpaceInforPanel(), getRealTableSpaceInforPanel().getName());
			jPanel3.add(getRealRolePanel(), getRealRolePanel().getName());
			jPanel3.add(getRealRoleInforPanel(), getRealRoleInforPanel().getName());
			jPanel3.add(getRealUserPanel(), getRealUserPanel().getName());
			jPanel3.add(getRealUserInforPanel(), getRealUserInforPanel().getName());
			// Synonym, cluster, backup plan and type cards come after the user cards. The order
			// matters only for CardLayout's first, next and previous, not for showPanel.
			jPanel3.add(getVirtualSynonymPanel(), getVirtualSynonymPanel().getName());
			jPanel3.add(getRealSynonymPanel(), getRealSynonymPanel().getName());
			jPanel3.add(getRealSynonymInforPanel(), getRealSynonymInforPanel().getName());
			jPanel3.add(getVirtualClusterPanel(), getVirtualClusterPanel().getName());
			jPanel3.add(getRealClusterPanel(), getRealClusterPanel().getName());
			jPanel3.add(getRealClusterInforPanel(), getRealClusterInforPanel().getName());
			jPanel3.add(getVirtualCluster_TablePanel(), getVirtualCluster_TablePanel().getName());
			jPanel3.add(getRealCluster_TablePanel(), getRealCluster_TablePanel().getName());
			jPanel3.add(getRealCluster_TableInforPanel(), getRealCluster_TableInforPanel().getName());
			jPanel3.add(getVirtualBackupPlanPanel(), getVirtualBackupPlanPanel().getName());
			jPanel3.add(getRealBackupPlanPanel(), getRealBackupPlanPanel().getName());
			jPanel3.add(getRealBackupPlanInforPanel(), getRealBackupPlanInforPanel().getName());
			jPanel3.add(getVirtualUDTPanel(), getVirtualUDTPanel().getName());
			jPanel3.add(getVirtualUDTHeadPanel(), getVirtualUDTHeadPanel().getName());
			jPanel3.add(getVirtualUDTBodyPanel(), getVirtualUDTBodyPanel().getName());
			jPanel3.add(getRealUDTHeadPanel(), getRealUDTHeadPanel().getName());
			jPanel3.add(getRealUDTHeadInforPanel(), getRealUDTHeadInforPanel().getName());
			jPanel3.add(getRealUDTBodyPanel(), getRealUDTBodyPanel().getName());
			jPanel3.add(getRealUDTBodyInforPanel(), getRealUDTBodyInforPanel().getName());
			// The encryption object card is added whether or not the security module entry exists
			// in the object menu.
			jPanel3.add(getEncryptObjectPanel(), getEncryptObjectPanel().getName());
		}
		return jPanel3;
	}
	
	/**
	 * setAction copies the action's properties onto the button, so the text, icon and tool tip are
	 * overridden after it and the button shows only the icon.
	 */
	private JButton getBtnToolBar_Connect() {
		if (btnToolBar_Connect == null) {
			btnToolBar_Connect = new JButton();
			btnToolBar_Connect.setAction(Application.getAction("建立连接"));
			btnToolBar_Connect.setText(null);
			btnToolBar_Connect.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_connect_unselect")))));
			btnToolBar_Connect.setToolTipText("建立连接");
			btnToolBar_Connect.setBorder(null);
			jButtonStyle.setStyle(btnToolBar_Connect);
			// Hover icon while the button is enabled
			btnToolBar_Connect.addMouseListener(new MouseAdapter() {
				// On entry, an enabled button switches to the selected icon and a disabled one
				// keeps the plain icon.
				public void mouseEntered(MouseEvent e) {
					if (btnToolBar_Connect.isEnabled()) {
						btnToolBar_Connect.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_connect_select")))));
					} else {
						btnToolBar_Connect.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_connect_unselect")))));
					}
				}
				// Leaving always restores the plain icon, whichever branch runs.
				public void mouseExited(MouseEvent e) {
					if (btnToolBar_Connect.isEnabled()) {
						btnToolBar_Connect.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_connect_unselect")))));
					} else {
						btnToolBar_Connect.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_connect_unselect")))));
					}
				}
			});
		}
		return btnToolBar_Connect;
	}
	
	/**
	 * Same pattern as the connect button, bound to the disconnect action with its own icon pair.
	 */
	private JButton getBtnToolBar_Disconnect() {
		if (btnToolBar_Disconnect == null) {
			btnToolBar_Disconnect = new JButton();
			btnToolBar_Disconnect.setAction(Application.getAction("断开连接"));
			btnToolBar_Disconnect.setText(null);
			btnToolBar_Disconnect.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_unconnect_unselect")))));
			btnToolBar_Disconnect.setToolTipText("断开连接");
			btnToolBar_Disconnect.setBorder(null);
			jButtonStyle.setStyle(btnToolBar_Disconnect);
			// Hover icon while the button is enabled
			btnToolBar_Disconnect.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					if (btnToolBar_Disconnect.isEnabled()) {
						btnToolBar_Disconnect.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_unconnect_select")))));
					} else {
						btnToolBar_Disconnect.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_unconnect_unselect")))));
					}
				}
				public void mouseExited(MouseEvent e) {
					if (btnToolBar_Disconnect.isEnabled()) {
						btnToolBar_Disconnect.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_unconnect_unselect")))));
					} else {
						btnToolBar_Disconnect.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_unconnect_unselect")))));
					}
				}
			});
		}
		return btnToolBar_Disconnect;
	}
	
	
	/**
	 * Status-bar picture at the left of the status row. The status-bar toggle hides and shows it.
	 */
	private JLabel getLblStatePic() {
		if (lblStatePic == null) {
			lblStatePic = new JLabel();
			lblStatePic.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("state_path")))));
		}
		return lblStatePic;
	}
	
	/**
	 * Tab content of the object tabbed pane: the tree scroll pane, filling the cell in both
	 * directions.
	 */
	private JPanel getJPanel_object() {
		if (jPanel_object == null) {
			jPanel_object = new JPanel();
			jPanel_object.setLayout(new GridBagLayout());
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.fill = GridBagConstraints.BOTH;
			gridBagConstraints11.gridy = 1;
			gridBagConstraints11.weightx = 1.0;
			gridBagConstraints11.weighty = 1.0;
			gridBagConstraints11.gridx = 0;
			jPanel_object.add(getJScrollPane(), gridBagConstraints11);
			jPanelBackcolor_2.setStyle(jPanel_object);
		}
		return jPanel_object;
	}

	/**
	 * Content of the 基本信息 tab. The same panel instance is reused whenever the tab is re-added, so
	 * the card panel and its current card survive hiding and showing the tab.
	 */
	private JPanel getJPanel_workspace() {
		if (jPanel_workspace == null) {
			jPanel_workspace = new JPanel();
			jPanel_workspace.setLayout(new GridBagLayout());
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.fill = GridBagConstraints.BOTH;
			gridBagConstraints11.gridy = 1;
			gridBagConstraints11.weightx = 1.0;
			gridBagConstraints11.weighty = 1.0;
			gridBagConstraints11.gridx = 0;
			jPanel_workspace.add(getJPanel3(), gridBagConstraints11);
		}
		return jPanel_workspace;
	}
	
	// Brings the card with the given panel name to the front
	public void showPanel(String name) {
	   // jPanel3 must already exist; it is built during construction through the work space's
	   // default tab. CardLayout.show does nothing when no card has the given name.
	   CardLayout cards = (CardLayout) jPanel3.getLayout( );
	   cards.show(jPanel3, name);
	}
	
	/**
	 * These panel getters are public so that other code can fetch a card's panel from the frame.
	 * getJPanel3 calls each of them first, so every panel exists once construction finishes.
	 */
	public VirtualRootPanel getVirtualRootPanel() {
		if(virtualRootPanel == null)
			virtualRootPanel = new VirtualRootPanel();
		return virtualRootPanel;
	}

	/**
	 * Second card in the card order.
	 */
	public VirtualInstancePanel getVirtualInstancePanel() {
		if(virtualInstancePanel == null)
			virtualInstancePanel = new VirtualInstancePanel();
		return virtualInstancePanel;
	}

	/**
	 * Third card, followed directly by its information card.
	 */
	public RealInstancePanel getRealInstancePanel() {
		if(realInstancePanel == null)
			realInstancePanel = new RealInstancePanel();
		return realInstancePanel;
	}
	
	
	/**
	 * Field declarations continue here. Java fields are visible throughout the class, so their
	 * position relative to the getters does not matter.
	 */
	private RealInstanceInforPanel realInstanceInforPanel;
	
	private VirtualDataBasePanel virtualDataBasePanel;
	private RealDataBasePanel realDataBasePanel;
	private RealDataBaseInforPanel realDataBaseInforPanel;
	
	private VirtualSchemaPanel virtualSchemaPanel;
	private RealSchemaPanel realSchemaPanel;
	private RealSchemaInforPanel realSchemaInforPanel;
	/**
	 * Virtual folder panels for tables and views, added as cards right after the schema cards.
	 */
	private VirtualTablePanel virtualTablePanel;
	private VirtualViewPanel virtualViewPanel;
	
	private VirtualSequencePanel virtualSequencePanel;
	private VirtualPackagePanel virtualPackagePanel;
	/**
	 * Kept under its own odd name, like its getter and class.
	 */
	private VirtualPorFPanel virtualPorFPanel;
	private VirtualTriggerPanel virtualTriggerPanel;
	private VirtualIndexPanel virtualIndexPanel;
	
	
	/**
	 * The real table panel and its information panel, followed in the card order by the virtual
	 * table child panels.
	 */
	private RealTablePanel realTablePanel;
	private RealTableInforPanel realTableInforPanel;
	private VirtualTable_ColumnPanel virtualTable_ColumnPanel;
	private VirtualTable_KeyPanel virtualTable_KeyPanel;
	private VirtualTable_ConstraintPanel virtualTable_ConstraintPanel;
	private VirtualTable_TriggerPanel virtualTable_TriggerPanel;
	private VirtualTable_IndexPanel virtualTable_IndexPanel;
	
	
	private RealViewPanel realViewPanel;
	private RealViewInforPanel realViewInforPanel;
	private VirtualView_ColumnPanel virtualView_ColumnPanel;
	private RealView_ColumnPanel realView_ColumnPanel;
	private RealView_ColumnInforPanel realView_ColumnInforPanel;
	
	private VirtualProcedurePanel virtualProcedurePanel;
	private VirtualFunctionPanel virtualFunctionPanel;
	/**
	 * Unlike its class name, the field and getter use the shorter _Param form.
	 */
	private VirtualProcedure_ParameterPanel virtualProcedure_ParamPanel;
	private VirtualFunction_ParameterPanel virtualFunction_ParamPanel;
	private VirtualFunction_ReturnPanel virtualFunction_ReturnPanel;
	
	private VirtualTableSpacePanel virtualTableSpacePanel;
	private VirtualRolePanel virtualRolePanel;
	private VirtualUserPanel virtualUserPanel;
	private VirtualJobPanel virtualJobPanel;
	private VirtualDBLinkPanel virtualDBLinkPanel;
	private VirtualSyncPanel virtualSyncPanel;
	private VirtualPathMappingPanel virtualPathMappingPanel;
	/**
	 * The path mapping and login manage cards come last among the virtual cards added in that
	 * stretch.
	 */
	private VirtualLoginManagePanel virtualLoginManagePanel;
	
	
	/**
	 * The real table child panels, each paired with an information panel except where the pair is
	 * declared elsewhere.
	 */
	private RealTable_ColumnPanel realTable_ColumnPanel;
	private RealTable_ColumnInforPanel realTable_ColumnInforPanel;
	private RealTable_PrimaryKeyPanel realTable_PrimaryKeyPanel;
	private RealTable_PrimaryKeyInforPanel realTable_PrimaryKeyInforPanel;
	private RealTable_ForeignKeyPanel realTable_ForeignKeyPanel;
	private RealTable_ForeignKeyInforPanel realTable_ForeignKeyInforPanel;
	private RealTable_CheckPanel realTable_CheckPanel;
	private RealTable_CheckInforPanel realTable_CheckInforPanel;
	private RealTable_UniquePanel realTable_UniquePanel;
	
	
	
	/**
	 * Information card for a real instance, added right after the real instance card.
	 */
	public RealInstanceInforPanel getRealInstanceInforPanel() {
		if(this.realInstanceInforPanel == null) {
			this.realInstanceInforPanel = new RealInstanceInforPanel();
		}
		return realInstanceInforPanel;
	}
	
	public VirtualDataBasePanel getVirtualDataBasePanel() {
		if(this.virtualDataBasePanel == null) {
			this.virtualDataBasePanel = new VirtualDataBasePanel();
		}
		return virtualDataBasePanel;
	}
	
	/**
	 * Database cards are added in virtual, real, information order, and the schema cards follow
	 * the same pattern.
	 */
	public RealDataBasePanel getRealDataBasePanel() {
		if(this.realDataBasePanel == null) {
			this.realDataBasePanel = new RealDataBasePanel();
		}
		return realDataBasePanel;
	}
	
	public RealDataBaseInforPanel getRealDataBaseInforPanel() {
		if(this.realDataBaseInforPanel == null) {
			this.realDataBaseInforPanel = new RealDataBaseInforPanel();
		}
		return realDataBaseInforPanel;
	}
	
	public VirtualSchemaPanel getVirtualSchemaPanel() {
		if(this.virtualSchemaPanel == null) {
			this.virtualSchemaPanel = new VirtualSchemaPanel();
		}
		return virtualSchemaPanel;
	}
		
	public RealSchemaPanel getRealSchemaPanel() {
		if(this.realSchemaPanel == null) {
			this.realSchemaPanel = new RealSchemaPanel();
		}
		return realSchemaPanel;
	}
	
	public RealSchemaInforPanel getRealSchemaInforPanel() {
		if(this.realSchemaInforPanel == null) {
			this.realSchemaInforPanel = new RealSchemaInforPanel();
		}
		return realSchemaInforPanel;
	}
	
	public VirtualTablePanel getVirtualTablePanel() {
		if(this.virtualTablePanel == null) {
			this.virtualTablePanel = new VirtualTablePanel();
		}
		return virtualTablePanel;
	}
	
	public VirtualViewPanel getVirtualViewPanel() {
		if(this.virtualViewPanel == null) {
			this.virtualViewPanel = new VirtualViewPanel();
		}
		return virtualViewPanel;
	}
	
	public VirtualSequencePanel getVirtualSequencePanel() {
		if(this.virtualSequencePanel == null) {
			this.virtualSequencePanel = new VirtualSequencePanel();
		}
		return virtualSequencePanel;
	}
	
	public VirtualPackagePanel getVirtualPackagePanel() {
		if(this.virtualPackagePanel == null) {
			this.virtualPackagePanel = new VirtualPackagePanel();
		}
		return virtualPackagePanel;
	}
	
	/**
	 * Returns the single VirtualPorFPanel, created on first call and added once as a card.
	 */
	public VirtualPorFPanel getVirtualPorFPanel() {
		if(this.virtualPorFPanel == null) {
			this.virtualPorFPanel = new VirtualPorFPanel();
		}
		return virtualPorFPanel;
	}
	
	public VirtualTriggerPanel getVirtualTriggerPanel() {
		if(this.virtualTriggerPanel == null) {
			this.virtualTriggerPanel = new VirtualTriggerPanel();
		}
		return virtualTriggerPanel;
	}
	
	public VirtualIndexPanel getVirtualIndexPanel() {
		if(this.virtualIndexPanel == null) {
			this.virtualIndexPanel = new VirtualIndexPanel();
		}
		return virtualIndexPanel;
	}
	
	public RealTablePanel getRealTablePanel() {
		if(this.realTablePanel == null) {
			this.realTablePanel = new RealTablePanel();
		}
		return realTablePanel;
	}
	
	public RealTableInforPanel getRealTableInforPanel() {
		if(this.realTableInforPanel == null) {
			this.realTableInforPanel = new RealTableInforPanel();
		}
		return realTableInforPanel;
	}
	
	/**
	 * The first of five virtual table child cards, added after the real table information card.
	 */
	public VirtualTable_ColumnPanel getVirtualTable_ColumnPanel() {
		if(this.virtualTable_ColumnPanel == null) {
			this.virtualTable_ColumnPanel = new VirtualTable_ColumnPanel();
		}
		return virtualTable_ColumnPanel;
	}
	
	public VirtualTable_KeyPanel getVirtualTable_KeyPanel() {
		if(this.virtualTable_KeyPanel == null) {
			this.virtualTable_KeyPanel = new VirtualTable_KeyPanel();
		}
		return virtualTable_KeyPanel;
	}
	
	public VirtualTable_ConstraintPanel getVirtualTable_ConstraintPanel() {
		if(this.virtualTable_ConstraintPanel == null) {
			this.virtualTable_ConstraintPanel = new VirtualTable_ConstraintPanel();
		}
		return virtualTable_ConstraintPanel;
	}
	
	public VirtualTable_TriggerPanel getVirtualTable_TriggerPanel() {
		if(this.virtualTable_TriggerPanel == null) {
			this.virtualTable_TriggerPanel = new VirtualTable_TriggerPanel();
		}
		return virtualTable_TriggerPanel;
	}
	
	/**
	 * This view trigger panel is a different instance from the table trigger panel above. Table
	 * and view triggers never share a panel or its contents.
	 */
	public VirtualView_TriggerPanel getVirtualView_TriggerPanel() {
		if(this.virtualView_TriggerPanel == null) {
			this.virtualView_TriggerPanel = new VirtualView_TriggerPanel();
		}
		return virtualView_TriggerPanel;
	}
	
	public VirtualTable_IndexPanel getVirtualTable_IndexPanel() {
		if(this.virtualTable_IndexPanel == null) {
			this.virtualTable_IndexPanel = new VirtualTable_IndexPanel();
		}
		return virtualTable_IndexPanel;
	}
	
	public RealViewPanel getRealViewPanel() {
		if(this.realViewPanel == null) {
			this.realViewPanel = new RealViewPanel();
		}
		return realViewPanel;
	}
	
	public RealViewInforPanel getRealViewInforPanel() {
		if(this.realViewInforPanel == null) {
			this.realViewInforPanel = new RealViewInforPanel();
		}
		return realViewInforPanel;
	}
	
	public VirtualView_ColumnPanel getVirtualView_ColumnPanel() {
		if(this.virtualView_ColumnPanel == null) {
			this.virtualView_ColumnPanel = new VirtualView_ColumnPanel();
		}
		return virtualView_ColumnPanel;
	}
	
	public RealView_ColumnPanel getRealView_ColumnPanel() {
		if(this.realView_ColumnPanel == null) {
			this.realView_ColumnPanel = new RealView_ColumnPanel();
		}
		return realView_ColumnPanel;
	}
	
	public RealView_ColumnInforPanel getRealView_ColumnInforPanel() {
		if(this.realView_ColumnInforPanel == null) {
			this.realView_ColumnInforPanel = new RealView_ColumnInforPanel();
		}
		return realView_ColumnInforPanel;
	}
	
	public VirtualProcedurePanel getVirtualProcedurePanel() {
		if(this.virtualProcedurePanel == null) {
			this.virtualProcedurePanel = new VirtualProcedurePanel();
		}
		return virtualProcedurePanel;
	}
	
	public VirtualFunctionPanel getVirtualFunctionPanel() {
		if(this.virtualFunctionPanel == null) {
			this.virtualFunctionPanel = new VirtualFunctionPanel();
		}
		return virtualFunctionPanel;
	}
	
	/**
	 * Returns the VirtualProcedure_ParameterPanel stored in virtualProcedure_ParamPanel.
	 */
	public VirtualProcedure_ParameterPanel getVirtualProcedure_ParamPanel() {
		if(this.virtualProcedure_ParamPanel == null) {
			this.virtualProcedure_ParamPanel = new VirtualProcedure_ParameterPanel();
		}
		return virtualProcedure_ParamPanel;
	}
	
	/**
	 * Returns the VirtualFunction_ParameterPanel stored in virtualFunction_ParamPanel.
	 */
	public VirtualFunction_ParameterPanel getVirtualFunction_ParamPanel() {
		if(this.virtualFunction_ParamPanel == null) {
			this.virtualFunction_ParamPanel = new VirtualFunction_ParameterPanel();
		}
		return virtualFunction_ParamPanel;
	}
	
	public VirtualFunction_ReturnPanel getVirtualFunction_ReturnPanel() {
		if(this.virtualFunction_ReturnPanel == null) {
			this.virtualFunction_ReturnPanel = new VirtualFunction_ReturnPanel();
		}
		return virtualFunction_ReturnPanel;
	}
	
	public VirtualTableSpacePanel getVirtualTableSpacePanel() {
		if(this.virtualTableSpacePanel == null) {
			this.virtualTableSpacePanel = new VirtualTableSpacePanel();
		}
		return virtualTableSpacePanel;
	}
	
	public VirtualRolePanel getVirtualRolePanel() {
		if(this.virtualRolePanel == null) {
			this.virtualRolePanel = new VirtualRolePanel();
		}
		return virtualRolePanel;
	}
	
	public VirtualUserPanel getVirtualUserPanel() {
		if(this.virtualUserPanel == null) {
			this.virtualUserPanel = new VirtualUserPanel();
		}
		return virtualUserPanel;
	}
	
	public VirtualJobPanel getVirtualJobPanel() {
		if(this.virtualJobPanel == null) {
			this.virtualJobPanel = new VirtualJobPanel();
		}
		return virtualJobPanel;
	}
	
	public VirtualDBLinkPanel getVirtualDBLinkPanel() {
		if(this.virtualDBLinkPanel == null) {
			this.virtualDBLinkPanel = new VirtualDBLinkPanel();
		}
		return virtualDBLinkPanel;
	}
	
	public VirtualSyncPanel getVirtualSyncPanel() {
		if(this.virtualSyncPanel == null) {
			this.virtualSyncPanel = new VirtualSyncPanel();
		}
		return virtualSyncPanel;
	}
	
	/**
	 * Added as a card directly after the virtual sync card.
	 */
	public VirtualPathMappingPanel getVirtualPathMappingPanel() {
		if(this.virtualPathMappingPanel == null) {
			this.virtualPathMappingPanel = new VirtualPathMappingPanel();
		}
		return virtualPathMappingPanel;
	}
	
	public VirtualLoginManagePanel getVirtualLoginManagePanel() {
		if(this.virtualLoginManagePanel == null) {
			this.virtualLoginManagePanel = new VirtualLoginManagePanel();
		}
		return virtualLoginManagePanel;
	}
	
	public RealTable_ColumnPanel getRealTable_ColumnPanel() {
		if(this.realTable_ColumnPanel == null) {
			this.realTable_ColumnPanel = new RealTable_ColumnPanel();
		}
		return realTable_ColumnPanel;
	}
	
	public RealTable_ColumnInforPanel getRealTable_ColumnInforPanel() {
		if(this.realTable_ColumnInforPanel == null) {
			this.realTable_ColumnInforPanel = new RealTable_ColumnInforPanel();
		}
		return realTable_ColumnInforPanel;
	}
	
	public RealTable_PrimaryKeyPanel getRealTable_PrimaryKeyPanel() {
		if(this.realTable_PrimaryKeyPanel == null) {
			this.realTable_PrimaryKeyPanel = new RealTable_PrimaryKeyPanel();
		}
		return realTable_PrimaryKeyPanel;
	}
	
	public RealTable_PrimaryKeyInforPanel getRealTable_PrimaryKeyInforPanel() {
		if(this.realTable_PrimaryKeyInforPanel == null) {
			this.realTable_PrimaryKeyInforPanel = new RealTable_PrimaryKeyInforPanel();
		}
		return realTable_PrimaryKeyInforPanel;
	}
	
	public RealTable_ForeignKeyPanel getRealTable_ForeignKeyPanel() {
		if(this.realTable_ForeignKeyPanel == null) {
			this.realTable_ForeignKeyPanel = new RealTable_ForeignKeyPanel();
		}
		return realTable_ForeignKeyPanel;
	}
	
	public RealTable_ForeignKeyInforPanel getRealTable_ForeignKeyInforPanel() {
		if(this.realTable_ForeignKeyInforPanel == null) {
			this.realTable_ForeignKeyInforPanel = new RealTable_ForeignKeyInforPanel();
		}
		return realTable_ForeignKeyInforPanel;
	}
	
	public RealTable_CheckPanel getRealTable_CheckPanel() {
		if(this.realTable_CheckPanel == null) {
			this.realTable_CheckPanel = new RealTable_CheckPanel();
		}
		return realTable_CheckPanel;
	}
	
	public RealTable_CheckInforPanel getRealTable_CheckInforPanel() {
		if(this.realTable_CheckInforPanel == null) {
			this.realTable_CheckInforPanel = new RealTable_CheckInforPanel();
		}
		return realTable_CheckInforPanel;
	}
	
	/**
	 * Its information panel getter appears further down, after the view trigger getters.
	 */
	public RealTable_UniquePanel getRealTable_UniquePanel() {
		if(this.realTable_UniquePanel == null) {
			this.realTable_UniquePanel = new RealTable_UniquePanel();
		}
		return realTable_UniquePanel;
	}
	
	/**
	 * The real view trigger panels are separate instances from the real table trigger panels.
	 */
	public RealView_TriggerPanel getRealView_TriggerPanel() {
		if(this.realView_TriggerPanel == null) {
			this.realView_TriggerPanel = new RealView_TriggerPanel();
		}
		return realView_TriggerPanel;
	}
	
	public RealView_TriggerInforPanel getRealView_TriggerInforPanel() {
		if(this.realView_TriggerInforPanel == null) {
			this.realView_TriggerInforPanel = new RealView_TriggerInforPanel();
		}
		return realView_TriggerInforPanel;
	}
	
	public RealTable_UniqueInforPanel getRealTable_UniqueInforPanel() {
		if(this.realTable_UniqueInforPanel == null) {
			this.realTable_UniqueInforPanel = new RealTable_UniqueInforPanel();
		}
		return realTable_UniqueInforPanel;
	}
	
	public RealTable_TriggerPanel getRealTable_TriggerPanel() {
		if(this.realTable_TriggerPanel == null) {
			this.realTable_TriggerPanel = new RealTable_TriggerPanel();
		}
		return realTable_TriggerPanel;
	}
	
	public RealTable_TriggerInforPanel getRealTable_TriggerInforPanel() {
		if(this.realTable_TriggerInforPanel == null) {
			this.realTable_TriggerInforPanel = new RealTable_TriggerInforPanel();
		}
		return realTable_TriggerInforPanel;
	}
	
	public RealTable_IndexPanel getRealTable_IndexPanel() {
		if(this.realTable_IndexPanel == null) {
			this.realTable_IndexPanel = new RealTable_IndexPanel();
		}
		return realTable_IndexPanel;
	}
	
	public RealTable_IndexInforPanel getRealTable_IndexInforPanel() {
		if(this.realTable_IndexInforPanel == null) {
			this.realTable_IndexInforPanel = new RealTable_IndexInforPanel();
		}
		return realTable_IndexInforPanel;
	}
	
	public RealSequencePanel getRealSequencePanel() {
		if(this.realSequencePanel == null) {
			this.realSequencePanel = new RealSequencePanel();
		}
		return realSequencePanel;
	}
	
	public RealSequenceInforPanel getRealSequenceInforPanel() {
		if(this.realSequenceInforPanel == null) {
			this.realSequenceInforPanel = new RealSequenceInforPanel();
		}
		return realSequenceInforPanel;
	}
	
	public VirtualPackageHeadPanel getVirtualPackageHeadPanel() {
		if(this.virtualPackageHeadPanel == null) {
			this.virtualPackageHeadPanel = new VirtualPackageHeadPanel();
		}
		return virtualPackageHeadPanel;
	}
	
	public VirtualPackageBodyPanel getVirtualPackageBodyPanel() {
		if(this.virtualPackageBodyPanel == null) {
			this.virtualPackageBodyPanel = new VirtualPackageBodyPanel();
		}
		return virtualPackageBodyPanel;
	}
	
	public RealPackageHeadPanel getRealPackageHeadPanel() {
		if(this.realPackageHeadPanel == null) {
			this.realPackageHeadPanel = new RealPackageHeadPanel();
		}
		return realPackageHeadPanel;
	}
	
	public RealPackageHeadInforPanel getRealPackageHeadInforPanel() {
		if(this.realPackageHeadInforPanel == null) {
			this.realPackageHeadInforPanel = new RealPackageHeadInforPanel();
		}
		return realPackageHeadInforPanel;
	}
	
	public RealPackageBodyPanel getRealPackageBodyPanel() {
		if(this.realPackageBodyPanel == null) {
			this.realPackageBodyPanel = new RealPackageBodyPanel();
		}
		return realPackageBodyPanel;
	}
	
	public RealPackageBodyInforPanel getRealPackageBodyInforPanel() {
		if(this.realPackageBodyInforPanel == null) {
			this.realPackageBodyInforPanel = new RealPackageBodyInforPanel();
		}
		return realPackageBodyInforPanel;
	}
	
	/**
	 * The procedure cards are followed in the card order by their parameter pair.
	 */
	public RealProcedurePanel getRealProcedurePanel() {
		if(this.realProcedurePanel == null) {
			this.realProcedurePanel = new RealProcedurePanel();
		}
		return realProcedurePanel;
	}
	
	public RealProcedureInforPanel getRealProcedureInforPanel() {
		if(this.realProcedureInforPanel == null) {
			this.realProcedureInforPanel = new RealProcedureInforPanel();
		}
		return realProcedureInforPanel;
	}
	
	public RealProcedure_ParameterPanel getRealProcedure_ParameterPanel() {
		if(this.realProcedure_ParameterPanel == null) {
			this.realProcedure_ParameterPanel = new RealProcedure_ParameterPanel();
		}
		return realProcedure_ParameterPanel;
	}
	
	public RealProcedure_ParameterInforPanel getRealProcedure_ParameterInforPanel() {
		if(this.realProcedure_ParameterInforPanel == null) {
			this.realProcedure_ParameterInforPanel = new RealProcedure_ParameterInforPanel();
		}
		return realProcedure_ParameterInforPanel;
	}
	
	public RealFunctionPanel getRealFunctionPanel() {
		if(this.realFunctionPanel == null) {
			this.realFunctionPanel = new RealFunctionPanel();
		}
		return realFunctionPanel;
	}
	
	public RealFunctionInforPanel getRealFunctionInforPanel() {
		if(this.realFunctionInforPanel == null) {
			this.realFunctionInforPanel = new RealFunctionInforPanel();
		}
		return realFunctionInforPanel;
	}
	
	public RealFunction_ParameterPanel getRealFunction_ParameterPanel() {
		if(this.realFunction_ParameterPanel == null) {
			this.realFunction_ParameterPanel = new RealFunction_ParameterPanel();
		}
		return realFunction_ParameterPanel;
	}
	
	public RealFunction_ParameterInforPanel getRealFunction_ParameterInforPanel() {
		if(this.realFunction_ParameterInforPanel == null) {
			this.realFunction_ParameterInforPanel = new RealFunction_ParameterInforPanel();
		}
		return realFunction_ParameterInforPanel;
	}
	
	/**
	 * The function return pair comes after the function parameter pair in the card order.
	 */
	public RealFunction_ReturnPanel getRealFunction_ReturnPanel() {
		if(this.realFunction_ReturnPanel == null) {
			this.realFunction_ReturnPanel = new RealFunction_ReturnPanel();
		}
		return realFunction_ReturnPanel;
	}
	
	public RealFunction_ReturnInforPanel getRealFunction_ReturnInforPanel() {
		if(this.realFunction_ReturnInforPanel == null) {
			this.realFunction_ReturnInforPanel = new RealFunction_ReturnInforPanel();
		}
		return realFunction_ReturnInforPanel;
	}
	
	public RealTriggerPanel getRealTriggerPanel() {
		if(this.realTriggerPanel == null) {
			this.realTriggerPanel = new RealTriggerPanel();
		}
		return realTriggerPanel;
	}
	
	public RealTriggerInforPanel getRealTriggerInforPanel() {
		if(this.realTriggerInforPanel == null) {
			this.realTriggerInforPanel = new RealTriggerInforPanel();
		}
		return realTriggerInforPanel;
	}
	
	public RealIndexPanel getRealIndexPanel() {
		if(this.realIndexPanel == null) {
			this.realIndexPanel = new RealIndexPanel();
		}
		return realIndexPanel;
	}
	
	public RealIndexInforPanel getRealIndexInforPanel() {
		if(this.realIndexInforPanel == null) {
			this.realIndexInforPanel = new RealIndexInforPanel();
		}
		return realIndexInforPanel;
	}
	
	public RealJobPanel getRealJobPanel() {
		if(this.realJobPanel == null) {
			this.realJobPanel = new RealJobPanel();
		}
		return realJobPanel;
	}
	
	public RealJobInforPanel getRealJobInforPanel() {
		if(this.realJobInforPanel == null) {
			this.realJobInforPanel = new RealJobInforPanel();
		}
		return realJobInforPanel;
	}
	
	public RealDBLinkPanel getRealDBLinkPanel() {
		if(this.realDBLinkPanel == null) {
			this.realDBLinkPanel = new RealDBLinkPanel();
		}
		return realDBLinkPanel;
	}
	
	public RealDBLinkInforPanel getRealDBLinkInforPanel() {
		if(this.realDBLinkInforPanel == null) {
			this.realDBLinkInforPanel = new RealDBLinkInforPanel();
		}
		return realDBLinkInforPanel;
	}
	
	public RealSyncPanel getRealSyncPanel() {
		if(this.realSyncPanel == null) {
			this.realSyncPanel = new RealSyncPanel();
		}
		return realSyncPanel;
	}
	
	public RealSyncInforPanel getRealSyncInforPanel() {
		if(this.realSyncInforPanel == null) {
			this.realSyncInforPanel = new RealSyncInforPanel();
		}
		return realSyncInforPanel;
	}
	
	public RealTableSpacePanel getRealTableSpacePanel() {
		if(this.realTableSpacePanel == null) {
			this.realTableSpacePanel = new RealTableSpacePanel();
		}
		return realTableSpacePanel;
	}
	
	public RealTableSpaceInforPanel getRealTableSpaceInforPanel() {
		if(this.realTableSpaceInforPanel == null) {
			this.realTableSpaceInforPanel = new RealTableSpaceInforPanel();
		}
		return realTableSpaceInforPanel;
	}
	
	/**
	 * The real role card is added before its information card, which is declared near the top of
	 * the fields.
	 */
	public RealRolePanel getRealRolePanel() {
		if(this.realRolePanel == null) {
			this.realRolePanel = new RealRolePanel();
		}
		return realRolePanel;
	}
	
	public RealRoleInforPanel getRealRoleInforPanel() {
		if(this.realRoleInforPanel == null) {
			this.realRoleInforPanel = new RealRoleInforPanel();
		}
		return realRoleInforPanel;
	}
	
	public RealUserPanel getRealUserPanel() {
		if(this.realUserPanel == null) {
			this.realUserPanel = new RealUserPanel();
		}
		return realUserPanel;
	}
	
	public RealUserInforPanel getRealUserInforPanel() {
		if(this.realUserInforPanel == null) {
			this.realUserInforPanel = new RealUserInforPanel();
		}
		return realUserInforPanel;
	}
	
	public VirtualSynonymPanel getVirtualSynonymPanel() {
		if(this.virtualSynonymPanel == null) {
			this.virtualSynonymPanel = new VirtualSynonymPanel();
		}
		return virtualSynonymPanel;
	}
	
	public RealSynonymPanel getRealSynonymPanel() {
		if(this.realSynonymPanel == null) {
			this.realSynonymPanel = new RealSynonymPanel();
		}
		return realSynonymPanel;
	}
	
	public RealSynonymInforPanel getRealSynonymInforPanel() {
		if(this.realSynonymInforPanel == null) {
			this.realSynonymInforPanel = new RealSynonymInforPanel();
		}
		return realSynonymInforPanel;
	}
	
	public VirtualClusterPanel getVirtualClusterPanel() {
		if(this.virtualClusterPanel == null) {
			this.virtualClusterPanel = new VirtualClusterPanel();
		}
		return virtualClusterPanel;
	}
	
	public RealClusterPanel getRealClusterPanel() {
		if(this.realClusterPanel == null) {
			this.realClusterPanel = new RealClusterPanel();
		}
		return realClusterPanel;
	}
	
	public RealClusterInforPanel getRealClusterInforPanel() {
		if(this.realClusterInforPanel == null) {
			this.realClusterInforPanel = new RealClusterInforPanel();
		}
		return realClusterInforPanel;
	}
	
	public VirtualCluster_TablePanel getVirtualCluster_TablePanel() {
		if(this.virtualCluster_TablePanel == null) {
			this.virtualCluster_TablePanel = new VirtualCluster_TablePanel();
		}
		return virtualCluster_TablePanel;
	}
	
	public RealCluster_TablePanel getRealCluster_TablePanel() {
		if(this.realCluster_TablePanel == null) {
			this.realCluster_TablePanel = new RealCluster_TablePanel();
		}
		return realCluster_TablePanel;
	}
	
	public RealCluster_TableInforPanel getRealCluster_TableInforPanel() {
		if(this.realCluster_TableInforPanel == null) {
			this.realCluster_TableInforPanel = new RealCluster_TableInforPanel();
		}
		return realCluster_TableInforPanel;
	}
	
	public VirtualUDTPanel getVirtualUDTPanel() {
		if(this.virtualUDTPanel == null) {
			this.virtualUDTPanel = new VirtualUDTPanel();
		}
		return virtualUDTPanel;
	}
	
	public VirtualUDTHeadPanel getVirtualUDTHeadPanel() {
		if(this.virtualUDTHeadPanel == null) {
			this.virtualUDTHeadPanel = new VirtualUDTHeadPanel();
		}
		return virtualUDTHeadPanel;
	}
		
	/**
	 * Assigned by getJJMenuBar. The tool bar toggle changes its preferred height.
	 */
	private JMenuBar jJMenuBar = null;//菜单栏
	private JMenu fileMenu = null;//文件菜单

	/**
	 * Left tabbed pane. The object-browser toggle hides and shows it.
	 */
	private JTabbedPane jTabbedPane = null;//用于浏览数据库结构和状态

	/**
	 * Right tabbed pane, also registered as Application's main tabbed pane. The work-space toggle
	 * hides and shows it.
	 */
	private JTabbedPane workSpace = null;//主面板
	
	/**
	 * Status caption, created in getJContentPane and toggled with the status bar.
	 */
	private JLabel lblState = null;//用于表示当前区域状态
	//以下均为初始化菜单项
	private JCheckBoxMenuItem jCheckBoxMenuItem_ToolBar = null;//"工具栏"
	private JCheckBoxMenuItem jCheckBoxMenuItem_ObjectSpace = null;//"对象浏览器"
	private JCheckBoxMenuItem jCheckBoxMenuItem_WorkSpace = null;//"工作区"
	private JCheckBoxMenuItem jCheckBoxMenuItem_StateBar = null;//"状态栏"
	/**
	 * Public, so other code can read or change it. A setSelected call that changes the state also
	 * fires the item listener, which removes or re-adds the 基本信息 tab.
	 */
	public  JCheckBoxMenuItem jCheckBoxMenuItem_BasicInfor = null;//"基本信息"
	private JMenuItem jMenuItem_XGConsole = null;//"虚谷控制台工具"
	private JMenuItem jMenuItem_XGDTS = null;//"虚谷数据迁移工具"
	
	//Logo面板
	private JLabel jLabel_top = null;
	
    /**
     * Virtual type body card, added after the virtual type head card.
     */
    public VirtualUDTBodyPanel getVirtualUDTBodyPanel() {
        if (virtualUDTBodyPanel == null) {
            virtualUDTBodyPanel = new VirtualUDTBodyPanel();
        }

        return virtualUDTBodyPanel;
    }
    public RealUDTHeadPanel getRealUDTHeadPanel(){
        if(realUDTHeadPanel == null){
            realUDTHeadPanel = new RealUDTHeadPanel();
        }

        return realUDTHeadPanel;
    }
    public RealUDTHeadInforPanel getRealUDTHeadInforPanel(){
        if(realUDTHeadInforPanel == null){
            realUDTHeadInforPanel = new RealUDTHeadInforPanel();
        }

        return realUDTHeadInforPanel;
    }
    public RealUDTBodyPanel getRealUDTBodyPanel(){
        if(realUDTBodyPanel == null){
            realUDTBodyPanel = new RealUDTBodyPanel();
        }

        return realUDTBodyPanel;
    }
    public RealUDTBodyInforPanel getRealUDTBodyInforPanel(){
        if(realUDTBodyInforPanel == null){
            realUDTBodyInforPanel = new RealUDTBodyInforPanel();
        }

        return realUDTBodyInforPanel;
    }
    public VirtualBackupPlanPanel getVirtualBackupPlanPanel(){
        if(virtualBackupPlanPanel == null){
            virtualBackupPlanPanel = new VirtualBackupPlanPanel();
        }

        return virtualBackupPlanPanel;
    }
    public RealBackupPlanPanel getRealBackupPlanPanel(){
        if(realBackupPlanPanel == null){
            realBackupPlanPanel = new RealBackupPlanPanel();
        }

        return realBackupPlanPanel;
    }
    public RealBackupPlanInforPanel getRealBackupPlanInforPanel(){
        if(realBackupPlanInforPanel == null){
            realBackupPlanInforPanel = new RealBackupPlanInforPanel();
        }

        return realBackupPlanInforPanel;
    }
    public EncryptObjectPanel getEncryptObjectPanel(){
        if(encryptObjectPanel == null) {
            encryptObjectPanel = new EncryptObjectPanel();
        }
        return encryptObjectPanel;
    }
     
	/**
	 * 此方法对应"文件"菜单，主要功能在于按类别添加菜单项
	 * @return javax.swing.JMenu
	 */
	private JMenu getFileMenu() {
		// File menu items are plain: no font, icon or style is set here, and none is registered
		// with Application.setAllMenuItems. Several keys differ from the object menu's keys only
		// by a trailing ellipsis, such as 新建实例组... against 新建实例组, so they are separate action
		// keys.
		if (fileMenu == null)  {
			fileMenu = new JMenu();
			fileMenu.setText("文件(F)");
			fileMenu.setForeground(Color.white);
			fileMenu.setMnemonic(KeyEvent.VK_F);
			fileMenu.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			//菜单项一：新建查询
			jMenuItem = new JMenuItem(Application.getAction("新建查询"));
			fileMenu.add(jMenuItem);
			//菜单项二：打开
			jMenuItem = new JMenuItem(Application.getAction("打开..."));
			fileMenu.add(jMenuItem);
			//分隔符一
			fileMenu.add(new JSeparator());
			
			//菜单项三：关闭
			jMenuItem = new JMenuItem(Application.getAction("关闭"));
			// The enabled state of the three close actions is set by the work space change
			// listener.
			fileMenu.add(jMenuItem);
			//菜单项四：关闭其他
			jMenuItem = new JMenuItem(Application.getAction("关闭其他"));
			fileMenu.add(jMenuItem);
			//菜单项五：关闭所有
			jMenuItem = new JMenuItem(Application.getAction("关闭所有"));
			fileMenu.add(jMenuItem);
			//分隔符二
			fileMenu.add(new JSeparator());
			
			//菜单项六：保存
			jMenuItem = new JMenuItem(Application.getAction("保存"));
			// Save and Save As follow the selected tab through the work space change listener.
			fileMenu.add(jMenuItem);
			//菜单项七：另存为
			jMenuItem = new JMenuItem(Application.getAction("另存为..."));
			fileMenu.add(jMenuItem);

			//分隔符三
			fileMenu.add(new JSeparator());
			
			//菜单项八：新建实例组
			jMenuItem = new JMenuItem(Application.getAction("新建实例组..."));
			fileMenu.add(jMenuItem);
			//菜单项九：新建实例
			jMenuItem = new JMenuItem(Application.getAction("新建实例..."));
			fileMenu.add(jMenuItem);
			
			//分隔符四
			fileMenu.add(new JSeparator());

			//菜单项十：查看实例
			jMenuItem = new JMenuItem(Application.getAction("查看实例..."));
			fileMenu.add(jMenuItem);
			//菜单项十一：修改实例
			jMenuItem = new JMenuItem(Application.getAction("修改实例..."));
			fileMenu.add(jMenuItem);
			
			//分割符五
			fileMenu.add(new JSeparator());

			//菜单项十二：刷新
			jMenuItem = new JMenuItem(Application.getAction("刷新"));
			fileMenu.add(jMenuItem);

			//菜单项十三：退出
			jMenuItem = new JMenuItem(Application.getAction("退出"));
			fileMenu.add(jMenuItem);    
		}
		 fileMenu.addComponentListener(new java.awt.event.ComponentListener() {
	         
	        public void componentResized(ComponentEvent e) {
	        }  
	        
	        public void componentMoved(ComponentEvent e) {
	        }  
	        
	        public void componentShown(ComponentEvent e) {
	        }  
	      
	        public void componentHidden(ComponentEvent e) {
	        }  
	    });  
		return fileMenu;
	}
	
	//"工具栏"
	private JCheckBoxMenuItem getJCheckBoxMenuItem_ToolBar() {
		// Starts checked. When checked, it restores the logo icon, sets the menu bar height back
		// to 30 and shows the tool bar. When unchecked, it raises the menu bar height to 50 and
		// hides the tool bar.
		if(jCheckBoxMenuItem_ToolBar == null) {
			jCheckBoxMenuItem_ToolBar = new JCheckBoxMenuItem();
			jCheckBoxMenuItem_ToolBar.setText("工具栏");
			jCheckBoxMenuItem_ToolBar.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxMenuItem_ToolBar.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar")))));
			itemStyle.setStyle(jCheckBoxMenuItem_ToolBar);
			jCheckBoxMenuItem_ToolBar.setSelected(true);
			//为工具栏添加点击事件监听，使工具栏在可见与不可见之间转换
			jCheckBoxMenuItem_ToolBar.addItemListener(new java.awt.event.ItemListener() {   
				public void itemStateChanged(java.awt.event.ItemEvent e) {    
					if(jCheckBoxMenuItem_ToolBar.isSelected()) {
						jLabel_top.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("log_top")))));
						jLabel_top.getInsets().top = 11;
						jJMenuBar.setPreferredSize(new Dimension(195, 30));
						jJToolBarBar.setVisible(true);
					} else {
						jLabel_top.getInsets().top = 0;
						jJMenuBar.setPreferredSize(new Dimension(195, 50));
						jJToolBarBar.setVisible(false);
					}
				}
			});
		}
		return jCheckBoxMenuItem_ToolBar;
	}
	
	//"对象浏览器"
	private JCheckBoxMenuItem getJCheckBoxMenuItem_ObjectSpace() {
		// Hides or shows the whole left tabbed pane. The split pane itself stays in place.
		if(jCheckBoxMenuItem_ObjectSpace == null) {
			jCheckBoxMenuItem_ObjectSpace = new JCheckBoxMenuItem();
			jCheckBoxMenuItem_ObjectSpace.setText("对象浏览器");
			jCheckBoxMenuItem_ObjectSpace.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxMenuItem_ObjectSpace.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("object")))));
			itemStyle.setStyle(jCheckBoxMenuItem_ObjectSpace);
			jCheckBoxMenuItem_ObjectSpace.setSelected(true);
			jCheckBoxMenuItem_ObjectSpace.addItemListener(new java.awt.event.ItemListener() {   
				public void itemStateChanged(java.awt.event.ItemEvent e) {    
					if(jCheckBoxMenuItem_ObjectSpace.isSelected()) {
						jTabbedPane.setVisible(true);
					} else {	
						jTabbedPane.setVisible(false);
					}
				}
			});
		}
		return jCheckBoxMenuItem_ObjectSpace;
	}
	
	//"工作区"
	private JCheckBoxMenuItem getJCheckBoxMenuItem_WorkSpace() {
		// Hides or shows the work space tabbed pane inside the right half of the split pane.
		if(jCheckBoxMenuItem_WorkSpace == null) {
			jCheckBoxMenuItem_WorkSpace = new JCheckBoxMenuItem();
			jCheckBoxMenuItem_WorkSpace.setText("工作区");
			jCheckBoxMenuItem_WorkSpace.setFont(new Font("Dialog", Font.PLAIN,12));
			jCheckBoxMenuItem_WorkSpace.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("work")))));
			itemStyle.setStyle(jCheckBoxMenuItem_WorkSpace);
			jCheckBoxMenuItem_WorkSpace.setSelected(true);
			jCheckBoxMenuItem_WorkSpace.addItemListener(new java.awt.event.ItemListener() {   
				public void itemStateChanged(java.awt.event.ItemEvent e) {    
					if(jCheckBoxMenuItem_WorkSpace.isSelected()) {
						workSpace.setVisible(true);
					} else {	
						workSpace.setVisible(false);
					}
				}
			});
		}
		return jCheckBoxMenuItem_WorkSpace;
	}
	
	//"状态栏"
	private JCheckBoxMenuItem getJCheckBoxMenuItem_StateBar() {
		// Toggles the caption, the state text and the state picture together.
		if(jCheckBoxMenuItem_StateBar == null) {
			jCheckBoxMenuItem_StateBar = new JCheckBoxMenuItem();
			jCheckBoxMenuItem_StateBar.setText("状态栏");
			jCheckBoxMenuItem_StateBar.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxMenuItem_StateBar.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("state_path")))));
			itemStyle.setStyle(jCheckBoxMenuItem_StateBar);
			jCheckBoxMenuItem_StateBar.setSelected(true);
			jCheckBoxMenuItem_StateBar.addItemListener(new java.awt.event.ItemListener() {   
				public void itemStateChanged(java.awt.event.ItemEvent e) {    
					if(jCheckBoxMenuItem_StateBar.isSelected()) {
						lblShowState.setVisible(true);
						lblState.setVisible(true);
						lblStatePic.setVisible(true);
					} else {	
						lblShowState.setVisible(false);
						lblState.setVisible(false);
						lblStatePic.setVisible(false);
					}
				}
			});
		}
		return jCheckBoxMenuItem_StateBar;
	}
	
	//"基本信息"
	private JCheckBoxMenuItem getJCheckBoxMenuItem_BasicInfor() {
		// Starts checked, matching the default 基本信息 tab that getWorkSpace adds.
		if(jCheckBoxMenuItem_BasicInfor == null) {
			jCheckBoxMenuItem_BasicInfor = new JCheckBoxMenuItem();
			jCheckBoxMenuItem_BasicInfor.setText("基本信息");
			jCheckBoxMenuItem_BasicInfor.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxMenuItem_BasicInfor.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("base_infor")))));
			itemStyle.setStyle(jCheckBoxMenuItem_BasicInfor);
			jCheckBoxMenuItem_BasicInfor.setSelected(true);
			jCheckBoxMenuItem_BasicInfor.addItemListener(new java.awt.event.ItemListener() {   
				public void itemStateChanged(java.awt.event.ItemEvent e) {    
					if(!jCheckBoxMenuItem_BasicInfor.isSelected()) {

						// Removes only the first tab labelled 基本信息, at the same index in the list
						// and in the tabbed pane, and lowers count_editWindow by one.
						for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
							if (Application.edit_tab_panel.get(i).getTab_Label().getText().equals("基本信息")) {
								Application.edit_tab_panel.remove(i);
								Application.getMainTabbedPane().remove(i);
								Application.count_editWindow = Application.count_editWindow - 1;
								break;
							}
						}
					} else {
						// Re-adds the same card panel at the end, using count_editWindow as the
						// new index, and selects it. With tabs [query1, query2] and a count of 2,
						// the tab lands at index 2 and the count becomes 3.
						JPanel edit_basicinfor_panel = getJPanel_workspace();
						Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel("", "基本信息");
						Application.getMainTabbedPane().add(edit_basicinfor_panel);
						Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
						Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
						Application.count_editWindow = Application.count_editWindow + 1;
					}
				}
			});
		}
		return jCheckBoxMenuItem_BasicInfor;
	}
	
	//"虚谷控制台工具"
	private JMenuItem getJMenuItem_XGConsole() {
		if(jMenuItem_XGConsole == null) {
			jMenuItem_XGConsole = new JMenuItem();
			jMenuItem_XGConsole.setText("虚谷控制台工具");
			jMenuItem_XGConsole.setFont(new Font("Dialog", Font.PLAIN, 12));
			jMenuItem_XGConsole.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("xgconsole")))));
			itemStyle.setStyle(jMenuItem_XGConsole);
			jMenuItem_XGConsole.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Application.callXuguTool(Application.XuguToolType.XGConsole);
				}
			});
		}
		return jMenuItem_XGConsole;
	}
	
	//"虚谷数据迁移工具"
	private JMenuItem getJMenuItem_XGDTS() {
		if(jMenuItem_XGDTS == null) {
			jMenuItem_XGDTS = new JMenuItem();
			jMenuItem_XGDTS.setText("虚谷数据迁移工具");
			jMenuItem_XGDTS.setFont(new Font("Dialog", Font.PLAIN, 12));
			jMenuItem_XGDTS.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("xgdts")))));
			itemStyle.setStyle(jMenuItem_XGDTS);
			jMenuItem_XGDTS.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Application.callXuguTool(Application.XuguToolType.XGMigrator);
				}
			});
		}
		return jMenuItem_XGDTS;
	}

	private JMenuItem jMenuItem_ExportUserObjects = null;

	private JMenuItem jMenuItem_Log = null;

	private JMenuItem jMenuItem_ExportTableData = null;

	private JMenuItem jMenuItem_ImportTableData = null;

	private JMenuItem jMenuItem_ImportSqlTableData = null;

	private JMenuItem jMenuItem_Export = null;

	private JMenuItem jMenuItem_Import = null;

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
			this.btnToolBar_XGConsole.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("toolbar_xgconsole_unselect")))));
			this.btnToolBar_XGConsole.setText(null);
			this.btnToolBar_XGConsole.setToolTipText("虚谷控制台工具");
			this.btnToolBar_XGConsole.setBorder(null);

			this.jButtonStyle.setStyle(this.btnToolBar_XGConsole);
			this.btnToolBar_XGConsole.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {

					Application.callXuguTool(Application.XuguToolType.XGConsole);
				}

			});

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
		// setText after setAction replaces the action's name on this item only. Disabling the
		// action disables every component bound to it, starting with this item.
		if (this.jMenuItem_ExportUserObjects == null) {
			this.jMenuItem_ExportUserObjects = new JMenuItem();
			this.jMenuItem_ExportUserObjects.setAction(Application.getAction("Export User Objects..."));
			this.jMenuItem_ExportUserObjects.setText("导出用户对象...");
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
		// Unlike its neighbours, this action is enabled when the item is built.
		if (this.jMenuItem_Log == null) {
			this.jMenuItem_Log = new JMenuItem();
			this.jMenuItem_Log.setAction(Application.getAction("创建数据库日志文件"));
			this.jMenuItem_Log.setText("创建数据库日志文件");
			this.jMenuItem_Log.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			this.jMenuItem_Log.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("export")))));
			this.itemStyle.setStyle(this.jMenuItem_Log);

			Application.getAction("创建数据库日志文件").setEnabled(true);
		}

		return this.jMenuItem_Log;
	}

	/*
	 * 导出用户表数据
	 * 
	 */
	private JMenuItem getJMenuItem_ExportTableData() {
		// Same pattern: the text overrides the action name and the action starts disabled.
		if (this.jMenuItem_ExportTableData == null) {
			this.jMenuItem_ExportTableData = new JMenuItem();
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
		// Text-file import entry, disabled through its action until other code enables it.
		if (this.jMenuItem_ImportTableData == null) {
			this.jMenuItem_ImportTableData = new JMenuItem();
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
		// SQL-file import entry, disabled through its action until other code enables it.
		if (this.jMenuItem_ImportSqlTableData == null) {
			this.jMenuItem_ImportSqlTableData = new JMenuItem();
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
	 * 导出
	 * 
	 */
	private JMenuItem getJMenuItem_Export() {
		// Keeps the action's own name as its text and starts with the action disabled.
		if (this.jMenuItem_Export == null) {
			this.jMenuItem_Export = new JMenuItem();
			this.jMenuItem_Export.setAction(Application.getAction("导出"));
			this.jMenuItem_Export.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			this.jMenuItem_Export.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("export")))));
			this.itemStyle.setStyle(this.jMenuItem_Export);

			// 先设置不可用
			Application.getAction("导出").setEnabled(false);
		}
		return this.jMenuItem_Export;
	}

	/*
	 * 导入
	 * 
	 */
	private JMenuItem getJMenuItem_Import() {
		// Shares the data_import icon with the two import entries above.
		if (this.jMenuItem_Import == null) {
			this.jMenuItem_Import = new JMenuItem();
			this.jMenuItem_Import.setAction(Application.getAction("导入"));
			this.jMenuItem_Import.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			this.jMenuItem_Import.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("data_import")))));
			this.itemStyle.setStyle(this.jMenuItem_Import);

			// 先设置不可用
			Application.getAction("导入").setEnabled(false);
		}
		return this.jMenuItem_Import;
	}

	/*
	 * 新建查询按钮初始化
	 */
	private JButton getBtnToolBar_New() {
		// Bound to the same 新建查询 action as the file menu's first entry, so both follow that
		// action's enabled state.
		if (this.btnToolBar_New == null) {
			this.btnToolBar_New = new JButton();
			this.btnToolBar_New.setAction(Application.getAction("新建查询"));
			this.btnToolBar_New.setText(null);
			this.btnToolBar_New.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("menu_new_unselect")))));
			this.btnToolBar_New.setToolTipText("新建查询");
			this.btnToolBar_New.setBorder(null);
			this.jButtonStyle.setStyle(this.btnToolBar_New);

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
		// Same hover pattern, bound to the engine query action with its own icon pair.
		if (this.btnToolBar_NewConnect == null) {
			this.btnToolBar_NewConnect = new JButton();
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
		// Bound to the same 打开... action key as the file menu's open entry.
		if (this.btnToolBar_Open == null) {
			this.btnToolBar_Open = new JButton();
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
		// Starts disabled. Through its action binding, the button also follows later changes to
		// the 保存 action's enabled state made by the work space change listener and by save.
		if (this.btnToolBar_Save == null) {
			this.btnToolBar_Save = new JButton();
			this.btnToolBar_Save.setAction(Application.getAction("保存"));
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

	private JMenuItem jMenuItem_Help = null;
	private JMenuItem jMenuItem_About = null;

	private JButton btnToolBar_Cut = null;
	private JButton btnToolBar_Copy = null;
	private JButton btnToolBar_Paste = null;
	private JButton btnToolBar_Delete = null;
	private JButton btnToolBar_HistorySQL = null;
	private JButton btnToolBar_Help = null;


/**
 * 获取-剪切按钮
*/
	private JButton getBtnToolBar_Cut() {
		// Bound to the 剪切 action, whose enabled state depends on a selection in the selected
		// editor.
		if (btnToolBar_Cut == null) {
			btnToolBar_Cut = new JButton();
			btnToolBar_Cut.setAction(Application.getAction("剪切"));
			btnToolBar_Cut.setText(null);
			btnToolBar_Cut.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("menu_cut_unselect"))))));
			btnToolBar_Cut.setToolTipText("剪切");
			btnToolBar_Cut.setBorder(null);
			jButtonStyle.setStyle(btnToolBar_Cut);
			btnToolBar_Cut.addMouseListener(new java.awt.event.MouseAdapter(){
				public void mouseEntered(final java.awt.event.MouseEvent e) {
					if(btnToolBar_Cut.isEnabled())
					{
						btnToolBar_Cut.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("menu_cut_select"))))));
					}
					else
					{
						btnToolBar_Cut.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("menu_cut_unselect"))))));
					}
				}

				public void mouseExited(final java.awt.event.MouseEvent e) {
					if(btnToolBar_Cut.isEnabled())
					{
						btnToolBar_Cut.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("menu_cut_unselect"))))));
					}
					else
					{
						btnToolBar_Cut.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("menu_cut_unselect"))))));
					}
				}
			});
		}
		return btnToolBar_Cut;
	};

/**
 * 获取-复制按钮
*/
	private JButton getBtnToolBar_Copy() {
		// Bound to the 复制 action and follows the same selection rule as cut.
		if (btnToolBar_Copy == null) {
			btnToolBar_Copy = new JButton();
			btnToolBar_Copy.setAction(Application.getAction("复制"));
			btnToolBar_Copy.setText(null);
			btnToolBar_Copy.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("menu_copy_unselect"))))));
			btnToolBar_Copy.setToolTipText("复制");
			btnToolBar_Copy.setBorder(null);
			jButtonStyle.setStyle(btnToolBar_Copy);
			btnToolBar_Copy.addMouseListener(new java.awt.event.MouseAdapter(){
				public void mouseEntered(final java.awt.event.MouseEvent e) {
					if(btnToolBar_Copy.isEnabled())
					{
						btnToolBar_Copy.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("menu_copy_select"))))));
					}
					else
					{
						btnToolBar_Copy.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("menu_copy_unselect"))))));
					}
				}

				public void mouseExited(final java.awt.event.MouseEvent e) {
					if(btnToolBar_Copy.isEnabled())
					{
						btnToolBar_Copy.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("menu_copy_unselect"))))));
					}
					else
					{
						btnToolBar_Copy.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("menu_copy_unselect"))))));
					}
				}
			});
		}
		return btnToolBar_Copy;
	};

/**
 * 获取-粘贴按钮
*/
	private JButton getBtnToolBar_Paste() {
		// Its idle icon key is panstatus_unselect, while its hover icon key is menu_paste_select.
		if (btnToolBar_Paste == null) {
			btnToolBar_Paste = new JButton();
			btnToolBar_Paste.setAction(Application.getAction("粘贴"));
			btnToolBar_Paste.setText(null);
			btnToolBar_Paste.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("panstatus_unselect"))))));
			btnToolBar_Paste.setToolTipText("粘贴");
			btnToolBar_Paste.setBorder(null);
			jButtonStyle.setStyle(btnToolBar_Paste);
			btnToolBar_Paste.addMouseListener(new java.awt.event.MouseAdapter(){
				public void mouseEntered(final java.awt.event.MouseEvent e) {
					if(btnToolBar_Paste.isEnabled())
					{
						btnToolBar_Paste.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("menu_paste_select"))))));
					}
					else
					{
						btnToolBar_Paste.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("panstatus_unselect"))))));
					}
				}

				public void mouseExited(final java.awt.event.MouseEvent e) {
					if(btnToolBar_Paste.isEnabled())
					{
						btnToolBar_Paste.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("panstatus_unselect"))))));
					}
					else
					{
						btnToolBar_Paste.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("panstatus_unselect"))))));
					}
				}
			});
		}
		return btnToolBar_Paste;
	};

/**
 * 获取-移除按钮
*/
	private JButton getBtnToolBar_Delete() {
		// Bound to the edit action 移除, not to the object menu's 删除 action.
		if (btnToolBar_Delete == null) {
			btnToolBar_Delete = new JButton();
			btnToolBar_Delete.setAction(Application.getAction("移除"));
			btnToolBar_Delete.setText(null);
			btnToolBar_Delete.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("menu_delete_unselect"))))));
			btnToolBar_Delete.setToolTipText("移除");
			btnToolBar_Delete.setBorder(null);
			jButtonStyle.setStyle(btnToolBar_Delete);
			btnToolBar_Delete.addMouseListener(new java.awt.event.MouseAdapter(){
				public void mouseEntered(final java.awt.event.MouseEvent e) {
					if(btnToolBar_Delete.isEnabled())
					{
						btnToolBar_Delete.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("menu_delete_select"))))));
					}
					else
					{
						btnToolBar_Delete.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("menu_delete_unselect"))))));
					}
				}

				public void mouseExited(final java.awt.event.MouseEvent e) {
					if(btnToolBar_Delete.isEnabled())
					{
						btnToolBar_Delete.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("menu_delete_unselect"))))));
					}
					else
					{
						btnToolBar_Delete.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("menu_delete_unselect"))))));
					}
				}
			});
		}
		return btnToolBar_Delete;
	};

/**
 * 获取-SQL历史记录按钮
*/
	private JButton getBtnToolBar_HistorySQL() {
		// Shares the 'SQL历史记录...' action with the configure menu entry.
		if (btnToolBar_HistorySQL == null) {
			btnToolBar_HistorySQL = new JButton();
			btnToolBar_HistorySQL.setAction(Application.getAction("SQL历史记录..."));
			btnToolBar_HistorySQL.setText(null);
			btnToolBar_HistorySQL.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("menu_history_unselect"))))));
			btnToolBar_HistorySQL.setToolTipText("SQL历史记录");
			btnToolBar_HistorySQL.setBorder(null);
			jButtonStyle.setStyle(btnToolBar_HistorySQL);
			btnToolBar_HistorySQL.addMouseListener(new java.awt.event.MouseAdapter(){
				public void mouseEntered(final java.awt.event.MouseEvent e) {
					if(btnToolBar_HistorySQL.isEnabled())
					{
						btnToolBar_HistorySQL.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("menu_history_select"))))));
					}
					else
					{
						btnToolBar_HistorySQL.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("menu_history_unselect"))))));
					}
				}

				public void mouseExited(final java.awt.event.MouseEvent e) {
					if(btnToolBar_HistorySQL.isEnabled())
					{
						btnToolBar_HistorySQL.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("menu_history_unselect"))))));
					}
					else
					{
						btnToolBar_HistorySQL.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("menu_history_unselect"))))));
					}
				}
			});
		}
		return btnToolBar_HistorySQL;
	};
	
/**
 * 获取-帮助 
*/
	private JMenuItem getJMenuItem_Help() {
		if (jMenuItem_Help == null) {
			jMenuItem_Help = new JMenuItem();
			jMenuItem_Help.setText("虚谷  帮助");
			jMenuItem_Help.setFont(new Font("Dialog", Font.PLAIN, 12));
			jMenuItem_Help.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("help"))))));
			jMenuItem_Help.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
			itemStyle.setStyle(jMenuItem_Help);
			jMenuItem_Help.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(final java.awt.event.ActionEvent e){
					Application.callXuguTool(Application.XuguToolType.XGHelp);
				}				
			});
		}
		return jMenuItem_Help;
	};

/**
 * 获取-帮助按钮
*/
	private JButton getBtnToolBar_Help() {
		if (btnToolBar_Help == null) {
			btnToolBar_Help = new JButton();
			btnToolBar_Help.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("toolbar_help_unselect"))))));
			btnToolBar_Help.setText(null);
			btnToolBar_Help.setToolTipText("虚谷  帮助");
			btnToolBar_Help.setBorder(null);
			jButtonStyle.setStyle(btnToolBar_Help);
			btnToolBar_Help.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(final java.awt.event.ActionEvent e) {
					Application.callXuguTool(Application.XuguToolType.XGHelp);
				}
			});
			btnToolBar_Help.addMouseListener(new java.awt.event.MouseAdapter(){
				public void mouseEntered(final java.awt.event.MouseEvent e) {
					if(btnToolBar_Help.isEnabled())
					{
						btnToolBar_Help.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("toolbar_help_select"))))));
					}
					else
					{
						btnToolBar_Help.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("toolbar_help_unselect"))))));
					}	
				}
				
				public void mouseExited(final java.awt.event.MouseEvent e) {
					if(btnToolBar_Help.isEnabled())
					{
						btnToolBar_Help.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("toolbar_help_unselect"))))));
					}
					else
					{
						btnToolBar_Help.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("toolbar_help_unselect"))))));
					}					
				}
			});
		}
		return btnToolBar_Help;
	};

/**
 * 获取-关于 
*/
	private JMenuItem getJMenuItem_About() {
		// Built once. Each click opens a new AboutDialog owned by this frame.
		if (jMenuItem_About == null) {
			jMenuItem_About = new JMenuItem();
			jMenuItem_About.setText("关于");
			jMenuItem_About.setFont(new Font("Dialog", Font.PLAIN, 12));
			itemStyle.setStyle(jMenuItem_About);
			jMenuItem_About.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(final java.awt.event.ActionEvent e) {
					// getCurrentFrame supplies the frame, because a plain this here would mean the
					// listener.
					new AboutDialog(getCurrentFrame());
				}
			});
		}
		return jMenuItem_About;
	};

	
/**
 * SQL信息表格模型（不可编辑）
*/
	public class SqlInfoTableModel extends UneditableTableModel
	{
		private static final long serialVersionUID = 1L;
		
		/**
		 * Same shape as ExecuteInfoTableModel: rows of cell vectors and a header vector, passed
		 * unchanged to UneditableTableModel.
		 */
		public SqlInfoTableModel(Vector<Vector<Object>> data, Vector<Object> title)
		{
			super(data,title);
		}	
	}
	
	
/**
 * 保存文件
*/
	private void save(int selectedIndex)
	{
		// Saves the editor at the given work space index. The tab must hold an Edit_Content_Panel,
		// otherwise the cast fails. An editor without a path gets a save dialog, and one with a
		// path is written in place without asking.
		Edit_Content_Panel edit_content_panel = (Edit_Content_Panel)Application.getMainTabbedPane().getComponentAt(selectedIndex);
		if( edit_content_panel.getPath() == null)
		{
			// The chooser is filtered to .sql files. Cancelling returns with nothing changed, so
			// the document still counts as changed and the closing handler stops.
			JFileChooser chooser = new JFileChooser();
			FileNameExtensionFilter filter = new FileNameExtensionFilter("SQL脚本文件 (*.sql)","sql");
			chooser.setFileFilter(filter);
			int returnVal = chooser.showSaveDialog(Application.getMainFrame());
			if(returnVal == JFileChooser.APPROVE_OPTION)
			{
				String path = chooser.getSelectedFile().getPath();
				String name = chooser.getSelectedFile().getName();
				// Adds .sql only when the name contains .sql nowhere. For example, report becomes
				// report.sql, but report.sql.bak is kept as it is.
				if( name.indexOf(".sql") == -1)
				{
					path = path + ".sql";
					name = name + ".sql";
				}
				File file = new File(path);
				// A failure to create the file is only logged, and the write below is still
				// attempted.
				if( !file.exists() )
				{
					try
					{
	                    file.createNewFile();
                    }
					catch (IOException e1)
					{
						Logger.getRootLogger().error(getClass().getName(),e1);
                    }
				}
				else
				{
					// The overwrite check happens only on this first-save path. The known-path
					// branch below overwrites without asking.
					int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
								"此文件已存在，要覆盖吗？",
								"提示", JOptionPane.YES_NO_OPTION);
					// Answering No or closing the dialog aborts the save without writing anything.
					if(confirm == JOptionPane.NO_OPTION || confirm == JOptionPane.CLOSED_OPTION )
						return;
				}
				try
				{
	                // FileWriter uses the platform default character set, so the bytes written
	                // depend on the machine.
	                FileWriter writer = new FileWriter(file);
		            String text = edit_content_panel.getContent_TextPane().getText();
					writer.write(text);
					writer.close();
					// Runs only after a successful write. It disables save, remembers the path for
					// later saves and records the saved text through setInitText. This path does
					// not rename the tab.
					Application.getAction("保存").setEnabled(false);
					edit_content_panel.setPath(path);
					edit_content_panel.setInitText(text);
                }
				catch (IOException e1)
				{
					// A write failure is only logged. The path stays unset and save stays enabled.
					Logger.getRootLogger().error(getClass().getName(),e1);
                }
			}
		}
		else
		{
			// For a known path, writes straight over the file, then renames the tab to the file
			// name and sets the tab's tool tip to the editing text followed by the name.
			String path = edit_content_panel.getPath();
			File file = new File(path);
			String name = file.getName();
			try
			{
				FileWriter writer = new FileWriter(file);
				// Looks up the tab header at the same index, assuming the list and the tabs are
				// aligned.
				Edit_Tab_Panel edit_tab_panel = Application.edit_tab_panel.get(selectedIndex);
				String text = edit_content_panel.getContent_TextPane().getText();
				writer.write(text);
				writer.close();
				Application.getAction("保存").setEnabled(false);
				edit_content_panel.setInitText(text);
				edit_tab_panel.getTab_Label().setText(name);
				edit_tab_panel.getTab_Label().setToolTipText(edit_tab_panel.getEditing() + name);
			}
			catch (IOException e1)
			{
				Logger.getRootLogger().error(getClass().getName(),e1);
			}
		}
	}
	
	/**
	 * Lets the anonymous listeners reach this frame.
	 */
	private XuguManagerFrame getCurrentFrame()
	{
		return this;
	}
	
/**
 * 隐藏和显示菜单中的分隔线
*/
	public void setSeparatorVisible(boolean sep1,boolean sep2,boolean sep3,boolean sep4,boolean sep5,boolean sep6)
	{
		// The six flags map in menu order to the separators after the create group, the table edit
		// group, the enable group, truncate, dependencies and decrypt. For example, (true, false,
		// false, false, false, false) leaves only the first one visible.
		separator_new.setVisible(sep1);
		separator_edit.setVisible(sep2);
		separator_enable.setVisible(sep3);
		separator_truncate.setVisible(sep4);
		separator_depend.setVisible(sep5);
		separator_decrypt.setVisible(sep6);
	}
}
