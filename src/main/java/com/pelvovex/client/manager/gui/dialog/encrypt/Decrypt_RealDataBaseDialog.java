/*
 * A dialog that decrypts either every encrypted table in the current database or a chosen set of
 * them. During construction it runs a query from the application properties and builds a tree of
 * schemas and tables under a database root. The same pass stores each table's quoted
 * "schema"."table" name in allTables. Add copies names from the selected tree nodes into the
 * chosen-list model without duplicates, and Delete removes entries from it. OK asks for
 * confirmation and validates, then sends "decrypt all" or "decrypt table ..." on the connection,
 * refreshes the main object tree and closes.
 */
package com.pelvovex.client.manager.gui.dialog.encrypt;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EncryptTreeCellRenderer;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JButtonStyle_2;
import com.pelvovex.client.manager.style.JListStyle;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JRadioButtonStyle;
import com.pelvovex.client.manager.style.JTreeStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

//解密实表
public class Decrypt_RealDataBaseDialog extends  BaseDialogAction{

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();
	private JButtonStyle_2 jButtonStyle_2 = new JButtonStyle_2();
	private JTreeStyle jTreeStyle = new JTreeStyle();
	private JListStyle jListStyle = new JListStyle();
	/**
	 * The "decrypt all tables" choice; when it is selected, execute ignores the chosen list
	 * entirely.
	 */
	private JRadioButton jRadioButton = null;
	private JRadioButton jRadioButton1 = null;   //解密指定表
	private JScrollPane jScrollPane = null;      //树滚动面板
	private JTree jTree = null;                  //树
	private JButton btnAdd = null;                //"添加"按钮
	private JButton btnDelete = null;             //"删除"按钮
	private JScrollPane jScrollPane1 = null;      //列表滚动面板
	private JList jList = null;                   //列表
	private JButton btnOk = null;                 //"确定"按钮
	private JButton btnReset = null;              //"关闭"按钮
	private JLabel jLabel = null;                 //"待选"标签
	private JLabel jLabel1 = null;                //"已选"标签
	private ButtonGroup group = new ButtonGroup();//单选按钮组件
	private DBConnection currentConn; //当前连接
	private String DBName;            //当前库名
	/**
	 * Captured once at construction, so error handling disconnects the node that was selected when
	 * the dialog opened, even if the main tree's selection changes later.
	 */
	private TreePath ObjTreePath;   //对象树中的选中路径
	/**
	 * Created lazily in getJTree and filled with schema and table nodes by init, so
	 * getJContentPane must run before init.
	 */
	private RealDataBaseNode root;  //树根节点
	/**
	 * Holds the statement last built by execute so the catch block can log it together with the
	 * error.
	 */
	private String sql;                   //要执行的sql  
	/**
	 * Each entry has the form "S"."T" with double quotes, built from one query row; Add uses it
	 * when a database or schema node is chosen.
	 */
	private Vector<String> allTables = new Vector<String>();             //所有解密表的完整名
	/**
	 * Shared by jList and execute; every entry is a quoted name string in the same format as
	 * allTables, which keeps the case-insensitive duplicate checks in Add consistent.
	 */
	private DefaultListModel yxListModel = new DefaultListModel<String>();    //已选列表的模型
	
	/**
	 * The main tree selection is read before initialize, because initialize runs the query and
	 * shows the dialog.
	 */
	public Decrypt_RealDataBaseDialog(Frame owner,DBConnection currentConn,String DBName){
		super(owner);
		this.currentConn = currentConn;
		this.DBName = DBName;
	    this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Fits the dialog to the usable screen: for example, a 1920 wide screen with zero side
		// insets and a configured border width of 40 gives a width of 1880.
		java.awt.Insets screenInsets = java.awt.Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		setSize(Application.screenWidth-screenInsets.left-screenInsets.right-Application.getClientProp().getBorderWidth(), Application.screenHeight-screenInsets.top-screenInsets.bottom-Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setTitle("解密表");
		this.setResizable(false);
		// Non-modal, so the constructor returns right after setVisible instead of blocking until
		// the dialog closes.
		this.setModal(false);
		// Building the content pane creates jTree, root, the radio buttons and the buttons that
		// init then uses.
		this.setContentPane(getJContentPane());
		init();
		this.setVisible(true);
	}
	
	/**
	 * 初始化
	 */
	private void init() {	
		// The group makes the two choices exclusive, so selecting "decrypt all" deselects
		// jRadioButton1 and fires its listener below.
		group.add(jRadioButton);
		group.add(jRadioButton1);
		// Set before the listener is attached, so no event fires for this initial choice; the
		// widgets start enabled anyway.
		jRadioButton1.setSelected(true);
		jRadioButton.setFocusable(false);
		jRadioButton1.setFocusable(false);
		// One listener covers both modes: it enables the tree, list, Add/Delete and labels only
		// while specific tables are chosen.
		jRadioButton1.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				if(jRadioButton1.isSelected()){
					jTree.setEnabled(true);
					jList.setEnabled(true);
					btnAdd.setEnabled(true);
					btnDelete.setEnabled(true);
					jLabel.setEnabled(true);
					jLabel1.setEnabled(true);
				}else{
					jTree.setEnabled(false);
					jList.setEnabled(false);
					btnAdd.setEnabled(false);
					btnDelete.setEnabled(false);
					jLabel.setEnabled(false);
					jLabel1.setEnabled(false);
				}
			}
		});
		//把加密表存到树节点中
		Vector<String> schemas = new Vector<String>();      //所有有加密表的模式名
	    RealSchemaNode realSchemaNode = null;
		// The local sql shadows the field; the query text comes from the application properties
		// rather than being written here.
		String sql = Application.getProperties().getProperty("gui.dialog.encrypt.Decrypt_RealDataBaseDialog");   
		try {
			currentConn.query(sql);
			// Column 1 is read as the schema name and column 2 as the table name; a schema node is
			// created only the first time its name is seen, compared case-insensitively.
			while(currentConn.getRs().next()){
				boolean exist_schema = false;
				for(int i=0;i<schemas.size();i++){
					if(schemas.get(i).equalsIgnoreCase(currentConn.getRs().getString(1))){
						exist_schema = true;
						break;
					}
				}
				if(!exist_schema){
					realSchemaNode = new RealSchemaNode(currentConn.getRs().getString(1));
					root.add(realSchemaNode);
					schemas.add(realSchemaNode.toString());
				}
				// A row with a null table column leaves the schema in the tree with no children
				// and adds nothing to allTables. Otherwise the table goes under realSchemaNode,
				// the schema node created most recently.
				if(currentConn.getRs().getString(2)!=null){
					realSchemaNode.add(new RealTableNode(currentConn.getRs().getString(2)));
					// For schema S and table T this stores "S"."T", the same text Add builds from
					// a table node and its parent.
					allTables.add("\""+currentConn.getRs().getString(1)+"\"."+"\""+currentConn.getRs().getString(2)+"\"");
				}
			}	
			// Reached only when the loop finishes; an exception skips straight to the catch block.
			currentConn.closeRsAndStmt();
		} catch (SQLException e1) {
			// The message is shown to the user and written to the execution output together with
			// the query text.
			JOptionPane.showMessageDialog(getCurrentDialog(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e1.getMessage(), sql);
			//判断连接是否断开
			if(currentConn.getConnState()!=0){
				((BaseNode)(ObjTreePath.getLastPathComponent())).disconnection(ObjTreePath);
				return;
			}
		}
		// Row 0 is the database root; expanding it shows the schema nodes.
		jTree.setSelectionRow(0);
		jTree.expandRow(0);
	}

	
	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {		
			// Grid layout: the radio buttons sit in rows 0 and 1, the labels in row 2, and in row
			// 3 the tree is in column 0, Add/Delete in column 1 and the list in column 2. OK and
			// Close both sit in row 4, column 2, anchored east.
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.gridx = 2;
			gridBagConstraints16.anchor = GridBagConstraints.WEST;
			gridBagConstraints16.gridy = 2;
			jLabel1 = new JLabel();
			jLabel1.setText("已选");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints15= new GridBagConstraints();
			gridBagConstraints15.gridx = 0;
			gridBagConstraints15.anchor = GridBagConstraints.WEST;
			gridBagConstraints15.insets = new Insets(0, 10, 0, 0);
			gridBagConstraints15.gridy = 2;
			jLabel = new JLabel();
			jLabel.setText("待选");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 2;
			gridBagConstraints12.anchor = GridBagConstraints.EAST;
			gridBagConstraints12.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints12.gridy = 4;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 2;
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			// The right inset of 95 places OK to the left of Close, which shares the same cell
			// with a right inset of only 10.
			gridBagConstraints11.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints11.gridy = 4;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.fill = GridBagConstraints.BOTH;
			gridBagConstraints9.gridy = 3;
			gridBagConstraints9.weightx = 1.0;
			gridBagConstraints9.weighty = 1.0;
			gridBagConstraints9.gridx = 2;
			gridBagConstraints9.insets = new Insets(0, 0, 10, 10);
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			// Add and Delete share cell (1,3); the 30 pixel bottom inset on Add and top inset on
			// Delete stack them one above the other.
			gridBagConstraints4.insets = new Insets(30, 20, 0, 20);
			gridBagConstraints4.gridy = 3;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.insets = new Insets(0, 20, 30, 20);
			gridBagConstraints2.gridy = 3;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 3;
			// With weights 2.2 against the list's 1.0, extra width is split about 2.2 to 1 in
			// favour of the tree.
			gridBagConstraints1.weightx = 2.2;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(0, 10, 10, 0);
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(0, 6, 0, 0);
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridy = 1;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(6, 6, 0, 0);
			gridBagConstraints7.gridwidth = 1;
			gridBagConstraints7.gridy = 0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getJRadioButton(), gridBagConstraints7);
			jContentPane.add(getJRadioButton1(), gridBagConstraints);
			jContentPane.add(getJScrollPane(), gridBagConstraints1);
			jContentPane.add(getBtnAdd(), gridBagConstraints2);
			jContentPane.add(getBtnDelete(), gridBagConstraints4);
			jContentPane.add(getJScrollPane1(), gridBagConstraints9);
			jContentPane.add(getBtnOk(), gridBagConstraints11);
			jContentPane.add(getBtnReset(), gridBagConstraints12);
			jContentPane.add(jLabel, gridBagConstraints15);
			jContentPane.add(jLabel1, gridBagConstraints16);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jRadioButton	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButton() {
		if (jRadioButton == null) {
			jRadioButton = new JRadioButton();
			jRadioButton.setText("解密所有表");
			jRadioButton.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(jRadioButton);
		}
		return jRadioButton;
	}

	/**
	 * This method initializes jRadioButton1	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButton1() {
		if (jRadioButton1 == null) {
			jRadioButton1 = new JRadioButton();
			jRadioButton1.setText("解密指定表");
			jRadioButton1.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(jRadioButton1);
		}
		return jRadioButton1;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTree());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTree	
	 * 	
	 * @return javax.swing.JTree	
	 */
	private JTree getJTree() {
		if (jTree == null) {
			// The database name becomes the root's user object; init adds the schema children
			// later.
			root = new RealDataBaseNode(DBName);
			jTree = new JTree(root);
			jTree.setShowsRootHandles(true);
			jTreeStyle.setStyle(jTree);
			jTree.setCellRenderer(new EncryptTreeCellRenderer());
		}
		return jTree;
	}

	/**
	 * This method initializes btnAdd	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnAdd() {
		if (btnAdd == null) {
			btnAdd = new JButton();
			btnAdd.setText(null);
			// The icon swaps between the unselect and select images while the mouse is over the
			// button.
			btnAdd.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export_add_unselect")))));
			btnAdd.setBorder(null);
			btnAdd.setToolTipText("添加");
			jButtonStyle_2.setStyle(btnAdd);
			btnAdd.addMouseListener(new java.awt.event.MouseAdapter() { 
				public void mouseEntered(java.awt.event.MouseEvent e) {
					btnAdd.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export_add_select")))));
				}
				public void mouseExited(java.awt.event.MouseEvent e) {
					btnAdd.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export_add_unselect")))));
				}
			});
			btnAdd.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Each selected path is handled by its node type: database, schema, or
					// anything else as a table.
					TreePath[] selectedPath = jTree.getSelectionPaths();
				    for(int i=0;i<selectedPath.length;i++){
				    	DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)(selectedPath[i].getLastPathComponent());
				    	// A database node adds every table not already listed; the break then
				    	// skips the other selected paths, since nothing is left to add.
				    	if (currentNode instanceof RealDataBaseNode){
				    		for(int j=0;j<allTables.size();j++){
				    			boolean isExist = false;
				    			for(int k=0;k<yxListModel.size();k++){
				    				if(yxListModel.get(k).toString().equalsIgnoreCase(allTables.get(j))){
				    					isExist = true;
				    					break;
				    				}
				    			}
				    			if(!isExist){
				    				yxListModel.addElement(allTables.get(j));
				    			}
				    		}
				    		break;
				    	}else if (currentNode instanceof RealSchemaNode){
				    		for(int j=0;j<allTables.size();j++){
				    			// Compares the text before the first dot with the quoted schema
				    			// name: "S"."T" gives "S", which matches a node named S.
				    			if(allTables.get(j).substring(0, allTables.get(j).indexOf(".")).equalsIgnoreCase("\""+currentNode.toString()+"\"")){
					    			boolean isExist = false;
					    			for(int k=0;k<yxListModel.size();k++){
					    				if(yxListModel.get(k).toString().equalsIgnoreCase(allTables.get(j))){
					    					isExist = true;
					    					break;
					    				}
					    			}
					    			if(!isExist){
					    				yxListModel.addElement(allTables.get(j));
					    			}
				    			}
				    		}
				    	}else{
			    			// The table's name is rebuilt from its parent schema node and its own
			    			// text, in the allTables format, before the duplicate scan.
			    			boolean isExist = false;
			    			for(int j=0;j<yxListModel.size();j++){
			    				if(yxListModel.get(j).toString().equalsIgnoreCase("\""+currentNode.getParent().toString()+"\"."+"\""+currentNode.toString()+"\"")){
			    					isExist = true;
			    					break;
			    				}
			    			}
			    			if(!isExist){
				    			yxListModel.addElement("\""+currentNode.getParent().toString()+"\"."+"\""+currentNode.toString()+"\"");
			    			}
				    	}
				    }
				}
			});
		}
		return btnAdd;
	}

	/**
	 * This method initializes btnDelete	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnDelete() {
		if (btnDelete == null) {
			btnDelete = new JButton();
			btnDelete.setText(null);
			btnDelete.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export_delete_unselect")))));
			btnDelete.setBorder(null);
			btnDelete.setToolTipText("删除");
			jButtonStyle_2.setStyle(btnDelete);
			btnDelete.addMouseListener(new java.awt.event.MouseAdapter() { 
				public void mouseEntered(java.awt.event.MouseEvent e) {
					btnDelete.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export_delete_select")))));
				}
				public void mouseExited(java.awt.event.MouseEvent e) {
					btnDelete.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export_delete_unselect")))));
				}
			});
			btnDelete.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Add never lists a name twice, so removing the first matching element removes
					// each selected entry completely.
					Object[] yxTables = jList.getSelectedValues();
					for(int i=0;i<yxTables.length;i++){
						yxListModel.removeElement(yxTables[i]);
					}
				}
			});
		}
		return btnDelete;
	}

	/**
	 * This method initializes jScrollPane1	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJList());
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes jList	
	 * 	
	 * @return javax.swing.JList	
	 */
	private JList getJList() {
		if (jList == null) {
			jList = new JList<>();
			jList.setFont(new Font("Dialog", Font.PLAIN, 12));
			jList.setModel(yxListModel);
			jListStyle.setStyle(jList);
		}
		return jList;
	}

	/**
	 * This method initializes btnOk	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Confirmation comes first; check only runs, and can only warn, after the user
					// answers yes.
					int confirm = JOptionPane.showConfirmDialog(getCurrentDialog(),
							                                    "您确定要解密表？","提示",JOptionPane.YES_NO_OPTION);
					if(confirm==JOptionPane.YES_OPTION&&check())	{	
						execute();
					}
				}
			});
		}
		return btnOk;
	}
	
	/**
	 * 执行之前检查
	 * @return boolean
	 */
	private boolean check(){
		// Only the specific-tables mode needs entries; "decrypt all" always passes.
		if(jRadioButton1.isSelected()&&yxListModel.isEmpty()){
			JOptionPane.showMessageDialog(getCurrentDialog(), "请先选择需要解密的表", "警告", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}
	
	/**
	 * 执行
	 */
	private void execute(){
		if(jRadioButton.isSelected()){
			sql = "decrypt all";
		}else {
			String selectedTables = "";
			// Joins the entries with commas: "A"."T1" and "A"."T2" give "decrypt table
			// "A"."T1","A"."T2"". check has already ensured at least one entry, so a trailing
			// comma exists to strip.
			for(int i=0;i<yxListModel.size();i++){
				selectedTables+=yxListModel.get(i).toString();
				selectedTables+=",";
			}
			selectedTables = selectedTables.substring(0, selectedTables.lastIndexOf(","));
			sql = "decrypt table "+selectedTables;
		}	
		try {
			// On success the result is logged, the main tree is refreshed and the dialog closes;
			// on failure the dialog stays open.
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			refresh();
			this.getCurrentDialog().dispose();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			//判断连接是否断开
			if(currentConn.getConnState()!=0){
				((BaseNode)(ObjTreePath.getLastPathComponent())).disconnection(ObjTreePath);
				return;
			}
		}
	}
	
	/**
	 * 刷新所有表节点
	 */
	private void refresh(){
		// Acts only when the main tree's selected node is a RealDataBaseNode. Selecting the parent
		// and then the path again produces a real selection change, and the node is collapsed and
		// re-expanded.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		if(currentPath.getLastPathComponent() instanceof RealDataBaseNode){
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}
	
	/**
	 * This method initializes btnReset	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Closes without running any statement; the chosen list is discarded with the
					// dialog.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}
	
	/**
	 * 获取当前窗口
	 */
	private Decrypt_RealDataBaseDialog getCurrentDialog(){
		// Used inside the anonymous listeners, where this would refer to the listener and not to
		// the dialog.
		return this;
	}
	
	//////////////////////////////////内部类///////////////////////////////////////
	//解密实表的库节点
	public class RealDataBaseNode extends DefaultMutableTreeNode {
		
		private static final long serialVersionUID = 1L;
		
		/**
		 * Database root of the decrypt tree; the Add handler tells tree levels apart by node
		 * class, and toString returns the name passed in.
		 */
		private RealDataBaseNode(String node){
			super(node);
		}
		
	}
	
	//解密实表的模式节点
	public class RealSchemaNode extends DefaultMutableTreeNode {
		
		private static final long serialVersionUID = 1L;
		
		/**
		 * Its toString text is the schema name that the Add handler quotes and compares with the
		 * allTables prefixes.
		 */
		private RealSchemaNode(String node){
			super(node);
		}
		
	}
	
	//解密实表的表节点
	public class RealTableNode extends DefaultMutableTreeNode {
		
		private static final long serialVersionUID = 1L;
		
		/**
		 * Any selected node that is neither a database nor a schema node is treated as a table,
		 * and its parent supplies the schema part of the name.
		 */
		private RealTableNode(String node){
			super(node);
		}
		
	}

}
