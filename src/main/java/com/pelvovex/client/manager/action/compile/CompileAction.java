/*
 * Recompiles the database object selected in the main object tree by running a statement built
 * from a configurable template. actionPerformed records the selection path and dispatches on the
 * node type to one of ten private methods. Each method fills the template stored under an
 * "action.compile.*" property with the quoted schema and object name, and executes it on the
 * node's connection. On success the statement is reported to the output area and the node is
 * refreshed. On SQLException the error is shown, reported and logged, and the node may be
 * disconnected. The methods share the sql and ObjTreePath fields, so actionPerformed must set the
 * path before any of them runs.
 */
package com.pelvovex.client.manager.action.compile;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealFunctionNode;
import com.pelvovex.client.manager.node.realnode.RealPackageBodyNode;
import com.pelvovex.client.manager.node.realnode.RealPackageHeadNode;
import com.pelvovex.client.manager.node.realnode.RealProcedureNode;
import com.pelvovex.client.manager.node.realnode.RealTable_TriggerNode;
import com.pelvovex.client.manager.node.realnode.RealTriggerNode;
import com.pelvovex.client.manager.node.realnode.RealUDTBodyNode;
import com.pelvovex.client.manager.node.realnode.RealUDTHeadNode;
import com.pelvovex.client.manager.node.realnode.RealViewNode;
import com.pelvovex.client.manager.node.realnode.RealView_TriggerNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class CompileAction extends BaseAction {
	private static final long serialVersionUID = 1L;
	/**
	 * Holds the most recently built statement. It is assigned before the try so the catch block
	 * can report exactly the text that failed.
	 */
	private String sql;
	/**
	 * The selection path captured in actionPerformed. Every compile method hands this same path to
	 * refresh or disconnection.
	 */
	private TreePath ObjTreePath;
	/**
	 * Only used for the type dispatch. The compile methods re-read the selection from the tree
	 * instead of using this field.
	 */
	private BaseNode currentNode;

	public CompileAction(String name) {
		super(name);
	}

	public CompileAction(String name, int memkey, KeyStroke strokeKey,
			String icon) {
		super(name, memkey, strokeKey, icon);
	}

	public CompileAction(String name, int memkey, KeyStroke strokeKey,
			String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	/**
	 * The path is stored first because every compile method depends on ObjTreePath. No selection
	 * leaves getSelectionPath empty, and the call on the next line then fails.
	 */
	public void actionPerformed(ActionEvent e) {
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		this.currentNode = ((BaseNode) this.ObjTreePath.getLastPathComponent());

		// These are independent ifs. A node matching several listed types would be compiled once
		// per match, and an unlisted type does nothing.
		if ((this.currentNode instanceof RealViewNode)) {
			compileRealViewNode();
		}
		if ((this.currentNode instanceof RealPackageHeadNode)) {
			compileRealPackageHeadNode();
		}
		if ((this.currentNode instanceof RealPackageBodyNode)) {
			compileRealPackageBodyNode();
		}
		if ((this.currentNode instanceof RealProcedureNode)) {
			compileRealProcedureNode();
		}
		if ((this.currentNode instanceof RealFunctionNode)) {
			compileRealFunctionNode();
		}
		if ((this.currentNode instanceof RealTriggerNode)) {
			compileRealTriggerNode();
		}
		if ((this.currentNode instanceof RealTable_TriggerNode)) {
			compileRealTable_TriggerNode();
		}
		if ((this.currentNode instanceof RealView_TriggerNode)) {
			compileRealView_TriggerNode();
		}
		if ((this.currentNode instanceof RealUDTHeadNode)) {
			compileRealUDTHeadNode();
		}
		if ((this.currentNode instanceof RealUDTBodyNode))
			compileRealUDTBodyNode();
	}

	private void compileRealViewNode() {
		RealViewNode RVNode = (RealViewNode) Application.getMainObjectTree()
				.getSelectionPath().getLastPathComponent();
		// MessageFormat fills {0} with parameters[0] (the schema) and {1} with parameters[1] (the
		// view). Both go through Application.QuotaDatabaseObjectDub first. For example, with a
		// pattern of {0}.{1} and quoted values a and b, the result would be a.b.
		String[] parameters = {
				Application.QuotaDatabaseObjectDub(RVNode.getCurrentSchema()),
				Application.QuotaDatabaseObjectDub(RVNode.getCurrentView()) };
		// MessageFormat treats a single quote in the property text as a quoting character, so a
		// literal quote in the SQL template has to be written as two single quotes.
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty("action.compile.View"));
		sql = messageFormat.format(parameters);
		try {
			// Output and refresh run only after execute returns without throwing. A failed
			// statement never refreshes the node.
			RVNode.getCurrentConn().execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			RVNode.refresh(this.ObjTreePath);
		} catch (SQLException ex) {
			// The literal 0 is the value of JOptionPane.ERROR_MESSAGE, so this is the same error
			// dialog the later methods request by name.
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex
					.getMessage(), "错误", 0);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			Logger.getRootLogger().error(ex.getMessage(), ex);
			// When getConnState() is non-zero after a failure, the node is disconnected using the
			// stored path. Only SQLException is caught; any other exception propagates out of the
			// action.
			if (RVNode.getCurrentConn().getConnState() != 0)
				RVNode.disconnection(this.ObjTreePath);
		}
	}

	/**
	 * Same sequence as the view case, using the "action.compile.PackageHead" template and
	 * getCurrentPackagehead for the object name.
	 */
	private void compileRealPackageHeadNode() {
		RealPackageHeadNode RPHNode = (RealPackageHeadNode) Application
				.getMainObjectTree().getSelectionPath().getLastPathComponent();
		String[] parameters = {
				Application.QuotaDatabaseObjectDub(RPHNode.getCurrentSchema()),
				Application.QuotaDatabaseObjectDub(RPHNode
						.getCurrentPackagehead()) };
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty("action.compile.PackageHead"));
		sql = messageFormat.format(parameters);
		try {
			RPHNode.getCurrentConn().execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			RPHNode.refresh(this.ObjTreePath);
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex
					.getMessage(), "错误", 0);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			Logger.getRootLogger().error(ex.getMessage(), ex);
			if (RPHNode.getCurrentConn().getConnState() != 0)
				RPHNode.disconnection(this.ObjTreePath);
		}
	}

	/**
	 * Same sequence, using the "action.compile.PackageBody" template and getCurrentPackagebody. It
	 * is kept separate from the head because the two take different templates.
	 */
	private void compileRealPackageBodyNode() {
		RealPackageBodyNode RPBNode = (RealPackageBodyNode) Application
				.getMainObjectTree().getSelectionPath().getLastPathComponent();
		String[] parameters = {
				Application.QuotaDatabaseObjectDub(RPBNode.getCurrentSchema()),
				Application.QuotaDatabaseObjectDub(RPBNode
						.getCurrentPackagebody()) };
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty("action.compile.PackageBody"));
		sql = messageFormat.format(parameters);
		try {
			RPBNode.getCurrentConn().execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			RPBNode.refresh(this.ObjTreePath);
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex
					.getMessage(), "错误", 0);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			Logger.getRootLogger().error(ex.getMessage(), ex);
			if (RPBNode.getCurrentConn().getConnState() != 0)
				RPBNode.disconnection(this.ObjTreePath);
		}
	}

	/**
	 * Same sequence, using the "action.compile.Procedure" template and getCurrentProcedure for the
	 * name.
	 */
	private void compileRealProcedureNode() {
		RealProcedureNode RPNode = (RealProcedureNode) Application
				.getMainObjectTree().getSelectionPath().getLastPathComponent();
		String[] parameters = {
				Application.QuotaDatabaseObjectDub(RPNode.getCurrentSchema()),
				Application
						.QuotaDatabaseObjectDub(RPNode.getCurrentProcedure()) };
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty("action.compile.Procedure"));
		sql = messageFormat.format(parameters);
		try {
			RPNode.getCurrentConn().execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			RPNode.refresh(this.ObjTreePath);
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			Logger.getRootLogger().error(ex.getMessage(), ex);
			if (RPNode.getCurrentConn().getConnState() != 0)
				RPNode.disconnection(this.ObjTreePath);
		}
	}

	/**
	 * Same sequence, using the "action.compile.Function" template and getCurrentFunction for the
	 * name.
	 */
	private void compileRealFunctionNode() {
		RealFunctionNode RFNode = (RealFunctionNode) Application
				.getMainObjectTree().getSelectionPath().getLastPathComponent();
		String[] parameters = {
				Application.QuotaDatabaseObjectDub(RFNode.getCurrentSchema()),
				Application.QuotaDatabaseObjectDub(RFNode.getCurrentFunction()) };
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty("action.compile.Function"));
		sql = messageFormat.format(parameters);
		try {
			RFNode.getCurrentConn().execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			RFNode.refresh(this.ObjTreePath);
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			Logger.getRootLogger().error(ex.getMessage(), ex);
			if (RFNode.getCurrentConn().getConnState() != 0)
				RFNode.disconnection(this.ObjTreePath);
		}
	}

	/**
	 * Handles a stand-alone trigger node, whose schema comes from getCurrentSchema. The template
	 * is "action.compile.Trigger".
	 */
	private void compileRealTriggerNode() {
		RealTriggerNode RTNode = (RealTriggerNode) Application
				.getMainObjectTree().getSelectionPath().getLastPathComponent();
		String[] parameters = {
				Application.QuotaDatabaseObjectDub(RTNode.getCurrentSchema()),
				Application.QuotaDatabaseObjectDub(RTNode.getCurrentTrigger()) };
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty("action.compile.Trigger"));
		sql = messageFormat.format(parameters);
		try {
			RTNode.getCurrentConn().execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			RTNode.refresh(this.ObjTreePath);
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			Logger.getRootLogger().error(ex.getMessage(), ex);
			if (RTNode.getCurrentConn().getConnState() != 0)
				RTNode.disconnection(this.ObjTreePath);
		}
	}

	private void compileRealTable_TriggerNode() {
		RealTable_TriggerNode RTTNode = (RealTable_TriggerNode) Application
				.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// For a trigger listed under a table, {0} comes from getTrigger_SchemaName rather than a
		// current-schema getter. The template key is "action.compile.Table_Trigger".
		String[] parameters = {
				Application.QuotaDatabaseObjectDub(RTTNode
						.getTrigger_SchemaName()),
				Application.QuotaDatabaseObjectDub(RTTNode.getCurrentTrigger()) };
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty("action.compile.Table_Trigger"));
		sql = messageFormat.format(parameters);
		try {
			RTTNode.getCurrentConn().execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			RTTNode.refresh(this.ObjTreePath);
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			Logger.getRootLogger().error(ex.getMessage(), ex);
			if (RTTNode.getCurrentConn().getConnState() != 0)
				RTTNode.disconnection(this.ObjTreePath);
		}
	}

	private void compileRealView_TriggerNode() {
		RealView_TriggerNode RVTNode = (RealView_TriggerNode) Application
				.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// A trigger under a view also takes its schema from getTrigger_SchemaName. The template
		// key is "action.compile.View_Trigger".
		String[] parameters = {
				Application.QuotaDatabaseObjectDub(RVTNode
						.getTrigger_SchemaName()),
				Application.QuotaDatabaseObjectDub(RVTNode.getCurrentTrigger()) };
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty("action.compile.View_Trigger"));
		sql = messageFormat.format(parameters);
		try {
			RVTNode.getCurrentConn().execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			RVTNode.refresh(this.ObjTreePath);
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			Logger.getRootLogger().error(ex.getMessage(), ex);
			if (RVTNode.getCurrentConn().getConnState() != 0)
				RVTNode.disconnection(this.ObjTreePath);
		}
	}

	/**
	 * Same sequence, using the "action.compile.UDTHead" template and getCurrentUDTHead.
	 */
	private void compileRealUDTHeadNode() {
		RealUDTHeadNode RUHNode = (RealUDTHeadNode) Application
				.getMainObjectTree().getSelectionPath().getLastPathComponent();
		String[] parameters = {
				Application.QuotaDatabaseObjectDub(RUHNode.getCurrentSchema()),
				Application
						.QuotaDatabaseObjectDub(RUHNode.getCurrentUDTHead()) };
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty("action.compile.UDTHead"));
		sql = messageFormat.format(parameters);
		try {
			RUHNode.getCurrentConn().execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			RUHNode.refresh(this.ObjTreePath);
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			Logger.getRootLogger().error(ex.getMessage(), ex);
			if (RUHNode.getCurrentConn().getConnState() != 0)
				RUHNode.disconnection(this.ObjTreePath);
		}
	}

	/**
	 * Same sequence, using the "action.compile.UDTBody" template and getCurrentUDTBody. On failure
	 * the non-zero connection state again triggers disconnection with the stored path.
	 */
	private void compileRealUDTBodyNode() {
		RealUDTBodyNode RUBNode = (RealUDTBodyNode) Application
				.getMainObjectTree().getSelectionPath().getLastPathComponent();
		String[] parameters = {
				Application.QuotaDatabaseObjectDub(RUBNode.getCurrentSchema()),
				Application
						.QuotaDatabaseObjectDub(RUBNode.getCurrentUDTBody()) };
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty("action.compile.UDTBody"));
		sql = messageFormat.format(parameters);
		try {
			RUBNode.getCurrentConn().execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			RUBNode.refresh(this.ObjTreePath);
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			Logger.getRootLogger().error(ex.getMessage(), ex);
			if (RUBNode.getCurrentConn().getConnState() != 0)
				RUBNode.disconnection(this.ObjTreePath);
		}
	}
}
