// Stand-in for the AMap location SDK: a location fix with an AMap error state.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapException;

public class AMapLocation extends Location {

	private final AMapException exception = new AMapException(0);

	public AMapLocation(Location location) {
		super(location);
	}

	public AMapException getAMapException() {
		return exception;
	}
}
