/*
 * Converts text parameters into typed values and LOB inputs. getString maps the markers "NULL" and
 * "Empty" and the empty string, and getBigDecimal builds on it. Other static helpers turn a
 * language code into a Locale constant, a path into Properties, a comma list of type names into
 * type numbers, and a numeric code into a class. Paths go through pathFile, which yields null for
 * a null or empty path; getReader and getInputStream build on it, and the Blob and Clob factories
 * build on those. Instance methods produce current or parsed Date, Time and Timestamp values.
 */
package com.pelvovex.client.manager.common;

import com.pelvovex.cloudjdbc.TypesUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * 输入参数转换类
 */
public class InputParameterTrans {
    
    private InputParameterTrans() {}

    /**
     * The constructor is private, so this is the only way to get an instance for the non-static
     * date, time and empty-stream methods; each call returns a new object and no state is shared
     * between them.
     */
    public static InputParameterTrans getInstanceOfLobGenerator() {
    	return new InputParameterTrans();
    }

    /**
     * 初始化字段器
     * @param param 待初始化参数
     * @return 初始化结果
     */
    public static String getString(String param) {
        String ret = null;
        // Order matters: the empty-string test runs before the null test. Traced: "" gives
        // "Empty", any case of "null" gives null, any case of "empty" gives "", and "abc" gives
        // "abc", so an empty input and the literal "Empty" swap values.
        if (param != null && param.length() == 0) {
            ret = "Empty";
        } else if (param == null || param.equalsIgnoreCase("NULL")) {
            ret = null;
        } else if (param.equalsIgnoreCase("Empty")) {
        	ret = "";
        } else {
            ret = param;
        }
        return ret;
    }
    
    /**
     * 初始化字段BigDecimal
     * @param param
     * @return
     */
    public static BigDecimal getBigDecimal(String param) {
    	// Returns null only for null or any case of "NULL". An empty param maps to "Empty", passes
    	// the check, and the BigDecimal constructor then throws NumberFormatException; it parses
    	// the original param, not the mapped value.
    	if(getString(param) == null) return null;
    	return new BigDecimal(param);
    }
    
    /**
     * 返回截去X'00'的message
     * @param param
     * @return
     */
    public static String getMessage(String param) {
    	// Removes at most one trailing NUL character, so "ab\0\0" becomes "ab\0"; a null param
    	// throws NullPointerException.
    	if(param.endsWith("\0")) {
    		return param.substring(0,param.length()-1);
    	}
    	return param;
    }
    
    /**
     * 返回语言的Locale对象
     * @param locale 语言字串
     * @return 根据不同字串返回不同的Locale
     */
    public static Locale getLocale(String locale) {
    	
    	// Compares case-insensitively against each constant's language code in the listed order
    	// and returns the first hit, so an entry is reached only if no earlier entry has the same
    	// language code; a null argument throws NullPointerException.
    	if(locale.equalsIgnoreCase(Locale.ENGLISH.getLanguage())) return Locale.ENGLISH;
    	else if(locale.equalsIgnoreCase(Locale.FRENCH.getLanguage())) return Locale.FRENCH;
    	else if(locale.equalsIgnoreCase(Locale.GERMAN.getLanguage())) return Locale.GERMAN;
    	else if(locale.equalsIgnoreCase(Locale.ITALIAN.getLanguage())) return Locale.ITALIAN;
    	else if(locale.equalsIgnoreCase(Locale.JAPANESE.getLanguage())) return Locale.JAPANESE;
    	else if(locale.equalsIgnoreCase(Locale.CHINESE.getLanguage())) return Locale.CHINESE;
    	else if(locale.equalsIgnoreCase(Locale.SIMPLIFIED_CHINESE.getLanguage())) return Locale.SIMPLIFIED_CHINESE;
    	else if(locale.equalsIgnoreCase(Locale.TRADITIONAL_CHINESE.getLanguage())) return Locale.TRADITIONAL_CHINESE;
    	
    	else if(locale.equalsIgnoreCase(Locale.FRANCE.getLanguage())) return Locale.FRANCE;
    	else if(locale.equalsIgnoreCase(Locale.GERMANY.getLanguage())) return Locale.GERMANY;
    	else if(locale.equalsIgnoreCase(Locale.ITALY.getLanguage())) return Locale.ITALY;
    	else if(locale.equalsIgnoreCase(Locale.JAPAN.getLanguage())) return Locale.JAPAN;
    	else if(locale.equalsIgnoreCase(Locale.KOREA.getLanguage())) return Locale.KOREA;
    	else if(locale.equalsIgnoreCase(Locale.CHINA.getLanguage())) return Locale.CHINA;
    	else if(locale.equalsIgnoreCase(Locale.PRC.getLanguage())) return Locale.PRC;
    	else if(locale.equalsIgnoreCase(Locale.TAIWAN.getLanguage())) return Locale.TAIWAN;
    	else if(locale.equalsIgnoreCase(Locale.UK.getLanguage())) return Locale.UK;
    	else if(locale.equalsIgnoreCase(Locale.US.getLanguage())) return Locale.US;
    	else if(locale.equalsIgnoreCase(Locale.CANADA.getLanguage())) return Locale.CANADA;
    	else if(locale.equalsIgnoreCase(Locale.CANADA_FRENCH.getLanguage())) return Locale.CANADA_FRENCH;
    	
    	else if(locale.equalsIgnoreCase(Locale.ROOT.getLanguage())) return Locale.ROOT;
    	
    	// Any code that matches no entry, such as "xx", falls back to Locale.CHINESE.
    	return Locale.CHINESE;
    }
    
    /**
     * 把指定路径的文件转为属性对象
     * @param param 文件路径
     * @return 返回属性对象
     */
    public static Properties parseFile2Properties(String param) {
        Properties prop = new Properties();
        // Properties.load(InputStream) reads ISO-8859-1. If opening or loading fails, the error is
        // logged and an empty or partly filled Properties is returned instead of an exception, so
        // callers cannot tell a missing file from an empty one.
        try {
            InputStream in = new BufferedInputStream(new FileInputStream(param));
            prop.load(in);
            in.close();
        } catch (Exception e) {
            Logger.getRootLogger().error(e.getMessage(), e);
        }
        return prop;
    }
    
    /**
     * 将逗号分隔的类型名转换为对应的Java类型编号数组
     * @param param
     * @return
     */
    public static String[] parseString2StringArray(String param) {
        // String.split drops trailing empty parts, so "a,b," yields two entries. Each name goes
        // through TypesUtil.getRedhorseType and then TypesUtil.toJavaType, and the number is
        // stored as its decimal string, one output element per part in input order.
        String[] arrayType = param.split(","); 
        Vector<Object> array = new Vector<Object>();
        for(String type : arrayType) {
            array.add(String.valueOf(TypesUtil.toJavaType(TypesUtil.getRedhorseType(type))));	    
        }
        return array.toArray(new String[array.size()]);
    }
   
    /**
     * 根据SQL类型编号，返回类的标示
     * @param sqlType
     * @return
     */
    public static Class<?> getClassType(int sqlType) {
    	
		// Maps a numeric type code to a class. Code 1, and any code not listed, gives null; many
		// codes share Class.class, so callers must handle both null and Class.class.
		switch (sqlType) {
		
		case 1:
			return null;
		case 2:
			return Boolean.class;
		case 3:
			return Byte.class;
		case 4:
			return Short.class;
		case 5:
			return Integer.class;
		case 6:
			return Long.class;
		case 7:
			return BigDecimal.class;
		case 8:
			return Float.class;
		case 9:
			return Double.class;
		case 10:
			return Date.class;
		case 11:
			return Time.class;
		case 12:
			return Class.class;
		case 13:
			return Timestamp.class;
			
		case 14:
		case 28:
		case 29:
			return Class.class;
			
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
			return Class.class;
			
		case 30:
			return String.class;
			
		case 32:
			return Clob.class;
			
		case 33:
			return byte[].class;
			
		case 34:
			return Blob.class;
			
		case 1007:
		case 1008:
			return Class.class;
			
		default:
			return null;
		}

	}

    /**
     * 返回指定文件的Reader
     * @param path 文件的绝对路径
     * @return 文件的Reader
     * @throws IOException
     */
    public static Reader getReader(String path) throws IOException {
        // A null or empty path yields an empty reader rather than null, so getXuguClob always gets
        // a reader. FileReader uses the platform default charset and throws FileNotFoundException
        // for a missing file.
        if(path == null || path.length() == 0) {
            return getEmptyReader();
        }
        return new FileReader(pathFile(path));
    }

    /**
     * 返回一个空字符，即长度为0
     * @return 空流
     * @throws IOException
     */
    public static Reader getEmptyReader() throws IOException {
        return new StringReader("");
    }

    /**
     * 得到指定文件的输入流对象
     * @param path 路径
     * @return 输入流对象
     * @throws IOException
     */
    public static InputStream getInputStream(String path) throws IOException {
    	// Unlike getReader, a null or empty path gives null here; getXuguBlob relies on that null
    	// to fall back to an empty BLOB.
    	File streamFile = pathFile(path);
    	if(streamFile == null) {
    		return null;
    	}
        return new FileInputStream(streamFile);
    }

    /**
     * 返回空流
     * @return 空流
     * @throws IOException
     */
    public InputStream getEmptyInputStream() throws IOException {
        // Each call returns a fresh zero-length stream whose first read reports end of data.
        return new ByteArrayInputStream(new byte[0]);  
    }

    /**
     * 返回指定文件的Blob对象
     * @param path 文件路径
     * @return 指定文件的Blob对象
     * @throws IOException
     */
    public static Blob getXuguBlob(String path) throws IOException {
        InputStream fin = getInputStream(path);
        if(fin == null) {
        	return getXuguEmptyBlob();
        }
        // The open stream is handed to the Blob; nothing here closes it.
        return new com.pelvovex.cloudjdbc.Blob(fin);
    }

    /**
     * 返回Empty对象
     * @return Empty对象
     */
    public static Blob getXuguEmptyBlob() {
        return com.pelvovex.cloudjdbc.Blob.getEmptyBLOB();
    }

    /**
     * 返回指定文件的Clob对象
     * @param path 文件路径
     * @return 指定文件的Clob对象
     * @throws IOException
     */
    public static Clob getXuguClob(String path) throws IOException {
        // An empty path reaches the Clob constructor as an empty StringReader, not through
        // getXuguEmptyClob.
        return new com.pelvovex.cloudjdbc.Clob(getReader(path));
    }

    /**
     * 返回Empty对象
     * @return Empty对象
     */
    public static Clob getXuguEmptyClob() {
        return com.pelvovex.cloudjdbc.Clob.getEmptyCLOB();
    }

    /**
     * 返回当前时间日期
     * @return 当前时间日期
     */
    public Date getCurrentDate() {

        // The java.sql.Date keeps the full millisecond value including time of day; only its
        // string form drops the time.
        java.util.Date now = new java.util.Date();
        return new Date(now.getTime());
    }
    
    /**
     * 转换为date字符
     * @param dateStr
     * @return
     */
    public Date getStringDate(String dateStr) {
    	
    	Date date = null;
		try {
			// A new formatter is made per call, so no SimpleDateFormat instance is shared between
			// threads. It is lenient by default and parses in the default time zone.
			final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Unparseable text is logged and null is returned; a null dateStr throws
			// NullPointerException from parse, which this catch does not handle.
			date = new Date(sdf.parse(dateStr).getTime());
		} catch (ParseException e) {
			Logger.getRootLogger().error(e.getMessage(), e);
		}
		return date;
    }

    /**
     * 返回当前时间
     * @return 当前时间
     */
    public Time getCurrentTime() {

        // The Time keeps the full millisecond value of the calendar's current time, date part
        // included.
        Calendar curCalendar = Calendar.getInstance();
        return new Time(curCalendar.getTimeInMillis());
    }


    public Time getStringTime(String timeStr) {

        // Time.valueOf accepts only hh:mm:ss and throws IllegalArgumentException for any other
        // text.
        return Time.valueOf(timeStr);
    }

    /**
     * 返回当前时间戳
     * @return 当前时间戳
     */
    public Timestamp getCurrentTimestamp() {

        Calendar curCalendar = Calendar.getInstance();
        return new Timestamp(curCalendar.getTimeInMillis());
    }


    public Timestamp getStringTimestamp(String timestampStr) {

        // Timestamp.valueOf requires yyyy-[m]m-[d]d hh:mm:ss[.f...] and throws
        // IllegalArgumentException for any other text.
        return Timestamp.valueOf(timestampStr);
    }
    /**
     * 文件转换为文件实体
     * @param param
     * @return
     */
    private static File pathFile(String param) {
        // Shared guard: a null or empty path means no file and yields null. Any other text becomes
        // a File without checking that it exists.
        if(param == null || param.length() == 0) {
            return null;
        }
        return new File(param);
    }
}
