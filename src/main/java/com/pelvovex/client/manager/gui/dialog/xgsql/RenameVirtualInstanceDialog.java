/*
 * Renames the instance group selected in the main object tree and carries the new name into the
 * stored records that refer to it. The dialog prefills the current name; Enter or the OK button
 * asks for confirmation, rejects an empty name and rejects a name another group already uses. The
 * write updates the group record, rewrites the group field of each real instance in that group,
 * renames matching keys in Application.getConnections(), refreshes the tree and closes. isExist()
 * must run before updateVirtualInstance(), since it is what sets currentNode to the selected
 * group.
 */
package com.pelvovex.client.manager.gui.dialog.xgsql;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualInstanceNode;
import com.pelvovex.client.manager.style.JPanelStyle_3;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.RealInstanceXml;
import com.pelvovex.client.manager.system.VirtualInstanceXml;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.dom4j.DocumentException;

/**
 * 功能描述：实例组重命名对话框
 **/

public class RenameVirtualInstanceDialog extends BaseDialogAction implements
		ActionListener {

	private static final long serialVersionUID = 1L;
	
	private JPanel jContentPane = null;

	private JLabel lblName = null;

	private JTextField txtName = null;

	private JButton btnOk = null;

	/**
	 * Latest snapshot of all groups read from the XML store, refreshed on each isExist() call.
	 */
	private Vector<VirtualInstanceNode> VINode = null;

	/**
	 * The group being renamed; set by isExist() and read afterwards for its serial number and old
	 * name.
	 */
	private VirtualInstanceNode currentNode = null;

	private JPanelStyle_3 jPanelStyle_3 = new JPanelStyle_3();

	/**
	 * Captured when the dialog is built, before any rename, so refreshDB can refresh around the
	 * group's original tree position.
	 */
	private TreePath VDBPath = Application.getMainObjectTree().getSelectionPath();

	public RenameVirtualInstanceDialog(Frame owner) {
		super(owner);
		initialize();
	}

    /**
     * This method initializes this
     * 
     * @return void
     */
    private void initialize() {
        this.setSize(280, 110);
        this.setLocation((Application.screenWidth-280)/2,(Application.screenHeight-110)/2);
        this.setTitle("重命名 - "+Application.getMainObjectTree().getSelectionPath().getLastPathComponent().toString());
        this.setModal(true);
        this.setResizable(false);
        this.setContentPane(getJContentPane());

        this.addWindowListener(new WindowAdapter()
        {
            public void windowOpened(WindowEvent e) {
                // Focus is requested once the window is open, because a component only accepts
                // focus after it is displayed.
                txtName.requestFocus();
            }
        });
        this.setVisible(true);
    }

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
        if (jContentPane == null) {
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.gridx = 0;
            gridBagConstraints2.gridwidth = 2;
            gridBagConstraints2.anchor = GridBagConstraints.EAST;
            gridBagConstraints2.insets = new Insets(10, 0, 0, 10);
            gridBagConstraints2.gridy = 1;
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.weightx = 1.0;
            gridBagConstraints1.insets = new Insets(4, 20, 0, 10);
            gridBagConstraints1.gridx = 1;
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.insets = new Insets(4, 10, 0, 0);
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            lblName = new JLabel();
            lblName.setText("实例组名");
            lblName.setFont(new Font("Dialog", Font.PLAIN, 12));
            jContentPane = new JPanel();
            jContentPane.setLayout(new GridBagLayout());
            jContentPane.add(lblName, gridBagConstraints);
            jContentPane.add(getTxtName(), gridBagConstraints1);
            jContentPane.add(getBtnOk(), gridBagConstraints2);
            jPanelStyle_3.setStyle(jContentPane);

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
			// Starts with the selected node's display text, the current group name.
			txtName.setText(Application.getMainObjectTree().getSelectionPath().getLastPathComponent().toString());
			txtName.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Enter goes through the same confirmation and checks as clicking OK.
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

	private RenameVirtualInstanceDialog getCurrentDialog() {
		return this;
	}

	public void actionPerformed(ActionEvent e) {
        int confirm = JOptionPane.showConfirmDialog(getCurrentDialog(), "您确定要重命名此实例组？","提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            // Checked only after the user confirms; an empty name keeps the dialog open with focus
            // back in the field.
            if (txtName.getText().equals("")) {
                JOptionPane.showMessageDialog(getCurrentDialog(),
                        "实例组名不能为空", "警告",
                        JOptionPane.WARNING_MESSAGE);
                txtName.requestFocusInWindow();
                return;
            }
            if (isExist()) {
                JOptionPane.showMessageDialog(getCurrentDialog(),
                        "此实例组已经存在", "警告",
                        JOptionPane.WARNING_MESSAGE);
                txtName.requestFocusInWindow();
                return;
            } else {
                updateVirtualInstance();
            }
        }
	}

	private boolean isExist() {
		currentNode = (VirtualInstanceNode) Application.getMainObjectTree()
				.getSelectionPath().getLastPathComponent();
		String serialNumber = currentNode.getSerialNumber();
		try {
			VINode = new VirtualInstanceXml().read();
		} catch (DocumentException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
		}
		for (int i = 0; i < VINode.size(); i++) {
			// A name clashes only if a group with a different serial number has it, compared
			// trimmed and ignoring case: renaming "GroupA" (serial 1) to "groupa " passes, but to
			// "GroupB" fails if serial 2 is named "GroupB". Serials are compared as integers, so
			// "01" and "1" count as the same group.
			if ((Integer.parseInt(VINode.get(i).getSerialNumber()) != Integer
					.parseInt(serialNumber))
					&& VINode.get(i).getName().trim().equalsIgnoreCase(
							txtName.getText().trim())) {
				return true;
			}
		}
		return false;
	}

	private void updateVirtualInstance() {
		VirtualInstanceNode newVINode = null;
		try {
			newVINode = new VirtualInstanceNode(txtName.getText());
			newVINode.setName(txtName.getText());
			// Copies the old serial number, so the name is the only field that differs from the
			// stored group.
			newVINode.setSerialNumber(currentNode.getSerialNumber());
			new VirtualInstanceXml().update(newVINode);
			RealInstanceXml realInstanceXml = new RealInstanceXml();
			Vector<RealInstanceNode> RIVector = realInstanceXml
					.read();
			for (int i = 0; i < RIVector.size(); i++) {
				// Real instances are matched on their group name, trimmed and ignoring case; each
				// match gets the trimmed new name and is written back with the old name passed
				// alongside.
				if (RIVector.get(i).getInstanceTeam().trim()
						.equalsIgnoreCase(currentNode.getName().trim())) {
					RIVector.get(i).setInstanceTeam(txtName.getText().trim());
					realInstanceXml.update(RIVector.get(i), currentNode.getName());
				}
			}
		} catch (DocumentException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
		}
		// These three steps follow the try, so they run even when a read or write above failed and
		// its error was shown. updateKey must come before refreshDB because it reads the old name
		// from the tree selection, which refreshDB moves to the parent.
		updateKey();
		refreshDB(VDBPath);
		getCurrentDialog().dispose();
	}

	private void refreshDB(TreePath dbPath) {
        // Only when the old group path is visible: selecting, collapsing and re-expanding its
        // parent redisplays the parent's children and leaves the parent selected.
        if (Application.getMainObjectTree().isVisible(dbPath)) {
        	Application.getMainObjectTree().setSelectionPath(dbPath.getParentPath());
        	Application.getMainObjectTree().collapsePath(dbPath.getParentPath());
        	Application.getMainObjectTree().expandPath(dbPath.getParentPath());
        }

    }

    /**
     * Connection keys have the form "<group>jdbc:xugu://…" (see LoginDialog). A key whose part
     * before the first "jdbc:xugu://" matches the old name is moved to a new key with the same
     * suffix.
     */
    private void updateKey() {
        Iterator<?> it = new ArrayList<Object>(Application.getConnections().keySet()).iterator();
        while (it.hasNext()) {
            String key = it.next().toString();
            // The prefix is compared with the selected node's text, the old name, trimmed and
            // ignoring case.
            if ((key.substring(0, key.indexOf("jdbc:xugu://")))
                    .trim().equalsIgnoreCase(Application.getMainObjectTree().getSelectionPath()
                            .getLastPathComponent().toString().trim())
                    ) {
                String newKey = txtName.getText().trim()
                        + key.substring(key.indexOf("jdbc:xugu://"), key.length());
                // put runs before remove, so the connection is read from the old key while that
                // key still exists.
                Application.getConnections().put(newKey,
                		Application.getConnections().get(key));
                Application.getConnections().remove(key);
            }
        }
    }

}
