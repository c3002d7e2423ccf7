/*
 * The static block fills the table when the class is first loaded, so codes 1 to 3 are present
 * before any lookup.
 */
package com.evvirio.mph.common;

import java.util.HashMap;

/**
 * The messages shown for the error codes that the server answers.
 */
public class ErrorMessages {

	public static final HashMap messages = new HashMap();

	static {
		messages.put(Integer.valueOf(1), "The server could not handle the request");
		messages.put(Integer.valueOf(2), "The information sent is incomplete or wrong");
		messages.put(Integer.valueOf(3), "The server does not offer this service");
	}
}
