/*
 * The two directions a transaction can take: DEBIT or CREDIT.
 */
package com.velvovex.ytt.common.constants;

public enum TransactionType {

	DEBIT, CREDIT;

}
