/*
 * Adapts DatabaseObjectAction for viewing a table's DDL. Collection defaults to tables and strips
 * the leading type entry from each task, so every index shifts down by one. Table assembly fixes
 * the type to Table and passes true as the last argument, and each identity statement gets a
 * trailing newline. The remaining overrides only delegate to the superclass.
 */
package com.pelvovex.client.manager.parsing;

import com.pelvovex.client.manager.gui.dialog.exp.DatabaseObjectAction;
import com.pelvovex.client.manager.system.DBConnection;

import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * 表对象解析：沿用导出的对象收集与DDL组装(DatabaseObjectAction)，供查看表DDL使用。
 * 任务项去掉首位的对象类型，即 0 模式名，1 全名，2 表名，3 列，4 约束，5 分区，6 自增列，7 索引 …
 */
public class ObjectParsing extends DatabaseObjectAction {

	private static final long serialVersionUID = 1L;

	@Override
	public void initSearchTaskObject() {
		super.initSearchTaskObject();
	}

	@Override
	public LinkedHashMap<String, Vector<Object>> getTaskObject() {
		return super.getTaskObject();
	}

	/**
	 * 收集对象信息，type为null时按表收集
	 */
	@Override
	public void CollectDatabaseObject(DBConnection conn, String[] object, DatabaseObjectType type) {
		// After collection, every task whose first element is a DatabaseObjectType loses it; e.g.
		// [Table, schema, fullName, ...] becomes [schema, fullName, ...].
		super.CollectDatabaseObject(conn, object, type == null ? DatabaseObjectType.Table : type);
		for (Vector<Object> task : getTaskObject().values()) {
			if (task.get(0) instanceof DatabaseObjectType) {
				task.remove(0);
			}
		}
	}

	public String AssembleXuGuTable(Object tableName, Object columns, Object partitionInfo) {
		// Delegates to the five-argument overload with Table as the type and true as the last
		// argument.
		return AssembleXuGuTable(tableName, DatabaseObjectType.Table, columns, partitionInfo, true);
	}

	// 查看DDL时自增列语句逐条接在建表语句后，各占一行
	@Override
	public String AssembleTableIdentity(Object tableName, Vector<Object> identity) {
		return super.AssembleTableIdentity(tableName, identity) + "\n";
	}

	@Override
	public String AssembleTableConstraint(Object tableName, Vector<Object> constraint, DatabaseObjectType type) {
		return super.AssembleTableConstraint(tableName, constraint, type);
	}
}
