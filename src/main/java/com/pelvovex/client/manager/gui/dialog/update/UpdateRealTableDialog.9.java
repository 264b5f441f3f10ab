package com.pelvovex.client.manager.gui.dialog.update;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.system.Application;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * 修改表对话框界面
 */
public class UpdateRealTableDialog extends BaseDialogAction{
    private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
    private JTable jTable = null;
    private Vector<Object> rowdata;
    private Vector<Vector<Object>> originalConstraint;
    private Vector<Vector<Object>> constraintAllRowState;
    private ConstraintTableModel constraintTableModel;
    private JTable jTable2 = null;
    private JComboBox comboConstraint_Type = null;
    private JButton btnConstraintCellRenderer = null;
    private JPopupMenu popupMenuConstraint = null;
    private JMenuItem menuItemConstraint_InsertRow = null;
    private JMenuItem menuItemConstraint_DeleteRow = null;
    private JDialog jDialogChoseColumn = null;

    /**
     * Built once. The listeners are attached only on first creation, so later calls do not add
     * duplicates.
     */
    private JTable getJTable2()
    {
    	if (jTable2 == null)
    	{
    		jTable2 = new JTable();
    		jTableStyle_3.setStyle(jTable2);

    		jTable2.addMouseListener(new MouseAdapter()
    		{
    			public void mousePressed(MouseEvent e)
    			{
    				int currentRow = jTable2.getSelectedRow();
    				int currentColumn = jTable2.getSelectedColumn();
    				//用户还未选中任何单元格
    				if (currentRow == -1 || currentColumn == -1)
    				{
    					return;
    				}
    				//新增的行按约束类型清空不适用的列
    				for (int i = originalConstraint.size();i < jTable2.getRowCount();i++)
    				{
    					if (jTable2.getValueAt(i,2).toString().equals("值检查约束"))
    					{
    						jTable2.setValueAt("",i,3);
    					}

    					if (jTable2.getValueAt(i,2).toString().equals("唯一值约束"))
    					{
    						jTable2.setValueAt("",i,4);
    					}

    					if (jTable2.getValueAt(i,2).toString().equals(""))
    					{
    						jTable2.setValueAt("",i,3);
    						jTable2.setValueAt("",i,4);
    					}
    				}
    				// The column chooser opens only for new rows of unique or foreign key type,
    				// and only from column 3. Original rows cannot be edited this way.
    				if ((jTable2.getValueAt(currentRow,2).toString().equals("唯一值约束") || 
    						jTable2.getValueAt(currentRow,2).toString().equals("外键约束")) &&
    				    currentColumn == 3 && currentRow >= originalConstraint.size())
    				{
    					getJDialogChoseColumn();
    				}
    				// Column 4 of a new foreign key row opens the references dialog.
    				if (jTable2.getValueAt(currentRow,2).toString().equals("外键约束") &&
    					currentColumn == 4 && currentRow >= originalConstraint.size())
    				{
    					getJDialogForeignKeyReferences();
    				}
    			}

    			public void mouseReleased(MouseEvent e)
    			{
    				Point currentPoint = new Point(e.getX(),e.getY());
    				int currentRow = jTable2.rowAtPoint(currentPoint);
    				int currentColumn = jTable2.columnAtPoint(currentPoint);

    				//用户还未选中任何单元格
    				if (currentRow == -1 || currentColumn  == -1)
    				{
    					return;
    				}

    				//在最后一行时自动追加一个空行
    				if (currentRow == jTable2.getRowCount()-1 && currentColumn == 1)
    				{
    					rowdata = new Vector<Object>();
    					rowdata.add("");
    					rowdata.add("");
    					rowdata.add("");
    					rowdata.add("");
    					rowdata.add("");
    					constraintTableModel.insertRow(currentRow+1,rowdata);
    					jTable2.changeSelection(currentRow,currentColumn,false,false);
    				}
    				if (e.getButton() == MouseEvent.BUTTON3)
    				{
    					if (jTable2.getSelectedRowCount() > 1)
    					{
    						int[] selectedRows = jTable2.getSelectedRows();
    						boolean isDeleteEnabled = true;
    						boolean isDisdeleteEnabled = true;

    						getMenuItemConstraint_InsertRow().setEnabled(false);
    						for (int i = 0;i < selectedRows.length;i++)
    						{
    							// Multi-row delete is disabled as soon as any selected original
    							// row already carries the deleted mark in element 1 of its state.
    							if (selectedRows[i] < originalConstraint.size() && 
    							    Boolean.valueOf(constraintAllRowState.get(selectedRows[i]).get(1).toString()).booleanValue())
    							{
    								isDeleteEnabled = false;
    								break;
    							}
    						}
    						if (!isDeleteEnabled)
    						{
    							getMenuItemConstraint_DeleteRow().setEnabled(false);
    						}
    						else
    						{
    							getMenuItemConstraint_DeleteRow().setEnabled(true);
    						}
    						for (int i = 0;i < selectedRows.length;i++)
    						{
    							// This item is enabled only when every selected row is an original
    							// row whose state already carries the deleted mark.
    							if ((selectedRows[i] < originalConstraint.size() && 
    							     !Boolean.valueOf(constraintAllRowState.get(selectedRows[i]).get(1).toString()).booleanValue()) ||
    								selectedRows[i] >= originalConstraint.size())
    							{
    								isDisdeleteEnabled = false;
    								break;
    							}
    						}
    						if (!isDisdeleteEnabled)
    						{
    							getMenuItemConstraint_DisdeleteRow().setEnabled(false);
    						}
    						else
    						{
    							getMenuItemConstraint_DisdeleteRow().setEnabled(true);
    						}

    						getPopupMenuConstraint().show(e.getComponent(),e.getX(),e.getY());
    					}
    					else
    					{
    						// Stops the cell editor so the value being typed is committed before
    						// any menu action changes the rows.
    						if (jTable2.isEditing())
    						{
    							jTable2.getCellEditor().stopCellEditing();
    						}

    						// Insert is offered only on new rows, so no row can be placed before
    						// the original ones. This keeps originalConstraint.size() as the
    						// boundary between existing and new constraints.
    						if (currentRow < originalConstraint.size())
    						{
    							getMenuItemConstraint_InsertRow().setEnabled(false);
    						}
    						else
    						{
    							getMenuItemConstraint_InsertRow().setEnabled(true);
    						}

    						if (currentRow < originalConstraint.size() && 
    						    Boolean.valueOf(constraintAllRowState.get(currentRow).get(1).toString()).booleanValue())
    						{
    							getMenuItemConstraint_DeleteRow().setEnabled(false);
    						}
    						else
    						{
    							getMenuItemConstraint_DeleteRow().setEnabled(true);
    						}
    						if ((currentRow < originalConstraint.size() && 
    							 !Boolean.valueOf(constraintAllRowState.get(currentRow).get(1).toString()).booleanValue()) ||
    							currentRow >= originalConstraint.size())
    					    {
    						    getMenuItemConstraint_DisdeleteRow().setEnabled(false);
    					    }
    						else
    					    {
    						    getMenuItemConstraint_DisdeleteRow().setEnabled(true);
    					    }
    						jTable2.changeSelection(currentRow,currentColumn,false,false);
    						getPopupMenuConstraint().show(e.getComponent(),e.getX(),e.getY());
    					}
    				}

    				//重新选中当前单元格以刷新显示
    				if (jTable2.getSelectedRowCount() == 1 && currentRow == 0)
    				{
    					jTable2.changeSelection(currentRow+1,currentColumn,false,false);
    					jTable2.changeSelection(currentRow,currentColumn,false,false);
    				}
    				if (jTable2.getSelectedRowCount() == 1 && currentRow != 0)
    				{
    					jTable2.changeSelection(currentRow-1,currentColumn,false,false);
    					jTable2.changeSelection(currentRow,currentColumn,false,false);
    				}

    				// While a cell is still being edited, the selection is kept on that cell.
    				if (jTable2.isEditing())
    				{
    					jTable2.changeSelection(jTable2.getEditingRow(),jTable2.getEditingColumn(),false,false);
    				}
    			}
    		});

    		jTable2.addKeyListener(new KeyAdapter()
    		{
    			public void keyPressed(KeyEvent e)
    			{
    				int currentRow = jTable2.getSelectedRow();
    				int currentColumn = jTable2.getSelectedColumn();

    				//用户还未选中任何单元格
    				if (currentRow == -1 || currentColumn  == -1)
    				{
    					return;
    				}
    				//新增的行按约束类型清空不适用的列
    				for (int i = originalConstraint.size();i < jTable2.getRowCount();i++)
    				{
    					if (jTable2.getValueAt(i,2).toString().equals("值检查约束"))
    					{
    						jTable2.setValueAt("",i,3);
    					}
    					if (jTable2.getValueAt(i,2).toString().equals("唯一值约束"))
    					{
    						jTable2.setValueAt("",i,4);
    					}
    					if (jTable2.getValueAt(i,2).toString().equals(""))
    					{
    						jTable2.setValueAt("",i,3);
    						jTable2.setValueAt("",i,4);
    					}
    				}
    				if ((jTable2.getValueAt(currentRow,2).toString().equals("唯一值约束") || 
    						jTable2.getValueAt(currentRow,2).toString().equals("外键约束")) &&
    				    currentColumn == 3 && currentRow >= originalConstraint.size())
    				{
    					getJDialogChoseColumn();
    				}
    				if (jTable2.getValueAt(currentRow,2).toString().equals("外键约束") &&
    					currentColumn == 4 && currentRow >= originalConstraint.size())
    				{
    					getJDialogForeignKeyReferences();
    				}
    			}

    			// Same row appending and refreshing as mouseReleased, without the popup menu.
    			public void keyReleased(KeyEvent e)
    			{
    				int currentRow = jTable2.getSelectedRow();
    				int currentColumn = jTable2.getSelectedColumn();

    				//用户还未选中任何单元格
    				if (currentRow == -1 || currentColumn  == -1)
    				{
    					return;
    				}

    				//在最后一行时自动追加一个空行
    				if (currentRow == jTable2.getRowCount()-1 && currentColumn == 1)
    				{
    					rowdata = new Vector<Object>();
    					rowdata.add("");
    					rowdata.add("");
    					rowdata.add("");
    					rowdata.add("");
    					rowdata.add("");
    					constraintTableModel.insertRow(currentRow+1,rowdata);
    					jTable2.changeSelection(currentRow,currentColumn,false,false);
    				}

    				//重新选中当前单元格以刷新显示
    				if (jTable2.getSelectedRowCount() == 1 && currentRow == 0)
    				{
    					jTable2.changeSelection(currentRow+1,currentColumn,false,false);
    					jTable2.changeSelection(currentRow,currentColumn,false,false);
    				}
    				if (jTable2.getSelectedRowCount() == 1 && currentRow != 0)
    				{
    					jTable2.changeSelection(currentRow-1,currentColumn,false,false);
    					jTable2.changeSelection(currentRow,currentColumn,false,false);
    				}

    				if (jTable2.isEditing())
    				{
    					jTable2.changeSelection(jTable2.getEditingRow(),jTable2.getEditingColumn(),false,false);
    				}
    			}
    		});
    	}
    	return jTable2;
    }
    
    private JComboBox getComboConstraint_Type()
	{
		if (comboConstraint_Type == null)
		{
			comboConstraint_Type = new JComboBox();
			comboConstraint_Type.setBackground(Color.white);
			comboConstraint_Type.setFont(new Font("Dialog",Font.PLAIN,12));
		}
		return comboConstraint_Type;
	}
    
    private JButton getBtnConstraintCellRenderer()
	{
		if (btnConstraintCellRenderer == null)
		{
			btnConstraintCellRenderer = new JButton();
			btnConstraintCellRenderer.setBackground(new Color(228,238,252));
		}
		return btnConstraintCellRenderer;
	}

    private JPopupMenu getPopupMenuConstraint()
	{
		if (popupMenuConstraint == null)
		{
			popupMenuConstraint = new JPopupMenu();
			// Items are added in the order insert, delete, then the Disdelete item. Their enabled
			// states are set by the table listener before each show.
			popupMenuConstraint.add(getMenuItemConstraint_InsertRow());
			popupMenuConstraint.add(getMenuItemConstraint_DeleteRow());
			popupMenuConstraint.add(getMenuItemConstraint_DisdeleteRow());
		}
		return popupMenuConstraint;
	}
    
    private JMenuItem getMenuItemConstraint_InsertRow()
	{
		if (menuItemConstraint_InsertRow == null)
		{
			menuItemConstraint_InsertRow = new JMenuItem();
			menuItemConstraint_InsertRow.setText("在此行前插入一行");
			menuItemConstraint_InsertRow.setFont(new Font("Dialog",Font.PLAIN,12));
			menuItemConstraint_InsertRow.setBackground(Color.white);
			menuItemConstraint_InsertRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_insert_unselect")))));
			menuItemConstraint_InsertRow.addActionListener(new ActionListener()
			{
				// Inserts a blank five-cell row at the selected index, pushing the selected row
				// down, and selects the new row.
				public void actionPerformed(ActionEvent e)
				{
					int currentRow = jTable2.getSelectedRow();
					int currentColumn = jTable.getSelectedColumn();
					
					rowdata = new Vector<Object>();
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					constraintTableModel.insertRow(currentRow,rowdata);
					jTable2.changeSelection(currentRow,currentColumn,false,false);
				}
			});
		}
		return menuItemConstraint_InsertRow;
	}
    
    private JMenuItem getMenuItemConstraint_DeleteRow()
	{
		if (menuItemConstraint_DeleteRow == null)
		{
			menuItemConstraint_DeleteRow = new JMenuItem();
			menuItemConstraint_DeleteRow.setText("删除当前行");
			menuItemConstraint_DeleteRow.setFont(new Font("Dialog",Font.PLAIN,12));
			menuItemConstraint_DeleteRow.setBackground(Color.white);
			menuItemConstraint_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_delete_unselect")))));
			menuItemConstraint_DeleteRow.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					int[] currentRows = jTable2.getSelectedRows();
					int currentColumn = jTable2.getSelectedColumn();
					
					boolean isDeleteFirstOriginalRow = false;
					int firstOriginalRow = 0;
					// Walks the selection from last to first, so removing a new row never shifts
					// the index of a selected row not yet handled. getSelectedRows returns indices
					// in ascending order.
					for (int i = currentRows.length-1;i >= 0;i--)
					{
						if (currentRows[i] >= originalConstraint.size())
						{
							//新增的行直接删除,至少保留一个空行
							if(jTable2.getRowCount() >= originalConstraint.size()+2)
							{
								constraintTableModel.removeRow(currentRows[i]);
								jTable2.changeSelection(currentRows[i],currentColumn,false,false);
							}
							else
							{
								constraintTableModel.removeRow(currentRows[i]);
								rowdata = new Vector<Object>();
								rowdata.add("");
								rowdata.add("");
								rowdata.add("");
								rowdata.add("");
								rowdata.add("");
								constraintTableModel.insertRow(currentRows[i],rowdata);
								jTable2.changeSelection(currentRows[i],currentColumn,false,false);
							}
						}
						else
						{
							//原有的约束只标记为删除
							constraintAllRowState.get(currentRows[i]).remove(1);
							constraintAllRowState.get(currentRows[i]).insertElementAt(true,1);
							// Set only on the first original row met. Because the loop runs
							// backwards, that is the highest selected original row.
							if (!isDeleteFirstOriginalRow)
							{
								firstOriginalRow = currentRows[i];
								isDeleteFirstOriginalRow = true;
							}
							
							// Moving the selection away and back repaints the marked row. Row 0
							// has no row above it, so it uses the row below.
							if (firstOriginalRow == 0)
							{
								jTable2.changeSelection(firstOriginalRow+1,currentColumn,false,false);
								jTable2.changeSelection(firstOriginalRow,currentColumn,false,false);
							}
							else
							{
								jTable2.changeSelection(firstOriginalRow-1,currentColumn,false,false);
								jTable2.changeSelection(firstOriginalRow,currentColumn,false,false);
							}							
						}
					}
				}
			});
		}
		
		return menuItemConstraint_DeleteRow;
	}

    private JDialog getJDialogChoseColumn()
	{
		if (jDialogChoseColumn == null)
		{
			jDialogChoseColumn = new JDialog(this);
			jDialogChoseColumn.setSize(new Dimension(460,320));
			// Centres the dialog on the screen. On a 1920x1080 screen it is placed at (730, 380).
			jDialogChoseColumn.setLocation((Application.screenWidth-460)/2,(Application.screenHeight-320)/2);
			// Modal, so setVisible blocks until the dialog is closed.
			jDialogChoseColumn.setModal(true);
			jDialogChoseColumn.setContentPane(getJContentPane1());
		}
		// Runs on every call, not only when the dialog is first built, so the dialog's contents
		// are reloaded each time it opens.
		loadColumnInformationDialog();
		jDialogChoseColumn.setVisible(true);
		return jDialogChoseColumn;
	}
}
