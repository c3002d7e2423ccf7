// Stand-in for the AMap map SDK: a camera move, holding a target and/or a zoom.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {

	final LatLng target;
	/** NaN when the update leaves the zoom unchanged. */
	final float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
