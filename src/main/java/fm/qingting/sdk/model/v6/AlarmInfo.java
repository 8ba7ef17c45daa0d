/*
 * Holds an alarm that plays a channel at a time of day on selected weekdays. The days are a 7-bit
 * mask, with bit 0 for Sunday up to bit 6 for Saturday. Day numbers 1 to 7 (Sunday is 1) index
 * both DAY_MASK_ARRAY and dayNames, and getRepeat, getTimerTimeMillis, setDay and removeDay all
 * read the mask through that table. clockTime counts seconds since midnight; the hour, minute and
 * identity are derived from it.
 */
package fm.qingting.sdk.model.v6;

import fm.qingting.TimeUtil;

public class AlarmInfo extends BaseInfo {
	public enum AlarmState {
		ON, OFF
	}

	/**
	 * Indexed by day number: 0 gives an empty mask, 1 to 7 give Sunday to Saturday, 8 gives the
	 * workday mask and 9 the whole week.
	 */
	public static final int[] DAY_MASK_ARRAY = { 0, 0x01, 0x01 << 1,
			0x01 << 2, 0x01 << 3, 0x01 << 4, 0x01 << 5, 0x01 << 6, 0x01 << 1
					| 0x01 << 2 | 0x01 << 3 | 0x01 << 4 | 0x01 << 5, 0x7f };

	public static final int DAY_MASK_SUN = 0x01;
	public static final int DAY_MASK_MON = 0x01 << 1;
	public static final int DAY_MASK_TUE = 0x01 << 2;
	public static final int DAY_MASK_WED = 0x01 << 3;
	public static final int DAY_MASK_THU = 0x01 << 4;
	public static final int DAY_MASK_FRI = 0x01 << 5;
	public static final int DAY_MASK_SAT = 0x01 << 6;
	public static final int DAY_MASK_WORK = 0x01 << 1 | 0x01 << 2 | 0x01 << 3
			| 0x01 << 4 | 0x01 << 5;
	public static final int DAY_MASK_WEEK = 0x7f;

	private String channelIdentity;
	private String channelName;
	private String channelType;
	private int clockTime;// 闹钟时间，从00:00到开始的秒数
	private int maskOfDays;
	private AlarmState state = AlarmState.ON;
	private String ringtoneIdentity;
	private String ringtoneName;
	/**
	 * Parallel to DAY_MASK_ARRAY indexes 0 to 7, with index 1 as Sunday.
	 */
	private static final String[] dayNames = { "", "周日", "周一", "周二", "周三",
			"周四", "周五", "周六" };

	public String getChannelIdentity() {
		return channelIdentity;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getChannelType() {
		return channelType;
	}

	public int getClockTime() {
		return clockTime;
	}

	public int getHourTime() {
		// Integer division truncates: 27000 seconds gives 27000 / 60 / 60 = 7.
		return clockTime / 60 / 60;
	}

	public String getIdentity() {
		// Built only from type and clock time, so two alarms at the same time share an identity
		// whatever their days or channel, e.g. Alarm+27000.
		return getType() + "+" + clockTime;
	}

	public int getMaskOfDays() {
		return maskOfDays;
	}

	public int getMinuteTime() {
		// Takes the seconds within the hour and converts them to whole minutes: 27000 % 3600 =
		// 1800, and 1800 / 60 = 30, so 27000 reads as 07:30.
		return clockTime % (60 * 60) / 60;
	}

	public String getRepeat() {
		String str = "";
		// The whole-week mask and the exact workday mask get fixed labels. Any other mask lists
		// Monday to Saturday first and Sunday last, each with two leading spaces: mask 0x03 gives
		// "  周一  周日", and an empty mask gives an empty string.
		if (maskOfDays == DAY_MASK_WEEK) {
			str = "每天";
		} else if (maskOfDays == DAY_MASK_WORK) {
			str = "工作日";
		} else {
			for (int i = 2; i <= 7; i++) {
				if ((maskOfDays & DAY_MASK_ARRAY[i]) != 0) {
					str += "  " + dayNames[i];
				}
			}
			if ((maskOfDays & DAY_MASK_ARRAY[1]) != 0) {
				str += "  " + dayNames[1];
			}
		}
		return str;

	}

	public String getRingtoneIdentity() {
		return ringtoneIdentity;
	}

	public String getRingtoneName() {
		return ringtoneName;
	}

	public AlarmState getState() {
		return state;
	}

	public long getTimerTimeMillis() {
		// Returns a time only for an enabled alarm whose mask includes today and whose clock time
		// is still later today; otherwise it returns Long.MAX_VALUE, which compares greater than
		// any real time.
		if (state == AlarmState.ON
				&& (maskOfDays & DAY_MASK_ARRAY[TimeUtil.getDayOfWeek()]) != 0
				&& clockTime > TimeUtil.getSecondsOfDay()) {
			return TimeUtil.getTimeOfWeekday(TimeUtil.getDayOfWeek(),
					(long) clockTime);
		}
		return Long.MAX_VALUE;
	}

	@Override
	public String getType() {
		return "Alarm";
	}

	public String getUplevelType() {
		return "";
	}

	/**
	 * The check tests for any overlap, then every bit of the entry is cleared. For a single day
	 * (1–7) this simply clears that day.
	 */
	public void removeDay(int day) {
		if ((maskOfDays & DAY_MASK_ARRAY[day]) != 0) {
			maskOfDays &= ~DAY_MASK_ARRAY[day];
		}
	}

	public void setChannelIdentity(String channelIdentity) {
		// Null becomes an empty string here and in the other string setters, so these getters
		// return non-null once set.
		this.channelIdentity = channelIdentity == null ? "" : channelIdentity;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName == null ? "" : channelName;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType == null ? "" : channelType;
	}

	public void setClockime(int clockTime) {
		this.clockTime = clockTime;
	}

	public void setClockTime(int clockTime) {
		this.clockTime = clockTime;
	}

	public void setDay(int day) {
		// ORs the bits in, so repeating a day changes nothing, and indexes 8 or 9 add the workday
		// or whole-week bits; day must be between 0 and 9.
		maskOfDays |= DAY_MASK_ARRAY[day];
	}

	public void setMaskOfDays(int maskOfDays) {
		this.maskOfDays = maskOfDays;
	}

	public void setRingtoneIdentity(String ringtoneIdentity) {
		if (ringtoneIdentity == null) {
			this.ringtoneIdentity = "";
		} else {
			this.ringtoneIdentity = ringtoneIdentity;
		}
	}

	public void setRingtoneName(String ringtoneName) {
		this.ringtoneName = ringtoneName == null ? "" : ringtoneName;
	}

	public void setState(AlarmState state) {
		this.state = state;
	}

}
