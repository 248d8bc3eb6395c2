/*
 * Display forms for the disclosure screen; WebView is the only value.
 */
package jp.co.evvetro.ppsdk.core.consts

/**
 * 利用者情報の開示（位置情報の利用規約）画面の表示形式
 */
enum class PP3CUserInformationDisclosureType {
    WebView
}
