// Stand-in for the AMap search SDK: plans one-bus trips from a small local line list (bus_lines.txt).
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RouteSearch {

	public interface OnRouteSearchListener {
		void onBusRouteSearched(BusRouteResult result, int rCode);

		void onDriveRouteSearched(DriveRouteResult result, int rCode);

		void onWalkRouteSearched(WalkRouteResult result, int rCode);
	}

	public static class FromAndTo {

		private final LatLonPoint from;
		private final LatLonPoint to;

		public FromAndTo(LatLonPoint from, LatLonPoint to) {
			this.from = from;
			this.to = to;
		}

		public LatLonPoint getFrom() {
			return from;
		}

		public LatLonPoint getTo() {
			return to;
		}
	}

	public static class BusRouteQuery {

		private final FromAndTo fromAndTo;
		final int mode;
		final String city;
		final int nightFlag;

		public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
			this.fromAndTo = fromAndTo;
			this.mode = mode;
			this.city = city;
			this.nightFlag = nightFlag;
		}

		public FromAndTo getFromAndTo() {
			return fromAndTo;
		}
	}

	private static final double WALK_SPEED = 1.2;	// metres per second
	private static final double BUS_SPEED = 6;	// metres per second
	private static final int MAX_PATHS = 5;

	private OnRouteSearchListener listener;

	public RouteSearch(Context context) {
	}

	public void setRouteSearchListener(OnRouteSearchListener listener) {
		this.listener = listener;
	}

	/** Plans on a background thread and posts onBusRouteSearched to the main looper. */
	public void calculateBusRouteAsyn(final BusRouteQuery query) {
		new Thread(new Runnable() {
			public void run() {
				BusRouteResult result = null;
				int code = 27;
				// Only the start and end points are used; mode, city and night flag do not change
				// the result here, unlike AMap.
				FromAndTo fromAndTo = query == null ? null : query.getFromAndTo();
				if (fromAndTo != null && fromAndTo.getFrom() != null && fromAndTo.getTo() != null) {
					try {
						result = plan(fromAndTo.getFrom(), fromAndTo.getTo());
						code = 0;
					} catch (IOException e) {
						result = null;
					}
				}
				final BusRouteResult r = result;
				final int c = code;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (listener != null) {
							listener.onBusRouteSearched(r, c);
						}
					}
				});
			}
		}).start();
	}

	/** For each line, ride from the stop nearest the start to the stop nearest the end. */
	private static BusRouteResult plan(LatLonPoint start, LatLonPoint end) throws IOException {
		// Only trips on one line are found, with no transfers, and all distances are straight
		// lines between points, unlike AMap, whose server plans along real roads.
		List paths = new ArrayList();
		List lines = readLines();
		for (int l = 0; l < lines.size(); l++) {
			String[] line = (String[]) lines.get(l);
			String name = line[0];
			List names = new ArrayList();
			List points = new ArrayList();
			parseStops(line[1], names, points);
			int board = nearest(points, start);
			int alight = nearest(points, end);
			if (board < 0 || board == alight) {
				continue;
			}
			int dir = alight > board ? 1 : -1;
			double ride = 0;
			for (int i = board; i != alight; i += dir) {
				ride += distance((LatLonPoint) points.get(i), (LatLonPoint) points.get(i + dir));
			}
			LatLonPoint from = (LatLonPoint) points.get(board);
			LatLonPoint to = (LatLonPoint) points.get(alight);
			double walk1 = distance(start, from);
			double walk2 = distance(to, end);
			List<BusStep> steps = new ArrayList<BusStep>();
			steps.add(new BusStep((float) walk1, name, (String) names.get(board), from,
					(String) names.get(alight), to, Math.abs(alight - board) - 1));
			steps.add(new BusStep((float) walk2, null, null, null, null, null, 0));
			// Time comes from fixed speeds: a 600 m walk and a 3000 m ride give 500 + 500 = 1000
			// s.
			long duration = Math.round((walk1 + walk2) / WALK_SPEED + ride / BUS_SPEED);
			paths.add(new BusPath(steps, (float) (walk1 + ride + walk2), (float) (walk1 + walk2), duration));
		}
		Collections.sort(paths, new Comparator() {
			public int compare(Object a, Object b) {
				return Long.compare(((BusPath) a).getDuration(), ((BusPath) b).getDuration());
			}
		});
		if (paths.size() > MAX_PATHS) {
			paths = new ArrayList(paths.subList(0, MAX_PATHS));
		}
		return new BusRouteResult(paths, start, end);
	}

	/** Each entry is {name, stops} from a line "name|stop@lat,lng;stop@lat,lng;...". */
	private static List readLines() throws IOException {
		InputStream in = RouteSearch.class.getResourceAsStream("/bus_lines.txt");
		if (in == null) {
			throw new IOException("bus_lines.txt not found");
		}
		List lines = new ArrayList();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		try {
			String text;
			while ((text = reader.readLine()) != null) {
				String[] f = text.trim().split("\\|");
				if (f.length == 2) {
					lines.add(f);
				}
			}
		} finally {
			reader.close();
		}
		return lines;
	}

	private static void parseStops(String stops, List names, List points) throws IOException {
		String[] parts = stops.split(";");
		for (int i = 0; i < parts.length; i++) {
			int at = parts[i].lastIndexOf('@');
			int comma = parts[i].lastIndexOf(',');
			if (at < 0 || comma < at) {
				throw new IOException("bad stop: " + parts[i]);
			}
			try {
				points.add(new LatLonPoint(Double.parseDouble(parts[i].substring(at + 1, comma).trim()),
						Double.parseDouble(parts[i].substring(comma + 1).trim())));
			} catch (NumberFormatException e) {
				throw new IOException("bad stop: " + parts[i]);
			}
			names.add(parts[i].substring(0, at).trim());
		}
	}

	private static int nearest(List points, LatLonPoint p) {
		int best = -1;
		double bestDistance = Double.MAX_VALUE;
		for (int i = 0; i < points.size(); i++) {
			double d = distance((LatLonPoint) points.get(i), p);
			if (d < bestDistance) {
				bestDistance = d;
				best = i;
			}
		}
		return best;
	}

	/** Haversine distance in metres. */
	private static double distance(LatLonPoint a, LatLonPoint b) {
		double lat1 = Math.toRadians(a.getLatitude());
		double lat2 = Math.toRadians(b.getLatitude());
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
	}
}
