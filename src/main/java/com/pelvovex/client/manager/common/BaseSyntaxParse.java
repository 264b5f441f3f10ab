package com.pelvovex.client.manager.common;

import com.pelvovex.client.manager.action.BasePanelAction;

import java.util.HashMap;

/**
 * Declares no fields besides the serial version id, so every parse method depends only on its own
 * arguments and keeps no state between calls.
 */
public class BaseSyntaxParse extends BasePanelAction{

	private static final long serialVersionUID = 1L;
	
	private String removeRemark(String define)
	{
		// Stops on empty text, so an empty input comes back as "".
		for(;!define.isEmpty();)
		{
			if(define.charAt(0)=='-' && define.charAt(1)=='-')
				define = define.indexOf("\n")<0 ? "" : define.substring(define.indexOf("\n")+1,define.length()).trim();
			else if(define.charAt(0)=='/' && define.charAt(1)=='*')
				define = define.substring(define.indexOf("*/")+2,define.length()).trim();
			else
				break;
		}
		// Leading whitespace survives only when no comment was removed, because the trim happens
		// only after a cut.
		return define;
	}
	
	/**
	 * Removes only leading whitespace and comments and returns the rest of the statement whole,
	 * create keyword and name included. A null definition gives "".
	 */
	public String parseViewDefine(String schName,String objName,String define)
	{
		if(define==null)
			return "";
		define = define.trim();
		define = removeRemark(define);
		
		define = define.trim();
		define = removeRemark(define);
		
		return define;
	}
	
	public String parseTypeHeadDefine(String schName,String objName,String define)
	{
		if(define==null)
			return "";

		// The order trim, strip comments, trim matters: removeRemark only recognises a comment at
		// index 0, and it trims only after cutting one.
		define = define.trim();// 去掉前面的回车
		define = removeRemark(define);
		define = define.trim();

		// Cuts by position, without checking the word, so the text is expected to begin with
		// create once the comments are gone. For "create or replace type ...", this leaves "or
		// replace type ...".
		define = define.substring(6, define.length()).trim();//--截去create;
		define = removeRemark(define);
		// --是否有 o r 标识
		if (define.substring(0, 2).equalsIgnoreCase("or")) {
			define = define.substring(2, define.length()).trim();// --去掉or标识
			define = removeRemark(define);
			// "replace" is 7 characters long.
			define = define.substring(7, define.length()).trim();// --去掉replace标识
			define = removeRemark(define);
		}
		// --是否有 f o r c e 标识
		if (define.substring(0, 5).equalsIgnoreCase("force")) {
			// "force" is 5 characters long, and it can follow either create or the or replace
			// pair.
			define = define.substring(5, define.length()).trim();// --去掉force标识
			define = removeRemark(define);
		}

		// "type" is 4 characters long.
		define = define.substring(4, define.length()).trim();// --截去type;
		define = removeRemark(define);

		// A name that starts with a double quote is handled in three ways. The first is a "sys"
		// qualifier, the second is a quoted schema qualifier matched case-insensitively against
		// schName, and the third is no qualifier at all. Example with schName S and objName T:
		// "\"S\".\"T\" as object(...)" drops "\"S\"", then the dot, then the 3 characters of
		// "\"T\"", and returns "as object(...)".
		if (define.indexOf("\"") == 0) {
			// --sys.
			if (define.substring(0, 5).equalsIgnoreCase("\"sys\"")
					&& define.substring(5, define.length()).trim()
							.indexOf(".") == 0) {
				// Drops the five characters of "\"sys\"", then the dot on the next line; spaces
				// around the dot are removed by the trims.
				define = define.substring(5, define.length()).trim();
				define = define.substring(1, define.length()).trim();
				// The object name is never compared with the text. It is cut by length:
				// objName.length() + 2 for a quoted name, to cover both quotes, or
				// objName.length() for a bare one. So objName must have exactly the length of the
				// name as written.
				if (define.indexOf("\"") == 0)
					define = define.substring(objName.length()+2,define.length()).trim();
				else
					define = define.substring(objName.length(),define.length()).trim();

			}
			// --模式名.
			else if (define.substring(0, schName.length() + 2)
					.equalsIgnoreCase("\"" + schName + "\"")
					&& define.substring(schName.length() + 2, define.length())
							.trim().indexOf(".") == 0) {
				// schName.length() + 2 covers the schema name and its two quotes.
				define = define.substring(schName.length() + 2, define.length())
						.trim();
				define = define.substring(1, define.length()).trim();

				if (define.indexOf("\"") == 0)
					define = define.substring(objName.length()+2,define.length()).trim();
				else
					define = define.substring(objName.length(),define.length()).trim();
			} else if (define.indexOf("\"") == 0) {
				// No qualifier matched, so the object name starts right here and is cut by length
				// alone.
				define = define.substring(objName.length()+2,define.length()).trim();
			} else {
				define = define.substring(objName.length(),define.length()).trim();

			}
		} else {
			// --sys.
			if (define.substring(0, 3).equalsIgnoreCase("sys")
					&& define.substring(3, define.length()).trim().indexOf(".") == 0) {
				// The check that a dot follows "sys" keeps a bare name that merely begins with
				// those letters from being taken as a qualifier. For example, "sysx.t" gives "x.t"
				// after the first three characters, which does not start with a dot.
				define = define.substring(3, define.length()).trim();
				define = define.substring(1, define.length()).trim();

				if (define.indexOf("\"") == 0)
					define = define.substring(objName.length()+2,define.length()).trim();
				else
					define = define.substring(objName.length(),define.length()).trim();
			}
			// --schName
			else if (define.substring(0, schName.length()).equalsIgnoreCase(
					schName)
					&& define.substring(schName.length(), define.length())
							.trim().indexOf(".") == 0) {
				// The unquoted schema prefix is compared case-insensitively, and a dot must follow
				// it, possibly after spaces, for it to count as a qualifier.
				define = define.substring(schName.length(), define.length())
						.trim();
				define = define.substring(1, define.length()).trim();
				if (define.indexOf("\"") == 0)
					define = define.substring(objName.length()+2,define.length()).trim();
				else
					define = define.substring(objName.length(),define.length()).trim();
			} else if (define.indexOf("\"") == 0) {
				// An unqualified name can still be quoted, in which case its two quote characters
				// are cut along with it.
				define = define.substring(objName.length()+2,define.length()).trim();
			} else
				define = define.substring(objName.length(),define.length()).trim();
		}
		
		// Returns what followed the name, such as "as object(...)" or "is ...", with leading
		// whitespace and comments removed.
		return define;
	}
	
	/**
	 * Same steps as parseTypeHeadDefine, with one more positional cut for the body keyword after
	 * type. A null definition gives "".
	 */
	public String parseTypeBodyDefine(String schName,String objName,String define)
	{
		if(define==null)
			return "";
		define = define.trim();// 去掉前面的回车
		define = removeRemark(define);
		
		define = define.trim();

		define = define.substring(6, define.length()).trim();//--截去create;
		define = removeRemark(define);
		// --是否有 o r 标识
		if (define.substring(0, 2).equalsIgnoreCase("or")) {
			define = define.substring(2, define.length()).trim();// --去掉or标识
			define = removeRemark(define);
			define = define.substring(7, define.length()).trim();// --去掉replace标识
			define = removeRemark(define);
		}
		// --是否有 f o r c e 标识
		if (define.substring(0, 5).equalsIgnoreCase("force")) {
			define = define.substring(5, define.length()).trim();// --去掉force标识
			define = removeRemark(define);
		}

		define = define.substring(4, define.length()).trim();// --截去type;
		define = removeRemark(define);

		// "body" is 4 characters long. For "create type body \"S\".\"T\" is ...", the text left
		// before qualifier handling is "\"S\".\"T\" is ...".
		define = define.substring(4, define.length()).trim();// --截去body;
		define = removeRemark(define);

		// Only double quotes are taken as name quoting here, unlike the procedure and function
		// methods, which also accept square brackets.
		if (define.indexOf("\"") == 0) {
			// --sys.
			if (define.substring(0, 5).equalsIgnoreCase("\"sys\"")
					&& define.substring(5, define.length()).trim()
							.indexOf(".") == 0) {
				define = define.substring(5, define.length()).trim();
				define = define.substring(1, define.length()).trim();

				if (define.indexOf("\"") == 0)
					define = define.substring(objName.length()+2,define.length()).trim();
				else
					define = define.substring(objName.length(),define.length()).trim();
			}
			// --模式名.
			else if (define.substring(0, schName.length() + 2)
					.equalsIgnoreCase("\"" + schName + "\"")
					&& define.substring(schName.length() + 2, define.length())
							.trim().indexOf(".") == 0) {
				define = define.substring(schName.length() + 2, define.length())
						.trim();
				define = define.substring(1, define.length()).trim();

				if (define.indexOf("\"") == 0)
					define = define.substring(objName.length()+2,define.length()).trim();
				else
					define = define.substring(objName.length(),define.length()).trim();
			} else if (define.indexOf("\"") == 0) {
				define = define.substring(objName.length()+2,define.length()).trim();
			} else
				define = define.substring(objName.length(),define.length()).trim();
		} else {
			// --sys.
			if (define.substring(0, 3).equalsIgnoreCase("sys")
					&& define.substring(3, define.length()).trim().indexOf(".") == 0) {
				define = define.substring(3, define.length()).trim();
				define = define.substring(1, define.length()).trim();
				if (define.indexOf("\"") == 0)
					define = define.substring(objName.length()+2,define.length()).trim();
				else
					define = define.substring(objName.length(),define.length()).trim();
			}
			// --schName
			else if (define.substring(0, schName.length()).equalsIgnoreCase(
					schName)
					&& define.substring(schName.length(), define.length())
							.trim().indexOf(".") == 0) {
				define = define.substring(schName.length(), define.length())
						.trim();
				define = define.substring(1, define.length()).trim();

				if (define.indexOf("\"") == 0)
					define = define.substring(objName.length()+2,define.length()).trim();
				else
					define = define.substring(objName.length(),define.length()).trim();
			} else if (define.indexOf("\"") == 0) {
				define = define.substring(objName.length()+2,define.length()).trim();
			} else
				define = define.substring(objName.length(),define.length()).trim();
		}
		
		return define;
	}
	
	/**
	 * Follows the same keyword-stripping steps, but square brackets are also accepted as name
	 * quoting. The keyword may be written as proc or procedure. Unlike the view, type and package
	 * methods, a null definition gives null.
	 */
	public String parseProcedureDefine(String schName,String objName,String define)
	{
		if(define==null)
			return null;

		define = define.trim();// 去掉前面的回车
		define = removeRemark(define);

		define = define.trim();

		define = define.substring(6, define.length()).trim();// --截去create;
		define = removeRemark(define);
		// --是否有 o r 标识
		if (define.substring(0, 2).equalsIgnoreCase("or")) {
			define = define.substring(2, define.length()).trim();// --去掉or标识
			define = removeRemark(define);
			define = define.substring(7, define.length()).trim();// --去掉replace标识
			define = removeRemark(define);
		}
		// --是否有 f o r c e 标识
		if (define.substring(0, 5).equalsIgnoreCase("force")) {
			define = define.substring(5, define.length()).trim();// --去掉force标识
			define = removeRemark(define);
		}

		// --第5个字符为e时截去procedure，否则截去proc
		if (define.charAt(4) == 'e' || define.charAt(4) == 'E')
			define = define.substring(9, define.length()).trim();
		else
			define = define.substring(4, define.length()).trim();

		// The character at index 4 separates the two keywords. In "procedure" it is the letter e,
		// so 9 characters are cut. After "proc" it is whatever follows that word, so 4 characters
		// are cut.
		define = removeRemark(define);

		// The qualifier may be quoted either as "\"sys\"" or "[sys]", or as "\"schema\"" or
		// "[schema]". In every case the qualifier is 2 characters longer than the bare name.
		if (define.indexOf("\"") == 0 || define.indexOf("[") == 0) {
			// --sys.
			if ((define.substring(0, 5).equalsIgnoreCase("\"sys\"") || define.substring(0, 5).equalsIgnoreCase("[sys]"))
					&& define.substring(5, define.length()).trim().indexOf(".") == 0) {
				define = define.substring(5, define.length()).trim();
				define = define.substring(1, define.length()).trim();

				// A bracketed name such as "[T]" is cut as objName.length() + 2, the same as a
				// double-quoted one.
				if (define.indexOf("\"") == 0 || define.indexOf("[") == 0)
					define = define.substring(objName.length()+2,define.length()).trim();
				else
					define = define.substring(objName.length(),define.length()).trim();
			}
			// --模式名.
			else if ((define.substring(0, schName.length() + 2)
					.equalsIgnoreCase("\"" + schName + "\"") || define
					.substring(0, schName.length() + 2).equalsIgnoreCase(
							"[" + schName + "]"))
					&& define.substring(schName.length() + 2, define.length())
							.trim().indexOf(".") == 0) {
				define = define.substring(schName.length() + 2, define.length())
						.trim();
				define = define.substring(1, define.length()).trim();

				if (define.indexOf("\"") == 0 || define.indexOf("[") == 0)
					define = define.substring(objName.length()+2,define.length()).trim();
				else
					define = define.substring(objName.length(),define.length()).trim();
			} else if (define.indexOf("\"") == 0 || define.indexOf("[") == 0) {
				define = define.substring(objName.length()+2,define.length()).trim();
			} else
				define = define.substring(objName.length(),define.length()).trim();
		}
		else {
			// --sys.
			if (define.substring(0, 3).equalsIgnoreCase("sys")
					&& define.substring(3, define.length()).trim().indexOf(".") == 0) {
				define = define.substring(3, define.length()).trim();
				define = define.substring(1, define.length()).trim();
				if (define.indexOf("\"") == 0 || define.indexOf("[") == 0)
					define = define.substring(objName.length()+2,define.length()).trim();
				else
					define = define.substring(objName.length(),define.length()).trim();
			}
			// --schName
			else if (define.substring(0, schName.length()).equalsIgnoreCase(
					schName)
					&& define.substring(schName.length(), define.length())
							.trim().indexOf(".") == 0) {
				define = define.substring(schName.length(), define.length())
						.trim();
				define = define.substring(1, define.length()).trim();

				if (define.indexOf("\"") == 0 || define.indexOf("[") == 0)
					define = define.substring(objName.length()+2,define.length()).trim();
				else
					define = define.substring(objName.length(),define.length()).trim();
			} else if (define.indexOf("\"") == 0 || define.indexOf("[") == 0) {
				define = define.substring(objName.length()+2,define.length()).trim();
			} else
				define = define.substring(objName.length(),define.length()).trim();
		}
		
		return define;
	}
	
	/**
	 * When the text opens with '(', returns the parameter list inside the matching parentheses,
	 * with comments inside it spliced out. Otherwise it returns the text with only its leading
	 * comments removed. Example: "(a number, b varchar(10)) is begin" gives "a number, b
	 * varchar(10)". A null definition gives null.
	 */
	public String parseProcedureParameterDefine(String define)
	{
		if(define==null)
			return null;
		
		define = removeRemark(define);
		// 首先判断有没有存储过程参数;有括号自然有参数，没有括号就没有参数
		if (define.charAt(0) == '(') {
			int i;
			// Starts at 1 because the opening parenthesis is consumed before the scan; the list
			// ends when the count returns to 0.
			int left_bracket_count = 1;

			// --去掉(，并把left_bracket_count置1;
			define = define.substring(1, define.length()).trim();
			define = removeRemark(define);

			// There is no step in the loop header: i advances only at the bottom, so that after a
			// comment is spliced out, the character now at i is examined without moving on.
			for (i = 0;;) {
				// --遇左括号，左括号计数加1;
				if (define.charAt(i) == '(')
					left_bracket_count++;

				if (define.charAt(i) == ')')
					left_bracket_count--;

				// --单行注释;去掉后在同一位置继续
				if (define.charAt(i) == '-' && define.charAt(i + 1) == '-') {
					// Keeps the text before the comment, drops everything through the newline, and
					// joins the two pieces. Nested parentheses already counted before i are
					// unaffected.
					String temp_sql = define.substring(0,i);
					define = define.substring(i,define.length());
					define = define.substring(define.indexOf("\n")+1,define.length());
					define = temp_sql + define;
					continue;
				}
				// --多行注释;去掉后在同一位置继续
				else if (define.charAt(i) == '/' && define.charAt(i + 1) == '*') {
					String temp_sql = define.substring(0,i);
					define = define.substring(i,define.length());
					define = define.substring(define.indexOf("*/")+2,define.length());
					define = temp_sql + define;
					continue;
				}
				
				// Tested after counting, so when the closing parenthesis at i balances the list,
				// the result stops just before it. In the example above, the parenthesis after 10
				// brings the count to 1 and the next one brings it to 0.
				if (left_bracket_count == 0) {
					define = define.substring(0,i).trim();// --去掉最后的)
					break;
				}
				
				i++;
			}
		} 
		
		return define;
	}
	
	/**
	 * Same keyword-stripping steps as the procedure method, with the function keyword cut by
	 * length and both quote styles accepted. A null definition gives null.
	 */
	public String parseFunctionDefine(String schName,String objName,String define)
	{
		if(define==null)
			return null;
		
		define = define.trim();// 去掉前面的回车
		define = removeRemark(define);

		define = define.trim();

		define = define.substring(6, define.length()).trim();// --截去create;
		define = removeRemark(define);
		// --是否有 o r 标识
		if (define.substring(0, 2).equalsIgnoreCase("or")) {
			define = define.substring(2, define.length()).trim();// --去掉or标识
			define = removeRemark(define);
			define = define.substring(7, define.length()).trim();// --去掉replace标识
			define = removeRemark(define);
		}
		// --是否有 f o r c e 标识
		if (define.substring(0, 5).equalsIgnoreCase("force")) {
			define = define.substring(5, define.length()).trim();// --去掉force标识
			define = removeRemark(define);
		}

		// "function" is 8 characters long.
		define = define.substring(8, define.length()).trim();// --截去function;
		define = removeRemark(define);

		// "\"sys\"" and "[sys]" qualifiers are handled in separate branches. Each one is cut as
		// five characters plus the dot that follows.
		if (define.indexOf("\"") == 0 || define.indexOf("[") == 0) {
			// --sys.
			if (define.substring(0, 5).equalsIgnoreCase("\"sys\"")
					&& define.substring(5, define.length()).trim().indexOf(".") == 0) {
				define = define.substring(5, define.length()).trim();
				define = define.substring(1, define.length()).trim();

				if (define.indexOf("\"") == 0)
					define = define.substring(objName.length()+2,define.length()).trim();
				else
					define = define.substring(objName.length(),define.length()).trim();
			}
			// --[sys].
			else if (define.substring(0, 5).equalsIgnoreCase("[sys]")
					&& define.substring(5, define.length()).trim().indexOf(".") == 0) {
				define = define.substring(5, define.length()).trim();
				define = define.substring(1, define.length()).trim();

				if (define.indexOf("\"") == 0 || define.indexOf("[") == 0)
					define = define.substring(objName.length()+2,define.length()).trim();
				else
					define = define.substring(objName.length(),define.length()).trim();
			}
			// --模式名.
			else if ((define.substring(0, schName.length() + 2)
					.equalsIgnoreCase("\"" + schName + "\"") || define
					.substring(0, schName.length() + 2).equalsIgnoreCase(
							"[" + schName + "]"))
					&& define.substring(schName.length() + 2, define.length())
							.trim().indexOf(".") == 0) {
				define = define.substring(schName.length() + 2, define.length())
						.trim();
				define = define.substring(1, define.length()).trim();

				if (define.indexOf("\"") == 0 || define.indexOf("[") == 0)
					define = define.substring(objName.length()+2,define.length()).trim();
				else
					define = define.substring(objName.length(),define.length()).trim();
			} else if (define.indexOf("\"") == 0 || define.indexOf("[") == 0) {
				define = define.substring(objName.length()+2,define.length()).trim();
			} else
				define = define.substring(objName.length(),define.length()).trim();
		} else {
			// --sys.
			if (define.substring(0, 3).equalsIgnoreCase("sys")
					&& define.substring(3, define.length()).trim().indexOf(".") == 0) {
				define = define.substring(3, define.length()).trim();
				define = define.substring(1, define.length()).trim();
				if (define.indexOf("\"") == 0)
					define = define.substring(objName.length()+2,define.length()).trim();
				else
					define = define.substring(objName.length(),define.length()).trim();
			}
			// --schName
			else if (define.substring(0, schName.length()).equalsIgnoreCase(
					schName)
					&& define.substring(schName.length(), define.length())
							.trim().indexOf(".") == 0) {
				define = define.substring(schName.length(), define.length())
						.trim();
				define = define.substring(1, define.length()).trim();

				if (define.indexOf("\"") == 0 || define.indexOf("[") == 0)
					define = define.substring(objName.length()+2,define.length()).trim();
				else
					define = define.substring(objName.length(),define.length()).trim();
			} else if (define.indexOf("\"") == 0 || define.indexOf("[") == 0) {
				define = define.substring(objName.length()+2,define.length()).trim();
			} else
				define = define.substring(objName.length(),define.length()).trim();
		}
		
		return define;
	}
	
	/**
	 * Returns a map that may hold "paraIn", the text inside the leading parentheses, and
	 * "paraOut", the first word after the return keyword. Example: "(a int) return number is
	 * begin" gives paraIn "a int" and paraOut "number". Null input gives an empty map, and without
	 * a leading '(' there is no paraIn.
	 */
	public HashMap<String,String> parseFunctionParameterDefine(String define)
	{
		HashMap<String,String> map = new HashMap<String,String>();
		
		if(define==null)
			return map;
		
		define = removeRemark(define);
		
		// 首先判断有没有函数参数;有括号自然有参数，没有括号就没有参数
		if (define.charAt(0) == '(') {
			int i;
			// Bracket depth, with the same counting rule as in parseProcedureParameterDefine.
			int left_bracket_count = 1;

			// --去掉(，并把left_bracket_count置1;
			define = define.substring(1, define.length()).trim();
			define = removeRemark(define);

			for (i = 0;;) {
				// --遇左括号，左括号计数加1;
				if (define.charAt(i) == '(')
					left_bracket_count++;

				if (define.charAt(i) == ')')
					left_bracket_count--;

				// --单行注释;去掉后在同一位置继续
				if (define.charAt(i) == '-' && define.charAt(i + 1) == '-') {
					String temp_sql = define.substring(0,i);
					define = define.substring(i,define.length());
					define = define.substring(define.indexOf("\n")+1,define.length());
					define = temp_sql + define;
					continue;
				}
				// --多行注释;去掉后在同一位置继续
				else if (define.charAt(i) == '/' && define.charAt(i + 1) == '*') {
					String temp_sql = define.substring(0,i);
					define = define.substring(i,define.length());
					define = define.substring(define.indexOf("*/")+2,define.length());
					define = temp_sql + define;
					continue;
				}
				
				if (left_bracket_count == 0) {
					// --把输入参数取出来;
					map.put("paraIn", define.substring(0,i).trim());
					// --去掉)，准备解析return;
					define = define.substring(i+1,define.length()).trim();
					define = removeRemark(define);
					break;
				}
				
				i++;
			}
		} 

		// --去掉return;
		define = define.substring(6, define.length()).trim();
		define = removeRemark(define);
		
		// Takes everything up to the first space, carriage return, newline or tab as the return
		// type. If no such character follows the type, the loop ends without storing paraOut.
		for(int i=0;i<define.length();i++)
		{
			if((define.charAt(i)==' ')||(define.charAt(i)=='\r')||(define.charAt(i)=='\n')||(define.charAt(i)=='\t'))
			{
				// --得到返回结果；
				map.put("paraOut", define.substring(0,i).trim());
				break;
			}
		}
		
		return map;
	}
	
	/**
	 * Same steps as parseTypeHeadDefine, but the keyword cut after create, or replace and force is
	 * package, and only double quotes are taken as name quoting. A null definition gives "".
	 */
	public String parsePackageHeadDefine(String schName,String objName,String define)
	{
		if(define==null)
			return "";
		define = define.trim();// 去掉前面的回车
		define = removeRemark(define);
		
		define = define.trim();

		define = define.substring(6, define.length()).trim();//--截去create;
		define = removeRemark(define);
		// --是否有 o r 标识
		if (define.substring(0, 2).equalsIgnoreCase("or")) {
			define = define.substring(2, define.length()).trim();// --去掉or标识
			define = removeRemark(define);
			define = define.substring(7, define.length()).trim();// --去掉replace标识
			define = removeRemark(define);
		}
		// --是否有 f o r c e 标识
		if (define.substring(0, 5).equalsIgnoreCase("force")) {
			define = define.substring(5, define.length()).trim();// --去掉force标识
			define = removeRemark(define);
		}

		// "package" is 7 characters long.
		define = define.substring(7, define.length()).trim();// --截去package;
		define = removeRemark(define);

		if (define.indexOf("\"") == 0) {
			// --sys.
			if (define.substring(0, 5).equalsIgnoreCase("\"sys\"")
					&& define.substring(5, define.length()).trim()
							.indexOf(".") == 0) {
				define = define.substring(5, define.length()).trim();
				define = define.substring(1, define.length()).trim();

				if (define.indexOf("\"") == 0)
					define = define.substring(objName.length()+2,define.length()).trim();
				else
					define = define.substring(objName.length(),define.length()).trim();
			}
			// --模式名.
			else if (define.substring(0, schName.length() + 2)
					.equalsIgnoreCase("\"" + schName + "\"")
					&& define.substring(schName.length() + 2, define.length())
							.trim().indexOf(".") == 0) {
				define = define.substring(schName.length() + 2, define.length())
						.trim();
				define = define.substring(1, define.length()).trim();

				if (define.indexOf("\"") == 0)
					define = define.substring(objName.length()+2,define.length()).trim();
				else
					define = define.substring(objName.length(),define.length()).trim();
			} else if (define.indexOf("\"") == 0) {
				define = define.substring(objName.length()+2,define.length()).trim();
			} else
				define = define.substring(objName.length(),define.length()).trim();
		} else {
			// --sys.
			if (define.substring(0, 3).equalsIgnoreCase("sys")
					&& define.substring(3, define.length()).trim().indexOf(".") == 0) {
				define = define.substring(3, define.length()).trim();
				define = define.substring(1, define.length()).trim();

				if (define.indexOf("\"") == 0)
					define = define.substring(objName.length()+2,define.length()).trim();
				else
					define = define.substring(objName.length(),define.length()).trim();
			}
			// --schName
			else if (define.substring(0, schName.length()).equalsIgnoreCase(
					schName)
					&& define.substring(schName.length(), define.length())
							.trim().indexOf(".") == 0) {
				define = define.substring(schName.length(), define.length())
						.trim();
				define = define.substring(1, define.length()).trim();

				if (define.indexOf("\"") == 0)
					define = define.substring(objName.length()+2,define.length()).trim();
				else
					define = define.substring(objName.length(),define.length()).trim();
			} else if (define.indexOf("\"") == 0) {
				define = define.substring(objName.length()+2,define.length()).trim();
			} else
				define = define.substring(objName.length(),define.length()).trim();
		}
		
		return define;
	}
	
	/**
	 * Same as parsePackageHeadDefine, plus a cut of the body keyword after package. A null
	 * definition gives "".
	 */
	public String parsePackageBodyDefine(String schName,String objName,String define)
	{
		if(define==null)
			return "";
		define = define.trim();// 去掉前面的回车
		define = removeRemark(define);

		define = define.trim();

		define = define.substring(6, define.length()).trim();//--截去create;
		define = removeRemark(define);
		// --是否有 o r 标识
		if (define.substring(0, 2).equalsIgnoreCase("or")) {
			define = define.substring(2, define.length()).trim();// --去掉or标识
			define = removeRemark(define);
			define = define.substring(7, define.length()).trim();// --去掉replace标识
			define = removeRemark(define);
		}
		// --是否有 f o r c e 标识
		if (define.substring(0, 5).equalsIgnoreCase("force")) {
			define = define.substring(5, define.length()).trim();// --去掉force标识
			define = removeRemark(define);
		}

		define = define.substring(7, define.length()).trim();// --截去package;
		define = removeRemark(define);

		// "body" is 4 characters long. Comments between package and body were removed just before,
		// so the positional cut lines up.
		define = define.substring(4, define.length()).trim();// --截去body;
		define = removeRemark(define);

		if (define.indexOf("\"") == 0) {
			// --sys.
			if (define.substring(0, 5).equalsIgnoreCase("\"sys\"")
					&& define.substring(5, define.length()).trim().indexOf(".") == 0) {
				define = define.substring(5, define.length()).trim();
				define = define.substring(1, define.length()).trim();

				if (define.indexOf("\"") == 0)
					define = define.substring(objName.length()+2,define.length()).trim();
				else
					define = define.substring(objName.length(),define.length()).trim();
			}
			// --模式名.
			else if (define.substring(0, schName.length() + 2)
					.equalsIgnoreCase("\"" + schName + "\"")
					&& define.substring(schName.length() + 2, define.length())
							.trim().indexOf(".") == 0) {
				define = define.substring(schName.length() + 2, define.length())
						.trim();
				define = define.substring(1, define.length()).trim();

				if (define.indexOf("\"") == 0)
					define = define.substring(objName.length()+2,define.length()).trim();
				else
					define = define.substring(objName.length(),define.length()).trim();
			} else if (define.indexOf("\"") == 0) {
				define = define.substring(objName.length()+2,define.length()).trim();
			} else
				define = define.substring(objName.length(),define.length()).trim();
		} else {
			// --sys.
			if (define.substring(0, 3).equalsIgnoreCase("sys")
					&& define.substring(3, define.length()).trim().indexOf(".") == 0) {
				define = define.substring(3, define.length()).trim();
				define = define.substring(1, define.length()).trim();

				if (define.indexOf("\"") == 0)
					define = define.substring(objName.length()+2,define.length()).trim();
				else
					define = define.substring(objName.length(),define.length()).trim();
			}
			// --schName
			else if (define.substring(0, schName.length()).equalsIgnoreCase(
					schName)
					&& define.substring(schName.length(), define.length())
							.trim().indexOf(".") == 0) {
				define = define.substring(schName.length(), define.length())
						.trim();
				define = define.substring(1, define.length()).trim();

				if (define.indexOf("\"") == 0)
					define = define.substring(objName.length()+2,define.length()).trim();
				else
					define = define.substring(objName.length(),define.length()).trim();
			} else if (define.indexOf("\"") == 0) {
				define = define.substring(objName.length()+2,define.length()).trim();
			} else
				define = define.substring(objName.length(),define.length()).trim();
		}
		
		// Returns the text after the package name, typically starting at is or as.
		return define;
	}
}
