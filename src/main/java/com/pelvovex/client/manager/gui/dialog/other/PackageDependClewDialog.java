/*
 * Shows a non-modal prompt when a package that other objects depend on is about to be dropped, and
 * lets the user drop it with cascade, cancel, or view the dependents. The constructor saves the
 * connection, names and current tree selection, then builds and shows the window. "Yes" runs
 * execute, which drops the package, logs the statement and refreshes the tree. "Show" lazily
 * builds a modal child dialog and reloads its table each time through a chain of queries whose
 * text comes from application properties. The sql field is shared, so each error report carries
 * whichever statement failed last.
 */
package com.pelvovex.client.manager.gui.dialog.other;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealPackageBodyNode;
import com.pelvovex.client.manager.node.realnode.RealPackageHeadNode;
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
import java.awt.event.KeyEvent;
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
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 此对话框是提示当删除包时，其有依赖对象时，显示的对话框
 */
public class PackageDependClewDialog extends BaseDialogAction {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	private JLabel jLabel3 = null;
	private JButton btnYes = null;
	private JButton btnNo = null;
	private JButton btnShow = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();//窗体背板的风格
	private JTableStyle_5 jTableStyle_5 = new JTableStyle_5();//表格的风格
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();//滚动板的风格
	private JDialog jDialogShowDepends = null;
	private JPanel jContentPane1 = null;
	/**
	 * Connection used for the drop and for every dependency query; its result set is opened and
	 * closed per query, so the queries run strictly one after another.
	 */
	private DBConnection currentConn;
	private String schemaName;
	private String packageName;
	/**
	 * Table rows and headers are rebuilt from scratch on each load of the dependency dialog, so a
	 * reopened dialog never shows stale rows.
	 */
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;
	private Vector<Object> column;
	/**
	 * Tree selection captured at construction; on a failed statement, the disconnect call starts
	 * from the last node of this path, not the current selection.
	 */
	private TreePath ObjTreePath;
	/**
	 * Holds the most recent statement so the error handlers can report the exact text that failed.
	 */
	private String sql;
	private DependsTableModel dependsTableModel;
	private JLabel jLabel4 = null;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JButton btnClose = null;

	public PackageDependClewDialog(Frame owner,DBConnection currentConn,String schemaName,String packageName) {
		super(owner);

		this.currentConn=currentConn;
		this.schemaName=schemaName;
		this.packageName=packageName;

		//获取当前树上的选择路径
		ObjTreePath=Application.getMainObjectTree().getSelectionPath();

		// The selection path must be read before initialize, because initialize makes the window
		// visible and the user can act on it at once.
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		//获取当前屏幕的插图,这样设置窗体才能去掉任务栏
        Insets screeninsets = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
        // Fills the screen minus taskbar insets and the configured border sizes; e.g. a 1920-wide
        // screen with no side insets and a border width of 10 gives a width of 1910.
        this.setSize(Application.screenWidth-screeninsets.left-screeninsets.right-Application.getClientProp().getBorderWidth(), Application.screenHeight-screeninsets.top-screeninsets.bottom-Application.getClientProp().getBorderHeight());

		this.setLocationRelativeTo(null);
		this.setTitle("提示");
		this.setResizable(false);
		// Non-modal, so setVisible returns at once and the constructor finishes while the prompt
		// stays open.
		this.setModal(false);
		this.setContentPane(getJContentPane());
		this.setVisible(true);
	}
	
	/**
	 * 依赖表格模式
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
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// The three button constraints all use gridx 1, gridy 3, so the buttons share one cell
			// and are spread out only by their left insets of 8, 73 and 140 pixels.
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.insets = new Insets(0, 140, 15, 0);
			gridBagConstraints6.gridy = 3;

			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.insets = new Insets(0, 73, 15, 0);
			gridBagConstraints5.gridy = 3;

			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.insets = new Insets(0, 8, 15, 0);
			gridBagConstraints4.gridy = 3;

			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.insets = new Insets(0, 8, 0, 0);
			// Only this row has a vertical weight, so it absorbs any extra height and keeps the
			// buttons near the bottom.
			gridBagConstraints3.weighty = 1.0;
			gridBagConstraints3.gridy = 2;
			jLabel3 = new JLabel();
			jLabel3.setText("是否继续？");
			jLabel3.setFont(new Font("Dialog", Font.PLAIN, 12));

			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints2.gridy = 1;
			jLabel2 = new JLabel();
			jLabel2.setText("会导致其依赖对象被删除");
			jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));

			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.insets = new Insets(10, 8, 0, 0);
			gridBagConstraints1.gridy = 0;
			jLabel1 = new JLabel();
			jLabel1.setText("此包上存在其它依赖对象，若强制执行操作，可能");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(10, 0, 0, 0);
			// The icon spans rows 0 and 1 in column 0, beside the first two lines of text.
			gridBagConstraints.gridheight = 2;
			gridBagConstraints.gridy = 0;
			jLabel = new JLabel();
			jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("object_ask")))));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(jLabel, gridBagConstraints);
			jContentPane.add(jLabel1, gridBagConstraints1);
			jContentPane.add(jLabel2, gridBagConstraints2);
			jContentPane.add(jLabel3, gridBagConstraints3);
			jContentPane.add(getBtnYes(), gridBagConstraints4);
			jContentPane.add(getBtnNo(), gridBagConstraints5);
			jContentPane.add(getBtnShow(), gridBagConstraints6);
			//背板设置风格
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
			// Yes performs the cascade drop immediately, with no second confirmation.
			btnYes.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					execute();
				}
			});
		}
		return btnYes;
	}

	//级联删除包
	private void execute() {
		// Cascade makes the database also drop the dependent objects listed in the child dialog;
		// both names pass through QuotaDatabaseObjectDub before being joined with a dot.
		sql="drop package "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(packageName)+" cascade";
		try {
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);//输出执行信息到"SQL输出"选项卡
			// The tree is refreshed before the dialog is disposed, and only after the drop
			// succeeded.
			refresh();
			getCurrentDialog().dispose();
		} catch (SQLException e) {
			// The error is shown on the main frame and written to the SQL output tab and the root
			// logger; the prompt stays open so the user can retry or cancel.
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);//输出执行信息到"SQL输出"选项卡
			Logger.getRootLogger().error(e.getMessage(),e);
			//检测连接状态，若连接已断开，执行断开连接操作
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;//若连接是断开的，写完错误日志后直接返回
			}
		}
	}
	
	//删除包后刷新package文件夹
	private void refresh(){
		TreePath currentPath=Application.getMainObjectTree().getSelectionPath();
		// Refreshes only when the selected node is a package head or body node with this package's
		// name and the node three levels above it has the schema's name; otherwise the tree is
		// left untouched.
		if((currentPath.getLastPathComponent() instanceof RealPackageHeadNode || currentPath.getLastPathComponent() instanceof RealPackageBodyNode) && currentPath.getLastPathComponent().toString().equals(packageName) && currentPath.getParentPath().getParentPath().getParentPath().getLastPathComponent().toString().equals(schemaName)){
			// The selection moves to the parent folder first, and then that folder is collapsed
			// and re-expanded, which is the step used here to refresh it.
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().collapsePath(currentPath.getParentPath());
			Application.getMainObjectTree().expandPath(currentPath.getParentPath());
		}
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
			btnNo.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// No does nothing except close the prompt.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnNo;
	}

	/**
	 * This method initializes btnShow	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnShow() {
		if (btnShow == null) {
			btnShow = new JButton();
			btnShow.setText("显示依赖对象");
			btnShow.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnShow.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The returned dialog is not used; the call itself builds or reuses the dialog
					// and shows it.
					getJDialogShowDepends();
				}
			});
		}
		return btnShow;
	}
	
	//返回当前窗口
	private PackageDependClewDialog getCurrentDialog(){
		// Lets the anonymous listeners reach the outer dialog, because inside them this refers to
		// the listener.
		return this;
	}

	/**
	 * This method initializes jDialogShowDepends	
	 * 	
	 * @return javax.swing.JDialog	
	 */
	private JDialog getJDialogShowDepends() {
		// The child dialog is built once and then reused; Close disposes it, and a later Show
		// makes the same instance visible again.
		if (jDialogShowDepends == null) {
			jDialogShowDepends = new JDialog(this);
			jDialogShowDepends.setSize(new Dimension(497, 330));
			// Centres the 497 by 330 dialog on the screen; e.g. on 1920 by 1080 it is placed at
			// (711, 375), since integer division drops the half pixel.
			jDialogShowDepends.setLocation((Application.screenWidth-497)/2,(Application.screenHeight-330)/2);
			jDialogShowDepends.setTitle("包 "+schemaName+"."+packageName+" 上的依赖对象");
			jDialogShowDepends.setResizable(false);
			jDialogShowDepends.setModal(true);
			jDialogShowDepends.setContentPane(getJContentPane1());
		}
		// Runs after getJContentPane1 has created the table, because loading sets the model on
		// that table.
		loadDependsInformations();
		// Modal, so this call blocks until Close is pressed.
		jDialogShowDepends.setVisible(true);
		return jDialogShowDepends;
	}
	
	//获取包的依赖对象信息
	private void loadDependsInformations(){
		column=new Vector<Object>();
		data=new Vector<Vector<Object>>();
		
		//查询当前包的依赖对象
		int schemaId=0;//所选对象的模式号
		int packageId=0;//所选包的包号
		// Both names pass through QuotaDatabaseObjectSin and are handed to MessageFormat as
		// strings, which fills the property template's placeholders in order.
		Object[] parameters=new String[]{Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(packageName)};
		MessageFormat messageFormat=new MessageFormat(Application.getProperties().getProperty("gui.dialog.other.PackageDependClewDialog.loadDependsInformations"));
		sql=messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Only the first row is read; if the query returns no row, both ids stay 0 and the
			// next query runs with those zeros.
			if (currentConn.getRs().next()) {
				schemaId=currentConn.getRs().getInt(1);
				packageId=currentConn.getRs().getInt(2);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);//输出执行信息到"SQL输出"选项卡
			Logger.getRootLogger().error(e.getMessage(),e);
			//检测连接状态，若连接已断开，执行断开连接操作
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;//若连接是断开的，写完错误日志后直接返回
			}
		}
		
		//构造所选包的依赖对象信息
		Vector<Vector<Integer>> allDependObjects=new Vector<Vector<Integer>>();//保存依赖的对象
		Vector<Integer> singleDependObjects;//保存一个依赖对象信息
		// Ids are passed as strings so MessageFormat inserts them verbatim; an Integer would get
		// locale grouping, e.g. 1234 would become "1,234".
		parameters=new String[]{Integer.toString(schemaId),Integer.toString(packageId)};
		messageFormat=new MessageFormat(Application.getProperties().getProperty("gui.dialog.other.PackageDependClewDialog.dependObject"));
		sql=messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Each result row yields one triple of ints; the first two values key the detail
			// query, and the third selects which template to use.
			while(currentConn.getRs().next()){
				singleDependObjects=new Vector<Integer>();
				singleDependObjects.add(currentConn.getRs().getInt(1));
				singleDependObjects.add(currentConn.getRs().getInt(2));
				singleDependObjects.add(currentConn.getRs().getInt(3));
				allDependObjects.add(singleDependObjects);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);//输出执行信息到"SQL输出"选项卡
			Logger.getRootLogger().error(e.getMessage(),e);
			//检测连接状态，若连接已断开，执行断开连接操作
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;//若连接是断开的，写完错误日志后直接返回
			}
		}
		
		//构造表格内容
		for(int i=0;i<allDependObjects.size();i++){
			// The statement is reset each pass so a triple whose third value matches no case runs
			// no query, rather than repeating the previous statement.
			sql="";
			parameters=new String[]{Integer.toString(allDependObjects.get(i).get(0)),Integer.toString(allDependObjects.get(i).get(1))};
			switch(allDependObjects.get(i).get(2)){
			case 5:
				messageFormat=new MessageFormat(Application.getProperties().getProperty("gui.dialog.other.PackageDependClewDialog.dependTable"));
				sql=messageFormat.format(parameters);
				break;
			case 7:
				// This template takes four placeholders, so the two key values are supplied twice,
				// in the same order.
				parameters=new String[]{Integer.toString(allDependObjects.get(i).get(0)),Integer.toString(allDependObjects.get(i).get(1)),Integer.toString(allDependObjects.get(i).get(0)),Integer.toString(allDependObjects.get(i).get(1))};
				messageFormat=new MessageFormat(Application.getProperties().getProperty("gui.dialog.other.PackageDependClewDialog.dependPFInfo"));
				sql=messageFormat.format(parameters);
				break;
			case 9:
				messageFormat=new MessageFormat(Application.getProperties().getProperty("gui.dialog.other.PackageDependClewDialog.dependView"));
				sql=messageFormat.format(parameters);
				break;
			case 11:
				messageFormat=new MessageFormat(Application.getProperties().getProperty("gui.dialog.other.PackageDependClewDialog.dependTrigger"));
				sql=messageFormat.format(parameters);
				break;
			case 18:
				messageFormat=new MessageFormat(Application.getProperties().getProperty("gui.dialog.other.PackageDependClewDialog.dependPackage"));
				sql=messageFormat.format(parameters);
				break;
			}
			if(!sql.equals("")){
				try {
					currentConn.query(sql);
					// Only the first row of each detail query becomes a table row, with three
					// string columns read in header order.
					if(currentConn.getRs().next()){
						rowdata=new Vector<Object>();
						rowdata.add(currentConn.getRs().getString(1));
						rowdata.add(currentConn.getRs().getString(2));
						rowdata.add(currentConn.getRs().getString(3));
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);//输出执行信息到"SQL输出"选项卡
					Logger.getRootLogger().error(e.getMessage(),e);
					//检测连接状态，若连接已断开，执行断开连接操作
					if(currentConn.getConnState() != 0){
						((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
						// A broken connection stops loading before the model is set, so the table
						// keeps whatever model it had before.
						return;//若连接是断开的，写完错误日志后直接返回
					}
				}
			}
		}
		
		// Headers match the three values read per row: owning schema, object name and object type.
		column.add("所属模式");
		column.add("对象名");
		column.add("对象类型");
		// A new model replaces the old one on every load, so the table shows exactly the rows
		// gathered in this pass.
		dependsTableModel=new DependsTableModel(data,column);
		jTable.setModel(dependsTableModel);
	}
	
	/**
	 * This method initializes jContentPane1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane1() {
		if (jContentPane1 == null) {
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.anchor = GridBagConstraints.EAST;
			gridBagConstraints9.insets = new Insets(0, 0, 10, 15);
			gridBagConstraints9.gridy = 2;

			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			// The scroll pane is the only component with weights in both directions, so it takes
			// all the spare space between the label and the Close button.
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridy = 1;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.weighty = 1.0;
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.insets = new Insets(10, 15, 10, 15);

			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(10, 15, 0, 0);
			gridBagConstraints7.gridy = 0;
			jLabel4 = new JLabel();
			jLabel4.setText("此包上存在以下依赖对象，对此包的强制性操作，可能会导致某些依赖对象被删除");
			jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane1 = new JPanel();
			jContentPane1.setLayout(new GridBagLayout());
			jContentPane1.add(jLabel4, gridBagConstraints7);
			jContentPane1.add(getJScrollPane(), gridBagConstraints8);
			jContentPane1.add(getBtnClose(), gridBagConstraints9);
			//背板设置风格
			jPanelStyle_2.setStyle(jContentPane1);	
		}
		return jContentPane1;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// The table is created here through getJTable, so it exists once the child dialog's
			// content pane has been built.
			jScrollPane.setViewportView(getJTable());
			//设置滚动板风格
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTable	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJTable() {
		// Created once and kept; later loads change only its model, not the table itself.
		if (jTable == null) {
			jTable = new JTable();
			//设置风格
			jTableStyle_5.setStyle(jTable);
		}
		return jTable;
	}

	/**
	 * This method initializes btnClose	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnClose() {
		if (btnClose == null) {
			btnClose = new JButton();
			btnClose.setText("关闭(C)");
			btnClose.setMnemonic(KeyEvent.VK_C);
			btnClose.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnClose.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Disposes only the child dialog; the prompt behind it stays open for Yes or
					// No.
					jDialogShowDepends.dispose();
				}
			});
		}
		return btnClose;
	}
	

}
