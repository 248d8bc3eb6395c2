/*
 * Drives AccountActivity in Robolectric. A submit with both fields filled saves the login id, the
 * password and auto_login, then finishes with result code 1 and a URI holding the login post. A
 * submit with an empty password saves nothing, shows the error toast and stays open. The
 * password-reminder and register buttons finish with result codes 2 and 3.
 */
package com.dalronix.customer.loyalty

import android.content.Context
import android.view.View
import android.widget.EditText
import com.dalronix.customer.loyalty.util.PrefKey
import jp.beltenor.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same preferences file that the activity writes the login id, password and auto_login
     * flag into.
     */
    private val prefs = app.getSharedPreferences(PrefKey.pref_name.getName(), Context.MODE_PRIVATE)

    /**
     * setup() takes the activity through create, start and resume, so its views can be used right
     * away.
     */
    private fun open() = Robolectric.buildActivity(AccountActivity::class.java).setup().get()

    private fun AccountActivity.enter(mail: String, password: String) {
        requireViewById<EditText>(R.id.account_mailaddress).setText(mail)
        requireViewById<EditText>(R.id.account_password).setText(password)
        requireViewById<View>(R.id.account_submit).performClick()
    }

    @Test
    fun submitSavesIdAndPasswordAndReturnsTheLoginPostForTheBrowser() {
        val activity = open()
        // A plus sign in the mail and a space in the password check that both values reach the
        // preferences and the query unchanged.
        activity.enter("member+1@example.jp", "pass word")

        assertEquals("member+1@example.jp", prefs.getString(PrefKey.login_id.getName(), null))
        assertEquals("pass word", prefs.getString(PrefKey.password.getName(), null))
        assertTrue(prefs.getBoolean(PrefKey.auto_login.getName(), false))

        // BeltenorBrowser posts the query of the returned data to its scheme, host and path on result code 1.
        assertTrue(activity.isFinishing)
        assertEquals(1, shadowOf(activity).resultCode)
        val data = shadowOf(activity).resultIntent.data!!
        val postUrl = URLNameManager.getInstance(app).getURLString(URLNameManager.URLKey.login_post_url)
        // Stripping the query leaves the scheme, host and path, which must equal the configured
        // login post URL.
        assertEquals(postUrl, data.buildUpon().clearQuery().build().toString())
        assertEquals("member+1@example.jp", data.getQueryParameter("j_username"))
        assertEquals("pass word", data.getQueryParameter("j_password"))
        // osType is always 1, alongside the two credentials.
        assertEquals("1", data.getQueryParameter("osType"))
    }

    @Test
    fun submitWithoutPasswordSavesNothingAndStays() {
        val activity = open()
        activity.enter("member@example.jp", "")

        // Nothing is saved when the password is empty, not even the mail address that was entered.
        assertFalse(prefs.contains(PrefKey.login_id.getName()))
        assertFalse(activity.isFinishing)
        assertEquals(app.getString(R.string.account_error_message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun passwordReminderAndRegisterButtonsReturnTheirResultCodes() {
        val remind = open()
        remind.requireViewById<View>(R.id.pass_forgot_button).performClick()
        // Each button finishes the activity with its own result code: 2 for the reminder, 3 for
        // registration.
        assertEquals(2, shadowOf(remind).resultCode)
        assertTrue(remind.isFinishing)

        val register = open()
        register.requireViewById<View>(R.id.new_register_button).performClick()
        assertEquals(3, shadowOf(register).resultCode)
        assertTrue(register.isFinishing)
    }
}
