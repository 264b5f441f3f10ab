/*
 * Loads one stored function's comment and definition from the database, then splits the definition
 * into code, input parameters and return value. The constructor does all the work in a fixed
 * order: it stores the connection and names, runs the configured query, and passes the fetched
 * definition to the inherited parse methods. The getters only return what the constructor
 * computed. The sql field first holds the query text and is then replaced by the fetched
 * definition.
 */
package com.pelvovex.client.manager.common;

import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/** 
 * 文件名称: FunctionSyntaxParse.java  
 * 摘   要:	 对函数的解析类，得到函数的参数、返回值和代码
 * 内容说明: 
 */
public class FunctionSyntaxParse extends BaseSyntaxParse {

	/** 子类版本号 */
	private static final long serialVersionUID = 1L;

	/** 当前数据库连接 */
	private DBConnection currentConn;
	/** 方案名称 */
	private String schemaName;
	/** 方法名称 */
	private String functionName;
	/** 函数定义语句 */
	private String sql;
	/** 函数注释 */
	private String comment;
	/** 函数代码部分 */
	private String code;
	/** 函数传入参数 */
	private String params;
	/** 函数返回值 */
	private String returnValue;

	/**
	 * 这个类的构造器
	 * 
	 * @param currentConn: 当前数据库连接
	 * @param schemaName：方案名称
	 * @param functionName: 方法名称
	 */
	public FunctionSyntaxParse(DBConnection currentConn, String schemaName,
			String functionName) {
		// These three fields must be set before setFunctionInfo runs, because that method builds
		// its query from them and runs it on this connection.
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.functionName = functionName;
		/** 获得该函数的所有属性信息 */
		setFunctionInfo();
		/** 根据函数定义语句，得到函数代码 */
		code = parseFunctionDefine(schemaName, functionName, sql);
		/** 根据函数代码，得到函数传入参数 */
		params = parseFunctionParameterDefine(code).get("paraIn");
		/** 根据函数代码，得到函数返回值 */
		returnValue = parseFunctionParameterDefine(code).get("paraOut");
	}

	/**
	 * 按配置中的查询语句读取函数的注释和定义，查询不到时两者都为null
	 */
	private void setFunctionInfo() {
		// 置换SQL语句中的变量
		Object[] parameters = new String[] {
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(functionName) };
		// The query template is read from the application properties under
		// "common.FunctionSyntaxParse"; the quoted schema and function names fill its {0} and {1}
		// placeholders.
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty("common.FunctionSyntaxParse"));
		sql = messageFormat.format(parameters);
		
		try {
			currentConn.query(sql, 1);
			// Only the first row is read: column 2 holds the comment and column 3 is a CLOB with
			// the full definition, converted to a String.
			if (currentConn.getRs().next()) {
				comment = currentConn.getRs().getString(2);
				sql = currentConn.ClobToString(currentConn.getRs().getClob(3));
			} else {
				// When no row matches, both the comment and the definition become null, and that
				// null definition is what the constructor then parses.
				comment = null;
				sql = null;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			// On an SQLException the message is shown in a dialog, written to the output area
			// together with the query text, and logged. No exception leaves the constructor.
			JOptionPane.showMessageDialog(null, e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
		}
	}

	/** 获取函数的方法注释 */
	public String getComment() {
		return comment;
	}

	/** 获取函数代码 */
	public String getCode() {
		return code;
	}

	/** 获取函数传入参数 */
	public String getParams() {
		return params;
	}

	/** 获取函数返回的值 */
	public String getReturnValue() {
		return returnValue;
	}
}
