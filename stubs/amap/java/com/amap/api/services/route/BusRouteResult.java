// Stand-in for the AMap search SDK: the bus paths found between two points.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class BusRouteResult {

	private final List<BusPath> paths;
	private final LatLonPoint startPos;
	private final LatLonPoint targetPos;

	public BusRouteResult(List<BusPath> paths, LatLonPoint startPos, LatLonPoint targetPos) {
		this.paths = paths;
		this.startPos = startPos;
		this.targetPos = targetPos;
	}

	public List<BusPath> getPaths() {
		return paths;
	}

	public LatLonPoint getStartPos() {
		return startPos;
	}

	public LatLonPoint getTargetPos() {
		return targetPos;
	}
}
