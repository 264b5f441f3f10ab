/*
 * Holds the client tool's display and feature settings as plain mutable fields with default
 * values, read and written only through getters and setters. No method checks or limits the values
 * it is given. The build time is copied from Application.buildTime when an instance is created,
 * and a setter can replace it afterwards. Some accessor names differ from their field names, so
 * code that maps settings by name must use the accessor names.
 */
package com.pelvovex.client.manager.common;

import com.pelvovex.client.manager.system.Application;

/**
 * 文件名称: ClientPropBean.java
 * 摘   要:  XuguClientTool的配置类，保存读取的或者由工具生成的配置文件到配置类
 * 内容说明: 
 */
public class ClientPropBean {

	/**
	 * Starts at 50. No shown code reads it beyond its getter and setter, and any int is accepted,
	 * including zero or negative.
	 */
	private int size = 50;
	/** 是否显示存储过程执行时间 */
	private boolean statics_data_loadtime = false;
	/** 是否显示行号 */
	private boolean show_linenumber = false;
	/** 是否高亮显示关键字 */
	private boolean highter_keyword = true;
	/** 撤销输入最大格数 */
	private int undosize = 200;
	/** 工具界面长度 */
	private int borderWidth = 300;
	/** 工具界面宽度 */
	private int borderHeight = 200;
	/** 是否显示调试信息 */
	private boolean tooldebug = false;
	/** 是否显示“用户ACL配置”菜单 */
	private boolean securityModule = false;
	/** 是否显示XuguClientTool备份模块 */
	private boolean backupModule = false;
	/** 是否显示任务调度 */
	private boolean jobModule = false;
	/** 表名、用户名等是否大小写敏感 */
	private boolean case_sensitive = false;
	/** 是否开启动态匹配 */
	private boolean dynamicMatch = true;
	
	/** 客户端编译日期 */
	private long clientBuildTime = Application.buildTime;

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * This pair exposes statics_data_loadtime as the "time" property, so a bean-style reader or
	 * writer sees "time", not the field name.
	 */
	public boolean isTime() {
		return statics_data_loadtime;
	}

	public void setTime(boolean statics_data_loadtime) {
		this.statics_data_loadtime = statics_data_loadtime;
	}

	public boolean isShow_linenumber() {
		return show_linenumber;
	}

	public void setShow_linenumber(boolean show_linenumber) {
		this.show_linenumber = show_linenumber;
	}

	public boolean isHighter_keyword() {
		return highter_keyword;
	}

	public void setHighter_keyword(boolean highter_keyword) {
		this.highter_keyword = highter_keyword;
	}

	public int getUndosize() {
		return undosize;
	}

	public void setUndosize(int undosize) {
		this.undosize = undosize;
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
	}

	public int getBorderHeight() {
		return borderHeight;
	}

	public void setBorderHeight(int borderHeight) {
		this.borderHeight = borderHeight;
	}

	public boolean isTooldebug() {
		return tooldebug;
	}

	public void setTooldebug(boolean tooldebug) {
		this.tooldebug = tooldebug;
	}

	public boolean isSecurityModule() {
		return securityModule;
	}

	public void setSecurityModule(boolean securityModule) {
		this.securityModule = securityModule;
	}

	public boolean isBackupModule() {
		return backupModule;
	}

	public void setBackupModule(boolean backupModule) {
		this.backupModule = backupModule;
	}

	public boolean isJobModule() {
		return jobModule;
	}

	public void setJobModule(boolean jobModule) {
		this.jobModule = jobModule;
	}

	/**
	 * This pair exposes case_sensitive as the "sensitive" property.
	 */
	public boolean isSensitive() {
		return case_sensitive;
	}

	public void setSensitive(boolean case_sensitive) {
		this.case_sensitive = case_sensitive;
	}

	public long getClientBuildTime() {
		return clientBuildTime;
	}

	/**
	 * Replaces the value copied from Application.buildTime at construction, so a stored setting
	 * can stand in for the running build's time.
	 */
	public void setClientBuildTime(long clientBuildTime) {
		this.clientBuildTime = clientBuildTime;
	}

	/**
	 * Unlike most switches here, dynamic matching defaults to true, as does keyword highlighting.
	 */
	public void setDynamicMatch(boolean dynamicMatch) {
		this.dynamicMatch = dynamicMatch;
	}

	public boolean isDynamicMatch() {
		return dynamicMatch;
	}
}
