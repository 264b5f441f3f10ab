/*
 * Shows a modal dialog, sized to the screen, with the instance node selected in the main object
 * tree as a read-only table of label and value pairs. The constructor builds the content pane
 * first, which lazily creates the scroll pane and the table. It then fills the table model from
 * the node and only then shows the dialog. Because the dialog is modal, showing it blocks until
 * the close button disposes it. When a connected node has no user name, the name is looked up
 * among the open connection keys and written back onto the node.
 */
package com.pelvovex.client.manager.gui.dialog.xgsql;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.oemconfig.OemConfig;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.system.Application;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * 显示实例DIALOG
 */
public class ShowRealInstanceDialog extends BaseDialogAction
{
	
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JTable jTable = null;
	/**
	 * Row being built in init; each row gets a fresh vector, so rows already added to data are not
	 * altered.
	 */
	private Vector<Object> rowdata;
    private Vector<Vector<Object>> data;
    /**
     * Two empty column headers, so the table shows the label and value pairs without titles.
     */
    private Vector<Object> column;
	private UneditableTableModel uneditableTableModel;
	private JButton jButton = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JScrollPane jScrollPane = null;

	public ShowRealInstanceDialog(Frame owner)
	{
		super(owner);
		initialize();
	}

	private void initialize()
	{
		this.setTitle("查看实例");
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		// The dialog fills the usable screen area on each axis: the screen size, less the taskbar
		// insets, less the configured border.
		this.setSize(Application.screenWidth-screenInsets.left-screenInsets.right-Application.getClientProp().getBorderWidth(), 
				Application.screenHeight-screenInsets.top-screenInsets.bottom-Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setModal(true);
		this.setResizable(false);
		// Must run before init, since init sets the model on the table that getJContentPane
		// creates through getJScrollPane and getJTable.
		this.setContentPane(getJContentPane());
		init();
		// Shown last so the table is already filled; as the dialog is modal, this call returns
		// only after the dialog is disposed.
		this.setVisible(true);
	}
	
	private void init()
	{
		// Assumes the selected tree node is a RealInstanceNode; any other selection fails the cast
		// with a ClassCastException.
		RealInstanceNode RINode = (RealInstanceNode)Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		column.add("");
		column.add("");
		rowdata = new Vector<Object>();
		rowdata.add("所属实例组");
		rowdata.add(RINode.getInstanceTeam());
		data.add(rowdata);
		rowdata = new Vector<Object>();
		rowdata.add("实例名");
		rowdata.add(RINode.getName());
		data.add(rowdata);
		rowdata = new Vector<Object>();
		rowdata.add("服务器");
		rowdata.add(RINode.getServer());
		data.add(rowdata);
		rowdata = new Vector<Object>();
		rowdata.add("端口号");
		rowdata.add(RINode.getPort());
		data.add(rowdata);
		rowdata = new Vector<Object>();
		rowdata.add("登录数据库");
		rowdata.add(RINode.getDatabase());
		data.add(rowdata);
		// Only a connected node shows its user name and a masked password; otherwise both rows
		// stay blank.
		if (RINode.isConnect())
		{
			rowdata = new Vector<Object>();
			// The user name is empty here, so it is recovered from a connection key, split on
			// "jdbc:xugu://" as LoginDialog joins it: the text before the first one must match the
			// parent node, and the text after it up to the last but one must match the instance
			// name, both trimmed and case-insensitive. The user is the text between the first '='
			// and the first '&'.
			if (RINode.getUser().equals(""))
			{
				Iterator<?> iterator = Application.getConnections().keySet().iterator();
				while (iterator.hasNext())
				{
					String key = iterator.next().toString();
					if (key.substring(0,key.indexOf("jdbc:xugu://")).trim().equalsIgnoreCase(RINode.getParent().toString().trim()) && key.substring(key.indexOf("jdbc:xugu://")+OemConfig.URL_LENGTH,key.lastIndexOf("jdbc:xugu://")-OemConfig.URL_LENGTH).trim().equalsIgnoreCase(RINode.getName().trim()))
					{
						// Storing the user on the node means a later opening of the dialog takes
						// the else branch and skips this search.
						RINode.setUser(key.substring(key.indexOf("=")+1,key.indexOf("&")));
						break;
					}
				}
				// If no key matched, the user stays empty and the row shows an empty value.
				rowdata.add("用户名");
				rowdata.add(RINode.getUser());
			}
			else
			{
				rowdata.add("用户名");
				rowdata.add(RINode.getUser());
			}
			data.add(rowdata);
			rowdata = new Vector<Object>();
			rowdata.add("密码");
			rowdata.add("******");
			data.add(rowdata);
		}
		else
		{
			rowdata = new Vector<Object>();
			rowdata.add("用户名");
			rowdata.add("");
			data.add(rowdata);
			rowdata = new Vector<Object>();
			rowdata.add("密码");
			rowdata.add("");
			data.add(rowdata);
		}
		uneditableTableModel = new UneditableTableModel(data, column);
		jTable.setModel(uneditableTableModel);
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
			// The scroll pane in row 0 takes all spare space through fill BOTH and weight 1. The
			// close button in row 1 keeps its natural size and is pushed right by the EAST anchor.
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.insets = new Insets(10, 10, 0, 10);
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.EAST;
			gridBagConstraints1.insets = new Insets(34, 0, 10, 10);
			gridBagConstraints1.gridy = 1;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getJButton(), gridBagConstraints1);
			jContentPane.add(getJScrollPane(), gridBagConstraints2);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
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
			jTable.setRowHeight(21);
			jTable.setBackground(new Color(228, 238, 252));
			// Row selection is off, so clicks do not highlight whole rows of the read-only table.
			jTable.setRowSelectionAllowed(false);
		}
		return jTable;
	}

	/**
	 * This method initializes jButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton()
	{
		if (jButton == null)
		{
			jButton = new JButton();
			jButton.setText("关闭");
			jButton.setFont(new Font("Dialog", Font.PLAIN, 12));
			jButton.addActionListener(new ActionListener()
			{ 
				public void actionPerformed(ActionEvent e)
				{

					// Disposing the modal dialog ends the blocking setVisible call in initialize.
					getCurrentDialog().dispose();
				}
			});
		}
		return jButton;
	}
	
	/**
	 * get this dialog object.
	 * 
	 * @return ShowRealInstanceDialog
	 */
	private ShowRealInstanceDialog getCurrentDialog()
	{

		// Lets the anonymous listener reach the dialog, since inside the listener this is the
		// listener itself.
		return this;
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

}
