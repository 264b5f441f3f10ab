/*
 * Holds the client's process-wide state and helper routines as static members: the main frame,
 * object tree, tab panes, status labels, open connections and named Swing actions are stored
 * through setters and read back through getters from anywhere in the client. Loading the class
 * runs the static block, which configures log4j from a properties file, picks the root log level
 * from the client XML config, fills the OS-specific launch fields and loads the properties
 * resource at propSYSPath. That block reads path fields that must already be initialised, so their
 * declarations have to stay above it. setActions must run before getAction returns anything. The
 * remaining helpers read connection and client settings from the XML config and turn them into URL
 * parameters or Properties, pack per-column meaning bits into a byte, detect text file encodings,
 * validate input strings and start sibling tools through Runtime.exec.
 */
package com.pelvovex.client.manager.system;

import cn.hutool.system.SystemUtil;

import com.pelvovex.client.manager.action.BaseObjectAction;
import com.pelvovex.client.manager.action.attribute.ViewRealObjectAttributeAction;
import com.pelvovex.client.manager.action.backup.BackupRestoreDBAction;
import com.pelvovex.client.manager.action.backup.ExportAction;
import com.pelvovex.client.manager.action.backup.ImportAction;
import com.pelvovex.client.manager.action.comment.CommentAction;
import com.pelvovex.client.manager.action.compile.CompileAction;
import com.pelvovex.client.manager.action.create.CreateRealBackupPlanAction;
import com.pelvovex.client.manager.action.create.CreateRealClusterAction;
import com.pelvovex.client.manager.action.create.CreateRealDBLinkAction;
import com.pelvovex.client.manager.action.create.CreateRealDataBaseAction;
import com.pelvovex.client.manager.action.create.CreateRealFunctionAction;
import com.pelvovex.client.manager.action.create.CreateRealIndexAction;
import com.pelvovex.client.manager.action.create.CreateRealInstanceAction;
import com.pelvovex.client.manager.action.create.CreateRealJobAction;
import com.pelvovex.client.manager.action.create.CreateRealPackageBodyAction;
import com.pelvovex.client.manager.action.create.CreateRealPackageHeadAction;
import com.pelvovex.client.manager.action.create.CreateRealProcedureAction;
import com.pelvovex.client.manager.action.create.CreateRealRoleAction;
import com.pelvovex.client.manager.action.create.CreateRealSchemaAction;
import com.pelvovex.client.manager.action.create.CreateRealSequenceAction;
import com.pelvovex.client.manager.action.create.CreateRealSyncAction;
import com.pelvovex.client.manager.action.create.CreateRealSynonymAction;
import com.pelvovex.client.manager.action.create.CreateRealTableAction;
import com.pelvovex.client.manager.action.create.CreateRealTableSpaceAction;
import com.pelvovex.client.manager.action.create.CreateRealTable_CheckAction;
import com.pelvovex.client.manager.action.create.CreateRealTable_ColumnAction;
import com.pelvovex.client.manager.action.create.CreateRealTable_ForeignKeyAction;
import com.pelvovex.client.manager.action.create.CreateRealTable_PrimaryKeyAction;
import com.pelvovex.client.manager.action.create.CreateRealTable_UniqueAction;
import com.pelvovex.client.manager.action.create.CreateRealTriggerAction;
import com.pelvovex.client.manager.action.create.CreateRealUDTBodyAction;
import com.pelvovex.client.manager.action.create.CreateRealUDTHeadAction;
import com.pelvovex.client.manager.action.create.CreateRealUserAction;
import com.pelvovex.client.manager.action.create.CreateRealViewAction;
import com.pelvovex.client.manager.action.create.CreateVirtualInstanceAction;
import com.pelvovex.client.manager.action.delete.CloseDBAction;
import com.pelvovex.client.manager.action.delete.DeleteAction;
import com.pelvovex.client.manager.action.depend.DependAction;
import com.pelvovex.client.manager.action.edit.CopyAction;
import com.pelvovex.client.manager.action.edit.CutAction;
import com.pelvovex.client.manager.action.edit.FindOrReplaceAction;
import com.pelvovex.client.manager.action.edit.GotoAction;
import com.pelvovex.client.manager.action.edit.MoveAction;
import com.pelvovex.client.manager.action.edit.PasteAction;
import com.pelvovex.client.manager.action.edit.RedoAction;
import com.pelvovex.client.manager.action.edit.SelectAllAction;
import com.pelvovex.client.manager.action.edit.UndoAction;
import com.pelvovex.client.manager.action.enable.AnalysisTableAction;
import com.pelvovex.client.manager.action.enable.DisableALLAction;
import com.pelvovex.client.manager.action.enable.DisableAction;
import com.pelvovex.client.manager.action.enable.DisableSingleAction;
import com.pelvovex.client.manager.action.enable.EnableALLAction;
import com.pelvovex.client.manager.action.enable.EnableAction;
import com.pelvovex.client.manager.action.enable.EnableDisableDMLAction;
import com.pelvovex.client.manager.action.enable.EnableSingleAction;
import com.pelvovex.client.manager.action.enable.TableOfflineAction;
import com.pelvovex.client.manager.action.encrypt.CancelEncryptorAction;
import com.pelvovex.client.manager.action.encrypt.DecryptTableAction;
import com.pelvovex.client.manager.action.encrypt.EncryptObjectAction;
import com.pelvovex.client.manager.action.encrypt.EncryptTableAction;
import com.pelvovex.client.manager.action.encrypt.SetEncryptorAction;
import com.pelvovex.client.manager.action.exp.ExportExecuteResultAction;
import com.pelvovex.client.manager.action.exp.ExportTableDataAction;
import com.pelvovex.client.manager.action.exp.ExportUserObjectsAction;
import com.pelvovex.client.manager.action.file.CloseAction;
import com.pelvovex.client.manager.action.file.CloseAllAction;
import com.pelvovex.client.manager.action.file.CloseOthersAction;
import com.pelvovex.client.manager.action.file.NewAction;
import com.pelvovex.client.manager.action.file.NewDatabaseEngineQueryAction;
import com.pelvovex.client.manager.action.file.OpenAction;
import com.pelvovex.client.manager.action.file.SaveAction;
import com.pelvovex.client.manager.action.file.SaveAsAction;
import com.pelvovex.client.manager.action.file.ShowRealInstanceAction;
import com.pelvovex.client.manager.action.filter.FilterAction;
import com.pelvovex.client.manager.action.imp.ImportSqlTableDataAction;
import com.pelvovex.client.manager.action.imp.ImportTableDataAction;
import com.pelvovex.client.manager.action.imp.PreviewFileDataAction;
import com.pelvovex.client.manager.action.other.ConnectAction;
import com.pelvovex.client.manager.action.other.DisconnectionAction;
import com.pelvovex.client.manager.action.other.EditRealTableAction;
import com.pelvovex.client.manager.action.other.ExitAction;
import com.pelvovex.client.manager.action.other.LogAction;
import com.pelvovex.client.manager.action.other.RefreshAction;
import com.pelvovex.client.manager.action.other.SeeRealViewDataAction;
import com.pelvovex.client.manager.action.other.ShutDownAction;
import com.pelvovex.client.manager.action.other.TruncateAction;
import com.pelvovex.client.manager.action.parsing.ObjectParsingAction;
import com.pelvovex.client.manager.action.rename.RebuildIndexAction;
import com.pelvovex.client.manager.action.rename.RenameAction;
import com.pelvovex.client.manager.action.result.ResultSetLastPageAction;
import com.pelvovex.client.manager.action.result.ResultSetNextPageAction;
import com.pelvovex.client.manager.action.result.ResultSetViewColumnDataAction;
import com.pelvovex.client.manager.action.run.CharacterConversion;
import com.pelvovex.client.manager.action.run.CommitAction;
import com.pelvovex.client.manager.action.run.ExecuteNowAction;
import com.pelvovex.client.manager.action.run.RollbackAction;
import com.pelvovex.client.manager.action.run.RunAction;
import com.pelvovex.client.manager.action.run.SelectedRunAction;
import com.pelvovex.client.manager.action.run.ShowSelectPlanAction;
import com.pelvovex.client.manager.action.set.EditorAction;
import com.pelvovex.client.manager.action.set.HistorySQLAction;
import com.pelvovex.client.manager.action.set.KeyWordParseAction;
import com.pelvovex.client.manager.action.set.OpenToolDebugAction;
import com.pelvovex.client.manager.action.set.RedoUndoLimitAction;
import com.pelvovex.client.manager.action.set.ShowLineNumberAction;
import com.pelvovex.client.manager.action.set.ShowRecordNumberAction;
import com.pelvovex.client.manager.action.set.StatisticsExecTimeAction;
import com.pelvovex.client.manager.action.set.ToolPreferencesAction;
import com.pelvovex.client.manager.action.update.UpdateRealInstanceAction;
import com.pelvovex.client.manager.action.update.UpdateRealObjectAction;
import com.pelvovex.client.manager.action.update.UpdateRealSchemaAction;
import com.pelvovex.client.manager.action.update.UpdateRealTableAction;
import com.pelvovex.client.manager.action.update.UpdateRealViewAction;
import com.pelvovex.client.manager.common.ClientIconBean;
import com.pelvovex.client.manager.common.ClientPropBean;
import com.pelvovex.client.manager.common.ConnectionPropBean;
import com.pelvovex.client.manager.common.CpdetectorEncoding;
import com.pelvovex.client.manager.gui.frame.XuguManagerFrame;
import com.pelvovex.client.manager.panel.Edit_Tab_Panel;
import com.pelvovex.client.manager.tree.ObjectTree;
import com.pelvovex.client.manager.xml.handle.HandleXMLFile;

import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Every field, method and nested type here is static, so there is one copy of this state per class
 * loader, shared by all threads. Only the connections map is a concurrent collection; the other
 * fields and maps have no locking of their own.
 */
public class Application extends BaseObjectAction {
	public static String major = "虚谷数据库管理软件Version:";// 主版本
    public static String version = "11.2.2";//次版本
    public static long buildTime = 20201231112530L;//系统版本
    
    private static XuguManagerFrame mainFrame;// 主框架类
    private static ObjectTree mainObjectTree;// 对象树图窗口类
    /**
     * Connection registry keyed by a string name. getConnections hands out this live map, so
     * callers add and remove entries on it directly; as a ConcurrentHashMap it rejects null keys
     * and null values.
     */
    private static ConcurrentHashMap<String, DBConnection> connections = new ConcurrentHashMap<String, DBConnection>();// 连接中心
    /**
     * Filled by setActions and keyed by the display name passed to each action. A HashMap holds
     * one action per name, so when a name is put twice the later put replaces the earlier action
     * and getAction returns only that one.
     */
    private static HashMap<String, Action> actions = new HashMap<String, Action>();

    private static JLabel mainState;
    /**
     * setAllMenuItems appends to this Vector each time it is called; no method in this class
     * removes or replaces items, so the list only grows.
     */
    private static Vector<JMenuItem> allMenuItems = new Vector<JMenuItem>();// 菜单项

    public static XuguManagerFrame.ExecuteInfoTableModel executeInfoTableModel;// 执行信息表格模型
    private static JTabbedPane mainTabbedPane;// 主选项卡面板
    private static JTabbedPane messageTabbedPane;// 消息选项卡面板
    /**
     * These counters and indexes are public and written directly by other classes; nothing in this
     * class keeps them in step with the tab panes they describe.
     */
    public static int count_editWindow = 0; //查询编辑面板个数
    public static int count_messageWindow = 0; //消息面板个数
    public static int seletedIndex_editWindow; //当前选项卡窗口
    public static int seletedIndex_messageWindow; //当前消息面板窗口
    /**
     * Read and written only through isRsinterrupt and setRsinterrupt; it starts false.
     */
    private static boolean rsinterrupt = false; //中断标识
    /**
     * Each element is one row of values held as a Vector<Object>. The setter replaces the whole
     * outer Vector, so anyone holding the previous reference from the getter keeps the old rows.
     */
    private static Vector<Vector<Object>> rsSqlEffectCountVector = new Vector<Vector<Object>>();

    /**
     * 状态面板左侧标签
     */
    private static JLabel lblRow;
    
    /**
     * 状态面板右侧标签
     */
    private static JLabel lblColumn;
    
    /**
     * 状态面板
     */
    private static JPanel panState;
    
    /**
     * 查询编辑窗口中的选项卡面板
     */
    public static Vector<Edit_Tab_Panel> edit_tab_panel = new Vector<Edit_Tab_Panel>();
    /**
     * 查询编辑窗口中的分割面板
     */
    public static JSplitPane split_panel;

    /**
     * 读取配置文件
     */
    public static Properties properties;
    /**
     * Has no default value; it stays null until setDb_dateformat is called.
     */
    public static String db_dateformat;
    // 根据设备分辨率得到屏幕显示大小
    public static int screenWidth = Toolkit.getDefaultToolkit()
            .getScreenSize().width;
    /**
     * Both screen dimensions are sampled once, when the class is initialised, so a later change of
     * display resolution is not reflected in them.
     */
    public static int screenHeight = Toolkit.getDefaultToolkit()
            .getScreenSize().height;
    /**
     * Fixed defaults of 300 and 200. getClientProp reads borderWidth and borderHeight from the XML
     * config into a ClientPropBean but does not assign them to these fields.
     */
    public static int borderWidth = 300;//调整最大化,调整窗口使内部界面最大化宽度
    public static int borderHeight = 200;//调整最大化,调整窗口使内部界面最大化高度
    /**
     * Built lazily on the first call to getMeanBytes; it maps each two-character meaning code to
     * its two-bit value, from 0 through 3.
     */
    private static HashMap<String, Integer> meanCodeHT = null;
    /**
     * Keyed by an integer id. The setter swaps in a whole new map instead of merging, so
     * references handed out earlier by the getter go stale.
     */
    private static HashMap<Integer, Thread> dataCollectThread = new HashMap<Integer, Thread>();

    /**
     * Charset name used by the static block to URL-decode the program's own resource path on
     * Linux.
     */
    public static String strCharSet = System.getProperty("sun.jnu.encoding");
    public static String strResource;
    public static String strFileSuffix;
    public static String strFileSeparator = System.getProperty("file.separator");
    /**
     * The static block sets this to -1 on Windows and 1 on Linux; on any other OS name it keeps
     * the int default of 0.
     */
    public static int intInc;
    /**
     * Command prefix that callXuguTool places in front of the tool path before handing the whole
     * line to Runtime.exec.
     */
    public static String strExec;
    public static String strProtocol;
    public static boolean showConsole;
    public static boolean showMigrator;
    public static boolean showExportUserObjects;
    public static boolean showExportTableData;
    public static boolean showImportTableData;
    public static boolean showImportSqlTableData;
    /**
     * Empty on Windows. On Linux the static block derives it from the location of this class; on
     * any other OS it stays null.
     */
    public static String strXmlPath;
    /**
     * These relative paths are built with the platform separator. They must stay declared above
     * the static block, which reads propPath and, through getClientProp, configPath while the
     * class is still initialising; a field declared below the block would still be null at that
     * point.
     */
    private static String configPath = "config"+strFileSeparator+"xg_app.xml";
	private static String iconPath = "config"+strFileSeparator+"icon.xml";
	private static String propPath = "config" + strFileSeparator + "log.properties";
	/**
	 * Classpath resource names always use forward slashes, because class loader lookups expect '/'
	 * on every OS. The static block loads only propSYSPath; the other three are public for callers
	 * elsewhere.
	 */
	public static String propDBAPath = "com/pelvovex/client/manager/sql/ExecuteSQL_Cloud_DBA.properties";
	public static String propNormalPath = "com/pelvovex/client/manager/sql/ExecuteSQL_Cloud_NORMAL.properties";
	public static String propSYSPath = "com/pelvovex/client/manager/sql/ExecuteSQL_Cloud_SYSDBA.properties";
	public static String propUserPath = "com/pelvovex/client/manager/sql/ExecuteSQL_Cloud_USER.properties";

    private static HandleXMLFile iconOperator =  new HandleXMLFile();
    /**
     * Returns a new bean each call, so every caller re-reads the XML file and sees its contents at
     * that moment. Keys that are empty keep the bean's own defaults.
     */
    public static ClientPropBean getClientProp() {
    	ClientPropBean clientBean = null;
        try {
        	 clientBean = new ClientPropBean();
        	HandleXMLFile operator = new HandleXMLFile(configPath);
			operator.getXmlFile();
			// Each key follows the same pattern: read the child text under manager_client_config
			// and, if it is not empty, parse it into the matching bean field. Integer.parseInt and
			// Long.parseLong throw on non-numeric text, while Boolean.valueOf yields false for any
			// text other than a case-insensitive "true".
			if(!operator.getChild("manager_client_config", "result_size").equals("") && operator.getChild("manager_client_config", "result_size") != null){
				clientBean.setSize(Integer.parseInt(operator.getChild("manager_client_config", "result_size")));
			}
			if(!operator.getChild("manager_client_config", "show_dataload").equals("") && operator.getChild("manager_client_config", "show_dataload") != null){
				clientBean.setTime(Boolean.valueOf(operator.getChild("manager_client_config", "show_dataload")));
			}
			if(!operator.getChild("manager_client_config", "show_linenumber").equals("") && operator.getChild("manager_client_config", "show_linenumber") != null){
				clientBean.setShow_linenumber(Boolean.valueOf(operator.getChild("manager_client_config", "show_linenumber")));
			}
			if(!operator.getChild("manager_client_config", "paint_keyword").equals("") && operator.getChild("manager_client_config", "paint_keyword") != null){
				clientBean.setHighter_keyword(Boolean.valueOf(operator.getChild("manager_client_config", "paint_keyword")));
			}
			if(!operator.getChild("manager_client_config", "undosize").equals("") && operator.getChild("manager_client_config", "undosize") != null){
				clientBean.setUndosize(Integer.parseInt(operator.getChild("manager_client_config", "undosize")));
			}
			if(!operator.getChild("manager_client_config", "borderWidth").equals("") && operator.getChild("manager_client_config", "borderWidth") != null){
				clientBean.setBorderWidth(Integer.parseInt(operator.getChild("manager_client_config", "borderWidth")));
			}
			if(!operator.getChild("manager_client_config", "borderHeight").equals("") && operator.getChild("manager_client_config", "borderHeight") != null){
				clientBean.setBorderHeight(Integer.parseInt(operator.getChild("manager_client_config", "borderHeight")));
			}
			if(!operator.getChild("manager_client_config", "tooldebug").equals("") && operator.getChild("manager_client_config", "tooldebug") != null){
				clientBean.setTooldebug(Boolean.valueOf(operator.getChild("manager_client_config", "tooldebug")));
			}
			if(!operator.getChild("manager_client_config", "SecurityModule").equals("") && operator.getChild("manager_client_config", "SecurityModule") != null){
				clientBean.setSecurityModule(Boolean.valueOf(operator.getChild("manager_client_config", "SecurityModule")));
			}
			if(!operator.getChild("manager_client_config", "BackupModule").equals("") && operator.getChild("manager_client_config", "BackupModule") != null){
				clientBean.setBackupModule(Boolean.valueOf(operator.getChild("manager_client_config", "BackupModule")));
			}
			if(!operator.getChild("manager_client_config", "JobModule").equals("") && operator.getChild("manager_client_config", "JobModule") != null){
				clientBean.setJobModule(Boolean.valueOf(operator.getChild("manager_client_config", "JobModule")));
			}
			if(!operator.getChild("manager_client_config", "sensitive").equals("") && operator.getChild("manager_client_config", "sensitive") != null){
				clientBean.setSensitive(Boolean.valueOf(operator.getChild("manager_client_config", "sensitive")));
			}
			if(!operator.getChild("manager_client_config", "dynamicMatch").equals("") && operator.getChild("manager_client_config", "dynamicMatch") != null){
				clientBean.setDynamicMatch(Boolean.valueOf(operator.getChild("manager_client_config", "dynamicMatch")));
			}
			if(!operator.getChild("manager_client_config", "buildTime").equals("") && operator.getChild("manager_client_config", "buildTime") != null){
				clientBean.setClientBuildTime(Long.parseLong(operator.getChild("manager_client_config", "buildTime")));
			}
        } catch (Exception e) {
        	// Recovery path: any exception in the read above, including a parse failure, lands
        	// here. The file at configPath is deleted, reloaded through getXmlFile2, and every key
        	// is read again into the same bean. Fields already set before the failure stay unless
        	// the second read overwrites them.
        	e.printStackTrace();
        	HandleXMLFile operator = new HandleXMLFile(configPath);
        	operator.deleteFile();
			operator.getXmlFile2();
			if(!operator.getChild("manager_client_config", "result_size").equals("") && operator.getChild("manager_client_config", "result_size") != null){
				clientBean.setSize(Integer.parseInt(operator.getChild("manager_client_config", "result_size")));
			}
			if(!operator.getChild("manager_client_config", "show_dataload").equals("") && operator.getChild("manager_client_config", "show_dataload") != null){
				clientBean.setTime(Boolean.valueOf(operator.getChild("manager_client_config", "show_dataload")));
			}
			if(!operator.getChild("manager_client_config", "show_linenumber").equals("") && operator.getChild("manager_client_config", "show_linenumber") != null){
				clientBean.setShow_linenumber(Boolean.valueOf(operator.getChild("manager_client_config", "show_linenumber")));
			}
			if(!operator.getChild("manager_client_config", "paint_keyword").equals("") && operator.getChild("manager_client_config", "paint_keyword") != null){
				clientBean.setHighter_keyword(Boolean.valueOf(operator.getChild("manager_client_config", "paint_keyword")));
			}
			if(!operator.getChild("manager_client_config", "undosize").equals("") && operator.getChild("manager_client_config", "undosize") != null){
				clientBean.setUndosize(Integer.parseInt(operator.getChild("manager_client_config", "undosize")));
			}
			if(!operator.getChild("manager_client_config", "borderWidth").equals("") && operator.getChild("manager_client_config", "borderWidth") != null){
				clientBean.setBorderWidth(Integer.parseInt(operator.getChild("manager_client_config", "borderWidth")));
			}
			if(!operator.getChild("manager_client_config", "borderHeight").equals("") && operator.getChild("manager_client_config", "borderHeight") != null){
				clientBean.setBorderHeight(Integer.parseInt(operator.getChild("manager_client_config", "borderHeight")));
			}
			if(!operator.getChild("manager_client_config", "tooldebug").equals("") && operator.getChild("manager_client_config", "tooldebug") != null){
				clientBean.setTooldebug(Boolean.valueOf(operator.getChild("manager_client_config", "tooldebug")));
			}
			if(!operator.getChild("manager_client_config", "SecurityModule").equals("") && operator.getChild("manager_client_config", "SecurityModule") != null){
				clientBean.setSecurityModule(Boolean.valueOf(operator.getChild("manager_client_config", "SecurityModule")));
			}
			if(!operator.getChild("manager_client_config", "BackupModule").equals("") && operator.getChild("manager_client_config", "BackupModule") != null){
				clientBean.setBackupModule(Boolean.valueOf(operator.getChild("manager_client_config", "BackupModule")));
			}
			if(!operator.getChild("manager_client_config", "JobModule").equals("") && operator.getChild("manager_client_config", "JobModule") != null){
				clientBean.setJobModule(Boolean.valueOf(operator.getChild("manager_client_config", "JobModule")));
			}
			if(!operator.getChild("manager_client_config", "sensitive").equals("") && operator.getChild("manager_client_config", "sensitive") != null){
				clientBean.setSensitive(Boolean.valueOf(operator.getChild("manager_client_config", "sensitive")));
			}
			if(!operator.getChild("manager_client_config", "dynamicMatch").equals("") && operator.getChild("manager_client_config", "dynamicMatch") != null){
				clientBean.setDynamicMatch(Boolean.valueOf(operator.getChild("manager_client_config", "dynamicMatch")));
			}
			if(!operator.getChild("manager_client_config", "buildTime").equals("") && operator.getChild("manager_client_config", "buildTime") != null){
				clientBean.setClientBuildTime(Long.parseLong(operator.getChild("manager_client_config", "buildTime")));
			}
        }
		// Exceptions thrown inside this catch block are not caught here and propagate to the
		// caller.
		return clientBean;
    }
    
    /**
	 * 向客户端配置中写入key对应的value及描述
	 * @param key
	 * @param value
	 * @param description
	 */
	public static void setConfigValue(String key, String value, String description) {
		// Each call loads the config file through a new handler and then adds the key, value and
		// description under manager_client_config; nothing is cached between calls.
		HandleXMLFile operator = new HandleXMLFile(configPath);
		operator.getXmlFile();
		operator.addChild("manager_client_config", key,  value,  description);
	}
    
    public static JLabel getMainState() {
        return mainState;
    }

    public static void setMainState(JLabel mainState) {
        Application.mainState = mainState;
    }

    public static XuguManagerFrame getMainFrame() {
        return mainFrame;
    }

    public static void setMainFrame(XuguManagerFrame mainFrame) {
        Application.mainFrame = mainFrame;
    }

    public static ObjectTree getMainObjectTree() {
        return mainObjectTree;
    }

    public static void setMainObjectTree(ObjectTree mainObjectTree) {
        Application.mainObjectTree = mainObjectTree;
    }

    /**
     * Returns the live registry itself, not a copy.
     */
    public static ConcurrentHashMap<String, DBConnection> getConnections() {
        return connections;
    }

    public static HashMap<Integer, Thread> getDataCollectThread() {
        return dataCollectThread;
    }

    /**
     * Replaces the whole thread map, so entries in the previous map are not carried over.
     */
    public static void setDataCollectThread(
            HashMap<Integer, Thread> dataCollectThread) {
        Application.dataCollectThread = dataCollectThread;
    }

    // 根据操作系统(windows,Linux)设置运行环境参数
    static {
        // Runs once, when the class is first used: logging is configured first so that the later
        // steps of this block can log. In jar mode getResourcePath builds a file URL under the
        // project path; otherwise it asks the context class loader for the resource.
        URL logfile = getResourcePath(propPath);
        
        // 读取用户日志属性配置文件路径.
    	if(new File(logfile.getFile()).exists()){
    		// The log4j configuration is applied from the URL when a file exists at that URL's
    		// path.
    		PropertyConfigurator.configure(logfile);
    	}else{// 若读取失败，则执行默认日志属性配置文件路径
    		// Fallback: opens the resource path as a plain file, loads it into a Properties object
    		// and configures log4j from that. An IOException is logged at error level and logging
    		// keeps whatever state it had.
    		try {
    			File file = new File(getResourcePath(propPath).getPath());
    			InputStream  inputStream = new  FileInputStream(file);

    			Properties log4jproperties = new Properties(); 
    			log4jproperties.load(inputStream); 
    			PropertyConfigurator.configure(log4jproperties);
    		} catch (IOException e) {
    			Logger.getRootLogger().error("读取系统默认属性文件时发生IOException异常！", e);
    		}
    	}
        // 根据客户端配置控制日志级别
    	if(getClientProp().isTooldebug()){
    		// The tooldebug flag from the client config picks DEBUG; every other value picks
    		// ERROR. getClientProp reads the XML file again here, so the config must be readable
    		// while the class initialises.
    		Logger.getRootLogger().setLevel(Level.DEBUG);
    	}else{
    		Logger.getRootLogger().setLevel(Level.ERROR);
    	}
    	// Logged at FATAL so that the chosen level is printed whether the root level ended up as
    	// DEBUG or ERROR.
    	Logger.getRootLogger().fatal("当前输出日志级别：" + Logger.getRootLogger().getLevel());
    	Logger.getRootLogger().debug("日志属性文件路径：" + logfile);

        // WINDOWS系统环境
        if (System.getProperty("os.name").indexOf("Windows") != -1) {
            // On Windows the console and migrator shortcuts are enabled, tools are launched as
            // .exe files through the command shell, and strXmlPath is empty. The Linux branch
            // below runs a separate check, so on an OS name matching neither branch all of these
            // fields keep their Java defaults.
            strResource = "/";
            strFileSuffix = ".exe";
            intInc = -1;
            strExec = "cmd /c start file:/";
            strProtocol = "./windows_protocol.txt";
            showConsole = true;
            showMigrator = true;
            showExportUserObjects = true;
            showExportTableData = true;
            showImportTableData = true;
            showImportSqlTableData = true;
            strXmlPath = "";
        }
        // LINUX系统环境
        if (System.getProperty("os.name").indexOf("Linux") != -1) {
            // On Linux tools are launched as jar files through the java command, the console and
            // migrator flags are off, and strXmlPath is worked out from where this class was
            // loaded.
            strResource = "";
            strFileSuffix = ".jar";
            intInc = 1;
            strExec = "java -jar ";
            strProtocol = "./linux_protocol.txt";
            showConsole = false;
            showMigrator = false;
            showExportUserObjects = true;
            showExportTableData = true;
            showImportTableData = true;
            showImportSqlTableData = true;

            // 取得程序启动目录
            try {
                // Class.getResource with the empty name resolves to the directory of this class's
                // own package, so the string is a URL such as file:/opt/app/<install
                // dir>/classes/com/... that still contains the install directory.
                strXmlPath = Class.forName(
                        "com.pelvovex.client.manager.system.Application")
                        .getResource(strResource).toString();
                // 截取操作目录
                if (strXmlPath.contains("XuguManager")) {
                    // Trims from the first '/' to the end of the last occurrence of
                    // XuguToolType.XGManager's directory name, 11 characters long, so
                    // file:/opt/app/<dir>/classes/... becomes /opt/app/<dir>. The result is then
                    // decoded with strCharSet and given a trailing '/'.
                    strXmlPath = strXmlPath.substring(strXmlPath.indexOf("/"),
                            strXmlPath.lastIndexOf("XuguManager") + 11);
                    // 解码处理
                    strXmlPath = URLDecoder.decode(strXmlPath, strCharSet);
                    strXmlPath = strXmlPath + "/";
                }
                // Runs on the string as left by the step above. If it contains XGManager's tool
                // name, the path is cut just before the last occurrence of that name, keeping the
                // parent directory with its trailing '/'; otherwise it is only URL-decoded.
                if (strXmlPath.contains("XGManager")) {
                    strXmlPath = strXmlPath.substring(strXmlPath.indexOf("/"),
                            strXmlPath.lastIndexOf("XGManager"));
                    // 解码处理
                    strXmlPath = URLDecoder.decode(strXmlPath, strCharSet);
                } else {
                	strXmlPath = URLDecoder.decode(strXmlPath, strCharSet);
                }
            } catch (ClassNotFoundException e) {
            	Logger.getRootLogger().error("读取工具相对路径时发生ClassNotFoundException异常！", e);
            } catch (UnsupportedEncodingException e) {
            	Logger.getRootLogger().error("读取工具相对路径时发生UnsupportedEncodingException异常！", e);
            }
        }
        
        // Logged at debug level, so it appears only when tooldebug selected DEBUG above.
        Logger.getRootLogger().debug("JRE调用位置："
                + System.getProperty("java.home"));

        try {
        	// Loads the SYSDBA SQL properties from the classpath into the public properties field,
        	// which setProperties can replace later. An IOException while reading is logged and
        	// leaves an empty Properties object.
        	InputStream  inputStream =  Thread.currentThread().getContextClassLoader().getResourceAsStream(propSYSPath);
        	properties = new Properties();
        	properties.load(inputStream);
        } catch (IOException e) {
        	Logger.getRootLogger().error("读取系统默认属性文件时发生IOException异常！", e);
        }
    }

    // 对象树图节点类型
    public enum NodeType {
        //key对应节点的名称
    	//value对应节点的描述信息
        VirtualDatabaseNode("VirtualDatabase", "虚体数据库节点."),
        /**
         * Each constant pairs a short key with a description; the first four cover virtual nodes
         * and the last four real ones.
         */
        VirtualSchemaNode("VirtualSchema", "虚体模式节点."),
        VirtualTableNode("VirtualTable", "虚体表节点"),
        VirtualUserNode("VirtualUser", "虚体用户节点."),
        RealDatabaseNode("RealDatabase", "实体数据库节点."),
        RealSchemaNode("RealSchema", "实体模式节点."),
        RealtableNode("RealTable", "实体表节点"),
        RealUserNode("RealUser", "实体用户节点.");
        /**
         * Enum fields are shared by every user of the constant, so the setters below change the
         * key or description for the whole JVM, not for one node.
         */
        private String key;
        private String value;

        private NodeType(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        /**
         * Mutates the singleton constant; every later getKey call anywhere returns the new value.
         */
        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

    // 虚谷相关工具类型
    public enum XuguToolType {
        //key对应工具安装的相对路径
    	//value对应工具标识
        XGManager("XuguManager", "XGManager"),
        /**
         * For each tool, directory is the folder name and toolName the identifier used both for
         * the tool's sub-folder and for its executable name.
         */
        XGConsole("XuguConsole", "XGConsole"),
        XGMigrator("XuguMigrator", "XGMigrator"),
        XGAuditor("XuguAuditor", "XGAuditor"),
        XGSecurity("XuguSecurity", "XGSecurity"),
        XGHelp("XuguHelp", "XGHelp");
        /**
         * getPorjectPath uses XGManager's directory to replace "bin" in the working directory;
         * callXuguTool uses toolName twice when building a tool path.
         */
        private String directory;
        private String toolName;

        private XuguToolType(String directory, String toolName) {
            this.directory = directory;
            this.toolName = toolName;
        }

        public String getDirectory() {
            return directory;
        }

        /**
         * Changing a constant's directory or tool name affects every later path built from it, for
         * the rest of the JVM.
         */
        public void setDirectory(String directory) {
            this.directory = directory;
        }

        public String getToolName() {
            return toolName;
        }

        public void setToolName(String toolName) {
            this.toolName = toolName;
        }

    }

    // 备份项操作类型
    public enum BackupItemAction {
        // key对应备份操作的类型"RETAIN","ADD","REMOVE","MODIFY","CANCEL"
    	//value对应备份操作类型的描述"保留备份项","增加备份项","删除备份项","修改备份项","取消备份项修改"
        RETAIN("RETAIN", "保留备份项"),
        /**
         * Each constant carries an action code equal to its own name and a short description; the
         * pair is used as written, with no lookup between them.
         */
        ADD("ADD", "增加备份项"),
        REMOVE("REMOVE", "删除备份项"),
        MODIFY("MODIFY", "修改备份项"),
        CANCEL("CANCEL", "取消备份项修改");
        /**
         * Mutable through the setters below; changes apply to the shared constant and are seen by
         * every user of it.
         */
        private String action;
        private String desc;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        private BackupItemAction(String action, String desc) {
            this.action = action;
            this.desc = desc;
        }
    }
    

    /**
	 * 从配置文件读取连接属性
	 * @return
	 */
	public static ConnectionPropBean getConnProp() {
		// Reads the manager_connection_config section into a fresh bean on each call; keys whose
		// text is empty keep the bean's defaults. A non-numeric locktimeout makes Integer.parseInt
		// throw NumberFormatException out of this method.
		ConnectionPropBean connProp = new ConnectionPropBean();
		HandleXMLFile operator = new HandleXMLFile(configPath);
		operator.getXmlFile();
		if(!operator.getChild("manager_connection_config", "charset").equals("")){
			connProp.setCharset(operator.getChild("manager_connection_config", "charset"));
		}
		if(!operator.getChild("manager_connection_config", "isolevel").equals("")){
			connProp.setIsolevel(operator.getChild("manager_connection_config", "isolevel"));
		}
		if(!operator.getChild("manager_connection_config", "locktimeout").equals("")){
			connProp.setLocktimeout(Integer.parseInt(operator.getChild("manager_connection_config", "locktimeout")));
		}
		if(!operator.getChild("manager_connection_config", "autocommit").equals("")){
			connProp.setAutocommit(operator.getChild("manager_connection_config", "autocommit"));
		}
		if(!operator.getChild("manager_connection_config", "lobret").equals("")){
			connProp.setLobret(operator.getChild("manager_connection_config", "lobret"));
		}
		if(!operator.getChild("manager_connection_config", "returnrowid").equals("")){
			// Boolean.valueOf yields true only for "true", ignoring case; any other non-empty text
			// sets the flag to false.
			connProp.setReturnrowid(Boolean.valueOf(operator.getChild("manager_connection_config", "returnrowid")));
		}
		if(!operator.getChild("manager_connection_config", "conntype").equals("")){
			connProp.setConntype(operator.getChild("manager_connection_config", "conntype"));
		}
		if(!operator.getChild("manager_connection_config", "ips").equals("")){
			connProp.setIps(operator.getChild("manager_connection_config", "ips"));
		}
		if(!operator.getChild("manager_connection_config", "sqlcursor").equals("")){
			connProp.setSqlcursor(Boolean.valueOf(operator.getChild("manager_connection_config", "sqlcursor")));
		}
		if(!operator.getChild("manager_connection_config", "iscompatibleqx").equals("")){
			connProp.setIscompatibleqx(Boolean.valueOf(operator.getChild("manager_connection_config", "iscompatibleqx")));
		}
		if(!operator.getChild("manager_connection_config", "recvmode").equals("")){
			connProp.setRecvmode(operator.getChild("manager_connection_config", "recvmode"));
		}
		if(!operator.getChild("manager_connection_config", "isCompatible").equals("")){
			connProp.setIsCompatible(Boolean.valueOf(operator.getChild("manager_connection_config", "isCompatible")));
		}
		if(!operator.getChild("manager_connection_config", "ssl").equals("")){
			connProp.setSsl(Boolean.valueOf(operator.getChild("manager_connection_config", "ssl")));
		}
		if(!operator.getChild("manager_connection_config", "jdbcdebug").equals("")){
			connProp.setJdbcdebug(Boolean.valueOf(operator.getChild("manager_connection_config", "jdbcdebug")));
		}
		return connProp;
	}
	
    /**
     * 返回虚谷数据库连接Url里的一些参数
     * 
     * @return
     */
    public static String getConnectionProp(ConnectionPropBean connProp) {
       // Builds URL query parameters, each one prefixed by '&'. For example, autocommit "true",
       // charset "utf-8", locktimeout 0, ssl off and the remaining strings empty give
       // "&auto_commit=true&char_set=UTF8&return_rowid=...&sql_cursor=...&isCompatible=...&iscompatibleqx=...&version=201".
       // The caller appends this to its own URL base.
       String connUrl = "";
        if (connProp.getAutocommit() != null && connProp.getAutocommit().length() > 0) {
            connUrl += "&";
            connUrl += "auto_commit=" + connProp.getAutocommit();
        }
        // A charset of utf-8, in any letter case, is sent as UTF8; any other value is copied as it
        // stands through the else branch.
        if (connProp.getCharset() != null && connProp.getCharset().length() > 0
        		&& connProp.getCharset().equalsIgnoreCase("utf-8")) {
            connUrl += "&";
            connUrl += "char_set=UTF8";
        } else {
            connUrl += "&";
            connUrl += "char_set=" + connProp.getCharset();
        }
        if (connProp.getRecvmode() != null && connProp.getRecvmode().length() > 0) {
            connUrl += "&";
            connUrl += "recv_mode=" + connProp.getRecvmode();
        }
        if (connProp.getLobret() != null && connProp.getLobret().length() > 0) {
            connUrl += "&";
            connUrl += "lob_ret=" + connProp.getLobret();
        }
        if (connProp.getIsolevel() != null && connProp.getIsolevel().length() > 0) {
            connUrl += "&";
            connUrl += "iso_level=" + connProp.getIsolevel();
        }
        // Only a positive timeout is sent, so 0 and negative values leave lock_timeout out of the
        // URL.
        if (connProp.getLocktimeout() > 0) {
            connUrl += "&";
            connUrl += "lock_timeout=" + connProp.getLocktimeout();
        }
        if (connProp.getConntype() != null && connProp.getConntype().length() > 0) {
            connUrl += "&";
            connUrl += "conn_type=" + connProp.getConntype();
        }
        if (connProp.getIps() != null && connProp.getIps().length() > 0) {
            connUrl += "&";
            connUrl += "ips=" + connProp.getIps();
        }
        // The ssl parameter is added only when the flag is true; when it is false the URL carries
        // no ssl entry at all.
        if (connProp.isSsl()) {
            connUrl += "&";
            connUrl += "ssl=ssl";
        }
       
        // These five parameters are appended on every call, whatever the bean holds, with the
        // booleans written as true or false.
        connUrl += "&";
        connUrl += "return_rowid=" + connProp.isReturnrowid();
        connUrl += "&";
        connUrl += "sql_cursor=" + connProp.isSqlcursor();
        connUrl += "&";
        connUrl += "isCompatible=" + connProp.getIsCompatible();
        connUrl += "&";
        connUrl += "iscompatibleqx=" + connProp.getIsIscompatibleqx();
        connUrl += "&";
        connUrl += "version=" + 201;
        Logger.getRootLogger().debug("连接串属性信息：" + connUrl);
        return connUrl;
    }

    /**
     * 返回虚谷数据库连接属性
     * 
     * @return
     */
    public static Properties getConnectionPropProperties(ConnectionPropBean connProp) {
        // Produces the same keys and values as getConnectionProp, but as a Properties object for
        // drivers that take connection properties. Numbers and booleans are turned into strings by
        // appending "".
        Properties props = new Properties();
        if (connProp.getAutocommit() != null && connProp.getAutocommit().length() > 0) {
            props.setProperty("auto_commit", connProp.getAutocommit());
        }
        if (connProp.getCharset() != null && connProp.getCharset().length() > 0
        		&& connProp.getCharset().equalsIgnoreCase("utf-8")) {
            // Same charset rule as the URL form: utf-8 in any case becomes UTF8, anything else is
            // stored as it stands.
            props.setProperty("char_set", "UTF8");
        } else {
            props.setProperty("char_set", connProp.getCharset());
        }
        if (connProp.getRecvmode() != null && connProp.getRecvmode().length() > 0) {
            props.setProperty("recv_mode", connProp.getRecvmode());
        }
        if (connProp.getLobret() != null && connProp.getLobret().length() > 0) {
            props.setProperty("lob_ret", connProp.getLobret());
        }
        if (connProp.getIsolevel() != null && connProp.getIsolevel().length() > 0) {
            props.setProperty("iso_level", connProp.getIsolevel());
        }
        // Only a positive lock timeout is stored; zero or a negative value leaves the key absent.
        if (connProp.getLocktimeout() > 0) {
            props.setProperty("lock_timeout", connProp.getLocktimeout() + "");
        }
        if (connProp.getConntype() != null && connProp.getConntype().length() > 0) {
            props.setProperty("conn_type", connProp.getConntype());
        }
        if (connProp.getIps() != null && connProp.getIps().length() > 0) {
            props.setProperty("ips", connProp.getIps());
        }
        if (connProp.isSsl()) {
            props.setProperty("ssl", "ssl");
        }
        // Written on every call, like the trailing URL parameters.
        props.setProperty("return_rowid", connProp.isReturnrowid()+"");
        props.setProperty("sql_cursor", connProp.isSqlcursor()+"");
        props.setProperty("isCompatible", connProp.getIsCompatible()+"");
        props.setProperty("iscompatibleqx", connProp.getIsIscompatibleqx()+"");
        props.setProperty("version", 201+"");
        Logger.getRootLogger().debug("连接串属性信息："+props.stringPropertyNames());
        return props;
    }

    /**
     * 设置全局动作
     */
    public static void setActions() {
        // 虚谷管理平台
        actions.put("新建查询", new NewAction("新建查询", KeyEvent.VK_N,
                KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK),
                readIconValue("menu_new_file_unselect"), getClientProp().isShow_linenumber()));
        // Registers every global action under its display name; menus and toolbars fetch them
        // later with getAction. Each readIconValue call maps an icon key to a ClientIconBean
        // getter, and each getClientProp call re-reads the XML config, so the toggle states
        // reflect the file as it was when this method ran. Calling the method again builds new
        // action instances and replaces the old ones in the map.
        actions.put(
                "新建数据库引擎查询",
                new NewDatabaseEngineQueryAction("新建数据库引擎查询",
                        KeyEvent.VK_N, KeyStroke.getKeyStroke(KeyEvent.VK_N,
                                InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK), readIconValue("connect_db_engine")));
        actions.put("打开...", new OpenAction("打开...", KeyEvent.VK_ENTER,
                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_MASK),
                readIconValue("menu_open_unselect")));
        // Ctrl+W closes the current tab; the same key with Shift, registered below, closes all the
        // others.
        actions.put("关闭", new CloseAction("关闭", KeyEvent.VK_W,
                KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK),
                null));
        actions.put("关闭其他", new CloseOthersAction("关闭其他", KeyEvent.VK_W,
                KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK),
                null));
        actions.put("关闭所有", new CloseAllAction("关闭所有", KeyEvent.VK_F4,
                KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK),
                null));
        actions.put("保存", new SaveAction("保存", KeyEvent.VK_S,
                KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK),
                readIconValue("menu_save_unselect")));
        actions.put("另存为...", new SaveAsAction("另存为...", KeyEvent.VK_S,
                KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK),
                null));
        // The names with a trailing "..." use the constructor that also takes a mnemonic, key
        // stroke and icon; the plain-name variants registered further down are separate instances
        // under different keys.
        actions.put("新建实例组...", new CreateVirtualInstanceAction("新建实例组...", 0, null,
        		        readIconValue("menu_new_vinstance")));
        actions.put("新建实例...", new CreateRealInstanceAction("新建实例...", 0, null,
        		readIconValue("menu_new_rinstance")));
        actions.put("查看实例...", new ShowRealInstanceAction("查看实例..."));
        actions.put("修改实例...", new UpdateRealInstanceAction("修改实例...", 0,
                null, readIconValue("rinstance_update")));
        actions.put("导出",new ExportAction("导出")); 
        actions.put("导入",new ImportAction("导入")); 
        actions.put("对象备份/恢复",new BackupRestoreDBAction("对象备份/恢复")); 
        actions.put("备注",new CommentAction("备注")); 
        actions.put("编译",new CompileAction("编译")); 
        actions.put("新建实例组", new CreateVirtualInstanceAction("新建实例组"));
        actions.put("新建实例", new CreateRealInstanceAction("新建实例"));
        actions.put("新建数据库", new CreateRealDataBaseAction("新建数据库"));
        actions.put("新建模式", new CreateRealSchemaAction("新建模式"));
        actions.put("新建表", new CreateRealTableAction("新建表"));
        actions.put("新建列", new CreateRealTable_ColumnAction("新建列"));
        actions.put("新建主键", new CreateRealTable_PrimaryKeyAction("新建主键"));
        actions.put("新建外键", new CreateRealTable_ForeignKeyAction("新建外键"));
        actions.put("新建值检查约束", new CreateRealTable_CheckAction("新建值检查约束"));
        actions.put("新建唯一值约束", new CreateRealTable_UniqueAction("新建唯一值约束"));
        actions.put("新建触发器", new CreateRealTriggerAction("新建触发器"));
        actions.put("新建索引", new CreateRealIndexAction("新建索引"));
        actions.put("新建视图", new CreateRealViewAction("新建视图"));
        actions.put("新建序列值", new CreateRealSequenceAction("新建序列值"));
        actions.put("新建包头", new CreateRealPackageHeadAction("新建包头"));
        actions.put("新建包体", new CreateRealPackageBodyAction("新建包体"));
        actions.put("新建存储过程", new CreateRealProcedureAction("新建存储过程"));
        actions.put("新建存储函数", new CreateRealFunctionAction("新建存储函数"));
        actions.put("新建定时作业", new CreateRealJobAction("新建定时作业"));
        actions.put("新建数据库间连接", new CreateRealDBLinkAction("新建数据库间连接"));
        actions.put("新建数据同步", new CreateRealSyncAction("新建数据同步"));
        actions.put("新建表空间", new CreateRealTableSpaceAction("新建表空间"));
        actions.put("新建角色", new CreateRealRoleAction("新建角色"));
        actions.put("新建用户", new CreateRealUserAction("新建用户"));
        actions.put("新建同义词", new CreateRealSynonymAction("新建同义词"));
        actions.put("新建簇集", new CreateRealClusterAction("新建簇集"));
        actions.put("新建备份计划", new CreateRealBackupPlanAction("新建备份计划"));
        actions.put("新建数据类型头", new CreateRealUDTHeadAction("新建数据类型头"));
        actions.put("新建数据类型体", new CreateRealUDTBodyAction("新建数据类型体"));
        // A later put under the same name near the edit actions replaces this entry, so getAction
        // for this name returns that later instance.
        actions.put("删除", new DeleteAction("删除", KeyEvent.VK_DELETE,
                KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), null));
        actions.put("移除", new MoveAction("移除", KeyEvent.VK_DELETE,
                KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.CTRL_MASK),
                readIconValue("menu_delete_unselect")));
        actions.put("撤销", new UndoAction("撤销"));
        actions.put("重做", new RedoAction("重做"));
        actions.put("关闭库", new CloseDBAction("关闭库"));
        actions.put("关闭数据库", new ShutDownAction("关闭数据库"));
        actions.put("创建数据库日志文件", new LogAction("创建数据库日志文件"));
        actions.put("查看依赖关系", new DependAction("查看依赖关系", KeyEvent.VK_F3,
                KeyStroke.getKeyStroke(KeyEvent.VK_F3, InputEvent.CTRL_MASK),
                null));
        actions.put("设置加密键", new SetEncryptorAction("设置加密键"));
        actions.put("取消加密键", new CancelEncryptorAction("取消加密键"));
        actions.put("加密表", new EncryptTableAction("加密表"));
        actions.put("解密表", new DecryptTableAction("解密表"));
        actions.put("对象加密", new EncryptObjectAction("对象加密"));
        // Ctrl+F is also given to the find/replace action below; both stay in the map because
        // their names differ.
        actions.put("筛选器",
                new FilterAction("筛选器", KeyEvent.VK_F,
                        KeyStroke.getKeyStroke(KeyEvent.VK_F,
                                InputEvent.CTRL_MASK), null));
        actions.put("建立连接",
                new ConnectAction("建立连接", KeyEvent.VK_N, KeyStroke
                        .getKeyStroke(KeyEvent.VK_N, InputEvent.ALT_MASK),
                        readIconValue("connect_menu")));
        actions.put(
                "断开连接",
                new DisconnectionAction("断开连接", KeyEvent.VK_E, KeyStroke
                        .getKeyStroke(KeyEvent.VK_E, InputEvent.ALT_MASK),
                        readIconValue("menu_disconnection")));
        
        // F5 with no modifier.
        actions.put(
        		"刷新",
                new RefreshAction("刷新", KeyEvent.VK_F5, KeyStroke
                        .getKeyStroke(KeyEvent.VK_F5, 0),
                        readIconValue("refresh")));
        actions.put("退出", new ExitAction("退出", KeyEvent.VK_F4, KeyStroke
                .getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_MASK), null));
        actions.put("查看/编辑表数据", new EditRealTableAction("查看/编辑表数据",
                KeyEvent.VK_F3,
                KeyStroke.getKeyStroke(KeyEvent.VK_F3, InputEvent.ALT_MASK),
                null));
        actions.put("查看/修改视图结构", new UpdateRealViewAction("查看/修改视图结构",
                KeyEvent.VK_F2,
                KeyStroke.getKeyStroke(KeyEvent.VK_F2, InputEvent.ALT_MASK),
                readIconValue("new_rview")));
        actions.put("查看DDL语句", new ObjectParsingAction("查看DDL语句"));
        actions.put("查看视图数据", new SeeRealViewDataAction("查看视图数据",
                KeyEvent.VK_F3,
                KeyStroke.getKeyStroke(KeyEvent.VK_F3, InputEvent.ALT_MASK),
                readIconValue("new_rview")));
        actions.put("清空数据", new TruncateAction("清空数据"));
        actions.put("重命名", new RenameAction("重命名", KeyEvent.VK_F2,
                KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0), null));
        actions.put(
                "重建索引",
                new RebuildIndexAction("重建索引", KeyEvent.VK_R, KeyStroke
                        .getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK),
                        null));
        // Alt+F2 is shared by several modify/view actions here; the map keeps all of them because
        // each has its own name.
        actions.put("修改对象", new UpdateRealObjectAction("修改对象",
                KeyEvent.VK_F2, KeyStroke.getKeyStroke(KeyEvent.VK_F2,
                        InputEvent.ALT_MASK), null));
        actions.put("查看/修改模式", new UpdateRealSchemaAction("查看/修改模式",
                KeyEvent.VK_F2,
                KeyStroke.getKeyStroke(KeyEvent.VK_F2, InputEvent.ALT_MASK),
                readIconValue("menu_new_rtable")));
        actions.put("修改实例", new UpdateRealInstanceAction("修改实例",
                KeyEvent.VK_F2,
                KeyStroke.getKeyStroke(KeyEvent.VK_F2, InputEvent.ALT_MASK),
                null));
        actions.put("查看/修改表结构", new UpdateRealTableAction("查看/修改表结构",
                KeyEvent.VK_F2,
                KeyStroke.getKeyStroke(KeyEvent.VK_F2, InputEvent.ALT_MASK),
                readIconValue("menu_new_rtable")));
        actions.put("分析表...", new AnalysisTableAction("分析表..."));
        actions.put("表离线/在线设置", new TableOfflineAction("表离线/在线设置"));
        actions.put("启用", new EnableAction("启用"));
        actions.put("禁用", new DisableAction("禁用"));
        actions.put("全部启用", new EnableALLAction("全部启用"));
        actions.put("全部禁用", new DisableALLAction("全部禁用"));
        actions.put("启用禁用DML", new EnableDisableDMLAction("启用禁用DML"));
        actions.put("启用单项", new EnableSingleAction("启用单项"));
        actions.put("禁用单项", new DisableSingleAction("禁用单项"));
        actions.put(
                "属性",
                new ViewRealObjectAttributeAction("属性", KeyEvent.VK_ENTER,
                        KeyStroke
                                .getKeyStroke(KeyEvent.VK_ENTER,
                                        InputEvent.SHIFT_MASK), null));// 快捷键：shift+enter
        //编辑和执行的右键菜单时的编辑菜单
        actions.put(
                "剪切",
                new CutAction("剪切", KeyEvent.VK_X, KeyStroke.getKeyStroke(
                        KeyEvent.VK_X, InputEvent.CTRL_MASK),
                                readIconValue("menu_cut_unselect")));
        actions.put(
                "复制",
                new CopyAction("复制", KeyEvent.VK_C, KeyStroke.getKeyStroke(
                        KeyEvent.VK_C, InputEvent.CTRL_MASK),
                                readIconValue("menu_copy_unselect")));
        actions.put(
                "粘贴",
                new PasteAction("粘贴", KeyEvent.VK_V, KeyStroke.getKeyStroke(
                        KeyEvent.VK_V, InputEvent.CTRL_MASK), readIconValue("panstatus_unselect")));
        // Replaces the Delete-key instance registered earlier under the same name with this
        // single-argument instance.
        actions.put("删除", new DeleteAction("删除"));
        actions.put("全选", new SelectAllAction("全选", KeyEvent.VK_A,
                KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK),
                null));
        actions.put(
                "查找/替换...",
                new FindOrReplaceAction("查找/替换...", KeyEvent.VK_F, KeyStroke
                        .getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK),
                        readIconValue("menu_find")));
        actions.put(
                "定位到...",
                new GotoAction("定位到...", KeyEvent.VK_G, KeyStroke
                        .getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK),
                        null));
        actions.put(
                "执行",
                new RunAction("执行", KeyEvent.VK_F8, KeyStroke.getKeyStroke(
                        KeyEvent.VK_F8, 0), null));
        actions.put(
                "执行选中内容",
                new SelectedRunAction("执行选中内容"));
        actions.put(
                "显示查询计划",
                new ShowSelectPlanAction("显示查询计划", KeyEvent.VK_F9,
                        KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0), null));
        // Ctrl+End goes to this action, while Alt+End below goes to the last-page action.
        actions.put(
                "正在执行...",
                new ExecuteNowAction("正在执行...", KeyEvent.VK_END,
                        KeyStroke.getKeyStroke(KeyEvent.VK_END,
                                InputEvent.CTRL_MASK), null));
        actions.put("提交", new CommitAction("提交"));
        actions.put("回滚", new RollbackAction("回滚"));
        actions.put("大小写转换", new CharacterConversion("大小写转换"));
        actions.put("获取下一页",
                new ResultSetNextPageAction("获取下一页", KeyEvent.VK_PAGE_DOWN,
                        KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN,
                                InputEvent.ALT_MASK), null));
        actions.put("获取最末页",
                new ResultSetLastPageAction("获取最末页", KeyEvent.VK_END,
                        KeyStroke.getKeyStroke(KeyEvent.VK_END,
                                InputEvent.ALT_MASK), null));
        // These settings actions pass a null key stroke, so they are given no accelerator here.
        actions.put("SQL历史记录...",
                new HistorySQLAction("SQL历史记录...", KeyEvent.VK_H, null,
                		readIconValue("menu_history_unselect")));
        actions.put("执行SQL返回记录初始大小",
                new ShowRecordNumberAction("执行SQL返回记录初始大小", KeyEvent.VK_L, null,
                		        readIconValue("showlinenumber")));
        actions.put("SQL编辑器回退撤消数据结构大小",
                new RedoUndoLimitAction("SQL编辑器回退撤消数据结构大小", KeyEvent.VK_R, null,
                		        readIconValue("showlinenumber")));
        //设置
        actions.put("显示行号", new ShowLineNumberAction("显示行号", 0, null,
                null, getClientProp().isShow_linenumber()));
        // Toggle actions receive their initial on or off state from the client config flags read
        // at registration time.
        actions.put(
                "关键字着色",
                new KeyWordParseAction("关键字着色", 0, null, null,
                        getClientProp().isHighter_keyword()));
        actions.put(
                "统计结果集内存加载时间",
                new StatisticsExecTimeAction("统计结果集内存加载时间", 0, null, null,
                        getClientProp().isTime()));
        actions.put("打印工具调试信息", new OpenToolDebugAction("打印工具调试信息", 0, null,
                null, getClientProp().isTooldebug()));
        actions.put("选项 ...", new ToolPreferencesAction("选项 ...", KeyEvent.VK_F12,
                null, readIconValue("xgconfig")));
        actions.put("编辑器...", new EditorAction("编辑器..."));
        // These four data-transfer actions are registered on every OS; the show* flags set by the
        // static block are not consulted here.
        actions.put("Export User Objects...", new ExportUserObjectsAction(
                "Export User Objects...", KeyEvent.VK_PAGE_DOWN, KeyStroke.getKeyStroke(
                        KeyEvent.VK_PAGE_DOWN, InputEvent.CTRL_MASK), readIconValue("export")));
        actions.put("Export Table Data...", new ExportTableDataAction(
                "Export Table Data...", KeyEvent.VK_PAGE_DOWN, KeyStroke.getKeyStroke(
                        KeyEvent.VK_PAGE_DOWN, InputEvent.SHIFT_MASK), readIconValue("export")));
        actions.put("Import Table Data...", new ImportTableDataAction(
                "Import Table Data...", KeyEvent.VK_PAGE_UP, KeyStroke.getKeyStroke(
                        KeyEvent.VK_PAGE_UP, InputEvent.SHIFT_MASK), readIconValue("data_import")));
        actions.put("Import SQL Table Data...", new ImportSqlTableDataAction(
                "Import SQL Table Data...", KeyEvent.VK_PAGE_UP, KeyStroke
                        .getKeyStroke(KeyEvent.VK_PAGE_UP, InputEvent.CTRL_MASK), readIconValue("data_import")));

        actions.put("查看数据...", new ResultSetViewColumnDataAction("查看数据..."));
        actions.put("导出结果集数据...", new ExportExecuteResultAction("导出结果集数据..."));
        actions.put("Preview", new PreviewFileDataAction("Preview"));
    }

    /**
     * Returns null for a name that was never registered, and for every name until setActions has
     * run.
     */
    public static Action getAction(String name) {
        return actions.get(name);
    }

    /**
     * Returns the live map, so changes made by callers affect every later getAction lookup.
     */
    public static HashMap<String, Action> getActions() {
        return actions;
    }

    /**
     * Despite its name, this appends one item to the list rather than replacing the list.
     */
    public static void setAllMenuItems(JMenuItem jMenuItem) {
        Application.allMenuItems.add(jMenuItem);
    }

    public static Vector<JMenuItem> getAllMenuItems() {
        return allMenuItems;
    }

    /**
     * outputExecuteInfo writes through this model, so it must be set before any execution info is
     * logged.
     */
    public static XuguManagerFrame.ExecuteInfoTableModel getExecuteInfoTableModel() {
        return executeInfoTableModel;
    }

    public static void setExecuteInfoTableModel(
            XuguManagerFrame.ExecuteInfoTableModel executeInfoTableModel) {
        Application.executeInfoTableModel = executeInfoTableModel;
    }

    public static void setMainTabbedPane(JTabbedPane jTabbedPane) {
        mainTabbedPane = jTabbedPane;
    }

    public static JTabbedPane getMainTabbedPane() {
        return mainTabbedPane;
    }

    public static void setMessageTabbedPane(JTabbedPane jTabbedPane) {
        messageTabbedPane = jTabbedPane;
    }

    public static JTabbedPane getMessageTabbedPane() {
        return messageTabbedPane;
    }

    public static boolean isRsinterrupt() {
        return rsinterrupt;
    }

    public static void setRsinterrupt(boolean rsinterrupt) {
        Application.rsinterrupt = rsinterrupt;
    }

    /**
     * Returns the public split_panel field, which other classes can also assign directly.
     */
    public static JSplitPane getMainSplitPane() {
        return split_panel;
    }

    public static void setMainSplitPane(JSplitPane split_panel) {
        Application.split_panel = split_panel;
    }

    public static JLabel getLblRow() {
        return lblRow;
    }

    public static void setLblRow(JLabel lblRow) {
        Application.lblRow = lblRow;
    }

    public static JLabel getLblColumn() {
        return lblColumn;
    }

    public static void setLblColumn(JLabel lblColumn) {
        Application.lblColumn = lblColumn;
    }

    public static JPanel getPanState() {
        return panState;
    }

    /**
     * Stores the status panel that getPanState returns.
     */
    public static void setPaneState(JPanel panState) {
        Application.panState = panState;
    }

    public static Vector<Vector<Object>> getRsSqlEffectCountVector() {
        return rsSqlEffectCountVector;
    }

    public static void setRsSqlEffectCountVector(
            Vector<Vector<Object>> rsSqlEffectCountVector) {
        Application.rsSqlEffectCountVector = rsSqlEffectCountVector;
    }

    /**
     * Replaces the properties loaded by the static block for every later getProperties caller.
     */
    public static void setProperties(Properties properties) {
        Application.properties = properties;
    }

    public static Properties getProperties() {
        return properties;
    }
    
    // 通过反射调用ClientIconBean中对应的getter取得图标值
    public static String readIconValue(String key) {
    	Object iconValue = null;
    	
    	ClientIconBean clientIconBean = new ClientIconBean();
    	Class clazz = clientIconBean.getClass();
		// Turns an icon key into a getter name by upper-casing only its first character, so
		// "menu_find" becomes "getMenu_find"; the rest of the key, underscores included, is kept
		// as written.
		String methodName = "get" + key.substring(0,1).toUpperCase()+key.substring(1);
		try {
			// getDeclaredMethod finds only no-argument methods declared in ClientIconBean itself,
			// not inherited ones; each reflection exception is printed and leaves iconValue null.
			Method method = clazz.getDeclaredMethod(methodName);
			iconValue = method.invoke(clientIconBean);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		// The getter's return value is turned into a string with toString.
		return iconValue.toString();
    }

    public static String getDb_dateformat() {
        return db_dateformat;
    }
    
    /**
     * Rewrites one key in the icon file, leaving the other keys as they were loaded.
     */
    public static void setIconValue(String key, String value) {
    	try {
    		Properties prop = new Properties();
			InputStream fis = new FileInputStream(iconPath); 
			prop.load(fis); 
			// The load above must finish before this stream opens, because FileOutputStream
			// truncates the file as it opens; the rewritten content comes from the Properties
			// object held in memory.
			OutputStream fos = new FileOutputStream(iconPath);
			prop.setProperty(key, value); 
			prop.store(fos, "icon update"); 
			// Both streams are closed only after store has finished on this path; an IOException
			// is logged at error level and does not reach the caller.
			fis.close();
    		fos.close();
		} catch (IOException e) {
			Logger.getRootLogger().error(e.getMessage(), e);
		}
	}

    public static void setDb_dateformat(String db_dateformat) {
        Application.db_dateformat = db_dateformat;
    }

    /**
     * 根据列长度和是否可空返回得到这个列定义的意义码
     * 
     * @param column_character_length
     * @param isNotNills
     * @return
     */
    public static String getColMeanCode(long column_character_length,
            boolean isNotNills) {
        String meanCode = null;
        // The high bit of the code marks a length above 65535 and the low bit marks NOT NULL. For
        // example, a length of 70000 on a NOT NULL column gives "11", and a length of 100 on a
        // nullable column gives "00".
        if (column_character_length > 65535) {
            if (isNotNills) {
                meanCode = "11";
            } else {
                meanCode = "10";
            }
        } else {
            if (isNotNills) {
                meanCode = "01";
            } else {
                meanCode = "00";
            }
        }
        return meanCode;
    }

    /**
     * 决定意义码所代表的那个字节，以整形存储
     * 
     * @param meanByte
     * @param _meanCode
     *            意义码字符串的表示形式
     * @param colSeq
     *            列序号
     * @return
     */
    public static byte getMeanBytes(byte meanByte, String _meanCode,
            int colSeq) {
        String meanCode = _meanCode;
        // Built once on first use; later calls reuse the same map.
        if (meanCodeHT == null) {
            meanCodeHT = new HashMap<String, Integer>();
            meanCodeHT.put("00", 0);
            meanCodeHT.put("01", 1);
            meanCodeHT.put("10", 2);
            meanCodeHT.put("11", 3);
        }
        // Only the lowest byte is filled, so b equals meanByte & 0xff, an int from 0 to 255 with
        // no sign extension.
        byte[] meanBytes = new byte[4];
        meanBytes[3] = meanByte;
        int b = (meanBytes[0] & 0xff) << 24 | (meanBytes[1] & 0xff) << 16
                | (meanBytes[2] & 0xff) << 8 | meanBytes[3] & 0xff;
        int subInt = meanCodeHT.get(meanCode);
        // Each column owns a two-bit slot starting at bit colSeq*2. For example, meanByte 1, code
        // "10" (value 2) and colSeq 2 give a = 16, c = 32 and e = 1 | 32 = 33. Bits already set
        // are kept because the code is ORed in.
        int a = Double.valueOf(Math.pow(2, colSeq * 2)).intValue();
        int c = subInt * a;
        int e = b | c;
        // The narrowing cast keeps only the low eight bits, so only colSeq 0 to 3 land inside the
        // returned byte.
        meanByte = (byte) e;
        return meanByte;
    }

    /**
     * 决定此列定义的长度部分，返回值为2或者4
     * 
     * @param _len
     * @return
     */
    public static int getColLen(int _len) {
        // Uses the same 65535 limit as getColMeanCode: 65535 gives 2 and 65536 gives 4.
        if (_len > 65535) {
            return 4;
        }
        return 2;
    }

    /**
     * 利用第三方组件取得文本文件的字符集
     */
    public static String getFileEncoding(File file, boolean fast) {
        // The charset is detected by CpdetectorEncoding from the start of the file, with the fast
        // flag passed through. An IOException is logged and leaves charset null, which selects the
        // platform default below.
        CpdetectorEncoding cpdencoding = new CpdetectorEncoding();
        Charset charset = null;
        java.io.BufferedInputStream in = null;
        try {
            in = new java.io.BufferedInputStream(
                    new java.io.FileInputStream(file), 262114);
            charset = cpdencoding.getEncoding(in, fast);
            in.close();
        } catch (java.io.IOException e) {
        	Logger.getRootLogger().error(e.getMessage(), e);
        }
        if (charset != null) {
            // GB2312 is reported as GBK, a superset of it, so files that use GBK-only characters
            // still decode.
            if (charset.name().equalsIgnoreCase("GB2312")) {
            	Logger.getRootLogger().debug("读取文件：" + file.getPath());
            	Logger.getRootLogger().debug("文件字符集：GBK");
                return "GBK";
            } else if (charset.name().equalsIgnoreCase("void")) {
            	Logger.getRootLogger().debug("读取文件：" + file.getPath());
            	Logger.getRootLogger().debug("文件字符集：UTF-8");
                return "UTF-8";
            } else {
            	Logger.getRootLogger().debug("读取文件：" + file.getPath());
            	Logger.getRootLogger().debug("文件字符集：" + charset.name());
                return charset.name();
            }
        } else {
        	Logger.getRootLogger().debug("读取文件：" + file.getPath());
        	Logger.getRootLogger().debug("文件字符集："
                    + System.getProperty("sun.jnu.encoding"));
            // When nothing is detected, the value of the sun.jnu.encoding system property is
            // returned.
            return System.getProperty("sun.jnu.encoding");
        }
    }

    /**
     * 判断字符串是否是数值
     * 
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {
        // The pattern matches any run of ASCII digits, including none, so "" returns true, while
        // "-1", "1.5" and " 12" return false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 验证导入文件里，日期数据是否合法
     */
    public static boolean isValidDate(String str) {
        boolean convertSuccess = true;
        // A new formatter each call, because SimpleDateFormat keeps mutable state. Lenient mode is
        // off, so "2021-02-30 10:00:00" is rejected instead of rolling over into March; each
        // failure is logged at error level.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            format.setLenient(false);
            format.parse(str);
        } catch (ParseException e) {
        	Logger.getRootLogger().error(e.getMessage(), e);
            convertSuccess = false;
        }
        return convertSuccess;
    }

    /**
     * 获得工程路径：将user.dir中的bin替换为XGManager的安装目录
     * 
     * @return
     */
    public static String getPorjectPath() {
        // String.replace swaps every occurrence of "bin" for XGManager's directory name, so
        // /opt/tool/bin becomes /opt/tool/ followed by that directory name, and any other "bin" in
        // the path is replaced as well.
        String url = System.getProperty("user.dir");
        url = url.replace("bin", XuguToolType.XGManager.directory);
        return url;
    }

    /**
     * 
     * @param toolType
     *            调用工具的类型
     */
    public static void callXuguTool(Application.XuguToolType toolType) {
        try {
            String url = getPorjectPath();
            // Keeps everything up to and including the last backslash; a path with no backslash
            // gives -1 + 1 = 0, so the prefix becomes empty. The tool path is then
            // <prefix><toolName><separator><toolName><suffix>, for example
            // C:\app\XGConsole\XGConsole.exe on Windows.
            url = url.substring(0,url.lastIndexOf("\\")+1);
            url = url + toolType.toolName + strFileSeparator
                    + toolType.toolName + strFileSuffix;
            Logger.getRootLogger().debug("快捷方式调用(转码前)：" + url);
            // URL decoding also turns any '+' into a space, and the spaces are then re-encoded as
            // %20 by strReplace.
            url = URLDecoder.decode(url, "utf-8");
            url = strReplace(url);
            // Runtime.exec(String) splits the command on whitespace, so the %20 encoding keeps the
            // tool path in one token after the shell or java prefix.
            url = strExec + url;
            Logger.getRootLogger().debug("快捷方式调用(执行体)：" + url);
            Runtime.getRuntime().exec(url);
        } catch (IOException e1) {
        	// Failures are only logged; the caller gets no signal that the tool did not start.
        	Logger.getRootLogger().error(Class.class.getName(), e1);
        }
    }
    /**
     * 读取配置文件
     * @param file
     */
    public static URL getResourcePath(String file) {
        // When the code source of this class ends with "jar", the file is taken from disk under
        // the project path; otherwise the context class loader looks it up on the classpath, and
        // getResource returns null if it is absent.
        try {
            // 判断以jar包运行还是以工程运行
            if (getJarName(Application.class).toLowerCase()
                    .endsWith("jar")) {
                // jar方式运行
                String url = getPorjectPath();
                // The path becomes projectPath + separator + file, for example
                // <project>/config/log.properties, resolved against the working directory.
                url += strFileSeparator + file;
                Logger.getRootLogger().debug("快捷方式调用(转码前)：" + url);
                url = URLDecoder.decode(url, "utf-8");
                url = strReplace(url);
                Logger.getRootLogger().debug("快捷方式调用(执行体)：" + url);
                // The spaces re-encoded as %20 stay in the file name given to File, and the URL is
                // built from that path.
                return new File(url).toURL();
            } else {
                // jar包之外方式运行
                return Thread.currentThread().getContextClassLoader()
                        .getResource(file);
            }
        } catch (IOException e1) {
        	Logger.getRootLogger().error(Class.class.getName(), e1);
        }
        // Reached when decoding or URL building throws an IOException; both of those exceptions
        // are subclasses of it.
        return null;
    }

    /**
     * 字符串替换：将空格替换为%20
     * 
     * @param string
     *            待替换字符串
     * @return 返回转换后的字符串
     */
    private static String strReplace(String string) {
        // Joins the pieces split on spaces with %20. "a b" becomes "a%20b", "a  b" becomes
        // "a%20%20b", and trailing spaces disappear because split drops trailing empty strings. A
        // string with no space comes back unchanged, and "" returns "".
        String str = "";
        String[] array = string.split(" ");
        for (int i = 0; i < array.length; i++) {
            str += array[i];
            str += "%20";
        }
        // Drops the final %20 that the loop adds after the last piece.
        str = str.substring(0, str.lastIndexOf("%20"));
        return str;
    }

    /**
     * 返回给定类所在位置的解码路径
     * 
     * @param clazz
     * @return
     */
    public static String getJarName(Class<Application> clazz) {
        // Takes the code source location of the class, a jar file or a classes directory, and
        // URL-decodes it so spaces and non-ASCII names read normally; getResourcePath checks
        // whether it ends with "jar".
        String path = clazz.getProtectionDomain().getCodeSource().getLocation()
                .getFile();
        try {
            path = java.net.URLDecoder.decode(path, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 获取Jar包名称
     * 
     * @param cachePath
     * @return
     */
    public static String gerJarName(String cachePath) {
        // Returns only the last name element of the path, URL-decoded; it stays null if UTF-8
        // decoding throws.
        File jarFile = new File(cachePath);
        String jarName = null;
        try {
            jarName = URLDecoder.decode(jarFile.getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return jarName;
    }

    /**
     * 输出执行信息
     * 
     * @param executeSQl
     *            描述信息
     * @param executeSql
     *            执行的SQL
     */
    public static void outputExecuteInfo(String executeSQl, String executeSql) {
        // Adds a row of description, SQL and timestamp to the execution info table. The row goes
        // in at index 0, so the newest entry is shown first.
        Vector<Object> rowdata = new Vector<Object>();
        rowdata.add(executeSQl);
        // Line breaks are flattened to spaces per OS: "\n" on Linux, "\r" on macOS and the pair
        // "\r\n" on Windows. On Windows a lone "\n" is kept, and on other systems the SQL is
        // stored as it stands.
        if (SystemUtil.getOsInfo().isLinux()) {
        	rowdata.add(executeSql.replaceAll("\n", " "));
        } else if(SystemUtil.getOsInfo().isMac()){
        	rowdata.add(executeSql.replaceAll("\r", " "));
        }else if(SystemUtil.getOsInfo().isWindows()){
        	rowdata.add(executeSql.replaceAll("\r\n", " "));
        } else {
            rowdata.add(executeSql);
        }
        rowdata.add(getCurrDatetime());
        Application.getExecuteInfoTableModel().insertRow(0, rowdata);
    }

    public static String getCurrDatetime() {
        Date date = new Date();
        // A fresh formatter per call avoids sharing SimpleDateFormat's mutable state between
        // threads; the result has the same layout that isValidDate accepts.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return fmt.format(date);
    }
}
