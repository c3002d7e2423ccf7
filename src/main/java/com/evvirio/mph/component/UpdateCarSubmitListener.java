/*
 * Turns the car-information form into an update request for RequestSender. The parameters come
 * from the form's edit fields, cardType and the code of the stored SelectData. The activity serves
 * as both the sending ActivityBasic and the RequestCallback, and its requestCode is passed along
 * with the request. Every field is read fresh on each click, so nothing is cached between
 * attempts.
 */
package com.evvirio.mph.component;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.util.RequestSender;
import com.evvirio.mph.util.ServerResponseUtils;
import com.evvirio.mph.util.VinValidator;
import com.evvirio.mph.util.callback.RequestCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import shared.codec.keys.KeyCodec;

/**
 * 提交车辆信息按钮监听类
 * 
 */
class UpdateCarSubmitListener implements View.OnClickListener {

    /**
     * The screen whose fields and state this listener reads and never changes.
     */
    final ActivityUpdateCarInformation updateCarActivity;

    UpdateCarSubmitListener(
            ActivityUpdateCarInformation updateCarActivity) {
        this.updateCarActivity = updateCarActivity;
    }

    /**
     * Checks completeness, then a resident's identity card, then the VIN. It stops at the first
     * failure with a toast and sends the request only when all three pass.
     */
    @Override
    public void onClick(View v) {
        // 图片压缩编码分支，当前不会执行
        switch (0) {
            case 1: {
                Bitmap bitmap=null;

                ByteArrayOutputStream baos = null;
                try {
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
        // Uses the screen's own completeness rule, and nothing below runs on incomplete input.
        if (updateCarActivity.isInputComplete() == false) {
            Toast.makeText(updateCarActivity.activity,
                    R.string.toast_error_informatiuon_no_complete,
                    Toast.LENGTH_SHORT).show();
            // Returning here sends no request and leaves the form as typed, so the user can
            // correct it and press again.
            return;
        }
        // Only a resident identity card is checked; an organization code is sent as typed.
        if (updateCarActivity.cardType.equals(updateCarActivity.getString(
                R.string.resident_identification_card_type))
                && ServerResponseUtils.isValidIdentityCard(updateCarActivity.identityCardEdit
                .getText().toString()) == false) {
            Toast.makeText(updateCarActivity.getApplicationContext(),
                    R.string.toast_error_identify_card_error,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // VinValidator gets the raw text. No trimming happens here, so leading or trailing spaces
        // reach the validator.
        if (VinValidator.isValid(updateCarActivity.vinEdit.getText()
                .toString()) == false) {
            Toast.makeText(updateCarActivity.getApplicationContext(),
                    R.string.toast_error_vin, Toast.LENGTH_SHORT).show();
            return;
        }
        // The three optional fields fall back to an empty string when getText returns null, so
        // these parameters are never null in the request.
        String comeFrom = (updateCarActivity.optionalEdit1.getText() == null) ? ""
                : updateCarActivity.optionalEdit1.getText().toString();
        String purchasePrice = (updateCarActivity.optionalEdit2.getText() == null) ? ""
                : updateCarActivity.optionalEdit2.getText().toString();
        String purchaseTime = (updateCarActivity.optionalEdit3.getText() == null) ? ""
                : updateCarActivity.optionalEdit3.getText().toString();
        // The endpoint keys come from KeyCodec. selectData is dereferenced for its code, so a
        // choice must already be stored, as UpdateCarResultHandler does on message 1.
        RequestSender.send((ActivityBasic) updateCarActivity.activity,KeyCodec.getKey("rw"),KeyCodec.getKey("ne"),
                RequestSender.buildUpdateCarParams(updateCarActivity.cardType,
                updateCarActivity.identityCardEdit.getText().toString(),
                updateCarActivity.vinEdit.getText().toString(),
                updateCarActivity.selectData.getCode(),
                updateCarActivity.plateNumberEdit.getText().toString(),
                updateCarActivity.modelEdit.getText().toString(), comeFrom,
                purchasePrice, purchaseTime),
                (RequestCallback) updateCarActivity.activity, updateCarActivity.requestCode,
                0,true);

    }
}
