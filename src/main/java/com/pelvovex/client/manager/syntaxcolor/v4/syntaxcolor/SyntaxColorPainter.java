/*
 * Colors a text pane's document by rules. Every insert or remove schedules one repaint on the
 * event queue. The repaint resets the whole text to the default style, then walks it left to right
 * and gives each run the style of the first rule that matches there. The painter registers itself
 * in the pane's client properties, so a new painter for the same pane uninstalls the old one and
 * turns its queued repaint into a no-op.
 */
package com.pelvovex.client.manager.syntaxcolor.v4.syntaxcolor;

import com.pelvovex.client.manager.syntaxcolor.v4.syntaxcolor.rule.IRule;
import com.pelvovex.client.manager.syntaxcolor.v4.syntaxcolor.style.SyntaxColorStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

import org.apache.log4j.Logger;

/**
 * 语法着色器：文本每次增删后，从头扫描文本，按规则的先后在每处取第一个匹配的规则，
 * 把匹配的一段设为该规则风格的字符属性，其余文本设为默认风格。
 * 一个文本面板只有一个起作用的着色器，新建的着色器替换该面板原有的着色器。
 */
public class SyntaxColorPainter {

	/** 文本面板上保存当前着色器的客户属性名 */
	private static final String PAINTER_KEY = SyntaxColorPainter.class.getName();

	private JTextPane textPane;
	private SyntaxColorStyle defaultStyle;
	private List<IRule> rules = new ArrayList<IRule>();
	/** 已安排了一次着色，尚未执行 */
	private boolean pending = false;
	/**
	 * Cleared by uninstall; paint checks it so that a repaint queued before replacement does
	 * nothing.
	 */
	private boolean installed = true;

	private DocumentListener documentListener = new DocumentListener() {
		public void insertUpdate(DocumentEvent e) {
			schedulePaint();
		}

		public void removeUpdate(DocumentEvent e) {
			schedulePaint();
		}

		public void changedUpdate(DocumentEvent e) {
			// 只是属性变化（包括本着色器自己的着色），不重新着色
		}
	};

	public SyntaxColorPainter(JTextPane textPane) {
		this.textPane = textPane;
		Object old = textPane.getClientProperty(PAINTER_KEY);
		if (old instanceof SyntaxColorPainter) {
			((SyntaxColorPainter) old).uninstall();
		}
		textPane.putClientProperty(PAINTER_KEY, this);
		textPane.getDocument().addDocumentListener(documentListener);
	}

	private void uninstall() {
		installed = false;
		textPane.getDocument().removeDocumentListener(documentListener);
	}

	public void setDefaultStyle(SyntaxColorStyle defaultStyle) {
		this.defaultStyle = defaultStyle;
		schedulePaint();
	}

	public void clearRules() {
		rules.clear();
		schedulePaint();
	}

	public void addRule(IRule... rule) {
		rules.addAll(Arrays.asList(rule));
		schedulePaint();
	}

	/**
	 * 文档通知监听器期间不能修改文档，着色放到事件队列中执行；连续的多次修改只着色一次
	 */
	private void schedulePaint() {
		if (!pending) {
			pending = true;
			// Listeners must not change the document they report on, so painting runs later on the
			// event thread; pending stays true until then, so a burst of edits gives one paint.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					pending = false;
					paint();
				}
			});
		}
	}

	private void paint() {
		if (!installed) {
			return;
		}
		StyledDocument doc = textPane.getStyledDocument();
		try {
			String text = doc.getText(0, doc.getLength());
			if (defaultStyle != null) {
				// With replace set to true every earlier attribute is dropped, so colors from
				// rules that no longer match disappear before the rules are applied again.
				doc.setCharacterAttributes(0, text.length(), defaultStyle.toAttributeSet(), true);
			}
			int pos = 0;
			while (pos < text.length()) {
				int end = -1;
				IRule matched = null;
				for (IRule rule : rules) {
					end = rule.match(text, pos);
					// An end of -1, or an end equal to pos (an empty match), counts as no match,
					// so pos always advances; list order is priority when two rules match at the
					// same place.
					if (end > pos) {
						matched = rule;
						break;
					}
				}
				if (matched != null) {
					AttributeSet attributes = matched.getStyle().toAttributeSet();
					doc.setCharacterAttributes(pos, end - pos, attributes, true);
					pos = end;
				} else if (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_') {
					// 没有规则从词首匹配，整词跳过，词中间不会开始新的一段
					while (pos < text.length()
							&& (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_'
									|| text.charAt(pos) == '$')) {
						// '$' continues a word but never starts one: with no rule matching at 'a',
						// "ab$c d" skips to the space at index 4, so no rule is tried at "$" or
						// "c".
						pos++;
					}
				} else {
					pos++;
				}
			}
		} catch (BadLocationException e) {
			// A bad offset abandons the rest of this pass, and text already styled keeps its
			// attributes.
			Logger.getRootLogger().error(e.getMessage(), e);
		}
	}
}
