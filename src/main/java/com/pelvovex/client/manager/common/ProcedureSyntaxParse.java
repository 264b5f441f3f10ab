/*
 * Fetches a stored procedure's comment and source for a schema and procedure name, parses the
 * source with inherited helpers, and derives a parameter string from the parsed code. The
 * constructor order matters: the query step replaces the sql field with the fetched source,
 * parsing then reads sql, and the parameter parse reads the parsed code.
 */
package com.pelvovex.client.manager.common;

import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * 存储过程的语法分析
 *
 */
public class ProcedureSyntaxParse extends BaseSyntaxParse{
	private static final long serialVersionUID = 1L;
	private DBConnection currentConn;	//当前活动连接
	private String schemaName;	
	private String procedureName;
	private String sql;
	private String comment;	//注释
	private String code;	//存储过程代码
	/**
	 * Derived from code and not from the database, so it depends on the parse of the source
	 * succeeding.
	 */
	private String params;	//存储过程参数
	
	public ProcedureSyntaxParse(DBConnection currentConn, String schemaName, String procedureName){
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.procedureName = procedureName;
		setProcedureInfo();
		this.code = parseProcedureDefine(schemaName, procedureName, sql);
		// Takes the already parsed code as input, so it must run after the line above.
		this.params = parseProcedureParameterDefine(code);
	}
	
	/**
	 * 
	 *  获取存储过程相关信息
	 */
	private void setProcedureInfo(){
		Object[] parameters = {
				Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(procedureName)
		};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("common.ProcedureSyntaxParse"));	
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql,1);	
			if(currentConn.getRs().next()){
				// Column 1 of the row is not read; the comment comes from column 2 and the source
				// CLOB from column 3.
				comment = currentConn.getRs().getString(2);
				sql = currentConn.ClobToString(currentConn.getRs().getClob(3));
			}
			else{
				comment = null;
				sql = null;
			}
			// A missing row leaves comment and sql null before this close; those nulls then flow
			// into the two parse calls.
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
	 * 获取存储过程注释
	 * @return
	 */
	public String getComment(){
		return comment;
	}
	
	/**
	 * 
	 * 获取存储过程代码
	 * @return
	 */
	public String getCode(){
		return code;
	}
	
	/**
	 * 获取存储过程参数
	 * @return
	 */
	public String getParams(){
		return params;
	}
}
