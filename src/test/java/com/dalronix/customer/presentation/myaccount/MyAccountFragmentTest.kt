/*
 * Opens the account screen over a started store map by replacing the fragment in the container
 * directly. After waiting for the name to be filled, it checks the name, email and QR code size
 * for InStoreTestApp's test user. It then taps logout, checks that a browser activity is started,
 * and checks that the test server returns no user for the token "none".
 */
package com.dalronix.customer.presentation.myaccount

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import com.dalronix.customer.common.utils.DimensionUtils
import com.dalronix.customer.common.utils.FragmentTransactionHelper
import com.dalronix.customer.presentation.InStoreTestApp
import com.dalronix.customer.presentation.main.ActivityNavigation
import com.dalronix.customer.presentation.screen
import jp.beltenor.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyAccountFragmentTest {

    private val app = InStoreTestApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun profileWithQrCodeThenLogout() {
        val activity = app.start(ActivityNavigation.StoreMap())
        // Puts the account screen straight into the same container the navigator uses, so screen()
        // returns it once the transaction has run.
        FragmentTransactionHelper.replaceFragment(
            activity.supportFragmentManager, MyAccountFragment.newInstance(), R.id.fragmentContainer)
        app.settle { activity.screen() is MyAccountFragment }
        val view = activity.screen()!!.requireView()
        val name = view.requireViewById<TextView>(R.id.name)
        // The assertions need the name set, so the settle condition is that the text is no longer
        // empty.
        app.settle { name.text.isNotEmpty() }

        assertEquals(InStoreTestApp.USER, name.text.toString())
        // The expected email is the test user's name with @example.com appended.
        assertEquals("${InStoreTestApp.USER}@example.com", view.requireViewById<TextView>(R.id.email).text.toString())
        val qr = (view.requireViewById<ImageView>(R.id.profileQRCode).drawable as BitmapDrawable).bitmap
        // The QR bitmap's width must equal 150 dp converted to pixels, for example 300 px at a
        // density of 2.
        assertEquals(DimensionUtils.dpToPx(150), qr.width)

        view.requireViewById<android.view.View>(R.id.logout).performClick()
        // peekNextStartedActivity leaves the intent in place, so nextStartedActivity below can
        // still take it.
        app.settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.dalronix.customer.loyalty.BeltenorBrowser",
            shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(app.server.userOf("none") == null)
    }
}
