package com.evvirio.mph.component;

import android.app.Activity;

import com.evvirio.mph.util.callback.RequestCallback;

/**
 * A screen that sends requests to the server.
 */
public abstract class ActivityBasic extends Activity implements RequestCallback {
}
