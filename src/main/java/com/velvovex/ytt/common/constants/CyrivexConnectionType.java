/*
 * Actions on a ride between users, from offering and confirming to ending.
 */
package com.velvovex.ytt.common.constants;

public enum CyrivexConnectionType {
	
	CONFIRM_RIDE,
	
	REJECT_RIDE,
	
	CANCEL_RIDE,
	
	OFFER_RIDE,
	
	NO_ACTION,
	
	START_RIDE,
	
	END_RIDE,
	
	WITHDRAW_RIDE;

}
