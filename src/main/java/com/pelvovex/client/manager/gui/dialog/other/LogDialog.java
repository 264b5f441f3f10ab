/*
 * Shows a large, non-modal dialog where the user types text into an editor, picks a local .ini
 * path through a file chooser, and writes that text to the chosen file as UTF-8. Each widget is
 * built lazily by its own getter, and getJContentPane assembles them once into a GridBagLayout.
 * The Create and Cancel buttons both report to the dialog's own actionPerformed, which tells them
 * apart by their label text. Create first runs check_export, which normalizes the path, asks
 * before overwriting and creates the file in the file field; only after that does actionPerformed
 * open a stream on that field.
 */
package com.pelvovex.client.manager.gui.dialog.other;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.system.Application;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.log4j.Logger;

/**
 * The dialog is its own listener for Create and Cancel, while the browse button uses a separate
 * anonymous listener.
 */
public class LogDialog  extends BaseDialogAction implements ActionListener {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel lblPicture = null;
	private JLabel lblProtocol = null;
	private JScrollPane jScrollPane = null;
	/**
	 * Declared as a JTextPane although its getter returns a JEditorPane; its whole text is what
	 * Create writes to disk.
	 */
	private JTextPane jEditorPane = null;
	private JTextArea jTextArea = null;
	private JTextField txtAim_FilePath = null;
	private JButton btnAim_FilePath_local = null;
	/**
	 * Kept in a field so the same chooser instance is reused on every click, which keeps the
	 * directory the user last browsed.
	 */
	private JFileChooser jFileChooser_Aim_local = null;
	/**
	 * Read-only, so it only gets a value from the chooser; check_export reads it as the export
	 * target.
	 */
	private JTextField txtAim_FilePath_local = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	private JLabel jLabel3 = null;
	private JLabel jLabel4 = null;
	private JTextField textField_ip;
	private JTextField textField_port;
	private JTextField textField_user;
	private JButton btnCreate;
	private JButton btnCancel;
	/**
	 * Set by check_export to the normalized path after the file has been created; actionPerformed
	 * writes to it immediately afterwards, so it stays null until a check succeeds.
	 */
	private File file = null;
	private JLabel label;
	private JTextField textField_pw;
	
	public LogDialog() {
		super();
		initialize();
	}
	private void initialize() {
		// Screen insets such as a taskbar are subtracted, and so is the configured border size.
		// Example: a 1920x1080 screen with a 40 px bottom taskbar and border values 10 and 30
		// gives 1910 by 1010.
		Insets insets_mainframe = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
		this.setSize(Application.screenWidth - insets_mainframe.left - insets_mainframe.right - Application.getClientProp().getBorderWidth(), Application.screenHeight - insets_mainframe.top - insets_mainframe.bottom - Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setModal(false);
		// The content pane is installed before setVisible so the layout already exists when the
		// dialog first shows.
		this.setContentPane(getJContentPane());
		this.setTitle("创建日志文件");  
		this.setResizable(false);
		// The dialog is non-modal, so the constructor returns as soon as the window appears
		// instead of waiting for it to close.
		this.setVisible(true);
	}
	/**
	 * The panel is built only on the first call; every later call returns the same instance.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints20.gridy = 15;
			gridBagConstraints20.weightx = 1.0D;
			gridBagConstraints20.insets = new Insets(6, 5, 0, 0);
			gridBagConstraints20.gridx = 1;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.fill = GridBagConstraints.BOTH;
			gridBagConstraints15.gridy = 3;
			gridBagConstraints15.weightx = 1.0;
			gridBagConstraints15.insets = new Insets(0, 5, 5, 0);
			gridBagConstraints15.weighty = 2.0;
			gridBagConstraints15.gridx = 1;
			GridBagConstraints gridBagConstraints72 = new GridBagConstraints();
			gridBagConstraints72.gridx = 1;
			gridBagConstraints72.anchor = GridBagConstraints.WEST;
			gridBagConstraints72.insets = new Insets(3, 5, 5, 0);
			gridBagConstraints72.gridy = 1;
			GridBagConstraints gridBagConstraints70 = new GridBagConstraints();
			gridBagConstraints70.gridx = 1;
			gridBagConstraints70.anchor = GridBagConstraints.WEST;
			gridBagConstraints70.insets = new Insets(3, 5, 5, 0);
			gridBagConstraints70.gridy = 0;
			GridBagConstraints gridBagConstraints55 = new GridBagConstraints();
			gridBagConstraints55.gridx = 0;
			gridBagConstraints55.gridheight = 6;
			gridBagConstraints55.gridy = 0;
			gridBagConstraints55.insets = new Insets(0, 0, 0, 5);
			jContentPane = new JPanel();
			java.awt.GridBagLayout gbl_jContentPane = new java.awt.GridBagLayout();
			 //设置各列所占比例
	        gbl_jContentPane.columnWeights = new double[] { 0, 1.0 };
			jContentPane.setLayout(gbl_jContentPane);
			GridBagConstraints gridBagConstraintscwscount = new GridBagConstraints();
			gridBagConstraintscwscount.gridx = 1;
			gridBagConstraintscwscount.anchor = GridBagConstraints.WEST;
			gridBagConstraintscwscount.insets = new Insets(10, 5, 5, 0);
			gridBagConstraintscwscount.gridy = 1;
			lblProtocol = new JLabel();
			lblProtocol.setText("文件内容");
			lblProtocol.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane.add(lblProtocol, gridBagConstraintscwscount);
			// The scroll pane fills both directions with weighty 2, so it takes the extra vertical
			// space. The text area in row 15 has no weighty and stays at its preferred height.
			jContentPane.add(getJScrollPane(), gridBagConstraints15);
			jContentPane.setBackground(new Color(213, 229, 255));
			// Several components share one cell in rows 6 to 12. Their large insets shrink each
			// component's display area to a different slice of the cell, and under the default
			// CENTER anchor each one is centered in its slice. A right inset of 1200 keeps a label
			// near the left edge, while a left inset of 600 pushes a path field to the right.
			GridBagConstraints gbc_textField_ip = new GridBagConstraints();
			gbc_textField_ip.insets = new Insets(10, 0, 5, 1000);
			gbc_textField_ip.gridx = 1;
			gbc_textField_ip.gridy = 6;
			jContentPane.add(getTextField(), gbc_textField_ip);
			GridBagConstraints gbc_txtAim_FilePath = new GridBagConstraints();
			gbc_txtAim_FilePath.gridx = 1;
			gbc_txtAim_FilePath.insets = new Insets(0, 600, 5, 0);
			gbc_txtAim_FilePath.gridy = 6;
			jContentPane.add(getTxtAim_FilePath(), gbc_txtAim_FilePath);
			GridBagConstraints gbc_btnAim_FilePath_local = new GridBagConstraints();
			gbc_btnAim_FilePath_local.gridx = 1;
			gbc_btnAim_FilePath_local.insets = new Insets(10, 0, 10, 0);
			gbc_btnAim_FilePath_local.gridy = 12;
			GridBagConstraints gbc_jLabel1 = new GridBagConstraints();
			gbc_jLabel1.gridx = 1;
			gbc_jLabel1.insets = new Insets(10, 15, 10, 0);
			gbc_jLabel1.gridy = 6;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.insets = new Insets(10, 15, 10, 1200);
			gridBagConstraints8.gridy = 10;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 1;
			gridBagConstraints9.insets = new Insets(10, 15, 10, 1200);
			gridBagConstraints9.gridy = 12;
			jLabel1 = new JLabel();
			jLabel1.setText("请选择导出路径：");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane.add(jLabel1, gbc_jLabel1);
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.insets = new Insets(10, 15, 10, 1200);
			gridBagConstraints4.gridy = 6;
			jLabel2 = new JLabel();
			jLabel2.setText("服务器IP：");
			jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane.add(jLabel2, gridBagConstraints4);
			GridBagConstraints gbc_textField_port = new GridBagConstraints();
			gbc_textField_port.insets = new Insets(10, 0, 5, 1000);
			gbc_textField_port.gridx = 1;
			gbc_textField_port.gridy = 8;
			jContentPane.add(getTextField_3(), gbc_textField_port);
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.insets = new Insets(10, 15, 10, 1200);
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.gridy = 8;
			jContentPane.add(getLabel(), gridBagConstraints5);
			GridBagConstraints gbc_textField_user = new GridBagConstraints();
			gbc_textField_user.insets = new Insets(10, 0, 5, 1000);
			gbc_textField_user.gridx = 1;
			gbc_textField_user.gridy = 10;
			jContentPane.add(getTextField_1(), gbc_textField_user);
			jLabel3 = new JLabel();
			jLabel3.setText("服务器用户：");
			jLabel3.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane.add(jLabel3, gridBagConstraints8);
			GridBagConstraints gbc_textField_pw = new GridBagConstraints();
			gbc_textField_pw.insets = new Insets(10, 0, 5, 1000);
			gbc_textField_pw.gridx = 1;
			gbc_textField_pw.gridy = 12;
			jContentPane.add(getTextField_2(), gbc_textField_pw);
			jLabel4 = new JLabel();
			jLabel4.setText("服务器密码：");
			jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane.add(jLabel4, gridBagConstraints9);
			GridBagConstraints gbc_txtAim_FilePath_local = new GridBagConstraints();
			gbc_txtAim_FilePath_local.insets = new Insets(0, 600, 5, 0);
			gbc_txtAim_FilePath_local.gridx = 1;
			gbc_txtAim_FilePath_local.gridy = 12;
			jContentPane.add(getTxtAim_FilePath_local(), gbc_txtAim_FilePath_local);
			jContentPane.add(getBtnAim_FilePath_local(), gbc_btnAim_FilePath_local);
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			// Create and Cancel share row 13 and are both anchored EAST. Right insets of 80 and 20
			// put Create just left of Cancel.
			gridBagConstraints12.anchor = GridBagConstraints.EAST;
			gridBagConstraints12.insets = new Insets(0, 0, 5, 80);
			gridBagConstraints12.gridx = 1;
			gridBagConstraints12.gridy = 13;
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.anchor = GridBagConstraints.EAST;
			gridBagConstraints13.insets = new Insets(0, 0, 5, 20);
			gridBagConstraints13.gridx = 1;
			gridBagConstraints13.gridy = 13;
			jContentPane.add(getBtnCancel(), gridBagConstraints13);
			jContentPane.add(getBtnCreate(), gridBagConstraints12);
			// The text area spans the bottom row horizontally and starts empty.
			jContentPane.add(getJTextArea(), gridBagConstraints20);
		}
		return jContentPane;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJEditorPane());
		}
		return jScrollPane;
	}
	
	private JEditorPane getJEditorPane() {
		if (jEditorPane == null) {
			jEditorPane = new JTextPane();
			jEditorPane.setEditable(true);
			jEditorPane.setBackground(new Color(228, 238, 252));
		}
		return jEditorPane;
	}

	private JButton getBtnAim_FilePath_local() {
		if (btnAim_FilePath_local == null) {
			btnAim_FilePath_local = new JButton();
			btnAim_FilePath_local.setText("选择本地路径");
			btnAim_FilePath_local.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnAim_FilePath_local.setPreferredSize(new Dimension(120, 22));
			btnAim_FilePath_local.setMinimumSize(new Dimension(58, 22));
			btnAim_FilePath_local.setMaximumSize(new Dimension(58, 22));
			btnAim_FilePath_local.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					// The main frame is passed as parent, so the chooser is centered on it rather
					// than on this dialog.
					int returnVal = getJFileChooser_Aim_local().showOpenDialog(
							Application.getMainFrame());
					// Cancelling or closing the chooser leaves the path field unchanged.
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						txtAim_FilePath_local.setText(getJFileChooser_Aim_local().getSelectedFile().getPath());
					}
				}
			});
		}
		return btnAim_FilePath_local;
	}

	private JFileChooser getJFileChooser_Aim_local() {
		if (jFileChooser_Aim_local == null) {
			jFileChooser_Aim_local = new JFileChooser();
			FileNameExtensionFilter filter_local = new FileNameExtensionFilter(
					"文本文件 (*.ini)", "ini");;
			jFileChooser_Aim_local.setFileFilter(filter_local);
		}
		return jFileChooser_Aim_local;
	}

	private JTextField getTxtAim_FilePath_local() {
		if (txtAim_FilePath_local == null) {
			txtAim_FilePath_local = new JTextField();
			txtAim_FilePath_local.setBackground(Color.white);
			// Not editable, so the path can only come from the chooser.
			txtAim_FilePath_local.setEditable(false);
			txtAim_FilePath_local.setBackground(new Color(255, 255, 255));
			txtAim_FilePath_local.setPreferredSize(new Dimension(382, 22));
			txtAim_FilePath_local.setMinimumSize(new Dimension(382, 22));
			txtAim_FilePath_local.setMaximumSize(new Dimension(382, 22));
			
		}
		return txtAim_FilePath_local;
	}
	private JTextField getTxtAim_FilePath() {
		if (txtAim_FilePath == null) {
			txtAim_FilePath = new JTextField();
			txtAim_FilePath.setBackground(Color.white);
			txtAim_FilePath.setEditable(true);
			txtAim_FilePath.setBackground(new Color(255, 255, 255));
			txtAim_FilePath.setPreferredSize(new Dimension(382, 22));
			txtAim_FilePath.setMinimumSize(new Dimension(382, 22));
			txtAim_FilePath.setMaximumSize(new Dimension(382, 22));
			
		}
		return txtAim_FilePath;
	}
	private JTextArea getJTextArea() {
		if (jTextArea == null) {
			jTextArea = new JTextArea();
			jTextArea.setEditable(true);
			jTextArea.setBackground(new Color(213, 229, 255));
			jTextArea.setLineWrap(true);
			jTextArea.setText("");
		}
		return jTextArea;
	}
	
	private JTextField getTextField() {
		if (textField_ip == null) {
			textField_ip = new JTextField();
			textField_ip.setColumns(10);
		}
		return textField_ip;
	}
	
	private JTextField getTextField_1() {
		if (textField_user == null) {
			textField_user = new JTextField();
			textField_user.setColumns(10);
		}
		return textField_user;
	}
	
	private JTextField getTextField_2() {
		if (textField_pw == null) {
			// A JPasswordField masks the typed characters while still being held through the
			// JTextField type.
			textField_pw = new JPasswordField();
			textField_pw.setColumns(10);
		}
		return textField_pw;
	}

	private JButton getBtnCreate() {
		if (btnCreate == null) {
			btnCreate = new JButton();
			btnCreate.setText("创建");
			btnCreate.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Create shares the dialog-level listener with Cancel, and actionPerformed tells them
			// apart by this label text.
			btnCreate.addActionListener(this);
		}
		return btnCreate;
	}
	
	private JButton getBtnCancel() {
		if (btnCancel == null) {
			btnCancel = new JButton();
			btnCancel.setText("取消");
			btnCancel.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnCancel.addActionListener(this);
		}
		return btnCancel;
	}
	
	private JLabel getLabel() {
		if (label == null) {
			label = new JLabel();
			label.setText("端口");
			label.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return label;
	}
	
	private JTextField getTextField_3() {
		if (textField_port == null) {
			textField_port = new JTextField();
			textField_port.setColumns(10);
		}
		return textField_port;
	}
	/**
	 * Returns true only when file refers to a file that exists and that the user has agreed to
	 * overwrite or that was just created. On false it has already shown a warning or error, or the
	 * user declined the overwrite.
	 */
	protected boolean check_export() {
		
		if (getTxtAim_FilePath_local().getText().equals("") || getTxtAim_FilePath().getText() == null) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					"请选择导出文件路径！", "警告", JOptionPane.WARNING_MESSAGE);
			// Focus moves back to the path field so the user sees which input is missing.
			txtAim_FilePath_local.requestFocus();
			return false;
		} else if (!getTxtAim_FilePath_local().getText().equals("")) {
			String path = getTxtAim_FilePath_local().getText();
			// The check matches ".ini" anywhere in the path. For example, "C:\logs\run" becomes
			// "C:\logs\run.ini", while "C:\a.ini.txt" stays as it is.
			if (path.indexOf(".ini") == -1)
				path = path + ".ini";
			// Assigning the field here is what gives actionPerformed its target once this method
			// returns true.
			file = new File(path);
			if (file.exists()) {
				int confirm = JOptionPane.showConfirmDialog(
						Application.getMainFrame(), "此文件已存在，要覆盖吗？", "提示",
						JOptionPane.YES_NO_OPTION);
				// Only an explicit Yes reaches the overwrite branch; No or closing the prompt
				// cancels the export.
				if (confirm == JOptionPane.NO_OPTION
						|| confirm == JOptionPane.CLOSED_OPTION) {
					return false;
				} else {
					try {
						// Deleting and recreating the file leaves an empty file before anything is
						// written.
						file.delete();
						file.createNewFile();
						return true;
					} catch (IOException e) {
						JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),"导出日志",JOptionPane.ERROR_MESSAGE);
						// The error goes both to the user through the dialog and to the root log4j
						// logger with its stack trace.
						Logger.getRootLogger().error("覆盖原有文件时产生异常！",e);
						return false;
					}
				}
			} else {
				try {
					file.createNewFile();
				} catch (IOException e) {
					JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),"导出日志",JOptionPane.ERROR_MESSAGE);
					Logger.getRootLogger().error("新生成文件时产生异常！",e);
					return false;
				}
			}
		}
		// Reached after a new file has been created without an exception.
		return true;
	}

	private LogDialog getCurrentDialog() {
		return this;
	}
	/**
	 * A JButton's action command defaults to its text, so these comparisons depend on the labels
	 * "取消" and "创建"; changing a button's text without updating this method stops it from reacting.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("取消"))
			this.dispose();
		
		if (e.getActionCommand().equals("创建")) {
			// Writing only happens when check_export succeeds, because it creates the file and
			// sets the file field.
			if (check_export()) {
				try {
					// Opening with append set to false truncates the file, and the explicit UTF-8
					// encoding keeps the Chinese text independent of the platform default charset.
					BufferedWriter out = new BufferedWriter(
							new OutputStreamWriter(new FileOutputStream(file,
									false), "UTF-8"));
					out.write(jEditorPane.getText());
					// Closing flushes the buffer, so the content reaches the file only here.
					out.close();
					JOptionPane.showMessageDialog(Application.getMainFrame(),
							"创建完成！", "信息", JOptionPane.INFORMATION_MESSAGE);
				} catch (IOException e1) {
					// A write failure is only logged to the root logger; no message is shown to
					// the user.
					Logger.getRootLogger().error(e1.getMessage(), e1);
				}
			}
		}
	}

}
