/*
 * Shows the parameters of a stored function as a read-only table under a header that holds an icon
 * and a title. The constructor builds the component tree once through lazily created getters, and
 * these also create the JTable that load later fills. load asks FunctionSyntaxParse for the
 * function's parameter text and splits it on commas. It turns each parameter into a row of serial
 * number, name, mode, data type, precision, scale and default value. Each call to load rebuilds
 * the column and row vectors from scratch and installs them in a new UneditableTableModel, so rows
 * from an earlier call never carry over.
 */
package com.pelvovex.client.manager.gui.panel.virtualpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.FunctionSyntaxParse;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_1;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * 
 * 上方是存储函数表头，下方是 parameter 的基本信息 ，内容是存放函数的 parameter ，通过语法分析进行解析</br>
 * 
 */
public class VirtualFunction_ParameterPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Created once by getJScrollPane, which wraps the JTable as its viewport view.
	 */
	private JScrollPane jScrollPane = null;

	/**
	 * Created in getJTable during construction; load replaces its model on each call, so load
	 * depends on the constructor having run.
	 */
	private JTable jTable = null;

	/**
	 * Style helpers applied to the scroll pane, the table and each panel; every panel instance
	 * holds its own helpers.
	 */
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTableStyle_1 jTableStyle_1 = new JTableStyle_1();
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JPanel jPaneHeader = null; // 面板表头

	private JPanel jPanelLine = null; // 轮廓面板

	private JPanel jPanelBasicInfor = null; // 基本信息面板

	private JLabel labelImage = null; // 数据库图标
	private JLabel labelDatabaseObject = null; // 数据库对象名称

	/**
	 * Header names for the seven columns, rebuilt in load.
	 */
	private Vector<Object> column;

	/**
	 * Row being filled while parsing; each accepted piece gets a new vector, which is then
	 * appended to data.
	 */
	private Vector<Object> rowdata;

	/**
	 * One vector per parameter, in the order the parameters appear in the text.
	 */
	private Vector<Vector<Object>> data;

	/**
	 * Model installed into jTable at the end of load; it is replaced on each call rather than
	 * updated.
	 */
	private UneditableTableModel uneditableTableModel;

	/**
	 * This is the default constructor
	 */
	public VirtualFunction_ParameterPanel() {
		super();
		// initialize must run here because load writes to labelDatabaseObject and jTable, and only
		// the lazy getters called from initialize create them.
		initialize();
	}

	/**
	 * For "p_amount in out numeric(10,2) default 0" the comma split gives "p_amount in out
	 * numeric(10" and "2) default 0", and this yields one row: 0, p_amount, IN OUT, NUMERIC, 10,
	 * 2, 0. If getParams returns null, the table shows only the headers.
	 */
	public void load(DBConnection currentConn, String DBName, String schemaName, String functionName) {

		/* 赋值 */
		labelDatabaseObject.setText("存储函数参数");

		/* 生成表数据 */
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();

		/* 获得Function的定义 */
		int j = 0;
		// j counts comma pieces that belong to an earlier parameter, whether skipped below or
		// taken as a NUMERIC scale, so i - j stays the parameter's position.
		FunctionSyntaxParse functionSyntaxParse = new FunctionSyntaxParse(currentConn, schemaName, functionName);

		if (functionSyntaxParse.getParams() != null) {
			// Splitting on every comma also cuts inside parentheses such as numeric(10,2); the
			// loop rejoins those pieces further down.
			String params[] = functionSyntaxParse.getParams().split(",");

			/* 遍历Params[]，逐条解析 */
			for (int i = 0; i < params.length; i++) {
				// A piece after one whose "(" the split left open, e.g. "2)" of DECIMAL(10,2), belongs to it.
				if (i > 0 && params[i - 1].lastIndexOf("(") > params[i - 1].lastIndexOf(")")) {
					j++;
					continue;
				}
				rowdata = new Vector<Object>();
				// Subtracting j keeps the serial numbers consecutive after a NUMERIC or other parameter has
				// used up an extra piece.
				rowdata.add(String.valueOf(i - j));
				// Trimming first makes the whitespace search below start at the first non-blank
				// character.
				params[i] = params[i].trim();

				/* 找到参数名 */
				int index_space = params[i].indexOf(" ");
				int index_enter = params[i].indexOf("\n");
				int index_tab = params[i].indexOf("\t");
				int split;

				// Picks which separator ends the name: split is 0, 1 or 2 for whichever of space,
				// newline or tab comes first. With no whitespace at all, split falls to 2 and the
				// tab branch below finds none. Example: "a\tb c" has a space at 3 and a tab at 1,
				// so split is 2.
				if (index_space != -1) {
					if (index_enter != -1) {
						if (index_space < index_enter) {
							if (index_tab != -1) {
								if (index_space < index_tab) {
									split = 0;
								} else {
									split = 2;
								}
							} else {
								split = 0;
							}
						} else {
							if (index_tab != -1) {
								if (index_enter < index_tab) {
									split = 1;
								} else {
									split = 2;
								}
							} else {
								split = 1;
							}
						}
					} else {
						if (index_tab != -1) {
							if (index_space < index_tab) {
								split = 0;
							} else {
								split = 2;
							}
						} else {
							split = 0;
						}
					}
				} else {
					if (index_enter != -1) {
						if (index_tab != -1) {
							if (index_enter < index_tab) {
								split = 1;
							} else {
								split = 2;
							}
						} else {
							split = 1;
						}
					} else {
						split = 2;
					}
				}

				// Text before the separator becomes the name; the rest, trimmed, goes on to mode
				// and type parsing.
				if (split == 0) {
					rowdata.add(params[i].substring(0, params[i].indexOf(" ")));
					params[i] = params[i].substring(params[i].indexOf(" "), params[i].length());
					params[i] = params[i].trim();
				} else if (split == 1) {
					rowdata.add(params[i].substring(0, params[i].indexOf("\n")));
					params[i] = params[i].substring(params[i].indexOf("\n"), params[i].length());
					params[i] = params[i].trim();
				} else {
					if (params[i].indexOf("\t") != -1) {
						rowdata.add(params[i].substring(0, params[i].indexOf("\t")));
						params[i] = params[i].substring(params[i].indexOf("\t"), params[i].length());
						params[i] = params[i].trim();
					} else {
						// A piece with no whitespace gets an empty name and stays whole, so
						// "integer" alone is read as an IN parameter of type INTEGER.
						rowdata.add("");
					}
				}

				/* 获得参数类型 */
				if ((params[i].length() >= 3)
						&& (((params[i].substring(0, 3).equalsIgnoreCase("in "))

						|| (params[i].substring(0, 3).equalsIgnoreCase("in\n")) || (params[i].substring(0, 3)
						.equalsIgnoreCase("in\t")))

						&& ((params[i].substring(3, params[i].length()).trim().length() >= 4)
								&& ((params[i].substring(3, params[i].length()).trim().substring(0, 4).equalsIgnoreCase("out ")) || (params[i]
										.substring(3, params[i].length()).trim().substring(0, 4).equalsIgnoreCase("out\n")) || (params[i]
										.substring(3, params[i].length()).trim().substring(0, 4).equalsIgnoreCase("out\t")))))) {
					// IN OUT requires both "in" and "out" to be followed by a space, newline or
					// tab, so a type such as "interval" is not read as a mode. The two cuts drop
					// "in", then "out", and leave the type text.
					rowdata.add("IN OUT");
					params[i] = params[i].substring(2, params[i].length());
					params[i] = params[i].trim();
					params[i] = params[i].substring(3, params[i].length());
					params[i] = params[i].trim();
				} else if ((params[i].length() >= 4)
						&& ((params[i].substring(0, 4).equalsIgnoreCase("out ")) || (params[i].substring(0, 4).equalsIgnoreCase("out\n")) || (params[i]
								.substring(0, 4).equalsIgnoreCase("out\t")))) {
					// Cutting the three letters of "out" and trimming leaves the type, e.g.
					// "out\tdate" becomes "date".
					rowdata.add("OUT");
					params[i] = params[i].substring(3, params[i].length());
					params[i] = params[i].trim();
				} else if ((params[i].length() >= 3)
						&& ((params[i].substring(0, 3).equalsIgnoreCase("in "))

						|| (params[i].substring(0, 3).equalsIgnoreCase("in\n")) || (params[i].substring(0, 3)
						.equalsIgnoreCase("in\t")))) {
					rowdata.add("IN");
					params[i] = params[i].substring(2, params[i].length());
					params[i] = params[i].trim();
				} else {
					// With no mode keyword the parameter is shown as IN, and the text passes
					// unchanged to type parsing.
					rowdata.add("IN");
				}

				/* 获得参数的数据类型 */
				if ((params[i].length() >= 7) && (params[i].substring(0, 7).equalsIgnoreCase("numeric"))) {
					// Types are matched case-insensitively by prefix; NUMERIC is the only branch
					// that can read a second comma piece for its scale.
					rowdata.add("NUMERIC");
					params[i] = params[i].substring(7, params[i].length());
					params[i] = params[i].trim();
					if (params[i].length() != 0) {
						if (params[i].charAt(0) == '(') {
							params[i] = params[i].substring(1, params[i].length());
							params[i] = params[i].trim();
							if (params[i].indexOf(")") != -1) {
								// Precision only, e.g. "numeric(10)": no scale piece follows.
								rowdata.add(params[i].substring(0, params[i].indexOf(")")).trim());
								rowdata.add("");
							} else {
								// No ")" means the split cut inside the parentheses: this piece
								// holds the precision, and the next piece, up to its ")", holds
								// the scale. Advancing i and j here makes the outer loop skip that
								// piece and keeps later serial numbers consecutive.
								rowdata.add(params[i]);
								i++;
								j++;
								params[i] = params[i].trim();
								rowdata.add(params[i].substring(0, params[i].indexOf(")")).trim());
							}
						} else {
							// Without parentheses, precision and scale stay empty so that later
							// cells keep their column positions.
							rowdata.add("");
							rowdata.add("");
						}
					} else {
						rowdata.add("");
						rowdata.add("");
					}
				} else if ((params[i].length() >= 4) && (params[i].substring(0, 4).equalsIgnoreCase("char"))) {
					// Any type beginning with "char" lands here; the length is the text between
					// the first "(" and the first ")", and the scale is always empty.
					rowdata.add("CHAR");
					params[i] = params[i].substring(4, params[i].length());
					params[i] = params[i].trim();
					if (params[i].length() != 0) {
						if (params[i].charAt(0) == '(') {
							rowdata.add(params[i].substring(params[i].indexOf("(") + 1, params[i].indexOf(")")).trim());
							rowdata.add("");
						} else {
							rowdata.add("");
							rowdata.add("");
						}
					} else {
						rowdata.add("");
						rowdata.add("");
					}
				} else if ((params[i].length() >= 7) && (params[i].substring(0, 7).equalsIgnoreCase("varchar"))) {
					// No text starting with "varchar" also starts with "char", so testing CHAR
					// first does not change which branch is taken.
					rowdata.add("VARCHAR");
					params[i] = params[i].substring(7, params[i].length());
					params[i] = params[i].trim();
					if (params[i].length() != 0) {
						if (params[i].charAt(0) == '(') {
							rowdata.add(params[i].substring(params[i].indexOf("(") + 1, params[i].indexOf(")")).trim());
							rowdata.add("");
						} else {
							rowdata.add("");
							rowdata.add("");
						}
					} else {
						rowdata.add("");
						rowdata.add("");
					}
				} else { // 非数值 非定长字符串 非可变长字符串
					// Other types are shown in upper case and cut before DEFAULT, so the default
					// value stays out of the type column; "date default now()" gives DATE.
					if (params[i].toLowerCase().indexOf("default") == -1) {
						rowdata.add(params[i].toUpperCase());
					} else {
						rowdata.add(params[i].toUpperCase().substring(0, params[i].toUpperCase().indexOf("DEFAULT")).trim());
					}
					rowdata.add("");
					rowdata.add("");
				}

				/* 获得默认值 */
				for (int k = 0; k + 7 <= params[i].length(); k++) {
					if (((params[i].charAt(k) == 'd') || (params[i].charAt(k) == 'D'))
							&& ((params[i].charAt(k + 1) == 'e') || (params[i].charAt(k + 1) == 'E'))
							&& ((params[i].charAt(k + 2) == 'f') || (params[i].charAt(k + 2) == 'F'))
							&& ((params[i].charAt(k + 3) == 'a') || (params[i].charAt(k + 3) == 'A'))
							&& ((params[i].charAt(k + 4) == 'u') || (params[i].charAt(k + 4) == 'U'))
							&& ((params[i].charAt(k + 5) == 'l') || (params[i].charAt(k + 5) == 'L'))
							&& ((params[i].charAt(k + 6) == 't') || (params[i].charAt(k + 6) == 'T'))) {
						rowdata.add(params[i].substring(k + 7, params[i].length()).trim());
						break;
					}
				}

				data.add(rowdata); // record
			}
		}
		// The headers follow the order in which each row receives its cells.
		column.add("序列号");
		column.add("参数名");
		column.add("参数类型");
		column.add("数据类型");
		column.add("精度");
		column.add("标度");
		column.add("默认值");

		// A new model on every call replaces whatever the table showed before.
		uneditableTableModel = new UneditableTableModel(data, column);
		jTable.setModel(uneditableTableModel);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Stacks three rows in one column: the header at gridy 0, the bordered panel at 1 with a
		// 5-pixel bottom gap, and the information panel at 2. Only the information panel has
		// weights, so it takes all the spare space.
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.weighty = 1.0;
		gridBagConstraints2.gridx = 0;
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
		gridBagConstraints1.gridx = 0;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 0;
		this.setName("VirtualFunction_ParameterInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes jPanelHeader
	 */
	private JPanel getJPanelHeader() {
		if (jPaneHeader == null) {
			// The title label shares grid cell (0,0) with the icon; its left inset of 40, against
			// the icon's 5, places the text to the right of the icon.
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.insets = new Insets(10, 40, 0, 0);
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.gridx = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(10, 5, 0, 0);
			gridBagConstraints.gridx = 0;

			labelImage = new JLabel();
			labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
			// The icon path is looked up through Application under the key "database"; the title
			// text stays empty until load sets it.
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("database")))));
			labelDatabaseObject = new JLabel();
			labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));

			jPaneHeader = new JPanel();
			jPaneHeader.setLayout(new GridBagLayout());
			jPaneHeader.add(labelImage, gridBagConstraints);
			jPaneHeader.add(labelDatabaseObject, gridBagConstraints1);

			jPanelStyle_2.setStyle(jPaneHeader);
		}
		return jPaneHeader;
	}

	/**
	 * This method initializes jPanelLine
	 */
	private JPanel getJPanelLine() {
		if (jPanelLine == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;

			jPanelLine = new JPanel();
			jPanelLine.setLayout(new GridBagLayout());
			// Both jPanelLine and jPanelBasicInfor add this same scroll pane. Swing gives a
			// component one parent, so the later add in getJPanelBasicInfor moves it there, and
			// jPanelLine keeps only its line border.
			jPanelLine.add(getJScrollPane(), gridBagConstraints);
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29, 93, 156)));

			jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}

	/**
	 * This method initializes jPanelBasicInfor
	 */
	private JPanel getJPanelBasicInfor() {
		if (jPanelBasicInfor == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;

			jPanelBasicInfor = new JPanel();
			jPanelBasicInfor.setLayout(new GridBagLayout());
			jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);

			jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		return jPanelBasicInfor;
	}

	/**
	 * This method initializes jScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// getJTable is called here, so building the scroll pane also creates the table that
			// load later fills.
			jScrollPane.setViewportView(getJTable());

			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTable
	 */
	private JTable getJTable() {
		// Created at most once; later calls return the same table, whose model load swaps.
		if (jTable == null) {
			jTable = new JTable();

			jTableStyle_1.setStyle(jTable);
		}
		return jTable;
	}

}
