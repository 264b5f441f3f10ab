/*
 * Shows a database's basic information as a panel with three stacked areas: a header with a
 * database icon and the database name, a bordered area, and a stretching area with a one-row
 * read-only table. The constructor builds every component once through lazy getters, so the table
 * and name label exist before load is called. load fills the name label and replaces the table
 * model with a single row built from the first four strings it is given. unload swaps in an empty
 * model with the same four column headings.
 */
package com.pelvovex.client.manager.gui.panel.realInfor;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_1;
import com.pelvovex.client.manager.system.Application;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * 描述数据库的基本信息
 */
public class RealDataBaseInforPanel extends BasePanelAction {

    private static final long serialVersionUID = 1L;

    private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

    private JTableStyle_1 jTableStyle = new JTableStyle_1();

    private JScrollPane jScrollPane = null;

    private JPanel jPaneHeader = null;

    private JPanel jPanelLine = null;

    private JPanel jPanelBasicInfor = null;

    private JLabel labelImage = null;

    private JLabel labelDatabaseObject = null;

    private JTable jTable = null;

    /**
     * Headings, the one row and the row list are all rebuilt from scratch on each load, so nothing
     * from an earlier database is kept.
     */
    private Vector<Object> column;
    private Vector<Object> rowdata;
    private Vector<Vector<Object>> data;

    /**
     * Replaced on every load; the table never edits the values it shows.
     */
    private UneditableTableModel uneditableTableModel;

    public RealDataBaseInforPanel() {
        super();
        initialize();
    }

    /**
     * 表格数据载入和解析
     */
    public void load(Vector<String> db_info) {
        //数据
        data = new Vector<Vector<Object>>();
        //表格列名
        column = new Vector<Object>();

        // The row takes db_info entries 0 to 3 in column order (name, owner, charset, time zone),
        // so db_info must hold at least four elements or Vector.get throws
        // ArrayIndexOutOfBoundsException; entries past index 3 are ignored. For example, four
        // strings give one row of four cells, and entry 0 also becomes the header text.
        rowdata = new Vector<Object>();
        rowdata.add(db_info.get(0));
        rowdata.add(db_info.get(1));
        rowdata.add(db_info.get(2));
        rowdata.add(db_info.get(3));
        data.add(rowdata);
        // 显示名称
        labelDatabaseObject.setText(db_info.get(0));
        column.add("数据库名");
        column.add("属主");
        column.add("字符集");
        column.add("时区");
        // jTable is already set because the constructor's initialize reaches getJTable through
        // getJScrollPane, so load can use the field directly.
        uneditableTableModel = new UneditableTableModel(data, column);
        jTable.setModel(uneditableTableModel);

    }

    /**
     * 当前面板卸载时执行
     */
    public void unload() {
        // The headings repeat those in load so the empty table keeps the same columns; the header
        // name label keeps whatever load last put in it.
        column = new Vector<Object>();
        data = new Vector<Vector<Object>>();
        column.add("数据库名");
        column.add("属主");
        column.add("字符集");
        column.add("时区");
        this.getJTable().setModel(new UneditableTableModel(data, column));
    }

    private void initialize() {
        // Row 2 takes weight 1 in both directions, so the table area absorbs all extra height and
        // width when the panel is resized.
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.fill = GridBagConstraints.BOTH;
        gridBagConstraints8.gridy = 2;
        gridBagConstraints8.weightx = 1.0;
        gridBagConstraints8.weighty = 1.0;
        gridBagConstraints8.gridx = 0;
        // Row 1 has no weight, so it keeps its preferred size, with 5 pixels of space below it.
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.insets = new Insets(0, 0, 5, 0);
        gridBagConstraints7.gridx = 0;
        // The header in row 0 has no weight, so it stays at its natural height above the other
        // areas.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 0;

        this.setName("RealDataBaseInfor");
        this.setSize(300, 200);
        this.setLayout(new GridBagLayout());
        this.add(getJPanelHeader(), gridBagConstraints);
        this.add(getJPanelLine(), gridBagConstraints7);
        this.add(getJPanelBasicInfor(), gridBagConstraints8);
        this.setBorder(BorderFactory.createEtchedBorder());

        /*
         * 设置公共的样式
         */
        jPanelStyle_2.setStyle(this);
    }

    /**
     * 获得面板头部的色板
     *
     * @return JPanel
     */
    private JPanel getJPanelHeader() {
        if (jPaneHeader == null) {
            // The name label shares grid cell (0,0) with the icon label; its 40-pixel left inset
            // shifts it to the right of the icon.
            GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.fill = GridBagConstraints.BOTH;
            gridBagConstraints4.insets = new Insets(10, 40, 0, 0);
            gridBagConstraints4.gridy = 0;
            gridBagConstraints4.gridx = 0;
            // The icon label gets all the weight in the header, so it takes up any spare width in
            // that cell.
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.fill = GridBagConstraints.BOTH;
            gridBagConstraints3.gridy = 0;
            gridBagConstraints3.weightx = 1.0;
            gridBagConstraints3.weighty = 1.0;
            gridBagConstraints3.insets = new Insets(10, 5, 0, 0);
            gridBagConstraints3.gridx = 0;
            labelImage = new JLabel();
            labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
            // The icon file is found in two steps: the "database" key gives an icon value, which
            // is then turned into a resource path and loaded through the default Toolkit.
            labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
                    .getImage(Application.getResourcePath(Application
                            .readIconValue("database")))));
            // Starts empty; load sets its text to the database name.
            labelDatabaseObject = new JLabel();
            labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));

            jPaneHeader = new JPanel();
            jPaneHeader.setLayout(new GridBagLayout());
            jPaneHeader.add(labelImage, gridBagConstraints3);
            jPaneHeader.add(labelDatabaseObject, gridBagConstraints4);
            /*
             * 设置样式
             */
            jPanelStyle_2.setStyle(jPaneHeader);
        }
        return jPaneHeader;
    }

    /**
     * 获取面板中间带边框的线
     *
     * @return JPanel
     */
    private JPanel getJPanelLine() {
        // Built only on its first call; it wraps the shared scroll pane in a one-cell grid that
        // fills both ways and draws a blue line border around it.
        if (jPanelLine == null) {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.gridx = 0;
            jPanelLine = new JPanel();
            jPanelLine.setLayout(new GridBagLayout());
            jPanelLine.add(getJScrollPane(), gridBagConstraints);
            jPanelLine
                    .setBorder(BorderFactory.createLineBorder(new Color(29, 93, 156)));

            /*
             * 设置样式
             */
            jPanelStyle_2.setStyle(jPanelLine);
        }
        return jPanelLine;
    }

    /**
     * 创建BasicPanel
     */
    private JPanel getJPanelBasicInfor() {
        // Built only on its first call, like the line panel, and it holds the same scroll pane
        // instance that getJScrollPane returns.
        if (jPanelBasicInfor == null) {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.gridx = 0;
            jPanelBasicInfor = new JPanel();
            jPanelBasicInfor.setLayout(new GridBagLayout());
            jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);
            /*
             * 设置样式
             */
            jPanelStyle_2.setStyle(jPanelBasicInfor);
        }
        return jPanelBasicInfor;
    }

    /**
     * 创建ScrollPane
     */
    private JScrollPane getJScrollPane() {
        // Creating the scroll pane also creates the table through getJTable, so one call is enough
        // to set up both.
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();

            jScrollPane.setViewportView(getJTable());

            jScrollPaneStyle.setStyle(jScrollPane);
        }
        return jScrollPane;
    }

    private JTable getJTable() {
        // The table is created once and styled before any model is set; load and unload only swap
        // its model afterwards.
        if (jTable == null) {
            jTable = new JTable();
            jTableStyle.setStyle(jTable);
        }
        return jTable;
    }
}
