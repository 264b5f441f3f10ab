/*
 * Models one database function in the object tree. Expanding the node parses the function's
 * parameter text into one property row per parameter, then adds two children: one labelled with
 * the parameter count and one with a fixed return count of 1. Before expanding or showing details,
 * it switches the shared connection to the node's database using a configured statement, and it
 * stops if the connection state then reads -1 or -2. Selecting the node loads a detail panel. Only
 * if that panel reports that the function exists does it show the panel, set which menu items and
 * actions are visible or enabled, and write the selection path into the status text.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.common.FunctionSyntaxParse;
import com.pelvovex.client.manager.gui.panel.realInfor.RealFunctionInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualFunction_ParameterNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualFunction_ReturnNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealFunctionPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * Holds the connection, database, schema and function name that every database call here passes
 * along; the function name is the node's own label text.
 */
public class RealFunctionNode extends BaseNode {
	private static final long serialVersionUID = 1L;
	/**
	 * Shared connection; each method that touches the database first re-issues the database switch
	 * on it and then reads its state, where -1 or -2 means stop.
	 */
	private DBConnection currentConn;
	private String DBName;
	private String schemaName;
	private String functionName;
	/**
	 * Set once by the constructor and only read back by isValid; nothing in this class changes it.
	 */
	private boolean valid;
	/**
	 * Selection path captured when the node is built, not when it is used; after a failed database
	 * switch, the node at its end is told to disconnect.
	 */
	private TreePath ObjTreePath;
	
	public RealFunctionNode(Object node, DBConnection currentConn, String DBName, String schemaName, boolean valid) {
		super(node);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		this.functionName = node.toString();
		this.valid = valid;
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}
	
	/**
	 * Each parameter becomes a row of position, name, mode (IN, OUT or IN OUT), upper-cased type,
	 * size, scale and default text. Only the number of rows is used, as the count in the first
	 * child's label.
	 */
	public void addSubNode(){
		int count = 0;
		Vector<Vector<Object>> properties = new Vector<Vector<Object>>();
		
		int j = 0;
		String[] params;
		int index_space;
		int index_enter;
		int index_tab;
		int split;
		Vector<Object> property;
		FunctionSyntaxParse functionSyntaxParse = new FunctionSyntaxParse(currentConn, schemaName, functionName);
		// A null or one-character parameter text adds no rows, so the parameter child shows a
		// count of 0.
		if((functionSyntaxParse.getParams() != null) && (functionSyntaxParse.getParams().length() > 1)){
			// Splitting on every comma also splits inside "numeric(p,s)". The numeric branch
			// consumes that extra piece, and the check at the loop's top skips it for other types.
			params = functionSyntaxParse.getParams().split(",");
			for(int i = 0; i < params.length; i++){
				// A piece after one whose "(" the split left open, e.g. "2)" of DECIMAL(10,2), belongs to it.
				if(i > 0 && params[i - 1].lastIndexOf("(") > params[i - 1].lastIndexOf(")")){
					j++;
					continue;
				}
				property = new Vector<Object>();
				// i - j keeps positions consecutive after a numeric or other piece was consumed. Example:
				// "a numeric(10,2), b char(5)" splits into three pieces, and b gets position 1,
				// not 2.
				property.add(String.valueOf(i-j));
				params[i] = params[i].trim();
				
				// The name ends at whichever of space, newline or tab comes first, and the nested
				// tests below pick that earliest one. For example, "p int" gives code 0 and the
				// name "p".
				index_space = params[i].indexOf(" ");
				index_enter = params[i].indexOf("\n");
				index_tab = params[i].indexOf("\t");
				//设置当前分隔符类型：0表示空格，1表示回车，2表示制表符
				if(index_space != -1){
					if(index_enter != -1){
						if(index_space < index_enter){
							if(index_tab != -1){
								if(index_space < index_tab){
									split = 0;
								}else{
									split = 2;
								}
							}else{
								split = 0;
							}
						}else{
							if(index_tab != -1){
								if(index_enter < index_tab){
									split = 1;
								}else{
									split = 2;
								}
							}else{
								split = 1;
							}
						}
					}else{
						if(index_tab != -1){
							if(index_space < index_tab){
								split = 0;
							}else{
								split = 2;
							}
						}else{
							split = 0;
						}
					}
				}else{
					if(index_enter != -1){
						if(index_tab != -1){
							if(index_enter < index_tab){
								split = 1;
							}else{
								split = 2;
							}
						}else{
							split = 1;
						}
					}else{
						split = 2;
					}
				}
				if(split == 0){
					//分隔符为空格
					property.add(params[i].substring(0, params[i].indexOf(" ")));
					params[i] = params[i].substring(params[i].indexOf(" "), params[i].length());
					params[i] = params[i].trim();
				}else if(split == 1){
					//分隔符为回车
					property.add(params[i].substring(0, params[i].indexOf("\n")));
					params[i] = params[i].substring(params[i].indexOf("\n"), params[i].length());
					params[i] = params[i].trim();
				}else{
					// Code 2 is also the fallback when the piece has no space, newline or tab, so
					// this check keeps indexOf from returning -1. In that case no name entry is
					// added and the whole piece goes on to the mode and type tests.
					if(params[i].indexOf("\t") != -1){
						//分隔符为制表符
						property.add(params[i].substring(0, params[i].indexOf("\t")));
						params[i] = params[i].substring(params[i].indexOf("\t"), params[i].length());
						params[i] = params[i].trim();
					}
				}
				// IN OUT is tested before plain IN; otherwise "in out int" would match IN and keep
				// "out int" as its type. Here "in out int" drops 2 characters, trims to "out int",
				// drops 3 more and trims to "int".
				if((params[i].length() >= 3) && ((params[i].substring(0, 3).equalsIgnoreCase("in ")) || (params[i].substring(0, 3).equalsIgnoreCase("in\n")) || (params[i].substring(0, 3).equalsIgnoreCase("in\t"))) && ((params[i].substring(3, params[i].length()).trim().length() >= 4) && (params[i].substring(3, params[i].length()).trim().substring(0, 4).equalsIgnoreCase("out ") || (params[i].substring(3, params[i].length()).trim().substring(0, 4).equalsIgnoreCase("out\n")) || (params[i].substring(3, params[i].length()).trim().substring(0, 4).equalsIgnoreCase("out\t")))))
				{
					property.add("IN OUT");
					params[i] = params[i].substring(2, params[i].length());
					params[i] = params[i].trim();
					params[i] = params[i].substring(3, params[i].length());
					params[i] = params[i].trim();
				}else if((params[i].length() >= 4) && ((params[i].substring(0, 4).equalsIgnoreCase("out ")) || (params[i].substring(0, 4).equalsIgnoreCase("out\n")) || (params[i].substring(0, 4).equalsIgnoreCase("out\t")))){
					property.add("OUT");
					params[i] = params[i].substring(3, params[i].length());
					params[i] = params[i].trim();
				}else if((params[i].length() >= 3) && ((params[i].substring(0, 3).equalsIgnoreCase("in ")) || (params[i].substring(0, 3).equalsIgnoreCase("in\n")) || (params[i].substring(0, 3).equalsIgnoreCase("in\t")))){
					property.add("IN");
					params[i] = params[i].substring(2, params[i].length());
					params[i] = params[i].trim();
				}else{
					// With no mode keyword the parameter counts as IN, and the text is left as it
					// is for the type test.
					property.add("IN");
				}
				// Precision and scale follow the type. A bare "numeric", or one not followed by
				// "(", gives two empty entries.
				if((params[i].length() >= 7) && (params[i].substring(0, 7).equalsIgnoreCase("numeric"))){
					property.add("NUMERIC");
					params[i] = params[i].substring(7, params[i].length());
					params[i] = params[i].trim();
					if(params[i].length() == 0){
						property.add("");
						property.add("");
					}else{
						if(params[i].charAt(0) == '('){
							params[i] = params[i].substring(1, params[i].length());
							params[i] = params[i].trim();
							if(params[i].indexOf(")") != -1){
								// Precision only, as in "numeric(10)": the scale stays empty.
								property.add(params[i].substring(0, params[i].indexOf(")")).trim());
								property.add("");
							}else{
								// The comma split cut "numeric(10,2)" into "numeric(10" and "2)".
								// Here 10 is taken, then the loop index moves onto "2)" to read
								// the scale 2, and j rises so the next parameter's position skips
								// no number.
								property.add(params[i]);
								i++;
								j++;
								params[i] = params[i].trim();
								property.add(params[i].substring(0, params[i].indexOf(")")).trim());
							}
						}else{
							property.add("");
							property.add("");
						}
					}
				}else if((params[i].length() >= 4) && (params[i].substring(0, 4).equalsIgnoreCase("char"))){
					property.add("CHAR");
					params[i] = params[i].substring(4, params[i].length());
					params[i] = params[i].trim();
					if(params[i].length() == 0){
						property.add("");
						property.add("");
					}else{
						if(params[i].charAt(0) == '('){
							property.add(params[i].substring(params[i].indexOf("(") + 1, params[i].indexOf(")")).trim());
							property.add("");
						}else{
							property.add("");
							property.add("");
						}
					}
				}else if((params[i].length() >= 7) && (params[i].substring(0, 7).equalsIgnoreCase("varchar"))){
					property.add("VARCHAR");
					params[i] = params[i].substring(7, params[i].length());
					params[i] = params[i].trim();
					if(params[i].length() == 0){
						property.add("");
						property.add("");
					}else{
						if(params[i].charAt(0) == '('){
							property.add(params[i].substring(params[i].indexOf("(") + 1, params[i].indexOf(")")).trim());
							property.add("");
						}else{
							property.add("");
							property.add("");
						}
					}
				}else{
					// Any other type is kept as upper-cased text with a trailing DEFAULT clause
					// cut off: "int default 0" gives the type "INT", with empty size and scale.
					if(params[i].toLowerCase().indexOf("default") == -1){
						property.add(params[i].toUpperCase());
					}else{
						property.add(params[i].toUpperCase().substring(0, params[i].toUpperCase().indexOf("DEFAULT")).trim());
					}
					property.add("");
					property.add("");
				}
				// Scans case-insensitively for "default"; the trimmed text after the first match
				// is the default value, otherwise an empty string is stored. The bound k + 6 <
				// length keeps all seven compared characters in range. After a numeric(p,s) split,
				// this scans the consumed second piece, so "2) default 5" gives "5".
				boolean hasDefault = false;
				for(int k = 0; k + 6 < params[i].length(); k++){
					if(((params[i].charAt(k) == 'd')||(params[i].charAt(k) == 'D')) && ((params[i].charAt(k + 1) == 'e')||(params[i].charAt(k + 1) == 'E')) && ((params[i].charAt(k + 2) == 'f')||(params[i].charAt(k + 2) == 'F')) && ((params[i].charAt(k + 3) == 'a')||(params[i].charAt(k + 3) == 'A')) && ((params[i].charAt(k + 4) == 'u')||(params[i].charAt(k + 4) == 'U')) && ((params[i].charAt(k + 5) == 'l')||(params[i].charAt(k + 5) == 'L')) && ((params[i].charAt(k + 6) == 't')||(params[i].charAt(k + 6) == 'T'))){
						property.add(params[i].substring(k + 7, params[i].length()).trim());
						hasDefault = true;
						break;
					}
				}
				if(!hasDefault){
					property.add("");
				}
				properties.add(property);
			}
		}
		// The parameter child's label carries the row count, so three parameters give "参数  (3)";
		// the return child's count is fixed at 1.
		count = properties.size();
		getCurrentNode().add(new VirtualFunction_ParameterNode("参数"+" " + " (" + count + ")", currentConn, DBName, schemaName, functionName));
		count = 1;
		getCurrentNode().add(new VirtualFunction_ReturnNode("返回值"+" " + " (" + count + ")", currentConn, DBName, schemaName, functionName));
	}
	
	@Override
	public BasePopupMenu getPopupMenu() {
		return new RealFunctionPopupMenu();
	}
	
	@Override
	public void expand() {
		// Children are cleared first so each expansion rebuilds them rather than appending
		// duplicates; if the switch left the connection at -1 or -2, the node stays empty.
		removeAllChildren();
		connectToCurrentDB();
		if(currentConn.getConnState() == -1 || currentConn.getConnState() == -2){
			return;
		}
		addSubNode();
	}

	@Override
	public void selected() {
		connectToCurrentDB();
		if(currentConn.getConnState() == -1 || currentConn.getConnState() == -2){
			return;
		}
		RealFunctionInforPanel realFunctionInforPanel = Application.getMainFrame().getRealFunctionInforPanel();
		realFunctionInforPanel.load(currentConn, schemaName, functionName);
		if(realFunctionInforPanel.getObj_exist()){
			Application.getMainFrame().showPanel(realFunctionInforPanel.getName());
			//根据节点当前所处的不同状况设置<动作的可用状态>
			setActionsState();
			//根据节点当前所处的不同状况设置<Main中State的显示>
			showMainState();
		}
	}

	@Override
	public void setActionsState() {
		for(JMenuItem jMenuItem:Application.getAllMenuItems()){
			if(jMenuItem.getText().equals("修改对象") || jMenuItem.getText().equals("删除") || jMenuItem.getText().equals("编译") || jMenuItem.getText().equals("查看依赖关系") || jMenuItem.getText().equals("备注") || jMenuItem.getText().equals("刷新") || jMenuItem.getText().equals("退出") || jMenuItem.getText().equals("建立连接") || jMenuItem.getText().equals("断开连接")){
				jMenuItem.setVisible(true);
			}else{
				jMenuItem.setVisible(false);
			}
		}
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		Application.getMainFrame().setSeparatorVisible(false, false, false, true, true, false);
	}
	
	@Override
	public void connectToCurrentDB() {
		Object[] parameters = new Object[]{"\"" + DBName + "\""};
		String sql = new MessageFormat(Application.getProperties().getProperty("change_database")).format(parameters);
		try {
			currentConn.execute(sql);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}

	@Override
	public void showMainState() {
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String[] node = selectPath.split(",");
		selectPath = "";
		for(int i = 0; i < node.length; i++){
			selectPath += node[i] + " - ";
		}
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
		Application.getMainState().setText(selectPath);
	}
	
	/**
	 * Returns this node; addSubNode adds both children through it.
	 */
	private RealFunctionNode getCurrentNode(){
		return this;
	}
	
	public DBConnection getCurrentConn() {
		return currentConn;
	}
	
	public String getCurrentSchema() {
		return schemaName;
	}
	
	public String getCurrentFunction() {
		return functionName;
	}
	
	public boolean isValid() {
		return valid;
	}
	
	public String getCurrentDBName() {
		return DBName;
	}
	
}
