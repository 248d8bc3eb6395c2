/*
 * Runs three of MainActivity's screens in a 360 by 640 dp window set by the Config qualifiers. For
 * each screen it checks that the first piece of content sits inside the window width, starts above
 * the navigation bar and has height. The window bottom stands in for the bar's top when the bar is
 * hidden. When the bar is shown, the test also checks that it ends inside the window. bounds
 * converts every view into window coordinates, so all of these comparisons use the same origin.
 */
package com.dalronix.customer.presentation.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.customer.domain.entities.ActiveStoreEntity
import com.dalronix.customer.domain.enums.StoreSourceType
import com.dalronix.customer.presentation.InStoreTestApp
import com.dalronix.customer.presentation.screen
import jp.beltenor.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** MainActivity's screens on a phone-sized window: their content and the bottom navigation show inside it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MainActivityWindowTest {

    /**
     * JUnit makes a new instance for each test, so each run gets its own InStoreTestApp, closed in
     * tearDown.
     */
    private val app = InStoreTestApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun eachScreenShowsItsFirstContentAndTheNavigationInsideTheWindow() {
        // A store is chosen before any start, so the map screen opens for a known store.
        app.useCases.provideSessionUseCase().updateActiveStore(
            ActiveStoreEntity("S001", "Shinjuku Store"), StoreSourceType.ManualSource("S001"))
        // Each navigation is paired with a lookup for its first content; for a RecyclerView that
        // is its first child, which is null until rows are laid out.
        val screens = listOf<Pair<ActivityNavigation, (View) -> View?>>(
            ActivityNavigation.StoreSelection() to { it.requireViewById<RecyclerView>(R.id.regionRv).getChildAt(0) },
            ActivityNavigation.StoreMap() to { it.requireViewById<View>(R.id.storeMap) },
            ActivityNavigation.MyAppliances() to { it.requireViewById<RecyclerView>(R.id.rvProductCategories).getChildAt(0) },
        )
        screens.forEach { (navigation, firstContent) ->
            val activity = app.start(navigation)
            val view = activity.screen()!!.requireView()
            // The settle condition is that the first content exists, since the list screens have
            // no child rows until their adapters are filled.
            app.settle { firstContent(view) != null }
            val window = activity.window.decorView
            val navigationBar = activity.requireViewById<View>(R.id.includeNav)
            // Content must start above this line: the navigation bar's top when it shows, for
            // example 580 if the bar begins there, otherwise the full window height.
            val contentEnd = if (navigationBar.isShown) navigationBar.bounds()[1] else window.height

            // The indices are left, top, right and bottom, as bounds returns them.
            val content = firstContent(view)!!.bounds()
            // Requires a left edge of at least 0, a right edge within the window width, a top
            // between 0 and contentEnd, and a bottom below the top, so the view has nonzero
            // height.
            assertTrue("$navigation: content at ${content.toList()}", firstContent(view)!!.isShown &&
                content[0] >= 0 && content[2] <= window.width && content[1] >= 0 && content[1] < contentEnd && content[3] > content[1])
            if (navigationBar.isShown) {
                val bar = navigationBar.bounds()
                // The bar must have height and must not run past the bottom of the window.
                assertTrue("$navigation: navigation at ${bar.toList()}", bar[3] > bar[1] && bar[3] <= window.height)
            }
        }
    }

    /** Left, top, right and bottom in the window. */
    private fun View.bounds(): IntArray {
        // getLocationInWindow fills the array with the view's x and y; adding width and height
        // gives the right and bottom edges.
        val at = IntArray(2).also { getLocationInWindow(it) }
        return intArrayOf(at[0], at[1], at[0] + width, at[1] + height)
    }
}
