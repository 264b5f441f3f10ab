/*
 * Builds a non-modal Swing dialog in which the user assembles a recurrence rule such as
 * "FREQ=DAILY;INTERVAL=2;BYHOUR=3,5;" one part at a time, then hands it back to the
 * CreateRealJobDialog that opened it. The read-only text pane jTextPanePeriodSQL is the one shared
 * store of the rule: the handlers change it through addText, replaceText and deleteText, which
 * find a part by its keyword and rewrite the text up to its semicolon. The Vectors Week, Hour_V,
 * Minute_V and Second_V mirror the comma lists already written for BYDAY, BYHOUR, BYMINUTE and
 * BYSECOND. Choosing a frequency resets the text to the FREQ line alone, empties those lists and
 * enables only the BY tick boxes that frequency allows. Components are created lazily by get
 * methods while the content pane is built, so the init and show methods, which use the fields
 * directly, can run only after getJContentPane. The OK button strips spaces and line breaks from
 * the text, copies it into the opener's txtPeriod field and closes the dialog.
 */
package com.pelvovex.client.manager.gui.dialog.other;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealJobDialog;
import com.pelvovex.client.manager.style.JTabbedPaneStyle_2;
import com.pelvovex.client.manager.system.Application;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;
import javax.swing.text.SimpleAttributeSet;

import org.apache.log4j.Logger;

/**
 * Keeps every rule setting as instance state, so each opened dialog edits only its own text pane,
 * counters and lists; the base class supplies the dialog-window calls used here, such as setModal,
 * setIconImage and dispose.
 */
public class RealJobPeriodDialog extends BaseDialogAction{
	private static final long serialVersionUID = 1L;
	/**
	 * Each component field starts null and is filled by its get method on the first call; later
	 * calls return the same object, so a component is added to one panel only once and the
	 * handlers can use the fields directly once construction is done.
	 */
	private JPanel jContentPane=null;
	private JTabbedPane jTabbedPanePeriodSet=null;
	private JButton jButtonPeriodQuery=null;
	private JButton jButtonPeriodQuit=null;
	private JScrollPane jScrollPanePeriodSQL=null;//sql滚动条
	private JPanel jPanelFrequency=null;
	private JPanel jPanelInterval=null;
	private JPanel jPanelDependMonth=null;
	private JPanel jPanelDenpendDayOfWeek=null;
	private JPanel jPanelDependDayOfMonth=null;
	private JPanel jPanelDependDay=null;
	private JPanel jPanelDependHour=null;
	private JPanel jPanelDependMinute=null;
	private JPanel jPanelDependSecond=null;
	private JLabel jLabelFreq=null;
	private JComboBox jComboBoxFreq=null;
	private JCheckBox jCheckBoxInterval=null;
	private JLabel jLabelIntervalDesc=null;
	private JLabel jLabelIntervalSet=null;
	private JTextField jTextFieldInterval=null;
	private JButton jButtonIntervalUp=null;
	private JButton jButtonIntervalDown=null;
	/**
	 * Holds the rule being built, one part per line after the FREQ line; the add, replace and
	 * delete helpers find parts by searching its text for a keyword, so each keyword has to appear
	 * at most once for those searches to hit the intended part.
	 */
	private JTextPane jTextPanePeriodSQL=null;
    /**
     * Current INTERVAL count; the Down handler refuses to go below 1 and unticking the INTERVAL
     * box sets it back to 1, while the Up handler has no ceiling.
     */
    private int Interval=1;
    /**
     * Counters behind the BYWEEKNO and BYMONTHDAY number fields; the arrow buttons change them and
     * copy them into the fields, but the Add handlers read the field text, so these ints matter
     * only through what they display.
     */
    private int WeekNo=1;
    private int MonthDay=1;
    /**
     * Counter behind the BYDAY number field; the Down button can take it below zero, which matches
     * the field's filter that accepts a minus sign.
     */
    private int Day=0;
    /**
     * Hour steps wrap within 0 to 23, and Minute and Second within 0 to 59, when changed with the
     * arrow buttons; values typed into the fields are checked against the same ranges in
     * inputHour, inputMinute and inputSecond.
     */
    private int Hour=0;
    private int Minute=0;
    private int Second=0;
    /**
     * Three-letter weekday code appended to the BYDAY number, so "2" with "MON" gives "2MON"; it
     * starts as MON because the Monday radio button is created selected, and getCurrentDay updates
     * it when the selection changes.
     */
    private String day="MON";
    /**
     * Entries already written into the BYDAY part, in the order they were added and each kept
     * once, so the part can be rebuilt as a comma list; it is emptied when BYDAY is removed, when
     * its box is unticked and when the frequency changes, which keeps it in step with the text.
     */
    private Vector<String> Week=new Vector<String>();
    /**
     * Hour_V, Minute_V and Second_V play the same role for BYHOUR, BYMINUTE and BYSECOND; they
     * store the field text exactly as typed, so "5" and "05" count as different entries.
     */
    private Vector<String> Hour_V=new Vector<String>();
    private Vector<String> Minute_V=new Vector<String>();
    private Vector<String> Second_V=new Vector<String>();
	private JCheckBox jCheckBoxDependMonth=null;
	private JLabel jLabelDependMonth=null;
	private JCheckBox jCheckBoxJanuary=null;
	private JLabel jLabelJanuary=null;
	private JCheckBox jCheckBoxFebruary=null;
	private JLabel jLabelFebruary=null;
	private JCheckBox jCheckBoxMarch=null;
	private JLabel jLabelMarch=null;
	private JCheckBox jCheckBoxApril=null;
	private JLabel jLabelApril=null;
	private JCheckBox jCheckBoxMay=null;
	private JLabel jLabelMay=null;
	private JCheckBox jCheckBoxJune=null;
	private JLabel jLabelJune=null;
	private JCheckBox jCheckBoxJuly=null;
	private JLabel jLabelJuly=null;
	private JCheckBox jCheckBoxAugust=null;
	private JLabel jLabelAugust=null;
	private JCheckBox jCheckBoxSeptember=null;
	private JLabel jLabelSeptember=null;
	private JCheckBox jCheckBoxOctober=null;
	private JLabel jLabelOctober=null;
	private JCheckBox jCheckBoxNovember=null;
	private JLabel jLabelNovember=null;
	private JCheckBox jCheckBoxDecember=null;
	private JLabel jLabelDecember=null;
	private JCheckBox jCheckBoxWeekNo=null;
	private JLabel jLabelWeekNo=null;
	private JLabel jLabelByWeekNo=null;
	private JTextField jTextFieldWeekNo=null;
	private JButton jButtonWeekNoUp=null;
	private JButton jButtonWeekNoDown=null;
	private JButton jButtonWeekNoAdd=null;
	private JButton jButtonWeekNoRemove=null;
	private JCheckBox jCheckBoxByMonthDay=null;
	private JLabel jLabelByMonthDay=null;
	private JLabel jLabelMonthDay=null;
	private JTextField jTextFieldMonthDay=null;
	private JButton jButtonMonthDayUp=null;
	private JButton jButtonMonthDayDown=null;
	private JButton jButtonMonthDayAdd=null;
	private JButton jButtonMonthDayRemove=null;
	private JCheckBox jCheckBoxByHour=null;
	private JLabel jLabelByHour=null;
	private JLabel jLabelHour=null;
	private JTextField jTextFieldHour=null;
	private JButton jButtonHourUp=null;
	private JButton jButtonHourDown=null;
	private JButton jButtonHourAdd=null;
	private JButton jButtonHourRemove=null;
	private JCheckBox jCheckBoxByMinute=null;
	private JLabel jLabelByMinute=null;
	private JLabel jLabelMinute=null;
	private JTextField jTextFieldMinute=null;
	private JButton jButtonMinuteUp=null;
	private JButton jButtonMinuteDown=null;
	private JButton jButtonMinuteAdd=null;
	private JButton jButtonMinuteRemove=null;
	private JCheckBox jCheckBoxBySecond=null;
	private JLabel jLabelBySecond=null;
	private JLabel jLabelSecond=null;
	private JTextField jTextFieldSecond=null;
	private JButton jButtonSecondUp=null;
	private JButton jButtonSecondDown=null;
	private JButton jButtonSecondAdd=null;
	private JButton jButtonSecondRemove=null;
	private JCheckBox jCheckBoxByDay=null;
	private JLabel jLabelByDay=null;
	private JLabel jLabelDay=null;
	private JTextField jTextFieldDay=null;
	private JButton jButtonDayUp=null;
	private JButton jButtonDayDown=null;
	private JButton jButtonDayAdd=null;
	private JButton jButtonDayRemove=null;
	private JRadioButton jRadioButtonMonday=null;
	private JLabel jLabelMonday=null;
	private JRadioButton jRadioButtonTuesday=null;
	private JLabel jLabelTuesday=null;
	private JRadioButton jRadioButtonWednesday=null;
	private JLabel jLabelWednesday=null;
	private JRadioButton jRadioButtonThursday=null;
	private JLabel jLabelThursday=null;
	private JRadioButton jRadioButtonFriday=null;
	private JLabel jLabelFriday=null;
	private JRadioButton jRadioButtonSaturday=null;
	private JLabel jLabelSaturday=null;
	private JRadioButton jRadioButtonSunday=null;
	private JLabel jLabelSunday=null;
	/**
	 * Keeps the seven weekday radio buttons mutually exclusive, so selecting one deselects the
	 * previous one; Monday is the button created selected.
	 */
	private ButtonGroup jRadioButtonGroup=new ButtonGroup();
	/**
	 * Opener of this dialog; the OK handler writes the finished rule into its txtPeriod field.
	 */
	private CreateRealJobDialog createRealJobDialog=null;
	/**
	 * Helper that receives the tab pane once all nine tabs have been added in
	 * getJTabbedPanePeriodSet.
	 */
	private JTabbedPaneStyle_2 jTabbedPaneStyle_2=new JTabbedPaneStyle_2();
	/**
	 * Add and Reset buttons of the interval tab; they are enabled only while the INTERVAL box is
	 * ticked.
	 */
	private JButton jButtonIntervalAdd=null;
	private JButton jButtonIntervalReset=null;
	
	/**
	 * 主构造函数
	 * 
	 * @param owner
	 */
	public RealJobPeriodDialog(Frame owner,CreateRealJobDialog createRealJobDialog) {
		// owner becomes the parent window; the dialog builds and shows itself before the
		// constructor returns, so a caller only has to create it.
		super(owner);
		// Stored before initialize runs, so the reference is in place before the OK button can be
		// pressed.
		this.createRealJobDialog=createRealJobDialog;
		initialize();
	}
	/**
	 * Sets up the window, builds every component, shows the dialog and then puts the controls into
	 * their start state, in that order.
	 */
	private void initialize(){
		this.setTitle("作业重复间隔");
		this.setSize(504,400);
		// A null argument centres the dialog on the screen rather than over its owner.
		this.setLocationRelativeTo(null);
		this.setModal(false);  //设置非模态窗口
		this.setResizable(false);     //设置窗口不能改变大小
		// The icon path comes from the application's icon setting named new_rjob, turned into a
		// resource path by Application.
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(com.pelvovex.client.manager.system.Application.getResourcePath(com.pelvovex.client.manager.system.Application.readIconValue("new_rjob"))));
		// Building the content pane here creates all components through the get methods, which the
		// init and show calls below need, since they use the fields directly and would fail on a
		// null field.
		this.setContentPane(getJContentPane());
		// Because the dialog is non-modal, setVisible returns at once, so the start-state calls
		// below still run in this method, just after the window appears.
		this.setVisible(true);
		// Writes "FREQ=YEARLY;" into the text pane, because the frequency box selected its first
		// item, YEARLY, when it was built.
		this.showFreq();
		// Leaves the INTERVAL inputs and the inputs of every BY part disabled; the BY tick boxes
		// themselves stay enabled, so the user can switch a part on, subject to the frequency.
		this.initInterval();
		this.initMonth(false);
		this.initWeekNo(false);
		this.initMonthDay(false);
		this.initHour(false);
		this.initMinute(false);
		this.initSecond(false);
		this.initDay(false);
	}
	
	/**
	 * Uses absolute positioning: the tab pane fills the top 213 pixels, the rule text sits below
	 * it at y 224, and the OK and Close buttons sit at y 337, all inside the 504 by 400 window.
	 */
	private JPanel getJContentPane() {
		if (jContentPane==null){
			jContentPane=new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBackground(new Color(228, 238, 253));  
			// The tab pane is built before the text pane exists; this works because the frequency
			// box gets its listener only after its items are added, so no handler touches
			// jTextPanePeriodSQL while it is still null.
			jContentPane.add(getJTabbedPanePeriodSet(),null);
			jContentPane.add(getJScrollPanePeriodSQL(),null);
			jContentPane.add(getJButtonPeriodQuery(),null);
			jContentPane.add(getJButtonPeriodQuit(),null);
		}
		return jContentPane;
	}
	
	/**
	 * Adds nine tabs in a fixed order, frequency, interval, month, week number, month day,
	 * weekday, hour, minute and second, each backed by a panel from its own get method; the
	 * Chinese strings are the tab titles and tooltips.
	 */
	private JTabbedPane getJTabbedPanePeriodSet(){
		if (jTabbedPanePeriodSet==null){
			jTabbedPanePeriodSet=new JTabbedPane();
			jTabbedPanePeriodSet.setFont(new Font("Dialog",Font.PLAIN,12));
			jTabbedPanePeriodSet.setBounds(new Rectangle(1,1,489,213));
			jTabbedPanePeriodSet.addTab("频率",null,getJPanelFrequency(),"此属性指定循环类型");
			jTabbedPanePeriodSet.addTab("周期",null,getJPanelInterval(),"此属性指定表示循环重复频率的正整数");
			jTabbedPanePeriodSet.addTab("按月",null,getJPanelDependMonth(),"指定要在哪个或者哪些月执行作业");
			jTabbedPanePeriodSet.addTab("按周中各日",null,getJPanelDenpendDayOfWeek(),"指定要在一年中的哪周执行作业");
			jTabbedPanePeriodSet.addTab("按月中各日",null,getJPanelDependDayOfMonth(),"指定要在一月中的哪天执行作业");
			jTabbedPanePeriodSet.addTab("按天",null,getJPanelDependDay(),"指定要在星期几执行作业");
			jTabbedPanePeriodSet.addTab("按小时",null,getJPanelDependHour(),"指定要执行作业的小时");
			jTabbedPanePeriodSet.addTab("按分钟",null,getJPanelDependMinute(),"指定要执行作业的分钟");
			jTabbedPanePeriodSet.addTab("按秒",null,getJPanelDependSecond(),"指定要执行作业的秒");
			jTabbedPaneStyle_2.setTabbedPaneStyle(jTabbedPanePeriodSet);
		}
		return jTabbedPanePeriodSet;	
	}
	
	/**
	 * OK button, reachable with Alt+O through its mnemonic; it hands the rule to the opener and
	 * closes the dialog.
	 */
	private JButton getJButtonPeriodQuery(){
		if (jButtonPeriodQuery==null){
			jButtonPeriodQuery=new JButton();
			jButtonPeriodQuery.setText("确定(O)");
			jButtonPeriodQuery.setMnemonic(KeyEvent.VK_O);
			jButtonPeriodQuery.setFont(new Font("Dialog",Font.PLAIN,12));
			jButtonPeriodQuery.setBounds(new Rectangle(314,337,82,28));
			jButtonPeriodQuery.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					JButtonPeriodQuery_actionPerformed();
				}
			});	
		}
		return jButtonPeriodQuery;
	}
	/**
	 * Close button with mnemonic Alt+C; it closes the dialog without passing anything back, so the
	 * opener's period field keeps whatever it held.
	 */
	private JButton getJButtonPeriodQuit(){
		if (jButtonPeriodQuit==null){
			jButtonPeriodQuit=new JButton();
			jButtonPeriodQuit.setText("关闭(C)");
			jButtonPeriodQuit.setMnemonic(KeyEvent.VK_C);
			jButtonPeriodQuit.setFont(new Font("Dialog",Font.PLAIN,12));
			jButtonPeriodQuit.setBounds(new Rectangle(405,337,82,28));
			jButtonPeriodQuit.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					JButtonPeriodQuit_actionPerformed();
				}
			});	
		}
		return jButtonPeriodQuit;
	}
	/**
	 * Scroll pane of 489 by 107 pixels around the rule text, so a long rule can still be read.
	 */
	private JScrollPane getJScrollPanePeriodSQL(){
		if(jScrollPanePeriodSQL==null){
			jScrollPanePeriodSQL=new JScrollPane();
			jScrollPanePeriodSQL.setBounds(new Rectangle(1,224,489,107));
			jScrollPanePeriodSQL.setViewportView(getJTextPanePeriodSQL());
		}
		return jScrollPanePeriodSQL;		
	}
	/**
	 * Returns the dialog itself; used as the parent of the warning boxes and as the target of
	 * dispose.
	 */
	private RealJobPeriodDialog getCurrentDialog(){
		return this;
	}
	/**
	 * Frequency tab: the FREQ label and the frequency combo box at fixed coordinates on the panel
	 * colour.
	 */
	private JPanel getJPanelFrequency() {
		if (jPanelFrequency==null){
			jLabelFreq=new JLabel();
			jLabelFreq.setBounds(new Rectangle(10,16,45,18));
			jLabelFreq.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelFreq.setText("FREQ：");
			jPanelFrequency=new JPanel();
			jPanelFrequency.setLayout(null);
			jPanelFrequency.setBackground(new Color(228, 238, 253));   
			jPanelFrequency.add(jLabelFreq,null);
			jPanelFrequency.add(getJComboBoxFreq(),null);
		}
		return jPanelFrequency;
	}
	/**
	 * Interval tab: the tick box and its caption on the first row, the INTERVAL label, number
	 * field and stacked arrows between y 48 and 70, and the Add and Reset buttons at y 116.
	 */
	private JPanel getJPanelInterval() {
		if (jPanelInterval==null){
			jLabelIntervalSet=new JLabel();
			jLabelIntervalSet.setBounds(new Rectangle(12,50,60,18));
			jLabelIntervalSet.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelIntervalSet.setText("Interval：");
			jLabelIntervalDesc=new JLabel();
			jLabelIntervalDesc.setBounds(new Rectangle(40,18,95,18));
			jLabelIntervalDesc.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelIntervalDesc.setText("使用自定义周期");
			jPanelInterval=new JPanel();
			jPanelInterval.setLayout(null);
			jPanelInterval.setBackground(new Color(228, 238, 253));   
			jPanelInterval.add(getJCheckBoxInterval(),null);
			jPanelInterval.add(jLabelIntervalDesc,null);
			jPanelInterval.add(jLabelIntervalSet,null);
			jPanelInterval.add(getJTextFieldInterval(),null);
			jPanelInterval.add(getJButtonIntervalUp(),null);
			jPanelInterval.add(getJButtonIntervalDown(),null);
			jPanelInterval.add(getJButtonIntervalAdd(),null);
			jPanelInterval.add(getJButtonIntervalReset(),null);
		}
		return jPanelInterval;
	}
	/**
	 * The twelve month boxes form a grid of three columns at x 10, 164 and 318 and four rows at y
	 * 46, 76, 106 and 136, each label 30 pixels right of its box; the labels are created in
	 * reverse order, which has no effect because each position is set explicitly.
	 */
	private JPanel getJPanelDependMonth(){
		if (jPanelDependMonth==null){
			jLabelDecember=new JLabel();
			jLabelDecember.setBounds(new Rectangle(348,138,71,18));
			jLabelDecember.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelDecember.setText("December");
			jLabelNovember=new JLabel();
			jLabelNovember.setBounds(new Rectangle(194,138,68,18));
			jLabelNovember.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelNovember.setText("November");
			jLabelOctober=new JLabel();
			jLabelOctober.setBounds(new Rectangle(40,138,56,18));
			jLabelOctober.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelOctober.setText("October");
			jLabelSeptember=new JLabel();
			jLabelSeptember.setBounds(new Rectangle(348,108,70,18));
			jLabelSeptember.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelSeptember.setText("September");
			jLabelAugust=new JLabel();
			jLabelAugust.setBounds(new Rectangle(194,108,40,18));
			jLabelAugust.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelAugust.setText("August");
			jLabelJuly=new JLabel();
			jLabelJuly.setBounds(new Rectangle(40,108,38,18));
			jLabelJuly.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelJuly.setText("July");
			jLabelJune=new JLabel();
			jLabelJune.setBounds(new Rectangle(348,78,38,18));
			jLabelJune.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelJune.setText("June");
			jLabelMay=new JLabel();
			jLabelMay.setBounds(new Rectangle(194,78,38,18));
			jLabelMay.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelMay.setText("May");
			jLabelApril=new JLabel();
			jLabelApril.setBounds(new Rectangle(40,78,38,18));
			jLabelApril.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelApril.setText("April");
			jLabelMarch=new JLabel();
			jLabelMarch.setBounds(new Rectangle(348,48,38,18));
			jLabelMarch.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelMarch.setText("March");
			jLabelFebruary=new JLabel();
			jLabelFebruary.setBounds(new Rectangle(194,48,59,18));
			jLabelFebruary.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelFebruary.setText("February");
			jLabelJanuary=new JLabel();
			jLabelJanuary.setBounds(new Rectangle(40,48,59,18));
			jLabelJanuary.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelJanuary.setText("January");
			jLabelDependMonth=new JLabel();
			jLabelDependMonth.setBounds(new Rectangle(40,18,205,18));
			jLabelDependMonth.setBackground(new Color(228, 238, 253));
			jLabelDependMonth.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelDependMonth.setText("指定作业运行依赖的月份(BYMONTH)");
			jPanelDependMonth=new JPanel();
			jPanelDependMonth.setLayout(null);
			jPanelDependMonth.setBackground(new Color(228, 238, 253)); 
			jPanelDependMonth.add(getJCheckBoxDependMonth(),null);
			jPanelDependMonth.add(jLabelDependMonth,null);
			jPanelDependMonth.add(getJCheckBoxJanuary(),null);
			jPanelDependMonth.add(jLabelJanuary,null);
			jPanelDependMonth.add(getJCheckBoxFebuary(),null);
			jPanelDependMonth.add(jLabelFebruary,null);
			jPanelDependMonth.add(getJCheckBoxMarch(),null);
			jPanelDependMonth.add(jLabelMarch,null);
			jPanelDependMonth.add(getJCheckBoxApril(),null);
			jPanelDependMonth.add(jLabelApril,null);
			jPanelDependMonth.add(getJCheckBoxMay(),null);
			jPanelDependMonth.add(jLabelMay,null);
			jPanelDependMonth.add(getJCheckBoxJune(),null);
			jPanelDependMonth.add(jLabelJune,null);
			jPanelDependMonth.add(getJCheckBoxJuly(),null);
			jPanelDependMonth.add(jLabelJuly,null);
			jPanelDependMonth.add(getJCheckBoxAugust(),null);
			jPanelDependMonth.add(jLabelAugust,null);
			jPanelDependMonth.add(getJCheckBoxSeptember(),null);
			jPanelDependMonth.add(jLabelSeptember,null);
			jPanelDependMonth.add(getJCheckBoxOctober(),null);
			jPanelDependMonth.add(jLabelOctober,null);
			jPanelDependMonth.add(getJCheckBoxNovember(),null);
			jPanelDependMonth.add(jLabelNovember,null);
			jPanelDependMonth.add(getJCheckBoxDecember(),null);
			jPanelDependMonth.add(jLabelDecember,null);
		}
		return jPanelDependMonth;	
	}
	/**
	 * Week-number tab: the BYWEEKNO tick box and caption, a signed number field with arrows, and
	 * Add and Remove buttons at the lower right.
	 */
	private JPanel getJPanelDenpendDayOfWeek(){
		if (jPanelDenpendDayOfWeek==null){
			jLabelByWeekNo=new JLabel();
			jLabelByWeekNo.setBounds(new Rectangle(12,50,87,18));
			jLabelByWeekNo.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelByWeekNo.setText("BYWEEKNO：");
			jLabelWeekNo=new JLabel();
			jLabelWeekNo.setBounds(new Rectangle(40,18,167,18));
			jLabelWeekNo.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelWeekNo.setText("指定作业运行依赖的周中各日");
			jPanelDenpendDayOfWeek=new JPanel();
			jPanelDenpendDayOfWeek.setLayout(null);
			jPanelDenpendDayOfWeek.setBackground(new Color(228, 238, 253)); 
			jPanelDenpendDayOfWeek.add(getJCheckBoxWeekNo(),null);
			jPanelDenpendDayOfWeek.add(jLabelWeekNo,null);
			jPanelDenpendDayOfWeek.add(jLabelByWeekNo,null);
			jPanelDenpendDayOfWeek.add(getJTextFieldWeekNo(),null);
			jPanelDenpendDayOfWeek.add(getJButtonWeekNoUp(),null);
			jPanelDenpendDayOfWeek.add(getJButtonWeekNoDown(),null);
			jPanelDenpendDayOfWeek.add(getJButtonWeekNoAdd(),null);
			jPanelDenpendDayOfWeek.add(getJButtonWeekNoRemove(),null);
		}
		return jPanelDenpendDayOfWeek;	
	}
	/**
	 * Month-day tab, laid out like the week-number tab, feeding the BYMONTHDAY part.
	 */
	private JPanel getJPanelDependDayOfMonth(){
		if (jPanelDependDayOfMonth==null){
			jLabelMonthDay=new JLabel();
			jLabelMonthDay.setBounds(new Rectangle(12,50,100,18));
			jLabelMonthDay.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelMonthDay.setText("BYMONTHDAY：");
			jLabelByMonthDay=new JLabel();
			jLabelByMonthDay.setBounds(new Rectangle(40,18,168,18));
			jLabelByMonthDay.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelByMonthDay.setText("指定作业运行依赖的月中各日");
			jPanelDependDayOfMonth=new JPanel();
			jPanelDependDayOfMonth.setLayout(null);
			jPanelDependDayOfMonth.setBackground(new Color(228, 238, 253)); 
			jPanelDependDayOfMonth.add(getJCheckBoxByMonthDay(),null);
			jPanelDependDayOfMonth.add(jLabelByMonthDay,null);
			jPanelDependDayOfMonth.add(jLabelMonthDay,null);
			jPanelDependDayOfMonth.add(getJTextFieldMonthDay(),null);
			jPanelDependDayOfMonth.add(getJButtonMonthDayUp(),null);
			jPanelDependDayOfMonth.add(getJButtonMonthDayDown(),null);
			jPanelDependDayOfMonth.add(getJButtonMonthDayAdd(),null);
			jPanelDependDayOfMonth.add(getJButtonMonthDayRemove(),null);
			}
		return jPanelDependDayOfMonth;	
	}
	/**
	 * Weekday tab: the signed BYDAY number and its arrows on the left, Add and Remove at the lower
	 * left, and seven radio buttons in two columns on the right, Monday to Wednesday at x 270 and
	 * Thursday to Sunday at x 370, each label 30 pixels to its right.
	 */
	private JPanel getJPanelDependDay(){
		if (jPanelDependDay==null){
			jLabelSunday=new JLabel();
			jLabelSunday.setBounds(new Rectangle(400,120,58,18));
			jLabelSunday.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelSunday.setText("Sunday");
			jLabelSaturday=new JLabel();
			jLabelSaturday.setBounds(new Rectangle(400,86,58,18));
			jLabelSaturday.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelSaturday.setText("Saturday");
			jLabelFriday=new JLabel();
			jLabelFriday.setBounds(new Rectangle(400,52,58,18));
			jLabelFriday.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelFriday.setText("Friday");
			jLabelThursday=new JLabel();
			jLabelThursday.setBounds(new Rectangle(400,18,58,18));
			jLabelThursday.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelThursday.setText("Thursday");
			jLabelWednesday=new JLabel();
			jLabelWednesday.setBounds(new Rectangle(300,86,71,18));
			jLabelWednesday.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelWednesday.setText("Wednesday");
			jLabelTuesday=new JLabel();
			jLabelTuesday.setBounds(new Rectangle(300,52,58,18));
			jLabelTuesday.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelTuesday.setText("Tuesday");
			jLabelMonday=new JLabel();
			jLabelMonday.setBounds(new Rectangle(300,18,71,18));
			jLabelMonday.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelMonday.setText("Monday");
			jLabelDay=new JLabel();
			jLabelDay.setBounds(new Rectangle(12,50,53,18));
			jLabelDay.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelDay.setText("BYDAY：");
			jLabelByDay=new JLabel();
			jLabelByDay.setBounds(new Rectangle(40,18,131,18));
			jLabelByDay.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelByDay.setText("指定作业运行依赖的日");
			jPanelDependDay=new JPanel();
			jPanelDependDay.setLayout(null);
			jPanelDependDay.setBackground(new Color(228, 238, 253)); 
			jPanelDependDay.add(getJCheckBoxByDay(),null);
			jPanelDependDay.add(jLabelByDay,null);
			jPanelDependDay.add(jLabelDay,null);
			jPanelDependDay.add(getJTextFieldDay(),null);
			jPanelDependDay.add(getJButtonDayUp(),null);
			jPanelDependDay.add(getJButtonDayDown(),null);
			jPanelDependDay.add(getJButtonDayAdd(),null);
			jPanelDependDay.add(getJButtonDayRemove(),null);
			jPanelDependDay.add(getJRadioButtonMonday(),null);
			jPanelDependDay.add(jLabelMonday,null);
			jPanelDependDay.add(getJRadioButtonTuesday(),null);
			jPanelDependDay.add(jLabelTuesday,null);
			jPanelDependDay.add(getJRadioButtonWednesday(),null);
			jPanelDependDay.add(jLabelWednesday,null);
			jPanelDependDay.add(getJRadioButtonThursday(),null);
			jPanelDependDay.add(jLabelThursday,null);
			jPanelDependDay.add(getJRadioButtonFriday(),null);
			jPanelDependDay.add(jLabelFriday,null);
			jPanelDependDay.add(getJRadioButtonSaturday(),null);
			jPanelDependDay.add(jLabelSaturday,null);
			jPanelDependDay.add(getJRadioButtonSunday(),null);
			jPanelDependDay.add(jLabelSunday,null);
			}
		return jPanelDependDay;	
	}
	/**
	 * The hour, minute and second tabs share one layout: tick box, caption, number field at x 114
	 * with arrows at x 154, and Add and Remove at x 300 and 383.
	 */
	private JPanel getJPanelDependHour(){
		if (jPanelDependHour==null){
			jLabelHour=new JLabel();
			jLabelHour.setBounds(new Rectangle(12,50,70,18));
			jLabelHour.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelHour.setText("BYHOUR：");
			jLabelByHour=new JLabel();
			jLabelByHour.setBounds(new Rectangle(40,18,137,18));
			jLabelByHour.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelByHour.setText("指定作业运行依赖的小时");
			jPanelDependHour=new JPanel();
			jPanelDependHour.setLayout(null);
			jPanelDependHour.setBackground(new Color(228, 238, 253)); 
			jPanelDependHour.add(getJCheckBoxByHour(),null);
			jPanelDependHour.add(jLabelByHour,null);
			jPanelDependHour.add(jLabelHour,null);
			jPanelDependHour.add(getJTextFieldHour(),null);
			jPanelDependHour.add(getJButtonHourUp(),null);
			jPanelDependHour.add(getJButtonHourDown(),null);
			jPanelDependHour.add(getJButtonHourAdd(),null);
			jPanelDependHour.add(getJButtonHourRemove(),null);
		}
		return jPanelDependHour;	
	}
	private JPanel getJPanelDependMinute(){
		if (jPanelDependMinute==null){
			jLabelMinute=new JLabel();
			jLabelMinute.setBounds(new Rectangle(12,50,77,18));
			jLabelMinute.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelMinute.setText("BYMINUTE：");
			jLabelByMinute=new JLabel();
			jLabelByMinute.setBounds(new Rectangle(40,18,141,18));
			jLabelByMinute.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelByMinute.setText("指定作业运行依赖的分钟");
			jPanelDependMinute=new JPanel();
			jPanelDependMinute.setLayout(null);
			jPanelDependMinute.setBackground(new Color(228, 238, 253)); 
			jPanelDependMinute.add(getJCheckBoxByMinute(),null);
			jPanelDependMinute.add(jLabelByMinute,null);
			jPanelDependMinute.add(jLabelMinute,null);
			jPanelDependMinute.add(getJTextFieldMinute(),null);
			jPanelDependMinute.add(getJButtonMinuteUp(),null);
			jPanelDependMinute.add(getJButtonMinuteDown(),null);
			jPanelDependMinute.add(getJButtonMinuteAdd(),null);
			jPanelDependMinute.add(getJButtonMinuteRemove(),null);
		}
		return jPanelDependMinute;
	}
	private JPanel getJPanelDependSecond(){
		if (jPanelDependSecond==null){
			jLabelSecond=new JLabel();
			jLabelSecond.setBounds(new Rectangle(12,50,87,18));
			jLabelSecond.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelSecond.setText("BYSECOND：");
			jLabelBySecond=new JLabel();
			jLabelBySecond.setBounds(new Rectangle(40,18,124,18));
			jLabelBySecond.setFont(new Font("Dialog",Font.PLAIN,12));
			jLabelBySecond.setText("指定作业运行依赖的秒");
			jPanelDependSecond=new JPanel();
			jPanelDependSecond.setLayout(null);
			jPanelDependSecond.setBackground(new Color(228, 238, 253)); 
			jPanelDependSecond.add(getJCheckBoxBySecond(),null);
			jPanelDependSecond.add(jLabelBySecond,null);
			jPanelDependSecond.add(jLabelSecond,null);
			jPanelDependSecond.add(getJTextFieldSecond(),null);
			jPanelDependSecond.add(getJButtonSecondUp(),null);
			jPanelDependSecond.add(getJButtonSecondDown(),null);
			jPanelDependSecond.add(getJButtonSecondAdd(),null);
			jPanelDependSecond.add(getJButtonSecondRemove(),null);
		}
		return jPanelDependSecond;	
	}
	/**
	 * Offers seven frequencies in this order; index 0, YEARLY, is the start value that showFreq
	 * writes first.
	 */
	private JComboBox getJComboBoxFreq(){
		if (jComboBoxFreq==null){
			jComboBoxFreq=new JComboBox<String>();
			jComboBoxFreq.setBounds(new Rectangle(62,14,103,22));
			jComboBoxFreq.setFont(new Font("Dialog",Font.PLAIN,12));
			jComboBoxFreq.setBackground(Color.white);
			jComboBoxFreq.addItem("YEARLY");
			jComboBoxFreq.addItem("MONTHLY");
			jComboBoxFreq.addItem("DAILY");
			jComboBoxFreq.addItem("WEEKLY");
			jComboBoxFreq.addItem("HOURLY");
			jComboBoxFreq.addItem("MINUTELY");
			jComboBoxFreq.addItem("SECONDLY");
			jComboBoxFreq.setSelectedIndex(0);
			// The listener is added after the items, because adding the first item to an empty
			// JComboBox selects it and fires an item event; attached earlier, the handler would
			// run before the text pane and the tick boxes exist.
			jComboBoxFreq.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
				JComboBoxFreq_itemStateChanged(e);
				}
			});			
		}
		return jComboBoxFreq;
	}
	/**
	 * Tick box that switches the INTERVAL part on or off through
	 * JCheckBoxInterval_itemStateChanged.
	 */
	private JCheckBox getJCheckBoxInterval(){
		if (jCheckBoxInterval==null){
			jCheckBoxInterval = new JCheckBox();
			jCheckBoxInterval.setBounds(new Rectangle(10,16,21,21));
			jCheckBoxInterval.setBackground(new Color(228, 238, 253)); 
			jCheckBoxInterval.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
				JCheckBoxInterval_itemStateChanged(e);
				}
			});
		}
		return jCheckBoxInterval;
	}
	private JTextField getJTextFieldInterval(){
		if (jTextFieldInterval==null){
			jTextFieldInterval=new JTextField();
			jTextFieldInterval.setBounds(new Rectangle(85,48,40,22));
			jTextFieldInterval.setFont(new Font("Dialog",Font.PLAIN,12));
			// The filtering document is set before the text, so the starting "1" already passes
			// through the digit filter and only digits can reach this field.
			jTextFieldInterval.setDocument(new NumberDocumentPositive());
			jTextFieldInterval.setText("1");
			// A mouse click in the field, like Enter, commits its value through inputInterval,
			// which rewrites the INTERVAL part at once.
			jTextFieldInterval.addMouseListener(new MouseAdapter(){
				public void mouseClicked(MouseEvent e){
					Interval_mouseClicked(e);
				}
			});
			jTextFieldInterval.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					Interval_keyPressed(e);
				}
			});
		}
		return jTextFieldInterval;
	}
	/**
	 * Up arrow of 25 by 11 pixels at y 48, stacked on the Down arrow at y 59 so the pair spans the
	 * 22-pixel height of the number field.
	 */
	private JButton getJButtonIntervalUp() {
		if(jButtonIntervalUp==null){
			jButtonIntervalUp=new JButton();
			jButtonIntervalUp.setBounds(new Rectangle(125,48,25,11));
			jButtonIntervalUp.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(com.pelvovex.client.manager.system.Application.getResourcePath(com.pelvovex.client.manager.system.Application.readIconValue("period_up")))));
			jButtonIntervalUp.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
				JButtonIntervalUp_actionPerformed();
				}
			});
		}
		return jButtonIntervalUp;
	}
	/**
	 * Down arrow, calling the handler that stops the interval at 1.
	 */
	private JButton getJButtonIntervalDown() {
		if(jButtonIntervalDown==null){
			jButtonIntervalDown=new JButton();
			jButtonIntervalDown.setBounds(new Rectangle(125,59,25,11));
			jButtonIntervalDown.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(com.pelvovex.client.manager.system.Application.getResourcePath(com.pelvovex.client.manager.system.Application.readIconValue("period_down")))));
			jButtonIntervalDown.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
				JButtonIntervalDown_actionPerformed();
				}
			});
		}
		return jButtonIntervalDown;
	}
	/**
	 * Removes all spaces and line breaks before handing the text back, so "FREQ=DAILY;" followed
	 * by a line "          BYHOUR=3,5;" becomes "FREQ=DAILY;BYHOUR=3,5;"; the indentation added by
	 * addText is therefore only for display in this dialog.
	 */
	void JButtonPeriodQuery_actionPerformed(){
		createRealJobDialog.txtPeriod.setText(jTextPanePeriodSQL.getText().replace(" ", "").replace("\n", ""));
		getCurrentDialog().dispose();
	}
	
	/**
	 * Closes without copying, so any rule built here is dropped.
	 */
	void JButtonPeriodQuit_actionPerformed(){
		getCurrentDialog().dispose();
	} 
    /**
     * Raises INTERVAL by one with no upper bound and rewrites the text part straight away through
     * showInterval.
     */
    void JButtonIntervalUp_actionPerformed(){
    	this.Interval++;
    	this.showInterval();
    }
    void JButtonIntervalDown_actionPerformed(){
    	// Stops at 1, so the Down arrow alone never takes INTERVAL to zero or below.
    	if(Interval==1)
    		return;
    	this.Interval--;
    	this.showInterval();
    }
    
    /**
     * Only the counter and the field change here; the BYWEEKNO text is updated when Add is pressed
     * or the field is committed.
     */
    void JButtonWeekNoUp_actionPerformed(){
    	this.WeekNo++;
    	this.showWeekNo();
    }
    /**
     * No lower bound: repeated clicks pass through 0 into negative week numbers, which the field's
     * signed filter also allows.
     */
    void JButtonWeekNoDown_actionPerformed(){
    	this.WeekNo--;
    	this.showWeekNo();
    }
    
    /**
     * Acts only while the BYWEEKNO box is ticked; the first press appends "BYWEEKNO=n;" and later
     * presses overwrite the value in place, so the part holds one week number rather than a list.
     * replaceText keeps the existing semicolon, which is why the replacement string has none.
     */
    void  JButtonWeekNoAdd_actionPerformed(){
    	if(jCheckBoxWeekNo.isSelected()){
	    	if(jTextPanePeriodSQL.getText().contains("BYWEEKNO"))
	    		this.replaceText("BYWEEKNO","BYWEEKNO="+jTextFieldWeekNo.getText());
	    	else
	    		this.addText("BYWEEKNO="+this.jTextFieldWeekNo.getText()+";");
    	}
    }
    /**
     * Removes the whole BYWEEKNO line, including its leading line break and trailing semicolon;
     * nothing happens if the part is absent.
     */
    void JButtonWeekNoRemove_actionPerformed(){
    	if(jTextPanePeriodSQL.getText().contains("BYWEEKNO"))
    		this.deleteText("BYWEEKNO");
    }
    /**
     * Same unbounded stepping as the week number; the BYMONTHDAY text changes only on Add or
     * commit.
     */
    void JButtonMonthDayUp_actionPerformed(){
    	this.MonthDay++;
    	this.showMonthDay();
    }
    void JButtonMonthDayDown_actionPerformed(){
    	this.MonthDay--;
    	this.showMonthDay();
    }
    /**
     * Works like the week-number Add: a single BYMONTHDAY value, appended the first time and
     * overwritten afterwards, and only while its box is ticked.
     */
    void JButtonMonthDayAdd_actionPerformed(){
    	if(jCheckBoxByMonthDay.isSelected()){
	    	if(jTextPanePeriodSQL.getText().contains("BYMONTHDAY"))
	    		this.replaceText("BYMONTHDAY", "BYMONTHDAY="+this.jTextFieldMonthDay.getText());
	    	else
	    		this.addText("BYMONTHDAY="+this.jTextFieldMonthDay.getText()+";");
    	}
    } 
    /**
     * Removes the BYMONTHDAY line when present; the month-day counter and field keep their values.
     */
    void JButtonMonthDayRemove_actionPerformed(){
    	if(jTextPanePeriodSQL.getText().contains("BYMONTHDAY"))
    		this.deleteText("BYMONTHDAY");
    }
    /**
     * Wraps past the top: from 23 the next step gives 0.
     */
    void JButtonHourUp_actionPerformed(){
    	this.Hour++;
    	if(Hour==24)
    		Hour=0;
    	this.showHour();
    }
    /**
     * Wraps past the bottom: from 0 the next step gives 23.
     */
    void JButtonHourDown_actionPerformed(){
    	this.Hour--;
    	if(Hour==-1)
    		Hour=23;
    	this.showHour();
    }
    /**
     * Builds BYHOUR as a list: the first Add appends "BYHOUR=5;" and records "5"; adding 7 then
     * makes Hour_V hold "5" and "7" and rewrites the part as "BYHOUR=5,7"; adding 5 again leaves
     * the list unchanged because duplicates are skipped.
     */
    void JButtonHourAdd_actionPerformed(){
    	if(jCheckBoxByHour.isSelected()){
	    	if(jTextPanePeriodSQL.getText().contains("BYHOUR")){
	    		// Scans Hour_V so a value already in the list is not added a second time.
	    		boolean hourFlag=false;
	    		for(int i=0;i<Hour_V.size();i++)
	    			if(Hour_V.get(i).equals(this.jTextFieldHour.getText()))
	    				hourFlag=true;
	    		if(!hourFlag)
	    			this.Hour_V.add(this.jTextFieldHour.getText());
	    		// This local String shadows the int field Hour inside the block, so the field
	    		// keeps the number last shown in the hour field.
	    		String Hour="";
	    		// Joins the list with commas, putting none after the last entry.
	    		for(int i=0;i<Hour_V.size();i++)
	    			if(i==Hour_V.size()-1)
	    				Hour+=Hour_V.get(i);
	    			else{
	    				Hour+=Hour_V.get(i)+",";
	    			}
	    		// Written without a semicolon, since replaceText stops just before the existing
	    		// one.
	    		this.replaceText("BYHOUR", "BYHOUR="+Hour);
	    	}	
	    	else{
	    		this.addText("BYHOUR="+this.jTextFieldHour.getText()+";");
	    		// Recorded alongside the append so Hour_V keeps matching what the text shows.
	    		this.Hour_V.add(this.jTextFieldHour.getText());
	    	}
    	}
    } 
    /**
     * Drops the line and empties Hour_V together, so the next Add starts a fresh list.
     */
    void JButtonHourRemove_actionPerformed(){
    	if(jTextPanePeriodSQL.getText().contains("BYHOUR")){
    		this.deleteText("BYHOUR");
    		this.Hour_V.removeAllElements();
    	}
    }
    /**
     * Minute arrows wrap from 59 to 0 going up.
     */
    void JButtonMinuteUp_actionPerformed(){
    	this.Minute++;
    	if(Minute==60)
    		Minute=0;
    	this.showMinute();
    }
    /**
     * And from 0 to 59 going down.
     */
    void JButtonMinuteDown_actionPerformed(){
    	this.Minute--;
    	if(Minute==-1)
    		Minute=59;
    	this.showMinute();
    }
    /**
     * Same list-building scheme as BYHOUR, using Minute_V: adding 0, then 30, then 30 again yields
     * "BYMINUTE=0,30".
     */
    void JButtonMinuteAdd_actionPerformed(){
    	if(this.jCheckBoxByMinute.isSelected()){
	    	if(jTextPanePeriodSQL.getText().contains("BYMINUTE")){
	    		boolean minuteFlag=false;
	    		for(int i=0;i<Minute_V.size();i++)
	    			if(Minute_V.get(i).equals(this.jTextFieldMinute.getText()))
	    				minuteFlag=true;
	    		if(!minuteFlag)
	    			this.Minute_V.add(this.jTextFieldMinute.getText());
	    		// Local String that shadows the int field Minute within this block.
	    		String Minute="";
	    		for(int i=0;i<Minute_V.size();i++)
	    			if(i==Minute_V.size()-1)
	    				Minute+=Minute_V.get(i);
	    			else{
	    				Minute+=Minute_V.get(i)+",";
	    			}
	    		this.replaceText("BYMINUTE", "BYMINUTE="+Minute);
	    	}	
	    	else{
	    		this.addText("BYMINUTE="+this.jTextFieldMinute.getText()+";");
	    		this.Minute_V.add(this.jTextFieldMinute.getText());
	    	}
    	}
    }
    /**
     * Clears the BYMINUTE line and Minute_V together.
     */
    void JButtonMinuteRemove_actionPerformed(){
    	if(jTextPanePeriodSQL.getText().contains("BYMINUTE")){
    		this.deleteText("BYMINUTE");
    		this.Minute_V.removeAllElements();
    	}
    }
    /**
     * Second arrows wrap like the minute arrows, 59 to 0 going up.
     */
    void JButtonSecondUp_actionPerformed(){
    	this.Second++;
    	if(Second==60)
    		Second=0;
    	this.showSecond();
    }
    /**
     * And 0 to 59 going down.
     */
    void JButtonSecondDown_actionPerformed(){
    	this.Second--;
    	if(Second==-1)
    		Second=59;
    	this.showSecond();
    }
    /**
     * Same list scheme again with Second_V; entries stay in the order added, not sorted, so adding
     * 45 and then 15 gives "BYSECOND=45,15".
     */
    void JButtonSecondAdd_actionPerformed(){
    	if(this.jCheckBoxBySecond.isSelected()){
	    	if(jTextPanePeriodSQL.getText().contains("BYSECOND")){
	    		boolean secondFlag=false;
	    		for(int i=0;i<Second_V.size();i++)
	    			if(Second_V.get(i).equals(this.jTextFieldSecond.getText()))
	    				secondFlag=true;
	    		if(!secondFlag)
	    			this.Second_V.add(this.jTextFieldSecond.getText());
	    		// Local String that shadows the int field Second within this block.
	    		String Second="";
	    		for(int i=0;i<Second_V.size();i++)
	    			if(i==Second_V.size()-1)
	    				Second+=Second_V.get(i);
	    			else{
	    				Second+=Second_V.get(i)+",";
	    			}
	    		this.replaceText("BYSECOND", "BYSECOND="+Second);
	    	}	
	    	else{
	    		this.addText("BYSECOND="+this.jTextFieldSecond.getText()+";");
	    		this.Second_V.add(this.jTextFieldSecond.getText());
	    	}
    	}
    }
    /**
     * Clears the BYSECOND line and Second_V together.
     */
    void JButtonSecondRemove_actionPerformed(){
    	if(jTextPanePeriodSQL.getText().contains("BYSECOND")){
    		this.deleteText("BYSECOND");
    		this.Second_V.removeAllElements();
    	}
    }
    /**
     * Unbounded in both directions; the counter is shown in the field, but BYDAY changes only on
     * Add or commit.
     */
    void JButtonDayUp_actionPerformed(){
    	this.Day++;
    	this.showDay();
    }
    void JButtonDayDown_actionPerformed(){
    	this.Day--;
    	this.showDay();
    }
    /**
     * Each BYDAY entry is the field number joined to the chosen weekday code: with field "2" and
     * Monday the first Add appends "BYDAY=2MON;"; choosing Friday, typing -1 and adding again
     * gives "BYDAY=2MON,-1FRI". An identical number and day pair is not added twice.
     */
    void JButtonDayAdd_actionPerformed(){
    	if(this.jCheckBoxByDay.isSelected()){
	    	if(jTextPanePeriodSQL.getText().contains("BYDAY")){
	    		boolean weekFlag=false;
	    		// Compares the combined text, so "1MON" and "1TUE" count as different entries.
	    		for(int i=0;i<Week.size();i++)
	    			if(Week.get(i).equals(this.jTextFieldDay.getText()+day))
	    				weekFlag=true;
	    		if(!weekFlag)
	    			this.Week.add(this.jTextFieldDay.getText()+day);
	    		String weekDay="";
	    		for(int i=0;i<Week.size();i++)
	    			if(i==Week.size()-1)
	    				weekDay+=Week.get(i);
	    			else{
	    				weekDay+=Week.get(i)+",";
	    			}
	    		this.replaceText("BYDAY", "BYDAY="+weekDay);
	    	}	
	    	else{
	    		this.addText("BYDAY="+this.jTextFieldDay.getText()+day+";");
	    		this.Week.add(this.jTextFieldDay.getText()+day);
	    	}
	    }
    }
    /**
     * Clears the BYDAY line and the Week list together, so the next Add starts over.
     */
    void JButtonDayRemove_actionPerformed(){
    	if(jTextPanePeriodSQL.getText().contains("BYDAY")){
    		this.deleteText("BYDAY");
    		this.Week.removeAllElements();
    	}
    }
    
    /**
     * Ticking enables the INTERVAL inputs and appends "INTERVAL=n;" from the field's current text,
     * normally "1"; unticking resets the value to 1, removes the line if present, then disables
     * the inputs.
     */
    void JCheckBoxInterval_itemStateChanged(ItemEvent e){
    	
		if(jCheckBoxInterval.isSelected()){
			jLabelIntervalSet.setEnabled(true);
			jTextFieldInterval.setEnabled(true);
			jButtonIntervalUp.setEnabled(true);
			jButtonIntervalDown.setEnabled(true);
			jButtonIntervalAdd.setEnabled(true);
			jButtonIntervalReset.setEnabled(true);
			this.addText("INTERVAL="+this.jTextFieldInterval.getText()+";");
		}else{
			// Reset before the delete so a later tick starts again from INTERVAL=1.
			this.Interval=1;
			jTextFieldInterval.setText("1");
			if(jTextPanePeriodSQL.getText().contains("INTERVAL"))
				this.deleteText("INTERVAL");
			jLabelIntervalSet.setEnabled(false);
			jTextFieldInterval.setEnabled(false);
			jButtonIntervalUp.setEnabled(false);
			jButtonIntervalDown.setEnabled(false);
			jButtonIntervalAdd.setEnabled(false);
			jButtonIntervalReset.setEnabled(false);
		}
	}
    /**
     * Runs for each item event, including the deselect event that comes before a select, and each
     * run rebuilds from the current selection, so both runs end in the same state. showFreq
     * replaces the whole text with the FREQ line, and the four lists are emptied to match.
     */
    void JComboBoxFreq_itemStateChanged(ItemEvent e){
    	this.showFreq();
    	this.Week.removeAllElements();
    	this.Hour_V.removeAllElements();
    	this.Minute_V.removeAllElements();
    	this.Second_V.removeAllElements();
    	// YEARLY enables all seven BY tick boxes and their captions without ticking any of them.
    	if(this.jComboBoxFreq.getSelectedItem().equals("YEARLY")){
			jCheckBoxDependMonth.setEnabled(true);
			jCheckBoxByMonthDay.setEnabled(true);
			jCheckBoxWeekNo.setEnabled(true);
			jCheckBoxByDay.setEnabled(true);    
			jCheckBoxByHour.setEnabled(true);	
			jCheckBoxByMinute.setEnabled(true);
			jCheckBoxBySecond.setEnabled(true);
			jLabelDependMonth.setEnabled(true);
			jLabelByMonthDay.setEnabled(true);
			jLabelWeekNo.setEnabled(true);
			jLabelByDay.setEnabled(true);    
			jLabelByHour.setEnabled(true);	
			jLabelByMinute.setEnabled(true);
			jLabelBySecond.setEnabled(true);
		}    	
    	// MONTHLY disables BYMONTH; unticking it fires its listener when it was ticked, which
    	// disables and clears the twelve month boxes.
    	if(this.jComboBoxFreq.getSelectedItem().equals("MONTHLY")){
			jCheckBoxDependMonth.setEnabled(false);
			jCheckBoxByMonthDay.setEnabled(true);
			jCheckBoxWeekNo.setEnabled(true);
			jCheckBoxByDay.setEnabled(true);    
			jCheckBoxByHour.setEnabled(true);	
			jCheckBoxByMinute.setEnabled(true);
			jCheckBoxBySecond.setEnabled(true);
			jCheckBoxDependMonth.setSelected(false);
			jLabelDependMonth.setEnabled(false);
			jLabelByMonthDay.setEnabled(true);
			jLabelWeekNo.setEnabled(true);
			jLabelByDay.setEnabled(true);    
			jLabelByHour.setEnabled(true);	
			jLabelByMinute.setEnabled(true);
			jLabelBySecond.setEnabled(true);
		}  
    	// DAILY keeps only hour, minute and second; the other four boxes are disabled and
    	// unticked, and each untick that changes a box's state runs that box's listener.
    	if(this.jComboBoxFreq.getSelectedItem().equals("DAILY")){
			jCheckBoxDependMonth.setEnabled(false);
			jCheckBoxByMonthDay.setEnabled(false);
			jCheckBoxWeekNo.setEnabled(false);
			jCheckBoxByDay.setEnabled(false);    
			jCheckBoxByHour.setEnabled(true);	
			jCheckBoxByMinute.setEnabled(true);
			jCheckBoxBySecond.setEnabled(true);
			jCheckBoxDependMonth.setSelected(false);
			jCheckBoxByMonthDay.setSelected(false);
			jCheckBoxWeekNo.setSelected(false);
			jCheckBoxByDay.setSelected(false);
			jLabelDependMonth.setEnabled(false);
			jLabelByMonthDay.setEnabled(false);
			jLabelWeekNo.setEnabled(false);
			jLabelByDay.setEnabled(false);    
			jLabelByHour.setEnabled(true);	
			jLabelByMinute.setEnabled(true);
			jLabelBySecond.setEnabled(true);
		}     	
    	// WEEKLY also keeps BYDAY enabled and leaves its tick state as it was.
    	if(this.jComboBoxFreq.getSelectedItem().equals("WEEKLY")){
			jCheckBoxDependMonth.setEnabled(false);
			jCheckBoxByMonthDay.setEnabled(false);
			jCheckBoxWeekNo.setEnabled(false);
			jCheckBoxByDay.setEnabled(true);    
			jCheckBoxByHour.setEnabled(true);	
			jCheckBoxByMinute.setEnabled(true);
			jCheckBoxBySecond.setEnabled(true);
			jCheckBoxDependMonth.setSelected(false);
			jCheckBoxByMonthDay.setSelected(false);
			jCheckBoxWeekNo.setSelected(false);
			jLabelDependMonth.setEnabled(false);
			jLabelByMonthDay.setEnabled(false);
			jLabelWeekNo.setEnabled(false);
			jLabelByDay.setEnabled(true);    
			jLabelByHour.setEnabled(true);	
			jLabelByMinute.setEnabled(true);
			jLabelBySecond.setEnabled(true);
		}      	
    	// HOURLY keeps only the minute and second boxes.
    	if(this.jComboBoxFreq.getSelectedItem().equals("HOURLY")){
			jCheckBoxDependMonth.setEnabled(false);
			jCheckBoxByMonthDay.setEnabled(false);
			jCheckBoxWeekNo.setEnabled(false);
			jCheckBoxByDay.setEnabled(false);    
			jCheckBoxByHour.setEnabled(false);	
			jCheckBoxByMinute.setEnabled(true);
			jCheckBoxBySecond.setEnabled(true);
			jCheckBoxDependMonth.setSelected(false);
			jCheckBoxByMonthDay.setSelected(false);
			jCheckBoxWeekNo.setSelected(false);
			jCheckBoxByDay.setSelected(false);
			jCheckBoxByHour.setSelected(false);
			jLabelDependMonth.setEnabled(false);
			jLabelByMonthDay.setEnabled(false);
			jLabelWeekNo.setEnabled(false);
			jLabelByDay.setEnabled(false);    
			jLabelByHour.setEnabled(false);	
			jLabelByMinute.setEnabled(true);
			jLabelBySecond.setEnabled(true);
		}    	
    	// MINUTELY keeps only the second box.
    	if(this.jComboBoxFreq.getSelectedItem().equals("MINUTELY")){
			jCheckBoxDependMonth.setEnabled(false);
			jCheckBoxByMonthDay.setEnabled(false);
			jCheckBoxWeekNo.setEnabled(false);
			jCheckBoxByDay.setEnabled(false);    
			jCheckBoxByHour.setEnabled(false);	
			jCheckBoxByMinute.setEnabled(false);
			jCheckBoxBySecond.setEnabled(true);
			jCheckBoxDependMonth.setSelected(false);
			jCheckBoxByMonthDay.setSelected(false);
			jCheckBoxWeekNo.setSelected(false);
			jCheckBoxByDay.setSelected(false);
			jCheckBoxByHour.setSelected(false);
			jCheckBoxByMinute.setSelected(false);
			jLabelDependMonth.setEnabled(false);
			jLabelByMonthDay.setEnabled(false);
			jLabelWeekNo.setEnabled(false);
			jLabelByDay.setEnabled(false);    
			jLabelByHour.setEnabled(false);	
			jLabelByMinute.setEnabled(false);
			jLabelBySecond.setEnabled(true);
		}    	
    	// SECONDLY disables and unticks all seven BY boxes, so no BY part can be added.
    	if(this.jComboBoxFreq.getSelectedItem().equals("SECONDLY")){
			jCheckBoxDependMonth.setEnabled(false);
			jCheckBoxByMonthDay.setEnabled(false);
			jCheckBoxWeekNo.setEnabled(false);
			jCheckBoxByDay.setEnabled(false);    
			jCheckBoxByHour.setEnabled(false);	
			jCheckBoxByMinute.setEnabled(false);
			jCheckBoxBySecond.setEnabled(false);
			jCheckBoxDependMonth.setSelected(false);
			jCheckBoxByMonthDay.setSelected(false);
			jCheckBoxWeekNo.setSelected(false);
			jCheckBoxByDay.setSelected(false);
			jCheckBoxByHour.setSelected(false);
			jCheckBoxByMinute.setSelected(false);
			jCheckBoxBySecond.setSelected(false);
			jLabelDependMonth.setEnabled(false);
			jLabelByMonthDay.setEnabled(false);
			jLabelWeekNo.setEnabled(false);
			jLabelByDay.setEnabled(false);    
			jLabelByHour.setEnabled(false);	
			jLabelByMinute.setEnabled(false);
			jLabelBySecond.setEnabled(false);
		}    	   	
    }
    /**
     * Enables or disables the twelve month boxes; disabling also unticks them, and each untick
     * calls showMonth, so with January and March ticked the text first becomes "BYMONTH=MAR" and
     * then the BYMONTH line is removed.
     */
    void JCheckBoxDependMonth_itemStateChanged(ItemEvent e){
    	if(jCheckBoxDependMonth.isSelected()){
    		this.initMonth(true);
    	}else{
    		this.initMonth(false);
    	}
    }
    /**
     * Each month box rebuilds the whole list in showMonth from all twelve boxes, so months always
     * appear in calendar order, whatever order they were ticked in.
     */
    void JCheckBoxJanuary_itemStateChanged(ItemEvent e){
    	this.showMonth();
    }
    void JCheckBoxFebruary_itemStateChanged(ItemEvent e){
    	this.showMonth();
    }
    void JCheckBoxMarch_itemStateChanged(ItemEvent e){
    	this.showMonth();
    }
    void JCheckBoxApril_itemStateChanged(ItemEvent e){
    	this.showMonth();
    }
    void JCheckBoxMay_itemStateChanged(ItemEvent e){
    	this.showMonth();
    }
    void JCheckBoxJune_itemStateChanged(ItemEvent e){
    	this.showMonth();
    }
    void JCheckBoxJuly_itemStateChanged(ItemEvent e){
    	this.showMonth();
    }
    void JCheckBoxAugust_itemStateChanged(ItemEvent e){
    	this.showMonth();
    }
    void JCheckBoxSeptember_itemStateChanged(ItemEvent e){
    	this.showMonth();
    }
    void JCheckBoxOctober_itemStateChanged(ItemEvent e){
    	this.showMonth();
    }
    void JCheckBoxNovember_itemStateChanged(ItemEvent e){
    	this.showMonth();
    }
    void JCheckBoxDecember_itemStateChanged(ItemEvent e){
    	this.showMonth();
    }
    /**
     * BYWEEKNO and BYMONTHDAY exclude each other: ticking the week-number box disables and unticks
     * the month-day box, whose own listener then removes any BYMONTHDAY line; unticking re-enables
     * that box and removes the BYWEEKNO line.
     */
    void JCheckBoxWeekNo_itemStateChanged(ItemEvent e){
    	if(this.jCheckBoxWeekNo.isSelected()){
    		this.initWeekNo(true);
    		jCheckBoxByMonthDay.setEnabled(false);
    		jLabelByMonthDay.setEnabled(false);
    		jCheckBoxByMonthDay.setSelected(false);
    	}else{
    		this.initWeekNo(false);
    		jCheckBoxByMonthDay.setEnabled(true);
    		jLabelByMonthDay.setEnabled(true);
    		if(jTextPanePeriodSQL.getText().contains("BYWEEKNO"))
    			this.deleteText("BYWEEKNO");
    	}
    }
    /**
     * Ticking the month-day box disables and unticks both the week-number and weekday boxes, whose
     * listeners remove any BYWEEKNO and BYDAY lines and empty Week; unticking re-enables them and
     * removes the BYMONTHDAY line.
     */
    void JCheckBoxByMonthDay_itemStateChanged(ItemEvent e){
    	if(this.jCheckBoxByMonthDay.isSelected()){
    		this.initMonthDay(true);
    		jCheckBoxWeekNo.setEnabled(false);
    		jLabelWeekNo.setEnabled(false);
    		jCheckBoxByDay.setEnabled(false);
    		jLabelByDay.setEnabled(false);
    		jCheckBoxWeekNo.setSelected(false);
    		jCheckBoxByDay.setSelected(false);
    		
    	}else{
    		this.initMonthDay(false);
    		jCheckBoxWeekNo.setEnabled(true);
    		jLabelWeekNo.setEnabled(true);
    		jCheckBoxByDay.setEnabled(true);
    		jLabelByDay.setEnabled(true);
    		if(jTextPanePeriodSQL.getText().contains("BYMONTHDAY"))
    			this.deleteText("BYMONTHDAY");
    	}
    }
    /**
     * Ticking only enables the hour inputs, so nothing is written until Add; unticking disables
     * them and, if a BYHOUR line exists, removes it and empties Hour_V.
     */
    void JCheckBoxByHour_itemStateChanged(ItemEvent e){
    	if(this.jCheckBoxByHour.isSelected()){
    		this.initHour(true);
    	}else{
    		this.initHour(false);
	    	if(jTextPanePeriodSQL.getText().contains("BYHOUR")){
	    		this.deleteText("BYHOUR");
	    		this.Hour_V.removeAllElements();
	    	}
    	}
    }
    /**
     * Same on and off handling for the minute inputs, BYMINUTE and Minute_V.
     */
    void JCheckBoxByMinute_itemStateChanged(ItemEvent e){
    	if(this.jCheckBoxByMinute.isSelected()){
    		this.initMinute(true);
    	}else{
    		this.initMinute(false);
	    	if(jTextPanePeriodSQL.getText().contains("BYMINUTE")){
	    		this.deleteText("BYMINUTE");
	    		this.Minute_V.removeAllElements();
	    	}
    	}
    }
    /**
     * Same on and off handling for the second inputs, BYSECOND and Second_V.
     */
    void JCheckBoxBySecond_itemStateChanged(ItemEvent e){
    	if(this.jCheckBoxBySecond.isSelected()){
    		this.initSecond(true);
    	}else{
    		this.initSecond(false);
	    	if(jTextPanePeriodSQL.getText().contains("BYSECOND")){
	    		this.deleteText("BYSECOND");
	    		this.Second_V.removeAllElements();
	    	}
    	}
    }
    /**
     * Same on and off handling for the weekday inputs, BYDAY and Week.
     */
    void JCheckBoxByDay_itemStateChanged(ItemEvent e){
		if(this.jCheckBoxByDay.isSelected()){
			this.initDay(true);
		} else{
    		this.initDay(false);
	    	if(jTextPanePeriodSQL.getText().contains("BYDAY")){
	    		this.deleteText("BYDAY");
	    		this.Week.removeAllElements();
	    	}
    	}
    }
    /**
     * Each weekday button reports both its deselection and its selection; getCurrentDay reads the
     * group's current choice, so either event leaves day set to the selected button's code.
     */
    void JRadioButtonMonday_itemStateChanged(ItemEvent e){
    	this.getCurrentDay();
    }
    void JRadioButtonTuesday_itemStateChanged(ItemEvent e){
    	this.getCurrentDay();
    }
    void JRadioButtonWednesday_itemStateChanged(ItemEvent e){
    	this.getCurrentDay();
    }
    void JRadioButtonThursday_itemStateChanged(ItemEvent e){
    	this.getCurrentDay();
    }
    void JRadioButtonFriday_itemStateChanged(ItemEvent e){
    	this.getCurrentDay();
    }
    void JRadioButtonSaturday_itemStateChanged(ItemEvent e){
    	this.getCurrentDay();
    }
    void JRadioButtonSunday_itemStateChanged(ItemEvent e){
    	this.getCurrentDay();
    }    
    /**
     * The INTERVAL part starts unticked, with its label, field, arrows and buttons disabled.
     */
    void
    
    initInterval(){
    	// setSelected fires the box's listener only on a real change; at start the box is
    	// unticked, so no text is touched and the explicit disables below do the work.
    	jCheckBoxInterval.setSelected(false);
		jLabelIntervalSet.setEnabled(false);
		jTextFieldInterval.setEnabled(false);
		jButtonIntervalUp.setEnabled(false);
		jButtonIntervalDown.setEnabled(false);
		jButtonIntervalAdd.setEnabled(false);
		jButtonIntervalReset.setEnabled(false);
    }
    /**
     * Switches the twelve month boxes and their labels together.
     */
    void initMonth(boolean bool){
    	this.jCheckBoxJanuary.setEnabled(bool);
		this.jLabelJanuary.setEnabled(bool);    
		this.jCheckBoxFebruary.setEnabled(bool);
		this.jLabelFebruary.setEnabled(bool);
		this.jCheckBoxMarch.setEnabled(bool);
		this.jLabelMarch.setEnabled(bool);
		this.jCheckBoxApril.setEnabled(bool);
		this.jLabelApril.setEnabled(bool);
		this.jCheckBoxMay.setEnabled(bool);
		this.jLabelMay.setEnabled(bool);
		this.jCheckBoxJune.setEnabled(bool);
		this.jLabelJune.setEnabled(bool);
		this.jCheckBoxJuly.setEnabled(bool);
		this.jLabelJuly.setEnabled(bool);
		this.jCheckBoxAugust.setEnabled(bool);
		this.jLabelAugust.setEnabled(bool);
		this.jCheckBoxSeptember.setEnabled(bool);
		this.jLabelSeptember.setEnabled(bool);
		this.jCheckBoxOctober.setEnabled(bool);
		this.jLabelOctober.setEnabled(bool);
		this.jCheckBoxNovember.setEnabled(bool);
		this.jLabelNovember.setEnabled(bool);
		this.jCheckBoxDecember.setEnabled(bool);
		this.jLabelDecember.setEnabled(bool);
		// Only the disabling path unticks, and each untick that changes state calls showMonth
		// through the box's listener.
		if(!bool){
			this.jCheckBoxJanuary.setSelected(bool);
			this.jCheckBoxFebruary.setSelected(bool);
			this.jCheckBoxMarch.setSelected(bool);
			this.jCheckBoxApril.setSelected(bool);
			this.jCheckBoxMay.setSelected(bool);
			this.jCheckBoxJune.setSelected(bool);
			this.jCheckBoxJuly.setSelected(bool);
			this.jCheckBoxAugust.setSelected(bool);
			this.jCheckBoxSeptember.setSelected(bool);
			this.jCheckBoxOctober.setSelected(bool);
			this.jCheckBoxNovember.setSelected(bool);
			this.jCheckBoxDecember.setSelected(bool);
		}
    }
    /**
     * Switches the week-number inputs on or off; the BYWEEKNO text is handled by the callers.
     */
    void initWeekNo(boolean bool){
    	this.jLabelByWeekNo.setEnabled(bool);
		this.jTextFieldWeekNo.setEnabled(bool);
		this.jButtonWeekNoUp.setEnabled(bool);
		this.jButtonWeekNoDown.setEnabled(bool);
		this.jButtonWeekNoAdd.setEnabled(bool);
		this.jButtonWeekNoRemove.setEnabled(bool);
    }
    /**
     * Switches the month-day inputs; the BYMONTHDAY text is handled by the callers.
     */
    void initMonthDay(boolean bool){
    	this.jLabelMonthDay.setEnabled(bool);
		this.jTextFieldMonthDay.setEnabled(bool);
		this.jButtonMonthDayUp.setEnabled(bool);
		this.jButtonMonthDayDown.setEnabled(bool);
		this.jButtonMonthDayAdd.setEnabled(bool);
		this.jButtonMonthDayRemove.setEnabled(bool);
    }
    /**
     * Switches the hour inputs; the text and Hour_V are left to the callers.
     */
    void initHour(boolean bool){
    	this.jLabelHour.setEnabled(bool);
		this.jTextFieldHour.setEnabled(bool);
		this.jButtonHourUp.setEnabled(bool);
		this.jButtonHourDown.setEnabled(bool);
		this.jButtonHourAdd.setEnabled(bool);
		this.jButtonHourRemove.setEnabled(bool);
    }
    /**
     * Switches the minute inputs; the text and Minute_V are left to the callers.
     */
    void initMinute(boolean bool){
    	this.jLabelMinute.setEnabled(bool);
		this.jTextFieldMinute.setEnabled(bool);
		this.jButtonMinuteUp.setEnabled(bool);
		this.jButtonMinuteDown.setEnabled(bool);
		this.jButtonMinuteAdd.setEnabled(bool);
		this.jButtonMinuteRemove.setEnabled(bool);
    }
    /**
     * Switches the second inputs; the text and Second_V are left to the callers.
     */
    void initSecond(boolean bool){
    	this.jLabelSecond.setEnabled(bool);
		this.jTextFieldSecond.setEnabled(bool);
		this.jButtonSecondUp.setEnabled(bool);
		this.jButtonSecondDown.setEnabled(bool);
		this.jButtonSecondAdd.setEnabled(bool);
		this.jButtonSecondRemove.setEnabled(bool);
    }
    /**
     * Switches the BYDAY inputs and the seven weekday buttons; the selected weekday and the day
     * code stay as they were.
     */
    void initDay(boolean bool){
    	this.jLabelDay.setEnabled(bool);
    	this.jLabelMonday.setEnabled(bool);    
		this.jLabelTuesday.setEnabled(bool); 
		this.jLabelWednesday.setEnabled(bool);
		this.jLabelThursday.setEnabled(bool); 
		this.jLabelFriday.setEnabled(bool); 
		this.jLabelSaturday.setEnabled(bool); 
		this.jLabelSunday.setEnabled(bool); 
		this.jTextFieldDay.setEnabled(bool);
		this.jButtonDayUp.setEnabled(bool);
		this.jButtonDayDown.setEnabled(bool);
		this.jButtonDayAdd.setEnabled(bool);
		this.jButtonDayRemove.setEnabled(bool);
		this.jRadioButtonMonday.setEnabled(bool);
		this.jRadioButtonTuesday.setEnabled(bool);
		this.jRadioButtonWednesday.setEnabled(bool);
		this.jRadioButtonThursday.setEnabled(bool);
		this.jRadioButtonFriday.setEnabled(bool);
		this.jRadioButtonSaturday.setEnabled(bool);
		this.jRadioButtonSunday.setEnabled(bool);
    }
    /**
     * Document for the unsigned number fields: inserted text keeps its digits, other characters
     * become NUL chars in temp, and trim drops those at either end, so pasting "x7" inserts "7".
     */
    private class NumberDocumentPositive extends PlainDocument{
		private static final long serialVersionUID = 1L;
		@Override
		public void insertString(int offs,String str,AttributeSet a)throws BadLocationException{
			// A null insert is ignored rather than passed on.
			if (str==null)
				return;
			char[] upper =str.toCharArray();
			// New char arrays are zero-filled, so each skipped position holds U+0000.
			char[] temp=new char[upper.length]; 
			for (int i=0; i<upper.length; i++)
				if (upper[i]>=48 && upper[i]<=57) 
					temp[i]= upper[i];
			// The result goes in at the caller's offset, so typed digits land where the caret was.
			super.insertString(offs,new String(temp).trim(),a);
		}
	}
	/**
	 * 内部类（用于过滤数字，使文本框只能输入数字且数字可为负）
	 */
	private class NumberDocumentPositiveAndNegative extends PlainDocument {
		private static final long serialVersionUID = 1L;

		@Override
		public void insertString(int offs, String str, AttributeSet a)
				throws BadLocationException {
			if (str == null)
				return;

			// Same filtering as the unsigned document, used by the week-number, month-day and
			// weekday fields.
			char[] upper = str.toCharArray();
			char[] temp = new char[upper.length];
			for (int i = 0; i < upper.length; i++) {
				// A minus sign is kept at any position in the inserted text, so "a-5" becomes NUL,
				// minus, 5 in temp and then "-5" after trim.
				if (upper[i] == '-')
					temp[i] = upper[i];
				if (upper[i] >= 48 && upper[i] <= 57)
					temp[i] = upper[i];
			}
			super.insertString(offs, new String(temp).trim(), a);
		}
	}
    /**
     * Replaces the entire text, not just the FREQ line, so it wipes every other part; it runs at
     * start and on each frequency change.
     */
    void showFreq(){
    	this.jTextPanePeriodSQL.setText("FREQ="+this.jComboBoxFreq.getSelectedItem().toString()+";");
    }
    /**
     * The field is set first because the replace and add calls read the new number from it; with
     * Interval 3 the part becomes "INTERVAL=3", appended with its semicolon if missing.
     */
    void showInterval(){
		this.jTextFieldInterval.setText(Integer.toString(Interval));
		String str=this.jTextPanePeriodSQL.getText();
    	if(str.contains("INTERVAL"))
    		replaceText("INTERVAL","INTERVAL="+this.jTextFieldInterval.getText());
    	else
    		addText("INTERVAL="+this.jTextFieldInterval.getText()+";");
    }
    /**
     * Collects the ticked months in calendar order into a comma list such as "JAN,MAR", then
     * writes, rewrites or removes the BYMONTH line.
     */
    void showMonth(){
    	String strPeriod=this.jTextPanePeriodSQL.getText();
    	boolean monthFlag=false;
    	Vector<String> month=new Vector<String>();
		if(this.jCheckBoxJanuary.isSelected()){
    		monthFlag=true;
    		month.add("JAN");
		}
		if(this.jCheckBoxFebruary.isSelected()){
    		monthFlag=true;
    		month.add("FEB");
		}
		if(this.jCheckBoxMarch.isSelected()){
    		monthFlag=true;
    		month.add("MAR");
		}
		if(this.jCheckBoxApril.isSelected()){
    		monthFlag=true;
    		month.add("APR");
		}
		if(this.jCheckBoxMay.isSelected()){
    		monthFlag=true;
    		month.add("MAY");
		}
		if(this.jCheckBoxJune.isSelected()){
    		monthFlag=true;
    		month.add("JUN");
		}
		if(this.jCheckBoxJuly.isSelected()){
    		monthFlag=true;
    		month.add("JUL");
		}
		if(this.jCheckBoxAugust.isSelected()){
    		monthFlag=true;
    		month.add("AUG");
		}
		if(this.jCheckBoxSeptember.isSelected()){
    		monthFlag=true;
    		month.add("SEP");
		}
		if(this.jCheckBoxOctober.isSelected()){
    		monthFlag=true;
    		month.add("OCT");
		}
		if(this.jCheckBoxNovember.isSelected()){
    		monthFlag=true;
    		month.add("NOV");
		}
		if(this.jCheckBoxDecember.isSelected()){
    		monthFlag=true;
    		month.add("DEC");
		}
		// monthFlag is true exactly when the list is non-empty, so month.get(0) has an element to
		// read.
		if(monthFlag){
			String str=month.get(0);
			if(month.size()>1){
				for(int i=1;i<month.size();i++){
					str+=","+month.get(i);
				}
			}
	    	// The search includes the equals sign so a BYMONTHDAY line, whose keyword starts with
	    	// BYMONTH, is never taken for the month part.
	    	if(strPeriod.contains("BYMONTH=")){
	    		this.replaceText("BYMONTH=", "BYMONTH="+str);
	    	}else{
	    		this.addText("BYMONTH="+str+";");
	    	}
		}else{
	    	if(strPeriod.contains("BYMONTH=")){
	    		this.deleteText("BYMONTH=");
	    	}
		}
    }
    /**
     * The show methods below only copy a counter into its field; unlike showInterval they leave
     * the rule text alone.
     */
    void showWeekNo(){
		this.jTextFieldWeekNo.setText(Integer.toString(WeekNo));
    }
    void showMonthDay(){
		this.jTextFieldMonthDay.setText(Integer.toString(MonthDay));
    }
    void showDay(){
		this.jTextFieldDay.setText(Integer.toString(Day));
    }
    void showHour(){
		this.jTextFieldHour.setText(Integer.toString(Hour));
    }
    void showMinute(){
		this.jTextFieldMinute.setText(Integer.toString(Minute));
    }
    void showSecond(){
		this.jTextFieldSecond.setText(Integer.toString(Second));
    }
    /**
     * Maps the selected weekday button to its code; if none is selected, day keeps its last value.
     */
    void getCurrentDay(){
    	if(this.jRadioButtonMonday.isSelected()){
    		day="MON";
    	}else if(this.jRadioButtonTuesday.isSelected()){
    		day="TUE";
    	}else if(this.jRadioButtonWednesday.isSelected()){
    		day="WED";
    	}else if(this.jRadioButtonThursday.isSelected()){
    		day="THU";
    	}else if(this.jRadioButtonFriday.isSelected()){
    		day="FRI";
    	}else if(this.jRadioButtonSaturday.isSelected()){
    		day="SAT";
    	}else if(this.jRadioButtonSunday.isSelected()){
    		day="SUN";
    	}
    }
   
   
	/**
	 * Not editable by the user; only showFreq, addText, replaceText and deleteText change its
	 * content.
	 */
	private JTextPane getJTextPanePeriodSQL(){
		if(jTextPanePeriodSQL==null){
			jTextPanePeriodSQL=new JTextPane();
			jTextPanePeriodSQL.setEditable(false);
		}
		return jTextPanePeriodSQL;
	}
	/**
	 * 作业周期设置文本添加文本方法
	 * 
	 * @param str
	 */
    public void addText(String str){
    	// Appends at the end on a new line indented by ten spaces, so addText("BYHOUR=3;") after
    	// "FREQ=DAILY;" adds a second line "          BYHOUR=3;"; callers include the trailing
    	// semicolon, which replaceText and deleteText later search for.
    	SimpleAttributeSet attrSet=new SimpleAttributeSet();
    	Document doc=jTextPanePeriodSQL.getDocument();
    	str="\n          "+str;
    	try {
			// A failed insert is logged to the root log4j logger and otherwise ignored, leaving
			// the text unchanged.
			doc.insertString(doc.getLength(),str, attrSet);
		} catch (BadLocationException e) {
			Logger.getRootLogger().error("定时作业JOB追加文本内容时发生BadLocationException异常！", e);
		}	
    }
    
    /**
     * Overwrites a part in place, from the start of its keyword up to but not including the next
     * semicolon. With "BYHOUR=3;" in the text, replaceText("BYHOUR","BYHOUR=3,5") finds the
     * semicolon at index 8 of the substring, replaces those 8 characters and keeps the semicolon.
     * Callers check contains first, since the keyword has to be present.
     */
    private void replaceText(String periodDescrip,String replaceString){
    	SimpleAttributeSet attrSet=new SimpleAttributeSet();
    	// A JTextPane creates a DefaultStyledDocument by default, which is the type this cast
    	// expects.
    	DefaultStyledDocument doc=(DefaultStyledDocument) jTextPanePeriodSQL.getDocument();
    	int positionStart=jTextPanePeriodSQL.getText().indexOf(periodDescrip);
    	// indexOf on the substring gives a length measured from positionStart, which is the form
    	// doc.replace takes.
    	int positionEnd=jTextPanePeriodSQL.getText().substring(positionStart).indexOf(";");
    	try {
			doc.replace(positionStart,positionEnd,replaceString,attrSet);
		} catch (BadLocationException e) {
			Logger.getRootLogger().error("定时作业JOB替换文本内容时发生BadLocationException异常！", e);
		} 
    }
    
    /**
     * Removes a whole line, from the line break before the keyword through the semicolon after it.
     * In "FREQ=YEARLY;" plus a break, ten spaces and "BYHOUR=3;", the keyword is at 23 and the
     * break at 12, and the semicolon is at relative index 8, so 23 - 12 + 9 = 20 characters from
     * offset 12 are cut, leaving "FREQ=YEARLY;".
     */
    private void deleteText(String periodDescrip){
    	SimpleAttributeSet attrSet=new SimpleAttributeSet();
    	DefaultStyledDocument doc=(DefaultStyledDocument) jTextPanePeriodSQL.getDocument();
    	int positionStart=jTextPanePeriodSQL.getText().indexOf(periodDescrip);
    	String subStr=jTextPanePeriodSQL.getText().substring(0,positionStart);
    	// Each part added by addText begins with a line break, so this finds the start of the
    	// part's line; callers check contains first.
    	int nextColPosition=subStr.lastIndexOf("\n");
    	int positionEnd=jTextPanePeriodSQL.getText().substring(positionStart).indexOf(";")+1;
    	try {
			doc.replace(nextColPosition,positionStart-nextColPosition+positionEnd,"",attrSet);
		} catch (BadLocationException e) {
			Logger.getRootLogger().error("定时作业JOB删除文本内容时发生BadLocationException异常！", e);
		} 
    }
    
	/**
	 * Master box of the month tab; its listener enables or clears the twelve month boxes through
	 * initMonth.
	 */
	private JCheckBox getJCheckBoxDependMonth(){
		if (jCheckBoxDependMonth==null){
			jCheckBoxDependMonth = new JCheckBox();
			jCheckBoxDependMonth.setBounds(new Rectangle(10,16,21,21));
			jCheckBoxDependMonth.setBackground(new Color(228, 238, 253)); 
			jCheckBoxDependMonth.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
				JCheckBoxDependMonth_itemStateChanged(e);
				}
			});
		}
		return jCheckBoxDependMonth;
	}
	/**
	 * The month boxes share one pattern: a fixed grid position, the panel colour and a listener
	 * whose handler calls showMonth.
	 */
	private JCheckBox getJCheckBoxJanuary(){
		if (jCheckBoxJanuary==null){
			jCheckBoxJanuary = new JCheckBox();
			jCheckBoxJanuary.setBounds(new Rectangle(10,46,21,21));
			jCheckBoxJanuary.setBackground(new Color(228, 238, 253)); 
			jCheckBoxJanuary.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					JCheckBoxJanuary_itemStateChanged(e);
				}
			});
		}
		return jCheckBoxJanuary;
	}
	private JCheckBox getJCheckBoxFebuary(){
		if (jCheckBoxFebruary==null){
			jCheckBoxFebruary = new JCheckBox();
			jCheckBoxFebruary.setBounds(new Rectangle(164,46,21,21));
			jCheckBoxFebruary.setBackground(new Color(228, 238, 253)); 
			jCheckBoxFebruary.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					JCheckBoxFebruary_itemStateChanged(e);
				}
			});
		}
		return jCheckBoxFebruary;
	}
	private JCheckBox getJCheckBoxMarch(){
		if (jCheckBoxMarch==null){
			jCheckBoxMarch = new JCheckBox();
			jCheckBoxMarch.setBounds(new Rectangle(318,46,21,21));
			jCheckBoxMarch.setBackground(new Color(228, 238, 253)); 
			jCheckBoxMarch.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					JCheckBoxMarch_itemStateChanged(e);
				}
			});
		}
		return jCheckBoxMarch;
	}
	private JCheckBox getJCheckBoxApril(){
		if (jCheckBoxApril==null){
			jCheckBoxApril = new JCheckBox();
			jCheckBoxApril.setBounds(new Rectangle(10,76,21,21));
			jCheckBoxApril.setBackground(new Color(228, 238, 253)); 
			jCheckBoxApril.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					JCheckBoxApril_itemStateChanged(e);
				}
			});
		}
		return jCheckBoxApril;
	}
	private JCheckBox getJCheckBoxMay(){
		if (jCheckBoxMay==null){
			jCheckBoxMay = new JCheckBox();
			jCheckBoxMay.setBounds(new Rectangle(164,76,21,21));
			jCheckBoxMay.setBackground(new Color(228, 238, 253)); 
			jCheckBoxMay.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					JCheckBoxMay_itemStateChanged(e);
				}
			});
		}
		return jCheckBoxMay;
	}
	private JCheckBox getJCheckBoxJune(){
		if (jCheckBoxJune==null){
			jCheckBoxJune = new JCheckBox();
			jCheckBoxJune.setBounds(new Rectangle(318,76,21,21));
			jCheckBoxJune.setBackground(new Color(228, 238, 253)); 
			jCheckBoxJune.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					JCheckBoxJune_itemStateChanged(e);
				}
			});
		}
		return jCheckBoxJune;
	}
	private JCheckBox getJCheckBoxJuly(){
		if (jCheckBoxJuly==null){
			jCheckBoxJuly = new JCheckBox();
			jCheckBoxJuly.setBounds(new Rectangle(10,106,21,21));
			jCheckBoxJuly.setBackground(new Color(228, 238, 253)); 
			jCheckBoxJuly.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					JCheckBoxJuly_itemStateChanged(e);
				}
			});
		}
		return jCheckBoxJuly;
	}
	private JCheckBox getJCheckBoxAugust(){
		if (jCheckBoxAugust==null){
			jCheckBoxAugust = new JCheckBox();
			jCheckBoxAugust.setBounds(new Rectangle(164,106,21,21));
			jCheckBoxAugust.setBackground(new Color(228, 238, 253)); 
			jCheckBoxAugust.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					JCheckBoxAugust_itemStateChanged(e);
				}
			});
		}
		return jCheckBoxAugust;
	}
	private JCheckBox getJCheckBoxSeptember(){
		if (jCheckBoxSeptember==null){
			jCheckBoxSeptember = new JCheckBox();
			jCheckBoxSeptember.setBounds(new Rectangle(318,106,21,21));
			jCheckBoxSeptember.setBackground(new Color(228, 238, 253)); 
			jCheckBoxSeptember.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					JCheckBoxSeptember_itemStateChanged(e);
				}
			});
		}
		return jCheckBoxSeptember;
	}
	private JCheckBox getJCheckBoxOctober(){
		if (jCheckBoxOctober==null){
			jCheckBoxOctober = new JCheckBox();
			jCheckBoxOctober.setBounds(new Rectangle(10,136,21,21));
			jCheckBoxOctober.setBackground(new Color(228, 238, 253)); 
			jCheckBoxOctober.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					JCheckBoxOctober_itemStateChanged(e);
				}
			});
		}
		return jCheckBoxOctober;
	}
	private JCheckBox getJCheckBoxNovember(){
		if (jCheckBoxNovember==null){
			jCheckBoxNovember = new JCheckBox();
			jCheckBoxNovember.setBounds(new Rectangle(164,136,21,21));
			jCheckBoxNovember.setBackground(new Color(228, 238, 253)); 
			jCheckBoxNovember.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					JCheckBoxNovember_itemStateChanged(e);
				}
			});
		}
		return jCheckBoxNovember;
	}
	private JCheckBox getJCheckBoxDecember(){
		if (jCheckBoxDecember==null){
			jCheckBoxDecember = new JCheckBox();
			jCheckBoxDecember.setBounds(new Rectangle(318,136,21,21));
			jCheckBoxDecember.setBackground(new Color(228, 238, 253)); 
			jCheckBoxDecember.setFont(new Font("Dialog",Font.PLAIN,12));
			jCheckBoxDecember.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					JCheckBoxDecember_itemStateChanged(e);
				}
			});
		}
		return jCheckBoxDecember;
	}
	/**
	 * Master box of the week-number tab, placed like the other tab master boxes at (10,16).
	 */
	private JCheckBox getJCheckBoxWeekNo(){
		if (jCheckBoxWeekNo==null){
			jCheckBoxWeekNo = new JCheckBox();
			jCheckBoxWeekNo.setBounds(new Rectangle(10,16,21,21));
			jCheckBoxWeekNo.setBackground(new Color(228, 238, 253)); 
			jCheckBoxWeekNo.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
				JCheckBoxWeekNo_itemStateChanged(e);
				}
			});
		}
		return jCheckBoxWeekNo;
	}
	/**
	 * Uses the signed filter, so week numbers may be negative; the field starts at "1" to match
	 * WeekNo.
	 */
	private JTextField getJTextFieldWeekNo(){
		if (jTextFieldWeekNo==null){
			jTextFieldWeekNo=new JTextField();
			jTextFieldWeekNo.setBounds(new Rectangle(114,48,40,22));
			jTextFieldWeekNo.setDocument(new NumberDocumentPositiveAndNegative());
			jTextFieldWeekNo.setText("1");
			// Clicks and Enter both commit through inputWeekNo, which adds or overwrites BYWEEKNO
			// when the box is ticked.
			jTextFieldWeekNo.addMouseListener(new MouseAdapter(){
				public void mouseClicked(MouseEvent e){
					WeekNo_mouseClicked(e);
				}
			});
			jTextFieldWeekNo.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					WeekNo_keyPressed(e);
				}
			});
		}
		return jTextFieldWeekNo;
	}
	private JButton getJButtonWeekNoUp() {
		if(jButtonWeekNoUp==null){
			jButtonWeekNoUp=new JButton();
			jButtonWeekNoUp.setBounds(new Rectangle(154,48,25,11));
			jButtonWeekNoUp.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("period_up")))));
			jButtonWeekNoUp.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					JButtonWeekNoUp_actionPerformed();
				}
			});
		}
		return jButtonWeekNoUp;
	}
	private JButton getJButtonWeekNoDown() {
		if(jButtonWeekNoDown==null){
			jButtonWeekNoDown=new JButton();
			jButtonWeekNoDown.setBounds(new Rectangle(154,59,25,11));
			jButtonWeekNoDown.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("period_down")))));
			jButtonWeekNoDown.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					JButtonWeekNoDown_actionPerformed();
				}
			});
		}
		return jButtonWeekNoDown;
	}
	private JButton getJButtonWeekNoAdd() {
		if(jButtonWeekNoAdd==null){
			jButtonWeekNoAdd=new JButton();
			jButtonWeekNoAdd.setBounds(new Rectangle(300,116,80,24));
			jButtonWeekNoAdd.setFont(new Font("Dialog",Font.PLAIN,12));
			jButtonWeekNoAdd.setText("添加");
			jButtonWeekNoAdd.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					JButtonWeekNoAdd_actionPerformed();
				}
			});
		}
		return jButtonWeekNoAdd;
	}
	private JButton getJButtonWeekNoRemove() {
		if(jButtonWeekNoRemove==null){
			jButtonWeekNoRemove=new JButton();
			jButtonWeekNoRemove.setBounds(new Rectangle(383,116,80,24));
			jButtonWeekNoRemove.setFont(new Font("Dialog",Font.PLAIN,12));
			jButtonWeekNoRemove.setText("移除");
			jButtonWeekNoRemove.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					JButtonWeekNoRemove_actionPerformed();
				}
			});
		}
		return jButtonWeekNoRemove;
	}
	private JCheckBox getJCheckBoxByMonthDay(){
		if (jCheckBoxByMonthDay==null){
			jCheckBoxByMonthDay = new JCheckBox();
			jCheckBoxByMonthDay.setBounds(new Rectangle(10,16,21,21));
			jCheckBoxByMonthDay.setBackground(new Color(228, 238, 253)); 
			jCheckBoxByMonthDay.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
				JCheckBoxByMonthDay_itemStateChanged(e);
				}
			});
		}
		return jCheckBoxByMonthDay;
	}
	/**
	 * Signed field for the month day, starting at "1" to match MonthDay.
	 */
	private JTextField getJTextFieldMonthDay(){
		if (jTextFieldMonthDay==null){
			jTextFieldMonthDay=new JTextField();
			jTextFieldMonthDay.setBounds(new Rectangle(114,48,40,22));
			jTextFieldMonthDay.setDocument(new NumberDocumentPositiveAndNegative());
			jTextFieldMonthDay.setText("1");
			jTextFieldMonthDay.addMouseListener(new MouseAdapter(){
				public void mouseClicked(MouseEvent e){
					MonthDay_mouseClicked(e);
				}
			});
			jTextFieldMonthDay.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					MonthDay_keyPressed(e);
				}
			});
		}
		return jTextFieldMonthDay;
	}	
	private JButton getJButtonMonthDayUp() {
		if(jButtonMonthDayUp==null){
			jButtonMonthDayUp=new JButton();
			jButtonMonthDayUp.setBounds(new Rectangle(154,48,25,11));
			jButtonMonthDayUp.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("period_up")))));
			jButtonMonthDayUp.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					JButtonMonthDayUp_actionPerformed();
				}
			});
		}
		return jButtonMonthDayUp;
	}
	private JButton getJButtonMonthDayDown() {
		if(jButtonMonthDayDown==null){
			jButtonMonthDayDown=new JButton();
			jButtonMonthDayDown.setBounds(new Rectangle(154,59,25,11));
			jButtonMonthDayDown.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("period_down")))));
			jButtonMonthDayDown.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					JButtonMonthDayDown_actionPerformed();
				}
			});
		}
		return jButtonMonthDayDown;
	}
	private JButton getJButtonMonthDayAdd() {
		if(jButtonMonthDayAdd==null){
			jButtonMonthDayAdd=new JButton();
			jButtonMonthDayAdd.setBounds(new Rectangle(300,116,80,24));
			jButtonMonthDayAdd.setText("添加");
			jButtonMonthDayAdd.setFont(new Font("Dialog",Font.PLAIN,12));
			jButtonMonthDayAdd.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					JButtonMonthDayAdd_actionPerformed();
				}
			});
		}
		return jButtonMonthDayAdd;
	}
	private JButton getJButtonMonthDayRemove() {
		if(jButtonMonthDayRemove==null){
			jButtonMonthDayRemove=new JButton();
			jButtonMonthDayRemove.setBounds(new Rectangle(383,116,80,24));
			jButtonMonthDayRemove.setFont(new Font("Dialog",Font.PLAIN,12));
			jButtonMonthDayRemove.setText("移除");
			jButtonMonthDayRemove.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					JButtonMonthDayRemove_actionPerformed();
				}
			});				
		}
		return jButtonMonthDayRemove;
	}
	private JCheckBox getJCheckBoxByHour(){
		if (jCheckBoxByHour==null){
			jCheckBoxByHour = new JCheckBox();
			jCheckBoxByHour.setBounds(new Rectangle(10,16,21,21));
			jCheckBoxByHour.setBackground(new Color(228, 238, 253)); 
			jCheckBoxByHour.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
				JCheckBoxByHour_itemStateChanged(e);
				}
			});
		}
		return jCheckBoxByHour;
	}
	/**
	 * Hour field accepts digits only and starts at "0" to match Hour; the range is checked in
	 * inputHour.
	 */
	private JTextField getJTextFieldHour(){
		if (jTextFieldHour==null){
			jTextFieldHour=new JTextField();
			jTextFieldHour.setBounds(new Rectangle(114,48,40,22));
			jTextFieldHour.setDocument(new NumberDocumentPositive());
			jTextFieldHour.setText("0");
			jTextFieldHour.addMouseListener(new MouseAdapter(){
				public void mouseClicked(MouseEvent e){
					Hour_mouseClicked(e);
				}
			});
			jTextFieldHour.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					Hour_keyPressed(e);
				}
			});
		}
		return jTextFieldHour;
	}
	private JButton getJButtonHourUp() {
		if(jButtonHourUp==null){
			jButtonHourUp=new JButton();
			jButtonHourUp.setBounds(new Rectangle(154,48,25,11));
			jButtonHourUp.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("period_up")))));
			jButtonHourUp.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					JButtonHourUp_actionPerformed();
				}
			});
		}
		return jButtonHourUp;
	}
	private JButton getJButtonHourDown() {
		if(jButtonHourDown==null){
			jButtonHourDown=new JButton();
			jButtonHourDown.setBounds(new Rectangle(154,59,25,11));
			jButtonHourDown.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("period_down")))));
			jButtonHourDown.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					JButtonHourDown_actionPerformed();
				}
			});
		}
		return jButtonHourDown;
	}
	private JButton getJButtonHourAdd() {
		if(jButtonHourAdd==null){
			jButtonHourAdd=new JButton();
			jButtonHourAdd.setBounds(new Rectangle(300,116,80,24));
			jButtonHourAdd.setText("添加");
			jButtonHourAdd.setFont(new Font("Dialog",Font.PLAIN,12));
			jButtonHourAdd.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					JButtonHourAdd_actionPerformed();
				}
			});
		}
		return jButtonHourAdd;
	}
	private JButton getJButtonHourRemove() {
		if(jButtonHourRemove==null){
			jButtonHourRemove=new JButton();
			jButtonHourRemove.setBounds(new Rectangle(383,116,80,24));
			jButtonHourRemove.setText("移除");
			jButtonHourRemove.setFont(new Font("Dialog",Font.PLAIN,12));
			jButtonHourRemove.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					JButtonHourRemove_actionPerformed();
				}
			});
		}
		return jButtonHourRemove;
	}
	private JCheckBox getJCheckBoxByMinute(){
		if (jCheckBoxByMinute==null){
			jCheckBoxByMinute = new JCheckBox();
			jCheckBoxByMinute.setBounds(new Rectangle(10,16,21,21));
			jCheckBoxByMinute.setBackground(new Color(228, 238, 253)); 
			jCheckBoxByMinute.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
				JCheckBoxByMinute_itemStateChanged(e);
				}
			});
		}
		return jCheckBoxByMinute;
	}
	/**
	 * Minute field, digits only, starting at "0"; the range is checked in inputMinute.
	 */
	private JTextField getJTextFieldMinute(){
		if (jTextFieldMinute==null){
			jTextFieldMinute=new JTextField();
			jTextFieldMinute.setBounds(new Rectangle(114,48,40,22));
			jTextFieldMinute.setDocument(new NumberDocumentPositive());
			jTextFieldMinute.setText("0");
			jTextFieldMinute.addMouseListener(new MouseAdapter(){
				public void mouseClicked(MouseEvent e){
					Minute_mouseClicked(e);
				}
			});
			jTextFieldMinute.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					Minute_keyPressed(e);
				}
			});
		}
		return jTextFieldMinute;
	}
	private JButton getJButtonMinuteUp() {
		if(jButtonMinuteUp==null){
			jButtonMinuteUp=new JButton();
			jButtonMinuteUp.setBounds(new Rectangle(154,48,25,11));
			jButtonMinuteUp.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("period_up")))));
			jButtonMinuteUp.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					JButtonMinuteUp_actionPerformed();
				}
			});
		}
		return jButtonMinuteUp;
	}
	private JButton getJButtonMinuteDown() {
		if(jButtonMinuteDown==null){
			jButtonMinuteDown=new JButton();
			jButtonMinuteDown.setBounds(new Rectangle(154,59,25,11));
			jButtonMinuteDown.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("period_down")))));
			jButtonMinuteDown.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					JButtonMinuteDown_actionPerformed();
				}
			});
		}
		return jButtonMinuteDown;
	}
	private JButton getJButtonMinuteAdd() {
		if(jButtonMinuteAdd==null){
			jButtonMinuteAdd=new JButton();
			jButtonMinuteAdd.setBounds(new Rectangle(300,116,80,24));
			jButtonMinuteAdd.setText("添加");
			jButtonMinuteAdd.setFont(new Font("Dialog",Font.PLAIN,12));
			jButtonMinuteAdd.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					JButtonMinuteAdd_actionPerformed();
				}
			});
		}
		return jButtonMinuteAdd;
	}
	private JButton getJButtonMinuteRemove() {
		if(jButtonMinuteRemove==null){
			jButtonMinuteRemove=new JButton();
			jButtonMinuteRemove.setBounds(new Rectangle(383,116,80,24));
			jButtonMinuteRemove.setText("移除");
			jButtonMinuteRemove.setFont(new Font("Dialog",Font.PLAIN,12));
			jButtonMinuteRemove.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					JButtonMinuteRemove_actionPerformed();
				}
			});
		}
		return jButtonMinuteRemove;
	}
	private JCheckBox getJCheckBoxBySecond(){
		if (jCheckBoxBySecond==null){
			jCheckBoxBySecond = new JCheckBox();
			jCheckBoxBySecond.setBounds(new Rectangle(10,16,21,21));
			jCheckBoxBySecond.setBackground(new Color(228, 238, 253)); 
			jCheckBoxBySecond.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
				JCheckBoxBySecond_itemStateChanged(e);
				}
			});
		}
		return jCheckBoxBySecond;
	}
	/**
	 * Second field, digits only, starting at "0"; the range is checked in inputSecond.
	 */
	private JTextField getJTextFieldSecond(){
		if (jTextFieldSecond==null){
			jTextFieldSecond=new JTextField();
			jTextFieldSecond.setBounds(new Rectangle(114,48,40,22));
			jTextFieldSecond.setDocument(new NumberDocumentPositive());
			jTextFieldSecond.setText("0");
			jTextFieldSecond.addMouseListener(new MouseAdapter(){
				public void mouseClicked(MouseEvent e){
					Second_mouseClicked(e);
				}
			});
			jTextFieldSecond.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					Second_keyPressed(e);
				}
			});
		}
		return jTextFieldSecond;
	}
	private JButton getJButtonSecondUp() {
		if(jButtonSecondUp==null){
			jButtonSecondUp=new JButton();
			jButtonSecondUp.setBounds(new Rectangle(154,48,25,11));
			jButtonSecondUp.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("period_up")))));
			jButtonSecondUp.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					JButtonSecondUp_actionPerformed();
				}
			});
		}
		return jButtonSecondUp;
	}
	private JButton getJButtonSecondDown() {
		if(jButtonSecondDown==null){
			jButtonSecondDown=new JButton();
			jButtonSecondDown.setBounds(new Rectangle(154,59,25,11));
			jButtonSecondDown.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("period_down")))));
			jButtonSecondDown.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					JButtonSecondDown_actionPerformed();
				}
			});
		}
		return jButtonSecondDown;
	}
	private JButton getJButtonSecondAdd() {
		if(jButtonSecondAdd==null){
			jButtonSecondAdd=new JButton();
			jButtonSecondAdd.setBounds(new Rectangle(300,116,80,24));
			jButtonSecondAdd.setText("添加");
			jButtonSecondAdd.setFont(new Font("Dialog",Font.PLAIN,12));
			jButtonSecondAdd.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					JButtonSecondAdd_actionPerformed();
				}
			});
		}
		return jButtonSecondAdd;
	}
	private JButton getJButtonSecondRemove() {
		if(jButtonSecondRemove==null){
			jButtonSecondRemove=new JButton();
			jButtonSecondRemove.setBounds(new Rectangle(383,116,80,24));
			jButtonSecondRemove.setText("移除");
			jButtonSecondRemove.setFont(new Font("Dialog",Font.PLAIN,12));
			jButtonSecondRemove.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					JButtonSecondRemove_actionPerformed();
				}
			});
		}
		return jButtonSecondRemove;
	}
	private JCheckBox getJCheckBoxByDay(){
		if (jCheckBoxByDay==null){
			jCheckBoxByDay = new JCheckBox();
			jCheckBoxByDay.setBounds(new Rectangle(10,16,21,21));
			jCheckBoxByDay.setBackground(new Color(228, 238, 253)); 
			jCheckBoxByDay.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
				JCheckBoxByDay_itemStateChanged(e);
				}
			});
		}
		return jCheckBoxByDay;
	}
	/**
	 * Signed field for the BYDAY number, starting at "1".
	 */
	private JTextField getJTextFieldDay(){
		if (jTextFieldDay==null){
			jTextFieldDay=new JTextField();
			jTextFieldDay.setBounds(new Rectangle(114,48,40,22));
			jTextFieldDay.setDocument(new NumberDocumentPositiveAndNegative());
			jTextFieldDay.setText("1");
			jTextFieldDay.addMouseListener(new MouseAdapter(){
				public void mouseClicked(MouseEvent e){
					Day_mouseClicked(e);
				}
			});
			jTextFieldDay.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					Day_keyPressed(e);
				}
			});
		}
		return jTextFieldDay;
	}
	private JButton getJButtonDayUp() {
		if(jButtonDayUp==null){
			jButtonDayUp=new JButton();
			jButtonDayUp.setBounds(new Rectangle(154,48,25,11));
			jButtonDayUp.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("period_up")))));
			jButtonDayUp.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					JButtonDayUp_actionPerformed();
				}
			});
		}
		return jButtonDayUp;
	}
	private JButton getJButtonDayDown() {
		if(jButtonDayDown==null){
			jButtonDayDown=new JButton();
			jButtonDayDown.setBounds(new Rectangle(154,59,25,11));
			jButtonDayDown.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("period_down")))));
			jButtonDayDown.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					JButtonDayDown_actionPerformed();
				}
			});
		}
		return jButtonDayDown;
	}
	/**
	 * Placed at the lower left, x 12, because the right side of this tab holds the weekday
	 * buttons; the other tabs put Add at x 300.
	 */
	private JButton getJButtonDayAdd() {
		if(jButtonDayAdd==null){
			jButtonDayAdd=new JButton();
			jButtonDayAdd.setBounds(new Rectangle(12,116,80,24));
			jButtonDayAdd.setText("添加");
			jButtonDayAdd.setFont(new Font("Dialog",Font.PLAIN,12));
			jButtonDayAdd.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					JButtonDayAdd_actionPerformed();
				}
			});
		}
		return jButtonDayAdd;
	}
	private JButton getJButtonDayRemove() {
		if(jButtonDayRemove==null){
			jButtonDayRemove=new JButton();
			jButtonDayRemove.setBounds(new Rectangle(95,116,80,24));
			jButtonDayRemove.setText("移除");
			jButtonDayRemove.setFont(new Font("Dialog",Font.PLAIN,12));
			jButtonDayRemove.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					JButtonDayRemove_actionPerformed();
				}
			});
		}
		return jButtonDayRemove;
	}
	/**
	 * Created selected and added to the group before its listener is attached, so this start
	 * selection fires no handler and matches day's start value of MON.
	 */
	private JRadioButton getJRadioButtonMonday(){
		if (jRadioButtonMonday==null){
			jRadioButtonMonday = new JRadioButton();
			jRadioButtonMonday.setBounds(new Rectangle(270,16,21,21));
			jRadioButtonMonday.setBackground(new Color(228, 238, 253)); 
			jRadioButtonMonday.setSelected(true);
			jRadioButtonGroup.add(jRadioButtonMonday);
			jRadioButtonMonday.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
				JRadioButtonMonday_itemStateChanged(e);
				}
			});
		}
		return jRadioButtonMonday;
	}
	private JRadioButton getJRadioButtonTuesday(){
		if (jRadioButtonTuesday==null){
			jRadioButtonTuesday = new JRadioButton();
			jRadioButtonTuesday.setBounds(new Rectangle(270,50,21,21));
			jRadioButtonTuesday.setBackground(new Color(228, 238, 253)); 
			jRadioButtonGroup.add(jRadioButtonTuesday);
			jRadioButtonTuesday.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
				JRadioButtonTuesday_itemStateChanged(e);
				}
			});
		}
		return jRadioButtonTuesday;
	}
	private JRadioButton getJRadioButtonWednesday(){
		if (jRadioButtonWednesday==null){
			jRadioButtonWednesday = new JRadioButton();
			jRadioButtonWednesday.setBounds(new Rectangle(270,84,21,21));
			jRadioButtonWednesday.setBackground(new Color(228, 238, 253)); 
			jRadioButtonGroup.add(jRadioButtonWednesday);
			jRadioButtonWednesday.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
				JRadioButtonWednesday_itemStateChanged(e);
				}
			});
		}
		return jRadioButtonWednesday;
	}
	private JRadioButton getJRadioButtonThursday(){
		if (jRadioButtonThursday==null){
			jRadioButtonThursday = new JRadioButton();
			jRadioButtonThursday.setBounds(new Rectangle(370,16,21,21));
			jRadioButtonThursday.setBackground(new Color(228, 238, 253)); 
			jRadioButtonGroup.add(jRadioButtonThursday);
			jRadioButtonThursday.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
				JRadioButtonThursday_itemStateChanged(e);
				}
			});
		}
		return jRadioButtonThursday;
	}
	private JRadioButton getJRadioButtonFriday(){
		if (jRadioButtonFriday==null){
			jRadioButtonFriday = new JRadioButton();
			jRadioButtonFriday.setBounds(new Rectangle(370,50,21,21));
			jRadioButtonFriday.setBackground(new Color(228, 238, 253)); 
			jRadioButtonGroup.add(jRadioButtonFriday);
			jRadioButtonFriday.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
				JRadioButtonFriday_itemStateChanged(e);
				}
			});
		}
		return jRadioButtonFriday;
	}
	private JRadioButton getJRadioButtonSaturday(){
		if (jRadioButtonSaturday==null){
			jRadioButtonSaturday = new JRadioButton();
			jRadioButtonSaturday.setBounds(new Rectangle(370,84,21,21));
			jRadioButtonSaturday.setBackground(new Color(228, 238, 253)); 
			jRadioButtonGroup.add(jRadioButtonSaturday);
			jRadioButtonSaturday.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
				JRadioButtonSaturday_itemStateChanged(e);
				}
			});
		}
		return jRadioButtonSaturday;
	}
	private JRadioButton getJRadioButtonSunday(){
		if (jRadioButtonSunday==null){
			jRadioButtonSunday = new JRadioButton();
			jRadioButtonSunday.setBounds(new Rectangle(370,118,21,21));
			jRadioButtonSunday.setBackground(new Color(228, 238, 253)); 
			jRadioButtonGroup.add(jRadioButtonSunday);
			jRadioButtonSunday.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
				JRadioButtonSunday_itemStateChanged(e);
				}
			});
		}
		return jRadioButtonSunday;
	}
	/**
	 * Clicking in the interval field commits its current text, not only pressing Enter.
	 */
	void Interval_mouseClicked(MouseEvent e){
		inputInterval();
	}	
	void Interval_keyPressed(KeyEvent e){
    	// keyPressed reports Enter with the key char '\n', so only Enter commits; other keys go to
    	// the field as normal.
    	if(e.getKeyChar()=='\n'){
    		inputInterval();
    	}
	}
	/**
	 * Click and Enter commit the week number the same way.
	 */
	void WeekNo_mouseClicked(MouseEvent e){
		inputWeekNo();
	}
	void WeekNo_keyPressed(KeyEvent e){
    	if(e.getKeyChar()=='\n'){
    		inputWeekNo();
    	}
	}
	/**
	 * Click and Enter commit the month day the same way.
	 */
	void MonthDay_mouseClicked(MouseEvent e){
		inputMonthDay();
	}
	void MonthDay_keyPressed(KeyEvent e){
    	if(e.getKeyChar()=='\n'){
    		inputMonthDay();
    	}
	}
	/**
	 * Click and Enter commit the weekday number the same way.
	 */
	void Day_mouseClicked(MouseEvent e){
		inputDay();
	}	
	void Day_keyPressed(KeyEvent e){
    	if(e.getKeyChar()=='\n'){
    		inputDay();
    	}
	}
	/**
	 * Click and Enter commit the hour after the range check in inputHour.
	 */
	void Hour_mouseClicked(MouseEvent e){
		inputHour();
	}
	void Hour_keyPressed(KeyEvent e){
    	if(e.getKeyChar()=='\n'){
    		inputHour();
    	}
	}
	/**
	 * Click and Enter commit the minute after the range check in inputMinute.
	 */
	void Minute_mouseClicked(MouseEvent e){
		inputMinute();
	}
	void Minute_keyPressed(KeyEvent e){
    	if(e.getKeyChar()=='\n'){
    		inputMinute();
    	}
	}
	/**
	 * Click and Enter commit the second after the range check in inputSecond.
	 */
	void Second_mouseClicked(MouseEvent e){
		inputSecond();
	}
	void Second_keyPressed(KeyEvent e){
    	if(e.getKeyChar()=='\n'){
    		inputSecond();
    	}
	}
	/**
	 * Empty text falls back to 1 and refills the field; otherwise the trimmed digits become
	 * Interval, then showInterval rewrites or appends the INTERVAL part.
	 */
	void inputInterval(){
		if(this.jTextFieldInterval.getText().trim().equals("")){
			Interval=1;
			this.jTextFieldInterval.setText("1");
		}else{
			Interval=Integer.parseInt(this.jTextFieldInterval.getText().trim());
		}
		showInterval();
	}
	/**
	 * Puts "1" back in the field and parses it, so Interval becomes 1 and the line reads
	 * "INTERVAL=1".
	 */
	void resetInterval(){
		jTextFieldInterval.setText("1");
		Interval=Integer.parseInt(this.jTextFieldInterval.getText().trim());
		showInterval();
	}
	/**
	 * Empty text falls back to 1; the parsed value updates WeekNo so the arrows continue from it,
	 * and then the Add handler writes the field text.
	 */
	void inputWeekNo(){
		if(this.jTextFieldWeekNo.getText().trim().equals("")){
			WeekNo=1;
			this.jTextFieldWeekNo.setText("1");
		}else{
			WeekNo=Integer.parseInt(this.jTextFieldWeekNo.getText().trim());
		}
		JButtonWeekNoAdd_actionPerformed();
	}
	/**
	 * Same for the month day: empty becomes 1, the value updates MonthDay, then the Add handler
	 * runs.
	 */
	void inputMonthDay(){
		if(this.jTextFieldMonthDay.getText().trim().equals("")){
			MonthDay=1;
			this.jTextFieldMonthDay.setText("1");
		}else{
			MonthDay=Integer.parseInt(this.jTextFieldMonthDay.getText().trim());
		}
		JButtonMonthDayAdd_actionPerformed();
	}
	/**
	 * Same for the weekday number: empty becomes 1, then the Add handler joins it with the
	 * selected weekday code.
	 */
	void inputDay(){
		if(this.jTextFieldDay.getText().trim().equals("")){
			Day=1;
			this.jTextFieldDay.setText("1");
		}else{
			Day=Integer.parseInt(this.jTextFieldDay.getText().trim());
		}
		JButtonDayAdd_actionPerformed();
	}
	/**
	 * Rejects a non-empty value outside 0 to 23 with a warning, returns focus to the field and
	 * writes nothing, so "24" is refused, while an empty field becomes 0 and is added.
	 */
	void inputHour(){
		if(!this.jTextFieldHour.getText().trim().equals("")&&(Integer.parseInt(this.jTextFieldHour.getText().trim())<0||Integer.parseInt(this.jTextFieldHour.getText().trim())>23)){
			JOptionPane.showMessageDialog(getCurrentDialog(), "输入的时间值不正确，正常的取值范围值为0～23", "警告", JOptionPane.WARNING_MESSAGE);
			this.jTextFieldHour.requestFocusInWindow();
			return;
		}else{
			if(this.jTextFieldHour.getText().trim().equals("")){
				Hour=0;
				this.jTextFieldHour.setText("0");
			}else{
				Hour=Integer.parseInt(this.jTextFieldHour.getText().trim());
			}
			JButtonHourAdd_actionPerformed();
		}
	}
	/**
	 * Same check for minutes with the range 0 to 59; "60" is refused and an empty field becomes 0.
	 */
	void inputMinute(){
		if(!this.jTextFieldMinute.getText().trim().equals("")&&(Integer.parseInt(this.jTextFieldMinute.getText().trim())<0||Integer.parseInt(this.jTextFieldMinute.getText().trim())>59)){
			JOptionPane.showMessageDialog(getCurrentDialog(), "输入的时间值不正确，正常的取值范围值为0～59", "警告", JOptionPane.WARNING_MESSAGE);
			this.jTextFieldMinute.requestFocusInWindow();
			return;
		}else{
			if(this.jTextFieldMinute.getText().trim().equals("")){
				Minute=0;
				this.jTextFieldMinute.setText("0");
			}else{
				Minute=Integer.parseInt(this.jTextFieldMinute.getText().trim());
			}
			JButtonMinuteAdd_actionPerformed();
		}
	}
	/**
	 * Same check for seconds with the range 0 to 59.
	 */
	void inputSecond(){
		if(!this.jTextFieldSecond.getText().trim().equals("")&&(Integer.parseInt(this.jTextFieldSecond.getText().trim())<0||Integer.parseInt(this.jTextFieldSecond.getText().trim())>59)){
			JOptionPane.showMessageDialog(getCurrentDialog(), "输入的时间值不正确，正常的取值范围值为0～59", "警告", JOptionPane.WARNING_MESSAGE);
			this.jTextFieldSecond.requestFocusInWindow();
			return;
		}else{
			if(this.jTextFieldSecond.getText().trim().equals("")){
				Second=0;
				this.jTextFieldSecond.setText("0");
			}else{
				Second=Integer.parseInt(this.jTextFieldSecond.getText().trim());
			}
			JButtonSecondAdd_actionPerformed();
		}
	}
	/**
	 * Runs inputInterval, the same call the Add button's own listener makes.
	 */
	void JButtonIntervalAdd_actionPerformed() {
		inputInterval();
	}
	/**
	 * Add button of the interval tab at x 300, y 116, enabled only while the INTERVAL box is
	 * ticked.
	 */
	private JButton getJButtonIntervalAdd() {
		if(jButtonIntervalAdd==null){
			jButtonIntervalAdd=new JButton();
			jButtonIntervalAdd.setBounds(new Rectangle(300,116,80,24));
			jButtonIntervalAdd.setFont(new Font("Dialog",Font.PLAIN,12));
			jButtonIntervalAdd.setText("添加");
			jButtonIntervalAdd.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					inputInterval();
				}
			});
		}
		return jButtonIntervalAdd;
	}
	void JButtonIntervalReset_actionPerformed() {
		resetInterval();
	}
	/**
	 * Reset button at x 383 beside Add; it restores INTERVAL to 1 through resetInterval.
	 */
	private JButton getJButtonIntervalReset() {
    	if(jButtonIntervalReset==null){
    		jButtonIntervalReset=new JButton();
    		jButtonIntervalReset.setBounds(new Rectangle(383,116,80,24));
    		jButtonIntervalReset.setFont(new Font("Dialog",Font.PLAIN,12));
    		jButtonIntervalReset.setText("重置");
    		jButtonIntervalReset.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
    				JButtonIntervalReset_actionPerformed();    				
    			}
			});
    	}
    	return jButtonIntervalReset;
    }
}
