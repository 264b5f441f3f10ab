/*
 * Reads a view's comment and stored definition, trims the definition down to what follows the
 * keyword VIEW and hands it to the inherited parseViewDefine. The constructor records the main
 * object tree's selection path before querying, because the error path in setViewInfo uses that
 * path to disconnect the selected node. parseViewDefine is skipped when the connection state is -1
 * after the query, leaving selectText null. getConnState lets callers check that state afterwards.
 */
package com.pelvovex.client.manager.common;

import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class ViewSyntaxParse extends BaseSyntaxParse {

	private static final long serialVersionUID = 1L;
	private DBConnection currentConn;
	private String schemaName;
	private String viewName;
	private String sql;
	private String comment;
	private String selectText;
	private TreePath ObjTreePath;

	public ViewSyntaxParse(DBConnection currentConn, String schemaName,String viewName) {//初始化
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.viewName = viewName;
		// Captured before setViewInfo runs so the error path acts on the node that was selected
		// when the view was opened.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		this.setViewInfo();
		if (currentConn.getConnState() != -1) {
			this.selectText = parseViewDefine(schemaName,viewName,sql);
		}
	}

	private void setViewInfo() {
		// Schema and view name are quoted by the application and substituted into the template's
		// {0} and {1} slots.
		Object[] parameters = { Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(viewName) };
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("common.ViewSyntaxParse"));
		this.sql = messageFormat.format(parameters);
		try {
			this.currentConn.query(sql);
			if (currentConn.getRs().next()) {
				this.comment = currentConn.getRs().getString(1);
				this.sql = currentConn.ClobToString(currentConn.getRs().getClob(2));
				// The (?is) flags make the match case-insensitive and let the lazy .*? cross line
				// breaks, so everything up to and including the first VIEW is dropped, e.g. CREATE
				// OR REPLACE VIEW V AS SELECT 1 becomes " V AS SELECT 1".
				this.sql = this.sql.replaceFirst("(?is)^.*?VIEW", "");
				// When the client is not case-sensitive, every double quote is stripped from the
				// definition.
				if (!Application.getClientProp().isSensitive()) {
					this.sql = this.sql.replace("\"", "");
				}
				if (!Application.getClientProp().isSensitive()) {
					this.sql = this.sql.replace("\"", "");
				}
			}
			else {
				this.comment = null;
				this.sql = null;
			}
			this.currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(null, e.getMessage(),"错误", JOptionPane.ERROR_MESSAGE);
    		Application.outputExecuteInfo(e.getMessage(), sql);
    		Logger.getRootLogger().error(e.getMessage(),e);
			// Connection state 0 ends the error path here; any other state disconnects the node at
			// the recorded path.
			if (currentConn.getConnState() == 0) {
				return;
			}
			((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
	}

	public String getComment() {
		return comment;
	}

	public String getSelectText() {
		return selectText;
	}
	
	public int getConnState() {
		return currentConn.getConnState();
	}
}
