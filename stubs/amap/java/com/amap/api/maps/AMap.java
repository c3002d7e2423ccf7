// Stand-in for the AMap map SDK: the map model, holding camera, markers, polylines and my-location.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

	public static final int LOCATION_TYPE_LOCATE = 1;

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private LatLng cameraTarget;
	private float cameraZoom = 10;
	private OnMarkerClickListener markerClickListener;
	private LocationSource locationSource;
	private boolean myLocationEnabled;
	private int myLocationType = LOCATION_TYPE_LOCATE;
	private Location myLocation;
	private final UiSettings uiSettings = new UiSettings();
	private final List markers = new ArrayList();
	private final List polylines = new ArrayList();

	AMap() {
	}

	public void moveCamera(CameraUpdate update) {
		if (update.target != null) {
			cameraTarget = update.target;
		}
		if (!Float.isNaN(update.zoom)) {
			cameraZoom = update.zoom;
		}
	}



	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setLocationSource(LocationSource source) {
		locationSource = source;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMyLocationEnabled(boolean enabled) {
		if (enabled == myLocationEnabled) {
			return;
		}
		myLocationEnabled = enabled;
		if (locationSource == null) {
			return;
		}
		if (enabled) {
			locationSource.activate(new LocationSource.OnLocationChangedListener() {
				public void onLocationChanged(Location location) {
					myLocation = location;
				}
			});
		} else {
			locationSource.deactivate();
		}
	}


	public void setMyLocationType(int type) {
		myLocationType = type;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(markers, options);
		markers.add(marker);
		return marker;
	}

	public List<Marker> getMapScreenMarkers() {
		// This returns every added marker whatever the camera shows, unlike AMap, which returns
		// only markers on the screen.
		return new ArrayList<Marker>(markers);
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(polylines, options);
		polylines.add(polyline);
		return polyline;
	}

	/** Stand-in accessor: the polylines now on the map. */
	public List<Polyline> getPolylines() {
		return new ArrayList<Polyline>(polylines);
	}
}
