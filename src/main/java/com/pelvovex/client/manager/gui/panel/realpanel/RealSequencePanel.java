/*
 * Shows one database sequence's settings in a Swing panel and lets the user change them. The
 * constructor records the object tree's current selection and builds the form. load() then fills
 * the read-only name fields, runs a query built from a template in the application properties, and
 * copies the single result row into the parameter fields. The OK button asks for confirmation,
 * then runs check(), which validates the fields. Next, execute() sends an ALTER SEQUENCE statement
 * built from the field texts, refreshes the tree node and closes the edit tab. The stored tree
 * path, connection and last SQL text are shared by load and execute for refreshing, logging and
 * disconnecting.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigInteger;
import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import javax.swing.tree.TreePath;

/** 
 *
 * 修改序列值面板
 */
public class RealSequencePanel extends BasePanelAction{

	private static final long serialVersionUID = 1L;
	/**
	 * One style helper is applied both to this panel and to the nested parameter panel.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JLabel lblSequenceName = null;
	private JTextField txtSequenceName = null;
	private JLabel lblSchemaName = null;
	private JTextField txtSchemaName = null;
	private JLabel lblComment = null;
	private JScrollPane jScrollPane = null;
	private JTextPane jTextPane = null;
	private JPanel jPanel = null;
	private JLabel lblCurrValue = null;
	private JTextField txtCurrValue = null;
	private JLabel lblStepValue = null;
	private JTextField txtStepValue = null;
	private JLabel lblMinValue = null;
	private JTextField txtMinValue = null;
	private JLabel lblMaxValue = null;
	private JTextField txtMaxValue = null;
	private JLabel lblCycle = null;
	private JComboBox comboCycle = null;
	private JButton btnOk = null;
	/**
	 * Set by load() and later reused by execute(), so load must run before the OK button can
	 * succeed.
	 */
	private DBConnection currentConn;
	private String schemaName;
	private String sequenceName;
	/**
	 * Tree selection at construction time; execute() refreshes this node and both error paths
	 * disconnect it, so the panel must be created while the sequence's node is selected.
	 */
	private TreePath ObjTreePath;
	/**
	 * Holds the last statement built, so the error log can show the SQL that failed.
	 */
	private String sql;
	/**
	 * Reset to true on every load() and set false only when the query returns no row; callers read
	 * it through getObj_exist().
	 */
	private boolean obj_exist = true;//序列是否存在
	/**
	 * The selection is read before initialize() so that the path reflects the node that opened
	 * this panel.
	 */
	public RealSequencePanel()
	{
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * Stores the connection and names, shows the names, then queries the sequence. Results go into
	 * the fields, a "not found" path, or the error path.
	 */
	public void load(DBConnection currentConn ,String schemaName,String sequenceName)
	{
		this.obj_exist = true;
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.sequenceName = sequenceName;
		txtSequenceName.setText(sequenceName);
		txtSchemaName.setText(schemaName);
		// Both names are quoted with QuotaDatabaseObjectSin and supplied as MessageFormat
		// arguments 0 and 1 of the query template.
		Object[] parameters = new String[]{Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(sequenceName)};
		MessageFormat  messageFormat  = new  MessageFormat (Application.getProperties().getProperty("gui.panel.realpanel.RealSequencePanel"));
		sql = messageFormat.format(parameters);
		try
		{
			currentConn.query(sql);
			// Only the first row is read. Column 1 is the comment, 2–5 are current value, step,
			// minimum and maximum, and 6 is the cycle flag.
			if(currentConn.getRs().next())
			{
				jTextPane.setText(currentConn.getRs().getString(1));
				// getLong yields 0 for an SQL NULL, so a missing numeric value shows as "0" rather
				// than empty.
				txtCurrValue.setText(String.valueOf(currentConn.getRs().getLong(2)));
				txtStepValue.setText(String.valueOf(currentConn.getRs().getLong(3)));
				txtMinValue.setText(String.valueOf(currentConn.getRs().getLong(4)));
				txtMaxValue.setText(String.valueOf(currentConn.getRs().getLong(5)));
				// The boolean is mapped to the exact combo items "是"/"否" added in getComboCycle(),
				// which execute() later compares against.
				this.comboCycle.setSelectedItem(currentConn.getRs().getBoolean(6)?"是":"否");
			}
			else
			{
				// With no row, the panel flags the sequence as absent, tells the user, and
				// refreshes the tree so the listing under the parent is redrawn.
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此序列值", "提示", JOptionPane.INFORMATION_MESSAGE);
				refresh_parent();// 刷新父节点
			}
			// Releases the result set and statement after the row has been read or found missing.
			currentConn.closeRsAndStmt();
		}
		catch(SQLException e)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(),sql);
			// After a failed query, the node at the stored path is disconnected only when the
			// connection reports a state other than 0.
			if(currentConn.getConnState() != 0)
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
	}
	public boolean getObj_exist()
	{
		return this.obj_exist;
	}
	/**
	 * 刷新父节点
	 */
	private void refresh_parent()
	{
		// Works from the tree's live selection rather than ObjTreePath. It selects the parent
		// node, then collapses and re-expands it.
		TreePath ParentTreePath = Application.getMainObjectTree().getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(ParentTreePath);
		Application.getMainObjectTree().collapsePath(ParentTreePath);
		Application.getMainObjectTree().expandPath(ParentTreePath);
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		// Lays out a two-column grid with these rows: 0 the name, 1 the schema, 2 the comment, 3
		// the parameter box spanning both columns, and 4 the OK button at the east edge. Only row
		// 3 has vertical weight, so it takes the extra height.
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 1;
		gridBagConstraints11.anchor = GridBagConstraints.EAST;
		gridBagConstraints11.insets = new Insets(0, 0, 5, 10);
		gridBagConstraints11.gridy = 4;
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.fill = GridBagConstraints.BOTH;
		gridBagConstraints10.weightx = 1.0;
		gridBagConstraints10.weighty = 1.0;
		gridBagConstraints10.gridwidth = 2;
		gridBagConstraints10.insets = new Insets(4, 8, 5, 8);
		// The parameter box fills both directions with weight 1.0 on each axis, so it absorbs
		// resizing of the whole panel.
		gridBagConstraints10.gridy = 3;
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.fill = GridBagConstraints.BOTH;
		gridBagConstraints9.gridy = 2;
		gridBagConstraints9.weightx = 1.0;
		gridBagConstraints9.weighty = 0.0D;
		gridBagConstraints9.insets = new Insets(8, 20, 0, 10);
		gridBagConstraints9.gridx = 1;
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints8.insets = new Insets(8, 10, 0, 0);
		gridBagConstraints8.gridy = 2;
		lblComment = new JLabel();
		lblComment.setText("备    注");
		lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints7.gridy = 1;
		gridBagConstraints7.weightx = 1.0;
		gridBagConstraints7.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints7.gridx = 1;
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints6.gridy = 1;
		lblSchemaName = new JLabel();
		lblSchemaName.setText("所属模式");
		lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.gridy = 0;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.insets = new Insets(10, 20, 0, 10);
		gridBagConstraints5.gridx = 1;
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.insets = new Insets(10, 10, 0, 0);
		gridBagConstraints4.anchor = GridBagConstraints.CENTER;
		gridBagConstraints4.gridy = 0;
		lblSequenceName = new JLabel();
		lblSequenceName.setText("序列值名");
		lblSequenceName.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.setName("RealSequence");
		this.setSize(420, 310);
		this.setLayout(new GridBagLayout());
		this.add(lblSequenceName, gridBagConstraints4);
		this.add(getTxtSequenceName(), gridBagConstraints5);
		this.add(lblSchemaName, gridBagConstraints6);
		this.add(getTxtSchemaName(), gridBagConstraints7);
		this.add(lblComment, gridBagConstraints8);
		this.add(getJScrollPane(), gridBagConstraints9);
		this.add(getJPanel(), gridBagConstraints10);
		this.add(getBtnOk(), gridBagConstraints11);
		// Styling runs after every child is added so it can reach the finished component tree.
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes txtSequenceName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtSequenceName() {
		// Lazy getter that builds the field once; the name is display-only because execute()
		// always uses the stored sequenceName, not this text.
		if (txtSequenceName == null) {
			txtSequenceName = new JTextField();
			txtSequenceName.setEditable(false);
		}
		return txtSequenceName;
	}

	/**
	 * This method initializes txtSchemaName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtSchemaName() {
		if (txtSchemaName == null) {
			txtSchemaName = new JTextField();
			txtSchemaName.setEditable(false);
		}
		return txtSchemaName;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		// The fixed 40×40 sizes keep the comment row short; horizontal fill and weight still let
		// it widen with the panel.
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTextPane());
			jScrollPane.setPreferredSize(new Dimension(40, 40));
			jScrollPane.setMinimumSize(new Dimension(40, 40));
			jScrollPane.setMaximumSize(new Dimension(40, 40));
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTextPane	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getJTextPane() {
		// Read-only with a grey background, because the comment is shown but never sent back by
		// execute().
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			jTextPane.setBackground(new Color(238, 238, 238));
			jTextPane.setEditable(false);
		}
		return jTextPane;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		// Builds the "参数" box, whose rows 0–4 are current value, step, minimum, maximum and cycle
		// flag. The last row has weighty 1.0 and north anchors, so spare height collects below the
		// rows instead of spreading them apart.
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
			gridBagConstraints32.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints32.gridy = 4;
			gridBagConstraints32.weightx = 1.0;
			gridBagConstraints32.weighty = 1.0D;
			gridBagConstraints32.anchor = GridBagConstraints.NORTH;
			gridBagConstraints32.insets = new Insets(6, 20, 10, 10);
			gridBagConstraints32.gridx = 1;
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			gridBagConstraints31.gridx = 0;
			gridBagConstraints31.anchor = GridBagConstraints.NORTH;
			gridBagConstraints31.insets = new Insets(6, 10, 10, 0);
			gridBagConstraints31.gridy = 4;
			lblCycle = new JLabel();
			lblCycle.setText("是否循环");
			lblCycle.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
			gridBagConstraints30.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints30.gridy = 3;
			gridBagConstraints30.weightx = 1.0;
			gridBagConstraints30.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints30.gridx = 1;
			GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
			gridBagConstraints29.gridx = 0;
			gridBagConstraints29.anchor = GridBagConstraints.WEST;
			gridBagConstraints29.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints29.gridy = 3;
			lblMaxValue = new JLabel();
			lblMaxValue.setText("最大值");
			lblMaxValue.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
			gridBagConstraints28.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints28.gridy = 2;
			gridBagConstraints28.weightx = 1.0;
			gridBagConstraints28.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints28.gridx = 1;
			GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
			gridBagConstraints27.gridx = 0;
			gridBagConstraints27.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints27.anchor = GridBagConstraints.WEST;
			gridBagConstraints27.gridy = 2;
			lblMinValue = new JLabel();
			lblMinValue.setText("最小值");
			lblMinValue.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
			gridBagConstraints26.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints26.gridy = 1;
			gridBagConstraints26.weightx = 1.0;
			gridBagConstraints26.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints26.gridx = 1;
			GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
			gridBagConstraints25.gridx = 0;
			gridBagConstraints25.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints25.anchor = GridBagConstraints.WEST;
			gridBagConstraints25.gridy = 1;
			lblStepValue = new JLabel();
			lblStepValue.setText("步    长");
			lblStepValue.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
			gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints24.gridy = 0;
			gridBagConstraints24.weightx = 1.0;
			gridBagConstraints24.insets = new Insets(0, 20, 0, 10);
			gridBagConstraints24.gridx = 1;
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.gridx = 0;
			gridBagConstraints23.anchor = GridBagConstraints.WEST;
			gridBagConstraints23.insets = new Insets(0, 10, 0, 0);
			gridBagConstraints23.gridy = 0;
			lblCurrValue = new JLabel();
			lblCurrValue.setText("当前值");
			lblCurrValue.setFont(new Font("Dialog", Font.PLAIN, 12));
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "参数", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel.add(lblCurrValue, gridBagConstraints23);
			jPanel.add(getTxtCurrValue(), gridBagConstraints24);
			jPanel.add(lblStepValue, gridBagConstraints25);
			jPanel.add(getTxtStepValue(), gridBagConstraints26);
			jPanel.add(lblMinValue, gridBagConstraints27);
			jPanel.add(getTxtMinValue(), gridBagConstraints28);
			jPanel.add(lblMaxValue, gridBagConstraints29);
			jPanel.add(getTxtMaxValue(), gridBagConstraints30);
			jPanel.add(lblCycle, gridBagConstraints31);
			jPanel.add(getComboCycle(), gridBagConstraints32);
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}

	/**
	 * This method initializes txtCurrValue	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtCurrValue() {
		// Input is filtered by IntegerDocument. Pressing Enter calls btnOk.doClick(), which runs
		// the same confirm/check/execute path as clicking. btnOk already exists by then, because
		// initialize() creates the button right after this panel and before any key can arrive.
		if (txtCurrValue == null) {
			txtCurrValue = new JTextField();
			txtCurrValue.setDocument(new IntegerDocument());
			txtCurrValue.addKeyListener(new java.awt.event.KeyAdapter() { 
				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER)
					{
						btnOk.doClick();
					}
				}
			});
		}
		return txtCurrValue;
	}

	/**
	 * This method initializes txtStepValue	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtStepValue() {
		// Same digit filter and Enter-to-submit behaviour as the current value field.
		if (txtStepValue == null) {
			txtStepValue = new JTextField();
			txtStepValue.setDocument(new IntegerDocument());
			txtStepValue.addKeyListener(new java.awt.event.KeyAdapter() { 
				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER)
					{
						btnOk.doClick();
					}
				}
			});
		}
		return txtStepValue;
	}

	/**
	 * This method initializes txtMinValue	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtMinValue() {
		// Same digit filter and Enter-to-submit behaviour; check() also range-checks this value.
		if (txtMinValue == null) {
			txtMinValue = new JTextField();
			txtMinValue.setDocument(new IntegerDocument());
			txtMinValue.addKeyListener(new java.awt.event.KeyAdapter() { 
				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER)
					{
						btnOk.doClick();
					}
				}
			});
		}
		return txtMinValue;
	}

	/**
	 * This method initializes txtMaxValue	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtMaxValue() {
		// Same digit filter and Enter-to-submit behaviour; check() also range-checks this value.
		if (txtMaxValue == null) {
			txtMaxValue = new JTextField();
			txtMaxValue.setDocument(new IntegerDocument());
			txtMaxValue.addKeyListener(new java.awt.event.KeyAdapter() { 
				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER)
					{
						btnOk.doClick();
					}
				}
			});
		}
		return txtMaxValue;
	}

	/**
	 * This method initializes comboCycle	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	@SuppressWarnings({"unchecked","rawtypes" })
	private JComboBox getComboCycle() {
		// The two items are the literal strings that load() selects and execute() compares;
		// changing either text here requires changing both.
		if (comboCycle == null) {
			comboCycle = new JComboBox();
			comboCycle.setBackground(Color.white);
			comboCycle.setPreferredSize(new Dimension(50, 22));
			comboCycle.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboCycle.addItem("是");
			comboCycle.addItem("否");
		}
		return comboCycle;
	}

	/**
	 * This method initializes btnOk	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnOk() {
		// Each step must pass before the next runs: confirmation, then check(), then execute().
		// Only after a successful execute() is the tab closed.
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {
					int c = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要修改此序列值？","提示",JOptionPane.YES_NO_OPTION);
					if(c == JOptionPane.YES_OPTION)
					{
						if(check())
						{
							if(execute())
							{
								JOptionPane.showMessageDialog(Application.getMainFrame(), "序列值修改成功", "提示", JOptionPane.INFORMATION_MESSAGE);
								// Closes the tab only if the selected tab index is below the size
								// of edit_tab_panel and the selected component is this panel type.
								// For example, with three entries and tab 1 selected, the match
								// comes at i = 1. That index is removed from both edit_tab_panel
								// and the tabbed pane, which are treated as parallel lists, and
								// the open-window count drops by one.
								for (int i = 0; i < Application.edit_tab_panel.size(); i++)
								{
									if (Application.getMainTabbedPane().getSelectedIndex() == i && (Application.getMainTabbedPane().getSelectedComponent() instanceof RealSequencePanel))
									{
										Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
										Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
										Application.count_editWindow--;
										return;
									}
								}
							}
						}
					}
				}
			});
		}
		return btnOk;
	}
	// 基本信息检查
	private boolean check()
	{
		// Checks run in a fixed order: emptiness of current, step, minimum and maximum, then the
		// range of minimum and maximum. The first failure shows a warning, focuses that field and
		// returns false.
		if(txtCurrValue.getText().equals(""))
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), "当前值不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			txtCurrValue.requestFocusInWindow();
			return false;
		}
		if(txtStepValue.getText().equals(""))
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), "步长不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			txtStepValue.requestFocusInWindow();
			return false;
		}
		if(txtMinValue.getText().equals(""))
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), "最小值不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			txtMinValue.requestFocusInWindow();
			return false;
		}
		if(txtMaxValue.getText().equals(""))
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), "最大值不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			txtMaxValue.requestFocusInWindow();
			return false;
		}
		// BigInteger is used because the text may exceed long. For example, "9223372036854775808"
		// compares as 1 against Long.MAX_VALUE and is rejected, and "-9223372036854775809"
		// compares as -1 against Long.MIN_VALUE.
		if((new BigInteger(txtMinValue.getText())).compareTo(new BigInteger("9223372036854775807")) == 1||(new BigInteger(txtMinValue.getText())).compareTo(new BigInteger("-9223372036854775808")) == -1)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), "最小值必须介于-2(63次方)至2(63次方)-1之间", "警告", JOptionPane.WARNING_MESSAGE);
			txtMinValue.requestFocusInWindow();
			return false;			
		}
		if((new BigInteger(txtMaxValue.getText())).compareTo(new BigInteger("9223372036854775807")) == 1||(new BigInteger(txtMaxValue.getText())).compareTo(new BigInteger("-9223372036854775808")) == -1)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), "最大值必须介于-2(63次方)至2(63次方)-1之间", "警告", JOptionPane.WARNING_MESSAGE);
			txtMaxValue.requestFocusInWindow();
			return false;			
		}
		
		// Current value and step are only tested for emptiness; their magnitude is left to the
		// database.
		return true;
	}
	// 执行修改序列值操作
	private boolean execute()
	{
		// The statement is concatenated from the raw field texts, with names quoted by
		// QuotaDatabaseObjectDub. For example, min 1, max 100, current 5, step 2 and "是" produce
		// "alter sequence <schema>.<name> minvalue 1 maxvalue 100 start with 5 increment by 2
		// cycle ".
		sql = "alter sequence "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(sequenceName)+" minvalue "+txtMinValue.getText()+" maxvalue "+txtMaxValue.getText()+" start with "+txtCurrValue.getText()+" increment by "+txtStepValue.getText();
		if(comboCycle.getSelectedItem().toString().equals("是"))
			sql = sql +" cycle ";
		else
			sql = sql +" no cycle ";
		try
		{
			// On success the statement is logged and the node at the stored path is refreshed, and
			// true lets the button handler close the tab. On failure the error is shown and
			// logged, the node may be disconnected, and false keeps the tab open.
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功",sql);
			((BaseNode)(ObjTreePath.getLastPathComponent())).refresh(ObjTreePath);
			return true;
		}
		catch(SQLException e)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(),sql);
			if(currentConn.getConnState() != 0)
				((BaseNode)(ObjTreePath.getLastPathComponent())).disconnection(ObjTreePath);
		}
		return false;
	}

	// 限制文本框只能输入数字(只限制最大值，最小值，序列值，步长)
	private class IntegerDocument extends PlainDocument {
		private static final long serialVersionUID = 1L;

		public void insertString(int offs, String text, AttributeSet attr)
		throws BadLocationException {
			for (int i=0;i<text.length();i++)
			{
				// Once a leading '-' is inserted the offset becomes 1, so a second '-' in the same
				// text, as in "--7", is rejected and stops the insert.
				if (offs == 0 && text.charAt(i)=='-')
				{
					super.insertString(offs,"-", attr);
					offs++;
				}
				else if(text.charAt(i)=='0' || text.charAt(i)=='1' || text.charAt(i)=='2' || text.charAt(i)=='3' || text.charAt(i)=='4' || text.charAt(i)=='5' || text.charAt(i)=='6' || text.charAt(i)=='7' || text.charAt(i)=='8' || text.charAt(i)=='9')
				{
					super.insertString(offs, String.valueOf(text.charAt(i)) , attr);
					offs++;
				}
				else
				{
					return;
				}
				
			}
		}
	}
}
