// Stand-in for the AMap location SDK: the error state of a location fix (0 = success).
package com.amap.api.location.core;

public class AMapException extends Exception {

	private final int errorCode;

	public AMapException(int errorCode) {
		super("AMap error " + errorCode);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
