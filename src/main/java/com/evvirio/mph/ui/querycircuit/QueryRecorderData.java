/*
 * Plain holder of one bus query. RecordAdapter shows its start and end names and hands out its bus
 * path as the row item, and BusPathStepAdapter lists that path's steps, so replacing the path
 * changes both.
 */
package com.evvirio.mph.ui.querycircuit;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;

/**
 * A bus query: the start and end names, the chosen path and the route result it came from.
 */
public class QueryRecorderData {

	private String startName;
	private String endName;
	/**
	 * May be null; BusPathStepAdapter then shows no rows.
	 */
	private BusPath busPath;
	private BusRouteResult busRouteResult;

	public String getStartName() {
		return startName;
	}

	public void setStartName(String startName) {
		this.startName = startName;
	}

	public String getEndName() {
		return endName;
	}

	public void setEndName(String endName) {
		this.endName = endName;
	}

	public BusPath getBusPath() {
		return busPath;
	}

	public void setBusPath(BusPath busPath) {
		this.busPath = busPath;
	}

	public BusRouteResult getBusRouteResult() {
		return busRouteResult;
	}

	public void setBusRouteResult(BusRouteResult busRouteResult) {
		this.busRouteResult = busRouteResult;
	}
}
