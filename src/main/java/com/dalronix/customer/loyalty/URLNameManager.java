/*
 * Turns resource-backed keys into strings and full site URLs. A process-wide singleton holds the
 * application context and a flag saying whether the CDN domain (base) or sbase is in use.
 * checkMainDomain sets that flag and then runs a callback on the main thread. Until that callback
 * has run, URLs are built on sbase.
 */
package com.dalronix.customer.loyalty;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.beltenor.app.R;

/**
 * サイトのURL名の管理. 値は文字列リソース(mks2_beltenor_*)から読む.
 * URLのキーの値はパスで、使用中のドメイン(CDNまたは本ドメイン)に付けてURLにする.
 */
public class URLNameManager {

	/** URLのキー. */
	public enum URLKey {
		url(R.string.mks2_beltenor_url),
		mypage_url(R.string.mks2_beltenor_mypage_url),
		myshop_url(R.string.mks2_beltenor_myshop_url),
		help_url(R.string.mks2_beltenor_help_url),
		login_post_url(R.string.mks2_beltenor_login_post_url),
		login_url(R.string.mks2_beltenor_login_url),
		logout_url(R.string.mks2_beltenor_logout_url),
		password_remind_url(R.string.mks2_beltenor_password_remind_url),
		read_qrCode_url(R.string.mks2_beltenor_read_qrCode_url),
		sbase(R.string.mks2_beltenor_sbase),
		base(R.string.mks2_beltenor_base),
		host(R.string.mks2_beltenor_host),
		shost(R.string.mks2_beltenor_shost),
		secure_host(R.string.mks2_beltenor_secure_host),
		secure_shost(R.string.mks2_beltenor_secure_shost),
		pineapple_front_host(R.string.pineapple_front_host),
		deeplink_host(R.string.mks2_beltenor_deeplink_host),
		regist_complete_path(R.string.mks2_beltenor_regist_complete_path),
		/**
		 * This key is an array resource, so it must be read with getStringArray, not getString.
		 */
		brightness_change_list(R.array.mks2_beltenor_brightness_change_list),
		pointcard_api(R.string.mks2_beltenor_pointcard_api);

		private final int resId;

		URLKey(int resId) {
			this.resId = resId;
		}
	}

	private static URLNameManager instance;

	private final Context context;

	/** CDNのドメイン(base)を使用中か. */
	private volatile boolean cdnDomain = false;

	private URLNameManager(Context context) {
		// The application context is kept so that the singleton never holds on to an Activity
		// passed to getInstance.
		this.context = context.getApplicationContext();
	}

	/**
	 * Synchronized so that concurrent first calls build a single instance. Later calls ignore
	 * their context argument.
	 */
	public static synchronized URLNameManager getInstance(Context context) {
		if (instance == null) {
			instance = new URLNameManager(context);
		}
		return instance;
	}

	public String getString(URLKey key) {
		return context.getString(key.resId);
	}

	public String[] getStringArray(URLKey key) {
		return context.getResources().getStringArray(key.resId);
	}

	/**
	 * キーのURL(使用中のドメイン + パス).
	 */
	public String getURLString(URLKey key) {
		// No separator is added, so the domain and path resources must join exactly as written.
		return getMainDomain() + getString(key);
	}

	public boolean isCdnDomain() {
		return cdnDomain;
	}

	/**
	 * 使用中のドメイン. CDN使用中はbase、それ以外はsbase.
	 */
	public String getMainDomain() {
		return getString(cdnDomain ? URLKey.base : URLKey.sbase);
	}

	/**
	 * CDNのドメインのトップが応答するかを確かめ、使用するドメインを決めてからメインスレッドでcallbackを実行する.
	 */
	public void checkMainDomain(Runnable callback) {
		Handler handler = new Handler(Looper.getMainLooper());
		// Each call creates its own single-thread executor. shutdown right after execute lets the
		// queued probe finish and then frees the thread.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(() -> {
			HttpURLConnection conn = null;
			try {
				// The probe sends a HEAD request, with 5-second connect and read timeouts, to base
				// plus the url path.
				conn = (HttpURLConnection) new URL(getString(URLKey.base) + getString(URLKey.url)).openConnection();
				conn.setRequestMethod("HEAD");
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(5000);
				// Any status below 400 counts as reachable. For example, 200 selects base, while
				// 404 or 503 selects sbase.
				cdnDomain = conn.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST;
			} catch (Exception e) {
				Log.e("ERROR", e.toString());
				// Timeouts, unreachable hosts and malformed URLs all fall back to sbase.
				cdnDomain = false;
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
			// The callback is posted on success and on failure alike, after the flag is written,
			// so it sees the decided domain.
			handler.post(callback);
		});
		executor.shutdown();
	}
}
