/*
 * Shows the return type of a stored function as a single-row, read-only table. load asks
 * FunctionSyntaxParse for the function's return value. When one exists, it puts a row of the fixed
 * name RVAL plus that value into a new model under two headers, return value name and return value
 * type. When the parser gives null, the user is told, the object tree selection moves to the
 * parent node, and obj_exist turns false for callers reading getObj_exist. The constructor builds
 * the header, bordered panel, scroll pane and table once; load only swaps the table model.
 */
package com.pelvovex.client.manager.gui.panel.realInfor;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.FunctionSyntaxParse;
import com.pelvovex.client.manager.common.UneditableTableModel;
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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

public class RealFunction_ReturnInforPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	private JScrollPaneStyle jScrollPaneStyle=new JScrollPaneStyle(); 
	private JScrollPane jScrollPane= null;
	
	private JTableStyle_1 jTableStyle_1=new JTableStyle_1();
	
	private JPanelStyle_2 jPanelStyle_2=new JPanelStyle_2();
	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;
	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;
	
	private JTable jTable=null;
	private Vector<Object> column;//列标题
	private Vector<Object> rowdata;//存储每行信息
	private Vector<Vector<Object>> data;	
	/**
	 * Rebuilt on each successful load; the table's previous model is replaced, not updated.
	 */
	private UneditableTableModel uneditableTableModel;
	/**
	 * Reset to true at the start of each load and set false only after a null return value, so it
	 * reflects the latest load.
	 */
	private boolean obj_exist=true;

	/**
	 * This is the default constructor
	 */
	public RealFunction_ReturnInforPanel() {
		super();
		// initialize creates labelDatabaseObject and jTable, which load then uses without null
		// checks.
		initialize();
	}
	
	public void load(DBConnection currentConn,String schemaName,String functionName,String returnName){
		obj_exist=true;
		column= new Vector<Object>();
		data= new Vector<Vector<Object>>();
		
		// The header shows returnName, while the table's name cell is always the fixed text RVAL.
		labelDatabaseObject.setText(returnName);
		FunctionSyntaxParse functionSyntaxParse=new FunctionSyntaxParse(currentConn, schemaName, functionName);
		
		// Only a null return value counts as missing.
		if(functionSyntaxParse.getReturnValue()!=null){
			rowdata= new Vector<Object>();
			rowdata.add("RVAL");
			// The value from the parser fills the type column unchanged.
			rowdata.add(functionSyntaxParse.getReturnValue());
			data.add(rowdata);
			column.add("返回值名");
			column.add("返回值类型");
					
			//刷新表信息
			uneditableTableModel= new UneditableTableModel(data, column);
			// A new model per load discards the rows shown before.
			jTable.setModel(uneditableTableModel);
        }else{
        	// Notice that the stored function return value does not exist; the table keeps
        	// whatever model it had.
        	JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此存储函数返回值", "提示", JOptionPane.INFORMATION_MESSAGE);
        	refresh_parent();
        	obj_exist=false;
		}
	}
	
	/**
	 * Callers check this after load to learn whether a return value was found.
	 */
	public boolean getObj_exist(){
		return obj_exist;
	}

	/**
	 * Moves the tree selection to the parent of the selected node, then collapses and re-expands
	 * that parent so it shows expanded again.
	 */
	private void refresh_parent(){
		TreePath parentPath=Application.getMainObjectTree().getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
        // Three stacked rows in column 0: the header at row 0, the bordered panel at row 1 with a
        // 5-pixel gap below, and the panel at row 2, which alone has weights and so takes all
        // extra space.
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.weighty = 1.0;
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
        this.setName("RealFunction_ReturnInfor");
        this.setSize(300, 200);
        this.setLayout(new GridBagLayout());
        this.add(getJPanelHeader(), gridBagConstraints);
        this.add(getJPanelLine(), gridBagConstraints1);
        this.add(getJPanelBasicInfor(), gridBagConstraints2);
        this.setBorder(BorderFactory.createEtchedBorder());
		//Set Style==============================
		jPanelStyle_2.setStyle(this);
	}
	
	private JPanel getJPanelHeader() {
        if (jPaneHeader == null) {
            // Icon and name share grid cell 0,0; the 40-pixel left inset on the name, against 5 on
            // the icon, keeps the text to the right of the icon.
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            gridBagConstraints1.insets = new Insets(10, 40, 0, 0);
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.gridx = 0;
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.insets = new Insets(10, 5, 0, 0);
            gridBagConstraints.gridx = 0;
            labelImage = new JLabel();
            labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
            // The icon file path comes from Application's icon setting read under the key
            // "database".
            labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("database")))));
            labelDatabaseObject = new JLabel();
            labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));
            jPaneHeader = new JPanel();
            jPaneHeader.setLayout(new GridBagLayout());
            jPaneHeader.add(labelImage, gridBagConstraints);
            jPaneHeader.add(labelDatabaseObject, gridBagConstraints1);

			//Set Style==============================
			//顶部的panel
			jPanelStyle_2.setStyle(jPaneHeader);
        }
        return jPaneHeader;
    }
	private JPanel getJPanelLine() {
        if (jPanelLine == null) {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.gridx = 0;
            jPanelLine = new JPanel();
            jPanelLine.setLayout(new GridBagLayout());
            jPanelLine.add(getJScrollPane(), gridBagConstraints);
            // A solid line border in RGB colour 29, 93, 156 frames the scroll pane.
            jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29, 93, 156)));

			//Set Style==============================
			//中间的panel
			jPanelStyle_2.setStyle(jPanelLine);
		}
        return jPanelLine;
    }
	private JPanel getJPanelBasicInfor() {
        if (jPanelBasicInfor == null) {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.gridx = 0;
            jPanelBasicInfor = new JPanel();
            jPanelBasicInfor.setLayout(new GridBagLayout());
            jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);

			//Set Style==============================
			jPanelStyle_2.setStyle(jPanelBasicInfor);
        }
        return jPanelBasicInfor;
    }
	private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            // Placing the table in the viewport lets its header row show and content scroll.
            jScrollPane.setViewportView(getJTable());

			//Set Style==============================
			jScrollPaneStyle.setStyle(jScrollPane);
        }
        return jScrollPane;
    }
	private JTable getJTable() {
        if (jTable == null) {
        	// Created once; load replaces only its model, so the styling applied here stays.
        	jTable = new JTable();

			//Set Style==============================
        	jTableStyle_1.setStyle(jTable);
        }
        return jTable;
    }

}
