/*
 * Lists the actions possible between two users for a chat connection, each carrying the text label
 * shown for that action.
 */
package com.velvovex.service.common.dtos.constants;

/**
 * UserRelationPoolActions Enum
 * <pre>
 * 	User Relation Pool Actions contains REQUEST_CONNECTION , ACCEPT_CONNECTION , REJECT_CONNECTION , CONNECTION_IS_PENDING , ALREADY_CONNECTED.
 * </pre>
 */
public enum UserRelationPoolActions {
	REQUEST_CONNECTION("Send Chat Request"),
	ACCEPT_CONNECTION("Accept Chat Request"),
	REJECT_CONNECTION("Reject Chat Request"),
	CONNECTION_IS_PENDING("Chat Request is Pending"),
	ALREADY_CONNECTED("Already Connected");
	
	private String userRelationPoolAction;
    
    
    UserRelationPoolActions(String userRelationPoolAction) {
        this.userRelationPoolAction = userRelationPoolAction;
    }


	public String getUserRelationPoolAction() {
		return userRelationPoolAction;
	}
	
	/**
	 * Replaces the label on the single shared constant, so every later reader of that constant
	 * sees the new text.
	 */
	public void setUserRelationPoolAction(String userRelationPoolAction) {
		this.userRelationPoolAction = userRelationPoolAction;
	}
}
