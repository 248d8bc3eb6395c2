/*
 * Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links, not served by
 * Maven Central): a dynamic link is resolved by the link service stand-in (stubs/server/links),
 * asked over HTTP (GET /links?link=...) at the address of the system property dynamic_links.url,
 * on this machine by default. The task gives the link's deep link, or null for a link the service
 * does not know; one link is asked at a time, in the order they come.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseDynamicLinks {

	private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

	private final Executor executor = Executors.newSingleThreadExecutor();

	public static FirebaseDynamicLinks getInstance() {
		return INSTANCE;
	}

	public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLink) {
		return Tasks.call(executor, () -> {
			String service = System.getProperty("dynamic_links.url", "http://localhost:18090");
			HttpURLConnection connection = (HttpURLConnection) new URL(service + "/links?link=" + Uri.encode(dynamicLink.toString())).openConnection();
			try {
				if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
					return null;
				}
				try (InputStream in = connection.getInputStream()) {
					return new PendingDynamicLinkData(Uri.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
				}
			} finally {
				connection.disconnect();
			}
		});
	}
}
