/*
 * Shows a non-modal Swing dialog that creates a database schema over the given connection. The
 * constructor records the object tree's selected path, builds the form and makes the dialog
 * visible. Building the owner combo box runs an owner query taken from the application properties.
 * The OK button, or Enter in the name field, runs check and then execute. execute sends a create
 * schema statement and then a comment on schema statement, refreshes the tree and closes. On an
 * SQLException, both addUsers and execute show the message, log it, and may disconnect the tree
 * node recorded at construction.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualSchemaNode;
import com.pelvovex.client.manager.style.JComboBoxStyle_1;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/*
 * 新建模式
 */
public class CreateRealSchemaDialog extends BaseDialogAction implements ActionListener {
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private DBConnection currentConn;
	/**
	 * Path recorded at construction and used only by the error handlers; refresh reads the tree's
	 * selection again instead.
	 */
	private TreePath ObjTreePath;
	private JLabel lblName = null;
	private JTextField txtName = null;
	private JButton btnOk = null;
	private JButton btnReset = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JComboBoxStyle_1 jComboBoxStyle_1 = new JComboBoxStyle_1();
	private JLabel jLabel = null;
	private JComboBox jComboBox = null;
	private JLabel lblComment = null;
	private JScrollPane jScrollPane = null;
	private JTextPane jTextPane = null;

	public CreateRealSchemaDialog(Frame owner, DBConnection currentConn) {
		super(owner);
		this.currentConn = currentConn;
		// This must be set before initialize, because initialize builds the combo box, and the
		// error path of addUsers dereferences this path.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		// initialize ends with setVisible(true), so creating the dialog also shows it.
		this.initialize();
	}

	private void initialize() {
		this.setTitle("新建模式");
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(
				this.getGraphicsConfiguration());

		// Fills the usable screen area minus the configured border; for example, a 1920-pixel-wide
		// screen with no side insets and a border width of 20 gives a width of 1900.
		this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right
				- Application.getClientProp().getBorderWidth(),
				Application.screenHeight - screenInsets.top - screenInsets.bottom
						- Application.getClientProp().getBorderHeight());
		// Passing null centres the dialog on screen; this comes after setSize so the centring uses
		// the final size.
		this.setLocationRelativeTo(null);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("menu_new_rschema"))));
		this.setModal(false);
		this.setResizable(false);
		this.setContentPane(this.getJContentPane());
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				CreateRealSchemaDialog.this.txtName.requestFocus();
			}
		});
		// Shown only after the content pane is complete, so the first layout includes every
		// component.
		this.setVisible(true);
	}

	/**
	 * Lays out a two-column grid: labels in column 0 and inputs in column 1, with rows for name,
	 * owner and comment, then buttons in row 3.
	 */
	private JPanel getJContentPane() {
		if (this.jContentPane == null) {
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.insets = new Insets(10, 0, 10, 10);
			gridBagConstraints7.anchor = GridBagConstraints.EAST;
			gridBagConstraints7.weighty = 0D;
			gridBagConstraints7.gridy = 3;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			// OK and Close share the same cell, both anchored EAST; the 95-pixel right inset
			// places OK to the left of Close, whose right inset is 10.
			gridBagConstraints6.insets = new Insets(10, 0, 10, 95);
			gridBagConstraints6.anchor = GridBagConstraints.EAST;
			gridBagConstraints6.weighty = 0D;
			gridBagConstraints6.gridy = 3;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			// The comment row is the only one with weighty 1, so it takes all extra vertical
			// space.
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 2;
			gridBagConstraints5.weightx = 1D;
			gridBagConstraints5.weighty = 1D;
			gridBagConstraints5.insets = new Insets(8, 20, 0, 10);
			gridBagConstraints5.gridx = 1;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints4.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints4.gridy = 2;
			this.lblComment = new JLabel();
			this.lblComment.setText("备    注");
			this.lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.weightx = 1D;
			gridBagConstraints3.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints3.gridx = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints2.gridy = 1;
			this.jLabel = new JLabel();
			this.jLabel.setText("模式拥有者");
			this.jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1D;
			gridBagConstraints1.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints1.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridy = 0;
			this.lblName = new JLabel();
			this.lblName.setText("模式名");
			this.lblName.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.jContentPane = new JPanel();
			this.jContentPane.setLayout(new GridBagLayout());
			this.jContentPane.add(this.lblName, gridBagConstraints);
			this.jContentPane.add(this.getTxtName(), gridBagConstraints1);
			this.jContentPane.add(this.jLabel, gridBagConstraints2);
			// Creating the combo box runs the owner query at this point, while the dialog is still
			// being built.
			this.jContentPane.add(this.getJComboBox(), gridBagConstraints3);
			this.jContentPane.add(this.lblComment, gridBagConstraints4);
			this.jContentPane.add(this.getJScrollPane(), gridBagConstraints5);
			this.jContentPane.add(this.getBtnOk(), gridBagConstraints6);
			this.jContentPane.add(this.getBtnReset(), gridBagConstraints7);
			// The style is applied after all children are added.
			jPanelStyle_2.setStyle(jContentPane);
		}
		return this.jContentPane;
	}

	/**
	 * Returns the dialog itself so that anonymous listeners can reach it, since inside them plain
	 * this is the listener.
	 */
	private CreateRealSchemaDialog getCurrentDialog() {
		return this;
	}

	private JTextField getTxtName() {
		if (this.txtName == null) {
			this.txtName = new JTextField();
			// btnOk is created later in getJContentPane, but key events arrive only after the
			// dialog is shown, when the button exists.
			this.txtName.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					// Going through doClick means check() still runs before execute().
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						CreateRealSchemaDialog.this.btnOk.doClick();
					}
				}
			});
		}

		return this.txtName;
	}

	private JButton getBtnOk() {
		if (this.btnOk == null) {
			this.btnOk = new JButton();
			this.btnOk.setText("确定(O)");
			this.btnOk.setMnemonic(KeyEvent.VK_O);
			this.btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			// The dialog is its own listener, so OK goes through actionPerformed.
			this.btnOk.addActionListener(this);
		}

		return this.btnOk;
	}

	private JButton getBtnReset() {
		if (this.btnReset == null) {
			this.btnReset = new JButton();
			this.btnReset.setText("关闭(C)");
			this.btnReset.setMnemonic(KeyEvent.VK_C);
			this.btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.btnReset.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent arg0) {
					// Closes without running any SQL.
					CreateRealSchemaDialog.this.getCurrentDialog().dispose();
				}
			});
		}
		return this.btnReset;
	}

	private JComboBox getJComboBox() {
		if (this.jComboBox == null) {
			this.jComboBox = new JComboBox();
			this.jComboBox.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.jComboBoxStyle_1.setStyle(jComboBox);
			// This call needs jComboBox already assigned, because addUsers adds items to it
			// directly.
			this.addUsers();
		}

		return this.jComboBox;
	}

	private JScrollPane getJScrollPane() {
		if (this.jScrollPane == null) {
			this.jScrollPane = new JScrollPane();
			this.jScrollPane.setViewportView(getJTextPane());
		}
		return this.jScrollPane;
	}

	private JTextPane getJTextPane() {
		if (this.jTextPane == null) {
			this.jTextPane = new JTextPane();
		}
		return this.jTextPane;
	}

	private void addUsers() {
		// The blank first entry means no owner; execute leaves out the authorization clause when
		// it is selected.
		this.jComboBox.addItem("");
		// Only the first column of each result row is added as an owner name.
		String sql = Application
				.getProperties()
				.getProperty(
						"gui.dialog.create.CreateRealSchemaDialog");
		try {
			this.currentConn.query(sql);
			while (this.currentConn.getRs().next()) {
				this.jComboBox.addItem(this.currentConn.getRs().getString(1));
			}
			this.currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(CreateRealSchemaDialog
					.this.getCurrentDialog(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(),e);
			// When getConnState returns a nonzero value, the last component of the recorded path
			// is cast to BaseNode and asked to disconnect that path.
			if (this.currentConn.getConnState() != 0)
				((BaseNode) this.ObjTreePath.getLastPathComponent())
						.disconnection(this.ObjTreePath);
		}
	}

	private boolean check() {
		// Only the exact empty string is rejected; a name of spaces passes.
		if (this.txtName.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "模式名不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			this.txtName.requestFocusInWindow();
			return false;
		}
		return true;
	}

	private void execute() {
		String sql = null;
		try {
			// The schema name is upper-cased before quoting, but the owner name is not; "sales"
			// owned by "bob" becomes create schema with quoted SALES, then authorization with
			// quoted bob.
			sql = "create schema "
					+ Application.QuotaDatabaseObjectDub(this.txtName.getText()
							.toUpperCase());
			if (!this.jComboBox.getSelectedItem().toString().equals("")) {
				sql += " authorization "
						+ Application.QuotaDatabaseObjectDub(this.jComboBox
								.getSelectedItem().toString());
			}
			// Only the create statement gets a trailing semicolon; the comment statement is sent
			// without one.
			sql += ";";
			this.currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			
			// Runs only after the create succeeded, even when the comment pane is empty; if it
			// fails, the schema already exists and the catch reports the error.
			sql="comment on schema ";
			sql+=Application.QuotaDatabaseObjectDub(this.txtName.getText().toUpperCase());
			sql+=" is ";
			sql+=Application.QuotaDatabaseObjectSin(this.jTextPane.getText());
			this.currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			// The tree is refreshed before the dialog is disposed, while the selection is still in
			// place.
			this.refresh();
			this.getCurrentDialog().dispose();
			// The disposed dialog is still passed as the parent of the message box.
			JOptionPane.showMessageDialog(getCurrentDialog(), "模式 新建成功", "提示",
					JOptionPane.INFORMATION_MESSAGE);

		} catch (SQLException e) {
			JOptionPane.showMessageDialog(CreateRealSchemaDialog
					.this.getCurrentDialog(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			// sql holds the last statement built, so the output shows the one that failed.
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(),e);
			if (this.currentConn.getConnState() != 0)
				((BaseNode) this.ObjTreePath.getLastPathComponent())
						.disconnection(this.ObjTreePath);
		}
	}

	/**
	 * When the selected node is a VirtualSchemaNode, selecting the parent and then the node again
	 * fires selection changes, and collapsing and expanding redraws its children; any other
	 * selection is left alone.
	 */
	private void refresh() {
		TreePath currentPath = Application.getMainObjectTree()
				.getSelectionPath();
		if (currentPath.getLastPathComponent() instanceof VirtualSchemaNode) {
			Application.getMainObjectTree().setSelectionPath(
					currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// A failed check keeps the dialog open with focus back in the name field.
		if (this.check()) {
			this.execute();
		}
	}

}
