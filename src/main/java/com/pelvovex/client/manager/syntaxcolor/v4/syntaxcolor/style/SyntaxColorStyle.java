/*
 * Holds a font family, size, color and boldness and turns them into a fresh Swing attribute set
 * for styling document text; clone lets one base style be varied for each rule.
 */
package com.pelvovex.client.manager.syntaxcolor.v4.syntaxcolor.style;

import java.awt.Color;

import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * 着色风格：字体、字号、前景色和是否加粗，由SyntaxColorPainter作为字符属性施加到文本上
 */
public class SyntaxColorStyle implements Cloneable {

	private String fontFamily;
	private int fontSize;
	private Color foreground = Color.black;
	private boolean bold = false;

	public SyntaxColorStyle(String fontFamily, int fontSize) {
		this.fontFamily = fontFamily;
		this.fontSize = fontSize;
	}

	public void setForeground(Color foreground) {
		this.foreground = foreground;
	}

	public void setBold(boolean bold) {
		this.bold = bold;
	}

	/**
	 * 复制出一个独立的风格，修改副本不影响原风格
	 */
	@Override
	public SyntaxColorStyle clone() {
		try {
			// A field-by-field copy is enough: the fields are a String, primitives and an
			// immutable Color, so the setters on the copy leave the original unchanged.
			return (SyntaxColorStyle) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * 转为文档的字符属性
	 */
	public AttributeSet toAttributeSet() {
		// A new set is built on each call, so changing a returned set never touches this style's
		// fields.
		SimpleAttributeSet attributes = new SimpleAttributeSet();
		StyleConstants.setFontFamily(attributes, fontFamily);
		StyleConstants.setFontSize(attributes, fontSize);
		StyleConstants.setForeground(attributes, foreground);
		StyleConstants.setBold(attributes, bold);
		return attributes;
	}
}
