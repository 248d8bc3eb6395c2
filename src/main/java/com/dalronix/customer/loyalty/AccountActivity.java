/*
 * Shows a login id and a password, both filled in from SharedPreferences. On submit it stores them
 * with auto-login turned on, then finishes with result code 1 and an Intent whose data URI is the
 * login POST address carrying the credentials as query parameters. The other two buttons finish at
 * once with result code 2 or 3 and no Intent. The launching screen must tell the outcomes apart by
 * result code, and URLNameManager supplies the POST address on the domain it currently uses.
 */
package com.dalronix.customer.loyalty;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalronix.customer.loyalty.util.CommonUtil;
import com.dalronix.customer.loyalty.util.PrefKey;

import jp.beltenor.app.R;

/**
 * アカウント画面. ログインID(メールアドレス)とパスワードを保存し、ログインのPOST先とPOSTデータを結果として返す.
 * 結果コード: 1 ログイン、2 パスワードリマインダー、3 新規登録(サイトのトップ).
 */
public class AccountActivity extends AppCompatActivity {

	/**
	 * Only RESULT_LOGIN comes with an Intent; the other two codes carry no data.
	 */
	private static final int RESULT_LOGIN = 1;
	private static final int RESULT_PASSWORD_REMIND = 2;
	private static final int RESULT_TOP = 3;

	private SharedPreferences preferences;

	private EditText mailAddress;

	private EditText password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account);
		// This is the same preferences file that CommonUtil.checkFirstRun uses, named by
		// PrefKey.pref_name.
		preferences = getSharedPreferences(PrefKey.pref_name.getName(), Context.MODE_PRIVATE);
		mailAddress = findViewById(R.id.account_mailaddress);
		password = findViewById(R.id.account_password);
		// The empty defaults leave both fields blank until a submit has saved values.
		mailAddress.setText(preferences.getString(PrefKey.login_id.getName(), ""));
		password.setText(preferences.getString(PrefKey.password.getName(), ""));

		findViewById(R.id.account_submit).setOnClickListener(v -> submit());
		findViewById(R.id.pass_forgot_button).setOnClickListener(v -> {
			setResult(RESULT_PASSWORD_REMIND);
			finish();
		});
		findViewById(R.id.new_register_button).setOnClickListener(v -> {
			setResult(RESULT_TOP);
			finish();
		});
	}

	/**
	 * 入力を保存し、ログインのPOST先URL(クエリがPOSTデータ)を返す.
	 */
	private void submit() {
		// Only the id is trimmed. The password is kept as typed, so leading or trailing spaces
		// stay part of it.
		String id = mailAddress.getText().toString().trim();
		String pass = password.getText().toString();
		// An id made only of spaces is empty after the trim, so it shows the error toast and the
		// screen neither saves nor finishes.
		if (CommonUtil.isNullOrEmpty(id) || CommonUtil.isNullOrEmpty(pass)) {
			Toast.makeText(this, R.string.account_error_message, Toast.LENGTH_SHORT).show();
			return;
		}
		// The values are saved before the result is built, so the fields are filled in next time
		// whatever the login outcome. apply writes to disk in the background.
		preferences.edit().putString(PrefKey.login_id.getName(), id)
				.putString(PrefKey.password.getName(), pass)
				.putBoolean(PrefKey.auto_login.getName(), true)
				.apply();

		// The address is the current main domain plus the login_post_url path, so it follows
		// whatever checkMainDomain last decided.
		String postUrl = URLNameManager.getInstance(getApplicationContext()).getURLString(URLNameManager.URLKey.login_post_url);
		// Example: id a@b and password x give the query j_username=a%40b&j_password=x&osType=1,
		// because appendQueryParameter encodes each value.
		Uri data = Uri.parse(postUrl).buildUpon()
				.appendQueryParameter("j_username", id)
				.appendQueryParameter("j_password", pass)
				.appendQueryParameter("osType", "1")
				.build();
		// The Intent has no action; the caller reads the URI from getData and takes its query as
		// the POST data.
		setResult(RESULT_LOGIN, new Intent(null, data));
		finish();
	}
}
