package com.pelvovex.client.manager.gui.dialog.other;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.oemconfig.OemConfig;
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

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * "关于"对话框：显示产品名称、版本号、编译时间和版权信息，由主窗口帮助菜单打开。
 */
public class AboutDialog extends BaseDialogAction implements ActionListener {

	private static final long serialVersionUID = 1L;

	public AboutDialog(Frame owner) {
		super(owner);
		initialize();
	}

	private void initialize() {
		this.setTitle("关于");
		this.setModal(true);
		this.setResizable(false);
		this.setContentPane(getJContentPane());
		this.setSize(420, 300);
		this.setLocationRelativeTo(getOwner());
		// Called last, after content, size and location are set, so the window appears complete
		// and centred on its owner; the constructor returns only after it closes.
		this.setVisible(true);
	}

	private JPanel getJContentPane() {
		JPanel jContentPane = new JPanel(new GridBagLayout());
		jContentPane.setBackground(new Color(213, 229, 255));

		// One constraints object is reused for every row, and each row overwrites only the fields
		// it needs, so anything not reset carries over from the row before.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.insets = new Insets(5, 15, 5, 15);

		// 产品图标和名称
		JLabel lblProduct = new JLabel(OemConfig.PRODUCT_NAME_ZH + " - " + OemConfig.PRODUCT_NAME_EN);
		lblProduct.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("xgmanager")))));
		lblProduct.setFont(new Font("Dialog", Font.BOLD, 14));
		gbc.gridy = 0;
		// The first row gets a larger top inset; the next row puts the usual inset back.
		gbc.insets = new Insets(15, 15, 5, 15);
		jContentPane.add(lblProduct, gbc);

		// 版本号与编译时间
		JLabel lblVersion = new JLabel(Application.major + Application.version);
		lblVersion.setFont(new Font("Dialog", Font.PLAIN, 12));
		gbc.gridy = 1;
		gbc.insets = new Insets(5, 15, 5, 15);
		jContentPane.add(lblVersion, gbc);

		JLabel lblBuild = new JLabel("编译时间：" + Application.getClientProp().getClientBuildTime());
		lblBuild.setFont(new Font("Dialog", Font.PLAIN, 12));
		gbc.gridy = 2;
		jContentPane.add(lblBuild, gbc);

		// 版权所有及版权警告
		JLabel lblCopyright = new JLabel(OemConfig.DIALOG_COPYRIGHT);
		lblCopyright.setFont(new Font("Dialog", Font.PLAIN, 12));
		gbc.gridy = 3;
		jContentPane.add(lblCopyright, gbc);

		JTextArea txtWarn = new JTextArea(OemConfig.DIALOG_COPYRIGHT_WARN);
		txtWarn.setFont(new Font("Dialog", Font.PLAIN, 12));
		txtWarn.setLineWrap(true);
		txtWarn.setWrapStyleWord(false);
		txtWarn.setEditable(false);
		txtWarn.setOpaque(false);
		gbc.gridy = 4;
		// The warning area takes all spare vertical space and fills in both directions, so its
		// wrapped lines follow the dialog width.
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		jContentPane.add(txtWarn, gbc);

		JButton btnOk = new JButton("确定");
		btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
		btnOk.addActionListener(this);
		gbc.gridy = 5;
		// Weight and fill are reset so the button keeps its natural size, anchored to the right.
		gbc.weighty = 0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.insets = new Insets(5, 15, 10, 15);
		jContentPane.add(btnOk, gbc);
		return jContentPane;
	}

	public void actionPerformed(ActionEvent e) {
		this.dispose();
	}
}
