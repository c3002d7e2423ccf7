// Stand-in for the AMap map SDK: map UI switches (only stored, nothing is drawn).
package com.amap.api.maps;

public class UiSettings {

	private boolean myLocationButtonEnabled;

	UiSettings() {
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}
}
