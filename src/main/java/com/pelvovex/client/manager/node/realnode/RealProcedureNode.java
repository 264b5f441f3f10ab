/*
 * Represents one stored procedure in the main object tree, and on expansion parses its parameter
 * text into a single child node whose label carries the parameter count. Every user action first
 * runs connectToCurrentDB to switch the shared connection to this node's database. expand and
 * selected stop if the connection state is then -1 or -2. selected loads the procedure's info
 * panel and, only if the object exists, shows it, sets the visible menu items and writes the tree
 * path to the status bar. The connection and the database, schema and procedure names are fixed at
 * construction.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.common.ProcedureSyntaxParse;
import com.pelvovex.client.manager.gui.panel.realInfor.RealProcedureInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualProcedure_ParameterNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealProcedurePopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * 真实过程的结点
 *
 */

public class RealProcedureNode extends BaseNode {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Connection shared with the rest of the tree; every query of this node runs on it, after
	 * connectToCurrentDB has switched it to DBName.
	 */
	private DBConnection currentConn;
	private String DBName;
	private String schemaName;
	private String procedureName;
	/**
	 * Selection path of the main tree at the moment this node was built; connectToCurrentDB asks
	 * its last component to disconnect when switching databases fails.
	 */
	private TreePath ObjTreePath;
	/**
	 * Validity flag given by the creator; in this class it is only read back through isValid.
	 */
	private boolean valid;
	
	/**
	 * 构造方法
	 * @param node			过程树结点
	 * @param currentConn	当前连接
	 * @param DBName		数据库名称
	 * @param schemaName	模式名称
	 * @param valid			过程是否有效
	 */
	public RealProcedureNode(Object node, DBConnection currentConn, String DBName, String schemaName, boolean valid) {
		
		super(node);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		// The procedure name is the node's display text, so the label must be the bare name that
		// ProcedureSyntaxParse and the info panel look up.
		this.procedureName = node.toString();
		this.valid = valid;
		// Captured now, not when a failure happens, so a later disconnection targets the node that
		// was selected when this one was created.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		
	}
	
	/**
	 * 给过程结点添加子结点
	 */

	@Override
	public void addSubNode() {
		int i, count = 0;
		String[] params;
		int times, split, index_space, index_enter, index_tab;
		boolean hasDefault;
		// One row per parameter: number, name, mode, type, length or precision, scale, default.
		// After the loop only its size is used.
		Vector<Vector<Object>> properties = new Vector<Vector<Object>>();
		
		// Counts comma pieces consumed as continuations of an earlier parameter; subtracted from i
		// to number the parameters.
		int j = 0;
		ProcedureSyntaxParse procedureSyntaxParse = new ProcedureSyntaxParse(currentConn, schemaName, procedureName);
		
		// A parameter text of zero or one character is treated as no parameters, which gives a
		// child labelled with count 0.
		if (procedureSyntaxParse.getParams() != null && procedureSyntaxParse.getParams().length() > 1) {
			// Splitting on commas also splits NUMERIC(p, s) in two; the NUMERIC branch below takes
			// the second piece itself, and the check at the loop's top skips it for other types.
			params = procedureSyntaxParse.getParams().split(",");
			for (i = 0; i < params.length; i++) {
				// A piece after one whose "(" the split left open, e.g. "2)" of DECIMAL(10,2), belongs to it.
				if (i > 0 && params[i - 1].lastIndexOf("(") > params[i - 1].lastIndexOf(")")) {
					j++;
					continue;
				}
				Vector<Object> property = new Vector<Object>();
				// i - j keeps the numbering consecutive after a type such as NUMERIC(p, s) used two pieces. For
				// "a numeric(10, 2), b int" there are 3 pieces, and b gets number 1.
				property.add(String.valueOf(i-j));
				
				params[i] = params[i].trim();
				// Whichever of space, newline and tab comes first separates the name from the
				// rest; for "a\tint" only a tab is found, so split is 2 and the name is "a".
				index_space = params[i].indexOf(" ");
				index_enter = params[i].indexOf("\n");
				index_tab = params[i].indexOf("\t");
				
				// 0: 以空格分隔参数名, 1: 以换行分隔, 2: 以制表符分隔
				if (index_space != -1) {
					if (index_enter != -1) {
						if (index_space < index_enter) {
							if (index_tab != -1) {
								if (index_space < index_tab)
									split = 0;
								else
									split = 2;
							}
							else 
								split = 0;
						}
						else {
							if (index_tab != -1) {
								if (index_enter < index_tab)
									split = 1;
								else
									split = 2;
							}
							else
								split = 1;
						}
					}
					else {
						if (index_tab != -1) {
							if (index_space < index_tab)
								split = 0;
							else
								split = 2;
						}
						else
							split = 0;
					}
				}
				else {
					if (index_enter != -1) {
						if (index_tab != -1) {
							if (index_enter < index_tab)
								split = 1;
							else
								split = 2;
						}
						else
							split = 1;
					}
					else
						split = 2;
				}
				
				// The name is everything before the chosen separator, and the trimmed rest goes on
				// to mode parsing. With no whitespace at all, split is 2 but no tab is found, so
				// no name is added and the whole piece is parsed as mode and type.
				if (split == 0) {
					property.add(params[i].substring(0, params[i].indexOf(" ")));
					params[i] = params[i].substring(params[i].indexOf(" "), params[i].length());
					params[i] = params[i].trim();
				}
				else if (split == 1) {
					property.add(params[i].substring(0, params[i].indexOf("\n")));
					params[i] = params[i].substring(params[i].indexOf("\n"), params[i].length());
					params[i] = params[i].trim();
				}
				else {
					if (params[i].indexOf("\t") != -1) {
						property.add(params[i].substring(0, params[i].indexOf("\t")));
						params[i] = params[i].substring(params[i].indexOf("\t"), params[i].length());
						params[i] = params[i].trim();
					}
				}
			
				// IN OUT needs "in" plus whitespace, then after trimming "out" plus whitespace;
				// "in out int" gives mode IN OUT and leaves "int". This test must come before the
				// plain IN test, which "in " alone would also pass.
				if (params[i].length() >= 3 && (params[i].substring(0, 3).equalsIgnoreCase("in ") || params[i].substring(0, 3).equalsIgnoreCase("in\n") || params[i].substring(0, 3).equalsIgnoreCase("in\t")) && params[i].substring(3, params[i].length()).trim().length() >= 4 && (params[i].substring(3, params[i].length()).trim().substring(0, 4).equalsIgnoreCase("out ") || params[i].substring(3, params[i].length()).trim().substring(0, 4).equalsIgnoreCase("out\n") || params[i].substring(3, params[i].length()).trim().substring(0, 4).equalsIgnoreCase("out\t"))) {
					property.add("IN OUT"); 
					// Drops "in", trims the gap, then drops "out" and trims again.
					params[i] = params[i].substring(2, params[i].length());
					params[i] = params[i].trim();
					params[i] = params[i].substring(3, params[i].length());
					params[i] = params[i].trim();
				}
				else {
					// OUT is tested before plain IN; when neither keyword leads, the mode is IN
					// and the text goes to type parsing unchanged.
					if (params[i].length() >= 4 && (params[i].substring(0, 4).equalsIgnoreCase("out ") || params[i].substring(0, 4).equalsIgnoreCase("out\n") || params[i].substring(0, 4).equalsIgnoreCase("out\t"))) {					
						property.add("OUT");
						params[i] = params[i].substring(3, params[i].length());
						params[i] = params[i].trim();
					}
					else {
						if (params[i].length() >= 3 && (params[i].substring(0, 3).equalsIgnoreCase("in ") || params[i].substring(0, 3).equalsIgnoreCase("in\n") || params[i].substring(0, 3).equalsIgnoreCase("in\t"))) {					
							property.add("IN");
							params[i] = params[i].substring(2, params[i].length());
							params[i] = params[i].trim();
						}
						else
							property.add("IN");
					}
				}
				
				// NUMERIC adds precision and scale: pieces "numeric(10" and " 2)" give "10" and
				// "2", "numeric(5)" gives "5" and an empty scale, and bare "numeric" gives two
				// empty values.
				if (params[i].length() >= 7 && params[i].substring(0, 7).equalsIgnoreCase("numeric")) {
					property.add("NUMERIC");
					params[i] = params[i].substring(7, params[i].length());
					params[i] = params[i].trim();
					if (params[i].length() != 0 && params[i].charAt(0) == '(') {
						// NUMERIC(p, s) 被逗号拆成了两段, 标度在下一段中
						params[i] = params[i].substring(1, params[i].length());
						params[i] = params[i].trim();
						if (params[i].indexOf(")") != -1) {
							property.add(params[i].substring(0, params[i].indexOf(")")).trim());
							property.add("");
						}
						else {
						property.add(params[i]);
						// Consumes the next piece here and raises j, so numbering stays
						// consecutive. On the next pass the top check does not skip a piece,
						// because the consumed piece closes its parenthesis.
						i++; j++;
						params[i] = params[i].trim();
						property.add(params[i].substring(0, params[i].indexOf(")")).trim());
						}
					}
					else {
						property.add("");
						property.add("");
					}
				}
				else {
					// CHAR and VARCHAR take the text between the first "(" and ")" as the length,
					// with an empty scale; "varchar(20) default 'x'" gives "20".
					if (params[i].length() >= 4 && params[i].substring(0, 4).equalsIgnoreCase("char")) {
						property.add("CHAR");
						params[i] = params[i].substring(4, params[i].length());
						params[i] = params[i].trim();
						if (params[i].length() != 0 && params[i].charAt(0) == '(') {
							property.add(params[i].substring(params[i].indexOf("(") + 1, params[i].indexOf(")")).trim());
							property.add("");
						}
						else {
							property.add("");
							property.add("");
						}
					}
					else {
						if (params[i].length() >= 7 && params[i].substring(0, 7).equalsIgnoreCase("varchar")) {
							property.add("VARCHAR");
							params[i] = params[i].substring(7, params[i].length());
							params[i] = params[i].trim();
							if (params[i].length() != 0 && params[i].charAt(0) == '(') {
								property.add(params[i].substring(params[i].indexOf("(") + 1, params[i].indexOf(")")).trim());
								property.add("");
							}
							else {
								property.add("");
								property.add("");
							}
						}
						else {
							// Any other type is upper-cased whole and cut before DEFAULT if
							// present, so "int default 5" gives "INT"; length and scale stay
							// empty.
							if (params[i].toLowerCase().indexOf("default") == -1)
								property.add(params[i].toUpperCase());
							else
								property.add(params[i].toUpperCase().substring(0, params[i].toUpperCase().indexOf("DEFAULT")).trim());
							property.add("");
							property.add("");
						}
					}
				}
				hasDefault = false;
				// Case-insensitive search for "default" with at least one character after it
				// (times + 6 < length). The trimmed remainder is the default, so "int default 5"
				// gives "5"; with no match an empty value is added.
				for (times = 0; times + 6 < params[i].length(); times++) {
					if (
						(params[i].charAt(times) == 'd' || params[i].charAt(times) == 'D') && 
						(params[i].charAt(times + 1) == 'e' || params[i].charAt(times + 1) == 'E') &&
						(params[i].charAt(times + 2) == 'f' || params[i].charAt(times + 2) == 'F') &&
						(params[i].charAt(times + 3) == 'a' || params[i].charAt(times + 3) == 'A') &&
						(params[i].charAt(times + 4) == 'u' || params[i].charAt(times + 4) == 'U') &&
						(params[i].charAt(times + 5) == 'l' || params[i].charAt(times + 5) == 'L') &&
						(params[i].charAt(times + 6) == 't' || params[i].charAt(times + 6) == 'T')
					) {
						property.add(params[i].substring(times + 7, params[i].length()).trim());
						hasDefault = true;
						break;
					}
				}
				if (!hasDefault)
					property.add("");
				
				properties.add(property);
			}
		}
		// Number of parsed parameters; for "a numeric(10, 2), b int" it is 2. The child added
		// below is the only one, and its label shows this count.
		count = properties.size();
		// The child gets the same connection and names so that it can look up the parameters
		// itself.
		getCurrentNode().add(
				new VirtualProcedure_ParameterNode(
						"参数  " + "(" + count + ")", 
						currentConn, 
						DBName, 
						schemaName, 
						procedureName
				)
		);
		
	}

	/**
	 * 返回弹出菜单
	 */

	@Override
	public BasePopupMenu getPopupMenu() {
		return new RealProcedurePopupMenu();
	}

	/**
	 * 扩展
	 */

	@Override
	public void expand() {
		// Old children are removed first so that repeated expansion does not add a second
		// parameter node.
		this.removeAllChildren();
		connectToCurrentDB();
		// States -1 and -2 are treated as a failed switch, so no parsing query is run.
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		addSubNode();
	}

	/**
	 * 被选中
	 */

	@Override
	public void selected() {
		RealProcedureInforPanel realProcedureInforPanel;
		connectToCurrentDB();
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		// The info panel belongs to the main frame and is reused. load fills it for this
		// procedure, and panel, menus and status bar change only when getObj_exist reports the
		// procedure was found.
		realProcedureInforPanel = Application.getMainFrame().getRealProcedureInforPanel();
		realProcedureInforPanel.load(currentConn, schemaName, procedureName);	
		if (realProcedureInforPanel.getObj_exist()) {
			Application.getMainFrame().showPanel(realProcedureInforPanel.getName());
			setActionsState();
			showMainState();
		}
	}
	
	/**
	 * 设定动作状态
	 */
	
	@Override
	public void setActionsState() {
		// Menu items are matched by their visible text, so a renamed label changes what this node
		// shows; every item not listed is hidden.
		for (JMenuItem jMenuItem: Application.getAllMenuItems()) {
			if (
				jMenuItem.getText().equals("修改对象") ||
				jMenuItem.getText().equals("删除") ||
				jMenuItem.getText().equals("编译") ||
				jMenuItem.getText().equals("查看依赖关系") ||
				jMenuItem.getText().equals("备注") ||
				jMenuItem.getText().equals("刷新") ||
				jMenuItem.getText().equals("退出") ||
				jMenuItem.getText().equals("建立连接") ||
				jMenuItem.getText().equals("断开连接")
			)
				jMenuItem.setVisible(true);
			else
				jMenuItem.setVisible(false);
		}
		// Connect and disconnect stay visible but are disabled while a procedure is selected;
		// export and import are enabled.
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);			
		Application.getMainFrame().setSeparatorVisible(false, false, false, true, true, false);
	}

	/**
	 * 连接到当前数据库
	 */

	@Override
	public void connectToCurrentDB() {
		// The database name, wrapped in double quotes, becomes argument {0} of the
		// "change_database" template from the application properties.
		Object[] parameters = {"\"" + DBName + "\""};
		String sql = (new MessageFormat(Application.getProperties().getProperty("change_database"))).format(parameters);
		try {
			currentConn.execute(sql);
		} catch (SQLException e) {
			// The error is shown in a dialog and logged with the SQL. If the connection state is
			// then not 0, the node captured in ObjTreePath is asked to disconnect.
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0)
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
	}
	
	/**
	 * 显示主状态
	 */

	@Override
	public void showMainState() {
		// TreePath text has the form "[a, b, c]". Brackets are stripped, pieces are joined with "
		// - " and the trailing separator is cut, so "[conn, db, p1]" gives "conn -  db -  p1",
		// keeping the space after each comma.
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String[] node = selectPath.split(",");
		selectPath = "";
		for (int i = 0; i < node.length; i++)
			selectPath += node[i] + " - ";
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
		Application.getMainState().setText(selectPath);
	}

	/**
	 * 获得当前结点
	 * @return RealProcedureNode
	 */
	private RealProcedureNode getCurrentNode() {
		// Returns this; addSubNode uses it as the parent of the parameter child.
		return this;
	}

	/**
	 * 获得当前连接
	 */

	@Override
	public DBConnection getCurrentConn() {
		return currentConn;
	}
	
	/**
	 * 获得当前模式的名称
	 * @return String
	 */
	
	public String getCurrentSchema() {
		return schemaName;
	}
	
	/**
	 * 获得当前过程的名称
	 * @return String
	 */
	
	public String getCurrentProcedure() {
		return procedureName;
	}
	
	/**
	 * 过程是否有效
	 * @return boolean
	 */
	
	public boolean isValid() {
		return valid;
	}
	
	/**
	 * 获得数据库名称
	 * @return String
	 */
	
	@Override
	public String getCurrentDBName() {
		return DBName;
	}

}
