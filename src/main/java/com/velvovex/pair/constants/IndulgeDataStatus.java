/*
 * The five states an indulge data entry can take, covering approval, rejection and spam outcomes.
 */
package com.velvovex.pair.constants;

public enum IndulgeDataStatus {
	APPROVED, REJECT,INITIAL,SPAM_REJECTED,SPAM
}
