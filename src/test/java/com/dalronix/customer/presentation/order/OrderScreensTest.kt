/*
 * Drives one order from a scanned product to completion against InStoreTestApp's server. Two
 * variants of the scanned product are put into the cart through the QR product detail screen, then
 * the cart is submitted. The server's order is then advanced twice while the test checks order
 * status, the system notification, the order bar over the now empty cart, and finally the back
 * stack. addToCart is used twice; before the second call the product detail is reopened with
 * handleDeepLinkNavigation, because adding ends on the cart. The text helper and the shared row,
 * rowTexts and texts helpers read what the screens show.
 */
package com.dalronix.customer.presentation.order

import android.app.NotificationManager
import android.content.Context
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
import com.dalronix.customer.presentation.texts
import jp.beltenor.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OrderScreensTest {

    private val app = InStoreTestApp()

    @After
    fun tearDown() = app.close()

    /**
     * The same entity both launches the activity and reopens the product detail from the cart.
     */
    private val scanned = NotificationEntity.QRProductDetailEntity(storeCode = "S001", janCode = "4900000000011")

    /** Picks a variant of the scanned product on its QR product detail, in a quantity, into the cart. */
    private fun addToCart(activity: MainActivity, variant: Int, quantity: Int) {
        val view = activity.screen()!!.requireView()
        val variants = view.requireViewById<RecyclerView>(R.id.rvProduct)
        // Waits for both variants of the scanned product to be listed before a row is clicked.
        app.settle { variants.adapter!!.itemCount == 2 }
        variants.row(variant).performClick()
        // Quantity starts at 1, so quantity - 1 increments are needed: for 2, a single click.
        repeat(quantity - 1) { view.requireViewById<View>(R.id.increment).performClick() }
        view.requireViewById<View>(R.id.addToCart).performClick()
        // Adding to the cart is expected to navigate to CartFragment; the next step waits for
        // that.
        app.settle { activity.screen() is CartFragment }
    }

    /**
     * Reads a TextView of the current top screen; it throws if the id is missing from that screen.
     */
    private fun MainActivity.text(id: Int) = screen()!!.requireView().requireViewById<TextView>(id).text.toString()

    @Test
    fun twoVariantsAreOrderedFromTheCartAndTheOrderBecomesReady() {
        val activity = app.start(MainActivity.getIntent(app.context, scanned))
        addToCart(activity, 0, 1)
        // The cart is on screen now, so the deep link puts the product detail back on top for the
        // second variant.
        activity.getFragmentNavigator()!!.handleDeepLinkNavigation(scanned)
        app.settle()
        addToCart(activity, 1, 2)

        val cart = activity.screen()!!.requireView()
        val products = cart.requireViewById<RecyclerView>(R.id.rvCartProducts)
        app.settle { products.adapter!!.itemCount == 2 }
        assertEquals(listOf("LED TV 50 inch BLACK ¥98000 （税込） 数量：1", "LED TV 50 inch WHITE ¥99000 （税込） 数量：2"), products.rowTexts())
        // The total is 98000 × 1 + 99000 × 2 = 296000.
        assertEquals("¥296000", activity.text(R.id.totalAmount))
        assertEquals(View.GONE, cart.requireViewById<View>(R.id.emptyCartView).visibility)

        cart.requireViewById<View>(R.id.submit).performClick()
        // Waits for order status and for its order id to be filled before the order's views are
        // read.
        app.settle { activity.screen() is OrderStatusFragment && activity.text(R.id.orderId).isNotEmpty() }
        val status = activity.screen()!!.requireView()
        val packed = status.requireViewById<View>(R.id.includeOrderPacked)
        assertEquals("商品を準備しています", packed.requireViewById<TextView>(R.id.status).text.toString())
        assertTrue(packed.isShown)
        // After submission, the server's cart for the user is an empty list.
        assertEquals(emptyList<Any>(), app.server.carts[InStoreTestApp.USER])
        val rows = status.requireViewById<RecyclerView>(R.id.rvOrderProducts).rowTexts()
        assertEquals(listOf("ご注文の商品", "LED TV 50 inch BLACK ¥98000 （税込） 数量：1", "LED TV 50 inch WHITE ¥99000 （税込） 数量：2"), rows)

        // The store moves the order on; the app's polling sees it.
        app.server.orders.advance(InStoreTestApp.USER)
        val ready = status.requireViewById<View>(R.id.includeOrderReady)
        val notificationManager = shadowOf(app.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Waits for both the ready view and a posted system notification, since they may not
        // appear in the same pass.
        app.settle { ready.isShown && notificationManager.allNotifications.isNotEmpty() }
        assertEquals("商品の準備ができました", ready.requireViewById<TextView>(R.id.status).text.toString())
        // Ready and packed are shown one at a time: once ready shows, packed is hidden.
        assertTrue(!packed.isShown)
        // The ready notification speaks in the app configuration's words.
        val notifications = notificationManager.allNotifications
        assertEquals(listOf("Order ready" to "Your order is ready at the counter"),
            notifications.map { shadowOf(it).contentTitle.toString() to shadowOf(it).contentText.toString() })

        // Back in the cart, now empty, the order status bar tells the order is ready and leads back to it.
        status.requireViewById<View>(R.id.backHome).performClick()
        app.settle { activity.screen() is CartFragment && activity.screen()!!.view != null }
        val emptyCart = activity.screen()!!.requireView().requireViewById<View>(R.id.emptyCartView)
        app.settle { emptyCart.isShown }
        assertEquals(listOf("カートに商品はありません", "商品を探す"), emptyCart.texts())
        val bar = activity.requireViewById<View>(R.id.includeOrder)
        assertTrue(bar.isShown)
        assertEquals(listOf("ご注文の商品の準備ができました", "確認する"), bar.texts())
        bar.performClick()
        app.settle { activity.screen() is OrderStatusFragment }
        // The bar hides once order status itself is on screen.
        assertTrue(!bar.isShown)

        // Once the order is over, order status gives way to the store map (navigateToMapOnOrderDismiss).
        app.server.orders.advance(InStoreTestApp.USER)
        val final = activity.screen()!!.requireView().requireViewById<View>(R.id.includeOrderFinal)
        app.settle { final.isShown }
        assertEquals("お受け取りが完了しました", final.requireViewById<TextView>(R.id.status).text.toString())
        // Runs main-looper tasks due within the next five seconds of the shadow clock, so delayed
        // work after the final state gets its turn.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        app.settle()
        // The map, with no store chosen here, gives its place to store selection.
        assertEquals(listOf("STORE_SELECTION_FRAGMENT_TAG"),
            (0 until activity.supportFragmentManager.backStackEntryCount).map { activity.supportFragmentManager.getBackStackEntryAt(it).name })
    }
}
