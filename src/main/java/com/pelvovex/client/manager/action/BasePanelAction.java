/*
 * A JPanel that also carries the BaseObjectActionInterface type, adding nothing else.
 */
package com.pelvovex.client.manager.action;

import com.pelvovex.client.manager.action.implement.BaseObjectActionInterface;

import javax.swing.JPanel;

public class BasePanelAction extends JPanel implements BaseObjectActionInterface {
	
	private static final long serialVersionUID = 1L;
	
}
