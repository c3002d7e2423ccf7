/*
 * Immutable code and display-name pair; SelectDataDialog lists the names and sends the whole
 * object back.
 */
package com.evvirio.mph.ui.selectdata;

/**
 * An option of a choice list: the code that is sent and the name that is shown.
 */
public class SelectData {

	private final String code;
	private final String displayName;

	public SelectData(String code, String displayName) {
		this.code = code;
		this.displayName = displayName;
	}

	public String getCode() {
		return code;
	}

	public String getDisplayName() {
		return displayName;
	}
}
