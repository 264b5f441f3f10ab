/*
 * Represents the parameter folder under a function in the object tree. On expansion it switches
 * the connection to its database, asks FunctionSyntaxParse for the function's parameter text,
 * splits that text into one property vector per parameter, and adds a RealFunction_ParameterNode
 * child labelled from each vector. Selecting it switches the database the same way, loads the
 * parameter panel for the same connection, database, schema and function, then sets menu
 * visibility and shows the tree path in the status bar. Expand and selected both stop early when
 * the connection state after switching is -1 or -2. If switching fails, the node at the tree path
 * captured at construction is disconnected.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.common.FunctionSyntaxParse;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualFunction_ParameterPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealFunction_ParameterNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualFunction_ParameterPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * 
  * @ClassName: VirtualFunction_ParameterNode
  * @Description: 函数参数节点
  *
 */
public class VirtualFunction_ParameterNode extends BaseNode {

	private static final long serialVersionUID = 1L;
	private DBConnection currentConn;//当前连接
	private String DBName;//当前数据库
	private String schemaName;//当前模式
	private String functionName;//当前函数
	/**
	 * Vector for the parameter being parsed. Its slots are, in order, position, name, mode, type,
	 * precision, scale and default value, all strings.
	 */
	private java.util.Vector<Object> property;
	/**
	 * Holds one property vector per parameter. It is rebuilt on each addSubNode call and read back
	 * by slots 1 to 6 when the labels are built.
	 */
	private java.util.Vector<Vector<Object>> properties;
	/**
	 * Selection path at the moment this node was built, not when it is later used.
	 * connectToCurrentDB disconnects the node at its last component.
	 */
	private TreePath ObjTreePath;


	public VirtualFunction_ParameterNode(Object obj, DBConnection conn, String dbName, String schemName, String funName) {
		super(obj);
		currentConn = conn;
		DBName = dbName;
		schemaName = schemName;
		functionName = funName;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}

	/**
	  * <p>Title: addSubNode</p>
	  * <p>Description: 添加子节点</p>
	  *
	 */
	@Override
	public void addSubNode() {
		// Counts the children added, and this count goes into the node's label at the end. It
		// stays 0 when the parameter text is null or shorter than two characters, giving "参数
		// (0)".
		int index = 0;
		properties = new java.util.Vector<Vector<Object>>();
		// Counts pieces used up by a NUMERIC(p,s) or other such type, because its inner comma splits one
		// parameter into two pieces. Subtracting it keeps positions consecutive: for "a
		// numeric(10,2), b int" parameter b gets position 1, not 2.
		int k_null = 0;
		FunctionSyntaxParse fp_tree = new FunctionSyntaxParse(currentConn,schemaName,functionName);//语法分析
		if (fp_tree.getParams() != null) {
			if (fp_tree.getParams().length() > 1) {
				// Splitting on every comma also cuts inside type arguments such as NUMERIC(10,2).
				// The k_null handling rejoins those pieces.
				String[] param_tree = fp_tree.getParams().split(",");
				for (int i = 0; i < param_tree.length; i++) {
					// A piece after one whose "(" the split left open, e.g. "2)" of DECIMAL(10,2), belongs to it.
					if (i > 0 && param_tree[i - 1].lastIndexOf("(") > param_tree[i - 1].lastIndexOf(")")) {
						k_null++;
						continue;
					}
					property = new java.util.Vector<Object>();
					// Position is the piece index minus the pieces used up by earlier type
					// arguments, so parameters are numbered from 0 without gaps.
					property.add(String.valueOf(i - k_null));
					param_tree[i] = param_tree[i].trim();//去掉字符串两端的回车、制表符、空格

					//记录最前端位置
					int index_space = param_tree[i].indexOf(" ");
					int index_enter = param_tree[i].indexOf("\n");
					int index_tab = param_tree[i].indexOf("\t");
					// tmp picks the separator that ends the name: 0 for space, 1 for newline, 2
					// for tab. It is also 2 when none of the three occurs; the tab branch then
					// stores an empty name and leaves the piece unchanged, so a bare "int" gives
					// name "" and type INT.
					int tmp;
					if(index_space != -1) {
						if(index_enter != -1) {
							if(index_space < index_enter) {
								if(index_tab != -1) {
									if(index_space < index_tab) {
										tmp = 0;//空格最小
									}
									else {
										tmp = 2;//制表符最小
									}
								}
								else {
									tmp = 0;//空格最小
								}
							}
							else {
								if(index_tab != -1) {
									if(index_enter < index_tab) {
										tmp = 1;//回车最小
									}
									else {
										tmp = 2;//制表符最小
									}
								}
								else {
									tmp = 1;//回车最小
								}
							}
						}
						else {
							if(index_tab != -1) {
								if(index_space < index_tab) {
									tmp = 0;//空格最小
								}
								else {
									tmp = 2;//制表符最小
								}
							}
							else {
								tmp = 0;//空格最小
							}
						}
					}
					else {
						if(index_enter != -1) {
							if(index_tab != -1) {
								if(index_enter < index_tab) {
									tmp = 1;//回车最小
								}
								else {
									tmp = 2;//制表符最小
								}
							}
							else {
								tmp = 1;//回车最小
							}
						}
						else {
							tmp = 2;//制表符最小
						}
					}

					//以空格、回车或制表符分割
					if (tmp == 0) {
						property.add(param_tree[i].substring(0, param_tree[i].indexOf(" ")).toString());
						param_tree[i] = param_tree[i].substring(param_tree[i].indexOf(" "), param_tree[i].length());
						param_tree[i] = param_tree[i].trim();//去掉字符串两端的回车、制表符、空格
					}
					else if (tmp == 1) {
						property.add(param_tree[i].substring(0, param_tree[i].indexOf("\n")).toString());
						param_tree[i] = param_tree[i].substring(param_tree[i].indexOf("\n"), param_tree[i].length());
						param_tree[i] = param_tree[i].trim();//去掉字符串两端的回车、制表符、空格
					}
					else{
						if(param_tree[i].indexOf("\t") != -1) {
							property.add(param_tree[i].substring(0, param_tree[i].indexOf("\t")).toString());
							param_tree[i] = param_tree[i].substring(param_tree[i].indexOf("\t"), param_tree[i].length());
							param_tree[i] = param_tree[i].trim();//去掉字符串两端的回车、制表符、空格
						}
						else {
							property.add("");
						}
					}

					//获取参数类型：IN、OUT、IN OUT
					if (param_tree[i].length() >= 3 && 
							(param_tree[i].substring(0, 3).equalsIgnoreCase("in ") || param_tree[i].substring(0, 3).equalsIgnoreCase("in\n") || param_tree[i].substring(0, 3).equalsIgnoreCase("in\t"))
							&& (param_tree[i].substring(3, param_tree[i].length()).trim().length() >= 4 && 
							(param_tree[i].substring(3, param_tree[i].length()).trim().substring(0, 4).equalsIgnoreCase("out ") || param_tree[i].substring(3, param_tree[i].length()).trim().substring(0, 4).equalsIgnoreCase("out\n") || param_tree[i].substring(3, param_tree[i].length()).trim().substring(0, 4).equalsIgnoreCase("out\t")))
							) {
						property.add("IN OUT");
						// Drops "in" (2 characters) and trims, then drops "out" (3 characters) and
						// trims, leaving the type text.
						param_tree[i] = param_tree[i].substring(2, param_tree[i].length());
						param_tree[i] = param_tree[i].trim();//去掉字符串两端的回车、制表符、空格
						param_tree[i] = param_tree[i].substring(3, param_tree[i].length());
						param_tree[i] = param_tree[i].trim();//去掉字符串两端的回车、制表符、空格
					} 
					else if (param_tree[i].length() >= 4 && (param_tree[i].substring(0, 4).equalsIgnoreCase("out ") || param_tree[i].substring(0, 4).equalsIgnoreCase("out\n") || param_tree[i].substring(0, 4).equalsIgnoreCase("out\t"))) {
						property.add("OUT");
						param_tree[i] = param_tree[i].substring(3, param_tree[i].length());
						param_tree[i] = param_tree[i].trim();//去掉字符串两端的回车、制表符、空格
					} 
					else if (param_tree[i].length() >= 3 && (param_tree[i].substring(0, 3).equalsIgnoreCase("in ") || param_tree[i].substring(0, 3).equalsIgnoreCase("in\n") || param_tree[i].substring(0, 3).equalsIgnoreCase("in\t"))) {
						property.add("IN");
						param_tree[i] = param_tree[i].substring(2, param_tree[i].length());
						param_tree[i] = param_tree[i].trim();//去掉字符串两端的回车、制表符、空格
					} 
					else
						property.add("IN");

					//获取字段类型、精度、标度
					if (param_tree[i].length() >= 7 && param_tree[i].substring(0, 7).equalsIgnoreCase("numeric")) {
						property.add("NUMERIC");
						param_tree[i] = param_tree[i].substring(7, param_tree[i].length());
						param_tree[i] = param_tree[i].trim();//去掉字符串两端的回车、制表符、空格
						// Precision and scale come from the parenthesis after NUMERIC. For
						// example, "(10)" gives precision 10 and an empty scale.
						if (param_tree[i].length() != 0 && param_tree[i].charAt(0) == '(') {
							param_tree[i] = param_tree[i].substring(1, param_tree[i].length());
							param_tree[i] = param_tree[i].trim();//去掉字符串两端的回车、制表符、空格
							if (param_tree[i].indexOf(")") != -1) {
								property.add(param_tree[i].substring(0, param_tree[i].indexOf(")")).trim());
								property.add("");
							}
							else {
							// Here the comma split the arguments. This piece holds the precision,
							// and the next piece, such as "2) default 0", holds the scale up to
							// ")". Both i and k_null advance, so the loop skips that piece and
							// later positions stay consecutive.
							property.add(param_tree[i]);
							i++;
							k_null++;
							param_tree[i] = param_tree[i].trim();//去掉字符串两端的回车、制表符、空格
							property.add(param_tree[i].substring(0, param_tree[i].indexOf(")")).trim());
							}
						} 
						else {
							property.add("");
							property.add("");
						}
					} 
					else if (param_tree[i].length() >= 4 && param_tree[i].substring(0, 4).equalsIgnoreCase("char")) {
						property.add("CHAR");
						param_tree[i] = param_tree[i].substring(4, param_tree[i].length());
						param_tree[i] = param_tree[i].trim();//去掉字符串两端的回车、制表符、空格
						if (param_tree[i].length() != 0 && param_tree[i].charAt(0) == '(') {
							property.add(param_tree[i].substring(param_tree[i].indexOf("(") + 1, param_tree[i].indexOf(")")).trim());
							property.add("");
						} 
						else {
							property.add("");
							property.add("");
						}
					} 
					else if (param_tree[i].length() >= 7 && param_tree[i].substring(0, 7).equalsIgnoreCase("varchar")) {
						property.add("VARCHAR");
						param_tree[i] = param_tree[i].substring(7, param_tree[i].length());
						param_tree[i] = param_tree[i].trim();//去掉字符串两端的回车、制表符、空格
						if (param_tree[i].length() != 0 && param_tree[i].charAt(0) == '(') {
							property.add(param_tree[i].substring(param_tree[i].indexOf("(") + 1, param_tree[i].indexOf(")")).trim());
							property.add("");
						} 
						else {
							property.add("");
							property.add("");
						}
					} 
					else {
						// Any other type is stored upper-cased and whole, cut before DEFAULT when
						// present, with empty precision and scale. For example, "int default 5"
						// gives INT.
						if(param_tree[i].toLowerCase().indexOf("default") == -1) {
							property.add(param_tree[i].toUpperCase());
						}
						else {
							property.add(param_tree[i].toUpperCase().substring(0, param_tree[i].toUpperCase().indexOf("DEFAULT")).trim());
						}
						property.add("");	
						property.add("");	
					}

					//获取字段默认值
					boolean flag = false;
					// Case-insensitive search for "default". The bound k + 6 < length makes sure
					// all seven letters exist. The value is everything after the keyword, trimmed,
					// so "numeric(10,2) default 0" yields "0". Without a match the slot is left
					// empty.
					for (int k = 0; k + 6 < param_tree[i].length(); k++) {
						if ((param_tree[i].charAt(k) == 'd' || param_tree[i].charAt(k) == 'D') && (param_tree[i].charAt(k + 1) == 'e' || param_tree[i].charAt(k + 1) == 'E') && (param_tree[i].charAt(k + 2) == 'f' || param_tree[i].charAt(k + 2) == 'F') && (param_tree[i].charAt(k + 3) == 'a' || param_tree[i].charAt(k + 3) == 'A') && (param_tree[i].charAt(k + 4) == 'u' || param_tree[i].charAt(k + 4) == 'U') && (param_tree[i].charAt(k + 5) == 'l' || param_tree[i].charAt(k + 5) == 'L') && (param_tree[i].charAt(k + 6) == 't' || param_tree[i].charAt(k + 6) == 'T')) {
							property.add(param_tree[i].substring(k + 7, param_tree[i].length()).trim());
							flag = true;
							break;
						}
					}
					if (flag == false) {
						property.add("");
					}
					properties.add(property);
				}
			}
		}

		for(int i = 0 ; i < properties.size() ; i++)//遍历所有参数    并 设置节点名
		{
			// Label format is name ( mode参数 , TYPE[(precision[,scale])] [, 默认值 value] ). For "b in
			// out numeric(10,2) default 0" it reads "b ( IN OUT参数 , NUMERIC(10,2) , 默认值 0 ) ".
			String str = properties.get(i).get(1).toString();
			str += " ( ";
			str += properties.get(i).get(2).toString();
			str += "参数";
			str += " , ";
			//获取字段类型、精度、标度
			if(properties.get(i).get(3).toString().equalsIgnoreCase("numeric"))
			{
				if(properties.get(i).get(4).toString().equalsIgnoreCase(""))
				{
					str += "NUMERIC";
				}
				else
				{
					str += "NUMERIC";
					str += "(";
					str += properties.get(i).get(4).toString();
					str += properties.get(i).get(5).toString().equals("") ? "" : "," + properties.get(i).get(5).toString();
					str += ")";
				}
			}
			else if(properties.get(i).get(3).toString().equalsIgnoreCase("char") || properties.get(i).get(3).toString().equalsIgnoreCase("varchar"))
			{
				// CHAR and VARCHAR show only a length, never a scale.
				if(properties.get(i).get(4).toString().equalsIgnoreCase(""))
				{
					str += properties.get(i).get(3).toString().toUpperCase();
				}
				else
				{
					str += properties.get(i).get(3).toString().toUpperCase();
					str += "(";
					str += properties.get(i).get(4).toString();
					str += ")";
				}
			}
			else
			{
				str += properties.get(i).get(3).toString().toUpperCase();
			}
			
			if(!properties.get(i).get(6).toString().equals(""))
			{
				str += " , ";
				str += "默认值 ";
				str += properties.get(i).get(6).toString();
			}
			str += " ) ";

			// Each child gets the same connection, database, schema and function as this node,
			// plus its own label.
			getCurrentNode().add(new RealFunction_ParameterNode(str, currentConn, DBName, schemaName, functionName));
			index = index + 1;
		}
		this.setUserObject("参数  (" + index + ")");
	}

	/**
	  * <p>Title: getPopupMenu</p>
	  * <p>Description: 获取右键菜单</p>
	  * @return
	  *
	 */
	@Override
	public BasePopupMenu getPopupMenu() {
		return new VirtualFunction_ParameterPopupMenu();
	}

	/**
	  * <p>Title: expand</p>
	  * <p>Description: 节点扩展</p>
	  *
	 */
	@Override
	public void expand() {
		// Children are removed before the database switch. If the state check then stops
		// expansion, the node is left empty rather than showing old parameters.
		removeAllChildren();
		connectToCurrentDB();
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		addSubNode();
	}

	/**
	  * <p>Title: selected</p>
	  * <p>Description: 选中节点</p>
	  *
	 */
	@Override
	public void selected() {
		connectToCurrentDB();
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		// The main frame's shared parameter panel is reloaded for this function and then shown by
		// its name. Menus and the status bar are updated only after that.
		VirtualFunction_ParameterPanel virtualFunction_ParameterPanel = Application.getMainFrame().getVirtualFunction_ParamPanel();
		virtualFunction_ParameterPanel.load(currentConn, DBName, schemaName, functionName);
		Application.getMainFrame().showPanel(virtualFunction_ParameterPanel.getName());
		//设置菜单
		setActionsState();
		//显示当前节点路径
		showMainState();
	}

	/**
	  * <p>Title: setActionsState</p>
	  * <p>Description: 设置命令状态</p>
	  *
	 */
	@Override
	public void setActionsState() {
		// Only the items whose text is 刷新, 退出, 建立连接 or 断开连接 stay visible. The connect and
		// disconnect actions are then disabled while export and import are enabled, and false is
		// passed for all six separator flags.
		for (JMenuItem menuItem : Application.getAllMenuItems()) {
			if (menuItem.getText().equals("刷新") || menuItem.getText().equals("退出") || menuItem.getText().equals("建立连接") || menuItem.getText().equals("断开连接")) {
				menuItem.setVisible(true);
			} 
			else
				menuItem.setVisible(false);
		}
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);

		Application.getMainFrame().setSeparatorVisible(false, false, false, false, false, false);
	}

	/**
	  * <p>Title: showMainState</p>
	  * <p>Description: 显示当前节点路径</p>
	  *
	 */
	@Override
	public void showMainState() {
		// TreePath.toString gives "[a, b, c]". The brackets are cut, the rest is split on commas
		// and joined with " - ", and the last separator is removed. Split pieces keep their
		// leading space, so "[root, db, fn]" shows as "root -  db -  fn"; a node name containing a
		// comma is split too.
		String path = Application.getMainObjectTree().getSelectionPath().toString();
		path = path.substring(1, path.length() - 1);
		String[] nodeArray = path.split(",");
		path = "";
		for (int i = 0; i < nodeArray.length; i++) {
			path = path + nodeArray[i] + " - ";
		}
		path = path.substring(0, path.lastIndexOf(" - "));
		Application.getMainState().setText(path);
	}

	/**
	  * <p>Title: connectToCurrentDB</p>
	  * <p>Description: 连接数据库</p>
	  *
	 */
	@Override
	public void connectToCurrentDB() {
		// The database name is wrapped in double quotes and put into the change_database statement
		// template from the application properties through MessageFormat.
		Object[] params = new Object[] { "\"" + DBName + "\"" };
		String change_DB = new MessageFormat(Application.getProperties().getProperty("change_database")).format(params);
		try {
			currentConn.execute(change_DB);
		} catch (SQLException e) {
			// On failure the error is shown and logged with the statement. If the state is nonzero
			// afterwards, the node at the path captured in the constructor is disconnected;
			// callers then check the state and stop.
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), change_DB);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}

	/**
	 * 
	  * @Title: getCurrentNode 
	  * @Description: 获取当前节点
	  * @return 函数参数节点
	  *
	 */
	private VirtualFunction_ParameterNode getCurrentNode() {
		return this;
	}

	/**
	  * <p>Title: getCurrentConn</p>
	  * <p>Description: 获取当前连接</p>
	  * @return
	  *
	 */
	@Override
	public DBConnection getCurrentConn() {
		return currentConn;
	}

	/**
	  * <p>Title: getCurrentDBName</p>
	  * <p>Description: 获取当前数据库名</p>
	  * @return
	  *
	 */
	@Override
	public String getCurrentDBName() {
		return DBName;
	}
}
