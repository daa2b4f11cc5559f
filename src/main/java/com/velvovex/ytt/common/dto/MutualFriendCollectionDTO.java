/*
 * Serializable holder for a map from Long keys to MutualFriendDTO counts. The map starts null, and
 * the getter returns the same reference the setter stored.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;
import java.util.Map;

public class MutualFriendCollectionDTO implements Serializable{

	private static final long serialVersionUID = 1L;

	private Map<Long, MutualFriendDTO> mutualFriendMap;

	public Map<Long, MutualFriendDTO> getMutualFriendMap() {
		return mutualFriendMap;
	}

	public void setMutualFriendMap(Map<Long, MutualFriendDTO> mutualFriendMap) {
		this.mutualFriendMap = mutualFriendMap;
	}

}
