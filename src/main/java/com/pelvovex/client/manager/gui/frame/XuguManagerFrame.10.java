package com.pelvovex.client.manager.gui.frame;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.gui.dialog.other.AboutDialog;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.panel.Edit_Tab_Panel;
import com.pelvovex.client.manager.style.JButtonStyle_1;
import com.pelvovex.client.manager.style.JMenuItemStyle;
import com.pelvovex.client.manager.system.Application;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.log4j.Logger;

/**
 * Builds toolbar buttons and menu items lazily. Each getter creates its component on first call
 * and returns the same instance afterwards.
 */
public class XuguManagerFrame extends JFrame
{
	private JMenuItem jMenuItem_Help = null;
	private JMenuItem jMenuItem_About = null;

	private JMenuItemStyle itemStyle = new JMenuItemStyle();
	private JButtonStyle_1 jButtonStyle = new JButtonStyle_1();
	private JButton btnToolBar_Cut = null;
	private JButton btnToolBar_Copy = null;
	private JButton btnToolBar_Paste = null;
	private JButton btnToolBar_Delete = null;
	private JButton btnToolBar_HistorySQL = null;
	private JButton btnToolBar_Help = null;

	private JSeparator separator_new = new JSeparator();
	private JSeparator separator_edit = new JSeparator();
	private JSeparator separator_enable = new JSeparator();
	private JSeparator separator_truncate = new JSeparator();
	private JSeparator separator_depend = new JSeparator();
	private JSeparator separator_decrypt = new JSeparator();

/**
 * 获取-剪切按钮
*/
	private JButton getBtnToolBar_Cut() {
		if (btnToolBar_Cut == null) {
			btnToolBar_Cut = new JButton();
			// setAction copies the action's name, icon and tooltip onto the button, so the text,
			// icon and tooltip set below must come after it. Otherwise the action's values would
			// stay visible.
			btnToolBar_Cut.setAction(Application.getAction("剪切"));
			// Clearing the text leaves an icon-only toolbar button.
			btnToolBar_Cut.setText(null);
			btnToolBar_Cut.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage((Application.getResourcePath(Application.readIconValue("menu_cut_unselect"))))));
			btnToolBar_Cut.setToolTipText("剪切");
			btnToolBar_Cut.setBorder(null);
			jButtonStyle.setStyle(btnToolBar_Cut);
			btnToolBar_Cut.addMouseListener(new java.awt.event.MouseAdapter(){
				// Hover shows the "select" icon only while the button is enabled. A disabled
				// button keeps the "unselect" icon.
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

				// Leaving the button always restores the "unselect" icon, whether it is enabled or
				// not.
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
		if (btnToolBar_Paste == null) {
			btnToolBar_Paste = new JButton();
			btnToolBar_Paste.setAction(Application.getAction("粘贴"));
			btnToolBar_Paste.setText(null);
			// For paste, the resting icon key is "panstatus_unselect" while the hover key is
			// "menu_paste_select". Both branches of mouseExited return to "panstatus_unselect".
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
		if (btnToolBar_HistorySQL == null) {
			btnToolBar_HistorySQL = new JButton();
			// The lookup key includes the trailing "...", so it must match the registered action
			// name exactly.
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
			// F1 with no modifier keys triggers help from anywhere the menu bar's accelerators are
			// active.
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
			// This button has no Action, so its enabled state is not tied to an Application
			// action. Clicks go through the listener below instead.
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
		if (jMenuItem_About == null) {
			jMenuItem_About = new JMenuItem();
			jMenuItem_About.setText("关于");
			jMenuItem_About.setFont(new Font("Dialog", Font.PLAIN, 12));
			itemStyle.setStyle(jMenuItem_About);
			jMenuItem_About.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(final java.awt.event.ActionEvent e) {
					// Inside the listener, "this" is the anonymous listener, so getCurrentFrame
					// supplies the frame as the dialog's owner.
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
		/**
		 * Non-static inner class, so an instance can only be created through an existing
		 * XuguManagerFrame.
		 */
		private static final long serialVersionUID = 1L;
		
		public SqlInfoTableModel(Vector<Vector<Object>> data, Vector<Object> title)
		{
			super(data,title);
		}	
	}
	
/**
 * 执行情况表格模型（不可编辑）
*/
	public class ExecuteInfoTableModel extends UneditableTableModel
	{
		private static final long serialVersionUID = 1L;
		
		public ExecuteInfoTableModel(Vector<Vector<Object>> data, Vector<Object> title)
		{
			super(data,title);
		}
	}

	
/**
 * 保存文件
*/
	private void save(int selectedIndex)
	{
		// The tab at selectedIndex must be an Edit_Content_Panel; any other component in the main
		// tabbed pane makes this cast throw ClassCastException.
		Edit_Content_Panel edit_content_panel = (Edit_Content_Panel)Application.getMainTabbedPane().getComponentAt(selectedIndex);
		// A null path means the text has never been saved, so the user picks a target first.
		// Otherwise the text goes straight to the stored path with no prompt.
		if( edit_content_panel.getPath() == null)
		{
			JFileChooser chooser = new JFileChooser();
			FileNameExtensionFilter filter = new FileNameExtensionFilter("SQL脚本文件 (*.sql)","sql");
			chooser.setFileFilter(filter);
			int returnVal = chooser.showSaveDialog(Application.getMainFrame());
			if(returnVal == JFileChooser.APPROVE_OPTION)
			{
				String path = chooser.getSelectedFile().getPath();
				String name = chooser.getSelectedFile().getName();
				// The ".sql" test is case-sensitive and matches anywhere in the name. "query"
				// becomes "query.sql", "a.sql.bak" is kept unchanged, and "A.SQL" becomes
				// "A.SQL.sql".
				if( name.indexOf(".sql") == -1)
				{
					path = path + ".sql";
					name = name + ".sql";
				}
				// The existence check runs after the extension is added, so the overwrite prompt
				// is about the file that will really be written.
				File file = new File(path);
				if( !file.exists() )
				{
					try
					{
	                    // If creation fails, the error is only logged and the code still goes on
	                    // to the write below.
	                    file.createNewFile();
                    }
					catch (IOException e1)
					{
						Logger.getRootLogger().error(getClass().getName(),e1);
                    }
				}
				else
				{
					int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
								"此文件已存在，要覆盖吗？",
								"提示", JOptionPane.YES_NO_OPTION);
					// Only an explicit Yes overwrites. No or closing the dialog leaves the file
					// and the panel state untouched.
					if(confirm == JOptionPane.NO_OPTION || confirm == JOptionPane.CLOSED_OPTION )
						return;
				}
				try
				{
	                // FileWriter truncates an existing file as soon as it opens, and it writes in
	                // the platform default encoding.
	                FileWriter writer = new FileWriter(file);
		            String text = edit_content_panel.getContent_TextPane().getText();
					writer.write(text);
					writer.close();
					// These updates run only after the write and close have succeeded. After an
					// IOException the save action stays enabled, and the panel keeps its old path
					// and initial text.
					Application.getAction("保存").setEnabled(false);
					// Storing the path makes later saves of this tab skip the file chooser.
					edit_content_panel.setPath(path);
					edit_content_panel.setInitText(text);
                }
				catch (IOException e1)
				{
					Logger.getRootLogger().error(getClass().getName(),e1);
                }
			}
		}
		else
		{
			String path = edit_content_panel.getPath();
			File file = new File(path);
			String name = file.getName();
			try
			{
				FileWriter writer = new FileWriter(file);
				// This assumes Application.edit_tab_panel is indexed in step with the tabs of the
				// main tabbed pane.
				Edit_Tab_Panel edit_tab_panel = Application.edit_tab_panel.get(selectedIndex);
				String text = edit_content_panel.getContent_TextPane().getText();
				writer.write(text);
				writer.close();
				Application.getAction("保存").setEnabled(false);
				edit_content_panel.setInitText(text);
				// The tab label is reset to the bare file name. The tooltip is getEditing()
				// followed by that name.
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
	 * Lets anonymous inner classes reach the enclosing frame instance.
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
		// The arguments map in order to the separators after new, edit, enable, truncate, depend
		// and decrypt. Swapping two arguments hides the wrong separator.
		separator_new.setVisible(sep1);
		separator_edit.setVisible(sep2);
		separator_enable.setVisible(sep3);
		separator_truncate.setVisible(sep4);
		separator_depend.setVisible(sep5);
		separator_decrypt.setVisible(sep6);
	}
}
