/*
 * Builds a panel that lists the instances belonging to the instance group currently selected in
 * the main object tree. The constructor only lays out the widgets. The header, the line panel and
 * the body panel are created lazily, and they share a single scroll pane around one table. Each
 * call to load reads every instance from the XML store and keeps those whose group matches the
 * selected node's text. It then replaces the table model with those rows under three fixed
 * headers.
 */
package com.pelvovex.client.manager.gui.panel.virtualpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_1;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.RealInstanceXml;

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

/**
 *
 *	类名：VirtualInstancePanel <br>
 *	描述：实例组下的实例面板
 */
@SuppressWarnings("all")
public class VirtualInstancePanel extends BasePanelAction {
	
	private static final long serialVersionUID = 1L;
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTableStyle_1 jTableStyle_1 = new JTableStyle_1();
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;
	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;
	/**
	 * Row vectors for the current model; load rebuilds them on each call rather than appending to
	 * the previous result.
	 */
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;
	private Vector<Object> column;
	private UneditableTableModel uneditableTableModel;
	/**
	 * This is the default constructor
	 */
	public VirtualInstancePanel() {
		super();
		// Builds the widget tree at construction, so labelDatabaseObject and jTable already exist
		// by the time load runs.
		initialize();
	}
	
	/**
	 * 
	 * 方法名：load <br>
	 * 描述：加载信息并显示于面板<br>
	 * 返回值：void <br>
	 */
	public void load() {
		// With nothing selected in the tree, load leaves the header and the table exactly as they
		// were.
		if(Application.getMainObjectTree().getSelectionPath()!=null){
			// The header shows the selected node's string form, and the row filter below compares
			// against the same string.
			labelDatabaseObject.setText(Application.getMainObjectTree().getSelectionPath().getLastPathComponent().toString());
			data = new Vector<Vector<Object>>();
			column = new Vector<Object>();
			Vector<RealInstanceNode> realInstanceVector = null;
			try {
				realInstanceVector = new RealInstanceXml().read();
			} catch (DocumentException err) {
				// The error is shown to the user and also logged with its stack trace, rather than
				// being thrown to the caller.
				JOptionPane.showMessageDialog(Application.getMainFrame(), err.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Logger.getRootLogger().error(err.getMessage(), err);
			}
			// If the read failed, realInstanceVector stays null and the loop is skipped. The table
			// is still replaced, with headers but no rows.
			if (realInstanceVector != null) {
				for (int i = 0; i < realInstanceVector.size(); i++) {
					// Group names are trimmed and compared case-insensitively, so a stored group "
					// Group1 " matches a node shown as "group1".
					if(realInstanceVector.get(i).getInstanceTeam().trim().equalsIgnoreCase(Application.getMainObjectTree().getSelectionPath().getLastPathComponent().toString())){
						rowdata = new Vector<Object>();
						// Row order must match the three headers added below: id, group, name.
						rowdata.add(realInstanceVector.get(i).getId());
						rowdata.add(realInstanceVector.get(i).getInstanceTeam());
						rowdata.add(realInstanceVector.get(i).getName());
						data.add(rowdata);
					}
				}
			}
			column.add("序列号"); 
			column.add("所属实例组");
			column.add("实例名");
			// A new model is built on each load, which drops any sorting or selection state from
			// the previous one.
			uneditableTableModel = new UneditableTableModel(data, column);
			jTable.setModel(uneditableTableModel);
		}
	}

	/**
	 * This method initializes this
	 *
	 * @return void
	 */
	private void initialize() {
		 // Three stacked rows: the header at gridy 0, the line panel at 1 and the body at 2. Only
		 // row 2 has non-zero weights, so extra space goes to the body.
		 GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		  gridBagConstraints2.fill = GridBagConstraints.BOTH;
		  gridBagConstraints2.gridy = 2;
		  gridBagConstraints2.weightx = 1.0D;
		  gridBagConstraints2.weighty = 1.0D;
		  gridBagConstraints2.gridx = 0;
		  GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		  gridBagConstraints1.fill = GridBagConstraints.BOTH;
		  gridBagConstraints1.gridy = 1;
		  // Leaves a 5-pixel gap below the line panel.
		  gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
		  gridBagConstraints1.gridx = 0;
		  GridBagConstraints gridBagConstraints = new GridBagConstraints();
		  gridBagConstraints.fill = GridBagConstraints.BOTH;
		  gridBagConstraints.gridy = 0;
		  gridBagConstraints.gridx = 0;
		  this.setName("VirtualInstanceInfor");
		  this.setSize(300, 200);
		  this.setLayout(new GridBagLayout());
		  this.add(getJPanelHeader(), gridBagConstraints);
		  this.add(getJPanelLine(), gridBagConstraints1);
		  this.add(getJPanelBasicInfor(), gridBagConstraints2);
		  this.setBorder(BorderFactory.createEtchedBorder());
		  jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes jPanel	头部panel 
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelHeader() {
		if(jPaneHeader == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			 gridBagConstraints1.fill = GridBagConstraints.BOTH;
			 // The text label shares cell (0,0) with the icon. Its 40-pixel left inset places the
			 // text to the right of the icon, which has only a 5-pixel inset.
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
			 // The icon file is found by looking up the "database" icon key and then resolving it
			 // to a resource path.
			 labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("database")))));
			 labelDatabaseObject = new JLabel();
			 labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));
			 jPaneHeader = new JPanel();
			 jPaneHeader.setLayout(new GridBagLayout());
			 jPaneHeader.add(labelImage,gridBagConstraints);
			 jPaneHeader.add(labelDatabaseObject,gridBagConstraints1);
			 jPanelStyle_2.setStyle(jPaneHeader);
		}
		return jPaneHeader;
	}

	/**
	 * This method initializes jPanel 
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelLine() {
		if(jPanelLine == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			 gridBagConstraints.fill = GridBagConstraints.BOTH;
			 gridBagConstraints.gridy = 0;
			 gridBagConstraints.weightx = 1.0;
			 gridBagConstraints.weighty = 1.0;
			 gridBagConstraints.gridx = 0;
			 jPanelLine = new JPanel();
			 jPanelLine.setLayout(new GridBagLayout());
			 jPanelLine.add(getJScrollPane(), gridBagConstraints);
			 jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29,93,156)));
			 jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}

	/**
	 * This method initializes jPanel 
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelBasicInfor() {
		if(jPanelBasicInfor == null) {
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
	 *
	 * @return javax.swing.JScrollPane	与panel相连接的滚动条 
	 */
	private JScrollPane getJScrollPane() {
		// Both getJPanelLine and getJPanelBasicInfor call this method and receive the same cached
		// scroll pane instance.
		if(jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTable
	 *
	 * @return javax.swing.JTable	表格信息
	 */
	private JTable getJTable() {
		// The table starts with no model; load is the only place that sets one.
		if(jTable == null) {
			jTable = new JTable();
			jTableStyle_1.setStyle(jTable);
		}
		return jTable;
	}

}
