/*
 * 服务器 JDBC 驱动的替身（stand-in），由嵌入式 H2 承担全部 SQL 工作。
 * 连接：java.sql.Connection 加上客户端调用的几个成员，由 Wrapper 代理到 H2 的连接。
 */
package com.pelvovex.cloudjdbc;

import java.sql.SQLException;
import java.util.Vector;

public interface Connection extends java.sql.Connection {

	/** 连接状态：0 正常，-1 已断开（被关闭或所在的库已删除） */
	int getConnState();

	/** 中断本连接上正在执行的语句 */
	void sendHalt() throws SQLException;

	/** 流式导入中插入失败的记录，每条失败一项 */
	Vector<Object> getStreamErrorVector() throws SQLException;
}
