package com.evvirio.mph.ui.roadstatus;

import android.os.Handler;
import android.os.Message;

import com.evvirio.mph.util.ServerResponseUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Handles replies for request code 0. Result code 0 parses the data and adds markers, and any
 * other code is ignored. Data that fails to parse becomes an empty array, so the list is emptied
 * and no markers are added.
 */
class MapMessageHandler implements Handler.Callback {
	final RoadStatusMap owner;
	
	MapMessageHandler(RoadStatusMap owner){
		this.owner = owner;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String jsonString_0 = msg.getData().getString("json_result");
			switch (ServerResponseUtils.getResultStatus(jsonString_0)) {
			case 0:
				String result_0 = ServerResponseUtils
						.getResultData(jsonString_0);
				JSONArray resultData_0 = null;
				try {
					resultData_0 = new JSONArray(result_0);
				} catch (JSONException e) {
					resultData_0 = new JSONArray();
					e.printStackTrace();
				}
				owner.parseRoadStatuses(resultData_0);
				owner.addMarkers();
				break;
			}
			break;
		}
		return false;
	}
}
