/*
 * Hosts fragments in a bare activity with two containers and checks FragmentTransactionHelper.
 * Screens replaced into one container are found by a tag built from their class name and are
 * popped back in order. Special dialogs go into the other container without a back stack entry and
 * are dismissed together. Each step idles the main looper before asserting, because fragment
 * transactions commit asynchronously and the assertions would otherwise see the old state.
 */
package com.dalronix.customer.common.utils

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * Empty fragments whose class names produce the tags the assertions look for.
 */
class OrderStatusFragment : Fragment()
class CartFragment : Fragment()
class HelpCategorySpecialDialogFragment : Fragment()

/**
 * Two FrameLayouts side by side, one for screens and one for dialogs, so the helper's
 * per-container lookups can be told apart.
 */
class TwoContainerHostActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            addView(FrameLayout(this@TwoContainerHostActivity).apply { id = SCREENS })
            addView(FrameLayout(this@TwoContainerHostActivity).apply { id = DIALOGS })
        })
    }

    companion object {
        /**
         * Ids set in code; they only need to differ from each other within this layout.
         */
        const val SCREENS = 0x7f0a0001
        const val DIALOGS = 0x7f0a0002
    }
}

@RunWith(RobolectricTestRunner::class)
class FragmentTransactionHelperTest {

    /**
     * This is a property initializer, and JUnit makes a new test instance per test method, so each
     * test starts with its own activity and an empty fragment manager.
     */
    private val activity = Robolectric.buildActivity(TwoContainerHostActivity::class.java).setup().get()
    private val fm = activity.supportFragmentManager

    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun screensAreFoundByTheirTagAndPoppedBackInOrder() {
        FragmentTransactionHelper.replaceFragment(fm, OrderStatusFragment(), TwoContainerHostActivity.SCREENS)
        settle()
        assertTrue(FragmentTransactionHelper.isFragmentOnTopOfStack(fm, "ORDER_STATUS_FRAGMENT_TAG", TwoContainerHostActivity.SCREENS))

        FragmentTransactionHelper.replaceFragment(fm, CartFragment(), TwoContainerHostActivity.SCREENS)
        settle()
        assertFalse(FragmentTransactionHelper.isFragmentOnTopOfStack(fm, "ORDER_STATUS_FRAGMENT_TAG", TwoContainerHostActivity.SCREENS))

        // With exclude = true, the helper pops back to ORDER_STATUS_FRAGMENT_TAG but keeps that
        // entry, so the order status screen becomes current again.
        FragmentTransactionHelper.popFragmentFromBackStack(fm, "ORDER_STATUS_FRAGMENT_TAG", exclude = true)
        settle()
        assertEquals("ORDER_STATUS_FRAGMENT_TAG", FragmentTransactionHelper.getCurrentFragment(fm, TwoContainerHostActivity.SCREENS)?.tag)

        // Clearing the whole back stack leaves the screen container empty.
        FragmentTransactionHelper.popAllFragments(fm)
        settle()
        assertNull(FragmentTransactionHelper.getCurrentFragment(fm, TwoContainerHostActivity.SCREENS))
    }

    @Test
    fun specialDialogsStayOffTheBackStackAndCloseTogether() {
        FragmentTransactionHelper.replaceFragment(fm, CartFragment(), TwoContainerHostActivity.SCREENS)
        // Both transactions are queued before a single settle runs them.
        FragmentTransactionHelper.replaceSpecialDialogFragment(fm, HelpCategorySpecialDialogFragment(), TwoContainerHostActivity.DIALOGS)
        settle()
        // Only the screen replace added a back stack entry; the dialog added none.
        assertEquals(1, fm.backStackEntryCount)

        // Dismissing empties the dialog container, and the cart screen under it stays in place.
        FragmentTransactionHelper.dismissSpecialDialogFragments(fm, TwoContainerHostActivity.DIALOGS)
        settle()
        assertNull(FragmentTransactionHelper.getCurrentFragment(fm, TwoContainerHostActivity.DIALOGS))
        assertEquals("CART_FRAGMENT_TAG", FragmentTransactionHelper.getCurrentFragment(fm, TwoContainerHostActivity.SCREENS)?.tag)
    }
}
