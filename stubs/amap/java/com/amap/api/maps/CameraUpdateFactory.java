// Stand-in for the AMap map SDK: builds CameraUpdate objects.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

	public static CameraUpdate changeLatLng(LatLng target) {
		return new CameraUpdate(target, Float.NaN);
	}

	public static CameraUpdate zoomTo(float zoom) {
		return new CameraUpdate(null, zoom);
	}

	/** The target is the centre of the bounds; the padding is ignored. */
	public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
		LatLng centre = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
				(bounds.southwest.longitude + bounds.northeast.longitude) / 2);
		// Unlike AMap, this keeps the zoom, so the bounds may not fit.
		return new CameraUpdate(centre, Float.NaN);
	}
}
