/*
 * Pops up an undecorated window listing completions for the SQL editor and writes the chosen one
 * back into the editor's text pane. With no GetDynamicMatchData, the list holds fixed statement
 * snippets. Otherwise it holds rows filtered by editObject, where element 0 is the object name and
 * element 1 the typed prefix. Building the list also records the longest entry, which initialize
 * uses to size the window. Enter or a double click calls replaceString, which overwrites the text
 * from pointPos to the caret and closes the window. Any other key or click returns focus to the
 * text pane.
 */
package com.pelvovex.client.manager.gui.dynamicmatch;

import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JWindow;
import javax.swing.ListSelectionModel;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;

import org.apache.log4j.Logger;

/**
 * 动态匹配显示窗体
 *
 */
public class ShowDynamicMatchWindow extends JWindow
{
	
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JScrollPane listScrollPane = null;
	public JList jList = null;
	
	private DynamicMatchJListIconAndData jListItem;
	public DefaultListModel listData = new DefaultListModel();
	private String[] editObject;
	/**
	 * Static, so the data passed to the newest window is shared by every instance of this class.
	 */
	public static GetDynamicMatchData getDynamicMatchData;
	private JTextPane jTextPane;
	/**
	 * Document offset where the replaced text starts; the replaced span runs from here to the
	 * caret.
	 */
	private int pointPos = 0;
	private int maxListLength;
	
	public ShowDynamicMatchWindow(Frame owner, JTextPane jTextPane, int pointPos, GetDynamicMatchData getDynamicMatchData, String[] editObject)
	{
		super(owner);
		this.editObject = editObject;
		this.jTextPane = jTextPane;
		this.pointPos = pointPos;
		ShowDynamicMatchWindow.getDynamicMatchData = getDynamicMatchData;
		initialize();
	}
	
	/**
	 * This method initializes this
	 */
	private void initialize()
	{
		// Centred as if the window were 500 by 300, whatever size is set below.
		this.setLocation((Application.screenWidth-500)/2, (Application.screenHeight-300)/2);
		this.add(getJContentPane());
		// getJContentPane must run first, because building the list sets the longest length. Width
		// is 42 pixels plus 8 per character, at height 150, up to a cap: a longest entry of 20
		// characters gives 202 by 150, while one of 40 gives 362 and so falls back to 350 by 250.
		if((42+getMaxListLength()*8)<350)
		{
			this.setSize(42+getMaxListLength()*8, 150);
		}
		else
		{
			this.setSize(350,250);
		}
		this.setVisible(true);
	}
	
	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = new JPanel();
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getJScrollPane(), gridBagConstraints);
		}
		return jContentPane;
	}
	
	private JScrollPane getJScrollPane()
	{
		if(listScrollPane == null)
		{
			listScrollPane = new JScrollPane();
			listScrollPane.setViewportView(getJList());
		}
		return listScrollPane;
	}

	/**
	 * This method initializes jList
	 *
	 * @return javax.swing.JList
	 */
	private JList getJList()
	{
		if (jList == null)
		{
			jList = new JList();
		}
		
		if(getDynamicMatchData == null)
		{
			getObjectOperateSQL();
		}else{
			getObjectJListData();
		}
		
		jList.setCellRenderer(new DynamicMatchJListCellRenderer());
		jList.setModel(listData);
		jList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Preselects the first entry so Enter can accept it at once.
		jList.setSelectedIndex(0);
		

		jList.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent event)
            {	
            	if (event.getKeyCode() == KeyEvent.VK_ENTER)
        		{
            		try
					{
						replaceString();
					}
					catch (BadLocationException ex)
					{
						Logger.getRootLogger().error("动态匹配填入选择项时发生BadLocationException异常！", ex);
					}
            		
        		}
            	else
            	{
            		// Any key other than Enter hands focus back to the text pane so typing
            		// continues there.
            		jTextPane.requestFocus();
            	}
            }
        });
		jList.addMouseListener(new MouseAdapter()
		{
			//双击触发事件
			public void mouseClicked(MouseEvent event)
			{
				if ((event.getButton() == MouseEvent.BUTTON1) && (event.getClickCount() == 2))
				{
					try
					{
						replaceString();
					}
					catch (BadLocationException ex)
					{
						Logger.getRootLogger().error("动态匹配填入选择项时发生BadLocationException异常！", ex);
					}
				}
				else
				{
            		jTextPane.requestFocus();
            	}
			}
		});
		
		return jList;
	}
	
	
	/**
	 * 获取所有对象操作SQL语句
	 */
	private void getObjectOperateSQL()
	{
		// replaceString inserts these as they stand, since none contains a dot or a parenthesis.
		String[] sql = new String[]{"select","select * from","select * from table","alter table "};
		String pic = "";
		for (int i = 0; i < sql.length; i++)
		{
			
			// A null or empty prefix offers every snippet. Otherwise the snippet's uppercased
			// start must equal the prefix, so the prefix must be uppercase: SEL matches the first
			// three, sel matches none. The length check keeps substring inside the snippet.
			if(editObject[1] == null || editObject[1].equals(""))
			{
				DynamicMatchJListIconAndData jListItem = new DynamicMatchJListIconAndData(pic, sql[i]);
				listData.addElement(jListItem);
				setMaxListLength(jListItem);
			}
			else if(sql[i].length()>=editObject[1].length() && sql[i].toUpperCase().substring(0,editObject[1].length()).equals(editObject[1]))
			{
				DynamicMatchJListIconAndData jListItem = new DynamicMatchJListIconAndData(pic, sql[i]);
				listData.addElement(jListItem);
				setMaxListLength(jListItem);
			}
		}
	}
	
	/**
	 * 设置JList所拥有的数据以及图标
	 */
	private void getObjectJListData()
	{
		ArrayList<ArrayList<String>> objectJListData = getDynamicMatchData.getObjectJListData();
		for (int row = 0; row < objectJListData.size(); row++)
		{
			String pic = "";
			// The first field is a type code that picks the icon; a non-numeric value makes
			// parseInt throw NumberFormatException, and codes outside 1 to 8 leave pic empty.
			switch(Integer.parseInt(objectJListData.get(row).get(0)))
			{
				case 1:
					// A table or view whose name equals the edited object gets the column icon,
					// which its column entries below then use.
					if(objectJListData.get(row).get(2).toUpperCase().equals(editObject[0]))
					{
						pic = Application.readIconValue("rcolumn");
					}
					else
					{
						pic = Application.readIconValue("rtable_dec");
					}
					break;
				case 2:
					if(objectJListData.get(row).get(2).toUpperCase().equals(editObject[0]))
					{
						pic = Application.readIconValue("rcolumn");
					}
					else
					{
						pic = Application.readIconValue("rview");
					}
					break;
				case 3:
					pic = Application.readIconValue("rsequence");
					break;
				case 4:
					pic = Application.readIconValue("rpackage");
					break;
				case 5:
					pic = Application.readIconValue("rprocedure");
					break;
				case 6:
					pic = Application.readIconValue("rfunction");
					break;
				case 7:
					pic = Application.readIconValue("rtrigger");
					break;
				case 8:
					pic = Application.readIconValue("rsynonym");
					break;
				default:
					break;
			}
			
			// A row whose owner field matches the edited object offers that object as owner.name,
			// filtered by the prefix on the name: editObject SYSDBA and EM turn row 1, sysdba, EMP
			// into sysdba.EMP.
			if(objectJListData.get(row).get(1).toUpperCase().equals(editObject[0]))
			{
				if(editObject[1] == null || editObject[1].equals(""))
				{
					DynamicMatchJListIconAndData jListItem = new DynamicMatchJListIconAndData(pic, objectJListData.get(row).get(1) + "." + objectJListData.get(row).get(2));
					listData.addElement(jListItem);
					setMaxListLength(jListItem);
				}
				else if(objectJListData.get(row).get(2).length()>=editObject[1].length()&&objectJListData.get(row).get(2).toUpperCase().substring(0,editObject[1].length()).equals(editObject[1]))
				{
					DynamicMatchJListIconAndData jListItem = new DynamicMatchJListIconAndData(pic, objectJListData.get(row).get(1) + "." + objectJListData.get(row).get(2));
					listData.addElement(jListItem);
					setMaxListLength(jListItem);
				}
			}
			// A row whose name field matches the edited object offers each of its comma-separated
			// columns as name.column(owner): editObject EMP and NA turn row 1, sysdba, emp,
			// ID,NAME into emp.NAME(sysdba). One row can add entries through both checks.
			if(objectJListData.get(row).get(2).toUpperCase().equals(editObject[0]))
			{
				String[] columnList = stringToArray(objectJListData.get(row).get(3));
				for (int i = 0; i < columnList.length; i++)
				{
					if(editObject[1] == null || editObject[1].equals(""))
					{
						DynamicMatchJListIconAndData jListItem = new DynamicMatchJListIconAndData(pic, objectJListData.get(row).get(2) + "." + columnList[i]+ "(" + objectJListData.get(row).get(1) + ")");
						listData.addElement(jListItem);
						setMaxListLength(jListItem);
					}
					else if(columnList[i].toString().length()>=editObject[1].length()&&columnList[i].toString().toUpperCase().substring(0,editObject[1].length()).equals(editObject[1]))
					{
						DynamicMatchJListIconAndData jListItem = new DynamicMatchJListIconAndData(pic, objectJListData.get(row).get(2) + "." + columnList[i]+ "(" + objectJListData.get(row).get(1) + ")");
						listData.addElement(jListItem);
						setMaxListLength(jListItem);
					}
				}
			}
		}
	}
	
	/**
	 * 返回所选择JList的数据名称
	 * 
	 * @return String
	 */
	public String getResultString()
	{
		// Reads the entry stored by setResultString, which replaceString calls first.
		return jListItem.getText();
	}
	
	/**
	 * 设置所选择JList的数据信息
	 * @param jListItem
	 */
	public void setResultString(DynamicMatchJListIconAndData jListItem)
	{
		this.jListItem = jListItem;
	}
	
	/**
	 * 将所选择JList中的数据替换至jTextPane中
	 * 
	 * @throws BadLocationException
	 */
	public void replaceString() throws BadLocationException
	{
		setResultString((DynamicMatchJListIconAndData)listData.getElementAt(jList.getSelectedIndex()));
		//将所要补填充的数据语句合并，并添加至编辑窗体中的正确位置，重置光标位置并关闭动态匹配窗体
		String userMatchData = "";
		// Column entries keep the text between the last dot and the last parenthesis, object
		// entries the text after the last dot, each wrapped in double quotes: emp.NAME(sysdba)
		// becomes "NAME" and sysdba.EMP becomes "EMP".
		if(getResultString().contains("("))
		{
			String Column = getResultString().substring(0,getResultString().lastIndexOf("("));
			userMatchData = "\""+ Column.substring(Column.lastIndexOf(".")+1) +"\"";
		}else if(getResultString().contains("."))
		{
			userMatchData = "\""+getResultString().substring(getResultString().lastIndexOf(".")+1)+"\"";
		}else
		{
			userMatchData  = getResultString();
		}
		
		try
		{
			SimpleAttributeSet attr = new SimpleAttributeSet();
			DefaultStyledDocument docs = (DefaultStyledDocument) jTextPane.getDocument();
			// Replaces the text between pointPos and the caret. The caret then goes to the end of
			// the insertion: pointPos 10 plus the 4 characters of "C1" in quotes gives 14.
			docs.replace(pointPos, jTextPane.getCaretPosition() - pointPos, userMatchData, attr);
			jTextPane.setCaretPosition(pointPos + userMatchData.length());
		}
		catch (BadLocationException e)
		{
			Logger.getRootLogger().error("动态匹配填入选择项时发生BadLocationException异常！", e);
		}
		
		// Runs even when the insertion failed and was only logged, closing the window held in the
		// static dynamicMatchWindow field of Edit_Content_Panel.
		Edit_Content_Panel.dynamicMatchWindow.dispose();
		
	}
	
	/**
	 * 将传入的字符串拆分，并转换成String数组返回
	 * 
	 * @param columnString
	 * @return String类型数组
	 */
	public String[] stringToArray(String columnString)
	{
		// String.split drops trailing empty strings, so A,B, gives two columns, while an empty
		// string still gives one empty element.
		return columnString.split(",");
	}
	
	/**
	 * 设置最长名称长度
	 * 
	 * @param jListItem
	 */
	private void setMaxListLength(DynamicMatchJListIconAndData jListItem)
	{
		// Counts characters, which initialize turns into pixels at 8 per character.
		if((jListItem.getText().length())>maxListLength)
		{
			maxListLength = jListItem.getText().length();
		}
	}

	/**
	 * 获取JList列表中最长的名称长度
	 * 
	 * @return the maxListLength
	 */
	private int getMaxListLength()
	{
		return maxListLength;
	}
	
}
