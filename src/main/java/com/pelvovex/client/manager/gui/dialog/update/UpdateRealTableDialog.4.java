package com.pelvovex.client.manager.gui.dialog.update;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JTabbedPaneStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 修改表
 *
 */
public class UpdateRealTableDialog extends BaseDialogAction {
	
	private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();

	private DBConnection currentConn;	
	private String schemaName;
	
	private JTabbedPane tabInformations = null; 
	
	
	private JButton btnOk = null;  
	// 基本信息
	private JTable jTable = null;
	private Vector<Object> column;
	private Vector<Vector<Object>> originalInfo;
	private Vector<Vector<Object>> baseInfoAllRowState;
	private String sql;
	private int tableId;
	
	
	// 约束
	private JTable jTable2 = null;
	
	// 物理特性
	private JRadioButton radioPhysicalPropertyDefine = null;
	
	// 分区
	private JRadioButton radioFirstPartitionNo = null;
	private JTable jTable4 = null;
	
	// 树路径
	private TreePath ObjTreePath;
	
	private String cascade = "";
	
	// 簇集
	private JCheckBox jCheckBox = null;
	private JTable jTable8 = null;

	private JTabbedPane getTabInformations() {
		if (tabInformations == null) {
			tabInformations = new JTabbedPane();
			tabInformations.setFont(new Font("Dialog", Font.PLAIN, 12));
			tabInformations.addTab("基本信息", null, getPanBaseInformation(), null);
			tabInformations.addTab("约束", null, getPanConstraint(), null);
			tabInformations.addTab("物理特性", null, getPanPhysicalProperty(), null);
			tabInformations.addTab("分区", null, getPanSubarea(), null);
			tabInformations.addTab("簇集", null, getPanCluster(), null);
			
			jTabbedPaneStyle_2.setTabbedPaneStyle(tabInformations);
			
			tabInformations.addChangeListener(new ChangeListener(){  
                @Override
                public void stateChanged(ChangeEvent e) {            	  
                		//结束表格编辑
                		stopTableEditing();
						// 物理特性、分区、簇集只能指定其一，切换到冲突的标签页时切回并提示
						if(radioPhysicalPropertyDefine.isSelected() && (tabInformations.getSelectedIndex() == 3 || tabInformations.getSelectedIndex() == 4)) {
							// Indexes 2, 3 and 4 follow the addTab order above, so reordering the
							// tabs breaks these checks. The tab switched back to is always one its
							// own rule allows, so re-entering this listener ends.
							tabInformations.setSelectedIndex(2);
							JOptionPane.showMessageDialog(getCurrentDialog(), "物理特性、分区、簇集不能同时指定", "警告", JOptionPane.WARNING_MESSAGE);
							return;
						}else
						if(!radioFirstPartitionNo.isSelected() && (tabInformations.getSelectedIndex() == 2 || tabInformations.getSelectedIndex() == 4)) {
							tabInformations.setSelectedIndex(3);
							JOptionPane.showMessageDialog(getCurrentDialog(), "物理特性、分区、簇集不能同时指定", "警告", JOptionPane.WARNING_MESSAGE);
							return;
						}else
						if(jCheckBox.isSelected() && (tabInformations.getSelectedIndex() == 2 || tabInformations.getSelectedIndex() == 3)) {
							tabInformations.setSelectedIndex(4);
							JOptionPane.showMessageDialog(getCurrentDialog(), "物理特性、分区、簇集不能同时指定", "警告", JOptionPane.WARNING_MESSAGE);
							return;
						}
                    }
                });
		}
		return tabInformations;
	}
	
	// 停止表格编辑
	private void stopTableEditing() {
		if(jTable.isEditing()) {
			jTable.getCellEditor().stopCellEditing();
		}
		if(jTable2.isEditing()) {
			jTable2.getCellEditor().stopCellEditing();
		}
		if(jTable4.isEditing()) {
			jTable4.getCellEditor().stopCellEditing();
		}
		if(jTable8.isEditing()) {
			jTable8.getCellEditor().stopCellEditing();
		}
	}
	
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int n = JOptionPane.showConfirmDialog(getCurrentDialog(), "您确定要修改此表？", "提示",
							JOptionPane.YES_NO_OPTION);
					// Editing is stopped before avoidMiss so a cell still being edited is written
					// to the table and included in the comparison.
					if (n == JOptionPane.YES_OPTION) {	
						//结束表格编辑
						stopTableEditing();
						//防漏执行
						avoidMiss();
						if (check()) {	
							//是否有依赖对象
							if (checkDepend()) {
								getJDialogCheckDepend();
							} else {
								// A connection state of -1 or -2 closes the dialog without
								// executing.
								if (currentConn.getConnState() == -1
										|| currentConn.getConnState() == -2) {
									getCurrentDialog().dispose();
									return;
								}
								execute();
							}
						}
						
					}

				}
			});
		}
		return btnOk;
	}
	
	// 是否有依赖对象
	private boolean checkDepend() {
		Object[] params = new String[] {Application.QuotaDatabaseObjectSin(schemaName), Integer.toString(tableId)};
		MessageFormat mf = new MessageFormat(Application.getProperties().getProperty("gui.dialog.update.UpdateRealTableDialog.checkDepend"));
		sql = mf.format(params);
		try {
			currentConn.query(sql);
			if(currentConn.getRs().next()) {
				// A returned row means dependent objects exist, and the change then uses cascade.
				cascade = " cascade";
				return true;
			}else {
				currentConn.closeRsAndStmt();
			}
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(),sql);
			Logger.getRootLogger().error(e.getMessage(),e);
			if(currentConn.getConnState() != 0) {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
		// A query error also ends here, so it is treated as having no dependencies and cascade is
		// cleared.
		cascade = "";
		return false;
	}
	
	
	
	// 防止用户行没选上
	private void avoidMiss() {
		//baseInfoAllRowState顺序相关行
		for(int i = 0; i < originalInfo.size(); i++) {
			String str = "";
			// Columns 1 through getColumnCount()-2 are compared, so the first column and the last
			// two never mark a row as changed.
			for(int j = 1; j <= jTable.getColumnCount() - 2; j++) {
				if(!jTable.getValueAt(i, j).toString().equals(originalInfo.get(i).get(j).toString())) {
					str += j;
					str += ",";
				}
			}
			if(!str.equals("")) {
				// Each changed column index is followed by a comma, so the last one is dropped.
				// For example, if columns 1 and 3 differ, "1,3," becomes "1,3".
				str = str.substring(0, str.lastIndexOf(","));
				// Element 2 of the row state holds the changed column list. It is replaced only
				// when at least one column differs, so an unchanged row keeps its earlier state.
				baseInfoAllRowState.get(i).remove(2);
				baseInfoAllRowState.get(i).insertElementAt(str, 2);
			}
		}
	}

	
}
