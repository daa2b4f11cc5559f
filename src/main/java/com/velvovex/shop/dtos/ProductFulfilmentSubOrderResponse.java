package com.velvovex.shop.dtos;

import java.io.Serializable;

/**
 * The part of an order one seller fulfils. No member is read in the app.
 */
public class ProductFulfilmentSubOrderResponse implements Serializable {

	private static final long serialVersionUID = 1L;
}
