/*
 * Has the same fields as UserData but is a separate type for the partner section of
 * PairServiceResponse.
 */
package com.velvovex.pair.dtos;

public class PartnerData extends UserData {

	private static final long serialVersionUID = 1L;

}
