/*
 * Shows a non-modal dialog for editing the two-row filter of a VirtualClusterNode and writes the
 * result back to that node. The constructor builds the components, fills the table from the node's
 * getFilter() array and then shows the dialog. In the table, column 0 is read-only and column 1 is
 * edited with a shared combo box whose choices a mouse listener swaps for each row. The OK button
 * commits any open edit, validates with check(), stores a new 2×3 String array through setFilter,
 * closes the dialog and re-selects the node in the main object tree.
 */
package com.pelvovex.client.manager.gui.dialog.filter;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.node.virtualnode.VirtualClusterNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.system.Application;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

public class ClusterFilterDialog extends BaseDialogAction
{
	private static final long serialVersionUID = 1L;
	
	private JPanel jContentPane = null;
	private JLabel lblDBName = null;
	private JLabel lblDBName_Value = null;
	private JLabel lblSchema = null;
	private JLabel lblSchema_Value = null;
	private JLabel lblType = null;
	private JLabel lblType_Value = null;
	private JLabel lblCondition = null;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JComboBox comboOption = null;
	private JButton btnClear = null;
	private JButton btnOk = null;
	private JButton btnReset = null;
	
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	
	/**
	 * The node whose filter is read in init() and replaced on OK; refresh() also compares the tree
	 * selection against this exact object.
	 */
	private VirtualClusterNode VCNode = null;
	
	private Vector<Vector<Object>> data = null;
	/**
	 * Reused for both rows: init() assigns a fresh Vector before each row so the two rows never
	 * share one list.
	 */
	private Vector<Object> rowdata = null;
	private Vector<Object> column = null;
	private CurrentTableModel currentTableModel = null;

	/**
	 * Because the dialog is non-modal and initialize() ends with setVisible(true), the constructor
	 * returns as soon as the dialog is shown, not when it closes.
	 */
	public ClusterFilterDialog(Frame owner, VirtualClusterNode VCNode) 
	{
		super(owner);
		this.VCNode = VCNode;
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() 
	{
		// The dialog fills the screen minus the screen insets (task bars and the like) and minus
		// the client's configured border width and height.
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		
		this.setSize(Application.screenWidth - insets.left - insets.right - Application.getClientProp().getBorderWidth(),
				Application.screenHeight - insets.top - insets.bottom - Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setTitle("筛选器 - 簇集");
		this.setModal(false);
		this.setResizable(false);
		this.setContentPane(getJContentPane());
		// Must run after setContentPane(getJContentPane()), because that call creates the labels
		// and jTable that init() fills in.
		init();
		this.setVisible(true);
	}
	
	/**
	 * Replaces the placeholder label texts with the node's database and schema. It then copies
	 * rows 0 and 1 of the node's filter into a two-row table model, one cell per column:
	 * attribute, operator and value.
	 */
	private void init()
	{
		lblDBName_Value.setText(VCNode.getCurrentDatabase());
		lblSchema_Value.setText(VCNode.getCurrentSchema());

		data = new Vector<Vector < Object>>();
		column = new Vector<Object>();
		rowdata = new Vector<Object>();
		rowdata.add(VCNode.getFilter()[0][0]);
		rowdata.add(VCNode.getFilter()[0][1]);
		rowdata.add(VCNode.getFilter()[0][2]);
		data.addElement(rowdata);
		
		rowdata = new Vector<Object>();
		rowdata.add(VCNode.getFilter()[1][0]);
		rowdata.add(VCNode.getFilter()[1][1]);
		rowdata.add(VCNode.getFilter()[1][2]);
		data.addElement(rowdata);
		
		column.add("属性");
		column.add("运算符");
		column.add("值");
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
		
		// Column 1 (operator) edits through the shared combo box; its item list is installed by
		// the table's mouse listener, not here.
		jTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(getComboOption()));
	}
	
	/**
	 * Table model that locks column 0 so the attribute names loaded from the node cannot be
	 * edited, while the operator and value columns stay editable.
	 */
	private class CurrentTableModel extends EditableTableModel 
	{
		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector < Object>> data, Vector<Object> columnname) 
		{
			super(data, columnname);
		}
		
		@Override
        public boolean isCellEditable(int r, int c)
        {
			if(c == 0)
			{
				return false;
			}
			else
			{
				return true;
			}
        }
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() 
	{
		if (jContentPane == null) 
		{
			// Lays out rows 0–2 as label/value pairs and row 3 as the condition label. Row 4 holds
			// the table spanning both columns, with weights 1.0 so it takes all leftover space.
			// All three buttons share cell (1,5) anchored EAST; right insets of 180, 95 and 10
			// place them side by side instead of on top of each other.
			GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
			gridBagConstraints37.gridx = 1;
			gridBagConstraints37.anchor = GridBagConstraints.EAST;
			gridBagConstraints37.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints37.gridy = 5;
			GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
			gridBagConstraints36.gridx = 1;
			gridBagConstraints36.anchor = GridBagConstraints.EAST;
			gridBagConstraints36.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints36.gridy = 5;
			GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
			gridBagConstraints35.gridx = 1;
			gridBagConstraints35.anchor = GridBagConstraints.EAST;
			gridBagConstraints35.insets = new Insets(0, 0, 10, 180);
			gridBagConstraints35.gridy = 5;
			GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
			gridBagConstraints34.fill = GridBagConstraints.BOTH;
			gridBagConstraints34.gridy = 4;
			gridBagConstraints34.weightx = 1.0;
			gridBagConstraints34.weighty = 1.0;
			gridBagConstraints34.gridwidth = 2;
			gridBagConstraints34.insets = new Insets(0, 10, 10, 10);
			gridBagConstraints34.gridx = 0;
			GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
			gridBagConstraints33.gridx = 0;
			gridBagConstraints33.anchor = GridBagConstraints.WEST;
			gridBagConstraints33.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints33.gridy = 3;
			lblCondition = new JLabel();
			lblCondition.setText("筛选条件：");
			lblCondition.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
			gridBagConstraints32.gridx = 1;
			gridBagConstraints32.anchor = GridBagConstraints.WEST;
			gridBagConstraints32.insets = new Insets(6, 20, 0, 0);
			gridBagConstraints32.gridy = 2;
			lblType_Value = new JLabel();
			lblType_Value.setText("簇集");
			lblType_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			gridBagConstraints31.gridx = 0;
			gridBagConstraints31.anchor = GridBagConstraints.WEST;
			gridBagConstraints31.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints31.gridy = 2;
			lblType = new JLabel();
			lblType.setText("当前类型：");
			lblType.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
			gridBagConstraints30.gridx = 1;
			gridBagConstraints30.anchor = GridBagConstraints.WEST;
			gridBagConstraints30.insets = new Insets(6, 20, 0, 0);
			gridBagConstraints30.gridy = 1;
			lblSchema_Value = new JLabel();
			// Placeholder text only; init() overwrites it with the node's schema. The same applies
			// to the database value label.
			lblSchema_Value.setText("SYSDBA");
			lblSchema_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
			gridBagConstraints29.gridx = 0;
			gridBagConstraints29.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints29.gridy = 1;
			lblSchema = new JLabel();
			lblSchema.setText("当前模式：");
			lblSchema.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new Insets(10, 20, 0, 0);
			gridBagConstraints2.gridy = 0;
			lblDBName_Value = new JLabel();
			lblDBName_Value.setText("SYSTEM");
			lblDBName_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints1.gridy = 0;
			lblDBName = new JLabel();
			lblDBName.setText("当前库：");
			lblDBName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblDBName, gridBagConstraints1);
			jContentPane.add(lblDBName_Value, gridBagConstraints2);
			jContentPane.add(lblSchema, gridBagConstraints29);
			jContentPane.add(lblSchema_Value, gridBagConstraints30);
			jContentPane.add(lblType, gridBagConstraints31);
			jContentPane.add(lblType_Value, gridBagConstraints32);
			jContentPane.add(lblCondition, gridBagConstraints33);
			jContentPane.add(getJScrollPane(), gridBagConstraints34);
			jContentPane.add(getBtnClear(), gridBagConstraints35);
			jContentPane.add(getBtnOk(), gridBagConstraints36);
			jContentPane.add(getBtnReset(), gridBagConstraints37);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() 
	{
		if (jScrollPane == null) 
		{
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
	private JTable getJTable() 
	{
		if (jTable == null) 
		{
			jTable = new JTable();
			jTableStyle_3.setStyle(jTable);
			// Rebuilds the operator choices on each click in column 1. Press empties the combo
			// model, and release installs the list for the clicked row. Row 0 gets blank, equals,
			// contains and not-contains. Every other row gets blank, comparison operators and
			// between/not-between. The cell's current value is preselected, so opening the editor
			// keeps the stored operator.
			jTable.addMouseListener(new java.awt.event.MouseAdapter() 
			{
				@Override
				public void mousePressed(java.awt.event.MouseEvent e) 
				{
					if(jTable.getSelectedColumn() == 1)
					{
						comboOption.setModel(new DefaultComboBoxModel());
					}
				}
				@Override
				public void mouseReleased(java.awt.event.MouseEvent e) 
				{
					if(jTable.getSelectedColumn() == 1)
					{
						DefaultComboBoxModel model;
						if(jTable.getSelectedRow() == 0)
						{
							String option[] = {"", "等于", "包含", "不包含"};
							model = new DefaultComboBoxModel(option);
						}
						else
						{
							String option[] = {"", "等于", "小于", "小于等于", "大于", "大于等于", "介于", "不介于"};
							model = new DefaultComboBoxModel(option);
						}
						// If the stored value is not in the list, DefaultComboBoxModel still sets
						// it as the selected item.
						model.setSelectedItem(jTable.getValueAt(jTable.getSelectedRow(), 1));
						comboOption.setModel(model);
					}
				}
			});
		}
		return jTable;
	}
	
	private JComboBox getComboOption()
	{
		if(comboOption == null)
		{
			comboOption = new JComboBox();
			comboOption.setBackground(Color.white);
			comboOption.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return comboOption;
	}

	/**
	 * This method initializes btnClear
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnClear() 
	{
		if (btnClear == null) 
		{
			btnClear = new JButton();
			btnClear.setText("清除筛选器(D)");
			btnClear.setMnemonic(java.awt.event.KeyEvent.VK_D);
			btnClear.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnClear.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{   
					// removeEditor discards an open editor without saving. This stops a pending
					// edit from being written back over a cell after it has been cleared.
					jTable.removeEditor();
	                // Only the operator and value columns are cleared; attribute names stay.
	                // Nothing reaches the node until OK passes check().
	                jTable.setValueAt("", 0, 1);
	                jTable.setValueAt("", 0, 2);
	                jTable.setValueAt("", 1, 1);
	                jTable.setValueAt("", 1, 2);
				}
			});
		}
		return btnClear;
	}

	/**
	 * This method initializes btnOk
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnOk() 
	{
		if (btnOk == null) 
		{
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(java.awt.event.KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{   
					// Commits a cell still being edited, so check() and the copy below see what
					// the user typed rather than the previous value.
					if (jTable.isEditing())
					{
						jTable.getCellEditor().stopCellEditing();
					}
					if(check())
					{
						// The array keeps the same 2×3 shape that init() reads from getFilter().
						// Every cell is stored with toString(), so cleared cells become empty
						// strings.
						String[][] filter = new String[2][3];
						filter[0][0] = jTable.getValueAt(0, 0).toString();
						filter[0][1] = jTable.getValueAt(0, 1).toString();
						filter[0][2] = jTable.getValueAt(0, 2).toString();
						filter[1][0] = jTable.getValueAt(1, 0).toString();
						filter[1][1] = jTable.getValueAt(1, 1).toString();
						filter[1][2] = jTable.getValueAt(1, 2).toString();
						VCNode.setFilter(filter);
						// The dialog is disposed before refresh() re-selects the tree node.
						getCurrentDialog().dispose();
						refresh();
					}
				}
			});
		}
		return btnOk;
	}
	
	/*
	 * 校验数据正确性
	 */
	private boolean check()
	{
		if(jTable.getValueAt(0, 1).toString().equals("") && !jTable.getValueAt(0, 2).toString().equals(""))
		{
			JOptionPane.showMessageDialog(getCurrentDialog(), "运算符不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(0, 1, false, false);
			return false;
		}
		else if(!jTable.getValueAt(0, 1).toString().equals("") && jTable.getValueAt(0, 2).toString().equals(""))
		{
			JOptionPane.showMessageDialog(getCurrentDialog(), "值不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(0, 2, false, false);
			return false;
		}
		else if(jTable.getValueAt(1, 1).toString().equals("") && !jTable.getValueAt(1, 2).toString().equals(""))
		{
			JOptionPane.showMessageDialog(getCurrentDialog(), "运算符不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(1, 1, false, false);
			return false;
		}
		else if(!jTable.getValueAt(1, 1).toString().equals("") && jTable.getValueAt(1, 2).toString().equals(""))
		{
			JOptionPane.showMessageDialog(getCurrentDialog(), "值不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(1, 2, false, false);
			return false;
		}
		else if((jTable.getValueAt(1, 1).toString().equals("介于") || jTable.getValueAt(1, 1).toString().equals("不介于")) && jTable.getValueAt(1, 2).toString().indexOf(",") == -1)
		{
			JOptionPane.showMessageDialog(getCurrentDialog(), "输入格式要求："+Application.getDb_dateformat()+","+Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE); 
			jTable.changeSelection(1, 2, false, false);
			return false;
		}
		else if(!jTable.getValueAt(1, 1).toString().equals("") && !jTable.getValueAt(1, 2).toString().equals(""))
		{
			// The comma split does not depend on the operator: any row-1 value containing a comma
			// is validated as two dates.
			if(jTable.getValueAt(1, 2).toString().indexOf(",") == -1)
			{
				if(!Application.isValidDate(jTable.getValueAt(1, 2).toString()))
				{
					JOptionPane.showMessageDialog(getCurrentDialog(), "输入值："+jTable.getValueAt(1, 2).toString()+"日期格式错误!要求格式："+Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(1, 2, false, false);
					return false;
				}
			}
			else
			{
				// Splits on the first comma only. For "d1,d2,d3", indexOf returns the first comma,
				// giving "d1" here and "d2,d3" for the second part below, which isValidDate must
				// then accept as a whole.
				if(!Application.isValidDate(jTable.getValueAt(1,2).toString().substring(0,jTable.getValueAt(1,2).toString().indexOf(","))))
				{
					JOptionPane.showMessageDialog(getCurrentDialog(), "输入值："+jTable.getValueAt(1,2).toString().substring(0,jTable.getValueAt(1,2).toString().indexOf(","))+"日期格式错误!要求格式："+Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(1, 2, false, false);
					return false;
				}
				if(!Application.isValidDate(jTable.getValueAt(1,2).toString().substring(jTable.getValueAt(1,2).toString().indexOf(",")+1,jTable.getValueAt(1,2).toString().length())))
				{
					JOptionPane.showMessageDialog(getCurrentDialog(), "输入值："+jTable.getValueAt(1,2).toString().substring(jTable.getValueAt(1,2).toString().indexOf(",")+1,jTable.getValueAt(1,2).toString().length())+"日期格式错误!要求格式："+Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(1, 2, false, false);
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * This method initializes btnReset
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnReset() 
	{
		if (btnReset == null) 
		{
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(java.awt.event.KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{   
					// Closes without calling setFilter, so edits made in the table are dropped and
					// the node keeps its previous filter.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}
	
	/**
	 * Gives the anonymous listener classes a reference to the dialog, since `this` inside them
	 * refers to the listener.
	 */
	private ClusterFilterDialog getCurrentDialog()
	{
		return this;
	}
	
	/**
	 * Acts only when the tree's selected path ends at this same node object (reference
	 * comparison). It selects the parent path and then the node again, so selection listeners see
	 * a change even though the final selection is unchanged. It then collapses and re-expands the
	 * node's path, which fires collapse and expand events for that node.
	 */
	private void refresh()
	{
		TreePath selectionPath = Application.getMainObjectTree().getSelectionPath();
		Object object = selectionPath.getLastPathComponent();
		if(object == VCNode)
		{
			Application.getMainObjectTree().setSelectionPath(selectionPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(selectionPath);
			Application.getMainObjectTree().collapsePath(selectionPath);
			Application.getMainObjectTree().expandPath(selectionPath);
		}
	}
}
