/*
 * Sets up syntax highlighting for a Swing JTextPane. Each constructor wraps the pane in a
 * SyntaxColorPainter, gives it a DialogInput default style, clears its rules and adds one rule
 * array chosen by a Boolean flag. The arrays come from four private builders. They pair colored
 * styles with rules for block comments, for '--' and '//' line comments, for double- and
 * single-quoted strings, and, when the flag is true, for a long list of SQL words drawn bold in
 * blue. The two-argument constructor builds rule styles at size 14. The three-argument one, also
 * reached from the one-argument constructor, uses a font size passed in by the caller.
 */
package com.pelvovex.client.manager.common;

import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.syntaxcolor.v4.syntaxcolor.RuleFactory;
import com.pelvovex.client.manager.syntaxcolor.v4.syntaxcolor.StyleFactory;
import com.pelvovex.client.manager.syntaxcolor.v4.syntaxcolor.SyntaxColorPainter;
import com.pelvovex.client.manager.syntaxcolor.v4.syntaxcolor.rule.IRule;
import com.pelvovex.client.manager.syntaxcolor.v4.syntaxcolor.style.SyntaxColorStyle;
import com.pelvovex.client.manager.system.Application;

import java.awt.Color;

import javax.swing.JTextPane;

/**
 * Holds no state beyond the painter it creates; all highlighting work happens once, inside the
 * constructor, by handing a rule array to that painter.
 */
public class KeyWordParse {

    /**
     * Painter built around the text pane passed to the constructor; it is assigned exactly once
     * per instance, in whichever constructor runs, and receives both the default style and the
     * single rule array.
     */
    private SyntaxColorPainter syntaxColorPainter;
    public final static Color JAVADOC_DEFAULT = new Color(23, 106, 24);
    public final static Color SINGLE_LINE_COMMENT = new Color(23, 106, 24);
    /**
     * Color for the line rule that starts at "--"; it is kept separate from SINGLE_LINE_COMMENT so
     * '--' lines can be recolored without touching '//' or block comments.
     */
    public final static Color COMMENT_LINE = new Color(23, 106, 24);
    /**
     * Foreground for words in the keyword list; only the two keyword-enabled builders apply it
     * together with bold.
     */
    public final static Color KEYWORD = Color.blue;
    /**
     * Foreground for text between double quotes, used by the "doublestring" rule.
     */
    public final static Color DOUBLE_STRING = Color.gray;
    /**
     * Foreground for text between single quotes, used by the "singlestring" rule, so quoted SQL
     * literals stand apart from double-quoted text.
     */
    public final static Color SINGLE_STRING = Color.red;

    /**
     * Convenience constructor: it takes the highlight flag from the application's client
     * properties and the size from Edit_Content_Panel.fontsize, then runs the three-argument
     * constructor, so the rules built here follow the editor's current font size rather than the
     * fixed 14.
     */
    @SuppressWarnings("static-access")
    public KeyWordParse(JTextPane jTextPane){
    	// The flag is passed as a Boolean parameter; if the property getter returned null, the
    	// unboxing in the target constructor's if would throw a NullPointerException.
    	this(jTextPane,Application.getClientProp().isHighter_keyword(),Edit_Content_Panel.fontsize);
    }

    /**
     * Builds rules at the fixed size 14, ignoring any editor font size; check picks between the
     * keyword and no-keyword rule sets. A null check throws a NullPointerException when it is
     * unboxed in the if.
     */
    @SuppressWarnings("static-access")
    public KeyWordParse(JTextPane jTextPane,Boolean check) {
    	
        // The painter is created before any style or rule is set, because every following call
        // configures this instance.
        syntaxColorPainter = new SyntaxColorPainter(jTextPane);
        // Default style for the painter, built as DialogInput at size 14; the rule builders create
        // their own separate default from the same family.
        syntaxColorPainter.setDefaultStyle(StyleFactory.fromDefault("DialogInput", 14));
        // Clears the painter's rules before adding, so the only rules added afterwards are the one
        // set chosen below.
        syntaxColorPainter.clearRules();
        // True selects the set with the SQL keyword rule; false gives comments and strings only.
        if(check)
        {
        	// Keyword-enabled rules at size 14: seven rules in all, the six comment and string
        	// rules plus the keyword rule.
        	syntaxColorPainter.addRule(buildJavaRulesKey());
        }else{
        	// Same comment and string rules at size 14, without the keyword rule, so SQL words
        	// keep the default appearance.
        	syntaxColorPainter.addRule(buildJavaRulesNoKey());
        }
    }
    /**
     * Same steps as the two-argument constructor, except that the rules' styles are sized by
     * fontsize. The painter's default style passed just below is still built at size 14. For
     * example, with fontsize 18 the comments, strings and keywords are styled at 18, while the
     * style given to setDefaultStyle stays at 14.
     */
    @SuppressWarnings("static-access")
    public KeyWordParse(JTextPane jTextPane,Boolean check,int fontsize) {
    	
        // A new painter per instance; two KeywordParse objects built for the same pane each create
        // their own painter for it.
        syntaxColorPainter = new SyntaxColorPainter(jTextPane);
        // The size is fixed at 14 here whatever fontsize is, unlike the rule styles built from
        // fontsize below.
        syntaxColorPainter.setDefaultStyle(StyleFactory.fromDefault("DialogInput", 14));
        // Clears the painter's rules so only the set chosen next is added afterwards.
        syntaxColorPainter.clearRules();
        // Unboxes check, so a null Boolean throws here before any rule is added.
        if(check)
        {
        	// Keyword-enabled rules whose styles use the caller's font size.
        	syntaxColorPainter.addRule(buildJavaRulesKey1(fontsize));
        }else{
        	// Comment and string rules only, sized by fontsize.
        	syntaxColorPainter.addRule(buildJavaRulesNoKey1(fontsize));
        }
    }

    /**
     * Builds the rule array at size 14. Every style starts as a clone of one DialogInput size-14
     * default, and only its foreground is changed, plus bold for keywords, so all highlighted text
     * keeps the same font family and size as its neighbors.
     */
    private IRule[] buildJavaRulesKey() {
        // The rule styles' base, created apart from the painter's default style but with the same
        // family and size.
        SyntaxColorStyle defaultStyle = StyleFactory.fromDefault("DialogInput", 14);

        // Style for the "javadoc" rule, colored JAVADOC_DEFAULT.
        SyntaxColorStyle javaDocStyle = defaultStyle.clone();
        javaDocStyle.setForeground(JAVADOC_DEFAULT);

        // One style object is shared by both rules named "comment" in the array below, the block
        // rule and the '//' rule, so a change to it affects both.
        SyntaxColorStyle commentStyle = defaultStyle.clone();
        commentStyle.setForeground(SINGLE_LINE_COMMENT);
        
        // Style for "--" line comments; it is kept as its own object so it can differ from '//'
        // comments.
        SyntaxColorStyle commentLineStyle = defaultStyle.clone();
        commentLineStyle.setForeground(COMMENT_LINE);

        // Keywords are the only style that changes a font attribute besides color; setBold(true)
        // makes matched words heavier than the surrounding text at the same size.
        SyntaxColorStyle keywordStyle = defaultStyle.clone();
        keywordStyle.setForeground(KEYWORD);
        keywordStyle.setBold(true);

        // Style for double-quoted text, colored DOUBLE_STRING.
        SyntaxColorStyle doubleStringStyle = defaultStyle.clone();
        doubleStringStyle.setForeground(DOUBLE_STRING);

        // Style for single-quoted text, colored SINGLE_STRING.
        SyntaxColorStyle singleStringStyle = defaultStyle.clone();
        singleStringStyle.setForeground(SINGLE_STRING);

        return new IRule[] {
                RuleFactory.createMultiLineRule("javadoc", "/**", "*/",
                        javaDocStyle, "/**/"),
                RuleFactory.createMultiLineRule("comment", "/*", "*/",
                        commentStyle),
                RuleFactory.createSingleLineRule("linecomment", "--", commentLineStyle),         
                RuleFactory.createSingleLineRule("doublestring", "\"", "\"",
                        '\\', doubleStringStyle),
                RuleFactory.createSingleLineRule("singlestring", "'", "'",
                        '\\', singleStringStyle),
                RuleFactory.createSingleLineRule("comment", "//", commentStyle),
                RuleFactory
                        .createKeywordRule(
                                "keyword",
                                false,
                                keywordStyle,
                                new String[] {
                                        "ABSOLUTE", "ABORT_TRANS", "ACCESS", "ACCOUNT",
                                        "ACTION", "ADD", "AFTER", "AGGREGATE",
                                        "ALL", "ALTER", "ANALYZE", "ANALYSE",
                                        "AND", "ANY", "ARCHIVELOG", "ARRAY",
                                        "AS", "ASC", "AT", "APPEND",
                                        "AUDITOR", "AUTO", "AUTHORIZATION", 
                                        "ABS", "ACOS", "ADD_MONTHS","ASIN",
                                        "ATAN", "ATOF", "ATOI", "BACKWARD",
                                        "BEGIN", "BEFORE", "BETWEEN", "BINARY",
                                        "BIT", "BITCONST", "BLOCK", "BLOCKS",
                                        "BODY", "BOOKMARK", "BOTH", "BOUND",
                                        "BREAK", "BY","BLOB", "BIGINT", 
                                        "BOOLEAN", "BOX", "BIN","BIT_AND", 
                                        "BIT_NOT", "BIT_OR","BTRIM",
                                        "CACHE", "CALL", "CASCADE", "CASE",
                                        "CAST", "CATCH", "CHAINCURRENT_DATE", "CHAR",
                                        "CHARACTER", "CHARACTERISTICS", "CATEGORY", "CHECK",
                                        "CHECKPOINT", "CLOSE", "CLUSTER", "COALESCE",
                                        "COLLATE", "COLUMN", "CONSTANT", "CONSTRAINT",
                                        "CONSTRAINTS", "CONTXT", "CONTINUE", "COMPLETE",
                                        "COMMENT", "COMMIT", "COMMITTED", "COPY",
                                        "CREATE", "CREATEDB", "CREATEUSER", "CROSS",
                                        "CURRENT_TIME", "CURRENT_TIMESTAMP", "CURRENT_USER", "CURSOR",
                                        "CURRENT", "CYCLE", "CLOB", "CEILING", 
                                        "CHECK_AUTH", "CHECK_GEOM", "CONCAT","COS", 
                                        "COT", "CURRENT_DATABASE","CURRENT_DATE", "CURRENT_DATETIME",
                                        "CURRENT_DB", "CURRENT_DB_ID", "CURRENT_IP","CURRENT_USERID",
                                        "CURRSERIAL", "CURRVAL","COUNT",
                                        "DATABASE", "DATAFILE", "DATETIME", "DAY",
                                        "DBA", "DEC", "DECIMAL", "DECLARE",
                                        "DECODE", "DECRYPT", "DEFAULT", "DEFERRABLE",
                                        "DEFERRED", "DELETE", "DELIMITERS", "DESC", "DIR",
                                        "DISABLE", "DISTINCT", "DO",
                                        "DOUBLE", "DRIVEN", "DROP", "DATE",
                                        "DBTS", "DEGRESS",
                                        "EACH", "ELEMENT", "ELSE", "ELSEIF", "ENABLE",
                                        "ENCODING", "ENCRYPT", "ENCRYPTOR", "END",
                                        "ESCAPE", "EXCEPT", "EXCEPTION", "EXCEPTIONS",
                                         "EXCLUSIVE", "EXECUTE", "EXISTS", "EXIT", "EXPIRE",
                                        "EXPLAIN", "EXPORT", "EXTEND", "EXTRACT", "EXP",
                                        "FALSE", "FAST", "FCONST", "FETCH", "FILTER",
                                        "FINALLY", "FIRST", "FLOAT", "FOR", "FORCE",
                                        "FOREIGN", "FORWARD", "FROM", "FULL",
                                        "FUNCTION", "FILELEN", "FLOOR",
                                        "GENERATED", "GET", "GLOBAL", "GOTO",
                                        "GRANT", "GREATEST", "GROUP", "GEOMETRY", "GETDATE", "GETDAY", 
                                        "GETHOUR", "GETMONTH", "GETSECOND", "GETTIME","GETYEAR",
                                        "HANDLER", "HASH", "HAVING", "HEAP", "HOUR", "HEADING", "HEX",
                                        "ICONST", "IDENT", "IDENTIFIED", "IDENTIFIER",
                                        "IDENTITY", "IF", "ILIKE", "IMMEDIATE",
                                        "IMPORT", "IN", "INCLUDE", "INCREMENT", "INDEX",
                                        "INDEXTYPE", "INDICATOR", "INDICES",
                                        "INHERITS", "INIT", "INITIALLY", "INNER",
                                        "INSENSITIVE", "INSERT", "INSTEAD",
                                        "INTERSECT", "INTO", "IS", "ISNULL",
                                        "ISOLATION", "INT", "INTEGER", "INTERVAL", "IMAGE",
                                        "INSTR", "IS_ENCRYPT", "IS_FALSE", "IS_ROLE_MEMBER", "IS_TRUE",
                                        "JOB", "JOIN",
                                        "K", "KEEP", "KEY", "KEYSET",
                                        "LANCOMPILER", "LANGUAGE", "LAST", "LE",
                                        "LEADING", "LEAST", "LEAVE", "LEFT",
                                        "LENGTH", "LEXER", "LEVEL", "LEVELS",
                                        "LIBRARY", "LIKE", "LIMIT", "LIST", "LISTEN",
                                        "LOAD", "LOB", "LOCAL", "LOCATION", "LOCATOR",
                                        "LOCK", "LOGFILE", "LOGGING", "LOGIN", "LOGOUT",
                                        "LOOP", "LABEL_CMP", "LABEL_FROM_CHAR", "LABEL_STR_CMP", 
                                        "LABEL_TO_CHAR", "LAST_DAY", "LEN",
                                        "LN", "LOG10", "LOWER", "LTRIM",
                                        "MATCH", "MAXSIZE", "MAXVALUE", "MERGE", "MINUTE",
                                        "MINVALUE", "MODE", "MODIFY", "MONTH", "MOVE",
                                        "MOVEMENT",  "MD5","MONTHS_BETWEEN",
                                        "MY_LABEL", "NAME", "NAMES", "NATIONAL",
                                        "NATURAL", "NCHAR", "NE", "NESTED", "NEW",
                                        "NEXT", "NO", "NOARCHIVELOG", "NOCACHE",
                                        "NOCREATEDB", "NOCREATEUSER", "NOCYCLE",
                                        "NODE", "NOLOGGING", "NONE", "NOORDER",
                                        "NOPARALLEL", "NOT", "NOTHING", "NOTIFY",
                                        "NOTNULL", "NOVALIDATE", "NOW", "NULL",
                                        "NULLIF", "NUMBER", "NUMERIC",
                                        "NEXT_DAY", "NEXTSERIAL", "NEXTVAL",  
                                        "OBJECT", "OF", "OFF", "OFFLINE",
                                        "OFFSET", "OIDINDEXOIDS", "OLDON", "ONLINE",
                                        "ONLY", "OP", "OPEN", "OPERATOR",
                                        "OPTION", "OR", "ORDER", "ORGANIZATION",
                                        "OUT", "OUTER", "OVERLAPS","OWNE",
                                        "OLD", 
                                        "PACKAGE", "PARALLEL", "PARAMETERS", "PARTIAL",
                                        "PARTITION", "PARTITIONS",
                                        "PASSWORD", "PCTFREE", "PCTUSED",
                                        "PERIOD", "POSITION", "PRECISION",
                                        "PRESERVE", "PRIMARY", "PRIOR",
                                        "PRIVILEGES", "PROCEDURAL", "PROCEDURE",
                                        "PROTECTED", "PUBLIC", "PUBLISH",  
                                        "POINT", "POLYLINE", "POLYGON",
                                        "PINYIN", "PINYIN1", "POWER",
                                        "RANGE", "READ", "READS", "REBUILD",
                                        "RECORD", "REF", "REFERENCES",
                                        "REFERENCING", "REINDEX", "RELATIVE",
                                        "RENAME", "REPEATABLE", "REPLACE", "REPLICATION",
                                        "RESET", "RESOURCE", "RESTART", "RESTRICT",
                                        "RETURN", "RETURNS", "REVERSE", "REVOKE",
                                        "RIGHT", "ROLE",  "ROLLBACK", "ROW",
                                        "ROWS", "RULE", "RUN", "ROWVERSION",
                                        "RADIANS", "RAISE_APPLICATION_ERROR",
                                        "REPLICATE", "REVERSE_STR", "ROUND",
                                        "ROWNUM", "RTRIM",  
                                        "SAVEPOINT", "SCHEMA", "SCONST",
                                        "SCROLL", "SECOND", "SEGMENT",
                                        "SELECT", "SELF", "SEQUENCE", "SERIAL",
                                        "SERIALIZABLE", "SESSION", "SESSION_USER", "SET",
                                        "SETOF", "SHARE", "SHOW", "SHUTDOWN",
                                        "SIZE", "SOME", "SPATIAL", "SPLIT", 
                                        "SSO", "STANDBY", "STATEMENT",
                                        "START", "STDIN", "STDOUT",
                                        "STOPSTORAGE", "STORE", "SUBPARTITION",
                                        "SUBPARTITIONS", "SUBSTITUTABLE",
                                        "SUBSTRING","SYSDATE", "SYSTIMESTAMP", "SMALLINT", 
                                        "SEND_MSG", "SHL", "SHR",
                                        "SIGN", "SIN", "SQLCODE", "SQLERRM",
                                        "SQRT", "SQUARE", "STUFF",
                                        "SUBSTR", "SYSDATETIME", "SYSTIME",
                                        "TABLE", "TABLESPACE", "TIME",
                                        "TIMESTAMP", "TIMEZONE_HOUR",
                                        "TIMEZONE_MINUTE", "TEMP", "TEMPLATE",
                                        "TEMPORARY", "THAN", "THEN", "TO",
                                        "TRACE", "TRAILING", "TRANSACTION",
                                        "TRIGGER", "TRIM", "TRUE",
                                        "TRUNCATE", "TRUSTED", "TRY", "TYPE", "TINYINT",
                                        "TAILING", "TAN", "TO_CHAR", "TO_DATE",
                                        "TO_NCHAR", "TRANSLATE", "TRUNC",
                                        "UNDO", "UNIFORM", "UNION",
                                        "UNIONJOIN", "UNIQUE", "UNLIMITED", 
                                        "UNLISTEN", "UNLOCK", "UNPROTECTED",
                                        "UNTIL", "UPDATE", "USER", "USING",
                                        "UPPER", 
                                        "VACUUM", "VALID", "VALIDATE",
                                        "VALUE", "VALUES", "VARCHAR",
                                        "VARCHAR2", "VARRAY", "VARYING","VERBOSE",
                                        "VERSION", "VIEW", "VOCABLE",
                                        "WHEN", "WHERE", "WHILE", "WITH", "WITHOUT", "WORK",
                                        "XML", 
                                        "YEAR", 
                                        "ZONE",
                                        })

        };
    }
    
    /**
     * Same six comment and string rules as buildJavaRulesKey, at size 14, but with no keyword
     * rule, so words are drawn in the painter's default style. The styles are prepared in the same
     * sequence as the keyword builder.
     */
    private IRule[] buildJavaRulesNoKey() {
        // Fixed size 14 base, matching the two-argument constructor that calls this builder.
        SyntaxColorStyle defaultStyle = StyleFactory.fromDefault("DialogInput", 14);

        SyntaxColorStyle javaDocStyle = defaultStyle.clone();
        javaDocStyle.setForeground(JAVADOC_DEFAULT);

        SyntaxColorStyle commentStyle = defaultStyle.clone();
        commentStyle.setForeground(SINGLE_LINE_COMMENT);
        
        SyntaxColorStyle commentLineStyle = defaultStyle.clone();
        commentLineStyle.setForeground(COMMENT_LINE);

        // The keyword style is prepared in the same way as in the other builders, but this
        // method's array contains no keyword rule to apply it.
        SyntaxColorStyle keywordStyle = defaultStyle.clone();
        keywordStyle.setForeground(KEYWORD);
        keywordStyle.setBold(true);

        SyntaxColorStyle doubleStringStyle = defaultStyle.clone();
        doubleStringStyle.setForeground(DOUBLE_STRING);

        SyntaxColorStyle singleStringStyle = defaultStyle.clone();
        singleStringStyle.setForeground(SINGLE_STRING);

        // Six rules in the same order as the keyword builder minus its last entry: the "javadoc"
        // and "comment" block rules, "--", the two quote rules, then "//". Keeping the order
        // identical means switching the flag changes only keyword coloring.
        return new IRule[] {
                RuleFactory.createMultiLineRule("javadoc", "/**", "*/",
                        javaDocStyle, "/**/"),
                RuleFactory.createMultiLineRule("comment", "/*", "*/",
                        commentStyle),
                RuleFactory.createSingleLineRule("linecomment", "--", commentLineStyle),         
                RuleFactory.createSingleLineRule("doublestring", "\"", "\"",
                        '\\', doubleStringStyle),
                RuleFactory.createSingleLineRule("singlestring", "'", "'",
                        '\\', singleStringStyle),
                RuleFactory.createSingleLineRule("comment", "//", commentStyle)
       };
    }
    
    /**
     * Copy of buildJavaRulesKey in which fontsize replaces the fixed 14 for every rule style, so
     * comments, strings and keywords scale with the editor font. Its keyword list matches that of
     * buildJavaRulesKey word for word, so a word added to one list changes highlighting only along
     * the constructor path that uses that builder.
     */
    private IRule[] buildJavaRulesKey1(int fontsize) {
        // All seven styles derive their size from this one base. For example, fontsize 12 yields
        // 12-point javadoc, comment, string and bold keyword styles.
        SyntaxColorStyle defaultStyle = StyleFactory.fromDefault("DialogInput", fontsize);

        SyntaxColorStyle javaDocStyle = defaultStyle.clone();
        javaDocStyle.setForeground(JAVADOC_DEFAULT);

        SyntaxColorStyle commentStyle = defaultStyle.clone();
        commentStyle.setForeground(SINGLE_LINE_COMMENT);
        
        SyntaxColorStyle commentLineStyle = defaultStyle.clone();
        commentLineStyle.setForeground(COMMENT_LINE);

        // Bold blue, sized from fontsize like the other styles, so keywords differ from
        // neighboring text only in weight and color.
        SyntaxColorStyle keywordStyle = defaultStyle.clone();
        keywordStyle.setForeground(KEYWORD);
        keywordStyle.setBold(true);

        SyntaxColorStyle doubleStringStyle = defaultStyle.clone();
        doubleStringStyle.setForeground(DOUBLE_STRING);

        SyntaxColorStyle singleStringStyle = defaultStyle.clone();
        singleStringStyle.setForeground(SINGLE_STRING);

        // Same seven rules in the same order as buildJavaRulesKey. Only the size inside each style
        // differs, taken from fontsize.
        return new IRule[] {
                RuleFactory.createMultiLineRule("javadoc", "/**", "*/",
                        javaDocStyle, "/**/"),
                RuleFactory.createMultiLineRule("comment", "/*", "*/",
                        commentStyle),
                RuleFactory.createSingleLineRule("linecomment", "--", commentLineStyle),         
                RuleFactory.createSingleLineRule("doublestring", "\"", "\"",
                        '\\', doubleStringStyle),
                RuleFactory.createSingleLineRule("singlestring", "'", "'",
                        '\\', singleStringStyle),
                RuleFactory.createSingleLineRule("comment", "//", commentStyle),
                RuleFactory
                        .createKeywordRule(
                                "keyword",
                                false,
                                keywordStyle,
                                new String[] {
                                        "ABSOLUTE", "ABORT_TRANS", "ACCESS", "ACCOUNT",
                                        "ACTION", "ADD", "AFTER", "AGGREGATE",
                                        "ALL", "ALTER", "ANALYZE", "ANALYSE",
                                        "AND", "ANY", "ARCHIVELOG", "ARRAY",
                                        "AS", "ASC", "AT", "APPEND",
                                        "AUDITOR", "AUTO", "AUTHORIZATION", 
                                        "ABS", "ACOS", "ADD_MONTHS","ASIN",
                                        "ATAN", "ATOF", "ATOI", "BACKWARD",
                                        "BEGIN", "BEFORE", "BETWEEN", "BINARY",
                                        "BIT", "BITCONST", "BLOCK", "BLOCKS",
                                        "BODY", "BOOKMARK", "BOTH", "BOUND",
                                        "BREAK", "BY","BLOB", "BIGINT", 
                                        "BOOLEAN", "BOX", "BIN","BIT_AND", 
                                        "BIT_NOT", "BIT_OR","BTRIM",
                                        "CACHE", "CALL", "CASCADE", "CASE",
                                        "CAST", "CATCH", "CHAINCURRENT_DATE", "CHAR",
                                        "CHARACTER", "CHARACTERISTICS", "CATEGORY", "CHECK",
                                        "CHECKPOINT", "CLOSE", "CLUSTER", "COALESCE",
                                        "COLLATE", "COLUMN", "CONSTANT", "CONSTRAINT",
                                        "CONSTRAINTS", "CONTXT", "CONTINUE", "COMPLETE",
                                        "COMMENT", "COMMIT", "COMMITTED", "COPY",
                                        "CREATE", "CREATEDB", "CREATEUSER", "CROSS",
                                        "CURRENT_TIME", "CURRENT_TIMESTAMP", "CURRENT_USER", "CURSOR",
                                        "CURRENT", "CYCLE", "CLOB", "CEILING", 
                                        "CHECK_AUTH", "CHECK_GEOM", "CONCAT","COS", 
                                        "COT", "CURRENT_DATABASE","CURRENT_DATE", "CURRENT_DATETIME",
                                        "CURRENT_DB", "CURRENT_DB_ID", "CURRENT_IP","CURRENT_USERID",
                                        "CURRSERIAL", "CURRVAL","COUNT",
                                        "DATABASE", "DATAFILE", "DATETIME", "DAY",
                                        "DBA", "DEC", "DECIMAL", "DECLARE",
                                        "DECODE", "DECRYPT", "DEFAULT", "DEFERRABLE",
                                        "DEFERRED", "DELETE", "DELIMITERS", "DESC", "DIR",
                                        "DISABLE", "DISTINCT", "DO",
                                        "DOUBLE", "DRIVEN", "DROP", "DATE",
                                        "DBTS", "DEGRESS",
                                        "EACH", "ELEMENT", "ELSE", "ELSEIF", "ENABLE",
                                        "ENCODING", "ENCRYPT", "ENCRYPTOR", "END",
                                        "ESCAPE", "EXCEPT", "EXCEPTION", "EXCEPTIONS",
                                         "EXCLUSIVE", "EXECUTE", "EXISTS", "EXIT", "EXPIRE",
                                        "EXPLAIN", "EXPORT", "EXTEND", "EXTRACT", "EXP",
                                        "FALSE", "FAST", "FCONST", "FETCH", "FILTER",
                                        "FINALLY", "FIRST", "FLOAT", "FOR", "FORCE",
                                        "FOREIGN", "FORWARD", "FROM", "FULL",
                                        "FUNCTION", "FILELEN", "FLOOR",
                                        "GENERATED", "GET", "GLOBAL", "GOTO",
                                        "GRANT", "GREATEST", "GROUP", "GEOMETRY", "GETDATE", "GETDAY", 
                                        "GETHOUR", "GETMONTH", "GETSECOND", "GETTIME","GETYEAR",
                                        "HANDLER", "HASH", "HAVING", "HEAP", "HOUR", "HEADING", "HEX",
                                        "ICONST", "IDENT", "IDENTIFIED", "IDENTIFIER",
                                        "IDENTITY", "IF", "ILIKE", "IMMEDIATE",
                                        "IMPORT", "IN", "INCLUDE", "INCREMENT", "INDEX",
                                        "INDEXTYPE", "INDICATOR", "INDICES",
                                        "INHERITS", "INIT", "INITIALLY", "INNER",
                                        "INSENSITIVE", "INSERT", "INSTEAD",
                                        "INTERSECT", "INTO", "IS", "ISNULL",
                                        "ISOLATION", "INT", "INTEGER", "INTERVAL", "IMAGE",
                                        "INSTR", "IS_ENCRYPT", "IS_FALSE", "IS_ROLE_MEMBER", "IS_TRUE",
                                        "JOB", "JOIN",
                                        "K", "KEEP", "KEY", "KEYSET",
                                        "LANCOMPILER", "LANGUAGE", "LAST", "LE",
                                        "LEADING", "LEAST", "LEAVE", "LEFT",
                                        "LENGTH", "LEXER", "LEVEL", "LEVELS",
                                        "LIBRARY", "LIKE", "LIMIT", "LIST", "LISTEN",
                                        "LOAD", "LOB", "LOCAL", "LOCATION", "LOCATOR",
                                        "LOCK", "LOGFILE", "LOGGING", "LOGIN", "LOGOUT",
                                        "LOOP", "LABEL_CMP", "LABEL_FROM_CHAR", "LABEL_STR_CMP", 
                                        "LABEL_TO_CHAR", "LAST_DAY", "LEN",
                                        "LN", "LOG10", "LOWER", "LTRIM",
                                        "MATCH", "MAXSIZE", "MAXVALUE", "MERGE", "MINUTE",
                                        "MINVALUE", "MODE", "MODIFY", "MONTH", "MOVE",
                                        "MOVEMENT",  "MD5","MONTHS_BETWEEN",
                                        "MY_LABEL", "NAME", "NAMES", "NATIONAL",
                                        "NATURAL", "NCHAR", "NE", "NESTED", "NEW",
                                        "NEXT", "NO", "NOARCHIVELOG", "NOCACHE",
                                        "NOCREATEDB", "NOCREATEUSER", "NOCYCLE",
                                        "NODE", "NOLOGGING", "NONE", "NOORDER",
                                        "NOPARALLEL", "NOT", "NOTHING", "NOTIFY",
                                        "NOTNULL", "NOVALIDATE", "NOW", "NULL",
                                        "NULLIF", "NUMBER", "NUMERIC",
                                        "NEXT_DAY", "NEXTSERIAL", "NEXTVAL",  
                                        "OBJECT", "OF", "OFF", "OFFLINE",
                                        "OFFSET", "OIDINDEXOIDS", "OLDON", "ONLINE",
                                        "ONLY", "OP", "OPEN", "OPERATOR",
                                        "OPTION", "OR", "ORDER", "ORGANIZATION",
                                        "OUT", "OUTER", "OVERLAPS","OWNE",
                                        "OLD", 
                                        "PACKAGE", "PARALLEL", "PARAMETERS", "PARTIAL",
                                        "PARTITION", "PARTITIONS",
                                        "PASSWORD", "PCTFREE", "PCTUSED",
                                        "PERIOD", "POSITION", "PRECISION",
                                        "PRESERVE", "PRIMARY", "PRIOR",
                                        "PRIVILEGES", "PROCEDURAL", "PROCEDURE",
                                        "PROTECTED", "PUBLIC", "PUBLISH",  
                                        "POINT", "POLYLINE", "POLYGON",
                                        "PINYIN", "PINYIN1", "POWER",
                                        "RANGE", "READ", "READS", "REBUILD",
                                        "RECORD", "REF", "REFERENCES",
                                        "REFERENCING", "REINDEX", "RELATIVE",
                                        "RENAME", "REPEATABLE", "REPLACE", "REPLICATION",
                                        "RESET", "RESOURCE", "RESTART", "RESTRICT",
                                        "RETURN", "RETURNS", "REVERSE", "REVOKE",
                                        "RIGHT", "ROLE",  "ROLLBACK", "ROW",
                                        "ROWS", "RULE", "RUN", "ROWVERSION",
                                        "RADIANS", "RAISE_APPLICATION_ERROR",
                                        "REPLICATE", "REVERSE_STR", "ROUND",
                                        "ROWNUM", "RTRIM",  
                                        "SAVEPOINT", "SCHEMA", "SCONST",
                                        "SCROLL", "SECOND", "SEGMENT",
                                        "SELECT", "SELF", "SEQUENCE", "SERIAL",
                                        "SERIALIZABLE", "SESSION", "SESSION_USER", "SET",
                                        "SETOF", "SHARE", "SHOW", "SHUTDOWN",
                                        "SIZE", "SOME", "SPATIAL", "SPLIT", 
                                        "SSO", "STANDBY", "STATEMENT",
                                        "START", "STDIN", "STDOUT",
                                        "STOPSTORAGE", "STORE", "SUBPARTITION",
                                        "SUBPARTITIONS", "SUBSTITUTABLE",
                                        "SUBSTRING","SYSDATE", "SYSTIMESTAMP", "SMALLINT", 
                                        "SEND_MSG", "SHL", "SHR",
                                        "SIGN", "SIN", "SQLCODE", "SQLERRM",
                                        "SQRT", "SQUARE", "STUFF",
                                        "SUBSTR", "SYSDATETIME", "SYSTIME",
                                        "TABLE", "TABLESPACE", "TIME",
                                        "TIMESTAMP", "TIMEZONE_HOUR",
                                        "TIMEZONE_MINUTE", "TEMP", "TEMPLATE",
                                        "TEMPORARY", "THAN", "THEN", "TO",
                                        "TRACE", "TRAILING", "TRANSACTION",
                                        "TRIGGER", "TRIM", "TRUE",
                                        "TRUNCATE", "TRUSTED", "TRY", "TYPE", "TINYINT",
                                        "TAILING", "TAN", "TO_CHAR", "TO_DATE",
                                        "TO_NCHAR", "TRANSLATE", "TRUNC",
                                        "UNDO", "UNIFORM", "UNION",
                                        "UNIONJOIN", "UNIQUE", "UNLIMITED", 
                                        "UNLISTEN", "UNLOCK", "UNPROTECTED",
                                        "UNTIL", "UPDATE", "USER", "USING",
                                        "UPPER", 
                                        "VACUUM", "VALID", "VALIDATE",
                                        "VALUE", "VALUES", "VARCHAR",
                                        "VARCHAR2", "VARRAY", "VARYING","VERBOSE",
                                        "VERSION", "VIEW", "VOCABLE",
                                        "WHEN", "WHERE", "WHILE", "WITH", "WITHOUT", "WORK",
                                        "XML", 
                                        "YEAR", 
                                        "ZONE",
                                        })

        };
    }
    
    /**
     * Variant of buildJavaRulesNoKey sized by fontsize: the comment and string rules only, with no
     * keyword rule. The three-argument constructor calls it when check is false.
     */
    private IRule[] buildJavaRulesNoKey1(int fontsize) {
        // Base for all styles here, so the '--' and '//' comment and quote colors scale with the
        // given size.
        SyntaxColorStyle defaultStyle = StyleFactory.fromDefault("DialogInput", fontsize);

        SyntaxColorStyle javaDocStyle = defaultStyle.clone();
        javaDocStyle.setForeground(JAVADOC_DEFAULT);

        SyntaxColorStyle commentStyle = defaultStyle.clone();
        commentStyle.setForeground(SINGLE_LINE_COMMENT);
        
        SyntaxColorStyle commentLineStyle = defaultStyle.clone();
        commentLineStyle.setForeground(COMMENT_LINE);

        // The keyword style is built and set bold, but this builder's returned array has no rule
        // that takes it.
        SyntaxColorStyle keywordStyle = defaultStyle.clone();
        keywordStyle.setForeground(KEYWORD);
        keywordStyle.setBold(true);

        SyntaxColorStyle doubleStringStyle = defaultStyle.clone();
        doubleStringStyle.setForeground(DOUBLE_STRING);

        SyntaxColorStyle singleStringStyle = defaultStyle.clone();
        singleStringStyle.setForeground(SINGLE_STRING);

        // Six rules, the same list and order as buildJavaRulesNoKey, with every style sized by
        // fontsize instead of 14.
        return new IRule[] {
                RuleFactory.createMultiLineRule("javadoc", "/**", "*/",
                        javaDocStyle, "/**/"),
                RuleFactory.createMultiLineRule("comment", "/*", "*/",
                        commentStyle),
                RuleFactory.createSingleLineRule("linecomment", "--", commentLineStyle),         
                RuleFactory.createSingleLineRule("doublestring", "\"", "\"",
                        '\\', doubleStringStyle),
                RuleFactory.createSingleLineRule("singlestring", "'", "'",
                        '\\', singleStringStyle),
                RuleFactory.createSingleLineRule("comment", "//", commentStyle)
       };
    }
}
