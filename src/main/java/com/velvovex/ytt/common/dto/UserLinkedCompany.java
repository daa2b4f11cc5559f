package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * The company of a linked profile. No member is read in the app.
 */
public class UserLinkedCompany implements Serializable {

	private static final long serialVersionUID = 1L;
}
