/*
 * Lists an instance node's connection properties as a two-column, read-only table of names and
 * values inside a scroll pane. The constructor builds the scroll pane and table once. Each load
 * rebuilds the row vectors from the RealInstanceNode and puts a new UneditableTableModel on the
 * same table. When the node is connected but its user is empty, load searches the keys of
 * Application.getConnections() for a match and copies the user part of that key back into the
 * node.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.oemconfig.OemConfig;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_1;
import com.pelvovex.client.manager.system.Application;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * 实例属性面板 
 */
public class RealInstancePanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	
	private JScrollPaneStyle jScrollPaneBackcolor = new JScrollPaneStyle();
	private JTable jTable = null;
	/**
	 * rowdata, data and column are rebuilt on every load, and rowdata is reassigned for each row
	 * as it is built.
	 */
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;// 存放表格属性所有数据
	private Vector<Object> column;// 表格属性的表头
	private JTableStyle_1 jTableBackcolor = new JTableStyle_1();// 设置表布局
	private JScrollPane jScrollPane = null;
	private UneditableTableModel uneditableTableModel; // 不可编辑的表格模型							
	
	/**
	 * This method initializes 
	 */
	public RealInstancePanel() {
		super();
		initialize();
	}

	/**
	 * 载入数据
	 * @param RINode 实例节点
	 */
	public void load (RealInstanceNode RINode) {
		
		// New vectors on each load mean the new model shares no rows with the previous one.
		data = new Vector<Vector<Object>>();
		
		//添加表头
		column = new Vector<Object>();
		column.add("\u5c5e\u6027");
		column.add("\u63cf\u8ff0");
		
		//所属实例组
		rowdata = new Vector<Object>();
		rowdata.add("\u6240\u5c5e\u5b9e\u4f8b\u7ec4");
		rowdata.add(RINode.getInstanceTeam());
		data.add(rowdata);
		
		//实例名
		rowdata = new Vector<Object>();
		rowdata.add("\u5b9e\u4f8b\u540d");
		rowdata.add(RINode.getName());
		data.add(rowdata);
		
		//服务器
		rowdata = new Vector<Object>();
		rowdata.add("\u670d\u52a1\u5668");
		rowdata.add(RINode.getServer());
		data.add(rowdata);
		
		//端口号
		rowdata = new Vector<Object>();
		rowdata.add("\u7aef\u53e3\u53f7");
		rowdata.add(RINode.getPort());
		data.add(rowdata);
		
		//登录数据库
		rowdata = new Vector<Object>();
		rowdata.add("\u767b\u5f55\u6570\u636e\u5e93");
		rowdata.add(RINode.getDatabase());
		data.add(rowdata);
		
		// Either branch adds exactly a user row and a password row, so the table always has nine
		// rows.
		if (RINode.isConnect()) {//已经连接
			
			rowdata = new Vector<Object>();
			
			// getUser must not return null here, because equals is called on its result.
			if (RINode.getUser().equals("")) {//用户名为空的处理	
				
				Iterator<?> iterator = Application.getConnections().keySet().iterator();
				String key;
				
				while(iterator.hasNext()) {
					
					key = iterator.next().toString();
					
					// A key matches when the text before the first URL prefix equals the parent
					// node's text, and the text between the first and last prefix, cut by
					// OemConfig.URL_LENGTH at each end, equals the node name. Both compare trimmed
					// and ignoring case. The user is then taken from between the first '=' and the
					// first '&'.
					if ((key.substring(0, key.indexOf("jdbc:xugu://")).trim().equalsIgnoreCase(RINode.getParent().toString().trim())) &&
							(key.substring(key.indexOf("jdbc:xugu://") + OemConfig.URL_LENGTH, key.lastIndexOf("jdbc:xugu://") - OemConfig.URL_LENGTH).trim().equalsIgnoreCase(RINode.getName().trim()))) {
						
						//从匹配的连接键中取出用户名，更新到节点
						RINode.setUser(key.substring(key.indexOf("=") + 1,key.indexOf("&")));
						// Only the first matching key in the map's iteration order is used. If no
						// key matches, the user stays empty and the row shows an empty value.
						break;
						
					}
					
				}
				
				//用户名
				rowdata.add("\u7528\u6237\u540d");
				rowdata.add(RINode.getUser());
				
			} else {
				
				//用户名
				rowdata.add("\u7528\u6237\u540d");
				rowdata.add(RINode.getUser());				
				
			}
			data.add(rowdata);
			
			//密码
			rowdata = new Vector<Object>();
			rowdata.add("\u5bc6\u7801");
			// The password is never read from the node; a connected node gets a fixed mask.
			rowdata.add("******");
			data.add(rowdata);
			
		} else {//未连接状态
			
			//用户名
			rowdata = new Vector<Object>();
			rowdata.add("\u7528\u6237\u540d");
			rowdata.add("");
			data.add(rowdata);
			
			//密码
			rowdata = new Vector<Object>();
			rowdata.add("\u5bc6\u7801");
			rowdata.add("");
			data.add(rowdata);
			
		}
		
		//JDBC驱动程序
		rowdata = new Vector<Object>();
		rowdata.add("JDBC\u9a71\u52a8\u7a0b\u5e8f");
		rowdata.add("com.pelvovex.cloudjdbc.Driver");
		data.add(rowdata);
		
		//URL
		rowdata = new Vector<Object>();
		rowdata.add("URL");
		// Built from server, port and database in the form prefix, server, colon, port, slash,
		// database, using the same prefix the key search looks for.
		rowdata.add("jdbc:xugu://" + RINode.getServer() + ":" + RINode.getPort() + "/" + RINode.getDatabase());
		data.add(rowdata);
		
		//table表格数据不可编辑
		uneditableTableModel = new UneditableTableModel(data, column);
		// Setting a new model drops the old rows, while the table and the style that getJTable
		// gave it stay.
		getJTable().setModel(uneditableTableModel);
		
	}
	
	/**
	 * initialize
	 */
	private void initialize () {
		
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		// One cell that fills both directions with weights of 1.0, so the scroll pane takes all of
		// the panel's space.
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.weighty = 1.0;
		gridBagConstraints2.gridx = 0;
		this.setName("RealInstance");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
	
		this.add(getJScrollPane(), gridBagConstraints2);
		
	}

	/**
	 * This method initializes 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable() {
		
		if (jTable == null) {
			
			jTable = new JTable();
			
			jTableBackcolor.setStyle(jTable);
			
		}
		
		return jTable;
		
	}

	/**
	 * This method initializes 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		
		// Calls getJTable, so the table is created and styled before it goes into the viewport.
		if (jScrollPane == null) {
			
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPaneBackcolor.setStyle(jScrollPane);
			
		}
		
		return jScrollPane;
		
	}
	
}
