/*
 * Shows one user's account attributes, read live from a database connection, as a single read-only
 * table row under a header with an icon and the user name. The constructor runs initialize, which
 * builds the header, a bordered line panel and a basic-info panel through lazy getters that share
 * one cached scroll pane and table. load must be called after construction, since it writes to the
 * label and table those getters created. Each load runs one query, fills a fresh model and records
 * in obj_exist whether the user was found; callers read that flag through getObj_exist.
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
 * 真实用户Panel
 * 
 */
public class RealUserInforPanel extends BasePanelAction
{
    private static final long serialVersionUID=1L;
    private JScrollPaneStyle  jScrollPaneStyle=new JScrollPaneStyle();
    private JScrollPane       jScrollPane     =null;
    private JPanelStyle_2     jPanelStyle_2   =new JPanelStyle_2();
    private JTable            jTable          =null;
    private JTableStyle_1     jTableStyle_1   =new JTableStyle_1();
    private JPanel            jPaneHeader     =null;
    private JPanel            jPanelLine      =null;
    private JPanel            jPanelBasicInfor=null;                                      // 显示基本信息
    private JLabel            labelImage      =null;
    private JLabel            labelDatabaseObject=null;                                   // 对象名
    private String            sql;                                                        // sql语句
    private Vector<Object>    column;                                                     // 列头
    private Vector<Object>    rowdata;
    private Vector<Vector<Object>> data;                                 // 表数据
    private CurrentTableModel currentTableModel;                                        // 用户模型
    private boolean           obj_exist       =true;                                      // 此用户在真实环境中是否存在
    /**
     * Captured once when the panel is constructed, so the error path in load disconnects the node
     * that was selected then, not whatever is selected when load runs.
     */
    private TreePath          ObjTreePath     =Application.getMainObjectTree().getSelectionPath();  // 主对象树所选路径
    
    /**
     * 构造方法
     */
    public RealUserInforPanel()
    {
        initialize();
    }
    
    /**
     * 加载对象数据的方法，此数据是从真实的环境中获取的。
     * 
     * @param currentConn
     *            连接
     * @param userName
     *            用户名
     */
    public void load(DBConnection currentConn, String userName)
    {
        // Reset on every call so a panel reused after a missing user does not keep reporting
        // false; the column and data vectors are also rebuilt so each model gets its own vectors.
        obj_exist=true;
        column=new Vector<Object>();
        data=new Vector<Vector<Object>>();
        
        labelDatabaseObject.setText(userName);
        // 加载用户信息
        Object[] parameters=new String[]{Application.QuotaDatabaseObjectSin(userName)};
        MessageFormat messageFormat=new MessageFormat(Application.getProperties().getProperty(
                "gui.panel.realInfor.RealUserInforPanel"));
        // MessageFormat replaces each {0} in the template with parameters[0]; single quotes in the
        // template are MessageFormat escape characters, so literal quotes there must be doubled.
        sql=messageFormat.format(parameters);
        try
        {
            // 执行
            currentConn.query(sql);
            // Only the first row is read. With no row, the flag is cleared, the tree moves to the
            // parent node and the method returns before the model is replaced, so the table keeps
            // whatever it showed before.
            if (!currentConn.getRs().next())
            {
                obj_exist=false;
                // 不存在此用户
                JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此用户", "提示",
                        JOptionPane.INFORMATION_MESSAGE);
                refresh_parent();
                return;
            }
            rowdata=new Vector<Object>();
            // Result columns 1 to 5 map in order to the five headers added below; a SQL NULL in
            // column 2 or 3 makes getObject return null, and the toString call then throws a
            // NullPointerException that the SQLException handler does not catch.
            rowdata.add(currentConn.getRs().getString(1));
            rowdata.add(currentConn.getRs().getObject(2).toString());
            rowdata.add(currentConn.getRs().getObject(3).toString());
            // getBoolean yields false for a SQL NULL, so a missing flag is shown as not locked or
            // not expired.
            rowdata.add(currentConn.getRs().getBoolean(4));
            rowdata.add(currentConn.getRs().getBoolean(5));
            data.add(rowdata);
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
            // A state other than 0 disconnects the node at ObjTreePath. Either way execution falls
            // through, so after an error the table is rebuilt with headers and no rows.
            if (currentConn.getConnState() != 0)
            {
                // 断开数据库连接
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
            }
        }
        // Headers are added after the try block so that they are present even when the query
        // failed.
        column.add("用户名");
        column.add("有效期开始时间");
        column.add("有效期结束时间");
        column.add("是否锁定");
        column.add("是否过期");
        // A new model is installed on every successful or failed load, replacing the previous one.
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
            // The column type comes from row 0. For example, the Boolean values from columns 4 and
            // 5 give Boolean.class, which JTable draws as check boxes, while a null cell falls
            // back to String.class.
            if (getValueAt(0, columnIndex) == null)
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
     * 当真实用户不存在时刷新父节点
     */
    private void refresh_parent()
    {
        // Assumes the tree still has a selection with a parent. The missing user's parent node
        // becomes selected and is collapsed and expanded again, which redraws its children.
        TreePath parentPath=Application.getMainObjectTree().getSelectionPath()
                .getParentPath();
        Application.getMainObjectTree().setSelectionPath(parentPath);
        Application.getMainObjectTree().collapsePath(parentPath);
        Application.getMainObjectTree().expandPath(parentPath);
    }
    
    /**
     * 初始化界面
     */
    private void initialize()
    {
        // Three rows are stacked in column 0: the header at row 0, the line panel at row 1 with a
        // 5-pixel bottom gap, and the basic-info panel at row 2, which takes all extra space
        // through weights of 1.0.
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
        
        setName("RealUserInfor");
        setSize(300, 200);
        setLayout(new GridBagLayout());
        add(getJPanelHeader(), gridBagConstraints);
        add(getJPanelLine(), gridBagConstraints1);
        add(getJPanelBasicInfor(), gridBagConstraints2);
        setBorder(BorderFactory.createEtchedBorder());
        jPanelStyle_2.setStyle(this);
    }
    
    /**
     * 获得头Panel
     * 
     * @return 头Panel
     */
    private JPanel getJPanelHeader()
    {
        // The name label is created only here, so load fails with a NullPointerException if
        // initialize has not run.
        if (jPaneHeader==null)
        {
            GridBagConstraints gridBagConstraints1=new GridBagConstraints();
            gridBagConstraints1.fill=GridBagConstraints.BOTH;
            gridBagConstraints1.insets=new Insets(10, 40, 0, 0);
            gridBagConstraints1.gridy=0;
            // Both labels go into cell (0,0). The icon label takes the spare width, and the name
            // label is offset 40 pixels from the left so it sits beside the icon.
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
            // getJScrollPane returns the same cached instance that getJPanelLine added, so both
            // panels refer to one scroll pane and one table.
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
        // Built once and cached; the shared table is the only thing shown in its viewport.
        if (jScrollPane==null)
        {
            jScrollPane=new JScrollPane();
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
        // Created on first request. load replaces only its model, so the style applied here
        // persists across loads.
        if (jTable==null)
        {
            jTable=new JTable();
            // 设置样式
            jTableStyle_1.setStyle(jTable);
        }
        return jTable;
    }
    
}
