/*
 * Tree node that lists a stored procedure's parameters. expand switches the connection to the
 * node's database, then addSubNode gets the parameter text from ProcedureSyntaxParse and cuts it
 * at commas and whitespace. Each parameter becomes a row of number, name, mode, type, precision,
 * scale and default, and each row becomes one labelled RealProcedure_ParameterNode child. selected
 * switches database the same way, fills the shared parameter panel and resets menus and status
 * bar. Error handling relies on the tree selection path captured when the node is built, and
 * disconnects the node at the end of that path.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.common.ProcedureSyntaxParse;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualProcedure_ParameterPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealProcedure_ParameterNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualProcedure_ParameterPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class VirtualProcedure_ParameterNode extends BaseNode {
	private static final long serialVersionUID = 1L;
	private DBConnection currentConn;
	private String DBName;
	private String schemaName;
	private String procedureName;

	/**
	 * Selection path at construction; its last component is asked to disconnect when a SQL
	 * statement fails while the connection state is non-zero.
	 */
	private TreePath ObjTreePath;

	private Vector<Object> property;// 每一列对应的值
	/**
	 * Rebuilt on every addSubNode call; each row holds seven entries in this order: number, name,
	 * mode, type, precision, scale, default. The label loop reads entries 1 to 6 by index.
	 */
	private Vector<Vector<Object>> properties;// 每一行对应的值

	public VirtualProcedure_ParameterNode(Object object, DBConnection conn,
			String DBName, String schemaName, String procedureName) {
		super(object);
		this.currentConn = conn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		this.procedureName = procedureName;

		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}

	/**
	 * expand clears the children before calling this, but the method itself does not, so calling
	 * it directly appends a second set of children.
	 */
	@Override
	public void addSubNode() {
		int count = 0;

		this.properties = new Vector<Vector<Object>>();

		int j = 0;
		ProcedureSyntaxParse procedureSyntaxParse = new ProcedureSyntaxParse(
				this.currentConn, this.schemaName, this.procedureName);
		// Nothing is parsed when the parameter text is null or at most one character long; the
		// node then has no children and the label reads 参数  (0).
		if (procedureSyntaxParse.getParams() != null
				&& procedureSyntaxParse.getParams().length() > 1) {
			// Splitting at every comma also cuts type arguments such as NUMERIC(10,2) in two. The
			// check below skips the trailing piece, and the NUMERIC branch reads that piece as the
			// scale.
			String params[] = procedureSyntaxParse.getParams().split(",");

			for (int i = 0; i < params.length; i++) {
				// A piece after one whose "(" the split left open, e.g. "2)" of DECIMAL(10,2), belongs to it.
				if (i > 0 && params[i - 1].lastIndexOf("(") > params[i - 1].lastIndexOf(")")) {
					j++;
					continue;
				}
				this.property = new Vector<Object>();

				// The number shown is i minus the pieces already used up as scales, of NUMERIC and other types.
				this.property.add(i - j + "");// 序号

				// Trimmed so whitespace left after the comma is not taken as the separator between
				// name and type.
				params[i] = params[i].trim();

				// 在 "\n" " " "\t" 中找出在字符串中最先出现的那个
				int index_space = params[i].indexOf(" ");
				int index_enter = params[i].indexOf("\n");
				int index_tab = params[i].indexOf("\t");

				// split records which separator comes first: 0 for space, 1 for newline, 2 for tab
				// or for no separator at all. For example, "a\tint x" has its space at 5 and its
				// tab at 1, so split is 2 and the name is "a".
				int split;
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

				// Text before the first separator becomes the name (entry 1), and the trimmed rest
				// goes on to mode and type parsing.
				if (split == 0) {
					this.property.add(params[i].substring(0, params[i]
							.indexOf(" ")));
					params[i] = params[i].substring(params[i].indexOf(" "),
							params[i].length());
					params[i] = params[i].trim();
				} else if (split == 1) {
					this.property.add(params[i].substring(0, params[i]
							.indexOf("\n")));
					params[i] = params[i].substring(params[i].indexOf("\n"),
							params[i].length());
					params[i] = params[i].trim();
				} else {
					if (params[i].indexOf("\t") != -1) {
						this.property.add(params[i].substring(0, params[i]
								.indexOf("\t")));
						params[i] = params[i].substring(params[i]
								.indexOf("\t"), params[i].length());
						params[i] = params[i].trim();
					} else {
						// A piece with no whitespace at all gets an empty name and is parsed whole
						// as mode and type.
						this.property.add("");
					}
				}

				// The mode keyword is IN, OUT, or IN followed by OUT, each followed by a space,
				// newline or tab and compared ignoring case. For example, "in out int" gives IN
				// OUT and leaves "int".
				if (params[i].length() >= 3
						&& (params[i].substring(0, 3).equalsIgnoreCase("in ")
								|| params[i].substring(0, 3).equalsIgnoreCase(
										"in\n") || params[i].substring(0, 3)
								.equalsIgnoreCase("in\t"))
						&& params[i].substring(3, params[i].length()).trim()
								.length() >= 4
						&& (params[i]
								.substring(3, params[i].length()).trim()
								.substring(0, 4).equalsIgnoreCase("out ")
								|| params[i].substring(3, params[i].length())
										.trim().substring(0, 4)
										.equalsIgnoreCase("out\n") || params[i]
								.substring(3, params[i].length()).trim()
								.substring(0, 4).equalsIgnoreCase("out\t"))) {
					this.property.add("IN OUT");
					params[i] = params[i].substring(2, params[i].length());
					params[i] = params[i].trim();
					params[i] = params[i].substring(3, params[i].length());
					params[i] = params[i].trim();
				} else if (params[i].length() >= 4
						&& (params[i].substring(0, 4).equalsIgnoreCase("out ")
								|| params[i].substring(0, 4).equalsIgnoreCase(
										"out\n") || params[i].substring(0, 4)
								.equalsIgnoreCase("out\t"))) {
					this.property.add("OUT");
					params[i] = params[i].substring(3, params[i].length());
					params[i] = params[i].trim();
				} else if (params[i].length() >= 3
						&& (params[i].substring(0, 3).equalsIgnoreCase("in ")
								|| params[i].substring(0, 3).equalsIgnoreCase(
										"in\n") || params[i].substring(0, 3)
								.equalsIgnoreCase("in\t"))) {
					this.property.add("IN");
					params[i] = params[i].substring(2, params[i].length());
					params[i] = params[i].trim();
				} else {
					// Without a mode keyword the parameter counts as IN and nothing is stripped.
					this.property.add("IN");
				}

				// NUMERIC, CHAR and VARCHAR take their length from parentheses. Any other type is
				// kept upper-cased up to DEFAULT, with empty precision and scale.
				if (params[i].length() >= 7
						&& params[i].substring(0, 7).equalsIgnoreCase("numeric")) {
					this.property.add("NUMERIC");
					params[i] = params[i].substring(7, params[i].length());
					params[i] = params[i].trim();
					// When the closing parenthesis is in the same piece, as in "numeric(5)",
					// precision is "5" and scale stays empty.
					if (params[i].length() != 0 && params[i].charAt(0) == '('
							&& params[i].indexOf(")") != -1) {
						this.property.add(params[i].substring(params[i]
								.indexOf("(") + 1, params[i].indexOf(")"))
								.trim());// 精度
						this.property.add("");// 标度
					} else if (params[i].length() != 0 && params[i].charAt(0) == '(') {
						params[i] = params[i].substring(1, params[i].length());
						params[i] = params[i].trim();
						this.property.add(params[i]);// 精度
						i++;
						j++;
						params[i] = params[i].trim();
						this.property.add(params[i].substring(0, params[i]
								.indexOf(")")).trim());// 标度
					} else {
						this.property.add("");// 精度
						this.property.add("");// 标度
					}
				} else if (params[i].length() >= 4
						&& params[i].substring(0, 4).equalsIgnoreCase("char")) {
					this.property.add("CHAR");
					params[i] = params[i].substring(4, params[i].length());
					params[i] = params[i].trim();
					// Only the text between the parentheses is kept as the length; CHAR rows have
					// an empty scale.
					if (params[i].length() != 0 && params[i].charAt(0) == '(') {
						this.property.add(params[i].substring(params[i]
								.indexOf("(") + 1, params[i].indexOf(")"))
								.trim());// 精度
						this.property.add("");// 标度
					} else {
						this.property.add("");// 精度
						this.property.add("");// 标度
					}
				} else if (params[i].length() >= 7
						&& params[i].substring(0, 7).equalsIgnoreCase("varchar")) {
					this.property.add("VARCHAR");
					params[i] = params[i].substring(7, params[i].length());
					params[i] = params[i].trim();
					if (params[i].length() != 0 && params[i].charAt(0) == '(') {
						this.property.add(params[i].substring(params[i]
								.indexOf("(") + 1, params[i].indexOf(")"))
								.trim());// 精度
						this.property.add("");// 标度
					} else {
						this.property.add("");// 精度
						this.property.add("");// 标度
					}
				} else {
					// "int default 0" is stored as type "INT"; text without DEFAULT is upper-cased
					// whole.
					if (params[i].toLowerCase().indexOf("default") == -1) {
						this.property.add(params[i].toUpperCase());// 类型
					} else {
						this.property.add(params[i]
								.toUpperCase()
								.substring(
										0,
										params[i].toUpperCase().indexOf(
												"DEFAULT")).trim());// 类型
					}
					this.property.add("");// 精度
					this.property.add("");// 标度
				}

				// 判断是否存在关键字DEFAULT
				// 并将DEFAULT后面的默认值放入this.property向量
				// 不存在则添加一个空字符串
				boolean hasDefault = false;
				// Looks for "default" in any letter case, even as the last seven characters, and
				// stores the trimmed rest as entry 6. For a split NUMERIC, only the scale piece is
				// scanned.
				for (int k = 0; k + 6 < params[i].length(); k++) {
					if ((params[i].charAt(k) == 'd' || params[i].charAt(k) == 'D')
							&& (params[i].charAt(k + 1) == 'e' || params[i]
									.charAt(k + 1) == 'E')
							&& (params[i].charAt(k + 2) == 'f' || params[i]
									.charAt(k + 2) == 'F')
							&& (params[i].charAt(k + 3) == 'a' || params[i]
									.charAt(k + 3) == 'A')
							&& (params[i].charAt(k + 4) == 'u' || params[i]
									.charAt(k + 4) == 'U')
							&& (params[i].charAt(k + 5) == 'l' || params[i]
									.charAt(k + 5) == 'L')
							&& (params[i].charAt(k + 6) == 't' || params[i]
									.charAt(k + 6) == 'T')) {
						this.property.add(params[i].substring(k + 7,
								params[i].length()).trim());// 默认值
						hasDefault = true;
						break;
					}
				}
				if (hasDefault == false) {
					this.property.add("");// 默认值
				}

				// A fresh property vector is created on each pass, so rows never share entries.
				this.properties.add(property);
			}
		}

		// Builds each child label from its row. Name a, mode IN, type NUMERIC, precision 10, scale
		// 2 and default 0 give "a ( IN参数 , NUMERIC(10,2) , 默认值 0 ) ".
		for (int i = 0; i < this.properties.size(); i++) {
			String node = this.properties.get(i).get(1).toString();
			node = node + " ( ";
			node = node + this.properties.get(i).get(2).toString();
			node = node + "参数";
			node = node + " , ";
			if (this.properties.get(i).get(3).toString()
					.equalsIgnoreCase("numeric")) {
				if (this.properties.get(i).get(4).toString()
						.equalsIgnoreCase("")) {
					node = node + "NUMERIC";
				} else {
					node = node + "NUMERIC";
					node = node + "(";
					node = node + this.properties.get(i).get(4).toString();
					node = node + (this.properties.get(i).get(5).toString().equals("") ? "" : "," + this.properties.get(i).get(5).toString());
					node = node + ")";
				}
			} else if (this.properties.get(i).get(3).toString()
					.equalsIgnoreCase("char")
					|| this.properties.get(i).get(3).toString()
							.equalsIgnoreCase("varchar")) {
				// CHAR and VARCHAR labels show the precision alone, never the scale.
				if (this.properties.get(i).get(4).toString()
						.equalsIgnoreCase("")) {
					node = node
							+ this.properties.get(i).get(3).toString()
									.toUpperCase();
				} else {
					node = node
							+ this.properties.get(i).get(3).toString()
									.toUpperCase();
					node = node + "(";
					node = node + this.properties.get(i).get(4).toString();
					node = node + ")";
				}
			} else {
				node = node
						+ this.properties.get(i).get(3).toString().toUpperCase();
			}
			// The default part is appended only when entry 6 is non-empty.
			if (!this.properties.get(i).get(6).toString().equals("")) {
				node = node + " , ";
				node = node + "默认值 ";
				node = node + this.properties.get(i).get(6).toString();
			}
			node = node + " ) ";
			this.getCurrentNode().add(
					new RealProcedure_ParameterNode(node, currentConn, DBName, schemaName, procedureName));

			count++;
		}

		// count equals the number of rows, so the label shows how many children were just added.
		this.setUserObject("参数  (" + count + ")");
	}

	public BasePopupMenu getPopupMenu() {
		return new VirtualProcedure_ParameterPopupMenu();
	}

	/**
	 * Clearing first keeps repeated expansion from duplicating children. When getConnState reports
	 * -1 or -2 after the database switch, no children are added.
	 */
	public void expand() {
		removeAllChildren();

		connectToCurrentDB();
		if (currentConn.getConnState() == -1
				|| currentConn.getConnState() == -2) {
			return;
		}
		addSubNode();
	}

	/**
	 * The database is switched before the panel loads. If the state is then -1 or -2, the panel,
	 * menus and status bar are left unchanged.
	 */
	public void selected() {
		connectToCurrentDB();
		if (currentConn.getConnState() == -1
				|| currentConn.getConnState() == -2) {
			return;
		}

		VirtualProcedure_ParameterPanel virtualProcedure_ParamPanel = Application
				.getMainFrame().getVirtualProcedure_ParamPanel();
		virtualProcedure_ParamPanel.load(currentConn, this.DBName,
				this.schemaName, this.procedureName);
		Application.getMainFrame().showPanel(
				virtualProcedure_ParamPanel.getName());

		setActionsState();
		showMainState();
	}

	/**
	 * Menu items are matched by their visible text, and only 刷新, 退出, 建立连接 and 断开连接 stay visible.
	 * The connect and disconnect actions are disabled, export and import are enabled, and all six
	 * separator flags are false.
	 */
	public void setActionsState() {
		for (JMenuItem jMenuItem : Application.getAllMenuItems()) {
			if (jMenuItem.getText().equals("刷新")
					|| jMenuItem.getText().equals("退出")
					|| jMenuItem.getText().equals("建立连接")
					|| jMenuItem.getText().equals("断开连接")) {
				jMenuItem.setVisible(true);
			} else {
				jMenuItem.setVisible(false);
			}
		}
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		Application.getMainFrame().setSeparatorVisible(false, false, false, false, false, false);
	}

	/**
	 * Turns the selection path text "[A, B, C]" into the status bar text "A -  B -  C". The
	 * brackets are cut, the parts split at commas keep their leading space, and the final " - " is
	 * removed.
	 */
	public void showMainState() {
		String selectPath = Application.getMainObjectTree().getSelectionPath()
				.toString();
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String[] node = selectPath.split(",");
		selectPath = "";
		for (int i = 0; i < node.length; i++) {
			selectPath += node[i] + " - ";
		}
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
		Application.getMainState().setText(selectPath);
	}

	/**
	 * Fills the change_database template from the application properties, with the database name
	 * in double quotes as its first argument, and runs it. On failure it shows the error, logs the
	 * message with the SQL, and disconnects the stored path's last node if the state is non-zero.
	 * Callers check the state afterwards.
	 */
	public void connectToCurrentDB() {
		Object[] parameters = { "\"" + this.DBName + "\"" };
		String sql = new MessageFormat(Application.getProperties().getProperty(
				"change_database")).format(parameters);
		try {
			currentConn.execute(sql);
		} catch (SQLException e2) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e2
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e2.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
			}
		}
	}

	private VirtualProcedure_ParameterNode getCurrentNode() {
		return this;
	}

	public DBConnection getCurrentConn() {
		return this.currentConn;
	}

	public String getCurrentDBName() {
		return this.DBName;
	}
}
