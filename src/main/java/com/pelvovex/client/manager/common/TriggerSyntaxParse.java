/*
 * Reads a trigger's stored definition from the database and splits its CREATE TRIGGER text into
 * the parts the client shows. Each constructor first calls setSchema_TriggerInfo, which runs a
 * configured query for the trigger's language, comment, source, condition and owning object. A
 * second query then resolves that object's schema and name, and the source is left in the sql
 * field. Next, syntaxParsePLSQL or syntaxParseTSQL consumes sql from the front by fixed-length
 * keyword skips, calling removeRemark after each step. They fill in the timing, events, update
 * columns, aliases, row or statement type and body. The sql field is one shared working buffer:
 * first query text, then source, then the shrinking remainder.
 */
package com.pelvovex.client.manager.common;

import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class TriggerSyntaxParse extends BaseSyntaxParse{

	private static final long serialVersionUID = 1L;
	/**
	 * Used for both lookup queries in setSchema_TriggerInfo. The result set and statement are
	 * closed only after a successful read.
	 */
	private DBConnection currentConn;
	/**
	 * Starts as the constructor argument, if any. setSchema_TriggerInfo overwrites it when the
	 * object query returns a row. The parsers compare it against the qualifier after ON.
	 */
	private String triggerObject_SchemaName;	//触发器对象所属模式名
	private int tableId;	//表id
	/**
	 * Set the same way as triggerObject_SchemaName. Its length decides how many characters the
	 * parsers skip for the object name after ON.
	 */
	private String triggerObjectName;	//触发器对象名
	/**
	 * The parsers use it to recognise the trigger name's qualifier, either quoted or bare.
	 */
	private String trigger_SchemaName;   	//触发器模式名
	/**
	 * Its length, plus 2 when quoted, is how many characters are cut for the trigger name after
	 * CREATE TRIGGER.
	 */
	private String triggerName;		//触发器名
	/**
	 * Holds the query text during the lookups, then the trigger source. The parsers shorten it
	 * token by token until only the body is left.
	 */
	private String sql;	//源代码
	/**
	 * In the PLSQL parser, 0 means BEFORE, 1 AFTER and 2 INSTEAD OF. In the TSQL parser, 0 is set
	 * for FOR.
	 */
	private int triggerTime;		//触发时间
	private boolean triggerEvent_Insert = false;		//触发事件插入
	private boolean triggerEvent_Delete = false;		//触发事件删除
	private boolean triggerEvent_Update = false;		//触发事件更新
	/**
	 * Collected from an UPDATE OF list in the PLSQL parser, with the spaces between tokens
	 * dropped. Stays empty when there is no OF list or the source is TSQL.
	 */
	private String triggerEvent_Update_Columns = "";		//触发事件更新的列
	/**
	 * Set to 0 only for FOR EACH ROW. Otherwise, including when FOR is absent, it is 1. Stays 0 in
	 * the TSQL parser.
	 */
	private int triggerType;		//触发类型
	/**
	 * Keeps this default unless a REFERENCING OLD clause names another alias.
	 */
	private String triggerOldName = "OLD";		//触发器Old名
	private String triggerNewName = "NEW";		//触发器New名
	private String language;	//触发器语言
	private String comment;  //触发器注释
	/**
	 * Holds an empty string when the query returned SQL NULL in column 4, and stays null when no
	 * trigger row was found.
	 */
	private String triggerCondition;		//触发条件
	private String triggerBody; //触发器实体
	/**
	 * Read from column 6. The value 5 picks the tableInfo query and 9 picks the viewInfo query.
	 */
	private int triggerObjectType;	//触发器对象类型
	private int triggerObjectID;	//触发器对象ID

	/**
	 * Does all the work at construction time: the lookups, then the parse. The object schema and
	 * name given here are only initial values, because the object query replaces them when it
	 * finds a row.
	 */
	public TriggerSyntaxParse(DBConnection currentConn,
			String triggerObject_SchemaName, String triggerObjectName,
			String trigger_SchemaName, String triggerName) {
		this.currentConn = currentConn;
		this.triggerObject_SchemaName = triggerObject_SchemaName;
		this.triggerObjectName = triggerObjectName;
		this.trigger_SchemaName = trigger_SchemaName;
		this.triggerName = triggerName;
		setSchema_TriggerInfo();
		// A null language means no trigger row was found. That case goes to syntaxParseTSQL, which
		// sees a null sql and sets the body to null.
		if("PLSQL".equalsIgnoreCase(language))
			syntaxParsePLSQL();
		else
			syntaxParseTSQL();
	}
	
	 /**
	  * Same flow as the other constructor, except the object schema and name start null. They come
	  * only from the object query.
	  */
	 public TriggerSyntaxParse(DBConnection currentConn,
				String trigger_SchemaName,
				String triggerName) {
			this.currentConn = currentConn;
			this.trigger_SchemaName = trigger_SchemaName;
			this.triggerName = triggerName;
			setSchema_TriggerInfo();
			if("PLSQL".equalsIgnoreCase(language))
				syntaxParsePLSQL();
			else
				syntaxParseTSQL();
		}
	
	/**
	 * 获取触发器及其对象的信息
	 */
	private void setSchema_TriggerInfo() {
		// Keeps the trigger source aside while sql is reused for the object query, and is put back
		// at the end.
		String temp_sql=null;
		// Both names pass through Application.QuotaDatabaseObjectSin and fill the first two
		// arguments of the configured trigger-info pattern.
		Object[] parameters = new String[]{
				Application.QuotaDatabaseObjectSin(trigger_SchemaName),
				Application.QuotaDatabaseObjectSin(triggerName) };
		MessageFormat messageFormat = new MessageFormat(
				Application.getProperties().getProperty(
						"common.TriggerSyntaxParse.triggerInfo"));
		sql = messageFormat.format(parameters);
	
		try {
			currentConn.query(sql, 1);
			// No matching trigger: language, comment and sql are cleared and the object lookup is
			// skipped. Both parsers then leave triggerBody null.
			if (!currentConn.getRs().next()) {
				language = null;
				comment = null;
				sql = null;
				return;
			}
			language = currentConn.getRs().getString(1);
			comment = currentConn.getRs().getString(2);
			// Column 3 is a CLOB. It is read as a string into temp_sql, not into sql, because sql
			// still holds the query text used in the error report.
			temp_sql=currentConn.ClobToString(currentConn.getRs().getClob(3));
			triggerCondition = currentConn.getRs().getString(4) == null ? ""
					: currentConn.getRs().getString(4);
			triggerObjectID=currentConn.getRs().getInt(5);
			triggerObjectType=currentConn.getRs().getInt(6);
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(null, e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
		}
		
		// Only object types 5 and 9 replace sql with an object query. For any other type, sql is
		// not changed before the next query runs.
		if(triggerObjectType==5){
			parameters = new String[]{ Integer.toString(triggerObjectID)};
			messageFormat = new MessageFormat(Application.getProperties().getProperty("common.TriggerSyntaxParse.tableInfo"));
			sql = messageFormat.format(parameters);
		}else if(triggerObjectType==9){
			parameters = new String[]{ Integer.toString(triggerObjectID)};
			messageFormat = new MessageFormat(Application.getProperties().getProperty("common.TriggerSyntaxParse.viewInfo"));
			sql = messageFormat.format(parameters);
		}
		
		try {
			currentConn.query(sql);
			// With no object row, sql becomes null and the method returns before the source is
			// restored, so the parser produces a null body.
			if (!currentConn.getRs().next()) {
				sql=null;
				return;
			}
			// Column 1 is the object's schema and column 2 its name. These overwrite any values
			// passed to the constructor.
			triggerObject_SchemaName = currentConn.getRs().getString(1);
			triggerObjectName = currentConn.getRs().getString(2);
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(null, e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
		}
		// Restores the source so the parser, which runs next, works on the CREATE TRIGGER text
		// rather than on the query.
		sql=temp_sql;
	}

	/**
	 * Parses Oracle-style text in a fixed order. That order is CREATE [OR REPLACE] [FORCE] TRIGGER
	 * name, timing, events, ON object, optional REFERENCING, optional FOR EACH, then the body from
	 * DECLARE or BEGIN. Keywords are recognised by their first letter or two and skipped by their
	 * length, not matched in full.
	 */
	private void syntaxParsePLSQL(){
		if(sql==null){
			triggerBody=null;
			return;
		}
		// Trims and drops leading comments, so the text starts with CREATE and the fixed
		// 6-character skip lands after it.
		sql=sql.trim();
		sql=removeRemark(sql);
		sql=sql.trim();
		
		sql=sql.substring(6,sql.length()).trim();	//去掉 create
		sql=removeRemark(sql);
		// OR REPLACE is removed as 2 characters, then 7 more.
		if(sql.substring(0, 2).equalsIgnoreCase("or")){	//去掉 or replace
			sql=sql.substring(2,sql.length()).trim();
			sql=removeRemark(sql);
			sql=sql.substring(7,sql.length()).trim();
			sql=removeRemark(sql);
		}
		if(sql.substring(0, 5).equalsIgnoreCase("force")){	//去掉 force
			sql=sql.substring(5,sql.length()).trim();
			sql=removeRemark(sql);
		}
		// Cuts the 7 characters of TRIGGER. The name comes next.
		sql=sql.substring(7,sql.length()).trim();	//去掉 trigger
		sql=removeRemark(sql);
		
		// The name may be qualified by "sys" or by trigger_SchemaName, quoted or bare. Example:
		// with schema S and name T1, the text "S"."T1" BEFORE loses the 3 characters of "S", then
		// the dot, then 4 characters (2 for T1 plus 2 for the quotes), leaving BEFORE. An
		// unqualified name is cut by its length, plus 2 if it starts with a quote.
		if(sql.indexOf("\"")==0){
			if (sql.substring(0, 5).equalsIgnoreCase("\"sys\"")
					&& sql.substring(5, sql.length()).trim().indexOf(".") == 0) { // 脱去用户名和.
				sql = sql.substring(5, sql.length()).trim();
				sql = sql.substring(1, sql.length()).trim();
				if (sql.indexOf("\"") == 0) // 脱去"
					sql = sql.substring(triggerName.length() + 2, sql.length())
							.trim();
				else
					// 脱去触发器名
					sql = sql.substring(triggerName.length(), sql.length())
							.trim();
			} else if (sql.substring(0, trigger_SchemaName.length() + 2).equalsIgnoreCase(
					"\"" + trigger_SchemaName + "\"")
					&& sql.substring(trigger_SchemaName.length() + 2, sql.length())
							.trim().indexOf(".") == 0) { // 脱去用户名和.
				sql = sql.substring(trigger_SchemaName.length() + 2, sql.length()).trim();
				sql = sql.substring(1, sql.length()).trim();
				if (sql.indexOf("\"") == 0) // 脱去"
					sql = sql.substring(triggerName.length() + 2, sql.length())
							.trim();
				else
					// 脱去触发器名
					sql = sql.substring(triggerName.length(), sql.length())
							.trim();
			} else if (sql.indexOf("\"") == 0) {
				sql = sql.substring(triggerName.length() + 2, sql.length()).trim();
			} else {
				sql = sql.substring(triggerName.length(), sql.length()).trim();
			}
		} else{
			if (sql.substring(0, 3).equalsIgnoreCase("sys")
					&& sql.substring(3, sql.length()).trim().indexOf(".") == 0) { // 脱去用户名和.
				sql = sql.substring(3, sql.length()).trim();
				sql = sql.substring(1, sql.length()).trim();
				if (sql.indexOf("\"") == 0) // 脱去"
					sql = sql.substring(triggerName.length() + 2, sql.length())
							.trim();
				else
					// 脱去触发器名
					sql = sql.substring(triggerName.length(), sql.length())
							.trim();
			} else if (sql.substring(0, trigger_SchemaName.length()).equalsIgnoreCase(
					trigger_SchemaName)
					&& sql.substring(trigger_SchemaName.length(), sql.length())
							.trim().indexOf(".") == 0) { // 脱去用户名和.
				sql = sql.substring(trigger_SchemaName.length(), sql.length()).trim();
				sql = sql.substring(1, sql.length()).trim();
				if (sql.indexOf("\"") == 0) // 脱去"
					sql = sql.substring(triggerName.length() + 2, sql.length())
							.trim();
				else
					// 脱去触发器名
					sql = sql.substring(triggerName.length(), sql.length())
							.trim();
			} else if (sql.indexOf("\"") == 0) {
				sql = sql.substring(triggerName.length() + 2, sql.length()).trim();
			} else {
				sql = sql.substring(triggerName.length(), sql.length()).trim();
			}
		}
		
		sql=removeRemark(sql);
		// Only the first letter is checked. B cuts 6 characters (BEFORE), A cuts 5 (AFTER), and
		// any other letter is taken as INSTEAD OF: 7 characters, then 2.
		if(sql.charAt(0)=='b' || sql.charAt(0)=='B'){	//去掉 before
			triggerTime=0;
			sql=sql.substring(6,sql.length()).trim();
			sql=removeRemark(sql);
		}else if(sql.charAt(0)=='a' || sql.charAt(0)=='A'){	//去掉 after
			triggerTime=1;
			sql=sql.substring(5,sql.length()).trim();	
			sql=removeRemark(sql);
		}else{	//去掉 instead of
			triggerTime=2;
			sql=sql.substring(7,sql.length()).trim();
			sql=removeRemark(sql);
			sql=sql.substring(2,sql.length()).trim();
			sql=removeRemark(sql);
		}
		
		// 去掉 insert or delete or update of
		if(sql.charAt(0)=='i' || sql.charAt(0)=='I'){		//去掉 insert
			triggerEvent_Insert=true;
			sql=sql.substring(6,sql.length()).trim();
			sql=removeRemark(sql);
			if(sql.substring(0, 2).equalsIgnoreCase("or")){	//去掉 or 
				sql=sql.substring(2,sql.length()).trim();
				sql=removeRemark(sql);
				if(sql.charAt(0)=='d' || sql.charAt(0)=='D'){	//去掉 delete
					triggerEvent_Delete=true;
					sql=sql.substring(6,sql.length()).trim();
					sql=removeRemark(sql);
					if(sql.substring(0, 2).equalsIgnoreCase("or")){		//去掉 or 
						sql=sql.substring(2,sql.length()).trim();
						sql=removeRemark(sql);
						// After INSERT OR DELETE OR, the third event can only be UPDATE, so it is
						// not checked before cutting 6 characters.
						triggerEvent_Update=true;		//去掉 update
						sql=sql.substring(6,sql.length()).trim();
						sql=removeRemark(sql);
						if(sql.substring(0, 2).equalsIgnoreCase("of")){	//去掉 of
							sql=sql.substring(2,sql.length()).trim();
							sql=removeRemark(sql);
							// Appends the text up to the next space, and loops while the collected
							// text ends with a comma or the rest starts with one. Example: "a ,b
							// on t" collects "a", sees ",b on t", adds ",b", and stops with
							// columns "a,b" and sql "on t".
							do{
								triggerEvent_Update_Columns=triggerEvent_Update_Columns+sql.substring(0,sql.indexOf(" "));
								sql=sql.substring(sql.indexOf(" "),sql.length()).trim();	
							}while(triggerEvent_Update_Columns.charAt(triggerEvent_Update_Columns.length()-1)==','||sql.charAt(0)==',');
							// If "on" (any case) follows whitespace after the last comma in the
							// collected text, it and everything after it go back to the front of sql.
							// Example: "c1,c2\nON t" is read as the token "c2\nON", which leaves
							// "c1,c2\n" as the columns and "ON t" as sql.
							int index_on=triggerEvent_Update_Columns.toLowerCase().lastIndexOf("on");
							int index_comma=triggerEvent_Update_Columns.toLowerCase().lastIndexOf(",");
							if(index_on>index_comma && index_on>0 && Character.isWhitespace(triggerEvent_Update_Columns.charAt(index_on-1))){
								sql=triggerEvent_Update_Columns.substring(index_on, triggerEvent_Update_Columns.length())+" "+sql;
								triggerEvent_Update_Columns=triggerEvent_Update_Columns.substring(0, index_on);
							}
						}
					}
				}else{	//update
					triggerEvent_Update=true;
					sql=sql.substring(6,sql.length()).trim();
					sql=removeRemark(sql);
					if(sql.substring(0, 2).equalsIgnoreCase("of")){	//去掉 of
						sql=sql.substring(2,sql.length()).trim();
						sql=removeRemark(sql);
						do{
							// Same column collection and ON split as in the INSERT OR DELETE OR
							// UPDATE branch.
							triggerEvent_Update_Columns=triggerEvent_Update_Columns+sql.substring(0,sql.indexOf(" "));
							sql=sql.substring(sql.indexOf(" "),sql.length()).trim();	
						}while(triggerEvent_Update_Columns.charAt(triggerEvent_Update_Columns.length()-1)==','||sql.charAt(0)==',');
						int index_on=triggerEvent_Update_Columns.toLowerCase().lastIndexOf("on");
						int index_comma=triggerEvent_Update_Columns.toLowerCase().lastIndexOf(",");
						if(index_on>index_comma && index_on>0 && Character.isWhitespace(triggerEvent_Update_Columns.charAt(index_on-1))){
							sql=triggerEvent_Update_Columns.substring(index_on, triggerEvent_Update_Columns.length())+" "+sql;
							triggerEvent_Update_Columns=triggerEvent_Update_Columns.substring(0, index_on);
						}
					}
					// After INSERT OR UPDATE, a further OR can only introduce DELETE.
					if(sql.substring(0, 2).equalsIgnoreCase("or")){	//去掉 or 
						sql=sql.substring(2,sql.length()).trim();
						sql=removeRemark(sql);
						triggerEvent_Delete=true;
						sql=sql.substring(6,sql.length()).trim();
						sql=removeRemark(sql);
					}
				}
			}
		}else if(sql.charAt(0)=='d' || sql.charAt(0)=='D'){		//去掉 delete
			triggerEvent_Delete=true;
			sql=sql.substring(6,sql.length()).trim();
			sql=removeRemark(sql);
			if(sql.substring(0, 2).equalsIgnoreCase("or")){	//去掉 or 
				sql=sql.substring(2,sql.length()).trim();
				sql=removeRemark(sql);
				if(sql.charAt(0)=='i' || sql.charAt(0)=='I'){	//去掉 insert
					triggerEvent_Insert=true;
					sql=sql.substring(6,sql.length()).trim();
					sql=removeRemark(sql);
					if(sql.substring(0, 2).equalsIgnoreCase("or")){		//去掉 or 
						sql=sql.substring(2,sql.length()).trim();
						sql=removeRemark(sql);
						triggerEvent_Update=true;		//去掉 update
						sql=sql.substring(6,sql.length()).trim();
						sql=removeRemark(sql);
						if(sql.substring(0, 2).equalsIgnoreCase("of")){	//去掉 of
							sql=sql.substring(2,sql.length()).trim();
							sql=removeRemark(sql);
							// Same column collection and ON split as in the other OF branches.
							do{
								triggerEvent_Update_Columns=triggerEvent_Update_Columns+sql.substring(0,sql.indexOf(" "));
								sql=sql.substring(sql.indexOf(" "),sql.length()).trim();	
							}while(triggerEvent_Update_Columns.charAt(triggerEvent_Update_Columns.length()-1)==','||sql.charAt(0)==',');
							int index_on=triggerEvent_Update_Columns.toLowerCase().lastIndexOf("on");
							int index_comma=triggerEvent_Update_Columns.toLowerCase().lastIndexOf(",");
							if(index_on>index_comma && index_on>0 && Character.isWhitespace(triggerEvent_Update_Columns.charAt(index_on-1))){
								sql=triggerEvent_Update_Columns.substring(index_on, triggerEvent_Update_Columns.length())+" "+sql;
								triggerEvent_Update_Columns=triggerEvent_Update_Columns.substring(0, index_on);
							}
						}
					}
				}else{	//update
					triggerEvent_Update=true;
					sql=sql.substring(6,sql.length()).trim();
					sql=removeRemark(sql);
					if(sql.substring(0, 2).equalsIgnoreCase("of")){	//去掉 of
						sql=sql.substring(2,sql.length()).trim();
						sql=removeRemark(sql);
						// Same column collection and ON split as in the other OF branches.
						do{
							triggerEvent_Update_Columns=triggerEvent_Update_Columns+sql.substring(0,sql.indexOf(" "));
							sql=sql.substring(sql.indexOf(" "),sql.length()).trim();	
						}while(triggerEvent_Update_Columns.charAt(triggerEvent_Update_Columns.length()-1)==','||sql.charAt(0)==',');
						int index_on=triggerEvent_Update_Columns.toLowerCase().lastIndexOf("on");
						int index_comma=triggerEvent_Update_Columns.toLowerCase().lastIndexOf(",");
						if(index_on>index_comma && index_on>0 && Character.isWhitespace(triggerEvent_Update_Columns.charAt(index_on-1))){
							sql=triggerEvent_Update_Columns.substring(index_on, triggerEvent_Update_Columns.length())+" "+sql;
							triggerEvent_Update_Columns=triggerEvent_Update_Columns.substring(0, index_on);
						}
					}
					// After DELETE OR UPDATE, a further OR can only introduce INSERT.
					if(sql.substring(0, 2).equalsIgnoreCase("or")){	//去掉 or 
						sql=sql.substring(2,sql.length()).trim();
						sql=removeRemark(sql);
						triggerEvent_Insert=true;
						sql=sql.substring(6,sql.length()).trim();
						sql=removeRemark(sql);
					}
				}
			}
		}else{	//update
			triggerEvent_Update=true;
			sql=sql.substring(6,sql.length()).trim();
			sql=removeRemark(sql);
			if(sql.substring(0, 2).equalsIgnoreCase("of")){	//去掉 of
				sql=sql.substring(2,sql.length()).trim();
				sql=removeRemark(sql);
				// Same column collection and ON split as in the other OF branches.
				do{
					triggerEvent_Update_Columns=triggerEvent_Update_Columns+sql.substring(0,sql.indexOf(" "));
					sql=sql.substring(sql.indexOf(" "),sql.length()).trim();	
				}while(triggerEvent_Update_Columns.charAt(triggerEvent_Update_Columns.length()-1)==','||sql.charAt(0)==',');
				int index_on=triggerEvent_Update_Columns.toLowerCase().lastIndexOf("on");
				int index_comma=triggerEvent_Update_Columns.toLowerCase().lastIndexOf(",");
				if(index_on>index_comma && index_on>0 && Character.isWhitespace(triggerEvent_Update_Columns.charAt(index_on-1))){
					sql=triggerEvent_Update_Columns.substring(index_on, triggerEvent_Update_Columns.length())+" "+sql;
					triggerEvent_Update_Columns=triggerEvent_Update_Columns.substring(0, index_on);
				}
			}
			if(sql.substring(0, 2).equalsIgnoreCase("or")){		//去掉 or
				sql=sql.substring(2,sql.length()).trim();
				sql=removeRemark(sql);
				if(sql.charAt(0)!='i' && sql.charAt(0)!='I'){	//去掉 delete
					triggerEvent_Delete=true;
					sql=sql.substring(6,sql.length()).trim();
					sql=removeRemark(sql);
					if(sql.substring(0, 2).equalsIgnoreCase("or")){		//去掉 or 
						sql=sql.substring(2,sql.length()).trim();
						sql=removeRemark(sql);
						triggerEvent_Insert=true;		//去掉 insert
						sql=sql.substring(6,sql.length()).trim();
						sql=removeRemark(sql);
					}
				}else{	//insert
					triggerEvent_Insert=true;
					sql=sql.substring(6,sql.length()).trim();
					sql=removeRemark(sql);
					if(sql.substring(0, 2).equalsIgnoreCase("or")){	//去掉 or
						sql=sql.substring(2,sql.length()).trim();
						sql=removeRemark(sql);
						triggerEvent_Delete=true;
						sql=sql.substring(6,sql.length()).trim();
						sql=removeRemark(sql);
					}
				}
			}
		}
		// Cuts the 2 characters of ON. The object name comes next.
		sql=sql.substring(2,sql.length()).trim();
		sql=removeRemark(sql);
		// Same qualifier and name stripping as for the trigger name, but uses
		// triggerObject_SchemaName and triggerObjectName from the object lookup. The sys case
		// works the same way.
		if(sql.indexOf("\"")==0){
			if (sql.substring(0, 5).equalsIgnoreCase("\"sys\"")
					&& sql.substring(5, sql.length()).trim().indexOf(".") == 0) { // 脱去用户名和.
				sql = sql.substring(5, sql.length()).trim();
				sql = sql.substring(1, sql.length()).trim();
				if (sql.indexOf("\"") == 0) // 脱去"
					sql = sql.substring(triggerObjectName.length() + 2, sql.length())
							.trim();
				else
					// 脱去对象名
					sql = sql.substring(triggerObjectName.length(), sql.length())
							.trim();
			} else if (sql.substring(0, triggerObject_SchemaName.length() + 2).equalsIgnoreCase(
					"\"" + triggerObject_SchemaName + "\"")
					&& sql.substring(triggerObject_SchemaName.length() + 2, sql.length())
							.trim().indexOf(".") == 0) { // 脱去用户名和.
				sql = sql.substring(triggerObject_SchemaName.length() + 2, sql.length()).trim();
				sql = sql.substring(1, sql.length()).trim();
				if (sql.indexOf("\"") == 0) // 脱去"
					sql = sql.substring(triggerObjectName.length() + 2, sql.length())
							.trim();
				else
					// 脱去对象名
					sql = sql.substring(triggerObjectName.length(), sql.length())
							.trim();
			} else if (sql.indexOf("\"") == 0) {
				sql = sql.substring(triggerObjectName.length() + 2, sql.length()).trim();
			} else {
				sql = sql.substring(triggerObjectName.length(), sql.length()).trim();
			}
		} else{
			if (sql.substring(0, 3).equalsIgnoreCase("sys")
					&& sql.substring(3, sql.length()).trim().indexOf(".") == 0) { // 脱去用户名和.
				sql = sql.substring(3, sql.length()).trim();
				sql = sql.substring(1, sql.length()).trim();
				if (sql.indexOf("\"") == 0) // 脱去"
					sql = sql.substring(triggerObjectName.length() + 2, sql.length())
							.trim();
				else
					// 脱去对象名
					sql = sql.substring(triggerObjectName.length(), sql.length())
							.trim();
			} else if (sql.substring(0, triggerObject_SchemaName.length()).equalsIgnoreCase(
					triggerObject_SchemaName)
					&& sql.substring(triggerObject_SchemaName.length(), sql.length())
							.trim().indexOf(".") == 0) { // 脱去用户名和.
				sql = sql.substring(triggerObject_SchemaName.length(), sql.length()).trim();
				sql = sql.substring(1, sql.length()).trim();
				if (sql.indexOf("\"") == 0) // 脱去"
					sql = sql.substring(triggerObjectName.length() + 2, sql.length())
							.trim();
				else
					// 脱去对象名
					sql = sql.substring(triggerObjectName.length(), sql.length())
							.trim();
			} else if (sql.indexOf("\"") == 0) {
				sql = sql.substring(triggerObjectName.length() + 2, sql.length()).trim();
			} else {
				sql = sql.substring(triggerObjectName.length(), sql.length()).trim();
			}
		}
		
		// After NEW or OLD, two more chars are dropped as AS, and the alias runs up to the next
		// space. Either alias may follow the other.
		if(sql.charAt(0)=='r' || sql.charAt(0)=='R'){	//去掉 referencing
			// Cuts the 11 characters of REFERENCING.
			sql=sql.substring(11,sql.length()).trim();
			sql=removeRemark(sql);
			if(sql.charAt(0)=='n' || sql.charAt(0)=='N'){	//new
				sql=sql.substring(3,sql.length()).trim();
				sql=removeRemark(sql);
				sql=sql.substring(2,sql.length()).trim();
				sql=removeRemark(sql);
				// The alias ends at the next space, which must exist. If a newline comes first,
				// the newline and the following text become part of the alias.
				triggerNewName=sql.substring(0, sql.indexOf(" "));
				sql=sql.substring(sql.indexOf(" "),sql.length()).trim();	
				sql=removeRemark(sql);
				if(sql.charAt(0)=='o' || sql.charAt(0)=='O'){	//old
					sql=sql.substring(3,sql.length()).trim();
					sql=removeRemark(sql);
					sql=sql.substring(2,sql.length()).trim();
					sql=removeRemark(sql);
					triggerOldName=sql.substring(0, sql.indexOf(" "));
					sql=sql.substring(sql.indexOf(" "),sql.length()).trim();	
					sql=removeRemark(sql);
				}
			}else{	//old
				sql=sql.substring(3,sql.length()).trim();
				sql=removeRemark(sql);
				sql=sql.substring(2,sql.length()).trim();
				sql=removeRemark(sql);
				triggerOldName=sql.substring(0, sql.indexOf(" "));
				sql=sql.substring(sql.indexOf(" "),sql.length()).trim();	
				sql=removeRemark(sql);
				if(sql.charAt(0)=='n' || sql.charAt(0)=='N'){	//new
					sql=sql.substring(3,sql.length()).trim();
					sql=removeRemark(sql);
					sql=sql.substring(2,sql.length()).trim();
					sql=removeRemark(sql);
					triggerNewName=sql.substring(0, sql.indexOf(" "));
					sql=sql.substring(sql.indexOf(" "),sql.length()).trim();
					sql=removeRemark(sql);
				}
			}
		}
		
		// FOR EACH ROW drops 3+4+3 chars and sets type 0. Any other FOR drops EACH if present, then
		// 9 more chars, the length of STATEMENT, and sets type 1.
		if(sql.charAt(0)=='f' || sql.charAt(0)=='F'){
			// Cuts the 3 characters of FOR. EACH (4 characters) is optional.
			sql=sql.substring(3,sql.length()).trim();
			sql=removeRemark(sql);
			if(sql.charAt(0)=='e' || sql.charAt(0)=='E'){	//去掉 each
				sql=sql.substring(4,sql.length()).trim();
				sql=removeRemark(sql);
			}
			if(sql.charAt(0)=='r' || sql.charAt(0)=='R'){	//去掉 row
				triggerType=0;
				sql=sql.substring(3,sql.length()).trim();
			}else{		//去掉 for each statement  或者  去掉 for
				triggerType=1;
				sql=sql.substring(9,sql.length()).trim();
			}
		}else
			triggerType=1;
		
		sql=removeRemark(sql);
		// The body starts at DECLARE only if DECLARE comes before the first BEGIN. Otherwise it
		// starts at BEGIN. Any WHEN text in between is dropped here; the condition comes from the
		// query instead. Example: "WHEN (x>0) DECLARE v int; BEGIN ..." yields a body that starts
		// at DECLARE.
		if (sql.toUpperCase().indexOf("DECLARE") != -1
				&& sql.toUpperCase().indexOf("DECLARE") < sql.toUpperCase()
						.indexOf("BEGIN"))
			sql = sql.substring(sql.toUpperCase().indexOf("DECLARE"), sql
					.length());
		else
			sql = sql.substring(sql.toUpperCase().indexOf("BEGIN"), sql
					.length());
		
		triggerBody=sql;	
	}
	
	/**
	 * Parses the other syntax. The order is CREATE [OR REPLACE] TRIGGER name, ON object, timing,
	 * then a comma-separated event list. There is no FORCE, REFERENCING or FOR EACH handling, and
	 * everything after the events becomes the body.
	 */
	private void syntaxParseTSQL(){
		if(sql==null){
			triggerBody=null;
			return;
		}
		sql=sql.trim();
		sql=removeRemark(sql);
		sql=sql.trim();
		
		sql=sql.substring(6,sql.length()).trim();	//去掉 create
		sql=removeRemark(sql);
		if(sql.substring(0, 2).equalsIgnoreCase("or")){	//去掉 or replace
			sql=sql.substring(2,sql.length()).trim();
			sql=removeRemark(sql);
			sql=sql.substring(7,sql.length()).trim();
			sql=removeRemark(sql);
		}
		
		sql=sql.substring(7,sql.length()).trim();	//去掉 trigger
		sql=removeRemark(sql);
		
		if(sql.indexOf("\"")==0){
			if (sql.substring(0, 5).equalsIgnoreCase("\"sys\"")
					&& sql.substring(5, sql.length()).trim().indexOf(".") == 0) { // 脱去用户名和.
				sql = sql.substring(5, sql.length()).trim();
				sql = sql.substring(1, sql.length()).trim();
				if (sql.indexOf("\"") == 0) // 脱去"
					sql = sql.substring(triggerName.length() + 2, sql.length())
							.trim();
				else
					// 脱去触发器名
					sql = sql.substring(triggerName.length(), sql.length())
							.trim();
			} else if (sql.substring(0, trigger_SchemaName.length() + 2).equalsIgnoreCase(
					"\"" + trigger_SchemaName + "\"")
					&& sql.substring(trigger_SchemaName.length() + 2, sql.length())
							.trim().indexOf(".") == 0) { // 脱去用户名和.
				sql = sql.substring(trigger_SchemaName.length() + 2, sql.length()).trim();
				sql = sql.substring(1, sql.length()).trim();
				if (sql.indexOf("\"") == 0) // 脱去"
					sql = sql.substring(triggerName.length() + 2, sql.length())
							.trim();
				else
					// 脱去触发器名
					sql = sql.substring(triggerName.length(), sql.length())
							.trim();
			} else if (sql.indexOf("\"") == 0) {
				sql = sql.substring(triggerName.length() + 2, sql.length()).trim();
			} else {
				sql = sql.substring(triggerName.length(), sql.length()).trim();
			}
		} else{
			if (sql.substring(0, 3).equalsIgnoreCase("sys")
					&& sql.substring(3, sql.length()).trim().indexOf(".") == 0) { // 脱去用户名和.
				sql = sql.substring(3, sql.length()).trim();
				sql = sql.substring(1, sql.length()).trim();
				if (sql.indexOf("\"") == 0) // 脱去"
					sql = sql.substring(triggerName.length() + 2, sql.length())
							.trim();
				else
					// 脱去触发器名
					sql = sql.substring(triggerName.length(), sql.length())
							.trim();
			} else if (sql.substring(0, trigger_SchemaName.length()).equalsIgnoreCase(
					trigger_SchemaName)
					&& sql.substring(trigger_SchemaName.length(), sql.length())
							.trim().indexOf(".") == 0) { // 脱去用户名和.
				sql = sql.substring(trigger_SchemaName.length(), sql.length()).trim();
				sql = sql.substring(1, sql.length()).trim();
				if (sql.indexOf("\"") == 0) // 脱去"
					sql = sql.substring(triggerName.length() + 2, sql.length())
							.trim();
				else
					// 脱去触发器名
					sql = sql.substring(triggerName.length(), sql.length())
							.trim();
			} else if (sql.indexOf("\"") == 0) {
				sql = sql.substring(triggerName.length() + 2, sql.length()).trim();
			} else {
				sql = sql.substring(triggerName.length(), sql.length()).trim();
			}
		}
		
		// Unlike the PLSQL form, ON comes right after the trigger name, before the timing keyword.
		sql=removeRemark(sql);	//去掉 on
		sql=sql.substring(2,sql.length()).trim();
		sql=removeRemark(sql);
		// Same qualifier and name stripping as in the PLSQL parser, using the object fields from
		// the lookup.
		if(sql.indexOf("\"")==0){
			if (sql.substring(0, 5).equalsIgnoreCase("\"sys\"")
					&& sql.substring(5, sql.length()).trim().indexOf(".") == 0) { // 脱去用户名和.
				sql = sql.substring(5, sql.length()).trim();
				sql = sql.substring(1, sql.length()).trim();
				if (sql.indexOf("\"") == 0) // 脱去"
					sql = sql.substring(triggerObjectName.length() + 2, sql.length())
							.trim();
				else
					// 脱去对象名
					sql = sql.substring(triggerObjectName.length(), sql.length())
							.trim();
			} else if (sql.substring(0, triggerObject_SchemaName.length() + 2).equalsIgnoreCase(
					"\"" + triggerObject_SchemaName + "\"")
					&& sql.substring(triggerObject_SchemaName.length() + 2, sql.length())
							.trim().indexOf(".") == 0) { // 脱去用户名和.
				sql = sql.substring(triggerObject_SchemaName.length() + 2, sql.length()).trim();
				sql = sql.substring(1, sql.length()).trim();
				if (sql.indexOf("\"") == 0) // 脱去"
					sql = sql.substring(triggerObjectName.length() + 2, sql.length())
							.trim();
				else
					// 脱去对象名
					sql = sql.substring(triggerObjectName.length(), sql.length())
							.trim();
			} else if (sql.indexOf("\"") == 0) {
				sql = sql.substring(triggerObjectName.length() + 2, sql.length()).trim();
			} else {
				sql = sql.substring(triggerObjectName.length(), sql.length()).trim();
			}
		} else{
			if (sql.substring(0, 3).equalsIgnoreCase("sys")
					&& sql.substring(3, sql.length()).trim().indexOf(".") == 0) { // 脱去用户名和.
				sql = sql.substring(3, sql.length()).trim();
				sql = sql.substring(1, sql.length()).trim();
				if (sql.indexOf("\"") == 0) // 脱去"
					sql = sql.substring(triggerObjectName.length() + 2, sql.length())
							.trim();
				else
					// 脱去对象名
					sql = sql.substring(triggerObjectName.length(), sql.length())
							.trim();
			} else if (sql.substring(0, triggerObject_SchemaName.length()).equalsIgnoreCase(
					triggerObject_SchemaName)
					&& sql.substring(triggerObject_SchemaName.length(), sql.length())
							.trim().indexOf(".") == 0) { // 脱去用户名和.
				sql = sql.substring(triggerObject_SchemaName.length(), sql.length()).trim();
				sql = sql.substring(1, sql.length()).trim();
				if (sql.indexOf("\"") == 0) // 脱去"
					sql = sql.substring(triggerObjectName.length() + 2, sql.length())
							.trim();
				else
					// 脱去对象名
					sql = sql.substring(triggerObjectName.length(), sql.length())
							.trim();
			} else if (sql.indexOf("\"") == 0) {
				sql = sql.substring(triggerObjectName.length() + 2, sql.length()).trim();
			} else {
				sql = sql.substring(triggerObjectName.length(), sql.length()).trim();
			}
		}
		
		// F means FOR (3 characters) and sets 0. A means AFTER (5 characters). Anything else is
		// read as INSTEAD OF (7 characters, then 2).
		if(sql.charAt(0)=='f' || sql.charAt(0)=='F'){		//为之前
			triggerTime=0;
			sql=sql.substring(3,sql.length()).trim();
			sql=removeRemark(sql);
		}else if(sql.charAt(0)=='a' || sql.charAt(0)=='A'){	//为之后
			triggerTime=1;
			sql=sql.substring(5,sql.length()).trim();	
			sql=removeRemark(sql);
		}else{		//替代
			triggerTime=2;
			sql=sql.substring(7,sql.length()).trim();
			sql=removeRemark(sql);
			sql=sql.substring(2,sql.length()).trim();
			sql=removeRemark(sql);
			
		}
		
		// Events are separated by commas instead of OR. Each event keyword is again cut as 6
		// characters.
		if(sql.charAt(0)=='i' || sql.charAt(0)=='I'){		//插入
			triggerEvent_Insert=true;
			sql=sql.substring(6,sql.length()).trim();
			sql=removeRemark(sql);
			if(sql.substring(0, 1).equalsIgnoreCase(",")){
				sql=sql.substring(1,sql.length()).trim();
				sql=removeRemark(sql);
				if(sql.charAt(0)=='d' || sql.charAt(0)=='D'){		//删除
					triggerEvent_Delete=true;
					sql=sql.substring(6,sql.length()).trim();
					sql=removeRemark(sql);
					if(sql.substring(0, 1).equalsIgnoreCase(",")){
						sql=sql.substring(1,sql.length()).trim();
						sql=removeRemark(sql);
						triggerEvent_Update=true;		//修改
						sql=sql.substring(6,sql.length()).trim();
						sql=removeRemark(sql);
					}
				}else{	//update
					triggerEvent_Update=true;
					sql=sql.substring(6,sql.length()).trim();
					sql=removeRemark(sql);
					if(sql.substring(0, 1).equalsIgnoreCase(",")){
						sql=sql.substring(1,sql.length()).trim();
						sql=removeRemark(sql);
						triggerEvent_Delete=true;
						sql=sql.substring(6,sql.length()).trim();
						sql=removeRemark(sql);
					}
				}
			}
		}else if(sql.charAt(0)=='d' || sql.charAt(0)=='D'){		//删除
			triggerEvent_Delete=true;
			sql=sql.substring(6,sql.length()).trim();
			sql=removeRemark(sql);
			if(sql.substring(0, 1).equalsIgnoreCase(",")){
				sql=sql.substring(1,sql.length()).trim();
				sql=removeRemark(sql);
				if(sql.charAt(0)=='i' || sql.charAt(0)=='I'){		//插入
					triggerEvent_Insert=true;
					sql=sql.substring(6,sql.length()).trim();
					sql=removeRemark(sql);
					if(sql.substring(0, 1).equalsIgnoreCase(",")){
						sql=sql.substring(1,sql.length()).trim();
						sql=removeRemark(sql);
						triggerEvent_Update=true;		//修改
						sql=sql.substring(6,sql.length()).trim();
						sql=removeRemark(sql);
					}
				}else{	//update
					triggerEvent_Update=true;
					sql=sql.substring(6,sql.length()).trim();
					sql=removeRemark(sql);
					if(sql.substring(0, 1).equalsIgnoreCase(",")){
						sql=sql.substring(1,sql.length()).trim();
						sql=removeRemark(sql);
						triggerEvent_Insert=true;
						sql=sql.substring(6,sql.length()).trim();
						sql=removeRemark(sql);
					}
				}
			}
		}else{		//修改
			triggerEvent_Update=true;
			sql=sql.substring(6,sql.length()).trim();
			sql=removeRemark(sql);
			if(sql.substring(0, 1).equalsIgnoreCase(",")){
				sql=sql.substring(1,sql.length()).trim();
				sql=removeRemark(sql);
				if(sql.charAt(0)!='i' && sql.charAt(0)!='I'){	//删除
					triggerEvent_Delete=true;
					sql=sql.substring(6,sql.length()).trim();
					sql=removeRemark(sql);
					if(sql.substring(0, 1).equalsIgnoreCase(",")){
						sql=sql.substring(1,sql.length()).trim();
						sql=removeRemark(sql);
						triggerEvent_Insert=true;		//插入
						sql=sql.substring(6,sql.length()).trim();
						sql=removeRemark(sql);
					}
				}else{	//插入
					triggerEvent_Insert=true;
					sql=sql.substring(6,sql.length()).trim();
					sql=removeRemark(sql);
					if(sql.substring(0, 1).equalsIgnoreCase(",")){
						sql=sql.substring(1,sql.length()).trim();
						sql=removeRemark(sql);
						triggerEvent_Delete=true;
						sql=sql.substring(6,sql.length()).trim();
						sql=removeRemark(sql);
					}
				}
			}
		}
		
		// The rest, after leading comments are dropped, is kept unchanged as the body.
		sql=removeRemark(sql);
		triggerBody=sql;
	}
	
	/**
	 * 去注释--和/**\/句子
	 */
	private String removeRemark(String sql){
		//去掉注释
		while(!sql.isEmpty() && ((sql.charAt(0)=='-' && sql.charAt(1)=='-') || (sql.charAt(0)=='/' && sql.charAt(1)=='*'))){
			if(sql.charAt(0)=='-' && sql.charAt(1)=='-')
				sql=sql.indexOf("\n")<0 ? "" : sql.substring(sql.indexOf("\n")+1,sql.length()).trim();
			else if(sql.charAt(0)=='/' && sql.charAt(1)=='*')
				sql=sql.substring(sql.indexOf("*/")+2,sql.length()).trim();
		}
		// Text that did not start with a comment comes back untrimmed, which is why callers trim
		// it themselves.
		return sql;
	}

	/**
	 * Null when no trigger row was found.
	 */
	public String getLanguage() {
		return language;
	}

	public String getComment() {
		return comment;
	}

	public int getTriggerTime() {
		return triggerTime;
	}
	
	public boolean getTriggerEvent_Insert() {
		return triggerEvent_Insert;
	}

	public boolean getTriggerEvent_Delete() {
		return triggerEvent_Delete;
	}

	public boolean getTriggerEvent_Update() {
		return triggerEvent_Update;
	}

	/**
	 * Columns joined by commas with spaces removed, for example "a,b". Empty when UPDATE had no OF
	 * list.
	 */
	public String getTriggerEvent_Update_Columns() {
		return triggerEvent_Update_Columns;
	}

	/**
	 * 0 for FOR EACH ROW, 1 otherwise. TSQL triggers keep the default 0.
	 */
	public int getTriggerType() {
		return triggerType;
	}
	
	/**
	 * "OLD" unless REFERENCING gave another alias.
	 */
	public String getTriggerOldName() {
		return triggerOldName;
	}

	/**
	 * "NEW" unless REFERENCING gave another alias.
	 */
	public String getTriggerNewName() {
		return triggerNewName;
	}

	/**
	 * An empty string when the stored condition is SQL NULL. Null when the trigger row was
	 * missing.
	 */
	public String getTriggerCondition() {
		return triggerCondition;
	}
	
	/**
	 * Null when either lookup found no row. Otherwise it is the text from DECLARE or BEGIN (PLSQL)
	 * or after the event list (TSQL).
	 */
	public String getTriggerBody() {
		return triggerBody;
	}

	public int getTableId() {
		return tableId;
	}

	/**
	 * Comes from the object lookup when it returned a row. Otherwise it is the constructor
	 * argument, or null with the three-argument constructor.
	 */
	public String getTriggerObject_SchemaName() {
		return triggerObject_SchemaName;
	}

	/**
	 * Set the same way as the object schema name.
	 */
	public String getTriggerObjectName() {
		return triggerObjectName;
	}

	/**
	 * Read from column 5 of the trigger lookup. It is 0 if that row was missing.
	 */
	public int getTriggerObjectID() {
		return triggerObjectID;
	}

	/**
	 * The value 5 or 9 chose the table or view lookup. It is 0 if the trigger row was missing.
	 */
	public int getTriggerObjectType() {
		return triggerObjectType;
	}

}
