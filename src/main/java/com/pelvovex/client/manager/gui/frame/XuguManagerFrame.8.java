package com.pelvovex.client.manager.gui.frame;
import com.pelvovex.client.manager.gui.panel.realInfor.RealBackupPlanInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealUDTBodyInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealUDTHeadInforPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.EncryptObjectPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealBackupPlanPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealUDTBodyPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealUDTHeadPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualBackupPlanPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualUDTBodyPanel;
import com.pelvovex.client.manager.panel.Edit_Tab_Panel;
import com.pelvovex.client.manager.style.JMenuItemStyle;
import com.pelvovex.client.manager.system.Application;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;

/**
 * 虚谷管理器主窗口
 */
public class XuguManagerFrame extends JFrame {
		
	private JMenuBar jJMenuBar = null;//菜单栏
	private JMenuItem jMenuItem;//菜单项
	private JMenu fileMenu = null;//文件菜单
	private JMenuItemStyle itemStyle = new JMenuItemStyle();

	private JTabbedPane jTabbedPane = null;//用于浏览数据库结构和状态

	private JTabbedPane workSpace = null;//主面板
	
	private JLabel lblState = null;//用于表示当前区域状态
	private JToolBar jJToolBarBar = null;
	private JLabel lblShowState = null;
	private JLabel lblStatePic = null;
	//以下均为初始化菜单项
	private JCheckBoxMenuItem jCheckBoxMenuItem_ToolBar = null;//"工具栏"
	private JCheckBoxMenuItem jCheckBoxMenuItem_ObjectSpace = null;//"对象浏览器"
	private JCheckBoxMenuItem jCheckBoxMenuItem_WorkSpace = null;//"工作区"
	private JCheckBoxMenuItem jCheckBoxMenuItem_StateBar = null;//"状态栏"
	public  JCheckBoxMenuItem jCheckBoxMenuItem_BasicInfor = null;//"基本信息"
	private JMenuItem jMenuItem_XGConsole = null;//"虚谷控制台工具"
	private JMenuItem jMenuItem_XGDTS = null;//"虚谷数据迁移工具"
	
	//Logo面板
	private JLabel jLabel_top = null;
	
    private VirtualBackupPlanPanel virtualBackupPlanPanel;
    private RealBackupPlanPanel realBackupPlanPanel;
    private RealBackupPlanInforPanel realBackupPlanInforPanel;
    private VirtualUDTBodyPanel virtualUDTBodyPanel;
    private RealUDTHeadPanel realUDTHeadPanel;
    private RealUDTHeadInforPanel realUDTHeadInforPanel;
    private RealUDTBodyPanel realUDTBodyPanel;
    private RealUDTBodyInforPanel realUDTBodyInforPanel;

    private EncryptObjectPanel encryptObjectPanel;
    
    /**
     * Lazily created on the first call, and every later call returns the same instance. The panel
     * getters below follow the same pattern.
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
    /**
     * Created on the first call and reused afterwards, like the panel getters above.
     */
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
		// The menu is built only once. Later calls return the same menu without adding items
		// again.
		if (fileMenu == null)  {
			fileMenu = new JMenu();
			fileMenu.setText("文件(F)");
			fileMenu.setForeground(Color.white);
			// Alt+F opens this menu, matching the "(F)" in its text.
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
		// Built once on first call. The item starts checked, and toggling it shows or hides the
		// toolbar and resizes the menu bar.
		if(jCheckBoxMenuItem_ToolBar == null) {
			jCheckBoxMenuItem_ToolBar = new JCheckBoxMenuItem();
			jCheckBoxMenuItem_ToolBar.setText("工具栏");
			jCheckBoxMenuItem_ToolBar.setFont(new Font("Dialog", Font.PLAIN, 12));
			// The icon file is looked up by key through Application.readIconValue, then resolved
			// to a resource path. The other menu items load their icons the same way.
			jCheckBoxMenuItem_ToolBar.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar")))));
			itemStyle.setStyle(jCheckBoxMenuItem_ToolBar);
			// Selecting before the listener is attached means this initial state does not fire
			// itemStateChanged, so the menu bar size and toolbar are left as built elsewhere.
			jCheckBoxMenuItem_ToolBar.setSelected(true);
			//为工具栏添加点击事件监听，使工具栏在可见与不可见之间转换
			jCheckBoxMenuItem_ToolBar.addItemListener(new java.awt.event.ItemListener() {   
				public void itemStateChanged(java.awt.event.ItemEvent e) {    
					if(jCheckBoxMenuItem_ToolBar.isSelected()) {
						// The logo icon is set only when the toolbar is shown again. Hiding it
						// leaves the icon in place.
						jLabel_top.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("log_top")))));
						jLabel_top.getInsets().top = 11;
						// The menu bar width stays 195 either way. Its preferred height is 30
						// while the toolbar shows and 50 while it is hidden.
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
		if(jCheckBoxMenuItem_ObjectSpace == null) {
			jCheckBoxMenuItem_ObjectSpace = new JCheckBoxMenuItem();
			jCheckBoxMenuItem_ObjectSpace.setText("对象浏览器");
			jCheckBoxMenuItem_ObjectSpace.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxMenuItem_ObjectSpace.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("object")))));
			itemStyle.setStyle(jCheckBoxMenuItem_ObjectSpace);
			jCheckBoxMenuItem_ObjectSpace.setSelected(true);
			// Toggles only the visibility of the object browser tabs. Their contents stay as they
			// are.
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
		if(jCheckBoxMenuItem_WorkSpace == null) {
			jCheckBoxMenuItem_WorkSpace = new JCheckBoxMenuItem();
			jCheckBoxMenuItem_WorkSpace.setText("工作区");
			jCheckBoxMenuItem_WorkSpace.setFont(new Font("Dialog", Font.PLAIN,12));
			jCheckBoxMenuItem_WorkSpace.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("work")))));
			itemStyle.setStyle(jCheckBoxMenuItem_WorkSpace);
			jCheckBoxMenuItem_WorkSpace.setSelected(true);
			// Toggles only the visibility of the main workspace tabs. Open tabs are kept while
			// hidden.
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
		if(jCheckBoxMenuItem_StateBar == null) {
			jCheckBoxMenuItem_StateBar = new JCheckBoxMenuItem();
			jCheckBoxMenuItem_StateBar.setText("状态栏");
			jCheckBoxMenuItem_StateBar.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxMenuItem_StateBar.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("state_path")))));
			itemStyle.setStyle(jCheckBoxMenuItem_StateBar);
			jCheckBoxMenuItem_StateBar.setSelected(true);
			// The three status labels are always shown or hidden together.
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
		if(jCheckBoxMenuItem_BasicInfor == null) {
			jCheckBoxMenuItem_BasicInfor = new JCheckBoxMenuItem();
			jCheckBoxMenuItem_BasicInfor.setText("基本信息");
			jCheckBoxMenuItem_BasicInfor.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxMenuItem_BasicInfor.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("base_infor")))));
			itemStyle.setStyle(jCheckBoxMenuItem_BasicInfor);
			// Starts checked. Unchecking closes the "基本信息" tab and checking again opens a new one.
			jCheckBoxMenuItem_BasicInfor.setSelected(true);
			jCheckBoxMenuItem_BasicInfor.addItemListener(new java.awt.event.ItemListener() {   
				public void itemStateChanged(java.awt.event.ItemEvent e) {    
					if(!jCheckBoxMenuItem_BasicInfor.isSelected()) {

						// Tabs are matched by label text, and only the first tab labelled "基本信息"
						// is removed because of the break. The same index i is used for
						// Application.edit_tab_panel and the main tabbed pane, so both must list
						// the same tabs in the same order. If no tab matches, nothing changes,
						// including count_editWindow.
						for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
							if (Application.edit_tab_panel.get(i).getTab_Label().getText().equals("基本信息")) {
								Application.edit_tab_panel.remove(i);
								Application.getMainTabbedPane().remove(i);
								// count_editWindow tracks the number of edit tabs. It drops by one
								// only when a tab was actually removed.
								Application.count_editWindow = Application.count_editWindow - 1;
								break;
							}
						}
					} else {
						JPanel edit_basicinfor_panel = getJPanel_workspace();
						Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel("", "基本信息");
						// The panel is appended as the last tab. setTabComponentAt and
						// setSelectedIndex then use count_editWindow as its index, so
						// count_editWindow must equal the tab count before this add. With 2 tabs
						// open, the new tab lands at index 2 and the counter becomes 3.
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
					// Opens the external console tool through Application; this item itself keeps
					// no state.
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
					// This item is labelled as the data migration tool and launches the XGMigrator
					// tool type.
					Application.callXuguTool(Application.XuguToolType.XGMigrator);
				}
			});
		}
		return jMenuItem_XGDTS;
	}
}
