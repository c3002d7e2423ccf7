// Stand-in for the AMap map SDK: a marker on the map.
package com.amap.api.maps.model;

import java.util.List;

public class Marker {

	private final List owner;
	private final LatLng position;
	private final String title;
	private Object object;
	private boolean infoWindowShown;

	/** Made by AMap.addMarker; owner is the map's marker list, which remove() takes it out of. */
	public Marker(List owner, MarkerOptions options) {
		this.owner = owner;
		position = options.position;
		title = options.title;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public Object getObject() {
		return object;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}

	public void showInfoWindow() {
		// This only sets a flag; AMap would draw the info window.
		infoWindowShown = true;
	}

	public void hideInfoWindow() {
		infoWindowShown = false;
	}

	public void remove() {
		infoWindowShown = false;
		owner.remove(this);
	}
}
