// Stand-in for the AMap map SDK: the settings of a polyline to add.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {

	final List points = new ArrayList();
	int color = 0xFF000000;
	float width = 10;

	public PolylineOptions add(LatLng... points) {
		for (int i = 0; i < points.length; i++) {
			this.points.add(points[i]);
		}
		return this;
	}

	public PolylineOptions addAll(List points) {
		this.points.addAll(points);
		return this;
	}

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}

	public PolylineOptions width(float width) {
		this.width = width;
		return this;
	}
}
