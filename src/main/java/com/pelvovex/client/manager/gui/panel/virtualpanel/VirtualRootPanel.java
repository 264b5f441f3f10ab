/*
 * Lists the instance groups read from an XML store in a read-only table with a serial-number
 * column and a name column, under a fixed header text. The constructor builds the header, line and
 * body panels once through lazy getters that share one scroll pane and table. load must be called
 * afterwards and can be called again. Each call re-reads the XML and installs a new model, so the
 * table reflects the file as it stands at that moment. Unlike a database panel, there is no
 * connection and no popup menu.
 */
package com.pelvovex.client.manager.gui.panel.virtualpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.virtualnode.VirtualInstanceNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_1;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.VirtualInstanceXml;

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

import org.apache.log4j.Logger;
import org.dom4j.DocumentException;

public class VirtualRootPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTable jTable = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;

	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;

	private Vector<Vector<Object>> data;// 数据表数据
	private Vector<Object> rowdata;// 记录数据元素
	private Vector<Object> column;// 记录列的名称
	private JTableStyle_1 jTableStyle_1 = new JTableStyle_1();
	private JScrollPane jScrollPane = null;
	private UneditableTableModel uneditableTableModel;

	/**
	 * Builds the components only; the table stays without rows until load is called.
	 */
	public VirtualRootPanel() {
		initialize();
	}

	/*
	 * 注意该函数用于系统初始化，而非界面组件的初始化
	 */
	public void load() {
		// Replaces data and column with new vectors, so repeated calls do not accumulate rows.
		labelDatabaseObject.setText("控制台");
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		Vector<VirtualInstanceNode> instanceTeamsVector = null;
		try {
			// A DocumentException leaves instanceTeamsVector null; the null check below then skips
			// all rows, and the table shows headers only.
			instanceTeamsVector = new VirtualInstanceXml().read();
		} catch (DocumentException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			// Besides the dialog, the full stack trace goes to the root log4j logger.
			Logger.getRootLogger().error(e.getMessage(), e);
		}
		if (instanceTeamsVector != null) {
			for (int i = 0; i < instanceTeamsVector.size(); i++) {
				rowdata = new Vector<Object>();
				// One row per instance group, in the order read() returns them: the serial number
				// first, then the name.
				rowdata.add(instanceTeamsVector.elementAt(i).getSerialNumber());
				rowdata.add(instanceTeamsVector.elementAt(i).getName());
				data.add(rowdata);
			}
		}
		// Added outside the null check, so the headers appear even when reading the XML failed.
		column.add("序列号");
		column.add("实例组名");
		uneditableTableModel = new UneditableTableModel(data, column);
		jTable.setModel(uneditableTableModel);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Three rows in one column: the header at gridy 0, the line panel at gridy 1 with a 5 px
		// bottom gap, and the body at gridy 2, which takes all extra space.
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
		this.setName("VirtualRootInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		// Added last because it re-adds the shared scroll pane; Swing moves a component to its
		// newest parent, so the table is shown in this panel.
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes jPaneHeader
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelHeader() {
		// The icon and the text share cell (0,0); the 40 px left inset of the text keeps it clear
		// of the icon.
		if (jPaneHeader == null) {
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.insets = new Insets(10, 40, 0, 0);
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.gridx = 0;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.BOTH;
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.weighty = 1.0;
			gridBagConstraints4.insets = new Insets(10, 5, 0, 0);
			gridBagConstraints4.gridx = 0;
			labelImage = new JLabel();
			labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(
							Application.getResourcePath(
									Application.readIconValue("database")))));
			labelDatabaseObject = new JLabel();
			labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));
			jPaneHeader = new JPanel();
			jPaneHeader.setLayout(new GridBagLayout());
			jPaneHeader.add(labelImage, gridBagConstraints4);
			jPaneHeader.add(labelDatabaseObject, gridBagConstraints3);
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
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 0;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.weighty = 1.0;
			gridBagConstraints5.gridx = 0;
			jPanelLine = new JPanel();
			jPanelLine.setLayout(new GridBagLayout());
			jPanelLine.add(getJScrollPane(), gridBagConstraints5);
			jPanelLine.setBorder(BorderFactory
					.createLineBorder(new Color(29, 93, 156)));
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
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.weighty = 1.0;
			gridBagConstraints6.gridx = 0;
			jPanelBasicInfor = new JPanel();
			jPanelBasicInfor.setLayout(new GridBagLayout());
			// Takes the scroll pane away from jPanelLine, which keeps only its blue line border.
			jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints6);
			jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		return jPanelBasicInfor;
	}

	/**
	 * This method initializes jTable
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			// No mouse listener is attached, so this table offers no context actions.
			jTableStyle_1.setStyle(jTable);
		}
		return jTable;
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
}
