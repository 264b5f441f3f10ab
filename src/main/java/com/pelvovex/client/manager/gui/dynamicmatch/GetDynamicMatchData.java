/*
 * Loads, all in the constructor, the rows that the completion window turns into suggestions. It
 * switches the connection to the given database and checks whether schemaName is exactly the name
 * of a table there. It then runs one of two queries read from the properties file, each formatted
 * with the quoted schemaName. Each result row becomes a list of four strings in objectJListData,
 * which the window reads back through getObjectJListData. A SQLException is only logged, and
 * whatever rows were gathered are kept.
 */
package com.pelvovex.client.manager.gui.dynamicmatch;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * 动态匹配获取显示信息类
 *
 */
public class GetDynamicMatchData extends BasePanelAction
{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * List of four-field rows; the window reads the first field as an integer type code.
	 */
	private ArrayList<ArrayList<String>> objectJListData = null;
	
	public GetDynamicMatchData(DBConnection currentConn,String currentDB,String schemaName)
	{
		objectJListData = new ArrayList<ArrayList<String>>(); 
		ArrayList<String> column_list = null;
		ArrayList<String> table_list = null;
		try
		{
			// The objects query takes the same quoted schema name in all eight placeholders; the
			// column query takes it once.
			Object[] parameters = new String[]{Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(schemaName),
					Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(schemaName),
					Application.QuotaDatabaseObjectSin(schemaName)};//查询对象
			Object[] parameter = new String[]{Application.QuotaDatabaseObjectSin(schemaName)};//查询列
			// 切换数据库，名称中的双引号需转义
			String sql = "use \""+(currentDB == null ? null : currentDB.replace("\"", "\"\""))+"\"";
			currentConn.execute(sql);
			currentConn.query("select table_name from all_tables");
			ResultSet rs_result = currentConn.getRs();
			MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dynamicmatch.GetDynamicMatchData.allObjects"));//取所有对象数据
			MessageFormat messageFormatCol = new MessageFormat(Application.getProperties().getProperty("gui.dynamicmatch.GetDynamicMatchData.allCols"));//取所有列数据
			// These single-field rows serve only the table-name lookup below and are cleared once
			// it is done.
			while (rs_result.next())
			{
				table_list = new ArrayList<String>();
				table_list.add(rs_result.getString(1));
				objectJListData.add(table_list);
			}
			ArrayList<String> schema = new ArrayList<String>();
			schema.add(schemaName);
			boolean found=false;
			Iterator<ArrayList<String>> iterator = objectJListData.iterator();
			while (iterator.hasNext())	
			{
				ArrayList<String> row = iterator.next();
				// ArrayList.equals compares element by element with String.equals, so the match is
				// exact and case-sensitive: schema T1 matches table T1 but not t1.
				if(row.equals(schema))
				{
					found = true;
					break;
				}
			}
			objectJListData.clear();
			if(found == true)
			{
				String sqlCol = messageFormatCol.format(parameter);
				currentConn.query(sqlCol);
				rs_result = currentConn.getRs();
				while (rs_result.next())
				{
					column_list = new ArrayList<String>();
					column_list.add(rs_result.getString(1));
					column_list.add(rs_result.getString(2));
					// The schema name fills the third field, which the window compares with the
					// edited object name.
					column_list.add(schemaName);
					column_list.add(rs_result.getString(3));
					objectJListData.add(column_list);
				}
				this.setObjectJListData(objectJListData);
				currentConn.closeRsAndStmt();
			}
			else
			{
				sql = messageFormat.format(parameters);
				currentConn.query(sql);
				rs_result = currentConn.getRs();
				while (rs_result.next())
				{
					column_list = new ArrayList<String>();
					column_list.add(rs_result.getString(1));
					column_list.add(rs_result.getString(2));
					column_list.add(rs_result.getString(3));
					column_list.add(rs_result.getString(4));
					objectJListData.add(column_list);
				}
				this.setObjectJListData(objectJListData);
				currentConn.closeRsAndStmt();
			}
		}
		catch (SQLException e)
		{
			
			Logger.getRootLogger().error("获取数据库动态匹配数据时发生SQLException异常！", e);
			
		}
	}

	public ArrayList<ArrayList<String>> getObjectJListData()
	{
		return objectJListData;
	}

	public void setObjectJListData(ArrayList<ArrayList<String>> objectJListData)
	{
		this.objectJListData = objectJListData;
	}
	
}
