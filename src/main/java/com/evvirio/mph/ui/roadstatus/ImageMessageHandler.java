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
			String jsonString_1 = msg.getData().getString("json_result");
			switch (ServerResponseUtils.getResultStatus(jsonString_1)) {
			case 0:
				result = ServerResponseUtils.getResultData(jsonString_1);
				resultData = null;
				try {
					resultData = new JSONArray(result);
				} catch (JSONException e) {
					resultData = new JSONArray();
					e.printStackTrace();
				}
				owner.parseImage(resultData);
				break;
			// Result code 1 shows the message that ErrorMessages maps to the server's error code.
			case 1:
				Toast.makeText(
						owner.context,
						(CharSequence) ErrorMessages.messages.get(Integer.valueOf(ServerResponseUtils
								.getErrorCode(jsonString_1))), Toast.LENGTH_SHORT)
						.show();
				break;
			}
			// 无论结果如何都显示图片
		default:
			owner.showImage();
			break;
		}
		return false;
	}
}
