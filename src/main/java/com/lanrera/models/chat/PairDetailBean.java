/*
 * Carries the details of one paired user: channel, user id, picture, name, location, device,
 * history setting, last activity and last message, all as Strings, plus a sort date and a user
 * status. The sort date is passed in as text and kept as a java.util.Date.
 */
package com.lanrera.models.chat;

import java.io.Serializable;
import java.util.Date;

public class PairDetailBean  implements Serializable {

	private String channelId;
	private String pairUserId;
	private String pairProfilePic; 
	private String pairLocation;
	private String pairSaveHistory;
	private String pairName;
	private String pairDevice;
	private String lastActivity;
	private String lastMessage;
	/**
	 * No column in TABLE_PAIR_DETAIL holds this field or userStatus.
	 */
	private Date sortByDate;
	private String userStatus;


	private static final long serialVersionUID = 51509435506903735L;

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getPairUserId() {
		return pairUserId;
	}

	public void setPairUserId(String pairUserId) {
		this.pairUserId = pairUserId;
	}

	public String getPairProfilePic() {
		return pairProfilePic;
	}

	public void setPairProfilePic(String pairProfilePic) {
		this.pairProfilePic = pairProfilePic;
	}

	public String getPairLocation() {
		return pairLocation;
	}

	public void setPairLocation(String pairLocation) {
		this.pairLocation = pairLocation;
	}

	public String getPairSaveHistory() {
		return pairSaveHistory;
	}

	public void setPairSaveHistory(String pairSaveHistory) {
		this.pairSaveHistory = pairSaveHistory;
	}

	public String getPairName() {
		return pairName;
	}

	public void setPairName(String pairName) {
		this.pairName = pairName;
	}

	public String getPairDevice() {
		return pairDevice;
	}

	public void setPairDevice(String pairDevice) {
		this.pairDevice = pairDevice;
	}

	public String getPairLastActivity() {
		return lastActivity;
	}

	public void setPairLastActivity(String pairLastActivity) {
		this.lastActivity = pairLastActivity;
	}

	public String getLastMessage() {
		return lastMessage;
	}

	public void setLastMessage(String lastMessage) {
		this.lastMessage = lastMessage;
	}

	public Date getSortBydate() {
		return sortByDate;
	}

	/**
	 * Parses the text with the deprecated Date(String) constructor. It throws
	 * IllegalArgumentException for text it cannot read and assumes local time when the text names
	 * no time zone.
	 */
	public void setSortBydate(String sortBydate) {
		Date d=new Date(sortBydate);
		this.sortByDate = d;
	}

	public String getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}
}
