/*
 * Resolves a schema and view name to numeric ids and shows, in a non-modal dialog, two read-only
 * three-column tables. The first table lists the objects the view depends on; the second lists the
 * objects that depend on it, plus triggers found by a further dependency query. The constructor
 * calls initialize, which builds the Swing tree lazily through the getters, then runs init to fill
 * the tables, and then shows or disposes the dialog depending on the connection state. Every SQL
 * text comes from an application property template filled by MessageFormat and runs on the one
 * shared connection, with each result set closed before the next query.
 */
package com.pelvovex.client.manager.gui.dialog.depend;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTabbedPaneStyle_2;
import com.pelvovex.client.manager.style.JTableStyle_5;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class ViewDependDialog extends BaseDialogAction 
{
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	/**
	 * Shared by every query in init; results are read through getRs and released with
	 * closeRsAndStmt before the next query is issued.
	 */
	private DBConnection currentConn;
	private String schemaName, viewName;
	/**
	 * Selection of the main object tree at construction time; on a failed query with a non-zero
	 * connection state, its last component is cast to BaseNode and disconnected.
	 */
	private TreePath ObjTreePath;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTableStyle_5 jTableStyle_5 = new JTableStyle_5();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel = null;
	private JPanel jPanel1 = null;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JScrollPane jScrollPane1 = null;
	private JTable jTable1 = null;
	private JButton btnClose = null;
	
	/**
	 * Filled by the initId query; they remain 0 if that query returns no row.
	 */
	private int schemaId, viewId;
	/**
	 * Rebuilt for each statement and also passed to outputExecuteInfo when that statement fails,
	 * so error output shows the exact text that was run.
	 */
	private String sql;
	/**
	 * Scratch holders shared by both tables: data collects the rows and rowdata is one row of
	 * three strings (schema, name, type).
	 */
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata, column;
	
	/**
	 * Table model used for both tabs, so the listed dependencies cannot be edited in place.
	 */
	private class DependsTableModel extends UneditableTableModel
	{
		private static final long serialVersionUID = 1L;
		
		public DependsTableModel(Vector<Vector<Object>> data, Vector<Object> column)
		{
			super(data, column);
		}

		/**
		 * Returns false for every cell, whatever the parent model allows.
		 */
		public boolean isCellEditable(int row, int column)
		{
			return false;
		}
	}
	
	/**
	 * The tree selection is captured before initialize runs, because init's error handling needs
	 * it to disconnect the node.
	 */
	public ViewDependDialog(Frame owner, DBConnection currentConn, String schemaName, String viewName) 
	{
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.viewName = viewName;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() 
	{
	    // The dialog fills the usable screen: the screen size minus taskbar insets and the
	    // configured border width and height.
	    Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
	    setSize(Application.screenWidth-screenInsets.left-screenInsets.right-Application.getClientProp().getBorderWidth(), Application.screenHeight-screenInsets.top-screenInsets.bottom-Application.getClientProp().getBorderHeight());
	    // A null reference component centres the dialog on the screen.
	    this.setLocationRelativeTo(null);
		this.setTitle("查看依赖关系 - "+schemaName+"."+viewName);
		this.setModal(false);
		this.setResizable(false);
		// Must run before init: building the content pane creates jTable and jTable1, which init
		// then dereferences to set their models.
		this.setContentPane(getJContentPane());
		init();
		// init may return early after a query fails and the node is disconnected; states -1 and -2
		// then make the dialog dispose instead of appearing.
		if(currentConn.getConnState()==-1 || currentConn.getConnState()==-2)
			this.dispose();
		else
			this.setVisible(true);
	}
	
	private void init()
	{
		// Names go through QuotaDatabaseObjectSin before being placed into the initId template.
		Object params[]={Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(viewName)};
		MessageFormat messageFormat=new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.ViewDependDialog.initId"));
		sql=messageFormat.format(params);
		
		try
		{
			currentConn.query(sql);//只预期查询出一行，因此不需要用while(rs.next())
			// If the lookup returns no row, schemaId and viewId keep their earlier values, which
			// are 0 on a new dialog.
			if(currentConn.getRs().next())
			{
				schemaId=currentConn.getRs().getInt(1);
				viewId=currentConn.getRs().getInt(2);
			}
			currentConn.closeRsAndStmt();
		}
		catch(SQLException SQLE)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), SQLE.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(SQLE.getMessage(), sql);
			Logger.getRootLogger().error(SQLE.getMessage(), SQLE);
			// A connection state of 0 lets execution continue past the failure; any other state
			// disconnects the tree node and abandons filling both tables.
			if(currentConn.getConnState()!=0)
			{
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
	
		
		//查询“依赖”对象
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		
		/**
		 * singleDependOnObjects中的依赖对象是按如下排列的：（该规则同样适用于singleDependedToObjects向量）
		 * 向量中的元素是用向量表示的。其中的向量表示一个对象，其中包含的元素意义如下：
		 * 0 对象所属模式id，1 对象id，2 对象类型
		 */
		Vector<Vector<Integer>> allDependOnObjects = new Vector<Vector<Integer>>();//用来保存视图所依赖的对象信息，其相对于data来说包含的信息更丰富
		// Ids are passed as strings because MessageFormat would format an Integer with locale
		// grouping, for example 12345 as "12,345", which would break the SQL.
		Object params1[]={Integer.toString(schemaId), Integer.toString(viewId)};
		MessageFormat messageFormat1=new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.ViewDependDialog.dependObject1"));
		sql=messageFormat1.format(params1);
		try
		{
			currentConn.query(sql);
			while(currentConn.getRs().next())
			{
				// Each dependency row yields three ints, in this order: schema id, object id and
				// type code.
				Vector<Integer> singleDependOnObjects = new Vector<Integer>();
				singleDependOnObjects.add(currentConn.getRs().getInt(1));
				singleDependOnObjects.add(currentConn.getRs().getInt(2));
				singleDependOnObjects.add(currentConn.getRs().getInt(3));
				allDependOnObjects.add(singleDependOnObjects);
			}
			currentConn.closeRsAndStmt();
		}
		catch(SQLException SQLE)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), SQLE.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(SQLE.getMessage(), sql);
			Logger.getRootLogger().error(SQLE.getMessage(), SQLE);
			if(currentConn.getConnState()!=0)
			{
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		
		for(int i=0;i<allDependOnObjects.size();i++)
		{
			sql="";
			
			Object params2[]={Integer.toString(allDependOnObjects.get(i).get(0)), Integer.toString(allDependOnObjects.get(i).get(1))};
			
			// The type code selects the detail template; any code not listed here leaves sql
			// empty, so that object gets no row in the table.
			switch(allDependOnObjects.get(i).get(2))
			{
				case 5://表
					MessageFormat messageFormat2=new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.ViewDependDialog.dependTable"));
					sql=messageFormat2.format(params2);
					break;
				case 7://存储过程/函数
					// The procedure/function template takes the schema id and object id twice, at
					// positions 0 to 3.
					params2=new Object[]{Integer.toString(allDependOnObjects.get(i).get(0)), Integer.toString(allDependOnObjects.get(i).get(1)),
							Integer.toString(allDependOnObjects.get(i).get(0)), Integer.toString(allDependOnObjects.get(i).get(1))};
					MessageFormat messageFormat4=new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.ViewDependDialog.dependPFInfo"));
					sql=messageFormat4.format(params2);
					break;
				case 9://视图
					MessageFormat messageFormat5=new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.ViewDependDialog.dependView"));
					sql=messageFormat5.format(params2);
					break;
				case 18://程序包
					MessageFormat messageFormat7=new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.ViewDependDialog.dependPackage"));
					sql=messageFormat7.format(params2);
					break;
				default:
					break;
			}
			if(!sql.equals(""))
			{
				try
				{
					currentConn.query(sql);//只预期查询出一行三列，因此不需要用while(rs.next())
					// Only the first row is used; a lookup that finds nothing adds no table row
					// and does not stop the loop.
					if(currentConn.getRs().next())
					{
						rowdata = new Vector<Object>();
						rowdata.add(currentConn.getRs().getString(1));
						rowdata.add(currentConn.getRs().getString(2));
						rowdata.add(currentConn.getRs().getString(3));
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				}
				catch(SQLException SQLE)
				{
					JOptionPane.showMessageDialog(Application.getMainFrame(), SQLE.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(SQLE.getMessage(), sql);
					Logger.getRootLogger().error(SQLE.getMessage(), SQLE);
					// A failure with connection state 0 simply drops this object's row and moves
					// on to the next dependency.
					if(currentConn.getConnState()!=0)
					{
						((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
						return;
					}
				}
			}
		}	
		
		// Three headers match the three strings in each rowdata.
		column.add("所属模式");
		column.add("对象名");
		column.add("对象类型");
		DependsTableModel dependOnTableModel = new DependsTableModel(data, column);
		jTable.setModel(dependOnTableModel);
		
		//查询”被依赖“对象
		column = new Vector<Object>();
		// New vectors are created instead of clearing the old ones, so the second table's rows and
		// headers start empty and are not appended to those given to the first model.
		data = new Vector<Vector<Object>>();
		
		Vector<Vector<Integer>> allDependedToObjects = new Vector<Vector<Integer>>();
		Object params3[]={Integer.toString(schemaId), Integer.toString(viewId)};
		// Same parameters as the first pass, but the dependObject2 template lists objects that
		// depend on the view rather than objects the view depends on.
		MessageFormat messageFormat3=new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.ViewDependDialog.dependObject2"));
		sql=messageFormat3.format(params3);
		try
		{
			currentConn.query(sql);
			while(currentConn.getRs().next())
			{
				Vector<Integer> singleDependedToObjects = new Vector<Integer>();
				singleDependedToObjects.add(currentConn.getRs().getInt(1));
				singleDependedToObjects.add(currentConn.getRs().getInt(2));
				singleDependedToObjects.add(currentConn.getRs().getInt(3));
				allDependedToObjects.add(singleDependedToObjects);
			}
			currentConn.closeRsAndStmt();
		}
		catch(SQLException SQLE)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), SQLE.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(SQLE.getMessage(), sql);			
			Logger.getRootLogger().error(SQLE.getMessage(), SQLE);
			if(currentConn.getConnState()!=0)
			{
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		
		//保存最后一次使用的查询参数，下面的触发器查询沿用它
		Object params4[]=params3;
		for(int i=0;i<allDependedToObjects.size();i++)
		{
			sql="";
						
			// Reassigned on every iteration, so after the loop params4 holds the ids of the last
			// depended-to object. If the list is empty, it still holds params3, the view's own
			// ids.
			params4=new Object[]{Integer.toString(allDependedToObjects.get(i).get(0)), Integer.toString(allDependedToObjects.get(i).get(1))};
			
			switch(allDependedToObjects.get(i).get(2))
			{
				case 5://表
					MessageFormat messageFormat2=new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.ViewDependDialog.dependTable"));
					sql=messageFormat2.format(params4);
					break;
				case 7://存储过程/函数
					params4=new Object[]{Integer.toString(allDependedToObjects.get(i).get(0)), Integer.toString(allDependedToObjects.get(i).get(1)),
							Integer.toString(allDependedToObjects.get(i).get(0)), Integer.toString(allDependedToObjects.get(i).get(1))};
					MessageFormat messageFormat4=new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.ViewDependDialog.dependPFInfo"));
					sql=messageFormat4.format(params4);
					break;
				case 9://视图
					MessageFormat messageFormat6=new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.ViewDependDialog.dependView"));
					sql=messageFormat6.format(params4);
					break;
				// Trigger detail (type 11) is looked up only in this pass and the trigger-only
				// pass below, not in the first pass.
				case 11://触发器
					MessageFormat messageFormat8=new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.ViewDependDialog.dependTrigger"));
					sql=messageFormat8.format(params4);
					break;
				case 18://程序包
					MessageFormat messageFormat7=new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.ViewDependDialog.dependPackage"));
					sql=messageFormat7.format(params4);
					break;
				default:
					break;
			}
			
			if(!sql.equals(""))
			{
				try
				{
					currentConn.query(sql);//只预期查询出一行三列，因此不需要用while(rs.next())
					if(currentConn.getRs().next())
					{
						rowdata = new Vector<Object>();
						rowdata.add(currentConn.getRs().getString(1));
						rowdata.add(currentConn.getRs().getString(2));
						rowdata.add(currentConn.getRs().getString(3));
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				}
				catch(SQLException SQLE)
				{
					JOptionPane.showMessageDialog(Application.getMainFrame(), SQLE.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(SQLE.getMessage(), sql);
					Logger.getRootLogger().error(SQLE.getMessage(), SQLE);
					if(currentConn.getConnState()!=0)
					{
						((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
						return;
					}
				}
			}
		}
		
		// Re-runs the dependObject1 template with params4, not with the view's ids. For example,
		// if the last depended-to entry is schema 3, object 120, type 7, params4 is
		// {"3","120","3","120"}, and its first two entries supply that object's ids. With no
		// depended-to objects, the view's own ids are used.
		messageFormat3=new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.ViewDependDialog.dependObject1"));
		sql=messageFormat3.format(params4);
		// The vector is reused; the first table was already built from data, not from this vector,
		// so clearing it does not change that table.
		allDependOnObjects.clear();
		try
		{
			currentConn.query(sql);
			while(currentConn.getRs().next())
			{
				Vector<Integer> singleDependOnObjects = new Vector<Integer>();
				singleDependOnObjects.add(currentConn.getRs().getInt(1));
				singleDependOnObjects.add(currentConn.getRs().getInt(2));
				singleDependOnObjects.add(currentConn.getRs().getInt(3));
				allDependOnObjects.add(singleDependOnObjects);
			}
			currentConn.closeRsAndStmt();
		}
		catch(SQLException SQLE)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), SQLE.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(SQLE.getMessage(),sql);
			Logger.getRootLogger().error(SQLE.getMessage(), SQLE);
			if(currentConn.getConnState()!=0)
			{
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		
		// This pass keeps only type 11 entries; every other type leaves sql empty and is skipped.
		for(int i=0;i<allDependOnObjects.size();i++)
		{
			sql="";
			
			params4=new Object[]{Integer.toString(allDependOnObjects.get(i).get(0)), Integer.toString(allDependOnObjects.get(i).get(1))};
			
			switch(allDependOnObjects.get(i).get(2))
			{
				case 11://触发器
					MessageFormat messageFormat8=new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.ViewDependDialog.dependTrigger"));
					sql=messageFormat8.format(params4);
					break;
				default:
					break;
			}
			
			if(!sql.equals(""))
			{
				try
				{
					currentConn.query(sql);//只预期查询出一行三列，因此不需要用while(rs.next())
					if(currentConn.getRs().next())
					{
						rowdata = new Vector<Object>();
						rowdata.add(currentConn.getRs().getString(1));
						rowdata.add(currentConn.getRs().getString(2));
						rowdata.add(currentConn.getRs().getString(3));
						// These rows go into the same data vector as the depended-to rows, so
						// triggers appear in the second tab after the objects found above.
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				}
				catch(SQLException SQLE)
				{
					JOptionPane.showMessageDialog(Application.getMainFrame(), SQLE.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(SQLE.getMessage(), sql);
					Logger.getRootLogger().error(SQLE.getMessage(), SQLE);
					if(currentConn.getConnState()!=0)
					{
						((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
						return;
					}
				}
			}
		}
		
		column.add("所属模式");
		column.add("对象名");
		column.add("对象类型");
		DependsTableModel dependedToTableModel = new DependsTableModel(data, column);
		// The model is set only after all three passes, so an early return leaves jTable1 without
		// this model.
		jTable1.setModel(dependedToTableModel);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() 
	{
		// Built once; later calls return the same panel.
		if (jContentPane == null) 
		{
			// Row 1 holds the close button, aligned to the right with a 10-pixel gap below and to
			// the right.
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			gridBagConstraints11.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints11.gridy = 1;
			// Row 0 holds the tabbed pane, which takes all extra space in both directions.
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(6, 10, 10, 10);
			gridBagConstraints.gridx = 0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			// getJTabbedPane builds both tab panels, and through them both scroll panes and
			// tables.
			jContentPane.add(getJTabbedPane(), gridBagConstraints);
			jContentPane.add(getBtnClose(), gridBagConstraints11);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jTabbedPane	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJTabbedPane() 
	{
		if (jTabbedPane == null) 
		{
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Tab 0 shows the view's dependencies (jTable); tab 1 shows objects that depend on the
			// view (jTable1).
			jTabbedPane.addTab(
					viewName+
					"依赖的对象", null, getJPanel(), null);
			jTabbedPane.addTab(
					"依赖于"+viewName+"的对象", null, getJPanel1(), null);
			jTabbedPaneStyle_2.setTabbedPaneStyle(jTabbedPane);
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() 
	{
		if (jPanel == null) 
		{
			// A single cell filled in both directions lets the scroll pane grow with the tab.
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.gridx = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.add(getJScrollPane(), gridBagConstraints1);
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}

	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() 
	{
		if (jPanel1 == null) 
		{
			// Same single-cell layout as getJPanel, used for the second tab's scroll pane.
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.gridx = 0;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.add(getJScrollPane1(), gridBagConstraints2);
			jPanelStyle_2.setStyle(jPanel1);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() 
	{
		if (jScrollPane == null) 
		{
			// The table is placed in the viewport, which gives it scrolling and a visible header.
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTable	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJTable() 
	{
		if (jTable == null) 
		{
			// Starts without data; init replaces its model with the depend-on list.
			jTable = new JTable();
			jTableStyle_5.setStyle(jTable);
		}
		return jTable;
	}

	/**
	 * This method initializes jScrollPane1	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane1() 
	{
		if (jScrollPane1 == null) 
		{
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTable1());
			jScrollPaneStyle.setStyle(jScrollPane1);
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes jTable1	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJTable1() 
	{
		if (jTable1 == null) 
		{
			// Starts without data; init replaces its model with the depended-to list and triggers.
			jTable1 = new JTable();
			jTableStyle_5.setStyle(jTable1);
		}
		return jTable1;
	}

	/**
	 * This method initializes btnClose	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnClose() 
	{
		if (btnClose == null) 
		{
			btnClose = new JButton();
			btnClose.setText("关闭(C)");
			// The C mnemonic matches the "(C)" shown in the button label.
			btnClose.setMnemonic(KeyEvent.VK_C);
			btnClose.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnClose.addActionListener(new ActionListener() 
			{
			    public void actionPerformed(ActionEvent e) 
			    {
				    	// Inside the anonymous listener, this would mean the listener, so the
				    	// dialog is reached through getCurrentDialog.
				    	getCurrentDialog().dispose();
			    }
			});
		}
		return btnClose;
	}
	
	/**
	 * Gives inner classes a plain call that returns the enclosing dialog.
	 */
	private ViewDependDialog getCurrentDialog()
	{
		return this;
	}
}
