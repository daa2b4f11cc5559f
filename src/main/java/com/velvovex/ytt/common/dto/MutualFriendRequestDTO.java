/*
 * Serializable request naming one source user and a set of target user ids.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

public class MutualFriendRequestDTO implements Serializable{

	

	private static final long serialVersionUID = 1L;
	
	private Long sourceUserId;
	
	/**
	 * A LinkedHashSet drops duplicate ids and keeps insertion order. setToUserIds replaces it with
	 * whatever Set is passed, null included.
	 */
	private Set<Long> toUserIds = new LinkedHashSet<>();

	public Long getSourceUserId() {
		return sourceUserId;
	}

	public void setSourceUserId(Long sourceUserId) {
		this.sourceUserId = sourceUserId;
	}

	public Set<Long> getToUserIds() {
		return toUserIds;
	}

	public void setToUserIds(Set<Long> toUserIds) {
		this.toUserIds = toUserIds;
	}

}
