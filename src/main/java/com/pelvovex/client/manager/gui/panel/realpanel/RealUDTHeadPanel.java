/*
 * Shows one user-defined database type in a Swing panel: its name, schema, comment and head code.
 * The user can recompile the type, re-create its head, or open a separate non-modal dialog that
 * shows the head read-only and lets the body be edited. load() fetches the text through
 * UDTHeadSyntaxParse and stores the connection, schema and name that every button later uses to
 * build SQL, so it must run before any button is pressed. Both Ok buttons open one shared modal
 * confirm pane; its replace and force checkboxes build a prefix in replaceForceSql, and its Yes
 * button runs execute() for the head or _execute() for the body, depending on isUDTHead. Failures
 * are shown in a message box and in the output area, and a non-zero connection state makes the
 * node at ObjTreePath run disconnection.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.HighLight;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.common.SplitPaneDividerColor;
import com.pelvovex.client.manager.common.UDTBodySyntaxParse;
import com.pelvovex.client.manager.common.UDTHeadSyntaxParse;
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
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/*函数，自动显示当前panel基本信息与代码（参数：连接）
 * 按钮事件
 * 1.编译，编译对象
 * 2.确定，编辑对象
 * */
public class RealUDTHeadPanel extends BasePanelAction {
private static final long serialVersionUID = 1L;
	private JLabel lblUDTName = null;  //  @jve:decl-index=0:visual-constraint="68,18"
	private JTextField txtUDTName = null;
	private JLabel lblSchemaName = null;
	private JTextField txtSchemaName = null;
	private JLabel lblComment = null;


	private JScrollPane jScrollPane3 = null;
	private JTextPane jTextPane3 = null;
	private JPanel jPanel = null;
	
	private JButton btnCompile = null;

	private JButton btnOk = null;
	private JScrollPane jScrollPane = null;
	private JTextPane jTextPane = null;
	
	/**
	 * One style helper is shared by this panel and every sub-panel built below; each panel is
	 * passed to setStyle once, right after it is filled.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private SplitPaneDividerColor splitPaneDividerColor =new SplitPaneDividerColor();
	
	/**
	 * Connection, schema and type name stay null until load() sets them, and every SQL statement
	 * in this class is built from them.
	 */
	private DBConnection currentConn = null;
	private String schemaName = null;
	private String UDTName = null;
	/**
	 * The statement built most recently by compile, execute() or _execute(); it is also passed to
	 * outputExecuteInfo next to the result or error text.
	 */
	private String sql=null;
	
	/**
	 * Replaced on every load(); init_body declares a local of the same name and type, so the body
	 * dialog never reads or changes this field.
	 */
	private UDTHeadSyntaxParse UDTHeadSyntaxParse ;
	private JPanel jPanel1 = null;
	private JPanel jPanel2 = null;
	private JLabel jLabel = null;
	private JButton btnEdit = null;
	private JDialog jDialog = null;  //  @jve:decl-index=0:visual-constraint="10,312"
	private JPanel jContentPane = null;
	private JLabel lblUDTName_Body = null;
	private JTextField txtUDTName_Body = null;
	private JLabel lblSchemaName_Body = null;
	private JTextField txtSchemaName_Body = null;
	private JLabel lblComment_Body = null;
	private JScrollPane jScrollPane4 = null;
	private JTextPane jTextPane4 = null;
	private JSplitPane jSplitPane = null;
	private JPanel jPanel3 = null;
	private JLabel jLabel1 = null;
	private JButton btnOk_Body = null;
	private JButton btnReset_Body = null;
	private JPanel jPanel4 = null;
	private JPanel jPanel5 = null;
	private JScrollPane jScrollPane1 = null;
	private JScrollPane jScrollPane2 = null;
	private JPanel jPanel6 = null;
	private JTextPane jTextPane1 = null;
	private JPanel jPanel7 = null;
	private JTextPane jTextPane2 = null;
	
	/**
	 * Both listener fields are shared: load() assigns them for jTextPane and init_body reassigns
	 * them for jTextPane2, so they hold the listeners of whichever pane was set up last.
	 */
	private FocusAdapter focusAdapter = null; // 焦点监视器 
	private CaretListener caretListener = null;
	private HighLight highLight = null;
	private HighLight _highLight = null;
	
	private JPanel modifyPackageContentPane = null;
	private JLabel jLabelPic = null;
	private JLabel jLabel1_info = null;
	private JLabel jLabel2_info = null;
	private JButton btnYes = null;
	private JButton btnNo = null;
	private JCheckBox checkBoxReplace = null;
	private JCheckBox checkBoxForce = null;
	private boolean replaceSelected = false; //替换选项是否选中
	private boolean forceSelected = false;   //强制选项是否选中
	/**
	 * Modifier text that execute() and _execute() put between "create " and "type". setExecueSql
	 * only appends to it, so each Ok button must reset it to empty before the confirm dialog
	 * opens.
	 */
	private String replaceForceSql = "";		//编译语句，为create语句添加or replace
	private JDialog replaceForceDialog = null;
	/**
	 * Set to true by the head Ok button and to false by the body Ok button; the shared Yes button
	 * reads it to choose execute() or _execute().
	 */
	private boolean isUDTHead = true;
	/**
	 * Set back to true at the start of load() and init_body, and set to false when the type's code
	 * cannot be fetched; getJDialog uses it to decide whether to show the dialog.
	 */
	private boolean obj_exist = true;  //对象是否存在
	/**
	 * Read once, when the panel is built, from the main tree's selection. load() does not update
	 * it, so refresh and disconnection always act on the node that was selected when this panel
	 * was constructed.
	 */
	private TreePath ObjTreePath =Application.getMainObjectTree().getSelectionPath(); //获取选中对象的treePath
	
	/**
	 * This is the default constructor
	 */
	public RealUDTHeadPanel() {
		super();
		// Only builds the layout; the fields show nothing until load() supplies the connection and
		// the object names.
		initialize();
	}
	
	//管理器重新连接之后，刷新界面
	public void load(DBConnection currentConn,String schemaName,String UDTName){
		// Cleared first so that an earlier failed load does not leave the object marked as
		// missing.
		obj_exist = true;
		this.currentConn = currentConn;
		
		this.schemaName = schemaName; 
		this.UDTName = UDTName;  

		txtUDTName.setText(UDTName);
		txtSchemaName.setText(schemaName);
		
		
		
		// Fetches the code and comment for schemaName.UDTName over the given connection; a null
		// code means no such type was found.
		UDTHeadSyntaxParse = new UDTHeadSyntaxParse(currentConn,schemaName, UDTName);
			// On a missing type, the tree selection moves to the parent node and the method
			// returns early, so the panes keep their earlier text and btnEdit keeps its earlier
			// enabled state.
			if(UDTHeadSyntaxParse.getCode() == null){
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此自定义数据类型", "提示", JOptionPane.INFORMATION_MESSAGE);
				refresh_parent();
				obj_exist = false;
				return ;
			}
			jTextPane3.setText(UDTHeadSyntaxParse.getComment());
			jTextPane.setText(UDTHeadSyntaxParse.getCode());
			// Built only after setText, so it works on the newly loaded code.
			new KeyWordParse(jTextPane);
			// The position label is reset because the new text starts a new caret context.
			jLabel.setText("行：0        列：0");//初始化行列坐标
			// The old listeners are removed before new ones are added, so that calling load() more
			// than once does not pile up several caret and focus handlers on the same pane.
			jTextPane.removeFocusListener(focusAdapter);
			jTextPane.removeCaretListener(caretListener);
			jTextPane.addFocusListener(focusAdapter =new FocusAdapter(){   			
				public void focusLost(FocusEvent e) {   
		            jLabel.setText("行：0        列：0");   //失去焦点时重新设置初始坐标
		        }   
				});
			// Every caret move recomputes the line and column shown in jLabel from the text before
			// the caret.
			jTextPane.addCaretListener(caretListener =new CaretListener(){
				public void caretUpdate(CaretEvent e) {
					int caretPos = jTextPane.getCaretPosition();
					caretToLC(caretPos);
				}
			});
			// Any earlier highlighter is removed and dropped so it does not carry over into the
			// newly loaded code.
			if(highLight!=null){
				highLight.delHighLighter();
				highLight = null;
			}
			//编辑体按钮
			btnEdit.setEnabled(UDTHeadSyntaxParse.getHasBody());
	}
	
	/**
	 * 定位到行列号
	 * @param caretPos
	 */
	private void caretToLC(int caretPos){
		try {
			String text = jTextPane.getText(0, caretPos);
			char ch[]=text.toCharArray();
			int line=1,col=-1;
			for(int i=0;i<ch.length;i++)if(ch[i]=='\n') {line++;col=i;}
			col=caretPos-col;
			jLabel.setText("行："+line+"        列："+col);//新的行列坐标
		} catch (BadLocationException e1) {
			Logger.getRootLogger().error(this.getClass().getName(), e1);
		}
	}
	
	/**
	 * 返回对象是否存在
	 * @return obj_exist
	 */
	public boolean getObj_exist(){
		return obj_exist;
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// The grid has five rows: the name at row 0, the schema at row 1, the comment at row 2,
		// the titled code panel at row 3 and the status and button bar at row 4. Rows 3 and 4 span
		// both columns. Only row 3 has a vertical weight, so it takes all extra height; the text
		// fields in column 1 take the extra width.
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints7.weighty = 0.0;
		gridBagConstraints7.gridwidth = 2;
		gridBagConstraints7.gridy = 4;
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.fill = GridBagConstraints.BOTH;
		gridBagConstraints6.weightx = 1.0D;
		gridBagConstraints6.weighty = 1.0D;
		gridBagConstraints6.gridwidth = 2;
		gridBagConstraints6.insets = new Insets(4, 8, 5, 8);
		gridBagConstraints6.gridy = 3;
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.fill = GridBagConstraints.BOTH;
		gridBagConstraints5.gridy = 2;
		gridBagConstraints5.weightx = 1.0D;
		gridBagConstraints5.weighty = 0.0D;
		gridBagConstraints5.insets = new Insets(8, 20, 0, 10);
		gridBagConstraints5.gridx = 1;
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints4.insets = new Insets(8, 10, 0, 0);
		gridBagConstraints4.gridy = 2;
		lblComment = new JLabel();
		lblComment.setText("备    注");
		lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.weightx = 1.0D;
		gridBagConstraints3.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints3.gridx = 1;
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints2.gridy = 1;
		lblSchemaName = new JLabel();
		lblSchemaName.setText("所属模式");
		lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.weightx = 1.0D;
		gridBagConstraints1.insets = new Insets(10, 20, 0, 10);
		gridBagConstraints1.gridx = 1;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.insets = new Insets(10, 10, 0, 0);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridy = 0;
		lblUDTName = new JLabel();
		lblUDTName.setText("名    称");
		lblUDTName.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.setName("RealUDTHead");
		// A starting size only; the parent container's layout decides the final size.
		this.setSize(600, 500);
		this.setLayout(new GridBagLayout());
		this.add(lblUDTName, gridBagConstraints);
		this.add(getTxtUDTName(), gridBagConstraints1);
		this.add(lblSchemaName, gridBagConstraints2);
		this.add(getTxtSchemaName(), gridBagConstraints3);
		this.add(lblComment, gridBagConstraints4);
		this.add(getJScrollPane3(), gridBagConstraints5);
		this.add(getJPanel(), gridBagConstraints6);
		this.add(getJPanel2(), gridBagConstraints7);
		
		// The style is applied after all children are added, so it reaches the finished panel.
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes txtUDTName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtUDTName() {
		if (txtUDTName == null) {
			txtUDTName = new JTextField();
			txtUDTName.setEditable(false);
		}
		return txtUDTName;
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
	 * This method initializes jScrollPane3	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane3() {
		// Preferred, minimum and maximum size are all set to 40x40, and the row weighty is 0, so
		// the comment area stays a short strip whose width comes from the horizontal fill while
		// the code panel takes the extra height.
		if (jScrollPane3 == null) {
			jScrollPane3 = new JScrollPane();
			jScrollPane3.setViewportView(getJTextPane3());
			jScrollPane3.setPreferredSize(new Dimension(40, 40));
			jScrollPane3.setMinimumSize(new Dimension(40, 40));
			jScrollPane3.setMaximumSize(new Dimension(40, 40));
		}
		return jScrollPane3;
	}

	/**
	 * This method initializes jTextPane3	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getJTextPane3() {
		if (jTextPane3 == null) {
			jTextPane3 = new JTextPane();
			jTextPane3.setBackground(new Color(238, 238, 238));
			jTextPane3.setEditable(false);
		}
		return jTextPane3;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		// A titled "代码" border around the scroll pane; the weights of 1 on both axes let the
		// editor fill the whole panel.
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.gridx = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "代码", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel.add(getJScrollPane(), gridBagConstraints1);
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}

	/**
	 * This method initializes btnCompile	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnCompile() {
		if (btnCompile == null) {
			btnCompile = new JButton();
			btnCompile.setText("编译(C)");
			btnCompile.setMnemonic(KeyEvent.VK_C);
			btnCompile.setFont(new Font("Dialog", Font.PLAIN, 12));

			// Recompiles the existing type with an ALTER statement; this does not depend on the
			// editor text or on the replace and force options.
			btnCompile.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent event) {
					//根据模式名、自定义类型名编译
					sql ="alter type "+ Application.QuotaDatabaseObjectDub(schemaName) +"." + Application.QuotaDatabaseObjectDub(UDTName) + " recompile";
					try {
						//若执行sql语句未出现异常，输出成功
							currentConn.execute(sql);
							Application.outputExecuteInfo("执行成功",sql );
							JOptionPane.showMessageDialog(Application.getMainFrame(),"执行成功！", "信息", JOptionPane.INFORMATION_MESSAGE);		
					} catch (SQLException e) {
						JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(), "错误",JOptionPane.ERROR_MESSAGE);
						showHighLighter(e.getMessage());
						Application.outputExecuteInfo(e.getMessage(),sql);
						// After any failure, a connection state other than 0 makes the node at
						// ObjTreePath run disconnection, so the tree does not keep working on that
						// connection.
						if(currentConn.getConnState()!= 0)
							((BaseNode) ObjTreePath.getLastPathComponent()).
															disconnection(ObjTreePath);
					}
				}
			});
		}
		return btnCompile;
	}

	/**
	 * This method initializes btnOk	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					//检查空
					if(check()){
						isUDTHead = true; //执行类型头
						//以下三个变量在replaceForceDialog的按钮事件中赋值，点击确定之前必须要重新赋为初值
						replaceForceSql = "";	
						replaceForceDialog = null;
						replaceSelected = false; //替换选项是否选中
						forceSelected = false;   //强制选项是否选中
						//弹出对话框
						getReplaceForce_HeadJDialog();
						
						//每次弹出对话框都要把checkBox的选中状态清空
						checkBoxReplace.setSelected(false);
						checkBoxForce.setSelected(false);
					}
				}
			});
		}
		return btnOk;
	}

	/**
	 * 对jTextPane的空检测
	 * 若为空，输出相应的提示，并获得焦点
	 * @return 为空则返回false；不为空则返回true
	 */
	private boolean check(){

		// Only an exactly empty string is rejected; text made only of spaces or newlines passes
		// and is sent to the database.
		if(jTextPane.getText().equals("")){
			JOptionPane.showMessageDialog(Application.getMainFrame(), "代码不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTextPane.requestFocusInWindow();
			return false;
		}
		return true;
	}
	
	/*
	 * 拼接并执行创建类型头的sql语句
	 * 
	 * */
	private boolean execute(){
		// Builds "create " + replaceForceSql + "type " + the processed schema and name + " " + the
		// editor text. Example: with both options checked, the prefix "or replace force " gives
		// "create or replace force type S.T <code>". Returns true on success and false after any
		// SQLException.
		sql = "create ";
		sql = sql + replaceForceSql;
		sql = sql + "type " + Application.QuotaDatabaseObjectDub(schemaName) +"." + Application.QuotaDatabaseObjectDub(UDTName)  +" "+ jTextPane.getText();
		try {
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功",sql);
			((BaseNode) ObjTreePath.getLastPathComponent()).refresh(ObjTreePath);
			return true;
		}catch (SQLException e) {
			//出错信息显示场所改为结果面板
			JOptionPane.showMessageDialog(Application.getMainFrame(), "编辑此对象存在错误，详细信息请查看错误信息！", "错误", JOptionPane.ERROR_MESSAGE);
			// Receives the database error text; the full message goes to the output area in the
			// next line, while the message box shows only a fixed notice.
			showHighLighter(e.getMessage());
			Application.outputExecuteInfo(e.getMessage(),sql);
			// Same disconnection rule as in compile: a connection state other than 0 after the
			// failure disconnects the node at ObjTreePath.
			if(currentConn.getConnState()!= 0)
				((BaseNode) ObjTreePath.getLastPathComponent()).
										disconnection(ObjTreePath);
			return false;
		}
	}
	
	/*
	 * 错误行高亮，当前不做处理
	 * */
	private void showHighLighter(String message){
	}

	/**
	 * 刷新已经打开的对象树节点
	 */
	private void refresh_parent(){
		// Takes the parent of the tree's current selection, selects it, then collapses and expands
		// it again; this runs when the type being shown cannot be fetched.
		TreePath parentPath =Application.getMainObjectTree().getSelectionPath().getParentPath();  //获取父类型节点的TreePaht
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}


	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// The text pane sits inside a plain GridBagLayout panel rather than directly in the
			// viewport, so the scroll pane sizes it from its preferred size.
			jScrollPane.setViewportView(getJPanel1());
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
			jTextPane.setFont(new Font("DialogInput", Font.PLAIN, 14));
		}
		return jTextPane;
	}

	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.weightx = 1.0;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.add(getJTextPane(), gridBagConstraints2);
			jPanelStyle_2.setStyle(jPanel1);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jPanel2	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(0, 10, 6, 0);
			gridBagConstraints1.weightx = 1.0D;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			// All three buttons share grid cell (1,0) and are anchored EAST. Right insets of 174,
			// 92 and 10 push them apart, so they show side by side as Edit, Compile and Ok, while
			// the label at column 0, with weightx 1, takes the remaining width.
			gridBagConstraints2.insets = new Insets(0, 0, 5, 174);
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.gridy = 0;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.insets = new Insets(0, 0, 5, 92);
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			gridBagConstraints3.gridy = 0;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.insets = new Insets(0, 0, 5, 10);
			gridBagConstraints4.anchor = GridBagConstraints.EAST;
			gridBagConstraints4.gridy = 0;
			jPanel2 = new JPanel();
			jPanel2.setLayout(new GridBagLayout());
			jPanel2.add(getJLabel(), gridBagConstraints1);
			jPanel2.add(getBtnEdit(), gridBagConstraints2);
			jPanel2.add(getBtnCompile(), gridBagConstraints3);
			jPanel2.add(getBtnOk(), gridBagConstraints4);
			jPanelStyle_2.setStyle(jPanel2);
		}
		return jPanel2;
	}

	/**
	 * This method initializes jLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabel() {
		if (jLabel == null) {
			jLabel = new JLabel();
			jLabel.setText("行：0        列：0");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jLabel;
	}

	/**
	 * This method initializes btnEdit	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnEdit() {
		if (btnEdit == null) {
			btnEdit = new JButton();
			btnEdit.setText("查看/编辑自定义数据类型体");
			btnEdit.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnEdit.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Each click calls the getter, which reloads the body data and decides whether
					// to show the dialog.
					getJDialog();
				}
			});
		}
		return btnEdit;
	}

	/**
	 * This method initializes jDialog	
	 * 	
	 * @return javax.swing.JDialog	
	 */
	private JDialog getJDialog() {
		// The dialog is built only once and kept after it is closed, so later clicks reuse the
		// same window and components. It is non-modal, so the main panel stays usable while it is
		// open.
		if (jDialog == null) {
			jDialog = new JDialog();
			jDialog.setTitle("查看/编辑自定义数据类型体");
			jDialog.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rudt"))));
			jDialog.setSize(new Dimension(700, 580));
			// Centres the 700x580 window on the screen; for example, a screen 1920 wide gives x =
			// (1920-700)/2 = 610.
			jDialog.setLocation((Application.screenWidth - 700) / 2, (Application.screenHeight - 580) / 2); //居中
			jDialog.setContentPane(getJContentPane());
			jDialog.setModal(false);
			jDialog.setResizable(false);
		}
		// init_body runs on every call, not only the first one, so the dialog always shows freshly
		// fetched head and body code.
		init_body();
		// A connection state other than 0 after init_body disconnects the tree node and the dialog
		// is not shown; if the type is missing it is disposed and the tree moves to the parent
		// node; only in the remaining case does it become visible.
		if(currentConn.getConnState()!= 0)
			((BaseNode) ObjTreePath.getLastPathComponent()).
									disconnection(ObjTreePath);
		else if(!obj_exist){
			jDialog.dispose();
			refresh_parent();
		}
		else
			jDialog.setVisible(true);
		return jDialog;
	}

	/**
	 * 初始化jDialog的数据
	 */
	private void init_body(){
		// Fetches the head, then the body, and checks the connection state after each fetch. A
		// state of -1 or -2 leaves the method quietly and lets getJDialog handle the
		// disconnection. A missing head or body sets obj_exist to false and returns before any
		// more panes are filled.
		obj_exist = true;
		txtUDTName_Body.setText(UDTName);
		txtSchemaName_Body.setText(schemaName);
		// A new local parse object, separate from the field that load() sets.
		UDTHeadSyntaxParse UDTHeadSyntaxParse = new UDTHeadSyntaxParse(currentConn,schemaName,UDTName);
		if(currentConn.getConnState() != -1	&&	currentConn.getConnState() != -2 ){
			if(UDTHeadSyntaxParse.getCode() == null){
				JOptionPane.showMessageDialog(jDialog, "不存在此自定义数据类型", "提示", JOptionPane.INFORMATION_MESSAGE);
				obj_exist = false;
				return ;
			}
			// The head code goes into the read-only interface pane at the top of the split.
			jTextPane1.setText(UDTHeadSyntaxParse.getCode());
			new KeyWordParse(jTextPane1);
			// The body is fetched only after the head has been found and the connection state is
			// still not -1 or -2.
			UDTBodySyntaxParse UDTBodySyntaxParse = new UDTBodySyntaxParse(currentConn,schemaName,UDTName);
			if(currentConn.getConnState() != -1	&&	currentConn.getConnState() != -2 ){
				if(UDTBodySyntaxParse.getCode() == null){
					JOptionPane.showMessageDialog(jDialog, "不存在此自定义数据类型", "提示", JOptionPane.INFORMATION_MESSAGE);
					obj_exist = false;
					return ;
				}
				jTextPane4.setText(UDTBodySyntaxParse.getComment());
				jTextPane2.setText(UDTBodySyntaxParse.getCode());
				new KeyWordParse(jTextPane2);
				jLabel1.setText("行：0        列：0");//初始化行列坐标
				// These lines assign the shared listener fields again, this time for jTextPane2,
				// and replace any listeners an earlier call added to that pane.
				jTextPane2.removeFocusListener(focusAdapter);
				jTextPane2.removeCaretListener(caretListener);
				jTextPane2.addFocusListener(focusAdapter =new FocusAdapter(){   			
					public void focusLost(FocusEvent e) {   
			            jLabel1.setText("行：0        列：0");   //失去焦点时重新设置初始坐标
			        }   
					});
				jTextPane2.addCaretListener(caretListener =new CaretListener(){
					public void caretUpdate(CaretEvent e) {
						int caretPos = jTextPane2.getCaretPosition();
						_caretToLC(caretPos);
					}
				});
				if(_highLight!=null){
					_highLight.delHighLighter();
					_highLight = null;
				}
			}
		}
	}
	
	/**
	 * 定位到行列号
	 * @param caretPos
	 */
	private void _caretToLC(int caretPos){
		try {
			String text = jTextPane2.getText(0, caretPos);
			char ch[]=text.toCharArray();
			int line=1,col=-1;
			for(int i=0;i<ch.length;i++)if(ch[i]=='\n') {line++;col=i;}
			col=caretPos-col;
			jLabel1.setText("行："+line+"        列："+col);//新的行列坐标
		} catch (BadLocationException e1) {
			Logger.getRootLogger().error(this.getClass().getName(), e1);
		}
	}
	
	/**
	 * This method initializes jContentPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane() {
		// Has the same five-row grid as the main panel, with the split pane in place of the code
		// panel. The split pane gets the extra height, and the OK and Close bar sits in the last
		// row.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridwidth = 2;
			gridBagConstraints8.weightx = 0.0;
			gridBagConstraints8.weighty = 0.0;
			gridBagConstraints8.gridy = 4;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.fill = GridBagConstraints.BOTH;
			gridBagConstraints7.gridy = 3;
			gridBagConstraints7.weightx = 1.0;
			gridBagConstraints7.weighty = 1.0;
			gridBagConstraints7.gridwidth = 2;
			gridBagConstraints7.insets = new Insets(6, 8, 10, 8);
			gridBagConstraints7.gridx = 0;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.gridy = 2;
			gridBagConstraints6.weightx = 1.0D;
			gridBagConstraints6.weighty = 0.0D;
			gridBagConstraints6.insets = new Insets(8, 20, 0, 10);
			gridBagConstraints6.gridx = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints5.insets = new Insets(8, 10, 0, 0);
			gridBagConstraints5.gridy = 2;
			lblComment_Body = new JLabel();
			lblComment_Body.setText("备    注");
			lblComment_Body.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.weightx = 1.0D;
			gridBagConstraints4.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints4.gridx = 1;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints3.gridy = 1;
			lblSchemaName_Body = new JLabel();
			lblSchemaName_Body.setText("所属模式");
			lblSchemaName_Body.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints2.gridx = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints1.gridy = 0;
			lblUDTName_Body = new JLabel();
			lblUDTName_Body.setText("名    称");
			lblUDTName_Body.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblUDTName_Body, gridBagConstraints1);
			jContentPane.add(getTxtUDTName_Body(), gridBagConstraints2);
			jContentPane.add(lblSchemaName_Body, gridBagConstraints3);
			jContentPane.add(getTxtSchemaName_Body(), gridBagConstraints4);
			jContentPane.add(lblComment_Body, gridBagConstraints5);
			jContentPane.add(getJScrollPane4(), gridBagConstraints6);
			// The split pane's insets leave a margin of 8 on each side and 10 below, above the
			// button bar.
			jContentPane.add(getJSplitPane(), gridBagConstraints7);
			jContentPane.add(getJPanel3(), gridBagConstraints8);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes txtUDTName_Body	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtUDTName_Body() {
		if (txtUDTName_Body == null) {
			txtUDTName_Body = new JTextField();
			txtUDTName_Body.setEditable(false);
		}
		return txtUDTName_Body;
	}

	/**
	 * This method initializes txtSchemaName_Body	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtSchemaName_Body() {
		if (txtSchemaName_Body == null) {
			txtSchemaName_Body = new JTextField();
			txtSchemaName_Body.setEditable(false);
		}
		return txtSchemaName_Body;
	}

	/**
	 * This method initializes jScrollPane4	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane4() {
		if (jScrollPane4 == null) {
			jScrollPane4 = new JScrollPane();
			jScrollPane4.setViewportView(getJTextPane4());
			jScrollPane4.setPreferredSize(new Dimension(40, 40));
			jScrollPane4.setMinimumSize(new Dimension(40, 40));
			jScrollPane4.setMaximumSize(new Dimension(40, 40));
		}
		return jScrollPane4;
	}

	/**
	 * This method initializes jTextPane4	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getJTextPane4() {
		if (jTextPane4 == null) {
			jTextPane4 = new JTextPane();
			jTextPane4.setBackground(new Color(238, 238, 238));
			jTextPane4.setEditable(false);
		}
		return jTextPane4;
	}

	/**
	 * This method initializes jSplitPane	
	 * 	
	 * @return javax.swing.JSplitPane	
	 */
	private JSplitPane getJSplitPane() {
		if (jSplitPane == null) {
			jSplitPane = new JSplitPane();
			jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
			jSplitPane.setTopComponent(getJPanel4());
			jSplitPane.setBottomComponent(getJPanel5());
			// The divider starts 120 pixels from the top, giving the read-only interface the
			// smaller upper part and the body code the rest.
			jSplitPane.setDividerLocation(120);
			jSplitPane.setBorder(null);
			splitPaneDividerColor.setSplitPaneDividerColor(jSplitPane,new Color(228,238,252));
		}
		return jSplitPane;
	}

	/**
	 * This method initializes jPanel3	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel3() {
		if (jPanel3 == null) {
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.gridx = 1;
			gridBagConstraints19.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints19.anchor = GridBagConstraints.EAST;
			gridBagConstraints19.gridy = 0;
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.gridx = 1;
			// OK and Close share grid cell (1,0), anchored EAST; right insets of 95 and 10 place
			// OK to the left of Close.
			gridBagConstraints18.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints18.anchor = GridBagConstraints.EAST;
			gridBagConstraints18.gridy = 0;
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.gridx = 0;
			gridBagConstraints17.anchor = GridBagConstraints.WEST;
			gridBagConstraints17.weightx = 1.0D;
			gridBagConstraints17.insets = new Insets(0, 10, 6, 0);
			gridBagConstraints17.gridy = 0;
			jLabel1 = new JLabel();
			jLabel1.setText("行：0        列：0");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			jPanel3 = new JPanel();
			jPanel3.setLayout(new GridBagLayout());
			jPanel3.add(jLabel1, gridBagConstraints17);
			jPanel3.add(getBtnOk_Body(), gridBagConstraints18);
			jPanel3.add(getBtnReset_Body(), gridBagConstraints19);
			jPanelStyle_2.setStyle(jPanel3);
		}
		return jPanel3;
	}

	/**
	 * This method initializes btnOk_Body	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnOk_Body() {
		if (btnOk_Body == null) {
			btnOk_Body = new JButton();
			btnOk_Body.setText("确定(O)");
			btnOk_Body.setMnemonic(KeyEvent.VK_O);
			btnOk_Body.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk_Body.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Follows the same steps as the head Ok button, but checks jTextPane2 and sets
					// isUDTHead to false, so the shared Yes button runs _execute() instead.
					if(_check()){
						isUDTHead = false; //执行类型体
						//以下三个变量在replaceForceDialog的按钮事件中赋值，点击确定之前必须要重新赋为初值
						replaceForceSql = "";	
						// The confirm dialog's getter only builds and shows a new dialog when this
						// field is null, so it must be cleared before each show.
						replaceForceDialog = null;
						replaceSelected = false; //替换选项是否选中
						forceSelected = false;   //强制选项是否选中
						//弹出对话框
						getReplaceForce_BodyJDialog();
						
						//每次弹出对话框都要把checkBox的选中状态清空
						checkBoxReplace.setSelected(false);
						checkBoxForce.setSelected(false);
					}
					
				}
			});
		}
		return btnOk_Body;
	}

	/**
	 * This method initializes btnReset_Body	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnReset_Body() {
		if (btnReset_Body == null) {
			btnReset_Body = new JButton();
			btnReset_Body.setText("关闭(C)");
			btnReset_Body.setMnemonic(KeyEvent.VK_C);
			btnReset_Body.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset_Body.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					// Only disposes the window; jDialog keeps its reference, and getJDialog reuses
					// it on the next Edit click.
					jDialog.dispose();
				}
			});
		}
		return btnReset_Body;
	}
	
	/**
	 * 对jTextPane2的空检测
	 * 若为空，输出相应的提示，并获得焦点
	 * @return 为空则返回false；不为空则返回true
	 */
	private boolean _check(){

		// Same rule as check(), applied to the body editor; the warning box is owned by jDialog,
		// so it appears over the body window.
		if(jTextPane2.getText().equals("")){
			JOptionPane.showMessageDialog(jDialog, "代码不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTextPane2.requestFocusInWindow();
			return false;
		}
		
		return true;
		
	}
	
	/**
	 * Builds "create " + replaceForceSql + "type body " followed by the schema and name each
	 * wrapped in literal double quotes, without QuotaDatabaseObjectDub, then a space and the body
	 * text. Example: with only replace checked, this gives create or replace type body "S"."T"
	 * <code>. Returns true on success and false after an SQLException.
	 */
	private boolean _execute(){
		sql = "create ";
		sql = sql + replaceForceSql;
		sql = sql + "type body " + "\""  +schemaName +"\""+ "."+"\""  + UDTName +"\""+" "+  jTextPane2.getText();
		try {
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功",sql );
			// On success only the body dialog is closed; this path does not refresh the tree node.
			jDialog.dispose();
			return true;
		} catch (SQLException e) {
			//出错信息显示场所改为结果面板
			JOptionPane.showMessageDialog(jDialog, "编辑此对象存在错误，详细信息请查看错误信息！", "错误", JOptionPane.ERROR_MESSAGE);
			_showHighLighter(e.getMessage());
			Application.outputExecuteInfo(e.getMessage(),sql);
			// Same disconnection rule as execute(): any non-zero connection state after the
			// failure disconnects the node at ObjTreePath.
			if(currentConn.getConnState()!= 0)
				((BaseNode) ObjTreePath.getLastPathComponent()).
										disconnection(ObjTreePath);
			return false;
		}
	}
	
	/*
	 * 类型体错误行高亮，当前不做处理
	 * */
	private void _showHighLighter(String message){
	}
	
	/**
	 * This method initializes jPanel4	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel4() {
		if (jPanel4 == null) {
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.fill = GridBagConstraints.BOTH;
			gridBagConstraints19.gridy = 0;
			gridBagConstraints19.weightx = 1.0;
			gridBagConstraints19.weighty = 1.0;
			gridBagConstraints19.gridx = 0;
			jPanel4 = new JPanel();
			jPanel4.setLayout(new GridBagLayout());
			jPanel4.setBorder(BorderFactory.createTitledBorder(null, "接口", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel4.add(getJScrollPane1(), gridBagConstraints19);
			jPanelStyle_2.setStyle(jPanel4);
		}
		return jPanel4;
	}

	/**
	 * This method initializes jPanel5	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel5() {
		if (jPanel5 == null) {
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.fill = GridBagConstraints.BOTH;
			gridBagConstraints20.gridy = 0;
			gridBagConstraints20.weightx = 1.0;
			gridBagConstraints20.weighty = 1.0;
			gridBagConstraints20.gridx = 0;
			jPanel5 = new JPanel();
			jPanel5.setLayout(new GridBagLayout());
			jPanel5.setBorder(BorderFactory.createTitledBorder(null, "代码", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel5.add(getJScrollPane2(), gridBagConstraints20);
			jPanelStyle_2.setStyle(jPanel5);
		}
		return jPanel5;
	}

	/**
	 * This method initializes jScrollPane1	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJPanel6());
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes jScrollPane2	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setViewportView(getJPanel7());
		}
		return jScrollPane2;
	}

	/**
	 * This method initializes jPanel6	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel6() {
		if (jPanel6 == null) {
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.fill = GridBagConstraints.BOTH;
			gridBagConstraints21.gridy = 0;
			gridBagConstraints21.weightx = 1.0;
			gridBagConstraints21.weighty = 1.0;
			gridBagConstraints21.gridx = 0;
			jPanel6 = new JPanel();
			jPanel6.setLayout(new GridBagLayout());
			jPanel6.add(getJTextPane1(), gridBagConstraints21);
		}
		return jPanel6;
	}

	/**
	 * This method initializes jTextPane1	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getJTextPane1() {
		if (jTextPane1 == null) {
			jTextPane1 = new JTextPane();
			jTextPane1.setEditable(false);
			jTextPane1.setFont(new Font("DialogInput", Font.PLAIN, 14));
			jTextPane1.setBackground(new Color(228, 238, 252));
		}
		return jTextPane1;
	}

	/**
	 * This method initializes jPanel7	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel7() {
		if (jPanel7 == null) {
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.fill = GridBagConstraints.BOTH;
			gridBagConstraints22.gridy = 0;
			gridBagConstraints22.weightx = 1.0;
			gridBagConstraints22.weighty = 1.0;
			gridBagConstraints22.gridx = 0;
			jPanel7 = new JPanel();
			jPanel7.setLayout(new GridBagLayout());
			jPanel7.add(getJTextPane2(), gridBagConstraints22);
		}
		return jPanel7;
	}

	/**
	 * This method initializes jTextPane2	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getJTextPane2() {
		if (jTextPane2 == null) {
			jTextPane2 = new JTextPane();
			jTextPane2.setFont(new Font("DialogInput", Font.PLAIN, 14));
		}
		return jTextPane2;
	}
	
	/*
	 * 弹出的提示点击确定之前，对替换强制的显示等执行语句的修改放在此Dialog中
	 * */
	private JDialog getReplaceForce_HeadJDialog(){
		// Creates, sizes, centres and shows a modal dialog owned by the main frame. Because
		// setVisible(true) on a modal dialog blocks, this method returns only after the dialog has
		// been disposed.
		if(replaceForceDialog == null){
			replaceForceDialog = new JDialog(Application.getMainFrame());
			replaceForceDialog.setSize(340,160);
			replaceForceDialog.setLocation((Application.screenWidth-340)/2, (Application.screenHeight-160)/2);
			replaceForceDialog.setTitle("提示");
			replaceForceDialog.setResizable(false);
			replaceForceDialog.setModal(true);
			replaceForceDialog.setContentPane(getModifyPackageJContentPane());
			// The dialog is shown inside the null check, so it appears only when the Ok button has
			// first set replaceForceDialog to null.
			replaceForceDialog.setVisible(true);
		}
		return replaceForceDialog;
	}
	
	private JDialog getReplaceForce_BodyJDialog(){
		if(replaceForceDialog == null){
			// The body version is the same except that the owner is jDialog, so the confirm box
			// stays over the body editor.
			replaceForceDialog = new JDialog(jDialog);
			replaceForceDialog.setSize(340,160);
			replaceForceDialog.setLocation((Application.screenWidth-340)/2, (Application.screenHeight-160)/2);
			replaceForceDialog.setTitle("提示");
			replaceForceDialog.setResizable(false);
			replaceForceDialog.setModal(true);
			replaceForceDialog.setContentPane(getModifyPackageJContentPane());
			replaceForceDialog.setVisible(true);
		}
		return replaceForceDialog;
	}

	/**
	 * One content pane is built and then reused by both the head and the body confirm dialogs, so
	 * the checkbox states and the Yes button handler are shared between them.
	 */
	private JPanel getModifyPackageJContentPane() {
		if (modifyPackageContentPane == null) {
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 1;
			gridBagConstraints10.anchor = GridBagConstraints.WEST;
			gridBagConstraints10.insets = new Insets(0, 107, 15, 0);
			gridBagConstraints10.gridy = 3;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 1;
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.insets = new Insets(0, 40, 15, 0);
			gridBagConstraints9.gridy = 3;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			// Both checkboxes share cell (1,2) and are anchored WEST; left insets of 8 and 120
			// place Replace first and Force to its right. The Yes and No buttons below use left
			// insets of 40 and 107 in the same way.
			gridBagConstraints8.insets = new Insets(0, 120, 0,0);
			gridBagConstraints8.weighty = 1.0D;
			gridBagConstraints8.gridy = 2;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints7.weighty = 1.0D;
			gridBagConstraints7.gridy = 2;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints6.gridy = 1;
			jLabel2_info = new JLabel();
			jLabel2_info.setText("将会重新生成新的执行代码，原代码将丢失");
			jLabel2_info.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.insets = new Insets(10, 8, 0, 0);
			gridBagConstraints5.gridy = 0;
			jLabel1_info = new JLabel();
			jLabel1_info.setText("您确定要修改此自定义数据类型？执行此操作，");
			jLabel1_info.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(10, 0, 0, 0);
			gridBagConstraints.gridheight = 2;
			gridBagConstraints.gridy = 0;
			jLabelPic = new JLabel();
			jLabelPic.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("object_ask")))));
			modifyPackageContentPane = new JPanel();
			modifyPackageContentPane.setLayout(new GridBagLayout());
			modifyPackageContentPane.add(jLabelPic, gridBagConstraints);
			modifyPackageContentPane.add(jLabel1_info, gridBagConstraints5);
			modifyPackageContentPane.add(jLabel2_info, gridBagConstraints6);
			modifyPackageContentPane.add(getCheckBoxReplace(), gridBagConstraints7);
			modifyPackageContentPane.add(getCheckBoxForce(), gridBagConstraints8);
			modifyPackageContentPane.add(getBtnYes(), gridBagConstraints9);
			modifyPackageContentPane.add(getBtnNo(), gridBagConstraints10);
			jPanelStyle_2.setStyle(modifyPackageContentPane);
		}
		return modifyPackageContentPane;
	}

	/**
	 * This method initializes btnYes	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnYes() {
		if (btnYes == null) {
			btnYes = new JButton();
			btnYes.setText("是(Y)");
			btnYes.setMnemonic(KeyEvent.VK_Y);
			btnYes.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnYes.addActionListener(new ActionListener() {
				// First turns the checkbox flags into replaceForceSql, then closes the confirm
				// dialog, then runs the statement chosen by isUDTHead; the message boxes appear
				// only if that statement succeeds.
				public void actionPerformed(ActionEvent e) {
					//确定
					setExecueSql();
					//关闭窗体
					replaceForceDialog.dispose();
					
					/*若执行成功，弹出提示*/
					if(isUDTHead){
						if(execute()){
							JOptionPane.showMessageDialog(Application.getMainFrame(), "自定义类型头修改成功", "提示", JOptionPane.INFORMATION_MESSAGE);
							
							//处于弹出窗口
							for(int i = 0;i<Application.edit_tab_panel.size();i++){
								// Within the range of edit_tab_panel, this matches only the index
								// equal to the selected tab, and only when the selected tab is a
								// RealUDTHeadPanel. Example: with 3 entries and tab 1 selected,
								// entry 1 and tab 1 are removed and count_editWindow drops by one;
								// if the selected index is 3 or higher, nothing is removed.
								if(Application.getMainTabbedPane().getSelectedIndex() == i&&Application.getMainTabbedPane().getSelectedComponent() instanceof RealUDTHeadPanel){
									Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
									Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());//获取mainTabbedPane中选中子面板的下标，在mainTabbedPanle中将其删除
									Application.count_editWindow--;
									break;
								}
							}	
						}
					} else {
						// The body path shows a success message but does not close any tabs.
						if(_execute())
							JOptionPane.showMessageDialog(Application.getMainFrame(), "自定义类型体修改成功", "提示", JOptionPane.INFORMATION_MESSAGE);
					}
				}
				
			});
		}
		return btnYes;
	}

	/**
	 * This method initializes btnNo	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnNo() {
		if (btnNo == null) {
			btnNo = new JButton();
			btnNo.setText("否(N)");
			btnNo.setMnemonic(KeyEvent.VK_N);
			btnNo.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnNo.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Closing without running anything; the Ok button that opened the dialog then
					// clears the checkboxes.
					replaceForceDialog.dispose();
				}
				
			});
		}
		return btnNo;
	}

	/**
	 * This method initializes checkBoxReplace	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckBoxReplace() {
		if (checkBoxReplace == null) {
			checkBoxReplace = new JCheckBox();
			checkBoxReplace.setText("存在即替换");
			checkBoxReplace.setFont(new Font("Dialog", Font.PLAIN, 12));
			checkBoxReplace.setBackground(new Color(228, 238, 252));
			// Copies the checkbox state into replaceSelected, so setExecueSql reads flags rather
			// than the components; the Force checkbox below works the same way for forceSelected.
			checkBoxReplace.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if(e.getStateChange() == ItemEvent.SELECTED){
						replaceSelected = true;
					}else{
						replaceSelected = false;
					}	
				}
			});
		}
		return checkBoxReplace;
	}

	/**
	 * This method initializes checkBoxForce	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckBoxForce() {
		if (checkBoxForce == null) {
			checkBoxForce = new JCheckBox();
			checkBoxForce.setText("强制创建");
			checkBoxForce.setFont(new Font("Dialog", Font.PLAIN, 12));
			checkBoxForce.setBackground(new Color(228, 238, 252));	
			checkBoxForce.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if(e.getStateChange() == ItemEvent.SELECTED){
						forceSelected = true;
					}else{
						forceSelected = false;
					}	
				}
			});
		}
		return checkBoxForce;
	}
	
	/**
	 * Appends "or replace " and then "force " in that fixed order, so with both checked the prefix
	 * is "or replace force ". Since it appends to the current value, calling it twice without a
	 * reset would repeat the words.
	 */
	private void setExecueSql() {
		if(replaceSelected == true){
			replaceForceSql = replaceForceSql + "or replace ";
		}
		
		if(forceSelected == true){
			replaceForceSql = replaceForceSql + "force ";
		}	
	}
	
	/**
	 * Returns only the modifier prefix built by setExecueSql, not the full statement stored in
	 * sql.
	 */
	public String getExecuteSql(){
		return replaceForceSql;
	}
}
