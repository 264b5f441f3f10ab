/*
 * Static helpers that turn object names into SQL text: removeDatabaseObjectQuota strips every
 * double and single quote, and the other methods rewrap the result in double quotes when client
 * properties report case sensitivity, or in single quotes as literals. getTabPartitionType
 * classifies a partition description.
 */
package com.pelvovex.client.manager.action;

import com.pelvovex.client.manager.action.implement.BaseObjectActionInterface;
import com.pelvovex.client.manager.system.Application;

public class BaseObjectAction implements BaseObjectActionInterface {
	
	// 表分区方式
	public enum PartitionType { range, list, hash, unknown }
	
	/**
	 * 从系统属性中获取是否是大小写敏感来给传入的对象字符串打引号
	 * @param objectName
	 * @return String
	 */
	public static String QuotaDatabaseObjectDub(Object objectName) {
		// Quotes are stripped first, so an already quoted name is not quoted twice: with
		// sensitivity on, a"b yields "ab"; with it off the bare stripped name is returned. A null
		// name throws from toString.
		if (Application.getClientProp().isSensitive()) {
			return "\"" + removeDatabaseObjectQuota(objectName.toString()) + "\"";
		}
		return removeDatabaseObjectQuota(objectName.toString());
	}
	
	/**
	 * 从系统属性中获取是否是大小写敏感来给传入的两个对象字符串打引号
	 * @param schemaName
	 * @param objectName
	 * @return String
	 */
	public static String QuotaDatabaseObjectDub(Object schemaName, Object objectName) {
		if (Application.getClientProp().isSensitive()) {
			return "\"" + removeDatabaseObjectQuota(schemaName.toString()) + "\"" + "." + "\"" + removeDatabaseObjectQuota(objectName.toString()) + "\"";
		}
		return removeDatabaseObjectQuota(schemaName.toString()) + "." + removeDatabaseObjectQuota(objectName.toString());
	}
	
	/**
	 * 给传入的对象字符串打单引号 
	 * @param objectName
	 * @return String
	 */
	public static String QuotaDatabaseObjectSin(Object objectName) {
		// Embedded single quotes are turned into double quotes rather than stripped, so O'Neil
		// becomes 'O"Neil'.
		return "'" + objectName.toString().replace("'", "\"") + "'";
	}
	
	/**
	 * 给传入的对象字符串打单引号并重组
	 * @param objectNames
	 * @return String
	 */
	public static String QuotaDatabaseObjectSin(Object[] objectNames) {
		// Each name is stripped and appended as ,'name', then the first comma is cut off, so [a,
		// b] yields 'a','b'; a null element yields 'null', and an empty array makes substring(1)
		// on an empty string throw.
		String ret = "";
		for (Object objectName : objectNames) {
			ret += ",'" + removeDatabaseObjectQuota(objectName) + "'";
		}
		return ret.substring(",".length());
	}
	
	public static String removeDatabaseObjectQuota(Object objectString) {
		return objectString == null ? null : objectString.toString().replace("\"", "").replace("'", "");
	}

	public static PartitionType getTabPartitionType(Object partition) {
		// Checks run in order and the first case-insensitive substring match wins, so "RANGE ...
		// HASH" gives range; null or no match gives unknown.
		if (partition == null) return PartitionType.unknown;
		if (partition.toString().toLowerCase().contains("range")) return PartitionType.range;
		if (partition.toString().toLowerCase().contains("list")) return PartitionType.list;
		if (partition.toString().toLowerCase().contains("hash")) return PartitionType.hash;
		return PartitionType.unknown;
	}
}
