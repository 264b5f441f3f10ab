package com.pelvovex.client.manager.gui.dialog.other;

import com.pelvovex.client.manager.gui.dialog.create.CreateRealJobDialog;

import java.awt.Frame;

import javax.swing.JTextField;

/**
 * Picks the job's end time like RealJobStartTimeDialog, but writes it into the creating dialog's
 * end time field (txtJobEndTime).
 */
public class RealJobEndTimeDialog extends RealJobStartTimeDialog {
	private static final long serialVersionUID = 1L;

	public RealJobEndTimeDialog(Frame owner, CreateRealJobDialog createRealJobDialog) {
		super(owner, createRealJobDialog, "作业结束时间");
	}

	@Override
	protected JTextField getTimeField() {
		return createRealJobDialog.txtJobEndTime;
	}
}
