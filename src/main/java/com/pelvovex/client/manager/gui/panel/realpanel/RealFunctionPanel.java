/*
 * Shows an existing stored function in a Swing editor panel and lets the user recompile it or
 * re-create it from edited code. `load` fills the read-only name, schema and comment fields and
 * the code pane from a `FunctionSyntaxParse` of the function, and tracks the caret as a
 * line/column label. `load` must run before the Compile or OK button is used, because it sets the
 * connection, schema and function name that both buttons read. OK checks that the code is not
 * empty, then opens a fresh modal dialog whose two check boxes set `replaceSelected` and
 * `forceSelected`. Yes turns these flags into `replaceForceSql`, runs the `create` statement in
 * `execute` and, on success, closes the selected tab. `sql` holds the last statement sent, so that
 * both buttons can report it in the output log.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.FunctionSyntaxParse;
import com.pelvovex.client.manager.common.HighLight;
import com.pelvovex.client.manager.common.KeyWordParse;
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
import java.awt.event.KeyEvent;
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

public class RealFunctionPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	/**
	 * Style helpers shared by every panel built here: the main panel, the code, the bottom-bar and
	 * the dialog panels.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();
	private JLabel lblFunctionName = null;
	private JTextField txtFunctionName = null;
	private JLabel lblSchemaName = null;
	private JTextField txtSchemaName = null;
	private JLabel lblLanguage;
	private ButtonGroup radioGroup = new ButtonGroup();
	private JRadioButton radioPLSQL;
	private JLabel lblComment = null;
	private JScrollPane jScrollPane1 = null;
	private JTextPane jTextPane1 = null;
	private JPanel jPanel = null;
	private JButton btnCompile = null;
	private JButton btnOk = null;
	private JScrollPane jScrollPane = null;
	private JTextPane jTextPane = null;
	private DBConnection currentConn;
	private String schemaName;
	private String functionName;
	/**
	 * Tree path captured when the panel is built; compile and execute refresh or disconnect this
	 * node even if the tree selection changes later.
	 */
	private TreePath ObjTreePath;
	private String sql;
	private JPanel jPanel1 = null;
	private JPanel jPanel2 = null;
	private JLabel jLabel = null;
	private FocusAdapter focusAdapter = null;
	private CaretListener caretListener = null;
	private HighLight highLight = null;
	/*----弹出框---*/
	private JPanel jContentPane = null;
	private JLabel jLabelPic = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	private JButton btnYes = null;
	private JButton btnNo = null;
	private JCheckBox checkBoxReplace = null;
	private JCheckBox checkBoxForce = null;
	/**
	 * Mirrors of the dialog check boxes. They are reset on each OK and read only when Yes is
	 * pressed.
	 */
	private boolean replaceSelected = false;
	private boolean forceSelected = false;
	/**
	 * Modifier text inserted after `create`; it must start empty for each dialog, or earlier
	 * choices would be appended again.
	 */
	private String replaceForceSql = "";
	private JDialog replaceForceDialog = null;
	private int flag;
    /**
     * True unless the last `load` call found no code for the function.
     */
    private boolean obj_exist = true;

	public RealFunctionPanel() {
		super();
		// Requires a node to be selected in the main object tree when the panel is created,
		// otherwise `getSelectionPath` returns null and this path stays null.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}
	
	/**
	 * 加载存储函数
	 */
	public void load(DBConnection currentConn, String schemaName, String functionName) {
        // Reset first so that a panel reused for another function does not keep a stale false.
        obj_exist = true;
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.functionName = functionName;
		txtFunctionName.setText(functionName);
		txtSchemaName.setText(schemaName);
		radioPLSQL.setSelected(true);
		
		FunctionSyntaxParse functionSyntaxParse = new FunctionSyntaxParse(currentConn,schemaName,functionName);
		
		// A null code result is treated as "function not found": the user is told, the tree moves
		// to the parent node, and the panel keeps only the names set above.
		if (functionSyntaxParse.getCode() == null) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),"不存在此存储函数","提示",JOptionPane.INFORMATION_MESSAGE);
			refresh_parent();
            obj_exist = false;
			return;
		}
		
		jTextPane1.setText(functionSyntaxParse.getComment());
		jTextPane.setText(functionSyntaxParse.getCode());
		// Applies keyword styling to the freshly set code text.
		new KeyWordParse(jTextPane);
		jLabel.setText("行：0        列：0");
		// Old listeners are removed before new ones are added, so calling `load` again does not
		// stack duplicate focus and caret handlers on the same pane.
		jTextPane.removeFocusListener(focusAdapter);
		jTextPane.removeCaretListener(caretListener);
		jTextPane.addFocusListener(focusAdapter = new FocusAdapter(){
			public void focusLost(FocusEvent e){
				jLabel.setText("行：0        列：0");
			}
		});
		
		jTextPane.addCaretListener(caretListener = new CaretListener(){
			public void caretUpdate(CaretEvent e){
				int caretPos = jTextPane.getCaretPosition();
				caretToLC(caretPos);
			}
		});	
		
		// Clears any highlight left from an earlier load.
		if(highLight != null){
			highLight.delHighLighter();
			highLight = null;
		}
		
	}
	
	/**
	 * Lets the caller find out after `load` whether the function existed, for example to avoid
	 * showing an empty editor.
	 */
	public boolean getObj_exist(){
		return obj_exist;
	}

	private void refresh_parent() {
		// Uses the current tree selection, not `ObjTreePath`, so a node must still be selected
		// here or `getParentPath` is called on null.
		TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
		// Selects the parent node, then collapses and expands it again.
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}

	private void caretToLC(int caretPos){
		try {
			// Only the text before the caret is scanned. Line is one plus the count of '\n'
			// characters, and column is the caret offset minus the index of the last newline.
			String text = jTextPane.getText(0,caretPos);
			char[] ch = text.toCharArray();
			int line = 1;
			int col = -1;
			for(int i=0;i<ch.length;i++){
				if(ch[i] == 10){
					line++;
					col = i;
				}
			}
			col = caretPos - col;
			jLabel.setText("行："+line+"        "+"列："+col);
		} catch (BadLocationException e1) {
			Logger.getRootLogger().error(this.getClass().getName(), e1);
		}
	}
	
	private void initialize() {
		// Grid rows from top to bottom: 0 function name, 1 schema, 2 language, 3 comment, 4 code
		// panel, 5 status label and buttons.
		GridBagConstraints consPlSqlText = new GridBagConstraints();
		consPlSqlText.gridx = 0;
		consPlSqlText.gridwidth = 2;
		consPlSqlText.fill = GridBagConstraints.HORIZONTAL;
		consPlSqlText.weighty = 0.0;
		consPlSqlText.gridy = 5;
		GridBagConstraints cons7 = new GridBagConstraints();
		cons7.gridx = 0;
		cons7.fill = GridBagConstraints.BOTH;
		cons7.weightx = 1.0;
		// Only the code panel row has a vertical weight, so all extra height on resize goes to the
		// code area.
		cons7.weighty = 1.0;
		cons7.gridwidth = 3;
		cons7.insets = new Insets(4, 8, 5, 8);
		cons7.gridy = 4;
		GridBagConstraints cons6 = new GridBagConstraints();
		cons6.fill = GridBagConstraints.BOTH;
		cons6.gridy = 3;
		cons6.weightx = 1.0;
		cons6.weighty = 0.0;
		cons6.insets = new Insets(8, 20, 0, 10);
		cons6.gridx = 1;
		GridBagConstraints cons5 = new GridBagConstraints();
		cons5.gridx = 0;
		cons5.anchor = GridBagConstraints.NORTHWEST;
		cons5.insets = new Insets(8, 10, 0, 0);
		cons5.gridy = 3;
		lblComment = new JLabel();
		lblComment.setText("备    注");
		lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints cons4 = new GridBagConstraints();
		cons4.anchor = GridBagConstraints.WEST;
		// These constraints place a cell at row 2, column 1, the same cell `cons3` uses.
		cons4.insets = new Insets(6, 120, 0, 0);
		cons4.gridx = 1;
		cons4.gridy = 2;
		GridBagConstraints cons3 = new GridBagConstraints();
		cons3.anchor = GridBagConstraints.WEST;
		cons3.insets = new Insets(6, 16, 0, 0);
		cons3.gridx = 1;
		cons3.gridy = 2;
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.anchor = GridBagConstraints.WEST;
		gridBagConstraints8.insets = new Insets(6, 10, 0, 5);
		gridBagConstraints8.gridy = 2;
		lblLanguage = new JLabel();
		lblLanguage.setText("语    言");
		lblLanguage.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints cons2 = new GridBagConstraints();
		cons2.fill = GridBagConstraints.HORIZONTAL;
		cons2.gridy = 1;
		cons2.weightx = 1.0;
		cons2.insets = new Insets(6, 20, 0, 10);
		cons2.gridx = 1;
		GridBagConstraints cons0 = new GridBagConstraints();
		cons0.gridx = 0;
		cons0.anchor = GridBagConstraints.WEST;
		cons0.insets = new Insets(6, 10, 0, 0);
		cons0.gridy = 1;
		lblSchemaName = new JLabel();
		lblSchemaName.setText("所属模式");
		lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints cons1 = new GridBagConstraints();
		cons1.fill = GridBagConstraints.HORIZONTAL;
		cons1.gridy = 0;
		cons1.weightx = 1.0;
		cons1.insets = new Insets(10, 20, 0, 10);
		cons1.gridx = 1;
		GridBagConstraints cons8 = new GridBagConstraints();
		cons8.gridx = 0;
		cons8.insets = new Insets(10, 10, 0, 0);
		cons8.gridy = 0;
		lblFunctionName = new JLabel();
		lblFunctionName.setText("存储函数名");
		lblFunctionName.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.setName("RealFunction");
		this.setSize(600,500);
		this.setLayout(new GridBagLayout());
		this.add(lblFunctionName, cons8);
		this.add(getTxtFunctionName(), cons1);
		this.add(lblSchemaName, cons0);
		this.add(getTxtSchemaName(), cons2);
		this.add(lblLanguage, gridBagConstraints8);
		// The PLSQL radio button sits in the language row using `cons3`.
		this.add(getRadioPLSQL(), cons3);
		this.add(lblComment, cons5);
		this.add(getJScrollPane1(), cons6);
		this.add(getJPanel(), cons7);
		this.add(getJPanel2(), consPlSqlText);
		jPanelStyle_2.setStyle(this);
	}

	private JTextField getTxtFunctionName() {
		if (txtFunctionName == null) {
			txtFunctionName = new JTextField();
			txtFunctionName.setEditable(false);
		}
		return txtFunctionName;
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
			// Disabled and the only member of its group, so the language is shown but cannot be
			// changed; `load` selects it.
			radioPLSQL.setEnabled(false);
		}
		return radioPLSQL;
	}

	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTextPane1());
			// Preferred, minimum and maximum are all 40x40, which keeps the comment box short. The
			// row's horizontal fill still stretches it in width.
			jScrollPane1.setPreferredSize(new java.awt.Dimension(40,40));
			jScrollPane1.setMinimumSize(new java.awt.Dimension(40,40));
			jScrollPane1.setMaximumSize(new java.awt.Dimension(40,40));
		}
		return jScrollPane1;
	}

	private JTextPane getJTextPane1() {
		if (jTextPane1 == null) {
			jTextPane1 = new JTextPane();
			// The comment is display-only; the grey background marks it as not editable, unlike
			// the code pane.
			jTextPane1.setBackground(new java.awt.Color(238,238,238));
			jTextPane1.setEditable(false);
		}
		return jTextPane1;
	}
	
	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints consPlSqlBroWindow = new GridBagConstraints();
			consPlSqlBroWindow.fill = GridBagConstraints.BOTH;
			consPlSqlBroWindow.gridy = 0;
			consPlSqlBroWindow.weightx = 1.0;
			consPlSqlBroWindow.weighty = 1.0;
			consPlSqlBroWindow.gridx = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			// Titled border around the code area; its scroll pane fills the whole panel because of
			// the BOTH fill and full weights.
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "代码", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel.add(getJScrollPane(), consPlSqlBroWindow);
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}

	private JButton getBtnCompile() {
		if (btnCompile == null) {
			btnCompile = new JButton();
			btnCompile.setText("编译(C)");
			btnCompile.setMnemonic(KeyEvent.VK_C);
			btnCompile.setFont(new java.awt.Font("Dialog",Font.PLAIN,12));
			btnCompile.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Recompile uses only the stored schema and name. Nothing typed in the code
					// pane is sent, so unsaved edits are not compiled.
					sql = "alter procedure "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(functionName)+" recompile";
					try {
						currentConn.execute(sql);
						Application.outputExecuteInfo("执行成功",sql);
						JOptionPane.showMessageDialog(Application.getMainFrame(),"执行成功！","信息",JOptionPane.INFORMATION_MESSAGE);
					} catch (SQLException e1) {
						// On failure the error is shown and logged with the statement. The tree
						// node is disconnected only when `getConnState()` is non-zero.
						JOptionPane.showMessageDialog(Application.getMainFrame(),e1.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
						showHighLighter(e1.getMessage());
						Application.outputExecuteInfo(e1.getMessage(),sql);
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
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new java.awt.Font("Dialog",Font.PLAIN,12));
			btnOk.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Every dialog field and flag is cleared before `getReplaceForceJDialog`, so
					// each OK builds a new dialog with both boxes unchecked and an empty modifier
					// string.
					if(check()){
						replaceForceDialog = null;
						replaceForceSql = "";
						replaceSelected = false;
						forceSelected = false;
						jContentPane = null;
						checkBoxReplace = null;
						checkBoxForce = null;
						// The dialog is modal, so this call returns only after Yes or No has
						// disposed it.
						getReplaceForceJDialog();
					}
				}
			});	
		}
		return btnOk;
	}
	
	private boolean check(){
		// Only a fully empty pane is rejected; text made of spaces or newlines passes.
		if(jTextPane.getText().equals("")){
			JOptionPane.showMessageDialog(Application.getMainFrame(),"代码不能为空","警告",JOptionPane.WARNING_MESSAGE);
			jTextPane.requestFocusInWindow();
			return false;
		}
		return true;
	}
	
	private boolean execute(){
		try {
			// Statement shape: "create " + modifiers + "function " + quoted schema + "." + quoted
			// name + " " + pane text. With both boxes ticked it begins "create or replace force
			// function ". The pane text must therefore hold everything that follows the name.
			sql = "create ";
			sql += replaceForceSql;
			sql += "function "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(functionName)+" ";
			flag = sql.length();
			sql += jTextPane.getText();
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功",sql);
			((BaseNode)ObjTreePath.getLastPathComponent()).refresh(ObjTreePath);
			return true;
		} catch (SQLException e) {
			// The user sees a generic message; the database error text goes only to the execution
			// output with the failing statement.
			JOptionPane.showMessageDialog(Application.getMainFrame(),"编辑此对象存在错误，详细信息请查看错误信息！","错误",JOptionPane.ERROR_MESSAGE);
			showHighLighter(e.getMessage());
			Application.outputExecuteInfo(e.getMessage(),sql);
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
			return false;
		}
	}
	
	private void showHighLighter(String message){
	}
	
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// The text pane is wrapped in a plain `JPanel`, which is not `Scrollable`, so the pane
			// keeps its preferred width. Long lines then scroll horizontally instead of wrapping.
			jScrollPane.setViewportView(getJPanel1());
		}
		return jScrollPane;
	}

	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			// Uses the DialogInput logical font at 14 points for the code.
			jTextPane.setFont(new java.awt.Font("DialogInput", Font.PLAIN, 14));
		}
		return jTextPane;
	}
	
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			GridBagConstraints consSQLWindowField = new GridBagConstraints();
			consSQLWindowField.fill = GridBagConstraints.BOTH;
			consSQLWindowField.weighty = 1.0;
			consSQLWindowField.weightx = 1.0;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			// BOTH fill with full weights stretches the text pane over the whole wrapper panel, so
			// short code still fills the visible area.
			jPanel1.add(getJTextPane(), consSQLWindowField);
			jPanelStyle_2.setStyle(jPanel1);
		}
		return jPanel1;
	}
	
	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			GridBagConstraints consLabel = new GridBagConstraints();
			consLabel.anchor = GridBagConstraints.WEST;
			// The label's horizontal weight takes the spare width, pushing the buttons to the
			// right edge.
			consLabel.weightx = 1.0;
			consLabel.insets = new Insets(0, 10, 6, 0);
			GridBagConstraints consBtnCompile = new GridBagConstraints();
			consBtnCompile.gridx = 1;
			// Compile and OK share column 1. The larger right inset (92 vs 10) sets Compile to the
			// left of OK within that cell.
			consBtnCompile.insets = new Insets(0, 0, 5, 92);
			consBtnCompile.anchor = GridBagConstraints.EAST;
			consBtnCompile.gridy = 0;
			GridBagConstraints consBtnOk = new GridBagConstraints();
			consBtnOk.gridx = 1;
			consBtnOk.insets = new Insets(0, 0, 5, 10);
			consBtnOk.anchor = GridBagConstraints.EAST;
			consBtnOk.gridy = 0;
			jPanel2 = new JPanel();
			jPanel2.setLayout(new GridBagLayout());
			jPanel2.add(getJLabel(),consLabel);
			jPanel2.add(getBtnCompile(), consBtnCompile);
			jPanel2.add(getBtnOk(), consBtnOk);
			jPanelStyle_2.setStyle(jPanel2);
		}
		return jPanel2;
	}
	
	private JLabel getJLabel() {
		if (jLabel == null) {
			jLabel = new JLabel();
			// Initial status text; `load` and focus loss reset the label to this same zero value.
			jLabel.setText("行：0        列：0");
			jLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		}
		return jLabel;
	}
	
	/*----弹出框部分----*/
	private JDialog getReplaceForceJDialog(){
		// Builds the dialog only when the field is null; `btnOk` nulls it before each call so a
		// new dialog is made every time.
		if(replaceForceDialog == null){
			replaceForceDialog = new JDialog(Application.getMainFrame());
			replaceForceDialog.setSize(340, 160);
			// Centres the 340x160 dialog on the screen; for a 1920-pixel-wide screen, x = (1920 -
			// 340) / 2 = 790.
			replaceForceDialog.setLocation((Application.screenWidth - 340)/2, (Application.screenHeight - 160)/2);
			replaceForceDialog.setTitle("提示");
			replaceForceDialog.setResizable(false);
			replaceForceDialog.setModal(true);
			replaceForceDialog.setContentPane(getJContentPane());
			// Being modal, `setVisible(true)` blocks here until the dialog is disposed.
			replaceForceDialog.setVisible(true);
		}
		return replaceForceDialog;
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints consBtnNo = new GridBagConstraints();
			consBtnNo.gridx = 1;
			consBtnNo.anchor = GridBagConstraints.WEST;
			// Yes and No share row 3, column 1 and are separated only by their left insets (40 vs
			// 107).
			consBtnNo.insets = new Insets(0, 107, 15, 0);
			consBtnNo.gridy = 3;
			GridBagConstraints consBtnYes = new GridBagConstraints();
			consBtnYes.gridx = 1;
			consBtnYes.anchor = GridBagConstraints.WEST;
			consBtnYes.insets = new Insets(0, 40, 15, 0);
			consBtnYes.gridy = 3;
			GridBagConstraints consCheckBoxForce = new GridBagConstraints();
			consCheckBoxForce.gridx = 1;
			consCheckBoxForce.anchor = GridBagConstraints.WEST;
			consCheckBoxForce.insets = new Insets(0, 120, 0, 0);
			consCheckBoxForce.weighty = 1.0;
			consCheckBoxForce.gridy = 2;
			GridBagConstraints consCheckBoxReplace = new GridBagConstraints();
			consCheckBoxReplace.gridx = 1;
			consCheckBoxReplace.anchor = GridBagConstraints.WEST;
			consCheckBoxReplace.insets = new Insets(0, 8, 0, 0);
			consCheckBoxReplace.weighty = 1.0;
			consCheckBoxReplace.gridy = 2;
			GridBagConstraints consLabel2 = new GridBagConstraints();
			consLabel2.gridx = 1;
			consLabel2.anchor = GridBagConstraints.WEST;
			consLabel2.insets = new Insets(0, 8, 0, 0);
			consLabel2.gridy = 1;
			jLabel2 = new JLabel();
			jLabel2.setText("重新生成新的执行代码，原代码将丢失");
			jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints consLabel1 = new GridBagConstraints();
			consLabel1.gridx = 1;
			consLabel1.insets = new Insets(10, 8, 0, 0);
			consLabel1.gridy = 0;
			jLabel1 = new JLabel();
			jLabel1.setText("您确定要修改此存储函数？执行此操作，将会");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints consLabelPic = new GridBagConstraints();
			consLabelPic.gridx = 0;
			consLabelPic.insets = new Insets(10, 0, 0, 0);
			consLabelPic.gridheight = 2;
			consLabelPic.gridy = 0;
			jLabelPic = new JLabel();
			jLabelPic.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("object_ask")))));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(jLabelPic, consLabelPic);
			jContentPane.add(jLabel1, consLabel1);
			jContentPane.add(jLabel2, consLabel2);
			// The check boxes are recreated for each dialog because `btnOk` nulls them, while the
			// Yes and No buttons are built once and reused with their listeners.
			jContentPane.add(getCheckBoxReplace(), consCheckBoxReplace);
			jContentPane.add(getCheckBoxForce(), consCheckBoxForce);
			jContentPane.add(getBtnYes(), consBtnYes);
			jContentPane.add(getBtnNo(), consBtnNo);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}
	
	private JButton getBtnYes() {
		if (btnYes == null) {
			btnYes = new JButton();
			btnYes.setText("是(Y)");
			btnYes.setMnemonic(KeyEvent.VK_Y);
			btnYes.setFont(new java.awt.Font("Dialog",Font.PLAIN,12));
			btnYes.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Must run before `execute`, which reads the modifier string this builds from
					// the check box flags.
					setExecueSql();
					// The dialog is disposed before the statement runs, so the message boxes that
					// follow are not blocked behind the modal dialog.
					replaceForceDialog.dispose();
					if(execute()){
						JOptionPane.showMessageDialog(Application.getMainFrame(),"存储函数修改成功！","提示",JOptionPane.INFORMATION_MESSAGE);
						// Treats `edit_tab_panel` indices as matching the tab pane. Only the
						// selected tab is removed, and only if it is a `RealFunctionPanel`; then
						// the open-editor count drops by one.
						for(int i=0;i<Application.edit_tab_panel.size();i++){
							if(Application.getMainTabbedPane().getSelectedIndex() == i){
								if(Application.getMainTabbedPane().getSelectedComponent() instanceof RealFunctionPanel){
								    Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
								    Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
								    Application.count_editWindow--;
								    break;
								}
							}
						}
					}else{
						return;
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
			btnNo.setMnemonic(KeyEvent.VK_N);
			btnNo.setFont(new java.awt.Font("Dialog",Font.PLAIN,12));
			btnNo.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Closes the dialog without running anything; the flags are cleared again on
					// the next OK.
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
			checkBoxReplace.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent e){
					// Only the flag changes here; nothing runs until Yes is pressed.
					if(e.getStateChange() == ItemEvent.SELECTED){
						replaceSelected = true;
					}else{
						replaceSelected = false;
					}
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
			checkBoxForce.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent e){
					if(e.getStateChange() == ItemEvent.SELECTED){
						forceSelected = true;
					}else{
						forceSelected = false;
					}
				}
			});	
		}
		// Force can be ticked only while the PLSQL button is selected, which `load` arranges.
		if(radioPLSQL.isSelected()){
			checkBoxForce.setEnabled(true);
		}else{
			checkBoxForce.setEnabled(false);
		}
		return checkBoxForce;
	}
	
    private void setExecueSql(){
    	// Appends to the string that `btnOk` reset, so each Yes press sees only the current
    	// dialog's choices, replace always before force.
    	if(replaceSelected){
    		replaceForceSql += "or replace ";
    	}
    	if(forceSelected){
    		replaceForceSql += "force ";
    	}
    }
    
    /**
     * Returns only the modifier prefix ("or replace ", "force ", both or empty), not the full
     * statement.
     */
    public String getExecuteSql(){
    	return replaceForceSql;
    }
}
