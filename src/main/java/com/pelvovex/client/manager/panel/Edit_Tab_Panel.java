/*
 * Builds the header of one editor tab in the main tabbed pane, a label plus a close button, and
 * handles selecting, closing and saving that tab. The constructor gives each header an id,
 * registers it in the shared Application.edit_tab_panel list, then lays out the label. The
 * listeners find their own position by matching ids in that list and use the same index for
 * getComponentAt, setSelectedIndex and remove on the main tabbed pane, so list order must match
 * tab order. Closing a changed Edit_Content_Panel can call save, which leaves its outcome in the
 * saved field for the close handler to read.
 */
package com.pelvovex.client.manager.panel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.WorkSpacePopupMenu;
import com.pelvovex.client.manager.system.Application;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.log4j.Logger;

/**
 * 编辑窗口的标签
 */
public class Edit_Tab_Panel extends BasePanelAction {
	
	private static final long serialVersionUID = 1L;
	
	private String editing;//哪个用户在编辑
	
	private String path;//脚本文件的路径，如果没有保存就是为null
	
	public JLabel jLabel = null;//保存的是标签名字和图标
	
	private JButton jButton = null;//保存的是关闭按钮
	
	/**
	 * Shared by all instances. New windows count up from 1, so the first is labelled "无标题1".
	 */
	private static int count_new = 0;//新建编辑窗口时的计数，作为其名称
	
	/**
	 * Shared by all instances. Opened files count down from -1, so their ids never collide with
	 * the positive ids of new windows.
	 */
	private static int count_open = 0;//打开编辑窗口时的计数，作为其ID
	
	private int id;//各个编辑窗口的ID
	
	/**
	 * save resets it to false on entry. The close handler reads it straight after calling save(i).
	 */
	private boolean saved;//最近一次保存是否成功
	
	/**
	 * 传入需要用户名和路径的构造方法
	 * @param editing	用户名称
	 * @param path		脚本文件路径
	 */
	public Edit_Tab_Panel(String editing,String path)
	{
		this.editing = editing;
		this.path = path;
		
		// A null path means a new window. For example, two new windows get ids 1 and 2, and one
		// opened file then gets -1.
		if (path == null)
			this.id = ++count_new;	
		else
			this.id = --count_open;	
		
		// Registered before the label exists. From this point the list index is taken to be the
		// tab index in the main pane.
		Application.edit_tab_panel.add(this);
		
		initialize();//初始化
	}
	
	//加载框架
	private void initialize() 
	{
		//任务栏标签上面关闭按钮框架的格式
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		// The left inset of 8 pixels separates the close button from the title.
		gridBagConstraints1.insets = new Insets(0, 8, 0, 0);
		gridBagConstraints1.gridy = 0;
		
		//任务栏标签标题框架的格式
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		
		jLabel = new JLabel();//任务栏标签标题
		jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		jLabel.setForeground(Color.white);
		
		if(path == null)//如果为空，说明用户是首次编辑，没有保存过脚本
		{
			jLabel.setText("无标题"+this.id);//显示为多少号
			jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("sql_file")))));
			// The tooltip is the user name joined directly to the title, e.g. "u" + "无标题1" gives
			// "u无标题1".
			jLabel.setToolTipText(editing+jLabel.getText());//提示显示用户名称加标签名称
		}
		else//如果不为空，说明打开的是已保存的脚本
		{
			// With an empty user name, or one containing "-", a path with no backslash is shown
			// whole with the base_infor icon instead of the sql_file icon.
			if(editing.equals("")|| editing.contains("-"))//没有传入用户名或者用户名包含-时
			{
				if(path.indexOf("\\")!=-1)
				{
					jLabel.setText(path.substring(path.lastIndexOf("\\") + 1, path.length()));//显示文件名（不包含路径）
					jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("sql_file")))));
				}
				else
				{
					jLabel.setText(path);//直接显示传入的名称
					jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("base_infor")))));
				}
			}
			else
			{
				// lastIndexOf returns -1 when there is no backslash, so +1 gives 0 and the whole
				// path is shown. For example, "C:\\a\\b.sql" shows "b.sql", and a path using only
				// forward slashes shows in full.
				jLabel.setText(path.substring(path.lastIndexOf("\\") + 1, path.length()));//显示文件名（不包含路径）
				jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("sql_file")))));
			}
			
			jLabel.setToolTipText(editing+path);//提示显示用户名称加脚本文件路径
		}	
		
		setSize(300, 200);
		setLayout(new GridBagLayout());
		add(jLabel, gridBagConstraints);//标题
		add(getJButton(), gridBagConstraints1);//标题上面的关闭按钮
		setOpaque(false);//透明
		
		//标题面板鼠标监听器
		jLabel.addMouseListener(new java.awt.event.MouseAdapter() 
		{
			public void mousePressed(java.awt.event.MouseEvent e) 
			{
				//点击时关闭编辑面板的动态匹配窗口
				for (int i = 0; i < Application.edit_tab_panel.size(); i++) 
				{
					if (Application.getMainTabbedPane().getComponentAt(i) instanceof Edit_Content_Panel) 
					{
						Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application.getMainTabbedPane().getComponentAt(i);
						
						// dynamicMatchWindow is a static field, so this closes the one shared
						// match popup whichever tab is at i. The flag is cleared before the
						// dispose.
						if (Edit_Content_Panel.dynamicMatchWindow != null) 
						{
							Edit_Content_Panel.dynamicMatchWindow_flag = false;
							Edit_Content_Panel.dynamicMatchWindow.dispose();
						}
					} 
					else 
					{
						for (int j = 0; j < Application.edit_tab_panel.size(); j++) 
						{
							if (Application.getMainTabbedPane().getComponentAt(j) instanceof Edit_Content_Panel) 
							{
								Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application.getMainTabbedPane().getComponentAt(j);
								if (Edit_Content_Panel.dynamicMatchWindow != null) 
								{
									Edit_Content_Panel.dynamicMatchWindow_flag = false;
									Edit_Content_Panel.dynamicMatchWindow.dispose();
								}
							}
						}
					}

					if (id == Application.edit_tab_panel.get(i).getTab_Id()) 
					{
						Application.getMainTabbedPane().setSelectedIndex(i);//切换任务栏的焦点
						break;
					}
				}
				
				//点击鼠标的右键，弹出其右键菜单
				if(e.getButton() == MouseEvent.BUTTON3)
				{
					// Runs after the selection loop above. Each right click builds a new menu from
					// getPopupMenu.
					getPopupMenu().show(e.getComponent(),e.getX(),e.getY());
				}
			}
			
			public void mouseReleased(MouseEvent e) 
			{
				super.mouseReleased(e);
				// Undoes the hand cursor set during a drag.
				Application.getMainTabbedPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));//将鼠标默认为左箭头
			};
		});
		
		//鼠标移动监听器
		jLabel.addMouseMotionListener(new MouseMotionListener() 
		{
		    public void mouseDragged(MouseEvent e) 
		    {
		    	Application.getMainTabbedPane().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));//拖动时设置成手形鼠标图标
		    }
		    
		    public void mouseMoved(MouseEvent e) 
		    {
		    	
		    }
		});
	}
	
	/**
	 * 配置标签的右键菜单
	 */
	public BasePopupMenu getPopupMenu() 
	{
		// Returns a new menu on every call. A subclass can override it to supply another menu.
		return new WorkSpacePopupMenu();
	}
	
	/**
	 * 配置标签上面的关闭按钮（x号）
	 */
	private JButton getJButton() 
	{
		// Created only on the first call, so the listeners below are attached once.
		if (jButton == null) 
		{
			jButton = new JButton();//关闭按钮
			jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("select_exit")))));
			jButton.setBorder(null);
			jButton.setToolTipText("关闭");//标签提示
			
			//配置关闭按钮的鼠标监听器
			jButton.addMouseListener(new MouseAdapter() 
			{
				public void mouseEntered(MouseEvent e) 
				{
					// The selected tab is the list entry at Application.seletedIndex_editWindow.
					// It gets the select_enter and select_exit icons, and other tabs get the
					// unselect variants.
					if(id == Application.edit_tab_panel.get(Application.seletedIndex_editWindow).getTab_Id())
						//鼠标浮动的图标
						jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("select_enter")))));
					else
						jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("enter_unselect")))));
				};
				
				public void mouseExited(java.awt.event.MouseEvent e) 
				{
					if(id == Application.edit_tab_panel.get(Application.seletedIndex_editWindow).getTab_Id())
						//鼠标未浮动的图标
						jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("select_exit")))));
					else
						jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("exit_unselect")))));
				};
			});
			
			//按钮监听器
			jButton.addActionListener(new ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 	
				{
					// Read once. The loop breaks right after removing an entry, so the shrinking
					// list is not walked further.
					int count = Application.edit_tab_panel.size();//任务栏的数目
					
					for (int i = 0; i < count; i++) 
					{
						if (id == Application.edit_tab_panel.get(i).getTab_Id()) 
						{
							//基本信息标签只取消其菜单项的选中状态
							if(Application.edit_tab_panel.get(i).getTab_Label().getText().equals("基本信息"))
								Application.getMainFrame().jCheckBoxMenuItem_BasicInfor.setSelected(false);
							else
							{
								//检查要关闭的编辑窗口是否有未保存的修改
								if (Application.getMainTabbedPane().getComponentAt(i) instanceof Edit_Content_Panel) 
								{
									Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application.getMainTabbedPane().getComponentAt(i);
									
									if(edit_content_panel.haveDocumentChange())
									{
										// Yes saves first. No goes on to close without saving.
										// Cancel and closing the dialog return and keep the tab.
										int result = JOptionPane.showConfirmDialog(Application.getMainFrame(), "是否保存对 "+Application.edit_tab_panel.get(i).getTab_Label().getText()+" 的修改？", "提示", JOptionPane.YES_NO_CANCEL_OPTION);
										
										//点击保存按钮，保存文档
										if(result == JOptionPane.YES_OPTION)
										{
											// save writes the text of the panel at index i. The
											// close goes on only if it sets saved to true.
											save(i);
											//未保存成功（取消或写入失败）时保留标签
											if(!saved)
												return;
										}
										//点击取消或关闭对话框，直接返回
										else if(result != JOptionPane.NO_OPTION)
											return;
									}
								}

								// The panel's sub-tabs are cleared and its connection closed. An
								// SQLException is logged and the tab is still removed.
								if (Application.getMainTabbedPane().getComponentAt(i) instanceof Edit_Content_Panel) 
								{
									try 
									{
										Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application.getMainTabbedPane().getComponentAt(i);
										edit_content_panel.getContent_TabbedPane().removeAll();//删除自己的所有任务栏标签
										edit_content_panel.getCurrentConn().closeConn();//关闭自己的数据库连接
									} catch (SQLException e1) 
									{
										//写入log4j
										Logger.getRootLogger().error("编辑面板用户连接关闭异常！"+e1);	
									}
								}

								// The list entry and the pane tab are removed at the same index,
								// which keeps the two aligned.
								Application.edit_tab_panel.remove(i);//保存于列表中的编辑面板标签的对象也删除
								Application.getMainTabbedPane().remove(i);
								Application.count_editWindow--;
								
								System.gc();//主动垃圾回收，此处默认不一定会回收
							}
							
							break;
						}
					}
				}
			});
			
			jButton.addKeyListener(new KeyAdapter(){  
			    public void keyPressed(KeyEvent e) {  
			        // The == test needs Ctrl to be the only modifier, so Ctrl+Shift+W does not
			        // match. It works only while the button has keyboard focus, and doClick runs
			        // the same action listener as a mouse click.
			        if(e.getModifiers() == InputEvent.CTRL_MASK && e.getKeyCode() == KeyEvent.VK_W)//Ctrl+W按钮
			        	jButton.doClick();//自己触发关闭监听器事件
			    } 
			});  
		}
		return jButton;
	}
	
	/**
	 * 保存
	 */
	private void save(int seletedIndex)
	{
		Edit_Content_Panel edit_content_panel = (Edit_Content_Panel)Application.getMainTabbedPane().getComponentAt(seletedIndex);
		// Cleared first, so a cancelled chooser or a declined overwrite leaves saved false.
		saved = false;
		
		//没有存储过脚本的文件，需要创建，并保存
		if(edit_content_panel.getPath() == null)
		{
			JFileChooser chooser = new JFileChooser(); // 文件选择器
			
			// 设置文件类型
			FileNameExtensionFilter filter = new FileNameExtensionFilter("SQL脚本文件 (*.sql)", "sql");
			chooser.setFileFilter(filter);
			
			int returnVal = chooser.showSaveDialog(Application.getMainFrame());

			// 检查是否确认保存
			if (returnVal == JFileChooser.APPROVE_OPTION) 
			{
				// 取到路径
				String filepath = chooser.getSelectedFile().getPath();
				String filename = chooser.getSelectedFile().getName();
				
				//自动加上.sql
				if(filename.indexOf(".sql") == -1)
				{
					filepath += ".sql";
					filename += ".sql";
				}
				
				File file = new File(filepath);// 创建文件对象
				
				// A failed createNewFile is only logged. The FileWriter below still tries to open
				// the file, and an IOException there shows the error dialog.
				if(!file.exists())//文件不存在时创建
				{
					try 
					{
						file.createNewFile();// 创建新文件
					} catch (IOException e1) 
					{
						//写入log4j
						Logger.getRootLogger().error("保留脚本文件时创建异常！"+e1);
					}
				}
				else
				{
					// Only Yes goes on to overwrite the file.
					int result = JOptionPane.showConfirmDialog(Application.getMainFrame(), "此文件已存在，要覆盖吗？", "提示", JOptionPane.YES_NO_OPTION);
					
					//选择否或关闭对话框时不覆盖
					if(result == JOptionPane.NO_OPTION || result == JOptionPane.CLOSED_OPTION)
						return;
				}	
				
				try 
				{
					// FileWriter encodes the text with the platform's default charset.
					FileWriter fileWriter = new FileWriter(file);
					
					Edit_Tab_Panel edit_tab_panel = Application.edit_tab_panel.get(seletedIndex);
					
					String editor_text = edit_content_panel.getContent_TextPane().getText();
					
					fileWriter.write(editor_text);
					
					fileWriter.close();
					
					Application.getAction("保存").setEnabled(false);
					saved = true;
					
					// With the path stored, the next save takes the else branch and skips the
					// chooser.
					edit_content_panel.setPath(filepath);//设置路径,实时更新路径，在下次再保存的时候不用创建文件
					// Resets the baseline that haveDocumentChange is compared with, so the
					// just-saved text counts as unchanged.
					edit_content_panel.setInitText(editor_text);//设置初始文本内容，修改后失效
					edit_tab_panel.getTab_Label().setText(filename);//设置保存过后的名字
					edit_tab_panel.getTab_Label().setToolTipText(edit_tab_panel.getEditing()+filename);//设置保存过后的提示
					
				} catch (IOException e1) 
				{
					//写入log4j
					Logger.getRootLogger().error("用户脚本文件写入异常！"+e1);
					JOptionPane.showMessageDialog(Application.getMainFrame(), "脚本文件保存失败！", "提示", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		else//脚本已经存储过，不需要弹出对话框重建，直接保存
		{
			String filepath = edit_content_panel.getPath();
			File file = new File(filepath);
			String filename = file.getName();
			// Set before writing and set back to false in the catch block if the write fails.
			saved = true;
			
			try 
			{
				FileWriter fileWriter = new FileWriter(file);
				
				Edit_Tab_Panel edit_tab_panel = Application.edit_tab_panel.get(seletedIndex);
				
				String editor_text = edit_content_panel.getContent_TextPane().getText();
				
				fileWriter.write(editor_text);
				
				fileWriter.close();
				
				Application.getAction("保存").setEnabled(false);
				
				edit_content_panel.setInitText(editor_text);//设置初始文本内容，修改后失效
				edit_tab_panel.getTab_Label().setText(filename);//设置保存过后的名字
				edit_tab_panel.getTab_Label().setToolTipText(edit_tab_panel.getEditing()+filename);//设置保存过后的提示
				
			} catch (IOException e1) 
			{
				saved = false;
				//写入log4j
				Logger.getRootLogger().error("用户脚本文件写入异常！"+e1);
				JOptionPane.showMessageDialog(Application.getMainFrame(), "脚本文件保存失败！", "提示", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	
	/**
	 * 获取其ID属性
	 */
	public int getTab_Id()
	{
		return this.id;
	}
	
	/**
	 * 获取任务栏标签
	 */
	public JLabel getTab_Label() 
	{
		return jLabel;
	}
	
	/**
	 * 获取关闭按钮
	 */
	public JButton getTab_Button()
	{
		return jButton;
	}
	
	/**
	 * Only the field changes. The label tooltip keeps the old name until save rebuilds it from
	 * getEditing().
	 */
	public void setEditing(String editing)
	{
		this.editing = editing;
	}
	
	public String getEditing()
	{
		return editing;
	}
}
