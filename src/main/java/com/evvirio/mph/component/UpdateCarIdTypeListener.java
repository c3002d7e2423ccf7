/*
 * Sets the car-update screen's cardType from a check control. Checked means the resident identity
 * card label and unchecked the organization code label, each taken from string resources.
 */
package com.evvirio.mph.component;

import android.widget.CompoundButton;

import com.example.trafficmanager3.R;

/**
 * 修改证件类型按钮监听类
 * 
 */
class UpdateCarIdTypeListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityUpdateCarInformation updateCarActivity;

    UpdateCarIdTypeListener(
            ActivityUpdateCarInformation updateCarActivity) {
        this.updateCarActivity = updateCarActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // UpdateCarSubmitListener compares cardType with the resident label to decide whether to
        // validate the number as an identity card.
        if (isChecked) {
            updateCarActivity.cardType = updateCarActivity.getString(R.string.resident_identification_card_type);
        } else {
            updateCarActivity.cardType = updateCarActivity.getString(R.string.organization_identification_card_type);
        }

    }

}
