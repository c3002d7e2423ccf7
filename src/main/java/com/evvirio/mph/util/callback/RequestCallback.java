/*
 * Implemented by screens; RequestSender calls both only when progress is requested.
 */
package com.evvirio.mph.util.callback;

/**
 * What a request needs of the screen that sends it: a progress indicator while it runs.
 */
public interface RequestCallback {

	void showProgress();

	void dismissProgress();
}
