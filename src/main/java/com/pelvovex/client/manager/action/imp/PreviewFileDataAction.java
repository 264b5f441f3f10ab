/*
 * The action lets the user choose a txt, csv or sql file, asks Application for the file's
 * encoding, reads at most PREVIEW_LINES lines into a buffer and shows them in a non-modal window.
 * Reading finishes before any window is built, so a read failure shows only an error message and
 * logs it.
 */
package com.pelvovex.client.manager.action.imp;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.system.Application;

import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.log4j.Logger;

/**
 * Lets the user pick a data file and shows its first lines, read in the charset detected for the
 * file, in a read-only window before it is imported.
 */
public class PreviewFileDataAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	/** 预览的最大行数 */
	private static final int PREVIEW_LINES = 1000;

	public PreviewFileDataAction(String Name) {
		super(Name);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileNameExtensionFilter("数据文件 (*.txt, *.csv, *.sql)", "txt", "csv", "sql"));
		// Cancelling or closing the chooser returns before any file is touched.
		if (chooser.showOpenDialog(Application.getMainFrame()) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File file = chooser.getSelectedFile();
		// The encoding name returned here is used both to decode the file and in the window title.
		String encoding = Application.getFileEncoding(file, true);
		StringBuilder text = new StringBuilder();
		int count = 0;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding))) {
			String line;
			// count is tested before readLine, so a 1200-line file stops after 1000 lines with
			// count 1000. readLine strips line ends, so each line gets a single '\n' back, which
			// turns CRLF files into LF text.
			while (count < PREVIEW_LINES && (line = reader.readLine()) != null) {
				text.append(line).append('\n');
				count++;
			}
		} catch (IOException e1) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Logger.getRootLogger().error(e1.getMessage(), e1);
			return;
		}
		JTextArea textArea = new JTextArea(text.toString());
		textArea.setEditable(false);
		textArea.setFont(new Font("DialogInput", Font.PLAIN, 13));
		// Moving the caret to 0 keeps the view at the first line rather than the end of the text.
		textArea.setCaretPosition(0);
		JDialog dialog = new JDialog(Application.getMainFrame());
		dialog.setTitle("预览 - " + file.getName() + " (" + encoding + "，前 " + count + " 行)");
		dialog.setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("preview"))));
		dialog.setContentPane(new JScrollPane(textArea));
		// The window takes two thirds of the screen in each direction; for example, 1920 by 1080
		// gives 1280 by 720.
		dialog.setSize(Application.screenWidth * 2 / 3, Application.screenHeight * 2 / 3);
		// A null argument centres the window on the screen.
		dialog.setLocationRelativeTo(null);
		// Non-modal, so the main window stays usable while the preview is open.
		dialog.setModal(false);
		dialog.setVisible(true);
	}
}
