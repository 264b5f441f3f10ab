/*
 * Shows an existing stored procedure's comment and code in an editable Swing panel and writes the
 * edited code back through the panel's database connection. `load` fills the read-only name fields
 * and pulls code and comment from `ProcedureSyntaxParse`. When no code comes back, it reports
 * that, reselects the parent tree node and clears `obj_exist`. The Compile button sends an "alter
 * procedure ... recompile" statement. The OK button checks that the code is not empty, then opens
 * a modal dialog whose checkboxes choose the words `execute` inserts after "create". A success
 * refreshes the tree node and closes the editing tab. An SQL failure is shown and logged, and the
 * node is marked disconnected when the connection state is non-zero.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.HighLight;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.common.ProcedureSyntaxParse;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JRadioButtonStyle;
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
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class RealProcedurePanel extends BasePanelAction{
	private static final long serialVersionUID = 1L;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();;
	private JRadioButtonStyle  jRadioButtonStyle = new JRadioButtonStyle();
	private JLabel lblProcedureName = null;
	private JTextField txtProcedureName = null;
	private JLabel lblSchemaName = null;
	private JTextField txtSchemaName = null;
	private JLabel lblLanguage ;
	private ButtonGroup radioGroup = new ButtonGroup();
	private JRadioButton radioPLSQL ;
	private JLabel lblComment = null;
	private JScrollPane jScrollPane1 = null;
	private JTextPane jTextPane1 = null;
	private JPanel jPanel = null;
	private JScrollPane jScrollPane = null;
	private JTextPane jTextPane = null;
	private JButton btnCompile = null;
	private JButton btnOk = null;
	private DBConnection currentConn;
	private String schemaName;
	private String procedureName;
	/**
	 * Tree path that was selected when the panel was built; later refresh and disconnection act on
	 * this node even if the tree selection has moved.
	 */
	private TreePath ObjTreePath;
	private String sql;
	private JPanel jPanel1 = null;
	private JPanel jPanel2 = null;
	private JLabel jLabel = null;
	private FocusAdapter focusAdapter = null; 
	private CaretListener caretListener = null;
	private HighLight highLight = null;
	private JPanel jContentPane = null;
	private JLabel jLabelPic = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	private JButton btnYes = null;
	private JButton btnNo = null;
	private JCheckBox checkBoxReplace = null;
	private JCheckBox checkBoxForce = null;
	private boolean replaceSelected = false;					//保存checkBox 是否被选择
	private boolean forceSelected = false;
	/**
	 * Option words placed between "create " and "procedure " by `execute`; `setExecueSql` appends
	 * to it and the OK button resets it to empty.
	 */
	private String replaceForceSql = "";
	private JDialog replaceForceDialog = null;
	/**
	 * Set by `execute` to the length of the statement prefix, i.e. the offset in `sql` where the
	 * editor text begins. With both options chosen, the prefix is "create or replace force
	 * procedure " (7+11+6+10 = 34 chars), plus the quoted qualified name and one space.
	 */
	private int flag;
	/**
	 * Set false only by `load` when the procedure is not found; callers read it through
	 * `getObj_exist`.
	 */
	private boolean obj_exist = true;								//存储过程是否存在
	public RealProcedurePanel(){
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}
	
	public void load(DBConnection currentConn,String schemaName,String procedureName){
		// Reset on each call so a panel that is loaded again does not keep an earlier "not found"
		// result.
		obj_exist = true;
		//保存连接、模式名、存储过程名
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.procedureName = procedureName;
		//设置存储过程名、所属模式名
		txtProcedureName.setText(procedureName);
		txtSchemaName.setText(schemaName);
		// `getCheckBoxForce` enables the force option only while this radio is selected, so
		// selecting it here keeps force available.
		radioPLSQL.setSelected(true);
		ProcedureSyntaxParse procedureSyntaxParse = new ProcedureSyntaxParse(currentConn, schemaName, procedureName) ;
		//存储过程不存在的错误处理
		if(procedureSyntaxParse.getCode() == null){
			JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此存储过程", "提示", JOptionPane.INFORMATION_MESSAGE);
			refresh_parent();
			obj_exist = false;
			return;
		}
		jTextPane1.setText(procedureSyntaxParse.getComment());
		jTextPane.setText(procedureSyntaxParse.getCode());
		
		new KeyWordParse(jTextPane);					//关键词高亮，代码编辑区添加事件监听器
		jLabel.setText("行：0        列：0");
		// Listeners from a previous `load` are removed before new ones are added, so repeated
		// loads do not stack duplicate handlers. On the first call both fields are still null, and
		// Swing ignores null listeners.
		jTextPane.removeFocusListener(focusAdapter);
		jTextPane.removeCaretListener(caretListener);
		jTextPane.addFocusListener(focusAdapter = new FocusAdapter(){
			public void focusLost(FocusEvent e) {
				jLabel.setText("行：0        列：0");
			}
		});
		jTextPane.addCaretListener(caretListener = new CaretListener(){
			@Override
			public void caretUpdate(CaretEvent e) {
				// Every caret move recomputes the line and column shown in the status label.
				int caretPos = jTextPane.getCaretPosition();
				caretToLC(caretPos);
			}
		});
		// Drops any highlighting left from an earlier load before the new code is shown.
		if(highLight!=null){
			highLight.delHighLighter();
			highLight = null;
		}
	}
	
	/**
	 * Tells the caller whether the most recent `load` found the procedure.
	 */
	public boolean getObj_exist(){
		return obj_exist;
	}
	
	//刷新父节点用
	private void refresh_parent(){
		// Selects the parent of the current selection, then collapses and expands that parent
		// node.
		TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}

	//求出当前行列
	private void caretToLC(int caretPos){
		try {
			// Only the text before the caret is scanned; Swing documents store line breaks as
			// '\n'.
			String text = jTextPane.getText(0, caretPos);
			char[] ch = text.toCharArray();
			//回车算作上个字符的结尾符，因此行加1，执行到末尾，得出总行数
			int line = 1;
			//列的起点
			int col = -1;;
			//得出回车所在的位置
			for(int i=0;i<ch.length;i++){
				if (ch[i] == '\n'){
					line++;
					col = i;
				}
			}
			// The column is the caret's distance from the last '\n', which makes it 1-based. For
			// text "ab\ncd" with the caret at 5, the line is 2 and the column is 5-2 = 3. With no
			// newline, `col` stays -1, so caret 0 gives column 1.
			col = caretPos - col ;
			jLabel.setText("行："+line+"        列："+col);
		} catch (BadLocationException e1) {
			// If the offset is invalid, the error is logged and the label keeps its previous
			// value.
			Logger.getRootLogger().error(this.getClass().getName(),e1);
		}
	}
	

	/**
	 * Builds the main grid in six rows: procedure name, schema, language, comment, the code panel,
	 * and the status/button bar.
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.gridwidth = 2;
		gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints10.weighty = 0.0;
		gridBagConstraints10.gridy = 5;
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.gridx = 0;
		gridBagConstraints9.fill = GridBagConstraints.BOTH;
		gridBagConstraints9.weightx = 1.0D;
		// The code panel is the only row with vertical weight, so it takes all extra height when
		// the panel grows.
		gridBagConstraints9.weighty = 1.0D;
		gridBagConstraints9.gridwidth = 3;
		gridBagConstraints9.insets = new Insets(4, 8, 5, 8);
		gridBagConstraints9.gridy = 4;
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.fill = GridBagConstraints.BOTH;
		gridBagConstraints8.gridy = 3;
		gridBagConstraints8.weightx = 1.0D;
		gridBagConstraints8.weighty = 0.0D;
		gridBagConstraints8.insets = new Insets(8, 20, 0, 10);
		gridBagConstraints8.gridx = 1;
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints7.insets = new Insets(8, 10, 0, 0);
		gridBagConstraints7.gridy = 3;
		lblComment = new JLabel();
		lblComment.setText("备    注");
		lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.anchor = GridBagConstraints.WEST;
		gridBagConstraints6.insets = new Insets(6, 120, 0, 0);
		gridBagConstraints6.gridx = 1;
		gridBagConstraints6.gridy = 2;
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.anchor = GridBagConstraints.WEST;
		gridBagConstraints5.insets = new Insets(6, 16, 0, 0);
		gridBagConstraints5.gridx = 1;
		gridBagConstraints5.gridy = 2;
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.anchor = GridBagConstraints.WEST;
		gridBagConstraints4.insets = new Insets(6, 10, 0, 5);
		gridBagConstraints4.gridy = 2;
		lblLanguage = new JLabel();
		lblLanguage.setText("语    言");
		lblLanguage.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints3.gridx = 1;
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		gridBagConstraints2.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints2.gridy = 1;
		lblSchemaName = new JLabel();
		lblSchemaName.setText("所属模式");
		lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.insets = new Insets(10, 20, 0, 10);
		gridBagConstraints1.gridx = 1;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.insets = new Insets(10, 10, 0, 0);
		gridBagConstraints.gridy = 0;
		lblProcedureName = new JLabel();
		lblProcedureName.setText("存储过程名");
		lblProcedureName.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.setName("RealProcedure");
		this.setSize(600, 500);
		this.setLayout(new GridBagLayout());
		this.add(lblProcedureName, gridBagConstraints);
		this.add(getTxtProcedureName(), gridBagConstraints1);
		this.add(lblSchemaName, gridBagConstraints2);
		this.add(getTxtSchemaName(), gridBagConstraints3);
		this.add(lblLanguage, gridBagConstraints4);
		this.add(getRadioPLSQL(), gridBagConstraints5);
		this.add(lblComment, gridBagConstraints7);
		this.add(getJScrollPane1(), gridBagConstraints8);
		this.add(getJPanel(), gridBagConstraints9);
		this.add(getJPanel2(), gridBagConstraints10);
		// The panel style is applied after all children have been added.
		jPanelStyle_2.setStyle(this);
	}


	private JTextField getTxtProcedureName() {
		if (txtProcedureName == null) {
			txtProcedureName = new JTextField();
			// The name is display-only; it comes from `load`.
			txtProcedureName.setEditable(false);
		}
		return txtProcedureName;
	}

	
	private JTextField getTxtSchemaName() {
		if (txtSchemaName == null) {
			txtSchemaName = new JTextField();
			txtSchemaName.setEditable(false);
		}
		return txtSchemaName;
	}

	
	private JRadioButton getRadioPLSQL() {
		if (radioPLSQL == null) {
			radioPLSQL = new JRadioButton("PLSQL");
			radioPLSQL.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioPLSQL);
			radioGroup.add(radioPLSQL);
			// PLSQL is the only language offered, and the user cannot change it; `load` selects
			// it.
			radioPLSQL.setEnabled(false);
		}
		return radioPLSQL;
	}

	
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTextPane1());
			// Preferred and minimum heights of 40 keep the comment row short, while its `weightx`
			// stretches it across the width.
			jScrollPane1.setPreferredSize(new Dimension(40, 40));
			jScrollPane1.setMinimumSize(new Dimension(40, 40));
			jScrollPane1.setMaximumSize(new Dimension(40, 40));
		}
		return jScrollPane1;
	}

	
	private JTextPane getJTextPane1() {
		if (jTextPane1 == null) {
			jTextPane1 = new JTextPane();
			jTextPane1.setBackground(new Color(238, 238, 238));
			// The comment is read-only, and the grey background marks it that way.
			jTextPane1.setEditable(false);
		}
		return jTextPane1;
	}

	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 0;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.weighty = 1.0;
			gridBagConstraints5.gridx = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "代码", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel.add(getJScrollPane(), gridBagConstraints5);
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}


	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// The code pane sits inside `jPanel1` with fill BOTH, so it fills the scroll viewport.
			jScrollPane.setViewportView(getJPanel1());
		}
		return jScrollPane;
	}
	
	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			jTextPane.setFont(new Font("DialogInput", Font.PLAIN, 14));
		}
		return jTextPane;
	}

	
	private JButton getBtnCompile() {
		if (btnCompile == null) {
			btnCompile = new JButton();
			btnCompile.setText("编译(C)");
			btnCompile.setMnemonic('C');
			btnCompile.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnCompile.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0){
					// The recompile statement uses the stored schema and procedure names, not the
					// editor text, so edits not yet saved are not part of what gets compiled.
					sql = "alter procedure " + Application.QuotaDatabaseObjectDub(schemaName) + "." +
								Application.QuotaDatabaseObjectDub(procedureName) + " recompile";
					try {
						currentConn.execute(sql);
						Application.outputExecuteInfo("执行成功", sql);
						JOptionPane.showMessageDialog(Application.getMainFrame(), "执行成功！", "信息", JOptionPane.INFORMATION_MESSAGE);
					} catch (SQLException e) {
						JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
						showHighLighter(e.getMessage());
						Application.outputExecuteInfo(e.getMessage(), sql);
						// A non-zero connection state after a failure makes the captured tree node
						// switch to its disconnected state.
						if(currentConn.getConnState() != 0)
							((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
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
			btnOk.setMnemonic('O');
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(check()){
						//设置字段，初始化
						replaceForceDialog = null;
						replaceForceSql = "";
						replaceSelected = false;
						forceSelected = false;
						jContentPane = null;
						checkBoxReplace = null;
						checkBoxForce = null;
						getReplaceForceJDialog();
					}
				}
			});
		}
		return btnOk;
	}
	
	//检查规范
	private boolean check(){
		// Only a completely empty editor is rejected; whitespace-only code passes.
		if(jTextPane.getText().equals("")){
			JOptionPane.showMessageDialog(Application.getMainFrame(), "代码不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTextPane.requestFocusInWindow();
			return false;
		}
		return true;
	}
	
	//执行过程
	private boolean execute(){
		try {
			// The statement is built as "create " + options + "procedure " + quoted schema "."
			// quoted name + " " + editor text. The editor is therefore expected to hold everything
			// that follows the procedure name.
			sql = "create ";
			sql += replaceForceSql;
			sql += "procedure " + Application.QuotaDatabaseObjectDub(schemaName) + "." +
								Application.QuotaDatabaseObjectDub(procedureName) + " ";
			flag = sql.length();
			sql += jTextPane.getText();
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			((BaseNode)ObjTreePath.getLastPathComponent()).refresh(ObjTreePath);
			// The boolean result tells the Yes button whether to close the editing tab.
			return true;
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), "编辑此对象存在错误，详细信息请查看错误信息！", "错误", JOptionPane.ERROR_MESSAGE);
			showHighLighter(e.getMessage());
			Application.outputExecuteInfo(e.getMessage(), sql);
			//执行出错，则判断连接是否中断，若是，则改变节点状态
			if(currentConn.getConnState() != 0)
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			return false;
		}
	}

	private void showHighLighter(String message){
	}
	
	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			// With full weight and fill BOTH, the code pane expands to fill `jPanel1`.
			gridBagConstraints6.weighty = 1.0;
			gridBagConstraints6.weightx = 1.0;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.add(getJTextPane(), gridBagConstraints6);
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
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 1;
			gridBagConstraints9.insets = new Insets(0, 0, 5, 10);
			gridBagConstraints9.anchor = GridBagConstraints.EAST;
			gridBagConstraints9.gridy = 0;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			// Compile and OK share grid cell (1,0). The 92-pixel right inset pushes Compile left
			// of OK, which is anchored east with a 10-pixel inset.
			gridBagConstraints8.insets = new Insets(0, 0, 5, 92);
			gridBagConstraints8.anchor = GridBagConstraints.CENTER;
			gridBagConstraints8.gridy = 0;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			// The status label has all the horizontal weight, so the buttons are pushed to the
			// right edge.
			gridBagConstraints7.weightx = 1.0D;
			gridBagConstraints7.insets = new Insets(0, 10, 6, 0);
			gridBagConstraints7.gridy = 0;
			jLabel = new JLabel();
			jLabel.setText("行：0        列：0");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			jPanel2 = new JPanel();
			jPanel2.setLayout(new GridBagLayout());
			jPanel2.add(jLabel, gridBagConstraints7);
			jPanel2.add(getBtnCompile(), gridBagConstraints8);
			jPanel2.add(getBtnOk(), gridBagConstraints9);
			jPanelStyle_2.setStyle(jPanel2);
		}
		return jPanel2;
	}

	
	private JDialog getReplaceForceJDialog() {
		if(replaceForceDialog == null){
			replaceForceDialog = new JDialog(Application.getMainFrame());
			replaceForceDialog.setSize(340, 160);
			// The dialog is centred on the screen; for a 1920x1080 screen it is placed at (790,
			// 460).
			replaceForceDialog.setLocation((Application.screenWidth - 340)/2, (Application.screenHeight - 160)/2);
			replaceForceDialog.setTitle("提示");
			replaceForceDialog.setResizable(false);
			// Because the dialog is modal, `setVisible(true)` below blocks until the Yes or No
			// button disposes it.
			replaceForceDialog.setModal(true);
			replaceForceDialog.setContentPane(getJContentPane());
			replaceForceDialog.setVisible(true);
		}
		return replaceForceDialog;
	}

	
	private JPanel getJContentPane() {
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
			// Second line of the two-line confirmation message; `jLabel1` holds the first line.
			jLabel2.setText("重新生成新的执行代码，原代码将丢失");
			jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.insets = new Insets(10, 8, 0, 0);
			gridBagConstraints5.gridy = 0;
			jLabel1 = new JLabel();
			jLabel1.setText("您确定要修改此存储过程？执行此操作，将会");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(10, 0, 0, 0);
			gridBagConstraints.gridheight = 2;
			gridBagConstraints.gridy = 0;
			jLabelPic = new JLabel();
			// The question icon is loaded from the resource path that the "object_ask" icon key
			// maps to.
			jLabelPic.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("object_ask")))));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(jLabelPic, gridBagConstraints);
			jContentPane.add(jLabel1, gridBagConstraints5);
			jContentPane.add(jLabel2, gridBagConstraints6);
			// Both checkboxes share column 1 of row 2 and are separated by left insets of 8 and
			// 120; the Yes/No buttons in row 3 use insets of 40 and 107 the same way.
			jContentPane.add(getCheckBoxReplace(), gridBagConstraints7);
			jContentPane.add(getCheckBoxForce(), gridBagConstraints8);
			jContentPane.add(getBtnYes(), gridBagConstraints9);
			jContentPane.add(getBtnNo(), gridBagConstraints10);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	
	private JButton getBtnYes() {
		if (btnYes == null) {
			btnYes = new JButton();
			btnYes.setText("是(Y)");
			btnYes.setMnemonic('Y');
			btnYes.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnYes.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The option words must be set before `execute`, which reads `replaceForceSql`
					// to build the statement.
					setExecueSql();
					// The modal dialog is closed before executing, so any error message from
					// `execute` appears without it.
					replaceForceDialog.dispose();
					if(execute()){
						JOptionPane.showMessageDialog(Application.getMainFrame(), "存储过程修改成功！", "提示", JOptionPane.INFORMATION_MESSAGE);
						//用于关闭此页面，并从edit数组中除去此类
						for(int i=0;i<Application.edit_tab_panel.size();i++){
							// The match needs the loop index to equal the selected tab index and
							// that tab to be a `RealProcedurePanel`. It then removes the same
							// index from `edit_tab_panel` and from the tabbed pane and decrements
							// the open-editor count. This treats the list and the tabs as
							// parallel.
							if(Application.getMainTabbedPane().getSelectedIndex() == i && Application.getMainTabbedPane().getSelectedComponent() instanceof RealProcedurePanel){
								Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
								Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
								Application.count_editWindow--;
								return ;
							}
						}
					}
				}
			});
		}
		return btnYes;
	}

	
	private JButton getBtnNo() {
		if (btnNo == null) {
			btnNo = new JButton();
			btnNo.setText("否(N)");
			btnNo.setMnemonic('N');
			btnNo.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnNo.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Closes the dialog without executing; the panel and its code stay as they
					// were.
					replaceForceDialog.dispose();
				}
			});
		}
		return btnNo;
	}

	
	private JCheckBox getCheckBoxReplace() {
		if (checkBoxReplace == null) {
			checkBoxReplace = new JCheckBox();
			checkBoxReplace.setText("存在即替换");
			checkBoxReplace.setFont(new Font("Dialog", Font.PLAIN, 12));
			checkBoxReplace.setBackground(new Color(228, 238, 252));
			checkBoxReplace.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					// The flag mirrors the checkbox state. A freshly built box starts unchecked,
					// which matches the false value set by the OK button.
					if(e.getStateChange() == ItemEvent.SELECTED)
						replaceSelected = true;
					else
						replaceSelected = false;
				}
			});
		}
		return checkBoxReplace;
	}

	
	private JCheckBox getCheckBoxForce() {
		if (checkBoxForce == null) {
			checkBoxForce = new JCheckBox();
			checkBoxForce.setText("强制创建");
			checkBoxForce.setFont(new Font("Dialog", Font.PLAIN, 12));
			checkBoxForce.setBackground(new Color(228, 238, 252));
			checkBoxForce.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if(e.getStateChange() == ItemEvent.SELECTED)
						forceSelected = true;
					else
						forceSelected = false;
				}
			});
		}
		// Enablement is re-evaluated on every call and follows the PLSQL radio, which `load`
		// always selects.
		if(radioPLSQL.isSelected()){
			checkBoxForce.setEnabled(true);
		}else{
			checkBoxForce.setEnabled(false);
		}
		return checkBoxForce;
	}

	//设置sql语句的选择项
	private void setExecueSql(){
		// "or replace " is appended before "force ", so with both options chosen the statement
		// starts "create or replace force procedure"; with neither it starts "create procedure".
		if(replaceSelected)
			replaceForceSql += "or replace ";
		if(forceSelected)
			replaceForceSql += "force ";
	}
	
	//得到sql语句选择项
	public String getExecuteSql(){
		// Returns the option words currently chosen, which are empty until Yes has been pressed.
		return replaceForceSql;
	}
}
