/*
 * Shows one stored-procedure parameter as a one-row table. load asks ProcedureSyntaxParse for the
 * procedure's raw parameter list and splits it into declarations. It parses each declaration into
 * name, mode, data type, precision, scale and default, then keeps only the rows whose name equals
 * the requested parameter. The constructor must run first, because initialize builds the header
 * label and the table that load writes into. Each load resets column, data and obj_exist; when no
 * parameter list is found it shows a notice, re-selects the parent tree node and reports false
 * through getObj_exist.
 */
package com.pelvovex.client.manager.gui.panel.realInfor;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.ProcedureSyntaxParse;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

/**
 * 对象实例信息表面板
 */
public class RealProcedure_ParameterInforPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JScrollPane jScrollPane = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTableStyle_1 jTableStyle_1 = new JTableStyle_1();
	private JTable jTable = null;

	private JPanel jPaneHeader = null;

	private JPanel jPanelLine = null;

	private JPanel jPanelBasicInfor = null;

	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;

	/**
	 * Column titles, the row being built and all parsed rows; load replaces each with a fresh
	 * vector on every call, so nothing carries over between loads.
	 */
	private Vector<Object> column;
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;

	/**
	 * Rebuilt on each successful load from the filtered rows and the column titles, then set on
	 * jTable.
	 */
	private UneditableTableModel uneditableTableModel;

	// 存储过程是否存在
	private boolean obj_exist = true;

	/**
	 * 构造 实例表面板
	 */
	public RealProcedure_ParameterInforPanel() {
		// Builds every component up front; load relies on labelDatabaseObject and jTable already
		// existing.
		initialize();
	}

	/**
	 * 
	 * @param currentConn
	 *            数据库连接
	 * @param schemaName
	 *            模式名
	 * @param procedureName
	 *            存储过程名
	 * @param parameterName
	 *            参数名
	 */
	public void load(DBConnection currentConn, String schemaName, String procedureName, String parameterName) {

		// 初始化obj_exist为true
		obj_exist = true;

		// 初始化容器
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();

		// 设置标题
		labelDatabaseObject.setText(parameterName);

		// 获取参数内容
		ProcedureSyntaxParse procedureSyntaxParse = new ProcedureSyntaxParse(currentConn, schemaName, procedureName);

		// 如果存在存储过程参数
		if (procedureSyntaxParse.getParams() != null) {
			// The list is split only on commas outside parentheses, so a pair such as
			// NUMERIC(p, s) stays with its parameter: "a in out numeric(10, 2) default 5" is
			// kept whole.
			String params[] = procedureSyntaxParse.getParams().split(",(?![^(]*\\))");

			// Each declaration is consumed left to right: params[i] is trimmed and cut after every
			// recognized token, so each later test sees only the unparsed rest.
			for (int i = 0; i < params.length; i++) {
				// 初始化存储过程参数
				rowdata = new Vector<Object>();
				params[i] = params[i].trim();

				// 处理参数
				int index_space = params[i].indexOf(" ");
				int index_enter = params[i].indexOf("\n");
				int index_tab = params[i].indexOf("\t");
				// split picks whichever of space (0), newline (1) or tab (2) occurs first among
				// those present; that character ends the parameter name. For "b\tint" only the tab
				// is present, so split is 2.
				int split;
				if (index_space != -1) {
					if ((index_enter != -1)) {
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
					} else if (index_tab != -1) {
						if (index_space < index_tab) {
							split = 0;
						} else {
							split = 2;
						}
					} else {
						split = 0;
					}
				} else if ((index_enter != -1)) {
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

				// The name is the text before the chosen separator, and that text is then dropped:
				// "a in out numeric(10, 2)" gives name "a" and leaves "in out numeric(10, 2)".
				if (split == 0) {
					rowdata.add(params[i].substring(0, params[i].indexOf(" ")));

					params[i] = params[i].substring(params[i].indexOf(" "), params[i].length());
					params[i] = params[i].trim();
				} else if (split == 1) {
					rowdata.add(params[i].substring(0, params[i].indexOf("\n")));

					params[i] = params[i].substring(params[i].indexOf("\n"), params[i].length());
					params[i] = params[i].trim();
				} else {
					rowdata.add(params[i].substring(0, params[i].indexOf("\t")));

					params[i] = params[i].substring(params[i].indexOf("\t"), params[i].length());
					params[i] = params[i].trim();
				}

				// Mode keywords must be followed by whitespace, so a type such as "integer" is not
				// read as IN. The IN OUT test must come before the IN test, because "in out ..."
				// also starts with "in ". The text after "in" is trimmed before "out" is sought,
				// so any run of whitespace may separate the two words.
				if (params[i].length() >= 3
						&& (params[i].substring(0, 3).equalsIgnoreCase("in ")
								|| params[i].substring(0, 3).equalsIgnoreCase("in\n")
								|| params[i].substring(0, 3).equalsIgnoreCase("in\t"))
						&& params[i].substring(3, params[i].length()).trim().length() >= 4
						&& (params[i].substring(3, params[i].length()).trim().substring(0, 4).equalsIgnoreCase("out ")
								|| params[i].substring(3, params[i].length()).trim().substring(0, 4)
										.equalsIgnoreCase("out\n")
								|| params[i].substring(3, params[i].length()).trim().substring(0, 4)
										.equalsIgnoreCase("out\t"))) {

					rowdata.add("IN OUT");

					// Drops the two letters of "in", then the three of "out", trimming after each,
					// so "in out numeric(10, 2)" becomes "numeric(10, 2)".
					params[i] = params[i].substring(2, params[i].length());
					params[i] = params[i].trim();

					params[i] = params[i].substring(3, params[i].length());
					params[i] = params[i].trim();

				} else if (params[i].length() >= 4
						&& (params[i].substring(0, 4).equalsIgnoreCase("out ")
								|| params[i].substring(0, 4).equalsIgnoreCase("out\n")
								|| params[i].substring(0, 4).equalsIgnoreCase("out\t"))) {
					rowdata.add("OUT");

					params[i] = params[i].substring(3, params[i].length());
					params[i] = params[i].trim();

				} else if (params[i].length() >= 3
						&& (params[i].substring(0, 3).equalsIgnoreCase("in ")
								|| params[i].substring(0, 3).equalsIgnoreCase("in\n")
								|| params[i].substring(0, 3).equalsIgnoreCase("in\t"))) {

					rowdata.add("IN");

					params[i] = params[i].substring(2, params[i].length());
					params[i] = params[i].trim();

				} else {
					// With no mode keyword the parameter counts as IN and nothing is consumed, so
					// the text is read next as the data type.
					rowdata.add("IN");
				}

				// 判断数据类型
				if (params[i].length() >= 7 && params[i].substring(0, 7).equalsIgnoreCase("numeric")) {
					// 1、numeric数据类型
					rowdata.add("NUMERIC");

					// Removes the seven letters of "numeric" so that the optional "(p, s)" comes
					// next.
					params[i] = params[i].substring(7, params[i].length());
					params[i] = params[i].trim();

					// 判断精度标度值
					if (params[i].length() == 0 || !(params[i].charAt(0) == '(')) {
						// No parenthesis after the keyword leaves both precision and scale empty.
						rowdata.add("");
						rowdata.add("");
					} else {
						// Drops the "(", so "(10, 2) default 5" becomes "10, 2) default 5".
						// params[i] is not cut any further here, so the default scan below still
						// sees the text after ")".
						params[i] = params[i].substring(1, params[i].length());
						params[i] = params[i].trim();

						// Precision is whatever follows "(" up to the comma or ")", e.g. "10"; scale
						// is the text between the comma and ")", or empty when there is no comma.
						int index_close = params[i].indexOf(")");
						int index_comma = params[i].indexOf(",");
						// A comma counts only if it lies before the first ")". For "10, 2) default
						// 5", index_comma is 2 and index_close is 5, giving "10" and "2". For "10)
						// default 5" there is no comma, so scale is empty.
						if (index_comma != -1 && index_comma < index_close) {
							rowdata.add(params[i].substring(0, index_comma).trim());
							rowdata.add(params[i].substring(index_comma + 1, index_close).trim());
						} else {
							rowdata.add(params[i].substring(0, index_close).trim());
							rowdata.add("");
						}
					}

				} else if (params[i].length() >= 4 && params[i].substring(0, 4).equalsIgnoreCase("char")) {
					// 2、char数据类型
					rowdata.add("CHAR");

					// CHAR and VARCHAR take only a length inside the parentheses, stored as
					// precision with an empty scale.
					params[i] = params[i].substring(4, params[i].length());
					params[i] = params[i].trim();

					// 判断精度值
					if (params[i].length() == 0 || !(params[i].charAt(0) == '(')) {
						rowdata.add("");
						rowdata.add("");
					} else {
						// 精度
						rowdata.add(params[i].substring(params[i].indexOf("(") + 1, params[i].indexOf(")")).trim());

						// 标度
						rowdata.add("");
					}
				} else if (params[i].length() >= 7 && params[i].substring(0, 7).equalsIgnoreCase("varchar")) {
					// 3、varchar数据类型
					rowdata.add("VARCHAR");

					params[i] = params[i].substring(7, params[i].length());
					params[i] = params[i].trim();

					// 判断精度值
					if (params[i].length() == 0 || !(params[i].charAt(0) == '(')) {
						rowdata.add("");
						rowdata.add("");
					} else {
						// 精度
						rowdata.add(params[i].substring(params[i].indexOf("(") + 1, params[i].indexOf(")")).trim());

						// 标度
						rowdata.add("");
					}
				} else {
					// 4、简单数据类型
					if (params[i].toLowerCase().indexOf("default") == -1) {
						// Any other type is all the remaining text, upper-cased and cut before the
						// first "DEFAULT": "integer default 0" gives "INTEGER".
						rowdata.add(params[i].toUpperCase());
					} else {
						rowdata.add(params[i].toUpperCase().substring(0, params[i].toUpperCase().indexOf("DEFAULT"))
								.trim());
					}

					// 精度
					rowdata.add("");

					// 标度
					rowdata.add("");
				}

				// 判断默认值 default
				for (int k = 0; k + 6 < params[i].length(); k++) {
					// Finds the first "default" in the remaining text, letter by letter in either
					// case, and stores the trimmed rest as the default value. The bound k + 6 <
					// length keeps all seven indexes in range. When the word is absent nothing is
					// appended, so the row holds five values.
					if ((params[i].charAt(k) == 'd' || params[i].charAt(k) == 'D')
							&& (params[i].charAt(k + 1) == 'e' || params[i].charAt(k + 1) == 'E')
							&& (params[i].charAt(k + 2) == 'f' || params[i].charAt(k + 2) == 'F')
							&& (params[i].charAt(k + 3) == 'a' || params[i].charAt(k + 3) == 'A')
							&& (params[i].charAt(k + 4) == 'u' || params[i].charAt(k + 4) == 'U')
							&& (params[i].charAt(k + 5) == 'l' || params[i].charAt(k + 5) == 'L')
							&& (params[i].charAt(k + 6) == 't' || params[i].charAt(k + 6) == 'T')) {
						rowdata.add(params[i].substring(k + 7, params[i].length()).trim());
						break;
					}
				}

				data.add(rowdata);
			}

			// 获取指定参数名的参数信息
			Vector<Vector<Object>> columnData = new Vector<Vector<Object>>();
			for (int i = 0; i < data.size(); i++) {
				// Only rows whose name equals parameterName exactly, including case, are shown.
				// All declarations are parsed first, and every matching row is kept if a name
				// repeats.
				if (data.get(i).get(0).equals(parameterName))
					columnData.add(data.get(i));
			}

			// 设置表字段标题
			column.add("参数名");
			column.add("参数类型");
			column.add("数据类型");
			column.add("精度");
			column.add("标度");
			column.add("默认值");

			// 数据内容显示
			uneditableTableModel = new UneditableTableModel(columnData, column);
			jTable.setModel(uneditableTableModel);

		} else {
			// In this branch jTable keeps whatever model it had, and the caller learns that the
			// parameter is missing through getObj_exist.
			JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此存储过程参数", "提示", JOptionPane.INFORMATION_MESSAGE);

			// 刷新父节点
			refresh_parent();

			// 设置对象已不存在
			obj_exist = false;
		}
	}

	/**
	 * 功能：获取obj_exist
	 * 
	 * @return obj_exist 对象是否存在
	 */
	public boolean getObj_exist() {
		return obj_exist;
	}

	/**
	 * 刷新当前父节点
	 */
	private void refresh_parent() {
		// Needs a current tree selection. Selecting the parent moves the tree off the missing
		// object, and collapsing then expanding the parent path makes the tree expand that node
		// again.
		TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}

	/**
	 * 初始化对象实例信息表面板
	 * 
	 */
	private void initialize() {
		// Stacks three areas in one column: the header at row 0, the line area at row 1 with a
		// 5-pixel bottom gap, and the basic-information area at row 2, whose weights give it all
		// extra space.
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
		this.setName("RealProcedure_ParameterInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);

		this.setBorder(BorderFactory.createEtchedBorder());

		jPanelStyle_2.setStyle(this);
	}

	/**
	 * 初始化页眉区域
	 * 
	 * @return JPanel
	 *//*-------------------------------------不允许更改---------------------------------------*/
	private JPanel getJPanelHeader() {
		// Built once, on the first call from initialize, which is what creates labelDatabaseObject
		// before load sets its text.
		if (jPaneHeader == null) {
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
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("database")))));

			labelDatabaseObject = new JLabel();
			labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));

			jPaneHeader = new JPanel();
			jPaneHeader.setLayout(new GridBagLayout());

			// Both labels share cell (0,0); the 40-pixel left inset on the name label places its
			// text to the right of the icon.
			jPaneHeader.add(labelImage, gridBagConstraints);
			jPaneHeader.add(labelDatabaseObject, gridBagConstraints1);

			jPanelStyle_2.setStyle(jPaneHeader);
		}
		return jPaneHeader;
	}

	/**
	 * 初始化线型区域
	 * 
	 * @return JPanel
	 */
	/*-------------------------------------不允许更改---------------------------------------*/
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
			jPanelLine.add(getJScrollPane(), gridBagConstraints);
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29, 93, 156)));

			jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}

	/**
	 * 初始化基本信息区域
	 * 
	 * @return JPanel
	 */
	/*-------------------------------------不允许更改---------------------------------------*/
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
			// This is the same scroll pane already added to jPanelLine. Swing's add removes a
			// component from its previous parent, so the table ends up shown in this area.
			jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);

			jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		return jPanelBasicInfor;
	}

	/**
	 * 初始化 JScrollPane
	 * 
	 * @return JScrollPane
	 *//*-------------------------------------不允许更改---------------------------------------*/
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// The table is created here, so jTable exists once the first panel getter has run.
			jScrollPane.setViewportView(getJTable());

			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	/**
	 * 初始化 JTable
	 * 
	 * @return JTable
	 *//*-------------------------------------不允许更改---------------------------------------*/
	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();

			jTableStyle_1.setStyle(jTable);
		}
		return jTable;
	}
}
