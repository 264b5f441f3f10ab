package com.pelvovex.client.manager.gui.dialog.update;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JComboBoxStyle_1;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.style.JTableStyle_5;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class UpdateRealTableDialog extends BaseDialogAction {

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2(); // 面板样式类
	private JTableStyle_5 jTableStyle_5 = new JTableStyle_5(); // 表格样式类
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3(); // 表格样式类
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle(); // 滚动面板样式类

	private DBConnection currentConn; // 当前连接

	private String schemaName; // 所属模式名称
	private String tableName; // 表名

	private Vector<Vector<Object>> data; // 返回的查询数据
	private Vector<Object> rowdata; // 返回的查询单行数据
	private Vector<Object> column; // 列名

	private String sql; // sql语句
	private int tableId; // 表的id

	private DependsTableModel dependsTableModel; // 表格模型类

	private JComboBoxStyle_1 jComboBoxStyle_1 = new JComboBoxStyle_1(); // 组合框样式类

	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle(); // 复选框样式类

	private TreePath ObjTreePath; // 选定树节点的路径

	private JDialog jDialogCheckDepend = null; // 检测依赖对象对话框
	private JButton btnNo = null; // 否按钮
	private JButton btnShow = null; // 显示依赖对象按钮

	private JDialog jDialogShowDepends = null; // 依赖对象对话框
	private JPanel jContentPane5 = null; // 内容面板
	private JLabel jLabel6 = null; // 标签
	private JScrollPane jScrollPane7 = null; // 滚动面板
	private JTable jTable6 = null; // 表格
	private JButton btnCloseDepends = null; // 关闭依赖按钮
	// 表、列
	private JScrollPane jScrollPane1 = null; // 滚动面板
	private JTable jTable1 = null; // 表格
	private JComboBox jComboBox = null; // 组合框
	private JComboBox jComboBox1 = null; // 组合框
	private JScrollPane jScrollPane4 = null; // 滚动面板
	private JTable jTable7 = null; // 表格
	// 定义为簇集
	private JPanel panCluster = null; // 定义为簇集面板
	private JCheckBox jCheckBox = null; // 选择框
	private JLabel lblClusterName = null; // 簇集名标签
	private JTextField txtClusterName = null; // 簇集名文本框
	private JLabel lblSchema_Cluster = null; // 所属模式标签
	private JTextField txtSchema_Cluster = null; // 所属模式文本框
	private JScrollPane jScrollPane8 = null; // 滚动面板
	private JTable jTable8 = null; // 表格

	/**
	 * 依赖对象的表格模型类
	 * 
	 */
	private class DependsTableModel extends UneditableTableModel {

		/**
		 * 序列化版本ID
		 */
		private static final long serialVersionUID = 1L;

		public DependsTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		/*
		 * 设置不允许编辑
		 */
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}

	/**
	 * 否按钮
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnNo() {
		// Created lazily and reused. Calling again returns the same button without adding another
		// listener.
		if (btnNo == null) {
			btnNo = new JButton();
			btnNo.setText("否(N)");
			btnNo.setMnemonic(KeyEvent.VK_N);
			btnNo.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnNo.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Closes only the check-dependency dialog and leaves this dialog open.
					jDialogCheckDepend.dispose();
				}
			});
		}
		return btnNo;
	}

	/**
	 * 显示依赖对象按钮
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnShow() {
		if (btnShow == null) {
			btnShow = new JButton();
			btnShow.setText("显示依赖对象");
			btnShow.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnShow.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Builds the dependency dialog if needed, fills it and shows it modally.
					getJDialogShowDepends();
				}
			});
		}
		return btnShow;
	}

	/**
	 * 获得依赖对象对话框
	 * 
	 * @return javax.swing.JDialog
	 */
	private JDialog getJDialogShowDepends() {
		if (jDialogShowDepends == null) {
			// Owned by the check-dependency dialog, so it stays in front of it.
			jDialogShowDepends = new JDialog(getJDialogCheckDepend());
			jDialogShowDepends.setSize(new Dimension(497, 330));
			// Centres the 497x330 dialog with integer division. On a 1920x1080 screen this gives
			// (711, 375).
			jDialogShowDepends.setLocation((Application.screenWidth-497)/2, (Application.screenHeight-330)/2);
			// The title is set only when the dialog is first created, so it keeps the schema and
			// table names from that moment.
			jDialogShowDepends.setTitle("表 " + schemaName + "." + this.tableName + " 上的依赖对象");
			jDialogShowDepends.setResizable(false);
			// Modal, so setVisible below blocks until the dialog is closed, and the method returns
			// only afterwards.
			jDialogShowDepends.setModal(true);
			jDialogShowDepends.setContentPane(getJContentPane5());
		}
		// This must run after the content pane is built, since it sets the model on jTable6, which
		// only exists once getJContentPane5 has created the scroll pane. The dialog is built only
		// once, but the dependency list is reloaded every time it is shown.
		loadDependsInformations();
		jDialogShowDepends.setVisible(true);
		return jDialogShowDepends;
	}

	/**
	 * 得到依赖信息
	 */
	private void loadDependsInformations() {

		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();

		Vector<Vector<Integer>> allDependObjects = new Vector<Vector<Integer>>(); // 保存所有依赖对象
		// The table id is turned into a string before formatting. Passed as an Integer,
		// MessageFormat would apply number grouping, so 12345 would become "12,345" in the SQL.
		// Single quotes in the template are MessageFormat escapes and must be doubled to appear
		// literally.
		Object[] parameters = new String[] { Application.QuotaDatabaseObjectSin(schemaName), Integer.toString(tableId) };
		// 获得表的所有依赖信息
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty(
				"gui.dialog.update.UpdateRealTableDialog.dependObject")); // 获得格式
		this.sql = messageFormat.format(parameters); // 获得解析好的sql语句
		try {
			currentConn.query(this.sql); // 执行sql语句，显示依赖信息结果集
			// Each triple holds two integer ids and the object type, in that order. The type later
			// selects the detail query.
			while (currentConn.getRs().next()) {
				Vector<Integer> singleDependObjects = new Vector<Integer>(); // 单个依赖对象
				singleDependObjects.add(currentConn.getRs().getInt(1));
				singleDependObjects.add(currentConn.getRs().getInt(2));
				singleDependObjects.add(currentConn.getRs().getInt(3)); // 依赖对象类型
				allDependObjects.add(singleDependObjects);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), this.sql); // 显示异常信息
			Logger.getRootLogger().error(e.getMessage(), e);
			// A non-zero connection state after the error makes this node disconnect, and loading
			// stops. With state 0, loading goes on with whatever dependencies were read, and the
			// table is still filled, possibly empty.
			if(currentConn.getConnState() != 0) {
				// 断开连接
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}

		// 获得每个依赖对象的详细信息
		for (int i = 0; i < allDependObjects.size(); i++) {
			// Reset for each object, so an unhandled type leaves the SQL empty and skips the
			// detail query instead of rerunning the previous object's statement.
			this.sql = "";
			// These are the two ids from the first query's columns 1 and 2. All types except 7 use
			// just this pair.
			parameters = new String[] { Integer.toString(allDependObjects.get(i).get(0)), Integer.toString(allDependObjects.get(i).get(1)) };
			// 按依赖对象类型选择查询语句
			switch (allDependObjects.get(i).get(2)) {
			// 表
			case 5:
				messageFormat = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.update.UpdateRealTableDialog.dependTable"));
				this.sql = messageFormat.format(parameters);
				break;
			// 程序
			case 7:
				// The dependPFInfo template is filled with four arguments: the same two ids given
				// twice, as {0},{1},{2},{3}.
				parameters = new String[] { Integer.toString(allDependObjects.get(i).get(0)), Integer.toString(allDependObjects.get(i).get(1)),
						Integer.toString(allDependObjects.get(i).get(0)), Integer.toString(allDependObjects.get(i).get(1)) };
				messageFormat = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.update.UpdateRealTableDialog.dependPFInfo"));
				this.sql = messageFormat.format(parameters);
				break;
			// 触发器
			case 11:
				messageFormat = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.update.UpdateRealTableDialog.dependTrigger"));
				this.sql = messageFormat.format(parameters);
				break;
			// 视图
			case 9:
				messageFormat = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.update.UpdateRealTableDialog.dependView"));
				this.sql = messageFormat.format(parameters);
				break;
			// 包
			case 18:
				messageFormat = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.update.UpdateRealTableDialog.dependPackage"));
				this.sql = messageFormat.format(parameters);
				break;
			}
			// Types other than 5, 7, 9, 11 and 18 produce no SQL and add no row, so the table can
			// have fewer rows than allDependObjects.
			if (!this.sql.equals("")) {
				try {
					currentConn.query(this.sql); // 执行sql语句，显示依赖对象的信息结果集
					// Only the first row of each detail query is kept, giving one table row per
					// dependent object.
					if (currentConn.getRs().next()) {
						rowdata = new Vector<Object>();
						rowdata.add(currentConn.getRs().getString(1));
						rowdata.add(currentConn.getRs().getString(2));
						rowdata.add(currentConn.getRs().getString(3));
						// 把它add到data中
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), this.sql); // 显示异常信息
					Logger.getRootLogger().error(e.getMessage(), e);
					// Same rule as for the first query: a non-zero state stops loading and leaves
					// the table unchanged. Otherwise this object is skipped and the loop
					// continues.
					if(currentConn.getConnState() != 0) {
						// 断开连接
						((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
						return;
					}
				}
			}
		}
		// 开始设计列名
		column.add("所属模式");
		column.add("对象名");
		column.add("对象类型");
		// 把依赖信息放到dependsTableModel中
		dependsTableModel = new DependsTableModel(data, column);
		jTable6.setModel(dependsTableModel);
	}

	/**
	 * 获得内容面板
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane5() {
		// Three rows: a notice label at the top, a table in the middle that takes all extra space,
		// and a close button aligned right at the bottom.
		if (jContentPane5 == null) {
			GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
			gridBagConstraints37.gridx = 0;
			gridBagConstraints37.anchor = GridBagConstraints.EAST;
			gridBagConstraints37.insets = new Insets(0, 0, 10, 15);
			gridBagConstraints37.gridy = 2;
			GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
			gridBagConstraints36.fill = GridBagConstraints.BOTH;
			gridBagConstraints36.gridy = 1;
			gridBagConstraints36.weightx = 1.0;
			gridBagConstraints36.weighty = 1.0;
			gridBagConstraints36.gridx = 0;
			gridBagConstraints36.insets = new Insets(10, 15, 10, 15);
			GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
			gridBagConstraints35.gridx = 0;
			gridBagConstraints35.anchor = GridBagConstraints.WEST;
			gridBagConstraints35.insets = new Insets(10, 15, 0, 0);
			gridBagConstraints35.gridy = 0;
			jLabel6 = new JLabel();
			jLabel6.setText("此表上存在以下依赖对象，对此表的强制性操作，可能会导致某些依赖关系失效");
			jLabel6.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane5 = new JPanel();
			jContentPane5.setLayout(new GridBagLayout());
			jContentPane5.add(jLabel6, gridBagConstraints35);
			jContentPane5.add(getJScrollPane7(), gridBagConstraints36);
			jContentPane5.add(getBtnCloseDepends(), gridBagConstraints37);
			jPanelStyle_2.setStyle(jContentPane5);
		}
		return jContentPane5;
	}

	/**
	 * 获得滚动面板
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane7() {
		if (jScrollPane7 == null) {
			jScrollPane7 = new JScrollPane();
			jScrollPane7.setViewportView(getJTable6());
			jScrollPaneStyle.setStyle(jScrollPane7);
		}
		return jScrollPane7;
	}

	/**
	 * 获得表格
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable6() {
		if (jTable6 == null) {
			jTable6 = new JTable();
			jTableStyle_5.setStyle(jTable6);
		}
		return jTable6;
	}

	/**
	 * 关闭依赖按钮
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnCloseDepends() {
		if (btnCloseDepends == null) {
			btnCloseDepends = new JButton();
			btnCloseDepends.setText("关闭(C)");
			btnCloseDepends.setMnemonic(KeyEvent.VK_C);
			btnCloseDepends.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnCloseDepends.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// dispose hides the dialog but keeps the instance, so the next display reuses
					// it and reloads the data.
					jDialogShowDepends.dispose();
				}
			});
		}
		return btnCloseDepends;
	}

	/**
	 * 获得滚动面板
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTable1());
			this.jScrollPaneStyle.setStyle(jScrollPane1);
		}
		return jScrollPane1;
	}

	/**
	 * 获得表格
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable1() {
		// jTable1 uses JTableStyle_5, while jTable7 and jTable8 use JTableStyle_3.
		if (jTable1 == null) {
			jTable1 = new JTable();
			this.jTableStyle_5.setStyle(jTable1);
		}
		return jTable1;
	}

	/**
	 * 获得组合框
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getJComboBox() {
		if (jComboBox == null) {
			jComboBox = new JComboBox<String>();
			jComboBox.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.jComboBoxStyle_1.setStyle(jComboBox);
		}
		return jComboBox;
	}

	/**
	 * 获得组合框
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getJComboBox1() {
		if (jComboBox1 == null) {
			jComboBox1 = new JComboBox<String>();
			jComboBox1.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.jComboBoxStyle_1.setStyle(jComboBox1);
		}
		return jComboBox1;
	}

	/**
	 * 获得滚动面板
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane4() {
		if (jScrollPane4 == null) {
			jScrollPane4 = new JScrollPane();
			jScrollPane4.setViewportView(getJTable7());
			jScrollPaneStyle.setStyle(jScrollPane4);
		}
		return jScrollPane4;
	}

	/**
	 * 获得表格
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable7() {
		if (jTable7 == null) {
			jTable7 = new JTable();
			jTableStyle_3.setStyle(jTable7);
		}
		return jTable7;
	}

	/**
	 * 获得定义为簇集的面板
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanCluster() {
		// Four rows: the checkbox across both columns, then cluster name and schema as label and
		// field pairs, then a table across both columns that takes all extra space.
		if (panCluster == null) {
			GridBagConstraints gridBagConstraints46 = new GridBagConstraints();
			gridBagConstraints46.fill = GridBagConstraints.BOTH;
			gridBagConstraints46.gridy = 3;
			gridBagConstraints46.weightx = 1.0;
			gridBagConstraints46.weighty = 1.0;
			gridBagConstraints46.gridwidth = 2;
			gridBagConstraints46.insets = new Insets(8, 9, 10, 9);
			gridBagConstraints46.gridx = 0;
			GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
			gridBagConstraints45.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints45.gridy = 2;
			gridBagConstraints45.weightx = 1.0;
			gridBagConstraints45.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints45.gridx = 1;
			GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
			gridBagConstraints44.gridx = 0;
			gridBagConstraints44.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints44.gridy = 2;
			lblSchema_Cluster = new JLabel();
			lblSchema_Cluster.setText("所属模式");
			lblSchema_Cluster.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
			gridBagConstraints43.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints43.gridy = 1;
			gridBagConstraints43.weightx = 1.0;
			gridBagConstraints43.insets = new Insets(4, 20, 0, 10);
			gridBagConstraints43.gridx = 1;
			GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
			gridBagConstraints42.gridx = 0;
			gridBagConstraints42.anchor = GridBagConstraints.WEST;
			gridBagConstraints42.insets = new Insets(4, 10, 0, 0);
			gridBagConstraints42.gridy = 1;
			lblClusterName = new JLabel();
			lblClusterName.setText("簇集名");
			lblClusterName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
			gridBagConstraints41.gridx = 0;
			gridBagConstraints41.gridwidth = 2;
			gridBagConstraints41.anchor = GridBagConstraints.WEST;
			gridBagConstraints41.insets = new Insets(4, 6, 0, 0);
			gridBagConstraints41.gridy = 0;
			panCluster = new JPanel();
			panCluster.setLayout(new GridBagLayout());
			panCluster.add(getJCheckBox(), gridBagConstraints41);
			panCluster.add(lblClusterName, gridBagConstraints42);
			panCluster.add(getTxtClusterName(), gridBagConstraints43);
			panCluster.add(lblSchema_Cluster, gridBagConstraints44);
			panCluster.add(getTxtSchema_Cluster(), gridBagConstraints45);
			panCluster.add(getJScrollPane8(), gridBagConstraints46);
			jPanelStyle_2.setStyle(panCluster);
		}
		return panCluster;
	}

	/**
	 * 获得选择框
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox() {
		if (jCheckBox == null) {
			jCheckBox = new JCheckBox();
			jCheckBox.setText("将表定义为簇集的一部分");
			jCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.jCheckBoxStyle.setStyle(jCheckBox);
		}
		return jCheckBox;
	}

	/**
	 * 获得簇集名文本框
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtClusterName() {
		if (txtClusterName == null) {
			txtClusterName = new JTextField();
		}
		return txtClusterName;
	}

	/**
	 * 获得所属模式文本框
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtSchema_Cluster() {
		if (txtSchema_Cluster == null) {
			txtSchema_Cluster = new JTextField();
		}
		return txtSchema_Cluster;
	}

	/**
	 * 获得滚动面板
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane8() {
		if (jScrollPane8 == null) {
			jScrollPane8 = new JScrollPane();
			jScrollPane8.setViewportView(getJTable8());
			jScrollPaneStyle.setStyle(jScrollPane8);
		}
		return jScrollPane8;
	}

	/**
	 * 获得表格
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable8() {
		if (jTable8 == null) {
			jTable8 = new JTable();
			this.jTableStyle_3.setStyle(jTable8);
		}
		return jTable8;
	}
}
