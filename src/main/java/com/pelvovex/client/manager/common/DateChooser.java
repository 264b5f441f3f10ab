/*
 * Attaches a popup calendar to text fields. A click on an enabled, editable field parses its text
 * with a strict SimpleDateFormat, seeds the month grid and a time spinner, and a day click or the
 * OK button writes the combined date and time back to that field. One chooser owns one popup, one
 * Calendar and the current target, so all fields registered on the same instance share them and
 * the field clicked last is the one written to. The popup is built lazily on the first show, which
 * must run before fillDays or choose can touch spnTime or popup.
 */
package com.pelvovex.client.manager.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;

/**
 * 文件名称: DateChooser.java
 * 摘    要: 日期选择器，单击注册过的文本框弹出月历和时间，选中的日期时间按给定格式写回文本框
 * 内容说明: 文本框仍可直接输入；弹出时以文本框中能按格式解析的日期为初值，否则取当前时间
 */
public class DateChooser {

	/**
	 * Weekday headers in Sunday-first order, which matches the blank count computed from
	 * DAY_OF_WEEK minus SUNDAY.
	 */
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };

	/** 写回文本框的日期格式 */
	private SimpleDateFormat format;
	/** 月历显示的年月和选中的日 */
	private Calendar shown = Calendar.getInstance();
	/** 当前弹出所属的文本框 */
	private JTextComponent target;
	private JPopupMenu popup;
	private JLabel lblMonth = new JLabel("", SwingConstants.CENTER);
	/**
	 * Seven rows: one of weekday headers and six of day cells.
	 */
	private JPanel panDays = new JPanel(new GridLayout(7, 7));
	private JSpinner spnTime;

	private DateChooser(String pattern) {
		format = new SimpleDateFormat(pattern);
		// With non-lenient parsing, out-of-range text such as month 13 is rejected instead of
		// rolled over, and the field then falls back to the current time.
		format.setLenient(false);
	}

	/**
	 * @param pattern 日期格式，如 yyyy-MM-dd HH:mm:ss
	 */
	public static DateChooser getInstance(String pattern) {
		// Every call builds a new chooser with its own popup; nothing is shared between instances.
		return new DateChooser(pattern);
	}

	/**
	 * 单击文本框时弹出日期选择器
	 */
	public void register(final JTextComponent field) {
		field.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (field.isEnabled() && field.isEditable()) {
					show(field);
				}
			}
		});
	}

	private void show(JTextComponent field) {
		// Set first so that a later choose writes into this field and not into the one clicked
		// before.
		target = field;
		Date date;
		try {
			date = format.parse(field.getText().trim());
		} catch (ParseException e) {
			// Empty text and text in any other format both land here.
			date = new Date();
		}
		shown.setTime(date);
		// Called for its side effect: it creates spnTime and popup on first use, so it must come
		// before spnTime.setValue.
		getPopup();
		spnTime.setValue(date);
		fillDays();
		popup.show(field, 0, field.getHeight());
	}

	private JPopupMenu getPopup() {
		if (popup == null) {
			JButton btnPrev = new JButton("<");
			btnPrev.setMargin(new Insets(0, 4, 0, 4));
			btnPrev.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Calendar.add rolls the year and clamps the day. For example, January 2024
					// minus one month gives December 2023, and March 31 minus one month gives
					// February 29, 2024.
					shown.add(Calendar.MONTH, -1);
					fillDays();
				}
			});
			JButton btnNext = new JButton(">");
			btnNext.setMargin(new Insets(0, 4, 0, 4));
			btnNext.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					shown.add(Calendar.MONTH, 1);
					fillDays();
				}
			});
			JPanel panMonth = new JPanel(new BorderLayout());
			panMonth.add(btnPrev, BorderLayout.WEST);
			panMonth.add(lblMonth, BorderLayout.CENTER);
			panMonth.add(btnNext, BorderLayout.EAST);

			spnTime = new JSpinner(new SpinnerDateModel());
			// The spinner keeps a full Date but edits only hour, minute and second; the date part
			// always comes from shown.
			spnTime.setEditor(new JSpinner.DateEditor(spnTime, "HH:mm:ss"));
			JButton btnOk = new JButton("确定");
			btnOk.setMargin(new Insets(0, 4, 0, 4));
			btnOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					choose();
				}
			});
			JPanel panTime = new JPanel(new BorderLayout());
			panTime.add(spnTime, BorderLayout.CENTER);
			panTime.add(btnOk, BorderLayout.EAST);

			popup = new JPopupMenu();
			popup.setLayout(new BorderLayout());
			popup.add(panMonth, BorderLayout.NORTH);
			popup.add(panDays, BorderLayout.CENTER);
			popup.add(panTime, BorderLayout.SOUTH);
		}
		return popup;
	}

	/**
	 * 按shown的年月重排月历，选中的日加亮
	 */
	private void fillDays() {
		lblMonth.setText(shown.get(Calendar.YEAR) + "-" + (shown.get(Calendar.MONTH) + 1));
		// The grid is rebuilt from nothing on each month change, which drops the old buttons and
		// their listeners.
		panDays.removeAll();
		for (String week : WEEK) {
			panDays.add(new JLabel(week, SwingConstants.CENTER));
		}
		Calendar first = (Calendar) shown.clone();
		first.set(Calendar.DAY_OF_MONTH, 1);
		// Counts the empty cells before day 1. For a month whose first day is a Wednesday,
		// DAY_OF_WEEK 4 minus SUNDAY 1 gives 3.
		int blank = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int days = shown.getActualMaximum(Calendar.DAY_OF_MONTH);
		// 42 cells make six rows of seven. A 31-day month starting on Saturday has blank 6 and
		// puts day 31 at index 36, which is still in the sixth row.
		for (int i = 0; i < 42; i++) {
			final int day = i - blank + 1;
			if (day < 1 || day > days) {
				panDays.add(new JLabel());
				continue;
			}
			JButton btnDay = new JButton(String.valueOf(day));
			btnDay.setMargin(new Insets(0, 0, 0, 0));
			// After a month change, the highlighted day is the day number kept in shown, possibly
			// clamped by Calendar.add.
			if (day == shown.get(Calendar.DAY_OF_MONTH)) {
				btnDay.setBackground(new Color(140, 177, 218));
			}
			btnDay.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The day is set before choose, so the written date keeps the year and month
					// shown in the header.
					shown.set(Calendar.DAY_OF_MONTH, day);
					choose();
				}
			});
			panDays.add(btnDay);
		}
		panDays.revalidate();
		popup.pack();
	}

	/**
	 * 选中的日期加上时间框的时分秒，按格式写回文本框
	 */
	private void choose() {
		Calendar time = Calendar.getInstance();
		time.setTime((Date) spnTime.getValue());
		// The date comes from shown and the hour, minute and second from the spinner. For example,
		// shown 2024-05-20 with the spinner at 08:30:00 writes 2024-05-20 08:30:00 under
		// yyyy-MM-dd HH:mm:ss.
		Calendar result = (Calendar) shown.clone();
		result.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
		result.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
		result.set(Calendar.SECOND, time.get(Calendar.SECOND));
		target.setText(format.format(result.getTime()));
		popup.setVisible(false);
	}
}
