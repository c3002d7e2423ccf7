/*
 * Holds one process-wide value that any class reads and writes directly.
 */
package com.evvirio.mph.state;

/**
 * The reminder type that the reminder screen shows while it is in the foreground, -1 otherwise.
 */
public class ReminderState {

	public static int type = -1;
}
