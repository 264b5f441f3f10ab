/*
 * Builds a read-only Swing panel that shows one database synonym: its name, its schema, a public
 * flag, and the object it refers to (type, schema and name). The constructor builds the whole
 * component tree through lazy getters, and load then fills the fields using a connection passed in
 * by the caller. load runs one info query and, only when the type field shows the
 * procedure-or-function label, a second query to tell a procedure from a function. obj_exist
 * records whether the info query found a row, and getObj_exist exposes that to callers. When no
 * row is found, the tree selection moves to the parent node; on SQL errors a dialog is shown and
 * the node selected at construction time may be disconnected.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JRadioButtonStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

/**
 * 同义词信息面板
 */
public class RealSynonymPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	/**
	 * Shared style helpers that are applied to the panels, the public check box and the radio
	 * buttons as each of them is created.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();
	private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();
	private JTabbedPane jTabbedPane = null;  
	private JPanel jPanel = null;  
	private JLabel lblSynonymName = null;  
	private JTextField txtSynonymName = null;  
	private JCheckBox checkPublic = null;  
	private JLabel lblSchema_Synonym = null;  
	private JTextField txtSchema_Synonym = null;  
	private JRadioButton radioLocal = null;  
	private JRadioButton radioRemote = null;  
	private JPanel jPanel1 = null;  
	/**
	 * Card shown by the equivalent-object panel, registered under the name "local". It is added
	 * first, so CardLayout displays it until another card is chosen.
	 */
	private JPanel panLocal = null;  
	private JLabel lblSchema_Obj = null;  
	private JLabel lblObjName = null;  
	private JLabel lblObjType = null;  
	/**
	 * Second card, registered as "remote". It is built as an empty grid panel with no child
	 * components.
	 */
	private JPanel panRemote = null;  
	private JTextField txtObjType = null;  
	private JTextField txtObjName = null;  
	private JTextField txtSchema_Obj = null;
	
	/**
	 * Reset to true at the start of every load and set to false only when the info query returns
	 * no row. A SQLException leaves it true.
	 */
	private boolean obj_exist = true;//显示的同义词对象是否存在
	
	/**
	 * Captured once, when the field initializer runs during construction. It therefore refers to
	 * the tree node selected when the panel was built, not when load runs, and the error handlers
	 * disconnect that node.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();

	/**
	 * 构造方法
	 */
	public RealSynonymPanel() {
		// Every text field and the check box must exist before load is called, because load writes
		// to them without null checks. Building them here guarantees that.
		initialize();
	}
  
	/**
	 * 为控件加载内容
	 * @param schemaName
	 * 			String ... 所属模式
	 * @param synonymName
	 * 			String ... 同义词   
	 * @param syn_sche_name
	 * 			String ... 同义词所属模式
	 */
	public void load(DBConnection currentConn,String schemaName,String synonymName,String syn_sche_name){
		// Without this reset, a panel reused for a second synonym would keep a false value left by
		// an earlier failed lookup.
		obj_exist = true;
		String sql = "";
		
		txtSynonymName.setText(synonymName);
		txtSchema_Synonym.setText(syn_sche_name);
		
		// The first format argument is 0 when the synonym schema name is empty and -2 otherwise.
		// It is passed as a string, for example "-2" for a non-empty schema. A null syn_sche_name
		// would throw here.
		int syn_sche_id = 0;
		if(!syn_sche_name.equals("")){
			syn_sche_id = -2;
		}
		
			/*
			 * 获取同义词基本信息
			 */
			Object[] parameters = {String.valueOf(syn_sche_id),Application.QuotaDatabaseObjectSin(synonymName),
					Application.QuotaDatabaseObjectSin(syn_sche_name), Application.QuotaDatabaseObjectSin(synonymName)};
			// The SQL text comes from the application properties. MessageFormat fills {0} with the
			// id string, {1} and {3} with the quoted synonym name, and {2} with the quoted schema
			// name.
			MessageFormat messageFormat=new MessageFormat(Application.getProperties().getProperty("gui.panel.realInfor.RealSynonymInforPanel.synonymInfo"));  		   
			sql =messageFormat.format(parameters);
			
			try {
				// The query leaves its result set on the connection object, so every following
				// read goes through currentConn.getRs().
				currentConn.query(sql);
				// When there is no row, the panel reports the missing synonym, moves the tree to
				// the parent node, and returns before any column is read. The object fields keep
				// whatever they held before.
				if(!currentConn.getRs().next()){
					obj_exist = false;
					JOptionPane.showMessageDialog(Application.getMainFrame()
							,"不存在此同义词"
							,"提示"
							,JOptionPane.INFORMATION_MESSAGE);
					refresh_parent();
					return;
				}
				// Columns 4 to 7 of the info row are read in this order: the public flag as a
				// boolean, a numeric type code, the target schema, and the target name.
				checkPublic.setSelected(currentConn.getRs().getBoolean(4));
				// Maps the type code to a display label. For example, 9 gives 视图 and 7 gives the
				// combined procedure-or-function label. Any code not listed, such as 6, gives 未知.
				switch (currentConn.getRs().getInt(5)) {
				case 5:
					txtObjType.setText("表");
					break;
				case 7:
					txtObjType.setText("存储过程或函数");
					break;
				case 8:
					txtObjType.setText("序列值");
					break;
				case 9:
					txtObjType.setText("视图");
					break;
				case 18:
					txtObjType.setText("包");
					break;
				default:
					txtObjType.setText("未知");
					break;
				}
				txtSchema_Obj.setText(currentConn.getRs().getString(6));
				txtObjName.setText(currentConn.getRs().getString(7));
				
				// On this success path the result set and statement are closed before the optional
				// second query reuses the same connection.
				currentConn.closeRsAndStmt();
				
			} catch (SQLException e) {
				// On failure, the message is shown and logged together with the SQL text. If
				// getConnState() is non-zero, the node saved at construction is disconnected and
				// load stops. Otherwise execution continues to the type check with whatever text
				// the type field currently holds.
				JOptionPane.showMessageDialog(Application.getMainFrame()
						, e.getMessage()
						, "错误"
						, JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(),sql);
				if(currentConn.getConnState() != 0){
					((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					return;
				}
			}
			
		// The comparison must match the label set for code 7 exactly. If that label is changed
		// without changing it here, this second step is silently skipped.
		if(txtObjType.getText().equals("存储过程或函数")){
			
				/*
				 * 判断存储过程/函数：返回类型为空时为存储过程
				 */
				parameters = new Object[]{
						Application.QuotaDatabaseObjectSin(txtSchema_Obj.getText()),
						Application.QuotaDatabaseObjectSin(txtObjName.getText())};
				// The second template receives the quoted target schema and target name. If the
				// first column of the first row is null, the label becomes 存储过程; any non-null
				// value gives 存储函数. With no row, the combined label stays.
				messageFormat=new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealSynonymPanel.pfReturnType"));
				sql =messageFormat.format(parameters);
				
				try {
					currentConn.query(sql);
					if(currentConn.getRs().next()){
						txtObjType.setText(currentConn.getRs().getString(1)==null?"存储过程":"存储函数");
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(Application.getMainFrame()
							, e.getMessage()
							, "错误"
							, JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(),sql);
					// The error handling is the same as in the first query, but no return is
					// needed because the method ends right after this block.
					if(currentConn.getConnState() != 0){
						((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					}
				}
		}
	}

	/**
	 * 返回同义词所显示的对象是否存在
	 * @return
	 * 		boolean
	 */
	public boolean getObj_exist(){
		// Returns true before any load, and afterwards reflects only the most recent call.
		return obj_exist;
	}
	
	/**
	 * 刷新父节点
	 */
	private void refresh_parent(){
		/*
		 * 刷新父节点
		 */
		TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
		// Requires a current tree selection, since getSelectionPath() is dereferenced without a
		// check. The parent of that selection is selected, then collapsed and expanded, so it is
		// shown again in expanded state.
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}
  
	/**
	 * initialize this
	 * @return void
	 */
	private void initialize() {
		// A single cell, filling in both directions with weights of 1, lets the tab pane grow with
		// the panel inside a 5-pixel margin.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.gridx = 0;
		this.setName("RealSynonym");
		this.setSize(500, 400);
		this.setLayout(new GridBagLayout());
		this.add(getJTabbedPane(), gridBagConstraints); 
		// The style is applied after the tab pane is added, to a panel that already contains its
		// child.
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes jTabbedPane
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			jTabbedPane.addTab("基本信息", null, getJPanel(), null);
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes jPanel
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			// Grid of the basic-info tab: row 0 holds the name label, the name field and the
			// public box in column 2; row 1 holds the schema label and a field spanning two
			// columns; row 3 holds the equivalent-object panel, which spans three columns and
			// takes all spare space.
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.weighty = 1.0;
			gridBagConstraints8.gridwidth = 3;
			gridBagConstraints8.insets = new Insets(0 , 10 ,10 ,10);
			gridBagConstraints8.gridy = 3;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.insets = new Insets(3, 120, 0, 0);
			gridBagConstraints7.gridwidth = 3;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.gridy = 2;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridwidth = 3;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.insets = new Insets(3, 6, 0, 0);
			gridBagConstraints6.gridy = 2;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.gridwidth = 2;
			gridBagConstraints5.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints5.gridx = 1;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints4.gridy = 1;
			lblSchema_Synonym = new JLabel();
			lblSchema_Synonym.setText("所属模式");
			lblSchema_Synonym.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 2;
			gridBagConstraints3.insets = new Insets(10, 10, 0, 10);
			gridBagConstraints3.gridy = 0;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.insets = new Insets(10, 20, 0, 0);
			gridBagConstraints2.gridx = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints1.gridy = 0;
			lblSynonymName = new JLabel();
			lblSynonymName.setText("同义词名");
			lblSynonymName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.add(lblSynonymName, gridBagConstraints1);
			jPanel.add(getTxtSynonymName(), gridBagConstraints2);
			jPanel.add(getCheckPublic(), gridBagConstraints3);
			jPanel.add(lblSchema_Synonym, gridBagConstraints4);
			jPanel.add(getTxtSchema_Synonym(), gridBagConstraints5);
			jPanel.add(getJPanel1(), gridBagConstraints8);
			// The style is applied only after all children are added.
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}

	/**
	 * This method initializes txtSynonymName
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtSynonymName() {
		if (txtSynonymName == null) {
			txtSynonymName = new JTextField();
			txtSynonymName.setEditable(false);
		}
		return txtSynonymName;
	}

	/**
	 * This method initializes checkPublic
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getCheckPublic() {
		if (checkPublic == null) {
			checkPublic = new JCheckBox();
			checkPublic.setText("公有");
			checkPublic.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(checkPublic);
			// Disabled so the user cannot change it. Only load sets its state, from column 4 of
			// the info row.
			checkPublic.setEnabled(false);
		}
		return checkPublic;
	}

	/**
	 * This method initializes txtSchema_Synonym
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtSchema_Synonym() {
		if (txtSchema_Synonym == null) {
			txtSchema_Synonym = new JTextField();
			txtSchema_Synonym.setEditable(false);
		}
		return txtSchema_Synonym;
	}

	/**
	 * This method initializes radioLocal
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getRadioLocal() {
		if (radioLocal == null) {
			radioLocal = new JRadioButton();
			radioLocal.setText("本地数据库");
			radioLocal.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioLocal);
			radioLocal.setEnabled(false);
		}
		return radioLocal;
	}

	/**
	 * This method initializes radioRemote
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getRadioRemote() {
		if (radioRemote == null) {
			radioRemote = new JRadioButton();
			radioRemote.setText("远程数据库");
			radioRemote.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioRemote);
			radioRemote.setEnabled(false);
		}
		return radioRemote;
	}

	/**
	 * This method initializes jPanel1
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			jPanel1.setLayout(new CardLayout());
			// Titled border around the card area. The two zero arguments are the default
			// justification and position.
			jPanel1.setBorder(BorderFactory.createTitledBorder(null, "等价对象", 0, 0, new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12), null));
			// The card names "local" and "remote" are the keys CardLayout.show would use to switch
			// between the two cards.
			jPanel1.add("local", getPanLocal());
			jPanel1.add("remote", getPanRemote());
			jPanelStyle_2.setStyle(jPanel1);
		}
		return jPanel1;
	}

	/**
	 * This method initializes panLocal
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanLocal() {
		if (panLocal == null) {
			// Three label-and-field rows: type in row 0, name in row 1, schema in row 2. Row 2 has
			// weighty 1 and is anchored NORTH, so extra height collects below it and the rows stay
			// at the top.
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints13.gridy = 2;
			gridBagConstraints13.weightx = 1.0;
			gridBagConstraints13.weighty = 1.0;
			gridBagConstraints13.anchor = GridBagConstraints.NORTH;
			gridBagConstraints13.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints13.gridx = 1;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints11.gridy = 1;
			gridBagConstraints11.weightx = 1.0;
			gridBagConstraints11.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints11.gridx = 1;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints9.gridy = 0;
			gridBagConstraints9.weightx = 1.0;
			gridBagConstraints9.insets = new Insets(0, 20, 0, 10);
			gridBagConstraints9.gridx = 1;
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 0;
			gridBagConstraints14.weighty = 1.0;
			gridBagConstraints14.anchor = GridBagConstraints.NORTH;
			gridBagConstraints14.insets = new Insets(8, 10, 0, 0);
			gridBagConstraints14.gridy = 2;
			lblSchema_Obj = new JLabel();
			lblSchema_Obj.setText("所属模式");
			lblSchema_Obj.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints12.gridy = 1;
			lblObjName = new JLabel();
			lblObjName.setText("对象名");
			lblObjName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.insets = new Insets(0, 10, 0, 0);
			gridBagConstraints10.gridy = 0;
			lblObjType = new JLabel();
			lblObjType.setText("对象类型");
			lblObjType.setFont(new Font("Dialog", Font.PLAIN, 12));
			panLocal = new JPanel();
			panLocal.setLayout(new GridBagLayout());
			// setSize has no effect on the size CardLayout gives this card, since the layout sizes
			// children from their preferred sizes and the container bounds.
			panLocal.setSize(new Dimension(250, 140));
			panLocal.add(lblObjType, gridBagConstraints10);
			panLocal.add(lblObjName, gridBagConstraints12);
			panLocal.add(lblSchema_Obj, gridBagConstraints14);
			panLocal.add(getTxtObjType(), gridBagConstraints9);
			panLocal.add(getTxtObjName(), gridBagConstraints11);
			panLocal.add(getTxtSchema_Obj(), gridBagConstraints13);
			jPanelStyle_2.setStyle(panLocal);
		}
		return panLocal;
	}

	/**
	 * This method initializes panRemote
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanRemote() {
		if (panRemote == null) {
			panRemote = new JPanel();
			panRemote.setLayout(new GridBagLayout());
			// Given the same size as the local card, but it has no components.
			panRemote.setSize(new Dimension(250, 140));
			jPanelStyle_2.setStyle(panRemote);
		}
		return panRemote;
	}

	/**
	 * This method initializes txtObjType
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtObjType() {
		if (txtObjType == null) {
			txtObjType = new JTextField();
			// Read-only, like the other text fields, so the panel only displays values written by
			// load.
			txtObjType.setEditable(false);
		}
		return txtObjType;
	}

	/**
	 * This method initializes txtObjName
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtObjName() {
		if (txtObjName == null) {
			txtObjName = new JTextField();
			txtObjName.setEditable(false);
		}
		return txtObjName;
	}

	/**
	 * This method initializes txtSchema_Obj
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtSchema_Obj() {
		if (txtSchema_Obj == null) {
			txtSchema_Obj = new JTextField();
			txtSchema_Obj.setEditable(false);
		}
		return txtSchema_Obj;
	}
}
