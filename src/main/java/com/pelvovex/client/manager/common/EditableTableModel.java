package com.pelvovex.client.manager.common;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/** 
 * 文件名称: EditableTableModel.java  
 * 摘   要:	 函数节点tabel单元格设置为可以修改的
 * 内容说明: 
 */
public class EditableTableModel extends DefaultTableModel {
	/** 序列化值 */
	private static final long serialVersionUID = 1L;

	/**
	 * 这个类的构造器 继承父类的构造器
	 * 
	 * @param data 指定table存储的每个单元格的值
	 * @param column 指定表列的名字
	 */
	public EditableTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
		super(data, column);
	}

	/**
	 * Returns true for any row and column, with no bounds check, so every cell of the table can be
	 * edited.
	 */
	@Override
	/** 重写该方法，table的所有单元格都可以修改 */
	public boolean isCellEditable(int row, int column) {
		return true;
	}
}
