/*
 * 服务器 JDBC 驱动的替身（stand-in），由嵌入式 H2 承担全部 SQL 工作。
 * 结果集元数据：getColumnTypeName 返回服务器的类型名（CLOB、BLOB、BINARY、VARCHAR、DATETIME 等）。
 */
package com.pelvovex.cloudjdbc;

public interface ResultSetMetaData extends java.sql.ResultSetMetaData {
}
