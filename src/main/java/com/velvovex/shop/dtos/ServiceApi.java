/*
 * Keys for ServiceApiUrl's URL map; PAYMENT is its only constant.
 */
package com.velvovex.shop.dtos;

public enum ServiceApi {
	PAYMENT
}
