package com.pelvovex.client.manager.syntaxcolor.v4.syntaxcolor.rule;

import com.pelvovex.client.manager.syntaxcolor.v4.syntaxcolor.style.SyntaxColorStyle;

/**
 * 着色规则：判断文本某处是否开始一段本规则的记号，匹配的一段用本规则的风格着色
 */
public interface IRule {

	/** 规则名称，如comment、keyword */
	String getName();

	/** 匹配部分的着色风格 */
	SyntaxColorStyle getStyle();

	/**
	 * @param text 全部文本
	 * @param offset 开始位置
	 * @return 从offset起匹配时返回这一段的结束位置（不含），不匹配返回-1
	 */
	int match(String text, int offset);
}
