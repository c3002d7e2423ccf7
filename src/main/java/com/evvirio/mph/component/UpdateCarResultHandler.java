/*
 * Handles results for the car-information update screen. Message 0 is the server's JSON reply to
 * the update request, read from the json_result entry. On success, the typed plate number is saved
 * as the user's car and the server message is toasted; otherwise ErrorMessages supplies the toast
 * for the error code. Message 1 carries a chosen SelectData object in obj and shows its display
 * name.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.common.ErrorMessages;
import com.evvirio.mph.ui.selectdata.SelectData;
import com.evvirio.mph.util.ServerResponseUtils;

/**
 * 修改车辆信息结果Handler类
 * 
 */
class UpdateCarResultHandler implements Handler.Callback {
    final ActivityUpdateCarInformation updateCarActivity;

    UpdateCarResultHandler(ActivityUpdateCarInformation updateCarActivity) {
        this.updateCarActivity = updateCarActivity;
    }

    @Override
    public boolean handleMessage(Message msg) {
    String result = null;

        Bundle data = msg.getData();

        if (data != null) {
            result = data.getString("json_result");
        }

        switch (msg.what) {
            case 0: {
                // Status 1 always fails, and status 0 succeeds only with error code 0. Other
                // statuses do nothing.
                int status = ServerResponseUtils.getResultStatus(result);
                switch (status) {
                    case 1:
                        Toast.makeText(
                                updateCarActivity.activity,
                                (CharSequence) ErrorMessages.messages.get(ServerResponseUtils
                                        .getErrorCode(result)),
                                Toast.LENGTH_SHORT).show();
                        break;
                    case 0:
                        if (ServerResponseUtils.getErrorCode(result) == 0) {
                            // The plate number is read from the edit field when the reply arrives,
                            // so the field must still hold the submitted value.
                            ServerResponseUtils.saveMyCar(updateCarActivity,
                                    updateCarActivity.plateNumberEdit.getText().toString());
                            Toast.makeText(
                                    updateCarActivity.activity,
                                    ServerResponseUtils.getResultMessage(result),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(
                                    updateCarActivity.activity,
                                    (CharSequence) ErrorMessages.messages.get(ServerResponseUtils
                                            .getErrorCode(result)),
                                    Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
                break;
            }
            case 1: {
                // This is kept on the activity because UpdateCarSubmitListener sends its code with
                // the update request.
                updateCarActivity.selectData = (SelectData) msg.obj;
                updateCarActivity.selectDataTextView.setText(updateCarActivity.selectData.getDisplayName());
                break;
            }
        }
        // Returning false lets the Handler's own handleMessage run too.
        return false;
    }
}
