/*
 * Enables, after a Yes/No confirmation, the database objects of one kind under the node selected
 * in the main object tree: triggers of a schema, table or view, scheduler jobs, table constraints,
 * or a whole table's DML, constraints and triggers. actionPerformed stores the selection path and
 * node in fields, then calls each private method whose node type matches. Each method reads its
 * listing queries from the application properties, filling in schema and object names with
 * MessageFormat where it needs them. It turns the result rows into ALTER statements or scheduler
 * calls, executes and logs them, and then refreshes the node. The sql field keeps the latest
 * statement so the shared error path can report it.
 */
package com.pelvovex.client.manager.action.enable;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealTableNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualJobNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTable_ConstraintNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTable_KeyNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTable_TriggerNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTriggerNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualView_TriggerNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class EnableALLAction extends BaseAction{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds the latest statement built by any method; the catch blocks report it, so when execute
	 * throws it is the statement that failed.
	 */
	private String sql;
	
	/**
	 * Set by actionPerformed and read by the private methods to refresh or disconnect the node
	 * once their statements have run.
	 */
	private TreePath ObjTreePath;
	
	private BaseNode currentNode;
	
	/**
	 * Each constructor only passes its arguments on to BaseAction.
	 */
	public EnableALLAction(String name) {
		super(name);
	}
	
	public EnableALLAction(String name, int memkey , KeyStroke strokeKey ,String icon) {
		super( name , memkey , strokeKey , icon );
	}
	
	public EnableALLAction(String name, int memkey , KeyStroke strokeKey , String icon , boolean selectKey){
		super( name , memkey , strokeKey , icon , selectKey );
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// The path and node are stored before dispatch because every private method reads them
		// afterwards. The tests below are separate ifs, so a node matching several types would run
		// each matching method in this order.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		currentNode = (BaseNode) ObjTreePath.getLastPathComponent();
		if(currentNode instanceof VirtualTriggerNode) {
			this.enableVirtualTriggerNode();
		}
		if(currentNode instanceof VirtualTable_TriggerNode) {
			this.enableVirtualTable_TriggerNode();
		}
		if(currentNode instanceof VirtualView_TriggerNode) {
			this.enableVirtualView_TriggerNode();
		}
		if(currentNode instanceof VirtualJobNode) {
			this.enableVirtualJobNode();
		}
		if(currentNode instanceof VirtualTable_ConstraintNode) {
			this.enableVirtualTable_ConstraintNode();
		}
		if(currentNode instanceof VirtualTable_KeyNode) {
			this.enableVirtualTable_KeyNode();
		}
		if(currentNode instanceof RealTableNode) {
			this.enableRealTableNode();
		}
	}
	
	/**
	 * 启用当前模式下的所有触发器
	 */
	private void enableVirtualTriggerNode() {
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
				"您确定要启用当前模式下的所有触发器？" , "提示" , JOptionPane.YES_NO_OPTION);
		// Any answer other than Yes, including closing the dialog, does nothing.
		if(confirm == JOptionPane.YES_OPTION) {
			// The node is taken again from the current selection rather than from currentNode, so
			// the cast relies on the selection being unchanged since dispatch.
			VirtualTriggerNode VTNode = (VirtualTriggerNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
			// Quotes go into the argument values because apostrophes inside a MessageFormat
			// pattern quote text rather than print it; with schema SYSDBA, a {0} in the template
			// becomes 'SYSDBA'.
			Object[] parameters = new String[] {
					"'" + VTNode.getCurrentSchema() + "'"
			};
			// The template comes from the application properties under a key named after this
			// method, and its placeholders decide where the schema lands in the listing query.
			MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("action.enable.EnableALLAction.enableVirtualTriggerNode"));
			String trigger_sql = messageFormat.format(parameters);
			try {
				VTNode.getCurrentConn().query(trigger_sql);
				// Column 1 serves as the schema and column 2 as the trigger name, so a row SYSDBA,
				// TRG1 yields alter trigger "SYSDBA"."TRG1" enable.
				while(VTNode.getCurrentConn().getRs().next()){
					sql = "alter trigger \"" + VTNode.getCurrentConn().getRs().getString(1) + "\".\"" + 
						VTNode.getCurrentConn().getRs().getString(2) + "\" enable";
					// Each trigger gets its own statement, so an exception stops the loop, and
					// triggers enabled before it are not reverted here.
					VTNode.getCurrentConn().execute(sql);
					Application.outputExecuteInfo("执行成功" , sql);
				}
				// Reached only when the listing and every statement succeeded. With no rows
				// nothing is executed, yet this success message still shows.
				JOptionPane.showMessageDialog(Application.getMainFrame(), "启用当前模式下的所有触发器成功！", "提示",
						JOptionPane.INFORMATION_MESSAGE);
				currentNode.refresh(ObjTreePath);
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
						JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage() , sql);
				Logger.getRootLogger().error( e.getMessage() , e);
				// After reporting, a nonzero connection state makes the node disconnect under the
				// stored path; otherwise the method just ends and the tree is not refreshed.
				if(VTNode.getCurrentConn().getConnState() != 0) {
					VTNode.disconnection(ObjTreePath);
					return;
				}
			}
		}
	}
	
	/**
	 * 启用依赖于当前表的所有触发器
	 */
	private void enableVirtualTable_TriggerNode() {
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
				"您确定要启用依赖当前表的所有触发器？" , "提示" , JOptionPane.YES_NO_OPTION);
		if(confirm == JOptionPane.YES_OPTION){
			// Same flow as the schema-wide trigger case, but the template receives two arguments:
			// the schema as {0} and the table as {1}.
			VirtualTable_TriggerNode VTTNode=(VirtualTable_TriggerNode)Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
			Object[] parameters = new String[] {
					"'" + VTTNode.getCurrentSchema() + "'",
					"'" + VTTNode.getCurrentTable() + "'"
			};
			MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("action.enable.EnableALLAction.enableVirtualTable_TriggerNode"));
			String trigger_sql = messageFormat.format(parameters);
			try {		
				// The listing query leaves its rows in the connection's result set, which the loop
				// below reads through getRs().
				VTTNode.getCurrentConn().query(trigger_sql);
				while(VTTNode.getCurrentConn().getRs().next()){
					sql = "alter trigger \"" + VTTNode.getCurrentConn().getRs().getString(1) + "\".\"" + 
							VTTNode.getCurrentConn().getRs().getString(2) + "\" enable";
					VTTNode.getCurrentConn().execute(sql);
					Application.outputExecuteInfo("执行成功" , sql);
				}
				JOptionPane.showMessageDialog(Application.getMainFrame(), "启用依赖当前表的所有触发器成功！", "提示",
						JOptionPane.INFORMATION_MESSAGE);
				currentNode.refresh(ObjTreePath);
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
						JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage() , sql);
				Logger.getRootLogger().error( e.getMessage() , e);
				if(VTTNode.getCurrentConn().getConnState() != 0) {
					VTTNode.disconnection(ObjTreePath);
					return;
				}
			}
		}
	}
	
	/**
	 * 启用依赖当前视图的所有触发器
	 */
	private void enableVirtualView_TriggerNode(){
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
				"您确定要启用依赖当前视图的所有触发器？" , "提示" , JOptionPane.YES_NO_OPTION);
		if(confirm == JOptionPane.YES_OPTION){
			// As in the table case, with the view name as the second argument.
			VirtualView_TriggerNode VVTode=(VirtualView_TriggerNode)Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
			Object[] parameters = new String[] {
					"'" + VVTode.getCurrentSchema() + "'",
					"'" + VVTode.getCurrentView() + "'"
			};
			MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("action.enable.EnableALLAction.enableVirtualView_TriggerNode"));
			String trigger_sql = messageFormat.format(parameters);
			try {		
				VVTode.getCurrentConn().query(trigger_sql);
				while(VVTode.getCurrentConn().getRs().next()){
					sql = "alter trigger \"" + VVTode.getCurrentConn().getRs().getString(1) + "\".\"" + 
							VVTode.getCurrentConn().getRs().getString(2) + "\" enable";
					VVTode.getCurrentConn().execute(sql);
					Application.outputExecuteInfo("执行成功" , sql);
				}
				JOptionPane.showMessageDialog(Application.getMainFrame(), "启用依赖当前视图的所有触发器成功！", "提示",
						JOptionPane.INFORMATION_MESSAGE);
				currentNode.refresh(ObjTreePath);
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
						JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage() , sql);
				Logger.getRootLogger().error( e.getMessage() , e);
				if(VVTode.getCurrentConn().getConnState() != 0) {
					VVTode.disconnection(ObjTreePath);
					return;
				}
			}
		}
	}
	
	/**
	 * 启用所有定时作业
	 */
	private void enableVirtualJobNode(){
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
				"您确定要启用所有定时作业？" , "提示" , JOptionPane.YES_NO_OPTION);
		if(confirm == JOptionPane.YES_OPTION){
			VirtualJobNode VJNode=(VirtualJobNode)Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
			// The job listing query is used exactly as stored, with no arguments filled in.
			String job_sql = Application.getProperties().getProperty("action.enable.EnableALLAction.enableVirtualJobNode");
			try {
				VJNode.getCurrentConn().query(job_sql);		
				while(VJNode.getCurrentConn().getRs().next()){
				// Column 1 is the job name, so row JOB1 gives dbms_scheduler.enable('JOB1'); as
				// one call per job.
				sql ="dbms_scheduler.enable('"+VJNode.getCurrentConn().getRs().getString(1)+"');";		
					VJNode.getCurrentConn().execute(sql);
					Application.outputExecuteInfo("执行成功" , sql);
				}
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"启用所有定时作业成功！", "提示",JOptionPane.INFORMATION_MESSAGE);
				currentNode.refresh(ObjTreePath);
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
						JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage() , sql);
				Logger.getRootLogger().error( e.getMessage() , e);
				if(VJNode.getCurrentConn().getConnState() != 0) {
					VJNode.disconnection(ObjTreePath);
					return;
				}
			}
		}
	}
	
	/**
	 * 启用当前表的所有主外键约束
	 */
	private void enableVirtualTable_KeyNode() {
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
				"您确定要启用当前表的所有主外键约束？" , "提示" , JOptionPane.YES_NO_OPTION);
		if(confirm == JOptionPane.YES_OPTION) {
			VirtualTable_KeyNode VTKNode = (VirtualTable_KeyNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
			Object[] parameters = new String[] {
					"'" + VTKNode.getCurrentSchema() + "'",
					"'" + VTKNode.getCurrentTable() + "'"
			};
			MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("action.enable.EnableALLAction.enableVirtualTable_KeyNode"));
			String key_sql = messageFormat.format(parameters);
			try {
				VTKNode.getCurrentConn().query(key_sql);
				// Columns 1 and 2 qualify the table and column 3 names the constraint, giving for
				// example alter table "S"."T" enable constraint  "PK_T", one statement per
				// constraint.
				while(VTKNode.getCurrentConn().getRs().next()){
					sql = "alter table \"" + VTKNode.getCurrentConn().getRs().getString(1) + "\".\"" +
							VTKNode.getCurrentConn().getRs().getString(2) + "\" enable constraint  \""+
							VTKNode.getCurrentConn().getRs().getString(3) + "\"";
					VTKNode.getCurrentConn().execute(sql);
					Application.outputExecuteInfo("执行成功" , sql);
				}
				JOptionPane.showMessageDialog(Application.getMainFrame(), "启用当前表的所有主外键约束成功！", "提示",
						JOptionPane.INFORMATION_MESSAGE);
				currentNode.refresh(ObjTreePath);
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
						JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage() , sql);
				Logger.getRootLogger().error( e.getMessage() , e);
				if(VTKNode.getCurrentConn().getConnState() != 0) {
					VTKNode.disconnection(ObjTreePath);
					return;
				}
			}
		}
	}
	
	/**
	 * 启用当前表的所有非主外键约束
	 */
	private void enableVirtualTable_ConstraintNode() {
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
				"您确定要启用当前表的所有非主外键约束？" , "提示" , JOptionPane.YES_NO_OPTION);
		if(confirm == JOptionPane.YES_OPTION) {
			// Identical to the key case except for the confirmation text and the template key,
			// which decides which constraints are listed.
			VirtualTable_ConstraintNode VTCNode = (VirtualTable_ConstraintNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
			Object[] parameters = new String[] {
					"'" + VTCNode.getCurrentSchema() + "'",
					"'" + VTCNode.getCurrentTable() + "'"
			};
			MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("action.enable.EnableALLAction.enableVirtualTable_ConstraintNode"));
			String constraint_sql = messageFormat.format(parameters);
			try {
				VTCNode.getCurrentConn().query(constraint_sql);
				while(VTCNode.getCurrentConn().getRs().next()){
					sql = "alter table \"" + VTCNode.getCurrentConn().getRs().getString(1) + "\".\"" +
							VTCNode.getCurrentConn().getRs().getString(2) + "\" enable constraint  \""+
							VTCNode.getCurrentConn().getRs().getString(3) + "\"";
					VTCNode.getCurrentConn().execute(sql);
					Application.outputExecuteInfo("执行成功" , sql);
				}
				JOptionPane.showMessageDialog(Application.getMainFrame(), "启用当前表的所有非主外键约束成功！", "提示",
						JOptionPane.INFORMATION_MESSAGE);
				currentNode.refresh(ObjTreePath);
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
						JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage() , sql);
				Logger.getRootLogger().error( e.getMessage() , e);
				if(VTCNode.getCurrentConn().getConnState() != 0) {
					VTCNode.disconnection(ObjTreePath);
					return;
				}
			}
		}
	}
	
	/**
	 * 启用当前表的所有DML、约束及触发器
	 */
	private void enableRealTableNode(){
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
				"您确定要启用当前表的所有DML操作、约束和触发器？" , "提示" , JOptionPane.YES_NO_OPTION);
		if(confirm == JOptionPane.YES_OPTION){
			// Set once the constraint query returns a row, so the combined ALTER runs only when it
			// names at least one constraint.
			boolean have_constraint = false;
			RealTableNode RTNode=(RealTableNode)Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
			try {	
				//启用表的DML操作
				sql= "alter table \""+RTNode.getCurrentSchema().replace("\"", "\"\"")+"\".\""+RTNode.getCurrentTable().replace("\"", "\"\"")+"\" enable insert,update,delete";
				RTNode.getCurrentConn().execute(sql);
				Application.outputExecuteInfo("执行成功" , sql);
				
				//启用表的所有主外键约束
				Object[] parameters = new String[] {
						"'" + RTNode.getCurrentSchema().replace("'", "''") + "'",
						"'" + RTNode.getCurrentTable().replace("'", "''") + "'"
				};
				// Unlike the virtual-node methods, single quotes inside the names are doubled
				// before wrapping, so a table named O'NEIL becomes 'O''NEIL'.
				MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("action.enable.EnableALLAction.enableRealTableNode.PFKey"));
				String constraint_sql = messageFormat.format(parameters);
				RTNode.getCurrentConn().query(constraint_sql);
				// One statement enables all listed constraints. With PK_T and FK_T it grows to ...
				// enable constraint  "PK_T","FK_T", and the trailing comma is cut below.
				sql = "alter table \"" + RTNode.getCurrentSchema() + "\".\"" + RTNode.getCurrentTable() + "\"" + " enable constraint  ";	
				while(RTNode.getCurrentConn().getRs().next()){
					sql = sql + "\"" + RTNode.getCurrentConn().getRs().getString(1) +"\"";	
					sql = sql + ",";	
					have_constraint = true;
				}
				if(have_constraint) {
					if(sql.contains(",")) {
						// lastIndexOf removes only the comma appended after the final name.
						sql = sql.substring(0, sql.lastIndexOf(",")); //去除掉最后一个","号
					}
					RTNode.getCurrentConn().execute(sql);
					Application.outputExecuteInfo("执行成功" , sql);
				}
				
				//启用表的所有触发器
				parameters = new String[] {
						"'" + RTNode.getCurrentSchema().replace("'", "''") + "'",
						"'" + RTNode.getCurrentTable().replace("'", "''") + "'"
				};
				// The trigger step formats its arguments like the constraint step, then enables
				// each trigger with its own statement, as enableVirtualTriggerNode does.
				messageFormat = new MessageFormat(Application.getProperties().getProperty("action.enable.EnableALLAction.enableRealTableNode.Trigger"));
				String trigger_sql = messageFormat.format(parameters);
				RTNode.getCurrentConn().query(trigger_sql);
				while(RTNode.getCurrentConn().getRs().next()){
					sql = "alter trigger \"" + RTNode.getCurrentConn().getRs().getString(1) + "\".\"" + 
							RTNode.getCurrentConn().getRs().getString(2) + "\" enable";
					RTNode.getCurrentConn().execute(sql);
					Application.outputExecuteInfo("执行成功" , sql);
				}
				// Here the node is refreshed before the success message, whereas the other methods
				// show the message first.
				currentNode.refresh(ObjTreePath);
				
				JOptionPane.showMessageDialog(Application.getMainFrame(), "启用当前表的所有DML操作、约束和触发器成功！", "提示",
						JOptionPane.INFORMATION_MESSAGE);
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
						JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage() , sql);
				Logger.getRootLogger().error( e.getMessage() , e);
				// Same handling as the other methods; statements already run by earlier steps of
				// this method are not undone here.
				if(RTNode.getCurrentConn().getConnState() != 0) {
					RTNode.disconnection(ObjTreePath);
					return;
				}
			}
		}
	}
}
