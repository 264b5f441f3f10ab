/*
 * Shows a modal Swing dialog that lists the files in the server's export directory as a tree and
 * imports the one the user picks through the given database connection. The components are built
 * lazily by getter methods, and building the tree runs a directory-listing query that fills the
 * root node. Selecting a file copies its name into a read-only field. OK checks that the field is
 * not empty and asks for confirmation. It then runs a configured probe query to choose between a
 * database import and a table import, and executes that import. When a query fails, the error is
 * shown in a message box, written to the execution output and logged. The main object tree is then
 * walked up to its instance node, which is disconnected if the connection state is -1.
 */
package com.pelvovex.client.manager.gui.dialog.backup;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.ExportTreeCellRenderer;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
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
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.apache.log4j.Logger;

/**
 * 导入对话框
 *
 */
public class ImportDialog extends BaseDialogAction {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private DBConnection currentConn;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTabbedPane jTabbedPane = null;    
	private JPanel jPanel = null;
	private JLabel lblImportName = null;   
	private JTextField txtImportName = null;
	private JButton btnOk = null;   
	private JButton btnReset = null;   
	private JScrollPane jScrollPane = null;
	private JTree jTree = null;   
	private DefaultMutableTreeNode root = null;
	private JTreeStyle jTreeStyle = new JTreeStyle();
	/**
	 * Because initialize runs here and the dialog is modal, the constructor does not return until
	 * the dialog is closed, unless the connection state is -1.
	 */
	public ImportDialog(Frame owner,DBConnection currentConn) {
		super(owner);
		this.currentConn = currentConn;
		initialize();
	}
	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		// The dialog fills the usable screen, minus the client's configured borders. For example,
		// a 1920-pixel-wide screen with no side insets and a border width of 20 gives a width of
		// 1900.
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		setSize(Application.screenWidth - insets.left - insets.right - Application.getClientProp().getBorderWidth(), Application.screenHeight - insets.top - insets.bottom - Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setTitle("导入");
		this.setModal(true);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("data_import"))));
		// Building the content pane runs the directory listing on the connection, which can change
		// its state, so the state check must come after this call.
		this.setContentPane(getJContentPane());
		// A connection in state -1 means the dialog is disposed without ever being shown.
		if(this.currentConn.getConnState() == -1){
			this.dispose();
			return;
		}
		this.setVisible(true);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Row 0 holds the tabbed pane, which spans both columns and takes all extra space. Row 1
		// holds the label and a text field that stretches horizontally. In row 2 both buttons sit
		// in column 1, anchored east, and OK's right inset of 95 places it to the left of Close,
		// whose inset is 10.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.insets = new Insets(10, 0, 10, 10);
			gridBagConstraints4.anchor = GridBagConstraints.EAST;
			gridBagConstraints4.gridy = 2;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			gridBagConstraints3.insets = new Insets(10, 0, 10, 95);
			gridBagConstraints3.gridy = 2;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.insets = new Insets(0, 20, 0, 10);
			gridBagConstraints2.gridx = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(0, 10, 0, 0);
			gridBagConstraints1.gridy = 1;
			lblImportName = new JLabel();
			lblImportName.setText("导入文件名");
			lblImportName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(5, 10, 10, 10);
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.gridx = 0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getJTabbedPane(), gridBagConstraints);
			jContentPane.add(lblImportName, gridBagConstraints1);
			jContentPane.add(getTxtImportName(), gridBagConstraints2);
			jContentPane.add(getBtnOk(), gridBagConstraints3);
			jContentPane.add(getBtnReset(), gridBagConstraints4);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jTabbedPane	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			jTabbedPane.addTab("请选择要导入的文件", null, getJPanel(), null);
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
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
			jPanel.add(getJScrollPane(), gridBagConstraints5);
		}
		return jPanel;
	}

	/**
	 * This method initializes txtImportName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtImportName() {
		if (txtImportName == null) {
			txtImportName = new JTextField();
			// The user cannot type here; only the tree selection listener changes the text.
			txtImportName.setEditable(false);
		}
		return txtImportName;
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
					// Validation runs before the confirmation prompt, so an empty name never
					// reaches execute.
					if(check()){
						int confirm = JOptionPane.showConfirmDialog(getCurrentDialog(), "您确定要导入"+txtImportName.getText()+"？此文件一旦\n导入，可能会导致现有数据丢失", "提示", JOptionPane.YES_NO_OPTION);
						if(confirm == JOptionPane.YES_OPTION){
							execute();
						}							
					}
				}
			});
		}
		return btnOk;
	}
	
	/**
	 * 校验
	 * @return
	 */
	private boolean check(){
		// Only an empty name is rejected; it is empty when nothing has been chosen or the root
		// node was selected.
		if(this.txtImportName.getText().equals("")){
			JOptionPane.showMessageDialog(getCurrentDialog(), "导入文件名不能为空", "警告", JOptionPane.WARNING_MESSAGE);   
			this.txtImportName.requestFocusInWindow();				
			return false;
		}		
		return true;
	}
	
	/**
	 * 执行导入
	 *
	 */
	private void execute(){
		String sql = "";
		int fileType = 0;
        Object[] parameters = {this.txtImportName.getText()};
        // The probe query is a MessageFormat pattern from the application properties, with {0}
        // replaced by the file name. Under MessageFormat rules, a literal single quote in that
        // pattern must be written as two quotes.
        MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.backup.ImportDialog"));
        try {
			sql = messageFormat.format(parameters);
			this.currentConn.query(sql);
			// If the probe returns no row, fileType stays 0 and a database import is run. A first
			// column of "db_exp" also selects a database import, and any other value selects a
			// table import.
			if(this.currentConn.getRs().next()){
				if(this.currentConn.getRs().getString(1).equals("db_exp")){
					fileType = 0;
				}else{
					fileType = 1;
				}
			}
			this.currentConn.closeRsAndStmt();							
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(getCurrentDialog(), ex.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			Logger.getRootLogger().error(ex.getMessage(), ex);
			 // The selected node and its tree path are walked upward in step until the first
			 // RealInstanceNode. That node is disconnected only when the connection reports state
			 // -1; otherwise the loop stops without acting. The main object tree must have a
			 // selection here.
			 TreePath RIPath = Application.getMainObjectTree().getSelectionPath();
			 BaseNode currentNode = (BaseNode)Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
			while(true){
				if(currentNode instanceof RealInstanceNode){
					if(this.currentConn.getConnState() == -1){
						currentNode.disconnection(RIPath);
	    				}
					break;
				}					
				RIPath = RIPath.getParentPath();
				currentNode = (BaseNode)currentNode.getParent();
			}
			return;
		}
		// This runs only after the probe above succeeded.
		try {
			if(fileType == 0){
				// The file name is placed between quotes after the /EXPORT/ prefix. For example,
				// selecting "a.dmp" when the probe returned "db_exp" gives import database from
				// '/EXPORT/a.dmp'.
				sql = "import database "+"from '/EXPORT/"+this.txtImportName.getText()+"'";
				}else{
					sql = "import table "+"from '/EXPORT/"+this.txtImportName.getText()+"'";
				}					
				this.currentConn.execute(sql);
				Application.outputExecuteInfo("执行成功", sql);
				// The dialog is disposed before the success message, so the message box appears
				// after the dialog has closed.
				getCurrentDialog().dispose();
				JOptionPane.showMessageDialog(getCurrentDialog(), "导入成功", "提示", JOptionPane.INFORMATION_MESSAGE);	
		} catch (SQLException ex) {
				// On failure the dialog stays open, so the user can pick another file or retry.
				JOptionPane.showMessageDialog(getCurrentDialog(), ex.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(ex.getMessage(), sql);
				Logger.getRootLogger().error(ex.getMessage(), ex);
				 TreePath RIPath = Application.getMainObjectTree().getSelectionPath();
				 BaseNode currentNode = (BaseNode)Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
				while(true){
					if(currentNode instanceof RealInstanceNode){
						if(this.currentConn.getConnState() == -1){
							currentNode.disconnection(RIPath);
					}
					break;
				}					
				RIPath = RIPath.getParentPath();
				currentNode = (BaseNode)currentNode.getParent();
			}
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
					// Closing only disposes the dialog; the connection is left as it is.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}	
	
	/**
	 * 获取本窗体实例
	 * @return 窗体实例
	 */
	private ImportDialog getCurrentDialog(){
		// Anonymous listeners call this to reach the dialog, because inside them "this" refers to
		// the listener.
		return this;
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
			// The root's label is "/EXPORT", and the selection listener compares against that text
			// to recognise the root.
			root = new DefaultMutableTreeNode("/EXPORT");
			jTree = new JTree(root);
			jTree.setShowsRootHandles(true);
			jTreeStyle.setStyle(jTree);
			jTree.setCellRenderer(new ExportTreeCellRenderer());
			// The files must be added after the root exists and before row 0 is expanded, so that
			// the root opens showing them.
			showExpFile();
			jTree.expandRow(0);
			jTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			jTree.addTreeSelectionListener(new TreeSelectionListener(){
				public void valueChanged(TreeSelectionEvent e) {
					 // When the selection is cleared the path is null and the field keeps its
					 // previous text. No file node can be named "/EXPORT", because listed names
					 // are cut after their last '/'.
					 if(jTree.getSelectionPath() == null) return;
					 if(jTree.getSelectionPath().getLastPathComponent().toString().equals("/EXPORT")){
						 txtImportName.setText("");
						 return;
					 }
					txtImportName.setText((jTree.getSelectionPath().getLastPathComponent()).toString());
				}
				
			});
		}
		return jTree;
	}
	
	/**
	 * 显示export文件夹下所有的文件
	 */
	private void showExpFile(){
		// The query asks for the lowercase '/export' directory, while imports use the '/EXPORT/'
		// prefix.
		String sql = "show dir '/export'";
		try {
			this.currentConn.query(sql);
			while(this.currentConn.getRs().next()){
				String fileName = this.currentConn.getRs().getString(1);
				// Only the part after the last '/' is kept, so "/export/sales.dmp" becomes
				// "sales.dmp". A value with no '/' is kept whole, because lastIndexOf returns -1
				// and the substring starts at 0.
				fileName = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length()); 
				DefaultMutableTreeNode currentNode  = new DefaultMutableTreeNode(fileName);
				root.add(currentNode);
				
			}
			this.currentConn.closeRsAndStmt();	
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// Any file nodes added before the failure stay in the tree. The recovery walk matches
			// the one in execute.
			TreePath RIPath = Application.getMainObjectTree().getSelectionPath();
			 BaseNode currentNode = (BaseNode)Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
			while(true){
				if(currentNode instanceof RealInstanceNode){
					if(this.currentConn.getConnState() == -1){
						currentNode.disconnection(RIPath);
					}
					break;
				}					
				RIPath = RIPath.getParentPath();
				currentNode = (BaseNode)currentNode.getParent();
			}
		}
	}

}
