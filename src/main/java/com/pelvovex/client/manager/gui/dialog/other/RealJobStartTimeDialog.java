/*
 * Declares nothing beyond the serial version, so all of its behaviour comes from BaseDialogAction
 * through the implicit no-argument constructor.
 */
package com.pelvovex.client.manager.gui.dialog.other;

import com.pelvovex.client.manager.action.BaseDialogAction;

/**
 * Start time dialog of the job creation dialog. CreateRealJobDialog only holds one to dispose of it
 * with itself; the start time is picked by the DateChooser registered on its field.
 */
public class RealJobStartTimeDialog extends BaseDialogAction {
	private static final long serialVersionUID = 1L;
}
