// Stand-in for the AMap search SDK: searches a small local place list (places.txt) instead of the server.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

public class PoiSearch {

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}

	public static class Query {

		final String keyword;
		final String type;
		final String city;
		int pageNum = 0;
		int pageSize = 20;

		public Query(String keyword, String type, String city) {
			this.keyword = keyword;
			this.type = type;
			this.city = city;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}
	}

	private final Query query;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	/** Searches on a background thread and posts onPoiSearched to the main looper. */
	public void searchPOIAsyn() {
		new Thread(new Runnable() {
			public void run() {
				PoiResult result = null;
				int code = 0;
				try {
					result = search();
				} catch (IOException e) {
					code = 27;
				}
				final PoiResult r = result;
				final int c = code;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (listener != null) {
							listener.onPoiSearched(r, c);
						}
					}
				});
			}
		}).start();
	}

	/** Places whose title or snippet contains the keyword (ignoring case), the requested page only. */
	private PoiResult search() throws IOException {
		// The query's type and city are ignored here, unlike AMap's server search, which filters
		// by them.
		String key = query.keyword == null ? "" : query.keyword.toLowerCase(Locale.ROOT);
		ArrayList<PoiItem> matches = new ArrayList<PoiItem>();
		InputStream in = PoiSearch.class.getResourceAsStream("/places.txt");
		if (in == null) {
			throw new IOException("places.txt not found");
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] f = line.trim().split("\\|");
				if (f.length < 4) {
					continue;
				}
				if (f[0].toLowerCase(Locale.ROOT).contains(key) || f[1].toLowerCase(Locale.ROOT).contains(key)) {
					try {
						LatLonPoint point = new LatLonPoint(Double.parseDouble(f[2].trim()), Double.parseDouble(f[3].trim()));
						matches.add(new PoiItem(point, f[0], f[1]));
					} catch (NumberFormatException e) {
						throw new IOException("bad line: " + line);
					}
				}
			}
		} finally {
			reader.close();
		}
		int size = query.pageSize > 0 ? query.pageSize : 20;
		int from = Math.max(0, query.pageNum) * size;
		ArrayList<PoiItem> page = new ArrayList<PoiItem>();
		for (int i = from; i < matches.size() && i < from + size; i++) {
			page.add(matches.get(i));
		}
		return new PoiResult(query, page);
	}
}
