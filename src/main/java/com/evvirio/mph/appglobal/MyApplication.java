/*
 * Holds the signed-in user in a static field that the sign-in callback sets and screens read;
 * isLoggedIn only checks that field for null.
 */
package com.evvirio.mph.appglobal;

import android.app.Application;

/**
 * The app's Application. The signed-in user is whoever userInfo holds: null until someone signs
 * in through the login prompt (the sign-in service, stubs/signin).
 */
public class MyApplication extends Application {

	public static UserInfo userInfo;

	public static boolean isLoggedIn() {
		return userInfo != null;
	}

	public static class UserInfo {
		private final String userId;

		public UserInfo(String userId) {
			this.userId = userId;
		}

		public String getUserId() {
			return userId;
		}
	}
}
