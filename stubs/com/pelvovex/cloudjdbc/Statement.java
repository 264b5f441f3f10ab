/*
 * 服务器 JDBC 驱动的替身（stand-in），由嵌入式 H2 承担全部 SQL 工作。
 * 语句：一次可执行多条以 ; 分隔的 SQL（过程类块以单独一行 / 结束），结果依次由 getMoreResults 取得；
 * 另有流式导入（execute DBMS_IMPORT.IMPORT_TABLE_FROM_NET 之后 executeStream/flush）。
 */
package com.pelvovex.cloudjdbc;

import java.sql.SQLException;
import java.util.Vector;

public interface Statement extends java.sql.Statement {

	/** 结果接收模式；嵌入式 H2 一次取齐结果，只记下该值 */
	void setRecv_mode(int recv_mode);

	/** 流式任务数；替身在一个任务里插入，只要求流式导入已开始 */
	void sendTaskNum(int taskNum) throws SQLException;

	/** 发送一批流式记录（格式见 TextImportDialog.insertTabAsStream），作为批量插入执行 */
	void executeStream(Vector<Vector<Object>> rows) throws SQLException;

	/** 结束流式导入 */
	void flush() throws SQLException;

	/** 最近一次执行中各语句的影响记录数，每项 [类型 S/I/U/D, 记录数] */
	Vector<Vector<Object>> getSqlsEffectCountVector();
}
