/*
 * 服务器 JDBC 驱动的替身（stand-in），由嵌入式 H2 承担全部 SQL 工作。
 * 二进制大对象：数据全部保存在对象内（行内），只读。H2 通过 setBlob/setObject 接受它。
 */
package com.pelvovex.cloudjdbc;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Arrays;

public class Blob implements java.sql.Blob {

	private byte[] data;

	/** 读入整个流 */
	public Blob(InputStream in) throws IOException {
		try (in) {
			data = in.readAllBytes();
		}
	}

	Blob(byte[] data) {
		this.data = data;
	}

	public static Blob getEmptyBLOB() { return new Blob(new byte[0]); }

	/** 替身的大对象都在行内 */
	public boolean isInRow() { return true; }

	/** 行外大对象的描述符；替身没有行外大对象 */
	public String getBlobDesciptor() throws SQLException { throw new SQLException("BLOB is stored in row, it has no descriptor"); }

	public long length() throws SQLException { return data.length; }

	public byte[] getBytes(long pos, int length) throws SQLException {
		// There is no check that pos is at least 1, which java.sql.Blob answers with SQLException.
		int from = (int) Math.min(pos - 1, data.length);
		return Arrays.copyOfRange(data, from, Math.min(from + length, data.length));
	}

	public InputStream getBinaryStream() throws SQLException { return new ByteArrayInputStream(data); }

	public InputStream getBinaryStream(long pos, long length) throws SQLException { return new ByteArrayInputStream(getBytes(pos, (int) length)); }

	public long position(byte[] pattern, long start) throws SQLException {
		for (int i = (int) start - 1; i >= 0 && i + pattern.length <= data.length; i++) {
			if (Arrays.equals(data, i, i + pattern.length, pattern, 0, pattern.length))
				return i + 1;
		}
		return -1;
	}

	public long position(java.sql.Blob pattern, long start) throws SQLException { return position(pattern.getBytes(1, (int) pattern.length()), start); }

	public int setBytes(long pos, byte[] bytes) throws SQLException { throw new SQLFeatureNotSupportedException("BLOB is read-only"); }

	public int setBytes(long pos, byte[] bytes, int offset, int len) throws SQLException { throw new SQLFeatureNotSupportedException("BLOB is read-only"); }

	public OutputStream setBinaryStream(long pos) throws SQLException { throw new SQLFeatureNotSupportedException("BLOB is read-only"); }

	public void truncate(long len) throws SQLException { throw new SQLFeatureNotSupportedException("BLOB is read-only"); }

	/**
	 * free only empties the data; java.sql.Blob has every later call other than free throw
	 * SQLException.
	 */
	public void free() throws SQLException { data = new byte[0]; }
}
