package com.pelvovex.client.manager.gui.dialog.other;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealJobDialog;
import com.pelvovex.client.manager.system.Application;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;

/**
 * Non-modal dialog that picks the job's start time with a date-time spinner. On OK it writes the
 * time, as yyyy-MM-dd HH:mm:ss, into the creating dialog's start time field (txtDefine).
 */
public class RealJobStartTimeDialog extends BaseDialogAction {
	private static final long serialVersionUID = 1L;
	private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
	protected CreateRealJobDialog createRealJobDialog = null;
	private JSpinner jSpinnerTime = null;

	public RealJobStartTimeDialog(Frame owner, CreateRealJobDialog createRealJobDialog) {
		this(owner, createRealJobDialog, "作业开始时间");
	}

	protected RealJobStartTimeDialog(Frame owner, CreateRealJobDialog createRealJobDialog, String title) {
		super(owner);
		this.createRealJobDialog = createRealJobDialog;
		initialize(title);
	}

	/**
	 * 接收所选时间的文本框
	 */
	protected JTextField getTimeField() {
		return createRealJobDialog.txtDefine;
	}

	private void initialize(String title) {
		this.setTitle(title);
		this.setSize(330, 140);
		this.setLocationRelativeTo(null);
		this.setModal(false);
		this.setResizable(false);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("new_rjob"))));
		// The spinner starts at the time already in the field, or now when the field holds none.
		Date initTime = new Date();
		try {
			initTime = new SimpleDateFormat(FORMAT).parse(getTimeField().getText());
		} catch (ParseException e) {
			// 文本框中不是合法时间时从当前时间开始
		}
		jSpinnerTime = new JSpinner(new SpinnerDateModel(initTime, null, null, java.util.Calendar.SECOND));
		jSpinnerTime.setEditor(new JSpinner.DateEditor(jSpinnerTime, FORMAT));
		jSpinnerTime.setFont(new Font("Dialog", Font.PLAIN, 12));
		jSpinnerTime.setBounds(new Rectangle(80, 15, 220, 24));
		JLabel jLabelTime = new JLabel(title.substring(title.length() - 4));
		jLabelTime.setFont(new Font("Dialog", Font.PLAIN, 12));
		jLabelTime.setBounds(new Rectangle(15, 15, 60, 24));
		JButton jButtonOk = new JButton("确定(O)");
		jButtonOk.setMnemonic(KeyEvent.VK_O);
		jButtonOk.setFont(new Font("Dialog", Font.PLAIN, 12));
		jButtonOk.setBounds(new Rectangle(127, 60, 82, 28));
		jButtonOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getTimeField().setText(new SimpleDateFormat(FORMAT).format((Date) jSpinnerTime.getValue()));
				dispose();
			}
		});
		JButton jButtonQuit = new JButton("关闭(C)");
		jButtonQuit.setMnemonic(KeyEvent.VK_C);
		jButtonQuit.setFont(new Font("Dialog", Font.PLAIN, 12));
		jButtonQuit.setBounds(new Rectangle(218, 60, 82, 28));
		jButtonQuit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel jContentPane = new JPanel();
		jContentPane.setLayout(null);
		jContentPane.setBackground(new Color(228, 238, 253));
		jContentPane.add(jLabelTime, null);
		jContentPane.add(jSpinnerTime, null);
		jContentPane.add(jButtonOk, null);
		jContentPane.add(jButtonQuit, null);
		this.setContentPane(jContentPane);
		this.setVisible(true);
	}
}
