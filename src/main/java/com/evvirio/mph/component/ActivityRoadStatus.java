/*
 * Stacks the road status map, the highway list and the highway image in equal shares of a vertical
 * layout that inflateContentView has put into the frame's body. The map is handed the activity's
 * lifecycle calls (resume, pause, state saving and destroy), each after the framework's own call.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.roadstatus.HighWayImageController;
import com.evvirio.mph.ui.roadstatus.HighWayListController;
import com.evvirio.mph.ui.roadstatus.RoadStatusMap;

/**
 * The road status screen: the map of road status points, the highway list and the highway
 * picture, one under the other.
 */
public class ActivityRoadStatus extends ActivityBasic2 {

	private LinearLayout contentLayout;
	RoadStatusMap roadStatusMap;
	HighWayListController highWayListController;
	HighWayImageController highWayImageController;

	@Override
	public void inflateContentView() {
		contentLayout = new LinearLayout(this);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		setBodyView(contentLayout, new RelativeLayout.LayoutParams(-1, -1));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.setTitle(getString(R.string.lab_activity_road_status));
		// Made after super.onCreate, which has already run inflateContentView, so contentLayout
		// exists when the views are added below; the saved state lets the map restore itself.
		roadStatusMap = new RoadStatusMap(this, savedInstanceState);
		highWayListController = new HighWayListController(this);
		highWayImageController = new HighWayImageController(this);
		// Height 0 with weight 1 for each of the three views splits the free height evenly, one
		// third each.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0, 1);
		contentLayout.addView(roadStatusMap.getView(), params);
		contentLayout.addView(highWayListController.getView(), params);
		contentLayout.addView(highWayImageController.getView(), params);
	}

	@Override
	protected void onResume() {
		super.onResume();
		roadStatusMap.resumeMap();
	}

	@Override
	protected void onPause() {
		super.onPause();
		roadStatusMap.pauseMap();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		roadStatusMap.saveMapState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		roadStatusMap.destroyMap();
	}
}
