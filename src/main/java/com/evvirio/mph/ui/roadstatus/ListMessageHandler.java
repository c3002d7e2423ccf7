/*
 * Routes replies to the highway list request to the controller. For what 1, status 0 passes the
 * parsed array to setRoadStatusList and status 1 shows the mapped error text as a toast. Other
 * values are ignored.
 */
package com.evvirio.mph.ui.roadstatus;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.common.ErrorMessages;
import com.evvirio.mph.util.ServerResponseUtils;

import org.json.JSONArray;
import org.json.JSONException;

class ListMessageHandler implements Handler.Callback {
	final HighWayListController owner;
	
	ListMessageHandler(HighWayListController owner){
		this.owner = owner;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		String result;
		JSONArray resultData;

		switch (msg.what) {
		case 1:
			String json = msg.getData().getString("json_result");
			switch (ServerResponseUtils.getResultStatus(json)) {
			case 0:
				result = ServerResponseUtils.getResultData(json);
				resultData = null;
				try {
					resultData = new JSONArray(result);
				} catch (JSONException e) {
					// A malformed data string becomes an empty array, which setRoadStatusList
					// ignores, so the current grid is kept.
					resultData = new JSONArray();
					e.printStackTrace();
				}
				owner.setRoadStatusList(resultData);
				break;
			case 1:
				Toast.makeText(
						owner.context,
						(CharSequence) ErrorMessages.messages.get(Integer.valueOf(ServerResponseUtils
								.getErrorCode(json))), Toast.LENGTH_SHORT)
						.show();
				break;
			}
			break;
		}
		return false;
	}
	
}
