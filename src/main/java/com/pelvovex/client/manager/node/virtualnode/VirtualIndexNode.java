/*
 * Lists the indexes of one schema as child nodes in the object tree, and drives the index panel,
 * menus and status bar when the node is selected. addSubNode builds one query from four property
 * templates, each formatted with the quoted schema name and narrowed by the same name and
 * creation-time filter. The results become RealIndexNode children, and the node label shows how
 * many were added. expand and selected both call connectToCurrentDB first, and they stop when the
 * connection state is -1 or -2. The filter array is shared with the index panel and replaced
 * through setFilter.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualIndexPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealIndexNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualIndexPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/** 虚拟索引目录节点。
 * VirtualIndexNode.java
 */
public class VirtualIndexNode extends BaseNode {
	private static final long serialVersionUID = 1L;
	private DBConnection currentConn;
	private String DBName;
	private String schemaName;
	/**
	 * Row 0 filters on index name and row 1 on creation time; column 1 holds the operator label
	 * and column 2 the value. Either row is applied only when both its operator and its value are
	 * non-empty, so the default empty strings mean no filtering.
	 */
	private String[][] filter={{"索引名","",""},{"创建日期","",""}};
	/**
	 * The tree selection when this node is constructed, not when it is used later; on a failed
	 * query or database switch, the node at the end of this path is asked to disconnect.
	 */
	private TreePath ObjTreePath;
	
	/** 构造方法。
	 * @param node	节点名。
	 * @param currentConn	当前节点所连接的数据库。
	 * @param DBName	当前节点所属的数据库名称。
	 * @param schemaName	当前虚拟索引目录所属的模式名称。
	 */
	public VirtualIndexNode(Object node,DBConnection currentConn,String DBName,String schemaName) {
		super(node);
		this.currentConn=currentConn;
		this.DBName=DBName;
		this.schemaName=schemaName;
		this.ObjTreePath=Application.getMainObjectTree().getSelectionPath();
	}
		
	/**
	 * The four templates are joined with " union all ", and the whole query ends in a single order
	 * by index_name. Each template is followed by " and ..." clauses, so each must already end
	 * inside a WHERE clause for the filtered SQL to be valid.
	 */
	public void addSubNode(){
		int count=0;
		Object[] parameters=new String[]{Application.QuotaDatabaseObjectSin(schemaName)};
		MessageFormat messageFormat=new MessageFormat(Application.getProperties().getProperty("node.virtualnode.VirtualIndexNode.indexSQL1"));
		String sql=messageFormat.format(parameters);
		//根据“索引名”进行过滤。
		if(!filter[0][1].equals("") && !filter[0][2].equals("")){
			if(filter[0][1].equals("等于")){
				sql+=" and i.index_name="+Application.QuotaDatabaseObjectSin(filter[0][2]);
			}else if(filter[0][1].equals("包含")){
				sql+=" and i.index_name like '%"+filter[0][2].replace("'", "''")+"%'";
			}else{
				sql+=" and i.index_name not like '%"+filter[0][2].replace("'", "''")+"%'";
			}
		}
		//根据创建时间进行过滤
		if(!filter[1][1].equals("") && !filter[1][2].equals("")){
			if(filter[1][1].equals("等于")){
				sql+=" and i.create_time="+Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("小于")){
				sql+=" and i.create_time<"+Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("小于等于")){
				sql+=" and i.create_time<="+Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("大于")){
				sql+=" and i.create_time>"+Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("大于等于")){
				sql+=" and i.create_time>="+Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("介于")){
				// For a range, the value is split at its first comma: "A,B" becomes between quoted
				// A and quoted B. "介于" selects between, and any other unmatched operator selects
				// not between.
				sql+=" and i.create_time between "+Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))+" and "+Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",")+1, filter[1][2].length()));
			}else{
				sql+=" and i.create_time not between "+Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))+" and "+Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",")+1, filter[1][2].length()));
			}
		}
		
		// The same two filter blocks are repeated after each template, so every branch of the
		// union is narrowed in the same way.
		sql+=" union all ";
		
		
		
		parameters=new String[]{Application.QuotaDatabaseObjectSin(schemaName)};
		messageFormat=new MessageFormat(Application.getProperties().getProperty("node.virtualnode.VirtualIndexNode.indexSQL2"));
		String middle_sql=messageFormat.format(parameters);
		sql+=middle_sql;
		//根据“索引名”进行过滤。
		if(!filter[0][1].equals("") && !filter[0][2].equals("")){
			if(filter[0][1].equals("等于")){
				sql+=" and i.index_name="+Application.QuotaDatabaseObjectSin(filter[0][2]);
			}else if(filter[0][1].equals("包含")){
				sql+=" and i.index_name like '%"+filter[0][2].replace("'", "''")+"%'";
			}else{
				sql+=" and i.index_name not like '%"+filter[0][2].replace("'", "''")+"%'";
			}
		}
		//根据创建时间进行过滤
		if(!filter[1][1].equals("") && !filter[1][2].equals("")){
			if(filter[1][1].equals("等于")){
				sql+=" and i.create_time="+Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("小于")){
				sql+=" and i.create_time<"+Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("小于等于")){
				sql+=" and i.create_time<="+Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("大于")){
				sql+=" and i.create_time>"+Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("大于等于")){
				sql+=" and i.create_time>="+Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("介于")){
				sql+=" and i.create_time between "+Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))+" and "+Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",")+1, filter[1][2].length()));
			}else{
				sql+=" and i.create_time not between "+Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))+" and "+Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",")+1, filter[1][2].length()));
			}
		}
		sql+=" union all ";
		
		parameters=new String[]{Application.QuotaDatabaseObjectSin(schemaName)};
		messageFormat=new MessageFormat(Application.getProperties().getProperty("node.virtualnode.VirtualIndexNode.indexSQL3"));
		middle_sql=messageFormat.format(parameters);
		sql+=middle_sql;
		//根据“索引名”进行过滤。
		if(!filter[0][1].equals("") && !filter[0][2].equals("")){
			if(filter[0][1].equals("等于")){
				sql+=" and i.index_name="+Application.QuotaDatabaseObjectSin(filter[0][2]);
			}else if(filter[0][1].equals("包含")){
				sql+=" and i.index_name like '%"+filter[0][2].replace("'", "''")+"%'";
			}else{
				sql+=" and i.index_name not like '%"+filter[0][2].replace("'", "''")+"%'";
			}
		}
		//根据创建时间进行过滤
		if(!filter[1][1].equals("") && !filter[1][2].equals("")){
			if(filter[1][1].equals("等于")){
				sql+=" and i.create_time="+Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("小于")){
				sql+=" and i.create_time<"+Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("小于等于")){
				sql+=" and i.create_time<="+Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("大于")){
				sql+=" and i.create_time>"+Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("大于等于")){
				sql+=" and i.create_time>="+Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("介于")){
				sql+=" and i.create_time between "+Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))+" and "+Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",")+1, filter[1][2].length()));
			}else{
				sql+=" and i.create_time not between "+Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))+" and "+Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",")+1, filter[1][2].length()));
			}
		}
		sql+=" union all ";
		
		parameters=new String[]{Application.QuotaDatabaseObjectSin(schemaName)};
		messageFormat=new MessageFormat(Application.getProperties().getProperty("node.virtualnode.VirtualIndexNode.indexSQL4"));
		middle_sql=messageFormat.format(parameters);
		sql+=middle_sql;
		//根据“索引名”进行过滤。
		if(!filter[0][1].equals("") && !filter[0][2].equals("")){
			if(filter[0][1].equals("等于")){
				sql+=" and i.index_name="+Application.QuotaDatabaseObjectSin(filter[0][2]);
			}else if(filter[0][1].equals("包含")){
				sql+=" and i.index_name like '%"+filter[0][2].replace("'", "''")+"%'";
			}else{
				sql+=" and i.index_name not like '%"+filter[0][2].replace("'", "''")+"%'";
			}
		}
		//根据创建时间进行过滤
		if(!filter[1][1].equals("") && !filter[1][2].equals("")){
			if(filter[1][1].equals("等于")){
				sql+=" and i.create_time="+Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("小于")){
				sql+=" and i.create_time<"+Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("小于等于")){
				sql+=" and i.create_time<="+Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("大于")){
				sql+=" and i.create_time>"+Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("大于等于")){
				sql+=" and i.create_time>="+Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("介于")){
				sql+=" and i.create_time between "+Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))+" and "+Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",")+1, filter[1][2].length()));
			}else{
				sql+=" and i.create_time not between "+Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))+" and "+Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",")+1, filter[1][2].length()));
			}
		}
		
		
		// Ordering applies to the whole union result, so the children appear sorted by name across
		// all four sources.
		sql+=" order by index_name asc";
		
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				// Columns are read by position: 1 is the index name, 2 and 3 are integers, and 4
				// is a boolean, each passed to the RealIndexNode constructor along with the
				// connection and database name.
				getCurrentNode().add(new RealIndexNode(currentConn.getRs().getString(1),currentConn,DBName,currentConn.getRs().getInt(2),currentConn.getRs().getInt(3),currentConn.getRs().getBoolean(4)));
				count++;
			}
			// The result set and statement are closed only on the success path; the catch branch
			// does not reach this call.
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// With a connection state of 0, the error is only reported and execution falls
			// through, so the label is still updated with the rows counted before the failure. Any
			// other state disconnects through the node saved at construction and returns without
			// relabelling.
			if(currentConn.getConnState()!=0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		// The label carries the child count, for example "索引  (3)" after three rows; an empty
		// result gives a count of 0.
		setUserObject("索引  (" + count + ")");
	}
	
	public BasePopupMenu getPopupMenu() {
		return new VirtualIndexPopupMenu();
	}
	
	/**
	 * Old children are removed first so that repeated expansion does not duplicate nodes. The
	 * query runs only after a successful database switch.
	 */
	public void expand(){
		removeAllChildren();
		connectToCurrentDB();
		if(currentConn.getConnState()==-1 || currentConn.getConnState()==-2){
			return;
		}
		addSubNode();
	}
	
	public void selected(){
		connectToCurrentDB();
		if(currentConn.getConnState()==-1 || currentConn.getConnState()==-2){
			return;
		}
		VirtualIndexPanel virtualIndexPanel = Application.getMainFrame().getVirtualIndexPanel();
		// The panel receives the same filter array reference that this node holds.
		virtualIndexPanel.load(currentConn,schemaName,filter);
		Application.getMainFrame().showPanel(virtualIndexPanel.getName());
		setActionsState();
		showMainState();
	}
	
	/**
	 * Only the listed menu entries stay visible and all others are hidden. Connect and disconnect
	 * remain visible but their actions are disabled, while export and import are enabled.
	 */
	public void setActionsState() {
		Vector<JMenuItem> allMenuItems = Application.getAllMenuItems();
		for(JMenuItem jMenuItem : allMenuItems) {
			if(jMenuItem.getText().equals("新建索引") || jMenuItem.getText().equals("筛选器")
	  		 || jMenuItem.getText().equals("刷新") || jMenuItem.getText().equals("退出")
	  		 || jMenuItem.getText().equals("建立连接") || jMenuItem.getText().equals("断开连接") ) {
				jMenuItem.setVisible(true);
			} else {
				jMenuItem.setVisible(false);
			}				
		}

		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
			
		Application.getMainFrame().setSeparatorVisible(true,false,false,false,false,false);
	}
	
	/**
	 * Stores the caller's array itself, so later changes to it by the caller affect the next
	 * addSubNode or selected call.
	 */
	public void setFilter(String[][] filter){
		this.filter=filter;
	}
	
	private VirtualIndexNode getCurrentNode(){
		return this;
	}
	
	/**
	 * Formats the "change_database" property template with the database name wrapped in double
	 * quotes, then executes it on the shared connection. This runs before each query so that the
	 * connection points at this node's database.
	 */
	public void connectToCurrentDB() {
		Object[] parameters={"\""+DBName+"\""};
		MessageFormat message=new MessageFormat(Application.getProperties().getProperty("change_database"));
		String sql=message.format(parameters);
		try {
			currentConn.execute(sql);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// Only a state of 0 skips the disconnect; any other state after a failure disconnects
			// the connection through the stored tree path.
			if(currentConn.getConnState()==0){
				return;
			}
			((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
	}
	
	/**
	 * Turns the selected tree path into status-bar text. TreePath.toString gives "[A, B]"; the
	 * brackets are stripped, the text is split on commas, and the parts are joined with " - ".
	 * This yields "A -  B", with the space that followed the comma kept.
	 */
	public void showMainState() {
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
		selectPath = selectPath.substring(1, selectPath.length()-1);
		String[] node = selectPath.split(",");
		selectPath = "";
		for (int i = 0; i < node.length; i++) {
			 selectPath += node[i] + " - ";
		}
		// Removes the trailing separator added after the last part.
		selectPath = selectPath.substring(0,selectPath.lastIndexOf(" - "));
		Application.getMainState().setText(selectPath);
	}
	
	public DBConnection getCurrentConn(){
		return this.currentConn;
	}
	
	public String getCurrentDatabase(){
		return DBName;
	}
	
	public String getCurrentSchema(){
		return schemaName;
	}
	
	/**
	 * Returns the live array rather than a copy.
	 */
	public String[][] getFilter(){
		return this.filter;
	}

	
	public String getCurrentDBName() {
		return DBName;
	}

}
