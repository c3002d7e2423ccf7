package com.evvirio.mph.component;

import android.view.View;

import com.evvirio.mph.ui.selectdata.SelectDataDialog;

/**
 * 选择数据按钮监听类
 * 
 */
class UpdateCarSelectDataListener implements View.OnClickListener {
    final ActivityUpdateCarInformation updateCarActivity;

    UpdateCarSelectDataListener(
            ActivityUpdateCarInformation updateCarActivity) {
        this.updateCarActivity = updateCarActivity;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until the option list is loaded. requestCode is the handler that receives
        // the chosen value and dialog type 1 is used.
        if(updateCarActivity.selectDataList!=null){
            SelectDataDialog dialog = new SelectDataDialog(updateCarActivity.activity);
            dialog.setItems(updateCarActivity.selectDataList);
            dialog.setSelectedValue(updateCarActivity.requestCode);
            dialog.setDialogType(1);
            dialog.create().show();
        }
    }
}
