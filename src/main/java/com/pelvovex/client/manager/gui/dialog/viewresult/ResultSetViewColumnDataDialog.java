/*
 * Opens a read-only viewer for one cell of a query-result table and shows large values in Text,
 * picture and Hex tabs. load stores the connection, column metadata, table, LOB map and cell
 * coordinates in fields. It then starts a thread that shows a modal loading dialog and a
 * SwingWorker that reads the cell and fills the tabs; the worker's done disposes the loading
 * dialog. CLOB and BLOB objects come from the bigData map, are classified by LobFileTypeJudge, and
 * text reads are capped at limit. The component tree is built lazily by getter methods reached
 * from initialize, so the panes exist before load runs.
 */
package com.pelvovex.client.manager.gui.dialog.viewresult;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.LobFileTypeJudge;
import com.pelvovex.client.manager.gui.dialog.exp.JTableLobExportCommand;
import com.pelvovex.client.manager.style.JButtonStyle_2;
import com.pelvovex.client.manager.style.JPanelStyle_6;
import com.pelvovex.client.manager.style.JTabbedPaneStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;
import com.pelvovex.cloudjdbc.Blob;
import com.pelvovex.cloudjdbc.Clob;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.text.Document;

import org.apache.log4j.Logger;

/**
 * 结果集大字段查看对话框
 * 
 */
public class ResultSetViewColumnDataDialog extends BaseDialogAction {
	private static final long serialVersionUID = 1L;

	/**
	 * Style helpers applied once to the tabbed pane, the panels and the toolbar buttons when each
	 * is first built.
	 */
	private JTabbedPaneStyle_2  jTabbedPaneStyle= new JTabbedPaneStyle_2();
	private JPanelStyle_6 jPanelStyle_6 = new JPanelStyle_6();
	private JButtonStyle_2 jButtonStyle = new JButtonStyle_2();

	private JPanel jContentPane = null;
	private JPanel jPanelToolBar = null;
	private JPanel jPanelPicture=null;
	
	private JTabbedPane jTabbedPane = null;
	private JScrollPane jScrollPaneTxt = null;
	private JScrollPane jScrollPaneXML = null;
	private JScrollPane jScrollPanePicture = null;
	private JScrollPane jScrollPaneHex = null;
	private JScrollPane jScrollPaneHTML = null;
	private JScrollPane jScrollPaneWord = null;

	private JTextPane jTextPaneText = null;
	private JTextPane jTextPaneXML = null;
	private JTextPane jTextPaneHex = null;
	private JTextPane jTextPaneHTML = null;
	private JTextPane jTextPaneWord = null;
	
	private JButton btnToolBar_Open = null;
	private JButton btnToolBar_Save = null;
	private JButton btnToolBar_Cut = null;
	private JButton btnToolBar_Copy = null;
	private JButton btnToolBar_Paste = null;
	private JButton btnToolBar_Clear = null;
	private JButton btnReset = null;
	/**
	 * This label is replaced by a new one in getJPanelPicture during construction; the Collector
	 * sets its icon or text on whichever instance the field holds at that time.
	 */
	private JLabel lblPicture=new JLabel();
	/**
	 * Small modal "loading" dialog, built lazily by getJDialog, opened by Shower and disposed by
	 * Collector.done.
	 */
	private JDialog jDialog = null;
	private JPanel jContentPaneShower = null;
	private JLabel lblShower = null;
	
	private DBConnection currentConn=null;
	/**
	 * Per-column metadata maps; the Collector reads key "ColumnTypeName" at index currentColumn-2,
	 * so table column 2 maps to entry 0.
	 */
	private Vector<HashMap<String,String>> resultFields=null;
	private JTable resultSetTable=null;
	/**
	 * LOB objects keyed by the string "row,column", for example "3,5" for row 3, column 5.
	 */
	private HashMap<String,Object> bigData=null;
	private int currentRow=0;
	private int currentColumn=0;
	/**
	 * 10*1024*1024 = 10,485,760; caps the characters taken from a CLOB and the bytes streamed from
	 * a text BLOB.
	 */
	private int limit = 10*1024*1024;
	
	private Shower shower;
	/**
	 * Also reached from the loading dialog's close handler, which stops it and sets this field to
	 * null.
	 */
	private Collector collector;
	
	/**
	 * initialize builds the window and makes it visible at once, before any cell data is loaded.
	 */
	public ResultSetViewColumnDataDialog(Frame owner) {
		super(owner);
		initialize();
	}
	
	/**
	 * The fields are assigned before validation, so the getters reflect the arguments even when
	 * this returns false. False is returned without starting any thread when the table is null,
	 * either index is -1, or the cell's string form is "<null>". Each successful call creates a
	 * fresh Shower and Collector.
	 */
	public boolean load(DBConnection currentConn,Vector<HashMap<String,String>> resultFields,
					 JTable resultSetTable,HashMap<String,Object> bigData,
					 int currentRow,int currentColumn){
		
		this.currentConn=currentConn;
		this.resultFields=resultFields;
		this.resultSetTable=resultSetTable;
		this.bigData=bigData;
		this.currentRow=currentRow;
		this.currentColumn=currentColumn;
		
		
		/* 无效数据 */
		if (resultSetTable == null || currentRow == -1 || currentColumn == -1
				|| resultSetTable.getValueAt(currentRow, currentColumn).toString().equals("<null>"))
			return false;
		
		// Makes the Text and Hex panes read-only for the user; the worker still fills them through
		// Document.insertString, which the editable flag does not block.
		jTextPaneText.setEditable(false);
		jTextPaneHex.setEditable(false);

		this.shower = new Shower();
		this.collector = new Collector();

		/* 启动展示线程、子线程 */
		this.shower.start();
		this.collector.execute();
		
		
		return true;
		
	}
	
	/**
	 * Thread whose run opens the modal loading dialog and returns once that dialog is disposed.
	 */
	private class Shower extends Thread{
		@Override
		public void run() {
			getJDialog().setVisible(true);
		}
	}
	
	/**
	 * Reads the cell on the SwingWorker background thread and branches on the column's
	 * ColumnTypeName: CLOB, BLOB, BINARY, or any other type, which uses the table's displayed
	 * value.
	 */
	private class Collector extends SwingWorker<Void, Void> {

		
		/**
		 * Checked after a CLOB is read and on each line of a text BLOB, so closing the loading
		 * dialog discards the result.
		 */
		boolean  stop=false;
		
		/**
		 * Sets the flag to true whatever argument is passed.
		 */
		protected void stop(boolean  stop){
			this.stop=true;
		}
		
		@Override
		protected Void doInBackground() throws Exception {
			// SQLException and IOException are logged and the method returns null. Any other
			// exception, such as one from insertString or the sleep, leaves doInBackground and is
			// kept by SwingWorker; done still runs.
			try {
				// The metadata index is offset by two from the table column, e.g. column 4 reads
				// entry 2.
				if(resultFields.get(currentColumn-2).get("ColumnTypeName").equals("CLOB")) {	
									
					String line="";

					// The key has the same "row,column" form as bigData, e.g. row 4, column 6
					// gives "4,6".
					Clob   clob = (Clob) bigData.get(currentRow+","+currentColumn);
					LobFileTypeJudge.FileType filetype = LobFileTypeJudge.getType(currentConn,clob);
					Logger.getRootLogger().debug("clob长度："+clob.length()+",文件类型:"+filetype.getDescription());

					
					// getSubString uses a 1-based position, so (1, limit) takes the first
					// 10,485,760 characters. A shorter CLOB is read whole through the connection's
					// ClobToString.
					if (clob.length() > limit) {
						line = clob.getSubString(1, limit);
					} else {
						line = currentConn.ClobToString(clob);
					}
					// The check comes after the read, so a closed loading dialog still waits for
					// the read to finish but nothing is displayed.
					if (stop) {
						Logger.getRootLogger().debug("中断Clob字段数据收取！");
						return null;
					}

					// The hex preview covers at most 1000 characters, e.g. 2500 characters gives
					// 1000 and 300 gives 300. getBytes() uses the platform charset, so multibyte
					// text can yield more than 1000 bytes.
					int length = line.length() > 1000 ? 1000 : line.length();
					
					// File type code 0 is shown as text; every other code falls to the default
					// branch for a CLOB.
					switch (filetype.getFileType()) {
						case 0:	    //TXT，直接展示数据本身
							// Inserting at getLength() appends after whatever the pane already
							// holds.
							Document doc = jTextPaneText.getDocument();
							doc.insertString(doc.getLength(),
								 line, jTextPaneText.getCharacterAttributes());
							
							doc = jTextPaneHex.getDocument();
							doc.insertString(doc.getLength(),
								LobFileTypeJudge.bytesToHexStringS(line.substring(0,length).getBytes()).toUpperCase(),
									jTextPaneHex.getCharacterAttributes());
							
							// For text content the picture tab shows the type description instead
							// of an image.
							lblPicture.setText(filetype.getDescription());
							
							jTextPaneText.repaint();
							jTextPaneHex.repaint();
							
							break;
						// Unsupported types still get the hex preview, while the Text tab and the
						// picture label show the "cannot display" message.
						default:   //其他格式不支持显示
							String msg = filetype.getDescription() +"，无法展示！";
							
							doc = jTextPaneHex.getDocument();
							doc.insertString(doc.getLength(),
								 LobFileTypeJudge.bytesToHexStringS(line.substring(0,length).getBytes()).toUpperCase(),
									jTextPaneHex.getCharacterAttributes());
							
							jTextPaneText.setText(msg);
							lblPicture.setText(msg);
							jTextPaneHex.repaint();
							break;					 
					}
					
				} else if(resultFields.get(currentColumn-2).get("ColumnTypeName").equals("BLOB")) {
					
					StringBuffer buffer = null;
					InputStreamReader inputStreamReader = null;
					String line = null;

					// Looked up with the same "row,column" key as the CLOB branch.
					Blob blob = (Blob) bigData.get(currentRow+","+currentColumn);	
					LobFileTypeJudge.FileType filetype = LobFileTypeJudge.getType(currentConn,blob);
					Logger.getRootLogger().debug("blob长度："+blob.length()+",文件类型:"+filetype.getDescription());
					
					// Code 0 is read as text, codes 1, 2, 3 and 5 are drawn as images, and all
					// others get the message plus hex preview.
					switch (filetype.getFileType()) {
						// 对于Text的文件，按连接字符集读取文本
						case 0:
						
							
							// getBinaryStream(1, limit) exposes only the first limit bytes. Either
							// stream is decoded with the connection's character set, not the
							// platform default.
							if (blob.length() > limit) {
								inputStreamReader = new InputStreamReader(blob.getBinaryStream(1,
										limit), currentConn.getConnectionCharSet());
							} else {
								inputStreamReader = new InputStreamReader(
										blob.getBinaryStream(), currentConn.getConnectionCharSet());
							}
							BufferedReader in = new BufferedReader(inputStreamReader);
							buffer = new StringBuffer();
							// readLine strips line terminators and each line is re-appended with
							// "\r\n", so the output always uses CRLF and a last line without a
							// terminator gains one. The loop breaks as soon as stop is set.
							while ((line = in.readLine()) != null) {
								if (stop) {
									break;
								}
								buffer.append(line);
								buffer.append("\r\n");
							}
							if (stop) {
								Logger.getRootLogger().debug("中断Blob字段数据(Txt)收取！");
								return null;
							}
							
							// Same 1000-character cap as the CLOB branch, applied to the rebuilt
							// text including the added CRLFs.
							int length = buffer.toString().length() > 1000?1000:buffer.toString().length();
							Document doc = jTextPaneText.getDocument();
							doc.insertString(doc.getLength(),
								buffer.toString(), jTextPaneText.getCharacterAttributes());
							
							doc = jTextPaneHex.getDocument();
							doc.insertString(doc.getLength(),
								LobFileTypeJudge.bytesToHexStringS(buffer.toString().substring(0,length).getBytes()).toUpperCase(),
									jTextPaneHex.getCharacterAttributes());

							lblPicture.setText(filetype.getDescription());
							break;
						// 图片类型，直接显示图片
						case 1:
						case 2:
						case 3:
						case 5:
							// The image is built from the whole BLOB read from position 1; limit
							// is not applied here.
							lblPicture.setIcon(new ImageIcon(blob.getBytes(1,(int)blob.length())));
							
                            doc = jTextPaneHex.getDocument();
							doc.insertString(doc.getLength(),
								LobFileTypeJudge.bytesToHexStringS(blob.getBytes(1,blob.length() > 1000?1000:(int)blob.length())).toUpperCase(),
									jTextPaneHex.getCharacterAttributes());
							
							// For images the Text tab shows only the type description.
							jTextPaneText.setText( filetype.getDescription());
							break;
						default:   //其他格式不支持显示
							String msg = filetype.getDescription() +"，无法展示！";
							
							doc = jTextPaneHex.getDocument();
							doc.insertString(doc.getLength(),
								LobFileTypeJudge.bytesToHexStringS(blob.getBytes(1,blob.length() > 1000?1000:(int)blob.length())).toUpperCase(),
									jTextPaneHex.getCharacterAttributes());
							
							lblPicture.setText(msg);
							jTextPaneText.setText(msg);
							break;					 
					}		
					
				} else if(resultFields.get(currentColumn-2).get("ColumnTypeName").equals("BINARY")) {
					// BINARY columns get this message and no hex preview.
					jTextPaneText.setText("二进制数据无法显示！");
				} else {					
					// Any other column type shows the table's displayed value for the cell.
					jTextPaneText.setText(resultSetTable.getValueAt(currentRow, currentColumn).toString());
				}
				//展示500ms；
				Thread.sleep(500l);
			} catch (SQLException e) {
				Logger.getRootLogger().error(getClass().getName(), e);
			} catch (IOException e) {
				Logger.getRootLogger().error(getClass().getName(), e);
			}
			
			return null;
		}
		/**
		 * Runs on the event thread after doInBackground ends, including when it threw. Disposing
		 * the loading dialog releases Shower. The loading dialog's close handler also calls this
		 * directly.
		 */
		@Override
		protected void done() {
			getJDialog().dispose();
		}
	}

	
	/**
     * 字节数组转换为16进制字符串
     * @param src byte[] data
     * @return hex string
     */
	public static String bytesToHexString(byte[] src) {   
		StringBuilder stringBuilder = new StringBuilder(""); 
	    if (src == null || src.length <= 0) {   
	        return null;   
	    }   
	    // i runs from 1 so that i is the count of bytes written, which drives the %2 and %16
	    // separators.
	    for (int i = 1; i <= src.length; i++) {   
	        int v = 0;   
	        // Masking with 0xFF turns the signed byte into 0..255, e.g. -1 becomes 255, which is
	        // "ff" before upper-casing.
	        v |= src[i-1]&0xFF;   	         
	        String hv = Integer.toHexString(v);
	        
	        // Single-digit values get a leading zero, e.g. 10 becomes "a" and is written as "0A".
	        if(hv.length() < 2){
	        	stringBuilder.append(0);
	        }
	        stringBuilder.append(hv.toUpperCase());   
	        
	        if(i % 2 == 0)
	        	stringBuilder.append("\t");
	        
	        if(i % 16 == 0)
	        	stringBuilder.append("\r\n");
	        
	    }   
	    return stringBuilder.toString();   
	}   
	
	/**	  
	 * This method initializes this	  
	 */
	private void initialize() {
		// The window fills the screen minus the taskbar insets and minus the border width and
		// height from the client properties.
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		this.setSize(Application.screenWidth - screenInsets.left-screenInsets.right
					 -Application.getClientProp().getBorderWidth(), 
					 Application.screenHeight - screenInsets.top-screenInsets.bottom
					 -Application.getClientProp().getBorderHeight());
	
		this.setLocationRelativeTo(null);
		this.setTitle("大数据编辑(Read Only)");
		this.setContentPane(getJContentPane());
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("rdatabase"))));
		this.setResizable(true);
		// The window is shown here, so constructing the dialog makes it visible.
		this.setVisible(true);
	}

	/**
	 * Lays out the toolbar in row 0, the tabbed pane in row 1 taking all spare space, and the
	 * close button in row 2 aligned right with 10px insets.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			gridBagConstraints3.insets = new Insets(10, 0, 10, 10);
			gridBagConstraints3.gridy = 2;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.insets = new Insets(10, 0, 10, 95);
			gridBagConstraints2.gridy = 2;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 1;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(2, 5, 0, 5);
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 0.0;
			gridBagConstraints.insets = new Insets(5, 5, 0, 5);
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getPanelToolBar(), gridBagConstraints);
			jContentPane.add(getJTabbedPane(), gridBagConstraints1);
			jContentPane.add(getBtnClear(), gridBagConstraints3);
		
			
			jPanelStyle_6.setStyle(jContentPane);
		}
		return jContentPane;
	}
	
	/**
	 * The toolbar holds the save button at column 0, anchored west with weightx 1 so it stays at
	 * the left edge.
	 */
	private JPanel getPanelToolBar() {
		if (jPanelToolBar == null) {
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 5;
			gridBagConstraints6.anchor = GridBagConstraints.CENTER;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.insets = new Insets(3, 8, 0, 0);
			gridBagConstraints6.gridy = 0;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 4;
			gridBagConstraints5.insets = new Insets(3, 8, 0, 0);
			gridBagConstraints5.gridy = 0;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 3;
			gridBagConstraints4.weightx = 0.0;
			gridBagConstraints4.anchor = GridBagConstraints.CENTER;
			gridBagConstraints4.insets = new Insets(3, 8, 0, 0);
			gridBagConstraints4.gridy = 0;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 2;
			gridBagConstraints3.weightx = 0.0;
			gridBagConstraints3.anchor = GridBagConstraints.CENTER;
			gridBagConstraints3.insets = new Insets(3, 8, 0, 0);
			gridBagConstraints3.gridy = 0;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.insets = new Insets(3, 8, 0, 0);
			gridBagConstraints2.gridy = 0;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
			gridBagConstraints1.weightx = 1.0;		
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.gridy = 0;
			
			jPanelToolBar = new JPanel();
			jPanelToolBar.setLayout(new GridBagLayout());
			jPanelToolBar.add(getBtnToolBar_Save(), gridBagConstraints1);
			
			jPanelStyle_6.setStyle(jPanelToolBar);
		}
		return jPanelToolBar;
	}
	

	/**
	 * The three tabs are Text, picture and Hex; the Collector writes into the panes behind them.
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.addTab("Text", null, getJScrollPaneTxt(), null);	
			jTabbedPane.addTab("图片", null, getJScrollPanePicture(), null);
			jTabbedPane.addTab("Hex", null, getJScrollPaneHex(), null);
			jTabbedPane.setBorder(BorderFactory.createLoweredBevelBorder());
			jTabbedPaneStyle.setTabbedPaneStyle(jTabbedPane);
		}
		return jTabbedPane;
	}

	private JScrollPane getJScrollPaneTxt() {
		if (jScrollPaneTxt == null) {
			jScrollPaneTxt = new JScrollPane();
			jScrollPaneTxt.setViewportView(getJTextPaneText());
		}
		return jScrollPaneTxt;
	}

	private JScrollPane getJScrollPaneXML() {
		if (jScrollPaneXML == null) {
			jScrollPaneXML = new JScrollPane();
			jScrollPaneXML.setViewportView(getJTextPaneXML());
		}
		return jScrollPaneXML;
	}

	private JScrollPane getJScrollPanePicture() {
		if (jScrollPanePicture == null) {
			jScrollPanePicture = new JScrollPane(getJPanelPicture());			
		}
		return jScrollPanePicture;
	}	

	/**
	 * Centres lblPicture on a white GridBag panel that fills the scroll pane, so an image smaller
	 * than the viewport stays centred.
	 */
	private JPanel getJPanelPicture(){
		if (jPanelPicture == null) {
			
			// This reassignment drops the label created in the field initializer; the Collector
			// later targets this instance.
			lblPicture=new JLabel();
			lblPicture.setHorizontalAlignment(SwingConstants.CENTER);
			
			
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.anchor = GridBagConstraints.CENTER;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.gridx = 0;
			
			jPanelPicture=new JPanel();				
			jPanelPicture.setLayout(new GridBagLayout());
			jPanelPicture.add(lblPicture, gridBagConstraints1);	
			jPanelPicture.setBackground(Color.white);
		}		
		return jPanelPicture;
	}
	
	private JScrollPane getJScrollPaneHex() {
		if (jScrollPaneHex == null) {
			jScrollPaneHex = new JScrollPane(getJTextPaneHex());
		}
		return jScrollPaneHex;
	}
	
	
	private JScrollPane getJScrollPaneHTML() {
		if (jScrollPaneHTML == null) {
			jScrollPaneHTML = new JScrollPane();
			jScrollPaneHTML.setViewportView(getJTextPaneHTML());
		}
		return jScrollPaneHTML;
	}

	
	private JScrollPane getJScrollPaneWord() {
		if (jScrollPaneWord == null) {
			jScrollPaneWord = new JScrollPane();
			jScrollPaneWord.setViewportView(getJTextPaneWord());
		}
		return jScrollPaneWord;
	}

	/**
	 * load calls setEditable on this pane and the Hex pane, which relies on initialize having
	 * created both through getJTabbedPane.
	 */
	private JTextPane getJTextPaneText() {
		if (jTextPaneText == null) {
			jTextPaneText = new JTextPane();
		}
		return jTextPaneText;
	}

	
	private JTextPane getJTextPaneXML() {
		if (jTextPaneXML == null) {
			jTextPaneXML = new JTextPane();
		}
		return jTextPaneXML;
	}

	
	private JTextPane getJTextPaneHex() {
		if (jTextPaneHex == null) {
			jTextPaneHex = new JTextPane();
		}
		return jTextPaneHex;
	}


	private JTextPane getJTextPaneHTML() {
		if (jTextPaneHTML == null) {
			jTextPaneHTML = new JTextPane();
		}
		return jTextPaneHTML;
	}


	private JTextPane getJTextPaneWord() {
		if (jTextPaneWord == null) {
			jTextPaneWord = new JTextPane();
		}
		return jTextPaneWord;
	}
	
	/**
	 * Same hover pattern as the other toolbar buttons: on entry an enabled button swaps to its
	 * "select" icon, and on exit it returns to the "unselect" icon.
	 */
	private JButton getBtnToolBar_Open() {
		if (btnToolBar_Open == null) {
			btnToolBar_Open = new JButton();
			btnToolBar_Open.setText(null);
			btnToolBar_Open.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("file_open_unselect")))));
			btnToolBar_Open.setToolTipText("打开");
			btnToolBar_Open.setBorder(null);

			jButtonStyle.setStyle(btnToolBar_Open);
			
			btnToolBar_Open.addMouseListener(new MouseAdapter(){
				public void mouseEntered(MouseEvent e){
					if(btnToolBar_Open.isEnabled()){
						btnToolBar_Open.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("file_open_select")))));
					}else{
						btnToolBar_Open.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("file_open_unselect")))));
					}
				}
				public void mouseExited(MouseEvent e){
					if(btnToolBar_Open.isEnabled()){
						btnToolBar_Open.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("file_open_unselect")))));
					}else{
						btnToolBar_Open.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("file_open_unselect")))));
					}
				}
			});
			
		}
		return btnToolBar_Open;
	}
	/**
	 * Besides the hover icon swap, a click runs BtnBigdataSaveAction, which exports the current
	 * cell.
	 */
	private JButton getBtnToolBar_Save() {
		if (btnToolBar_Save == null) {
			btnToolBar_Save = new JButton();
			btnToolBar_Save.setText(null);
			btnToolBar_Save.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("file_save_unselect")))));
			btnToolBar_Save.setToolTipText("保存");
			btnToolBar_Save.setBorder(null);
			jButtonStyle.setStyle(btnToolBar_Save);
			
			btnToolBar_Save.addActionListener(new BtnBigdataSaveAction());
			
			btnToolBar_Save.addMouseListener(new MouseAdapter(){
				public void mouseEntered(MouseEvent e){
					if(btnToolBar_Save.isEnabled()){
						btnToolBar_Save.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("file_save_select")))));
					}else{
						btnToolBar_Save.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("file_save_unselect")))));
					}
				}
				public void mouseExited(MouseEvent e){
					if(btnToolBar_Save.isEnabled()){
						btnToolBar_Save.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("file_save_unselect")))));
					}else{
						btnToolBar_Save.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("file_save_unselect")))));
					}
				}
			});			
		}
		return btnToolBar_Save;
	}
	private JButton getBtnToolBar_Cut() {
		if (btnToolBar_Cut == null) {
			btnToolBar_Cut = new JButton();
			btnToolBar_Cut.setText(null);
			btnToolBar_Cut.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("file_cut_unselect")))));
			btnToolBar_Cut.setToolTipText("剪切");
			btnToolBar_Cut.setBorder(null);
			jButtonStyle.setStyle(btnToolBar_Cut);
			
			btnToolBar_Cut.addMouseListener(new MouseAdapter(){
				public void mouseEntered(MouseEvent e){
					if(btnToolBar_Cut.isEnabled()){
						btnToolBar_Cut.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("file_cut_select")))));
					}else{
						btnToolBar_Cut.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("file_cut_unselect")))));
					}
				}
				public void mouseExited(MouseEvent e){
					if(btnToolBar_Cut.isEnabled()){
						btnToolBar_Cut.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("file_cut_unselect")))));
					}else{
						btnToolBar_Cut.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("file_cut_unselect")))));
					}
				}
			});
			
		}
		return btnToolBar_Cut;
	}
	private JButton getBtnToolBar_Copy() {
		if (btnToolBar_Copy == null) {
			btnToolBar_Copy = new JButton();
			btnToolBar_Copy.setText(null);
			btnToolBar_Copy.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("file_copy_unelect")))));
			btnToolBar_Copy.setToolTipText("复制");
			btnToolBar_Copy.setBorder(null);
			jButtonStyle.setStyle(btnToolBar_Copy);
			
			btnToolBar_Copy.addMouseListener(new MouseAdapter(){
				public void mouseEntered(MouseEvent e){
					if(btnToolBar_Copy.isEnabled()){
						btnToolBar_Copy.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("file_copy_select")))));
					}else{
						btnToolBar_Copy.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("file_copy_unelect")))));
					}
				}
				public void mouseExited(MouseEvent e){
					if(btnToolBar_Copy.isEnabled()){
						btnToolBar_Copy.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("file_copy_unelect")))));
					}else{
						btnToolBar_Copy.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("file_copy_unelect")))));
					}
				}
			});
		}
		return btnToolBar_Copy;
	}
	private JButton getBtnToolBar_Paste(){
		if (btnToolBar_Paste == null) {
			btnToolBar_Paste = new JButton();
			btnToolBar_Paste.setText(null);
			btnToolBar_Paste.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("file_paste_unselect")))));
			btnToolBar_Paste.setToolTipText("粘贴");
			btnToolBar_Paste.setBorder(null);
			jButtonStyle.setStyle(btnToolBar_Paste);
			
			btnToolBar_Paste.addMouseListener(new MouseAdapter(){
				public void mouseEntered(MouseEvent e){
					if(btnToolBar_Paste.isEnabled()){
						btnToolBar_Paste.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("file_paste_select")))));
					}else{
						btnToolBar_Paste.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("file_paste_unselect")))));
					}
				}
				public void mouseExited(MouseEvent e){
					if(btnToolBar_Paste.isEnabled()){
						btnToolBar_Paste.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("file_paste_unselect")))));
					}else{
						btnToolBar_Paste.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("file_paste_unselect")))));
					}
				}
			});
		}
		return btnToolBar_Paste;
	}

	private JButton getBtnToolBar_Clear() {
		if (btnToolBar_Clear == null) {
			btnToolBar_Clear = new JButton();			
			btnToolBar_Clear.setText(null);
			btnToolBar_Clear.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("file_clear_unselect")))));
			btnToolBar_Clear.setToolTipText("移除");
			btnToolBar_Clear.setBorder(null);
			jButtonStyle.setStyle(btnToolBar_Clear);
			
			btnToolBar_Clear.addMouseListener(new MouseAdapter(){
				public void mouseEntered(MouseEvent e){
					if(btnToolBar_Clear.isEnabled()){
						btnToolBar_Clear.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("file_clear_select")))));
					}else{
						btnToolBar_Clear.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("file_clear_unselect")))));
					}
				}
				public void mouseExited(MouseEvent e){
					if(btnToolBar_Clear.isEnabled()){
						btnToolBar_Clear.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("file_clear_unselect")))));
					}else{
						btnToolBar_Clear.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("file_clear_unselect")))));
					}
				}
			});
		}
		return btnToolBar_Clear;
	}
	
	/**
	 * Close button labelled 关闭 with Alt+C as its mnemonic; it disposes this viewer window.
	 */
	private JButton getBtnClear() {
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(java.awt.event.KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}

	/**
	 * Lets anonymous and inner classes pass the outer dialog, since "this" inside them refers to
	 * the inner instance.
	 */
	private ResultSetViewColumnDataDialog getCurrentDialog(){
		return this;
	}
	
	/**
	 * 从大字段中导出数据
	 *
	 */
	class BtnBigdataSaveAction implements ActionListener { 
		public void actionPerformed(ActionEvent actionevent) {    
			boolean execute_flg=new JTableLobExportCommand(currentConn,resultFields,
					bigData,resultSetTable,getCurrentDialog(),currentRow,currentColumn).execute();
			if(execute_flg){
				JOptionPane.showMessageDialog(Application.getMainFrame(), "导出完成！","导出日志",JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}	
	
	/**
	 * Maps a type name, ignoring case, to "string", "date", "lob" or "digital", which is the
	 * fallback for every unmatched name. Branches are tested in order, so "DATE" returns "date",
	 * "clob" returns "lob" and "NUMBER" returns "digital". A null argument throws
	 * NullPointerException.
	 */
	public static String getDataType(String dataType) {
		if (dataType.equalsIgnoreCase("CHAR")
				|| dataType.equalsIgnoreCase("VARCHAR")
				|| dataType.equalsIgnoreCase("VARCHAR2")) {
			return "string";
		} else if (dataType.equalsIgnoreCase("TIME WITH TIME ZONE")
				|| dataType.equalsIgnoreCase("DATETIME WITH TIME ZONE")
				|| dataType.equalsIgnoreCase("TIME")
				|| dataType.equalsIgnoreCase("DATE")
				|| dataType.equalsIgnoreCase("DATETIME")) {
			return "date";
		}else if (dataType.equalsIgnoreCase("BINARY")
				|| dataType.equalsIgnoreCase("CLOB")
				|| dataType.equalsIgnoreCase("BLOB")
				|| dataType.equalsIgnoreCase("DATE")
				|| dataType.equalsIgnoreCase("DATETIME")) {
			return "lob";
		} 
		
		return "digital";
	}
	

	/**
	 * Builds a fixed-size 277x125 modal dialog owned by the main frame, centred using the
	 * application's screen size.
	 */
	protected JDialog getJDialog() {
		if (jDialog == null) {
			jDialog = new JDialog(Application.getMainFrame());
			jDialog.setTitle("加载中...");
			jDialog.setSize(new Dimension(277, 125));
			jDialog.setLocation((Application.screenWidth - 277)/2,(Application.screenHeight - 125)/2);
			jDialog.setModal(true);
			jDialog.setResizable(false);
			// The close button does not dispose the dialog by itself; the listener below does it
			// through collector.done().
			jDialog.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
			jDialog.setContentPane(getJContentPaneShower());
			jDialog.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent paramWindowEvent) {
					// Sets the stop flag, disposes the loading dialog through done, then clears
					// the field.
					collector.stop(true);	
					collector.done();				
					collector=null;
				}
			});
		}
		return jDialog;
	}

	/**
	 * Content of the loading dialog: the progress icon centred on a GridBag panel.
	 */
	private JPanel getJContentPaneShower() {
		if (jContentPaneShower == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			lblShower = new JLabel();
			lblShower.setIcon(new ImageIcon(Application.getResourcePath(Application.readIconValue("progress"))));
			jContentPaneShower = new JPanel();
			jContentPaneShower.setLayout(new GridBagLayout());
			jContentPaneShower.add(lblShower, gridBagConstraints1);
		}
		return jContentPaneShower;
	}
	
	
	public DBConnection getCurrentConn() {
		return currentConn;
	}

	/**
	 * Replaces the connection used by the save action and by a Collector that has not yet read it.
	 */
	public void setCurrentConn(DBConnection currentConn) {
		this.currentConn = currentConn;
	}

	/**
	 * Returns the same per-column metadata list that load stores as resultFields.
	 */
	public Vector<HashMap<String, String>> getRsMetaData() {
		return resultFields;
	}
	/**
	 * The Collector indexes this list with currentColumn-2, so a replacement must keep that column
	 * alignment.
	 */
	public void setRsMetaData(Vector<HashMap<String, String>> resultFields) {
		this.resultFields = resultFields;
	}

	public JTable getResultSetTable() {
		return resultSetTable;
	}

	/**
	 * The table read by load's validity check, the Collector's fallback branch and the export
	 * command.
	 */
	public void setResultSetTable(JTable resultSetTable) {
		this.resultSetTable = resultSetTable;
	}	
	
	public int getCurrentRow() {
		return currentRow;
	}
	/**
	 * The Collector and the save action read this field directly, so setting it changes which
	 * bigData key both use.
	 */
	public void setCurrentRow(int currentRow) {
		this.currentRow = currentRow;
	}
	
	public int getCurrentColumn() {
		return currentColumn;
	}
	/**
	 * Together with currentRow it forms the bigData key and picks the metadata entry at
	 * currentColumn-2.
	 */
	public void setCurrentColumn(int currentColumn) {
		this.currentColumn = currentColumn;
	}
}
