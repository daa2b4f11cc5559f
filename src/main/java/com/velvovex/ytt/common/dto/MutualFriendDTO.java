/*
 * Serializable holder for one mutual friend total kept as a primitive int, so it defaults to 0 and
 * can never be null.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class MutualFriendDTO implements Serializable{

	
	private static final long serialVersionUID = 1L;
	
	private int totalMutualFriends;

	public int getTotalMutualFriends() {
		return totalMutualFriends;
	}

	public void setTotalMutualFriends(int totalMutualFriends) {
		this.totalMutualFriends = totalMutualFriends;
	}

}
