/*
 * Holds the client's branding and label constants: product names in two languages, a version
 * string, relative paths to logo, banner, startup and license files, help-tree node and menu
 * labels, dialog texts, and the JDBC URL prefix with its length. Every member is a public static
 * final compile-time constant, so the class keeps no state and needs no call order. The String and
 * int values are inlined into referencing classes when they are compiled, so changing one means
 * recompiling those classes.
 */
package com.pelvovex.client.manager.oemconfig;

public class OemConfig {
	
	/**
	 * 产品名称
	 */
	public static final String PRODUCT_NAME_ZH = "虚谷数据库管理软件";
	/**
	 * English counterpart of PRODUCT_NAME_ZH above.
	 */
	public static final String PRODUCT_NAME_EN = "XuguManager";
	
	/**
	 * 产品版本号
	 */
	public static final String PRODUCT_VERSION = "11.2.2";
	
	/**
	 * 公司LOGO图片文件路径
	 */
	public static final String COMPANY_LOGO_FILEPATH = "./pic/log.gif";
	
	/**
	 * 公司LOGO较小的一张图片
	 */
	public static final String COMPANY_MINI_LOGO_FILEPATH = "./pic/XuguLog.gif";
	
	/**
	 * Banner 文件路径
	 */
	public static final String COMPANY_BANNER_FILEPATH = "./pic/xugu_log.gif";
	
	/**
	 * logo图片文件（顶部）路径
	 */
	public static final String COMPANY_LOGO_TOP_FILEPATH = "./xugupic/log_top.gif";
	
	/**
	 * logo图片文件（右侧）路径
	 */
	public static final String COMPANY_LOGO_RIGHT_FILEPATH = "./xugupic/log_right.gif";
	
	/**
	 * logo图片文件（底部）路径
	 */
	public static final String COMPANY_LOGO_BOTTOM_FILEPATH = "./xugupic/log_bottom.gif";
	
	/**
	 * 产品LOGO图片文件路径
	 */
	public static final String PRODUCT_LOGO_FILEPATH = "./pic/Manager.gif";
	
	/**
	 * 协议文件路径
	 */
	public static final String LINUX_LICENSE_FILEPATH = "./linux_protocol.txt";
	/**
	 * Windows counterpart of LINUX_LICENSE_FILEPATH; both are relative paths.
	 */
	public static final String WINDOWS_LICENSE_FILEPATH = "./windows_protocol.txt";
	
	/**
	 * 帮助文件里面的BANNER
	 */
	public static final String HELP_BANNER_FILEPATH = "./pic/information.jpg";
	
	/**
	 * 启动画面banner
	 */
	public static final String STARTUP_BANNER_FILEPATH = "./xugupic/startup.jpg";
	
	/**
	 * 连接数据库画面的图片
	 */
	public static final String CONNECTION_TO_DATABASE = "./xugupic/Xugu_ConnectToDatabase.jpg";
	
	/**
	 * 帮助文件里面的内容
	 */
	public static final String FRAME_MESSAGE_HELP = "本帮助是作为虚谷数据库软件的一个组成"+'\n'+"部分，不能以其他任何形式绑定于别的软"+'\n'+"件中进行传播或发布";
	
	/**
	 * 帮助文件里面的节点名称
	 */
	public static final String	NODE_NAME_GRAMMAR_MANUAL	=	"虚谷语法手册";

	/**
	 * Like NODE_NAME_GRAMMAR_MANUAL, these are node labels in the help tree.
	 */
	public static final String	NODE_NAME_LANGUAGE			=	"虚谷语言";

	public static final String	NODE_NAME_OBJECT			=	"虚谷对象";

	public static final String	NODE_NAME_SQL_INTRODUCE		=	"虚谷SQL简述";
	/**
	 * 帮助的菜单项
	 */
	public static final String MENU_NAME_HELP = "虚谷  帮助";
	
	/**
	 * 虚谷控制台工具
	 */
	public static final String MENU_ITEM_CONSOLE = "虚谷控制台工具";
	
	/**
	 * 虚谷数据迁移工具
	 */
	public static final String MENU_ITEM_MIGRATE = "虚谷数据迁移工具";
	
	/**
	 * 虚谷许可协议框的标题
	 */
	public static final String DIALOG_TITLE_USER_PROTOCOL = "虚谷数据库管理软件最终用户许可协议";
	
	/**
	 * 版权所有
	 */
	public static final String DIALOG_COPYRIGHT = "版权所有：成都虚谷伟业科技有限公司";
	
	/**
	 * 版权警告
	 */
	public static final String DIALOG_COPYRIGHT_WARN = "警告：本虚谷数据库管理软件，对未经成都虚谷伟业科技有限公司授权允许使用，而擅自通过其他非法途径如：盗版、破解...等传播使用者，或拥有但同时与他人共享正版软件使用权者，我们将通过法律的途径给予最严厉的打击！";
	
	/**
	 * 版本号的标签
	 */
	public static final String DIALOG_VERSION_LABEL = "虚谷数据库管理软件Version:";
	
	/**
	 * 流式插入的标签
	 */
	public static final String CHECKBOX_STREAM_INSERT_LABEL = "虚谷流式入库(默认Insert)";
	
	/**
	 * 数据到虚谷
	 */
	public static final String DATA_TO_SHENTONG = "数据到虚谷";
	
	/**
	 * xugu连接数据库的URL
	 */
	public static final String URL_DATABASE = "jdbc:xugu://";
	
	/**
	 * Must equal the length of URL_DATABASE: 4 letters, a colon, 4 letters and "://" give 4 + 1 +
	 * 4 + 3 = 12 characters, so the two must change together.
	 */
	public static final int URL_LENGTH = 12;
}
