/*
 * Saves the my-car reminder settings through ServerResponseUtils and then closes the screen.
 */
package com.evvirio.mph.component;

import android.view.View;

import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.util.ServerResponseUtils;

/**
 * 保存按钮监听类
 * 
 */
class UpdateMyCarSaveListener implements View.OnClickListener {
    final ActivityUpdateMyCar updateMyCarActivity;

    UpdateMyCarSaveListener(ActivityUpdateMyCar updateMyCarActivity) {
        this.updateMyCarActivity = updateMyCarActivity;
    }

    @Override
    public void onClick(View v) {
        // With no carInfo nothing is saved, but the screen still finishes below.
        if(updateMyCarActivity.carInfo!= null) {
            if(updateMyCarActivity.reminderCheckBox.isChecked()) {
                // The final argument is 1 when the reminder check box is checked and 0 when it is
                // not. The spinner's selected position and the chosen hour and minute are passed
                // in either case.
                ServerResponseUtils.updateMyCarReminder(updateMyCarActivity.getApplicationContext(), MyApplication.userInfo.getUserId(), updateMyCarActivity.carInfo,  updateMyCarActivity.reminderSpinner.getSelectedItemPosition(), 
                        updateMyCarActivity.hour, updateMyCarActivity.minute, 1);
            } else {
                ServerResponseUtils.updateMyCarReminder(updateMyCarActivity.getApplicationContext(), MyApplication.userInfo.getUserId(), updateMyCarActivity.carInfo, updateMyCarActivity.reminderSpinner.getSelectedItemPosition(), 
                        updateMyCarActivity.hour, updateMyCarActivity.minute, 0);
            }
        }
        updateMyCarActivity.finish();
    }
}
