/*
 * 服务器 JDBC 驱动的替身（stand-in），由嵌入式 H2 承担全部 SQL 工作，不用网络。
 *
 * URL：jdbc:xugu://HOST:PORT/DB[?k=v&k=v]，打开替身服务器 HOST:PORT 上的库 DB（库名不分大小写）。
 * 每个（服务器，库）是一个 H2 内存库 jdbc:h2:mem:xg_<host>_<port>_<db>（非字母数字换成 _；建库的管理员会话
 * 加 DB_CLOSE_DELAY=-1 并一直开着），本程序内的所有连接共用。新服务器带库 SYSTEM，管理员 SYSDBA/SYSDBA（H2 管理员）。
 * 登录取 Properties（或 URL 参数）中的 user/password，由 H2 校验；auto_commit 设自动提交（on/true 为开，其余为关），
 * char_set 同时作为客户端信息 ClientCharSet。SHUTDOWN IMMEDIATE 关闭一个服务器的全部库并丢弃其文件，再登录时为新服务器。
 * 备份、导出写出的文件只在内存中，按服务器与路径（不分大小写）存放：每个文件分段，每段为一张表（库、模式级为整段）的 H2 SCRIPT 语句。
 *
 * 新建一个库时，以管理员身份：(a) 建表 STUB_DDL（H2 不能保存的 DDL 对象）与 STUB_DATABASES
 * （本服务器的全部库及其 CREATE DATABASE 的字符集 CHAR_SET、时区 TIME_ZONE，各库内容相同，CREATE/DROP DATABASE 时全部更新）
 * 与 STUB_SETTINGS（SHOW 所读的服务器参数）；(b) 若类路径上有
 * com/pelvovex/cloudjdbc/catalog.sql，用 H2 的 RUNSCRIPT 执行它（H2 脚本格式：语句以 ; 结束，
 * 引号、注释与 $$...$$ 内的 ; 不算）。
 */
package com.pelvovex.cloudjdbc;

import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Driver implements java.sql.Driver {

	private static final Pattern URL = Pattern.compile("jdbc:xugu://([^:/?]+):(\\d+)/([^?;]+)(?:\\?(.*))?", Pattern.CASE_INSENSITIVE);
	private static final org.h2.Driver H2 = org.h2.Driver.load();
	/** 替身服务器 HOST:PORT -> 库名（大写）-> 该库的管理员会话 */
	private static final Map<String, Map<String, java.sql.Connection>> SERVERS = new HashMap<>();
	/** 替身服务器 HOST:PORT -> 文件路径 -> 各段：表名（"模式"."表"，库、模式级为 null）-> 语句 */
	private static final Map<String, Map<String, Map<String, List<String>>>> FILES = new HashMap<>();

	static {
		try {
			DriverManager.registerDriver(new Driver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public java.sql.Connection connect(String url, Properties info) throws SQLException {
		Matcher m = URL.matcher(url);
		if (!m.matches())
			return null;
		Properties p = new Properties();
		if (m.group(4) != null) {
			for (String kv : m.group(4).split("&")) {
				if (kv.indexOf('=') > 0)
					p.setProperty(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
			}
		}
		if (info != null)
			p.putAll(info);
		if (p.getProperty("char_set") != null)
			p.setProperty("ClientCharSet", p.getProperty("char_set"));
		String server = m.group(1) + ":" + m.group(2), db = m.group(3).toUpperCase();
		synchronized (SERVERS) {
			// Any HOST:PORT is accepted here, and its first use creates an in-process server
			// holding database SYSTEM with admin SYSDBA, with no network access at all, whereas a
			// real driver must reach a server already running at that address and fails when none
			// answers.
			if (!SERVERS.containsKey(server)) {
				SERVERS.put(server, new LinkedHashMap<>());
				createDatabase(server, "SYSTEM", "SYSDBA", null, null);
			}
		}
		return Wrapper.connection(open(server, db, p), server, db, p);
	}

	/** 以 p 中的 user/password 登录服务器 server 上的库 db */
	static java.sql.Connection open(String server, String db, Properties p) throws SQLException {
		synchronized (SERVERS) {
			if (!SERVERS.get(server).containsKey(db))
				throw new SQLException("Database " + db + " does not exist on " + server, "08004");
		}
		Properties login = new Properties();
		login.setProperty("user", p.getProperty("user", ""));
		login.setProperty("password", p.getProperty("password", ""));
		java.sql.Connection h2 = H2.connect(h2Url(server, db), login);
		if (p.getProperty("auto_commit") != null)
			h2.setAutoCommit(p.getProperty("auto_commit").matches("(?i)on|true"));
		return h2;
	}

	private static String h2Url(String server, String db) { return "jdbc:h2:mem:xg_" + (server + "_" + db).replaceAll("[^A-Za-z0-9]", "_"); }

	/** CREATE DATABASE：新建库并在本服务器所有库的 STUB_DATABASES 中登记；未给字符集时取 STUB_SETTINGS 的 CHAR_SET */
	static void createDatabase(String server, String name, String creator, String charSet, String timeZone) throws SQLException {
		synchronized (SERVERS) {
			Map<String, java.sql.Connection> dbs = SERVERS.get(server);
			if (dbs.containsKey(name))
				throw new SQLException("Database " + name + " already exists", "42S01");
			Properties admin = new Properties();
			admin.setProperty("user", "SYSDBA");
			admin.setProperty("password", "SYSDBA");
			// Each database is an H2 in-memory database that lives only while this admin session
			// stays open inside the JVM, so its contents vanish when the program ends, unlike a
			// server's databases, which persist across client restarts.
			java.sql.Connection c = H2.connect(h2Url(server, name) + ";DB_CLOSE_DELAY=-1", admin);
			int id = 1;
			try (java.sql.Statement s = c.createStatement()) {
				s.execute("CREATE TABLE STUB_DDL(ID BIGINT AUTO_INCREMENT PRIMARY KEY, SCHEMA_NAME VARCHAR(128), KIND VARCHAR(64), "
						+ "NAME VARCHAR(256), SQL_TEXT CLOB, CREATOR VARCHAR(128), CREATED TIMESTAMP DEFAULT CURRENT_TIMESTAMP)");
				s.execute("CREATE TABLE STUB_DATABASES(DB_ID INT PRIMARY KEY, DB_NAME VARCHAR(128), CREATOR VARCHAR(128), "
						+ "CREATED TIMESTAMP DEFAULT CURRENT_TIMESTAMP, CHAR_SET VARCHAR(64), TIME_ZONE VARCHAR(64))");
				s.execute("CREATE TABLE STUB_SETTINGS(NAME VARCHAR(128) PRIMARY KEY, VAL VARCHAR(1024))");
				s.execute("INSERT INTO STUB_SETTINGS VALUES('MAX_IDLE_TIME', '1800')");
				s.execute("GRANT SELECT ON STUB_SETTINGS TO PUBLIC");
				if (!dbs.isEmpty()) {
					try (java.sql.Statement q = dbs.values().iterator().next().createStatement();
							ResultSet rs = q.executeQuery("SELECT DB_ID, DB_NAME, CREATOR, CREATED, CHAR_SET, TIME_ZONE, "
									+ "(SELECT VAL FROM STUB_SETTINGS WHERE NAME = 'CHAR_SET') FROM STUB_DATABASES")) {
						while (rs.next()) {
							update(c, "INSERT INTO STUB_DATABASES VALUES(?, ?, ?, ?, ?, ?)", rs.getInt(1), rs.getString(2), rs.getString(3), rs.getTimestamp(4),
									rs.getString(5), rs.getString(6));
							id = Math.max(id, rs.getInt(1) + 1);
							charSet = charSet == null ? rs.getString(7) : charSet;
						}
					}
				}
			} catch (SQLException e) {
				c.createStatement().execute("SHUTDOWN");
				throw e;
			}
			dbs.put(name, c);
			Timestamp now = new Timestamp(System.currentTimeMillis());
			for (java.sql.Connection d : dbs.values())
				update(d, "INSERT INTO STUB_DATABASES VALUES(?, ?, ?, ?, ?, ?)", id, name, creator, now, charSet, timeZone);
			if (Driver.class.getResource("catalog.sql") != null) // 在登记本库之后，目录脚本才读得到本库的 DB_ID
				try (java.sql.Statement s = c.createStatement()) {
					s.execute("RUNSCRIPT FROM 'classpath:/com/pelvovex/cloudjdbc/catalog.sql'");
				}
		}
	}

	/** DROP DATABASE：关闭并删除该库（其上的连接随之断开），从其余库的 STUB_DATABASES 中去掉 */
	static void dropDatabase(String server, String name) throws SQLException {
		synchronized (SERVERS) {
			java.sql.Connection c = SERVERS.get(server).remove(name);
			if (c == null)
				throw new SQLException("Database " + name + " does not exist", "08004");
			for (java.sql.Connection d : SERVERS.get(server).values())
				update(d, "DELETE FROM STUB_DATABASES WHERE DB_NAME = ?", name);
			c.createStatement().execute("SHUTDOWN");
		}
	}

	/** SHUTDOWN IMMEDIATE：关闭该服务器的全部库（其上的连接随之断开），丢弃其文件 */
	static void shutdown(String server) throws SQLException {
		synchronized (SERVERS) {
			// Shutdown here drops every database of the server together with its backup and export
			// files, so the next login meets a fresh server with only SYSTEM, unlike a real server
			// shutdown, which keeps stored data for the restart.
			for (java.sql.Connection c : SERVERS.remove(server).values())
				c.createStatement().execute("SHUTDOWN");
			FILES.remove(server);
		}
	}

	/** BACKUP/EXPORT：把表 table（库、模式级为 null）的语句作为一段写入文件 path，append 时留下文件中其余各段 */
	static void save(String server, String path, String table, List<String> sql, boolean append) {
		// Backup and export files exist only in this map, keyed by case-insensitive path, and
		// never reach a file system, unlike a real server, which writes them to files.
		synchronized (FILES) {
			Map<String, Map<String, List<String>>> files = FILES.computeIfAbsent(server, k -> new TreeMap<>(String.CASE_INSENSITIVE_ORDER));
			if (!append || !files.containsKey(path))
				files.put(path, new LinkedHashMap<>());
			files.get(path).put(table, sql);
		}
	}

	/** RESTORE/IMPORT：文件 path 中表 table 的一段（table 为 null 时为全部各段）的语句 */
	static List<String> load(String server, String path, String table) throws SQLException {
		synchronized (FILES) {
			Map<String, List<String>> file = FILES.getOrDefault(server, Map.of()).get(path);
			if (file == null || table != null && !file.containsKey(table))
				throw new SQLException(file == null ? "File " + path + " not found" : "Table " + table + " is not in " + path, "42S02");
			List<String> sql = new ArrayList<>();
			for (Map.Entry<String, List<String>> e : file.entrySet())
				if (table == null || table.equals(e.getKey()))
					sql.addAll(e.getValue());
			return sql;
		}
	}

	/**
	 * H2 不能执行的 DDL（verb 为 CREATE、CREATE OR REPLACE、ALTER 或 DROP）及内置包的调用（verb 为 CALL）记入该库的 STUB_DDL。
	 * DROP 删除对象的行（DROP PACKAGE/TYPE 连同 BODY），ALTER 在对象存在时记下（ENABLE/DISABLE 等由目录读出，RENAME TO 改行中的名称）；COMMENT ON 与表、模式的 ALTER 只记下；
	 * 对象不存在时抛出 H2 原来的错误 h2Error。返回更新数 0。
	 */
	static int ddl(String server, String db, String verb, String kind, String schema, String name, String sql,
			String creator, SQLException h2Error) throws SQLException {
		java.sql.Connection c = session(server, db);
		String where = " WHERE SCHEMA_NAME = ? AND NAME = ? AND KIND IN (?, ?)";
		synchronized (c) {
			if (verb.equals("CALL") || verb.equals("COMMENT ON") || kind.equals("TABLE") || kind.equals("SCHEMA")) // 内置包的调用（kind 为包名，name 为过程名）、注释、表的状态设置、模式的属主变更只记下
				return record(c, schema, kind, name, sql, creator);
			if (verb.equals("DROP")) {
				if (update(c, "DELETE FROM STUB_DDL" + where, schema, name, kind, kind.equals("PROCEDURE") ? "FUNCTION" : kind + " BODY") == 0) // DROP PROCEDURE 也删函数
					throw h2Error;
				return 0;
			}
			boolean exists;
			try (java.sql.PreparedStatement ps = prepare(c, "SELECT COUNT(*) FROM STUB_DDL" + where, schema, name, kind, kind.equals("PROCEDURE") ? "FUNCTION" : kind); ResultSet rs = ps.executeQuery()) { // ALTER PROCEDURE 也指函数
				exists = rs.next() && rs.getInt(1) > 0;
			}
			if (verb.equals("ALTER")) {
				if (!exists)
					throw h2Error;
				Matcher r = Pattern.compile("(?is).*\\sRENAME\\s+TO\\s+(\"[^\"]+\"|[\\w$#]+)\\s*").matcher(sql);
				if (r.matches()) { // 改名：该对象的各行（连同本条 ALTER）改用新名
					String to = r.group(1).startsWith("\"") ? r.group(1).replace("\"", "") : r.group(1).toUpperCase();
					update(c, "UPDATE STUB_DDL SET NAME = ?" + where, to, schema, name, kind, kind + " BODY");
					name = to;
				}
			} else if (exists && !verb.endsWith("REPLACE"))
				throw new SQLException(kind + " " + schema + "." + name + " already exists", "42S01");
			else
				update(c, "DELETE FROM STUB_DDL" + where, schema, name, kind, kind);
			return record(c, schema, kind, name, sql, creator);
		}
	}

	/** 在 STUB_DDL 中记下一条语句，返回更新数 0 */
	private static int record(java.sql.Connection c, String schema, String kind, String name, String sql, String creator) throws SQLException {
		update(c, "INSERT INTO STUB_DDL(SCHEMA_NAME, KIND, NAME, SQL_TEXT, CREATOR) VALUES(?, ?, ?, ?, ?)", schema, kind, name, sql, creator);
		return 0;
	}

	/** 以该库的管理员会话执行 sql（替身目录的读写、SCRIPT），返回查询各行的第一列 */
	static List<String> admin(String server, String db, String sql, Object... args) throws SQLException {
		java.sql.Connection c = session(server, db);
		List<String> rows = new ArrayList<>();
		synchronized (c) {
			try (java.sql.PreparedStatement ps = prepare(c, sql, args)) {
				if (ps.execute())
					for (ResultSet rs = ps.getResultSet(); rs.next();)
						rows.add(rs.getString(1));
			}
		}
		return rows;
	}

	/** 服务器 server 上库 db 的管理员会话 */
	private static java.sql.Connection session(String server, String db) {
		synchronized (SERVERS) {
			return SERVERS.get(server).get(db);
		}
	}

	private static java.sql.PreparedStatement prepare(java.sql.Connection c, String sql, Object... args) throws SQLException {
		java.sql.PreparedStatement ps = c.prepareStatement(sql);
		for (int i = 0; i < args.length; i++)
			ps.setObject(i + 1, args[i]);
		return ps;
	}

	private static int update(java.sql.Connection c, String sql, Object... args) throws SQLException {
		try (java.sql.PreparedStatement ps = prepare(c, sql, args)) {
			return ps.executeUpdate();
		}
	}

	public boolean acceptsURL(String url) { return URL.matcher(url).matches(); }

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) { return new DriverPropertyInfo[0]; }

	public int getMajorVersion() { return 1; }

	public int getMinorVersion() { return 0; }

	public boolean jdbcCompliant() { return false; }

	public Logger getParentLogger() throws SQLFeatureNotSupportedException { throw new SQLFeatureNotSupportedException(); }
}
