/*
 * Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links, not served by
 * Maven Central). No link service exists on this machine, so no pending dynamic link is ever
 * found: the task succeeds with null.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {

	private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

	public static FirebaseDynamicLinks getInstance() {
		return INSTANCE;
	}

	public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLink) {
		return Tasks.forResult(null);
	}
}
