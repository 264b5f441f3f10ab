/*
 * Toggles the letter case of the text selected in the active main tab's editor. The first selected
 * character picks the direction, and the whole selection is replaced in place.
 */
package com.pelvovex.client.manager.action.run;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**
 * 字符替换大小写
 */
public class CharacterConversion extends BaseAction {

	private static final long serialVersionUID = 1L;

	public CharacterConversion(String name) {
		super(name);
	}

	public CharacterConversion(String name, int memkey, KeyStroke strokeKey,String icon) {
		super(name, memkey, strokeKey, icon);
	}

	public CharacterConversion(String name, int memkey, KeyStroke strokeKey,String icon,boolean selectKey) {
		super(name, memkey, strokeKey, icon,selectKey);
	}

	/**
	 * The selected tab is cast to Edit_Content_Panel, so this action expects an editor tab to be
	 * in front. When nothing is selected, nothing changes.
	 */
	public void actionPerformed(ActionEvent event) {
		int selectedIndex=Application.getMainTabbedPane().getSelectedIndex();
		Edit_Content_Panel edit_content_panel=(Edit_Content_Panel) Application.getMainTabbedPane().
		getComponentAt(selectedIndex);
		if(edit_content_panel.getContent_TextPane().getSelectedText()!=null){
			// Only a letter at the start decides. A lowercase first letter uppercases everything,
			// so "aBc" becomes "ABC", while "Abc" becomes "abc". A selection starting with "1" or
			// a space is left as it is.
			if(Character.isLetter(edit_content_panel.getContent_TextPane().getSelectedText().charAt(0))){
				if(Character.isLowerCase(edit_content_panel.getContent_TextPane().getSelectedText().charAt(0))){
					edit_content_panel.getContent_TextPane().replaceSelection(
							edit_content_panel.getContent_TextPane().getSelectedText().toUpperCase());
				}else{
					edit_content_panel.getContent_TextPane().replaceSelection(
							edit_content_panel.getContent_TextPane().getSelectedText().toLowerCase());
				}

			}
		}
	}

}
