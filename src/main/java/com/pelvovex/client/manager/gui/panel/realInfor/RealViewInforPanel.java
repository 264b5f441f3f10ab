/*
 * Lists items that belong to a database view, read live from a connection, in a read-only table
 * under a header showing the view name. The constructor runs initialize, which lays out a header,
 * a bordered line panel and a basic-info panel through lazy getters that share one cached scroll
 * pane and table. load runs two queries in order. The first checks that the view exists and stops
 * early if it does not; the second collects type and name pairs that are shown with the schema and
 * view prefixed. obj_exist records the outcome of the existence check for callers through
 * getObj_exist.
 */
package com.pelvovex.client.manager.gui.panel.realInfor;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_1;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 显示真实视图信息界面
 * 
 */
public class RealViewInforPanel extends BasePanelAction
{
    
    // 序列化
    private static final long serialVersionUID=1L;
    /**
     * Style helper applied to the table when getJTable first creates it.
     */
    private JTableStyle_1     jTableBackcolor=new JTableStyle_1();
    private JPanelStyle_2     jPanelStyle_2  =new JPanelStyle_2();
    private JScrollPaneStyle  jScrollPaneStyle=new JScrollPaneStyle();
    private JScrollPane       jScrollPane    =null;
    private JTable            jTable         =null;
    private JPanel            jPaneHeader    =null;
    private JPanel            jPanelLine     =null;
    private JPanel            jPanelBasicInfor=null;                     // 显示基本信息
    private JLabel            labelImage     =null;
    private JLabel            labelDatabaseObject=null;                  // 对象名
    private Vector<Vector<Object>> data;
    private Vector<Object> rowdata;
    private Vector<Object>    column;                    // 列头
    private CurrentTableModel currentTableModel;                 // 视图模型
    private boolean           obj_exist      =true;               // 在真实数据库中此对象是否存在
    /**
     * Taken from the main tree selection at construction time; load's error handling disconnects
     * the node at this path.
     */
    private TreePath          ObjTreePath    =Application.getMainObjectTree().getSelectionPath();
    /**
     * Holds the most recent statement text, so the error output refers to whichever of the two
     * queries failed.
     */
    private String            sql;                              // sql语句
    
    /**
     * 构造方法
     */
    public RealViewInforPanel()
    {
        initialize();
    }
    
    /**
     * 初始化真实视图详细信息界面
     */
    private void initialize()
    {
        GridBagConstraints gridBagConstraints2=new GridBagConstraints();
        gridBagConstraints2.fill=GridBagConstraints.BOTH;
        gridBagConstraints2.gridy=2;
        gridBagConstraints2.weightx=1.0;
        gridBagConstraints2.weighty=1.0;
        gridBagConstraints2.gridx=0;
        GridBagConstraints gridBagConstraints1=new GridBagConstraints();
        gridBagConstraints1.fill=GridBagConstraints.BOTH;
        gridBagConstraints1.gridy=1;
        gridBagConstraints1.insets=new Insets(0, 0, 5, 0);
        gridBagConstraints1.gridx=0;
        GridBagConstraints gridBagConstraints=new GridBagConstraints();
        gridBagConstraints.fill=GridBagConstraints.BOTH;
        gridBagConstraints.gridy=0;
        gridBagConstraints.gridx=0;
        // The three rows are the header at row 0, the line panel at row 1 with a 5-pixel bottom
        // gap, and the basic-info panel at row 2, which takes all extra space.
        setName("RealViewInfor");
        setSize(300, 200);
        setLayout(new GridBagLayout());
        add(getJPanelHeader(), gridBagConstraints);
        add(getJPanelLine(), gridBagConstraints1);
        add(getJPanelBasicInfor(), gridBagConstraints2);
        setBorder(BorderFactory.createEtchedBorder());
        // 设置样式
        jPanelStyle_2.setStyle(this);
    }
    
    /**
     * 加载视图数据的方法，此数据是从真实的环境中获取的。
     * 
     * @param currentConn
     *            连接
     * @param schemaName
     *            所属模式
     * @param viewName
     *            要加载的视图名
     */
    public void load(DBConnection currentConn, String schemaName, String viewName)
    {
        // Cleared state for each call: the flag is reset and new column and data vectors are
        // created, so a model from an earlier load is never mutated.
        obj_exist=true;
        column=new Vector<Object>();
        data=new Vector<Vector<Object>>();
        
        labelDatabaseObject.setText(viewName);
        // 检查视图是否存在
        Object[] parameters=new String[2];
        // Schema and view names are passed through Application.QuotaDatabaseObjectSin and become
        // arguments {0} and {1} of the template under the key
        // gui.panel.realInfor.RealViewInforPanel.viewId.
        parameters[0]=Application.QuotaDatabaseObjectSin(schemaName);
        parameters[1]=Application.QuotaDatabaseObjectSin(viewName);
        MessageFormat messageFormat=new MessageFormat(Application.getProperties().getProperty(
                "gui.panel.realInfor.RealViewInforPanel.viewId"));
        sql=messageFormat.format(parameters);

        try
        {
            // 执行
            currentConn.query(sql);
            // Only the presence of a row matters here, and no column is read. With no row, the
            // parent node is selected and refreshed and the method returns before the table model
            // is replaced.
            if (!currentConn.getRs().next())
            {
                obj_exist=false;
                // 不存在此视图
                JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此视图", "提示",
                        JOptionPane.INFORMATION_MESSAGE);
                // 刷新父节点
                TreePath parentPath=Application.getMainObjectTree().getSelectionPath()
                        .getParentPath();
                // Assumes the current tree selection has a parent. Collapsing and then expanding
                // it makes the tree show that node's children again.
                Application.getMainObjectTree().setSelectionPath(parentPath);
                Application.getMainObjectTree().collapsePath(parentPath);
                Application.getMainObjectTree().expandPath(parentPath);
                return;
            }
            // 关闭结果集和结果集statement
            currentConn.closeRsAndStmt();
        }
        catch (SQLException e)
        {
            // 显示错误
            JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                    JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
            // Only when the state is not 0 does the method disconnect and return. With state 0 it
            // still goes on to run the second query on the same connection.
            if (currentConn.getConnState()!=0)
            {
                // 断开数据库连接
                ((BaseNode) (ObjTreePath.getLastPathComponent())).disconnection(ObjTreePath);
                return;
            }
        }
        
        // The four arguments repeat schema and view, so the collectObjectInfor template can refer
        // to them as {0} and {1} and again as {2} and {3}.
        parameters=new String[4];
        parameters[0]=Application.QuotaDatabaseObjectSin(schemaName);
        parameters[1]=Application.QuotaDatabaseObjectSin(viewName);
        parameters[2]=Application.QuotaDatabaseObjectSin(schemaName);
        parameters[3]=Application.QuotaDatabaseObjectSin(viewName);
        messageFormat=new MessageFormat(Application.getProperties().getProperty(
                "gui.panel.realInfor.RealViewInforPanel.collectObjectInfor"));
        sql=messageFormat.format(parameters);

        try
        {
            // 执行
            currentConn.query(sql);
            // Each result row becomes one table row: schema, view, result column 1 (type) and
            // result column 2 (name). For example, three result rows give three table rows that
            // all begin with the same schema and view.
            while (currentConn.getRs().next())
            {
                rowdata=new Vector<Object>();
                rowdata.add(schemaName);
                rowdata.add(viewName);
                rowdata.add(currentConn.getRs().getString(1));
                rowdata.add(currentConn.getRs().getString(2));

                // If a later next() or getString call throws, the rows already added stay in data
                // and are still shown under the headers.
                data.add(rowdata);
            }
            // 关闭结果集和结果集statement
            currentConn.closeRsAndStmt();
            
        }
        catch (SQLException e)
        {
            // 显示错误
            JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                    JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
            // Unlike the first query's handler there is no return here, so the table is still
            // rebuilt with whatever rows were collected.
            if (currentConn.getConnState()!=0)
            {
                // 断开数据库连接
                ((BaseNode) (ObjTreePath.getLastPathComponent())).disconnection(ObjTreePath);
            }
        }
        
        // Added after both queries, so the headers also appear when the collection query failed or
        // returned nothing.
        column.add("所属模式");
        column.add("所属视图");
        column.add("类型");
        column.add("名称");
        
        currentTableModel=new CurrentTableModel(data, column);
        jTable.setModel(currentTableModel); 
    }

    /**
     * 当前对象的模型，此模型是不可编辑的，这样可以保证当前的表格不能被编辑
     * 
     */
    private class CurrentTableModel extends UneditableTableModel
    {
        
        // 序列化
        private static final long serialVersionUID=1L;
        
        /**
         * 指定数据和列名的构造方法
         * 
         * @param data
         *            数据
         * @param columnNames
         *            列名
         */
        public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> columnNames)
        {
            super(data, columnNames);
        }
        
        /**
         * 获取相应列的数据类型
         * 
         * @param columnIndex
         *            所指向的列
         * @return 当前列的数据在此表格的类型
         */
        @Override
        public Class<?> getColumnClass(int columnIndex)
        {
            // The type is taken from row 0. Every cell here is a String, or a null that falls back
            // to String.class, so every column reports String.class and is rendered as text.
            if (getValueAt(0, columnIndex)==null)
            {
                return "<null>".getClass();
            }
            return getValueAt(0, columnIndex).getClass();
        }
    } 
    
    /**
     * 返回此对象在真实环境中是否存在
     * 
     * @return 此对象在真实环境中是否存在
     */
    public boolean getObj_exist()
    {
        return obj_exist;
    }

    /**
     * 获得头Panel
     * 
     * @return 头Panel
     */
    private JPanel getJPanelHeader()
    {
        if (jPaneHeader==null)
        {
            // Both labels occupy cell (0,0). The icon label absorbs the spare width, and the name
            // label is offset 40 pixels from the left to sit beside the icon.
            GridBagConstraints gridBagConstraints1=new GridBagConstraints();
            gridBagConstraints1.fill=GridBagConstraints.BOTH;
            gridBagConstraints1.insets=new Insets(10, 40, 0, 0);
            gridBagConstraints1.gridy=0;
            gridBagConstraints1.gridx=0;
            GridBagConstraints gridBagConstraints=new GridBagConstraints();
            gridBagConstraints.fill=GridBagConstraints.BOTH;
            gridBagConstraints.gridy=0;
            gridBagConstraints.weightx=1.0D;
            gridBagConstraints.weighty=1.0D;
            gridBagConstraints.insets=new Insets(10, 5, 0, 0);
            gridBagConstraints.gridx=0;
            labelImage=new JLabel();
            labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
            labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                    Application.getResourcePath(Application.readIconValue("database")))));
            // This label is created only when the header is built. load sets its text, so load
            // relies on initialize having run first.
            labelDatabaseObject=new JLabel();
            labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));
            jPaneHeader=new JPanel();
            jPaneHeader.setLayout(new GridBagLayout());
            jPaneHeader.add(labelImage, gridBagConstraints);
            jPaneHeader.add(labelDatabaseObject, gridBagConstraints1);
            // 设置样式
            jPanelStyle_2.setStyle(jPaneHeader);
        }
        return jPaneHeader;
    }
    
    /**
     * 头Panel下面的线
     * 
     * @return 头Panel下面的线
     */
    private JPanel getJPanelLine()
    {
        if (jPanelLine==null)
        {
            GridBagConstraints gridBagConstraints=new GridBagConstraints();
            gridBagConstraints.fill=GridBagConstraints.BOTH;
            gridBagConstraints.gridy=0;
            gridBagConstraints.weightx=1.0D;
            gridBagConstraints.weighty=1.0D;
            gridBagConstraints.gridx=0;
            jPanelLine=new JPanel();
            jPanelLine.setLayout(new GridBagLayout());
            jPanelLine.add(getJScrollPane(), gridBagConstraints);
            // The border colour is RGB (29, 93, 156).
            jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29, 93, 156)));
            jPanelStyle_2.setStyle(jPanelLine);
        }
        return jPanelLine;
    }
    
    /**
     * 基本信息Panel
     * 
     * @return 基本信息Panel
     */
    private JPanel getJPanelBasicInfor()
    {
        if (jPanelBasicInfor==null)
        {
            GridBagConstraints gridBagConstraints=new GridBagConstraints();
            gridBagConstraints.fill=GridBagConstraints.BOTH;
            gridBagConstraints.gridy=0;
            gridBagConstraints.weightx=1.0D;
            gridBagConstraints.weighty=1.0D;
            gridBagConstraints.gridx=0;
            jPanelBasicInfor=new JPanel();
            jPanelBasicInfor.setLayout(new GridBagLayout());
            // This is the same cached scroll pane that getJPanelLine added, since getJScrollPane
            // builds it only once.
            jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);
            jPanelStyle_2.setStyle(jPanelBasicInfor);
        }
        return jPanelBasicInfor;
    }
    
    /**
     * 表格滚动面板
     * 
     * @return 表格滚动面板
     */
    private JScrollPane getJScrollPane()
    {
        if (jScrollPane==null)
        {
            jScrollPane=new JScrollPane();
            // The viewport shows the shared table, whose model load swaps on each call.
            jScrollPane.setViewportView(getJTable());
            // 设置样式
            jScrollPaneStyle.setStyle(jScrollPane);
        }
        return jScrollPane;
    }
    
    /**
     * 获取表格
     * 
     * @return 表格
     */
    private JTable getJTable()
    {
        if (jTable==null)
        {
            // Created once, and the style is applied only at creation. Later loads change the
            // model but never recreate the table.
            jTable=new JTable();
            // 设置样式
            jTableBackcolor.setStyle(jTable);
        }
        return jTable;
    }  
}
