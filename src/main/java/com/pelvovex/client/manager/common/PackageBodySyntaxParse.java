/*
 * Fetches one package body's comment and source from the database at construction, then derives
 * the parsed code from that source; both results stay fixed once the constructor returns.
 */
package com.pelvovex.client.manager.common;

import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * @description： 解析显示包体定义语句的
 */
public class PackageBodySyntaxParse extends BaseSyntaxParse {

	private static final long serialVersionUID = 1L;
	private DBConnection currentConn; //连接数据库信息
	private String schemaName; //模式名
	private String packageName; //包头名
	/**
	 * Holds the query text first, then the body text, or null when no row matches; if reading the
	 * row fails, it still holds the query.
	 */
	private String sql;         //包体语句
	private String comment;  //包体注释
	private String code;     //解析的包体代码
	
	public PackageBodySyntaxParse(DBConnection currentConn, String schemaName,
			String packageName) {
		super();
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.packageName = packageName;
		// This must run before parsePackageBodyDefine, because it replaces sql with the body text
		// that the parse receives.
		setPackageBodyInfo();  
		this.code=parsePackageBodyDefine(schemaName,packageName,sql);
	}
	
	//获取包体注释和包体语句的信息
	private void setPackageBodyInfo()
    {
	    Object[] parameters=new String[]{Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(packageName)};
		MessageFormat messageFormat=new MessageFormat(Application.getProperties().getProperty("common.PackageBodySyntaxParse"));
		sql=messageFormat.format(parameters);	
		try{	
		   currentConn.query(sql,1);	
		   // Only the first row is read: column 1 gives the comment, and column 3 is a CLOB
		   // converted to the body text.
		   if(currentConn.getRs().next())
		   {
		       comment=currentConn.getRs().getString(1);	
               sql=currentConn.ClobToString(currentConn.getRs().getClob(3));
		   }
		   else{
               comment=null;	
               sql=null;
           }				
		   currentConn.closeRsAndStmt();
		}
		catch(SQLException e){
			// The error is reported to the user and the log but not rethrown, so the constructor
			// still completes and parses whatever sql then holds.
			JOptionPane.showMessageDialog(null, e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(),sql); //显示错误
	        Logger.getRootLogger().error(e.getMessage(), e);
		}
    }

	public String getComment() {
		return comment;
	}

	public String getCode() {
		return code;
	}

}
