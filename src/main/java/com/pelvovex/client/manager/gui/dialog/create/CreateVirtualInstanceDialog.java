/*
 * A non-modal Swing dialog that asks for a name and creates a new virtual instance group. Pressing
 * Enter in the text field or clicking OK runs actionPerformed. It rejects an empty name, then
 * reads the stored groups through VirtualInstanceXml and rejects a name that is already used.
 * Otherwise it saves a new node with the next serial number, refreshes the main tree, closes the
 * dialog and confirms. The VINode field is filled by isExist and reused by addVirtualInstance, so
 * isExist must run before it.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.node.virtualnode.VirtualInstanceNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualRootNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.VirtualInstanceXml;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;
import org.dom4j.DocumentException;

public class CreateVirtualInstanceDialog extends BaseDialogAction  implements ActionListener{
	
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel lblName = null;
	private JTextField txtName = null;
	private JButton btnOk = null;
	/**
	 * Holds the groups read by isExist; addVirtualInstance counts this list to build the serial
	 * number.
	 */
	private Vector<VirtualInstanceNode> VINode = null;
	private VirtualInstanceNode newVINode = null;
	private JPanelStyle_2 JPanelStyle = new JPanelStyle_2();

	public CreateVirtualInstanceDialog(Frame owner) {
		super(owner);
		initialize();
	}

	private void initialize() {
		this.setSize(300, 110);
		// Centers the fixed 300x110 window on the screen size stored in Application; for example,
		// a screen 1920 wide gives x = 810.
		this.setLocation((Application.screenWidth - 300) / 2,
				(Application.screenHeight - 110) / 2);
		this.setResizable(false);
		this.setTitle("新建实例组");

		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application
						.readIconValue("menu_new_vinstance"))));
		this.setModal(false);
		this.setContentPane(getJContentPane());
		// Focus is requested only once the window has opened, so the name field receives typing
		// right away.
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				txtName.requestFocus();
			}
		});
		// The dialog is shown inside initialize, so constructing it is enough to display it.
		this.setVisible(true);
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// The layout puts the label at column 0 and the stretching text field at column 1 of
			// row 0, with the OK button in row 1 spanning both columns and aligned right.
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridwidth = 2;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.insets = new Insets(10, 0, 0, 6);
			gridBagConstraints2.gridy = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.insets = new Insets(5, 5, 0, 5);
			gridBagConstraints1.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(5, 5, 0, 0);
			gridBagConstraints.gridy = 0;
			lblName = new JLabel();
			lblName.setText("实例组名称");
			lblName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			this.JPanelStyle.setStyle(jContentPane);
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblName, gridBagConstraints);
			jContentPane.add(getTxtName(), gridBagConstraints1);
			jContentPane.add(getBtnOk(), gridBagConstraints2);
		}
		return jContentPane;
	}

	/**
	 * This method initializes txtName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtName() {
		if (txtName == null) {
			txtName = new JTextField();
			// Enter takes the same path as a mouse click through doClick. getJContentPane creates
			// btnOk right after this field, before any key can arrive.
			txtName.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						btnOk.doClick();
					}
				}
			});
		}
		return txtName;
	}


	/**
	 * This method initializes btnOk	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(this);
		}
		return btnOk;
	}

	/**
	 * Checks run in order: empty name, then duplicate, then add. A duplicate only warns and leaves
	 * the dialog open for another name.
	 */
	public void actionPerformed(ActionEvent e) {
		if (this.check()) {
			if (this.isExist()) {
				JOptionPane.showMessageDialog(this.getCurrentDialog(),
						"此实例组已经存在", "警告",
						JOptionPane.WARNING_MESSAGE);
			} else {
				this.addVirtualInstance();
			}
		}
	}
	
	private boolean check(){
		// The raw text is compared, so a name made only of spaces is not rejected here.
		if (txtName.getText().equals("")) {
			JOptionPane
					.showMessageDialog(Application.getMainFrame(),
							"实例组不能为空", "警告",
							JOptionPane.WARNING_MESSAGE);
			return false;
		}
		
		return true;
	}

	/**
	 * 判断虚拟实例组是否存在
	 */
	private boolean isExist(){
		try {
			// The list is read again on each click, so the check uses the groups currently stored.
			VINode = new VirtualInstanceXml().read();
		} catch (DocumentException e) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Logger.getRootLogger().error(e.getMessage(), e);
		}
		// Both names are trimmed and compared ignoring case, so " Web " matches "web".
		for (int i = 0; i < VINode.size(); i++) {
			if (VINode.get(i).getName().trim().equalsIgnoreCase(
					txtName.getText().trim())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 添加实例组
	 */
	private void addVirtualInstance(){
		// The serial number is the count of groups read in isExist plus one; with three groups,
		// the new node gets "4".
		int serialNumber = 1;
		for(int i = 0;i < VINode.size();i++) {
			serialNumber++;
		}

		newVINode = new VirtualInstanceNode(txtName.getText());
		newVINode.setSerialNumber(String.valueOf(serialNumber));
		newVINode.setName(txtName.getText());
		// If saving fails, the error is shown and logged, and the method returns without
		// refreshing the tree or closing the dialog.
		try {
			new VirtualInstanceXml().add(newVINode);
		} catch (DocumentException e) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Logger.getRootLogger().error(e.getMessage(), e);
			return;
		} catch (IOException e) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Logger.getRootLogger().error(e.getMessage(), e);
			return;
		}
		// The tree is refreshed before the dialog is disposed, and the success message still uses
		// this dialog as its parent.
		refresh();
		this.getCurrentDialog().dispose();
		JOptionPane.showMessageDialog(this.getCurrentDialog(), "实例组"
				+ " 新建成功", "提示",
				JOptionPane.INFORMATION_MESSAGE);
	}
	
	/**
	 * 刷新虚拟实例组节点
	 */
	private void refresh(){
		// The tree is refreshed only when the selected node is the virtual root. It is collapsed
		// and expanded again so that its children are shown anew.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		if (currentPath.getLastPathComponent() instanceof VirtualRootNode) {
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}
	
	/**
	 * Returns this, so the message boxes inside the listener code can use the dialog as their
	 * parent.
	 */
	private CreateVirtualInstanceDialog getCurrentDialog(){
		return this;
	}

}
