/*
 * Runs the loyalty website inside a WebView and connects it to native screens, runtime permissions
 * and the PPSDKManager location, beacon and push services. onCreate requests permissions,
 * configures the WebView and starts the SDK services. It then leaves the first page load to a
 * callback that URLNameManager.checkMainDomain runs, which restores saved state or picks a page
 * from the launch intent. For each navigation, MyWebViewClient keeps the URL in the WebView, hands
 * it to another app, posts a stored login or opens the account screen, and MyWebChromeClient
 * drives the progress bar and photo uploads. Login progress moves between these steps through the
 * auto_login and is_login_checking preference flags, and upload state through mFilePathCallback
 * and imageUri.
 */
package com.dalronix.customer.loyalty;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.dalronix.customer.common.utils.PermissionUtils;
import com.dalronix.customer.loyalty.util.CommonUtil;
import com.dalronix.customer.loyalty.util.PrefKey;
import com.dalronix.customer.presentation.LoyaltyMvp;
import com.dalronix.customer.presentation.LoyaltyMvpImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

import jp.co.evvetro.ppsdk.core.PPCheckInGeo;
import jp.co.evvetro.ppsdk.core.PPSDKManager;
import jp.co.evvetro.ppsdk.core.consts.PP3CUserInformationDisclosureType;
import jp.beltenor.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class BeltenorBrowser.
 */
public class BeltenorBrowser extends AppCompatActivity{

	/** The image URI for camera capture. */
	Uri imageUri;

	/** The web view. */
	private WebView webView;

	/** The preferences. */
	private SharedPreferences preferences = null;

	/** The brightness. */
	private float screenBrightness;

	/** The URL name manager. */
	private URLNameManager urlNameManager = null;

	/**
	 * Created in onCreate before any URL handling; it checks each incoming intent, decides on app
	 * links and in-store redirect URLs, and is asked to check the loyalty login after every login
	 * POST.
	 */
	private LoyaltyMvp loyaltyMvp;

	/** The file chooser callback. */
	private ValueCallback<Uri[]> mFilePathCallback;

	/**
	 * Set true by loadView when loyaltyMvp accepts an app link, and cleared in onPageCommitVisible
	 * once the next committed page has run the loyalty checks; writes go through the synchronized
	 * updateAppLinkState.
	 */
	private Boolean isFromAppLink = false;

	/**
	 * The required permissions.
	 */
	private String[] permissions = new String[]{
			Manifest.permission.CAMERA,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.POST_NOTIFICATIONS,
			Manifest.permission.READ_MEDIA_IMAGES
	};

	/**
	 * Requested separately from the startup set, from onRequestPermissionsResult, and under the
	 * same request code 1.
	 */
	private String[] locationPermissions = new String[]{
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION
	};

	/**
	 * Read by onReceivedError so that the network error dialog is only built while the activity
	 * can still be reached and is not finishing.
	 */
	private WeakReference<AppCompatActivity> activityWeakReference = new WeakReference<>(this);

	/**
	 * Keeps the follow-up location request in onRequestPermissionsResult to one at a time: it is
	 * set right after requesting and cleared only after the first-run background location dialog
	 * is shown.
	 */
	private boolean deniedFlg = false;

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Every result goes to the SDK first; after that only grantResults[0] is checked. Because
		// every request here uses code 1, the code does not tell which request is answering. A
		// grant reloads the page if the WebView is on the QR-code reader URL. If neither location
		// permission is held, the location pair is requested while deniedFlg is false. Otherwise
		// the always-allow location dialog is shown, on Android 10 or later, when
		// CommonUtil.checkFirstRun reports true.
		PPSDKManager.sharedManager(getApplicationContext()).onRequestPermissionsResult(this, requestCode, permissions, grantResults);
		if (grantResults.length > 0) {
			/* permission was granted */
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (urlNameManager.getURLString(URLNameManager.URLKey.read_qrCode_url).equals(webView.getUrl())) {
					webView.loadUrl(webView.getUrl());
				}
			}
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
				// 位置情報取得の許可要求
				if (!deniedFlg) {
					ActivityCompat.requestPermissions(this, locationPermissions, 1);
					deniedFlg = true;
				}
			} else {
				if (CommonUtil.checkFirstRun(getApplicationContext())) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						// 2回目以降は出ないように
						CommonUtil.showAlertDialog(this, getString(R.string.permission_always_location));
						deniedFlg = false;
					}
				}
			}
		}
	}


	/*
	 * ===================================
	 * イベントスタック
	 * ===================================
	 */

	/** (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@TargetApi(31)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("TRACE", "onCreate()"+savedInstanceState);

		// Asks in one dialog for the Bluetooth permissions from PermissionUtils plus camera,
		// storage, notification and media-image access, using request code 1, the same code
		// onRequestPermissionsResult uses for the location request.
		ActivityCompat.requestPermissions(this,
				Stream.concat(Arrays.stream(PermissionUtils.INSTANCE.getBluetoothPermissions()), Arrays.stream(permissions))
						.toArray(String[]::new), 1);

		// 位置情報取得
		if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& savedInstanceState == null){
			//位置情報が許可されていない場合、位置情報の利用規約画面を表示
			PPSDKManager.sharedManager(getApplicationContext()).showUserInformationDisclosure(
					this,
					PP3CUserInformationDisclosureType.WebView,
					new HashMap<>(),
					new Function0<Unit>() {
						@Override
						public Unit invoke() {
							// 完了コールバック
							return null;
						}
					});
		}

		// Must exist before checkIntent and before onNewIntent or the WebView client can call it;
		// it gets the fragment manager and lifecycle so it can show its own UI.
		loyaltyMvp = new LoyaltyMvpImpl(this, getSupportFragmentManager(), getLifecycle());
		loyaltyMvp.checkIntent(getIntent());

		// Every URL, host and path used below is looked up through this manager, so it must be
		// assigned before the WebView clients or the main-domain callback run.
		urlNameManager = URLNameManager.getInstance(getApplicationContext());

		// Preferenceの呼び出し
		preferences = getSharedPreferences(PrefKey.pref_name.getName(), Context.MODE_PRIVATE);

		// main_webviewの呼び出し
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		// The window progress feature is requested just above, before content is set, as Android
		// requires; progressChanged later drives that progress indicator.
		setContentView(R.layout.beltenor_browser);
		this.webView = findViewById(R.id.beltenor_browser);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setBuiltInZoomControls(true);
		WebSettings wSettings = webView.getSettings();
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);

		MyWebViewClient client = new MyWebViewClient(this);

		Intent startIntent = getIntent();

		// The agent string becomes the WebView default, then a space, then
		// R.string.user_agent_name followed directly by 3.1.8.
		wSettings.setUserAgentString(wSettings.getUserAgentString() + " " + getString(R.string.user_agent_name) + "3.1.8");

		webView.setWebViewClient(client);

		webView.setWebChromeClient(new MyWebChromeClient());
		// Cleared on every creation so that a login check left over from an earlier instance
		// cannot make onPageCommitVisible turn auto_login back on.
		preferences.edit().putBoolean(PrefKey.is_login_checking.getName(), false).apply();

		// PPSDKのサービス開始
		HashMap<String, String> config = new HashMap<>();
		// These flags ask the SDK to request location, background location, Bluetooth and push
		// permissions itself during serviceStart; the result callback only logs.
		config.put("isRequestLocationPermit", "true");
		config.put("isRequestBackgroundLocationPermit", "true");
		config.put("isRequestBluetoothPermit", "true");
		config.put("isRequestPushPermit", "true");

		PPSDKManager.sharedManager(getApplicationContext()).serviceStart(this, config, (response, error) -> {
			Log.d("TRACE", "PPSDKサービス起動結果 code: " + response + ", message: " + error);
			return null;
		});

		// Turns on the notice, geo and beacon services, logging each flag as the SDK reports it
		// back.
		PPSDKManager.sharedManager(getApplicationContext()).setNoticeServiceFlag(true);
		Log.d("TRACE", "通知サービス起動状態:" + PPSDKManager.sharedManager(getApplicationContext()).getNoticeServiceFlag());
		PPSDKManager.sharedManager(getApplicationContext()).setGeoServiceFlag(true);
		Log.d("TRACE", "ジオサービス起動状態:" + PPSDKManager.sharedManager(getApplicationContext()).getGeoServiceFlag());
		PPSDKManager.sharedManager(getApplicationContext()).setBeaconServiceFlag(true);
		Log.d("TRACE", "ビーコンサービス起動状態:" + PPSDKManager.sharedManager(getApplicationContext()).getBeaconServiceFlag());

		// 位置情報更新とチェックイン
		ppsdkCheckIn();

		// Holds the bundle and launch intent so the first page load waits until checkMainDomain
		// has settled which domain is in use. Example: a launcher start (ACTION_MAIN) with
		// auto_login true posts the stored login, and without it loads the site top; any other
		// intent with no data opens My Page, and one with data goes through loadView.
		class CheckMainDomainCallBack implements Runnable{
			private Bundle savedInstanceState;
			private Intent intent;
			private CheckMainDomainCallBack(Bundle savedInstanceState,Intent intent){
				this.savedInstanceState = savedInstanceState;
				this.intent = intent;
			}
			@Override
			public void run() {
				// 保存された状態からの復帰
				if (savedInstanceState != null) {
					// The saved history is restored first, but the branches below still run and
					// load a page on top of it.
					webView.restoreState(savedInstanceState);
				}
				// メイン画面を呼び出すキーからの場合
				if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_MAIN)) {
					// 自動ログインがONなら
					if (preferences.getBoolean(PrefKey.auto_login.getName(), false)) {
						// ログイン処理をおこなう
						submitLogin();
					} else {
						// サイトのトップを表示する
						String urlString = urlNameManager.getURLString(URLNameManager.URLKey.url);
						webView.loadUrl(urlString);
					}
				} else {
					if(intent.getData()==null){
						// サイトのマイページを表示する
						webView.loadUrl(urlNameManager.getURLString(URLNameManager.URLKey.mypage_url));
					}else {
						loadView(intent);
					}
				}
				// Empties the private "pictures" directory each time the callback runs; a file
				// that cannot be deleted is only logged.
				File path = BeltenorBrowser.this.getDir("pictures", Context.MODE_PRIVATE);
				if (path.isDirectory()) {
					String[] children = path.list();
					for (String child : children) {
						if (!new File(path, child).delete()) {
							Log.e("ImageSelectionCropDemo","File deletion failed.");
						}
					}
				}
			}
		}

		// メインドメインチェックの実行
		urlNameManager.checkMainDomain(new CheckMainDomainCallBack(savedInstanceState,startIntent));
	}

	/** (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Log.v("TRACE", "onCreateOptionsMenu()"+menu);

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.browser_menu, menu);
		return true;
	}

	/** (non-Javadoc)
	 * @see android.app.Activity#onPrepareOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onPrepareOptionsMenu (Menu menu) {
		Log.v("TRACE", "onPrepareOptionsMenu()"+menu);

		MenuItem historyBackItem = menu.findItem(R.id.history_back);
		MenuItem historyForwardItem = menu.findItem(R.id.history_forward);

		// Runs each time the menu is shown, so back and forward are enabled only while the WebView
		// has history in that direction.
		if (!webView.canGoBack()) {
			historyBackItem.setEnabled(false);
		}else {
			historyBackItem.setEnabled(true);
		}

		if (!webView.canGoForward()) {
			historyForwardItem.setEnabled(false);
		}else {
			historyForwardItem.setEnabled(true);
		}

		return true;
	}

	/** (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.v("TRACE", "onOptionsItemSelected()"+item);
		int itemId = item.getItemId();
		// Back or forward with no history returns false so the selection is not consumed; an
		// unknown item id is still reported as handled.
		if (itemId == R.id.history_back) {
			if (webView.canGoBack()) {
				browserBack();
				return true;
			}else {
				return false;
			}
		} else if (itemId == R.id.history_forward) {
			if (webView.canGoForward()) {
				webView.goForward();
				return true;
			}else {
				return false;
			}
		} else if (itemId == R.id.top_menu) {
			gotoTop();
			return true;
		} else if (itemId == R.id.myshop) {
			gotoMyshop();
			return true;
		} else if (itemId == R.id.setting) {
			gotoSettings();
			return true;
		} else if (itemId == R.id.help) {
			gotoHelp();
			return true;
		} else {
			return true;
		}
	}

	/** (non-Javadoc)
	 * @see android.app.Activity#dispatchKeyEvent(android.view.KeyEvent)
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		Log.v("TRACE", "dispatchKeyEvent()"+keyEvent);
		
		// キーを離したときのバックキーのみ処理する
		if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
			// Acts only when BACK is released. browserBack steps back through WebView history or
			// finishes the activity, and the release is not passed to super, so the default back
			// handling does not also run.
			if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				browserBack();
				return false;
			}
		}
		return super.dispatchKeyEvent(keyEvent);
	}

	/** (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Log.v("TRACE", "onActivityResult()" + resultCode);
		// アカウント画面からログイン情報をPOST
		if (resultCode == 1) {
			this.webView.postUrl(intent.getScheme() + "://"
					+ intent.getData().getHost()
					+ intent.getData().getPath(), intent.getData()
					.getEncodedQuery().getBytes());
			// パスワードリマインダーダイアログから遷移
		} else if (resultCode == 2) {
			// Result code 2 opens the password reminder page, and result code 3 below opens the
			// site top.
			String urlString = urlNameManager.getURLString(URLNameManager.URLKey.password_remind_url);
			this.webView.loadUrl(urlString);
		// ログインダイアログから遷移
		} else if (resultCode == 3) {
			String urlString = urlNameManager.getURLString(URLNameManager.URLKey.url);
			this.webView.loadUrl(urlString);
		}else if (requestCode == 4) {
			// A cancelled chooser must still be answered with null, because the WebView opens no
			// further file chooser until its callback is answered; the field is cleared after each
			// answer.
			if (resultCode != RESULT_OK) {
				//キャンセルのときnullを渡す。
				mFilePathCallback.onReceiveValue(null);
				mFilePathCallback=null;
				return;
			}
			//返ってくるIntentがnullもしくはdataがnullであることがあるので、URIをグローバル変数に取っておき、受け取り側ではnullの場合はそのURIを利用するようにする。
			Uri results = imageUri;
			if (intent != null) {
				if (intent.getData() != null) {
					results = intent.getData();
				}
			}
			mFilePathCallback.onReceiveValue(new Uri[] {results});
			mFilePathCallback=null;
		}
	}

	/** (non-Javadoc)
	 * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.v("TRACE", "onConfigurationChanged()"+newConfig);
	}

	/** (non-Javadoc)
	 * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.v("TRACE", "onSaveInstanceState()"+outState);
		File path = BeltenorBrowser.this.getDir("pictures", Context.MODE_PRIVATE);
		// The WebView history is written into the same bundle after a path under the pictures
		// directory; onCreate later hands this bundle to the main-domain callback, which restores
		// it.
		outState.putString("saved_picture", new File(path, "beltenor_b.data").getPath());
		//作ったbundleにwebviewの状態を書き込んでいる
		webView.saveState(outState);
	}

	@Override
	protected void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		// The presenter sees the new intent first, setIntent makes later getIntent calls return
		// it, and loadView then picks the page.
		loyaltyMvp.checkIntent(newIntent);
		setIntent(newIntent);
		Log.v("TRACE", "onNewIntent()"+newIntent);
		loadView(newIntent);
	}

	/*
	 * ===================================
	 * プライベートメソッド
	 * ===================================
	 */

	/**
	 * トップボタン押下イベント.
	 */
	private void gotoTop() {
		Log.v("TRACE", "gotoTop()");
		String url;
		// Only the presence of the login_id key is tested, so even an empty stored ID sends the
		// user to My Page rather than the site top.
		if (preferences.contains(PrefKey.login_id.getName())) {
			url = urlNameManager.getURLString(URLNameManager.URLKey.mypage_url);
		}else {
			url = urlNameManager.getURLString(URLNameManager.URLKey.url);
		}
		webView.loadUrl(url);
	}

	/**
	 * マイショップボタン押下イベント.
	 */
	private void gotoMyshop() {
		Log.v("TRACE", "gotoMyshop()");
		String urlString = urlNameManager.getURLString(URLNameManager.URLKey.myshop_url);
		webView.loadUrl(urlString);
	}

	/**
	 * ヘルプボタン押下イベント.
	 */
	private void gotoHelp() {
		Log.v("TRACE", "gotoHelp()");
		String urlString = urlNameManager.getURLString(URLNameManager.URLKey.help_url);
		webView.loadUrl(urlString);
	}

	/**
	 * アカウントアクティビティの起動.
	 *
	 * @param uri パラメータ
	 */
	private void startAccountActivity(Uri uri) {
		Log.v("TRACE", "startAccountActivity()"+uri);

		Intent intent = new Intent(getApplicationContext(),AccountActivity.class);
		intent.setData(uri);
		// Request code 1 is not checked on return; the account screen's result codes 1 to 3 pick
		// the action in onActivityResult.
		startActivityForResult(intent,1);
	}

	/**
	 * 設定画面遷移.
	 */
	private void gotoSettings() {
		Log.v("TRACE", "gotoSettings()");
		
		Intent intent = new Intent(getApplicationContext(),BeltenorSettings.class);
		startActivity(intent);
	}

	/**
	 * 保存されているアカウント情報（ログインID、パスワード）が存在するか判定.
	 *
	 * @return true 保存されている false 保存されていない
	 */
	private boolean hasAccountInfo() {
		Log.v("TRACE", "hasAccountInfo()");

		// Both keys must exist and both stored values must be non-empty; a missing key and an
		// empty value both count as no saved account.
		if (!preferences.contains(PrefKey.login_id.getName())) {
			return false;
		}

		if (!preferences.contains(PrefKey.password.getName())) {
			return false;
		}

		if (CommonUtil.isNullOrEmpty(preferences.getString(PrefKey.login_id.getName(), ""))
				|| CommonUtil.isNullOrEmpty(preferences.getString(PrefKey.password.getName(), ""))) {
			return false;
		}

		return true;
	}

	/**
	 * 保存されているアカウント情報（ログインID、パスワード）を、MKS2の形式のPOSTデータにする.
	 *
	 * @return POSTデータ
	 */
	private byte[] getAccountInfoPostDataForMKS2() {
		Log.v("TRACE", "getAccountInfoPostDataForMKS2()");

		// Builds j_username=<id>&j_password=<password>&osType=1. The ID goes through URLEncoder
		// and the password through Uri.encode, so a space becomes "+" in the ID but "%20" in the
		// password, and "@" becomes "%40" in both. If UTF-8 encoding throws, the username value is
		// left empty and the remaining fields are still appended.
		StringBuilder postData = new StringBuilder();
		postData.append("j_username=");
		try {
			String loginID = URLEncoder.encode(preferences.getString(PrefKey.login_id.getName(), ""), "UTF-8");
			postData.append(loginID);

		} catch (UnsupportedEncodingException e) {
			Log.e("ERROR", Arrays.toString(e.getStackTrace()));
		}
		postData.append("&j_password=");
		String password = preferences.getString(PrefKey.password.getName(), "");
		postData.append(Uri.encode(password));

		// OS種別を付け足す
		postData.append("&osType=1");

		// Both values are percent-encoded above, so the body is plain ASCII and the default
		// charset used by getBytes does not change it.
		return postData.toString().getBytes();
	}

	/**
	 * Web Viewでブラウザバックを行う.
	 */
	private void browserBack() {
		Log.v("TRACE", "browserBack()");
		if (webView.canGoBack()) {
			webView.goBack();
		}else {
			// With no earlier history entry, back closes the activity.
			finish();
		}
	}

	/**
	 * アカウントIDとパスワードの保存.
	 *
	 * @param url
	 *            アカウントIDとパスワードを取得するための URL
	 */
	private void saveAccountInfo(String url) {
		Log.v("TRACE", "saveAccountInfo()");

		// Reads the ID from the ktai_address query parameter and the password from the password
		// parameter; a missing parameter is stored as an empty string. auto_login is set so that
		// the next launcher start posts these values.
		String id = getLoginIdFromFinishUrl(url);
		String password = getPasswordFromFinishUrl(url);

		preferences.edit().putString(PrefKey.login_id.getName(), id)
				.putString(PrefKey.password.getName(), password).putBoolean(PrefKey.auto_login.getName(), true)
				.apply();
	}

	/**
	 * マイページURLからアカウントIDを抜き取る.
	 *
	 * @param finishUrl
	 *            マイページのURL パラメータにアカウントIDとパスワードが含まれる
	 * @return アカウントID
	 */
	private String getLoginIdFromFinishUrl(String finishUrl) {
		Log.v("TRACE", "getLoginIdFromFinishUrl()");

		String id = Uri.parse(finishUrl).getQueryParameter("ktai_address");

		if (id == null) {
			id = "";
		}

		return id;
	}

	/**
	 * マイページURLからパスワードを抜き取る.
	 *
	 * @param url
	 *            マイページのURL パラメータにアカウントIDとパスワードが含まれる
	 * @return パスワード
	 */
	private String getPasswordFromFinishUrl(String url) {
		Log.v("TRACE", "getPasswordFromFinishUrl()");

		String password = Uri.parse(url).getQueryParameter("password");

		if (password == null) {
			password = "";
		}

		return password;
	}

	private void showErrorDialog(final AppCompatActivity activity) {
	activity.runOnUiThread(() ->{
		// The check is repeated on the UI thread because the activity may finish between posting
		// and running. The dialog cannot be cancelled, and its single button only closes it.
		if (!activity.isFinishing()) {
			Log.v("TRACE", "showErrorDialog()");
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setCancelable(false).setMessage(activity.getResources().getString(R.string.error_message_network))
					.setNegativeButton(getResources().getString(R.string.button_label_exit),
							(dialog, id) -> { }
					);
			builder.create().show();
		}
	});
	}

	/**
	 * サーバにログイン情報をPOSTする.
	 */
	private void submitLogin() {
		// auto_login is switched off and is_login_checking on before the POST. onPageCommitVisible
		// switches auto_login back on only when a page becomes visible while the check flag is
		// still set.
		preferences.edit().putBoolean(PrefKey.auto_login.getName(),false)
				.putBoolean(PrefKey.is_login_checking.getName(), true)
				.apply();
		String urlString = urlNameManager.getURLString(URLNameManager.URLKey.login_post_url);
		byte[] accountInfo = getAccountInfoPostDataForMKS2();
		Log.v("TRACE","POSTING TO : "+urlString);
		this.webView.postUrl(urlString,accountInfo);
		loyaltyMvp.checkLoyaltyLogin();
	}

	private boolean isMainDomainDiscord(String url) {
		// True only with the CDN domain active, a URL starting with the sbase string and a GET
		// reported by isRequestMethodGet; shouldOverrideUrlLoading then relaunches the app with
		// sbase swapped for base.
		if(urlNameManager.isCdnDomain() && isRequestMethodGet(url) && url.startsWith(urlNameManager.getString(URLNameManager.URLKey.sbase))){
			return true;
		}
		return false;
	}

	/**
	 * URLへの接続のリクエストメソッドがGETか判定する
	 */
	private boolean isRequestMethodGet(String url) {
		boolean result;
		HttpURLConnection connection = null;
		try {
			// openConnection and getRequestMethod send nothing over the network, and a new
			// HttpURLConnection reports GET by default. Any exception gives false, for example a
			// malformed URL or a non-HTTP connection that fails the cast.
			connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument((new URL(url)).openConnection());
			result = connection.getRequestMethod().equals("GET");
		} catch (Exception _e) {
			Log.e("ERROR", Arrays.toString(_e.getStackTrace()));
			result = false;
		} finally {
			if (connection != null){
				connection.disconnect();
			}
		}
		return result;
	}
	/*
	 * ===================================
	 * Viewデータの更新処理
	 * ===================================
	 */

	/**
	 * ネットワークからデータを読み込んだ状態を表示するたびに呼び出される
	 *
	 * @param progress
	 */
	private void progressChanged(int progress) {
		Log.v("TRACE", "progressChanged()" + progress);
		// Window progress runs up to 10000, so the WebView's 0 to 100 percent is multiplied by
		// 100; at 100 percent the value reaches 10000, the end of the range.
		int defaultValue = 100;
		// プログレスバーの設定
		setProgress(defaultValue * progress);
	}

	/**
	 * PPSDK 位置情報更新とチェックイン
	 */
	private void ppsdkCheckIn() {
		// The callback only logs: the check-in location and, for each geofence in the result, its
		// fields; a null result skips the loop.
		PPSDKManager.sharedManager(getApplicationContext()).updateLocationAndCheckIn(this, null,(error, message, result) -> {
			Log.d("PPSDK機能", "チェックイン結果 code: " + error + ", message: " + message + ", result: " + result);
			if (result != null) {
				Log.d("PPSDK機能", "チェックイン位置情報: " + result.getLocation());
				for (PPCheckInGeo checkInGeo : result.getInGeoList()) {
					Log.d("PPSDK機能", "チェックインジオ情報(ジオID): " + checkInGeo.getGeoId());
					Log.d("PPSDK機能", "チェックインジオ情報(ジオ名): " + checkInGeo.getGeoName());
					Log.d("PPSDK機能", "チェックインジオ情報(ジオ状態): " + checkInGeo.getGeoState());
					Log.d("PPSDK機能", "チェックインジオ情報(ジオチェックイン時間): " + checkInGeo.getGeoCheckInTime());
					Log.d("PPSDK機能", "チェックインジオ情報(ジオ種別): " + checkInGeo.getGeoKind());
					Log.d("PPSDK機能", "チェックインジオ情報(中心点座標 ※サークルのみ): " + checkInGeo.getCenterCoordinate());
					Log.d("PPSDK機能", "チェックインジオ情報(半径 ※サークルのみ): " + checkInGeo.getGeoRadius());
					Log.d("PPSDK機能", "チェックインジオ情報(頂点座標配列 ※ポリゴンのみ): " + checkInGeo.getApexCoordinates());
					Log.d("PPSDK機能", "チェックインジオ情報(ジオタグリスト): " + checkInGeo.getGeoTags());
				}
			}
			return null;
		});
	}

	private void getDynamicLinks(Intent newIntent) {
		final String param = newIntent.getData().getEncodedQuery();
		FirebaseDynamicLinks.getInstance()
				.getDynamicLink(Uri.parse(newIntent.getScheme() + "://" + newIntent.getData().getHost() + newIntent.getData().getPath()))
				.addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
					@Override
					public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
						if (pendingDynamicLinkData != null) {
							if (param != null) {
								webView.loadUrl(pendingDynamicLinkData.getLink() + "?" + param);
							} else {
								webView.loadUrl(String.valueOf(pendingDynamicLinkData.getLink()));
							}
						}
					}
				})
				.addOnFailureListener(this, new OnFailureListener() {
					@Override
					public void onFailure(@NonNull Exception _e) {
						Log.e("ERROR", "ディープリンクの取得失敗：" + _e);
					}
				});
	}

	private void loadView(Intent intent1) {
		// Without an intent or data URI, the current page is reloaded.
		if (intent1 == null || intent1.getData() == null) {
			webView.loadUrl(webView.getUrl());
		}else {
			if (!intent1.getData().toString().startsWith("https") && intent1.getData().toString().startsWith("http")) {
				webView.loadUrl(intent1.getData().toString().replaceFirst("http", "https"));
			}else {
				// The app's own scheme is mapped to https. When the CDN domain is active, shost is
				// replaced by host; replaceAll treats shost as a regular expression.
				if (intent1.getData().toString().startsWith("beltenor")) {
					String urlString = intent1.getData().toString().replaceAll("beltenor://", "https://");
					if(urlNameManager.isCdnDomain()){
						urlString = urlString.replaceAll(urlNameManager.getString(URLNameManager.URLKey.shost), urlNameManager.getString(URLNameManager.URLKey.host));
					}
					webView.loadUrl(urlString);
				} else {
					// 識別子なしで他アプリから起動された際の処理
					String post_url = urlNameManager.getURLString(URLNameManager.URLKey.login_post_url);
					// A data URI exactly equal to the login POST URL posts the stored credentials
					// instead of loading the URI.
					if (intent1.getData().toString().equals(post_url)) {
						// ログイン処理
						submitLogin();
					} else {
						// ダイナミックリンクの場合
						if(intent1.getDataString().contains(urlNameManager.getString(URLNameManager.URLKey.deeplink_host))){
							// A URI containing deeplink_host anywhere in its text is resolved as a
							// dynamic link.
							getDynamicLinks(intent1);
						}else {
							// An app link the presenter accepts sets isFromAppLink and opens My
							// Page, so the next committed page runs the loyalty checks; anything
							// else is loaded as given.
							if(loyaltyMvp.handleAppLink(intent1.getData())){
								updateAppLinkState(true);
								webView.loadUrl(urlNameManager.getURLString(URLNameManager.URLKey.mypage_url));
							}else {
								webView.loadUrl(intent1.getData().toString());
							}
						}
					}
				}
			}
		}
	}

	/**
	 * webviewのクライアント設定
	 */
	private class MyWebViewClient extends WebViewClient {
		private Activity activity;

		private MyWebViewClient(Activity activity) {
			super();
			Log.v("TRACE", "MyWebViewClient()" + activity);
			this.activity = activity;
		}

	/**
	 * リクエストURLが読み込まれる直前に動作。trueを返すと、新たなWebViewはURLをリクエストせず、falseを返すと、従来通りにURLをリクエストする。
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		// Returning true keeps the WebView from loading the URL itself, and false lets it load.
		// The logout URL turns auto_login off before any other check, whatever branch follows.
		final String url = request.getUrl().toString();
		Log.v("TRACE", "shouldOverrideUrlLoading()"+url);
		String logoutUrl = urlNameManager.getURLString(URLNameManager.URLKey.logout_url);
		if (url.equals(logoutUrl)) {
			preferences.edit().putBoolean(PrefKey.auto_login.getName(), false).apply();
		}
		/**
		 * 本ドメインのCDN出戻り対応
		 */
		if (!isMainDomainDiscord(url)) {

			// ローヤリティ用チェック
			if (loyaltyMvp.checkForInStoreRedirection(url)) {
				// A URL taken by the presenter for in-store redirection is not loaded.
				return true;
			}

			Uri uri = Uri.parse(url);
			String scheme = uri.getScheme();
			String host = uri.getHost();
			String path = uri.getPath();

			String mainDomain = urlNameManager.getMainDomain();
			// With the CDN domain active, the main and secure hosts come from host and
			// secure_host, otherwise from shost and secure_shost.
			String mainHost = urlNameManager.isCdnDomain() ? urlNameManager.getString(URLNameManager.URLKey.host) : urlNameManager.getString(URLNameManager.URLKey.shost);
			String secureHost = urlNameManager.isCdnDomain() ? urlNameManager.getString(URLNameManager.URLKey.secure_host) : urlNameManager.getString(URLNameManager.URLKey.secure_shost);

			String httpMainDomain = mainDomain.replaceAll("https", "http");
			String pineappleFrontHost = urlNameManager.getString(URLNameManager.URLKey.pineapple_front_host);

			// Chromeブラウザで開くURL
			if (url.startsWith("https://realaffiliate.jp")
					|| url.startsWith("https://touch.navitime.co.jp")
					|| url.startsWith("https://www.navitime.jp")
					|| url.startsWith(mainDomain + "/website/front/info/completeMemberInfoToEneos")
					|| url.startsWith(mainDomain + "/website/front/info/completeMemberInfoToBenefit")
					|| url.startsWith(mainDomain + "/website/front/snsAuth")
					|| url.startsWith(httpMainDomain + "/website/front/snsAuth")
					|| url.startsWith("https://www.nttdocomo.co.jp/info/spam_mail/")
					|| url.startsWith("https://www.au.com/support/service/mobile/trouble/mail/cmail/block/")
					|| url.startsWith("https://www.softbank.jp/mobile/support/antispam/settings/fromoversea/")
			) {
				// Chromeブラウザで開く
				try {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					// The listed URLs go to an external browser, first to one browser package
					// named explicitly and, if that package is missing, to any app that handles
					// ACTION_VIEW.
					browserIntent.setClassName("com.android.chrome", "com.google.android.apps.chrome.Main");
					startActivity(browserIntent);
					return true;
				} catch (ActivityNotFoundException ex) {
					// Chromeが無い場合、通常ブラウザで開く
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(browserIntent);
					return true;
				}
			}
			// Hands to other apps: any scheme other than http or https, any host containing
			// "dalronix" other than the main, secure and pineapple front hosts, and any host
			// containing one of the listed keywords. Example: the main host stays in the WebView,
			// while shop.dalronix.x is opened outside.
			if ((!scheme.equals("http") && !scheme.equals("https"))
					|| (!host.equals(mainHost) && !host.equals(pineappleFrontHost) && !host.equals(secureHost) && host.matches(".*dalronix.*"))
					|| host.matches(".*baystars.*") || host.matches(".*stella.*") || host.matches(".*sagamihara-rise.*")
					|| host.matches(".*sp-ticket.*") || host.matches(".*twitter.*") || host.matches(".*apple.*")
					|| host.matches(".*facebook.*") || host.matches(".*google.*")) {
				// http(s)以外のスキーム、公式サイトのホスト以外で「dalronix」を含むホスト、指定ホストへの遷移は、他のブラウザで開く
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				try {
					// When no app can take the URL, the failure is only logged; the method still
					// returns true, so the WebView does not load it.
					startActivity(browserIntent);
				} catch (ActivityNotFoundException ex) {
					Log.e("ERROR", ex.toString());
				}
			} else if (url.startsWith("control-auoneidsetting://")
					|| url.startsWith("ast-servicestart://")
					|| url.startsWith("auonemkt://")) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				BeltenorBrowser.this.webView.getContext().startActivity(browserIntent);
			} else {
				// Every path except the login page loads normally after the brightness check.
				if(!path.equals(urlNameManager.getString(URLNameManager.URLKey.login_url))){
					changeScreenBrightness(path);
					return false;
				}
				String failed = uri.getQueryParameter("failed");
				// On the login page, a stored account with auto_login on and no non-empty "failed"
				// parameter posts the credentials. Otherwise, for example login?failed=1, the
				// account screen opens, both flags are cleared and true is returned.
				if (hasAccountInfo() && preferences.getBoolean(PrefKey.auto_login.getName(), false)
						&& ((failed==null)||failed.equals(""))) {
					submitLogin();
					return false;
				} else {
					// ログイン画面の場合、アカウント画面を起動
					startAccountActivity(uri);
					preferences.edit().putBoolean(PrefKey.auto_login.getName(), false)
							.putBoolean(PrefKey.is_login_checking.getName(), false).apply();
				}
			}
			return true;
		}
		// Relaunches this app's launch intent with sbase replaced by base in the URL; the new data
		// reaches loadView through onNewIntent or the main-domain callback.
		Intent startIntent = new Intent(getPackageManager().getLaunchIntentForPackage(getPackageName()));
		startIntent.setData(Uri.parse(url.replace(urlNameManager.getString(URLNameManager.URLKey.sbase)
				, urlNameManager.getString(URLNameManager.URLKey.base))));
		startActivity(startIntent);
		return false;
		}

		/**
		 * 読み込もうとしたサイトが完全に読み込まれる前に実行される
		 */
		@Override
		public void onPageStarted(WebView webView, String url, Bitmap favicon) {
			Log.v("TRACE", "onPageStarted()"+url);

			// URLs with no path are skipped.
			String path = Uri.parse(url).getPath();
			if (CommonUtil.isNullOrEmpty(path)) {
				return;
			}
			if(isMainDomainDiscord(url)) {
				url.replace(urlNameManager.getString(URLNameManager.URLKey.sbase)
						, urlNameManager.getString(URLNameManager.URLKey.base));
			}

			// On the registration-complete path, the credentials in the URL's query are saved for
			// auto-login.
			if (path.equals(urlNameManager.getString(URLNameManager.URLKey.regist_complete_path))) {
				// 会員登録成功時の画面。自動ログイン情報を設定する
				saveAccountInfo(url);
			}

		}

		@Override
		public void onPageCommitVisible(WebView view, String url) {
			super.onPageCommitVisible(view, url);
			Log.v("TRACE", "onPageCommitVisible()"+url);

			// The first page committed after submitLogin marks auto-login as working, clears the
			// check flag and fetches the point card. Otherwise a pending app link runs the
			// presenter's login and in-store checks once. The brightness check runs on every
			// committed page.
			if (preferences.getBoolean(PrefKey.is_login_checking.getName(),false)) {
				preferences.edit().putBoolean(PrefKey.auto_login.getName(),true)
						.putBoolean(PrefKey.is_login_checking.getName(),false)
						.apply();
				setPointcardToPPSDK();
			}else if (isFromAppLink) {
				loyaltyMvp.checkLoyaltyLogin();
				loyaltyMvp.checkForInStoreRedirection(url);
				updateAppLinkState(false);
			}
			changeScreenBrightness(url);
		}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				// Only main-frame failures show the dialog; errors on images, scripts and other
				// sub-resources are ignored.
				if (request.isForMainFrame()) {
					Log.v("TRACE", "onReceivedError()"+request.getUrl());
					AppCompatActivity activity = activityWeakReference.get();
					if ((activity != null) && (!activity.isFinishing())) {
						showErrorDialog(activity);
					}
				}
			}

		/**
		 * 画面の明るさを制御する webviewから読み込むurlのpath名が条件に合致した場合、画面の明るさを上げる。
		 *
		 * @param url
		 *            読み込むURL
		 */
		private void changeScreenBrightness(String url) {
			// Sets full brightness on pages whose path is in brightness_change_list and restores
			// the earlier value when leaving them. Example: a window at -1 (system default) saves
			// -1 and switches to 1.0, and the next unlisted page sets -1 again. A malformed URL
			// leaves path null.
			WindowManager.LayoutParams lp = getWindow().getAttributes();

			String path=null;
			try {
				URL wkUrl = new URL(url);
				path = wkUrl.getPath();

			} catch (MalformedURLException e) {
				Log.e("ERROR", Arrays.toString(e.getStackTrace()));
			}

			if (Arrays.asList(urlNameManager.getStringArray(URLNameManager.URLKey.brightness_change_list)).contains(path)) {
				// Saving only when not already at 1.0 keeps consecutive listed pages from
				// overwriting the saved value with 1.0.
				if (1.0F != lp.screenBrightness) {
					screenBrightness = lp.screenBrightness;
					lp.screenBrightness = 1.0F;
					getWindow().setAttributes(lp);
				}
			} else {
				if (1.0F == lp.screenBrightness) {
					lp.screenBrightness = screenBrightness;
					getWindow().setAttributes(lp);
				}
			}
		}

		/**
		 * PPSDKにポイントカードIDを設定.
		 */
		private void setPointcardToPPSDK() {
			// The main-domain cookie is read on the calling thread and sent in the Cookie header
			// of a GET to pointcard_api on a single-thread executor. The response lines are joined
			// without separators.
			CookieManager cookieManager = CookieManager.getInstance();
			String cookie = cookieManager.getCookie(urlNameManager.getMainDomain() + "/website/");
			Log.v("cookie", "cookie: " + cookie);
			Handler handler = new Handler(Looper.getMainLooper());
			ExecutorService executor = Executors.newSingleThreadExecutor();
			executor.execute(() -> {
				StringBuffer result = new StringBuffer();
				HttpURLConnection conn = null;
				try {
					URL url = new URL(urlNameManager.getURLString(URLNameManager.URLKey.pointcard_api));

					conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
					conn.setRequestMethod("GET");
					conn.setRequestProperty("Cookie",cookie);
					conn.setDoInput(true);
					conn.connect();

					BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
					String line;
					while ((line = br.readLine()) != null) {
						result.append(line);
					}
					br.close();

				} catch (IOException e) {
					Log.e("ERROR",e.toString());
				} finally {
					conn.disconnect();
				}
				// The parsed result is handled on the main looper; an empty response, from an I/O
				// failure or an empty body, changes nothing.
				handler.post(() -> {
					if (!CommonUtil.isNullOrEmpty(result)) {
						try {
							JSONObject json = new JSONObject(result.toString());
							Map<String, String> map = new HashMap<>();
							Iterator<String> itr = json.keys();
							while (itr.hasNext()) {
								String key = itr.next();
								// getString turns non-string JSON values into text, so
								// {"pointCard":123} gives "123", which becomes both the push
								// member ID and the log link ID.
								map.put(key, json.getString(key));
							}
							if (map.containsKey("pointCard")) {
								Log.v("onPostExecuted", map.get("pointCard"));
								PPSDKManager.sharedManager(getApplicationContext()).setPushMemberId(map.get("pointCard"));
								PPSDKManager.sharedManager(getApplicationContext()).setLogLinkId(map.get("pointCard"));
							}
						} catch (JSONException e) {
							Log.e("ERROR", e.toString());
						}
					}
				});
			});
			// shutdown still lets the one queued task finish, and then the executor's thread ends.
			executor.shutdown();
		}
	}

	/**
	 * プログレス設定と画像アップロード
	 */
	private class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int progress) {
			Log.v("TRACE", "onProgressChanged()"+progress);
			// Forwards the WebView's 0 to 100 percent value for scaling.
			BeltenorBrowser.this.progressChanged(progress);
		}

		//画像アップロード機能
		@Override
		public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, WebChromeClient.FileChooserParams fileChooserParams) {
			// カメラのパーミッション有無のチェック
			if (ContextCompat.checkSelfPermission(BeltenorBrowser.this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				// カメラの利用許可をユーザーにお願いする
				CommonUtil.showPermissionCheck(BeltenorBrowser.this, Manifest.permission.CAMERA, getString(R.string.permission_camera));
				// Returning false after asking for a permission means no chooser is shown and the
				// callback is not kept; the page has to request the upload again.
				return false;
			}
            // Up to API 32 the storage write permission is checked; from API 33 the image read
            // permission is checked.
            if(Build.VERSION.SDK_INT<=32) {

                // ストレージのパーミッション有無のチェック
                if (ContextCompat.checkSelfPermission(BeltenorBrowser.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // ストレージの利用許可をユーザーにお願いする
                    CommonUtil.showPermissionCheck(BeltenorBrowser.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_storage));
                    return false;
                }
            }else {
                if (ContextCompat.checkSelfPermission(BeltenorBrowser.this, android.Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    // 画像の利用許可をユーザーにお願いする
                    CommonUtil.showPermissionCheck(BeltenorBrowser.this, Manifest.permission.READ_MEDIA_IMAGES, getString(R.string.permission_image));
                    return false;
                }
            }

			// A callback still pending from an earlier chooser is answered with null before it is
			// replaced.
			if (mFilePathCallback != null) {
				mFilePathCallback.onReceiveValue(null);
			}
			mFilePathCallback = filePath;
			// 画面遷移
			Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
			contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
			contentSelectionIntent.setType("image/jpeg");

			//ContentValues : 外部から受け取ったデータを格納できるクラス
			ContentValues values = new ContentValues();
			// An image entry titled with the current time in milliseconds plus ".jpg" is inserted
			// before the camera starts. Its URI is the camera output and the fallback result in
			// onActivityResult.
			String fileName = System.currentTimeMillis() + ".jpg";
			values.put(MediaStore.Images.Media.TITLE, fileName);
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			//外部ファイルに登録
			imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

			Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			// The camera is the chooser's main choice; the JPEG content picker is added as an
			// extra choice only when the page does not ask for capture.
			Intent intent = Intent.createChooser(takePictureIntent, "画像の選択");
			if (!fileChooserParams.isCaptureEnabled()) {
				intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {contentSelectionIntent});
			}
			// Request code 4 routes the result to the upload branch of onActivityResult.
			BeltenorBrowser.this.startActivityForResult(intent, 4);// レスポンスを待つ

			return true;
		}
		
			@Override
			public void onPermissionRequest(PermissionRequest request) {
				// Without camera permission, the user is asked and the request goes to the default
				// handler, which denies it. Otherwise every requested resource is granted only to
				// origins whose host passes isSiteHost, and other origins are denied.
				if (ContextCompat.checkSelfPermission(BeltenorBrowser.this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
					// カメラの利用許可をユーザーにお願いする
				CommonUtil.showPermissionCheck(BeltenorBrowser.this, Manifest.permission.CAMERA,getString(R.string.permission_camera));
					super.onPermissionRequest(request);
				}else if (isSiteHost(request.getOrigin())) {
					request.grant(request.getResources());
				}else {
					request.deny();
				}
			}

	}

	/**
	 * Synchronized so that reads and writes of isFromAppLink go through a single lock.
	 */
	public synchronized void updateAppLinkState(boolean value) {
		isFromAppLink = value;
	}

	/**
	 * 公式サイトのホストか判定する
	 */
	private boolean isSiteHost(Uri uri) {
		// A null URI or host is rejected; otherwise the host must exactly equal one of six
		// configured hosts, the last being the QR-code reader URL's host.
		String host = (uri == null) ? null : uri.getHost();
		if (host == null) {
			return false;
		}
		return host.equals(urlNameManager.getString(URLNameManager.URLKey.host))
				|| host.equals(urlNameManager.getString(URLNameManager.URLKey.shost))
				|| host.equals(urlNameManager.getString(URLNameManager.URLKey.secure_host))
				|| host.equals(urlNameManager.getString(URLNameManager.URLKey.secure_shost))
				|| host.equals(urlNameManager.getString(URLNameManager.URLKey.pineapple_front_host))
				|| host.equals(Uri.parse(urlNameManager.getURLString(URLNameManager.URLKey.read_qrCode_url)).getHost());
	}
}
