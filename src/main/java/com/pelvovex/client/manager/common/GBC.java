/*
 * A GridBagConstraints whose constructor sets the cell and whose setters return the same object.
 * One expression such as new GBC(1, 0).setFill(GBC.HORIZONTAL).setWeight(1, 0) builds the whole
 * constraint, and any field not set keeps its GridBagConstraints default.
 */
package com.pelvovex.client.manager.common;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * 文件名称: GBC.java
 * 摘    要: GridBagConstraints的简便写法，构造时给出格子位置，其余约束用可连写的set方法设定
 */
public class GBC extends GridBagConstraints {

	/** 序列化值 */
	private static final long serialVersionUID = 1L;

	/**
	 * @param gridx 列
	 * @param gridy 行
	 */
	public GBC(int gridx, int gridy) {
		this.gridx = gridx;
		this.gridy = gridy;
	}

	/** 设定对齐方式 */
	public GBC setAnchor(int anchor) {
		this.anchor = anchor;
		return this;
	}

	/** 设定填充方式 */
	public GBC setFill(int fill) {
		this.fill = fill;
		return this;
	}

	/** 设定横向和纵向的权重 */
	public GBC setWeight(double weightx, double weighty) {
		this.weightx = weightx;
		this.weighty = weighty;
		return this;
	}

	/** 设定上、左、下、右的外边距 */
	public GBC setInsets(int top, int left, int bottom, int right) {
		// Builds a fresh Insets on every call, so two constraint objects never share one.
		this.insets = new Insets(top, left, bottom, right);
		return this;
	}
}
