/*
 * Reads and writes user data straight through the shared preferences with no cached copy; adid is
 * only read here, and setting pushMemberId or logLinkId to null passes null to putString.
 */
package jp.co.evvetro.ppsdk.core.l2.accessor

import jp.co.evvetro.ppsdk.core.interfaces.PP3CSharePreferenceAccessorIF
import jp.co.evvetro.ppsdk.core.interfaces.PP3CUserDataAccessorIF

/**
 * ユーザデータ（SDK設定値に保存）
 */
internal class UserDataAccessor(private val prefs: PP3CSharePreferenceAccessorIF) : PP3CUserDataAccessorIF {
    override val adid: String?
        get() = prefs.getString("adid")
    override var pushMemberId: String?
        get() = prefs.getString("push_member_id")
        set(value) = prefs.putString("push_member_id", value)
    override var logLinkId: String?
        get() = prefs.getString("log_link_id")
        set(value) = prefs.putString("log_link_id", value)
}
