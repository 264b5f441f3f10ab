/*
 * Reads the source and comment of a user-defined type's body for a schema and type name, then
 * parses that source with the inherited type-body parser. As in the sibling parsers, the sql field
 * first holds the formatted query and is then replaced by the fetched source, so the query step
 * must run before parsing. Results are read back through the two getters.
 */
package com.pelvovex.client.manager.common;

import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 *  UDT主体语法分析
 *
 */
public class UDTBodySyntaxParse extends BaseSyntaxParse{
	private static final long serialVersionUID = 1L;
	private DBConnection currentConn;	//当前活动连接
	private String schemaName;	//架构名
	private String UDTName;	//用户定义数据类型名
	private String sql;
	private String comment;		//主体注释
	private String code;		//主体代码
	
	public UDTBodySyntaxParse(DBConnection currentConn, String schemaName, String UDTName){
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.UDTName = UDTName;
		setUDTBodyInfo();
		// This reads sql after setUDTBodyInfo has replaced it, or null when no row matched.
		this.code = parseTypeBodyDefine(schemaName, UDTName, sql);
	}
	
	/**
	 * 
	 *  获取UDT主体相关信息
	 */
	private void setUDTBodyInfo(){
		Object[] parameters = {
				Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(UDTName)
		};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("common.UDTBodySyntaxParse"));	
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql,1);	
			if(currentConn.getRs().next()){
				// Column order differs from the other parsers here: the source CLOB is column 1
				// and the comment is column 2.
				sql = currentConn.ClobToString(currentConn.getRs().getClob(1));
				comment = currentConn.getRs().getString(2);
			}
			else{
				sql = null;
				comment = null;
			}
			// A missing row leaves both sql and comment null before the statement is closed.
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(null,e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			/*输出记录到日志文件*/
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(),e);
		}
	}
	
	/**
	 * 
	 * 获取UDT主体注释
	 * @return
	 */
	public String getComment(){
		return comment;
	}
	
	/**
	 * 
	 * 获取UDT主体代码
	 * @return
	 */
	public String getCode(){
		return code;
	}
}
