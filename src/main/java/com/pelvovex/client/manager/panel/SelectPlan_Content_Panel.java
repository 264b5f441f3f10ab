/*
 * Shows a query plan as read-only text in a scrollable view. The constructor keeps the given
 * ResultSet, builds a text pane inside a panel inside a scroll pane, and then copies the first
 * column of the current row into the text pane. If reading the column fails, the error is logged
 * and the text stays empty.
 */
package com.pelvovex.client.manager.panel;

import com.pelvovex.client.manager.action.BasePanelAction;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import org.apache.log4j.Logger;

/**
 * 功能说明：此类显示查询计划面板
 */
public class SelectPlan_Content_Panel extends BasePanelAction {
	private static final long serialVersionUID = 1L;
	private JPanel jPanel = null;
	private JScrollPane jScrollPane = null;
	private JTextPane jTextPane = null;
	private ResultSet rs;

	public SelectPlan_Content_Panel(ResultSet rs) {
		this.rs = rs;
		initialize();
		// init must run after initialize, because jTextPane is created lazily during initialize
		// and would still be null here otherwise.
		init();
	}

	private void init() {
		try {
			// Only column 1 of the current row is read, so the caller must have the cursor on a
			// row already. JDBC throws an SQLException when no row is current.
			jTextPane.setText(rs.getString(1));
		} catch (SQLException e) {
			Logger.getRootLogger().error("执行计划面板返回计划时发生SQLException异常！", e);
		}
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		// BOTH fill with weights of 1 lets the scroll pane grow to fill the whole panel.
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.gridy = 0;
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJScrollPane(), gridBagConstraints);
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.weighty = 1.0D;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.gridy = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.add(getJTextPane(), gridBagConstraints1);
		}
		return jPanel;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJPanel());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTextPane
	 * 
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			// DialogInput is Java's monospaced logical font, so characters in the plan text line
			// up in columns.
			jTextPane.setFont(new Font("DialogInput", Font.PLAIN, 14));
			jTextPane.setEditable(false);
		}
		return jTextPane;
	}

}
