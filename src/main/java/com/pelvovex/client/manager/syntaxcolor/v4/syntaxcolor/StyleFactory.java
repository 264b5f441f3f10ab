/*
 * A static factory that passes the font family and size straight to the SyntaxColorStyle
 * constructor.
 */
package com.pelvovex.client.manager.syntaxcolor.v4.syntaxcolor;

import com.pelvovex.client.manager.syntaxcolor.v4.syntaxcolor.style.SyntaxColorStyle;

/**
 * 创建着色风格
 */
public class StyleFactory {

	/**
	 * 默认风格：指定字体和字号，黑色，不加粗
	 */
	public static SyntaxColorStyle fromDefault(String fontFamily, int fontSize) {
		return new SyntaxColorStyle(fontFamily, fontSize);
	}
}
