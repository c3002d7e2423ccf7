/*
 * Handles replies to the picture request. A message with what 1 carries the JSON reply under
 * json_result. Status 0 means there is data to parse, and status 1 means an error code whose
 * mapped text is shown as a toast.
 */
package com.evvirio.mph.ui.roadstatus;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.common.ErrorMessages;
import com.evvirio.mph.util.ServerResponseUtils;

import org.json.JSONArray;
import org.json.JSONException;

class ImageMessageHandler implements Handler.Callback{
	final HighWayImageController owner;
	
	ImageMessageHandler(HighWayImageController owner){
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
					// Unparsable data is treated as an empty array, so parseImage keeps the
					// previous picture.
					resultData = new JSONArray();
					e.printStackTrace();
				}
				owner.parseImage(resultData);
				break;
			case 1:
				Toast.makeText(
						owner.context,
						(CharSequence) ErrorMessages.messages.get(Integer.valueOf(ServerResponseUtils
								.getErrorCode(json))), Toast.LENGTH_SHORT)
						.show();
				break;
			}
			// 无论结果如何都显示图片
		default:
			// The outer case 1 has no break, so every message, whatever its result, ends by
			// calling showImage.
			owner.showImage();
			break;
		}
		return false;
	}
}
