/*
 * 服务器 JDBC 驱动的替身（stand-in），由嵌入式 H2 承担全部 SQL 工作。
 * 字符大对象：数据全部保存在对象内（行内），只读。H2 通过 setClob/setObject 接受它。
 */
package com.pelvovex.cloudjdbc;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;

public class Clob implements java.sql.Clob {

	private String data;

	/** 读入整个字符流 */
	public Clob(Reader in) throws IOException {
		try (in) {
			StringWriter w = new StringWriter();
			in.transferTo(w);
			data = w.toString();
		}
	}

	Clob(String data) {
		this.data = data;
	}

	public static Clob getEmptyCLOB() { return new Clob(""); }

	/** 替身的大对象都在行内 */
	public boolean isInRow() { return true; }

	/** 行外大对象的描述符；替身没有行外大对象 */
	public String getClobDesciptor() throws SQLException { throw new SQLException("CLOB is stored in row, it has no descriptor"); }

	public long length() throws SQLException { return data.length(); }

	public String getSubString(long pos, int length) throws SQLException {
		int from = (int) Math.min(pos - 1, data.length());
		return data.substring(from, Math.min(from + length, data.length()));
	}

	public Reader getCharacterStream() throws SQLException { return new StringReader(data); }

	public Reader getCharacterStream(long pos, long length) throws SQLException { return new StringReader(getSubString(pos, (int) length)); }

	public InputStream getAsciiStream() throws SQLException { return new ByteArrayInputStream(data.getBytes(StandardCharsets.US_ASCII)); }

	public long position(String pattern, long start) throws SQLException {
		// A start below 1 is not refused as java.sql.Clob requires; String.indexOf treats the
		// negative index as 0 and searches from the beginning.
		int i = data.indexOf(pattern, (int) start - 1);
		return i < 0 ? -1 : i + 1;
	}

	public long position(java.sql.Clob pattern, long start) throws SQLException { return position(pattern.getSubString(1, (int) pattern.length()), start); }

	public int setString(long pos, String str) throws SQLException { throw new SQLFeatureNotSupportedException("CLOB is read-only"); }

	public int setString(long pos, String str, int offset, int len) throws SQLException { throw new SQLFeatureNotSupportedException("CLOB is read-only"); }

	public OutputStream setAsciiStream(long pos) throws SQLException { throw new SQLFeatureNotSupportedException("CLOB is read-only"); }

	public Writer setCharacterStream(long pos) throws SQLException { throw new SQLFeatureNotSupportedException("CLOB is read-only"); }

	public void truncate(long len) throws SQLException { throw new SQLFeatureNotSupportedException("CLOB is read-only"); }

	/**
	 * free only empties the text; java.sql.Clob has every later call other than free throw
	 * SQLException.
	 */
	public void free() throws SQLException { data = ""; }
}
