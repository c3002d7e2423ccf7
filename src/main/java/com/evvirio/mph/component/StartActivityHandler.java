/*
 * Routes the start screen's server replies, carried as raw JSON under json_result, to the next
 * step of app launch. Message 0 reads a restriction count and either shows the restriction dialog
 * or opens the home screen. Message 1 saves and shows the restriction protocol, and message 2
 * saves holiday dates and moves on. Message 5 turns a pushed JSON message into DataConnectMessage
 * and DataConnectContent objects for AppMessageManager. restrictCount on the activity is shared
 * state: message 2 reads the value message 0 stored, so it relies on message 0 being handled
 * first. Any other message number goes straight to the home screen.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.evvirio.mph.appglobal.AppMessageManager;
import com.evvirio.mph.pushserver.DataConnectContent;
import com.evvirio.mph.pushserver.DataConnectMessage;
import com.evvirio.mph.ui.UIActionBar3;
import com.evvirio.mph.util.ServerResponseUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import shared.codec.keys.KeyCodec;

/**
 * 启动页请求结果Handler类
 * 
 */
class StartActivityHandler implements Handler.Callback {
    final ActivityStart startActivity;

    StartActivityHandler(ActivityStart startActivity) {
        this.startActivity = startActivity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // This remains null when the message has no data bundle. Message 5 checks for that case.
        String result = null;

        // 图片压缩编码分支，当前不会执行
        switch (0) {
            case 1: {
                ByteArrayOutputStream baos = null;
                try {

                    Bitmap bitmap = null;
                    baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    baos.flush();
                    baos.close();
                    String photoBase64 = Base64.encodeToString(baos.toByteArray(),Base64.DEFAULT);

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (baos != null){
                        try {
                            baos.flush();
                            baos.close();
                        } catch (IOException e) {
                             e.printStackTrace();
                        }

                    }

                }
                break;
            }
            default:
                break;
        }

        Bundle data = msg.getData();

        if (data != null) {
            result = data.getString("json_result");
            // Logs only the message number, not the reply.
            System.out.println("--------result-----------:" + msg.what);
        }

        // Each path that leaves the start screen starts ActivityHome and then finishes this
        // activity, so Back does not return here.
        switch (msg.what) {
            case 0: {
                int status = ServerResponseUtils.getResultStatus(result);
                switch (status) {
                    // Status 1 skips the restriction check and goes home.
                    case 1:
                        startActivity.startActivity(new Intent(
                                startActivity, ActivityHome.class));
                        startActivity.finish();
                        break;
                    case 0:
                        String restrictProtocolVersion = ServerResponseUtils
                                .getResultMessage(result);
                        // The result message must hold a decimal integer such as "3", because
                        // parseInt throws on anything else, including null.
                        startActivity.restrictCount = Integer.parseInt(restrictProtocolVersion);
                        // The comparison is strictly greater. With a limit of 3, a count of 3 goes
                        // home and a count of 4 shows the dialog.
                        if (startActivity.restrictCount > startActivity.getRestrictLimit()) {
                            startActivity.showRestrictDialog();
                        } else {
                            startActivity.startActivity(new Intent(
                                    startActivity, ActivityHome.class));
                            startActivity.finish();
                        }
                        break;
                    default:
                        break;
                }
                break;
            }
            // Unlike message 2, this path stays on the start screen.
            case 1: {
                ServerResponseUtils.saveFile(startActivity.context,
                        result, "number_restrict_protocol.xml");
                startActivity.showRestrictProtocol();
                break;
            }
            case 2: {
                ServerResponseUtils.saveFile(startActivity.context, result,
                        "holiday_date.xml");
                // The notice is extra: the home screen opens whether or not the count exceeds the
                // limit.
                if (startActivity.restrictCount > startActivity.getRestrictLimit()) {
                    startActivity.showHolidayNotice();
                }
                startActivity.startActivity(new Intent(startActivity,
                        ActivityHome.class));
                startActivity.finish();
                break;
            }

            case 5:
                // No reply (the server can't be reached): there is no message to show.
                if (result == null) {
                    break;
                }
                try {
                    JSONObject object = new JSONObject(result);
                    DataConnectMessage message = new DataConnectMessage();
                    // Field names come from KeyCodec. optString gives "" for a missing key; a
                    // message without its content object is ignored as malformed.
                    String messageType = object.optString(KeyCodec.getKey("p"));
                    String messageSubType = object.optString(KeyCodec.getKey("a"));
                    String target = object.optString(KeyCodec.getKey("s"));
                    String timestamp = object.optString(KeyCodec.getKey("d"));
                    JSONObject contentObject = object.getJSONObject(KeyCodec.getKey("f"));
                    String name = contentObject.optString(KeyCodec.getKey("g"));
                    String phone = contentObject.optString(KeyCodec.getKey("h"));
                    String phone2 = "";
                    // Key j is tried first. When it is absent, getString throws and the value
                    // under key k is used instead, or an empty string if k is missing too.
                    try {
                        phone2 = contentObject.getString(KeyCodec.getKey("j"));
                    } catch (JSONException ex) {
                        phone2 = contentObject.optString(KeyCodec.getKey("k"));
                    }
                    String code = contentObject.optString(KeyCodec.getKey("l"));
                    String address = contentObject.optString(KeyCodec.getKey("z"));
                    String note = contentObject.optString(KeyCodec.getKey("x"));
                    String description = contentObject.optString(KeyCodec.getKey("c"));
                    // The content object collects the fields read above. The value found under j
                    // or k is stored through setEmail.
                    DataConnectContent dataConnectContent = new DataConnectContent();
                    dataConnectContent.setName(name);
                    dataConnectContent.setAddress(address);
                    dataConnectContent.setPhone(phone);
                    dataConnectContent.setEmail(phone2);
                    dataConnectContent.setNote(note);
                    dataConnectContent.setType(1);
                    dataConnectContent.setCode(code);
                    dataConnectContent.setDescription(description);
                    message.setType(Integer.parseInt(messageType));
                    // The subtype is optional, and an empty value leaves it unset. The type, by
                    // contrast, is always parsed and so must be numeric.
                    if (messageSubType != null && !messageSubType.equals("")) {
                        message.setSubType(Integer.parseInt(messageSubType));
                    } 
                    message.setTarget(target);
                    message.setTimestamp(timestamp);
                    message.setContent(dataConnectContent);
                    Message message2 = new Message();
                    message2.what = Integer.parseInt(messageType);
                    message2.obj = message;
                    AppMessageManager.getInstance(startActivity.context).sendMessage(21, null);
                    // The content type is 1 while the object is built and is set to 0 just before
                    // sendDataMessage is called.
                    dataConnectContent.setType(0);
                    AppMessageManager.getInstance(startActivity.context).sendDataMessage(message);
                    // getContent's result is passed to UIActionBar3.showContent last, after both
                    // AppMessageManager calls.
                    UIActionBar3.showContent(dataConnectContent.getContent());
                } catch (JSONException e) {
                    // 消息格式不正确时忽略
                }

                break;
            default: {
                startActivity.startActivity(new Intent(
                        startActivity, ActivityHome.class));
                startActivity.finish();
                break;
            }
        }
        // Returning false also lets the Handler's own handleMessage run.
        return false;
    }
}
