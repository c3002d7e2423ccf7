// Stand-in for the AMap map SDK: makes BitmapDescriptor objects (no bitmap is loaded).
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resId) {
		return new BitmapDescriptor(resId);
	}
}
