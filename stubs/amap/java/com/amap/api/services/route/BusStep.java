// Stand-in for the AMap search SDK: a walk followed by a bus ride, or the final walk alone.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class BusStep {

	private final float walkDistance;
	private final String busLineName;
	private final String departureStation;
	private final LatLonPoint departurePoint;
	private final String arrivalStation;
	private final LatLonPoint arrivalPoint;
	private final int passStationNum;

	/** For the final walk-only step, the line, stations and points are null and passStationNum 0. */
	public BusStep(float walkDistance, String busLineName, String departureStation,
			LatLonPoint departurePoint, String arrivalStation, LatLonPoint arrivalPoint,
			int passStationNum) {
		this.walkDistance = walkDistance;
		this.busLineName = busLineName;
		this.departureStation = departureStation;
		this.departurePoint = departurePoint;
		this.arrivalStation = arrivalStation;
		this.arrivalPoint = arrivalPoint;
		this.passStationNum = passStationNum;
	}

	/** Metres walked before this step's bus, or the final walk. */
	public float getWalkDistance() {
		return walkDistance;
	}

	public String getBusLineName() {
		return busLineName;
	}

	public String getDepartureStation() {
		return departureStation;
	}

	public String getArrivalStation() {
		return arrivalStation;
	}

	public LatLonPoint getDeparturePoint() {
		return departurePoint;
	}

	public LatLonPoint getArrivalPoint() {
		return arrivalPoint;
	}

	/** Stops passed between boarding and alighting. */
	public int getPassStationNum() {
		return passStationNum;
	}
}
