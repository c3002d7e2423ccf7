/*
 * Builds a list dialog from SelectData options and reports the tapped one to a Handler.
 */
package com.evvirio.mph.ui.selectdata;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.example.trafficmanager3.R;

import java.util.List;

/**
 * A dialog that lists SelectData options; the chosen one goes to the handler as a message whose
 * what is the dialog type and whose obj is the SelectData.
 */
public class SelectDataDialog {

	private final Context context;
	private List items;
	private Handler handler;
	private int dialogType;

	public SelectDataDialog(Context context) {
		this.context = context;
	}

	public void setItems(List items) {
		this.items = items;
	}

	/** The handler that receives the chosen option. */
	public void setSelectedValue(Handler handler) {
		this.handler = handler;
	}

	public void setDialogType(int dialogType) {
		this.dialogType = dialogType;
	}

	public AlertDialog create() {
		// Names are built in list order, so the index which that the dialog reports picks the same
		// option from items.
		String[] names = new String[items.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = ((SelectData) items.get(i)).getDisplayName();
		}
		// setItems and setSelectedValue must be called before create; items is read again at click
		// time, so replacing the list after the dialog exists changes what a tap sends.
		return new AlertDialog.Builder(context).setTitle(R.string.select_data_title)
				.setItems(names, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						handler.sendMessage(handler.obtainMessage(dialogType, items.get(which)));
					}
				}).create();
	}
}
