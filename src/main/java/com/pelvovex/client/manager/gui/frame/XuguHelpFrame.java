/*
 * Builds and shows a help window whose menu bar, tabbed pane and split pane are each created
 * lazily by a getter, starting from the chain that initialize sets off. The left side holds a
 * fixed tree of topic labels built by setJTree. Selecting a node passes its label text to
 * choseHtml, which maps the label to an HTML resource path and loads that page into the read-only
 * editor pane on the right. Links clicked inside a page are followed in the same pane. Load
 * failures are shown in an error dialog and logged to the root log4j logger, not thrown, so the
 * window stays open. The tree labels and the strings that choseHtml compares must match exactly,
 * because the label text is the only key.
 */
package com.pelvovex.client.manager.gui.frame;

import com.pelvovex.client.manager.common.SplitPaneDividerColor;
import com.pelvovex.client.manager.style.JPanelStyle_1;
import com.pelvovex.client.manager.system.Application;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.apache.log4j.Logger;

/**
 * 帮助界面
 */

public class XuguHelpFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Root panel returned by getJContentPane; it holds only the tabbed pane, and its blue
	 * background shows as a margin around it.
	 */
	private JPanel jContentPane = null;

	private JMenuBar jJMenuBar = null;

	private JMenu jMenuFile = null;

	private JMenuItem exit = null;

	private JMenu jMenuHelp = null;

	private JMenuItem about = null;

	/**
	 * Holds a single tab whose panel is dirPanel; getJTabbedPane builds and fills it on first
	 * call.
	 */
	private JTabbedPane jTabbedPane = null;

	private JPanel dirPanel = null;

	/**
	 * Created with the frame, not lazily, because getJTabbedPane applies it to dirPanel right
	 * after building that panel.
	 */
	private JPanelStyle_1 panelStyle = new JPanelStyle_1();

	private JSplitPane jSplitPane = null;

	private JScrollPane jScrollPaneLeft = null;

	/**
	 * Topic tree. Its listener reads the last selected node and hands the node's label to
	 * choseHtml.
	 */
	private JTree jTree = null;

	private JScrollPane jScrollPaneRight = null;

	/**
	 * Shared read-only HTML view. The first page load, every tree selection and every followed
	 * link all replace its page.
	 */
	private JEditorPane jEditorPane = null;

	/**
	 * This is the default constructor
	 */
	public XuguHelpFrame() {
		// initialize shows the frame before it returns, so constructing the object is enough to
		// open the window.
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Fills the screen width and leaves 30 pixels of height free; for example, a 1920 by 1080
		// screen gives a 1920 by 1050 frame.
		this.setSize(Application.screenWidth, Application.screenHeight-30);
		// Each getter builds its part only on first call. Building the content pane this way also
		// builds the tree and the editor, and the editor loads the start page.
		this.setJMenuBar(getJJMenuBar());
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application
						.readIconValue("help"))));
		// The whole component tree, including the first help page, is in place before setVisible,
		// so the window never appears empty.
		this.setContentPane(getJContentPane());
		this.setTitle("虚谷  帮助"); //$NON-NLS-1$
		this.setVisible(true);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// One cell at column 0, row 1, with both weights set to 1.0 and fill BOTH, so the
			// tabbed pane takes all free space. The insets leave 10-pixel margins on the left,
			// right and bottom and none on top.
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(0, 10, 10, 10);
			jContentPane = new JPanel();
			jContentPane.setBackground(new Color(29, 93, 156));
			jContentPane.setLayout(new GridBagLayout());
			// getJTabbedPane runs here, which in turn builds the split pane, the tree and the
			// editor pane.
			jContentPane.add(getJTabbedPane(), gridBagConstraints);
		}
		return jContentPane;
	}
	

	/**
	 * This method initializes jJMenuBar
	 * 
	 * @return javax.swing.JMenuBar
	 */
	private JMenuBar getJJMenuBar() {
		if (jJMenuBar == null) {
			jJMenuBar = new JMenuBar();
			// The root pane lays the menu bar out across the whole frame width, so in practice
			// only the 60-pixel height sets its size.
			jJMenuBar.setPreferredSize(new Dimension(195,60));
			jJMenuBar.setBackground(new Color(29, 93, 156));
			jJMenuBar.setBorder(null);
			// GridBagLayout instead of the usual menu bar layout lets the last cell stretch,
			// pushing the image to the right edge.
			jJMenuBar.setLayout(new GridBagLayout());
			
			// Column 2 is the only cell with a horizontal weight of 1.0, so it takes all leftover
			// width, and the EAST anchor keeps the image flush right, 10 pixels in from the edge.
			GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
			gridBagConstraints_1.gridx = 2;
			gridBagConstraints_1.gridy = 0;
			gridBagConstraints_1.weightx = 1.0D;
			gridBagConstraints_1.insets = new Insets(0, 0, 0, 10);
			gridBagConstraints_1.anchor = GridBagConstraints.EAST;
			
			
			// Columns 0 and 1 have no weight, so the two menus keep their preferred widths and sit
			// side by side at the left, each 4 pixels in from its neighbour.
			GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();
			gridBagConstraints_3.gridx = 1;
			gridBagConstraints_3.gridy = 0;
			gridBagConstraints_3.anchor = GridBagConstraints.WEST;
			gridBagConstraints_3.insets = new Insets(0, 4, 0, 0);
			GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
			gridBagConstraints_2.gridx = 0;
			gridBagConstraints_2.gridy = 0;
			gridBagConstraints_2.anchor = GridBagConstraints.WEST;
			gridBagConstraints_2.insets = new Insets(0, 4, 0, 0);
			jJMenuBar.add(getJMenuFile(), gridBagConstraints_2);//添加菜单项  
			jJMenuBar.add(getJMenuHelp(), gridBagConstraints_3);
			// The image path comes from the icon key passed to Application.readIconValue and is
			// then resolved by getResourcePath.
			jJMenuBar.add(new JLabel(new ImageIcon(Toolkit
					.getDefaultToolkit().getImage(
							Application.getResourcePath(Application
									.readIconValue("F"))))),
					gridBagConstraints_1);		
		}
		return jJMenuBar;
	}

	/**
	 * This method initializes jMenuFile
	 * 
	 * @return javax.swing.JMenu
	 */
	private JMenu getJMenuFile() {
		if (jMenuFile == null) {
			jMenuFile = new JMenu("文件(F)");
			jMenuFile.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Alt+F opens this menu through the mnemonic; the F in the label's text matches it.
			jMenuFile.setMnemonic(KeyEvent.VK_F);
			jMenuFile.setForeground(Color.white);
			
			exit = new JMenuItem("退出");
			exit.setFont(new Font("Dialog", Font.PLAIN, 12));
			exit.setBackground(new Color(228, 238, 252));
			// Alt+F4 runs the same action as clicking the item.
			exit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4,
                    java.awt.Event.ALT_MASK));
			jMenuFile.add(exit);

			// 动作监听：关闭
			exit.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvent) {
					close();
				}
			});
		}
		return jMenuFile;
	}

	/**
	 * Builds the help menu on first call and caches it in jMenuHelp. Its one item shows a fixed
	 * notice in a modal information dialog and has Alt+F1 as its accelerator.
	 */
	private JMenu getJMenuHelp() {
		if (jMenuHelp == null) {
			jMenuHelp = new JMenu("帮助(H)");
			jMenuHelp.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Alt+H opens this menu and matches the H shown in its label.
			jMenuHelp.setMnemonic(KeyEvent.VK_H);
			
			about = new JMenuItem("关于  帮助");
			about.setFont(new Font("Dialog", Font.PLAIN, 12));
			about.setBackground(new Color(228, 238, 252));
			about.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1,
                    java.awt.Event.ALT_MASK));
			jMenuHelp.add(about);
			
			// White text stands out against the blue background of the menu bar.
			jMenuHelp.setForeground(Color.white);

			// 动作监听：关于
			about.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvent) {
					// The parent is null, so the dialog is centred on the screen and not tied to
					// this frame.
					JOptionPane
							.showMessageDialog(
									null,
											"本帮助是作为虚谷数据库软件的一个组成\n部分，不能以其他任何形式绑定于别的软\n件中进行传播或发布", "信息",
									JOptionPane.INFORMATION_MESSAGE);
				}
			});
		}
		return jMenuHelp;
	}

	/**
	 * 关闭窗口方法
	 */
	private void close() {
		this.dispose();
	}	

	/**
	 * This method initializes jTabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			// One cell at 0,0 with both weights at 1.0 and fill BOTH, so the split pane fills the
			// whole tab.
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.weighty = 1.0;
			gridBagConstraints3.gridx = 0;
			jTabbedPane = new JTabbedPane();
            jTabbedPane.setBackground(new Color(228, 238, 252));
			jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			dirPanel = new JPanel();
			dirPanel.setLayout(new GridBagLayout());
			dirPanel.add(getJSplitPane(), gridBagConstraints3);
			// The style is applied after the split pane is added, so it acts on a panel that
			// already has its content.
			panelStyle.setStyle(dirPanel);
			jTabbedPane.addTab("目录", dirPanel);
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes jSplitPane
	 * 
	 * @return javax.swing.JSplitPane
	 */
	private JSplitPane getJSplitPane() {
		// The left side is built before the right one, so the tree exists before the editor pane.
		// The tree's listener only reads jEditorPane once the user makes a selection, and by then
		// both sides have been built.
		if (jSplitPane == null) {
			jSplitPane = new JSplitPane();
			// Starts the tree column 270 pixels wide; the user can still drag the divider.
			jSplitPane.setDividerLocation(270);
			jSplitPane.setLeftComponent(getJScrollPaneLeft());
			jSplitPane.setRightComponent(getJScrollPaneRight());
			SplitPaneDividerColor divider = new SplitPaneDividerColor();
			// Recolours the divider in the same blue as the frame's background.
			divider.setSplitPaneDividerColor(jSplitPane, new Color(29, 93, 156));
		}
		return jSplitPane;
	}

	/**
	 * This method initializes jScrollPaneLeft
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneLeft() {
		if (jScrollPaneLeft == null) {
			jScrollPaneLeft = new JScrollPane();
			jScrollPaneLeft.setViewportView(getJTree());
		}
		return jScrollPaneLeft;
	}
	

	/**
	 * This method initializes jTree
	 * 
	 * @return javax.swing.JTree
	 */
	private JTree getJTree() {
		// The root label is also one of the keys in choseHtml, and it maps to the same page the
		// editor loads at start.
		if (jTree == null) {
			DefaultMutableTreeNode root = new DefaultMutableTreeNode("虚谷语法手册");
			jTree = new JTree(root);
			jTree.setBackground(new Color(228,238,252));
			// Shows expand handles on the top-level nodes as well, because the root is visible and
			// its children would otherwise lack them.
			jTree.setShowsRootHandles(true);
			jTree.setCellRenderer(new TreeCellRenderer());
			// The whole fixed node hierarchy is attached under the root before the tree is first
			// shown.
			setJTree(root, jTree);
			// Row 0 is the root. It is selected before the listener is added, so this selection
			// does not call choseHtml, and the start page comes from getJEditorPane instead.
			jTree.setSelectionRow(0);
			//动作监听事件：目录树事件处理器
			jTree.addTreeSelectionListener(new TreeSelectionListener(){
				public void valueChanged(TreeSelectionEvent e) {
					//获取当前选中节点名称，并显示对应内容
					Object selected = jTree.getLastSelectedPathComponent();
					// A selection can end with nothing selected, for example when a selection is
					// cleared, and then there is no label to look up.
					if (selected == null) {
						return;
					}
					// For these nodes toString returns the label given to the node's constructor,
					// and that label is the key choseHtml matches.
					String currentNode = selected.toString();	
					
					choseHtml(currentNode);
				}
			});
		}
		return jTree;
	}
	


	/**
	 * 设置目录树结构
	 * 生成目录树子结点
	 * @param root	目录树根结点
	 * @param jTree	目录树
	 */
	private void setJTree(DefaultMutableTreeNode root, JTree jTree) {
		DefaultMutableTreeNode root_language = new DefaultMutableTreeNode("虚谷语言");
		DefaultMutableTreeNode root_object = new DefaultMutableTreeNode("虚谷对象");
		DefaultMutableTreeNode root_state = new DefaultMutableTreeNode("系统状态");
		DefaultMutableTreeNode root_safe = new DefaultMutableTreeNode("安全策略");
		
		// add appends, so the order of these calls is the order shown in the tree.
		root.add(root_language);
		root.add(root_object);
		root.add(root_state);
		root.add(root_safe);
		
		//虚谷语言节点
		DefaultMutableTreeNode language_introduce = new DefaultMutableTreeNode("虚谷SQL简述");
		DefaultMutableTreeNode language_function = new DefaultMutableTreeNode("函数");
		DefaultMutableTreeNode language_keyword = new DefaultMutableTreeNode("关键字");
		
		root_language.add(language_introduce);
		root_language.add(language_function);
		root_language.add(language_keyword);
		
		//虚谷对象节点
		DefaultMutableTreeNode object_userandpopedom = new DefaultMutableTreeNode("用户与权限");
		DefaultMutableTreeNode object_session = new DefaultMutableTreeNode("会话变量");
		DefaultMutableTreeNode object_database = new DefaultMutableTreeNode("数据库");
		DefaultMutableTreeNode object_table = new DefaultMutableTreeNode("表");	
		DefaultMutableTreeNode object_trigger = new DefaultMutableTreeNode("触发器");	
		DefaultMutableTreeNode object_index = new DefaultMutableTreeNode("索引");
		DefaultMutableTreeNode object_affairandlock = new DefaultMutableTreeNode("事务与锁");
		DefaultMutableTreeNode object_packages = new DefaultMutableTreeNode("包");
		DefaultMutableTreeNode object_procedure = new DefaultMutableTreeNode("存储过程或函数");
		DefaultMutableTreeNode object_serial = new DefaultMutableTreeNode("序列值发生器");
		DefaultMutableTreeNode object_job = new DefaultMutableTreeNode("任务");
		DefaultMutableTreeNode object_tablespace = new DefaultMutableTreeNode("表空间");
		DefaultMutableTreeNode object_view = new DefaultMutableTreeNode("视图");
		DefaultMutableTreeNode object_cursor = new DefaultMutableTreeNode("游标");
		DefaultMutableTreeNode object_schema = new DefaultMutableTreeNode("模式");
		
		root_object.add(object_userandpopedom);
		root_object.add(object_session);
		root_object.add(object_database);
		root_object.add(object_table);
		root_object.add(object_trigger);
		root_object.add(object_index);
		root_object.add(object_affairandlock);
		root_object.add(object_packages);
		root_object.add(object_procedure);
		root_object.add(object_serial);
		root_object.add(object_job);
		root_object.add(object_tablespace);
		root_object.add(object_view);
		root_object.add(object_cursor);
		root_object.add(object_schema);
		
		//系统状态节点
		DefaultMutableTreeNode state_tv = new DefaultMutableTreeNode("系统表及系统视图");
		DefaultMutableTreeNode state_v = new DefaultMutableTreeNode("系统视简介");
		
		root_state.add(state_tv);
		root_state.add(state_v);
		
		//虚谷SQL简述子节点
		DefaultMutableTreeNode introduce_plsql = new DefaultMutableTreeNode("PL/SQL语句");
		DefaultMutableTreeNode introduce_insert = new DefaultMutableTreeNode("INSERT语句");
		DefaultMutableTreeNode introduce_update = new DefaultMutableTreeNode("UPDATE语句");
		DefaultMutableTreeNode introduce_delete = new DefaultMutableTreeNode("DELETE语句");
		DefaultMutableTreeNode introduce_select = new DefaultMutableTreeNode("SELECT语句"); 
		
		// SELECT is added here, and its own five children are attached further down; the tree is
		// fully built before it is shown, so that order makes no difference.
		language_introduce.add(introduce_plsql);
		language_introduce.add(introduce_insert);
		language_introduce.add(introduce_update );
		language_introduce.add(introduce_delete);
		language_introduce.add(introduce_select);
		
		//函数子节点
		DefaultMutableTreeNode function_complex = new DefaultMutableTreeNode("复合数据类型");
		DefaultMutableTreeNode function_int = new DefaultMutableTreeNode("数值数据类型的函数");
		DefaultMutableTreeNode function_converge = new DefaultMutableTreeNode("数值数据类型的聚合函数");
		DefaultMutableTreeNode function_char = new DefaultMutableTreeNode("char、varchar数据类型的函数");
		DefaultMutableTreeNode function_date = new DefaultMutableTreeNode("时间、日期数据类型的函数");
		DefaultMutableTreeNode function_expression = new DefaultMutableTreeNode("特殊表达式");
		DefaultMutableTreeNode function_operate = new DefaultMutableTreeNode("特殊操纵符");
		
		language_function.add(function_complex);
		language_function.add(function_int);
		language_function.add(function_converge);
		language_function.add(function_char);
		language_function.add(function_date);
		language_function.add(function_expression);
		language_function.add(function_operate);

		
		//用户与权限子节点
		DefaultMutableTreeNode userandpopedom_createuser = new DefaultMutableTreeNode("创建用户");
		DefaultMutableTreeNode userandpopedom_updateuser = new DefaultMutableTreeNode("用户修改与删除");
		DefaultMutableTreeNode userandpopedom_role = new DefaultMutableTreeNode("角色");
		DefaultMutableTreeNode userandpopedom_popedomtype = new DefaultMutableTreeNode("权限总类");
		DefaultMutableTreeNode userandpopedom_popedomcommand = new DefaultMutableTreeNode("权限命令");
		
		object_userandpopedom.add(userandpopedom_createuser);
		object_userandpopedom.add(userandpopedom_updateuser);
		object_userandpopedom.add(userandpopedom_role);
		object_userandpopedom.add(userandpopedom_popedomtype);
		object_userandpopedom.add(userandpopedom_popedomcommand);
		
		//会话变量子节点
		DefaultMutableTreeNode session_define = new DefaultMutableTreeNode("预定义会话变量");
		DefaultMutableTreeNode session_view = new DefaultMutableTreeNode("设置、显示会话参数的命令");
		
		object_session.add(session_define);
		object_session.add(session_view);
		
		//数据库子节点
		DefaultMutableTreeNode database_dir = new DefaultMutableTreeNode("数据库目录");
		DefaultMutableTreeNode database_link = new DefaultMutableTreeNode("数据库连接");
		DefaultMutableTreeNode database_sync = new DefaultMutableTreeNode("数据同步与复制");
		DefaultMutableTreeNode database_create = new DefaultMutableTreeNode("数据库的创建");
		DefaultMutableTreeNode database_delete = new DefaultMutableTreeNode("数据库的删除");
		DefaultMutableTreeNode database_update = new DefaultMutableTreeNode("数据库的修改");
		DefaultMutableTreeNode database_encrypt = new DefaultMutableTreeNode("对数据库加密");
		DefaultMutableTreeNode database_resume = new DefaultMutableTreeNode("备份与恢复");
		
		object_database.add(database_dir);
		object_database.add(database_link);
		object_database.add(database_sync);
		object_database.add(database_create);
		object_database.add(database_delete);
		object_database.add(database_update);
		object_database.add(database_encrypt);
		object_database.add(database_resume);
		
		//表子节点
		DefaultMutableTreeNode table_create = new DefaultMutableTreeNode("创建表");
		DefaultMutableTreeNode table_tablespace = new DefaultMutableTreeNode("表与表空间");
		DefaultMutableTreeNode table_constraint = new DefaultMutableTreeNode("约束");
		DefaultMutableTreeNode table_update = new DefaultMutableTreeNode("修改表");
		DefaultMutableTreeNode table_cleanup = new DefaultMutableTreeNode("整理表");
		
		object_table.add(table_create);
		object_table.add(table_tablespace);
		object_table.add(table_constraint);
		object_table.add(table_update);
		object_table.add(table_cleanup);
		
		//触发器子节点	
		DefaultMutableTreeNode trigger_scope = new DefaultMutableTreeNode("作用范围");
		DefaultMutableTreeNode trigger_compose = new DefaultMutableTreeNode("触发器的组成");
		DefaultMutableTreeNode trigger_create = new DefaultMutableTreeNode("触发器的创建");
		DefaultMutableTreeNode trigger_execute = new DefaultMutableTreeNode("触发器的执行");
	
		object_trigger.add(trigger_scope);
		object_trigger.add(trigger_compose);
		object_trigger.add(trigger_create);
		object_trigger.add(trigger_execute);
		
		//索引子节点	
		DefaultMutableTreeNode index_command = new DefaultMutableTreeNode("索引命令");
		DefaultMutableTreeNode index_rebuild = new DefaultMutableTreeNode("重建与簇集");
	
		object_index.add(index_command);
		object_index.add(index_rebuild);
		
		//事务与锁子节点		
		DefaultMutableTreeNode affairandlock_row = new DefaultMutableTreeNode("行级锁");
		DefaultMutableTreeNode affairandlock_table = new DefaultMutableTreeNode("表级锁");
		
		object_affairandlock.add(affairandlock_row);
		object_affairandlock.add(affairandlock_table);
		
		//包子节点	
		DefaultMutableTreeNode packages_head = new DefaultMutableTreeNode("包头定义");
		DefaultMutableTreeNode packages_body = new DefaultMutableTreeNode("包体定义");
		
		object_packages.add(packages_head);
		object_packages.add(packages_body);
		
		//SELECT子节点
		DefaultMutableTreeNode select_sql = new DefaultMutableTreeNode("基本SQL语句");
		DefaultMutableTreeNode select_link = new DefaultMutableTreeNode("连接");
		DefaultMutableTreeNode select_sub = new DefaultMutableTreeNode("子查询");
		DefaultMutableTreeNode select_collection = new DefaultMutableTreeNode("集合操作");
		DefaultMutableTreeNode select_expression = new DefaultMutableTreeNode("表达式语法");
		
		introduce_select.add(select_sql);
		introduce_select.add(select_link);
		introduce_select.add(select_sub);
		introduce_select.add(select_collection);
		introduce_select.add(select_expression);
		
		//目录子节点
		DefaultMutableTreeNode dir_create = new DefaultMutableTreeNode("目录的创建");
		DefaultMutableTreeNode dir_view = new DefaultMutableTreeNode("显示数据库目录");
	
		database_dir.add(dir_create);
		database_dir.add(dir_view);
		
		//连接子节点
		DefaultMutableTreeNode link_create = new DefaultMutableTreeNode("创建连接");
		DefaultMutableTreeNode link_remote = new DefaultMutableTreeNode("远程表 同义词");
	
		database_link.add(link_create);
		database_link.add(link_remote);
		
		//同步子节点
		DefaultMutableTreeNode sync_publish = new DefaultMutableTreeNode("出版物与订阅");
		DefaultMutableTreeNode sync_unpublish = new DefaultMutableTreeNode("非出版方式数据同步");
		DefaultMutableTreeNode sync_moment = new DefaultMutableTreeNode("两阶段事务方式的数据同步");
		DefaultMutableTreeNode sync_instant = new DefaultMutableTreeNode("即时数据同步");
		DefaultMutableTreeNode sync_snapshot = new DefaultMutableTreeNode("快照表");
		DefaultMutableTreeNode sync_event = new DefaultMutableTreeNode("事件通知");
	
		database_sync.add(sync_publish);
		database_sync.add(sync_unpublish);
		database_sync.add(sync_moment);
		database_sync.add(sync_instant);
		database_sync.add(sync_snapshot);
		database_sync.add(sync_event);

		
		//表级锁子节点		
		DefaultMutableTreeNode affairandlock_table_will = new DefaultMutableTreeNode("意向锁");
		
		// The table-lock node gets one child, which makes this branch four levels deep: root,
		// objects, transactions and locks, table locks.
		affairandlock_table.add(affairandlock_table_will);
		
		//安全策略子节点
		DefaultMutableTreeNode safe_systemaudit = new DefaultMutableTreeNode("系统审计");
		
		// The security group has a single child.
		root_safe.add(safe_systemaudit);
		
	}
	
	/**
	 * Renderer that paints every tree cell: unselected cells get a light background, and the
	 * folder and leaf icons come from the application's icon resources.
	 */
	private class TreeCellRenderer extends DefaultTreeCellRenderer{

		private static final long serialVersionUID = 1L;

		public TreeCellRenderer() {
		}

		/**
		 * Swing calls this for each visible cell every time it repaints. The superclass prepares
		 * the label for the current node, and this override then resets the background and the
		 * three icons before returning the same reused component.
		 */
		public Component getTreeCellRendererComponent(JTree tree, Object value,
				boolean sel, boolean expanded, boolean leaf, int row,
				boolean hasFocus) {
			// Must run first; the superclass sets the text, selection colours and the icon chosen
			// for the node's state, and the setters below then change the icons it draws with.
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			
			//设置目录树背景色
			setBackgroundNonSelectionColor(new Color(228, 238, 252));
			
			//设置目录树关闭图标
			setCloseIcon();
			//设置目录树展开图标
			setOpenIcon();
			//设置目录树末端图标
			setLeafIcon();

			return this;
		}

		/**
		 * 设置目录关闭图标
		 */
		private void setCloseIcon() {
			// Closed folders and leaves both use the icon key passed here, so they look the same.
			// Only expanded folders use a different key.
			super.setClosedIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application
					.readIconValue("jtree_collect")))));
		}
		
		/**
		 * 设置目录展开图标
		 */
		private void setOpenIcon() {
			super.setOpenIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application
					.readIconValue("jtree_expand")))));
		}
		
		/**
		 * 设置目录末端图标
		 */
		private void setLeafIcon() {
			super.setLeafIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application
					.readIconValue("jtree_collect")))));
		}
	}
	

	/**
	 * This method initializes jScrollPaneRight
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneRight() {
		// Wraps the editor so long help pages scroll inside the right side of the split.
		if (jScrollPaneRight == null) {
			jScrollPaneRight = new JScrollPane();
			jScrollPaneRight.setViewportView(getJEditorPane());
		}
		return jScrollPaneRight;
	}

	/**
	 * This method initializes jEditorPane
	 * 
	 * @return javax.swing.JEditorPane
	 */
	private JEditorPane getJEditorPane() {
		// Loads the start page once while the pane is being built. Later pages come from choseHtml
		// or from clicked links.
		if (jEditorPane == null) {
			jEditorPane = new JEditorPane();
			// Must stay read-only; JEditorPane fires hyperlink events only when it is not
			// editable, and the listener below relies on them.
			jEditorPane.setEditable(false);
			jEditorPane.setBackground(new Color(228, 238, 252));
			// Set before setPage so the HTML kit is already installed when the page loads, and the
			// document is then an HTMLDocument, which the frame branch below casts to.
			jEditorPane.setContentType("text/html");

			String url = "/help/shouce.htm";
			try {
				// The relative path is resolved by Application.getResourcePath, and setPage may
				// throw IOException if the resource cannot be opened.
				jEditorPane.setPage(Application.getResourcePath(url));
			} catch (IOException e) {
				// The error is reported and logged, and construction goes on, so the frame still
				// opens with an empty pane.
				JOptionPane.showMessageDialog(getCurrentFrame(),
						e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Logger.getRootLogger().error(e.getMessage(),e);
			}

			// Follows links inside the loaded help pages without leaving the pane.
			jEditorPane.addHyperlinkListener(new HyperlinkListener() {
				public void hyperlinkUpdate(HyperlinkEvent e) {
					// Entering and exiting events are ignored; only a click on a link causes
					// navigation.
					if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
						// A link that targets a frame in a frameset arrives as
						// HTMLFrameHyperlinkEvent. The document then swaps only the targeted frame
						// and leaves the rest of the page in place.
						if (e instanceof HTMLFrameHyperlinkEvent) {
							HTMLFrameHyperlinkEvent evt = (HTMLFrameHyperlinkEvent) e;
							HTMLDocument doc = (HTMLDocument) jEditorPane
									.getDocument();
							doc.processHTMLFrameHyperlinkEvent(evt);
						} else {
							try {
								// Any other link replaces the whole page with the URL of its
								// target.
								jEditorPane.setPage(e.getURL());
							} catch (Throwable t) {
								// getCurrentFrame is used because, inside this anonymous class,
								// this would refer to the listener and not to the frame.
								JOptionPane.showMessageDialog(getCurrentFrame(),
										t.getMessage(),"错误", JOptionPane.ERROR_MESSAGE);
								Logger.getRootLogger().error(t.getMessage(), t);
							}
						}
					}
				}
			});
		}
		
		return jEditorPane;
	}
	
	/**
	 * 触发目录树事件，选择相应的节点并显示对应的内容
	 * 
	 * @param currentNode  当前选中的目录树节点
	 */
	private void choseHtml(String currentNode) {
		// Keeps its initial value when the label matches none of the branches below, and that
		// value still reaches setPage.
		String url = "";
		// equals is case-sensitive and needs every character to match, so a label edited in
		// setJTree without the same edit here no longer matches.
		if(currentNode.equals("虚谷语法手册")) {
			url = "/help/shouce.htm";
		} else if(currentNode.equals("虚谷语言")) {
			url = "/help/xgjs.htm";
		} else if(currentNode.equals("虚谷对象")) {
			url = "/help/duixiang.htm";
		} else if(currentNode.equals("系统状态")) {
			url = "/help/zhuangtai.htm";
		} else if(currentNode.equals("安全策略")) {
			url = "/help/anquancl.htm";
		} else if(currentNode.equals("虚谷SQL简述")) {
			url = "/help/xgjs.htm";
		} else if(currentNode.equals("函数")) {
			url = "/help/leixing.htm";
		} else if(currentNode.equals("关键字")) {
			url = "/help/baoliu.htm";
		} else if(currentNode.equals("用户与权限")) {
			url = "/help/cjyh1.htm";
		} else if(currentNode.equals("会话变量")) {
			url = "/help/ydyhhbl.htm";
		} else if(currentNode.equals("数据库")) {
			url = "/help/shujuku.htm";
		} else if(currentNode.equals("表")) {
			url = "/help/create_tb1.htm";
		} else if(currentNode.equals("触发器")) {
			url = "/help/zyfanwei1.htm";
		} else if(currentNode.equals("索引")) {
			url = "/help/suoying.htm";
		} else if(currentNode.equals("事务与锁")) {
			url = "/help/shiwu.htm";
		} else if(currentNode.equals("包")) {
			url = "/help/pack.htm";
		} else if(currentNode.equals("存储过程或函数")) {
			url = "/help/cunchu.htm";
		} else if(currentNode.equals("序列值发生器")) {
			url = "/help/xlzfsq.htm";
		} else if(currentNode.equals("任务")) {
			url = "/help/zuoye.htm";
		} else if(currentNode.equals("表空间")) {
			url = "/help/tablespace1.htm";
		} else if(currentNode.equals("视图")) {
			url = "/help/stzy.htm";
		} else if(currentNode.equals("游标")) {
			url = "/help/youbiao.htm";
		} else if(currentNode.equals("模式")) {
			url = "/help/moshi.htm";
		} else if(currentNode.equals("系统表及系统视图")) {
			url = "/help/xtbjst.htm";
		} else if(currentNode.equals("系统视简介")) {
			url = "/help/xtsjj.htm";
		} else if(currentNode.equals("PL/SQL语句")) {
			url = "/help/PLSQL.htm";
		} else if(currentNode.equals("INSERT语句")) {
			url = "/help/insert.htm";
		} else if(currentNode.equals("UPDATE语句")) {
			url = "/help/update.htm";
		} else if(currentNode.equals("DELETE语句")) {
			url = "/help/delete.htm";
		} else if(currentNode.equals("SELECT语句")) {
			// The SELECT node and its first child "基本SQL语句" both load /help/jbsql.htm.
			url = "/help/jbsql.htm";
		} else if(currentNode.equals("数值数据类型的函数")) {
			url = "/help/hanshu1.htm";
		} else if(currentNode.equals("数值数据类型的聚合函数")) {
			url = "/help/hanshu2.htm";
		} else if(currentNode.equals("char、varchar数据类型的函数")) {
			url = "/help/hanshu5.htm";
		} else if(currentNode.equals("时间、日期数据类型的函数")) {
			url = "/help/hanshu6.htm";
		} else if(currentNode.equals("特殊表达式")) {
			url = "/help/hanshu9.htm";
		} else if(currentNode.equals("特殊操纵符")) {
			url = "/help/hanshu8.htm";
		} else if(currentNode.equals("创建用户")) {
			url = "/help/cjyh1.htm";
		} else if(currentNode.equals("用户修改与删除")) {
			url = "/help/xgysc.htm";
		} else if(currentNode.equals("角色")) {
			url = "/help/juese.htm";
		} else if(currentNode.equals("权限总类")) {
			url = "/help/zonglei.htm";
		} else if(currentNode.equals("权限命令")) {
			url = "/help/qxcz.htm";
		} else if(currentNode.equals("预定义会话变量")) {
			url = "/help/ydyhhbl.htm";
		} else if(currentNode.equals("设置、显示会话参数的命令")) {
			url = "/help/szxshhcs.htm";
		} else if(currentNode.equals("数据库目录")) {
			url = "/help/create_dir.htm";
		} else if(currentNode.equals("数据库连接")) {
			url = "/help/link.htm";
		} else if(currentNode.equals("数据同步与复制")) {
			url = "/help/tongbu.htm";
		} else if(currentNode.equals("数据库的创建")) {
			url = "/help/create_db.htm";
		} else if(currentNode.equals("数据库的删除")) {
			url = "/help/drop_db.htm";
		} else if(currentNode.equals("数据库的修改")) {
			url = "/help/alter_db.htm";
		} else if(currentNode.equals("对数据库加密")) {
			url = "/help/jiami.htm";
		} else if(currentNode.equals("备份与恢复")) {
			url = "/help/backup.htm";
		} else if(currentNode.equals("创建表")) {
			url = "/help/create_tb1.htm";
		} else if(currentNode.equals("表与表空间")) {
			url = "/help/tbfenqu.htm";
		} else if(currentNode.equals("约束")) {
			url = "/help/ys.htm";
		} else if(currentNode.equals("修改表")) {
			url = "/help/alter_tb.htm";
		} else if(currentNode.equals("整理表")) {
			url = "/help/drop_tb.htm";
		} else if(currentNode.equals("作用范围")) {
			url = "/help/zyfanwei1.htm";
		} else if(currentNode.equals("触发器的组成")) {
			url = "/help/cfqdy.htm";
		} else if(currentNode.equals("触发器的创建")) {
			url = "/help/cfqcj.htm";
		} else if(currentNode.equals("触发器的执行")) {
			url = "/help/cfqzx.htm";
		} else if(currentNode.equals("索引命令")) {
			url = "/help/syinml.htm";
		} else if(currentNode.equals("重建与簇集")) {
			url = "/help/fqycj.htm";
		} else if(currentNode.equals("行级锁")) {
			url = "/help/xjsuo.htm";
		} else if(currentNode.equals("表级锁")) {
			url = "/help/bjsuo.htm";
		} else if(currentNode.equals("包头定义")) {
			url = "/help/pack.htm";
		} else if(currentNode.equals("包体定义")) {
			url = "/help/packbody.htm";
		} else if(currentNode.equals("目录的创建")) {
			url = "/help/create_dir.htm";
		} else if(currentNode.equals("显示数据库目录")) {
			url = "/help/show_dir.htm";
		} else if(currentNode.equals("创建连接")) {
			url = "/help/link.htm";
		} else if(currentNode.equals("远程表 同义词")) {
			url = "/help/tongyici.htm";
		} else if(currentNode.equals("出版物与订阅")) {
			url = "/help/chubanwu.htm";
		} else if(currentNode.equals("非出版方式数据同步")) {
			url = "/help/fcbfstb.htm";
		} else if(currentNode.equals("两阶段事务方式的数据同步")) {
			url = "/help/shiwutb.htm";
		} else if(currentNode.equals("即时数据同步")) {
			url = "/help/cjsjtb.htm";
		} else if(currentNode.equals("快照表")) {
			url = "/help/kuaizhao.htm";
		} else if(currentNode.equals("事件通知")) {
			url = "/help/notify.htm";
		} else if(currentNode.equals("意向锁")) {
			url = "/help/yxsuo.htm";
		} else if(currentNode.equals("复合数据类型")) {
			url = "/help/fuhe.htm";
		} else if(currentNode.equals("系统审计")) {
			url = "/help/anquan.htm";
		} else if(currentNode.equals("基本SQL语句")) {
			url = "/help/jbsql.htm";
		} else if(currentNode.equals("连接")) {
			url = "/help/lianjie.htm";
		} else if(currentNode.equals("子查询")) {
			url = "/help/ziicxun.htm";
		} else if(currentNode.equals("集合操作")) {
			url = "/help/jhcz.htm";
		} else if(currentNode.equals("表达式语法")) {
			url = "/help/bdsyf.htm";
		}
		
		// Loading happens on the event thread inside the tree's selection listener; a page that
		// cannot be opened is reported and logged, and the previous page stays shown.
		try {
			jEditorPane.setPage(Application.getResourcePath(url));
		} catch (IOException e) {
			JOptionPane.showMessageDialog(getCurrentFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Logger.getRootLogger().error(e.getMessage(), e);
		}
	}
	
	/**
	 * 获取当前窗口
	 */
	private XuguHelpFrame getCurrentFrame() {
		return this;
	}
}
