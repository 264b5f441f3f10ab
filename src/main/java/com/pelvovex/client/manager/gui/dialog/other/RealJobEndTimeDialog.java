/*
 * Subclass of RealJobStartTimeDialog that adds no members, so it behaves exactly like its parent.
 */
package com.pelvovex.client.manager.gui.dialog.other;

/**
 * End time counterpart of RealJobStartTimeDialog; CreateRealJobDialog likewise only disposes of it.
 */
public class RealJobEndTimeDialog extends RealJobStartTimeDialog {
	private static final long serialVersionUID = 1L;
}
