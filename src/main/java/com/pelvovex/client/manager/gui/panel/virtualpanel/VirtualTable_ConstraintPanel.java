/*
 * Shows the constraints of one database table in a read-only Swing table and lets the user drop
 * the selected ones. load fills a vector-backed model from a query whose text comes from a
 * properties template, and it must run before the header label or the popup actions mean anything,
 * since it stores the connection, schema and table they reuse. A right-click on a cell records the
 * selected row indices and opens a popup. The popup either drops each selected constraint and
 * re-selects the tree node, or calls load again. On SQL errors the tree node captured at
 * construction is disconnected when the connection state is non-zero.
 */
package com.pelvovex.client.manager.gui.panel.virtualpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

public class VirtualTable_ConstraintPanel extends BasePanelAction
{
  private static final long serialVersionUID = 1L;
  private JScrollPane jScrollPane = null;
  private JTable jTable = null;
  private JTableStyle_2 jTableBackcolor_2 = new JTableStyle_2();
  private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
  private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
  private JPanel jPaneHeader = null;
  private JPanel jPanelLine = null;
  private JPanel jPanelBasicInfor = null;
  private JLabel labelImage = null;
  private JLabel labelDatabaseObject = null;
  private Vector<Object> rowdata;
  private Vector<Vector<Object>> data;
  private Vector<Object> column;
  private CurrentTableModel currentTableModel;
  private JPopupMenu popupMenuBasicInformation = null;
  private JMenuItem menuItemBasicInformation_DeleteRow = null;
  private JMenuItem menuItemBasicInformation_RefreshRow = null;
  private int selectedRows[];
  private DBConnection currentConn;
  private String schemaName;
  private String tableName;
  /**
   * Captured once, from the tree selection at construction time, so the error handlers below
   * disconnect this node even if the user has since selected another one.
   */
  private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();
  
  public VirtualTable_ConstraintPanel()
  {
    super();
    initialize();
  }

  /**
   * Each call builds new column and data vectors, so reloading replaces the rows instead of
   * appending to them. The stored connection, schema and table are what the refresh item and the
   * drop statements use later.
   */
  public void load(DBConnection currentConn, String schemaName, String tableName)
  {
    labelDatabaseObject.setText("约束");
    
    this.currentConn = currentConn;
    this.schemaName = schemaName;
    this.tableName = tableName;
    
    column = new Vector<Object>();
    data = new Vector<Vector<Object>>();
    
    // The template gets four arguments, schema and table twice each, as {0} to {3}. Because
    // MessageFormat treats single quotes as escapes, any literal quote in the template text must
    // be doubled.
    Object[] parameters = new String[]{Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(tableName),
                          Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(tableName)};
    MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualTable_ConstraintPanel"));
    String sql= messageFormat.format(parameters);
    
    try
    {
      currentConn.query(sql);
      // Each result row becomes one vector of five values, in the same order as the column headers
      // added below.
      while (currentConn.getRs().next())
      { 
        rowdata = new Vector<Object>();              
        rowdata.add(currentConn.getRs().getString(1));
        rowdata.add(currentConn.getRs().getString(2));
        rowdata.add(currentConn.getRs().getString(3));
        rowdata.add(currentConn.getRs().getString(4));
        // A SQL NULL here is stored as false, so this column holds a Boolean in every row read and
        // getColumnClass reports Boolean.class for it.
        rowdata.add(currentConn.getRs().getObject(5) == null ?false:currentConn.getRs().getBoolean(5));
                  
        data.add(rowdata);  
      }
      currentConn.closeRsAndStmt();
    }
    catch (SQLException e)
    {
      // After an error the method still goes on to build the model, so the table shows the headers
      // and any rows read before the failure.
      JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE); 
      Application.outputExecuteInfo(e.getMessage(), sql);
      if(currentConn.getConnState() != 0)
      {
        ((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
      }
    }
     
    // Headers are added after the query so that a model is installed even when the query fails.
    // Their order must match the order of the values in rowdata.
    column.add("约束名");
    column.add("类型");
    column.add("作用列");
    column.add("表达式");
    column.add("是否启用");
    
    // Installing a fresh model on each load discards the previous rows and any column classes
    // derived from them.
    currentTableModel = new CurrentTableModel(data,column);
    jTable.setModel(currentTableModel);
  }
  
  /**
   * Reports each column's class from the value in row 0, so JTable picks its default renderer from
   * real data. For example, Boolean.FALSE in column 4 gives Boolean.class and is drawn as a check
   * box, while a null in row 0 falls back to String.class.
   */
  private class CurrentTableModel extends UneditableTableModel
  {
    private static final long serialVersionUID = 1L;
    public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column)
    {
      super(data, column);
    }
    // 这里重写了超类的getColumnClass()方法，以便返回本列的真实类型
    @Override
    public Class<?> getColumnClass(int columnIndex)
    {
      if (getValueAt(0, columnIndex) == null)
      {
        return "<null>".getClass();
      }
      else
      {
        return super.getValueAt(0, columnIndex).getClass();
      }
    }
  }
  
  /**
   * Stacks three panels in one grid column: the header at row 0, the bordered line panel at row 1
   * with a 5-pixel bottom gap, and the info panel at row 2. Only the info panel has weights of
   * 1.0, so it takes all extra height and width.
   */
  private void initialize()
  {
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
    this.setName("VirtualTable_ConstraintInfor");
    this.setSize(300, 200);
    this.setLayout(new GridBagLayout());
    this.add(getJPanelHeader(), gridBagConstraints);
    this.add(getJPanelLine(), gridBagConstraints1);
    this.add(getJPanelBasicInfor(), gridBagConstraints2);
    this.setBorder(BorderFactory.createEtchedBorder());
    jPanelStyle_2.setStyle(this);
  }

  /**
   * Both labels go in grid cell (0,0). The icon has a left inset of 5 and the text a left inset of
   * 40, so the text sits to the right of the icon rather than on top of it. Both have a top inset
   * of 10.
   */
  private JPanel getJPanelHeader()
  {
    if (jPaneHeader == null)
    {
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
      labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("database")))));
      labelDatabaseObject = new JLabel();
      labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));
      jPaneHeader = new JPanel();
      jPaneHeader.setLayout(new GridBagLayout());
      jPaneHeader.add(labelImage, gridBagConstraints);
      jPaneHeader.add(labelDatabaseObject, gridBagConstraints1);
      jPanelStyle_2.setStyle(jPaneHeader);
    }
    return jPaneHeader;
  }

  /**
   * Holds the shared scroll pane inside a one-pixel line border in the given RGB colour, and fills
   * all of its cell.
   */
  private JPanel getJPanelLine()
  {
    if (jPanelLine == null)
    {
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.gridx = 0;
      jPanelLine = new JPanel();
      jPanelLine.setLayout(new GridBagLayout());
      jPanelLine.add(getJScrollPane(), gridBagConstraints);
      jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29, 93, 156)));
      jPanelStyle_2.setStyle(jPanelLine);
    }
    return jPanelLine;
  }

  /**
   * Adds the same scroll pane instance that getJPanelLine uses, as both call getJScrollPane.
   */
  private JPanel getJPanelBasicInfor()
  {
    if (jPanelBasicInfor == null)
    {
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
   * Built once and returned on every later call, so every caller gets the one pane wrapping the
   * one table.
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
   * Created once, with a release listener that drives the popup. The listener is attached here so
   * it exists before any model is set.
   */
  private JTable getJTable()
  {
    if (jTable == null)
    {
      jTable = new JTable();
      jTableBackcolor_2.setStyle(jTable);
      jTable.addMouseListener(new MouseAdapter()
      {
        public void mouseReleased(MouseEvent e)
        {
          Point currentPoint = new Point(e.getX(),e.getY());
          int currentRow = jTable.rowAtPoint(currentPoint);
          int currentColumn = jTable.columnAtPoint(currentPoint);
          
          // rowAtPoint and columnAtPoint return -1 outside the cells, so clicks on empty space
          // below the rows open no menu.
          if (currentRow == -1 || currentColumn == -1 ) return;
          
          if(e.getButton() == MouseEvent.BUTTON3)
          {
            // With several rows already selected the selection is kept, so the menu acts on all of
            // them. Otherwise the clicked cell replaces the selection, since passing false, false
            // means neither toggle nor extend.
            if(jTable.getSelectedRowCount() > 1)
            {
              selectedRows= jTable.getSelectedRows();
              getPopupMenuBasicInformation().show (e.getComponent(),e.getX(),e.getY());
            }
            else
            {
              jTable.changeSelection(currentRow,currentColumn, false, false);
              selectedRows= jTable.getSelectedRows();
              getPopupMenuBasicInformation().show (e.getComponent(),e.getX(),e.getY());
            }
            
          }
        }
      });
    }
    return jTable;
  }
  
  /**
   * Built on first right-click with two items, a drop item and a refresh item, and reused
   * afterwards.
   */
  private JPopupMenu getPopupMenuBasicInformation()
  {
     if (popupMenuBasicInformation == null)
     {
       popupMenuBasicInformation = new JPopupMenu();
       popupMenuBasicInformation.add(getMenuItemBasicInformation_DeleteRow());
       popupMenuBasicInformation.add(getMenuItemBasicInformation_RefreshRow());
     }
     return popupMenuBasicInformation;
  }
 
  private JMenuItem getMenuItemBasicInformation_DeleteRow()
  {
    if (menuItemBasicInformation_DeleteRow == null)
    {
      menuItemBasicInformation_DeleteRow = new JMenuItem();
      menuItemBasicInformation_DeleteRow.setText("删除选中约束");
      menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
      menuItemBasicInformation_DeleteRow.setBackground(Color.white);
      menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
      menuItemBasicInformation_DeleteRow.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // Uses the snapshot of row indices taken at the last right-click. Afterwards it
          // refreshes the tree node rather than calling load directly.
          deleteRealTableConstraint(selectedRows);
          refresh();
        }
      });
    }
    return menuItemBasicInformation_DeleteRow;
  }
  
  private JMenuItem getMenuItemBasicInformation_RefreshRow()
  {
    if (menuItemBasicInformation_RefreshRow == null)
    {
      menuItemBasicInformation_RefreshRow = new JMenuItem();
      menuItemBasicInformation_RefreshRow.setText("刷新");
      menuItemBasicInformation_RefreshRow.setFont(new Font("Dialog", Font.PLAIN, 12));
      menuItemBasicInformation_RefreshRow.setBackground(Color.white);
      menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
      menuItemBasicInformation_RefreshRow.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // Reloads with the values saved by the most recent load call.
          load(currentConn, schemaName, tableName);
        }
      });
    }
    return menuItemBasicInformation_RefreshRow;
  }
  
  /**
   * Asks for one confirmation, then drops each constraint named in column 0 of the given rows with
   * its own ALTER TABLE statement, using double-quote quoting. A failing statement is counted and
   * logged, and the loop moves on. For example, with three rows where the second fails, two drops
   * run, errCount ends at 1, and one summary dialog appears. If the user declines, nothing runs
   * and errCount stays 0.
   */
  private void deleteRealTableConstraint(int[] selectedRows)
  {
    int errCount = 0; 
    int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除当前选中约束？","提示",JOptionPane.YES_NO_OPTION);
    
    if(confirm == JOptionPane.YES_OPTION)
    { 
      for (int i = 0; i < selectedRows.length; i++)
      {
        String sql = null;
        try
        {
          //alter table tablename drop constraint constrainname;
          sql = "alter table " + Application.QuotaDatabaseObjectDub(this.schemaName) + "." +
                Application.QuotaDatabaseObjectDub(this.tableName) +
                "drop constraint " + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 0).toString());
          // Each statement is executed on its own, so the drops that succeed stay in effect when a
          // later one fails.
          currentConn.execute(sql);
          Application.outputExecuteInfo("执行成功", sql); 
        }
        catch(SQLException e)
        {
          errCount ++;
          Application.outputExecuteInfo(e.getMessage(), sql);
          if(currentConn.getConnState() != 0)
          {
            ((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
          }
        }
      }
    }
    if (errCount != 0)
    {
      JOptionPane.showMessageDialog(Application.getMainFrame(), "删除过程中存在错误，请查看\"错误信息\"！","提示",JOptionPane.INFORMATION_MESSAGE); 
    }
  }
  
  /**
   * Selects the parent and then the node again so the tree reports a selection change even though
   * the final path is unchanged. It then collapses and re-expands the node. This assumes a node
   * with a parent is selected.
   */
  private void refresh()
  {
    TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
    Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
    Application.getMainObjectTree().setSelectionPath(currentPath);
    Application.getMainObjectTree().collapsePath(currentPath);
    Application.getMainObjectTree().expandPath(currentPath);
  }
}
