/*
 * Enables the reminder interval spinner and time text only while the watched check control is
 * checked, and disables both when it is cleared.
 */
package com.evvirio.mph.component;

import android.widget.CompoundButton;

/**
 * 是否启用提醒监听类
 * 
 */
class UpdateMyCarEnableListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityUpdateMyCar updateMyCarActivity;

    UpdateMyCarEnableListener(ActivityUpdateMyCar updateMyCarActivity) {
        this.updateMyCarActivity = updateMyCarActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The two views always share one enabled state.
        if(isChecked) {
            updateMyCarActivity.reminderSpinner.setEnabled(true);
            updateMyCarActivity.timeTextView.setEnabled(true);
        } else {
            updateMyCarActivity.reminderSpinner.setEnabled(false);
            updateMyCarActivity.timeTextView.setEnabled(false);
        }
    }
}
