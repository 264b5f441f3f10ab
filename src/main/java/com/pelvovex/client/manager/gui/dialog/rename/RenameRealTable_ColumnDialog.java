/*
 * Lets the user rename one column of a table with an ALTER TABLE ... RENAME COLUMN statement,
 * built from the schema, table and old column names given to the constructor and the new name
 * typed into the text field. Pressing OK, or Enter in the field, asks for confirmation, validates
 * the name, then runs a dependency check. When dependents exist, a second modal dialog offers a
 * cascading rename or a third dialog that lists the dependents; otherwise the plain statement
 * runs. The schema and table ids found by the dependency check are kept in fields and reused when
 * the dependents are listed, and after a successful statement the tree path captured at
 * construction is refreshed.
 */
package com.pelvovex.client.manager.gui.dialog.rename;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_5;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 列重命名主对话框
 */
public class RenameRealTable_ColumnDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	
	/**
	 * Connection used for every query and statement in this dialog; each result set is read
	 * through getRs and released with closeRsAndStmt before the next query.
	 */
	private DBConnection currentConn;
	private String schemaName;
	private String tableName;
	private String columnName;
	
	/**
	 * Style helpers shared by this dialog; setStyle is applied to each panel, scroll pane and
	 * table once, when that component is first built.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTableStyle_5 jTableStyle_5 = new JTableStyle_5();
	
	private JLabel lblColumnName = null;
	private JTextField txtColumnName = null;
	private JButton btnOk = null;
	private JButton btnReset = null;
	
	/**
	 * Filled by checkDepend from the first row of its id query and read later by
	 * loadDependsInformations; they stay 0 if that query never returns a row.
	 */
	private int schemaId = 0;
	private int tableId = 0;
	
	private JDialog jDialogCheckDepend = null;
	private JPanel jContentPane1 = null;
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	private JLabel jLabel3 = null;
	private JButton btnYes = null;
	private JButton btnNo = null;
	private JButton btnShow = null;
	
	private JDialog jDialogShowDepends = null;
	private JPanel jContentPane2 = null;
	/**
	 * Rows and header of the dependents table; loadDependsInformations replaces both with fresh
	 * vectors on each call, and rowdata holds only the row being built.
	 */
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;
	private Vector<Object> column;
	private DependsTableModel dependsTableModel;
	/**
	 * Selection path of the main object tree taken when the dialog is built, so the node refreshed
	 * or disconnected later is the one the user started from, even if the selection changes
	 * meanwhile.
	 */
	private TreePath ObjTreePath;
	
	private JLabel jLabel4 = null;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JButton btnClose = null;
	
	/**
	 * 构造函数
	 * @param owner 父窗体
	 * @param currentConn 当前触发节点的连接
	 * @param schemaName 模式名
	 * @param tableName 表名
	 * @param columnName 列名
	 */
	public RenameRealTable_ColumnDialog(Frame owner, DBConnection currentConn, String schemaName, String tableName, String columnName) {
		super(owner);
		
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.columnName = columnName;
		
		// Read before initialize, because initialize shows the dialog and from then on the user
		// can trigger statements that use this path.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		
		initialize();
	}
	
	/**
	 * This method initializes this
	 */
	private void initialize(){
		this.setSize(new Dimension(280, 110));
		// Centres the dialog using the same 280 by 110 size set above; on a 1920 by 1080 screen
		// the corner lands at (820, 485).
		this.setLocation((Application.screenWidth - 280) / 2, (Application.screenHeight - 110) / 2);
		this.setTitle("重命名列 - " + this.schemaName + "." + this.tableName + "." + this.columnName);
		this.setModal(false);
		this.setResizable(false);
		this.setContentPane(getJContentPane());
		// Must follow setContentPane(getJContentPane()), because that call creates txtColumnName,
		// which init writes to.
		init();
		
		// Moves focus into the name field once the window appears, so the user can type at once.
		this.addWindowListener(new WindowAdapter(){
			public void windowOpened(WindowEvent e){
				txtColumnName.requestFocus();
			}
		});
		
		// The dialog is non-modal, so showing it here lets the constructor return while the dialog
		// stays open.
		this.setVisible(true);
	}
	
	/**
	 * 初始化
	 */
	private void init(){
		// Prefills the field with the current name, so the user edits it rather than retyping it;
		// an unchanged name still passes check.
		txtColumnName.setText(columnName);
	}
	
	/**
	 * Table model for the dependents list; isCellEditable returns false for every cell, so the
	 * listed rows can only be viewed.
	 */
	private class DependsTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;
		public DependsTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
		public boolean isCellEditable(int row, int column){
			return false;
		}
	}
	
	/**
	 * This method initializes jContentPane
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane(){
		// Built once and cached; later calls return the same panel.
		if(jContentPane == null){
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.anchor = GridBagConstraints.EAST;
			gridBagConstraints4.insets = new Insets(10, 0, 0, 10);
			gridBagConstraints4.gridy = 1;
			
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			// Both buttons share grid cell (1, 1), anchored east; the right inset of 95 on
			// btnReset pushes it left of btnOk, which has an inset of 10, so the two sit side by
			// side.
			gridBagConstraints3.insets = new Insets(10, 0, 0, 95);
			gridBagConstraints3.gridy = 1;
			
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.insets = new Insets(4, 20, 0, 10);
			gridBagConstraints2.gridx = 1;
			
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(4, 10, 0, 0);
			gridBagConstraints1.gridy = 0;
			
			lblColumnName = new JLabel();
			lblColumnName.setText("列名");
			lblColumnName.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblColumnName, gridBagConstraints1);
			jContentPane.add(getTxtColumnName(), gridBagConstraints2);
			jContentPane.add(getBtnOk(), gridBagConstraints4);
			jContentPane.add(getBtnReset(), gridBagConstraints3);
			
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}
	
	/**
	 * This method initializes txtColumnName
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtColumnName(){
		if(txtColumnName == null){
			txtColumnName = new JTextField();
			// Enter in the field clicks btnOk programmatically, so it runs exactly the same
			// confirm, validate and execute path as the button.
			txtColumnName.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					// 当回车键被按下
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						btnOk.doClick();
					}
				}
			});
		}
		return txtColumnName;
	}
	
	/**
	 * This method initializes btnOk
	 * @return javax.swing.JButton
	 */
	private JButton getBtnOk(){
		if(btnOk == null){
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener(){

				public void actionPerformed(ActionEvent e){
					// Choosing No here does nothing and leaves the dialog open. After Yes, check
					// rejects an empty name, and checkDepend then decides the path; the plain
					// rename runs only when checkDepend returns false, which also happens when its
					// own query fails.
					int confirm = JOptionPane.showConfirmDialog(getCurrentDialog(), "您确定要重命名此列？", "提示", JOptionPane.YES_NO_OPTION);
					if(confirm == JOptionPane.YES_OPTION){
						if(!check()){
							return;
						}
						else if(checkDepend()){
							// Dependents exist, so the modal prompt opens and blocks here; the
							// plain rename is not run, and any rename now happens through btnYes.
							getJDialogCheckDepend();
						}
						else{
							// When the connection reports state -1 or -2, the dialog closes
							// without running any statement.
							if(currentConn.getConnState() == -1 || 
									currentConn.getConnState() == -2){// 连接异常
								getCurrentDialog().dispose();
								return;
							}
							
							// The dialog closes only on success; on failure execute has already
							// shown the error, so the dialog stays open for another attempt.
							if(execute()){
								getCurrentDialog().dispose();
								JOptionPane.showMessageDialog(getCurrentDialog(), "执行成功", "信息", JOptionPane.INFORMATION_MESSAGE);
							}
						}
					}
				}
				
			});
		}
		return btnOk;
	}
	
	/**
	 * 返回当前所在对话框
	 * @return RenameRealTable_ColumnDialog 当前所在对话框
	 */
	private RenameRealTable_ColumnDialog getCurrentDialog(){
		// Gives the anonymous listeners a handle to the enclosing dialog, where a bare this would
		// mean the listener itself.
		return this;
	}
	
	/**
	 * 校验
	 * @return boolean 校验是否通过
	 */
	private boolean check(){
		// Only the exact empty string is rejected; a name made only of spaces passes and is sent
		// as typed.
		if(txtColumnName.getText().equals("")){
			JOptionPane.showMessageDialog(getCurrentDialog(), "列名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			txtColumnName.requestFocusInWindow();
			return false;
		}
		return true;
	}
	
	/**
	 * 执行重命名
	 * @return boolean 执行是否成功
	 */
	private boolean execute(){
		// The schema, table, old column and new column names each go through
		// Application.QuotaDatabaseObjectDub before being joined; for example, schema S, table T,
		// old C1 and new C2 give alter table S.T rename column C1 to C2, with each name in the
		// form that method returns.
		String sql = "alter table " + Application.QuotaDatabaseObjectDub(this.schemaName) + "." + Application.QuotaDatabaseObjectDub(this.tableName) + 
						" rename column " + Application.QuotaDatabaseObjectDub(this.columnName) + " to " + Application.QuotaDatabaseObjectDub(txtColumnName.getText());
		
		try{
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			
			// The tree is refreshed before true is returned, so the new column name shows once the
			// parent node reloads.
			refreshDB(ObjTreePath);
			
			return true;
		}catch(SQLException e){
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			
			// A nonzero connection state after the failure disconnects the node at the saved tree
			// path through its BaseNode.
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
		
		return false;
	}
	
	/**
	 * 刷新树节点
	 * @param VDBPath 要刷新的树节点的路径
	 */
	private void refreshDB(TreePath VDBPath){
		// Does nothing when the saved path is not visible in the tree, for example when one of its
		// ancestors has been collapsed since the dialog opened.
		if(Application.getMainObjectTree().isVisible(VDBPath)){
			// 选中父节点，先折叠再展开以重新加载
			Application.getMainObjectTree().setSelectionPath(VDBPath.getParentPath());
			Application.getMainObjectTree().collapsePath(VDBPath.getParentPath());
			Application.getMainObjectTree().expandPath(VDBPath.getParentPath());
		}
	}
	
	/**
	 * 检查所在表上是否有相关依赖
	 * @return boolean 是否存在依赖
	 */
	private boolean checkDepend(){
		String sql = "";
		try{
			//得到模式ID和表ID
			Object parameters[] = {Application.QuotaDatabaseObjectSin(this.schemaName), Application.QuotaDatabaseObjectSin(this.tableName)};
			// Runs two queries built from property templates. The first turns the schema and table
			// names, passed through QuotaDatabaseObjectSin, into numeric ids. The second tests
			// whether any dependent row exists for those ids.
			MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.rename.RenameRealTable_ColumnDialog.checkDepend_id"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			// Only the first row is read; with no row, the ids keep their earlier values, which
			// are 0 on the first call.
			if(currentConn.getRs().next()){
				schemaId = currentConn.getRs().getInt(1);
				tableId = currentConn.getRs().getInt(2);
			}
			currentConn.closeRsAndStmt();
			
			//判断是否有相关的依赖对象
			parameters = new String[]{Integer.toString(schemaId), Integer.toString(tableId)};
			// The ids are passed as strings from Integer.toString, so MessageFormat inserts plain
			// digits; an int argument would get locale grouping, turning 12345 into 12,345.
			messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.rename.RenameRealTable_ColumnDialog.checkDepend_exist"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			// Any row at all counts as a dependent, and true is returned at once.
			if(currentConn.getRs().next()){
				return true;
			}
			currentConn.closeRsAndStmt();
			
		}catch(SQLException e){
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
		
		// Reached both when no dependent row exists and when a query failed, so a failure lets the
		// caller go on to the plain rename.
		return false;
	}
	
	/**
	 * This method initializes jDialogCheckDepend
	 * @return javax.swing.JDialog
	 */
	private JDialog getJDialogCheckDepend() {
		if (jDialogCheckDepend == null) {
			// Owned by this dialog and built once; later calls only show the cached instance
			// again.
			jDialogCheckDepend = new JDialog(this);
			jDialogCheckDepend.setSize(new Dimension(340, 160));
			jDialogCheckDepend.setLocation((Application.screenWidth - 340) / 2, (Application.screenHeight - 160) / 2);
			jDialogCheckDepend.setTitle("提示");
			jDialogCheckDepend.setResizable(false);
			jDialogCheckDepend.setModal(true);
			jDialogCheckDepend.setContentPane(getJContentPane1());
		}
		// Modal, so this call blocks its caller until the prompt is disposed by one of its buttons
		// or closed.
		jDialogCheckDepend.setVisible(true);
		return jDialogCheckDepend;
	}

	/**
	 * This method initializes jContentPane1
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane1() {
		if (jContentPane1 == null) {
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.insets = new Insets(0, 140, 15, 0);
			gridBagConstraints8.gridy = 3;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(0, 73, 15, 0);
			gridBagConstraints7.gridy = 3;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.insets = new Insets(0, 8, 15, 0);
			gridBagConstraints6.gridy = 3;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints5.weighty = 1.0;
			gridBagConstraints5.gridy = 2;
			jLabel3 = new JLabel();
			jLabel3.setText("是否继续？");
			jLabel3.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 1;
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints9.gridy = 1;
			jLabel2 = new JLabel();
			jLabel2.setText("会导致其依赖对象被删除");
			jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 1;
			gridBagConstraints10.insets = new Insets(10, 8, 0, 0);
			gridBagConstraints10.gridy = 0;
			jLabel1 = new JLabel();
			jLabel1.setText("此表上存在其它依赖对象，若强制执行操作，可能");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.gridheight = 2;
			gridBagConstraints11.insets = new Insets(10, 0, 0, 0);
			gridBagConstraints11.gridy = 0;
			jLabel = new JLabel();
			// Loads the icon from the path that Application.getResourcePath returns for the
			// object_ask entry.
			jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("object_ask")))));
			jContentPane1 = new JPanel();
			jContentPane1.setLayout(new GridBagLayout());
			jContentPane1.add(jLabel, gridBagConstraints11);
			jContentPane1.add(jLabel1, gridBagConstraints10);
			jContentPane1.add(jLabel2, gridBagConstraints9);
			jContentPane1.add(jLabel3, gridBagConstraints5);
			// The three buttons share row 3, column 1, anchored west; left insets of 8, 73 and 140
			// place them side by side.
			jContentPane1.add(getBtnYes(), gridBagConstraints6);
			jContentPane1.add(getBtnNo(), gridBagConstraints7);
			jContentPane1.add(getBtnShow(), gridBagConstraints8);
			
			jPanelStyle_2.setStyle(jContentPane1);
		}
		return jContentPane1;
	}

	/**
	 * This method initializes btnYes
	 * @return javax.swing.JButton
	 */
	private JButton getBtnYes() {
		if (btnYes == null) {
			btnYes = new JButton();
			btnYes.setText("是(Y)");
			btnYes.setMnemonic(KeyEvent.VK_Y);
			btnYes.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnYes.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// The same statement that execute builds, with cascade appended.
					String sql = "alter table " + Application.QuotaDatabaseObjectDub(schemaName) + "." + Application.QuotaDatabaseObjectDub(tableName) + 
									" rename column " + Application.QuotaDatabaseObjectDub(columnName) 
									+ " to " + Application.QuotaDatabaseObjectDub(txtColumnName.getText())
									+ " cascade";
					
					try{
						currentConn.execute(sql);
						Application.outputExecuteInfo("执行成功", sql);
						
						refreshDB(ObjTreePath);
						// Disposing this rename dialog also disposes the prompt it owns, which
						// ends the modal wait in btnOk's listener; on failure both stay open.
						getCurrentDialog().dispose();
					}catch(SQLException e1){
						JOptionPane.showMessageDialog(getCurrentDialog(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
						Application.outputExecuteInfo(e1.getMessage(), sql);
						Logger.getRootLogger().error(e1.getMessage(), e1);
						
						if(currentConn.getConnState() != 0){
							((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
						}
					}
				}
			});
		}
		return btnYes;
	}

	/**
	 * This method initializes btnNo
	 * @return javax.swing.JButton
	 */
	private JButton getBtnNo() {
		if (btnNo == null) {
			btnNo = new JButton();
			btnNo.setText("否(N)");
			btnNo.setMnemonic(KeyEvent.VK_N);
			btnNo.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnNo.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Closes only the prompt; the rename dialog stays open so the name can be
					// edited.
					jDialogCheckDepend.dispose();
				}
			});
		}
		return btnNo;
	}

	/**
	 * This method initializes btnShow
	 * @return javax.swing.JButton
	 */
	private JButton getBtnShow() {
		if (btnShow == null) {
			btnShow = new JButton();
			btnShow.setText("显示依赖对象");
			btnShow.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnShow.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Each click reloads the dependents before the list is shown.
					getJDialogShowDepends();
				}
			});
		}
		return btnShow;
	}

	/**
	 * This method initializes jDialogShowDepends
	 * @return javax.swing.JDialog
	 */
	private JDialog getJDialogShowDepends() {
		if (jDialogShowDepends == null) {
			// Owned by the prompt dialog, so it stays above it.
			jDialogShowDepends = new JDialog(getJDialogCheckDepend());
			jDialogShowDepends.setSize(new Dimension(497, 330));
			jDialogShowDepends.setLocation((Application.screenWidth - 497) / 2, (Application.screenHeight - 330) / 2);
			jDialogShowDepends.setTitle("表 " + schemaName + "." + tableName + " 上的依赖对象");
			jDialogShowDepends.setResizable(false);
			jDialogShowDepends.setModal(true);
			jDialogShowDepends.setContentPane(getJContentPane2());
		}
		// Runs on every opening, not only the first, so the list reflects the database at the time
		// it is shown.
		loadDependsInformations();
		jDialogShowDepends.setVisible(true);
		return jDialogShowDepends;
	}
	
	/**
	 * 获得依赖信息
	 */
	private void loadDependsInformations(){
		String sql = "";
		// Fresh vectors on each call, so rows from an earlier opening never pile up.
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		// Each inner vector holds three ints read from the first three columns of the dependObject
		// query; the first two fill a detail template and the third selects which template.
		Vector<Vector<Integer>> allDependObjects = new Vector<Vector<Integer>>();
		
		//获取基本依赖对象信息
		Object parameters[] = {Integer.toString(schemaId), Integer.toString(tableId)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.rename.RenameRealTable_ColumnDialog.dependObject"));
		sql = messageFormat.format(parameters);
		try{
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				Vector<Integer> singleDependObjects = new Vector<Integer>();
				singleDependObjects.add(currentConn.getRs().getInt(1));
				singleDependObjects.add(currentConn.getRs().getInt(2));
				singleDependObjects.add(currentConn.getRs().getInt(3));
				allDependObjects.add(singleDependObjects);
			}
			currentConn.closeRsAndStmt();
		}catch(SQLException e){
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			
			// With a nonzero connection state, loading stops here and no model is set; otherwise
			// it continues with whatever rows were read before the error.
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return ;
			}
		}
		
		//根据不同的对象类型，获得不同的对象信息
		for(int i = 0 ; i <allDependObjects.size(); i ++){
			// Reset for each dependent, so a type code that matches no case leaves sql empty and
			// that dependent is skipped.
			sql = "";
			parameters = new String[] {Integer.toString(allDependObjects.get(i).get(0)), Integer.toString(allDependObjects.get(i).get(1))};
			// The type code selects the property template for the detail query; for example, the
			// row (3, 42, 9) fills dependView with 3 and 42.
			switch(allDependObjects.get(i).get(2)){
				case 5:
					 messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.rename.RenameRealTable_ColumnDialog.dependTable"));
					 sql = messageFormat.format(parameters);
					 break;
				case 7:
					 // This template takes four arguments, the same pair twice, so the row (3, 42,
					 // 7) becomes 3, 42, 3, 42.
					 parameters = new String[] {Integer.toString(allDependObjects.get(i).get(0)), Integer.toString(allDependObjects.get(i).get(1)), Integer.toString(allDependObjects.get(i).get(0)), Integer.toString(allDependObjects.get(i).get(1))};
					 messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.rename.RenameRealTable_ColumnDialog.dependPFInfo"));
					 sql = messageFormat.format(parameters);
					 break;
				case 9:
					 messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.rename.RenameRealTable_ColumnDialog.dependView"));
					 sql = messageFormat.format(parameters);
					 break;
				case 11:
					 messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.rename.RenameRealTable_ColumnDialog.dependTrigger"));
					 sql = messageFormat.format(parameters);
					 break;
				case 18:
					 messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.rename.RenameRealTable_ColumnDialog.dependPackage"));
					 sql = messageFormat.format(parameters);
					 break;
				default: break;
			}
			if(!sql.equals("")){
				try{
					currentConn.query(sql);
					// Only the first row of each detail query is kept; its first three columns
					// become the cells under the three headers added below.
					if(currentConn.getRs().next()){
						rowdata = new Vector<Object>();
						rowdata.add(currentConn.getRs().getString(1));
						rowdata.add(currentConn.getRs().getString(2));
						rowdata.add(currentConn.getRs().getString(3));
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e1) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e1.getMessage(), sql);
					Logger.getRootLogger().error(e1.getMessage(), e1);
					
					// As above, a nonzero state ends loading and leaves the table unchanged;
					// otherwise the failed dependent is skipped and the loop goes on.
					if(currentConn.getConnState() != 0){
						((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
						return ;
					}
				}
			}
		}
		
		column.add("所属模式");
		column.add("对象名");
		column.add("对象类型");
		// A new model is set on each load; jTable already exists because getJDialogShowDepends
		// builds getJContentPane2 before calling this method.
		dependsTableModel = new DependsTableModel(data, column);
		jTable.setModel(dependsTableModel);
	}

	/**
	 * This method initializes jContentPane2
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane2() {
		// Lays out the label across the top, the table in a scroll pane that takes all spare space
		// (weights of 1.0, fill both), and the close button at the bottom right.
		if (jContentPane2 == null) {
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 0;
			gridBagConstraints13.anchor = GridBagConstraints.EAST;
			gridBagConstraints13.insets = new Insets(0, 0, 10, 15);
			gridBagConstraints13.gridy = 2;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.fill = GridBagConstraints.BOTH;
			gridBagConstraints15.gridy = 1;
			gridBagConstraints15.weightx = 1.0;
			gridBagConstraints15.weighty = 1.0;
			gridBagConstraints15.gridx = 0;
			gridBagConstraints15.insets = new Insets(10, 15, 10, 15);
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.insets = new Insets(10, 15, 0, 0);
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.gridy = 0;
			jLabel4 = new JLabel();
			jLabel4.setText("此表上存在以下依赖对象，对此表的强制性操作，可能会导致某些依赖关系失效");
			jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane2 = new JPanel();
			jContentPane2.setLayout(new GridBagLayout());
			jContentPane2.add(jLabel4, gridBagConstraints12);
			jContentPane2.add(getJScrollPane(), gridBagConstraints15);
			jContentPane2.add(getBtnClose(), gridBagConstraints13);
			
			jPanelStyle_2.setStyle(jContentPane2);
		}
		return jContentPane2;
	}

	/**
	 * This method initializes jScrollPane
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTable
	 * @return javax.swing.JTable
	 */
	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			
			jTableStyle_5.setStyle(jTable);
		}
		return jTable;
	}

	/**
	 * This method initializes btnClose
	 * @return javax.swing.JButton
	 */
	private JButton getBtnClose() {
		if (btnClose == null) {
			btnClose = new JButton();
			btnClose.setText("关闭(C)");
			btnClose.setMnemonic(KeyEvent.VK_C);
			btnClose.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnClose.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Closes only the list and returns to the prompt.
					jDialogShowDepends.dispose();
				}
			});
		}
		return btnClose;
	}
	
	/**
	 * This method initializes btnReset
	 * @return javax.swing.JButton
	 */
	private JButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Closes the whole rename dialog without running any statement.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}
}
