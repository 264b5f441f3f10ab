/*
 * Loads the comment, source text and body flag of one package head for a schema and package name,
 * then passes that source to the inherited parser. The constructor runs the query first and parses
 * afterwards, because the sql field holds the query text until the fetch replaces it with the
 * fetched source. Results are read back through the three getters.
 */
package com.pelvovex.client.manager.common;

import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 *  程序包头语法分析
 *
 */
public class PackageHeadSyntaxParse extends BaseSyntaxParse{
	private static final long serialVersionUID = 1L;
	private DBConnection currentConn;	//当前活动连接
	private String schemaName;	//架构名
	private String packageName;	//程序包名
	private String sql;
	private String comment;		//程序包头注释
	private String code;		//程序包头代码
	/**
	 * Set true when the third result column is non-null, and false when no row is found.
	 */
	private boolean hasBody; 	//包头主体是否存在
	
	public PackageHeadSyntaxParse(DBConnection currentConn, String schemaName, String packageName){
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.packageName = packageName;
		setPackageHeadInfo();
		// This must follow setPackageHeadInfo, because only then does sql hold the fetched source
		// instead of the query.
		this.code = parsePackageHeadDefine(schemaName, packageName, sql);
	}
	
	/**
	 * 
	 *  获取程序包头相关信息
	 */
	private void setPackageHeadInfo(){
		// Both names are quoted by Application and fill argument slots 0 and 1 of the template
		// stored under the property key below.
		Object[] parameters = {
				Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(packageName)
		};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("common.PackageHeadSyntaxParse"));	
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql,1);	
			// Only the first row is read; with no row, comment and sql become null and hasBody
			// becomes false.
			if(currentConn.getRs().next()){
				comment = currentConn.getRs().getString(1);
				sql = currentConn.ClobToString(currentConn.getRs().getClob(2));
				hasBody = (currentConn.getRs().getString(3) != null)? true:false; 
			}
			else{
				comment = null;
				sql = null;
				hasBody = false; 
			}
			// The result set and statement are closed only on the success path; an SQLException
			// skips this call and goes to the dialog and logging below.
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
	 * 获取程序包头注释
	 * @return
	 */
	public String getComment(){
		return comment;
	}
	
	/**
	 * 
	 * 获取程序包头主体代码
	 * @return
	 */
	public String getCode(){
		return code;
	}
	
	
	/**
	 * 获取是否有程序包主体
	 * 
	 * @return
	 */
	public boolean getHasBody(){
		return hasBody;
	}
}
