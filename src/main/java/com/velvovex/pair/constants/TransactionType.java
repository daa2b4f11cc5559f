/*
 * Direction of a money movement: debit or credit.
 */
package com.velvovex.pair.constants;

public enum TransactionType {
	DEBIT, CREDIT
}
