/*
 * Drives the store-selection screen through InStoreTestApp under Robolectric. It reads the region
 * and store lists off their RecyclerViews and waits with app.settle until the adapters show the
 * expected rows. One test walks a region, a store and the confirm dialog to the store map, then
 * checks the session's active store. The other types a keyword and clears it to see the region
 * list switch to search results and back.
 */
package com.dalronix.customer.presentation.storeselection

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.customer.presentation.InStoreTestApp
import com.dalronix.customer.presentation.main.ActivityNavigation
import com.dalronix.customer.presentation.row
import com.dalronix.customer.presentation.rowTexts
import com.dalronix.customer.presentation.screen
import com.dalronix.customer.presentation.storemap.StoreMapFragment
import jp.beltenor.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StoreSelectionFragmentTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own
     * InStoreTestApp, which tearDown closes afterwards.
     */
    private val app = InStoreTestApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun regionThenStoreThenConfirmSetsTheActiveStoreAndOpensTheMap() {
        val activity = app.start(ActivityNavigation.StoreSelection())
        val view = activity.screen()!!.requireView()
        val regions = view.requireViewById<RecyclerView>(R.id.regionRv)
        // The lists fill after asynchronous loading, so the wait holds until the region adapter
        // has rows; asserting earlier would see an empty list.
        app.settle { regions.adapter!!.itemCount > 0 }
        assertEquals(listOf("Tokyo", "Osaka"), regions.rowTexts())

        regions.row(0).performClick()
        val stores = view.requireViewById<RecyclerView>(R.id.storeRv)
        app.settle { stores.adapter!!.itemCount > 0 }
        assertEquals(listOf("Shinjuku Store", "Ikebukuro Store"), stores.rowTexts())

        // The second store row, "Ikebukuro Store", is chosen; the test expects its code to be S002
        // once confirmed.
        stores.row(1).performClick()
        app.settle()
        // The confirmation is the most recently shown dialog; the cast fails if it is not an
        // AppCompat AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle { activity.screen() is StoreMapFragment }

        assertTrue(activity.screen() is StoreMapFragment)
        assertEquals("S002", app.useCases.provideSessionUseCase().getActiveStore().storeCode)
    }

    @Test
    fun emptyKeywordGoesBackToTheRegionList() {
        val activity = app.start(ActivityNavigation.StoreSelection())
        val view = activity.screen()!!.requireView()
        val regions = view.requireViewById<RecyclerView>(R.id.regionRv)
        val keyword = view.requireViewById<EditText>(R.id.searchKeyword)

        keyword.setText("umeda")
        // A keyword replaces the region rows with matching stores in the same regionRv, so the
        // wait compares row texts rather than a row count.
        app.settle { regions.rowTexts() == listOf("Umeda Store") }
        assertEquals(listOf("Umeda Store"), regions.rowTexts())

        keyword.setText("")
        app.settle { regions.rowTexts() == listOf("Tokyo", "Osaka") }
        assertEquals(listOf("Tokyo", "Osaka"), regions.rowTexts())
        // Besides restoring the regions, clearing the keyword must leave the no-store layout
        // hidden.
        assertEquals(View.GONE, view.requireViewById<View>(R.id.noStoreLayout).visibility)
    }
}
