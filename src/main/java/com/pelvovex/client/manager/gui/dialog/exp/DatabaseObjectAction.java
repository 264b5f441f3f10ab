/*
 * Base for export dialogs. It reads catalog data for schema objects through a DBConnection and
 * packs each object into a positional Vector stored in an insertion-ordered map. Later, the
 * Assemble methods turn those slots back into DDL text. Slots are read by position, so the order
 * in which collectTable appends them is part of the contract. Every query comes from a property
 * key formatted with MessageFormat, and each read closes its result before the next query runs on
 * the same connection.
 */
package com.pelvovex.client.manager.gui.dialog.exp;

import com.pelvovex.client.manager.XuguSQLSyntax.DDL_INDEX_CREATE;
import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Frame;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.LinkedHashMap;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * 导出对话框基类：收集数据库对象信息(CollectDatabaseObject)，按收集的信息组装DDL语句(Assemble*)。
 * 每个对象收集为一个Vector，以"类型:全名"为键存入任务集合：
 * 0 对象类型，1 模式名，2 全名(模式.对象，组装语句用)，3 对象名，4 主体信息：
 * 表为列信息(列名、数据类型、非空、缺省值、注释)，视图为(模式、视图、定义)行，序列为(注释、当前值、步长、最小值、最大值、是否循环)行，
 * 存储过程、函数、触发器、包、同义词为定义文本。
 * 表另有：5 约束(第11位为约束类型：0主键、1外键、2唯一、3检查)，6 分区(一级分区行、二级分区行)，7 自增列，8 索引，
 * 9 主键，10 唯一约束，11 外键，12 检查约束，13 一级分区，14 二级分区，15 是否分区，共16项。
 */
public class DatabaseObjectAction extends BaseDialogAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Keyed by type and full name, so collecting the same object again replaces the earlier entry
	 * but keeps its original iteration position.
	 */
	private LinkedHashMap<String, Vector<Object>> taskObject;

	public DatabaseObjectAction(Frame owner) {
		super(owner);
	}

	public DatabaseObjectAction() {
	}

	/**
	 * Starts an empty collection; call it before a new round of CollectDatabaseObject so earlier
	 * results are dropped.
	 */
	protected synchronized void initSearchTaskObject() {
		taskObject = new LinkedHashMap<String, Vector<Object>>();
	}

	protected synchronized void addSearchTaskObject(String key, Vector<Object> obj) {
		if (taskObject == null) {
			taskObject = new LinkedHashMap<String, Vector<Object>>();
		}
		taskObject.put(key, obj);
	}

	/**
	 * Returns the live map itself, so entries added later show up in it.
	 */
	protected synchronized LinkedHashMap<String, Vector<Object>> getTaskObject() {
		return taskObject;
	}

	/**
	 * 对话框关闭(不可见)后中断对象收集
	 */
	protected boolean getInterrupt() {
		return !isVisible();
	}

	/**
	 * 收集对象信息并加入任务集合
	 * @param object {模式名, 对象名}，对象名可带双引号
	 */
	protected void CollectDatabaseObject(DBConnection conn, String[] object, DatabaseObjectType type) {
		// Both parts pass through removeDatabaseObjectQuota first so they can be quoted again
		// uniformly: QuotaDatabaseObjectSin for the query parameters, QuotaDatabaseObjectDub for
		// the identifier in slot 2.
		String schema = Application.removeDatabaseObjectQuota(object[0]);
		String name = Application.removeDatabaseObjectQuota(object[1]);
		Object[] parameters = { Application.QuotaDatabaseObjectSin(schema), Application.QuotaDatabaseObjectSin(name) };
		Vector<Object> task = new Vector<Object>();
		task.add(type);
		task.add(schema);
		// An object name that arrived already double-quoted is kept verbatim; otherwise the
		// stripped name is quoted.
		task.add(Application.QuotaDatabaseObjectDub(schema) + "."
				+ (object[1].startsWith("\"") ? object[1] : Application.QuotaDatabaseObjectDub(name)));
		task.add(name);
		try {
			switch (type) {
			case Table:
			case GlobalTempTable:
				collectTable(conn, parameters, task);
				break;
			case View:
				Vector<Vector<Object>> views = new Vector<Vector<Object>>();
				// Column 2 of this result holds the view definition.
				String define = queryDefine(conn, "common.ViewSyntaxParse", parameters, 2);
				if (define != null) {
					Vector<Object> view = new Vector<Object>();
					view.add(schema);
					view.add(name);
					view.add(define);
					views.add(view);
				}
				task.add(views);
				break;
			case Sequence:
				Vector<Vector<Object>> sequences = new Vector<Vector<Object>>();
				conn.query(format("gui.panel.realpanel.RealSequencePanel", parameters));
				// Each row holds the text from column 1, four longs from columns 2 to 5 and the
				// flag from column 6, the layout AssembleSequence reads.
				while (conn.getRs().next()) {
					Vector<Object> sequence = new Vector<Object>();
					sequence.add(conn.getRs().getString(1));
					for (int i = 2; i <= 5; i++) {
						sequence.add(conn.getRs().getLong(i));
					}
					sequence.add(conn.getRs().getBoolean(6));
					sequences.add(sequence);
				}
				conn.closeRsAndStmt();
				task.add(sequences);
				break;
			case Procedure:
				task.add(queryDefine(conn, "common.ProcedureSyntaxParse", parameters, 3));
				break;
			case Function:
				task.add(queryDefine(conn, "common.FunctionSyntaxParse", parameters, 3));
				break;
			case Trigger:
				task.add(queryDefine(conn, "common.TriggerSyntaxParse.triggerInfo", parameters, 3));
				break;
			case Package:
				String head = queryDefine(conn, "common.PackageHeadSyntaxParse", parameters, 2);
				String body = queryDefine(conn, "common.PackageBodySyntaxParse", parameters, 3);
				// With no body only the head is kept; if the head is missing as well, slot 4 is
				// null and the object is skipped below.
				task.add(body == null ? head : head + "\r\n\r\n" + body);
				break;
			case Synonym:
				conn.query(format("ExportUserObjectsDialog.synonymInfo", parameters));
				String synonym = null;
				if (conn.getRs().next()) {
					// Column 1 is the public flag and columns 2 and 3 the target schema and name;
					// slot 2 already holds the quoted synonym name.
					synonym = "create " + (conn.getRs().getBoolean(1) ? "public " : "") + "synonym " + task.get(2) + " for "
							+ Application.QuotaDatabaseObjectDub(conn.getRs().getString(2), conn.getRs().getString(3)) + ";";
				}
				conn.closeRsAndStmt();
				task.add(synonym);
				break;
			default:
				return;
			}
		} catch (SQLException e) {
			Logger.getRootLogger().error("收集对象" + task.get(2) + "信息时发生SQL异常：" + e.getMessage(), e);
			return;
		}
		//对象已不存在(未读到定义)时不加入任务集合
		if (task.get(4) == null) {
			Logger.getRootLogger().error("未找到对象" + task.get(2) + "的定义信息！");
			return;
		}
		// The type's string form and slot 2 are joined by a colon, so objects of different types
		// with the same full name get different keys.
		addSearchTaskObject(type + ":" + task.get(2), task);
	}

	private String format(String key, Object[] parameters) {
		// The pattern is read from the application properties; {0} receives the schema, {1} the
		// name and, in collectIndex, {2} the index name.
		return new MessageFormat(Application.getProperties().getProperty(key)).format(parameters);
	}

	//读取对象定义(大对象列)，对象不存在时返回null
	private String queryDefine(DBConnection conn, String key, Object[] parameters, int column) throws SQLException {
		String define = null;
		// Only the first row is read; the given column is passed to ClobToString to get the
		// definition text.
		conn.query(format(key, parameters), 1);
		if (conn.getRs().next()) {
			define = conn.ClobToString(conn.getRs().getClob(column));
		}
		conn.closeRsAndStmt();
		return define;
	}

	//读取前count列，每行一个Vector
	private Vector<Vector<Object>> queryRows(DBConnection conn, String key, Object[] parameters, int count) throws SQLException {
		Vector<Vector<Object>> rows = new Vector<Vector<Object>>();
		conn.query(format(key, parameters));
		ResultSet rs = conn.getRs();
		// Asking for more columns than the result has pads with nulls instead of failing, so every
		// row has exactly count entries; e.g. count 7 on a 6-column result gives a null seventh
		// entry.
		int columnCount = rs.getMetaData().getColumnCount();
		while (rs.next()) {
			Vector<Object> row = new Vector<Object>();
			for (int i = 1; i <= count; i++) {
				row.add(i <= columnCount ? rs.getObject(i) : null);
			}
			rows.add(row);
		}
		conn.closeRsAndStmt();
		return rows;
	}

	//约束行：结果集前11列，第11位为约束类型
	private Vector<Vector<Object>> queryConstraint(DBConnection conn, String key, Object[] parameters, int code,
			Vector<Vector<Object>> constraints) throws SQLException {
		// Each row gets the code appended at index 11 and joins the shared list. The per-type list
		// is returned too and holds the same row objects, so its rows carry the code as well.
		Vector<Vector<Object>> rows = queryRows(conn, key, parameters, 11);
		for (Vector<Object> row : rows) {
			row.add(code);
			constraints.add(row);
		}
		return rows;
	}

	private void collectTable(DBConnection conn, Object[] parameters, Vector<Object> task) throws SQLException {
		//列信息：col_name,type_name,VARYING,NOT_NULL,IS_SERIAL,TIMESTAMP_T,DEF_VAL,COMMENTS,SCALE
		Vector<Vector<Object>> columns = new Vector<Vector<Object>>();
		conn.query(format("ExportUserObjectsDataDialog.collectTableColumnInfo", parameters));
		ResultSet rs = conn.getRs();
		while (rs.next()) {
			String dataType = rs.getString(2);
			// Column 9 holds extra type details: a length for CHAR, and for NUMERIC the precision
			// in the high 16 bits and the scale in the low 16; e.g. 655362 = (10 << 16) | 2 gives
			// NUMERIC(10,2).
			int scale = rs.getInt(9);
			if (dataType.equalsIgnoreCase("CHAR")) {
				// Column 3 picks VARCHAR or CHAR, and a value of -1 means no length; e.g. column 3
				// true with 20 gives VARCHAR(20).
				dataType = (rs.getBoolean(3) ? "VARCHAR" : "CHAR") + (scale == -1 ? "" : "(" + scale + ")");
			} else if (dataType.equalsIgnoreCase("NUMERIC") && scale != -1) {
				//高16位为精度，低16位为标度
				dataType = dataType + "(" + (scale >> 16) + "," + (scale & 0xFFFF) + ")";
			} else if (dataType.equalsIgnoreCase("DATETIME") && "i".equalsIgnoreCase(rs.getString(6))) {
				// Column 6 picks the DATETIME variant: i gives TIMESTAMP, u gives TIMESTAMP AUTO
				// UPDATE, and anything else keeps DATETIME.
				dataType = "TIMESTAMP";
			} else if (dataType.equalsIgnoreCase("DATETIME") && "u".equalsIgnoreCase(rs.getString(6))) {
				dataType = "TIMESTAMP AUTO UPDATE";
			}
			Vector<Object> column = new Vector<Object>();
			// Stored as name, type, not-null flag, default and comment: the five positions
			// AssembleXuGuTable reads.
			column.add(rs.getString(1));
			column.add(dataType);
			column.add(rs.getBoolean(4));
			column.add(rs.getString(7));
			column.add(rs.getString(8));
			columns.add(column);
		}
		conn.closeRsAndStmt();
		task.add(columns);

		Vector<Vector<Object>> constraints = new Vector<Vector<Object>>();
		// The queries run in this order, so the combined list groups primary, foreign, unique and
		// check rows in that sequence.
		Vector<Vector<Object>> primaryKeys = queryConstraint(conn, "ExportUserObjectsDialog.primaryKey", parameters, 0, constraints);
		Vector<Vector<Object>> foreignKeys = queryConstraint(conn, "ExportUserObjectsDialog.foreignKey", parameters, 1, constraints);
		Vector<Vector<Object>> uniqueKeys = queryConstraint(conn, "ExportUserObjectsDialog.uniqueKey", parameters, 2, constraints);
		Vector<Vector<Object>> checkKeys = queryConstraint(conn, "ExportUserObjectsDialog.checkKey", parameters, 3, constraints);
		task.add(constraints);

		//分区行：模式、表、分区类型、分区键、分区名、分区值(、是否在线)
		Vector<Vector<Object>> partitions = queryRows(conn, "ExportUserObjectsDialog.tableOneLevelPartition", parameters, 7);
		Vector<Vector<Object>> subPartitions = queryRows(conn, "ExportUserObjectsDialog.tableSedLevelPartition", parameters, 6);
		Vector<Vector<Vector<Object>>> partitionInfo = new Vector<Vector<Vector<Object>>>();
		partitionInfo.add(partitions);
		partitionInfo.add(subPartitions);
		task.add(partitionInfo);

		//自增列：模式、表、列名、数据类型、起始值、步长
		task.add(queryRows(conn, "ExportUserObjectsDialog.columnIdentity", parameters, 6));

		//索引：按索引名逐个读取索引定义
		Vector<String> indexNames = new Vector<String>();
		// Names are collected and the result closed before collectIndex runs, because each index
		// needs its own query on this connection.
		conn.query(format("ExportUserObjectsDialog.indexInfor", parameters));
		while (conn.getRs().next()) {
			indexNames.add(conn.getRs().getString(3));
		}
		conn.closeRsAndStmt();
		Vector<DDL_INDEX_CREATE> indexs = new Vector<DDL_INDEX_CREATE>();
		for (String indexName : indexNames) {
			indexs.add(collectIndex(conn, task.get(1).toString(), task.get(3).toString(), indexName));
		}
		task.add(indexs);

		// Slots 9 to 15 follow in this exact order; here unique constraints precede foreign keys,
		// unlike in the combined list.
		task.add(primaryKeys);
		task.add(uniqueKeys);
		task.add(foreignKeys);
		task.add(checkKeys);
		task.add(partitions);
		task.add(subPartitions);
		task.add(!partitions.isEmpty());
	}

	private DDL_INDEX_CREATE collectIndex(DBConnection conn, String schemaName, String tableName, String indexName)
			throws SQLException {
		DDL_INDEX_CREATE ddl = new DDL_INDEX_CREATE();
		// The three MessageFormat arguments are the schema, table and index names.
		Object[] parameters = new String[] { Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName), Application.QuotaDatabaseObjectSin(indexName) };
		conn.query(format("gui.panel.realpanel.RealIndexPanel.indexInfo", parameters));
		ResultSet rs = conn.getRs();
		// If several rows come back, the last one wins; with none, a default object without a name
		// is returned.
		while (rs.next()) {
			ddl.setIndex_Name(indexName);
			ddl.setSchema_Name(schemaName);
			ddl.setTable_Name(tableName);
			ddl.setIndex_Columns(rs.getString("KEYS"));
			ddl.setIndex_Type(rs.getInt("INDEX_TYPE"));
			ddl.setUnique(rs.getBoolean("IS_UNIQUE"));
			ddl.setLocal(rs.getBoolean("IS_LOCAL"));
			ddl.setField_Num(rs.getInt("FIELD_NUM"));
			ddl.setKeys(rs.getString("KEYS"));
			ddl.setVocable(rs.getString("VOCABLE"));
			ddl.setWord_len(rs.getInt("WORD_LEN"));
			ddl.setPart_Type(rs.getInt("PARTI_TYPE"));
			ddl.setPart_Num(rs.getInt("PARTI_NUM"));
			ddl.setPart_Keys(rs.getString("PARTI_KEY"));
			ddl.setSubPart_Type(rs.getInt("SUBPARTI_TYPE"));
			ddl.setSubPart_Num(rs.getInt("SUBPARTI_NUM"));
			ddl.setSubPart_Keys(rs.getString("SUBPARTI_KEY"));
		}
		conn.closeRsAndStmt();
		// Partition rows are fetched only when the index reported keys, and only after the main
		// result is closed.
		if (ddl.getPart_Keys() != null) {
			ddl.setPart_Info(queryIndexPartition(conn, "gui.panel.realpanel.RealIndexPanel.indexPartition", parameters, "PARTI_"));
		}
		if (ddl.getSubPart_Keys() != null) {
			ddl.setSubPart_Info(queryIndexPartition(conn, "gui.panel.realpanel.RealIndexPanel.indexSubPartition", parameters, "SUBPARTI_"));
		}
		return ddl;
	}

	//索引分区行：分区名、分区值
	private Vector<Vector<Object>> queryIndexPartition(DBConnection conn, String key, Object[] parameters, String prefix)
			throws SQLException {
		Vector<Vector<Object>> rows = new Vector<Vector<Object>>();
		conn.query(format(key, parameters));
		while (conn.getRs().next()) {
			Vector<Object> row = new Vector<Object>();
			// The prefix picks the column pair, e.g. PARTI_NAME and PARTI_VAL or SUBPARTI_NAME and
			// SUBPARTI_VAL.
			row.add(conn.getRs().getString(prefix + "NAME"));
			row.add(conn.getRs().getString(prefix + "VAL"));
			rows.add(row);
		}
		conn.closeRsAndStmt();
		return rows;
	}

	/**
	 * 组装建表语句(含列注释)
	 * @param columns 列信息
	 * @param partitionInfo 分区信息(一级分区行、二级分区行)
	 * @param partition 是否输出分区子句
	 */
	@SuppressWarnings("unchecked")
	protected String AssembleXuGuTable(Object tableName, DatabaseObjectType type, Object columns, Object partitionInfo,
			boolean partition) {
		StringBuffer sql = new StringBuffer(type == DatabaseObjectType.GlobalTempTable ? "create global temporary table " : "create table ");
		StringBuffer comments = new StringBuffer();
		sql.append(tableName).append("(");
		Vector<Vector<Object>> cols = (Vector<Vector<Object>>) columns;
		for (int i = 0; i < cols.size(); i++) {
			Vector<Object> column = cols.get(i);
			String columnName = Application.QuotaDatabaseObjectDub(column.get(0));
			sql.append(i == 0 ? "\r\n" : ",\r\n").append(columnName).append(" ").append(column.get(1));
			// Parsing the text form accepts a stored Boolean or any string equal to true, ignoring
			// case.
			if (Boolean.valueOf(column.get(2).toString())) {
				sql.append(" not null");
			}
			if (column.get(3) != null) {
				sql.append(" default ").append(column.get(3));
			}
			if (column.get(4) != null) {
				// Column comments are collected separately and appended after the table
				// statement's semicolon, each as its own statement.
				comments.append("\r\ncomment on column ").append(tableName).append(".").append(columnName).append(" is ")
						.append(Application.QuotaDatabaseObjectSin(column.get(4))).append(";");
			}
		}
		sql.append(")");
		if (partition) {
			Vector<Vector<Vector<Object>>> info = (Vector<Vector<Vector<Object>>>) partitionInfo;
			appendPartition(sql, info.get(0), "");
			appendPartition(sql, info.get(1), "sub");
		}
		return sql.append(";").append(comments).toString();
	}

	//分区行的第2位为分区类型(1范围、2列表、3哈希)，第3位为分区键，第4位为分区名，第5位为分区值
	private void appendPartition(StringBuffer sql, Vector<Vector<Object>> rows, String prefix) {
		if (rows.isEmpty()) {
			return;
		}
		// Type and key are taken from the first row only and apply to every row.
		int partiType = Integer.parseInt(rows.get(0).get(2).toString());
		String[] typeNames = { "", "range", "list", "hash" };
		// Example: type 1, key ID and rows (P1, 100), (P2, 200) give partition by range(ID)
		// partitions(P1 values less than (100), P2 values less than (200)); a type outside 1 to 3
		// prints no keyword.
		sql.append("\r\n").append(prefix).append("partition by ").append(partiType > 0 && partiType < 4 ? typeNames[partiType] : "")
				.append("(").append(rows.get(0).get(3)).append(") ").append(prefix).append("partitions(");
		for (int i = 0; i < rows.size(); i++) {
			sql.append(i == 0 ? "\r\n" : ",\r\n").append(rows.get(i).get(4));
			if (partiType == 1) {
				sql.append(" values less than (").append(rows.get(i).get(5)).append(")");
			} else if (partiType == 2) {
				sql.append(" values(").append(rows.get(i).get(5)).append(")");
			}
		}
		sql.append(")");
	}

	/**
	 * 组装自增列语句
	 * @param identity 模式、表、列名、数据类型、起始值、步长
	 */
	protected String AssembleTableIdentity(Object tableName, Vector<Object> identity) {
		// Example: row (S, T, ID, INTEGER, 1, 1) yields alter table <table> alter column <quoted
		// ID> INTEGER identity(1,1);
		return "alter table " + tableName + " alter column " + Application.QuotaDatabaseObjectDub(identity.get(2)) + " "
				+ identity.get(3) + " identity(" + identity.get(4) + "," + identity.get(5) + ");";
	}

	/**
	 * 组装约束语句。约束行为约束查询结果的前11列：
	 * 主键、唯一约束为(模式、表、约束名、约束列)；检查约束为(模式、表、约束名、检查条件)；
	 * 外键为(模式、表、约束名、外键列、参照列、更新规则、删除规则、…、参照模式、参照表)
	 */
	protected String AssembleTableConstraint(Object tableName, Vector<Object> constraint, DatabaseObjectType type) {
		String sql = "alter table " + tableName + " add constraint " + Application.QuotaDatabaseObjectDub(constraint.get(2));
		switch (type) {
		case PrimaryKey:
			return sql + " primary key" + bracket(constraint.get(3)) + ";";
		case UniqueConstraint:
			return sql + " unique" + bracket(constraint.get(3)) + ";";
		case CheckConstraint:
			return sql + " check" + bracket(constraint.get(3)) + ";";
		case ForeignKey:
			// Referenced columns come from index 4, the update and delete rules from 5 and 6, and
			// the referenced schema and table from 9 and 10.
			return sql + " foreign key" + bracket(constraint.get(3)) + " references "
					+ Application.QuotaDatabaseObjectDub(constraint.get(9), constraint.get(10)) + bracket(constraint.get(4))
					+ " on update " + foreignKeyRule(constraint.get(5)) + " on delete " + foreignKeyRule(constraint.get(6)) + ";";
		default:
			return "";
		}
	}

	private String bracket(Object text) {
		// Example: A, B becomes (A, B), while (x > 0) is kept as it is.
		String str = String.valueOf(text).trim();
		return str.startsWith("(") ? str : "(" + str + ")";
	}

	//规则首字母：c级联、d置缺省值、r限制、u置空，其余为无动作
	private String foreignKeyRule(Object rule) {
		// Null or empty maps to n and therefore NO ACTION; only the first character is compared,
		// case-sensitively.
		switch (rule == null || rule.toString().length() == 0 ? 'n' : rule.toString().charAt(0)) {
		case 'c':
			return "CASCADE";
		case 'd':
			return "SET DEFAULT";
		case 'r':
			return "RESTRICT";
		case 'u':
			return "SET NULL";
		default:
			return "NO ACTION";
		}
	}

	/**
	 * 组装序列语句
	 * @param sequence 注释、当前值、步长、最小值、最大值、是否循环
	 */
	protected String AssembleSequence(Object sequenceName, Vector<Object> sequence) {
		// Start with uses the value at index 1, and the cycle flag is read through its text form.
		String sql = "create sequence " + sequenceName + " start with " + sequence.get(1) + " increment by " + sequence.get(2)
				+ " minvalue " + sequence.get(3) + " maxvalue " + sequence.get(4)
				+ (Boolean.valueOf(sequence.get(5).toString()) ? " cycle" : " nocycle") + ";";
		if (sequence.get(0) != null) {
			sql += "\r\ncomment on sequence " + sequenceName + " is " + Application.QuotaDatabaseObjectSin(sequence.get(0)) + ";";
		}
		return sql;
	}
}
