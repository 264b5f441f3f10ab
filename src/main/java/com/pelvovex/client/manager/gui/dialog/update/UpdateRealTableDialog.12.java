package com.pelvovex.client.manager.gui.dialog.update;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JComboBoxStyle_1;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JRadioButtonStyle;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.system.Application;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Table alteration dialog. It holds the constraint grid jTable2, a column picker used to fill
 * unique columns, a reference picker used to fill foreign key targets, and a physical property
 * panel. Components are created lazily on first request and cached.
 */
public class UpdateRealTableDialog extends BaseDialogAction 
{
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	/**
	 * Holds one state vector per row of jTable2, in the same order. Element 1 is the per-row flag
	 * that the undo-delete item resets to false.
	 */
	private Vector<Vector<Object>> constraintAllRowState;
	private JTable jTable2 = null;
	private JDialog jDialogChoseColumn = null;
	private JDialog jDialogForeignKeyReferences = null;
	private JScrollPane jScrollPane3 = null;
	private JTable jTable3 = null;
	private JButton btnUniqueOk = null;
	private JButton btnUniqueReset = null;
	private JButton btnForeignKeyOk = null;
	private JButton btnForeignKeyReset = null;
	private JMenuItem menuItemConstraint_DisdeleteRow = null;
	
	private JPanel panPhysicalProperty = null;
	private JRadioButton radioPhysicalPropertyDefault = null;
	private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();
	private JRadioButton radioPhysicalPropertyDefine = null;
	private JLabel lblPhysicalPropertyTablespace = null;
	private JTextField txtPhysicalPropertyTablespace = null;
	private JCheckBox checkPhysicalProperty_Notmove = null;
	private JCheckBox checkPhysicalProperty_Move = null;
	private JLabel lblPhysicalPropertyNewTablespace = null;
	private JComboBox comboPhysicalPropertyNewTablespace = null;
	private JComboBoxStyle_1 jComboBoxStyle_1 = new JComboBoxStyle_1();
	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();
	private JLabel lblPhysicalPropertyStepsize = null;
	private JTextField txtPhysicalPropertyStepsize = null;
	private JLabel jLabel = null;
	private JLabel lblPhysicalPropertyPctfree = null;
	private JTextField txtPhysicalPropertyPctfree = null;
	private JLabel jLabel1 = null;
	
    private JComboBox jComboBox = null;
    private JComboBox jComboBox1 = null;
    private JTable jTable7 = null;
	
    /**
     * This method initializes jScrollPane3	
     * 	
     * @return javax.swing.JScrollPane	
     */
    private JScrollPane getJScrollPane3() 
    {
        // Created on first call and reused afterwards, so styling and the viewport are set only
        // once.
        if (jScrollPane3 == null) 
        {
            jScrollPane3 = new JScrollPane();
            jScrollPane3.setViewportView(getJTable3());
            jScrollPaneStyle.setStyle(jScrollPane3);
        }
        return jScrollPane3;
    }

    /**
     * This method initializes jTable3	
     * 	
     * @return javax.swing.JTable	
     */
    private JTable getJTable3() 
    {
        if (jTable3 == null) 
        {
            jTable3 = new JTable();
            jTableStyle_3.setStyle(jTable3);
        }
        return jTable3;
    }

    /**
     * This method initializes btnUniqueOk	
     * 	
     * @return javax.swing.JButton	
     */
    private JButton getBtnUniqueOk() 
    {
        if (btnUniqueOk == null) 
        {
            btnUniqueOk = new JButton();
            btnUniqueOk.setText("确定(O)");
            btnUniqueOk.setMnemonic(KeyEvent.VK_O);
            btnUniqueOk.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnUniqueOk.addActionListener(new ActionListener() 
            {
                public void actionPerformed(ActionEvent e) 
                {
                	
                    // Reads the selection of the constraint grid, not of this picker, so the
                    // result goes back to the row that was selected when the picker opened.
                    int currentRow = jTable2.getSelectedRow();
                    String unique = "";
                    for(int i = 0;i<jTable3.getRowCount();i++)
                    {
                    	// Column 0 holds the tick state. Boolean.valueOf is true only for the text
                    	// "true" in any case, so any other cell text counts as unticked.
                    	if(Boolean.valueOf(jTable3.getValueAt(i, 0).toString()))
                    	{
                    		unique += Application.QuotaDatabaseObjectDub(jTable3.getValueAt(i, 1).toString());
                    		unique += ",";
                    	}
                    }
                    // Drops the trailing comma. With columns A and B ticked, "A',B'," becomes
                    // "A',B'", where the prime marks the QuotaDatabaseObjectDub result. With
                    // nothing ticked, the string stays empty and the empty string is still written
                    // to column 3.
                    if(unique.lastIndexOf(",") != -1)
                    {
                    	unique = unique.substring(0, unique.lastIndexOf(","));
                    }
                    jTable2.setValueAt(unique, currentRow, 3);
                    // Writing the cell happens before disposing, so the constraint grid already
                    // holds the new value when the picker closes.
                    jDialogChoseColumn.dispose();
                    
                }
            });
        }
        return btnUniqueOk;
    }

    /**
     * This method initializes btnUniqueReset	
     * 	
     * @return javax.swing.JButton	
     */
    private JButton getBtnUniqueReset() 
    {
        if (btnUniqueReset == null) 
        {
            btnUniqueReset = new JButton();
            btnUniqueReset.setText("关闭(C)");
            btnUniqueReset.setMnemonic(KeyEvent.VK_C);
            btnUniqueReset.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnUniqueReset.addActionListener(new ActionListener() 
            {
                public void actionPerformed(ActionEvent e) 
                {
                	// Closes the picker without touching the constraint grid, so the cell keeps
                	// its previous value.
                	jDialogChoseColumn.dispose();
                    
                }
            });
        }
        return btnUniqueReset;
    }
    
    /**
     * This method initializes btnForeignKeyOk	
     * 	
     * @return javax.swing.JButton	
     */
    private JButton getBtnForeignKeyOk() 
    {
        if (btnForeignKeyOk == null) 
        {
            btnForeignKeyOk = new JButton();
            btnForeignKeyOk.setText("确定(O)");
            btnForeignKeyOk.setMnemonic(KeyEvent.VK_O);
            btnForeignKeyOk.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnForeignKeyOk.addActionListener(new ActionListener() 
            {
                public void actionPerformed(ActionEvent e) 
                {
                	// checkForeignKey guarantees a chosen table and at least one ticked column, so
                	// the lastIndexOf(",") below always finds a comma. Without it, substring(0,
                	// -1) would throw.
                	if(checkForeignKey())
                	{
	                	int currentRow = jTable2.getSelectedRow();
	                	// Builds jComboBox1 item, a dot, then jComboBox item, each passed through
	                	// QuotaDatabaseObjectDub, followed by an opening parenthesis. Ticked
	                	// columns c1 and c2 give X'.T'(c1',c2'), which lands in column 4 of the
	                	// selected constraint row.
	                	String ref = Application.QuotaDatabaseObjectDub(jComboBox1.getSelectedItem().toString()) +"." + Application.QuotaDatabaseObjectDub(jComboBox.getSelectedItem().toString()) + "(";
	                	for(int i = 0;i<jTable7.getRowCount();i++)
	                	{
	                		if(Boolean.valueOf(jTable7.getValueAt(i, 0).toString()))
	                		{
	                			ref += Application.QuotaDatabaseObjectDub(jTable7.getValueAt(i, 1).toString());
	                			ref += ",";
	                		}
	                	}
	                	ref = ref.substring(0, ref.lastIndexOf(","));
	                	ref += ")";
	                	jTable2.setValueAt(ref, currentRow, 4);
	                	jDialogForeignKeyReferences.dispose();
                	}
                }
            });
        }
        return btnForeignKeyOk;
    }
    
    /**
     * Returns false, leaving the reference dialog open after a warning, when no table is chosen in
     * jComboBox or no row of jTable7 is ticked. It returns true only when both are present.
     */
    private boolean checkForeignKey()
    {
    	boolean isSelected = false;
    	if(jComboBox.getSelectedItem() == null)
    	{
    		JOptionPane.showMessageDialog(jDialogForeignKeyReferences, "表名不能为空", "警告",JOptionPane.WARNING_MESSAGE);
    		return false;
    	}
    	for(int i = 0; i < jTable7.getRowCount(); i++)
    	{
    		if(Boolean.valueOf(jTable7.getValueAt(i, 0).toString()))
    		{
    			isSelected = true;
    		}
    	}
    	if(!isSelected)
    	{
    		JOptionPane.showMessageDialog(jDialogForeignKeyReferences, "请先选择外键需要引用的列", "警告",JOptionPane.WARNING_MESSAGE);
    		return false;
    	}
    	return true;
    }
    /**
     * This method initializes btnForeignKeyReset	
     * 	
     * @return javax.swing.JButton	
     */
    private JButton getBtnForeignKeyReset() 
    {
        if (btnForeignKeyReset == null) 
        {
            btnForeignKeyReset = new JButton();
            btnForeignKeyReset.setText("关闭(C)");
            btnForeignKeyReset.setMnemonic(KeyEvent.VK_C);
            btnForeignKeyReset.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnForeignKeyReset.addActionListener(new ActionListener() 
            {
                public void actionPerformed(ActionEvent e) 
                {
                	// Closes the reference picker and leaves column 4 of the constraint grid
                	// unchanged.
                	jDialogForeignKeyReferences.dispose();
                    
                }
            });
        }
        return btnForeignKeyReset;
    }
    /**
     * This method initializes menuItemConstraint_DisdeleteRow
     * 	
     * @return javax.swing.JMenuItem	
     */
    private JMenuItem getMenuItemConstraint_DisdeleteRow() 
    {
        if (menuItemConstraint_DisdeleteRow == null) 
        {
            menuItemConstraint_DisdeleteRow = new JMenuItem();
            // Undo-delete item for the constraint grid. It clears the state flag of every selected
            // row, not just the row under the pointer.
            menuItemConstraint_DisdeleteRow.setText("撤销删除");
            menuItemConstraint_DisdeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
            menuItemConstraint_DisdeleteRow.setBackground(Color.white);
            menuItemConstraint_DisdeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_undelete_unselect")))));
            menuItemConstraint_DisdeleteRow.addActionListener(new ActionListener() 
            {
                public void actionPerformed(ActionEvent e) 
                {
                	int[] currentRows = jTable2.getSelectedRows();
                	int currentColumn = jTable2.getSelectedColumn();
                	for(int i = 0;i<currentRows.length;i++)
                	{
                		// Each selected row's state vector has element 1 replaced by false.
                		// Removing and then inserting at index 1 keeps the vector's size and the
                		// positions of the other elements. Each vector must hold at least two
                		// elements, and row indices of jTable2 are used directly as indices into
                		// constraintAllRowState.
                		constraintAllRowState.get(currentRows[i]).remove(1);
                		constraintAllRowState.get(currentRows[i]).insertElementAt(false, 1);
                	}
                	// Move the selection away and back so the row is repainted with its new state
                	if(currentRows[currentRows.length-1] == 0)
                	{
                		// changeSelection with both flags false collapses a multi-row selection to
                		// the single last selected row. Row 0 has no row above it, so the
                		// selection steps down to row 1 and back instead.
                		jTable2.changeSelection(currentRows[currentRows.length-1]+1, currentColumn, false, false);
                		jTable2.changeSelection(currentRows[currentRows.length-1], currentColumn, false, false);
                	}
                	else
                	{
	                	jTable2.changeSelection(currentRows[currentRows.length-1]-1, currentColumn, false, false);
	                	jTable2.changeSelection(currentRows[currentRows.length-1], currentColumn, false, false);
                	}
                }
            });
        }
        return menuItemConstraint_DisdeleteRow;
    }

	/**
	 * This method initializes panPhysicalProperty	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanPhysicalProperty() 
	{
		if (panPhysicalProperty == null) 
		{
			// Coordinates are absolute because the panel uses a null layout. The unit labels sit
			// just right of their fields: the step field spans 83 to 133, so "(MB)" starts at 134,
			// and the free-space field spans 226 to 276, so "%" starts at 277.
			jLabel1 = new JLabel();
			jLabel1.setBounds(new Rectangle(277, 95, 11, 18));
			jLabel1.setText("%");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblPhysicalPropertyPctfree = new JLabel();
			lblPhysicalPropertyPctfree.setBounds(new Rectangle(174, 95, 48, 18));
			lblPhysicalPropertyPctfree.setText("空度因子");
			lblPhysicalPropertyPctfree.setFont(new Font("Dialog", Font.PLAIN, 12));
			jLabel = new JLabel();
			jLabel.setBounds(new Rectangle(134, 95, 26, 18));
			jLabel.setText("(MB)");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblPhysicalPropertyStepsize = new JLabel();
			lblPhysicalPropertyStepsize.setBounds(new Rectangle(55, 95, 24, 18));
			lblPhysicalPropertyStepsize.setText("步长");
			lblPhysicalPropertyStepsize.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblPhysicalPropertyNewTablespace = new JLabel();
			lblPhysicalPropertyNewTablespace.setBounds(new Rectangle(345, 64, 48, 18));
			lblPhysicalPropertyNewTablespace.setText("新表空间");
			lblPhysicalPropertyNewTablespace.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblPhysicalPropertyTablespace = new JLabel();
			lblPhysicalPropertyTablespace.setBounds(new Rectangle(43, 64, 36, 18));
			lblPhysicalPropertyTablespace.setText("表空间");
			lblPhysicalPropertyTablespace.setFont(new Font("Dialog", Font.PLAIN, 12));
			panPhysicalProperty = new JPanel();
			// With a null layout every child needs explicit bounds. A component added without
			// setBounds has zero size and does not show.
			panPhysicalProperty.setLayout(null);
			panPhysicalProperty.add(getRadioPhysicalPropertyDefault(), null);
			panPhysicalProperty.add(getRadioPhysicalPropertyDefine(), null);
			panPhysicalProperty.add(lblPhysicalPropertyTablespace, null);
			panPhysicalProperty.add(getTxtPhysicalPropertyTablespace(), null);
			panPhysicalProperty.add(getCheckPhysicalProperty_Notmove(), null);
			panPhysicalProperty.add(getCheckPhysicalProperty_Move(), null);
			panPhysicalProperty.add(lblPhysicalPropertyNewTablespace, null);
			panPhysicalProperty.add(getComboPhysicalPropertyNewTablespace(), null);
			panPhysicalProperty.add(lblPhysicalPropertyStepsize, null);
			panPhysicalProperty.add(getTxtPhysicalPropertyStepsize(), null);
			panPhysicalProperty.add(jLabel, null);
			panPhysicalProperty.add(lblPhysicalPropertyPctfree, null);
			panPhysicalProperty.add(getTxtPhysicalPropertyPctfree(), null);
			panPhysicalProperty.add(jLabel1, null);
			
			jPanelStyle_2.setStyle(panPhysicalProperty);
		}
		return panPhysicalProperty;
	}

	/**
	 * This method initializes radioPhysicalPropertyDefault	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRadioPhysicalPropertyDefault() 
	{
		if (radioPhysicalPropertyDefault == null) 
		{
			radioPhysicalPropertyDefault = new JRadioButton();
			radioPhysicalPropertyDefault.setText("默    认");
			radioPhysicalPropertyDefault.setFont(new Font("Dialog", Font.PLAIN, 12));
			radioPhysicalPropertyDefault.setBounds(new Rectangle(10, 10, 65, 21));
			jRadioButtonStyle.setStyle(radioPhysicalPropertyDefault);
		}
		return radioPhysicalPropertyDefault;
	}

	/**
	 * This method initializes radioPhysicalPropertyDefine	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRadioPhysicalPropertyDefine() 
	{
		if (radioPhysicalPropertyDefine == null) 
		{
			radioPhysicalPropertyDefine = new JRadioButton();
			radioPhysicalPropertyDefine.setText("自定义");
			radioPhysicalPropertyDefine.setFont(new Font("Dialog", Font.PLAIN, 12));
			radioPhysicalPropertyDefine.setBounds(new Rectangle(10, 35, 61, 21));
			jRadioButtonStyle.setStyle(radioPhysicalPropertyDefine);
		}
		return radioPhysicalPropertyDefine;
	}

	/**
	 * This method initializes txtPhysicalPropertyTablespace	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtPhysicalPropertyTablespace() 
	{
		if (txtPhysicalPropertyTablespace == null) 
		{
			txtPhysicalPropertyTablespace = new JTextField();
			// Has no font or style applied, unlike the check boxes and combo, so it keeps the
			// default look.
			txtPhysicalPropertyTablespace.setBounds(new Rectangle(83, 63, 131, 22));
		}
		

		return txtPhysicalPropertyTablespace;
	}

	/**
	 * This method initializes checkPhysicalProperty_Notmove	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckPhysicalProperty_Notmove() 
	{
		if (checkPhysicalProperty_Notmove == null) 
		{
			checkPhysicalProperty_Notmove = new JCheckBox();
			checkPhysicalProperty_Notmove.setBounds(new Rectangle(222, 63, 61, 21));
			checkPhysicalProperty_Notmove.setText("不迁移");
			checkPhysicalProperty_Notmove.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(checkPhysicalProperty_Notmove);
		}
		return checkPhysicalProperty_Notmove;
	}

	/**
	 * This method initializes checkPhysicalProperty_Move	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckPhysicalProperty_Move() 
	{
		if (checkPhysicalProperty_Move == null) 
		{
			checkPhysicalProperty_Move = new JCheckBox();
			checkPhysicalProperty_Move.setBounds(new Rectangle(287, 63, 49, 21));
			checkPhysicalProperty_Move.setText("迁移");
			checkPhysicalProperty_Move.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(checkPhysicalProperty_Move);
			// The listener uses the label and combo created in getPanPhysicalProperty, so it
			// relies on the panel having been built. Visibility changes only on a toggle, so both
			// controls stay visible until the box is first changed. Nothing in this listener
			// affects the "not move" box.
			checkPhysicalProperty_Move.addItemListener(new ItemListener()
			{
				public void itemStateChanged(ItemEvent e) 
				{
					// The label and combo are shown only while the move box is ticked and hidden
					// otherwise.
					if(checkPhysicalProperty_Move.isSelected())
					{
						lblPhysicalPropertyNewTablespace.setVisible(true);
						comboPhysicalPropertyNewTablespace.setVisible(true);
					}
					else
					{
						lblPhysicalPropertyNewTablespace.setVisible(false);
						comboPhysicalPropertyNewTablespace.setVisible(false);
					}
				}
				
			});
		}
		

		return checkPhysicalProperty_Move;
	}

	/**
	 * This method initializes comboPhysicalPropertyNewTablespace	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getComboPhysicalPropertyNewTablespace() 
	{
		if (comboPhysicalPropertyNewTablespace == null) 
		{
			comboPhysicalPropertyNewTablespace = new JComboBox();
			// Sits at x 397, just right of its label at 345 to 393, on the same row as the
			// tablespace field.
			comboPhysicalPropertyNewTablespace.setBounds(new Rectangle(397, 62, 133, 22));
			comboPhysicalPropertyNewTablespace.setFont(new Font("Dialog", Font.PLAIN, 12));
			jComboBoxStyle_1.setStyle(comboPhysicalPropertyNewTablespace);
		}
		return comboPhysicalPropertyNewTablespace;
	}

	/**
	 * This method initializes txtPhysicalPropertyStepsize	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtPhysicalPropertyStepsize() 
	{
		if (txtPhysicalPropertyStepsize == null) 
		{
			txtPhysicalPropertyStepsize = new JTextField();
			txtPhysicalPropertyStepsize.setBounds(new Rectangle(83, 94, 50, 22));
		}
		return txtPhysicalPropertyStepsize;
	}

	/**
	 * This method initializes txtPhysicalPropertyPctfree	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtPhysicalPropertyPctfree() 
	{
		if (txtPhysicalPropertyPctfree == null) 
		{
			txtPhysicalPropertyPctfree = new JTextField();
			txtPhysicalPropertyPctfree.setBounds(new Rectangle(226, 94, 50, 22));
		}
		return txtPhysicalPropertyPctfree;
	}
}
