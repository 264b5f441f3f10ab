/*
 * 服务器 JDBC 驱动的替身（stand-in），由嵌入式 H2 承担全部 SQL 工作。
 * 类型工具：服务器类型名 -> 服务器类型编号 -> java.sql.Types 编号。
 * 编号与 InputParameterTrans.getClassType 一致：即下表中名称的下标。
 */
package com.pelvovex.cloudjdbc;

import java.sql.Types;
import java.util.Arrays;

public class TypesUtil {

	private static final String[] NAMES = { null, "NULL", "BOOLEAN", "TINYINT", "SMALLINT", "INTEGER", "BIGINT",
			"NUMERIC", "FLOAT", "DOUBLE", "DATE", "TIME", "TIME WITH TIME ZONE", "DATETIME", "DATETIME WITH TIME ZONE",
			"INTERVAL YEAR", "INTERVAL YEAR TO MONTH", "INTERVAL MONTH", "INTERVAL DAY", "INTERVAL DAY TO HOUR",
			"INTERVAL HOUR", "INTERVAL DAY TO MINUTE", "INTERVAL HOUR TO MINUTE", "INTERVAL MINUTE",
			"INTERVAL DAY TO SECOND", "INTERVAL HOUR TO SECOND", "INTERVAL MINUTE TO SECOND", "INTERVAL SECOND",
			"ROWVERSION", "GUID", "CHAR", null, "CLOB", "BINARY", "BLOB" };

	private static final int[] JAVA_TYPES = { Types.OTHER, Types.NULL, Types.BOOLEAN, Types.TINYINT, Types.SMALLINT,
			Types.INTEGER, Types.BIGINT, Types.NUMERIC, Types.REAL, Types.DOUBLE, Types.DATE, Types.TIME,
			Types.TIME_WITH_TIMEZONE, Types.TIMESTAMP, Types.TIMESTAMP_WITH_TIMEZONE, Types.OTHER, Types.OTHER,
			Types.OTHER, Types.OTHER, Types.OTHER, Types.OTHER, Types.OTHER, Types.OTHER, Types.OTHER, Types.OTHER,
			Types.OTHER, Types.OTHER, Types.OTHER, Types.BINARY, Types.OTHER, Types.VARCHAR, Types.OTHER, Types.CLOB,
			Types.VARBINARY, Types.BLOB };

	/** 类型名（可带长度，如 VARCHAR(20)）的服务器类型编号；VARCHAR 属 CHAR，TIMESTAMP 属 DATETIME；不认识的名称返回 -1 */
	public static int getRedhorseType(String typeName) {
		String name = typeName.replaceAll("\\(.*?\\)", "").trim().replaceAll("\\s+", " ").toUpperCase();
		name = name.matches("VARCHAR2?") ? "CHAR" : name.equals("TIMESTAMP") ? "DATETIME" : name;
		return Arrays.asList(NAMES).indexOf(name);
	}

	/** 服务器类型编号对应的 java.sql.Types 编号；没有对应的（如 INTERVAL）为 Types.OTHER */
	public static int toJavaType(int redhorseType) {
		return redhorseType >= 0 && redhorseType < JAVA_TYPES.length ? JAVA_TYPES[redhorseType] : Types.OTHER;
	}
}
