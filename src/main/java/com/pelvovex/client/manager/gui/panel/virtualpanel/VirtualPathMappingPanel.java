/*
 * Shows the database's path mappings as a two-column read-only table: database path against
 * operating-system path. The constructor records the tree selection and builds the layout once,
 * and each call to load refills the table from the "show dir '/'" query. The getters create their
 * components lazily and are chained so that initialize builds the header, line panel, scroll pane
 * and table in one pass. State shared between calls is the table, the header label and the
 * recorded tree path.
 */
package com.pelvovex.client.manager.gui.panel.virtualpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_1;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

public class VirtualPathMappingPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JPanel jPaneHeader = null;      //  头部面板
	private JPanel jPanelLine = null;       //  分割线
	private JPanel jPanelBasicInfor = null;       //  基本信息面板
	private JLabel labelImage = null;       //  头部面板 -- 图标
    private JLabel labelDatabaseObject = null;       //  头部面板 -- 标签
    
    //  定义表数据
	 private Vector<Object> column;//表列
	 private Vector<Object> rowdata;//表一行数据
	 private Vector<Vector<Object>> data;//表数据
	 /**
	  * Read once in the constructor, so a later change of tree selection does not move it; load
	  * uses it to disconnect the node after a failed query.
	  */
	 private TreePath ObjTreePath;      //  左侧树所选路径
	 private JTableStyle_1 jTableStyle = new JTableStyle_1();
	 private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private UneditableTableModel uneditableTableModel;
	
	public VirtualPathMappingPanel(){
		// Must run before initialize builds the panel.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath() ;
		initialize();
	}
	
	
	/**
     * 点击左侧树进行加载
     * @param currentConn
     */
    public void load(DBConnection currentConn){
    	labelDatabaseObject.setText("路径映射关系");
    	//  初始化数据
		column = new Vector<>();
		data = new Vector<>();
    	String sql = "show dir '/'";      //  路径映射信息
    	try {
			currentConn.query(sql);
			// Reads columns 1 and 2 of each result row; for example, a row with a database path
			// and an OS path becomes one two-cell table row.
			while(currentConn.getRs().next()){
				rowdata = new Vector<>();
				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add(currentConn.getRs().getString(2));
				data.add(rowdata);
			}
			// Runs only when the loop finishes; if a row fails to read, control goes to the catch
			// block and this call is skipped.
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
    		Application.outputExecuteInfo(e.getMessage(), sql);
    		//  查询失败后要判断数据库连接的状态
    		if(currentConn.getConnState() != 0){
    			((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
    		}
		}
		// The headers are added after the try/catch, so after a failed query the table still gets
		// both columns along with any rows read before the failure.
		column.add("数据库路径");
		column.add("操作系统路径");
		//  使用表格数据和表格列创建不可编辑的表
		uneditableTableModel = new UneditableTableModel(data, column);
		jTable.setModel(uneditableTableModel);
		
    }
	
	
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Lays the panel out as three stacked rows at gridy 0, 1 and 2. Only the third row has
		// weights, so it takes all extra space while the header and line rows keep their preferred
		// height.
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.weightx = 1.0D;
		gridBagConstraints2.weighty = 1.0D;
		gridBagConstraints2.gridx = 0;
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
		gridBagConstraints1.gridx = 0;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 0;
		this.setName("VirtualPathMappingInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}

	
	/**
	 * This method initializes jPaneHeader	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelHeader() {
		if (jPaneHeader == null) {
    		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    		gridBagConstraints1.fill = GridBagConstraints.BOTH;
    		gridBagConstraints1.insets = new Insets(10, 40, 0, 0);
    		gridBagConstraints1.gridy = 0;
    		gridBagConstraints1.gridx = 0;
    		GridBagConstraints gridBagConstraints = new GridBagConstraints();
    		gridBagConstraints.fill = GridBagConstraints.BOTH;
    		gridBagConstraints.gridy = 0;
    		gridBagConstraints.weightx = 1.0D;
    		gridBagConstraints.weighty = 1.0D;
    		gridBagConstraints.insets = new Insets(10, 5, 0, 0);
    		gridBagConstraints.gridx = 0;
    		labelImage = new JLabel();
    		labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
    		labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
        	Application.getResourcePath(Application.readIconValue("database")))));
    		labelDatabaseObject = new JLabel();
    		labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));
    		jPaneHeader = new JPanel();
    		jPaneHeader.setLayout(new GridBagLayout());
    		jPaneHeader.add(labelImage, gridBagConstraints);
    		jPaneHeader.add(labelDatabaseObject, gridBagConstraints1);
    		jPanelStyle_2.setStyle(jPaneHeader);
    	}
    	return jPaneHeader;
	}

	
	/**
	 * This method initializes jPanelLine	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelLine() {
		if (jPanelLine == null) {
	        GridBagConstraints gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.fill = GridBagConstraints.BOTH;
	        gridBagConstraints.gridy = 0;
	        gridBagConstraints.weightx = 1.0D;
	        gridBagConstraints.weighty = 1.0D;
	        gridBagConstraints.gridx = 0;
	        jPanelLine = new JPanel();
	        jPanelLine.setLayout(new GridBagLayout());
	        jPanelLine.add(getJScrollPane(), gridBagConstraints);
	        jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29, 93, 156)));
	        jPanelStyle_2.setStyle(jPanelLine);
		}
	    return jPanelLine;
	}
	
	
	/**
	 * This method initializes jPanelBasicInfor	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelBasicInfor() {
		if (jPanelBasicInfor == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
		    gridBagConstraints.fill = GridBagConstraints.BOTH;
		    gridBagConstraints.gridy = 0;
		    gridBagConstraints.weightx = 1.0D;
		    gridBagConstraints.weighty = 1.0D;
		    gridBagConstraints.gridx = 0;
		    jPanelBasicInfor = new JPanel();
		    jPanelBasicInfor.setLayout(new GridBagLayout());
		    jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);
		    jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		return jPanelBasicInfor;
	}


	/**
	 * This method initializes jScrollPane	
	 * 	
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
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTableStyle.setStyle(jTable);
		}
		return jTable;
	}
	

}
