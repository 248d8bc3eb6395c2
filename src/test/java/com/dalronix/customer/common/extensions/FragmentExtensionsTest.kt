/*
 * Checks names derived from a fragment's class name. getTagName turns CamelCase into upper snake
 * case with _TAG added and keeps the QR run together. getScreenName swaps Fragment for Screen.
 * getAnalyticsScreenId drops the Dialog suffix.
 */
package com.dalronix.customer.common.extensions

import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Empty fragments whose only role is their class name.
 */
private class WelcomeDialog : Fragment()
private class QRProductDetailFragment : Fragment()

class FragmentExtensionsTest {
    @Test
    fun tagsAndScreenNamesFollowTheClassName() {
        assertEquals("WELCOME_DIALOG_TAG", WelcomeDialog().getTagName())
        assertEquals("QR_PRODUCT_DETAIL_FRAGMENT_TAG", QRProductDetailFragment().getTagName())
        assertEquals("QRProductDetailScreen", QRProductDetailFragment().getScreenName())
        assertEquals("Welcome", WelcomeDialog().getAnalyticsScreenId())
    }
}
