/*
 * Guesses the format of a file, BLOB or CLOB by comparing its first bytes with a table of known
 * header signatures. Each source is read by a private getFileContent overload that fills a 28-byte
 * buffer, closes the stream and turns the buffer into lowercase hex with bytesToHexString. The
 * matching getType overload upper-cases that hex and walks FileType in declaration order. It
 * returns the first entry whose head is a prefix of the hex, or FileType_TEXT when none is. Read
 * errors are logged, not thrown, so matching still runs on whatever the buffer holds.
 */
package com.pelvovex.client.manager.common;

import com.pelvovex.client.manager.system.DBConnection;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * LOB字段类型判断 ， 实现读取字节的十六进制，
 */
public class LobFileTypeJudge {
	/**
	 * Each constant holds a description, a head written as uppercase hex digits and compared as a
	 * string prefix, and a numeric code. A head can match only if it has at most 56 digits, the
	 * hex length of the 28 bytes read. When one head is a prefix of another, declaration order
	 * decides, since values() is scanned from the top and the first match wins. FileType_TEXT's
	 * head contains no hex digits, so it is never matched and comes back only as the fallback.
	 */
	public enum FileType {


		/**
		 * 以下为常见文件类型
		 */

		/**
		 * TXT文件
		 */
		FileType_TEXT("TXT格式文件", "TXT格式文件", 0x00),

		/**
		 * JPEG (jpg)，文件头：FFD8FF
		 */
		FileType_JPEG("JPG格式文件", "FFD8FF", 0x01),

		/**
		 * PNG (png)，文件头：89504E47
		 */
		FileType_PNG("PNG格式文件", "89504E47", 0x02),

		/**
		 * GIF (gif)，文件头：47494638
		 */
		FileType_GIF("GIF格式文件", "47494638", 0x03),

		/**
		 * TIFF (tif)，文件头：49492A00
		 */
		FileType_TIFF("TIFF格式文件", "49492A00", 0x04),

		/**
		 * Windows Bitmap (bmp)，文件头：424D
		 */
		FileType_BMP("Windows Bitmap(bmp)格式文件", "424D", 0x05),

		/**
		 * CAD (dwg)，文件头：41433130
		 */
		FileType_DWG("CAD(dwg)格式文件", "41433130", 0x06),

		/**
		 * Adobe Photoshop (psd)，文件头：38425053
		 */
		FileType_PSD("Adobe Photoshop(psd)格式文件", "38425053", 0x07),

		/**
		 * Rich Text Format (rtf)，文件头：7B5C727466
		 */
		FileType_RTF("Rich Text Format(rtf)格式文件", "7B5C727466", 0x08),

		/**
		 * CSS<br>
		 * 文件头：48544D4C207B0D0A0942
		 */
		FileType_CSS("CSS格式文件", "48544D4C207B0D0A0942", 0x0B),


		/**
		 * JavaScript (js)，文件头：696B2E71623D696B2E71
		 */
		FileType_JS("JavaScript(js)格式文件", "696B2E71623D696B2E71", 0x0C),

		/**
		 * Email [thorough only] (eml)，文件头：44656C69766572792D646174653A
		 */
		FileType_EML("EML格式文件", "44656C69766572792D646174653A", 0x0D),

		/**
		 * Outlook Express (dbx)，文件头：CFAD12FEC5FD746F
		 */
		FileType_DBX("Outlook Express(dbx)格式文件", "CFAD12FEC5FD746F", 0x0E),

		/**
		 * Outlook (pst)，文件头：2142444E
		 */
		FileType_PST("Outlook(pst)格式文件", "2142444E", 0x0F),

		/**
		 * MS Word/Excel (xls.or.doc)，文件头：D0CF11E0<br>
		 * 扩展名为.xls、.doc、.vsd等的均为此类型 <br>
		 */
		FileType_XLS_DOC("MS Word/Excel (xls.or.doc)格式文件", "D0CF11E0", 0x10),

		/**
		 * MS Word/Excel (xlsx.or.docx)，文件头：504B030414000600080000002100<br>
		 */
		FileType_XLS_DOCX("MS Word/Excel (xlsx.or.docx)格式文件", "504B030414000600080000002100", 0x11),
		
		/**
		 * Visio (vsd)，文件头：D0CF11E0A1B11AE10000
		 */
		FileType_VSD("Visio(vsd)格式文件", "D0CF11E0A1B11AE10000", 0x12),

		/**
		 * MS Access (mdb)，文件头：5374616E64617264204A
		 */
		FileType_MDB("MS Access(mdb)格式文件", "5374616E64617264204A", 0x13),

		/**
		 * WPS文字wps、表格et、演示dps (wps)，文件头：D0CF11E0A1B11AE10000
		 */
		FileType_WPS("WPS文字wps、表格et、演示dps(wps)格式文件", "D0CF11E0A1B11AE10000", 0x14),

		/**
		 * WordPerfect (wpd)，文件头：FF575043
		 */
		FileType_WPD("WordPerfect(wpd)格式文件", "FF575043", 0x15),

		/**
		 * Postscript (eps.or.ps)，文件头：252150532D41646F6265
		 */
		FileType_EPS("Postscript(eps.or.ps)格式文件", "252150532D41646F6265", 0x16),

		/**
		 * Adobe Acrobat (pdf)，文件头：255044462D312E
		 */
		FileType_PDF("Adobe Acrobat(pdf)格式文件", "255044462D312E", 0x17),

		/**
		 * Quicken (qdf)，文件头：AC9EBD8F
		 */
		FileType_QDF("Quicken(qdf)格式文件", "AC9EBD8F", 0x18),

		/**
		 * Windows Password (pwl)，文件头：E3828596
		 */
		FileType_PWL("Windows Password(pwl)格式文件", "E3828596", 0x19),

		/**
		 * ZIP Archive (zip)，文件头：504B0304
		 */
		FileType_ZIP("ZIP Archive(zip)格式文件", "504B0304", 0x1A),

		/**
		 * RAR Archive (rar)，文件头：52617221
		 */
		FileType_RAR("RAR Archive(rar)格式文件", "52617221", 0x1B),

		/**
		 * Wave (wav)，文件头：57415645
		 */
		FileType_WAV("Wave(wav)格式文件", "57415645", 0x1C),

		/**
		 * AVI (avi)，文件头：41564920
		 */
		FileType_AVI("AVI(avi)格式文件", "41564920", 0x1D),

		/**
		 * Real Audio (ram)，文件头：2E7261FD
		 */
		FileType_RAM("Real Audio(ram)格式文件", "2E7261FD", 0x1E),

		/**
		 * Real Media (rm)，文件头：2E524D46
		 */
		FileType_RM("Real Media(rm)格式文件", "2E524D46", 0x1F),

		/**
		 * MPEG (mpg)，文件头：000001BA
		 */
		FileType_MPG1("MPEG(mpg)格式文件", "000001BA", 0x20),

		/**
		 * MPEG (mpg)，文件头：000001B3
		 */
		FileType_MPG2("MPEG(mpg)格式文件", "000001B3", 0x21),

		/**
		 * Quicktime (mov)，文件头：6D6F6F76
		 */
		FileType_MOV("Quicktime(mov)格式文件", "6D6F6F76", 0x22),

		/**
		 * Windows Media (asf)，文件头：3026B2758E66CF11
		 */
		FileType_ASF("Windows Media(asf)格式文件", "3026B2758E66CF11", 0x23),

		/**
		 * MIDI (mid)，文件头：4D546864
		 */
		FileType_MID("MIDI(mid)格式文件", "4D546864", 0x24),

		/**
		 * Java Server Pages (jsp)，文件头：3C2540207061676520
		 */
		FileType_JSP("Java Server Pages(jsp)格式文件", "3C2540207061676520", 0x25),

		/**
		 * JAVA
		 */
		FileType_JAVA("JAVA格式文件", "7061636B61676520", 0x26),

		/**
		 * CLASS文件
		 */
		FileType_CLASS("CLASS格式文件", "CAFEBABE0000003200", 0x27),

		/**
		 * JAR文件
		 */
		FileType_JAR("JAR格式文件", "504B03040A000000", 0x28),

		/**
		 * MF文件
		 */
		FileType_MF("MF格式文件", "4D616E69666573742D56", 0x29),

		/**
		 * Executable Program (exe)，文件头：4D5A9000030000000400
		 */
		FileType_EXE("Executable Program(exe)格式文件", "4D5A9000030000000400", 0x2A),

		/**
		 * Compiled HTML Manual (chm)，文件头：49545346030000006000
		 */
		FileType_CHM("CompiledHelpManual(chm)格式文件", "49545346030000006000", 0x2B),

		/**
		 * Initialization File (ini)，文件头：235468697320636F6E66
		 */
		FileType_INI("Initialization File(ini)格式文件", "235468697320636F6E66", 0x2C),

		/**
		 * Structured Query Language (sql)，文件头：494E5345525420494E54
		 */
		FileType_SQL("Structured Query Language(sql)格式文件", "494E5345525420494E54", 0x2D),

		/**
		 * 批处理文件(bat)
		 */
		FileType_BAT("BAT格式文件", "406563686F206F66660D", 0x2E),
		
		/**
		 * gz文件类型
		 */
		FileType_GZ("GZ格式文件", "1F8B0800000000000000", 0x2F),
		/**
		 * PROPERTIES
		 */
		FileType_PROPERTIES("PROPERTIES格式文件", "6C6F67346A2E726F6F74", 0x30),
		
		
		FileType_MXP("MXP格式文件", "04000000010000001300", 0x31),
		
		/**
		 * MP4格式文件
		 */
		FileType_MP4("MP4格式文件", "00000020667479706D70", 0x32),
		
		/**
		 * MP3格式文件
		 */
		FileType_MP3("MP3格式文件", "49443303000000002176", 0x33),
		FileType_FLV("FLV格式文件", "464C5601050000000900", 0x34);
		
		private String desc;
		private String head;
		/**
		 * Code returned by getFileType; unlike head, it takes no part in matching.
		 */
		private int filetype;
		
		private FileType(String desc, String head , int filetype) {
			this.desc = desc;
			this.head = head;
			this.filetype = filetype;
		}
		
		public String getDescription() {
			return desc;
		}
		
		public String getHead() {
			return head;
		}

		public int getFileType() {
			return filetype;
		}
	}
	
	
	/**
	 * Only static helpers are offered; the private constructor keeps instances from being created.
	 */
	private LobFileTypeJudge() {}
	
	/**
	 * 将要读取文件头信息的文件的byte数组转换成string类型表示
	 * 
	 * @param src	读取文件头的目标文件的byte[]
	 * @return	文件头的byte字节转换成16进制之后的文字串
	 */
	public static String bytesToHexString(byte[] src) {
		StringBuilder stringBuilder = new StringBuilder();
		// Null or empty input gives null, which the getType methods turn into a null result.
		if (src == null || src.length <= 0) {
			return null;
		}
		for (int i = 0; i < src.length; i++) {
			// Masking with 0xFF turns the signed byte into 0..255, so byte -1 becomes 255 and
			// prints "ff". A value below 16, such as 10, prints "a" and gets a leading 0 to become
			// "0a", so each byte is exactly two lowercase digits.
			int v = src[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}

			stringBuilder.append(hv);
		}
		return stringBuilder.toString();
	}
	
	
	/**
	 * 十六进制的时候在后面扩上空格（包含制表符）
	 * @param src
	 * @return
	 */
	public static String bytesToHexStringS(byte[] src) {
		StringBuilder stringBuilder = new StringBuilder();
		if (src == null || src.length <= 0) {
			return null;
		}
		// Each byte is written in the same two-digit lowercase form, followed by a tab. The
		// 1-based counter adds a CRLF after every tenth byte, so 12 bytes print as a row of 10 and
		// then a row of 2.
		for (int i = 1; i <= src.length; i++) {
			int ii = i - 1;
			int v = src[ii] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}

			stringBuilder.append(hv);
			stringBuilder.append("\t");
			if (i % 10 == 0) {
				stringBuilder.append("\r\n");
			}
		}
		return stringBuilder.toString();
	}
	
	
	/**
	 * 获取操作系统文件的头部信息</p>
	 * 
	 * 开放28字节的空间并初始化为0</p>
	 * 
	 * 从指定文件读取信息到byte</p>
	 * 	
	 * 将读取的byte字节码转换成16进制的表示</p>
	 * 
	 * @param filePath	需要读取的文件的路径
	 * @return 	读取的目标文件头的信息
	 */
	private static String getFileContent(String filePath) {
		// A single read may return fewer bytes, and a short file fills less of the buffer.
		// Positions not filled keep their initial zero, so a 3-byte file yields its 6 digits
		// followed by 50 zeros.
		byte[] header = new byte[28];
		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream(filePath);
			// The count returned by read is ignored. Errors opening or reading are logged, and the
			// buffer is still converted.
			inputStream.read(header, 0, 28);
		} catch (IOException e) {
			Logger.getRootLogger().error(e.getMessage(), e);
		} finally {
			// Closing in finally releases the file handle even when read fails; a failure to close
			// is only logged.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					Logger.getRootLogger().error(e.getMessage(), e);
				}
			}
		}
		return bytesToHexString(header);
	}
	
	/**
	 * 获取Clob的头部信息</p>
	 * 
	 * 开放28字节的空间并初始化为0</p>
	 * 
	 * 从Clob读取信息到byte</p>
	 * 	
	 * 将读取的byte字节码转换成16进制的表示</p>
	 * 
	 * @param clob	Clob对象
	 * @return 	读取的目标文件头的信息
	 */
	private static String getFileContent(DBConnection currentConn, com.pelvovex.cloudjdbc.Clob clob) {
		byte[] header = new byte[28];
		InputStream inputStream = null;
		try {
			// Reads the CLOB through its ASCII stream, so the header is taken from that stream's
			// bytes rather than a binary form of the value.
			inputStream = clob.getAsciiStream();
			// SQLException from getting the stream and IOException from reading are both logged;
			// the buffer keeps its zeros in any position not filled.
			inputStream.read(header, 0, 28);
		} catch (IOException e) {
			Logger.getRootLogger().error(e.getMessage(), e);
		} catch (SQLException e) {
			Logger.getRootLogger().error(e.getMessage(), e);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					Logger.getRootLogger().error(e.getMessage(), e);
				}
			}
		}
		return bytesToHexString(header);
	}
	
	/**
	 * 获取Blob的头部信息</p>
	 * 
	 * 开放28字节的空间并初始化为0</p>
	 * 
	 * 从Blob读取信息到byte</p>
	 * 	
	 * 将读取的byte字节码转换成16进制的表示</p>
	 * 
	 * @param blob	Blob对象
	 * @return 	读取的目标文件头的信息
	 */
	private static String getFileContent(DBConnection currentConn, com.pelvovex.cloudjdbc.Blob blob) {
		byte[] header = new byte[28];
		InputStream inputStream = null;
		try {
			// Reads raw bytes from the BLOB's binary stream in the same 28-byte way as the file
			// overload.
			inputStream = blob.getBinaryStream();
			inputStream.read(header, 0, 28);
		} catch (IOException e) {
			Logger.getRootLogger().error(e.getMessage(), e);
		} catch (SQLException e) {
			Logger.getRootLogger().error(e.getMessage(), e);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					Logger.getRootLogger().error(e.getMessage(), e);
				}
			}
		}
		return bytesToHexString(header);
	}

	/**
	 * 根据文件头判断文件的类型

	 * @param filePath
	 * @return
	 * @throws IOException
	 */
	public static FileType getType(String filePath) throws IOException {
		String fileHead = getFileContent(filePath);
		if (fileHead == null || fileHead.length() == 0) {
			return null;
		}
		// Upper-casing is needed because bytesToHexString writes lowercase digits while heads are
		// stored in uppercase. Without it, no head containing A-F could match.
		fileHead = fileHead.toUpperCase();
		FileType[] fileTypes = FileType.values();
		// The first prefix match in declaration order wins, so reordering the constants can change
		// the result.
		for (FileType type : fileTypes) {
			if (fileHead.startsWith(type.getHead())) {
				return type;
			}
		}
		// Reached when no head is a prefix of the header, including when a read error left the
		// buffer unfilled.
		return FileType.FileType_TEXT;
	}
	
	/**
	 * 获取Blob对象的类型：</p>
	 * 
	 * 获取错误则默认返回FileType_TEXT
	 * 
	 * @param currentConn		当前连接实例
	 * @param blob				Blob对象
	 * @return					Blob对象[文件]的数据类型
	 * @throws IOException
	 */
	public static FileType getType(DBConnection currentConn, com.pelvovex.cloudjdbc.Blob blob) throws IOException {
		// Same matching as the path overload, applied to the hex of the BLOB's first 28 bytes.
		String fileHead = getFileContent(currentConn, blob);
		if (fileHead == null || fileHead.length() == 0) {
			return null;
		}
		fileHead = fileHead.toUpperCase();
		FileType[] fileTypes = FileType.values();
		for (FileType type : fileTypes) {
			if (fileHead.startsWith(type.getHead())) {
				return type;
			}
		}
		return FileType.FileType_TEXT;
	}	
	
	/**
	 * 获取Clob对象的类型：</p>
	 * 
	 * 获取错误则默认返回FileType_TEXT
	 * 
	 * @param currentConn		当前连接实例
	 * @param clob				Clob对象
	 * @return					Clob对象[文件]的数据类型
	 * @throws IOException
	 */
	public static FileType getType(DBConnection currentConn, com.pelvovex.cloudjdbc.Clob clob) throws IOException {
		// Same matching again, applied to the hex of the first 28 bytes of the CLOB's ASCII
		// stream.
		String fileHead = getFileContent(currentConn, clob);
		if (fileHead == null || fileHead.length() == 0) {
			return null;
		}
		fileHead = fileHead.toUpperCase();
		FileType[] fileTypes = FileType.values();
		for (FileType type : fileTypes) {
			if (fileHead.startsWith(type.getHead())) {
				return type;
			}
		}
		return FileType.FileType_TEXT;
	}	
	
}
