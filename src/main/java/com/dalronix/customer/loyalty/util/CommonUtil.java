/*
 * Static helpers for the loyalty screens: an empty-text check, a first-run flag kept in the shared
 * preferences file, and two alert dialogs, one of which requests a runtime permission.
 */
package com.dalronix.customer.loyalty.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.ActivityCompat;

/**
 * 共通処理.
 */
public class CommonUtil {

	private CommonUtil() {
	}

	public static boolean isNullOrEmpty(CharSequence value) {
		// Null and zero length count as empty, but whitespace does not, so callers trim first.
		return value == null || value.length() == 0;
	}

	/**
	 * 初回の呼び出しだけtrueを返す.
	 */
	public static boolean checkFirstRun(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PrefKey.pref_name.getName(), Context.MODE_PRIVATE);
		// Once first_run is set, every later call returns false. apply updates the in-memory
		// preferences at once.
		if (preferences.getBoolean(PrefKey.first_run.getName(), false)) {
			return false;
		}
		preferences.edit().putBoolean(PrefKey.first_run.getName(), true).apply();
		return true;
	}

	public static void showAlertDialog(Activity activity, String message) {
		new AlertDialog.Builder(activity)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	/**
	 * 権限が必要な理由を表示し、OKで権限を要求する.
	 */
	public static void showPermissionCheck(Activity activity, String permission, String message) {
		// Request code 1 is reported to the activity's permission result callback. Cancel only
		// closes the dialog.
		new AlertDialog.Builder(activity)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						(dialog, which) -> ActivityCompat.requestPermissions(activity, new String[]{permission}, 1))
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}
}
