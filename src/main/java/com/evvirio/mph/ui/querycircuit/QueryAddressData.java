/*
 * Plain holder of a found place; AddressAdapter shows the title and snippet, and the longitude and
 * latitude are stored as doubles with no range check.
 */
package com.evvirio.mph.ui.querycircuit;

/**
 * A place found by the place search: its name, its description and its position.
 */
public class QueryAddressData {

	/**
	 * Defaults to 0.0 until set, as does latitude.
	 */
	private double longitude;
	private double latitude;
	private String title;
	private String snippet;

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSnippet() {
		return snippet;
	}

	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}
}
