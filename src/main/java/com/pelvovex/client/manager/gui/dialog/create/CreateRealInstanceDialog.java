/*
 * Builds and shows a non-modal Swing dialog that collects an instance name, server, port and login
 * database. It saves them as a new RealInstanceNode under the node currently selected in the main
 * object tree. Widgets are created lazily by getter methods, each building its component once and
 * calling the getters of its children, starting from initialize through getJContentPane. Pressing
 * OK, or Enter in any text field, runs actionPerformed: check requires every field to be filled,
 * isExist loads the group's stored instances and rejects a duplicate name, then addRealInstance
 * writes the node through RealInstanceXml, refreshes the tree and closes the dialog. isExist must
 * run before addRealInstance, because it fills realInstanceVector, which is used to number the new
 * instance.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualInstanceNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.RealInstanceXml;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;
import org.dom4j.DocumentException;

/**
 * 新建实例窗口
 * 
 */
public class CreateRealInstanceDialog extends BaseDialogAction implements ActionListener
{
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel panelInformation = null;
	private JLabel lblInstanceName = null;
	private JTextField txtInstanceName = null;
	private JPanel panelServer = null;
	private JLabel lblServerName = null;
	private JTextField txtServerName = null;
	private JLabel lblPort = null;
	private JTextField txtPort = null;
	private JPanel panelUser = null;
	private JLabel lblDataBase = null;
	private JTextField txtDataBase = null;
	private JButton btnOk = null;
	private JButton btnReset = null;
	/**
	 * Instances already stored for the selected group. isExist reloads them on each OK press that
	 * passes check, and addRealInstance reads them to derive the next id; the field stays null
	 * until the first such press.
	 */
	private Vector<RealInstanceNode> realInstanceVector = null;
	/**
	 * Style helper applied to each panel as it is built, so the content pane, the tab and both
	 * bordered boxes all get the same call.
	 */
	private JPanelStyle_2 jPanelStyle_2=new JPanelStyle_2();
	
	/**
	 * Constructing the dialog also shows it, because initialize ends with setVisible(true);
	 * callers do not show it again.
	 */
	public CreateRealInstanceDialog(Frame owner)
	{
		super(owner);
		initialize();
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize()
	{
		this.setSize(380, 310);
		// x centres the 380-pixel-wide window: with screenWidth 1920, (1920 - 380) / 2 = 770. y is
		// computed the same way from 445 and screenHeight.
		this.setLocation((Application.screenWidth-380)/2,(Application.screenHeight-445)/2);
		this.setResizable(false);
		this.setTitle("新建实例");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_new_rinstance"))));
		// Non-modal, so the constructor returns as soon as the dialog is shown and the main window
		// stays usable.
		this.setModal(false);
		this.setContentPane(getJContentPane());
		// Focus is requested once the window has opened, because a request made before the window
		// is displayable would not take effect.
		this.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) 
			{
				txtInstanceName.requestFocus();				
			}
		});
		this.setVisible(true);
	}
	
	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		// Each getter builds its component only on the first call and returns the same instance
		// afterwards, so the whole layout is built once, from initialize.
		if (jContentPane == null)
		{
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			// Both buttons share row 1, column 0 and are anchored to the right edge. OK's right
			// inset of 95, against Close's 10, places OK to the left of Close instead of on top of
			// it.
			gridBagConstraints11.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints11.gridy = 1;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.anchor = GridBagConstraints.EAST;
			gridBagConstraints10.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints10.gridy = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			// The tabbed pane takes all spare space (weights 1.0, fill BOTH), so extra room goes
			// to it and not to the button row.
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.weighty = 1.0D;
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(6, 10, 10, 10);
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			// The tab and its fields are built before getBtnOk runs, so btnOk is still null while
			// the Enter-key listeners are attached. Those listeners read the field only when a key
			// is pressed, and by then it is set.
			jContentPane.add(getJTabbedPane(), gridBagConstraints1);
			jContentPane.add(getBtnOk(), gridBagConstraints11);
			jContentPane.add(getBtnReset(), gridBagConstraints10);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}
	
	/**
	 * This method initializes jTabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane()
	{
		if (jTabbedPane == null)
		{
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			jTabbedPane.addTab("基本信息", null, getPanelInformation(), null);
		}
		return jTabbedPane;
	}
	
	/**
	 * This method initializes panelInformation
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanelInformation()
	{
		if (panelInformation == null)
		{

			// Row 0 of the tab holds the name label and field, row 1 the server box and row 2 the
			// login box. Both boxes span both columns and stretch with the width.
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 2;
			gridBagConstraints2.gridwidth = 2;
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.insets=new Insets(10,9,0,9);
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.gridy = 1;
			gridBagConstraints12.gridwidth = 2;
			gridBagConstraints12.fill = GridBagConstraints.BOTH;
			gridBagConstraints12.weightx = 1.0D;
			gridBagConstraints12.insets=new Insets(10,9,0,9);
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints9.gridy = 0;
			gridBagConstraints9.weightx = 1.0D;
			gridBagConstraints9.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints9.gridx = 1;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints8.gridy = 0;
			lblInstanceName = new JLabel();
			lblInstanceName.setText("实例名");
			lblInstanceName.setFont(new Font("Dialog", Font.PLAIN, 12));
			panelInformation = new JPanel();
			panelInformation.setLayout(new GridBagLayout());
			panelInformation.add(lblInstanceName, gridBagConstraints8);
			panelInformation.add(getTxtInstanceName(), gridBagConstraints9);
			panelInformation.add(getPanelServer(), gridBagConstraints12);
			panelInformation.add(getPanelUser(), gridBagConstraints2);
			jPanelStyle_2.setStyle(panelInformation);
		}
		return panelInformation;
	}
	
	/**
	 * This method initializes txtInstanceName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtInstanceName()
	{
		if (txtInstanceName == null)
		{
			txtInstanceName = new JTextField();
			txtInstanceName.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					// Enter in this field acts like clicking OK, so validation and saving take the
					// same path as the button.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) btnOk.doClick();
				}
			});
		}
		return txtInstanceName;
	}
	
	/**
	 * This method initializes panelServer
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanelServer()
	{
		if (panelServer == null)
		{
			
			// Row 0 holds the server name and row 1 the port. The field column has weight 1.0, so
			// the fields widen with the panel while the labels keep their natural width.
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.weightx = 1.0D;
			gridBagConstraints5.insets = new Insets(6, 20, 10, 10);
			gridBagConstraints5.gridx = 1;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.insets = new Insets(6, 10, 10, 0);
			gridBagConstraints4.gridy = 1;
			lblPort = new JLabel();
			lblPort.setText("端口号");
			lblPort.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.weightx = 1.0D;
			gridBagConstraints3.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints3.gridx = 1;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints6.gridy = 0;
			lblServerName = new JLabel();
			lblServerName.setText("服务器");
			lblServerName.setFont(new Font("Dialog", Font.PLAIN, 12));
			panelServer = new JPanel();
			panelServer.setLayout(new GridBagLayout());
			panelServer.setBorder(BorderFactory.createTitledBorder(null,"服务器信息", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			panelServer.add(lblServerName, gridBagConstraints6);
			panelServer.add(getTxtServerName(), gridBagConstraints3);
			panelServer.add(lblPort, gridBagConstraints4);
			panelServer.add(getTxtPort(), gridBagConstraints5);
			jPanelStyle_2.setStyle(panelServer);
		}
		return panelServer;
	}
	
	/**
	 * This method initializes txtServerName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtServerName()
	{
		if (txtServerName == null)
		{
			txtServerName = new JTextField();
			// Prefilled so the dialog can be confirmed without typing a server. check only rejects
			// an empty field, so the text is saved as entered.
			txtServerName.setText("127.0.0.1");
			txtServerName.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					if (e.getKeyCode() == KeyEvent.VK_ENTER) btnOk.doClick();
				}
			});
		}
		return txtServerName;
	}
	
	/**
	 * This method initializes txtPort
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtPort()
	{
		if (txtPort == null)
		{
			txtPort = new JTextField();
			// The port stays a string all the way from this field to the node; check requires only
			// that it is not empty.
			txtPort.setText("5138");
			txtPort.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					if (e.getKeyCode() == KeyEvent.VK_ENTER) btnOk.doClick();
				}
			});
		}
		return txtPort;
	}
	
	/**
	 * This method initializes btnReset
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnReset()
	{
		if (btnReset == null)
		{
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Closing discards whatever was typed; nothing is written.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}
	
	/**
	 * This method initializes panelUser
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanelUser()
	{
		if (panelUser == null)
		{		
			panelUser = new JPanel();
			GridBagLayout gbl_panelUser = new GridBagLayout();
			// Column 0 (the label) gets no extra width, and column 1 (the field) takes all of it.
			gbl_panelUser.columnWeights = new double[]{0.0, 1.0};
			panelUser.setLayout(gbl_panelUser);
			panelUser.setBorder(BorderFactory.createTitledBorder(null, "登录信息", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			
			GridBagConstraints gbc_lblDataBase_1 = new GridBagConstraints();
			gbc_lblDataBase_1.gridx = 0;
			gbc_lblDataBase_1.insets = new Insets(6, 10, 5, 5);
			gbc_lblDataBase_1.anchor = GridBagConstraints.WEST;
			gbc_lblDataBase_1.gridy = 0;
			lblDataBase = new JLabel();
			lblDataBase.setText("登录到库");
			lblDataBase.setFont(new Font("Dialog", Font.PLAIN, 12));
			panelUser.add(lblDataBase, gbc_lblDataBase_1);
			jPanelStyle_2.setStyle(panelUser);
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints8.gridy = 0;
			gridBagConstraints8.weightx = 1.0D;
			gridBagConstraints8.insets = new Insets(6, 20, 5, 10);
			gridBagConstraints8.gridx = 1;
			panelUser.add(getTxtDataBase(), gridBagConstraints8);
			
		}
		return panelUser;
	}
	
	/**
	 * This method initializes txtDataBase
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtDataBase()
	{
		if (txtDataBase == null)
		{
			txtDataBase = new JTextField();
			// Default login database name, saved as entered unless the user changes it.
			txtDataBase.setText("SYSTEM");
			txtDataBase.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					if (e.getKeyCode() == KeyEvent.VK_ENTER) btnOk.doClick();
				}
			});
		}
		return txtDataBase;
	}
	
	/**
	 * This method initializes btnOk
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnOk()
	{
		if (btnOk == null)
		{
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			// The dialog itself handles OK. No action command is set, so the command is the button
			// text, which actionPerformed compares against.
			btnOk.addActionListener(this);
		}
		return btnOk;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// The command string must match btnOk's text exactly; if the label changes without this
		// comparison, OK does nothing. check runs first and short-circuits, so isExist and the
		// file read inside it happen only when every field is filled.
		if (e.getActionCommand().equals("确定(O)") && check())
		{
			// isExist must run before addRealInstance, because it reloads realInstanceVector,
			// which addRealInstance uses to number the new node.
			if (isExist())
				 JOptionPane.showMessageDialog(getCurrentDialog(), "此实例已经存在","警告",JOptionPane.WARNING_MESSAGE);
            else addRealInstance();
		}
	}
	
	/**
	 * 信息验证
	 * 
	 * @return boolean
	 */
	private boolean check()
	{
		// Fields are checked in screen order. The first empty one gets a warning and focus, and
		// the fields after it are not checked. Only the exact empty string fails, so a field
		// holding only spaces passes.
		if (txtInstanceName.getText().equals(""))
		{
			JOptionPane.showMessageDialog(getCurrentDialog(), "实例名不能为空","警告",JOptionPane.WARNING_MESSAGE);
			txtInstanceName.requestFocusInWindow();
		}
		else if (txtServerName.getText().equals(""))
		{
			JOptionPane.showMessageDialog(getCurrentDialog(), "服务器不能为空","警告",JOptionPane.WARNING_MESSAGE);
			txtServerName.requestFocusInWindow();
		}
		else if (txtPort.getText().equals(""))
		{
			JOptionPane.showMessageDialog(getCurrentDialog(), "端口号不能为空","警告",JOptionPane.WARNING_MESSAGE);
			txtPort.requestFocusInWindow();
		}
		else if (txtDataBase.getText().equals(""))
		{
			JOptionPane.showMessageDialog(getCurrentDialog(), "数据库名不能为空","警告",JOptionPane.WARNING_MESSAGE);
			txtDataBase.requestFocusInWindow();
		}
		else return true;
		// Reached by every branch that showed a warning.
		return false;
	}
	
	/**
	 * 增加实例
	 */
	private void addRealInstance()
	{
		// Ids are sequential within the group as loaded by isExist: with 3 instances stored, the
		// new one gets "4".
		int id = realInstanceVector.size() + 1;
		RealInstanceNode RINode = new RealInstanceNode(txtInstanceName.getText());
		// The group is the text of the node selected in the main tree. Unlike in isExist, it is
		// stored untrimmed.
		RINode.setInstanceTeam(Application.getMainObjectTree().getSelectionPath().getLastPathComponent().toString());
		RINode.setId(String.valueOf(id));
		RINode.setName(txtInstanceName.getText());
		RINode.setServer(txtServerName.getText());
		RINode.setPort(txtPort.getText());
		RINode.setDatabase(txtDataBase.getText());
		// New instances start with an empty user and the role NORMAL.
		RINode.setUser("");
		RINode.setRole("NORMAL");
		try
		{
			// A failed write is shown and logged, and the dialog stays open without refreshing.
			new RealInstanceXml().add(RINode);
		}
		catch (DocumentException e)
		{
			Logger.getRootLogger().error("添加实例时发生DocumentException异常！", e);
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			return;
		}
		catch (IOException e)
		{
			Logger.getRootLogger().error("添加实例时发生IOException异常！", e);
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Only a successful write reaches here. The tree is refreshed, the dialog is closed, and
		// then the confirmation is shown with the disposed dialog as its parent.
		refresh();
		getCurrentDialog().dispose();
		JOptionPane.showMessageDialog(getCurrentDialog(), "实例 新建成功","提示",JOptionPane.INFORMATION_MESSAGE);
	}
	
	/**
	 * 判断实例是否存在，相同实例名将会被视做同一实例
	 * 
	 * @return boolean
	 */
	private boolean isExist()
	{
		try
		{
			// Reads the stored instances of the selected group, identified by the trimmed text of
			// the selected node.
			realInstanceVector = new RealInstanceXml().read(Application.getMainObjectTree().getSelectionPath().getLastPathComponent().toString().trim());
		}
		catch (DocumentException e)
		{
			// A read failure is shown and logged. The method does not return here and still goes
			// on to the duplicate check below.
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Logger.getRootLogger().error(e.getMessage(), e);
		}
		// A match needs both the name and the group to be equal after trimming and ignoring case.
		// For example, a stored "Prod " in group "A" matches a typed "prod" while a node reading
		// "a" is selected.
		for (int i = 0; i < realInstanceVector.size(); i++)
			if (realInstanceVector.get(i).getName().trim().equalsIgnoreCase(txtInstanceName.getText().trim()) &&
				realInstanceVector.get(i).getInstanceTeam().trim().equalsIgnoreCase(Application.getMainObjectTree()
						.getSelectionPath().getLastPathComponent().toString().trim())) return true;
		return false;
	}
	
	/**
	 * 获得当前类
	 * 
	 * @return CreateRealInstanceDialog
	 */
	private CreateRealInstanceDialog getCurrentDialog()
	{
		// Lets anonymous listeners and message dialogs refer to the dialog, because inside an
		// inner class `this` means the listener.
		return this;
	}
	
	/**
	 * 刷新对象树
	 */
	private void refresh()
	{
		// The refresh applies only when the selected node is a VirtualInstanceNode; with any other
		// selection the tree is left as it is.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		if (currentPath.getLastPathComponent() instanceof VirtualInstanceNode)
		{
			// Selecting the parent and then the node again changes the selection twice, so
			// selection listeners fire for the group even though it was already selected.
			// Collapsing and then expanding it likewise fires expansion events for its children.
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}
	
}
