// Stand-in for the AMap map SDK: a map view that keeps one AMap and draws no map tiles.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	private AMap map;

	public MapView(Context context) {
		super(context);
		setBackgroundColor(0xFFF2EFE9);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFF2EFE9);
	}

	/**
	 * Empty here, unlike AMap's MapView, whose lifecycle calls drive its map.
	 */
	public void onCreate(Bundle savedInstanceState) {
	}

	public AMap getMap() {
		if (map == null) {
			map = new AMap();
		}
		return map;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroy() {
	}
}
