/*
 * Opens the QR product detail through a scanned-product notification. It checks the variant list
 * and title, that the chosen variant and quantity land in the server's cart, and that the quantity
 * counter stops at 99. openScannedProduct launches the activity and waits until both variants are
 * listed, so both tests begin from a filled list.
 */
package com.dalronix.customer.presentation.productdetail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.customer.domain.entities.NotificationEntity
import com.dalronix.customer.presentation.InStoreTestApp
import com.dalronix.customer.presentation.cart.CartFragment
import com.dalronix.customer.presentation.main.MainActivity
import com.dalronix.customer.presentation.row
import com.dalronix.customer.presentation.rowTexts
import com.dalronix.customer.presentation.screen
import jp.beltenor.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QRProductDetailFragmentTest {

    private val app = InStoreTestApp()

    @After
    fun tearDown() = app.close()

    /** The screen a scanned product's notification opens, with its variants loaded. */
    private fun openScannedProduct(): Pair<MainActivity, View> {
        // Store S001 and this product code are what the test server answers with the two variants
        // checked below.
        val activity = app.start(MainActivity.getIntent(app.context,
            NotificationEntity.QRProductDetailEntity(storeCode = "S001", janCode = "4900000000011")))
        val view = activity.screen()!!.requireView()
        val variants = view.requireViewById<RecyclerView>(R.id.rvProduct)
        app.settle { variants.adapter!!.itemCount == 2 }
        return activity to view
    }

    @Test
    fun pickedVariantAndQuantityGoToTheCart() {
        val (activity, view) = openScannedProduct()
        val variants = view.requireViewById<RecyclerView>(R.id.rvProduct)
        // Rows are read in adapter order, so BLACK is row 0 and WHITE is row 1.
        assertEquals(listOf("BLACK", "WHITE"), variants.rowTexts())
        assertEquals("LED TV 50 inch", view.requireViewById<TextView>(R.id.productTitle).text.toString())

        // Row 1, the WHITE variant, is the one that shows up as P100-WH in the server's cart
        // below.
        variants.row(1).performClick()
        app.settle()
        // One increment takes the quantity from 1 to 2, as the next assertion shows.
        view.requireViewById<View>(R.id.increment).performClick()
        app.settle()
        assertEquals("2", view.requireViewById<TextView>(R.id.quantity).text.toString())
        view.requireViewById<View>(R.id.addToCart).performClick()
        app.settle { activity.screen() is CartFragment }

        assertTrue(activity.screen() is CartFragment)
        // The server's cart must hold exactly one entry with the picked variant, the store and
        // quantity 2.
        assertEquals(listOf(mapOf("productId" to "P100-WH", "storeCode" to "S001", "quantity" to 2)),
            app.server.carts[InStoreTestApp.USER])
    }

    @Test
    fun quantityStopsAt99() {
        val (_, view) = openScannedProduct()
        val increment = view.requireViewById<View>(R.id.increment)

        // From 1, a hundred increments would reach 101 without a limit; the counter must show 99.
        repeat(100) { increment.performClick() }
        app.settle()

        assertEquals("99", view.requireViewById<TextView>(R.id.quantity).text.toString())
    }
}
