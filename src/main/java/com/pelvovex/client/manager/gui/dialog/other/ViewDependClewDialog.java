/*
 * Warns that the selected view has dependent objects and lets the user drop it with cascade,
 * cancel, or first list the dependents. The constructor records the tree selection, sizes the
 * window to the usable screen and shows it at once, without blocking other windows. The Yes path
 * runs a cascading drop, reloads the parent tree node if the view is still selected, and closes
 * the window. The show path builds a modal child dialog once and, each time it opens, runs a chain
 * of queries: the schema and view identifiers, then the list of dependents, then one detail query
 * per dependent, whose rows fill a read-only table. SQL errors are shown to the user and written
 * to the output log, and a non-zero connection state makes the node at the recorded tree path
 * disconnect.
 */
package com.pelvovex.client.manager.gui.dialog.other;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealViewNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_5;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class ViewDependClewDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	private JLabel jLabel3 = null;
	private JButton btnYes = null;
	private JButton btnNo = null;
	private JButton btnShow = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTableStyle_5 jTableStyle_5 = new JTableStyle_5();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JDialog jDialogShowDepends = null;
	private JPanel jContentPane1 = null;
	private DBConnection currentConn;
	private String schemaName;
	private String viewName;
	/**
	 * Replaced with a new vector on every load, so reopening the list starts from an empty table
	 * rather than adding to old rows.
	 */
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;
	private Vector<Object> column;
	/**
	 * Selection taken at construction; every error handler disconnects the node at this path, even
	 * if the user has since selected another node.
	 */
	private TreePath ObjTreePath;
	/**
	 * Shared by all statements; it keeps the text of the most recent one so error handlers can
	 * report exactly what failed.
	 */
	private String sql;
	private JLabel jLabel4 = null;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JButton btnClose = null;
	private DependsTableModel dependsTableModel;

	public ViewDependClewDialog(Frame owner, DBConnection currentConn,
			String schemaName, String viewName) {
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.viewName = viewName;
		// Read before initialize, because initialize shows the window and the user may then change
		// the selection.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Toolkit在java程序和本地工具间建立连接，以使 Java和本机共享一些资源和服务。
		// getScreenInsets()返回“安全”屏幕插图：屏幕缓冲区周围“不可用”的区域，屏幕上将显示一部分缓冲区
		Insets screenInset = Toolkit.getDefaultToolkit().getScreenInsets(
				getGraphicsConfiguration());
		// Usable screen minus a client border, e.g. screenWidth 1920, no side insets and border
		// width 20 give a width of 1900.
		this.setSize(Application.screenWidth - screenInset.left
				- screenInset.right
				- Application.getClientProp().getBorderWidth(),
				Application.screenHeight - screenInset.top
						- screenInset.bottom
						- Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setTitle("提示");
		this.setResizable(false);
		this.setModal(false);
		this.setContentPane(getJContentPane());
		// Called last in the constructor; the dialog is non-modal, so the constructor returns
		// while it is still on screen.
		this.setVisible(true);
	}

	/**
	 * Backs the dependents table; isCellEditable returns false for every cell, so the listed rows
	 * cannot be changed.
	 */
	private class DependsTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public DependsTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		/**
		 * Returns false. This is the default implementation for all cells.
		 * 
		 * @param rowIndex
		 *            the row whose value is to be queried
		 * @param columnIndex
		 *            the column whose value is to be queried
		 * @return false
		 * @see #setValueAt
		 */
		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// new出一个布局约束对象
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			// All three buttons share grid cell (1,3); with a west anchor, left insets of 8, 73
			// and 140 pixels place them side by side instead of on top of each other.
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.insets = new Insets(0, 140, 15, 0);
			gridBagConstraints8.gridy = 3;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(0, 73, 15, 0);
			gridBagConstraints7.gridy = 3;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.insets = new Insets(0, 8, 15, 0);
			gridBagConstraints6.gridy = 3;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.insets = new Insets(0, 8, 0, 0);
			// Only this row has vertical weight, so it takes any extra height and keeps the text
			// at the top and the buttons at the bottom.
			gridBagConstraints5.weighty = 1.0;
			gridBagConstraints5.gridy = 2;
			jLabel3 = new JLabel();
			jLabel3.setText("是否继续？");
			jLabel3.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints4.gridy = 1;
			jLabel2 = new JLabel();
			jLabel2.setText("能会导致其依赖对象被删除");
			jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.insets = new Insets(10, 8, 0, 0);
			gridBagConstraints3.gridy = 0;
			jLabel1 = new JLabel();
			jLabel1.setText("此视图上存在其它依赖对象，若强制执行操作，可");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.insets = new Insets(10, 0, 0, 0);
			// The question icon spans rows 0 and 1, beside the first two lines of the message.
			gridBagConstraints2.gridheight = 2;
			gridBagConstraints2.gridy = 0;
			jLabel = new JLabel();
			jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(
							Application
									.getResourcePath(Application
											.readIconValue("object_ask")))));
			jContentPane = new JPanel();
			// 在这里如果不为jContentPane设置布局，那么它的默认布局就是FlowLayout
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(jLabel, gridBagConstraints2);
			jContentPane.add(jLabel1, gridBagConstraints3);
			jContentPane.add(jLabel2, gridBagConstraints4);
			jContentPane.add(jLabel3, gridBagConstraints5);
			jContentPane.add(getBtnYes(), gridBagConstraints6);
			jContentPane.add(getBtnNo(), gridBagConstraints7);
			jContentPane.add(getBtnShow(), gridBagConstraints8);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	private JButton getBtnYes() {
		if (btnYes == null) {
			btnYes = new JButton();
			btnYes.setText("是(Y)");
			btnYes.setMnemonic(KeyEvent.VK_Y);
			btnYes.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnYes.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					execute();
				}

			});
		}
		return btnYes;
	}

	/**
	 * Drops the view with cascade, which also removes the dependents; on failure the dialog stays
	 * open so the user can retry or cancel.
	 */
	private void execute() {
		// Schema and view names go through QuotaDatabaseObjectDub before being joined as
		// schema.view, so the statement does not use the raw names.
		sql = "drop view " + Application.QuotaDatabaseObjectDub(schemaName)
				+ "." + Application.QuotaDatabaseObjectDub(viewName)
				+ " cascade";
		try {
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			// The tree is reloaded before the dialog is disposed; refresh reads the live
			// selection, not the stored path.
			refresh();
			getCurrentDialog().dispose();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// A non-zero connection state is handled as a lost connection, and the owning tree
			// node is disconnected; with state zero only the message and log entry remain.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
	}

	/**
	 * Reloads the parent of the dropped view so the tree no longer lists it, but only when the
	 * current selection is still that view.
	 */
	private void refresh() {
		TreePath currentPath = Application.getMainObjectTree()
				.getSelectionPath();
		// The view must be a RealViewNode with the same name, and the node two levels above it
		// must carry the schema name; if any check fails the tree is left untouched.
		if (currentPath.getLastPathComponent() instanceof RealViewNode
				&& currentPath.getLastPathComponent().toString().equals(
						viewName)
				&& (currentPath.getParentPath()).getParentPath()
						.getLastPathComponent().toString().equals(schemaName)) {
			// setSelectionPath()根据指定的TreePath选中树中的一个节点；
			Application.getMainObjectTree().setSelectionPath(
					currentPath.getParentPath());
			// collapsePath()折叠指定TreePath路径的节点
			Application.getMainObjectTree().collapsePath(
					currentPath.getParentPath());
			// expandPath()展开指定TreePath路径的节点，重新加载其下级节点
			Application.getMainObjectTree().expandPath(
					currentPath.getParentPath());
		}
	}

	private JButton getBtnNo() {
		if (btnNo == null) {
			btnNo = new JButton();
			btnNo.setText("否(N)");
			btnNo.setMnemonic(KeyEvent.VK_N);
			btnNo.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnNo.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					// Cancels without running any statement.
					getCurrentDialog().dispose();
				}

			});
		}
		return btnNo;
	}

	private JButton getBtnShow() {
		if (btnShow == null) {
			btnShow = new JButton();
			btnShow.setText("显示依赖对象");
			btnShow.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnShow.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					getJDialogShowDepends();
				}

			});
		}
		return btnShow;
	}

	/**
	 * Inside the anonymous listeners, this refers to the listener, so the dialog is reached
	 * through this method.
	 */
	private ViewDependClewDialog getCurrentDialog() {
		return this;
	}
	
	/**
	 * The child dialog and its panel are built only once, but the dependents are queried again on
	 * every click, so the list reflects the database at that moment.
	 */
	private JDialog getJDialogShowDepends() {
		if (jDialogShowDepends == null) {
			jDialogShowDepends = new JDialog(this);
			jDialogShowDepends.setSize(new Dimension(497, 330));
			// Centred on the full screen, e.g. a 1920-pixel width gives x = (1920 - 497) / 2 =
			// 711.
			jDialogShowDepends
					.setLocation((Application.screenWidth - 497) / 2,
							(Application.screenHeight - 330) / 2);
			jDialogShowDepends.setTitle("视图 "+schemaName+"."+viewName+" 上的依赖对象");
			jDialogShowDepends.setResizable(false);
			jDialogShowDepends.setModal(true);
			// Building the content pane creates jTable, which loadDependsInformations needs before
			// it can set the model.
			jDialogShowDepends.setContentPane(getJContentPane1());
		}
		loadDependsInformations();
		// The child dialog is modal, so this call blocks until it is closed.
		jDialogShowDepends.setVisible(true);
		return jDialogShowDepends;
	}
	
	/**
	 * Runs three query stages that share currentConn and sql: resolve identifiers, list
	 * dependents, then fetch one descriptive row per dependent.
	 */
	private void loadDependsInformations(){
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		// If the first query returns no row, or fails while the connection state is zero, both
		// identifiers stay 0 and the next query runs with them.
		int schemaId = 0;
		int viewId = 0;
		// Names are single-quoted with QuotaDatabaseObjectSin before being placed into the {0} and
		// {1} slots of the property template.
		Object[] parameters = new String[] {
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(viewName)
		};
		// 用资源文件中的SQL模板（含{0}、{1}等占位符）生成查询语句
		MessageFormat messageFormat = new MessageFormat(
				Application
				  .getProperties()
				  .getProperty("gui.dialog.other.ViewDependClewDialog.loadDependsInformations"));
		// format()使用给定的参数替换模板中的占位符
		sql = messageFormat.format(parameters);
		try {
			// 查询此视图的数据库标识和所属模式的数据库标识
			currentConn.query(sql);
			// Only the first row is read: column 1 is the schema identifier and column 2 the view
			// identifier.
			if(currentConn.getRs().next()){
				schemaId = currentConn.getRs().getInt(1);
				viewId = currentConn.getRs().getInt(2);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// Returning here skips the later stages and leaves the table model from the previous
			// load in place.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		// Each entry holds three integers from one result row: two identifiers and a type code
		// that picks the detail query.
		Vector<Vector<Integer>> allDependObjects = new Vector<Vector<Integer>>();
		// Identifiers are turned into strings first, so MessageFormat inserts them as plain text
		// instead of formatting them as numbers with locale grouping.
		parameters = new String[] {
				Integer.toString(schemaId),
				Integer.toString(viewId)
		};
		messageFormat = new MessageFormat(
				Application
				  .getProperties()
				  .getProperty("gui.dialog.other.ViewDependClewDialog.dependObject"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				Vector<Integer> singleDependObjects = new Vector<Integer>();
				singleDependObjects.add(currentConn.getRs().getInt(1));
				singleDependObjects.add(currentConn.getRs().getInt(2));
				singleDependObjects.add(currentConn.getRs().getInt(3));
				allDependObjects.add(singleDependObjects);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		for(int i=0;i<allDependObjects.size();i++){
			// Cleared for each dependent, so a type code with no matching case leaves it empty and
			// that dependent is skipped.
			sql = "";
			parameters = new String[] {
					Integer.toString(allDependObjects.get(i).get(0)),
					Integer.toString(allDependObjects.get(i).get(1))
			};
			switch(allDependObjects.get(i).get(2)){
			case 5:
				messageFormat = new MessageFormat(
						Application
						  .getProperties()
						  .getProperty("gui.dialog.other.ViewDependClewDialog.dependTable"));
				sql = messageFormat.format(parameters);
				break;
			case 7:
				// This template needs four placeholders, so the two identifiers are passed twice,
				// in slots 0 to 3.
				parameters = new String[] {
						Integer.toString(allDependObjects.get(i).get(0)),
						Integer.toString(allDependObjects.get(i).get(1)),
						Integer.toString(allDependObjects.get(i).get(0)),
						Integer.toString(allDependObjects.get(i).get(1))
				};
				messageFormat = new MessageFormat(
						Application
						  .getProperties()
						  .getProperty("gui.dialog.other.ViewDependClewDialog.dependPFInfo"));
				sql = messageFormat.format(parameters);
				break;
			case 9:
				messageFormat = new MessageFormat(
						Application
						  .getProperties()
						  .getProperty("gui.dialog.other.ViewDependClewDialog.dependView"));
				sql = messageFormat.format(parameters);
				break;
			case 11:
				messageFormat = new MessageFormat(
						Application
						  .getProperties()
						  .getProperty("gui.dialog.other.ViewDependClewDialog.dependTrigger"));
				sql = messageFormat.format(parameters);
				break;
			case 18:
				messageFormat = new MessageFormat(
						Application
						  .getProperties()
						  .getProperty("gui.dialog.other.ViewDependClewDialog.dependPackage"));
				sql = messageFormat.format(parameters);
				break;
			}
			if(!sql.equals("")){
				try {
					currentConn.query(sql);
					// Only the first row of each detail query becomes a table row, holding three
					// string columns: schema, object name and type.
					if(currentConn.getRs().next()){
						rowdata = new Vector<Object>();
						rowdata.add(currentConn.getRs().getString(1));
						rowdata.add(currentConn.getRs().getString(2));
						rowdata.add(currentConn.getRs().getString(3));
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",
							JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					// As in the earlier stages, a lost connection ends the load before the table
					// gets a new model; with state zero the loop goes on to the next dependent.
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent())
								.disconnection(ObjTreePath);
						return;
					}
				}
			}
		}
		// Column headers: owning schema, object name and object type; their order matches the
		// three strings in each row.
		column.add("所属模式");
		column.add("对象名");
		column.add("对象类型");
		dependsTableModel = new DependsTableModel(data, column);
		// Setting a new model replaces all rows shown in the table.
		jTable.setModel(dependsTableModel);
	}

	/**
	 * Lays out the message, the table and the close button in one grid column; only the table row
	 * has weight, so it takes all spare space.
	 */
	private JPanel getJContentPane1() {
		if (jContentPane1 == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.insets = new Insets(0, 0, 10, 15);
			gridBagConstraints.gridy = 2;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			// Fills both directions so the scroll pane grows with the dialog, with 15-pixel side
			// margins.
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 1;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(10, 15, 10, 15);
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.anchor = GridBagConstraints.WEST;
			gridBagConstraints11.insets = new Insets(10, 15, 0, 0);
			gridBagConstraints11.gridy = 0;
			jLabel4 = new JLabel();
			jLabel4.setText("此视图上存在以下依赖对象，对此视图的强制性操作，可能会导致某些依赖对象被删除");
			jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane1 = new JPanel();
			jContentPane1.setLayout(new GridBagLayout());
			jContentPane1.add(jLabel4, gridBagConstraints11);
			jContentPane1.add(getJScrollPane(), gridBagConstraints1);
			jContentPane1.add(getBtnClose(), gridBagConstraints);
			jPanelStyle_2.setStyle(jContentPane1);
		}
		return jContentPane1;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// 设置对象在滚动窗格中可以滚动到的视图组件
			jScrollPane.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	private JTable getJTable() {
		if (jTable == null) {
			// Created empty; its model is set only by loadDependsInformations.
			jTable = new JTable();
			jTableStyle_5.setStyle(jTable);
		}
		return jTable;
	}

	private JButton getBtnClose() {
		if (btnClose == null) {
			btnClose = new JButton();
			btnClose.setText("关闭(C)");
			btnClose.setMnemonic(KeyEvent.VK_C);
			btnClose.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnClose.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					// Disposes the child dialog but keeps the field set, so the next click reuses
					// the same dialog and only reloads the data.
					jDialogShowDepends.dispose();
				}

			});
		}
		return btnClose;
	}

}
