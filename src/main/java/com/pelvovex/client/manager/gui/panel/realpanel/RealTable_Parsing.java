/*
 * Builds the DDL text of one table and shows it read-only in a single "SQL语句" tab. load asks the
 * shared ObjectParsing instance to collect the table's objects through the connection. For each
 * collected entry it joins the table statement, identity statements, constraint statements chosen
 * by a type code, and index SQL, then writes the result into the text pane. setText lets a caller
 * put any DDL string into the same pane instead. Errors are only logged, and the pane is not
 * written for the entry that failed.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.XuguSQLSyntax.DDL_INDEX_CREATE;
import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.action.implement.BaseObjectActionInterface;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.parsing.ObjectParsing;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;

import org.apache.log4j.Logger;

public class RealTable_Parsing extends BasePanelAction
{
	private static final long serialVersionUID = 1L;
	private ObjectParsing objectParsing = new ObjectParsing(); //  @jve:decl-index=0:
		
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTextPane jTextPaneSQL = null;
	private JTabbedPane tabPanIndex = null;
	private JPanel panIndexStruct = null;
	
	
	private JScrollPane spanIndexStruct = null;
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private DBConnection currentConn;
	private String schemaName;
	private String tableName;
	
	/**
	 * This is the default constructor
	 */
	public RealTable_Parsing()
	{
		super();
		initialize();
	}
	
	public void load(DBConnection currentConn, String schemaName,String tableName)
	{	
		// These fields are stored on each call before collection starts.
		this.currentConn = currentConn;
		this.schemaName = schemaName;
	    this.tableName = tableName;
	    String test = null;
		try
		{
			// The same ObjectParsing instance is reused across calls, so its search task state is
			// initialised before collecting the schema and table pair.
			objectParsing.initSearchTaskObject();
			String[] object = {schemaName,tableName};
			objectParsing.CollectDatabaseObject(currentConn, object, null);
			// Each entry's value is a vector read by position: slots 1, 3 and 5 feed the table
			// statement, 6 holds identity rows, 4 constraint rows and 7 index objects.
			Set<Map.Entry<String,Vector<Object>>> taskHashMap = objectParsing.getTaskObject().entrySet();
			
			for(Map.Entry<String,Vector<Object>> task : taskHashMap)
			{
				// The text is rebuilt from scratch for each entry, and the pane is set at the end
				// of each iteration, so with several entries only the last one stays visible.
				test=objectParsing.AssembleXuGuTable(task.getValue().get(1), task.getValue().get(3), task.getValue().get(5))+"\n";
				Vector<Vector<Object>> identityVec = (Vector<Vector<Object>>)task.getValue().get(6);
				for(Vector<Object> identity : identityVec)
				{
					test+=objectParsing.AssembleTableIdentity(task.getValue().get(1), identity);
				}
				Vector<Vector<Object>> tableConstraintVector = (Vector<Vector<Object>>)task.getValue().get(4);
				 for(Vector<Object> constraint : tableConstraintVector)
				 {
					 // Slot 11 of a constraint row is parsed as an integer type code: 0 primary
					 // key, 1 foreign key, 2 unique, 3 check. Any other code adds nothing. A
					 // non-numeric value throws NumberFormatException, which the catch below logs.
					 switch(Integer.parseInt(constraint.get(11).toString()))
					 {
						 case 0:
							 test+=objectParsing.AssembleTableConstraint(task.getValue().get(1),constraint,BaseObjectActionInterface.DatabaseObjectType.PrimaryKey)+"\n";
							 break;
						 case 1:
							 test+=objectParsing.AssembleTableConstraint(task.getValue().get(1),constraint,BaseObjectActionInterface.DatabaseObjectType.ForeignKey)+"\n";
							 break;
						 case 2:
							 test+=objectParsing.AssembleTableConstraint(task.getValue().get(1),constraint,BaseObjectActionInterface.DatabaseObjectType.UniqueConstraint)+"\n";
							 break;						 
						 case 3:
					         test+=objectParsing.AssembleTableConstraint(task.getValue().get(1),constraint,BaseObjectActionInterface.DatabaseObjectType.CheckConstraint)+"\n";
						     break;
		             }
				 }
				 // Each index adds its own SQL followed by a newline.
				 Vector<DDL_INDEX_CREATE> indexs = (Vector<DDL_INDEX_CREATE>)task.getValue().get(7);
				 for(DDL_INDEX_CREATE index : indexs)
				 {
					 test+=index.getSQL()+"\n";
				 }
				 jTextPaneSQL.setText(test);
			}
		}
		catch (Exception e)
		{
			// Any failure, including a bad cast of a slot, is logged to the log4j root logger and
			// not shown to the user.
			Logger.getRootLogger().error(e);
		}
	}
	
	public void setText(String ddl)
	{
		jTextPaneSQL.setText(ddl);
	}
	
	/**
	 * Table model that reports each column's class from the value in row 0, falling back to String
	 * when that value is null.
	 */
	private class CurrentTableModel extends UneditableTableModel
	{
		private static final long serialVersionUID = 1L;
		
		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) 
		{
			super(data, column);
		}
		
	    public Class<?> getColumnClass(int columnIndex) 
	    {
			if (getValueAt(0, columnIndex) == null)
			{
				return "<null>".getClass();
			}
			return super.getValueAt(0, columnIndex).getClass();
		}
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize()
	{	
		// One cell fills the whole panel with the tabbed pane, with 5-pixel margins.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.gridx = 0;
		this.setName("RealTable");
		this.setSize(600, 500);
		this.setLayout(new GridBagLayout());
		this.add(getJTabbedPane(), gridBagConstraints);
		jPanelStyle_2.setStyle(this);
		this.setVisible(true);
	}

	/**
	 * This method initializes jTextPaneSQL	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getJTextPaneSQL()
	{
		if (jTextPaneSQL == null)
		{
			jTextPaneSQL = new JTextPane();
			jTextPaneSQL.setEditable(false);
		}
		return jTextPaneSQL;
	}

	/**
	 * This method initializes tabPanIndex	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJTabbedPane()
	{
		if (tabPanIndex == null)
		{
			tabPanIndex = new JTabbedPane();
			tabPanIndex.setFont(new Font("Dialog", Font.PLAIN, 12));
			// The single tab hosts a panel containing the scroll pane around the read-only text
			// pane.
			tabPanIndex.addTab("SQL语句", null, getPanIndexStruct(), null);
		}
		return tabPanIndex;
	}
	

	/**
	 * This method initializes panIndexStruct	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanIndexStruct()
	{
		if (panIndexStruct == null)
		{
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			// The scroll pane sits in row 1, spans two columns and takes all extra space in both
			// directions.
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.gridwidth = 2;
			gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
			gridBagConstraints2.gridx = 0;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.gridy = 0;
			panIndexStruct = new JPanel();
			panIndexStruct.setLayout(new GridBagLayout());
			panIndexStruct.add(getJScrollPanIndexStruct(), gridBagConstraints2);
			
			jPanelStyle_2.setStyle(panIndexStruct);
		}
		return panIndexStruct;
	}

	/**
	 * This method initializes spanIndexStruct	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPanIndexStruct() 
	{
		if (spanIndexStruct == null)
		{
			spanIndexStruct = new JScrollPane();
			// getJTextPaneSQL creates the pane here, so it exists before load or setText writes to
			// it.
			spanIndexStruct.setViewportView(getJTextPaneSQL());
			
			jScrollPaneStyle.setStyle(spanIndexStruct);
		}
		return spanIndexStruct;
	}
}
