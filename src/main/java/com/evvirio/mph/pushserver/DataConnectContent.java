/*
 * A mutable holder filled through setters, whose only reader, getContent, joins the text fields
 * into one line; type is stored but is not part of that text.
 */
package com.evvirio.mph.pushserver;

/**
 * What a pushed message holds.
 */
public class DataConnectContent {

	private String name;
	private String address;
	private String phone;
	private String email;
	private String note;
	private int type;
	private String code;
	private String description;

	public void setName(String name) {
		this.name = name;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/** The non-empty fields, one after another. */
	public String getContent() {
		StringBuilder text = new StringBuilder();
		// Fields are joined in this fixed order, not the order they are declared in, with single
		// spaces between them; null or empty ones are skipped, so name "A", phone "1" and the rest
		// null give "A 1".
		String[] fields = { name, address, phone, code, description, note, email };
		for (int i = 0; i < fields.length; i++) {
			if (fields[i] != null && fields[i].length() > 0) {
				text.append(text.length() == 0 ? "" : " ").append(fields[i]);
			}
		}
		return text.toString();
	}
}
