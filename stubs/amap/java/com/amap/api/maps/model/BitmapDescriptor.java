// Stand-in for the AMap map SDK: a marker icon, kept as its resource id only.
package com.amap.api.maps.model;

public class BitmapDescriptor {

	private final int resId;
	private boolean recycled;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}

	public void recycle() {
		recycled = true;
	}
}
