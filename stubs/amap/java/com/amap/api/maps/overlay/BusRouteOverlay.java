// Stand-in for the AMap map SDK: draws a bus path as start/end markers and one polyline.
package com.amap.api.maps.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BusRouteOverlay {

	private final AMap map;
	private final BusPath path;
	private final LatLonPoint start;
	private final LatLonPoint end;
	private Marker startMarker;
	private Marker endMarker;
	private Polyline polyline;

	public BusRouteOverlay(Context context, AMap map, BusPath path, LatLonPoint start, LatLonPoint end) {
		this.map = map;
		this.path = path;
		this.start = start;
		this.end = end;
	}

	public void addToMap() {
		if (start != null) {
			startMarker = map.addMarker(new MarkerOptions().position(toLatLng(start)).title("起点"));
		}
		if (end != null) {
			endMarker = map.addMarker(new MarkerOptions().position(toLatLng(end)).title("终点"));
		}
		// One straight-segment line through start, stops and end, unlike AMap's overlay, which
		// draws each walk and bus leg along its route.
		polyline = map.addPolyline(new PolylineOptions().addAll(points()).color(0xFF3366CC).width(12));
	}

	/** Safe to call when nothing was added. */
	public void removeFromMap() {
		if (startMarker != null) {
			startMarker.remove();
			startMarker = null;
		}
		if (endMarker != null) {
			endMarker.remove();
			endMarker = null;
		}
		if (polyline != null) {
			polyline.remove();
			polyline = null;
		}
	}

	public void zoomToSpan() {
		List points = points();
		if (points.isEmpty()) {
			return;
		}
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (Iterator i = points.iterator(); i.hasNext();) {
			builder.include((LatLng) i.next());
		}
		map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
	}

	/** Start, each step's departure and arrival stops, end; missing points are skipped. */
	private List points() {
		List points = new ArrayList();
		addPoint(points, start);
		if (path != null && path.getSteps() != null) {
			for (Iterator i = path.getSteps().iterator(); i.hasNext();) {
				BusStep step = (BusStep) i.next();
				addPoint(points, step.getDeparturePoint());
				addPoint(points, step.getArrivalPoint());
			}
		}
		addPoint(points, end);
		return points;
	}

	private static void addPoint(List points, LatLonPoint point) {
		if (point != null) {
			points.add(toLatLng(point));
		}
	}

	private static LatLng toLatLng(LatLonPoint point) {
		return new LatLng(point.getLatitude(), point.getLongitude());
	}
}
