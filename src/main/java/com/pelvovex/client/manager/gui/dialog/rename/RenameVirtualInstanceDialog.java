/*
 * Renames the instance group selected in the main object tree. The dialog opens with the selected
 * node's label in a text field. OK (or Enter) asks for confirmation and rejects an empty name or
 * one that another group already uses. It then writes the new name into the real-instance XML, the
 * virtual-instance XML and the connection map keys, and refreshes the tree node. isExist must run
 * before updateVirtualInstance because it sets currentNode, which the update reads.
 */
package com.pelvovex.client.manager.gui.dialog.rename;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualInstanceNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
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

import org.apache.log4j.Logger;
import org.dom4j.DocumentException;

/**
 * 重命名实例组对话框
 */
public class RenameVirtualInstanceDialog extends BaseDialogAction implements ActionListener{
    private static final long serialVersionUID = 1L;
    private JPanel	jContentPane		= null;
    private JLabel	lblName			= null;
    private JTextField	txtName			= null;
    private JButton btnOk			= null;
    private JButton btnReset		= null;
    /**
     * Filled by isExist from the virtual-instance XML; it holds every group, including the one
     * being renamed.
     */
    private Vector<VirtualInstanceNode> VINode	= null;
    /**
     * Set by isExist; updateVirtualInstance reads its old name and serial number, so it stays null
     * until a duplicate check has run.
     */
    private VirtualInstanceNode  currentNode	= null;
    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
    /**
     * This initializer runs during construction, before initialize. The dialog is not modal, so
     * the user can select another node while it is open; this stored path keeps the rename on the
     * node selected at open time.
     */
    private TreePath ObjTreePath	= Application.getMainObjectTree().getSelectionPath();
    
    /**
     * 构造函数
     * @param owner 父窗口
     */
    public RenameVirtualInstanceDialog(Frame owner){
    	super(owner);
        initialize();
    }
    
    /**
     * 自定义对话框的框架
     */
    private void initialize(){
        this.setSize(280,110);
        // Centres the window on the screen using the same 280 by 110 size passed to setSize.
        this.setLocation((Application.screenWidth-280)/2,(Application.screenHeight-110)/2);
        this.setTitle("重命名实例组 - "+Application.getMainObjectTree().getSelectionPath().getLastPathComponent().toString());
        this.setModal(false);
    	this.setResizable(false);
        this.setContentPane(getJContentPane());
        this.addWindowListener(new WindowAdapter() {
            public void windowOpened (WindowEvent e){
                  // Focus is requested in windowOpened because a component cannot take focus
                  // before its window is shown.
                  txtName.requestFocus();
            }
        });
        // The dialog is shown from the constructor, so creating it is enough to display it.
        this.setVisible(true);
    }
    
    /**
     * 对话框面板布局
     * @return 布局 JPanel
     */
    private JPanel getJContentPane(){
        if(jContentPane == null){
            GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.gridx = 0;
            gridBagConstraints4.gridwidth = 2;
            gridBagConstraints4.anchor = GridBagConstraints.EAST;
            // OK and Close share grid cell (0,1), both anchored east; a right inset of 95 here
            // against 10 for Close puts OK to the left of Close without an extra column.
            gridBagConstraints4.insets = new Insets(10, 0, 0, 95);
            gridBagConstraints4.gridy = 1;
            GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
            gridBagConstraints5.gridx = 0;
            gridBagConstraints5.gridwidth = 2;
            gridBagConstraints5.anchor = GridBagConstraints.EAST;
            gridBagConstraints5.insets = new Insets(10, 0, 0, 10);
            gridBagConstraints5.gridy = 1;
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints3.gridy = 0;
            // The text field fills the second column and takes all extra width, while the label
            // keeps its natural size.
            gridBagConstraints3.weightx = 1.0;
            gridBagConstraints3.insets = new Insets(4, 20, 0, 10);
            gridBagConstraints3.gridx = 1;
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.insets = new Insets(4, 10, 0, 0);
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            lblName = new JLabel();
            lblName.setText("实例组名");
            lblName.setFont(new Font("Dialog", Font.PLAIN, 12));
            jContentPane = new JPanel();
            jContentPane.setLayout(new GridBagLayout());
            jContentPane.add(lblName, gridBagConstraints);//实例组名
            jContentPane.add(getTxtName(), gridBagConstraints3);//实例组名
            jContentPane.add(getBtnOk(), gridBagConstraints4);//确定
            jContentPane.add(getBtnReset(), gridBagConstraints5);//关闭
            jPanelStyle_2.setStyle(jContentPane);
        }
        return jContentPane;
    }
    
    /**
     * 实例组名称输入框，回车触发确定
     */
    private JTextField getTxtName(){
        if(txtName == null){
            txtName = new JTextField();
            // Pre-filled with the current group name; submitting it unchanged passes the duplicate
            // check, because isExist skips the group's own serial number.
            txtName.setText(Application.getMainObjectTree().getSelectionPath().getLastPathComponent().toString());
            txtName.addKeyListener(new KeyAdapter(){
                public void keyPressed(KeyEvent e){
                	if(e.getKeyCode() == KeyEvent.VK_ENTER)
                		btnOk.doClick();
                }
            });
        }
        return txtName;
    }
    
    /**
     * 确定实例组名称按钮
     */
    private JButton getBtnOk(){
        if(btnOk == null){
            btnOk = new JButton();
            btnOk.setText("确定(O)");
            btnOk.setMnemonic('O');
            btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnOk.addActionListener(this);
        }
        return btnOk;
    }
    
    /**
     * 关闭对话框按钮
     */
    private JButton getBtnReset(){
        if(btnReset == null){
            btnReset = new JButton();
            btnReset.setText("关闭(C)");
            btnReset.setMnemonic('C');
            btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnReset.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    // Only closes the dialog; nothing is written.
                    getCurrentDialog().dispose();//释放该对话框
                }
            });
        }
        return btnReset;
    }
    
    /**
     * 获取当前对话框
     * @return 当前对话框
     */
    private RenameVirtualInstanceDialog getCurrentDialog(){
        return this;
    }

    /**
     * 更新实例组监听
     */
    public void actionPerformed(ActionEvent e) {
    	int confirm = JOptionPane.showConfirmDialog(getCurrentDialog(),"您确定要重命名此实例组？","提示",JOptionPane.YES_NO_OPTION);
    	// The confirmation comes before validation; answering No leaves the dialog open with
    	// nothing changed.
    	if(confirm == JOptionPane.YES_OPTION){
    		if(txtName.getText().equals("")){
    			JOptionPane.showMessageDialog(getCurrentDialog(),"实例组名不能为空","警告", JOptionPane.WARNING_MESSAGE);
    			// An empty field stops here and the dialog stays open for correction.
    			txtName.requestFocusInWindow();
    			return;
    		}else if(isExist()){
    			JOptionPane.showMessageDialog(getCurrentDialog(),"此实例组已经存在","警告", JOptionPane.WARNING_MESSAGE);
    			// On a duplicate the dialog stays open and nothing is written.
    			txtName.requestFocusInWindow();
    		}else{
    			updateVirtualInstance();
    		}
    	}
    }

    /**
     * 验证实例组名称是否重复
     * @return 名称已被其他实例组使用时返回 true
     */
	private boolean isExist() {
		currentNode = (VirtualInstanceNode) ObjTreePath.getLastPathComponent();
		String serialNumber = currentNode.getSerialNumber();
		try {
			VINode = new VirtualInstanceXml().read();
		} catch (DocumentException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Logger.getRootLogger().error(e.getMessage(), e);
		}
		for(int i=0; i<VINode.size(); i++){
			// Serial numbers are compared as integers, so the group being renamed is skipped even
			// if its serial is written as "03" in one place and "3" in another. Names are compared
			// trimmed and ignoring case. Example: renaming group 3 to " Prod " while group 5 is
			// named "prod" returns true.
			if(Integer.parseInt(VINode.get(i).getSerialNumber()) != Integer.parseInt(serialNumber))
				if(VINode.get(i).getName().trim().equalsIgnoreCase(txtName.getText().trim()))
					return true;
		}
		return false;
	}

	/**
	 * 更新实例组名称
	 */
	private void updateVirtualInstance() {
		try {
			RealInstanceXml realInstanceXml = new RealInstanceXml();
			Vector<RealInstanceNode> RIVector = realInstanceXml.read();
			for(int i=0; i<RIVector.size(); i++){
				// Each real instance whose team equals the old group name (trimmed, ignoring case)
				// is moved to the new trimmed name. The old name is passed to update together with
				// the changed node.
				if(RIVector.get(i).getInstanceTeam().trim().equalsIgnoreCase(currentNode.getName().trim())){
					RIVector.get(i).setInstanceTeam(txtName.getText().trim());
					RIVector.get(i).setId(RIVector.get(i).getId());
					RIVector.get(i).setName(RIVector.get(i).getName());
					RIVector.get(i).setServer(RIVector.get(i).getServer());
					RIVector.get(i).setPort(RIVector.get(i).getPort());
					RIVector.get(i).setDatabase(RIVector.get(i).getDatabase());
					RIVector.get(i).setUser(RIVector.get(i).getUser());
					RIVector.get(i).setRole(RIVector.get(i).getRole());
					realInstanceXml.update(RIVector.get(i), currentNode.getName().trim());
				}
			}

			VirtualInstanceNode newVINode = new VirtualInstanceNode(txtName.getText());
			newVINode.setName(txtName.getText());
			// The new node keeps the old serial number, so the virtual-instance XML update is
			// aimed at the same group record, now under the new name.
			newVINode.setSerialNumber(currentNode.getSerialNumber());
			new VirtualInstanceXml().update(newVINode);
			// updateKey matches keys against the label of the node selected when the dialog opened, so it runs before the
			// tree is refreshed.
			updateKey();
			// The refresh uses the path captured at open time, not the current selection.
			newVINode.refresh(ObjTreePath);
		} catch (DocumentException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Logger.getRootLogger().error(e.getMessage(), e);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Logger.getRootLogger().error(e.getMessage(), e);
		}
		// Disposal follows the try, so the dialog closes whether the writes succeed or an error
		// was shown.
		getCurrentDialog().dispose();
	}
	
	/**
	 * 更新实例组的连接池KEY
	 */
	private void updateKey() {
		try{
			// Connection keys have the form "group" + "jdbc:xugu://…" (see LoginDialog). Only the
			// part before the first "jdbc:xugu://" is compared with the old group name.
			Iterator<?> iterator = new ArrayList<Object>(Application.getConnections().keySet()).iterator();
			while(iterator.hasNext()){
				String key = iterator.next().toString();
				// The match uses the label of the captured tree node, trimmed and ignoring case,
				// rather than currentNode.
				if(key.substring(0, key.indexOf("jdbc:xugu://")).trim().equalsIgnoreCase(ObjTreePath.getLastPathComponent().toString().trim())){
					// Example: with the new name "g2", the key "g1jdbc:xugu://…" becomes
					// "g2jdbc:xugu://…". The connection is stored under the new key and the old key is removed.
					String newKey = txtName.getText().trim()+key.substring(key.indexOf("jdbc:xugu://"), key.length());
					// The new entry is put before the old one is removed, so the connection is
					// never missing from the map.
					Application.getConnections().put(newKey, Application.getConnections().get(key));
					Application.getConnections().remove(key);
				}
			}
		}catch(Exception e){
			// Any failure is only printed. Keys rewritten before it stay rewritten, and
			// updateVirtualInstance still goes on to refresh the tree.
			e.printStackTrace();
		}
	}
	
}
