/*
 * Wraps one JDBC connection to the cloudjdbc driver, opened from a URL whose query part carries
 * the user and password. The last statement and result set live in fields, so callers run a query
 * method, read getRs(), then call closeRsAndStmt or closeRsAndPStmt. The properties used for each
 * URL are cached in a static map shared by all instances: filled after a successful connect and
 * set to null by closeConn. After connecting, the constructor reads the server idle timeout and
 * starts a heartbeat thread that pings the connection and reconnects when a ping fails. Other
 * helpers parse host, port, database and user back out of the URL, and pick character sets from
 * server and client info.
 */
package com.pelvovex.client.manager.system;

import com.pelvovex.cloudjdbc.PreparedStatement;

import java.io.IOException;
import java.io.Reader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

public class DBConnection {

	private String url; //连接字符串
	private Connection conn;
	private Statement stmt;
	/**
	 * Typed as the driver's own statement so queryByPrepared can call setRecv_mode, which
	 * java.sql.PreparedStatement lacks.
	 */
	private PreparedStatement pstmt;
	/**
	 * Holds only the latest result set; each query method overwrites it without closing the old
	 * one, so close it first with closeRsAndStmt or closeRsAndPStmt.
	 */
	private ResultSet rs;
	private String role;  //连接角色
	/**
	 * Heartbeat thread; openConnection creates it at most once per instance.
	 */
	private Thread daemon;
	public void setConn(Connection conn) {
		this.conn = conn;
	}


	//属性信息缓存(道理和连接池类似)
	private static Map<String,Properties> propertiesMap = new HashMap<String,Properties>();
	//空构造器
	public DBConnection() {	}

	/**
	 * Expects a URL like "jdbc:...//host:port/db?user=U&password=P". A URL with no '?' makes the
	 * substring below throw StringIndexOutOfBoundsException before any connect.
	 */
	public DBConnection(String url, String role) throws ClassNotFoundException, SQLException {
		Class.forName("com.pelvovex.cloudjdbc.Driver");
		String subStringUrl;
		// The driver gets only the part before '?'; the credentials travel in the properties
		// instead.
		subStringUrl = url.substring(0,url.indexOf("?"));
		//首先尝试从缓存中获取配置信息
		Properties properties = propertiesMap.get(url);
		if (null == properties){
			//缓存中没有则使用默认连接属性，并从url中解析用户名和密码
			properties = Application.getConnectionPropProperties(Application.getConnProp());
			// The user runs from after the first '=' in the whole URL up to "&password="; the
			// password is everything after "password=" (9 characters). For
			// "...?user=sa&password=pw" this gives "sa" and "pw", so no '=' may appear before
			// "user=".
			properties.setProperty("user",url.substring(url.indexOf("=")+1,url.lastIndexOf("&password=")));
			properties.setProperty("password",url.substring(url.lastIndexOf("password=")+9));
		}
		try {
			// On success the properties are cached under the full URL. HashMap.putIfAbsent also
			// replaces a null value, so an entry nulled by closeConn is refilled here.
			conn = DriverManager.getConnection(subStringUrl,properties);
			//若缓存中没有该配置信息则尝试缓存它
			propertiesMap.putIfAbsent(url,properties);
		} catch (Exception e) {
			properties = null;
			throw e;
		}

		// Also switches the connection to auto-commit. The returned idle time sets the heartbeat
		// interval.
		int time = getDBIdleTime(conn);
		openConnection(conn,time);

		// Set only after connecting, so a failed constructor leaves no half-filled instance.
		this.url  = url;
		this.role = role;
		Logger.getRootLogger().debug("连接角色："+role);
	}

	//获取结果集
	public void query(String sql) throws SQLException 
	{
		Logger.getRootLogger().debug("执行SQL："+sql);
		stmt = conn.createStatement();
		rs = stmt.executeQuery(sql);
	}
    //预处理语句专用
	public void queryByPrepared(String sql,int recv_mode) throws SQLException {
		Logger.getRootLogger().debug("执行SQL："+sql+",接收模式：recv_mode="+recv_mode);
		pstmt = (com.pelvovex.cloudjdbc.PreparedStatement)conn.prepareStatement(sql);
		pstmt.setRecv_mode(recv_mode);
		rs = pstmt.executeQuery();
	}

	/**
	 * clobState is only logged; the statement is cast to the driver type, so the connection must
	 * come from cloudjdbc.
	 */
	public void query(String sql ,int clobState) throws SQLException {
		Logger.getRootLogger().debug("执行SQL："+sql+",返回大对象数据："+clobState);
		stmt = conn.createStatement();
		com.pelvovex.cloudjdbc.Statement xg_stmt = (com.pelvovex.cloudjdbc.Statement) stmt;
		rs = xg_stmt.executeQuery(sql);
	}
	
	/**
	 * Leaves the rs and stmt fields alone, so it can run while the main result set is still being
	 * read; the caller owns and closes the returned set.
	 */
	public ResultSet subQuery(String sql) throws SQLException
	{
		Logger.getRootLogger().debug("执行嵌套SQL："+sql);
		return conn.createStatement().executeQuery(sql);
	}
	
	public void execute(String sql) throws SQLException 
	{
		Logger.getRootLogger().debug("执行Execute类型SQL："+sql);

			stmt = conn.createStatement();
			stmt.execute(sql);
			stmt.close();}

	/**
	 * Nulls the cache entry instead of removing it; a later constructor for the same URL finds
	 * null and rebuilds the properties from the URL.
	 */
	public void closeConn() throws SQLException
	{
		if (conn != null)
			conn.close();
		if (propertiesMap.get(url) != null){
			propertiesMap.put(url,null);
		}
		conn = null;
	}
	
	/**
	 * Both closes are guarded by conn != null, so after closeConn this does nothing.
	 */
	public void closeRsAndStmt() throws SQLException
	{
		if (conn != null && rs != null)
			rs.close();
		if (conn != null && stmt != null)
			stmt.close();
	}
	public void closeRsAndPStmt() throws SQLException
	{
		if (conn != null && rs != null)
			rs.close();
		if (conn != null && pstmt != null)
			pstmt.close();
	}

	public Connection getConn() throws SQLException
	{
		return conn;
	}

	/**
	 * Reads from the driver's client-info properties, not from the URL.
	 */
	public String getUser() throws SQLException
	{
		return conn.getClientInfo().getProperty("user");
	}
	
	public String getPwd() throws SQLException
	{
		return conn.getClientInfo().getProperty("password");
	}
	
	public ResultSet getRs() throws SQLException
	{
		
		return rs;
	}
	public void setAutoCommit(boolean autoCommit) throws SQLException {
		conn.setAutoCommit(autoCommit);
	}
	public void commit() throws SQLException {
		conn.commit();
	}
	public void rollback() throws SQLException {
		conn.rollback();
	}
	public boolean isClosed() throws SQLException {
		return conn.isClosed();
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getUrl() {
		return this.url;
	}
	public String getRole() {
		return role;
	}
	public void setRole(String role) {
		this.role = role;
	}
	/**
	 * Runs the SQL configured as "show_dbinfo" and takes column 4 of the first row. A null value,
	 * or one of fewer than two characters, falls back to the client's ClientCharSet, then to
	 * Application.strCharSet.
	 */
	public String getDBCharSet() throws SQLException
	{
		String dbCharSet = null;
		String sql = Application.getProperties().getProperty("show_dbinfo");
		Statement stmt  = conn.createStatement();
		ResultSet rs = stmt.executeQuery(sql);
		if(rs.next())
			dbCharSet = rs.getString(4);
		rs.close();
		stmt.close();
		if (dbCharSet != null && dbCharSet.length() > 1)
			return dbCharSet;
		else
		{
			if(conn.getClientInfo("ClientCharSet") != null)
		        dbCharSet = conn.getClientInfo("ClientCharSet");
		    else
		    	dbCharSet = Application.strCharSet;
			
			return dbCharSet;
		}
	}
	public String getConnectionCharSet() throws SQLException
	{
		String connCharSet;
		if(conn.getClientInfo("ClientCharSet") != null)
			connCharSet = conn.getClientInfo("ClientCharSet");
		else
			connCharSet = Application.strCharSet;
		Logger.getRootLogger().debug("数据库连接字符集："+connCharSet);
		return connCharSet;
	}
	public String getHandleCharSet() throws SQLException
	{
		String charset;
		charset = getConnectionCharSet();
		
		if (charset != null)
		{
			if (getDBCharSet().toUpperCase().contains(charset.toUpperCase()))
				return "UTF8";
			else
				return "UTF8";
		}
		else
			return Application.strCharSet;
		
	}
	/**
	 * Returns "" for a null clob, a null reader, a zero-length clob, or any SQL or I/O error (the
	 * error is logged). The buffer is sized to the clob length, so the loop usually finishes in
	 * one read.
	 */
	public String ClobToString(Clob clob)
	{
		if(clob == null) return "";
		String clob_string = "";	
		try {
			Reader reader = clob.getCharacterStream();
			if(reader == null) return clob_string;
			StringBuffer buffer = new StringBuffer();
			char[] charbuf = new char[(int)clob.length()];
			if(charbuf.length == 0) return "";
			int i = 0;
			while ((i = reader.read(charbuf)) != -1) {
				buffer.append(charbuf, 0, i);
			}
			clob_string = new String(buffer.toString().getBytes());
		} catch (SQLException e) {
			Logger.getRootLogger().error(e.getMessage());
		} catch (IOException e) {
			Logger.getRootLogger().error(e.getMessage());
		}
		return clob_string;
	}

	/**
	 * Throws ClassCastException if setConn installed a connection from another driver.
	 */
	public int getConnState(){
		return ((com.pelvovex.cloudjdbc.Connection)conn).getConnState();
	}
	public String getCurrentConnectIP() { //TODO 需要处理域名和ipv6地址、实例模式等等
		int start_pos = url.lastIndexOf("//")+2;
		int end_pos = url.lastIndexOf(":");
		return url.substring(start_pos,end_pos);
	}
	/**
	 * Between the last ':' and the last '/': "5138" for the example URL above.
	 */
	public String getCurrentConnectPort() {
		int start_pos = url.lastIndexOf(":")+1;
		int end_pos = url.lastIndexOf("/");
		return url.substring(start_pos,end_pos);
	}
	/**
	 * After the last '/' and up to '?', or to the end when there is no '?'.
	 */
	public String getCurrentConnectDB() {
		int start_pos = url.lastIndexOf("/")+1;
		int end_pos = url.lastIndexOf("?");
		if (end_pos == -1){
			return url.substring(start_pos);
		}
		return url.substring(start_pos,end_pos);
	}
	public String getCurrentConnectUser() {
		int start_pos = url.lastIndexOf("user=")+5;
		int end_pos = url.lastIndexOf("&password=");
		// lastIndexOf returning -1 makes start_pos 4, so this branch means neither "user=" nor
		// "&password=" is in the URL, and the user comes from the cached properties instead.
		if ((start_pos == 4) & (end_pos == -1)){
			return propertiesMap.get(url).getProperty("user");
		}
		return url.substring(start_pos,end_pos);
	}

	/**
	 * Returns the first column of SHOW MAX_IDLE_TIME, or -1 when there is no row or the query
	 * fails. As a side effect it turns auto-commit on.
	 */
	public static int getDBIdleTime(Connection conn){
		try {conn.setAutoCommit(true);
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery("SHOW MAX_IDLE_TIME");
			if (rs.next()){
				return rs.getInt(1);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return -1;
	}
	/**
	 * def_time is in seconds and is halved into milliseconds: 600 gives 300000 ms. The thread
	 * reads the conn field, not the parameter, so a reconnect replaces the connection every method
	 * uses. The parameter is returned unchanged.
	 */
	public Connection openConnection(Connection connection, int def_time) throws SQLException {
		int time = (def_time*1000)/2;
		if(this.daemon == null)
		{
			this.daemon = new Thread(new Runnable() {
				public void run() {
					// Loops with no exit condition; nothing in this class stops the thread.
					while(true)
					{
						try {	//按空闲超时时间的一半间隔执行心跳任务保持连接
							Statement stmt = conn.createStatement();
							stmt.execute("select 1 from dual");
							// The commit is sent only under auto-commit, so a ping never ends a
							// transaction a caller opened with setAutoCommit(false).
							if (conn.getAutoCommit())
								stmt.execute("commit");
							stmt.close();
							// Sleeps only after a successful ping; after an SQLException the loop
							// retries at once.
							Thread.sleep(time);}
						catch (SQLException e) {
							Logger.getRootLogger().error(e.getMessage());
							try {
								// Reconnects with the same properties the constructor cached for
								// this URL when they exist.
								Properties properties = propertiesMap.get(url); //根据url map该连接的properties
								if (properties == null){
									properties = Application.getConnectionPropProperties(Application.getConnProp()); //没有map过,属性不存在则获取默认属性
									properties.setProperty("user",url.substring(url.indexOf("=")+1,url.lastIndexOf("&password=")));
									properties.setProperty("password",url.substring(url.lastIndexOf("password=")+9));

									url = url.substring(0,url.indexOf("?"));
								}
								// Assigning the field swaps the connection under every method of
								// this instance.
								conn = DriverManager.getConnection(url,properties);
							} catch (SQLException throwables) {
								Logger.getRootLogger().error(throwables.getMessage());
							}
						}
						 catch (InterruptedException e) {
							Logger.getRootLogger().error(e.getMessage());
						}}
				}
			});
			this.daemon.setName("thread_openConnection");
			this.daemon.start();
		}
		return connection;
	}
}
