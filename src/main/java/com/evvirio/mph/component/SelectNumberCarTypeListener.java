/*
 * Keeps the number-selection screen's carType in step with a check control. Checked stores the
 * imported-car label and unchecked stores the non-imported label, both read from string resources.
 */
package com.evvirio.mph.component;

import android.widget.CompoundButton;

import com.example.trafficmanager3.R;

/**
 * 车辆类型（进口/非进口）选择监听类
 * 
 */
class SelectNumberCarTypeListener implements CompoundButton.OnCheckedChangeListener {
    final ActivitySelectNumber selectNumberActivity;

    SelectNumberCarTypeListener(ActivitySelectNumber selectNumberActivity) {
        this.selectNumberActivity = selectNumberActivity;
    }

    /**
     * This runs only on a toggle, so this listener writes nothing to carType before the control
     * first changes.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selectNumberActivity.carType = selectNumberActivity
                    .getString(R.string.import_car_type);
        } else {
            selectNumberActivity.carType = selectNumberActivity
                    .getString(R.string.no_import_car_type);
        }

    }

}
