/*
 * Opens the reminder time picker of the my-car screen on each click, leaving the whole choice to
 * showTimePicker.
 */
package com.evvirio.mph.component;

import android.view.View;

/**
 * 提醒时间输入监听类
 * 
 */
class UpdateMyCarClickListener implements View.OnClickListener {
    final ActivityUpdateMyCar updateMyCarActivity;

    UpdateMyCarClickListener(ActivityUpdateMyCar updateMyCarActivity) {
        this.updateMyCarActivity = updateMyCarActivity;
    }

    @Override
    public void onClick(View v) {
        updateMyCarActivity.showTimePicker();
    }
}
