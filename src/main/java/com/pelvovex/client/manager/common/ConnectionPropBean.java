/*
 * Holds the connection parameters as mutable fields with default values, read and written only
 * through getters and setters. Several settings that look numeric or boolean are kept as strings:
 * conntype "2", recvmode "0" and autocommit "on". Those strings go unchecked, so any text a setter
 * receives is kept as it is. The Oracle-compatibility flag is a boxed Boolean, so it can hold
 * null, while the other flags are primitives.
 */
package com.pelvovex.client.manager.common;

/**
 * 文件名称: ConnectionPropBean.java
 * 摘   要:  连接数据库的连接参数配置类
 * 内容说明: 
 */
public class ConnectionPropBean {

	/** 字符集 */
	private String charset = "UTF8";
	/** 事务隔离级别 */
	private String isolevel = "READ ONLY";
	/** 锁超时时间 */
	private int locktimeout = 3600000;
	/** 是否自动提交 */
	private String autocommit = "on";
	/** lob大字段返回类型 */
	private String lobret = "";
	/** 是否返回rowid */
	private boolean returnrowid = false;
	/** 连接类型 */
	private String conntype = "2";
	/** 指定连接ip */
	private String ips = "";
	/** 可滚动结果集 */
	private boolean sqlcursor = false;
	/** 通讯接收数据包模式 */
	private String recvmode = "0";
	/** 是否兼容Oracle类型 */
	private Boolean isCompatible = false;
	/** 是否jdbc调试模式 */
	private boolean jdbcdebug = false;
	/** 是否开启ssl */
	private boolean ssl = false;
	
	/**
	 * Defaults to false. Its accessors are getIsIscompatibleqx and setIscompatibleqx, so code that
	 * looks them up by name must use those exact spellings.
	 */
	private boolean iscompatibleqx = false;

	public boolean getIsIscompatibleqx() {
		return iscompatibleqx;
	}

	public void setIscompatibleqx(boolean iscompatibleqx) {
		this.iscompatibleqx = iscompatibleqx;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public String getIsolevel() {
		return isolevel;
	}

	public void setIsolevel(String isolevel) {
		this.isolevel = isolevel;
	}

	/**
	 * Stored as a plain int with a default of 3600000; the setter does not check its range.
	 */
	public int getLocktimeout() {
		return locktimeout;
	}

	public void setLocktimeout(int locktimeout) {
		this.locktimeout = locktimeout;
	}

	public String getAutocommit() {
		return autocommit;
	}

	public void setAutocommit(String autocommit) {
		this.autocommit = autocommit;
	}

	public String getLobret() {
		return lobret;
	}

	public void setLobret(String lobret) {
		this.lobret = lobret;
	}

	public boolean isReturnrowid() {
		return returnrowid;
	}

	public void setReturnrowid(boolean returnrowid) {
		this.returnrowid = returnrowid;
	}

	public String getConntype() {
		return conntype;
	}

	public void setConntype(String conntype) {
		this.conntype = conntype;
	}

	public String getIps() {
		return ips;
	}

	public void setIps(String ips) {
		this.ips = ips;
	}

	public boolean isSqlcursor() {
		return sqlcursor;
	}

	public void setSqlcursor(boolean sqlcursor) {
		this.sqlcursor = sqlcursor;
	}

	public String getRecvmode() {
		return recvmode;
	}

	public void setRecvmode(String recvmode) {
		this.recvmode = recvmode;
	}

	/**
	 * Returns a Boolean object, which can be null after setIsCompatible(null); a caller that
	 * unboxes it into a boolean would then throw NullPointerException.
	 */
	public Boolean getIsCompatible() {
		return isCompatible;
	}

	public void setIsCompatible(Boolean isCompatible) {
		this.isCompatible = isCompatible;
	}

	public boolean isJdbcdebug() {
		return jdbcdebug;
	}

	public void setJdbcdebug(boolean jdbcdebug) {
		this.jdbcdebug = jdbcdebug;
	}

	/**
	 * Defaults to false; any value given to the setter is kept as it is.
	 */
	public boolean isSsl() {
		return ssl;
	}

	public void setSsl(boolean ssl) {
		this.ssl = ssl;
	}
}
