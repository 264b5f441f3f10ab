/*
 * Shows a stored function's return value as a one-row, read-only table beneath a header with an
 * icon and a title. The constructor builds the panels and the JTable once through lazy getters.
 * load then asks FunctionSyntaxParse for the return value and installs a new UneditableTableModel
 * holding it. The layout and widget setup match the parameter panel's; only the rows and columns
 * differ.
 */
package com.pelvovex.client.manager.gui.panel.virtualpanel;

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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * 
 * 上方是存储函数表头，下方是 return 的基本信息 ，内容是存放函数的 return ，通过语法分析进行解析</br>
 * 
 */
public class VirtualFunction_ReturnPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;

	private JScrollPane jScrollPane = null;

	/**
	 * Exists from construction on; load only replaces its model.
	 */
	private JTable jTable = null;

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTableStyle_1 jTableStyle_1 = new JTableStyle_1();
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JPanel jPaneHeader = null; // 面板表头

	private JPanel jPanelLine = null; // 轮廓面板

	private JPanel jPanelBasicInfor = null; // 基本信息面板

	private JLabel labelImage = null; // 数据库图标
	private JLabel labelDatabaseObject = null; // 数据库对象名称

	/**
	 * Headers for three columns, rebuilt on each load.
	 */
	private Vector<Object> column;

	/**
	 * The single row, built fresh on every call.
	 */
	private Vector<Object> rowdata;

	private Vector<Vector<Object>> data;

	private UneditableTableModel uneditableTableModel;

	/**
	 * This is the default constructor
	 */
	public VirtualFunction_ReturnPanel() {
		super();
		// initialize has to run before any load, since it creates labelDatabaseObject and jTable.
		initialize();
	}

	/**
	 * Builds exactly one row: serial "0", the fixed name "RVAL", and the return value text from a
	 * FunctionSyntaxParse created anew on every call. Earlier contents are dropped because column,
	 * data and the model are all replaced.
	 */
	public void load(DBConnection currentConn, String DBName, String schemaName, String functionName) {

		/* 赋值 */
		labelDatabaseObject.setText("存储函数返回");

		/* 实例化一个FunctionSyntaxParse */
		FunctionSyntaxParse functionSyntaxParse = new FunctionSyntaxParse(currentConn, schemaName, functionName);

		/* 生成表数据 */
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();

		rowdata = new Vector<Object>();
		rowdata.add("0");
		rowdata.add("RVAL");
		// Whatever getReturnValue yields goes into the cell unchanged; nothing here parses it or
		// changes its case.
		rowdata.add(functionSyntaxParse.getReturnValue());

		data.add(rowdata); // record

		// The three headers match the three cells added to rowdata, in the same order: serial,
		// name, return type.
		column.add("序列号");
		column.add("返回值名");
		column.add("返回值类型");

		// A new model per call, so repeated loads never pile up rows.
		uneditableTableModel = new UneditableTableModel(data, column);
		jTable.setModel(uneditableTableModel);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// The same three-row grid: the header, the bordered panel with a 5-pixel bottom gap, then
		// the information panel. The information panel is the only one with weights, so it takes
		// all the extra space.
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
		this.setName("VirtualFunction_ReturnInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes jPanelHeader
	 */
	private JPanel getJPanelHeader() {
		if (jPaneHeader == null) {
			// The title label sits in the icon's cell, pushed to the right by its 40-pixel left
			// inset.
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
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("database")))));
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
	 */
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
			// getJPanelBasicInfor, which initialize calls after this, adds the scroll pane again
			// and so moves it there, since a Swing component has one parent.
			jPanelLine.add(getJScrollPane(), gridBagConstraints);
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29, 93, 156)));

			jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}

	/**
	 * This method initializes jPanelBasicInfor
	 */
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

			jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		return jPanelBasicInfor;
	}

	/**
	 * This method initializes jScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// Setting the viewport view here builds the table through getJTable, so the table
			// exists before load runs.
			jScrollPane.setViewportView(getJTable());

			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTable
	 */
	private JTable getJTable() {
		// Built once; the same instance serves every load.
		if (jTable == null) {
			jTable = new JTable();

			jTableStyle_1.setStyle(jTable);
		}
		return jTable;
	}

}
