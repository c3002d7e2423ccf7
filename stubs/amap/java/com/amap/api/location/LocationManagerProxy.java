// Stand-in for the AMap location SDK: passes fixes from Android's LocationManager on as AMapLocation.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LocationManagerProxy {

	private final LocationManager manager;
	private boolean gpsEnabled;
	/** AMapLocationListener -> the LocationListener registered for it. */
	private final Map listeners = new HashMap();

	private LocationManagerProxy(Context context) {
		Context app = context.getApplicationContext();
		manager = (LocationManager) (app != null ? app : context).getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	public void setGpsEnable(boolean enable) {
		gpsEnabled = enable;
	}

	/** The provider name ("lbs") is ignored: the network provider is used, and GPS when enabled. */
	public void requestLocationData(String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		LocationListener wrapper = (LocationListener) listeners.get(listener);
		if (wrapper == null) {
			wrapper = new LocationListener() {
				public void onLocationChanged(Location location) {
					listener.onLocationChanged(new AMapLocation(location));
				}

				public void onStatusChanged(String provider, int status, Bundle extras) {
					listener.onStatusChanged(provider, status, extras);
				}

				public void onProviderEnabled(String provider) {
					listener.onProviderEnabled(provider);
				}

				public void onProviderDisabled(String provider) {
					listener.onProviderDisabled(provider);
				}
			};
			listeners.put(listener, wrapper);
		}
		request(LocationManager.NETWORK_PROVIDER, minTime, minDistance, wrapper);
		if (gpsEnabled) {
			request(LocationManager.GPS_PROVIDER, minTime, minDistance, wrapper);
		}
	}

	private void request(String provider, long minTime, float minDistance, LocationListener wrapper) {
		if (manager == null) {
			return;
		}
		try {
			manager.requestLocationUpdates(provider, minTime, minDistance, wrapper, Looper.getMainLooper());
		} catch (SecurityException e) {
			// Location permission not granted: no fixes come.
		} catch (IllegalArgumentException e) {
			// The device has no such provider.
		}
	}

	public void removeUpdates(AMapLocationListener listener) {
		LocationListener wrapper = (LocationListener) listeners.remove(listener);
		if (wrapper != null && manager != null) {
			manager.removeUpdates(wrapper);
		}
	}

	public void destroy() {
		if (manager != null) {
			for (Iterator i = listeners.values().iterator(); i.hasNext();) {
				manager.removeUpdates((LocationListener) i.next());
			}
		}
		listeners.clear();
	}
}
