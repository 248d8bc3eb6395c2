package com.dalronix.customer.loyalty.util;

/**
 * SharedPreferencesのファイル名とキー.
 */
public enum PrefKey {
	/** ファイル名. */
	pref_name,
	/** ログインID(メールアドレス). */
	login_id,
	/** パスワード. */
	password,
	/** 自動ログイン. */
	auto_login,
	/** ログインの結果待ち. */
	is_login_checking,
	/** 初回起動済み. */
	first_run;

	public String getName() {
		return name();
	}
}
