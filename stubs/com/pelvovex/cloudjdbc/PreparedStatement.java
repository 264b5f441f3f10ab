/*
 * 服务器 JDBC 驱动的替身（stand-in），由嵌入式 H2 承担全部 SQL 工作。
 * 预处理语句：H2 的预处理语句加上 Statement 的扩展成员。
 */
package com.pelvovex.cloudjdbc;

public interface PreparedStatement extends java.sql.PreparedStatement, Statement {
}
