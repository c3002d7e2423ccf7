// Stand-in for the AMap map SDK: a source of my-location fixes for the map.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

	interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}

	void activate(OnLocationChangedListener listener);

	void deactivate();
}
