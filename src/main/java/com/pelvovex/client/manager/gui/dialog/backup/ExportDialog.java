/*
 * Builds a modal dialog that exports either the whole database or a chosen set of tables into a
 * file under /EXPORT on the server behind a DBConnection. The main window lists existing export
 * files from a directory query, and picking one copies its name into the file-name field. In table
 * mode a second modal window shows a database → schema → table tree and a list of chosen tables;
 * confirming it writes them into the hidden table field as a semicolon-joined string. The OK
 * button checks the fields, then sends one export statement for the database or one per table.
 * Every SQL failure is reported the same way and may mark the instance node of the main object
 * tree as disconnected.
 */
package com.pelvovex.client.manager.gui.dialog.backup;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.ExportTreeCellRenderer;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.style.JButtonStyle_2;
import com.pelvovex.client.manager.style.JListStyle;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JRadioButtonStyle;
import com.pelvovex.client.manager.style.JTreeStyle;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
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

public class ExportDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Style helpers shared by several components; each is applied through setStyle after the
	 * component is built.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTreeStyle jTreeStyle = new JTreeStyle();
	private JButtonStyle_2 jButtonStyle_2 = new JButtonStyle_2();
	private JListStyle jListStyle = new JListStyle();
	private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();
	
	private JPanel jContentPane = null;
	
	/**
	 * Connection used for every query and export statement. The code calls query first, then reads
	 * rows through getRs, then calls closeRsAndStmt. It also checks getConnState, where -1 is
	 * treated as a lost connection.
	 */
	private DBConnection currentConn;
	
	private JLabel lblExportName = null;
	private JTextField txtExportName = null;
	private JTextField txtTable = null;
	private JButton btnSelect = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel = null;
	private JScrollPane jScrollPane = null;
	private JTree jTree = null;
	private JButton btnOk = null;
	private JButton btnReset = null;
	
	/**
	 * Root of the existing-files tree, created in getJTree before showExpFile adds one child per
	 * file.
	 */
	private DefaultMutableTreeNode root = null;
	
	/**
	 * Table-picker window, built on first use in getJDialog and reused afterwards.
	 */
	private JDialog jDialog = null;
	private JPanel jContentPane1 = null;
	private JLabel jLabel = null;
	private JScrollPane jScrollPane1 = null;
	private JTree jTree1 = null;
	private JButton btnAdd = null;
	private JButton btnDelete = null;
	private JLabel jLabel1 = null;
	private JScrollPane jScrollPane2 = null;
	private JList jList = null;
	private JButton btnSure = null;
	private JButton btnClose = null;
	
	/**
	 * Backs jList in the picker and is the working copy of the chosen tables. init reloads it from
	 * txtTable, the add and delete buttons edit it, and btnSure writes it back to txtTable.
	 */
	private DefaultListModel yxListModel = new DefaultListModel();
	/**
	 * Every table found by addSubNode, in the form "schema"."table". The add button reads it when
	 * a database or schema node is chosen.
	 */
	private Vector<String> allTables = new Vector<String>();
	
	private JRadioButton radioDataBase = null;
	private JRadioButton radioTable = null;
	/**
	 * Groups the two radio buttons so that exactly one export mode is selected.
	 */
	private ButtonGroup group = new ButtonGroup();
	
	/**
	 * The constructor does not return until the dialog closes, because initialize ends by showing
	 * this modal dialog.
	 */
	public ExportDialog(Frame owner, DBConnection currentConn){
		super(owner);
		this.currentConn = currentConn;
		initialize();
	}
	
	private void initialize(){
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		// Fills the screen minus its insets (taskbars and similar) and minus the border sizes from
		// the client properties.
		setSize(Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth(), Application.screenHeight - screenInsets.top - screenInsets.bottom - Application.getClientProp().getBorderHeight());
		setLocationRelativeTo(null);
		setTitle("导出");
		this.setModal(true);
		setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export"))));
		// The content pane is built before the connection check, so the export-directory query in
		// showExpFile has already run by the time a dead connection is detected.
		this.setContentPane(getJContentPane());
		
		// A state of -1 means the connection is down. The dialog is disposed before it is ever
		// shown, and the focus listener is never added.
		if (currentConn.getConnState()==-1){//连接断开
			dispose();
			return;
		}
		
		// Puts the cursor in the file-name field once the window first appears.
		this.addWindowListener(new WindowAdapter(){
			@Override
			public void windowOpened(WindowEvent e) {
				txtExportName.requestFocus();
			}
		});
		// The dialog is modal, so this call blocks until the dialog is disposed by OK, Close or
		// the window controls.
		setVisible(true);
	}
	
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// Grid rows: 0 holds the file-name label and field, 1 the database radio, 2 the table
			// radio with the table field and select button, 4 the tabbed pane, and 5 the two
			// buttons. Row 3 is left empty.
			GridBagConstraints resetConstraints = new GridBagConstraints();
			resetConstraints.gridx = 2;
			resetConstraints.anchor = GridBagConstraints.EAST;
			resetConstraints.insets = new Insets(0, 0, 10, 10);
			resetConstraints.gridy = 5;
			GridBagConstraints okConstraints = new GridBagConstraints();
			okConstraints.gridx = 1;
			okConstraints.insets = new Insets(0, 0, 10, 10);
			okConstraints.anchor = GridBagConstraints.EAST;
			// Only the OK cell takes extra width. Anchored EAST, it pushes OK against the Close
			// button in column 2 on the right.
			okConstraints.weightx = 1.0D;
			okConstraints.gridy = 5;
			GridBagConstraints tabbedPaneConstraints = new GridBagConstraints();
			tabbedPaneConstraints.fill = GridBagConstraints.BOTH;
			tabbedPaneConstraints.gridy = 4;
			tabbedPaneConstraints.weightx = 1.0D;
			tabbedPaneConstraints.weighty = 1.0D;
			tabbedPaneConstraints.gridwidth = 4;
			// The tabbed pane spans all columns and takes all spare height, so the file tree grows
			// with the window.
			tabbedPaneConstraints.insets = new Insets(4, 10, 10, 10);
			tabbedPaneConstraints.gridx = 0;
			GridBagConstraints selectConstraints = new GridBagConstraints();
			selectConstraints.gridx = 2;
			selectConstraints.insets = new Insets(0, 10, 0, 6);
			selectConstraints.gridy = 2;
			GridBagConstraints txtTableConstraints = new GridBagConstraints();
			txtTableConstraints.fill = GridBagConstraints.HORIZONTAL;
			txtTableConstraints.gridy = 2;
			txtTableConstraints.weightx = 1.0D;
			txtTableConstraints.insets = new Insets(0, 20, 0, 0);
			txtTableConstraints.gridx = 1;
			GridBagConstraints radioTableConstraints = new GridBagConstraints();
			radioTableConstraints.gridx = 0;
			radioTableConstraints.insets = new Insets(0, 4, 0, 0);
			radioTableConstraints.gridy = 2;
			GridBagConstraints radioDataBaseConstraints = new GridBagConstraints();
			radioDataBaseConstraints.gridx = 0;
			radioDataBaseConstraints.insets = new Insets(4, 4, 0, 0);
			radioDataBaseConstraints.gridy = 1;
			GridBagConstraints txtExportNameConstraints = new GridBagConstraints();
			txtExportNameConstraints.fill = GridBagConstraints.HORIZONTAL;
			txtExportNameConstraints.gridy = 0;
			txtExportNameConstraints.weightx = 1.0D;
			txtExportNameConstraints.gridwidth = 3;
			txtExportNameConstraints.insets = new Insets(10, 20, 0, 10);
			txtExportNameConstraints.gridx = 1;
			GridBagConstraints lblExportNameConstraints = new GridBagConstraints();
			lblExportNameConstraints.gridx = 0;
			lblExportNameConstraints.insets = new Insets(10, 10, 0, 0);
			lblExportNameConstraints.gridy = 0;
			lblExportName = new JLabel();
			lblExportName.setText("导出文件名");
			lblExportName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblExportName, lblExportNameConstraints);
			jContentPane.add(getTxtExportName(), txtExportNameConstraints);
			jContentPane.add(getRadioDataBase(), radioDataBaseConstraints);
			jContentPane.add(getRadioTable(), radioTableConstraints);
			jContentPane.add(getTxtTable(), txtTableConstraints);
			jContentPane.add(getBtnSelect(), selectConstraints);
			jContentPane.add(getJTabbedPane(), tabbedPaneConstraints);
			jContentPane.add(getBtnOk(), okConstraints);
			jContentPane.add(getBtnReset(), resetConstraints);
			
			// The style is applied after all children are added, so setStyle can reach the whole
			// panel.
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes txtExportName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtExportName() {
		if (txtExportName == null) {
			txtExportName = new JTextField();
			// Pressing Enter in the name field behaves like clicking OK. btnOk is created later in
			// getJContentPane, but it exists before any key event can arrive.
			txtExportName.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if (e.getKeyCode()==KeyEvent.VK_ENTER){
						btnOk.doClick();
					}
				}
			});
		}
		return txtExportName;
	}

	/**
	 * This method initializes txtTable	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtTable() {
		if (txtTable == null) {
			txtTable = new JTextField();
			// Read-only and hidden at first. Only the picker's confirm button fills it, and the
			// table radio's listener shows it.
			txtTable.setEditable(false);
			txtTable.setVisible(false);
		}
		return txtTable;
	}

	/**
	 * This method initializes btnSelect	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnSelect() {
		if (btnSelect == null) {
			btnSelect = new JButton();
			btnSelect.setText("选择");
			btnSelect.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnSelect.setMinimumSize(new Dimension(60, 22));
			btnSelect.setVisible(false);
			btnSelect.addActionListener(new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent e) {
					// Opens, and if needed builds, the modal table picker; this call returns only
					// after the picker closes.
					getJDialog();
				}
				
			});
		}
		return btnSelect;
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
			jTabbedPane.addTab("已有导出文件", null, getJPanel(), null);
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
			GridBagConstraints scrollPaneConstraints = new GridBagConstraints();
			scrollPaneConstraints.fill = GridBagConstraints.BOTH;
			scrollPaneConstraints.gridy = 0;
			scrollPaneConstraints.weightx = 1.0;
			scrollPaneConstraints.weighty = 1.0;
			scrollPaneConstraints.gridx = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.add(getJScrollPane(), scrollPaneConstraints);
		}
		return jPanel;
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
			// The root label "/EXPORT" is also tested in the selection listener below to tell the
			// root apart from file nodes.
			root = new DefaultMutableTreeNode("/EXPORT");
			jTree = new JTree(root);
			jTree.setShowsRootHandles(true);
			jTreeStyle.setStyle(jTree);
			jTree.setCellRenderer(new ExportTreeCellRenderer());
			// root must be set before this call because showExpFile adds its children to it. Row 0
			// (the root) is then expanded so the files are visible.
			showExpFile();
			jTree.expandRow(0);
			// At most one node can be chosen, so the selection path holds at most one file name.
			jTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			jTree.addTreeSelectionListener(new TreeSelectionListener(){
				@Override
				public void valueChanged(TreeSelectionEvent e) {
					if (jTree.getSelectionPath()==null){
						return;
					}
					// Choosing the root clears the name field. Choosing a file node copies its
					// text, for example "full.exp", so the next export targets that file name.
					if (jTree.getSelectionPath().getLastPathComponent().toString().equals("/EXPORT")){
						txtExportName.setText("");
					}else{
						txtExportName.setText(jTree.getSelectionPath().getLastPathComponent().toString());
					}
				}
				
			});
		}
		return jTree;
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
				@Override
				public void actionPerformed(ActionEvent e) {
					// execute runs only when check passes, so the SQL is never built from an empty
					// file name.
					if (check()){
						execute();
					}
				}
			});
		}
		return btnOk;
	}
	
	/**
	 * 校验
	 * @return boolean
	 */
	private boolean check(){
		// Only the exact empty string is rejected. On failure a warning is shown, focus returns to
		// the offending field and false is returned.
		if (txtExportName.getText().equals("")){
			JOptionPane.showMessageDialog(getCurrentDialog(), "导出文件名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			txtExportName.requestFocusInWindow();
			return false;
		}
		// In database mode the table field is ignored, so a leftover table list does not block a
		// database export.
		if (radioTable.isSelected()){
			if (txtTable.getText().equals("")){
				JOptionPane.showMessageDialog(getCurrentDialog(), "导出表不能为空", "警告", JOptionPane.WARNING_MESSAGE);
				txtTable.requestFocusInWindow();
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 执行
	 */
	private void execute(){
		String exportName = txtExportName.getText();
		// ".exp" is appended only when the lower-cased name does not already contain it. For
		// example "backup" becomes "backup.exp", while "Backup.EXP" is kept as typed.
		if (txtExportName.getText().toLowerCase().indexOf(".exp")==-1){
			exportName = exportName + ".exp";
		}
		String sql = "";
		if (radioDataBase.isSelected()){
			try{
				// Single quotes in the file name are doubled so it stays inside the SQL string
				// literal. For example o'k.exp becomes '/EXPORT/o''k.exp'.
				sql = "export database to '/EXPORT/" + exportName.replace("'", "''") + "'" + ";" + "\n";
				currentConn.execute(sql);
				Application.outputExecuteInfo("执行成功", sql);
				getCurrentDialog().dispose();
				// On success the statement is logged, the dialog is disposed and a success message
				// follows, parented to the disposed dialog.
				JOptionPane.showMessageDialog(getCurrentDialog(), "导出成功", "提示", JOptionPane.INFORMATION_MESSAGE);
			}catch(SQLException e){
				JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				// Walks from the node selected in the main object tree up through its parents,
				// keeping the TreePath in step, until it reaches a RealInstanceNode. If the
				// connection state is -1 at that point, that node is told to disconnect; either
				// way the walk stops there.
				TreePath RIPath = Application.getMainObjectTree().getSelectionPath();
				BaseNode currentNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
				while (true){
			   		if (currentNode instanceof RealInstanceNode){
			   			if (currentConn.getConnState()==-1){
			   				currentNode.disconnection(RIPath);
			   			}
			       		break;
			       	}
			   		RIPath = RIPath.getParentPath();
			   		currentNode = (BaseNode) currentNode.getParent();
			   	}
			}
		}else{
			// The picker stores tables as "S"."A";"S"."B"; and split drops the trailing empty
			// piece, so this yields two entries.
			String[] tables = txtTable.getText().split(";");
			String _sql = "";
			try{
				for (int i=0; i<tables.length; i++){
					// The first table creates the file with "to" and each later table uses "append
					// to", so all tables end up in the one file. Statements run one at a time, so
					// a failure stops the loop and the earlier tables stay exported.
					if (i==0){
						sql = "export table " + tables[i] + " to " + "'" + "/EXPORT/" + exportName.replace("'", "''") + "'" + ";" + "\n";
						currentConn.execute(sql);
						// _sql collects only the statements that have already succeeded, for the
						// combined success log.
						_sql = _sql + sql;
					}else{
						sql = "export table " + tables[i] + " append to " + "'" + "/EXPORT/" + exportName.replace("'", "''") + "'" + ";" + "\n";
						currentConn.execute(sql);
						_sql = _sql + sql;
					}
				}
				Application.outputExecuteInfo("执行成功", _sql);
				getCurrentDialog().dispose();
				JOptionPane.showMessageDialog(getCurrentDialog(), "导出成功", "提示", JOptionPane.INFORMATION_MESSAGE);
			}catch(SQLException e){
				JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				// Logs the statements that succeeded and then the one that failed; if the first
				// table fails, _sql is still empty.
				Application.outputExecuteInfo(e.getMessage(), _sql);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				TreePath RIPath = Application.getMainObjectTree().getSelectionPath();
				BaseNode currentNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
				while (true){
			   		if (currentNode instanceof RealInstanceNode){
			   			if (currentConn.getConnState()==-1){
			   				currentNode.disconnection(RIPath);
			   			}
			       		break;
			       	}
			   		RIPath = RIPath.getParentPath();
			   		currentNode = (BaseNode) currentNode.getParent();
			   	}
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
			btnReset.addActionListener(new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent e) {
					getCurrentDialog().dispose();
				}
				
			});
		}
		return btnReset;
	}
	
	/**
	 * 获得当前窗口
	 * @return ExportDialog
	 */
	private ExportDialog getCurrentDialog(){
		// Returns the dialog itself. The anonymous listeners use it where a bare "this" would name
		// the listener object.
		return this;
	}
	
	/**
	 * 显示已有导出文件
	 */
	private void showExpFile(){
		// Lists the export directory. Each row's first column is taken as a file path.
		String sql = "show dir '/export'";
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()){
				String fileName = currentConn.getRs().getString(1);
				// Keeps only the text after the last slash, so "/EXPORT/a.exp" becomes "a.exp".
				// With no slash, lastIndexOf gives -1, the start index is 0 and the whole string
				// is kept.
				fileName = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());
				DefaultMutableTreeNode currentNode = new DefaultMutableTreeNode(fileName);
				root.add(currentNode);
			}
			// Called only after every row is read, because getRs returns the same result set that
			// this closes.
			currentConn.closeRsAndStmt();
		}catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			TreePath RIPath = Application.getMainObjectTree().getSelectionPath();
			BaseNode currentNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
			while (true){
		   		if (currentNode instanceof RealInstanceNode){
		   			if (currentConn.getConnState()==-1){
		   				currentNode.disconnection(RIPath);
		   			}
		       		break;
		       	}
		   		RIPath = RIPath.getParentPath();
		   		currentNode = (BaseNode) currentNode.getParent();
		   	}
		}
	}
	
	private JDialog getJDialog(){
		if (jDialog==null){
			// Owned by this dialog, so it stays above it.
			jDialog = new JDialog(this);
			jDialog.setTitle("选择");
			jDialog.setSize(new Dimension(600, 360));
			// Centred on the screen using the fixed 600 by 360 size.
			jDialog.setLocation((Application.screenWidth - 600) / 2, (Application.screenHeight - 360) / 2);
			jDialog.setModal(true);
			jDialog.setResizable(false);
			jDialog.setContentPane(getJContentPane1());
		}
		// Reloads the list on every opening, so changes abandoned with Close are dropped and the
		// list matches txtTable again.
		init();
		jDialog.setVisible(true);
		return jDialog;
	}
	
	/**
	 * 初始化右侧列表
	 */
	private void init(){
		// Clears the list and refills it with one entry per semicolon-separated table in txtTable;
		// an empty field leaves it empty.
		yxListModel.clear();
		if (!txtTable.getText().equals("")){
			String[] yxTables = txtTable.getText().split(";");
			for (int i=0; i<yxTables.length; i++){
				yxListModel.addElement(yxTables[i]);
			}
		}
	}

	/**
	 * This method initializes jContentPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane1() {
		if (jContentPane1 == null) {
			// Picker grid: row 0 holds the two captions, row 1 holds the tree in column 0, the add
			// and delete buttons in column 1 and the chosen list in column 2, and row 2 holds the
			// buttons.
			GridBagConstraints closeConstraints = new GridBagConstraints();
			closeConstraints.gridx = 2;
			closeConstraints.anchor = GridBagConstraints.EAST;
			closeConstraints.insets = new Insets(0, 0, 10, 10);
			closeConstraints.gridwidth = 1;
			closeConstraints.gridy = 2;
			GridBagConstraints sureConstraints = new GridBagConstraints();
			sureConstraints.gridx = 2;
			sureConstraints.anchor = GridBagConstraints.EAST;
			// Confirm and Close share the same cell anchored EAST. The 95-pixel right inset puts
			// Confirm just left of Close instead of on top of it.
			sureConstraints.insets = new Insets(0, 0, 10, 95);
			sureConstraints.gridwidth = 1;
			sureConstraints.gridy = 2;
			GridBagConstraints jScrollPane2Constraints = new GridBagConstraints();
			jScrollPane2Constraints.fill = GridBagConstraints.BOTH;
			jScrollPane2Constraints.gridy = 1;
			jScrollPane2Constraints.weightx = 1.0;
			jScrollPane2Constraints.weighty = 1.0;
			jScrollPane2Constraints.gridx = 2;
			jScrollPane2Constraints.insets = new Insets(0, 0, 10, 10);
			GridBagConstraints jLabel1Constraints = new GridBagConstraints();
			jLabel1Constraints.gridx = 2;
			jLabel1Constraints.anchor = GridBagConstraints.WEST;
			jLabel1Constraints.insets = new Insets(10, 0, 0, 0);
			jLabel1Constraints.gridy = 0;
			jLabel1 = new JLabel();
			jLabel1.setText("已选");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints deleteConstraints = new GridBagConstraints();
			deleteConstraints.gridx = 1;
			deleteConstraints.insets = new Insets(25, 20, 0, 20);
			deleteConstraints.gridy = 1;
			GridBagConstraints addConstraints = new GridBagConstraints();
			addConstraints.gridx = 1;
			addConstraints.insets = new Insets(0, 20, 30, 20);
			addConstraints.gridy = 1;
			GridBagConstraints jScrollPane1Constraints = new GridBagConstraints();
			jScrollPane1Constraints.fill = GridBagConstraints.BOTH;
			jScrollPane1Constraints.gridy = 1;
			// With weight 2.5 against 1.0, the tree gets about 71% of any spare width and the
			// chosen list about 29%.
			jScrollPane1Constraints.weightx = 2.5;
			jScrollPane1Constraints.weighty = 1.0;
			jScrollPane1Constraints.gridx = 0;
			jScrollPane1Constraints.insets = new Insets(0, 10, 10, 0);
			GridBagConstraints jLabelConstraints = new GridBagConstraints();
			jLabelConstraints.gridx = 0;
			jLabelConstraints.anchor = GridBagConstraints.WEST;
			jLabelConstraints.insets = new Insets(10, 10, 0, 0);
			jLabelConstraints.gridy = 0;
			jLabel = new JLabel();
			jLabel.setText("待选");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane1 = new JPanel();
			jContentPane1.setLayout(new GridBagLayout());
			jContentPane1.add(jLabel, jLabelConstraints);
			jContentPane1.add(getJScrollPane1(), jScrollPane1Constraints);
			jContentPane1.add(getBtnAdd(), addConstraints);
			jContentPane1.add(getBtnDelete(), deleteConstraints);
			jContentPane1.add(jLabel1, jLabel1Constraints);
			jContentPane1.add(getJScrollPane2(), jScrollPane2Constraints);
			jContentPane1.add(getBtnSure(), sureConstraints);
			jContentPane1.add(getBtnClose(), closeConstraints);
			
			jPanelStyle_2.setStyle(jContentPane1);
		}
		return jContentPane1;
	}

	/**
	 * This method initializes jScrollPane1	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTree1());
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes jTree1	
	 * 	
	 * @return javax.swing.JTree	
	 */
	private JTree getJTree1() {
		if (jTree1 == null) {
			// This call creates jTree1, so it must run before the lines below use it.
			addRealDataBaseNode();
			jTree1.setShowsRootHandles(true);
			// Selects the root (database) node first, so pressing add straight away offers every
			// table.
			jTree1.setSelectionRow(0);
			jTree1.expandRow(0);
			jTreeStyle.setStyle(jTree1);
			jTree1.setCellRenderer(new ExportTreeCellRenderer());
		}
		return jTree1;
	}
	
	/**
	 * 添加库节点
	 */
	private void addRealDataBaseNode(){
		RealDataBaseNode realDataBaseNode = null;
		// The query text comes from the application properties under the key "show_dbinfo"; the
		// first column of its first row names the root node.
		String sql = Application.getProperties().getProperty("show_dbinfo");
		try{
			currentConn.query(sql);
			// Only the first row is read. With no rows the root stays null.
			if (currentConn.getRs().next()){
				realDataBaseNode = new RealDataBaseNode(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
			jTree1 = new JTree(realDataBaseNode);
			// Fills the schema and table children after the tree is created around the root.
			addSubNode(realDataBaseNode);
		}catch(SQLException e){
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			TreePath RIPath = Application.getMainObjectTree().getSelectionPath();
			BaseNode currentNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
			while (true){
		   		if (currentNode instanceof RealInstanceNode){
		   			if (currentConn.getConnState()==-1){
		   				currentNode.disconnection(RIPath);
		   			}
		       		break;
		       	}
		   		RIPath = RIPath.getParentPath();
		   		currentNode = (BaseNode) currentNode.getParent();
		   	}
		}
	}
	
	/**
	 * 添加模式。表子节点
	 * @param realDataBaseNode
	 */
	private void addSubNode(RealDataBaseNode realDataBaseNode){
		// Builds schema nodes and table leaves from one query and fills allTables at the same
		// time. The query text comes from the properties under this class's key. Each row gives a
		// schema name, a table name that may be null, and an integer flag.
		Vector<String> schemas = new Vector<String>();
		RealSchemaNode realSchemaNode = null;
		boolean exist_schema;
		String sql = Application.getProperties().getProperty("gui.dialog.backup.ExportDialog");
		try{
			currentConn.query(sql);
			while (currentConn.getRs().next()){
				exist_schema = false;
				// Schema names already seen are compared case-insensitively, so each schema gets
				// one node. A table is attached to the most recently created schema node, so a
				// schema's rows are expected to arrive together.
				for (int i=0; i<schemas.size(); i++){
					if (schemas.get(i).equalsIgnoreCase(currentConn.getRs().getString(1))){
						exist_schema = true;
						break;
					}
				}
				if (!exist_schema){
					realSchemaNode = new RealSchemaNode(currentConn.getRs().getString(1));
					realDataBaseNode.add(realSchemaNode);
					schemas.add(realSchemaNode.toString());
				}
				// A null table name means a schema with no tables: the schema node is added with
				// no leaf, and nothing goes into allTables.
				if (currentConn.getRs().getString(2)!=null){
					// The third column equal to 1 sets encState to true; any other value gives
					// false.
					realSchemaNode.add(new RealTableNode(currentConn.getRs().getString(2), (currentConn.getRs().getInt(3)==1?true:false)));
					// Stored with both parts double-quoted, for example "S"."T". This is the same
					// form the add button builds for a single table node, so the case-insensitive
					// duplicate checks can match them.
					allTables.add("\"" + currentConn.getRs().getString(1) + "\"" + "." + "\"" + currentConn.getRs().getString(2) + "\"");
				}
			}
			currentConn.closeRsAndStmt();
		}catch(SQLException e){
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			TreePath RIPath = Application.getMainObjectTree().getSelectionPath();
			BaseNode currentNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
			while (true){
		   		if (currentNode instanceof RealInstanceNode){
		   			if (currentConn.getConnState()==-1){
		   				currentNode.disconnection(RIPath);
		   			}
		       		break;
		       	}
		   		RIPath = RIPath.getParentPath();
		   		currentNode = (BaseNode) currentNode.getParent();
		   	}
		}
	}
	
	/**
	 * Tree node for the database at the root of the picker. The private constructor means only
	 * this dialog creates it.
	 */
	public class RealDataBaseNode extends DefaultMutableTreeNode{

		private static final long serialVersionUID = 1L;

		private RealDataBaseNode(String node) {
			super(node);
		}
		
	}
	
	/**
	 * Tree node for one schema. The add button uses its type to add every table of the schema.
	 */
	public class RealSchemaNode extends DefaultMutableTreeNode{

		private static final long serialVersionUID = 1L;

		private RealSchemaNode(String node) {
			super(node);
		}
		
	}
	
	/**
	 * Leaf node for one table; it also stores the flag read from the third query column.
	 */
	public class RealTableNode extends DefaultMutableTreeNode{

		private static final long serialVersionUID = 1L;
		
		/**
		 * Set from that flag when the node is created and never changed.
		 */
		private boolean encState;

		private RealTableNode(String node, boolean encState) {
			super(node);
			this.encState = encState;
		}
		
		public boolean getEncState(){
			return this.encState;
		}
		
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
			// Swaps the icon between its hover and normal images as the mouse enters and leaves.
			btnAdd.addMouseListener(new MouseAdapter(){
				@Override
				public void mouseEntered(MouseEvent e) {
					btnAdd.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export_add_select")))));
				}

				@Override
				public void mouseExited(MouseEvent e) {
					btnAdd.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export_add_unselect")))));
				}
			});
			btnAdd.addActionListener(new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent e) {
					DefaultMutableTreeNode currentNode;
					boolean isExist;
					// The picker tree keeps the default selection model, so several nodes may be
					// chosen and each is handled in turn.
					TreePath[] selectedPath = jTree1.getSelectionPaths();
					for (int i=0; i<selectedPath.length; i++){
						currentNode = (DefaultMutableTreeNode)selectedPath[i].getLastPathComponent();
						// A database node adds every entry of allTables that is not already in the
						// list. Matches are case-insensitive, so the same table is never added
						// twice.
						if (currentNode instanceof RealDataBaseNode){
							for (int j=0; j<allTables.size(); j++){
								isExist = false;
								for (int k=0; k<yxListModel.size(); k++){
									if (yxListModel.get(k).toString().equalsIgnoreCase(allTables.get(j))){
										isExist = true;
										break;
									}
								}
								if (!isExist){
									yxListModel.addElement(allTables.get(j));
								}
							}
							// After the whole database has been added, the remaining chosen nodes
							// are skipped because nothing more could be added.
							break;
						}else if (currentNode instanceof RealSchemaNode){
							for (int j=0; j<allTables.size(); j++){
								// Takes the text up to the first dot, so "S"."T" gives "S" with
								// its quotes, and compares it with the quoted schema name to pick
								// that schema's tables.
								if (allTables.get(j).substring(0, allTables.get(j).indexOf(".")).equalsIgnoreCase("\"" + currentNode.toString() + "\"")){
									isExist = false;
									for (int k=0; k<yxListModel.size(); k++){
										if (yxListModel.get(k).toString().equalsIgnoreCase(allTables.get(j))){
											isExist = true;
											break;
										}
									}
									if (!isExist){
										yxListModel.addElement(allTables.get(j));
									}
								}
							}
						}else{
							// Any other node is treated as a table leaf. Its parent schema and its
							// own name form the "S"."T" entry, which is added if no
							// case-insensitive match is already listed.
							isExist = false;
							for (int j=0; j<yxListModel.size(); j++){
								if (yxListModel.get(j).toString().equalsIgnoreCase("\"" + currentNode.getParent().toString() + "\"" + "." + "\"" + currentNode.toString() + "\"")){
									isExist = true;
									break;
								}
							}
							if (!isExist){
								yxListModel.addElement("\"" + currentNode.getParent().toString() + "\"" + "." + "\"" + currentNode.toString() + "\"");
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
			btnDelete.addMouseListener(new MouseAdapter(){
				@Override
				public void mouseEntered(MouseEvent e) {
					btnDelete.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export_delete_select")))));
				}

				@Override
				public void mouseExited(MouseEvent e) {
					btnDelete.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export_delete_unselect")))));
				}
			});
			btnDelete.addActionListener(new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent e) {
					// Removes each chosen entry from the model; removeElement drops the first
					// equal element.
					Object[] yxTables = jList.getSelectedValues();
					for (int i=0; i<yxTables.length; i++){
						yxListModel.removeElement(yxTables[i]);
					}
				}
				
			});
		}
		return btnDelete;
	}

	/**
	 * This method initializes jScrollPane2	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setViewportView(getJList());
		}
		return jScrollPane2;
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
	 * This method initializes btnSure	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnSure() {
		if (btnSure == null) {
			btnSure = new JButton();
			btnSure.setText("确定(O)");
			btnSure.setMnemonic(KeyEvent.VK_O);
			btnSure.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnSure.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					// Joins every entry with a trailing semicolon, for example "S"."A";"S"."B";.
					// An empty list gives "", which check then rejects in table mode.
					String yxTables = "";
					for (int i=0; i<yxListModel.size(); i++){
						yxTables = yxTables + yxListModel.get(i).toString() + ";";
					}
					txtTable.setText(yxTables);
					// Closing the modal picker lets getJDialog return.
					jDialog.dispose();
				}
			});
		}
		return btnSure;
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
			btnClose.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					// Closes without writing back, so txtTable keeps its previous value.
					jDialog.dispose();
				}
			});
		}
		return btnClose;
	}

	/**
	 * This method initializes radioDataBase	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRadioDataBase() {
		if (radioDataBase == null) {
			radioDataBase = new JRadioButton();
			radioDataBase.setText("导出库");
			radioDataBase.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioDataBase);
			group.add(radioDataBase);
			// Database export is the default mode, so the table field and select button start
			// hidden.
			radioDataBase.setSelected(true);
		}
		return radioDataBase;
	}

	/**
	 * This method initializes radioTable	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRadioTable() {
		if (radioTable == null) {
			radioTable = new JRadioButton();
			radioTable.setText("导出表");
			radioTable.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioTable);
			group.add(radioTable);
			// Only the table radio has a listener. The ButtonGroup deselects it when the database
			// radio is chosen, so this one handler covers both directions. txtTable and btnSelect
			// are created after this method runs, but they exist before any user click can fire
			// it.
			radioTable.addItemListener(new ItemListener(){

				@Override
				public void itemStateChanged(ItemEvent e) {
					if (radioTable.isSelected()){
						txtTable.setVisible(true);
						btnSelect.setVisible(true);
					}else{
						txtTable.setVisible(false);
						btnSelect.setVisible(false);
					}
				}
				
			});
		}
		return radioTable;
	}

}
