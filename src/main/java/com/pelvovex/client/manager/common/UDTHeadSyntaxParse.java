/*
 * Reads the head definition of a user-defined type from the database and turns it into the text
 * returned by getCode. The constructor stores the connection, schema and type name, then calls
 * setUDTHeadInfo, which runs a query built from a properties template and fills sql, hasBody and
 * comment from the first result row. Only after that does it pass sql to the inherited
 * parseTypeHeadDefine, so the two calls must stay in this order. A missing row leaves sql and
 * comment null.
 */
package com.pelvovex.client.manager.common;

import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * 解析
 * 自定义类型
 * 头
 * 语法
 *
 */
public class UDTHeadSyntaxParse extends BaseSyntaxParse {
	
	private static final long serialVersionUID = 1L;
	private DBConnection currentConn;
	private String schemaName;
	private String UDTName;			//当前自定义类型名
	private String sql;
	private String comment;
	private String code;		//拼接SQL
	private boolean hasBody;	//是否有类型体
	
	public UDTHeadSyntaxParse(DBConnection currentConn,String schemaName,String UDTName) {
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.UDTName = UDTName;
		this.setUDTHeadInfo();
		code = parseTypeHeadDefine(schemaName, UDTName, sql);
	}
	
	private void setUDTHeadInfo() {		
		// Schema and type name are quoted by the application before being placed into the
		// template's {0} and {1} slots.
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(UDTName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("common.UDTHeadSyntaxParse"));
		this.sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql, 1);
			if (currentConn.getRs().next()) {
				// Column 1 holds a type kind code; for 1001 or 1004 the full head text is read
				// from the CLOB in column 3, and a non-null CLOB in column 4 marks a type body.
				if (currentConn.getRs().getInt(1) == 1001 || currentConn.getRs().getInt(1) == 1004) {
					this.sql = currentConn.ClobToString(currentConn.getRs().getClob(3));
					this.hasBody = currentConn.getRs().getClob(4) != null;
					this.comment = currentConn.getRs().getString(5);
				}
				else if (currentConn.getRs().getInt(1) == 1005) {//表类型
					// For kind 1005 the head is assembled by hand, e.g. schema S, type T and
					// column 2 value ITEM give CREATE OR REPLACE TYPE "S"."T" as table of
					// "S"."ITEM";
					this.sql = "CREATE OR REPLACE TYPE \""+schemaName+"\".\""+UDTName+"\" \nas table of \n";
					// A null column 3 means column 2 is a bare element type name, so it is
					// qualified with the schema; otherwise column 2 is used as it stands.
					if (currentConn.getRs().getClob(3) == null) {
						this.sql += "\""+schemaName+"\".\""+currentConn.getRs().getString(2)+"\";";
					}
					else {
						this.sql += currentConn.getRs().getString(2)+";";
					}
					this.hasBody = currentConn.getRs().getString(4) != null;
					this.comment = currentConn.getRs().getString(5);
				}
			}
			else {
				// With no row, a null sql is what parseTypeHeadDefine receives.
				this.sql = null;
				this.comment = null;
			}
			this.currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			// On a query error the message is shown, echoed with the SQL to the output pane and
			// logged, and the fields keep the values they had.
			JOptionPane.showMessageDialog(null, e.getMessage(),"错误", JOptionPane.ERROR_MESSAGE);
    		Application.outputExecuteInfo(e.getMessage(), sql);
    		Logger.getRootLogger().error(e.getMessage(),e);			
		}		
	}	
	
	public String getComment() {
		return comment;
	}
	
	public String getCode(){
		return code;
	}
	
	public boolean getHasBody() {
		return hasBody;
	}

}
