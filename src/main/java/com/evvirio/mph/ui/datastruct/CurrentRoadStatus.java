/*
 * Holds one road status point as plain strings; RoadStatusDialog puts the address in its title and
 * the road code and both coordinates, unparsed, in its message.
 */
package com.evvirio.mph.ui.datastruct;

/**
 * A road status point: its address, road code and GPS coordinates (x longitude, y latitude).
 */
public class CurrentRoadStatus {

	private String address;
	private String roadCode;
	/**
	 * Coordinates stay text, so no number parsing happens here.
	 */
	private String coorX;
	private String coorY;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRoadCode() {
		return roadCode;
	}

	public void setRoadCode(String roadCode) {
		this.roadCode = roadCode;
	}

	public String getCoorX() {
		return coorX;
	}

	public void setCoorX(String coorX) {
		this.coorX = coorX;
	}

	public String getCoorY() {
		return coorY;
	}

	public void setCoorY(String coorY) {
		this.coorY = coorY;
	}
}
