/*
 * Shows a non-modal dialog that lets the user choose which of INSERT, UPDATE and DELETE are
 * enabled on one table, then applies the choice with ALTER TABLE statements. The constructor saves
 * the tree selection, builds the widgets lazily through getJContentPane, and only then calls init.
 * init reads the table's current mask from the connection and splits the three operations between
 * two list models. The arrow buttons move entries between those models, and OK calls execute.
 * execute sends one "enable" statement and one "disable" statement, refreshes the selected tree
 * node and closes the dialog.
 */
package com.pelvovex.client.manager.gui.dialog.enable;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealTableNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class EnableTableDMLDialog extends BaseDialogAction {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Widgets are created on first use by their getter; the getters are first called from
	 * getJContentPane during initialize.
	 */
	private JPanel jContentPane = null;
	private JPanel jContentEnable = null;  
	private JLabel lblEnableDML = null;
	private JScrollPane scrollpaneEnableDML = null;
	private JList listEnableDML = null;
	private JButton btnAddAll = null;
	private JButton btnAdd = null;
	private JButton btnDelete = null;
	private JButton btnDeleteAll = null;
	private JLabel lblDisableDML = null;
	private JScrollPane scrollpaneDisableDML = null;
	private JList listDisableDML = null;
	private JButton btnOk = null;
	private JButton betReset = null;
	
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	
	/**
	 * Shared by init and execute for queries and statements; its state decides whether the dialog
	 * is shown and whether a failure disconnects the tree node.
	 */
	private DBConnection currentConn;
	/**
	 * Holds the operations shown as enabled; it is the source for the "enable" statement in
	 * execute.
	 */
	private DefaultListModel EnableDMLModel;
	/**
	 * Holds the operations shown as disabled; it is the source for the "disable" statement in
	 * execute.
	 */
	private DefaultListModel DisableDMLModel;
	/**
	 * sql is rebuilt by init and by each step of execute, so error reports always name the
	 * statement that failed last.
	 */
	private String sql, schema, table;
	/**
	 * Tree selection captured when the dialog opens; error handlers disconnect through this node
	 * even if the user selects something else later.
	 */
	private TreePath ObjTreePath;
	
	public EnableTableDMLDialog(Frame owner, DBConnection currentConn, String schema, String table) {
		super(owner);
		this.schema = schema;
		this.table = table;
		this.currentConn = currentConn;
		// Read before initialize, because init may need this path to disconnect if its query
		// fails.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath(); 
		initialize();
	}

	private void initialize() {
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		// Fills the usable screen area, minus the taskbar insets and the configured border, so the
		// fixed-size dialog fits the desktop.
		this.setSize(Application.screenWidth-screenInsets.left-screenInsets.right-Application.getClientProp().getBorderWidth(),
				     Application.screenHeight-screenInsets.top-screenInsets.bottom-Application.getClientProp().getBorderHeight());
        this.setLocationRelativeTo(null);
		this.setTitle("启用禁用表DML");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_dec"))));
		this.setModal(false);
		this.setResizable(false);
		// Must run before init, because init sets models on the lists that getJContentPane
		// creates.
		this.setContentPane(getJContentPane());
		// States -1 and -2 make the dialog close without querying; init is checked again because a
		// failed query inside it can change the state.
		if((this.currentConn.getConnState() != -1)
				&& (this.currentConn.getConnState() != -2)){
			init();
			if((this.currentConn.getConnState() != -1)
					&& (this.currentConn.getConnState() != -2))
			{
				// Once the window opens, focus goes to the enabled list so the keyboard works
				// there at once.
				this.addWindowListener(new java.awt.event.WindowAdapter() {
					public void windowOpened(java.awt.event.WindowEvent e) {
						listEnableDML.requestFocus();
					}
				});
				this.setVisible(true);
			}else{
				this.dispose();
			}
		}else{
			this.dispose();
		}
	}
	
	/**
	 * Starts from mask 15, so if the query returns no row all three operations show as enabled. If
	 * several rows come back, the last one wins.
	 */
	private void init(){
		int current_AclMask = 15;
		EnableDMLModel = new DefaultListModel();
		DisableDMLModel = new DefaultListModel();
		
		// The properties template receives the schema as its first argument and the table as its
		// second, each passed through QuotaDatabaseObjectSin.
		Object params[] = new String[]{Application.QuotaDatabaseObjectSin(schema),Application.QuotaDatabaseObjectSin(table)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.enable.EnableTableDMLDialog"));
		sql = messageFormat.format(params);
		
		try{
			this.currentConn.query(sql);
			while(this.currentConn.getRs().next()){
				current_AclMask = this.currentConn.getRs().getInt(1);
			}
			this.currentConn.closeRsAndStmt();
		}catch (SQLException e){
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(),e);
			if(this.currentConn.getConnState() != 0)
			{
				((BaseNode)(ObjTreePath.getLastPathComponent())).disconnection(ObjTreePath);
				return;
			}
		}
		
		// Each branch below reads the mask as flag bits: 4 means INSERT enabled, 2 means UPDATE, 8
		// means DELETE, and bit 1 is set in every handled value. For example, 11 = 1+2+8 enables
		// UPDATE and DELETE and disables INSERT. An even or unlisted value matches nothing and
		// leaves both lists empty.
		if(current_AclMask  == 1){
			DisableDMLModel.addElement("INSERT");
    		DisableDMLModel.addElement("UPDATE");
    		DisableDMLModel.addElement("DELETE");
		}else if(current_AclMask  == 3){
			EnableDMLModel.addElement("UPDATE");
			DisableDMLModel.addElement("INSERT");
    		DisableDMLModel.addElement("DELETE");
		}else if(current_AclMask  == 5){
			EnableDMLModel.addElement("INSERT");
			DisableDMLModel.addElement("UPDATE");
    		DisableDMLModel.addElement("DELETE");
		}else if(current_AclMask  == 7){
			EnableDMLModel.addElement("INSERT");
			EnableDMLModel.addElement("UPDATE");
    		DisableDMLModel.addElement("DELETE");
		}else if(current_AclMask  == 9){
			EnableDMLModel.addElement("DELETE");
    		DisableDMLModel.addElement("INSERT");
			DisableDMLModel.addElement("UPDATE");
		}else if(current_AclMask  == 11){
			EnableDMLModel.addElement("UPDATE");
			EnableDMLModel.addElement("DELETE");
			DisableDMLModel.addElement("INSERT");
		}else if(current_AclMask  == 13){
			EnableDMLModel.addElement("INSERT");
			EnableDMLModel.addElement("DELETE");
			DisableDMLModel.addElement("UPDATE");
		}else if(current_AclMask  == 15){
			EnableDMLModel.addElement("INSERT");
    		EnableDMLModel.addElement("UPDATE");
    		EnableDMLModel.addElement("DELETE");
		}
		
		
		// The models are attached only here, so the lists stay empty until a successful read or a
		// handled error with state 0.
		listEnableDML.setModel(EnableDMLModel);
		listDisableDML.setModel(DisableDMLModel);
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// The OK and Close buttons share cell (0,1), both anchored east. The right insets of
			// 95 and 10 place OK to the left of Close.
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.EAST; 
			gridBagConstraints2.insets = new java.awt.Insets(0,0,10,10);
			gridBagConstraints2.gridy = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.EAST;
			gridBagConstraints1.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints1.gridy = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(10, 10, 10, 10);
			gridBagConstraints.gridx = 0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getJContentEnable(), gridBagConstraints);
			jContentPane.add(getBtnOk(), gridBagConstraints1);
			jContentPane.add(getBtnReset(), gridBagConstraints2);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}
	
	private JPanel getJContentEnable(){
		if(jContentEnable == null){
			// Three columns: the enabled list in column 0 and the disabled list in column 2, both
			// stretching. Column 1 holds the four arrow buttons, which share one cell and are
			// stacked by insets: 100 and 126 from the top, 126 and 100 from the bottom.
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.fill = GridBagConstraints.BOTH;
			gridBagConstraints7.gridy = 1;
			gridBagConstraints7.weightx = 1.0;
			gridBagConstraints7.weighty = 1.0;
			gridBagConstraints7.gridx = 2;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 2;
			gridBagConstraints6.gridy = 0;
			lblDisableDML = new JLabel();
			lblDisableDML.setText("禁用DML");
			lblDisableDML.setFont(new java.awt.Font("Dialog",java.awt.Font.PLAIN,12));
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.anchor = GridBagConstraints.SOUTH;
			gridBagConstraints5.insets = new Insets(0, 0, 100, 0);
			gridBagConstraints5.gridx = 1;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.anchor = GridBagConstraints.SOUTH;
			gridBagConstraints4.insets = new Insets(0, 0, 126, 0);
			gridBagConstraints4.gridx = 1;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.insets = new Insets(126, 0, 0, 0);
			gridBagConstraints3.anchor = GridBagConstraints.NORTH;
			gridBagConstraints3.gridx = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.anchor = GridBagConstraints.NORTH;
			gridBagConstraints2.insets = new Insets(100,25,0, 25);
			gridBagConstraints2.gridx = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 1;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.gridx = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			lblEnableDML = new JLabel();
			lblEnableDML.setText("启用DML");
			lblEnableDML.setFont(new java.awt.Font("Dialog",java.awt.Font.PLAIN,12));
			jContentEnable = new JPanel();
			jContentEnable.setLayout(new GridBagLayout());
			jContentEnable.add(lblEnableDML, gridBagConstraints);
			jContentEnable.add(getScrollpaneEnableDML(), gridBagConstraints1);
			jContentEnable.add(getBtnAddAll(), gridBagConstraints2);
			jContentEnable.add(getBtnAdd(), gridBagConstraints3);
			jContentEnable.add(getBtnDelete(), gridBagConstraints4);
			jContentEnable.add(getBtnDeleteAll(), gridBagConstraints5);
			jContentEnable.add(lblDisableDML, gridBagConstraints6);
			jContentEnable.add(getScrollpaneDisableDML(), gridBagConstraints7);
			jPanelStyle_2.setStyle(jContentEnable);
		}
		return jContentEnable;
	}

	private JScrollPane getScrollpaneEnableDML(){
		if(scrollpaneEnableDML == null){
			scrollpaneEnableDML = new JScrollPane();
			scrollpaneEnableDML.setViewportView(getListEnableDML());
		}
		return scrollpaneEnableDML;
	}
	
	private JList getListEnableDML(){
		if(listEnableDML == null){
			listEnableDML = new JList();
			listEnableDML.setPreferredSize(new java.awt.Dimension(180,100));
			listEnableDML.setFont(new java.awt.Font("Dialog",java.awt.Font.PLAIN,12));
		}
		return listEnableDML;
	}
	
	private JButton getBtnAddAll(){
		if(btnAddAll == null){
			btnAddAll = new JButton();
			// The icon swaps between the "unselect" and "select" images as the mouse enters and
			// leaves. The other arrow buttons work the same way.
			btnAddAll.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("addall_unselect")))));
			btnAddAll.setBorder(null);
			btnAddAll.setToolTipText("添加所有");
			btnAddAll.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					btnAddAll.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("addall_select")))));
				}
				public void mouseExited(MouseEvent e) {
					btnAddAll.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("addall_unselect")))));
				}
			});
			btnAddAll.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					// Copies every entry first and then clears the source; removing inside the
					// loop would shift indexes and skip entries.
					for ( int i = 0; i < EnableDMLModel.getSize(); i++)   {
						DisableDMLModel.addElement(EnableDMLModel.getElementAt( i));
	             }
					EnableDMLModel.removeAllElements();
				}
			});
		}
		return btnAddAll;
	}
	
	private JButton getBtnAdd(){
		if(btnAdd == null){
			btnAdd = new JButton();
			btnAdd.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("add_unselect")))));
			btnAdd.setBorder(null);
			btnAdd.setToolTipText("添加");
			btnAdd.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					btnAdd.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("add_select")))));
				}
				public void mouseExited(MouseEvent e) {
					btnAdd.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("add_unselect")))));
				}
			});
			
			btnAdd.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					// Moves the selected entries from the enabled list to the disabled list.
					// getSelectedValues returns an array, so removing entries from the model
					// during the loop does not disturb the iteration.
					Object[] seletedValues= listEnableDML.getSelectedValues();
			        for (int i = 0; i < seletedValues.length; i++){
			        	DisableDMLModel.addElement(seletedValues[i].toString());
			        	// removeElement drops the first equal entry; each operation name appears
			        	// only once in the two lists.
			        	EnableDMLModel.removeElement(seletedValues[i].toString());
			        }
				}
			});
		}
		return btnAdd;
	}
	
	private JButton getBtnDelete(){
		if(btnDelete == null){
			btnDelete = new JButton();
			btnDelete.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("remove_unselect")))));
			btnDelete.setBorder(null);
			btnDelete.setToolTipText("移除");
			btnDelete.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					btnDelete.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("remove_select")))));
				}
				public void mouseExited(MouseEvent e) {
					btnDelete.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("remove_unselect")))));
				}
			});
			
			btnDelete.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					// Moves the selected entries from the disabled list back to the enabled list,
					// the reverse of btnAdd.
					Object[] seletedValues= listDisableDML.getSelectedValues();
			        for (int i = 0; i < seletedValues.length; i++){
			        	EnableDMLModel.addElement(seletedValues[i].toString());
			        	DisableDMLModel.removeElement(seletedValues[i].toString());
			        }
				}
			});
		}
		return btnDelete;
	}
	
	private JButton getBtnDeleteAll(){
		if(btnDeleteAll == null){
			btnDeleteAll = new JButton();
			btnDeleteAll.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("removeall_unselect")))));
			btnDeleteAll.setBorder(null);
			btnDeleteAll.setToolTipText("移除所有");
			btnDeleteAll.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					btnDeleteAll.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("removeall_select")))));
				}
				public void mouseExited(MouseEvent e) {
					btnDeleteAll.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("removeall_unselect")))));
				}
			});
			btnDeleteAll.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					// Moves every disabled entry back to the enabled list, then clears the
					// disabled list.
					for ( int i = 0; i < DisableDMLModel.getSize(); i++)   {
						EnableDMLModel.addElement(DisableDMLModel.getElementAt( i));
	             }
					DisableDMLModel.removeAllElements();
				}
			});
		}
		return btnDeleteAll;
	}
	
	private JScrollPane getScrollpaneDisableDML(){
		if(scrollpaneDisableDML == null){
			scrollpaneDisableDML = new JScrollPane();
			scrollpaneDisableDML.setViewportView(getListDisableDML());
		}
		return scrollpaneDisableDML;
	}
	
	private JList getListDisableDML(){
		if(listDisableDML == null){
			listDisableDML = new JList();
			listDisableDML.setPreferredSize(new java.awt.Dimension(180,100));
			listDisableDML.setFont(new java.awt.Font("Dialog",java.awt.Font.PLAIN,12));
		}
		return listDisableDML;
	}
	
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			// Runs execute; the dialog stays open only when no statement succeeds.
			btnOk.setText("确定(O)");
			btnOk.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					execute();
				}
			});
		}
		return btnOk;
	}
	
	private JButton getBtnReset(){
		if(betReset == null){
			betReset = new JButton();
			betReset.setText("关闭(C)");
			betReset.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			betReset.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Closes the dialog without sending any statement.
					getCurrentDialog().dispose();
				}
			});
		}
		return betReset;
	}
	
	private void execute(){
		// Names are quoted with QuotaDatabaseObjectDub here, while init used
		// QuotaDatabaseObjectSin for its query.
		sql = "alter table " + Application.QuotaDatabaseObjectDub(schema) + "." + Application.QuotaDatabaseObjectDub(table) + " enable ";
		
		// Each name is followed by a comma. For example, [INSERT, UPDATE] gives "... enable
		// INSERT,UPDATE,", and the trailing comma is cut off at lastIndexOf below.
		for(int i=0; i< EnableDMLModel.getSize(); i++){
			sql += EnableDMLModel.getElementAt(i);
			sql += ",";
		}
		
	    // With an empty enabled list, no comma is added and no enable statement is sent.
	    if (sql.contains(",")){
	       	sql = sql.substring(0, sql.lastIndexOf(","));
	       	
	       	try{
				currentConn.execute(sql);
				Application.outputExecuteInfo("执行成功", sql);
				refresh();
				// Disposing does not leave this method, so the disable statement below still runs
				// after a successful enable.
				this.getCurrentDialog().dispose();
		    }catch (SQLException e){
				JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(),e);
				// When the error leaves the state at 0, the method continues with the disable
				// statement. Any other state disconnects the captured node and skips it.
				if(this.currentConn.getConnState() != 0)
				{
					((BaseNode)(ObjTreePath.getLastPathComponent())).disconnection(ObjTreePath);
					return;
				}
		    }
	    }
	    
	    // Builds the disable statement the same way as the enable one, from the disabled list.
	    sql = "alter table " + Application.QuotaDatabaseObjectDub(schema) + "." + Application.QuotaDatabaseObjectDub(table) + " disable ";
		for(int i=0; i< DisableDMLModel.getSize(); i++){
			sql += DisableDMLModel.getElementAt(i);
			sql += ",";
		}
		
	    // Runs only when at least one operation is disabled. If both lists are empty, execute
	    // sends nothing and the dialog stays open.
	    if (sql.contains(",")){
	       	sql = sql.substring(0, sql.lastIndexOf(","));
	       	try{
				currentConn.execute(sql);
				Application.outputExecuteInfo("执行成功", sql);
				refresh();
				this.getCurrentDialog().dispose();
		    }catch (SQLException e){
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(),e);
			// As with the enable step, only a non-zero connection state triggers the disconnect.
			if(this.currentConn.getConnState() != 0)
			{
				((BaseNode)(ObjTreePath.getLastPathComponent())).disconnection(ObjTreePath);
				return;
			}
		    }
	    }
	}
	
	/**
	 * Uses the current selection, not ObjTreePath. If a table node is selected, it moves the
	 * selection to the parent and back, then collapses and re-expands the node, so the tree
	 * processes that node again.
	 */
	private void refresh(){
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		
		if(currentPath.getLastPathComponent() instanceof RealTableNode){
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			
			Application.getMainObjectTree().setSelectionPath(currentPath);
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}
	
	/**
	 * Returns this dialog; anonymous listeners use it as the message owner and for dispose, since
	 * "this" inside them is the listener.
	 */
	private EnableTableDMLDialog getCurrentDialog(){
		return this;
	}
}
