/*
 * A plain holder filled through setters. AppMessageManager files it under getType, while the
 * timestamp and content can be read back and the sub-type and target have setters only.
 */
package com.evvirio.mph.pushserver;

/**
 * A message pushed by the server: its type and sub-type, whom it is for, when it was sent and
 * what it holds.
 */
public class DataConnectMessage {

	private int type;
	private int subType;
	private String target;
	private String timestamp;
	private DataConnectContent content;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setSubType(int subType) {
		this.subType = subType;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Null until setContent is called.
	 */
	public DataConnectContent getContent() {
		return content;
	}

	public void setContent(DataConnectContent content) {
		this.content = content;
	}
}
