/*
 * Runs the My appliances screens of MainActivity under Robolectric against an AppServer and a
 * LoyaltySiteServer started before each test and stopped after, signed in through
 * logInFromLauncher. Each test opens MainActivity on a category id or none, then walks the screens
 * by taking the top visible non-dialog fragment and the last dialog fragment, clicking views by id
 * and reading RecyclerView rows. Loading spans background threads and the main looper, so nearly
 * every step is followed by settle. Results are checked on the server's products, images and
 * request records and on the alert dialogs the screens show.
 */
package com.dalronix.customer.presentation.userproduct

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.customer.loyalty.logInFromLauncher
import com.dalronix.customer.presentation.calendar.CalendarDialog
import com.dalronix.customer.presentation.entities.ProductCategoryNavParams
import com.dalronix.customer.presentation.main.ActivityNavigation
import com.dalronix.customer.presentation.main.MainActivity
import com.dalronix.customer.presentation.userproduct.fullScreenImage.UserProductImageFullScreenFragment
import com.dalronix.customer.presentation.userproduct.userproductcategory.UserProductCategoryFragment
import com.dalronix.customer.presentation.userproduct.purchasedhistorystatus.PurchasedHistoryDialog
import com.dalronix.customer.presentation.userproduct.userproductcategorywithtype.UserProductCategoryWithTypeFragment
import com.dalronix.customer.presentation.userproduct.userproductform.UserProductFormFragment
import com.dalronix.customer.presentation.userproduct.userproductsubcategory.UserProductSubCategorySpecialDialogFragment
import jp.beltenor.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.loyalty.LoyaltySiteServer
import stubs.server.app.AppServer
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.time.Duration
import java.util.Calendar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The user-product screens as MainActivity opens them (My appliances), signed in through the loyalty
 * login as the stand-ins' member customer01; the gallery's answer is an image file the test writes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class UserProductScreensTest {
    /**
     * The Robolectric application, used for resources, permissions, the cache dir and the content
     * resolver.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Set in signIn before each test; stop relies on signIn having run.
     */
    private lateinit var server: AppServer
    private lateinit var site: LoyaltySiteServer

    @Before
    fun signIn() {
        // The server listens at the base URL the app reads from its own string resources, so the
        // app's requests reach it.
        server = AppServer.startFor(context.getString(R.string.app_server_base_url))
        site = LoyaltySiteServer().start()
        logInFromLauncher(server)
    }

    @After
    fun stop() {
        site.close()
        server.stop()
    }

    /**
     * Fifteen rounds of a 60 ms real sleep and 100 ms of main-looper time, about 0.9 s real and
     * 1.5 s looper time per call: the sleep lets background threads post results, and the idle
     * runs them along with delayed messages.
     */
    private fun settle() = repeat(15) {
        Thread.sleep(60)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Builds MainActivity from its My appliances navigation intent for the given category id;
     * setup runs it through create, start and resume before settling.
     */
    private fun open(categoryId: String?): MainActivity = Robolectric.buildActivity(
        MainActivity::class.java,
        MainActivity.getNavigationIntent(context, ActivityNavigation.MyAppliances(ProductCategoryNavParams(categoryId))),
    ).setup().get().also { settle() }

    /**
     * The screen the user sees: the last visible fragment that is not a dialog; throws
     * NoSuchElementException if there is none.
     */
    private fun MainActivity.top(): Fragment = supportFragmentManager.fragments.last { it.isVisible && it !is DialogFragment }
    /**
     * The last dialog, counting UserProductSubCategorySpecialDialogFragment whether or not it is a
     * DialogFragment.
     */
    private fun MainActivity.dialog(): Fragment = supportFragmentManager.fragments.last { it is DialogFragment || it is UserProductSubCategorySpecialDialogFragment }
    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id)!!.performClick()
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id)!!.text.toString()
    private fun Fragment.list(id: Int) = requireView().findViewById<RecyclerView>(id)!!
    /**
     * If row i has no view holder yet, scrolls to it and idles the looper so it is laid out; a row
     * still missing fails with a NullPointerException.
     */
    private fun RecyclerView.row(i: Int): View = (findViewHolderForAdapterPosition(i) ?: run {
        scrollToPosition(i)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        findViewHolderForAdapterPosition(i)
    })!!.itemView
    private fun View.click(id: Int) = findViewById<View>(id)!!.performClick()
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    /**
     * Clicks one of the latest AlertDialog's buttons, given as a DialogInterface.BUTTON_*
     * constant, then settles.
     */
    private fun latestDialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(which).performClick()
        settle()
    }
    /**
     * Reads the android.R.id.message view, which holds the text of a dialog built with a message.
     */
    private fun latestDialogMessage() =
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * A 40 by 30 solid red PNG, used as the gallery file, the camera output and seeded image
     * content.
     */
    private fun pngBytes(): ByteArray {
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        return java.io.ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    @Test
    fun aNewProductIsRegisteredWithDropdownDateAndPhotoAndEarnsTheCoupon() {
        // The test expects category PC01 to be titled "Television".
        val activity = open("PC01")
        val categories = activity.top()
        assertEquals(context.getString(R.string.product_list, "Television"), categories.text(R.id.homeApplianceListProductsTv))
        categories.click(R.id.registerProductBtn); settle()
        val form = activity.top() as UserProductFormFragment
        // The row helpers re-find rows on each call rather than holding views that the list may
        // rebind; rows 0, 1, 3, 4 and 5 serve as name, manufacturer, purchase date, photos with
        // measurements, and the buttons.
        fun field(i: Int) = form.list(R.id.rvProductField).row(i)
        fun images() = field(4).findViewById<RecyclerView>(R.id.rvImages)!!

        // The mandatory name is still empty: registering does nothing.
        field(5).click(R.id.productRegistration); settle()
        // With the mandatory name still empty, register must send no product.
        assertTrue(server.products.isEmpty())

        // The name keeps letters, digits and spaces only.
        field(0).findViewById<EditText>(R.id.brand)!!.setText("Living room TV!")
        // The "!" is dropped as it is typed, leaving letters and spaces.
        assertEquals("Living room TV", field(0).text(R.id.brand))
        field(1).click(R.id.dropDownLayout); settle()
        // The manufacturer choices open in a dialog list; row 0 is expected to read "Dalronix".
        activity.dialog().list(R.id.rvList).row(0).performClick(); settle()
        assertEquals("Dalronix", field(1).text(R.id.optionSelected))

        // Purchase date: the calendar never goes past this year; May of last year is picked.
        field(3).click(R.id.date); settle()
        val calendar = activity.dialog() as CalendarDialog
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Pressing forward from the current year leaves the year text unchanged.
        calendar.click(R.id.forwardIcon); settle()
        assertEquals("$year", calendar.text(R.id.yearTv))
        calendar.click(R.id.backIcon); settle()
        // Back moves to last year, then month row 4, the fifth month, is picked and confirmed, so
        // the field reads "<year - 1>/05".
        calendar.list(R.id.calendar).row(4).performClick(); settle()
        calendar.click(R.id.okButton); settle()
        assertEquals("${year - 1}/05", field(3).text(R.id.date))

        // A photo from the gallery goes through the preview screen and the upload, and shows in
        // its row next to the add tile.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        field(4).click(R.id.imagePlaceHolder); settle()
        activity.dialog().click(R.id.llGallery); settle()
        val picked = File(context.cacheDir, "picked.png").apply { writeBytes(pngBytes()) }
        // Robolectric records the chooser intent instead of launching it; receiveResult hands back
        // the written file's uri as if it had been picked.
        val chooser = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        settle()
        // The preview's upload button must be enabled once the picked image is loaded.
        assertTrue(activity.top().requireView().findViewById<View>(R.id.uploadImage)!!.isEnabled)
        // Two settles give the upload and the return to the form time to finish.
        activity.top().click(R.id.uploadImage); settle(); settle()
        assertEquals(1, server.images.size)
        assertTrue(activity.top() === form)
        // Two items: the uploaded photo and the add tile.
        assertEquals(2, images().adapter!!.itemCount)

        // Deleting the photo asks first: "no" keeps it, "yes" deletes it.
        images().row(0).click(R.id.imageThumbnail); settle()
        val preview = activity.top() as UserProductImageFullScreenFragment
        preview.click(R.id.deletePhoto); settle()
        // The negative answer keeps the photo, so the server still holds one image.
        latestDialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(1, server.images.size)
        preview.click(R.id.deletePhoto); settle()
        latestDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(server.images.isEmpty())
        assertTrue(activity.top() === form)
        // With no photos left, the placeholder shows again in row 4.
        assertEquals(View.VISIBLE, field(4).findViewById<View>(R.id.imagePlaceHolder)!!.visibility)

        // A camera photo, written through the content:// uri the camera is handed, shows in the
        // preview and uploads.
        field(4).click(R.id.imagePlaceHolder); settle()
        activity.dialog().click(R.id.llCamera); settle()
        val camera = shadowOf(activity).nextStartedActivityForResult
        @Suppress("DEPRECATION")
        val shot = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("content", shot.scheme)
        context.contentResolver.openOutputStream(shot)!!.use { it.write(pngBytes()) }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        settle()
        // The preview has a drawable only if it read the file written through the content uri.
        assertNotNull(activity.top().requireView().findViewById<ImageView>(R.id.imageViewFullScreen)!!.drawable)
        activity.top().click(R.id.uploadImage); settle(); settle()
        assertEquals(1, server.images.size)
        assertEquals(2, images().adapter!!.itemCount)

        // A measurement takes one decimal at most.
        val height = field(4).findViewById<RecyclerView>(R.id.rvMeasurement)!!.row(0).findViewById<EditText>(R.id.etMeasurement)!!
        "12.34".forEach { height.append(it.toString()) }
        assertEquals("12.3", height.text.toString())
        settle()

        field(5).click(R.id.productRegistration); settle()
        // single fails unless exactly one product was saved, which also shows the earlier
        // empty-name click posted nothing.
        val saved = server.products.single()
        assertEquals("Living room TV", saved.fields["productName"])
        assertEquals("Dalronix", saved.fields["manufacturer"])
        assertEquals("${year - 1}/05", saved.fields["purchaseDate"])
        // dimensions holds one entry, and its height is the typed 12.3.
        assertEquals(12.3, saved.dimensions.values.single()["height"].asDouble, 0.0)
        // The success message mentions the coupon; its OK returns to the category's product list,
        // now holding the new product.
        assertEquals(context.getString(R.string.product_added_with_coupon), latestDialogMessage())
        latestDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.top() is UserProductCategoryWithTypeFragment)
        assertEquals(1, activity.top().list(R.id.rvProducts).adapter!!.itemCount)
        // The row shows the registration date as the list writes dates.
        assertEquals(SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Date()), activity.top().list(R.id.rvProducts).row(0).text(R.id.productPurchaseDate))
    }

    @Test
    fun leavingAnEditedFormAsksFirst() {
        val activity = open("PC01")
        activity.top().click(R.id.registerProductBtn); settle()
        val form = activity.top()
        // Editing the name makes the form count as changed, so exit asks before leaving.
        form.list(R.id.rvProductField).row(0).findViewById<EditText>(R.id.brand)!!.setText("Bedroom TV"); settle()
        form.click(R.id.exit); settle()
        assertEquals(context.getString(R.string.form_exit_alert_message), latestDialogMessage())
        latestDialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(activity.top() === form)
        form.click(R.id.exit); settle()
        latestDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.top() is UserProductCategoryWithTypeFragment)
    }

    @Test
    fun theSubCategoryDialogOpensTheFormOfTheChosenSubCategory() {
        val activity = open("PC01")
        // PC04 opens the sub-category dialog through the navigator directly, without the grid.
        activity.getFragmentNavigator().navigateToUserProductSubCategorySDFragment("PC04"); settle()
        val dialog = activity.dialog() as UserProductSubCategorySpecialDialogFragment
        val rows = dialog.list(R.id.subcategoryRv)
        assertEquals(2, rows.adapter!!.itemCount)
        rows.row(0).performClick(); settle()
        assertTrue(activity.top() is UserProductFormFragment)
    }

    @Test
    fun thePurchasedHistoryDialogMarksTheHistorySeenAndOpensMyAppliances() {
        val activity = open("PC01")
        // Showing the dialog alone should make the server record customer01 in
        // purchasedHistorySeen.
        PurchasedHistoryDialog.newInstance().show(activity.supportFragmentManager, "PURCHASED_HISTORY_DIALOG_TAG"); settle()
        assertTrue("customer01" in server.purchasedHistorySeen)
        activity.dialog().click(R.id.navigateUserToPurchaseHistory); settle()
        // The button starts a new activity; the test builds a MainActivity from the recorded
        // intent and checks it opens the product list.
        val next = Robolectric.buildActivity(MainActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        settle()
        assertTrue(next.top() is UserProductCategoryWithTypeFragment)
    }

    /** A saved product of customer01 with one photo, as an earlier registration leaves it. */
    private fun seedProduct(categoryId: String): AppServer.Product {
        // fields hold a name and a model, and dimensions start empty.
        val product = AppServer.Product("saved-1", "customer01", categoryId,
            ConcurrentHashMap(mapOf("productName" to "Kitchen", "modelName" to "M-1")), ConcurrentHashMap(), "2026/01/10")
        server.products.add(product)
        // One image of type PRODUCT tied to saved-1 with the PNG bytes; deleting the product is
        // expected to remove it too.
        server.images["img-1"] = AppServer.Image("img-1", "customer01", "saved-1", "photo", 4, "PRODUCT", pngBytes())
        return product
    }

    @Test
    fun myAppliancesListsTheVirtualCategoriesAndCachesTheVirtualHome() {
        // With no category id, the screen shows the virtual-category grid.
        val first = open(null)
        val grid = first.top().list(R.id.rvProductCategories)
        assertEquals(2, grid.adapter!!.itemCount)
        assertEquals(View.VISIBLE, grid.visibility)
        // The first visit downloads the virtual-home file and marks it seen for customer01.
        assertTrue("virtual-home" in server.fileRequests)
        assertTrue("customer01" in server.virtualHomeSeen)

        // The shown drawable's intrinsic width, or null when the view has no drawable.
        fun MainActivity.home() = top().requireView().findViewById<ImageView>(R.id.imageVirtualHome)!!.drawable?.intrinsicWidth
        val built = first.home()!!
        assertTrue(built > 1)
        // The picture keeps the server's width to height ratio (1290:834) across the screen.
        val picture = first.top().requireView().findViewById<ImageView>(R.id.imageVirtualHome)!!
        // Height over width must be 834/1290, about 0.647, within 0.01.
        assertEquals(834f / 1290, picture.height.toFloat() / picture.width, 0.01f)

        // Once built, the next visit takes the image from the cache instead of downloading it, and
        // shows it in place of the spinner.
        server.fileRequests.clear()
        val second = open(null)
        assertFalse("virtual-home" in server.fileRequests)
        // An equal intrinsic width shows the cached image is the one built on the first visit.
        assertEquals(built, second.home())
        assertEquals(View.GONE, second.top().requireView().findViewById<View>(R.id.virtualHomeImageProgressBar)!!.visibility)
    }

    @Test
    fun theManualGridOpensTheSubCategoryDialogOrTheForm() {
        val activity = open(null)
        // With no category id, the register button opens the manual category grid.
        activity.top().click(R.id.registerProductBtn); settle()
        val manual = activity.top() as UserProductCategoryFragment
        val grid = manual.list(R.id.categoryRv)
        assertEquals(2, grid.adapter!!.itemCount)

        // Washing machines have sub-categories: the dialog lists them and opens the chosen one's form.
        grid.row(1).performClick(); settle()
        val dialog = activity.dialog() as UserProductSubCategorySpecialDialogFragment
        assertEquals(2, dialog.list(R.id.subcategoryRv).adapter!!.itemCount)
        dialog.list(R.id.subcategoryRv).row(0).performClick(); settle()
        assertTrue(activity.top() is UserProductFormFragment)
        assertEquals("Washing machine", activity.top().text(R.id.categoryTitle))
        // The washing-machine form has six field rows.
        assertEquals(6, activity.top().list(R.id.rvProductField).adapter!!.itemCount)

        // Air conditioners have none: the form opens at once.
        activity.onBackPressedDispatcher.onBackPressed(); settle()
        (activity.top() as UserProductCategoryFragment).list(R.id.categoryRv).row(0).performClick(); settle()
        assertTrue(activity.top() is UserProductFormFragment)
    }

    @Test
    fun aSavedProductIsEditedThenDeleted() {
        // The seeded product is the only one in PC01, so it is row 0 of the list.
        val product = seedProduct("PC01")
        val activity = open("PC01")
        activity.top().list(R.id.rvProducts).row(0).performClick(); settle()
        val form = activity.top() as UserProductFormFragment
        fun field(i: Int) = form.list(R.id.rvProductField).row(i)
        assertEquals("Kitchen", field(0).text(R.id.brand))
        // Two items: the seeded photo and the add tile.
        assertEquals(2, field(4).findViewById<RecyclerView>(R.id.rvImages)!!.adapter!!.itemCount)

        field(0).findViewById<EditText>(R.id.brand)!!.setText("Kitchen TV"); settle()
        field(5).click(R.id.productRegistration); settle()
        // Saving an edit changes the existing server product in place; the product count stays at
        // one.
        assertEquals("Kitchen TV", product.fields["productName"])
        assertEquals(1, server.products.size)
        latestDialogButton(DialogInterface.BUTTON_POSITIVE)

        activity.top().list(R.id.rvProducts).row(0).performClick(); settle()
        (activity.top() as UserProductFormFragment).list(R.id.rvProductField).row(5).click(R.id.deleteProduct); settle()
        latestDialogButton(DialogInterface.BUTTON_POSITIVE)
        // Deleting marks the product deleted and removes its image from the server.
        assertTrue(product.deleted)
        assertTrue(server.images.isEmpty())
    }

    @Test
    fun theOnlyPhotoOfAMandatoryImageFieldCannotBeDeleted() {
        // The test expects PC02's image field to be mandatory, with the seeded photo its only
        // image.
        seedProduct("PC02")
        val activity = open("PC02")
        activity.top().list(R.id.rvProducts).row(0).performClick(); settle()
        val form = activity.top() as UserProductFormFragment
        form.list(R.id.rvProductField).row(4).findViewById<RecyclerView>(R.id.rvImages)!!.row(0).click(R.id.imageThumbnail); settle()
        val preview = activity.top() as UserProductImageFullScreenFragment
        preview.click(R.id.deletePhoto); settle()
        // The restriction message shows, and the image stays on the server.
        assertEquals(context.getString(R.string.last_image_delete_restriction_message), latestDialogMessage())
        assertEquals(1, server.images.size)
    }
}
