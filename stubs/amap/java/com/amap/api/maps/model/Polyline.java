// Stand-in for the AMap map SDK: a polyline on the map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {

	private final List owner;
	private final List points;

	/** Made by AMap.addPolyline; owner is the map's polyline list, which remove() takes it out of. */
	public Polyline(List owner, PolylineOptions options) {
		this.owner = owner;
		points = new ArrayList(options.points);
	}

	public List<LatLng> getPoints() {
		return new ArrayList<LatLng>(points);
	}

	public void remove() {
		owner.remove(this);
	}
}
