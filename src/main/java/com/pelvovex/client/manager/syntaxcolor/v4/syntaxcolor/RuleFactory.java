/*
 * Builds syntax-colouring rules as private IRule classes behind static factory methods. A rule's
 * match takes the text and an offset and returns the end index of the token that starts there, or
 * -1 when none starts there. DelimitedRule covers spans that run from a start marker to an
 * optional end marker, either across lines or within one line, with an optional escape character.
 * KeywordRule matches whole words against a set of keywords.
 */
package com.pelvovex.client.manager.syntaxcolor.v4.syntaxcolor;

import com.pelvovex.client.manager.syntaxcolor.v4.syntaxcolor.rule.IRule;
import com.pelvovex.client.manager.syntaxcolor.v4.syntaxcolor.style.SyntaxColorStyle;

import java.util.HashSet;
import java.util.Set;

/**
 * 创建着色规则：跨行的定界段（块注释）、单行的定界段（字符串、行注释）和关键字
 */
public class RuleFactory {

	/**
	 * 从start到end的一段，可以跨行；没有end时到文本末尾
	 */
	public static IRule createMultiLineRule(String name, String start, String end, SyntaxColorStyle style) {
		return new DelimitedRule(name, style, start, end, (char) 0, true, null);
	}

	/**
	 * 同上，但以exclude开头的地方不算（如"/**" + "/"是空的块注释，不是文档注释）
	 */
	public static IRule createMultiLineRule(String name, String start, String end, SyntaxColorStyle style,
			String exclude) {
		return new DelimitedRule(name, style, start, end, (char) 0, true, exclude);
	}

	/**
	 * 从start到行尾的一段（行注释）
	 */
	public static IRule createSingleLineRule(String name, String start, SyntaxColorStyle style) {
		// A null end makes the span stop only at a newline or at the end of the text.
		return new DelimitedRule(name, style, start, null, (char) 0, false, null);
	}

	/**
	 * 同一行内从start到end的一段，escape后面的字符不作结束符；行内没有end时到行尾
	 */
	public static IRule createSingleLineRule(String name, String start, String end, char escape,
			SyntaxColorStyle style) {
		return new DelimitedRule(name, style, start, end, escape, false, null);
	}

	/**
	 * 整词匹配keywords中的一个，caseSensitive为false时不分大小写
	 */
	public static IRule createKeywordRule(String name, boolean caseSensitive, SyntaxColorStyle style,
			String[] keywords) {
		return new KeywordRule(name, style, caseSensitive, keywords);
	}

	/**
	 * Word characters for keyword boundaries: letters, digits, '_' and '$'.
	 */
	private static boolean isWordChar(char c) {
		return Character.isLetterOrDigit(c) || c == '_' || c == '$';
	}

	private static abstract class BaseRule implements IRule {
		private String name;
		private SyntaxColorStyle style;

		BaseRule(String name, SyntaxColorStyle style) {
			this.name = name;
			this.style = style;
		}

		public String getName() {
			return name;
		}

		public SyntaxColorStyle getStyle() {
			return style;
		}
	}

	private static class DelimitedRule extends BaseRule {
		private String start;
		/** null表示到行尾 */
		private String end;
		/** 0表示没有转义符 */
		private char escape;
		private boolean multiLine;
		private String exclude;

		DelimitedRule(String name, SyntaxColorStyle style, String start, String end, char escape,
				boolean multiLine, String exclude) {
			super(name, style);
			this.start = start;
			this.end = end;
			this.escape = escape;
			this.multiLine = multiLine;
			this.exclude = exclude;
		}

		public int match(String text, int offset) {
			// exclude is tested at the same offset as start, so it has an effect only when it
			// begins with start.
			if (!text.startsWith(start, offset) || (exclude != null && text.startsWith(exclude, offset))) {
				return -1;
			}
			int i = offset + start.length();
			while (i < text.length()) {
				char c = text.charAt(i);
				// A single-line span returns the index of the newline, which leaves the newline
				// outside the span.
				if (!multiLine && c == '\n') {
					return i;
				}
				// An escape skips itself and the next character unless that character is a
				// newline; e.g. with start and end "'" and escape '\\', the text 'it\'s' is
				// matched to its final quote.
				if (escape != 0 && c == escape && i + 1 < text.length() && text.charAt(i + 1) != '\n') {
					i += 2;
					continue;
				}
				// The end marker is searched for only after start, so a start that equals end,
				// such as a quote, does not close the span at once.
				if (end != null && text.startsWith(end, i)) {
					return i + end.length();
				}
				i++;
			}
			// An unterminated span runs to the end of the text.
			return text.length();
		}
	}

	private static class KeywordRule extends BaseRule {
		private boolean caseSensitive;
		private Set<String> keywords = new HashSet<String>();

		KeywordRule(String name, SyntaxColorStyle style, boolean caseSensitive, String[] keywords) {
			super(name, style);
			this.caseSensitive = caseSensitive;
			for (String keyword : keywords) {
				// Case-insensitive keywords are stored upper-cased, and each word is upper-cased
				// before lookup.
				this.keywords.add(caseSensitive ? keyword : keyword.toUpperCase());
			}
		}

		public int match(String text, int offset) {
			// Fails when the offset is inside a word; e.g. SELECT is not found inside XSELECT.
			if (offset > 0 && isWordChar(text.charAt(offset - 1))) {
				return -1;
			}
			int i = offset;
			// Takes the longest run of word characters, so SELECTED is not matched as SELECT.
			while (i < text.length() && isWordChar(text.charAt(i))) {
				i++;
			}
			if (i == offset) {
				return -1;
			}
			String word = text.substring(offset, i);
			return keywords.contains(caseSensitive ? word : word.toUpperCase()) ? i : -1;
		}
	}
}
