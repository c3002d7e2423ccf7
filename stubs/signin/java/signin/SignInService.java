package signin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Stand-in for the sign-in service, which is not part of this project: it asks for a user name
 * and hands it on as the signed-in user. No password and no server; an empty name signs nobody in.
 */
public class SignInService {

	public interface Listener {
		void onSignedIn(String userId);
	}

	public static void signIn(Context context, final Listener listener) {
		final EditText name = new EditText(context);
		name.setHint("User name");
		new AlertDialog.Builder(context).setTitle("Sign in").setView(name)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String userId = name.getText().toString().trim();
						if (userId.length() > 0) {
							listener.onSignedIn(userId);
						}
					}
				})
				.setNegativeButton(android.R.string.cancel, null).show();
	}
}
