/*
 * Shows a non-modal dialog for encrypting tables in one database, choosing between every table and
 * a hand-picked set. On opening, a query whose text comes from the application properties fills a
 * schema/table tree and a flat list of quoted "schema"."table" names. The add and delete buttons
 * copy tree selections into, or remove them from, a second list model. OK builds an "encrypt all"
 * or "encrypt table ..." statement from the radio choice and that model, runs it on the shared
 * connection, and refreshes the main object tree. On SQL failure a dropped connection makes the
 * node captured at open disconnect itself.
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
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

public class Encrypt_RealDataBaseDialog extends BaseDialogAction {
	
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();
	private JButtonStyle_2 jButtonStyle_2 = new JButtonStyle_2();
	private JTreeStyle jTreeStyle = new JTreeStyle();
	private JListStyle jListStyle = new JListStyle();
	private JRadioButton jRadioButton = null;
	private JRadioButton jRadioButton1 = null;
	private JScrollPane jScrollPane = null;
	private JTree jTree = null;
	private JButton btnAdd = null;
	private JButton btnDelete = null;
	private JScrollPane jScrollPane1 = null;
	private JList jList = null;
	private JButton btnOk = null;
	private JButton btnReset = null;
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private ButtonGroup group=new ButtonGroup();
	private DBConnection currentConn;
	private String DBName;
	/**
	 * Main object tree selection captured when the dialog opened; both catch blocks cast its last
	 * component to BaseNode to disconnect it.
	 */
	private TreePath ObjTreePath;
	/**
	 * Created in getJTree, so it is null until the content pane has been built.
	 */
	private RealDataBaseNode root;
	/**
	 * Last statement sent by execute, kept so success and failure can be logged with it.
	 */
	private String sql;
	/**
	 * Every table from the load query, quoted as "schema"."table" in row order; the add handler
	 * copies from here for database and schema selections.
	 */
	private Vector<String> allTables = new Vector<String>();
	/**
	 * Chosen tables in the same quoted form, backing jList; execute joins these into the
	 * statement.
	 */
	private DefaultListModel yxListModel = new DefaultListModel();

	public Encrypt_RealDataBaseDialog(Frame owner,DBConnection currentConn,String DBName) {
		super(owner);
		this.currentConn = currentConn;
		this.DBName = DBName;
		// Read once here, so later changes to the main tree selection do not change which node
		// gets disconnected.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
	    // The dialog fills the usable screen area: screen size less taskbar insets less the
	    // configured border width and height.
	    Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
	    this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth(),
		    Application.screenHeight - screenInsets.top - screenInsets.bottom - Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setTitle("加密表");
		this.setResizable(false);
		this.setModal(false);
		// Must run before init, because getJContentPane creates jTree, root, the radio buttons and
		// the list that init uses.
		this.setContentPane(getJContentPane());
		init();
		this.setVisible(true);
	}
	
	/**
	 * Groups the radio buttons, wires enabling, and loads the tree and allTables from the
	 * database.
	 */
	private void init(){
		group.add(jRadioButton);
		group.add(jRadioButton1);
		jRadioButton1.setSelected(true);
		jRadioButton.setFocusable(false);
		jRadioButton1.setFocusable(false);
		// One listener is enough: selecting the other button in the group deselects jRadioButton1,
		// which fires this too, so the picking controls turn off for "all" and back on for
		// "specified".
		jRadioButton1.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e) {
				if(jRadioButton1.isSelected()){
					jTree.setEnabled(true);
					jList.setEnabled(true);
					btnAdd.setEnabled(true);
					btnDelete.setEnabled(true);
					jLabel.setEnabled(true);
					jLabel1.setEnabled(true);
				} else {
					jTree.setEnabled(false);
					jList.setEnabled(false);
					btnAdd.setEnabled(false);
					btnDelete.setEnabled(false);
					jLabel.setEnabled(false);
					jLabel1.setEnabled(false);
				}
			}
		});
		
		//查询所有表
		Vector<String> schemas = new Vector<String>();
		RealSchemaNode realSchemaNode = null;
		String sql = Application.getProperties().getProperty("gui.dialog.encrypt.Encrypt_RealDataBaseDialog");
		try {
			currentConn.query(sql);
			// Column 1 is read as the schema and column 2 as a table name that may be null; a null
			// table still creates the schema node, so empty schemas appear in the tree.
			while(currentConn.getRs().next()){
				boolean exist_schema = false;
				// Case-insensitive scan of schemas already seen, so repeated rows for one schema
				// yield a single node.
				for(int i=0;i<schemas.size();i++){
					if(schemas.get(i).equalsIgnoreCase(currentConn.getRs().getString(1))){
						exist_schema = true;
						break;
					}
				}
				//Schema
				if(!exist_schema){
					realSchemaNode = new RealSchemaNode(currentConn.getRs().getString(1));
					root.add(realSchemaNode);
					schemas.add(realSchemaNode.toString());
				}
				//Table
				if(currentConn.getRs().getString(2) != null){
					// Tables attach to the most recently created schema node, so rows must arrive
					// grouped by schema. For rows (S,T1),(S,T2) the node S is made once and gets
					// both children.
					realSchemaNode.add(new RealTableNode(currentConn.getRs().getString(2)));
					// Stored with double quotes, e.g. schema S and table T1 give "S"."T1",
					// matching the form built in the add handler.
					allTables.add("\""+currentConn.getRs().getString(1)+"\".\""+currentConn.getRs().getString(2)+"\"");
				}
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e1) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e1.getMessage(), sql);
			// A nonzero state means the connection is unusable; the tree node is disconnected and
			// the dialog stays without the tree selection below.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		} 
		
		// Selects and opens the root so the schemas are visible on first show.
		jTree.setSelectionRow(0);
		jTree.expandRow(0);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Cells run in rows: radios in rows 0 and 1, labels in row 2, tree, arrow buttons and list
		// in row 3, OK and close in row 4.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 2;
			gridBagConstraints21.anchor = GridBagConstraints.WEST;
			gridBagConstraints21.gridy = 2;
			jLabel1 = new JLabel();
			jLabel1.setText("已选");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.anchor = GridBagConstraints.WEST;
			gridBagConstraints11.insets = new Insets(0, 10, 0, 0);
			gridBagConstraints11.gridy = 2;
			jLabel = new JLabel();
			jLabel.setText("待选");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 2;
			gridBagConstraints6.anchor = GridBagConstraints.EAST;
			gridBagConstraints6.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints6.gridy = 4;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 2;
			gridBagConstraints5.anchor = GridBagConstraints.EAST;
			// OK and close share cell (2,4); the 95-pixel right inset places OK to the left of
			// close, which has a 10-pixel inset.
			gridBagConstraints5.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints5.gridy = 4;
			GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
			gridBagConstraints41.fill = GridBagConstraints.BOTH;
			gridBagConstraints41.gridy = 3;
			gridBagConstraints41.weightx = 1.0;
			gridBagConstraints41.weighty = 1.0;
			gridBagConstraints41.gridx = 2;
			gridBagConstraints41.insets = new Insets(0, 0, 10, 10);
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			// Add and delete share cell (1,3); top and bottom insets of 30 push delete below and
			// add above the middle.
			gridBagConstraints4.insets = new Insets(30, 20, 0, 20);
			gridBagConstraints4.gridy = 3;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.insets = new Insets(0, 20, 30, 20);
			gridBagConstraints3.gridy = 3;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridy = 3;
			// Weight 2.2 against the list's 1.0 gives the tree about two-thirds of extra width.
			gridBagConstraints2.weightx = 2.2;
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.insets = new Insets(0, 10, 10, 0);
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(0, 6, 0, 0);
			gridBagConstraints1.gridwidth = 1;
			gridBagConstraints1.gridy = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(6, 6, 0, 0);
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridy = 0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getJRadioButton(), gridBagConstraints);
			jContentPane.add(getJRadioButton1(), gridBagConstraints1);
			jContentPane.add(getJScrollPane(), gridBagConstraints2);
			jContentPane.add(getBtnAdd(), gridBagConstraints3);
			jContentPane.add(getBtnDelete(), gridBagConstraints4);
			jContentPane.add(getJScrollPane1(), gridBagConstraints41);
			jContentPane.add(getBtnOk(), gridBagConstraints5);
			jContentPane.add(getBtnReset(), gridBagConstraints6);
			jContentPane.add(jLabel, gridBagConstraints11);
			jContentPane.add(jLabel1, gridBagConstraints21);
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
			jRadioButton.setText("加密所有表");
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
			jRadioButton1.setText("加密指定表");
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
			// Root text is the database name passed to the constructor.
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
			btnAdd.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export_add_unselect")))));
			btnAdd.setBorder(null);
			btnAdd.setToolTipText("添加");
			jButtonStyle_2.setStyle(btnAdd);
			btnAdd.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					btnAdd.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export_add_select")))));
				}
				public void mouseExited(MouseEvent e) {
					btnAdd.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export_add_unselect")))));
				}
			});
			btnAdd.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					// Null when nothing is selected in the tree.
					TreePath[] selectedPath = jTree.getSelectionPaths();
					if(selectedPath == null){
						return;
					}
					for(int i=0;i<selectedPath.length;i++){
						DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)selectedPath[i].getLastPathComponent();
						// A database selection adds every table in allTables not yet in the model,
						// then ends the loop, since no other selection can add more.
						if(currentNode instanceof RealDataBaseNode){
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
						} else if(currentNode instanceof RealSchemaNode){
							for(int j=0;j<allTables.size();j++){
								// Compares the text before the first dot with the quoted schema
								// name: for "S"."T1" and schema S both sides are "S", so the table
								// is added.
								if(allTables.get(j).substring(0,allTables.get(j).indexOf(".")).equalsIgnoreCase("\""+currentNode.toString()+"\"")){
									boolean isExist = false;
									for(int k=0;k<yxListModel.size();k++){
										// Duplicates are checked case-insensitively, so adding the
										// same schema twice leaves one entry per table.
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
						} else {
							// Any other node is a table; its quoted name is rebuilt from parent
							// and child, e.g. parent S and node T1 give "S"."T1".
							boolean isExist = false;
							for(int j=0;j<yxListModel.size();j++){
								if(yxListModel.get(j).toString().equalsIgnoreCase("\""+currentNode.getParent().toString()+"\".\""+currentNode.toString()+"\"")){
									isExist = true;
									break;
								}
							}
							if(!isExist){
								yxListModel.addElement("\""+currentNode.getParent().toString()+"\".\""+currentNode.toString()+"\"");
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
			btnDelete.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					btnDelete.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export_delete_select")))));
				}
				public void mouseExited(MouseEvent e) {
					btnDelete.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export_delete_unselect")))));
				}
			});
			btnDelete.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					// Values are read into an array first, so removing them does not shift the
					// selection being walked; each is removed by equality.
					Object[] yxTables = jList.getSelectedValues();
					for(int i=0;i<yxTables.length;i++)
						yxListModel.removeElement(yxTables[i]);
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
			jList = new JList();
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
			btnOk.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					// execute runs only if check passes.
					if(check())
						execute();
				}
			});
		}
		return btnOk;
	}
	
	/**
	 * In "specified" mode an empty list is refused with a warning; "all" mode needs no selection.
	 */
	private boolean check(){
		if(jRadioButton1.isSelected() && yxListModel.isEmpty()){
			JOptionPane.showMessageDialog(getCurrentDialog(), "请先选择需要加密的表", "警告", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Builds the statement, runs it, logs it, and refreshes the main tree on success.
	 */
	private void execute(){
		if(jRadioButton.isSelected()){
			sql = "encrypt all";
		} else {
			String selectedTables = "";
			for(int i=0;i<yxListModel.size();i++){
	        	selectedTables += yxListModel.get(i).toString();
	        	selectedTables += ",";
	        }
			// Drops the trailing comma; check ensures the model is non-empty, so a comma is found.
			// For "A"."T1" and "A"."T2" the statement is encrypt table "A"."T1","A"."T2".
			selectedTables = selectedTables.substring(0,selectedTables.lastIndexOf(","));
			sql = "encrypt table "+ selectedTables;
		}
		
		try {
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			// Runs before dispose, while the dialog's state is still valid.
			refresh();
			getCurrentDialog().dispose();
			JOptionPane.showMessageDialog(getCurrentDialog(), "表 加密成功", "提示", JOptionPane.INFORMATION_MESSAGE);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// Same recovery as in init: the captured node is disconnected if the connection state
			// is nonzero, otherwise the dialog stays open for another try.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
	}
	
	/**
	 * Reloads the main tree view only when its current selection ends in a RealDataBaseNode.
	 * Selecting the parent and then the path again forces a selection change, and the
	 * collapse-then-expand redraws the children.
	 */
	private void refresh() {
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		if (currentPath.getLastPathComponent() instanceof RealDataBaseNode) {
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
			btnReset.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}

	/**
	 * Gives anonymous listeners a handle on the dialog, where this would mean the listener.
	 */
	private Encrypt_RealDataBaseDialog getCurrentDialog(){
		return this;
	}
	
	/**
	 * The three node classes mark tree levels so the add handler can tell database, schema and
	 * table apart with instanceof; private constructors leave creation to this dialog.
	 */
	public class RealDataBaseNode extends DefaultMutableTreeNode {
		private static final long serialVersionUID = 1L;

		private RealDataBaseNode(String node) {
			super(node);
		}
	} 
	
	public class RealSchemaNode extends DefaultMutableTreeNode {
		private static final long serialVersionUID = 1L;

		private RealSchemaNode(String node) {
			super(node);
		}
	} 
	
	public class RealTableNode extends DefaultMutableTreeNode {
		private static final long serialVersionUID = 1L;

		private RealTableNode(String node) {
			super(node);
		}
	} 
}
