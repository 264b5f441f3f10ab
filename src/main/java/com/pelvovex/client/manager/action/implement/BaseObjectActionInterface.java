/*
 * Declares the DatabaseObjectType enum shared by the object dialogs, panels and DDL code; each
 * constant carries a fixed Chinese display name.
 */
package com.pelvovex.client.manager.action.implement;

/**
 * 数据库对象操作（对话框、面板、DDL组装）的公共接口，定义其共用的数据库对象类型。
 */
public interface BaseObjectActionInterface {

	// 数据库对象类型；objectName为界面显示的类型名
	public enum DatabaseObjectType {
		Table("表"),
		GlobalTempTable("全局临时表"),
		View("视图"),
		Sequence("序列值"),
		Synonym("同义词"),
		Procedure("存储过程"),
		Function("函数"),
		Trigger("触发器"),
		Package("包"),
		PrimaryKey("主键"),
		ForeignKey("外键"),
		UniqueConstraint("唯一值约束"),
		CheckConstraint("检查约束");

		/**
		 * The name is set once by the constructor and is also what toString returns.
		 */
		private String objectName;

		private DatabaseObjectType(String objectName) {
			this.objectName = objectName;
		}

		public String getObjectName() {
			return objectName;
		}

		// 表格单元格按类型名显示
		@Override
		public String toString() {
			return objectName;
		}
	}
}
