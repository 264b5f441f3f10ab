/*
 * Swing panel for viewing and redefining a database package. load reads the header and body
 * through the syntax-parse helpers, shows the header's declarations (up to its closing end) in a
 * read-only pane and the body code in an editable pane, and tracks the caret's line and column.
 * The buttons recompile the package with an alter statement, open a second non-modal dialog that
 * edits the header, or submit the body. Submitting either part goes through a shared modal
 * confirmation dialog whose two check boxes build an optional "or replace"/"force" clause, and
 * btnYes then runs execute or _execute depending on isPackageBody. load must run before any button
 * is used, since the SQL builders read the connection and names it stores.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.HighLight;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.common.PackageBodySyntaxParse;
import com.pelvovex.client.manager.common.PackageHeadSyntaxParse;
import com.pelvovex.client.manager.common.SplitPaneDividerColor;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class RealPackageBodyPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;		
		
	/**
	 * Connection stored by load; every statement and every syntax parse in this panel goes through
	 * it, and its getConnState value decides whether a failure also disconnects the tree node.
	 */
	private DBConnection currentConn;	
		
	private String schemaName;				//包所属的模式名称 
	private String packageName;				//包的名称
	
	/**
	 * One styler instance, applied to this panel and to each sub-panel as it is built.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JLabel lblPackageName = null;
	private JTextField txtPackageName = null;
	private JLabel lblSchemaName = null;
	private JTextField txtSchemaName = null;
	private JLabel lblComment = null;
	private JScrollPane jScrollPane3 = null;
	private JTextPane jTextPane3 = null;
	private JSplitPane jSplitPane = null;
	private SplitPaneDividerColor splitPaneDividerColor = new SplitPaneDividerColor();
	private JPanel jPanel = null;
	private JPanel jPanel1 = null;
	private JScrollPane jScrollPane = null;
	private JTextPane jTextPane = null;
	private JScrollPane jScrollPane1 = null;
	private JTextPane jTextPane1 = null;
	private JButton btnCompile = null;
	private JButton btnOk = null;
	
	/**
	 * Text of the statement most recently built by the compile button, execute or _execute; it is
	 * passed to outputExecuteInfo on both success and failure, so it is assigned before each try
	 * block.
	 */
	private String sql;
	
	private JPanel jPanel2 = null;
	private JPanel jPanel3 = null;
	private JPanel jPanel4 = null;
	private JLabel jLabel = null;
	private JButton btnEdit = null;
	
	private JDialog jDialog = null;
	private JPanel jContentPane = null;
	private JLabel lblPackageName_Head = null;
	private JTextField txtPackageName_Head = null;
	private JLabel lblSchemaName_Head = null;
	private JTextField txtSchemaName_Head = null;
	private JLabel lblComment_Head = null;
	private JScrollPane jScrollPane4 = null;
	private JTextPane jTextPane4 = null;
	private JPanel jPanel5 = null;
	private JPanel jPanel6 = null;
	private JScrollPane jScrollPane2 = null;
	private JPanel jPanel7 = null;
	private JTextPane jTextPane2 = null;
	private JLabel jLabel1 = null;
	private JButton btnOk_Head = null;
	private JButton btnReset_Head = null;	
	

	/**
	 * Shared by both editors: load installs a pair on jTextPane1 and init_head a pair on
	 * jTextPane2, each first removing the current field values from its own pane and then
	 * overwriting them, so these fields hold whichever pair was created last.
	 */
	private FocusAdapter focusAdapter = null;
	private CaretListener caretListener = null;
	
	private HighLight highLight = null;
	private HighLight _highLight = null;
	
	
	
	private JPanel modifyPackageContentPane = null;
	
	private JLabel jLabelPic = null;
	private JLabel jLabel1_info = null;
	private JLabel jLabel2_info = null;
	
	private JButton btnYes = null;
	private JButton btnNo = null;
	
	private JCheckBox checkBoxReplace = null;
	private JCheckBox checkBoxForce = null;
	
	private boolean replaceSelected = false;		//替换复选框的状态
	private boolean forceSelected = false;			//强制复选框的状态
	
	/**
	 * Optional clause inserted right after create by execute and _execute; the OK buttons reset it
	 * to empty and setExecueSql appends to it once per confirmation, giving for example "or
	 * replace force " when both boxes are ticked.
	 */
	private String replaceForceSql = "";
	
	/**
	 * Confirmation dialog; the OK buttons null it before each use so the lazy getters build and
	 * show a fresh modal dialog, while the content pane placed inside it is built once and reused.
	 */
	private JDialog replaceForceDialog = null;
	
	/**
	 * Chooses what btnYes runs: true (set by the body OK button) calls execute, false (set by the
	 * header OK button) calls _execute.
	 */
	private boolean isPackageBody = true;
	
	/**
	 * Set by execute and _execute to the length of the generated prefix, which is the offset in
	 * sql at which the editor text begins.
	 */
	private int flag;
	
	/**
	 * Becomes false once load or init_head finds no package; getJDialog then disposes the header
	 * dialog instead of showing it, and callers can read the flag through getObj_exist.
	 */
	private boolean obj_exist = true;
	
	//获取对象结构树中该对象所在的TreePath
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();


	/**
	 * Builds the whole widget tree through initialize; no package data is shown until load is
	 * called.
	 */
	public RealPackageBodyPanel() {
		super();
		initialize();
	}
	
	
	/**
	 * Fills the panel for one package and can be called again to reload. The header is parsed
	 * first: if it is missing, the user is told, the tree selection moves to the parent via
	 * refresh_parent, obj_exist becomes false and the body is never read. Otherwise the
	 * declarations go to jTextPane, then the body is parsed, with its comment going to jTextPane3
	 * and its code to jTextPane1, and finally the caret listeners and any highlight are reset.
	 */
	public void load(DBConnection currentConn,String schemaName,String packageName){
		
		obj_exist = true;
		
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.packageName = packageName;
		
		txtPackageName.setText(packageName);
		txtSchemaName.setText(schemaName);
		
		String interfaces = "";
		
		PackageHeadSyntaxParse packageHeadSyntaxParse = new PackageHeadSyntaxParse(currentConn, schemaName, packageName);
		
		//判断当前包是否存在：存在则提取包头中的接口；否则提示包已不存在
		if(packageHeadSyntaxParse.getCode() != null){
			
			String headCode = packageHeadSyntaxParse.getCode();
			headCode = headCode.substring(2,headCode.length()).trim();
			headCode = removeRemark(headCode);
			
			// Copies one statement at a time, up to and including its semicolon, onto its own
			// line, until the remaining text begins with end in any letter case. For example
			// "procedure p(a int); function f return int; end;" yields "procedure p(a
			// int);\nfunction f return int;\n". The loop expects at least one semicolon before a
			// closing end.
			do{
				interfaces = interfaces + headCode.substring(0,headCode.indexOf(";") + 1) + "\n";
				headCode = headCode.substring(headCode.indexOf(";") + 1, headCode.length()).trim();
				headCode = removeRemark(headCode);
			}
			while(!((headCode.charAt(0) == 'e' || headCode.charAt(0) == 'E') && (headCode.charAt(1) == 'n' || headCode.charAt(1) == 'N') && (headCode.charAt(2) == 'd' || headCode.charAt(2) == 'D')));
			
			jTextPane.setText(interfaces);
			
			// The new KeyWordParse is not kept; it is created for the keyword styling it applies
			// to the text just set.
			new KeyWordParse(jTextPane);
		}
		else{
			JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此包", "提示", JOptionPane.INFORMATION_MESSAGE);
			refresh_parent();
			obj_exist = false;
			return ;
		}
		
		PackageBodySyntaxParse packageBodySyntaxParse = new PackageBodySyntaxParse(currentConn, schemaName, packageName);
		
		// A null body code is handled like a missing header, except that the interface list
		// already filled in above stays in jTextPane.
		if(packageBodySyntaxParse.getCode() != null){
			
			jTextPane3.setText(packageBodySyntaxParse.getComment());
			
			//获取包体的代码
			jTextPane1.setText(packageBodySyntaxParse.getCode());
			
			//语法关键字加粗变色
			new KeyWordParse(jTextPane1);
		}else{
			JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此包", "提示", JOptionPane.INFORMATION_MESSAGE);
			refresh_parent();
			obj_exist = false;
			return ;
		}
		
		// Starts the position label at 0/0 until the caret listener below reports a position; the
		// focus listener also returns it to 0/0 whenever the editor loses focus.
		jLabel.setText("行：0        列：0");
		
		// Removing the previously installed pair before creating a new one keeps repeated load
		// calls from stacking several listeners on the same pane.
		jTextPane1.removeFocusListener(focusAdapter);
		jTextPane1.removeCaretListener(caretListener);
		
		focusAdapter = new FocusAdapter(){
			public void focusLost(FocusEvent e){
				jLabel.setText("行：0        列：0");
			}
		};
		
		caretListener = new CaretListener() {
			public void caretUpdate(CaretEvent e) {				
				int caretPos = jTextPane1.getCaretPosition();
				caretToLC(caretPos);
			}
		};
		
		jTextPane1.addFocusListener(focusAdapter);
		jTextPane1.addCaretListener(caretListener);
				
		//加载时去掉语法高亮显示
		if(highLight != null){
			highLight.delHighLighter();	
			highLight = null;
		}
	}
	
	private void caretToLC(int caretPos){
		
		String text;
		try {
			
			text = jTextPane1.getText(0, caretPos);		
			char[] ch = text.toCharArray();
			
			int line = 1;
			int col = -1;	//默认为-1，光标在第一个字符之前时行列都为1	
			int i;
			for(i=0;i<ch.length;i++){
				if(ch[i] == '\n'){
					line ++;
					col = i;
				}			
			}
			
			col = caretPos - col;
			
			jLabel.setText("行：" + line + "        列：" + col);
			
		} catch (BadLocationException e1) {
			// An offset outside the document is only logged; the label keeps its previous text.
			Logger.getRootLogger().error(getClass().getName(), e1);
		}
		
	}
	
	private String removeRemark(String code){
		while(true){
			
			if(code.charAt(0) == '-' && code.charAt(1) == '-'){
				code = code.substring(code.indexOf("\n")+1, code.length()).trim(); 
			} else if(code.charAt(0) == '/' && code.charAt(1) == '*'){
				code = code.substring(2, code.length());
				code = code.substring(code.indexOf("*/") + 2,code.length()).trim();
			} else{
				break;
			}				
		}
		return code;
	}
	
	public boolean getObj_exist(){
		return obj_exist;
	}

	/**
	 * Lays the panel out in five grid rows: package name, schema name, the small comment box, the
	 * split pane holding interfaces and code, and the status and button bar. Only the split pane's
	 * row has weighty 1, so it takes all extra height when the panel grows; the comment box sits
	 * in column 1 while the split pane and the bar span both columns.
	 */
	private void initialize() {
		lblPackageName = new JLabel();
		lblPackageName.setText("包    名");
		lblPackageName.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblSchemaName = new JLabel();
		lblSchemaName.setText("所属模式");
		lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblComment = new JLabel();
		lblComment.setText("备    注");
		lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.gridwidth = 2;
		gridBagConstraints4.weighty = 0.0;
		gridBagConstraints4.gridy = 4;
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.fill = GridBagConstraints.BOTH;
		gridBagConstraints3.gridy = 3;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.weighty = 1.0;
		gridBagConstraints3.gridwidth = 2;
		gridBagConstraints3.insets = new Insets(6, 8, 5, 8);
		gridBagConstraints3.gridx = 0;
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.weighty = 0.0;
		gridBagConstraints2.insets = new Insets(8, 20, 0, 10);
		gridBagConstraints2.gridx = 1;
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.insets = new Insets(8, 10, 0, 0);
		gridBagConstraints1.gridy = 2;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints.gridx = 1;
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints7.gridy = 1;
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.gridy = 0;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.insets = new Insets(10, 20, 0, 10);
		gridBagConstraints5.gridx = 1;
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.insets = new Insets(10, 10, 0, 0);
		gridBagConstraints6.anchor = GridBagConstraints.WEST;
		gridBagConstraints6.gridy = 0;
		this.setName("RealPackageBody");
		this.setSize(600, 500);
		
		this.setLayout(new GridBagLayout());
		this.add(lblPackageName, gridBagConstraints6);
		this.add(getTxtPackageName(), gridBagConstraints5);
		this.add(lblSchemaName, gridBagConstraints7);
		this.add(getTxtSchemaName(), gridBagConstraints);
		this.add(lblComment, gridBagConstraints1);
		this.add(getJScrollPane3(), gridBagConstraints2);
		this.add(getJSplitPane(), gridBagConstraints3);
		this.add(getJPanel4(), gridBagConstraints4);
		
		jPanelStyle_2.setStyle(this);
		
	}

	private JTextField getTxtPackageName() {
		if (txtPackageName == null) {
			txtPackageName = new JTextField();
			txtPackageName.setEditable(false);			
		}
		return txtPackageName;
	}

	private JTextField getTxtSchemaName() {
		if (txtSchemaName == null) {
			txtSchemaName = new JTextField();
			txtSchemaName.setEditable(false);			
		}
		return txtSchemaName;
	}

		
	private JScrollPane getJScrollPane3() {
		if (jScrollPane3 == null) {
			jScrollPane3 = new JScrollPane();
			jScrollPane3.setViewportView(getJTextPane3());
			// Fixing preferred and minimum size at 40x40 keeps the comment box about 40 pixels
			// tall, while its BOTH fill and weightx 1 still stretch it across the row.
			jScrollPane3.setPreferredSize(new Dimension(40,40));
			jScrollPane3.setMinimumSize(new Dimension(40,40));
			jScrollPane3.setMaximumSize(new Dimension(40,40));
		}
		return jScrollPane3;
	}

	private JTextPane getJTextPane3() {
		if (jTextPane3 == null) {
			jTextPane3 = new JTextPane();
			jTextPane3.setBackground(new Color(238,238,238));
			jTextPane3.setEditable(false);
		}
		return jTextPane3;
	}

	/**
	 * Vertical split with the read-only interface list on top and the editable body code below;
	 * the divider starts 120 pixels from the top.
	 */
	private JSplitPane getJSplitPane() {
		if (jSplitPane == null) {
			jSplitPane = new JSplitPane();
			jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
			jSplitPane.setDividerLocation(120);
			jSplitPane.setTopComponent(getJPanel());
			jSplitPane.setBottomComponent(getJPanel1());
			jSplitPane.setBorder(null);		
			splitPaneDividerColor.setSplitPaneDividerColor(jSplitPane,new Color(228,238,252));
		}
		return jSplitPane;
	}

	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			gridBagConstraints31.fill = GridBagConstraints.BOTH;
			gridBagConstraints31.gridy = 0;
			gridBagConstraints31.weightx = 1.0;
			gridBagConstraints31.weighty = 1.0;
			gridBagConstraints31.gridx = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "接口", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel.add(getJScrollPane(), gridBagConstraints31);
			
			jPanelStyle_2.setStyle(jPanel);
			
		}
		return jPanel;
	}

	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 0;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.weighty = 1.0;
			gridBagConstraints5.gridx = 0;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.setBorder(BorderFactory.createTitledBorder(null, "代码", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel1.add(getJScrollPane1(), gridBagConstraints5);
			
			jPanelStyle_2.setStyle(jPanel1);
			
		}
		return jPanel1;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJPanel2());
		}
		return jScrollPane;
	}

	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			// Read-only because the interface list is regenerated from the header by load and
			// _execute rather than edited here.
			jTextPane.setEditable(false);
			jTextPane.setFont(new Font("DialogInput", Font.PLAIN, 14));
			jTextPane.setBackground(new Color(228,238,252));
		}
		return jTextPane;
	}

	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJPanel3());
		}
		return jScrollPane1;
	}

	private JTextPane getJTextPane1() {
		if (jTextPane1 == null) {
			jTextPane1 = new JTextPane();
			jTextPane1.setFont(new Font("DialogInput", Font.PLAIN, 14));
		}
		return jTextPane1;
	}

	private JButton getBtnCompile() {
		if (btnCompile == null) {
			btnCompile = new JButton();
			btnCompile.setText("编译(C)");
			btnCompile.setMnemonic(java.awt.event.KeyEvent.VK_C);
			btnCompile.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnCompile.addActionListener(new ActionListener() {

				// Recompiles the stored package with an alter ... recompile statement, both names
				// passed through QuotaDatabaseObjectDub. On success the tree selection moves to
				// the parent before the message box; on an SQLException the message is shown and
				// logged, and a nonzero connection state also disconnects the node at ObjTreePath.
				public void actionPerformed(ActionEvent e) {					
					sql = "alter package " + 
					Application.QuotaDatabaseObjectDub(schemaName) + "." 
					+ Application.QuotaDatabaseObjectDub(packageName) + " recompile";
					try {
						currentConn.execute(sql);						
						
						Application.outputExecuteInfo("执行成功", sql);
						refresh_parent();
						JOptionPane.showMessageDialog(Application.getMainFrame(), "执行成功！", "信息", JOptionPane.INFORMATION_MESSAGE);
					} catch (SQLException e2) {
						JOptionPane.showMessageDialog(Application.getMainFrame(), e2.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
						showHighLighter(e2.getMessage());
						Application.outputExecuteInfo(e2.getMessage(), sql);
						if(currentConn.getConnState() != 0){
							((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
						}
					}
				}

			});	
		}
		return btnCompile;
	}

	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(java.awt.event.KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener() {

				// Rejects empty code, then clears every piece of confirmation state so nothing
				// from an earlier confirmation reaches the statement, and opens the modal dialog.
				// Because setVisible(true) on a modal dialog blocks until it closes, the two
				// setSelected(false) calls run afterwards and untick the boxes, which through
				// their item listeners also clears the flags; they must follow the dialog call,
				// because the check boxes are first created inside it.
				public void actionPerformed(ActionEvent e) {		
					if(!check()){
						return;
					}
					isPackageBody = true;
					replaceForceSql = "";
					replaceForceDialog = null;
					replaceSelected = false;
					forceSelected = false;
					getReplaceForce_BodyJDialog();
					checkBoxReplace.setSelected(false);
					checkBoxForce.setSelected(false);					
				}
				
			});	
		}
		return btnOk;
	}

	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			jPanel2 = new JPanel();
			jPanel2.setLayout(new GridBagLayout());
			jPanel2.add(getJTextPane(), gridBagConstraints);
			
			jPanelStyle_2.setStyle(jPanel2);
			
		}
		return jPanel2;
	}

	private JPanel getJPanel3() {
		if (jPanel3 == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.weightx = 1.0;
			jPanel3 = new JPanel();
			jPanel3.setLayout(new GridBagLayout());
			jPanel3.add(getJTextPane1(), gridBagConstraints1);
			
			jPanelStyle_2.setStyle(jPanel3);
			
		}
		return jPanel3;
	}

	private JPanel getJPanel4() {
		if (jPanel4 == null) {
			// A weightx 1 label in column 0 pushes column 1 to the right edge. All three buttons
			// share column 1, row 0, anchored east, and differ only in right inset: 10 for OK, 92
			// for compile and 174 for edit, which places them side by side from right to left
			// within the one cell.
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.insets = new Insets(0, 10, 6, 0);
			gridBagConstraints9.weightx = 1.0;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.insets = new Insets(0, 0, 5, 174);
			gridBagConstraints8.anchor = GridBagConstraints.EAST;
			gridBagConstraints8.gridy = 0;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.insets = new Insets(0, 0, 5, 92);
			gridBagConstraints7.anchor = GridBagConstraints.EAST;
			gridBagConstraints7.gridy = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.insets = new Insets(0, 0, 5, 10);
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.gridy = 0;
			jPanel4 = new JPanel();
			jPanel4.setLayout(new GridBagLayout());
			jPanel4.add(getJLabel(), gridBagConstraints9);
			jPanel4.add(getBtnEdit(), gridBagConstraints8);
			jPanel4.add(getBtnCompile(), gridBagConstraints7);
			jPanel4.add(getBtnOk(), gridBagConstraints);
			
			jPanelStyle_2.setStyle(jPanel4);
			
		}
		return jPanel4;
	}

	private JLabel getJLabel() {
		if (jLabel == null) {
			
			jLabel = new JLabel();
			jLabel.setText("行：0        列：0");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));			
		}
		return jLabel;
	}
	
	
	/**
	 * Only exactly empty text is refused; whitespace-only code passes on to execute.
	 */
	private boolean check(){
		if (jTextPane1.getText().equals("")) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), "代码不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		else
			return true;
	}
	
	
	/**
	 * Builds create, then the optional clause, then package body schema.package, then the editor
	 * text, e.g. "create or replace package body S.P " followed by the code, and runs it. On
	 * success the node at ObjTreePath is refreshed and true lets btnYes close the tab; on failure
	 * the error is shown and logged, a nonzero connection state disconnects the node, and false
	 * leaves the editor open.
	 */
	private boolean execute(){
		sql = "create ";
		
		sql = sql + replaceForceSql;
		
		sql = sql + "package body " + 
			Application.QuotaDatabaseObjectDub(schemaName) + "." 
			+ Application.QuotaDatabaseObjectDub(packageName) + " ";
		
		flag = sql.length();
		
		sql = sql + jTextPane1.getText();		
		
		try {
			currentConn.execute(sql);			
			Application.outputExecuteInfo("执行成功", sql);
			((BaseNode)ObjTreePath.getLastPathComponent()).refresh(ObjTreePath);
			return true;
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), "编辑此对象存在错误，详细信息请查看错误信息！", "错误", JOptionPane.ERROR_MESSAGE);
			showHighLighter(e.getMessage());
			Application.outputExecuteInfo(e.getMessage(), sql);
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
			return false;
		}
	}
	
	
	private void showHighLighter(String message){
	}
	
	/**
	 * Moves the main tree's selection from the current node to its parent, then collapses and
	 * expands that parent path. It reads the live selection, not ObjTreePath, and expects a
	 * selection to be present.
	 */
	private void refresh_parent(){
		TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}

	private JButton getBtnEdit() {
		if (btnEdit == null) {
			btnEdit = new JButton();
			btnEdit.setText("查看/编辑包头");
			btnEdit.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnEdit.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent e) {
						getJDialog();
					}					
				}
			);
		}
		return btnEdit;
	}

	/**
	 * Builds the non-modal header dialog once, centred: on a 1920x1080 screen the 700x580 window
	 * sits at (610, 250). Each call then reloads the header through init_head, which needs the
	 * fields that getJContentPane creates, so building comes first. After the reload a nonzero
	 * connection state disconnects the tree node, a missing package disposes the dialog and moves
	 * the selection to the parent, and otherwise the dialog is shown.
	 */
	private JDialog getJDialog() {
		if (jDialog == null) {
			
			jDialog = new JDialog();
			jDialog.setTitle("查看/编辑包头");
			jDialog.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rpackage"))));
			jDialog.setSize(new Dimension(700, 580));
			jDialog.setLocation((Application.screenWidth - 700)/2, (Application.screenHeight - 580)/2);
			jDialog.setContentPane(getJContentPane());
			jDialog.setModal(false);
			jDialog.setResizable(false);			
		}
		init_head();
		
		if(currentConn.getConnState() != 0){
			((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
		else if(!obj_exist){
			jDialog.dispose();
			refresh_parent();
		}			
		else{
			jDialog.setVisible(true); 
		}
				 
		return jDialog;
	}
	
	
	/**
	 * Refills the header dialog from the database and mirrors the tail of load for jTextPane2 and
	 * jLabel1. A missing header shows a message, sets obj_exist false and returns before the
	 * listeners are replaced.
	 */
	private void init_head(){
		
		obj_exist = true;
		
		txtPackageName_Head.setText(packageName);
		txtSchemaName_Head.setText(schemaName);
		
		PackageHeadSyntaxParse packageHeadSyntaxParse = new PackageHeadSyntaxParse(currentConn, schemaName, packageName);
		
		// For these two states it returns right after the parse, leaving the panes as they were
		// and obj_exist true, so getJDialog's own nonzero-state check disconnects the node
		// instead.
		if(currentConn.getConnState() == -1 || currentConn.getConnState() == -2){				
			return ;
		}		
		
		if(packageHeadSyntaxParse.getCode() != null){						
			
			jTextPane4.setText(packageHeadSyntaxParse.getComment());
			
			//获取包头的代码
			jTextPane2.setText(packageHeadSyntaxParse.getCode());
			
			//初始化后语法关键字加粗变色
			new KeyWordParse(jTextPane2);
		}else{
			JOptionPane.showMessageDialog(jDialog, "不存在此包", "提示", JOptionPane.INFORMATION_MESSAGE);
			obj_exist = false;
			return ;
		}
		
		jLabel1.setText("行：0        列：0");
		
		jTextPane2.removeFocusListener(focusAdapter);
		jTextPane2.removeCaretListener(caretListener);
		
		focusAdapter = new FocusAdapter(){
			public void focusLost(FocusEvent e){
				jLabel1.setText("行：0        列：0");
			}
		};
		
		caretListener = new CaretListener() {
			public void caretUpdate(CaretEvent e) {				
				int caretPos = jTextPane2.getCaretPosition();
				_caretToLC(caretPos);
			}
		};
		
		jTextPane2.addFocusListener(focusAdapter);
		jTextPane2.addCaretListener(caretListener);
		
		//初始化时去掉语法高亮显示
		if(_highLight != null){
			_highLight.delHighLighter();		
			_highLight = null;
		}
	}
	
	private void _caretToLC(int caretPos){
		
		String text;
		try {
			
			text = jTextPane2.getText(0, caretPos);		
			char[] ch = text.toCharArray();
			
			int line = 1;
			int col = -1;	//默认为-1，光标在第一个字符之前时行列都为1	
			int i;
			for(i=0;i<ch.length;i++){
				if(ch[i] == '\n'){
					line ++;
					col = i;
				}			
			}
			
			col = caretPos - col;
			
			jLabel1.setText("行：" + line + "        列：" + col);
			
		} catch (BadLocationException e1) {
			Logger.getRootLogger().error(getClass().getName(), e1);
		}
		
	}

	/**
	 * The header dialog layout mirrors initialize: name, schema and comment rows, then the code
	 * panel in row 3 taking all extra height, and the status and button bar in row 4.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
			gridBagConstraints41.gridx = 0;
			gridBagConstraints41.gridwidth = 2;
			gridBagConstraints41.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints41.weightx = 0.0;
			gridBagConstraints41.weighty = 0.0;
			gridBagConstraints41.gridy = 4;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(4, 8, 10, 8);
			gridBagConstraints.gridy = 3;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.fill = GridBagConstraints.BOTH;
			gridBagConstraints11.gridy = 2;
			gridBagConstraints11.weightx = 1.0;
			gridBagConstraints11.weighty = 0.0;
			gridBagConstraints11.insets = new Insets(8, 20, 0, 10);
			gridBagConstraints11.gridx = 1;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints10.insets = new Insets(8, 10, 0, 0);
			gridBagConstraints10.gridy = 2;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints9.gridy = 1;
			gridBagConstraints9.weightx = 1.0;
			gridBagConstraints9.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints9.gridx = 1;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints8.gridy = 1;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints7.gridy = 0;
			gridBagConstraints7.weightx = 1.0;
			gridBagConstraints7.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints7.gridx = 1;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.gridy = 0;
			lblPackageName_Head = new JLabel();
			lblPackageName_Head.setText("包    名");
			lblPackageName_Head.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblSchemaName_Head = new JLabel();
			lblSchemaName_Head.setText("所属模式");
			lblSchemaName_Head.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblComment_Head = new JLabel();
			lblComment_Head.setText("备    注");
			lblComment_Head.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblPackageName_Head, gridBagConstraints6);
			jContentPane.add(getTxtPackageName_Head(), gridBagConstraints7);
			jContentPane.add(lblSchemaName_Head, gridBagConstraints8);
			jContentPane.add(getTxtSchemaName_Head(), gridBagConstraints9);
			jContentPane.add(lblComment_Head, gridBagConstraints10);
			jContentPane.add(getJScrollPane4(), gridBagConstraints11);
			jContentPane.add(getJPanel5(), gridBagConstraints);
			jContentPane.add(getJPanel6(), gridBagConstraints41);
			
			jPanelStyle_2.setStyle(jContentPane);
			
		}
		return jContentPane;
	}

	private JTextField getTxtPackageName_Head() {
		if (txtPackageName_Head == null) {
			txtPackageName_Head = new JTextField();
			txtPackageName_Head.setEditable(false);
		}
		return txtPackageName_Head;
	}
	
	private JTextField getTxtSchemaName_Head() {
		if (txtSchemaName_Head == null) {
			txtSchemaName_Head = new JTextField();
			txtSchemaName_Head.setEditable(false);
		}
		return txtSchemaName_Head;
	}

	private JScrollPane getJScrollPane4() {
		if (jScrollPane4 == null) {
			jScrollPane4 = new JScrollPane();
			jScrollPane4.setViewportView(getJTextPane4());
			jScrollPane4.setPreferredSize(new Dimension(40,40));
			jScrollPane4.setMinimumSize(new Dimension(40,40));
			jScrollPane4.setMaximumSize(new Dimension(40,40));
		}
		return jScrollPane4;
	}

	private JTextPane getJTextPane4() {
		if (jTextPane4 == null) {
			jTextPane4 = new JTextPane();
			jTextPane4.setBackground(new Color(238,238,238));
			jTextPane4.setEditable(false);
		}
		return jTextPane4;
	}

	private JPanel getJPanel5() {
		if (jPanel5 == null) {
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.fill = GridBagConstraints.BOTH;
			gridBagConstraints13.gridy = 0;
			gridBagConstraints13.weightx = 1.0;
			gridBagConstraints13.weighty = 1.0;
			gridBagConstraints13.gridx = 0;
			jPanel5 = new JPanel();
			jPanel5.setLayout(new GridBagLayout());
			jPanel5.setBorder(BorderFactory.createTitledBorder(null, "代码", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel5.add(getJScrollPane2(), gridBagConstraints13);
			
			jPanelStyle_2.setStyle(jPanel5);
			
		}
		return jPanel5;
	}

	/**
	 * Same right-inset stacking as getJPanel4: OK and close share column 1, with close at right
	 * inset 10 and OK at 95 to its left, while the position label's weightx 1 pushes them to the
	 * right.
	 */
	private JPanel getJPanel6() {
		if (jPanel6 == null) {
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.gridx = 1;
			gridBagConstraints16.anchor = GridBagConstraints.EAST;
			gridBagConstraints16.insets = new Insets(0, 10, 10, 10);
			gridBagConstraints16.gridy = 0;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 1;
			gridBagConstraints15.anchor = GridBagConstraints.EAST;
			gridBagConstraints15.insets = new Insets(0, 10, 10, 95);
			gridBagConstraints15.gridy = 0;
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 0;
			gridBagConstraints14.anchor = GridBagConstraints.WEST;
			gridBagConstraints14.insets = new Insets(0, 10, 11, 0);
			gridBagConstraints14.weightx = 1.0;
			gridBagConstraints14.gridy = 0;
			jLabel1 = new JLabel();
			jLabel1.setText("行：0        列：0");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			jPanel6 = new JPanel();
			jPanel6.setLayout(new GridBagLayout());
			jPanel6.add(jLabel1, gridBagConstraints14);
			jPanel6.add(getBtnOk_Head(), gridBagConstraints15);
			jPanel6.add(getBtnReset_Head(), gridBagConstraints16);
			
			jPanelStyle_2.setStyle(jPanel6);
			
		}
		return jPanel6;
	}

	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setViewportView(getJPanel7());
		}
		return jScrollPane2;
	}

	private JPanel getJPanel7() {
		if (jPanel7 == null) {
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.fill = GridBagConstraints.BOTH;
			gridBagConstraints18.gridy = 0;
			gridBagConstraints18.weightx = 1.0;
			gridBagConstraints18.weighty = 1.0;
			gridBagConstraints18.gridx = 0;
			jPanel7 = new JPanel();
			jPanel7.setLayout(new GridBagLayout());
			jPanel7.add(getJTextPane2(), gridBagConstraints18);
			
			jPanelStyle_2.setStyle(jPanel7);
			
		}
		return jPanel7;
	}

	private JTextPane getJTextPane2() {
		if (jTextPane2 == null) {
			jTextPane2 = new JTextPane();
			jTextPane2.setFont(new Font("DialogInput", Font.PLAIN, 14));
		}
		return jTextPane2;
	}


	private JButton getBtnOk_Head() {
		if (btnOk_Head == null) {
			btnOk_Head = new JButton();
			btnOk_Head.setText("确定(O)");
			btnOk_Head.setMnemonic(java.awt.event.KeyEvent.VK_O);
			btnOk_Head.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk_Head.addActionListener(new ActionListener() {

				// Same preparation as the body OK button, but isPackageBody is false so btnYes
				// runs _execute, and the confirmation dialog is owned by the header dialog.
				public void actionPerformed(ActionEvent e) {
					if(!_check()){
						return;
					}
					isPackageBody = false;
					replaceForceSql = "";
					replaceForceDialog = null;
					replaceSelected = false;
					forceSelected = false;
					getReplaceForce_HeadJDialog();
					checkBoxReplace.setSelected(false);
					checkBoxForce.setSelected(false);						
				}
				
			});	
		}
		return btnOk_Head;
	}

	private JButton getBtnReset_Head() {
		if (btnReset_Head == null) {
			btnReset_Head = new JButton();
			btnReset_Head.setText("关闭(C)");
			btnReset_Head.setMnemonic(java.awt.event.KeyEvent.VK_C);
			btnReset_Head.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset_Head.addActionListener(new ActionListener() {

				// getJDialog reruns init_head before returning the dialog, so closing also rereads
				// the header from the database.
				public void actionPerformed(ActionEvent e) {
					getJDialog().dispose();
				}
				
			});	
		}
		return btnReset_Head;
	}
	
	/**
	 * Like check, but the warning is parented to the header dialog and focus returns to the header
	 * editor.
	 */
	private boolean _check(){
		if (jTextPane2.getText().equals("")) {
			JOptionPane.showMessageDialog(jDialog, "代码不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTextPane2.requestFocusInWindow();
			return false;
		}
		else
			return true;
	}
	
	/**
	 * Builds create, the optional clause, package schema.package and the header editor text, and
	 * runs it. On success the interface list in the main panel's jTextPane is rebuilt with the
	 * same extraction loop as load and the header dialog is closed; on failure the dialog stays
	 * open with the error shown and logged.
	 */
	private boolean _execute(){
		sql = "create ";
		
		sql = sql + replaceForceSql;
		
		sql = sql + "package " + 
		Application.QuotaDatabaseObjectDub(schemaName) + "." 
		+ Application.QuotaDatabaseObjectDub(packageName) + " ";
		
		flag = sql.length();
		
		sql = sql + jTextPane2.getText();	
		
		try {
			
			String interfaces = "";
			
			currentConn.execute(sql);
			
			Application.outputExecuteInfo("执行成功", sql);
			
			
			PackageHeadSyntaxParse packageHeadSyntaxParse = new PackageHeadSyntaxParse(currentConn, schemaName, packageName);
			
			// The interface list is rebuilt from a new PackageHeadSyntaxParse over the connection,
			// not from the editor text.
			String headCode = packageHeadSyntaxParse.getCode();
			headCode = headCode.substring(2,headCode.length()).trim();
			headCode = removeRemark(headCode);
			
			do{
				interfaces = interfaces + headCode.substring(0,headCode.indexOf(";") + 1) + "\n";
				headCode = headCode.substring(headCode.indexOf(";") + 1, headCode.length()).trim();
				headCode = removeRemark(headCode);
			}
			while(!((headCode.charAt(0) == 'e' || headCode.charAt(0) == 'E') && (headCode.charAt(1) == 'n' || headCode.charAt(1) == 'N') && (headCode.charAt(2) == 'd' || headCode.charAt(2) == 'D')));
			
			jTextPane.setText(interfaces);
			
			new KeyWordParse(jTextPane);
			
			jDialog.dispose();
		
			return true;
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(jDialog, "编辑此对象存在错误，详细信息请查看错误信息！", "错误", JOptionPane.ERROR_MESSAGE);
			_showHighLighter(e.getMessage());
			Application.outputExecuteInfo(e.getMessage(), sql);
			
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
			return false;
		}
	}
	
	private void _showHighLighter(String message){
	}
	

	/**
	 * Modal confirmation owned by the header dialog; setVisible(true) blocks the caller until Yes
	 * or No disposes it, and since the OK button nulled the field, a new dialog is built each
	 * time.
	 */
	private JDialog getReplaceForce_HeadJDialog() {
		if (replaceForceDialog == null) {
			replaceForceDialog = new JDialog(jDialog);
			replaceForceDialog.setSize(340,160);
			replaceForceDialog.setLocation((Application.screenWidth - 340)/2,(Application.screenHeight - 160)/2);
			replaceForceDialog.setTitle("提示");
			replaceForceDialog.setResizable(false);
			replaceForceDialog.setModal(true);
			replaceForceDialog.setContentPane(getModifyPackageJContentPane());
			replaceForceDialog.setVisible(true);
		}
		return replaceForceDialog;
	}
	
	/**
	 * Body variant owned by the main frame; otherwise identical, including the 340x160 size
	 * centred on the screen.
	 */
	private JDialog getReplaceForce_BodyJDialog() {
		if (replaceForceDialog == null) {
			replaceForceDialog = new JDialog(Application.getMainFrame());
			replaceForceDialog.setSize(340,160);
			replaceForceDialog.setLocation((Application.screenWidth - 340)/2,(Application.screenHeight - 160)/2);
			replaceForceDialog.setTitle("提示");
			replaceForceDialog.setResizable(false);
			replaceForceDialog.setModal(true);
			replaceForceDialog.setContentPane(getModifyPackageJContentPane());
			replaceForceDialog.setVisible(true);
		}
		return replaceForceDialog;
	}
	
	/**
	 * The icon in column 0 spans the two message rows; both check boxes sit in column 1, row 2,
	 * separated by left insets 8 and 120, and Yes and No share row 3 at left insets 40 and 107.
	 * The pane is built once and placed in every new confirmation dialog, so the same check boxes
	 * and buttons are reused.
	 */
	private JPanel getModifyPackageJContentPane() {
		if (modifyPackageContentPane == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(0, 107, 15, 0);
			gridBagConstraints.gridy = 3;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new Insets(0, 40, 15, 0);
			gridBagConstraints2.gridy = 3;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.insets = new Insets(0, 120, 0, 0);
			gridBagConstraints6.weighty = 1.0;
			gridBagConstraints6.gridy = 2;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints5.weighty = 1.0;
			gridBagConstraints5.gridy = 2;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints4.gridy = 1;
			jLabel2_info = new JLabel();
			jLabel2_info.setText("生成新的执行代码，原代码将丢失");
			jLabel2_info.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.insets = new Insets(10, 8, 0, 0);
			gridBagConstraints3.gridy = 0;
			jLabel1_info = new JLabel();
			jLabel1_info.setText("您确定要修改此包？执行此操作，将会重新");
			jLabel1_info.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(10, 0, 0, 0);
			gridBagConstraints1.gridheight = 2;
			gridBagConstraints1.gridy = 0;
			jLabelPic = new JLabel();
			jLabelPic.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("object_ask")))));
			modifyPackageContentPane = new JPanel();
			modifyPackageContentPane.setLayout(new GridBagLayout());
			modifyPackageContentPane.add(jLabelPic, gridBagConstraints1);
			modifyPackageContentPane.add(jLabel1_info, gridBagConstraints3);
			modifyPackageContentPane.add(jLabel2_info, gridBagConstraints4);
			modifyPackageContentPane.add(getCheckBoxReplace(), gridBagConstraints5);
			modifyPackageContentPane.add(getCheckBoxForce(), gridBagConstraints6);
			modifyPackageContentPane.add(getBtnYes(), gridBagConstraints2);
			modifyPackageContentPane.add(getBtnNo(), gridBagConstraints);
			
			jPanelStyle_2.setStyle(modifyPackageContentPane);
			
		}
		return modifyPackageContentPane;
	}
	
	private JButton getBtnYes() {
		if (btnYes == null) {
			btnYes = new JButton();
			btnYes.setText("是(Y)");
			btnYes.setMnemonic(java.awt.event.KeyEvent.VK_Y);
			btnYes.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnYes.addActionListener(
				new ActionListener(){
					// Appends the clause from the ticked boxes, closes the confirmation, then runs
					// the part chosen by isPackageBody; setExecueSql must run first, since execute
					// and _execute read replaceForceSql.
					public void actionPerformed(ActionEvent e) {						
						setExecueSql();
						replaceForceDialog.dispose();
						if(isPackageBody){
							if(execute()){
								JOptionPane.showMessageDialog(Application.getMainFrame(), "包体修改成功", "提示", JOptionPane.INFORMATION_MESSAGE);
								// After a successful body change, the loop reaches the main tabbed
								// pane's selected index among the indices of edit_tab_panel and,
								// if the selected tab is a RealPackageBodyPanel, removes that
								// entry from edit_tab_panel, removes the tab and lowers
								// count_editWindow by one. When the selected index is not below
								// edit_tab_panel's size, nothing is closed.
								for(int i=0;i<Application.edit_tab_panel.size();i++){										
									if(Application.getMainTabbedPane().getSelectedIndex() == i 
											&& Application.getMainTabbedPane().getSelectedComponent() instanceof RealPackageBodyPanel)	{
										Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());	
										Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());	
										Application.count_editWindow = Application.count_editWindow - 1;										
										break;
									}
								}
							}
						} else {
							if(_execute()){								
								JOptionPane.showMessageDialog(Application.getMainFrame(), "包头修改成功", "提示", JOptionPane.INFORMATION_MESSAGE);
							}							
						}						
					}
				}
			);
		}
		return btnYes;
	}
	
	private JButton getBtnNo() {
		if (btnNo == null) {
			btnNo = new JButton();
			btnNo.setText("否(N)");
			btnNo.setMnemonic(java.awt.event.KeyEvent.VK_N);
			btnNo.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnNo.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent e) {
						// Only closes the confirmation; nothing is executed, and the OK button
						// that opened it then clears the check boxes.
						replaceForceDialog.dispose();
					}
				}
			);
		}
		return btnNo;
	}
	
	private JCheckBox getCheckBoxReplace() {
		if (checkBoxReplace == null) {
			checkBoxReplace = new JCheckBox();
			checkBoxReplace.setText("存在即替换");
			checkBoxReplace.setFont(new Font("Dialog", Font.PLAIN, 12));
			checkBoxReplace.setBackground(new Color(228,238,252));
			checkBoxReplace.addItemListener(
				new ItemListener(){
					// Mirrors the box into replaceSelected, which is what setExecueSql reads
					// rather than the box itself.
					public void itemStateChanged(ItemEvent e) {
						if(e.getStateChange() == ItemEvent.SELECTED){
							replaceSelected = true;
						}					
						else{
							replaceSelected = false;
						}
					}
				}
			);
		}
		return checkBoxReplace;
	}
	
	private JCheckBox getCheckBoxForce() {
		if (checkBoxForce == null) {
			checkBoxForce = new JCheckBox();
			checkBoxForce.setText("强制创建");
			checkBoxForce.setFont(new Font("Dialog", Font.PLAIN, 12));
			checkBoxForce.setBackground(new Color(228,238,252));
			checkBoxForce.addItemListener(
				new ItemListener(){
					// Mirrors the box into forceSelected for setExecueSql, the same way the
					// replace box feeds replaceSelected.
					public void itemStateChanged(ItemEvent e) {
						if(e.getStateChange() == ItemEvent.SELECTED){
							forceSelected = true;
						}					
						else{
							forceSelected = false;
						}
					}
				}
			);
		}
		return checkBoxForce;
	}
	
	/**
	 * Appends in a fixed order, or replace before force, so both ticked yields "or replace force "
	 * and the statement reads create or replace force package .... It appends rather than assigns,
	 * relying on the OK buttons having reset replaceForceSql to empty.
	 */
	private void setExecueSql(){
		
		if(replaceSelected){
			replaceForceSql = replaceForceSql + "or replace ";							//判断是否存在即替换复选框的状态	
		}
		
		if(forceSelected){
			replaceForceSql = replaceForceSql + "force ";								//判断强制创建复选框的状态
		}		
	}
	
	/**
	 * Returns the clause built by the last confirmation, which stays empty until setExecueSql adds
	 * to it.
	 */
	public String getExecuteSql(){
		return replaceForceSql;
	}
	
	

}
