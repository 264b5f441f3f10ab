/*
 * Holds the catalogue of grantable privileges as enums. ObjectType and Acl give the object type
 * number and the permission bit used in the system tables. DBPopedom, OBJPopedom and COLPopedom
 * each pair a display name and a statement keyword with one Acl bit, and the first two also name
 * an ObjectType, so a grant read back as type number and mask can be matched to an entry.
 * SCHPopedom reuses the DBPopedom entries that can be limited to one schema by passing every
 * getter through to them.
 */
package com.pelvovex.client.manager.common;

/**
 * 权限定义：用户、角色的授权界面按这些枚举列出可选权限，并据此拼写grant/revoke语句。
 * key为界面显示的权限名，value为语句中的权限关键字。
 * 已授权限从系统表读出时为(对象类型号, 权限位掩码)，某权限的代码位全部置位即视为已授权。
 */
public class Popedom {

	// 权限所作用的对象类型；typeId为系统表中的对象类型号，typeName为界面显示的类型名
	public enum ObjectType {
		/**
		 * typeId runs from 1 to 12 with no gaps and stays unique even where typeName repeats.
		 */
		DATABASE(1, "数据库"),
		SCHEMA(2, "模式"),
		TABLE(3, "表"),
		VIEW(4, "视图"),
		SEQUENCE(5, "序列值"),
		PACKAGE(6, "包"),
		PROCEDURE(7, "存储过程或函数"),
		TRIGGER(8, "触发器"),
		COLUMN(9, "列"),
		// 视图列与表列同名显示，列权限的读取与授权都按列处理
		VIEW_COLUMN(10, "列"),
		USER(11, "用户"),
		ROLE(12, "角色");

		private int typeId;
		private String typeName;

		private ObjectType(int typeId, String typeName) {
			this.typeId = typeId;
			this.typeName = typeName;
		}

		public int getTypeId() {
			return typeId;
		}

		public String getTypeName() {
			return typeName;
		}
	}

	// 权限位：系统表中同一对象类型的各权限按位或成掩码
	public enum Acl {
		/**
		 * Every code is a distinct power of two, so codes can be ORed into one mask and tested
		 * with AND. For example, SELECT|INSERT|UPDATE = 8+16+32 = 56; 56 & 16 == 16 shows INSERT
		 * is present, and 56 & 64 == 0 shows DELETE is absent.
		 */
		CREATE(1), ALTER(2), DROP(4), SELECT(8), INSERT(16), UPDATE(32), DELETE(64), EXECUTE(128), REFERENCES(256);

		private int code;

		private Acl(int code) {
			this.code = code;
		}

		/**
		 * Returns the bit value itself, not its position: REFERENCES gives 256.
		 */
		public int getCode() {
			return code;
		}
	}

	// 库级权限：grant <value> to <用户/角色>
	public enum DBPopedom {
		/**
		 * Each entry ties one bit to one object type. Several entries share a bit such as
		 * Acl.CREATE and differ only in their ObjectType, so the type number is needed to tell
		 * them apart.
		 */
		CREATE_DATABASE("创建数据库", "create database", ObjectType.DATABASE, Acl.CREATE),
		CREATE_USER("创建用户", "create user", ObjectType.USER, Acl.CREATE),
		ALTER_USER("修改用户", "alter user", ObjectType.USER, Acl.ALTER),
		DROP_USER("删除用户", "drop user", ObjectType.USER, Acl.DROP),
		CREATE_ROLE("创建角色", "create role", ObjectType.ROLE, Acl.CREATE),
		DROP_ROLE("删除角色", "drop role", ObjectType.ROLE, Acl.DROP),
		CREATE_ANY_SCHEMA("创建任意模式", "create any schema", ObjectType.SCHEMA, Acl.CREATE),
		ALTER_ANY_SCHEMA("修改任意模式", "alter any schema", ObjectType.SCHEMA, Acl.ALTER),
		DROP_ANY_SCHEMA("删除任意模式", "drop any schema", ObjectType.SCHEMA, Acl.DROP),
		CREATE_ANY_TABLE("创建任意表", "create any table", ObjectType.TABLE, Acl.CREATE),
		ALTER_ANY_TABLE("修改任意表", "alter any table", ObjectType.TABLE, Acl.ALTER),
		DROP_ANY_TABLE("删除任意表", "drop any table", ObjectType.TABLE, Acl.DROP),
		SELECT_ANY_TABLE("查询任意表", "select any table", ObjectType.TABLE, Acl.SELECT),
		INSERT_ANY_TABLE("插入任意表", "insert any table", ObjectType.TABLE, Acl.INSERT),
		UPDATE_ANY_TABLE("更新任意表", "update any table", ObjectType.TABLE, Acl.UPDATE),
		DELETE_ANY_TABLE("删除任意表数据", "delete any table", ObjectType.TABLE, Acl.DELETE),
		CREATE_ANY_VIEW("创建任意视图", "create any view", ObjectType.VIEW, Acl.CREATE),
		ALTER_ANY_VIEW("修改任意视图", "alter any view", ObjectType.VIEW, Acl.ALTER),
		DROP_ANY_VIEW("删除任意视图", "drop any view", ObjectType.VIEW, Acl.DROP),
		SELECT_ANY_VIEW("查询任意视图", "select any view", ObjectType.VIEW, Acl.SELECT),
		CREATE_ANY_SEQUENCE("创建任意序列值", "create any sequence", ObjectType.SEQUENCE, Acl.CREATE),
		ALTER_ANY_SEQUENCE("修改任意序列值", "alter any sequence", ObjectType.SEQUENCE, Acl.ALTER),
		DROP_ANY_SEQUENCE("删除任意序列值", "drop any sequence", ObjectType.SEQUENCE, Acl.DROP),
		SELECT_ANY_SEQUENCE("读任意序列值", "select any sequence", ObjectType.SEQUENCE, Acl.SELECT),
		CREATE_ANY_PACKAGE("创建任意包", "create any package", ObjectType.PACKAGE, Acl.CREATE),
		ALTER_ANY_PACKAGE("修改任意包", "alter any package", ObjectType.PACKAGE, Acl.ALTER),
		DROP_ANY_PACKAGE("删除任意包", "drop any package", ObjectType.PACKAGE, Acl.DROP),
		EXECUTE_ANY_PACKAGE("执行任意包", "execute any package", ObjectType.PACKAGE, Acl.EXECUTE),
		CREATE_ANY_PROCEDURE("创建任意存储过程或函数", "create any procedure", ObjectType.PROCEDURE, Acl.CREATE),
		ALTER_ANY_PROCEDURE("修改任意存储过程或函数", "alter any procedure", ObjectType.PROCEDURE, Acl.ALTER),
		DROP_ANY_PROCEDURE("删除任意存储过程或函数", "drop any procedure", ObjectType.PROCEDURE, Acl.DROP),
		EXECUTE_ANY_PROCEDURE("执行任意存储过程或函数", "execute any procedure", ObjectType.PROCEDURE, Acl.EXECUTE),
		CREATE_ANY_TRIGGER("创建任意触发器", "create any trigger", ObjectType.TRIGGER, Acl.CREATE),
		ALTER_ANY_TRIGGER("修改任意触发器", "alter any trigger", ObjectType.TRIGGER, Acl.ALTER),
		DROP_ANY_TRIGGER("删除任意触发器", "drop any trigger", ObjectType.TRIGGER, Acl.DROP);

		private String key;
		private String value;
		private ObjectType objectType;
		/**
		 * The single bit this privilege sets in the mask for objectType.
		 */
		private Acl dbAcl;

		private DBPopedom(String key, String value, ObjectType objectType, Acl dbAcl) {
			this.key = key;
			this.value = value;
			this.objectType = objectType;
			this.dbAcl = dbAcl;
		}

		public String getKey() {
			return key;
		}

		/**
		 * Spliced into the statement as written. For example, CREATE_ANY_TABLE yields "grant
		 * create any table to <user>".
		 */
		public String getValue() {
			return value;
		}

		public ObjectType getObjectType() {
			return objectType;
		}

		public Acl getDbAcl() {
			return dbAcl;
		}
	}

	// 模式级权限：库级对象权限限定在一个模式内，grant <value> in schema <模式> to <用户/角色>
	public enum SCHPopedom {
		/**
		 * Lists the 26 "any" entries of DBPopedom for tables, views, sequences, packages,
		 * procedures and triggers. The database, user, role and schema entries are not included.
		 */
		CREATE_ANY_TABLE(DBPopedom.CREATE_ANY_TABLE),
		ALTER_ANY_TABLE(DBPopedom.ALTER_ANY_TABLE),
		DROP_ANY_TABLE(DBPopedom.DROP_ANY_TABLE),
		SELECT_ANY_TABLE(DBPopedom.SELECT_ANY_TABLE),
		INSERT_ANY_TABLE(DBPopedom.INSERT_ANY_TABLE),
		UPDATE_ANY_TABLE(DBPopedom.UPDATE_ANY_TABLE),
		DELETE_ANY_TABLE(DBPopedom.DELETE_ANY_TABLE),
		CREATE_ANY_VIEW(DBPopedom.CREATE_ANY_VIEW),
		ALTER_ANY_VIEW(DBPopedom.ALTER_ANY_VIEW),
		DROP_ANY_VIEW(DBPopedom.DROP_ANY_VIEW),
		SELECT_ANY_VIEW(DBPopedom.SELECT_ANY_VIEW),
		CREATE_ANY_SEQUENCE(DBPopedom.CREATE_ANY_SEQUENCE),
		ALTER_ANY_SEQUENCE(DBPopedom.ALTER_ANY_SEQUENCE),
		DROP_ANY_SEQUENCE(DBPopedom.DROP_ANY_SEQUENCE),
		SELECT_ANY_SEQUENCE(DBPopedom.SELECT_ANY_SEQUENCE),
		CREATE_ANY_PACKAGE(DBPopedom.CREATE_ANY_PACKAGE),
		ALTER_ANY_PACKAGE(DBPopedom.ALTER_ANY_PACKAGE),
		DROP_ANY_PACKAGE(DBPopedom.DROP_ANY_PACKAGE),
		EXECUTE_ANY_PACKAGE(DBPopedom.EXECUTE_ANY_PACKAGE),
		CREATE_ANY_PROCEDURE(DBPopedom.CREATE_ANY_PROCEDURE),
		ALTER_ANY_PROCEDURE(DBPopedom.ALTER_ANY_PROCEDURE),
		DROP_ANY_PROCEDURE(DBPopedom.DROP_ANY_PROCEDURE),
		EXECUTE_ANY_PROCEDURE(DBPopedom.EXECUTE_ANY_PROCEDURE),
		CREATE_ANY_TRIGGER(DBPopedom.CREATE_ANY_TRIGGER),
		ALTER_ANY_TRIGGER(DBPopedom.ALTER_ANY_TRIGGER),
		DROP_ANY_TRIGGER(DBPopedom.DROP_ANY_TRIGGER);

		/**
		 * Every getter reads through this reference, so a change to the matching DBPopedom entry
		 * shows up here too.
		 */
		private DBPopedom dbPopedom;

		private SCHPopedom(DBPopedom dbPopedom) {
			this.dbPopedom = dbPopedom;
		}

		public String getKey() {
			return dbPopedom.getKey();
		}

		/**
		 * Same keyword as the database-wide form. Only the surrounding clause changes, for example
		 * "grant select any table in schema <schema> to <user>".
		 */
		public String getValue() {
			return dbPopedom.getValue();
		}

		public ObjectType getObjectType() {
			return dbPopedom.getObjectType();
		}

		public Acl getDbAcl() {
			return dbPopedom.getDbAcl();
		}
	}

	// 对象级权限：grant <value> on <模式>.<对象> to <用户/角色>
	public enum OBJPopedom {
		/**
		 * Keys and keywords repeat across types; "select" appears for TABLE, VIEW and SEQUENCE.
		 * The pair of objectType and objAcl is unique for each entry, and that pair is what
		 * identifies it.
		 */
		SELECT_TABLE("查询", "select", ObjectType.TABLE, Acl.SELECT),
		INSERT_TABLE("插入", "insert", ObjectType.TABLE, Acl.INSERT),
		UPDATE_TABLE("更新", "update", ObjectType.TABLE, Acl.UPDATE),
		DELETE_TABLE("删除数据", "delete", ObjectType.TABLE, Acl.DELETE),
		ALTER_TABLE("修改", "alter", ObjectType.TABLE, Acl.ALTER),
		DROP_TABLE("删除", "drop", ObjectType.TABLE, Acl.DROP),
		REFERENCES_TABLE("引用", "references", ObjectType.TABLE, Acl.REFERENCES),
		SELECT_VIEW("查询", "select", ObjectType.VIEW, Acl.SELECT),
		INSERT_VIEW("插入", "insert", ObjectType.VIEW, Acl.INSERT),
		UPDATE_VIEW("更新", "update", ObjectType.VIEW, Acl.UPDATE),
		DELETE_VIEW("删除数据", "delete", ObjectType.VIEW, Acl.DELETE),
		ALTER_VIEW("修改", "alter", ObjectType.VIEW, Acl.ALTER),
		DROP_VIEW("删除", "drop", ObjectType.VIEW, Acl.DROP),
		SELECT_SEQUENCE("读取", "select", ObjectType.SEQUENCE, Acl.SELECT),
		ALTER_SEQUENCE("修改", "alter", ObjectType.SEQUENCE, Acl.ALTER),
		DROP_SEQUENCE("删除", "drop", ObjectType.SEQUENCE, Acl.DROP),
		/**
		 * Packages and procedures get EXECUTE, ALTER and DROP, and triggers only ALTER and DROP.
		 * No entry at this level carries Acl.CREATE, which is used only by database-wide entries.
		 */
		EXECUTE_PACKAGE("执行", "execute", ObjectType.PACKAGE, Acl.EXECUTE),
		ALTER_PACKAGE("修改", "alter", ObjectType.PACKAGE, Acl.ALTER),
		DROP_PACKAGE("删除", "drop", ObjectType.PACKAGE, Acl.DROP),
		EXECUTE_PROCEDURE("执行", "execute", ObjectType.PROCEDURE, Acl.EXECUTE),
		ALTER_PROCEDURE("修改", "alter", ObjectType.PROCEDURE, Acl.ALTER),
		DROP_PROCEDURE("删除", "drop", ObjectType.PROCEDURE, Acl.DROP),
		ALTER_TRIGGER("修改", "alter", ObjectType.TRIGGER, Acl.ALTER),
		DROP_TRIGGER("删除", "drop", ObjectType.TRIGGER, Acl.DROP);

		private String key;
		private String value;
		private ObjectType objectType;
		private Acl objAcl;

		private OBJPopedom(String key, String value, ObjectType objectType, Acl objAcl) {
			this.key = key;
			this.value = value;
			this.objectType = objectType;
			this.objAcl = objAcl;
		}

		public String getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}

		public ObjectType getObjectType() {
			return objectType;
		}

		public Acl getObjAcl() {
			return objAcl;
		}
	}

	// 列级权限：grant <value>(<列>) on <模式>.<表或视图> to <用户/角色>
	public enum COLPopedom {
		/**
		 * Carries no ObjectType, so the same four entries serve columns of tables and of views.
		 * The bits reuse the object-level codes; for example, a column mask of 8|32 = 40 means
		 * select and update.
		 */
		SELECT("查询", "select", Acl.SELECT),
		INSERT("插入", "insert", Acl.INSERT),
		UPDATE("更新", "update", Acl.UPDATE),
		REFERENCES("引用", "references", Acl.REFERENCES);

		private String key;
		private String value;
		private Acl objAcl;

		private COLPopedom(String key, String value, Acl objAcl) {
			this.key = key;
			this.value = value;
			this.objAcl = objAcl;
		}

		public String getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}

		public Acl getObjAcl() {
			return objAcl;
		}
	}
}
