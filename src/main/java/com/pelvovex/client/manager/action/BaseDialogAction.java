/*
 * A JDialog that also carries the BaseObjectActionInterface type; its constructors either pass a
 * Frame or EditRealTableFrame owner to JDialog or build the dialog with none.
 */
package com.pelvovex.client.manager.action;

import com.pelvovex.client.manager.action.implement.BaseObjectActionInterface;
import com.pelvovex.client.manager.gui.frame.EditRealTableFrame;

import java.awt.Frame;

import javax.swing.JDialog;

public class BaseDialogAction extends JDialog implements BaseObjectActionInterface {

	private static final long serialVersionUID = 1L;
	
	
	public BaseDialogAction(Frame owner) {
		super(owner);
	}
	
	public BaseDialogAction(String owner) {
	}
	
	public BaseDialogAction() {
		
	}
	
	public BaseDialogAction(EditRealTableFrame owner) {
		super(owner);
	}
	
}
