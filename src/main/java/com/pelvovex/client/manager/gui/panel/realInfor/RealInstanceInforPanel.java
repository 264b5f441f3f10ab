/*
 * Shows one instance node's connection details as a read-only, two-column property table under an
 * icon-and-name header. The constructor lays out a header, a bordered panel and a body panel in
 * one column, and lazy getters create each child once. load runs no query and takes every value
 * from the given node. It builds seven label/value rows, the last a URL assembled from server,
 * port and database, then installs a new model on the table.
 */
package com.pelvovex.client.manager.gui.panel.realInfor;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_1;
import com.pelvovex.client.manager.system.Application;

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
 * 物理实例信息面板
 * 
 */
public class RealInstanceInforPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;

	private JScrollPaneStyle jScrollPaneBackcolor = new JScrollPaneStyle();

	private JTable jTable = null;

	private JPanel jPaneHeader = null;

	private JPanel jPanelLine = null;

	private JPanel jPanelBasicInfor = null;

	private JLabel labelImage = null;

	private JLabel labelDatabaseObject = null;

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private Vector<Object> rowdata;

	private Vector<Vector<Object>> data;

	private Vector<Object> column;

	private JTableStyle_1 jTableBackcolor = new JTableStyle_1();

	private JScrollPane jScrollPane = null;
	
	/**
	 * Replaced on every load call rather than updated in place.
	 */
	private UneditableTableModel uneditableTableModel;
	
	/**
	 * Default Construction Function
	 */
	public RealInstanceInforPanel() {
		super();
		initialize();
	}

	/**
	 * 为当前物理实例信息面板添加数据
	 * 
	 * @param RINode
	 */
	public void load(RealInstanceNode RINode) {

		// The header label shows the node's name, which also appears in the "instance name" row
		// below.
		labelDatabaseObject.setText(RINode.getName());

		// 将基本信息添加到 J Table 中
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		column.add("属性");
		column.add("描述");
		// Each row gets a new Vector of label and value; reusing one rowdata object would make
		// every row share the same two cells.
		rowdata = new Vector<Object>();
		rowdata.add("所属实例组");
		rowdata.add(RINode.getInstanceTeam());
		data.add(rowdata);
		rowdata = new Vector<Object>();
		rowdata.add("实例名");
		rowdata.add(RINode.getName());
		data.add(rowdata);
		rowdata = new Vector<Object>();
		rowdata.add("服务器");
		rowdata.add(RINode.getServer());
		data.add(rowdata);
		rowdata = new Vector<Object>();
		rowdata.add("端口号");
		// The port is added exactly as getPort returns it, with no conversion.
		rowdata.add(RINode.getPort());
		data.add(rowdata);
		rowdata = new Vector<Object>();
		rowdata.add("登录数据库");
		rowdata.add(RINode.getDatabase());
		data.add(rowdata);
		rowdata = new Vector<Object>();
		rowdata.add("JDBC驱动程序");
		rowdata.add("com.pelvovex.cloudjdbc.Driver");
		data.add(rowdata);
		rowdata = new Vector<Object>();
		rowdata.add("URL");
		// Concatenates server, port and database after the fixed prefix; server host1, port 5000
		// and database demo give host1:5000/demo after the "//".
		rowdata.add("jdbc:xugu://" + RINode.getServer() + ":" + RINode.getPort()
				+ "/" + RINode.getDatabase());
		data.add(rowdata);

		// A new model is built on each call, so repeated loads replace the rows instead of
		// appending to them. getJTable returns the table cached during initialize.
		uneditableTableModel = new UneditableTableModel(data, column);
		getJTable().setModel(uneditableTableModel);
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {

		// One column of three rows: the header at row 0, the line panel at row 1 with a 5 px
		// bottom gap, and the body at row 2, whose weights of 1.0 give it all the extra space.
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

		this.setName("RealInstanceInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());

		this.jPanelStyle_2.setStyle(this);

	}

	/**
	 * This method initializes jPaneHeader
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelHeader() {
		// Both labels share cell (0,0). The name label's 40 px left inset moves its text to the
		// right of the icon, which sits at a 5 px inset.
		if (jPaneHeader == null) {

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
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(
							Application.getResourcePath(Application
									.readIconValue("database")))));

			labelDatabaseObject = new JLabel();
			labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));

			jPaneHeader = new JPanel();
			jPaneHeader.setLayout(new GridBagLayout());
			jPaneHeader.add(labelImage, gridBagConstraints);
			jPaneHeader.add(labelDatabaseObject, gridBagConstraints1);

			this.jPanelStyle_2.setStyle(this.jPaneHeader);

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
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;

			jPanelLine = new JPanel();
			jPanelLine.setLayout(new GridBagLayout());
			jPanelLine.add(getJScrollPane(), gridBagConstraints);
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29,
					93, 156)));

			this.jPanelStyle_2.setStyle(this.jPanelLine);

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

			this.jPanelStyle_2.setStyle(this.jPanelBasicInfor);

		}
		return jPanelBasicInfor;
	}

	/**
	 * This method initializes jTable
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable() {
		// Created and styled once; load only swaps its model.
		if (jTable == null) {

			jTable = new JTable();
			this.jTableBackcolor.setStyle(jTable);

		}
		return jTable;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		// Built once around the table from getJTable, so model changes made in load appear without
		// rebuilding the scroll pane.
		if (this.jScrollPane == null) {
			this.jScrollPane = new JScrollPane();
			this.jScrollPane.setViewportView(getJTable());

			this.jScrollPaneBackcolor.setStyle(jScrollPane);

		}
		return jScrollPane;
	}

}
