/*
 * An editor panel that shows one database view's comment and definition text, lets the user edit
 * the definition, and either recompiles the view or re-creates it from the edited text. load
 * builds a ViewSyntaxParse from the connection and names, fills the read-only name, schema and
 * comment fields and the source pane, and attaches the focus and caret listeners that keep the
 * row/column status label current. The OK button checks that the source is non-empty and opens a
 * modal dialog whose two check boxes set flags. Its Yes button turns those flags into keywords,
 * runs "create [or replace] [force] view" plus the edited text, refreshes the tree and closes this
 * tab on success. Both execution paths log through Application and, when the connection state is
 * nonzero after a failure, disconnect the tree node that was selected when the panel was
 * constructed.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.HighLight;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.common.ViewSyntaxParse;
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
import java.awt.event.KeyEvent;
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
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * @description 用于视图详细编辑窗口
 */
public class RealViewPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	private JLabel lblViewName = null; //视图名标签
	private JTextField txtViewName = null; //视图输入框
	private JLabel lblSchemaName = null; //模式标签
	private JTextField txtSchemaName = null; //模式输入框
	private JLabel lblComment = null; //备注标签
	/**
	 * Scroll pane and grey, read-only pane that show the view comment returned by ViewSyntaxParse.
	 */
	private JScrollPane jScrollPane1 = null;
	private JTextPane jTextPane1 = null;
	private JPanel jPanel = null;
	private JButton btnCompile = null; //编译
	private JButton btnOk = null; //确定
	/**
	 * Scroll pane and editable pane for the view definition; the create statement appends this
	 * pane's whole text.
	 */
	private JScrollPane jScrollPane = null;
	private JTextPane jTextPane = null;
	/**
	 * Shared style helper, applied to this panel, each sub-panel and the dialog content pane.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	/**
	 * Connection and names are set by load and reused by the compile and create actions; sql keeps
	 * the last statement so it can be logged with its result.
	 */
	private DBConnection currentConn;
	private String schemaName;
	private String viewName;
	private String sql;
	/**
	 * Rebuilt on every load; a null select text from it is how a missing view is detected.
	 */
	private ViewSyntaxParse viewSyntaxParse; //语法解析器
	/**
	 * jPanel1 wraps the source pane inside the scroll pane; jPanel2 is the bottom bar with the
	 * status label and the two buttons.
	 */
	private JPanel jPanel1 = null;
	private JPanel jPanel2 = null;
	private JLabel jLabel = null; //状态栏
	private FocusAdapter focusAdapter = null; //视图详细编辑中的长文本框定焦事件监听器，用以初始化状态栏显示
	private CaretListener caretListener = null; //视图详细编辑中的长文本框光标动态事件实现，以获取光标所在位置的行列数
	private HighLight highLight = null; //自定义高亮显示类
	/**
	 * Reset to true at the start of each load and set to false only when the view is not found.
	 */
	private boolean obj_exist = true; //视图对象是否存在标志
	private JPanel jContentPane = null;
	/**
	 * Icon and two message lines of the replace/force dialog.
	 */
	private JLabel jLabelPic = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	private JButton btnYes = null; //替换强制对话框中"是"按钮
	private JButton btnNo = null; //替换强制对话框中"否"按钮
	private JCheckBox checkBoxReplace = null; //存在即替换复选按钮
	private JCheckBox checkBoxForce = null; //强制创建复选按钮
	private boolean replaceSelected = false; //用来判断替换强制对话框中，"存在即替换"复选框是否被选中，默认为false
	private boolean forceSelected = false; //用来判断替换强制对话框中，"强制创建"复选框是否被选中，默认为false
	/**
	 * Cleared each time OK is clicked, then built by setExecueSql; with both boxes checked it
	 * becomes "or replace force ".
	 */
	private String replaceForceSql = ""; //用来保留执行替换强制对话框后的sql语句
	/**
	 * Nulled before each OK so a new JDialog is made, while its content pane and check boxes are
	 * reused.
	 */
	private JDialog replaceForceDialog = null;
	/**
	 * Read once when the panel is constructed, so later changes to the tree selection do not
	 * change which node is disconnected on a connection failure.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath(); //创建时所选对象的树路径

	/**
	 * Builds the whole component tree; the fields stay empty until load is called.
	 */
	public RealViewPanel() {
		initialize();
	}
	
	/**
	 * 该方法用来load视图详细信息
	 * 包括设置基本信息
	 * 格式化高亮显示sql，并对内容进行高亮显示
	 */
	public void load(DBConnection currentConn, String schemaName, String viewName) {
		// Reset first so a reused panel reports the result of this load, not the previous one.
		obj_exist = true;
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.viewName = viewName;
		viewSyntaxParse = new ViewSyntaxParse(currentConn, schemaName, viewName);

		//不存在此视图对象，则值其状态标志为false
		if (viewSyntaxParse.getSelectText() == null) {
			JOptionPane.showMessageDialog(
					Application.getMainFrame(),
					"不存在此视图",
					"提示",
					JOptionPane.INFORMATION_MESSAGE);
			// The tree refresh reselects the parent of the current selection. The method returns
			// before any field or listener is touched, so earlier content stays in place.
			refresh_parent();
			obj_exist = false;		
			return;
		}
		
		jTextPane1.setText(viewSyntaxParse.getComment()); //设置备注
		jTextPane.setText(viewSyntaxParse.getSelectText()); //设置源码
		// Constructed only for its effect on jTextPane; it must run after setText so it sees the
		// new source, and the reference is not stored.
		new KeyWordParse(jTextPane);
		txtViewName.setText(viewName); //设置视图名称
		txtSchemaName.setText(schemaName); //设置所属模式
		// Same text as the label's initial value, shown until the first caret event.
		jLabel.setText("行：0        列：0");

		//移除定焦、光标定位事件内容
		jTextPane.removeFocusListener(focusAdapter);
		jTextPane.removeCaretListener(caretListener);
		
		//失去焦点时重置状态栏行列数
		jTextPane.addFocusListener(
			focusAdapter = new FocusAdapter() {
                public void focusLost(FocusEvent e) { 
                	jLabel.setText("行：0        列：0");
                }
            });
		
		//光标定位事件现实当前光标点所在行列数
		jTextPane.addCaretListener(
            caretListener = new CaretListener() {
        		// Each caret move recomputes the row and column from the text before the new caret
        		// position.
        		public void caretUpdate(CaretEvent e) {
                	int caretPos = jTextPane.getCaretPosition();
        			caretToLC(caretPos);
                }
            });
		
		//清除高亮显示
		if (highLight != null) {
			highLight.delHighLighter();
			highLight = null;
		}
	}
	
	
	/**
	 * 转换光标与行列号
	 */
	private void caretToLC(int caretPos){
		try {
		    // Throws BadLocationException when caretPos is past the document end; the catch below
		    // only logs, and the label keeps its old text.
		    String text = jTextPane.getText(0, caretPos);
		    char[] ch = text.toCharArray();
		    int line = 1; //初始行数为1
		    int col = -1; //初始列数index为-1
		    
		    //遍历光标点之前的所有字符
		    for(int i=0; i<ch.length; i++) {

		        //当遇到换行符时，行数line增1，并记录换行符位置
		        if(ch[i] == '\n') {
		            line++;
		            col = i;
		        }
		    }
		    
		    //当前列：当前光标点 - 最后一个换行符的位置
		    col = caretPos - col;
		    jLabel.setText("行："+line + "        列："+col);
		    
		} catch (BadLocationException e1) {
			Logger.getRootLogger().error(this.getClass().getName(), e1);
		}
	}
	
	/**
	 * @return boolean
	 * Obtained obj_exist flags
	 */
	public boolean getObj_exist() {
		return obj_exist;
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints11.weighty = 0.0D;
		gridBagConstraints11.gridwidth = 2;
		gridBagConstraints11.gridy = 4;
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.fill = GridBagConstraints.BOTH;
		// Only this row has weighty 1, so extra height goes to the code editor while the header
		// rows keep their preferred height.
		gridBagConstraints10.weightx = 1.0D;
		gridBagConstraints10.weighty = 1.0D;
		gridBagConstraints10.gridwidth = 2;
		gridBagConstraints10.insets = new Insets(4, 8, 5, 8);
		gridBagConstraints10.gridy = 3;
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.fill = GridBagConstraints.BOTH;
		gridBagConstraints9.gridy = 2;
		gridBagConstraints9.weightx = 1.0;
		gridBagConstraints9.weighty = 0.0D;
		gridBagConstraints9.insets = new Insets(8, 20, 0, 10);
		gridBagConstraints9.gridx = 1;
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints8.insets = new Insets(8, 10, 0, 0);
		gridBagConstraints8.gridy = 2;
		lblComment = new JLabel();
		lblComment.setText("备    注");
		lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.gridy = 1;
		gridBagConstraints4.weightx = 1.0;
		gridBagConstraints4.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints4.gridx = 1;
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints3.gridy = 1;
		lblSchemaName = new JLabel();
		lblSchemaName.setText("所属模式");
		lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.insets = new Insets(10, 20, 0, 10);
		gridBagConstraints2.gridx = 1;
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.gridy = 0;
		lblViewName = new JLabel();
		lblViewName.setText("视图名称");
		lblViewName.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.setName("RealView");
		// Initial size only; the layout re-sizes children when the container changes.
		this.setSize(600, 500);
	
		this.setLayout(new GridBagLayout());
		this.add(lblViewName, gridBagConstraints1);
		this.add(getTxtViewName(), gridBagConstraints2);
		this.add(lblSchemaName, gridBagConstraints3);
		this.add(getTxtSchemaName(), gridBagConstraints4);
		this.add(lblComment, gridBagConstraints8);
		this.add(getJScrollPane1(), gridBagConstraints9);
		this.add(getJPanel(), gridBagConstraints10);
		this.add(getJPanel2(), gridBagConstraints11);
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes txtViewName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtViewName() {
		// Created once and read-only; only load writes its text.
		if (txtViewName == null) {
			txtViewName = new JTextField();
			txtViewName.setEditable(false);
		}
		return txtViewName;
	}

	/**
	 * This method initializes txtSchemaName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtSchemaName() {
		if (txtSchemaName == null) {
			txtSchemaName = new JTextField();
			txtSchemaName.setEditable(false);
		}
		return txtSchemaName;
	}

	/**
	 * This method initializes jScrollPane1	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTextPane1());
			// GridBagLayout honours preferred and minimum sizes, so with weighty 0 the comment row
			// stays about 40 pixels tall, while fill BOTH and weightx 1 stretch its width.
			jScrollPane1.setPreferredSize(new Dimension(40, 40));
			jScrollPane1.setMinimumSize(new Dimension(40, 40));
			jScrollPane1.setMaximumSize(new Dimension(40, 40));
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes jTextPane1	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	
	private JTextPane getJTextPane1() {
		if (jTextPane1 == null) {
			jTextPane1 = new JTextPane();
			// The grey background marks this pane as not editable, unlike the source pane.
			jTextPane1.setBackground(new Color(238, 238, 238));
			jTextPane1.setEditable(false);
		}
		return jTextPane1;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.gridx = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());			
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "代码 (CREATE VIEW + )", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));	

			// One cell with both weights at 1, so the scroll pane fills the titled panel.
			jPanel.add(getJScrollPane(), gridBagConstraints1);

			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}

	/**
	 * This method initializes btnCompile	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnCompile() {
		if (btnCompile == null) {
			btnCompile = new JButton();
			btnCompile.setText("编译(C)");
			btnCompile.setMnemonic(KeyEvent.VK_C);
			btnCompile.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnCompile.addActionListener(new ActionListener(){
				// Builds "alter view schema.view recompile" from the names given to load, quoting
				// each via Application.QuotaDatabaseObjectDub. It does not read the source pane,
				// so edits there play no part in this statement.
				public void actionPerformed(ActionEvent event) {
						//执行编译视图操作
						sql = "alter view " + Application.QuotaDatabaseObjectDub(schemaName)
								+"." + Application.QuotaDatabaseObjectDub(viewName) + " recompile";
						
						try {
							currentConn.execute(sql);
							Application.outputExecuteInfo("执行成功", sql);
							JOptionPane.showMessageDialog(
									Application.getMainFrame(),
									"执行成功！",
									"信息",
									JOptionPane.INFORMATION_MESSAGE);
						} catch (SQLException e) {
							JOptionPane.showMessageDialog(
									Application.getMainFrame(),
									e.getMessage(),
									"错误",
									JOptionPane.ERROR_MESSAGE);
							// The error message is passed on together with the dialog and the log
							// entry.
							showHighLighter(e.getMessage());
							Application.outputExecuteInfo(e.getMessage(), sql);
							
							//若有与服务器断开的信息，则将节点map中与该节点信息移除
							if(currentConn.getConnState() != 0) {
								
								((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
							}
						}
					
				}				
			});
		}
		return btnCompile;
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
					// getReplaceForceJDialog shows a modal dialog, so it blocks until Yes or No
					// disposes it. Only then are the boxes cleared, and their item listeners reset
					// both flags to false for the next confirmation.
					if(check()) {
						//弹出替换。强制对话框
						replaceForceDialog = null;
						replaceForceSql = "";
						getReplaceForceJDialog();
						checkBoxReplace.setSelected(false);
						checkBoxForce.setSelected(false);
					}
				}			
			});
		}
		return btnOk;
	}
	
	/**
	 * 点击执行前检查
	 * @return 代码不为空时返回true
	 */
	private boolean check() {
		// Only an exactly empty text is rejected; text made only of whitespace passes.
		if(jTextPane.getText().equals("")) {
			JOptionPane.showMessageDialog(
					Application.getMainFrame(),
					"代码不能为空",
					"警告",
					JOptionPane.WARNING_MESSAGE);
			jTextPane.requestFocusInWindow();
			return false;
		}
		
		return true;
	}
	
	/**
	 * 该方法供确定存在执行时调用
	 * 执行完成，刷新本节点
	 */
	private boolean execute() {
		
		sql = "create ";	
		sql += replaceForceSql; //添加强制、替换等sql关键字
		sql += "view " + jTextPane.getText();
		
		try {
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			// The tree is refreshed only on success; the true result lets the Yes handler close
			// this tab.
			refresh();
				
			return true;
			
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(
					Application.getMainFrame(),
					e.getMessage(),
					"错误",
					JOptionPane.ERROR_MESSAGE);
			showHighLighter(e.getMessage());
			Application.outputExecuteInfo(e.getMessage(), sql);
			
			//若有与服务器断开的信息，则将节点map中与该节点信息移除
			if(currentConn.getConnState() != 0) {
				
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
			return false;
		}
		
	}
	
	private void showHighLighter(String value) {
	}

	/**
	 * 执行修改成功后刷新状态树中本节点所在位置
	 */
	private void refresh() {
		
		//获取当前树节点路径对象
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree().collapsePath(currentPath.getParentPath());
		Application.getMainObjectTree().expandPath(currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);	
	
	}
	
	/**
	 * 视图不存在时，刷新状态树中本节点的父节点
	 */
	private void refresh_parent() {

		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree().collapsePath(currentPath.getParentPath());
		Application.getMainObjectTree().expandPath(currentPath.getParentPath());
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		// Scrolls jPanel1 rather than the text pane itself; the text pane sits inside that panel.
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJPanel1());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTextPane	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			jTextPane.setFont(new Font("DialogInput", Font.PLAIN, 14));
		}
		return jTextPane;
	}

	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.weighty = 1.0D;
			gridBagConstraints2.weightx = 1.0D;
			
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			
			// The text pane fills jPanel1 through fill BOTH and weights of 1.
			jPanel1.add(getJTextPane(), gridBagConstraints2);

			jPanelStyle_2.setStyle(jPanel1);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jPanel2	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			// The status label takes the spare width through weightx 1. Both buttons share column
			// 1, row 0, anchored EAST; the compile button's right inset of 92 leaves room for the
			// OK button beside it, which has an inset of 10.
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(0, 10, 6, 0);
			gridBagConstraints1.weightx = 1.0D;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.insets = new Insets(0, 0, 5, 92);
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.gridy = 0;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.insets = new Insets(0, 0, 5, 10);
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			gridBagConstraints3.gridy = 0;
			jPanel2 = new JPanel();
			jPanel2.setLayout(new GridBagLayout());		
			jPanel2.add(getJLabel(), gridBagConstraints1);
			jPanel2.add(getBtnCompile(), gridBagConstraints2);
			jPanel2.add(getBtnOk(), gridBagConstraints3);
			jPanelStyle_2.setStyle(jPanel2);
		}
		return jPanel2;
	}

	/**
	 * This method initializes jLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabel() {
		if (jLabel == null) {
			jLabel = new JLabel();
			// Same placeholder text that load and the focus listener restore.
			jLabel.setText("行：0        列：0");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jLabel;
	}
	
	/**
	 * 创建并显示替换、强制选项对话框
	 */
	private JDialog getReplaceForceJDialog() {
		// Centered from Application.screenWidth and screenHeight: on a 1920x1080 screen the origin
		// is (790, 460). setModal is set before setVisible(true), so that call blocks and the
		// dialog is already closed when it is returned.
		if(replaceForceDialog == null) {
			replaceForceDialog = new JDialog(Application.getMainFrame());
			replaceForceDialog.setSize(340, 160);
			replaceForceDialog.setLocation((Application.screenWidth-340)/2,
					(Application.screenHeight-160)/2);
			replaceForceDialog.setTitle("提示");
			replaceForceDialog.setResizable(false);
			replaceForceDialog.setModal(true);
			replaceForceDialog.setContentPane(getJContentPane());
			replaceForceDialog.setVisible(true);
		}
		
		return replaceForceDialog;
	}
	
	
/**
 * This method initializes jContentPane	
 * 	
 * @return javax.swing.JPanel	
 */
private JPanel getJContentPane() {
	// Built once and reused by every new dialog. The icon spans rows 0 and 1 of column 0 beside
	// the two message lines. Both check boxes share row 2 and are separated only by left insets of
	// 8 and 120; Yes and No share row 3 with insets of 40 and 107.
	if (jContentPane == null) {
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 1;
		gridBagConstraints10.anchor = GridBagConstraints.WEST;
		gridBagConstraints10.insets = new Insets(0, 107, 15, 0);
		gridBagConstraints10.gridy = 3;
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.gridx = 1;
		gridBagConstraints9.anchor = GridBagConstraints.WEST;
		gridBagConstraints9.insets = new Insets(0, 40, 15, 0);
		gridBagConstraints9.gridy = 3;
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 1;
		gridBagConstraints8.anchor = GridBagConstraints.WEST;
		gridBagConstraints8.insets = new Insets(0, 120, 0, 0);
		gridBagConstraints8.weighty = 1.0;
		gridBagConstraints8.gridy = 2;
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 1;
		gridBagConstraints7.anchor = GridBagConstraints.WEST;
		gridBagConstraints7.insets = new Insets(0, 8, 0, 0);
		gridBagConstraints7.weighty = 1.0;
		gridBagConstraints7.gridy = 2;
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 1;
		gridBagConstraints6.anchor = GridBagConstraints.WEST;
		gridBagConstraints6.insets = new Insets(0, 8, 0, 0);
		gridBagConstraints6.gridy = 1;
		jLabel2 = new JLabel();
		jLabel2.setText("生成新的执行代码，原代码将丢失");
		jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 1;
		gridBagConstraints5.insets = new Insets(10, 8, 0, 0);
		gridBagConstraints5.gridy = 0;
		jLabel1 = new JLabel();
		jLabel1.setText("您确定要修改此视图？执行此操作，将会重新");
		jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.gridy = 0;
		jLabelPic = new JLabel();
		// The icon file is looked up through Application by the key "object_ask" and loaded with
		// the default Toolkit.
		jLabelPic.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(
				Application.readIconValue("object_ask")))));
		jContentPane = new JPanel();
		jContentPane.setLayout(new GridBagLayout());
		jContentPane.add(jLabelPic, gridBagConstraints);
		jContentPane.add(jLabel1, gridBagConstraints5);
		jContentPane.add(jLabel2, gridBagConstraints6);
		jContentPane.add(getCheckBoxReplace(), gridBagConstraints7);
		jContentPane.add(getCheckBoxForce(), gridBagConstraints8);
		jContentPane.add(getBtnYes(), gridBagConstraints9);
		jContentPane.add(getBtnNo(), gridBagConstraints10);
		jPanelStyle_2.setStyle(jContentPane);
	}
	return jContentPane;
}


/**
 * This method initializes btnYes	
 * 	
 * @return javax.swing.JButton	
 */
private JButton getBtnYes() {
	if (btnYes == null) {
		btnYes = new JButton();
		btnYes.setText("是(Y)");
		btnYes.setMnemonic(KeyEvent.VK_Y);
		btnYes.setFont(new Font("Dialog", Font.PLAIN, 12));
		btnYes.addActionListener(new ActionListener(){
			
			// Order matters: the keyword prefix is built from the flags before the dialog closes
			// and before execute reads replaceForceSql.
			public void actionPerformed(ActionEvent e) {
				
				//设置编译执行sql语句
				setExecueSql();
				// Disposing ends the modal wait in the OK handler once this listener returns;
				// execute then runs with the dialog gone.
				replaceForceDialog.dispose();
				if(execute()) { //sql语句执行成功后，关闭本编辑页
					JOptionPane.showMessageDialog(
							Application.getMainFrame(),
							"视图修改成功",
							"提示",
							JOptionPane.INFORMATION_MESSAGE);
					
					//将本对象从编辑区移除
					for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
						if (Application.getMainTabbedPane().getSelectedIndex() == i&&Application.getMainTabbedPane().getSelectedComponent() instanceof RealViewPanel) {							
							Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
							
							Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
							
							Application.count_editWindow--;
							break;
						}
					}
				}
			}			
		});
	}
	return btnYes;
}

/**
 * This method initializes btnNo	
 * 	
 * @return javax.swing.JButton	
 */
private JButton getBtnNo() {
	if (btnNo == null) {
		btnNo = new JButton();
		btnNo.setText("否(N)");
		btnNo.setMnemonic(KeyEvent.VK_N);
		btnNo.setFont(new Font("Dialog", Font.PLAIN, 12));
		btnNo.addActionListener(new ActionListener(){
			
			public void actionPerformed(ActionEvent e) {
				// Closes without executing; the OK handler then clears both check boxes.
				replaceForceDialog.dispose();
			}		
		});
	}
	return btnNo;
}

/**
 * 该方法创建替换复选按钮
 * @return 存在即替换复选按钮
 */
private JCheckBox getCheckBoxReplace() {
	if(checkBoxReplace == null) {
		checkBoxReplace = new JCheckBox();
	
		checkBoxReplace.setText("存在即替换");
		checkBoxReplace.setFont(new Font("Dialog", Font.PLAIN, 12));
		checkBoxReplace.setBackground(new Color(228,238,252));
		// Mirrors the box state into replaceSelected. The setSelected(false) in the OK handler
		// fires DESELECTED only when the state changes, which resets the flag.
		checkBoxReplace.addItemListener(new ItemListener(){
			
			public void itemStateChanged(ItemEvent e) {
				if(e.getStateChange()==ItemEvent.SELECTED) {
					replaceSelected = true;
				} else replaceSelected = false;
			}			
		});
	}
	return checkBoxReplace;
}

/**
 * 该方法创建强制复选按钮
 * @return 强制创建复选按钮
 */
private JCheckBox getCheckBoxForce() {
	if(checkBoxForce == null) {
		checkBoxForce = new JCheckBox();
		checkBoxForce.setText("强制创建");
		checkBoxForce.setFont(new Font("Dialog", Font.PLAIN, 12));
		checkBoxForce.setBackground(new Color(228,238,252));
		// Mirrors the box state into forceSelected, in the same way as the replace box.
		checkBoxForce.addItemListener(new ItemListener(){
			
			public void itemStateChanged(ItemEvent e) {
				if(e.getStateChange()==ItemEvent.SELECTED) {
					forceSelected = true;
				} else forceSelected = false;
			}			
		});
	}
	return checkBoxForce;
}

/**
 * 该方法配置执行sql语句
 */
private void setExecueSql() {
	if(replaceSelected) {
		replaceForceSql += "or replace ";
	}
	if(forceSelected) {
		replaceForceSql += "force ";
	}
}

/**
 * 获取替换、强制等sql关键字
 * @return 替换、强制等sql关键字
 */
public String getExecuteSql() {
	return replaceForceSql;
}

}
