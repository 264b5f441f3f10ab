/*
 * 服务器 JDBC 驱动的替身（stand-in），由嵌入式 H2 承担全部 SQL 工作。
 * 代理：Connection、Statement、PreparedStatement、ResultSet、ResultSetMetaData 的调用交给 H2 的对象，
 * 并补上替身自己的成员；元数据的 getTables 不列替身目录自身的对象（STUB_CATALOG）。语句交给 H2 之前只截下 H2 不能执行的：
 * CREATE/DROP DATABASE（记下 CHARACTER SET、TIME ZONE）、SHUTDOWN IMMEDIATE（关闭本服务器）、流式导入
 * （execute DBMS_IMPORT.IMPORT_TABLE_FROM_NET）、USE 库名（本连接换到该库，执行 USE 的语句所在的旧连接在该语句关闭时关闭）、SHOW 参数与 SHOW DIR、
 * 备份、导出（BACKUP/EXPORT TABLE|SCHEMA|DATABASE|SYSTEM ... [APPEND] TO '路径'，以 H2 的 SCRIPT 写出表、视图及其行到替身服务器内存中的文件；
 * 库级即本库，不含替身目录自身的对象）与恢复、导入（RESTORE/IMPORT ... FROM '路径'，执行文件中该表的一段或全部各段；
 * 各段以 CASCADE 删去其表，随后按恢复前的定义重建由此删去而文件中没有的视图），这四种也记入 STUB_DDL，
 * 以及 H2 拒绝的包、类型、作业、库链接、簇、表空间、
 * 同步、加密机、过程、函数、触发器 DDL 及作业、备份内置包（DBMS_SCHEDULER、DBMS_BACKUP）的调用（记入 STUB_DDL
 * 并确认，更新数 0）；COMMIT TRANSACTION 作 COMMIT。H2 拒绝的还有：H2 没有的对象种类的 COMMENT ON、表的 ENABLE/DISABLE/
 * ONLINE/OFFLINE、模式的 OWNER TO 及加密、解密语句（同样记入 STUB_DDL；ENABLE/DISABLE CONSTRAINT 另在 H2 中重建、删去各约束，禁用的约束的目录行与
 * 重建它的语句留在 STUB_KEPT，DROP CONSTRAINT 先重建禁用的约束，DROP TABLE/SCHEMA 之后删去表已不在的行），ALTER TABLE ... CASCADE（去掉 CASCADE 再执行），只含普通语句的 BEGIN ... END 块（逐条执行），
 * 表分析 DBMS_STAT.ANALYZE_TABLE 与重建索引 REINDEX（均作 H2 的 ANALYZE TABLE），DROP INDEX 模式.表.索引（去掉表名）。公有同义词 DDL 与 H2 不认的授权、收回
 * 同样记入 STUB_DDL；CREATE INDEX 去掉 INDEXTYPE 子句，CREATE SEQUENCE 的 COMMENT 子句另作 COMMENT ON，GRANT/REVOKE ROLE 去掉 ROLE（授予用户角色 DBA 另使其为 H2 管理员，收回授予过的 DBA 即取消），
 * CREATE/ALTER USER 的 IDENTIFIED BY 作 H2 的 PASSWORD，EXPLAIN VERBOSE 作 EXPLAIN。
 * 其余由 H2 执行或报 H2 的错。
 */
package com.pelvovex.cloudjdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.sql.BatchUpdateException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One InvocationHandler class serves every proxy this driver hands out (connection, statement,
 * prepared statement, result set and both metadata kinds), and each instance uses only the fields
 * that fit the H2 object it wraps. Every handler keeps a link to its connection's handler, and
 * shared state lives there: the current H2 connection and database name, the set of open
 * statements that a halt cancels, and the stream error list. A statement's execute splits the SQL,
 * runs each part through one() and stores the results in order. getResultSet, getUpdateCount and
 * getMoreResults then walk those stored results with the cur index.
 */
final class Wrapper implements InvocationHandler {

	/** 语句开头的空白与注释 */
	private static final String LEAD = "(?is)(?:\\s|--[^\\n]*|/\\*.*?\\*/)*";
	private static final String NAME = "(\"[^\"]+\"|[\\w$#]+)";
	/** 拆分多条语句：跳过引号串与注释，分隔符为 ; 或单独一行的 / */
	private static final Pattern TOKEN = Pattern.compile("(?sm)'[^']*'|\"[^\"]*\"|--[^\\n]*|/\\*.*?\\*/|;|^[ \\t]*/[ \\t]*$");
	/** 过程类块：其中的 ; 不分隔语句，块到单独一行的 / 或文本末尾为止 */
	private static final Pattern BLOCK = Pattern.compile(LEAD + "(?:CREATE\\s+(?:OR\\s+REPLACE\\s+)?(?:FORCE\\s+)?(?:PACKAGE|TYPE|PROCEDURE|FUNCTION|TRIGGER)|BEGIN|DECLARE)\\b");
	private static final Pattern BLANK = Pattern.compile(LEAD);
	private static final Pattern DATABASE = Pattern.compile(LEAD + "(CREATE|DROP)\\s+DATABASE\\s+(?!LINK\\b)" + NAME);
	private static final Pattern IMPORT = Pattern.compile(LEAD + "EXEC(?:UTE)?\\s+DBMS_IMPORT\\.IMPORT_TABLE_FROM_NET\\s*\\(\\s*'([^'.]+)\\.([^']+)'");
	private static final Pattern DDL = Pattern.compile(LEAD + "(CREATE(?:\\s+OR\\s+REPLACE)?|DROP|ALTER|COMMENT\\s+ON)\\s+(?:FORCE\\s+)?(?:(?:TEMP|UNDO)\\s+(?=TABLESPACE))?(PACKAGE\\s+BODY|PACKAGE|TYPE\\s+BODY|TYPE|JOB"
			+ "|DATABASE\\s+LINK|DATABASE|OBJECT|CLUSTER|TABLESPACE|REPLICATION|ENCRYPTOR|PROCEDURE|FUNCTION|TRIGGER|PUBLIC\\s+SYNONYM)\\b(?:\\s+IF\\s+(?:NOT\\s+)?EXISTS)?"
			+ "(?:\\s+(?!IDENTIFIED\\b)(?:" + NAME + "\\s*\\.\\s*)?" + NAME + ")?");
	/** 加密、解密语句及不带路径的备份、恢复、导出、导入语句（ENCRYPT/DECRYPT/BACKUP/RESTORE/EXPORT/IMPORT 对象种类 ...），同内置包的调用只记下，目录由其读出加密状态 */
	private static final Pattern CRYPT = Pattern.compile(LEAD + "(ENCRYPT|DECRYPT|BACKUP|RESTORE|EXPORT|IMPORT)\\s+(\\w+)");
	/** 授权、收回：GRANT ROLE 角色 TO 用户（H2 不带 ROLE），H2 没有的权限（库级、模式级、列级及 H2 不收的对象权限）只记下，目录由其读出 */
	private static final Pattern GRANT = Pattern.compile(LEAD + "(GRANT|REVOKE)\\s+(ROLE\\s+)?(.*)");
	/** GRANT/REVOKE ROLE 之后的 DBA TO|FROM 被授者 */
	private static final Pattern ROLE_DBA = Pattern.compile("(?:\"DBA\"|(?i:DBA))\\s+(?i:TO|FROM)\\s+" + NAME + "\\s*");

	/** 服务器内置包（作业、备份）的调用，单独一条或在 BEGIN ... END 块中 */
	private static final Pattern CALL = Pattern.compile("(?is).*?\\b(DBMS_SCHEDULER|DBMS_BACKUP)\\s*\\.\\s*(\\w+)\\s*\\(.*");
	/** 服务器的 CREATE INDEX ... INDEXTYPE IS 类型 [LOCAL|GLOBAL]：H2 只分普通与空间（R 树）索引 */
	private static final Pattern INDEX = Pattern.compile(LEAD + "(CREATE\\s+(?:UNIQUE\\s+)?)(INDEX\\s.*?)\\s+INDEXTYPE\\s+IS\\s+(\\w+)(?:\\s+(?:LOCAL|GLOBAL))?\\s*");
	/** 服务器的 CREATE SEQUENCE ... COMMENT '注释'（H2 另用 COMMENT ON） */
	private static final Pattern SEQUENCE = Pattern.compile(LEAD + "(CREATE\\s+SEQUENCE\\s+((?:" + NAME + "\\s*\\.\\s*)?" + NAME + ")\\s.*?)\\s+COMMENT\\s+('(?:[^']|'')*')\\s*");
	private static final Pattern COMMIT = Pattern.compile(LEAD + "COMMIT\\s+TRANSACTION\\s*");
	/** 服务器的表分析 CALL DBMS_STAT.ANALYZE_TABLE('模式.表', ...) */
	private static final Pattern ANALYZE = Pattern.compile(LEAD + "CALL\\s+DBMS_STAT\\s*\\.\\s*ANALYZE_TABLE\\s*\\(\\s*'((?:[^']|'')*)'");
	/** 服务器的删除索引 DROP INDEX 模式.表.索引 */
	private static final Pattern DROP_INDEX = Pattern.compile(LEAD + "DROP\\s+INDEX\\s+" + NAME + "\\s*\\.\\s*" + NAME + "\\s*\\.\\s*" + NAME + "\\s*");
	/** 服务器的重建索引 REINDEX 模式.表[.索引] */
	private static final Pattern REINDEX = Pattern.compile(LEAD + "REINDEX\\s+(" + NAME + "\\s*\\.\\s*" + NAME + ")(?:\\s*\\.\\s*" + NAME + ")?\\s*");
	/** 只含普通语句的匿名块 BEGIN ... END */
	private static final Pattern ANON = Pattern.compile(LEAD + "BEGIN\\b(.*?)\\bEND\\s*;?\\s*");
	/** 服务器的 ALTER TABLE ... CASCADE（H2 只在 DROP CONSTRAINT 后收 CASCADE） */
	private static final Pattern CASCADE = Pattern.compile(LEAD + "(ALTER\\s+TABLE\\s.*?)\\s+CASCADE\\s*");
	/** 模式的属主变更 ALTER SCHEMA 名称 OWNER TO 用户 */
	private static final Pattern SCHEMA_OWNER = Pattern.compile(LEAD + "ALTER\\s+SCHEMA\\s+" + NAME + "\\s+OWNER\\s+TO\\s+" + NAME + "\\s*");
	/** 表的状态设置：ENABLE/DISABLE CONSTRAINT 约束[, 约束 ...]、ENABLE/DISABLE DML 操作，ONLINE/OFFLINE */
	private static final Pattern TABLE_STATE = Pattern.compile(LEAD + "ALTER\\s+TABLE\\s+(?:" + NAME + "\\s*\\.\\s*)?" + NAME
			+ "\\s+(?:(ENABLE|DISABLE)\\s+CONSTRAINT\\s+(.*)|(?:ENABLE|DISABLE|ONLINE|OFFLINE)\\b)");
	/** 删去约束（禁用的约束不在 H2 中）、删去表或模式（其禁用的约束随之删去） */
	private static final Pattern DROP_CONSTRAINT = Pattern.compile(LEAD + "ALTER\\s+TABLE\\s+(?:" + NAME + "\\s*\\.\\s*)?" + NAME + "\\s+DROP\\s+CONSTRAINT\\s+" + NAME);
	private static final Pattern DROP_TABLE = Pattern.compile(LEAD + "DROP\\s+(?:TABLE|SCHEMA)\\b");
	private static final Pattern USER = Pattern.compile(LEAD + "(CREATE|ALTER)\\s+USER\\s+" + NAME + "\\s+IDENTIFIED\\s+BY\\s+('(?:[^']|'')*')(.*)");
	private static final Pattern USE = Pattern.compile(LEAD + "USE\\s+" + NAME + "\\s*");
	private static final Pattern SHUTDOWN = Pattern.compile(LEAD + "SHUTDOWN\\s+IMMEDIATE\\s*");
	/** CREATE DATABASE 的字符集、时区子句 */
	private static final Pattern CHARSET = Pattern.compile("(?i)\\bCHARACTER\\s+SET\\s+(?:'((?:[^']|'')*)'|([\\w-]+))");
	private static final Pattern ZONE = Pattern.compile("(?i)\\bTIME\\s+ZONE\\s+'((?:[^']|'')*)'");
	/** 备份、导出到文件与从文件恢复、导入：动作、对象种类、[模式.]名称与 APPEND 等、路径 */
	private static final Pattern FILE = Pattern.compile(LEAD + "(BACKUP|EXPORT|RESTORE|IMPORT)\\s+(TABLE|SCHEMA|DATABASE|SYSTEM)\\b(.*?)\\b(?:TO|FROM)\\s+'((?:[^']|'')*)'.*");
	private static final Pattern OBJECT = Pattern.compile("\\s*(?:" + NAME + "\\s*\\.\\s*)?" + NAME);
	/** SCRIPT 的输出中不随表写出的：注释、设置、用户、角色及其授予、常量、域、函数别名（系统的 SYSTEM_COMBINE_* 不带引号，留下） */
	private static final Pattern SCRIPT_SKIP = Pattern.compile("(?s)--.*|SET\\s.*|CREATE\\s+(?:USER|ROLE|CONSTANT)\\s.*|GRANT\\s+\"[^\"]*\"\\s+TO\\s.*"
			+ "|(?:CREATE|DROP)\\s+(?:DOMAIN|(?:FORCE\\s+)?ALIAS)\\s+(?:IF\\s+EXISTS\\s+)?\".*");
	/** SCRIPT 输出的序列：只随其所在模式或整库写出 */
	private static final Pattern SCRIPT_SEQUENCE = Pattern.compile("(?s)(?:CREATE|DROP)\\s+SEQUENCE\\s+(?:IF\\s+EXISTS\\s+)?\"((?:[^\"]|\"\")*)\"\\..*");
	private static final Pattern SHOW = Pattern.compile(LEAD + "SHOW\\s+" + NAME + "\\s*");
	private static final Pattern DIR = Pattern.compile(LEAD + "SHOW\\s+DIR\\s+'([^']*)'\\s*");
	private static final Pattern EXPLAIN = Pattern.compile(LEAD + "EXPLAIN\\s+VERBOSE\\b");
	private static final Pattern EFFECT = Pattern.compile(LEAD + "(SELECT|WITH|INSERT|UPDATE|DELETE)\\b");
	/** H2 的类型名 -> 服务器的类型名 */
	private static final Map<String, String> TYPE_NAMES = Map.of("CHARACTER VARYING", "VARCHAR", "CHARACTER", "CHAR",
			"CHARACTER LARGE OBJECT", "CLOB", "BINARY LARGE OBJECT", "BLOB", "BINARY VARYING", "BINARY", "TIMESTAMP", "DATETIME",
			"TIMESTAMP WITH TIME ZONE", "DATETIME WITH TIME ZONE", "DOUBLE PRECISION", "DOUBLE", "UUID", "GUID");

	private Object h2;                       // 被代理的 H2 对象（连接在 USE 换库时换成新库的）
	private final Wrapper conn;              // 所属连接的代理（连接自身为 this）
	// 连接
	private String server, db;               // 替身服务器 HOST:PORT，库名
	private Properties info;                 // 登录属性，即客户端信息
	private final Set<java.sql.Statement> open = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
	private final Vector<Object> streamErrors = new Vector<>();
	// 语句
	private final List<Object> results = new ArrayList<>();         // 最近一次执行的各结果：ResultSet 或更新数
	private final List<java.sql.Statement> subs = new ArrayList<>(); // 多条语句时各自所用的 H2 语句
	private final Vector<Vector<Object>> effects = new Vector<>();
	private int cur, recvMode;
	private java.sql.PreparedStatement stream;                       // 流式导入的插入语句
	private final List<java.sql.Connection> left = new ArrayList<>(); // 本语句执行 USE 换下的连接，本语句关闭时关闭
	// 结果集
	private Set<String> hidden;                                      // getTables：不列出的 PUBLIC 中的目录对象

	private Wrapper(Object h2, Wrapper conn) {
		this.h2 = h2;
		this.conn = conn == null ? this : conn;
	}

	static Connection connection(java.sql.Connection h2, String server, String db, Properties info) {
		Wrapper w = new Wrapper(h2, null);
		w.server = server;
		w.db = db;
		w.info = info;
		return (Connection) Proxy.newProxyInstance(Wrapper.class.getClassLoader(), new Class<?>[] { Connection.class }, w);
	}

	private Object wrap(Class<?> type, Object target) {
		return Proxy.newProxyInstance(Wrapper.class.getClassLoader(), new Class<?>[] { type }, new Wrapper(target, conn));
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object invoke(Object proxy, Method m, Object[] a) throws Throwable {
		String n = m.getName();
		if (m.getDeclaringClass() == Object.class)
			return n.equals("equals") ? proxy == a[0] : n.equals("hashCode") ? System.identityHashCode(proxy) : h2.toString();
		switch (n) {
		case "getConnState":
			return ((java.sql.Connection) h2).isClosed() ? -1 : 0;
		case "sendHalt":
			synchronized (open) {
				for (java.sql.Statement s : open)
					s.cancel();
			}
			return null;
		case "getStreamErrorVector":
			return streamErrors;
		case "getClientInfo":
			return a == null ? info.clone() : info.getProperty((String) a[0]);
		case "createStatement":
		case "prepareStatement": {
			java.sql.Statement s = (java.sql.Statement) call(m, a);
			open.add(s);
			return wrap(n.equals("createStatement") ? Statement.class : PreparedStatement.class, s);
		}
		case "setRecv_mode":
			recvMode = (Integer) a[0];
			return null;
		case "sendTaskNum":
			stream();
			return null;
		case "executeStream":
			send((Vector<Vector<Object>>) a[0]);
			return null;
		case "flush":
			stream().close();
			stream = null;
			return null;
		case "getSqlsEffectCountVector":
			return effects;
		case "getColumnTypeName": {
			String t = (String) call(m, a);
			return TYPE_NAMES.getOrDefault(t, t);
		}
		case "next":
			if (hidden != null) {
				ResultSet rs = (ResultSet) h2;
				while (rs.next())
					if (!("PUBLIC".equals(rs.getString(2)) && hidden.contains(rs.getString(3))))
						return true;
				return false;
			}
			return call(m, a);
		case "unwrap":
			return call(m, a);
		case "close":
			if (h2 instanceof java.sql.Statement) {
				closeSubs();
				if (stream != null)
					stream.close();
				for (java.sql.Connection l : left)
					l.close();
				conn.open.remove(h2);
			}
		}
		if (h2 instanceof java.sql.Statement && !(h2 instanceof java.sql.PreparedStatement)) {
			Object r = cur < results.size() ? results.get(cur) : null;
			switch (n) {
			case "execute":
				return run((String) a[0]);
			case "executeQuery":
				if (run((String) a[0]))
					return convert(results.get(0), ResultSet.class);
				return wrap(ResultSet.class, new org.h2.tools.SimpleResultSet()); // 服务器的驱动也以 executeQuery 执行非查询语句（备份、恢复、加密等），结果集为空
			case "executeUpdate":
				if (!run((String) a[0]) && !results.isEmpty())
					return results.get(0);
				throw new SQLException("Method is not allowed for a query", "90001");
			case "getResultSet":
				return r instanceof ResultSet ? convert(r, ResultSet.class) : null;
			case "getUpdateCount":
				return r instanceof Integer ? r : -1;
			case "getMoreResults":
				if (r instanceof ResultSet && (a == null || (Integer) a[0] != java.sql.Statement.KEEP_CURRENT_RESULT))
					((ResultSet) r).close();
				cur++;
				return cur < results.size() && results.get(cur) instanceof ResultSet;
			case "cancel":
				for (java.sql.Statement s : subs)
					s.cancel();
			}
		}
		if (h2 instanceof java.sql.DatabaseMetaData && a != null && m.getParameterTypes()[0] == String.class && conn.db.equalsIgnoreCase((String) a[0]))
			a[0] = null; // 元数据的 catalog 参数：服务器的库名即本 H2 库
		if (h2 instanceof java.sql.DatabaseMetaData && n.equals("getTables")) { // 替身目录自身的表、视图不作用户对象列出
			Wrapper w = new Wrapper(call(m, a), conn);
			w.hidden = new HashSet<>();
			try (java.sql.Statement q = ((java.sql.DatabaseMetaData) h2).getConnection().createStatement(); ResultSet rs = q.executeQuery("SELECT NAME FROM STUB_CATALOG")) {
				while (rs.next())
					w.hidden.add(rs.getString(1));
			}
			return Proxy.newProxyInstance(Wrapper.class.getClassLoader(), new Class<?>[] { ResultSet.class }, w);
		}
		return convert(call(m, a), m.getReturnType());
	}

	private Object call(Method m, Object[] a) throws Throwable {
		try {
			return m.invoke(h2, a);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	/** H2 的结果集、元数据包上代理，大对象换成替身的行内 Blob/Clob */
	private Object convert(Object r, Class<?> type) throws SQLException {
		if (r instanceof java.sql.ResultSetMetaData)
			return wrap(ResultSetMetaData.class, r);
		if (r instanceof java.sql.DatabaseMetaData)
			return wrap(java.sql.DatabaseMetaData.class, r);
		if (r instanceof ResultSet)
			return wrap(ResultSet.class, r);
		if (r instanceof java.sql.Blob b && !(r instanceof Blob) && type.isAssignableFrom(Blob.class))
			return new Blob(b.getBytes(1, (int) b.length()));
		if (r instanceof java.sql.Clob c && !(r instanceof Clob) && type.isAssignableFrom(Clob.class))
			return new Clob(c.getSubString(1, (int) c.length()));
		return r;
	}

	/** 执行一段 SQL（可多条），各结果留待 getResultSet/getUpdateCount/getMoreResults 取 */
	private boolean run(String sql) throws SQLException {
		closeSubs();
		results.clear();
		effects.clear();
		cur = 0;
		List<String> parts = split(sql);
		for (String part : parts)
			results.add(one(part, parts.size() == 1 ? (java.sql.Statement) h2 : sub()));
		return !results.isEmpty() && results.get(0) instanceof ResultSet;
	}

	private static List<String> split(String sql) {
		List<String> parts = new ArrayList<>();
		Matcher m = TOKEN.matcher(sql);
		int start = 0;
		while (m.find()) {
			if (m.group().trim().equals("/") || m.group().equals(";") && !BLOCK.matcher(sql).region(start, m.start()).lookingAt()) {
				parts.add(sql.substring(start, m.start()).trim());
				start = m.end();
			}
		}
		parts.add(sql.substring(start).trim());
		parts.removeIf(p -> BLANK.matcher(p).matches());
		return parts;
	}

	private Object one(String sql, java.sql.Statement st) throws SQLException {
		java.sql.Connection c = st.getConnection();
		Matcher m = DATABASE.matcher(sql);
		if (m.lookingAt()) {
			Matcher cs = CHARSET.matcher(sql).region(m.end(), sql.length()), tz = ZONE.matcher(sql).region(m.end(), sql.length());
			if (m.group(1).equalsIgnoreCase("CREATE"))
				Driver.createDatabase(conn.server, ident(m.group(2)).toUpperCase(), c.getMetaData().getUserName(),
						cs.find() ? (cs.group(1) != null ? cs.group(1).replace("''", "'") : cs.group(2)) : null, tz.find() ? tz.group(1).replace("''", "'") : null);
			else
				Driver.dropDatabase(conn.server, ident(m.group(2)).toUpperCase());
			return 0;
		}
		if ((m = IMPORT.matcher(sql)).lookingAt()) {
			String table = "\"" + m.group(1).replace("\"", "\"\"") + "\".\"" + m.group(2).replace("\"", "\"\"") + "\"";
			int cols;
			try (java.sql.Statement q = c.createStatement(); ResultSet rs = q.executeQuery("SELECT * FROM " + table + " WHERE 1 = 0")) {
				cols = rs.getMetaData().getColumnCount();
			}
			if (stream != null)
				stream.close();
			stream = c.prepareStatement("INSERT INTO " + table + " VALUES(" + "?, ".repeat(cols - 1) + "?)");
			conn.streamErrors.clear();
			return 0;
		}
		if ((m = USE.matcher(sql)).matches()) { // USE 库名：本连接换到同一服务器上的该库
			String db = ident(m.group(1)).toUpperCase();
			if (!db.equals(conn.db)) {
				java.sql.Connection next = Driver.open(conn.server, db, conn.info);
				next.setAutoCommit(((java.sql.Connection) conn.h2).getAutoCommit()); // 新库的连接沿用本连接当前的自动提交
				left.add((java.sql.Connection) conn.h2); // 旧连接（其上有本语句及已取得的结果）留到本语句关闭
				conn.h2 = next;
				conn.db = db;
			}
			return 0;
		}
		if (SHUTDOWN.matcher(sql).matches()) { // 关闭本服务器
			Driver.shutdown(conn.server);
			return 0;
		}
		if ((m = FILE.matcher(sql)).matches()) { // 备份、导出写入文件，恢复、导入执行文件中的语句，均记入 STUB_DDL
			String verb = m.group(1).toUpperCase(), kind = m.group(2).toUpperCase(), path = m.group(4).replace("''", "'"), schema = null, table = null;
			Matcher o = OBJECT.matcher(m.group(3));
			if (kind.matches("TABLE|SCHEMA") && o.lookingAt()) {
				schema = kind.equals("SCHEMA") ? ident(o.group(2)) : o.group(1) != null ? ident(o.group(1)) : c.getSchema();
				table = kind.equals("TABLE") ? "\"" + schema.replace("\"", "\"\"") + "\".\"" + ident(o.group(2)).replace("\"", "\"\"") + "\"" : null;
			}
			if (verb.equals("BACKUP") || verb.equals("EXPORT")) {
				String list = table;
				if (table == null)
					try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT LISTAGG('\"' || REPLACE(TABLE_SCHEMA, '\"', '\"\"') || '\".\"' || REPLACE(TABLE_NAME, '\"', '\"\"') || '\"', ', ') "
							+ "FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA <> 'INFORMATION_SCHEMA' AND TABLE_SCHEMA = COALESCE(?, TABLE_SCHEMA) "
							+ "AND NOT (TABLE_SCHEMA = 'PUBLIC' AND TABLE_NAME IN (SELECT NAME FROM STUB_CATALOG))")) {
						ps.setString(1, schema);
						ResultSet rs = ps.executeQuery();
						list = rs.next() ? rs.getString(1) : null;
					}
				List<String> script = new ArrayList<>();
				if (list != null)
					try (java.sql.Statement q = c.createStatement(); ResultSet rs = q.executeQuery("SCRIPT NOSETTINGS DROP TABLE " + list)) {
						while (rs.next()) {
							Matcher seq = SCRIPT_SEQUENCE.matcher(rs.getString(1));
							if (!SCRIPT_SKIP.matcher(rs.getString(1)).matches() && (!seq.matches() || kind.matches("DATABASE|SYSTEM")
									|| seq.group(1).replace("\"\"", "\"").equals(schema) && table == null))
								script.add(rs.getString(1));
						}
					}
				Driver.save(conn.server, path, table, script, m.group(3).matches("(?is).*\\bAPPEND\\s*"));
			} else {
				List<String> run = Driver.load(conn.server, path, table);
				// 各段的 DROP TABLE ... CASCADE 一并删去依赖该表的视图：其后按恢复前库中的定义重建不在了的
				for (String v : Driver.admin(conn.server, conn.db, "SCRIPT NODATA NOSETTINGS"))
					if (v.startsWith("CREATE FORCE VIEW "))
						run.add("CREATE FORCE VIEW IF NOT EXISTS " + v.substring(18));
				for (String s : run)
					st.execute(s);
			}
			return Driver.ddl(conn.server, conn.db, "CALL", verb, c.getSchema(), kind, sql, c.getMetaData().getUserName(), null);
		}
		if ((m = SEQUENCE.matcher(sql)).matches()) { // 建序列值后另加注释
			one(m.group(1), st);
			return one("COMMENT ON SEQUENCE " + m.group(2) + " IS " + m.group(5), st);
		}
		if ((m = INDEX.matcher(sql)).matches()) // 去掉 INDEXTYPE 子句，R 树作空间索引
			sql = m.group(1) + (m.group(3).equalsIgnoreCase("RTREE") ? "SPATIAL " : "") + m.group(2);
		if ((m = GRANT.matcher(sql)).matches() && m.group(2) != null) { // 角色 DBA 的权力即 H2 管理员：授予用户时设上，收回授予过的时取消
			Matcher d = ROLE_DBA.matcher(m.group(3));
			boolean grant = m.group(1).equalsIgnoreCase("GRANT"), admin = false;
			if (d.matches())
				admin = !Driver.admin(conn.server, conn.db, "SELECT USER_NAME FROM INFORMATION_SCHEMA.USERS WHERE USER_NAME = ? "
						+ "AND (? OR USER_NAME IN (SELECT GRANTEE FROM INFORMATION_SCHEMA.RIGHTS WHERE GRANTEDROLE = 'DBA'))", ident(d.group(1)), grant).isEmpty();
			Object r = one(m.group(1) + " " + m.group(3), st);
			if (admin)
				st.execute("ALTER USER " + d.group(1) + " ADMIN " + grant);
			return r;
		}
		if (COMMIT.matcher(sql).matches()) // 服务器的 COMMIT TRANSACTION 即 H2 的 COMMIT
			sql = "COMMIT";
		if ((m = ANALYZE.matcher(sql)).lookingAt()) { // 表分析由 H2 的 ANALYZE TABLE 统计各列的选择度，结果同 CALL 的一行
			String t = m.group(1).replace("''", "'");
			st.execute("ANALYZE TABLE \"" + t.substring(0, t.indexOf('.')).replace("\"", "\"\"") + "\".\""
					+ t.substring(t.indexOf('.') + 1).replace("\"", "\"\"") + "\"");
			sql = "CALL NULL";
		}
		if ((m = REINDEX.matcher(sql)).matches()) // H2 的索引无需重建，只作该表的 ANALYZE TABLE（表不存在时报错）
			sql = "ANALYZE TABLE " + m.group(1);
		if ((m = DROP_INDEX.matcher(sql)).matches()) // H2 的索引名在模式内唯一，去掉其中的表名
			sql = "DROP INDEX " + m.group(1) + "." + m.group(3);
		if ((m = USER.matcher(sql)).matches()) // 服务器的 IDENTIFIED BY 写法换成 H2 的 PASSWORD
			sql = m.group(1) + " USER " + m.group(2) + (m.group(1).equalsIgnoreCase("ALTER") ? " SET" : "") + " PASSWORD " + m.group(3) + m.group(4);
		if ((m = EXPLAIN.matcher(sql)).lookingAt()) // 服务器的 EXPLAIN VERBOSE 换成 H2 的 EXPLAIN
			sql = "EXPLAIN" + sql.substring(m.end());
		if ((m = DIR.matcher(sql)).matches()) { // SHOW DIR '路径'：该目录下的文件与子目录（库路径；替身不落盘，无操作系统路径），取自 ALL_SYSTEM_FILES
			java.sql.PreparedStatement ps = c.prepareStatement("SELECT DIR || '/' || NAME, CAST(NULL AS VARCHAR) FROM ALL_SYSTEM_FILES WHERE UPPER(DIR) = UPPER(?) ORDER BY IS_DIR DESC, NAME");
			ps.setString(1, m.group(1).replaceAll("/+$", ""));
			return ps.executeQuery();
		}
		if ((m = SHOW.matcher(sql)).matches()) { // SHOW 参数：取 STUB_SETTINGS 中的参数值
			java.sql.PreparedStatement ps = c.prepareStatement("SELECT VAL FROM STUB_SETTINGS WHERE NAME = ?");
			ps.setString(1, ident(m.group(1)));
			return ps.executeQuery();
		}
		try {
			Object r = st.execute(sql) ? st.getResultSet() : (Object) st.getUpdateCount();
			if (DROP_TABLE.matcher(sql).lookingAt()) // 删去的表不再留有禁用的约束
				Driver.admin(conn.server, conn.db, "DELETE FROM STUB_KEPT WHERE (SCHEMA_NAME, TABLE_NAME) NOT IN (SELECT TABLE_SCHEMA, TABLE_NAME FROM INFORMATION_SCHEMA.TABLES)");
			effect(sql, r);
			return r;
		} catch (SQLException e) {
			if (!(m = DDL.matcher(sql)).lookingAt()) {
				if ((m = ANON.matcher(sql)).matches() && !CALL.matcher(sql).matches()) { // 只含普通语句的块：逐条执行
					Object r = 0;
					for (String part : split(m.group(1)))
						r = one(part, st);
					return r;
				}
				if ((m = CASCADE.matcher(sql)).matches()) // 去掉 H2 不收的 CASCADE 再执行
					return one(m.group(1), st);
				if ((m = SCHEMA_OWNER.matcher(sql)).matches()) // 模式属主的变更只记下
					return Driver.ddl(conn.server, conn.db, "ALTER", "SCHEMA", ident(m.group(1)), ident(m.group(1)), sql, c.getMetaData().getUserName(), e);
				if ((m = TABLE_STATE.matcher(sql)).lookingAt()) { // 表的状态设置记下，启用、禁用的各约束另见 constraint
					String schema = m.group(1) != null ? ident(m.group(1)) : c.getSchema(), table = ident(m.group(2));
					for (Matcher k = Pattern.compile(NAME).matcher(m.group(4) != null ? m.group(4) : ""); k.find();)
						constraint(st, m.group(3).equalsIgnoreCase("ENABLE"), schema, table, ident(k.group()));
					return Driver.ddl(conn.server, conn.db, "ALTER", "TABLE", schema, table, sql, c.getMetaData().getUserName(), e);
				}
				if ((m = DROP_CONSTRAINT.matcher(sql)).lookingAt() && e.getErrorCode() == 90057 // 禁用的约束：按留下的语句重建后再删去
						&& constraint(st, true, m.group(1) != null ? ident(m.group(1)) : c.getSchema(), ident(m.group(2)), ident(m.group(3))))
					return one(sql, st);
				if ((m = GRANT.matcher(sql)).matches() && e.getSQLState().startsWith("4200")) // H2 不认的授权写法
					return Driver.ddl(conn.server, conn.db, "CALL", m.group(1).toUpperCase(), c.getSchema(), m.group(1).toUpperCase(), sql,
							c.getMetaData().getUserName(), e);
				if (!(m = CRYPT.matcher(sql)).lookingAt() && !(m = CALL.matcher(sql)).matches())
					throw e;
				return Driver.ddl(conn.server, conn.db, "CALL", m.group(1).toUpperCase(), c.getSchema(), m.group(2).toUpperCase(), sql,
						c.getMetaData().getUserName(), e);
			}
			String kind = m.group(2).toUpperCase().replaceAll("\\s+", " ");
			return Driver.ddl(conn.server, conn.db, m.group(1).toUpperCase().replaceAll("\\s+", " "), kind,
					m.group(3) != null ? ident(m.group(3)) : c.getSchema(), m.group(4) != null ? ident(m.group(4)) : kind, sql,
					c.getMetaData().getUserName(), e);
		}
	}

	/**
	 * 启用、禁用表的一个约束（H2 不能停用单个约束）：禁用时在 STUB_KEPT 留下它的目录行与 H2 的 SCRIPT 中建它的语句，再以本连接在 H2 中删去它
	 * （H2 拒绝时不留下）；启用时以本连接执行留下的语句，再删去该行。已是该状态的约束不动，返回 false。
	 */
	private boolean constraint(java.sql.Statement st, boolean enable, String schema, String table, String name) throws SQLException {
		String q = "\"" + schema.replace("\"", "\"\"") + "\".\"", t = q + table.replace("\"", "\"\"") + "\"", n = q + name.replace("\"", "\"\"") + "\"";
		String where = " WHERE SCHEMA_NAME = ? AND TABLE_NAME = ? AND CONS_NAME = ?";
		if (enable) {
			for (String def : Driver.admin(conn.server, conn.db, "SELECT SQL_TEXT FROM STUB_DISABLED" + where, schema, table, name)) {
				st.execute(def);
				Driver.admin(conn.server, conn.db, "DELETE FROM STUB_KEPT" + where, schema, table, name);
				return true;
			}
			return false;
		}
		for (String def : Driver.admin(conn.server, conn.db, "SCRIPT NODATA NOSETTINGS TABLE " + t))
			if (def.startsWith("ALTER TABLE " + t + " ADD CONSTRAINT " + n + " ")) {
				Driver.admin(conn.server, conn.db, "MERGE INTO STUB_KEPT KEY(SCHEMA_NAME, CONS_NAME) SELECT * EXCEPT (ENABLE), ? FROM STUB_CONSTRAINTS" + where,
						def, schema, table, name);
				try {
					st.execute("ALTER TABLE " + t + " DROP CONSTRAINT " + n);
				} catch (SQLException x) {
					Driver.admin(conn.server, conn.db, "DELETE FROM STUB_KEPT" + where, schema, table, name);
					throw x;
				}
				return true;
			}
		return false;
	}

	private static String ident(String s) {
		return s.startsWith("\"") ? s.substring(1, s.length() - 1) : s.toUpperCase();
	}

	/** 影响记录数：查询为 S（可滚动结果集的行数），INSERT/UPDATE/DELETE 为 I/U/D */
	private void effect(String sql, Object r) throws SQLException {
		Matcher m = EFFECT.matcher(sql);
		if (!m.lookingAt())
			return;
		Object count = r;
		if (r instanceof ResultSet rs) {
			if (rs.getType() == ResultSet.TYPE_FORWARD_ONLY)
				return;
			rs.last();
			count = rs.getRow();
			rs.beforeFirst();
		}
		effects.add(new Vector<>(List.of(r instanceof ResultSet ? "S" : m.group(1).substring(0, 1).toUpperCase(), count)));
	}

	private java.sql.Statement sub() throws SQLException {
		java.sql.Statement main = (java.sql.Statement) h2;
		java.sql.Statement s = ((java.sql.Connection) conn.h2).createStatement(main.getResultSetType(), main.getResultSetConcurrency()); // USE 之后为新库的连接
		s.setMaxRows(main.getMaxRows());
		subs.add(s);
		conn.open.add(s);
		return s;
	}

	private void closeSubs() throws SQLException {
		for (java.sql.Statement s : subs) {
			s.close();
			conn.open.remove(s);
		}
		subs.clear();
	}

	private java.sql.PreparedStatement stream() throws SQLException {
		if (stream == null)
			throw new SQLException("No stream import has been started on this statement", "HY010");
		return stream;
	}

	/**
	 * 流式记录：每个非空列依次为 列长度字节数、数据长度、数据字节（按连接字符集 char_set 编码），
	 * 其后为意义码字节（每列两位，低位为 1 表示空值、不带数据），最后为记录长度。
	 * 一批记录作为一次批量插入执行，失败的记录记入连接的流式错误表。
	 */
	private void send(Vector<Vector<Object>> rows) throws SQLException {
		java.sql.PreparedStatement ps = stream();
		Charset cs = Charset.forName(conn.info.getProperty("char_set", "UTF8"));
		int cols = ps.getParameterMetaData().getParameterCount();
		for (Vector<Object> row : rows) {
			byte[] mean = (byte[]) row.get(row.size() - 2);
			for (int i = 0, k = 0; i < cols; i++) {
				if ((mean[i / 4] >> (i % 4 * 2) & 1) == 1) {
					ps.setNull(i + 1, Types.NULL);
				} else {
					ps.setString(i + 1, new String((byte[]) row.get(k + 2), cs));
					k += 3;
				}
			}
			ps.addBatch();
		}
		try {
			ps.executeBatch();
		} catch (BatchUpdateException e) {
			for (int c : e.getUpdateCounts()) {
				if (c == java.sql.Statement.EXECUTE_FAILED)
					conn.streamErrors.add(e.getMessage());
			}
		}
	}
}
