/*
 * Plain holder of ssid, mifiKey and date; toString quotes each field, so a null prints as 'null'
 * inside the quotes.
 */
package com.pingan.mifi.mifi.model;

public class MiFiModel {
	public String ssid;
	public String mifiKey;
	public String date;

	@Override
	public String toString() {
		return "MiFiModel{" +
				"ssid='" + ssid + '\'' +
				", mifiKey='" + mifiKey + '\'' +
				", date='" + date + '\'' +
				'}';
	}
}
