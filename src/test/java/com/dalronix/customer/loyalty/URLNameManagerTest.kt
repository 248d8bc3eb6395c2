package com.dalronix.customer.loyalty

import android.os.Looper
import jp.beltenor.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.loyalty.LoyaltySiteServer

@RunWith(RobolectricTestRunner::class)
class URLNameManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val manager = URLNameManager.getInstance(app)

    private fun checkMainDomain() {
        // The check answers through a callback, so the main looper is idled every 20 ms for up to
        // 15 seconds until it has run.
        var done = false
        manager.checkMainDomain { done = true }
        val deadline = System.currentTimeMillis() + 15_000
        while (!done && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("callback ran on the main looper", done)
    }

    @Test
    fun urlsUseTheCdnDomainWhileItAnswersElseTheMainDomain() {
        val cdn = app.getString(R.string.mks2_beltenor_base)
        val mypage = app.getString(R.string.mks2_beltenor_mypage_url)

        LoyaltySiteServer().start().use {
            checkMainDomain()
            assertTrue(manager.isCdnDomain)
            assertEquals(cdn + mypage, manager.getURLString(URLNameManager.URLKey.mypage_url))
        }

        checkMainDomain()
        assertFalse(manager.isCdnDomain)
        assertEquals(app.getString(R.string.mks2_beltenor_sbase) + mypage, manager.getURLString(URLNameManager.URLKey.mypage_url))
    }
}
