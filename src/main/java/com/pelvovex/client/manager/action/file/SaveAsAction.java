/*
 * Writes the selected editor's text to a user-chosen .sql file. It then points the editor and its
 * tab header at that file. The file name is given a .sql suffix if missing. Overwriting an
 * existing file needs a confirmation. After a successful write, the panel's path and saved-text
 * baseline and the tab's label and tooltip are updated.
 */
package com.pelvovex.client.manager.action.file;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.panel.Edit_Tab_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.log4j.Logger;

/**
 * 另存为sql
 */
public class SaveAsAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	
	
	public SaveAsAction(String Name) {
		super(Name);
	}
	
	public SaveAsAction(String Name, int Memmonic, KeyStroke keyStroke, String Icon) {
		super(Name, Memmonic, keyStroke, Icon);
	}
	
	public SaveAsAction(String Name, int Memmonic, KeyStroke keyStroke, String Icon, boolean selectKey) {
		super(Name, Memmonic, keyStroke, Icon, selectKey);
	}
	
	/* (non-Javadoc)
	 * @see com.pelvovex.client.manager.action.BaseAction#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		JFileChooser chooser = new JFileChooser();
		FileNameExtensionFilter filter = new FileNameExtensionFilter("SQL脚本文件 (*.sql)", "sql");
		chooser.setFileFilter(filter);
		int returnVal = chooser.showSaveDialog(Application.getMainFrame());
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			String path = chooser.getSelectedFile().getPath();
			String name = chooser.getSelectedFile().getName();
			// indexOf matches ".sql" anywhere in the name. "query" becomes "query.sql", but
			// "a.sql.bak" is kept as typed.
			if(name.indexOf(".sql") == -1) {
				path += ".sql";
				name += ".sql";
			}
			File file = new File(path);
			// A failure to create the file is only logged. The write below is still attempted and
			// reports its own error.
			if(!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e1) {
					Logger.getRootLogger().error(getClass().getName(), e1);
				}
			} else {
				int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "此文件已存在，要覆盖吗？","提示",JOptionPane.YES_NO_OPTION);
				// Dismissing the dialog counts as No, so the file is left untouched.
				if(confirm == JOptionPane.NO_OPTION || confirm == JOptionPane.CLOSED_OPTION) {
					return;
				}
			}
			try {
				// FileWriter uses the platform default character set.
				FileWriter writer = new FileWriter(file);
				int selectedIndex = Application.getMainTabbedPane().getSelectedIndex();
				// The cast requires the selected tab to be an Edit_Content_Panel. Its index also
				// picks the matching header from edit_tab_panel.
				Edit_Content_Panel edit_content_panel =  (Edit_Content_Panel) Application.getMainTabbedPane().getComponentAt(selectedIndex);
				Edit_Tab_Panel edit_tab_panel = Application.edit_tab_panel.get(selectedIndex);
				String text = edit_content_panel.getContent_TextPane().getText(); 
				writer.write(text);
				writer.close();
				// Path, saved text, label and tooltip always take the new file; the save action
				// is disabled only when the document had unsaved changes.
				if(edit_content_panel.haveDocumentChange()) {
					Application.getAction("保存").setEnabled(false);
				}
				edit_content_panel.setPath(path);
				edit_content_panel.setInitText(text);
				edit_tab_panel.getTab_Label().setText(name);
				// The tooltip is the editing prefix followed by the file name, for example "T1 -
				// I1 - D1 - query.sql".
				edit_tab_panel.getTab_Label().setToolTipText(edit_tab_panel.getEditing() + name);
			} catch (IOException e1) {
				Logger.getRootLogger().error(getClass().getName(), e1);
				// On a write error the user sees the message, and the panel and tab keep their
				// previous path and label.
				JOptionPane.showMessageDialog(Application.getMainFrame(), "保存失败：" + e1.getMessage(), "提示", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
