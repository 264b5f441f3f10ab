/*
 * Shows a non-modal Swing dialog that collects a tablespace name, type, block and allocation
 * sizes, a comment and a table of data files, then builds and runs a create-tablespace statement
 * over the given DBConnection. Construction captures the object tree's selected path, builds the
 * widget tree lazily through the get* methods, and fills the path column's choices with a "show
 * dir '/'" query. It then shows the dialog unless the connection state is -1 or -2. The OK button,
 * or Enter in the name field, commits any open cell edit, runs check() and, if that passes,
 * execute(), which refreshes the selected tablespace node and disposes the dialog on success.
 * Mouse and key listeners on the data-file table keep a blank trailing row, fill or clear the step
 * and maximum cells, and open an insert/delete popup menu.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTableSpaceNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 新建数据对象(数据表等)所属的表空间
 */
public class CreateRealTableSpaceDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;

	/**
	 * 主面板
	 */
	private JPanel jContentPane = null;
	
	//当前连接
	private DBConnection currentConn;
	
	/**
	 * One styler instance shared by the content pane and all three inner panels, so they get the
	 * same look.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	/**
	 * 选项卡面板
	 */
	private JTabbedPane jTabbedPane = null;

	/**
	 * 基本信息面板
	 */
	private JPanel jPanel = null;

	/**
	 * 确定按钮
	 */
	private JButton btnOk = null;

	/**
	 * 关闭按钮
	 */
	private JButton btnReset = null;

	/**
	 * 表空间名标签
	 */
	private JLabel lblTableSpaceName = null;

	/**
	 * 表空间名文本框
	 */
	private JTextField txtTableSpaceName = null;

	/**
	 * 表空间类型标签
	 */
	private JLabel lblType = null;

	/**
	 * 表空间类型下拉框
	 */
	private JComboBox comboType = null;
	
	/**
	 * 表空间备注标签
	 */
	private JLabel lblComment = null;

	/**
	 * 备注滚动面板
	 */
	private JScrollPane jScrollPane1 = null;

	/**
	 * 备注文本域
	 */
	private JTextPane jTextPane = null;

	/**
	 * 表空间大小面板
	 */
	private JPanel jPanel1 = null;

	/**
	 * 块大小标签
	 */
	private JLabel lblBlockSize = null;

	/**
	 * 块大小下拉框
	 */
	private JComboBox comboBlockSize = null;

	/**
	 * 分配单元尺寸标签
	 */
	private JLabel lblUniformSize = null;

	/**
	 * 分配单元尺寸下拉框
	 */
	private JComboBox comboUniformSize = null;

	/**
	 * 数据文件面板
	 */
	private JPanel jPanel2 = null;

	/**
	 * 数据文件滚动面板
	 */
	private JScrollPane jScrollPane = null;

	/**
	 * 数据文件表格
	 */
	private JTable jTable = null;
	
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	/**
	 * kb标签
	 */
	private JLabel jLabel = null;

	/**
	 * 块标签
	 */
	private JLabel jLabel1 = null;
	
	//表格显示的数据
	private Vector<Vector<Object>> data;
	
	//表格中的一行数据
	private Vector<Object> rowdata;
    
	//列名
	private Vector<Object> column;
	
	//对象管理树当前选定结点
	private TreePath ObjTreePath;
	
	//表格模式类对象
	private CurrentTableModel currentTableModel;
	
	/**
	 * Right-click menu on the data-file table; its insert item is disabled while more than one row
	 * is selected.
	 */
	private JPopupMenu popupMenu_DataFile = null;
	private JMenuItem jMenuItem_InsertRow = null;
	private JMenuItem jMenuItem_DeleteRow = null;
	
	/**
	 * Editor for column 1 of the data-file table; its items are a leading empty string plus each
	 * directory returned by the query in init().
	 */
	private JComboBox comboPath = null;
	
	/**
	 * Holds the last statement built, so the error handlers can log the exact text that failed;
	 * init() and execute() both overwrite it.
	 */
	private String sql;

	/**
	 * 构造函数
	 * @param owner
	 * @param currentConn 当前连接对象
	 */
	public CreateRealTableSpaceDialog(Frame owner,DBConnection currentConn) {
		super(owner);
		this.currentConn=currentConn;
		// Captured before initialize() because init() may already need this path to disconnect the
		// node when the directory query fails.
		ObjTreePath=Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * 初始化
	 */
	private void initialize() {
		this.setTitle("新建表空间");
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
		// Fills the screen less its insets and the configured border, e.g. a 1920-wide screen with
		// zero side insets and a border width of 20 gives a 1900-pixel-wide dialog.
		this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth(),
				Application.screenHeight - screenInsets.top - screenInsets.bottom-Application.getClientProp().getBorderHeight());
	    this.setLocationRelativeTo(null);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("new_rtablespace"))));
		this.setModal(false);
		this.setResizable(false);
		// Must run before init(): building the content pane is what creates jTable through the
		// lazy getter chain, and init() calls jTable.setModel directly.
		this.setContentPane(getJContentPane());
		
		//初始化表格数据
		init();
		
		//如果连接不可用则销毁
		if(currentConn.getConnState()==-1||currentConn.getConnState()==-2){
			this.dispose();
		}else{
			// Focus is requested on windowOpened because a component cannot take focus before its
			// window is displayed.
			this.addWindowListener(new WindowAdapter(){
				public void windowOpened(WindowEvent e){
					//设置焦点
					getTxtTableSpaceName().requestFocus();
				}
			});
			this.setVisible(true);
		}
	}
	
	/**
	 * 初始化表格数据
	 */
	private void init(){
		// Builds one blank row of six cells matching the six column names; column 3 holds Boolean
		// false and the rest empty strings, which getColumnClass relies on.
		column=new Vector<Object>();
		data=new Vector<Vector<Object>>();
		rowdata=new Vector<Object>();
		rowdata.add("");
		rowdata.add("");
		rowdata.add("");
		rowdata.add(false);
		rowdata.add("");
		rowdata.add("");
		// The rowdata field is later replaced by a new Vector for each inserted row, so this first
		// vector stays owned by row 0 alone.
		data.add(rowdata);
		column.add("文件名");
		column.add("数据库路径");
		column.add("初始大小(MB)");
		column.add("是否自增");
		column.add("步长(MB)");
		column.add("最大值(MB)");
		//创建表格模式
		currentTableModel=new CurrentTableModel(data,column);
		jTable.setModel(currentTableModel);
		
		// The empty first item lets a path be left blank, which check() treats as unset.
		getComboPath().addItem("");
		sql="show dir '/'";
		try {
			// Each result row's first column becomes one choice in the path editor; the result set
			// and statement are closed once every row has been read.
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				getComboPath().addItem(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(),e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(),e);
			// When the state is not 0 after the failure, the captured node is disconnected and the
			// method returns early, so column 1 keeps the table's default editor instead of the
			// combo box.
			if(currentConn.getConnState()!=0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		
		// Column 1 is edited through the combo box, so paths are picked from the directory list
		// rather than typed.
		jTable.getColumnModel().getColumn(1).setCellEditor(
				new DefaultCellEditor(getComboPath()));
		
	}
	
	/**
	 * 表格模式类,重载isCellEditable方法
	 *
	 */
	private class CurrentTableModel extends EditableTableModel
	{
		private static final long serialVersionUID = 1L;
		
		public CurrentTableModel(Vector<Vector<Object>> data,Vector<Object> column){
			super(data,column);
		}

		/**
		 * Derives each column's class from row 0, so column 3 reports Boolean, which JTable shows
		 * as a check box, and the others report String; a null cell in row 0 also yields String.
		 * Row 0 always exists, because deleting the last row puts a blank row back.
		 */
		public Class<?> getColumnClass(int columnIndex) {
		     if (getValueAt(0,columnIndex)==null)
		    	 return "<null>".getClass();
		     return super.getValueAt(0,columnIndex).getClass();
	    }
		
		
		/**
		 * Reads column 3 through the view with toString, so a row whose auto-extend flag is false
		 * cannot have its step (4) or maximum (5) edited; every other cell stays editable.
		 */
		public boolean isCellEditable(int row, int column) {
			//如果不是可以自增则最大值和步长不可编辑
			if (!Boolean.valueOf(jTable.getValueAt(row, 3).toString())&&
					(column==4 || column==5) )
				return false;
			return true;
		}
	}

	/**
	 * 获得主面板
	 * @return 主面板
	 */
	private JPanel getJContentPane() {
		// The tab pane fills row 0; both buttons share the single cell at row 1 anchored east, and
		// the OK button's 95-pixel right inset places it to the left of the close button, whose
		// inset is 10.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints2.gridy = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.EAST;
			gridBagConstraints1.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints1.gridy = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(10, 10, 10, 10);
			gridBagConstraints.gridx = 0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getJTabbedPane(), gridBagConstraints);
			jContentPane.add(getBtnOk(), gridBagConstraints1);
			jContentPane.add(getBtnReset(), gridBagConstraints2);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * 获得选项卡面板
	 * @return 选项卡面板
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
	 * 获得基本信息面板
	 * @return 基本信息面板
	 */
	private JPanel getJPanel() {
		// Lays out name, type and comment in rows 0 to 2 with labels in column 0, then the size
		// panel (row 3, fixed height) and the data-file panel (row 4, takes the extra vertical
		// space) each spanning both columns.
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.weightx = 1.0D;
			gridBagConstraints8.weighty = 1.0;
			gridBagConstraints8.gridwidth = 2;
			gridBagConstraints8.insets = new Insets(0, 8, 8, 8);
			gridBagConstraints8.gridy = 4;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.fill = GridBagConstraints.BOTH;
			gridBagConstraints7.weightx = 1.0D;
			gridBagConstraints7.weighty = 0.0;
			gridBagConstraints7.gridwidth = 2;
			gridBagConstraints7.insets = new Insets(4, 8, 4, 8);
			gridBagConstraints7.gridy = 3;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.gridy = 2;
			gridBagConstraints6.weightx = 1.0;
            gridBagConstraints6.weighty = 0.0;
			gridBagConstraints6.insets = new Insets(8, 20, 0, 10);
			gridBagConstraints6.gridx = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints5.insets = new Insets(8, 10, 0, 0);
			gridBagConstraints5.gridy = 2;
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
			lblType = new JLabel();
			lblType.setText("表空间类型");
			lblType.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints2.gridx = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.gridy = 0;
			lblTableSpaceName = new JLabel();
			lblTableSpaceName.setText("表空间名");
			lblTableSpaceName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.add(lblTableSpaceName, gridBagConstraints1);
			jPanel.add(getTxtTableSpaceName(), gridBagConstraints2);
			jPanel.add(lblType, gridBagConstraints3);
			jPanel.add(getComboType(), gridBagConstraints4);
			jPanel.add(lblComment, gridBagConstraints5);
			jPanel.add(getJScrollPane1(), gridBagConstraints6);
			jPanel.add(getJPanel1(), gridBagConstraints7);
			jPanel.add(getJPanel2(), gridBagConstraints8);
			
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}

	/**
	 * 获得确定按钮
	 * @return 确定按钮
	 */
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Commits any cell still being edited first, so check() and execute() see the value
			// the user just typed instead of the old one.
			btnOk.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					stopTableEditing();
					if (check()){
						execute();
					}
				}
			});
		}
		return btnOk;
	}
	
	/**
	 * 确定对话框输入数据的有效性
	 * @return 成功标志，false为在确定之前停止，不继续执行后续代码
	 */
	private boolean check(){
		// Stops at the first failing rule, shows a warning and, for table rules, moves the
		// selection (and usually an editor) to the offending cell. Table rows are tested in order
		// and the first matching branch wins. A row with an empty filename passes only if every
		// other cell is blank or false, and is then skipped. A named row needs a path; if
		// auto-extend is on it also needs an initial size, a step and a maximum; step or maximum
		// without auto-extend is refused.
		boolean hasDataFile=false;//是否含有数据文件的标志
		//检查表空间名是否为空
		if (txtTableSpaceName.getText().equals("")){
			JOptionPane.showMessageDialog(this.getCurrentDialog(),
					"表空间名不能为空","警告",JOptionPane.WARNING_MESSAGE);
			txtTableSpaceName.requestFocusInWindow();
			return false;
		}
		
		//检查分配单元尺寸是否为空
		if (comboUniformSize.getSelectedItem().toString().equals("")){
			JOptionPane.showMessageDialog(this.getCurrentDialog(),
					"分配单元尺寸不能为空","警告",JOptionPane.WARNING_MESSAGE);
			return false;
		}
		
		//检查文件名是否为空,如果为空则其它项都应该为空或默认值,且必须存在数据文件
		//检查数据文件表格中的数据文件名是否为空
		for (int i = 0; i < jTable.getRowCount(); i++) {
			// An entirely blank row, e.g. ("", "", "", false, "", ""), raises no warning and does
			// not count as a data file.
			if (jTable.getValueAt(i,0).toString().equals("")){
				if (!(jTable.getValueAt(i,1).toString().equals(""))||
						!(jTable.getValueAt(i,2).toString().equals(""))||
						Boolean.valueOf(jTable.getValueAt(i,3).toString())||
						!(jTable.getValueAt(i,4).toString().equals(""))||
						!(jTable.getValueAt(i,5).toString().equals(""))){
					JOptionPane.showMessageDialog(this.getCurrentDialog(),
							"文件名不能为空","警告",JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i,0,false,false);
					jTable.editCellAt(i,0);
					return false;
				}
			}else if((!jTable.getValueAt(i,0).toString().equals(""))&&jTable.getValueAt(i,1).toString().equals("")){
				JOptionPane.showMessageDialog(this.getCurrentDialog(),
						"数据库路径不能为空","警告",JOptionPane.WARNING_MESSAGE);
				jTable.changeSelection(i,1,false,false);
				return false;
			}else if(jTable.getValueAt(i,2).toString().equals("")&&Boolean.valueOf(jTable.getValueAt(i,3).toString())){
				JOptionPane.showMessageDialog(this.getCurrentDialog(),
						"初始大小未设置","警告",JOptionPane.WARNING_MESSAGE);
				jTable.changeSelection(i,2,false,false);
				jTable.editCellAt(i,2);
				return false;
			}else if((Boolean.valueOf(jTable.getValueAt(i,3).toString())&&jTable.getValueAt(i,4).toString().equals(""))){
				JOptionPane.showMessageDialog(this.getCurrentDialog(),
						"允许自增时，步长不能为空","警告",JOptionPane.WARNING_MESSAGE);
				jTable.changeSelection(i,4,false,false);
				jTable.editCellAt(i,4);
				return false;
			}else if((Boolean.valueOf(jTable.getValueAt(i,3).toString())&&jTable.getValueAt(i,5).toString().equals(""))){
				JOptionPane.showMessageDialog(this.getCurrentDialog(),
						"允许自增时，最大值不能为空","警告",JOptionPane.WARNING_MESSAGE);
				jTable.changeSelection(i,5,false,false);
				jTable.editCellAt(i,5);
				return false;
			}else if((!jTable.getValueAt(i,4).toString().equals("")||!jTable.getValueAt(i,5).toString().equals(""))&&!(Boolean.valueOf(jTable.getValueAt(i,3).toString()))){
				JOptionPane.showMessageDialog(this.getCurrentDialog(),
						"指定了步长和最大值，应允许自增","警告",JOptionPane.WARNING_MESSAGE);
				jTable.setValueAt(true,i,3);
				jTable.changeSelection(i,3,false,false);
				return false;
			}else if(!(jTable.getValueAt(i,0).toString().equals("")&&jTable.getValueAt(i,1).toString().equals("")&&jTable.getValueAt(i,2).toString().equals("")&&!Boolean.valueOf(jTable.getValueAt(i,3).toString())
					&&jTable.getValueAt(i,4).toString().equals("")&&jTable.getValueAt(i,5).toString().equals(""))){
				hasDataFile=true;
			}
				
		}
		//检查数据文件是否存在
		if(hasDataFile==false){
			JOptionPane.showMessageDialog(this.getCurrentDialog(),
					"数据文件不能为空","警告",JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}
	
	/**
	 * 执行新建表空间的sql语句
	 */
	private void execute(){
		// Builds the statement by concatenation. Example: type 数据表空间, name TS1, block 8,
		// allocation 32 and row ("f1", "/data", "100", true, "8", "unlimited") give: create
		// tablespace "TS1" block size 8 k uniform size 32 blocks datafile '/data/f1.dbf' size 100
		// m next 8 m maxsize unlimited, followed by the comment clause.
		sql="create";
		if(comboType.getSelectedItem().toString().equals("数据表空间"))
			sql+=" tablespace ";
		else if(comboType.getSelectedItem().toString().equals("临时表空间"))
			sql+=" temp tablespace ";
		else
			sql+=" undo tablespace ";
		sql+="\""+txtTableSpaceName.getText()+"\""+" block size "+comboBlockSize.getSelectedItem().toString()+" k "
             +"uniform size "+comboUniformSize.getSelectedItem().toString()+" blocks datafile ";
		for (int i = 0; i < jTable.getRowCount(); i++) {
			if(!jTable.getValueAt(i,0).toString().equals("")){
				// Each named row contributes path/filename.dbf. With no initial size, neither the
				// size clause nor an auto-extend clause is added; with a size and auto-extend off,
				// " auto extend off" follows the size.
				sql+="'"+jTable.getValueAt(i,1).toString()+"/"+jTable.getValueAt(i,0).toString()+".dbf"+"'";
				if(!jTable.getValueAt(i,2).toString().equals("")){
					sql+=" size "+jTable.getValueAt(i,2).toString()+" m ";
					if(Boolean.valueOf(jTable.getValueAt(i,3).toString()))
						//判断是否为unlimited
						if(jTable.getValueAt(i,5).toString().equalsIgnoreCase("unlimited"))
							sql+="next "+jTable.getValueAt(i,4).toString()+" m maxsize "+jTable.getValueAt(i,5).toString();
						else
							sql+="next "+jTable.getValueAt(i,4).toString()+" m maxsize "+jTable.getValueAt(i,5).toString()+" m";	
					else
						sql+="auto extend off";
				}
				sql+=",";
			}
		}
		// Drops the comma after the last file; check() guarantees at least one named row, so a
		// comma is always present.
		sql=sql.substring(0,sql.lastIndexOf(","));    //去掉最后一个逗号
		// The comment text goes through Application.QuotaDatabaseObjectSin before being appended.
		sql+=" comment "+Application.QuotaDatabaseObjectSin(jTextPane.getText());
		try {
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			// The tree is refreshed while the dialog still exists; the success message is shown
			// after dispose, still using this dialog as its parent.
			refresh();
			this.getCurrentDialog().dispose();			
			JOptionPane.showMessageDialog(getCurrentDialog(),
					"表空间 新建成功","提示",JOptionPane.INFORMATION_MESSAGE);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(),e.getMessage(), 
					"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(),e);
			// On a non-zero connection state after the failure, the node captured at construction
			// is disconnected; the dialog stays open so the input can be corrected.
			if(currentConn.getConnState()!=0)
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			return;
		}
	}
	
	/**
	 * 刷新结点
	 */
	private void refresh(){
		// Uses the tree's current selection, not the path captured in the constructor, and acts
		// only when it is a VirtualTableSpaceNode.
		TreePath currentPath=Application.getMainObjectTree().getSelectionPath();
		if(currentPath.getLastPathComponent() instanceof VirtualTableSpaceNode){
			// Selecting the parent and then the node again, then collapsing and expanding it,
			// makes the tree raise selection and expansion events for that node once more.
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}

	/**
	 * 获得关闭按钮
	 * @return 关闭按钮
	 */
	private JButton getBtnReset() {
		// Closes the dialog without running anything; the table contents are discarded.
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}
	
	/**
	 * 获得当前对象的引用
	 * @return 当前对话框
	 */
	private CreateRealTableSpaceDialog getCurrentDialog(){
		return this;
	}

	/**
	 * 获得表空间名文本框
	 * @return 表空间名文本框
	 */
	private JTextField getTxtTableSpaceName() {
		if (txtTableSpaceName == null) {
			txtTableSpaceName = new JTextField();
			txtTableSpaceName.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					// Enter in the name field runs the same commit, check and execute path as the
					// OK button; btnOk already exists because the content pane is built before the
					// dialog is shown.
					if(e.getKeyCode()==KeyEvent.VK_ENTER)
						btnOk.doClick();
				}
			});
		}
		return txtTableSpaceName;
	}

	/**
	 * 获得表空间类型下拉框
	 * @return 表空间类型下拉框
	 */
	private JComboBox getComboType() {
		// execute() picks the statement keyword by comparing the selected text with these item
		// strings, so renaming an item changes which branch is chosen.
		if (comboType == null) {
			comboType = new JComboBox();
			comboType.setMinimumSize(new Dimension(50, 22));
			comboType.setPreferredSize(new Dimension(50, 22));
			comboType.setBackground(Color.white);
			comboType.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboType.addItem("数据表空间");
			comboType.addItem("临时表空间");
			comboType.addItem("回滚表空间");
		}
		return comboType;
	}

	/**
	 * 获得备注滚动面板
	 * @return 备注滚动面板
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTextPane());
			jScrollPane1.setPreferredSize(new Dimension(40, 40));
			jScrollPane1.setMinimumSize(new Dimension(40, 40));
			jScrollPane1.setMaximumSize(new Dimension(40, 40));
		}
		return jScrollPane1;
	}

	/**
	 * 获得备注文本域
	 * @return 备注文本域
	 */
	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
		}
		return jTextPane;
	}

	/**
	 * 获得表空间大小面板
	 * @return 表空间大小面板
	 */
	private JPanel getJPanel1() {
		// Puts the block-size and allocation combos in column 1, with unit labels in column 2;
		// execute() writes the block size with " k " and the allocation size with " blocks".
		if (jPanel1 == null) {
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 2;
			gridBagConstraints15.anchor = GridBagConstraints.WEST;
			gridBagConstraints15.insets = new Insets(6, 2, 10, 10);
			gridBagConstraints15.gridy = 1;
			jLabel1 = new JLabel();
			jLabel1.setText("块");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 2;
			gridBagConstraints14.insets = new Insets(0, 2, 0, 10);
			gridBagConstraints14.gridy = 0;
			jLabel = new JLabel();
			jLabel.setText("KB");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints11.gridy = 1;
			gridBagConstraints11.weightx = 1.0;
			gridBagConstraints11.insets = new Insets(6, 20, 10, 0);
			gridBagConstraints11.gridx = 1;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.insets = new Insets(6, 10, 10, 0);
			gridBagConstraints10.gridy = 1;
			lblUniformSize = new JLabel();
			lblUniformSize.setText("分配单元尺寸");
			lblUniformSize.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints9.gridy = 0;
			gridBagConstraints9.weightx = 1.0;
			gridBagConstraints9.insets = new Insets(0, 20, 0, 0);
			gridBagConstraints9.gridx = 1;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.insets = new Insets(0, 10, 0, 0);
			gridBagConstraints8.gridy = 0;
			lblBlockSize = new JLabel();
			lblBlockSize.setText("块大小");
			lblBlockSize.setFont(new Font("Dialog", Font.PLAIN, 12));
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.setBorder(BorderFactory.createTitledBorder(null, "表空间大小", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel1.add(lblBlockSize, gridBagConstraints8);
			jPanel1.add(getComboBlockSize(), gridBagConstraints9);
			jPanel1.add(lblUniformSize, gridBagConstraints10);
			jPanel1.add(getComboUniformSize(), gridBagConstraints11);
			jPanel1.add(jLabel, gridBagConstraints14);
			jPanel1.add(jLabel1, gridBagConstraints15);
			
			jPanelStyle_2.setStyle(jPanel1);
		}
		return jPanel1;
	}

	/**
	 * 获得块大小下拉框
	 * @return 块大小下拉框
	 */
	private JComboBox getComboBlockSize() {
		// Not editable, so the block size is always one of these five values, 8 by default.
		if (comboBlockSize == null) {
			comboBlockSize = new JComboBox();
			comboBlockSize.setPreferredSize(new Dimension(50, 22));
			comboBlockSize.setBackground(Color.white);
			comboBlockSize.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboBlockSize.addItem("2");
			comboBlockSize.addItem("4");
			comboBlockSize.addItem("8");
			comboBlockSize.addItem("16");
			comboBlockSize.addItem("32");
			comboBlockSize.setSelectedItem("8");
		}
		return comboBlockSize;
	}

	/**
	 * 获得分配单元尺寸下拉框
	 * @return 分配单元尺寸下拉框
	 */
	private JComboBox getComboUniformSize() {
		// Editable, so a typed value replaces the list choice; 32 is selected by default.
		if (comboUniformSize == null) {
			comboUniformSize = new JComboBox();
			comboUniformSize.setPreferredSize(new Dimension(50, 22));
			comboUniformSize.setBackground(Color.white);
			comboUniformSize.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboUniformSize.setEditable(true);
			comboUniformSize.addItem("8");
			comboUniformSize.addItem("16");
			comboUniformSize.addItem("32");
			comboUniformSize.addItem("64");
			comboUniformSize.addItem("128");
			comboUniformSize.setSelectedItem("32");
		}
		return comboUniformSize;
	}

	/**
	 * 获得数据文件面板
	 * @return 数据文件面板
	 */
	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.fill = GridBagConstraints.BOTH;
			gridBagConstraints13.gridy = 0;
			gridBagConstraints13.weightx = 1.0;
			gridBagConstraints13.weighty = 1.0D;
			gridBagConstraints13.gridx = 0;
			jPanel2 = new JPanel();
			jPanel2.setLayout(new GridBagLayout());
			jPanel2.setBorder(BorderFactory.createTitledBorder(null, "数据文件", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel2.add(getJScrollPane(), gridBagConstraints13);
			
			jPanelStyle_2.setStyle(jPanel2);
		}
		return jPanel2;
	}

	/**
	 * 获得数据文件滚动面板
	 * @return 数据文件滚动面板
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
	 * 获得数据文件表格
	 * @return 数据文件表格
	 */
	private JTable getJTable() {
		// The listeners read the selected cell; a size is required before auto-extend is turned
		// on, and the step and maximum are cleared or given defaults from the check-box value.
		if (jTable == null) {
			jTable=new JTable();
			jTableStyle_3.setStyle(jTable);
			
			jTable.addMouseListener(new MouseAdapter(){
	            public void mousePressed(MouseEvent e){
	            	// Uses the current selection rather than the pressed point.
	            	int currentRow=jTable.getSelectedRow();
            		int currentColumn=jTable.getSelectedColumn();
            		if(currentRow!=-1&&currentColumn!=-1){
					    //如果初始大小为空并且不允许自增
						if(currentColumn==3&&jTable.getValueAt(currentRow,2).toString().equals("")&&!Boolean.valueOf(jTable.getValueAt(currentRow,3).toString())){
							JOptionPane.showMessageDialog(getCurrentDialog(),"初始大小未设置","警告",JOptionPane.WARNING_MESSAGE);
							jTable.changeSelection(currentRow,2,false,false);
							jTable.editCellAt(currentRow,2);
						}
						// A check box that reads true here has its step and maximum cleared; one
						// that reads false with a size set gets step 8 and maximum "unlimited", so
						// the two cells never hold stale values.
						if(currentColumn==3&&Boolean.valueOf(jTable.getValueAt(currentRow,currentColumn).toString())){
							jTable.setValueAt("",currentRow,4);
							jTable.setValueAt("",currentRow,5);
						}
						//启用自增时填入默认的步长和最大值
						if(currentColumn==3&&!Boolean.valueOf(jTable.getValueAt(currentRow,currentColumn).toString())
								&&!jTable.getValueAt(currentRow,2).toString().equals("")){
							jTable.setValueAt("8",currentRow,4);
							jTable.setValueAt("unlimited",currentRow,5);
						}	                    		                        
            		}
	            }
	            
	            public void mouseReleased(MouseEvent e){
	            	// Uses the point under the mouse, so a right-click acts on the row and column
	            	// clicked even if nothing was selected before.
	            	Point currentPoint=new Point(e.getX(),e.getY());
	            	int currentRow=jTable.rowAtPoint(currentPoint);
            		int currentColumn=jTable.columnAtPoint(currentPoint);
            		if(currentRow!=-1&&currentColumn!=-1){
                        //在末尾一行按鼠标，如果为第一列，则生成新行
	            		if(currentRow==jTable.getRowCount()-1
	            			&&currentColumn==0){
	            			rowdata=new Vector<Object>();
							rowdata.add("");
							rowdata.add("");
							rowdata.add("");
							rowdata.add(false);
							rowdata.add("");
							rowdata.add("");
							currentTableModel.insertRow(currentRow+1,rowdata);
		    			    jTable.changeSelection(currentRow,currentColumn,false,false);
	            		}

                        // Right-click opens the menu; with one row or none selected, any edit is
                        // committed and the clicked cell is selected first, so insert and delete
                        // act on it.
                        if(e.getButton()==MouseEvent.BUTTON3){
                        	if(jTable.getSelectedRowCount()>1){
	                            //多行选中时只允许删除
	                            getJMenuItem_InsertRow().setEnabled(false);
	                            getPopupMenu_DataFile().show(e.getComponent(),e
	                                   .getX(),e.getY());
	                        }else{
	                        	stopTableEditing();
	                            getJMenuItem_InsertRow().setEnabled(true);
	                            jTable.changeSelection(currentRow,currentColumn,false,false);
	                            getPopupMenu_DataFile().show(e.getComponent(),e
	                                      .getX(),e.getY());                         
	                        } 
                        }
            		}
	            }   
			});
			
			jTable.addKeyListener(new KeyAdapter(){
	    		public void keyReleased(KeyEvent e){
	            	int currentRow=jTable.getSelectedRow();
            		int currentColumn=jTable.getSelectedColumn();
            		if(currentRow!=-1&&currentColumn!=-1){
            			//在末尾一行第一列松开按键，生成新行
	            		if(currentRow==jTable.getRowCount()-1
	            			&&currentColumn==0){
	            			rowdata=new Vector<Object>();
							rowdata.add("");
							rowdata.add("");
							rowdata.add("");
							rowdata.add(false);
							rowdata.add("");
							rowdata.add("");
							currentTableModel.insertRow(currentRow+1,rowdata);
		    			    jTable.changeSelection(currentRow,currentColumn,false,false);
	            		} 	 		            		
            		}
	            }
	    		
	        	public void keyPressed(KeyEvent e){
            		int currentRow=jTable.getSelectedRow();
            		int currentColumn=jTable.getSelectedColumn();
            		if(currentRow!=-1&&currentColumn!=-1){
					    //如果初始大小为空并且不允许自增
						if(currentColumn==3&&e.getKeyChar()==' '&&jTable.getValueAt(currentRow,2).toString().equals("")&&!Boolean.valueOf(jTable.getValueAt(currentRow,3).toString())){
							JOptionPane.showMessageDialog(getCurrentDialog(),"初始大小未设置","警告",JOptionPane.WARNING_MESSAGE);
							jTable.changeSelection(currentRow,2,false,false);
							jTable.editCellAt(currentRow,2);
						}
						if(currentColumn==3&&e.getKeyChar()==' '&&Boolean.valueOf(jTable.getValueAt(currentRow,currentColumn).toString())){
							jTable.setValueAt("",currentRow,4);
							jTable.setValueAt("",currentRow,5);
						}
						if(currentColumn==3&&e.getKeyChar()==' '&&!Boolean.valueOf(jTable.getValueAt(currentRow,currentColumn).toString())
								&&!jTable.getValueAt(currentRow,2).toString().equals("")){
							jTable.setValueAt("8",currentRow,4);
							jTable.setValueAt("unlimited",currentRow,5);
						}	                    		                        
            		}
	            }		    
			});
		}	
		return jTable;
	}

	/**
	 * 创建弹出菜单类对象
	 * @return 弹出菜单类对象
	 */
	private JPopupMenu getPopupMenu_DataFile(){
		// Built once and reused; the insert item's enabled state is set by the mouse handler each
		// time the menu opens.
		if(popupMenu_DataFile==null){
			popupMenu_DataFile=new JPopupMenu();
			popupMenu_DataFile.add(getJMenuItem_InsertRow());
			popupMenu_DataFile.add(getJMenuItem_DeleteRow());
		}
		return popupMenu_DataFile;
	}
	
	/**
	 * 设置插入行菜单
	 * @return 插入行菜单
	 */
	private JMenuItem getJMenuItem_InsertRow(){
		if(jMenuItem_InsertRow==null){
			jMenuItem_InsertRow=new JMenuItem();
			jMenuItem_InsertRow.setText("在此行前插入一行");
			jMenuItem_InsertRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			jMenuItem_InsertRow.setBackground(Color.white);
			jMenuItem_InsertRow.setIcon(new ImageIcon(Toolkit
					   .getDefaultToolkit().getImage(
							   Application.getResourcePath(Application.readIconValue("toolbar_insert_unselect")))));
			jMenuItem_InsertRow.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					int currentRow=jTable.getSelectedRow();
					int currentColumn=jTable.getSelectedColumn();
					rowdata=new Vector<Object>();
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					rowdata.add(false);
					rowdata.add("");
					rowdata.add("");
					// Inserts the blank row at the selected index, pushing the selected row and
					// the rows after it down one place.
					currentTableModel.insertRow(currentRow,rowdata);
					jTable.changeSelection(currentRow,currentColumn,false,false);
				}
			});			
		}
		return jMenuItem_InsertRow;
	}
	
	/**
	 * 设置删除行菜单
	 * @return 删除行菜单
	 */
	private JMenuItem getJMenuItem_DeleteRow(){
		if(jMenuItem_DeleteRow==null){
			jMenuItem_DeleteRow=new JMenuItem();
			jMenuItem_DeleteRow.setText("删除当前行");
			jMenuItem_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			jMenuItem_DeleteRow.setBackground(Color.white);
			jMenuItem_DeleteRow.setIcon(new ImageIcon(Toolkit
					   .getDefaultToolkit().getImage(
							   Application.getResourcePath(Application.readIconValue("toolbar_delete_unselect")))));
			jMenuItem_DeleteRow.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					int[] currentRows=jTable.getSelectedRows();
					int currentColumn=jTable.getSelectedColumn();
					// Rows are removed from the highest selected index down, so the lower indices
					// still to be removed keep pointing at the same rows; e.g. selecting rows 1
					// and 3 of four removes 3, then 1, leaving two rows.
					for(int i=currentRows.length-1;i>=0;i--){					    
						if(jTable.getRowCount()>=2){
							currentTableModel.removeRow(currentRows[i]);
							jTable.changeSelection(currentRows[i],currentColumn,false,false);
						}else{
							// When one row is left, removing it is followed by inserting a blank
							// row at that index, so the table never becomes empty and
							// getColumnClass can still read row 0.
							currentTableModel.removeRow(currentRows[i]);
							rowdata=new Vector<Object>();
							rowdata.add("");
							rowdata.add("");
							rowdata.add("");
							rowdata.add(false);
							rowdata.add("");
							rowdata.add("");
							currentTableModel.insertRow(currentRows[i],rowdata);
							jTable.changeSelection(currentRows[i],currentColumn,false,false);
						}
					}
				}
			});			
		}
		return jMenuItem_DeleteRow;
	}

	/**
	 * 设置路径下拉框
	 * @return 路径下拉框
	 */
	private JComboBox getComboPath() {
		// Starts empty; init() adds the blank item and the directory names before attaching it as
		// the column 1 editor.
		if (comboPath == null) {
			comboPath = new JComboBox();
			comboPath.setBackground(Color.white);
			comboPath.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return comboPath;
	}
	
	/**
	 * 表格正在编辑时先停止编辑
	 */
	private void stopTableEditing(){
		// Commits the value in an open cell editor to the model; called before validation and
		// before a single-row right-click menu.
		if(this.jTable.isEditing())
			this.jTable.getCellEditor().stopCellEditing();
	}

}
