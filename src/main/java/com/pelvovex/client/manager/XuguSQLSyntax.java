/*
 * Turns object information already read into a DDL statement. DDL_INDEX_CREATE is a mutable
 * holder: the caller fills it through the setters and then calls getSQL once all fields are set,
 * since getSQL reads them only at that moment. getSQL builds the head of the statement, appends
 * the index type, and then appends either the local keyword or a global partition clause. It
 * builds the partition clause, and the optional subpartition clause, through the shared
 * partitionClause helper. Apart from getSQL, only the partition and subpartition keys can be read
 * back.
 */
package com.pelvovex.client.manager;

import com.pelvovex.client.manager.action.BaseObjectAction;

import java.util.Vector;

/**
 * 按系统表中读出的对象信息组装DDL语句。
 */
public class XuguSQLSyntax {

	/**
	 * 索引创建语句：由索引信息（名称、所属表、索引键、类型、唯一、本地/全局及分区）组装create index语句。
	 */
	public static class DDL_INDEX_CREATE {
		private String index_Name;
		private String schema_Name;
		private String table_Name;
		/**
		 * When non-null, this column list takes precedence over keys in the column list of the
		 * statement.
		 */
		private String index_Columns;
		private int index_Type;
		private boolean unique;
		private boolean local;
		private int field_Num;
		private String keys;
		private String vocable;
		private int word_len;
		private int part_Type;
		private int part_Num;
		private String part_Keys;
		private int subPart_Type;
		private int subPart_Num;
		private String subPart_Keys;
		// 分区信息，每行为[分区名, 分区值]
		private Vector<Vector<Object>> part_Info;
		private Vector<Vector<Object>> subPart_Info;

		public void setIndex_Name(String index_Name) { this.index_Name = index_Name; }
		public void setSchema_Name(String schema_Name) { this.schema_Name = schema_Name; }
		public void setTable_Name(String table_Name) { this.table_Name = table_Name; }
		public void setIndex_Columns(String index_Columns) { this.index_Columns = index_Columns; }
		public void setIndex_Type(int index_Type) { this.index_Type = index_Type; }
		public void setUnique(boolean unique) { this.unique = unique; }
		public void setLocal(boolean local) { this.local = local; }
		public void setField_Num(int field_Num) { this.field_Num = field_Num; }
		public void setKeys(String keys) { this.keys = keys; }
		public void setVocable(String vocable) { this.vocable = vocable; }
		public void setWord_len(int word_len) { this.word_len = word_len; }
		public void setPart_Type(int part_Type) { this.part_Type = part_Type; }
		public void setPart_Num(int part_Num) { this.part_Num = part_Num; }
		public void setPart_Keys(String part_Keys) { this.part_Keys = part_Keys; }
		public String getPart_Keys() { return part_Keys; }
		public void setSubPart_Type(int subPart_Type) { this.subPart_Type = subPart_Type; }
		public void setSubPart_Num(int subPart_Num) { this.subPart_Num = subPart_Num; }
		public void setSubPart_Keys(String subPart_Keys) { this.subPart_Keys = subPart_Keys; }
		public String getSubPart_Keys() { return subPart_Keys; }
		public void setPart_Info(Vector<Vector<Object>> part_Info) { this.part_Info = part_Info; }
		public void setSubPart_Info(Vector<Vector<Object>> subPart_Info) { this.subPart_Info = subPart_Info; }

		/**
		 * 索引类型0为btree、1为rtree、2为full_text、3为bitmap；本地索引沿用表的分区，
		 * 全局索引有分区键时写出其分区（分区类型1为range、2为list、3为hash）。
		 */
		public String getSQL() {
			// The unique keyword is added only when unique is true. Both names are quoted through
			// BaseObjectAction.QuotaDatabaseObjectDub, and the column list falls back to keys when
			// index_Columns is null.
			String sql = "create " + (unique ? "unique " : "") + "index "
					+ BaseObjectAction.QuotaDatabaseObjectDub(index_Name) + " on "
					+ BaseObjectAction.QuotaDatabaseObjectDub(schema_Name, table_Name)
					+ "(" + (index_Columns != null ? index_Columns : keys) + ")";
			// An index_Type outside 0 to 3 adds no indextype clause, so the database default
			// applies.
			switch (index_Type) {
			case 0:
				sql += " indextype is btree";
				break;
			case 1:
				sql += " indextype is rtree";
				break;
			case 2:
				sql += " indextype is full_text";
				break;
			case 3:
				sql += " indextype is bitmap";
				break;
			}
			// local takes precedence, so the partition fields are ignored for a local index; a
			// global index with null part_Keys gets no partition text at all.
			if (local) {
				sql += " local";
			} else if (part_Keys != null) {
				sql += "\r\nglobal" + partitionClause("partition", part_Type, part_Keys, part_Num, part_Info);
				if (subPart_Keys != null) {
					// The subpartition clause is written only under a global partition.
					// substring(1) drops the leading space that partitionClause emits, because
					// this clause already begins on its own line after the line break.
					sql += "\r\n" + partitionClause("subpartition", subPart_Type, subPart_Keys, subPart_Num, subPart_Info).substring(1);
				}
			}
			// The statement always ends with a semicolon.
			return sql + ";";
		}

		// 例：" partition by range(\"ID\") partitions(p1 values less than (10),p2 values less than (20))"
		private String partitionClause(String word, int type, String partKeys, int num, Vector<Vector<Object>> info) {
			// Any type other than 1 or 2 is written as hash; the keyword is pluralised by
			// appending "s", as in partitions or subpartitions.
			String sql = " " + word + " by " + (type == 1 ? "range" : type == 2 ? "list" : "hash") + "(" + partKeys + ") " + word + "s";
			// With no rows, only the count is written; for example, type 3, keys "ID" and num 4
			// give " partition by hash(ID) partitions 4".
			if (info == null || info.size() == 0) {
				return sql + " " + num;
			}
			sql += "(";
			// Each row holds the name at index 0 and the value at index 1. For example, for type
			// 2, rows [p1,'A'] and [p2,'B'] give "(p1 values('A'),p2 values('B'))", while hash
			// rows write the name only.
			for (int i = 0; i < info.size(); i++) {
				sql += (i > 0 ? "," : "") + info.get(i).get(0);
				if (type == 1) {
					sql += " values less than (" + info.get(i).get(1) + ")";
				} else if (type == 2) {
					sql += " values(" + info.get(i).get(1) + ")";
				}
			}
			return sql + ")";
		}
	}
}
