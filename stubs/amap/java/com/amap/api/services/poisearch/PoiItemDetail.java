// Stand-in for the AMap search SDK: the detail of a place.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class PoiItemDetail extends PoiItem {

	public PoiItemDetail(LatLonPoint point, String title, String snippet) {
		super(point, title, snippet);
	}
}
