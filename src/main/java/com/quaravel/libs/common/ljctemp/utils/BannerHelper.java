/*
 * Tracks banner refresh state split into a 07:00–12:00 window and all other times, plus a list of
 * refresh timestamps. It is Serializable so the whole state can be stored, and getSpKey gives a
 * key that stays the same for the whole current calendar day.
 */
package com.quaravel.libs.common.ljctemp.utils;

import android.util.Log;

import com.quaravel.libs.common.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Banner 在 7~12 点或其它时间段的刷新状态
 */
public class BannerHelper implements Serializable {
	private static final long serialVersionUID = -2314115822101656268L;

	// 是否 在7:00 到 12:00 之间刷新
	private boolean with7to12isRefresh = false;
	private boolean otherTimeIsRefresh = false;
	private ArrayList<Long> refreshTimeList = new ArrayList<>();

	public ArrayList<Long> getRefreshTimeList() {
		return refreshTimeList;
	}

	public boolean isWith7to12isRefresh() {
		return with7to12isRefresh;
	}

	public boolean isOtherTimeIsRefresh() {
		return otherTimeIsRefresh;
	}

	public void setRefreshTime(long time) {
		this.refreshTimeList.add(time);
	}

	/**
	 * Which flag gets set depends on the current time at the moment of the call, as classified by
	 * isBetweenSevenAndTwelveHour.
	 */
	public void setRefreshEndTime(long time) {
		if (isBetweenSevenAndTwelveHour()) {
			this.with7to12isRefresh = true;
		} else {
			this.otherTimeIsRefresh = true;
		}
	}

	/**
	 * Formatting now as yyyy-MM-dd and parsing it back drops the time of day, so every call on the
	 * same day starts from that day's beginning and yields the same value.
	 */
	private static int getCurrentKey() {
		String simpleDateFormat = "yyyy-MM-dd";
		String currentDate = DateUtils.formatMillis(System.currentTimeMillis(), simpleDateFormat);
		Date date = DateUtils.parseDate(currentDate, simpleDateFormat);
		return (int) date.getTime();
	}

	public static String getSpKey() {
		String key = String.valueOf(getCurrentKey());
		Log.d("wj", "key "+key);
		return key;
	}

	/**
	 * 是否在当前时间 早上7点到12点之间 7:00-12:00
	 */
	public static boolean isBetweenSevenAndTwelveHour() {
		// Only the time of day is compared: all three values are parsed from HH:mm:ss strings, so
		// they share one date part and today's date plays no role.
		String currentTime = DateUtils.formatMillis(System.currentTimeMillis(), "HH:mm:ss");
		Date morningTime = DateUtils.parseDate("07:00:00", "HH:mm:ss");
		Date afternoonTime = DateUtils.parseDate("12:00:00", "HH:mm:ss");
		Date nowTime = DateUtils.parseDate(currentTime, "HH:mm:ss");
		return DateUtils.isBetween(nowTime, morningTime, afternoonTime);
	}
}
