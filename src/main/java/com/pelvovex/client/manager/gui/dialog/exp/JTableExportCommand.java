/*
 * Exports the contents of a Swing table to a file the user picks, as pipe-delimited text, CSV, an
 * Excel sheet or SQL insert statements. execute opens a save dialog with four file filters,
 * appends the chosen filter's extension when the typed name lacks it, and asks before overwriting.
 * It then hands the table to the writer matching the final extension, and any extension other than
 * txt, csv or xls goes to the SQL writer. Every writer skips the first two model columns and
 * writes the cell text "<null>" as an empty value or an SQL null. Only the SQL writer uses the
 * column metadata, reading each column's type name to choose how a value is written.
 */
package com.pelvovex.client.manager.gui.dialog.exp;

import com.csvreader.CsvWriter;
import com.pelvovex.client.manager.system.Application;

import java.awt.Component;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableModel;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.apache.log4j.Logger;

/**
 * 命令模式 —— 导出命令
 */
public class JTableExportCommand  {
    /**
     * One map per exported column: entry i describes model column i+2 and is read only by the SQL
     * writer, through its "ColumnTypeName" key.
     */
    private Vector<HashMap<String, String>> metaData = null;
    private JTable table = null;
    /**
     * Parent of the save dialog only; the overwrite prompt and the Excel warnings use the
     * application's main frame instead.
     */
    private Component parentComp = null;
    
    /**
     * Stores the arguments without checking them; a null table is caught later, when execute
     * returns false.
     */
    public JTableExportCommand(Vector<HashMap<String, String>> metaData, 
            JTable table, Component parentComp) {
        this.metaData = metaData;
        this.table = table;
        this.parentComp = parentComp;
    }
    
    /**
     * Returns true only when a file was fully written; a null table, a cancelled dialog, a
     * declined overwrite or a writer failure all give false.
     */
    public boolean execute() {
        
        if (table == null) {
            return false;
        }
        
        File file = showSaveDialog();
        
        if (file != null) {
            // Any answer other than Yes, including No, Cancel or closing the prompt, aborts the
            // export before the file is touched.
            if(file.exists()) {
                int res = JOptionPane.showConfirmDialog(Application.getMainFrame(), "此文件已存在，是否覆盖？");
                if(res != JOptionPane.YES_OPTION){
                    return false;
                }
            }
            
            // Because showSaveDialog forces the selected filter's extension onto the name, the
            // extension here is normally txt, csv, xls or sql, so the final branch handles sql.
            if (getExtension(file).equalsIgnoreCase("txt")) {
                return TxtFileWriter.writeTableModel(table, file);
            } else if (getExtension(file).equalsIgnoreCase("csv")) {
                return CSVFileWriter.writeTableModel(table, file);
            } else if (getExtension(file).equalsIgnoreCase("xls")) {
                return ExeclFileWriter.writeTableModel(table, file);
            } else {
                return SQLFileWriter.writeTableModel(metaData, table, file);
            }
        }
        return false;
    }
    
    /**
     * Returns the file to write, with the selected filter's extension added when needed, or null
     * when the user cancels.
     */
    private File showSaveDialog() {
        JFileChooser chooser = new JFileChooser();

        //删除系统默认的文件过滤器
        chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());

        // With the accept-all filter removed, these four are the only filters the chooser offers,
        // so the user must pick one of the export formats.
        chooser.addChoosableFileFilter(new TxtFileFilter());
        chooser.addChoosableFileFilter(new CSVFileFilter());
        chooser.addChoosableFileFilter(new ExcelFileFilter());
        chooser.addChoosableFileFilter(new SQLFileFilter());
        
        // Only files can be approved; selecting a directory does not end the dialog.
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        
        int ret = chooser.showSaveDialog(parentComp);
        if (ret == JFileChooser.APPROVE_OPTION) {
            File f = chooser.getSelectedFile();
            FileFilter filter = chooser.getFileFilter();
            // Appends the filter's extension unless the name already has it, compared
            // case-insensitively: with the CSV filter, "report" becomes "report.csv", "report.CSV"
            // is kept, and "report.txt" becomes "report.txt.csv".
            if(filter instanceof TxtFileFilter) {
                String extension = getExtension(f);
                if (extension == null || 
                        !extension.equalsIgnoreCase(
                                ((TxtFileFilter) filter).getExtension())) {
                    return new File(f.getAbsolutePath() + "." + 
                            ((TxtFileFilter) filter).getExtension());
                }
            } else if(filter instanceof CSVFileFilter) {
                String extension = getExtension(f);
                if (extension == null || 
                        !extension.equalsIgnoreCase(
                                ((CSVFileFilter) filter).getExtension())) {
                    return new File(f.getAbsolutePath() + "." + 
                            ((CSVFileFilter) filter).getExtension());
                }
            } else if (filter instanceof ExcelFileFilter) {
                String extension = getExtension(f);
                if (extension == null || 
                        !extension.equalsIgnoreCase(
                                ((ExcelFileFilter) filter).getExtension())) {
                    return new File(f.getAbsolutePath() + "." + 
                            ((ExcelFileFilter) filter).getExtension());
                }
            } else {
                // Reached for the SQL filter, the last of the four added.
                String extension = getExtension(f);
                if (extension == null || 
                        !extension.equalsIgnoreCase(
                                ((SQLFileFilter) filter).getExtension())) {
                    return new File(f.getAbsolutePath() + "." + 
                            ((SQLFileFilter) filter).getExtension());
                }
            }
            // The name already carried the filter's extension, so the chosen file is used
            // unchanged.
            return f;
        } else {
            return null;
        }
    }
    
    /**
     * Shows directories and .txt files in the chooser and supplies the extension that
     * showSaveDialog appends.
     */
    static class TxtFileFilter extends FileFilter {
        @Override
        public boolean accept(File f){
            if(f != null) {
                // Directories are accepted so the user can still browse into folders while the
                // filter is active.
                if(f.isDirectory()) {
                    return true;
                }
                // The literal sits on the left, so a file with no extension (null from
                // getExtension) simply gives false.
                if (getExtension().equalsIgnoreCase(
                        JTableExportCommand.getExtension(f))) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public String getDescription(){
            return "文本文件 (*.txt)";
        }
        
        public String getExtension() {
            return "txt";
        }
    }
    
    /**
     * Same rules as TxtFileFilter, for .csv files.
     */
    static class CSVFileFilter extends FileFilter {
        @Override
        public boolean accept(File f){
            if(f != null) {
                if(f.isDirectory()) {
                    return true;
                }
                if(getExtension().equalsIgnoreCase(
                        JTableExportCommand.getExtension(f))) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public String getDescription(){
            return "数据文件 (*.csv)";
        }
        
        public String getExtension() {
            return "csv";
        }
    }
    
    /**
     * Same rules as TxtFileFilter, for .xls files.
     */
    static class ExcelFileFilter extends FileFilter {
        @Override
        public boolean accept(File f){
            if(f != null) {
                if(f.isDirectory()) {
                    return true;
                }
                if(getExtension().equalsIgnoreCase(
                        JTableExportCommand.getExtension(f))) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public String getDescription() {
            return "表格文件 (*.xls)";
        }
        
        public String getExtension() {
            return "xls";
        }
    }
    
    /**
     * Same rules as TxtFileFilter, for .sql files.
     */
    static class SQLFileFilter extends FileFilter {
        @Override
        public boolean accept(File f){
            if(f != null) {
                if(f.isDirectory()) {
                    return true;
                }
                if(getExtension().equalsIgnoreCase(
                        JTableExportCommand.getExtension(f))) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public String getDescription(){
            return "脚本文件 (*.sql)";
        }
        
        public String getExtension(){
            return "sql";
        }
    }
    
    
     /**
      * Writes the header line and then one line per row, each field followed by "|" and each line
      * ended by CRLF.
      */
     static class TxtFileWriter {
        public static boolean writeTableModel(JTable fTable, File file) {
            if (fTable == null) {
                return false;
            }
            TableModel tableModel = fTable.getModel();
            int rowCount = tableModel.getRowCount();
            int columnCount = tableModel.getColumnCount();
            
            try {
                int row = 0;
                // Columns 0 and 1 are never written; every loop starts at 2.
                int col = 2;
                String linetxt = "";
                FileWriter writer = new FileWriter(file);

                // With exported columns named A and B the header line is "A|B|", trailing
                // separator included.
                for(col = 2; col < columnCount; col++) {
                    linetxt += tableModel.getColumnName(col) + "|";
                }
                writer.write(linetxt);
                writer.write("\r\n");
                
                for(row = 0; row < rowCount; row++) {
                    linetxt = "";
                    for(col = 2; col < columnCount; col++) {
                        // Each cell value must be non-null, because toString is called on it; the
                        // displayed text "<null>" becomes an empty field, so row values 1 and
                        // "<null>" give "1||".
                        if (tableModel.getValueAt(row, col).toString().equals("<null>")) {
                            linetxt += "" + "|";
                        } else {
                            linetxt += tableModel.getValueAt(row, col).toString() + "|";
                        }
                    }
                    writer.write(linetxt);
                    writer.write("\r\n");
                }

                // Flush and close run only on the success path, after every row is written.
                writer.flush();
                writer.close();
                return true;
            } catch (IOException e) {
                // Write errors are logged and reported to execute as false.
                Logger.getRootLogger().error(e.getMessage(),e);
            }
            return false;
        }
    }
    
    /**
     * Writes a comma-separated header record and one record per row, using the library's CsvWriter
     * with the application's configured charset.
     */
    static class CSVFileWriter {
        /**
         * Shared static record buffer; a fresh array is assigned for the header and for every row.
         */
        private static String[] columns;

        public static boolean writeTableModel(JTable fTable, File file) {
            if (fTable == null) {
                return false;
            }
            
            // 1. 创建一个CsvWriter对象
            CsvWriter csvwriter = new CsvWriter(file.getPath(),
                    ',', Charset.forName(Application.strCharSet));

            // The CsvWriter is already open when these lines run, before the try.
            TableModel tableModel = fTable.getModel();
            int rowCount = tableModel.getRowCount();
            int columnCount = tableModel.getColumnCount();
            
            try {
                int row = 0;
                int col = 2;
                
                // 2.把表头写入文件
                columns = new String[columnCount - 2];
                // Model column c lands at index c-2, so columns 2..n-1 fill the n-2 slots; a model
                // with fewer than two columns makes the array size negative and throws.
                for(col = 2; col < columnCount; col++) {
                    columns[col - 2] =  tableModel.getColumnName(col);
                }
                csvwriter.writeRecord(columns);
                
                // 3.把表的数据写入文件
                for(row = 0; row < rowCount; row++) {
                    // A new array per row keeps one row's values from leaking into the next
                    // record.
                    columns = new String[columnCount - 2];  
                    for(col = 2; col < columnCount; col++) {
                        // The displayed text "<null>" becomes an empty field, as in the text
                        // export.
                        if(tableModel.getValueAt(row, col).toString().equals("<null>")){
                           columns[col - 2] =  "" ;  
                        } else {
                            columns[col - 2] =  tableModel.getValueAt(row, col).toString();
                        }
                    }
                    csvwriter.writeRecord(columns);
                }
                
                // 4.关闭文件流
                csvwriter.flush();
                csvwriter.close();
                return true;
            } catch (IOException e1) {
                // Only IOException is caught here; the failure is logged and false returned.
                Logger.getRootLogger().error(JTableExportCommand.class.getName(),e1);
            }
            return false;
        }
    }
    
    /**
     * Builds a single-sheet workbook: heading, subheading, column names, data rows, then a
     * signature line under the data.
     */
    static class ExeclFileWriter {
        //导出Execl文件
        public static boolean writeTableModel(JTable fTable, File file) {
            if (fTable == null) {
                return false;
            }
            
            TableModel tableModel = fTable.getModel();
            int rowNum = tableModel.getRowCount();
            int columnNum = tableModel.getColumnCount();
            //合并标题栏
            int mergeNumberOfColumns = columnNum;
            
            // Tables over 65536 rows or 256 columns are refused with a warning and false, before
            // any file is created.
            if (rowNum > 65536 || columnNum > 256) {
                JOptionPane.showMessageDialog(Application.getMainFrame(),
                        "Execl 2003-2007工作表中最多支持65536行，256列！",
                        "警告",
                        JOptionPane.WARNING_MESSAGE);
                return false;
            }
            if (rowNum > 1048576 || columnNum > 16384) {
                JOptionPane.showMessageDialog(Application.getMainFrame(),
                        "Execl 2007以后版本工作表中最多支持1048576行，16384列！",
                        "警告",
                        JOptionPane.WARNING_MESSAGE);
                return false;
            }
            
            //填表日期
            String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").
            format(new Date());
            
            //填表人
            String inscribe = "填表人:" + System.getProperty("user.name") 
            + "填表日期:" + today;

            // Default workbook settings; createWorkbook targets the chosen file, which is only
            // written by workbook.write.
            WorkbookSettings ws = new WorkbookSettings();
            try {
                WritableWorkbook workbook = Workbook.createWorkbook(file, ws);

                // 根据文件名创建工作表
                String name = "sheet1";
                // The sheet takes the file's full name, extension included, e.g. "result.xls".
                if(file.getName() != null) {
                    name = file.getName();
                }
               
                // Passing the current sheet count as the index places the sheet at the end, index
                // 0 in this new workbook.
                WritableSheet sheet = workbook.createSheet(name,
                        workbook.getNumberOfSheets());
                // Row layout: 0 heading, 1 subheading naming the table's component name, 2 column
                // names, 3 onward data, and the signature at rowNum + 4.
                fillHeading(sheet, "导出结果集数据", mergeNumberOfColumns);
                fillSubheading(sheet, "导出对象：" + fTable.getName(), 
                        mergeNumberOfColumns);
                fillInscribe(sheet, inscribe, mergeNumberOfColumns, rowNum);
                fillColumnName(sheet, tableModel);
                fillCell(sheet, tableModel);
                
                // Nothing reaches disk until write; close must follow to finish the file.
                workbook.write();
                workbook.close();
                return true;
            } catch (Exception ioe) {
                Logger.getRootLogger().error(JTableExportCommand.class.getName(),ioe);
            }
            return false;
        }
    
        /**填写标题*/
        private static void fillHeading(WritableSheet sheet, 
                String heading, int mergeNumberOfColumns) 
        throws WriteException {
            // Merges row 0 across model columns 0..mergeNumberOfColumns-1 and writes the bold
            // heading there; with 5 model columns the merge spans sheet columns 0–4 although data
            // fills only columns 0–2.
            WritableFont font = new WritableFont(WritableFont.ARIAL, 14, 
                    WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, 
                        Colour.BLACK);
            
            WritableCellFormat format = new WritableCellFormat(font);
            format.setAlignment(Alignment.LEFT);
            format.setVerticalAlignment(VerticalAlignment.CENTRE);
            //合并标题栏
            sheet.mergeCells(0, 0, mergeNumberOfColumns-1, 0);
            //设置第一行的高度
            sheet.setRowView(0, 600);
            sheet.addCell(new Label(0, 0, heading, format));
        }
        
        /**填写副标题*/
        private static void fillSubheading (WritableSheet sheet, 
                String subheading, int mergeNumberOfColumns) 
        throws WriteException {
            // Same as the heading but in row 1 with a smaller, non-bold font and a lower row
            // height.
            WritableFont font = new WritableFont(WritableFont.ARIAL, 12, 
                    WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, 
                        Colour.BLACK);

            WritableCellFormat format = new WritableCellFormat(font);
            format.setAlignment(Alignment.LEFT);
            format.setVerticalAlignment(VerticalAlignment.CENTRE);
            //合并标题栏
            sheet.mergeCells(0, 1, mergeNumberOfColumns-1, 1);
            sheet.setRowView(1, 400);
            sheet.addCell(new Label(0, 1, subheading, format));
        }
        
        /**填写签注*/
        private static void fillInscribe (WritableSheet sheet, 
                String inscribe, int mergeNumberOfColumns, int rowNum) 
        throws WriteException {
            // The signature row sits at rowNum + 4: with 10 data rows in rows 3–12, row 13 stays
            // empty and the signature lands in row 14.
            WritableFont font = new WritableFont(WritableFont.ARIAL, 11, 
                    WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, 
                        Colour.BLACK);

            WritableCellFormat format = new WritableCellFormat(font);
            format.setAlignment(Alignment.LEFT);
            sheet.mergeCells(0, rowNum + 4, mergeNumberOfColumns-1, rowNum + 4);
            sheet.addCell(new Label(0, rowNum + 4, inscribe, format));
        }
        
        /**填写列名*/
        private static void fillColumnName (WritableSheet sheet, TableModel tableModel) 
        throws WriteException {
            // Writes names of model columns 2..n-1 in blue into row 2, shifted to sheet columns
            // 0..n-3, and sets the width of sheet column 0.
            WritableFont font = new WritableFont(WritableFont.ARIAL, 12, 
                    WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, 
                        Colour.BLUE);

            WritableCellFormat format = new WritableCellFormat(font);
            format.setAlignment(Alignment.LEFT);
            sheet.setColumnView(0, 10);
            for (int column = 2; column < tableModel.getColumnCount(); column++){
                sheet.addCell(new Label(column-2, 2, 
                        tableModel.getColumnName(column), format));
            }
        }
        
        /**填写Sheet*/
        private static void fillCell (WritableSheet sheet, TableModel tableModel) 
        throws WriteException {
            // Model cell (row, col) goes to sheet cell (col - 2, row + 3), so row 0, column 2
            // lands at column 0, row 3, directly under the names.
            WritableFont font = new WritableFont(WritableFont.ARIAL, 12, 
                    WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, 
                        Colour.BLACK);

            WritableCellFormat format = new WritableCellFormat(font);
            format.setAlignment(Alignment.LEFT);
            
            for (int row = 0; row < tableModel.getRowCount(); row++){
                for (int col = 2; col < tableModel.getColumnCount(); col++){
                    // The displayed text "<null>" becomes an empty label rather than a missing
                    // cell.
                    if(tableModel.getValueAt(row, col).toString().equals("<null>")){
                        sheet.addCell(new Label(col - 2, row + 3, "", format));
                    } else {
                        sheet.addCell(new Label(col - 2, row + 3, tableModel.getValueAt(row, col).toString(), format));
                    }
                }
            }
        }
    }
    
    /**
     * Writes one INSERT statement per table row, quoting each value according to its column's type
     * category.
     */
    static class SQLFileWriter {
        public static boolean writeTableModel(Vector<HashMap<String, String>> metaData, 
                JTable fTable, File file) {
            if (fTable == null) {
                return false;
            }
            
            TableModel tableModel = fTable.getModel();
            int rowCount = tableModel.getRowCount();
            int columnCount = tableModel.getColumnCount();
            
            try {
                int row = 0;
                int col = 2;
                // The target table name is the JTable's component name, wrapped in double quotes.
                String insertstr = "insert into "+"\"" +fTable.getName() + "\"" + "(";
                String linetxt = "";
                FileWriter writer = new FileWriter(file);

                // Every exported column name is wrapped in double quotes and followed by a comma.
                for(col = 2; col < columnCount; col++) {
                    insertstr += "\"" + tableModel.getColumnName(col) + "\"";
                    insertstr += ",";
                }
                // Strips the trailing comma: columns ID and NAME give insert into "T"("ID","NAME")
                // values (. At least one exported column is needed; with none there is no comma
                // and substring(0, -1) throws.
                insertstr = insertstr.substring(0, insertstr.lastIndexOf(","));
                insertstr += ") values (";
                
                for(row = 0; row < rowCount; row++) {
                    linetxt = "";
                    for(col = 2; col < columnCount; col++) {
                        // metaData must hold an entry for every exported column, since model
                        // column col reads metaData entry col - 2 and its "ColumnTypeName".
                        if (getDataType(metaData.get(col-2).get("ColumnTypeName"))
                                .equalsIgnoreCase("string")) {
                            if (tableModel.getValueAt(row, col).toString().equals("<null>")) {
                                linetxt += "null";
                            } else {
                                // Non-null values of the string category are converted by
                                // Application.QuotaDatabaseObjectSin rather than written as raw
                                // text.
                                linetxt += Application.QuotaDatabaseObjectSin(tableModel.getValueAt(row, col));
                            }
                        } else if (getDataType(metaData.get(col-2).get("ColumnTypeName"))
                                .equalsIgnoreCase("date")) {
                            if (tableModel.getValueAt(row, col).toString().equals("<null>")) {
                                linetxt += "null";
                            } else {
                                // Date-category values are written as their displayed text inside
                                // single quotes.
                                linetxt += "'" + tableModel.getValueAt(row, col).toString() + "'";
                            }
                        } else if (getDataType(metaData.get(col-2).get("ColumnTypeName"))
                                .equalsIgnoreCase("lob")) {
                            // Lob columns are always written as null, whatever the cell holds.
                            linetxt += "null";
                        } else {
                            // The remaining categories, digtal, interval and other, are written as
                            // raw text, with "<null>" becoming null.
                            if (tableModel.getValueAt(row, col).toString().equals("<null>")) {
                                linetxt += "null";
                            } else {
                                linetxt += tableModel.getValueAt(row, col).toString();
                            }
                        }
                        linetxt += ",";
                    }
                    // Replaces the last comma with ");": values 1 and 'a' give 1,'a'); appended to
                    // the shared prefix.
                    linetxt = linetxt.substring(0, linetxt.lastIndexOf(","));
                    linetxt += ");";
                    writer.write(insertstr + linetxt);
                    writer.write("\r\n");
                }

                writer.flush();
                writer.close();
                return true;
            } catch (IOException e) {
                Logger.getRootLogger().error(JTableExportCommand.class.getName(),e);
            }
            return false;
        }
    }
    
    //得到文件扩展名
    public static String getExtension(File f) {
        // Returns the lower-cased text after the last dot, or null when there is none: "a.TXT"
        // gives "txt", while ".bashrc" (dot at index 0) and "a." (dot at the end) both give null.
        String ext = null;
        String s = f.getName();
        int i = s.lastIndexOf('.');

        if (i > 0 &&  i < s.length() - 1)
            ext = s.substring(i+1).toLowerCase();
        return ext;
    }

    //得到列数据的类型
    public static String getDataType(String dataType){
        // Maps a column type name, case-insensitively, to one of six categories: "varchar2" gives
        // "string", "INTERVAL DAY TO SECOND" gives "interval" and "DECIMAL" gives "other". A null
        // argument throws NullPointerException.
        if (dataType.equalsIgnoreCase("CHAR") ||
                dataType.equalsIgnoreCase("VARCHAR") ||
                dataType.equalsIgnoreCase("VARCHAR2")||
                dataType.equalsIgnoreCase("BOOLEAN")){
          return "string";
        }
        else if (dataType.equalsIgnoreCase("TIME") ||
                dataType.equalsIgnoreCase("DATE") ||
                dataType.equalsIgnoreCase("DATETIME") ||
                dataType.equalsIgnoreCase("TIMESTAMP") ||
                dataType.equalsIgnoreCase("TIME WITH TIME ZONE")||
                dataType.equalsIgnoreCase("DATETIME WITH TIME ZONE")){
          return "date";
        }
        else if (dataType.equalsIgnoreCase("INTERVAL YEAR") ||
                dataType.equalsIgnoreCase("INTERVAL MONTH") ||
                dataType.equalsIgnoreCase("INTERVAL DAY") ||
                dataType.equalsIgnoreCase("INTERVAL HOUR") ||
                dataType.equalsIgnoreCase("INTERVAL MINUTE") ||
                dataType.equalsIgnoreCase("INTERVAL SECOND") ||
                dataType.equalsIgnoreCase("INTERVAL YEAR TO MONTH") ||
                dataType.equalsIgnoreCase("INTERVAL DAY TO HOUR") ||
                dataType.equalsIgnoreCase("INTERVAL DAY TO MINUTE") ||
                dataType.equalsIgnoreCase("INTERVAL DAY TO SECOND") ||
                dataType.equalsIgnoreCase("INTERVAL HOUR TO MINUTE") ||
                dataType.equalsIgnoreCase("INTERVAL HOUR TO SECOND") ||
                dataType.equalsIgnoreCase("INTERVAL MINUTE TO SECOND")){
          return "interval";
        }
        else if (dataType.equalsIgnoreCase("BINARY") ||
                dataType.equalsIgnoreCase("CLOB") ||
                dataType.equalsIgnoreCase("BLOB")){
          return "lob";
        }
        else if (dataType.equalsIgnoreCase("TINYINT") ||
                dataType.equalsIgnoreCase("SMALLINT") ||
                dataType.equalsIgnoreCase("INTEGER") ||
                dataType.equalsIgnoreCase("BIGINT") ||
                dataType.equalsIgnoreCase("FLOAT") ||
                dataType.equalsIgnoreCase("DOUBLE") ||
                dataType.equalsIgnoreCase("NUMERIC") ){
          // The integer and floating-point names all share this one category.
          return "digtal";
        }
        else{
          // Any type name not listed falls through to "other", which the SQL writer treats like a
          // number and writes unquoted.
          return "other";
        }
    }
}
