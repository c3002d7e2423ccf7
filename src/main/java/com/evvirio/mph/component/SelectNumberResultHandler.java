/*
 * Handles the server's replies for the number-selection screen on the Handler's thread. Each
 * message carries the raw JSON reply in its data under json_result, and ServerResponseUtils reads
 * the status, error code and message from it. On success, message 0 fills and reveals the guide
 * text view and message 1 toasts the server's message. In both cases, a failure status or a
 * nonzero error code shows the text that ErrorMessages maps to that code.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.common.ErrorMessages;
import com.evvirio.mph.util.ServerResponseUtils;

/**
 * 选号结果Handler类
 * 
 */
class SelectNumberResultHandler implements Handler.Callback {
    final ActivitySelectNumber selectNumberActivity;

    SelectNumberResultHandler(ActivitySelectNumber selectNumberActivity) {
        this.selectNumberActivity = selectNumberActivity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // This stays null when the message has no data bundle, and the null is passed on to
        // ServerResponseUtils as is.
        String result = null;
        Bundle data = msg.getData();

        if (data != null) {
            result = data.getString("json_result");
        }

        switch (msg.what) {
            case 0: {
                // Status 1 is treated as failure. Status 0 is a reply whose error code decides the
                // outcome. Any other status is dropped without feedback.
                int status = ServerResponseUtils.getResultStatus(result);
                switch (status) {
                    case 1:
                        Toast.makeText(
                                selectNumberActivity.context,
                                (CharSequence) ErrorMessages.messages.get(ServerResponseUtils
                                        .getErrorCode(result)),
                                Toast.LENGTH_SHORT).show();
                        break;
                    case 0:
                        // Success needs both status 0 and error code 0. Status 0 with, for
                        // example, code 3 toasts the text mapped to 3.
                        if (ServerResponseUtils.getErrorCode(result) == 0) {
                            selectNumberActivity.guideText = ServerResponseUtils
                                    .getResultMessage(result);
                            // A success without a message leaves the guide view as it was, whether
                            // hidden or showing earlier text.
                            if (selectNumberActivity.guideText != null) {
                                selectNumberActivity.guideTextView
                                        .setVisibility(View.VISIBLE);
                                // The localized prompt is appended after the server's text.
                                selectNumberActivity.guideTextView.setText(selectNumberActivity.guideText+selectNumberActivity.getString(R.string.select_number_guide_prompt));
                            }
                        } else {
                            Toast.makeText(
                                    selectNumberActivity.context,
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
                int status = ServerResponseUtils.getResultStatus(result);
                switch (status) {
                    case 1:
                        Toast.makeText(
                                selectNumberActivity.context,
                                (CharSequence) ErrorMessages.messages.get(ServerResponseUtils
                                        .getErrorCode(result)),
                                Toast.LENGTH_SHORT).show();
                        break;
                    case 0:
                        if (ServerResponseUtils.getErrorCode(result) == 0) {
                            // A success without a message shows nothing.
                            if(ServerResponseUtils.getResultMessage(result)!=null){
                            Toast.makeText(
                                    selectNumberActivity.context,
                                    ServerResponseUtils.getResultMessage(result),
                                    Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(
                                    selectNumberActivity.context,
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
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
