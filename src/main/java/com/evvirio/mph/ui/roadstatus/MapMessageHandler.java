/*
 * Handles the map's road status reply, which arrives with what 0 to match the request mode
 * RoadStatusMap uses. On status 0 it stores the parsed entries and then places their markers. The
 * order matters because addMarkers reads the list that parseRoadStatuses sets. Other statuses are
 * ignored without any message.
 */
package com.evvirio.mph.ui.roadstatus;

import android.os.Handler;
import android.os.Message;

import com.evvirio.mph.util.ServerResponseUtils;

import org.json.JSONArray;
import org.json.JSONException;

class MapMessageHandler implements Handler.Callback {
	final RoadStatusMap owner;
	
	MapMessageHandler(RoadStatusMap owner){
		this.owner = owner;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String json = msg.getData().getString("json_result");
			switch (ServerResponseUtils.getResultStatus(json)) {
			case 0:
				String result = ServerResponseUtils
						.getResultData(json);
				JSONArray resultData = null;
				try {
					resultData = new JSONArray(result);
				} catch (JSONException e) {
					resultData = new JSONArray();
					e.printStackTrace();
				}
				owner.parseRoadStatuses(resultData);
				owner.addMarkers();
				break;
			}
			break;
		}
		return false;
	}
}
