/*
 * Keeps one XML configuration file in memory as a dom4j Document and writes the whole tree back to
 * disk after each change. The tree has a root element with named group elements beneath it; each
 * group holds leaf elements whose text is a setting value and whose optional desc attribute
 * describes it. The constructor resolves the path through Application and loads the file, or, when
 * the jar-name test fails and the file is missing, builds a fresh tree through getXmlFile and
 * seeds it with initConfig. Every public add, update, delete and get call goes into the
 * synchronized ChildOperator, which hands missing groups to XmlElementOperator and saves through
 * saveXMLFile for every operator except get. The document and filePath fields are the only shared
 * state.
 */
package com.pelvovex.client.manager.xml.handle;

import com.pelvovex.client.manager.common.ClientIconBean;
import com.pelvovex.client.manager.common.ClientPropBean;
import com.pelvovex.client.manager.common.ConnectionPropBean;
import com.pelvovex.client.manager.system.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

/**
 * Each instance holds its own tree, and the synchronized methods lock only that instance. Two
 * instances opened on the same path therefore do not see each other's edits, and whichever saves
 * last replaces the other's changes on disk.
 */
public class HandleXMLFile {

	/**
	 * The loaded or freshly built tree that every read and write works on. While it is null,
	 * ChildOperator does nothing and returns the literal text "null", and getXmlFile builds a new
	 * tree only if the file is absent. It stays null after the no-arg constructor or after a
	 * failed parse.
	 */
	private Document		document	= null;
	/**
	 * The location that every disk access goes through. fileExist, saveXMLFile and deleteFile use
	 * its getFile() part, and the jar branch of the constructor uses getPath(). Either way the URL
	 * text is turned directly into a file path, so percent escapes such as %20 are not decoded. It
	 * is null after the no-arg constructor, and the methods that dereference it then throw
	 * NullPointerException.
	 */
	private URL			filePath	= null;

	/**
	 * 构造方法
	 *
	 * @param filepath
	 *            文件全路径
	 */
	public HandleXMLFile(String filepath) {
		// The path is resolved once here and reused for every later save. If getResourcePath
		// returns null, the getPath or fileExist call below throws NullPointerException out of the
		// constructor, because only DocumentException is caught.
		filePath = Application.getResourcePath(filepath);
		InputStream fis = null;
		try {
			// A fresh reader is built for each construction. Instances never share parser state.
			SAXReader reader = new SAXReader();
			try {
				// 禁止DOCTYPE声明，防止外部实体注入
				reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (SAXException e) {
				// If the parser rejects the feature, the failure is only logged. Parsing then goes
				// ahead with the reader's default DOCTYPE handling rather than aborting
				// construction.
				Logger.getRootLogger().error(e.getMessage(), e);
			}
			// The branch depends on the name Application.getJarName reports, compared
			// case-insensitively: "App.JAR" and "app.jar" both match. On a match the file is read
			// straight from disk with no existence check. A missing file then ends in a logged
			// DocumentException and a null document, and no default file is created. Otherwise an
			// existing file is read through its URL, and a missing one is created and seeded
			// through getXmlFile.
			if(Application.getJarName(Application.class).toLowerCase().endsWith("jar")) {
				File file=new File(filePath.getPath());
				// The File is built from getPath(), which drops any query part of the URL. The
				// other methods use getFile(), which keeps it.
				document = reader.read(file);
			} else if (this.fileExist())
				document = reader.read(filePath);
			else
				this.document = this.getXmlFile();
		} catch (DocumentException e) {
			// Any read or parse failure lands here, including an existing but empty file such as
			// one left by deleteFile. The document stays null. After that every ChildOperator call
			// returns "null" without touching the file, and getXmlFile returns null because the
			// file exists.
			Logger.getRootLogger().error(e.getMessage(), e);
		} finally {
			// 关闭流
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					Logger.getRootLogger().error(e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * 若不传入任何属性值，只创建类
	 */
	public HandleXMLFile() {
	}

	/**
	 * 获取配置文件（若配置文件不存在，将自动创建<br>
	 * 并初始化基本属性）
	 *
	 * @return
	 */
	public Document getXmlFile() {
		// A document that is already loaded is returned as is, even if the file has since been
		// removed or emptied on disk.
		if (this.document != null)
			return this.document;

		// Only a missing file leads to a new tree. When the document is null and the file exists,
		// nothing is parsed here, and the method returns null.
		if (!this.fileExist()) {
			this.document = DocumentHelper.createDocument();
			// The root is named config, but ChildOperator never checks the root's name. It looks
			// up groups as direct children of whatever root the document has.
			this.document.addElement("config");
			// Saving before initConfig makes the file exist even when initConfig adds nothing,
			// which happens for any path not ending in xg_app.xml. The file then holds only an
			// empty config root.
			this.saveXMLFile(this.document);

			// 初始大配置项
			this.initConfig();
		}
		// The result is either the cached tree, the tree just built, or null when the document was
		// null and the file already existed.
		return this.document;
	}


	/**
	 * 获取配置文件（若配置文件已存在，将重新创建<br>
	 * 并初始化基本属性）
	 *
	 * @return
	 */
	public Document getXmlFile2() {
		// As in getXmlFile, a loaded document wins, so the rebuild below happens only when the
		// document is still null.
		if (this.document != null)
			return this.document;

		// The test is the reverse of getXmlFile's. An existing file is replaced by a new config
		// root and default settings, and its old contents are overwritten at the first save. When
		// the file is missing, nothing is created and null is returned.
		if (this.fileExist()) {
			this.document = DocumentHelper.createDocument();
			this.document.addElement("config");
			// The first save overwrites the existing file with the bare root before initConfig
			// adds the defaults, one save per added setting.
			this.saveXMLFile(this.document);

			// 初始大配置项
			this.initConfig();
		}
		// The result is null when the file was missing and no document had been loaded.
		return this.document;
	}

	/**
	 * 初始化大配置项
	 */
	public void initConfig() {
		// Seeding depends only on the file's name, matched case-sensitively against the end of the
		// URL's file part. For example, ".../conf/xg_app.xml" gets both groups, while
		// ".../XG_APP.XML" or any other file keeps only the empty root.
		if (this.filePath.getFile().endsWith("xg_app.xml") ) {
			// 初始化数据库连接配置
			ConnectionPropBean connBean = new ConnectionPropBean();
			// The first call finds no manager_connection_config group, so ChildOperator hands it
			// to XmlElementOperator, which creates the group, adds charset with its desc and
			// saves. The later calls find the group and go through the add branch. Each call
			// rewrites the whole file.
			this.addChild("manager_connection_config", "charset", connBean.getCharset(), "数据库连接-字符集");
			this.addChild("manager_connection_config", "isolevel", connBean.getIsolevel(), "数据库连接-隔离级别");
			// Non-string defaults are stored as their String.valueOf text, such as "true" for a
			// boolean or the decimal digits of a number. Code that reads these settings must parse
			// that text back.
			this.addChild("manager_connection_config", "locktimeout", String.valueOf(connBean.getLocktimeout()), "数据库连接-加锁时间");
			this.addChild("manager_connection_config", "autocommit", connBean.getAutocommit(), "数据库连接-自动提交");
			this.addChild("manager_connection_config", "lobret", connBean.getLobret(), "数据库连接-LOB返回描述");
			this.addChild("manager_connection_config", "returnrowid", String.valueOf(connBean.isReturnrowid()), "数据库连接-行ROWID");
			this.addChild("manager_connection_config", "conntype", connBean.getConntype(), "数据库连接-多IP连接类型");
			this.addChild("manager_connection_config", "ips", connBean.getIps(), "数据库连接-多IP");
			this.addChild("manager_connection_config", "sqlcursor", String.valueOf(connBean.isSqlcursor()), "数据库连接-游标");
			this.addChild("manager_connection_config", "recvmode", connBean.getRecvmode(), "数据库连接-接收模式");
			// The element name isCompatible is mixed case and matched exactly by dom4j's element
			// lookup. getChild must be called with the same spelling, and "iscompatible" would
			// return "".
			this.addChild("manager_connection_config", "isCompatible", String.valueOf(connBean.getIsCompatible()), "数据库连接-空串处理");
			this.addChild("manager_connection_config", "iscompatibleqx", String.valueOf(connBean.getIsIscompatibleqx()), "数据库连接-兼容气象");
			this.addChild("manager_connection_config", "jdbcdebug", String.valueOf(connBean.isJdbcdebug()), "数据库连接-JDBC调试");
			this.addChild("manager_connection_config", "ssl", String.valueOf(connBean.isSsl()), "数据库连接-传输加密");
			// This runs after the children, so the group already exists and gets its desc
			// attribute. Called first, it would reach XmlElementOperator, which creates a bare
			// group without desc for the updateFather operator.
			this.updateFather("manager_connection_config", "数据库连接配置项");

			// 初始化客户端工具配置内容
			ClientPropBean clientBean = new ClientPropBean();
			// The keys are the element names written here, not the bean's getter names. For
			// example, the result set size is read back with getChild("manager_client_config",
			// "result_size"), although the getter is getSize.
			this.addChild("manager_client_config", "result_size", String.valueOf(clientBean.getSize()), "客户端工具-返回结果集大小");
			this.addChild("manager_client_config", "show_dataload", String.valueOf(clientBean.isTime()), "客户端工具-统计数据加载时间");
			this.addChild("manager_client_config", "show_linenumber", String.valueOf(clientBean.isShow_linenumber()), "客户端工具-显示行号");
			this.addChild("manager_client_config", "paint_keyword", String.valueOf(clientBean.isHighter_keyword()), "客户端工具-关键字着色");
			this.addChild("manager_client_config", "undosize", String.valueOf(clientBean.getUndosize()), "客户端工具-undo结构大小");
			this.addChild("manager_client_config", "borderWidth", String.valueOf(clientBean.getBorderWidth()), "客户端工具-边窗结构宽度");
			this.addChild("manager_client_config", "borderHeight", String.valueOf(clientBean.getBorderHeight()), "客户端工具-边窗结构高度");
			this.addChild("manager_client_config", "tooldebug", String.valueOf(clientBean.isTooldebug()), "客户端工具-打开调试");
			this.addChild("manager_client_config", "SecurityModule", String.valueOf(clientBean.isSecurityModule()), "客户端工具-支持加密功能");
			this.addChild("manager_client_config", "BackupModule", String.valueOf(clientBean.isBackupModule()), "客户端工具-支持备份功能");
			this.addChild("manager_client_config", "JobModule", String.valueOf(clientBean.isJobModule()), "客户端工具-支持定时作业功能");
			this.addChild("manager_client_config", "sensitive", String.valueOf(clientBean.isSensitive()), "客户端工具-对象区分大小写");
			this.addChild("manager_client_config", "dynamicMatch", String.valueOf(clientBean.isDynamicMatch()), "客户端工具-输入动态匹配");
			// Whatever getClientBuildTime returns is frozen into the file as text when the tree is
			// seeded. A file that already exists is not refreshed by this class.
			this.addChild("manager_client_config", "buildTime", String.valueOf(clientBean.getClientBuildTime()), "客户端工具-客户端编译时间");
			this.updateFather("manager_client_config", "客户端工具配置项");
		}
	}

	/**
	 * 初始化图标配置项
	 */
	public void initIcon() {
		// Nothing in this class calls initIcon, so icon entries appear only when a caller invokes
		// it. The values come from a new bean's defaults, and any existing entry with the same
		// name has its text overwritten.
		ClientIconBean clientIconBean = new ClientIconBean();
		// An empty desc is passed for every icon. The first call creates the group through
		// XmlElementOperator, which sets desc on its child unconditionally, so "add" gets an empty
		// desc attribute. Later calls pass through ChildOperator's length check and get no desc
		// attribute at all.
		this.addChild("xgmanager_icon_config", "add", clientIconBean.getAdd(), "");
		this.addChild("xgmanager_icon_config", "dec", clientIconBean.getDec(), "");
		this.addChild("xgmanager_icon_config", "addall_unselect", clientIconBean.getAddall_unselect(), "");
		this.addChild("xgmanager_icon_config", "addall_select", clientIconBean.getAddall_select(), "");
		this.addChild("xgmanager_icon_config", "add_unselect", clientIconBean.getAdd_unselect(), "");
		this.addChild("xgmanager_icon_config", "add_select", clientIconBean.getAdd_select(), "");
		this.addChild("xgmanager_icon_config", "table_analize", clientIconBean.getTable_analize(), "");
		this.addChild("xgmanager_icon_config", "object_asc", clientIconBean.getObject_asc(), "");
		this.addChild("xgmanager_icon_config", "object_ask", clientIconBean.getObject_ask(), "");
		this.addChild("xgmanager_icon_config", "buckup", clientIconBean.getBuckup(), "");
		this.addChild("xgmanager_icon_config", "base_infor", clientIconBean.getBase_infor(), "");
		this.addChild("xgmanager_icon_config", "file_clear_unselect", clientIconBean.getFile_clear_unselect(), "");
		this.addChild("xgmanager_icon_config", "file_clear_select", clientIconBean.getFile_clear_select(), "");
		this.addChild("xgmanager_icon_config", "file_copy_unelect", clientIconBean.getFile_copy_unelect(), "");
		this.addChild("xgmanager_icon_config", "file_copy_select", clientIconBean.getFile_copy_select(), "");
		this.addChild("xgmanager_icon_config", "file_cut_unselect", clientIconBean.getFile_cut_unselect(), "");
		this.addChild("xgmanager_icon_config", "file_cut_select", clientIconBean.getFile_cut_select(), "");
		this.addChild("xgmanager_icon_config", "file_open_unselect", clientIconBean.getFile_open_unselect(), "");
		this.addChild("xgmanager_icon_config", "file_open_select", clientIconBean.getFile_open_select(), "");
		this.addChild("xgmanager_icon_config", "file_paste_unselect", clientIconBean.getFile_paste_unselect(), "");
		this.addChild("xgmanager_icon_config", "file_paste_select", clientIconBean.getFile_paste_select(), "");
		this.addChild("xgmanager_icon_config", "file_save_unselect", clientIconBean.getFile_save_unselect(), "");
		this.addChild("xgmanager_icon_config", "file_save_select", clientIconBean.getFile_save_select(), "");
		this.addChild("xgmanager_icon_config", "check_off", clientIconBean.getCheck_off(), "");
		this.addChild("xgmanager_icon_config", "check_on", clientIconBean.getCheck_on(), "");
		this.addChild("xgmanager_icon_config", "object_clear", clientIconBean.getObject_clearall(), "");
		this.addChild("xgmanager_icon_config", "object_clearall", clientIconBean.getObject_clear(), "");
		this.addChild("xgmanager_icon_config", "message_clear", clientIconBean.getMessage_clear(), "");
		this.addChild("xgmanager_icon_config", "commit_unselect", clientIconBean.getCommit_unselect(), "");
		this.addChild("xgmanager_icon_config", "commit_select", clientIconBean.getCommit_select(), "");
		this.addChild("xgmanager_icon_config", "connect_menu", clientIconBean.getConnect_menu(), "");
		this.addChild("xgmanager_icon_config", "connect_db_engine", clientIconBean.getConnect_db_engine(), "");
		this.addChild("xgmanager_icon_config", "menu_copy_unselect", clientIconBean.getMenu_copy_unselect(), "");
		this.addChild("xgmanager_icon_config", "menu_copy_select", clientIconBean.getMenu_copy_select(), "");
		this.addChild("xgmanager_icon_config", "menu_cut_unselect", clientIconBean.getMenu_cut_unselect(), "");
		this.addChild("xgmanager_icon_config", "menu_cut_select", clientIconBean.getMenu_cut_select(), "");
		this.addChild("xgmanager_icon_config", "database", clientIconBean.getDatabase(), "");
		this.addChild("xgmanager_icon_config", "menu_delete", clientIconBean.getMenu_delete(), "");
		this.addChild("xgmanager_icon_config", "menu_delete_unselect", clientIconBean.getMenu_delete_unselect(), "");
		this.addChild("xgmanager_icon_config", "menu_delete_select", clientIconBean.getMenu_delete_select(), "");
		this.addChild("xgmanager_icon_config", "desc", clientIconBean.getDesc(), "");
		this.addChild("xgmanager_icon_config", "rcheck_unable", clientIconBean.getRcheck_unable(), "");
		this.addChild("xgmanager_icon_config", "rjob_unable", clientIconBean.getRjob_unable(), "");
		this.addChild("xgmanager_icon_config", "rtrigger_unable", clientIconBean.getRtrigger_unable(), "");
		this.addChild("xgmanager_icon_config", "menu_disconnection", clientIconBean.getMenu_disconnection(), "");
		this.addChild("xgmanager_icon_config", "unselect", clientIconBean.getUnselect(), "");
		this.addChild("xgmanager_icon_config", "enter_unselect", clientIconBean.getEnter_unselect(), "");
		this.addChild("xgmanager_icon_config", "exit_unselect", clientIconBean.getExit_unselect(), "");
		this.addChild("xgmanager_icon_config", "divider_bottom", clientIconBean.getDivider_bottom(), "");
		this.addChild("xgmanager_icon_config", "divider_top", clientIconBean.getDivider_top(), "");
		this.addChild("xgmanager_icon_config", "down_unselect", clientIconBean.getDown_unselect(), "");
		this.addChild("xgmanager_icon_config", "down_select", clientIconBean.getDown_select(), "");
		this.addChild("xgmanager_icon_config", "east", clientIconBean.getEast(), "");
		this.addChild("xgmanager_icon_config", "edit_data", clientIconBean.getEdit_data(), "");
		this.addChild("xgmanager_icon_config", "rcheck_enable", clientIconBean.getRcheck_enable(), "");
		this.addChild("xgmanager_icon_config", "rjob_enable", clientIconBean.getRjob_enable(), "");
		this.addChild("xgmanager_icon_config", "rtrigger_enable", clientIconBean.getRtrigger_enable(), "");
		this.addChild("xgmanager_icon_config", "error_message", clientIconBean.getError_message(), "");
		this.addChild("xgmanager_icon_config", "execute_now", clientIconBean.getExecute_now(), "");
		this.addChild("xgmanager_icon_config", "execute_sql", clientIconBean.getExecute_sql(), "");
		this.addChild("xgmanager_icon_config", "execute_unselect", clientIconBean.getExecute_unselect(), "");
		// Each addChild call rewrites the entire file through saveXMLFile, so the number of disk
		// writes during initIcon grows with the number of icons listed.
		this.addChild("xgmanager_icon_config", "execute_select", clientIconBean.getExecute_select(), "");

		// The export and menu icons follow in the same shape. The element name is the key readers
		// use, and the matching getter supplies the default text.
		this.addChild("xgmanager_icon_config", "export", clientIconBean.getExport(), "");
		this.addChild("xgmanager_icon_config", "export_add_unselect", clientIconBean.getExport_add_unselect(), "");
		this.addChild("xgmanager_icon_config", "export_add_select", clientIconBean.getExport_add_select(), "");
		this.addChild("xgmanager_icon_config", "export_delete_unselect", clientIconBean.getExport_delete_unselect(), "");
		this.addChild("xgmanager_icon_config", "export_delete_select", clientIconBean.getExport_delete_select(), "");
		this.addChild("xgmanager_icon_config", "menu_find", clientIconBean.getMenu_find(), "");
		this.addChild("xgmanager_icon_config", "first_unselect", clientIconBean.getFirst_unselect(), "");
		this.addChild("xgmanager_icon_config", "first_select", clientIconBean.getFirst_select(), "");
		this.addChild("xgmanager_icon_config", "folder", clientIconBean.getFolder(), "");
		this.addChild("xgmanager_icon_config", "font_unselect", clientIconBean.getFont_unselect(), "");
		this.addChild("xgmanager_icon_config", "font_select", clientIconBean.getFont_select(), "");
		this.addChild("xgmanager_icon_config", "forward_unselect", clientIconBean.getForward_unselect(), "");
		this.addChild("xgmanager_icon_config", "forward_select", clientIconBean.getForward_select(), "");
		this.addChild("xgmanager_icon_config", "help", clientIconBean.getHelp(), "");

		// Re-running initIcon against an existing group updates entries in place.
		// element(childName) finds the first element of that name, so no duplicates are added.
		this.addChild("xgmanager_icon_config", "menu_history_unselect", clientIconBean.getMenu_history_unselect(), "");
		this.addChild("xgmanager_icon_config", "menu_history_select", clientIconBean.getMenu_history_select(), "");
		this.addChild("xgmanager_icon_config", "data_import", clientIconBean.getData_import(), "");
		this.addChild("xgmanager_icon_config", "job_endtime", clientIconBean.getJob_endtime(), "");
		this.addChild("xgmanager_icon_config", "jtree_backup", clientIconBean.getJtree_backup(), "");
		this.addChild("xgmanager_icon_config", "jtree_collect", clientIconBean.getJtree_collect(), "");
		this.addChild("xgmanager_icon_config", "jtree_expand", clientIconBean.getJtree_expand(), "");
		this.addChild("xgmanager_icon_config", "jtree_export", clientIconBean.getJtree_export(), "");
		this.addChild("xgmanager_icon_config", "label4", clientIconBean.getLabel4(), "");
		this.addChild("xgmanager_icon_config", "last_unselect", clientIconBean.getLast_unselect(), "");
		this.addChild("xgmanager_icon_config", "last_select", clientIconBean.getLast_select(), "");

		// The element names are stored exactly as written, including spellings that differ from
		// ordinary words. getChild must use the same strings.
		this.addChild("xgmanager_icon_config", "login_back", clientIconBean.getLogin_back(), "");
		this.addChild("xgmanager_icon_config", "log_bottom", clientIconBean.getLog_bottom(), "");
		this.addChild("xgmanager_icon_config", "log_left", clientIconBean.getLog_left(), "");
		this.addChild("xgmanager_icon_config", "log_right", clientIconBean.getLog_right(), "");
		this.addChild("xgmanager_icon_config", "log_top", clientIconBean.getLog_top(), "");
		this.addChild("xgmanager_icon_config", "message", clientIconBean.getMessage(), "");
		this.addChild("xgmanager_icon_config", "message_err_unselect", clientIconBean.getMessage_err_unselect(), "");
		this.addChild("xgmanager_icon_config", "message_err_select", clientIconBean.getMessage_err_select(), "");
		this.addChild("xgmanager_icon_config", "message_execute_unselect", clientIconBean.getMessage_execute_unselect(), "");
		this.addChild("xgmanager_icon_config", "message_execute_select", clientIconBean.getMessage_execute_select(), "");
		this.addChild("xgmanager_icon_config", "message_sql_unselect", clientIconBean.getMessage_sql_unselect(), "");
		this.addChild("xgmanager_icon_config", "message_sql_select", clientIconBean.getMessage_sql_select(), "");
		this.addChild("xgmanager_icon_config", "message_clearall_unselect", clientIconBean.getMessage_clearall_unselect(), "");
		this.addChild("xgmanager_icon_config", "message_clearall_select", clientIconBean.getMessage_clearall_select(), "");
		this.addChild("xgmanager_icon_config", "message_clear_unselect", clientIconBean.getMessage_clear_unselect(), "");
		this.addChild("xgmanager_icon_config", "message_clear_select", clientIconBean.getMessage_clear_select(), "");
		this.addChild("xgmanager_icon_config", "object_modify", clientIconBean.getObject_modify(), "");
		this.addChild("xgmanager_icon_config", "menu_new_file_unselect", clientIconBean.getMenu_new_file_unselect(), "");
		this.addChild("xgmanager_icon_config", "menu_new_file_select", clientIconBean.getMenu_new_file_select(), "");
		this.addChild("xgmanager_icon_config", "menu_new_unselect", clientIconBean.getMenu_new_unselect(), "");
		this.addChild("xgmanager_icon_config", "menu_new_select", clientIconBean.getMenu_new_select(), "");
		this.addChild("xgmanager_icon_config", "new_rbackup_plan", clientIconBean.getNew_rbackup_plan(), "");
		this.addChild("xgmanager_icon_config", "new_rcheck", clientIconBean.getNew_rcheck(), "");
		this.addChild("xgmanager_icon_config", "menu_new_rcluster", clientIconBean.getMenu_new_rcluster(), "");
		this.addChild("xgmanager_icon_config", "menu_new_rdatabase", clientIconBean.getMenu_new_rdatabase(), "");
		this.addChild("xgmanager_icon_config", "new_rdblink", clientIconBean.getNew_rdblink(), "");
		this.addChild("xgmanager_icon_config", "new_rfunction", clientIconBean.getNew_rfunction(), "");
		this.addChild("xgmanager_icon_config", "new_rindex", clientIconBean.getNew_rindex(), "");
		this.addChild("xgmanager_icon_config", "menu_new_rinstance", clientIconBean.getMenu_new_rinstance(), "");
		this.addChild("xgmanager_icon_config", "new_rjob", clientIconBean.getNew_rjob(), "");
		this.addChild("xgmanager_icon_config", "new_rpackage", clientIconBean.getNew_rpackage(), "");
		this.addChild("xgmanager_icon_config", "new_rprocedure", clientIconBean.getNew_rprocedure(), "");
		this.addChild("xgmanager_icon_config", "new_rrole", clientIconBean.getNew_rrole(), "");
		this.addChild("xgmanager_icon_config", "menu_new_rschema", clientIconBean.getMenu_new_rschema(), "");
		this.addChild("xgmanager_icon_config", "new_rsequence", clientIconBean.getNew_rsequence(), "");
		this.addChild("xgmanager_icon_config", "new_rsync", clientIconBean.getNew_rsync(), "");
		this.addChild("xgmanager_icon_config", "menu_new_rsynonym", clientIconBean.getMenu_new_rsynonym(), "");
		this.addChild("xgmanager_icon_config", "menu_new_rtable", clientIconBean.getMenu_new_rtable(), "");
		this.addChild("xgmanager_icon_config", "new_rtablespace", clientIconBean.getNew_rtablespace(), "");
		this.addChild("xgmanager_icon_config", "menu_new_rtable_column", clientIconBean.getMenu_new_rtable_column(), "");
		this.addChild("xgmanager_icon_config", "new_rtable_foreignkey", clientIconBean.getNew_rtable_foreignkey(), "");


		// A new element is appended at the end of the group, so the file lists icons in the order
		// of their first insertion, not alphabetically.
		this.addChild("xgmanager_icon_config", "new_rtable_primarykey", clientIconBean.getNew_rtable_primarykey(), "");

		this.addChild("xgmanager_icon_config", "new_rtrigger", clientIconBean.getNew_rtrigger(), "");
		this.addChild("xgmanager_icon_config", "new_rudt", clientIconBean.getNew_rudt(), "");
		this.addChild("xgmanager_icon_config", "new_runique", clientIconBean.getNew_runique(), "");
		this.addChild("xgmanager_icon_config", "new_ruser", clientIconBean.getNew_ruser(), "");
		this.addChild("xgmanager_icon_config", "new_rview", clientIconBean.getNew_rview(), "");
		this.addChild("xgmanager_icon_config", "menu_new_vinstance", clientIconBean.getMenu_new_vinstance(), "");
		this.addChild("xgmanager_icon_config", "new_dbquery_unselect", clientIconBean.getNew_dbquery_unselect(), "");
		this.addChild("xgmanager_icon_config", "new_dbquery_select", clientIconBean.getNew_dbquery_select(), "");
		this.addChild("xgmanager_icon_config", "next_unselect", clientIconBean.getNext_unselect(), "");
		this.addChild("xgmanager_icon_config", "next_select", clientIconBean.getNext_select(), "");
		this.addChild("xgmanager_icon_config", "north", clientIconBean.getNorth(), "");
		this.addChild("xgmanager_icon_config", "object", clientIconBean.getObject(), "");
		this.addChild("xgmanager_icon_config", "object_space", clientIconBean.getObject_space(), "");
		this.addChild("xgmanager_icon_config", "obligat_row", clientIconBean.getObligat_row(), "");
		this.addChild("xgmanager_icon_config", "menu_open_unselect", clientIconBean.getMenu_open_unselect(), "");
		this.addChild("xgmanager_icon_config", "menu_open_select", clientIconBean.getMenu_open_select(), "");
		this.addChild("xgmanager_icon_config", "panstatus", clientIconBean.getPanstatus(), "");
		this.addChild("xgmanager_icon_config", "panstatus_block", clientIconBean.getPanstatus_block(), "");
		this.addChild("xgmanager_icon_config", "panstatus_red", clientIconBean.getPanstatus_red(), "");
		this.addChild("xgmanager_icon_config", "panstatus_unselect", clientIconBean.getPanstatus_unselect(), "");
		this.addChild("xgmanager_icon_config", "menu_paste_select", clientIconBean.getMenu_paste_select(), "");
		this.addChild("xgmanager_icon_config", "period_down", clientIconBean.getPeriod_down(), "");
		this.addChild("xgmanager_icon_config", "period_up", clientIconBean.getPeriod_up(), "");
		this.addChild("xgmanager_icon_config", "plan", clientIconBean.getPlan(), "");
		this.addChild("xgmanager_icon_config", "preview", clientIconBean.getPreview(), "");
		this.addChild("xgmanager_icon_config", "progress", clientIconBean.getProgress(), "");
		this.addChild("xgmanager_icon_config", "progress_queue", clientIconBean.getProgress_queue(), "");
		this.addChild("xgmanager_icon_config", "rbackup", clientIconBean.getRbackup(), "");
		this.addChild("xgmanager_icon_config", "rcheck", clientIconBean.getRcheck(), "");
		this.addChild("xgmanager_icon_config", "rcluster", clientIconBean.getRcluster(), "");
		this.addChild("xgmanager_icon_config", "rcolumn", clientIconBean.getRcolumn(), "");
		this.addChild("xgmanager_icon_config", "rdatabase", clientIconBean.getRdatabase(), "");
		this.addChild("xgmanager_icon_config", "rdblink", clientIconBean.getRdblink(), "");
		this.addChild("xgmanager_icon_config", "menu_redo_unselect", clientIconBean.getMenu_redo_unselect(), "");
		this.addChild("xgmanager_icon_config", "menu_redo_select", clientIconBean.getMenu_redo_select(), "");
		this.addChild("xgmanager_icon_config", "reflush", clientIconBean.getReflush(), "");
		this.addChild("xgmanager_icon_config", "refresh", clientIconBean.getRefresh(), "");
		this.addChild("xgmanager_icon_config", "removeall_unselect", clientIconBean.getRemoveall_unselect(), "");
		this.addChild("xgmanager_icon_config", "removeall_select", clientIconBean.getRemoveall_select(), "");
		this.addChild("xgmanager_icon_config", "remove_unselect", clientIconBean.getRemove_unselect(), "");
		this.addChild("xgmanager_icon_config", "remove_select", clientIconBean.getRemove_select(), "");
		this.addChild("xgmanager_icon_config", "restore", clientIconBean.getRestore(), "");

		// A failed save during this sequence is only logged. The remaining calls keep updating the
		// in-memory tree and try to save again.
		this.addChild("xgmanager_icon_config", "result_set", clientIconBean.getResult_set(), "");
		this.addChild("xgmanager_icon_config", "result_last_page_unselect", clientIconBean.getResult_last_page_unselect(), "");
		this.addChild("xgmanager_icon_config", "result_last_page_select", clientIconBean.getResult_last_page_select(), "");
		this.addChild("xgmanager_icon_config", "result_next_page_unselect", clientIconBean.getResult_next_page_unselect(), "");
		this.addChild("xgmanager_icon_config", "result_next_page_select", clientIconBean.getResult_next_page_select(), "");
		this.addChild("xgmanager_icon_config", "result_commit_unselect", clientIconBean.getResult_commit_unselect(), "");
		this.addChild("xgmanager_icon_config", "result_commit_select", clientIconBean.getResult_commit_select(), "");
		this.addChild("xgmanager_icon_config", "result_delete_unselect", clientIconBean.getResult_delete_unselect(), "");
		this.addChild("xgmanager_icon_config", "result_delete_select", clientIconBean.getResult_delete_select(), "");
		this.addChild("xgmanager_icon_config", "result_edit_data_unselect", clientIconBean.getResult_edit_data_unselect(), "");

		this.addChild("xgmanager_icon_config", "result_edit_data_run_unselect", clientIconBean.getResult_edit_data_run_unselect(), "");
		this.addChild("xgmanager_icon_config", "result_edit_data_run_select", clientIconBean.getResult_edit_data_run_select(), "");
		this.addChild("xgmanager_icon_config", "result_edit_data_select", clientIconBean.getResult_edit_data_select(), "");
		this.addChild("xgmanager_icon_config", "result_insert_unselect", clientIconBean.getResult_insert_unselect(), "");
		this.addChild("xgmanager_icon_config", "result_insert_select", clientIconBean.getResult_insert_select(), "");



		// These entries go through the same add path as the others. Any text already under the
		// same element name is replaced by the bean's default.
		this.addChild("xgmanager_icon_config", "rforignkey", clientIconBean.getRforignkey(), "");
		this.addChild("xgmanager_icon_config", "rfunction", clientIconBean.getRfunction(), "");

		this.addChild("xgmanager_icon_config", "runction_unvalid", clientIconBean.getRunction_unvalid(), "");


		this.addChild("xgmanager_icon_config", "rindex_bitmap", clientIconBean.getRindex_bitmap(), "");
		this.addChild("xgmanager_icon_config", "rindex_btree", clientIconBean.getRindex_btree(), "");
		this.addChild("xgmanager_icon_config", "rindex_fulltext", clientIconBean.getRindex_fulltext(), "");
		this.addChild("xgmanager_icon_config", "rindex_rtree", clientIconBean.getRindex_rtree(), "");
		this.addChild("xgmanager_icon_config", "rinstance_connect", clientIconBean.getRinstance_connect(), "");
		this.addChild("xgmanager_icon_config", "rinstance_unconnect", clientIconBean.getRinstance_unconnect(), "");
		this.addChild("xgmanager_icon_config", "rjob", clientIconBean.getRjob(), "");
		this.addChild("xgmanager_icon_config", "rollback_unselect", clientIconBean.getRollback_unselect(), "");
		this.addChild("xgmanager_icon_config", "rollback_select", clientIconBean.getRollback_select(), "");
		this.addChild("xgmanager_icon_config", "root", clientIconBean.getRoot(), "");
		this.addChild("xgmanager_icon_config", "rpackage", clientIconBean.getRpackage(), "");
		this.addChild("xgmanager_icon_config", "rpackage_unvalid", clientIconBean.getRpackage_unvalid(), "");
		this.addChild("xgmanager_icon_config", "rprimarykey", clientIconBean.getRprimarykey(), "");
		this.addChild("xgmanager_icon_config", "rprocedure", clientIconBean.getRprocedure(), "");
		this.addChild("xgmanager_icon_config", "rprocedure_param", clientIconBean.getRprocedure_param(), "");
		this.addChild("xgmanager_icon_config", "rprocedure_return", clientIconBean.getRprocedure_return(), "");
		this.addChild("xgmanager_icon_config", "rprocedure_unvalid", clientIconBean.getRprocedure_unvalid(), "");
		this.addChild("xgmanager_icon_config", "rrole", clientIconBean.getRrole(), "");
		this.addChild("xgmanager_icon_config", "rschema", clientIconBean.getRschema(), "");
		this.addChild("xgmanager_icon_config", "rsecurity", clientIconBean.getRsecurity(), "");
		this.addChild("xgmanager_icon_config", "rsequence", clientIconBean.getRsequence(), "");
		this.addChild("xgmanager_icon_config", "rsync", clientIconBean.getRsync(), "");
		this.addChild("xgmanager_icon_config", "rsynonym", clientIconBean.getRsynonym(), "");
		this.addChild("xgmanager_icon_config", "rtablespace", clientIconBean.getRtablespace(), "");
		this.addChild("xgmanager_icon_config", "rtable_dec", clientIconBean.getRtable_dec(), "");
		this.addChild("xgmanager_icon_config", "rtable_enc", clientIconBean.getRtable_enc(), "");
		this.addChild("xgmanager_icon_config", "rtable_unvalid", clientIconBean.getRtable_unvalid(), "");
		this.addChild("xgmanager_icon_config", "rtrigger", clientIconBean.getRtrigger(), "");
		this.addChild("xgmanager_icon_config", "rtrigger_unvalid", clientIconBean.getRtrigger_unvalid(), "");
		this.addChild("xgmanager_icon_config", "rudt", clientIconBean.getRudt(), "");
		this.addChild("xgmanager_icon_config", "rudt_unvalid", clientIconBean.getRudt_unvalid(), "");
		this.addChild("xgmanager_icon_config", "run", clientIconBean.getRun(), "");
		this.addChild("xgmanager_icon_config", "runique", clientIconBean.getRunique(), "");
		this.addChild("xgmanager_icon_config", "menu_run_unselect", clientIconBean.getMenu_run_unselect(), "");
		this.addChild("xgmanager_icon_config", "menu_run_select", clientIconBean.getMenu_run_select(), "");
		this.addChild("xgmanager_icon_config", "running", clientIconBean.getRunning(), "");
		this.addChild("xgmanager_icon_config", "menu_runplan_unselect", clientIconBean.getMenu_runplan_unselect(), "");
		this.addChild("xgmanager_icon_config", "menu_runplan_select", clientIconBean.getMenu_runplan_select(), "");
		this.addChild("xgmanager_icon_config", "run_select", clientIconBean.getRun_select(), "");
		this.addChild("xgmanager_icon_config", "ruser", clientIconBean.getRuser(), "");
		this.addChild("xgmanager_icon_config", "rview", clientIconBean.getRview(), "");
		this.addChild("xgmanager_icon_config", "rview_unvalid", clientIconBean.getRview_unvalid(), "");
		this.addChild("xgmanager_icon_config", "menu_save_unselect", clientIconBean.getMenu_save_unselect(), "");
		this.addChild("xgmanager_icon_config", "menu_save_select", clientIconBean.getMenu_save_select(), "");
		this.addChild("xgmanager_icon_config", "rview_see", clientIconBean.getRview_see(), "");
		this.addChild("xgmanager_icon_config", "select", clientIconBean.getSelect(), "");
		this.addChild("xgmanager_icon_config", "menu_select_run_unselect", clientIconBean.getMenu_select_run_unselect(), "");
		this.addChild("xgmanager_icon_config", "menu_select_run_select", clientIconBean.getMenu_select_run_select(), "");
		this.addChild("xgmanager_icon_config", "select_enter", clientIconBean.getSelect_enter(), "");
		this.addChild("xgmanager_icon_config", "select_exit", clientIconBean.getSelect_exit(), "");
		this.addChild("xgmanager_icon_config", "showlinenumber", clientIconBean.getShowlinenumber(), "");
		this.addChild("xgmanager_icon_config", "showlist_unselect", clientIconBean.getShowlist_unselect(), "");
		this.addChild("xgmanager_icon_config", "showlist_select", clientIconBean.getShowlist_select(), "");
		this.addChild("xgmanager_icon_config", "south", clientIconBean.getSouth(), "");
		this.addChild("xgmanager_icon_config", "split", clientIconBean.getSplit(), "");
		this.addChild("xgmanager_icon_config", "sql_file", clientIconBean.getSql_file(), "");
		this.addChild("xgmanager_icon_config", "startup", clientIconBean.getStartup(), "");
		this.addChild("xgmanager_icon_config", "state_path", clientIconBean.getState_path(), "");
		this.addChild("xgmanager_icon_config", "table_baseinfo_delete", clientIconBean.getTable_baseinfo_delete(), "");
		this.addChild("xgmanager_icon_config", "table_baseinfo_insert", clientIconBean.getTable_baseinfo_insert(), "");
		this.addChild("xgmanager_icon_config", "table_baseinfo_update", clientIconBean.getTable_baseinfo_update(), "");
		this.addChild("xgmanager_icon_config", "toolbar", clientIconBean.getToolbar(), "");
		this.addChild("xgmanager_icon_config", "toolbar_backup_unselect", clientIconBean.getToolbar_backup_unselect(), "");
		this.addChild("xgmanager_icon_config", "toolbar_backup_select", clientIconBean.getToolbar_backup_select(), "");
		this.addChild("xgmanager_icon_config", "toolbar_back_unselect", clientIconBean.getToolbar_back_unselect(), "");
		this.addChild("xgmanager_icon_config", "toolbar_back_select", clientIconBean.getToolbar_back_select(), "");
		this.addChild("xgmanager_icon_config", "toolbar_connect_unselect", clientIconBean.getToolbar_connect_unselect(), "");
		this.addChild("xgmanager_icon_config", "toolbar_connect_select", clientIconBean.getToolbar_connect_select(), "");
		this.addChild("xgmanager_icon_config", "toolbar_delete_unselect", clientIconBean.getToolbar_delete_unselect(), "");
		this.addChild("xgmanager_icon_config", "toolbar_delete_select", clientIconBean.getToolbar_delete_select(), "");
		this.addChild("xgmanager_icon_config", "toolbar_unconnect_unselect", clientIconBean.getToolbar_unconnect_unselect(), "");
		this.addChild("xgmanager_icon_config", "toolbar_unconnect_select", clientIconBean.getToolbar_unconnect_select(), "");
		this.addChild("xgmanager_icon_config", "toolbar_undelete_unselect", clientIconBean.getToolbar_undelete_unselect(), "");
		this.addChild("xgmanager_icon_config", "toolbar_undelete_select", clientIconBean.getToolbar_undelete_select(), "");
		this.addChild("xgmanager_icon_config", "toolbar_export_unselect", clientIconBean.getToolbar_export_unselect(), "");
		this.addChild("xgmanager_icon_config", "toolbar_export_select", clientIconBean.getToolbar_export_select(), "");
		this.addChild("xgmanager_icon_config", "toolbar_filter_unselect", clientIconBean.getToolbar_filter_unselect(), "");
		this.addChild("xgmanager_icon_config", "toolbar_filter_select", clientIconBean.getToolbar_filter_select(), "");
		this.addChild("xgmanager_icon_config", "toolbar_help_unselect", clientIconBean.getToolbar_help_unselect(), "");
		this.addChild("xgmanager_icon_config", "toolbar_help_select", clientIconBean.getToolbar_help_select(), "");
		this.addChild("xgmanager_icon_config", "toolbar_import_unselect", clientIconBean.getToolbar_import_unselect(), "");
		this.addChild("xgmanager_icon_config", "toolbar_import_select", clientIconBean.getToolbar_import_select(), "");
		this.addChild("xgmanager_icon_config", "toolbar_insert_unselect", clientIconBean.getToolbar_insert_unselect(), "");
		// Element names such as toolbar_insert_serlect are keys exactly as spelled. Lookups with a
		// different spelling return "".
		this.addChild("xgmanager_icon_config", "toolbar_insert_serlect", clientIconBean.getToolbar_insert_serlect(), "");
		this.addChild("xgmanager_icon_config", "toolbar_maxsize_unselect", clientIconBean.getToolbar_maxsize_unselect(), "");
		this.addChild("xgmanager_icon_config", "toolbar_maxsize_select", clientIconBean.getToolbar_maxsize_select(), "");
		this.addChild("xgmanager_icon_config", "toolbar_minsize_unselect", clientIconBean.getToolbar_minsize_unselect(), "");
		this.addChild("xgmanager_icon_config", "toolbar_minsize_select", clientIconBean.getToolbar_minsize_select(), "");
		this.addChild("xgmanager_icon_config", "toolbar_order_unselect", clientIconBean.getToolbar_order_unselect(), "");
		this.addChild("xgmanager_icon_config", "toolbar_order_select", clientIconBean.getToolbar_order_select(), "");
		this.addChild("xgmanager_icon_config", "toolbar_refresh_unselect", clientIconBean.getToolbar_refresh_unselect(), "");
		this.addChild("xgmanager_icon_config", "toolbar_refresh_select", clientIconBean.getToolbar_refresh_select(), "");
		this.addChild("xgmanager_icon_config", "toolbar_restore_unselect", clientIconBean.getToolbar_restore_unselect(), "");
		this.addChild("xgmanager_icon_config", "toolbar_restore_select", clientIconBean.getToolbar_restore_select(), "");
		this.addChild("xgmanager_icon_config", "toolbar_truncate_unselect", clientIconBean.getToolbar_truncate_unselect(), "");
		this.addChild("xgmanager_icon_config", "toolbar_truncate_selected", clientIconBean.getToolbar_truncate_selected(), "");
		this.addChild("xgmanager_icon_config", "toolbar_xgauditor_unselect", clientIconBean.getToolbar_xgauditor_unselect(), "");
		this.addChild("xgmanager_icon_config", "toolbar_xgauditor_select", clientIconBean.getToolbar_xgauditor_select(), "");
		this.addChild("xgmanager_icon_config", "toolbar_xgconfig_unselect", clientIconBean.getToolbar_xgconfig_unselect(), "");
		this.addChild("xgmanager_icon_config", "toolbar_xgconfig_select", clientIconBean.getToolbar_xgconfig_select(), "");
		this.addChild("xgmanager_icon_config", "toolbar_xgconsole_unselect", clientIconBean.getToolbar_xgconsole_unselect(), "");
		this.addChild("xgmanager_icon_config", "toolbar_xgconsole_select", clientIconBean.getToolbar_xgconsole_select(), "");
		this.addChild("xgmanager_icon_config", "toolbar_xgdts_unselect", clientIconBean.getToolbar_xgdts_unselect(), "");
		this.addChild("xgmanager_icon_config", "toolbar_xgdts_select", clientIconBean.getToolbar_xgdts_select(), "");
		this.addChild("xgmanager_icon_config", "toolbar_xgmonitor_unselect", clientIconBean.getToolbar_xgmonitor_unselect(), "");
		this.addChild("xgmanager_icon_config", "toolbar_xgmonitor_select", clientIconBean.getToolbar_xgmonitor_select(), "");
		this.addChild("xgmanager_icon_config", "toolbar_xgsecurity_unselect", clientIconBean.getToolbar_xgsecurity_unselect(), "");
		this.addChild("xgmanager_icon_config", "toolbar_xgsecurity_select", clientIconBean.getToolbar_xgsecurity_select(), "");
		this.addChild("xgmanager_icon_config", "toolbar_xgsql_unselect", clientIconBean.getToolbar_xgsql_unselect(), "");
		this.addChild("xgmanager_icon_config", "toolbar_xgsql_select", clientIconBean.getToolbar_xgsql_select(), "");
		this.addChild("xgmanager_icon_config", "type_select_unselect", clientIconBean.getType_select_unselect(), "");
		this.addChild("xgmanager_icon_config", "type_select_select", clientIconBean.getType_select_select(), "");
		this.addChild("xgmanager_icon_config", "type_set_unselect", clientIconBean.getType_set_unselect(), "");
		this.addChild("xgmanager_icon_config", "type_set_select", clientIconBean.getType_set_select(), "");
		this.addChild("xgmanager_icon_config", "menu_undo_unselect", clientIconBean.getMenu_undo_unselect(), "");
		this.addChild("xgmanager_icon_config", "menu_undo_select", clientIconBean.getMenu_undo_select(), "");
		this.addChild("xgmanager_icon_config", "rinstance_update", clientIconBean.getRinstance_update(), "");
		this.addChild("xgmanager_icon_config", "table_update", clientIconBean.getTable_update(), "");
		this.addChild("xgmanager_icon_config", "up_unselect", clientIconBean.getUp_unselect(), "");
		this.addChild("xgmanager_icon_config", "up_select", clientIconBean.getUp_select(), "");
		this.addChild("xgmanager_icon_config", "vbackupplan", clientIconBean.getVbackupplan(), "");
		this.addChild("xgmanager_icon_config", "vdblink", clientIconBean.getVdblink(), "");
		this.addChild("xgmanager_icon_config", "vertical", clientIconBean.getVertical(), "");
		this.addChild("xgmanager_icon_config", "vertical2", clientIconBean.getVertical2(), "");
		this.addChild("xgmanager_icon_config", "data_view", clientIconBean.getData_view(), "");
		this.addChild("xgmanager_icon_config", "vinstance", clientIconBean.getVinstance(), "");
		this.addChild("xgmanager_icon_config", "vjob", clientIconBean.getVjob(), "");
		this.addChild("xgmanager_icon_config", "vloginmanager", clientIconBean.getVloginmanager(), "");
		this.addChild("xgmanager_icon_config", "vpath_mapping", clientIconBean.getVpath_mapping(), "");
		this.addChild("xgmanager_icon_config", "vrole", clientIconBean.getVrole(), "");
		this.addChild("xgmanager_icon_config", "vschema", clientIconBean.getVschema(), "");
		this.addChild("xgmanager_icon_config", "vsync", clientIconBean.getVsync(), "");
		this.addChild("xgmanager_icon_config", "vtablespace", clientIconBean.getVtablespace(), "");
		this.addChild("xgmanager_icon_config", "vuser", clientIconBean.getVuser(), "");
		this.addChild("xgmanager_icon_config", "west", clientIconBean.getWest(), "");
		this.addChild("xgmanager_icon_config", "work", clientIconBean.getWork(), "");
		this.addChild("xgmanager_icon_config", "workspace", clientIconBean.getWorkspace(), "");
		this.addChild("xgmanager_icon_config", "xgconfig", clientIconBean.getXgconfig(), "");
		this.addChild("xgmanager_icon_config", "xgconsole", clientIconBean.getXgconsole(), "");
		this.addChild("xgmanager_icon_config", "xgdts", clientIconBean.getXgdts(), "");
		this.addChild("xgmanager_icon_config", "xgmanager", clientIconBean.getXgmanager(), "");
		this.addChild("xgmanager_icon_config", "xgmonitor", clientIconBean.getXgmonitor(), "");
		this.addChild("xgmanager_icon_config", "xgsecurity", clientIconBean.getXgsecurity(), "");
		this.addChild("xgmanager_icon_config", "xgsql", clientIconBean.getXgsql(), "");
		this.addChild("xgmanager_icon_config", "xg_conntodb_jpg", clientIconBean.getXg_conntodb_jpg(), "");
		this.addChild("xgmanager_icon_config", "enable", clientIconBean.getEnable(), "");
		this.addChild("xgmanager_icon_config", "disable", clientIconBean.getDisable(), "");
		this.addChild("xgmanager_icon_config", "encryptObject", clientIconBean.getEncryptObject(), "");
		// This runs last, so the group exists and receives its desc attribute. On an empty group
		// name it would instead reach XmlElementOperator and create a bare element.
		this.updateFather("xgmanager_icon_config", "管理器工具图标配置项");

	}

	/**
	 * 添加子节点
	 *
	 * @param fatherNode
	 *            父节点名称
	 * @param childName
	 *            子节点名称
	 * @param childValue
	 *            子节点值
	 * @param childAttr
	 *            节点描述
	 */
	public void addChild(String fatherNode, String childName, String childValue, String childAttr) {
		// The add and update operators are handled identically. If the child exists, its text is
		// replaced and a long enough desc replaces the old one. If it is missing, it is appended.
		// Either way the file is saved.
		this.ChildOperator(fatherNode, childName, childValue, "add", null, childAttr);
		return;
	}

	/**
	 * 添加若干子节点，并指定各节点的值（若无父节点将自动创建）
	 *
	 * @param fatherNode
	 *            父节点名称
	 * @param mapAttr
	 *            map集合，其中的key为子节点的名称，value为子节点的值
	 */
	public void addChild(String fatherNode, Map<String, String> mapAttr) {
		// The map must not be null, because both ChildOperator and XmlElementOperator call keySet
		// on it. New children are appended in the map's iteration order, existing ones get their
		// text replaced, and no desc attribute is written.
		this.ChildOperator(fatherNode, "", "", "addMore", mapAttr, "");
		return;
	}

	/**
	 * 添加父节点信息（将为父节点添加一个描述属性）
	 */
	public void updateFather(String fatherNode, String fatherAttr) {
		// The desc attribute is set only when the group already exists. For a missing group,
		// XmlElementOperator creates the group without desc and saves, so a second call is needed
		// to describe it.
		this.ChildOperator(fatherNode, "", "", "updateFather", null, fatherAttr);
		return;
	}

	/**
	 * 修改子节点的值或描述
	 *
	 * @param fatherNode
	 *            该修改节点的父节点
	 * @param childName
	 *            该修改节点对应的名称
	 * @param childValue
	 *            该节点修改后的值
	 * @param childAttr
	 *            节点描述
	 */
	public void updateChild(String fatherNode, String childName, String childValue, String childAttr) {
		// This behaves exactly like addChild: a missing child is created rather than rejected. A
		// missing group is created too.
		this.ChildOperator(fatherNode, childName, childValue, "update", null, childAttr);
		return;
	}

	/**
	 * 删除子节点
	 *
	 * @param fatherNode
	 *            父节点
	 * @param childName
	 *            子节点名称
	 */
	public void deleteChild(String fatherNode, String childName) {
		// Deleting under a missing group creates that group empty and saves the file. Deleting a
		// missing child changes nothing in the tree, but the file is still rewritten. Only the
		// first child with the given name is removed.
		this.ChildOperator(fatherNode, childName, "", "delete", null, "");
		return;
	}

	/**
	 * 删除父节点下的所有子节点
	 *
	 * @param fatherNode
	 *            父节点
	 */
	public void deleteChildAll(String fatherNode) {
		// Only element children are removed. The group element itself, its desc attribute and any
		// text directly under it remain, and the group then reads as empty. A missing group is
		// created empty instead.
		this.ChildOperator(fatherNode, "", "", "deleteAll", null, "");
		return;
	}

	/**
	 * 获取指定结点的值
	 *
	 * @param fatherNode
	 * @param childName
	 * @return
	 */
	public String getChild(String fatherNode, String childName) {
		// This returns "" when the child is missing, and "null" when no document was loaded. A
		// missing father is created as a side effect and written to the file.
		String result = "";
		// For an existing child the result is dom4j's getStringValue, its text plus that of any
		// descendants. For a leaf that is just the value last set with addChild or updateChild.
		result = this.ChildOperator(fatherNode, childName, "", "get", null, "");
		return result;
	}

	/**
	 * 子节点的方法
	 * <p>
	 * 同步调用方法
	 * </p>
	 *
	 * @param fatherNode
	 *            父节点名称
	 * @param childName
	 *            子节点名称
	 * @param childValue
	 *            子节点的值
	 * @param operator
	 *            操作
	 * @param childAttr
	 *            节点描述
	 *
	 */
	private synchronized String ChildOperator(String fatherNode, String childName, String childValue,
			String operator, Map<String, String> childMap, String childAttr) {
		// The default is "", which is returned unchanged by every operator except get.
		String result = "";
		// The check comes before any access to the root, so no operator touches the tree or the
		// file while no document is loaded. Callers receive the four-letter text "null", not a
		// Java null.
		if (this.document == null) {
			return "null";
		}

		// Groups are looked up only among the root's direct children. Deeper elements with the
		// same name are never found.
		Element root = this.document.getRootElement();
		// 查找父节点
		Element fatherElement = root.element(fatherNode);
		// A missing group goes to XmlElementOperator for every operator, including get, delete and
		// updateFather. That method always appends the group and saves.
		if (fatherElement == null) {
			// 调用新增父节点方法
			result = this.XmlElementOperator(root, fatherNode, childName, childValue, operator, childMap, childAttr);
		} else {
			// addAttribute replaces any existing desc on the group with the new text.
			if (operator.equals("updateFather")) {
				fatherElement.addAttribute("desc", childAttr);
			} else if (operator.equals("add") || operator.equals("update")) {
				// element(childName) returns the first matching child. Repeated adds therefore
				// update one element instead of appending duplicates.
				Element addElement = fatherElement.element(childName);
				if (addElement == null) {
					addElement = fatherElement.addElement(childName);
				}
				// A desc is written only when it has at least two characters. For example, "" and
				// "x" leave any existing desc unchanged, while "ab" replaces it.
				if (childAttr != null && childAttr.length() > 1) {
					addElement.addAttribute("desc", childAttr);
				}
				// setText replaces the element's whole content, including any nested elements,
				// with this single text value.
				addElement.setText(childValue);
			} else if (operator.equals("addMore")) {
				// Unlike add, this path never writes a desc attribute, whatever childAttr holds.
				for (String key : childMap.keySet()) {
					Element addElement = fatherElement.element(key);
					if (addElement == null) {
						addElement = fatherElement.addElement(key);
					}
					addElement.setText(childMap.get(key));
				}
			} else if (operator.equals("get")) {
				// The read changes nothing. A missing child gives "", so an absent setting and an
				// empty value read back the same.
				Element childElement = fatherElement.element(childName);
				if (childElement != null)
					result = childElement.getStringValue();
				else
					result = "";
			} else if (operator.equals("delete")) {
				// Only the first match is removed. A missing child leaves the tree unchanged.
				Element deleteElement = fatherElement.element(childName);
				if (deleteElement != null) {
					fatherElement.remove(deleteElement);
				}
			} else if (operator.equals("deleteAll")) {
				// elements() returns only element children. Text nodes directly under the group
				// survive this loop.
				List<?> childElements = fatherElement.elements();

				for (Iterator<?> deleteElement = childElements.iterator(); deleteElement.hasNext();) {
					Element everyone = (Element) deleteElement.next();
					fatherElement.remove(everyone);
				}
			}

			// Every branch but "get", including "delete" on a missing child, rewrites the whole
			// file here, and a failed write is only logged. A read leaves the file alone, so a
			// reader on another thread never meets a file truncated by a concurrent read.
			if (!operator.equals("get"))
				this.saveXMLFile(this.document);
		}
		// The result is non-empty only for get on an existing child.
		return result;
	}

    /**
     * 添加新的父节点类
     *
     * @param fatherNode
     * 			父节点名称
     * @param childName
     * 			子节点名称
     * @param childValue
     * 			子节点值
     * @param childAttr
     * 			节点描述
     * @param Operator
     *            操作
     */
    private synchronized String XmlElementOperator(Element element, String fatherNode, String childName,
                                                   String childValue, String Operator, Map<String, String> childMap, String childAttr) {
        // The group is appended unconditionally. This is correct only because ChildOperator calls
        // this method after finding no group with that name, and a direct second call would add a
        // duplicate.
        Element fatherElement = element.addElement(fatherNode);
        // Only the add, update and addMore operators fill the new group. For get, delete,
        // deleteAll and updateFather the group stays empty and has no desc.
        if (Operator.equals("add") || Operator.equals("update")) {
            Element childElement = fatherElement.addElement(childName);
            // Unlike ChildOperator, this sets desc without the length check, so an empty
            // description becomes desc="" on the new child.
            childElement.addAttribute("desc", childAttr);
            childElement.setText(childValue);
        } else if (Operator.equals("addMore")) {
            // The new group starts empty, so each key simply becomes a new child here. Children
            // follow the map's iteration order.
            for (String key : childMap.keySet()) {
                Element addElement = fatherElement.element(key);
                if (addElement == null) {
                    addElement = fatherElement.addElement(key);
                }
                addElement.setText(childMap.get(key));
            }
        }
        // Saving happens for every operator, so even get on a missing group rewrites the file with
        // the new empty group.
        this.saveXMLFile(this.document);
        // Returning "" makes getChild on a missing group return "", the same as a missing child.
        return "";
    }

	/**
	 * 将document中的内容写入到xml配置文件中（文件不存在时将自动创建）
	 *
	 * @param document
	 */
	private void saveXMLFile(Document document) {
		try {
			// The pretty-print layout indents nested elements and puts each element on its own
			// line.
			OutputFormat format = OutputFormat.createPrettyPrint();
			// Application.strCharSet sets both the encoding declared in the XML header and the
			// bytes actually written, so the file stays consistent with itself.
			format.setEncoding(Application.strCharSet);


			// FileOutputStream creates or truncates the file at the local path given by the URL, so the
			// parent directory must already exist. Any failure is only logged, and the in-memory
			// document keeps the change.
			XMLWriter writer = new XMLWriter(new FileOutputStream(filePath.getFile()), format);
			// The whole document is written, not just the changed element. Each save costs time in
			// proportion to the file's size.
			writer.write(document);

			// Closing the writer flushes buffered output and closes the stream. The file on disk
			// is complete only once close returns.
			writer.close();
		} catch (Exception e) {
			Logger.getRootLogger().error(e.getMessage(), e);
		}
		// Callers get no indication of success or failure. The in-memory tree stays the source of
		// truth either way.
		return;
	}

	/**
	 * 判断该文件是否已经存在
	 */
	public boolean fileExist() {

		// Existence is judged on the URL's file part taken as a local path. A URL that does not
		// point into the local file system yields a path that normally does not exist.
		File objFile = new File(this.filePath.getFile());
		if (objFile.exists())
			return true;
		else
			return false;
	}

	/**
	 * 清空文件内容
	 */
	public void deleteFile() {
		// The path is derived exactly as in saveXMLFile, so this empties the same file that saves
		// write to.
		File objFile = new File(this.filePath.getFile());

		FileWriter fileWriter;
		try {
			// A missing file is left alone, and nothing is created.
			if (objFile.exists()) {
				// Opening a FileWriter on the file truncates it to zero length, and writing the
				// empty string adds nothing. The file remains on disk but is emptied, not deleted.
				// The in-memory document is untouched, so the next non-get call through
				// ChildOperator writes the full tree back. An instance constructed on the emptied
				// file fails to parse it and ends with a null document.
				fileWriter = new FileWriter(objFile);
				fileWriter.write("");
				fileWriter.flush();
				fileWriter.close();

			}
		} catch (IOException e) {
			// The failure goes to the standard error stream, not the log4j root logger used by the
			// rest of the class, and is not reported to the caller.
			e.printStackTrace();
		}

	}
}
