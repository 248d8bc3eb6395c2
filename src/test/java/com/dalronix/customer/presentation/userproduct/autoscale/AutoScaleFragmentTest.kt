/*
 * Tests the AR measuring screen reached from a new product's photo chooser in MainActivity, under
 * Robolectric with Sceneform's ArFragment and ArSceneView. openMeasuring walks My appliances, the
 * register button and the photo row to the chooser's AR choice, optionally denying the camera
 * permission just before. One test places two points with clicks around a drag, reads the label
 * nodes in the scene, resets, then registers and checks the saved image file. The other denies the
 * camera request and checks the error view and that no AR session exists. Timing is driven by
 * idling the main looper, with real sleeps where background work must finish.
 */
package com.dalronix.customer.presentation.userproduct.autoscale

import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.customer.loyalty.logInFromLauncher
import com.dalronix.customer.domain.enums.ProductImageSource
import com.dalronix.customer.presentation.entities.ProductCategoryNavParams
import com.dalronix.customer.presentation.main.ActivityNavigation
import com.dalronix.customer.presentation.main.MainActivity
import com.dalronix.customer.presentation.userproduct.autoscaleguide.AutoScaleGuideDialog
import com.dalronix.customer.presentation.userproduct.fullScreenImage.ProductImageFullScreenEntity
import com.dalronix.customer.presentation.userproduct.fullScreenImage.UserProductImageFullScreenFragment
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.NodeParent
import com.google.ar.sceneform.rendering.ViewRenderable
import com.google.ar.sceneform.ux.ArFragment
import java.io.File
import java.time.Duration
import jp.beltenor.app.R
import kotlin.math.roundToLong
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.loyalty.LoyaltySiteServer
import stubs.server.app.AppServer

/**
 * AR measuring as the user reaches it: My appliances, a new product's form, the photo row's AR
 * choice; signed in through the loyalty login as the stand-ins' member customer01.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class AutoScaleFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // The server starts once per class and stays in the companion object; login still runs
        // before each test against a fresh LoyaltySiteServer, which use closes right after.
        if (server == null) server = AppServer.startFor(app.getString(R.string.app_server_base_url))
        LoyaltySiteServer().start().use { logInFromLauncher(server!!) }
    }

    companion object {
        /** One server for the class: the app's dependency graph keeps its sign-in across tests. */
        private var server: AppServer? = null

        /**
         * Runs once after all tests, stopping the shared server and clearing the field so the next
         * signIn in the same process starts a new one.
         */
        @JvmStatic
        @AfterClass
        fun stop() {
            server?.stop()
            server = null
        }
    }

    /**
     * Advances the main looper's clock by millis and runs what falls due, without real waiting.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Fifteen rounds of a 60 ms real sleep and 100 ms of looper time, so background work can post
     * results that the looper then runs.
     */
    private fun settle() = repeat(15) {
        Thread.sleep(60)
        idle(100)
    }

    private fun MainActivity.top(): Fragment = supportFragmentManager.fragments.last { it.isVisible && it !is DialogFragment }

    /**
     * If row i has no holder yet, scrolls to it and idles so it is laid out; a row still missing
     * fails with a NullPointerException.
     */
    private fun RecyclerView.row(i: Int): View = (findViewHolderForAdapterPosition(i) ?: run {
        scrollToPosition(i)
        idle(100)
        findViewHolderForAdapterPosition(i)
    })!!.itemView

    /** From a new product's form, the photo row's chooser (it needs the camera), AR. */
    private fun openMeasuring(cameraAtAr: Boolean = true): Pair<MainActivity, AutoScaleFragment> {
        // Both permissions are granted first, so the form's chooser opens; CAMERA is denied again
        // just before the AR choice when cameraAtAr is false.
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES")
        val activity = Robolectric.buildActivity(
            MainActivity::class.java,
            MainActivity.getNavigationIntent(app, ActivityNavigation.MyAppliances(ProductCategoryNavParams("PC01"))),
        ).setup().get()
        settle()
        activity.top().requireView().findViewById<View>(R.id.registerProductBtn)!!.performClick()
        settle()
        val form = activity.top().requireView().findViewById<RecyclerView>(R.id.rvProductField)!!
        form.row(4).findViewById<View>(R.id.imagePlaceHolder)!!.performClick()
        settle()
        // The chooser is the last DialogFragment in the manager.
        val chooser = activity.supportFragmentManager.fragments.last { it is DialogFragment }
        if (!cameraAtAr) shadowOf(app).denyPermissions("android.permission.CAMERA")
        chooser.requireView().findViewById<View>(R.id.llAR)!!.performClick()
        settle()
        // The cast fails if the top fragment after the AR choice is not AutoScaleFragment.
        return activity to activity.top() as AutoScaleFragment
    }

    /** Labels in the scene: the text of every node that shows a view. */
    private fun labels(node: NodeParent): List<String> = node.children.flatMap { child ->
        listOfNotNull((child.renderable as? ViewRenderable)?.view?.findViewById<TextView>(R.id.distanceTextView)?.text?.toString()) +
            labels(child)
    }

    /**
     * One gesture over 300 ms: down at the centre, a move halfway, a move to (dx, dy) from the
     * centre, then up there.
     */
    private fun drag(view: ArSceneView, dx: Float, dy: Float) {
        val t = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        listOf(
            MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0),
            MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0),
            MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0),
            MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x + dx, y + dy, 0),
        ).forEach { view.dispatchTouchEvent(it) }
    }

    /** Where the centre of the screen meets the plane now. */
    private fun centreHit(view: ArSceneView) =
        view.arFrame!!.hitTest(view.width / 2f, view.height / 2f).first().hitPose.translation

    @Test
    fun measureResetAndRegister() {
        val (activity, fragment) = openMeasuring()

        // The guide shows on entering; its OK closes it.
        val guide = activity.supportFragmentManager.fragments.single { it is AutoScaleGuideDialog } as AutoScaleGuideDialog
        // The guide must be closed with OK before the AR view is checked.
        guide.viewBinding.okTv.performClick()
        idle(100)
        assertTrue(activity.supportFragmentManager.fragments.none { it is AutoScaleGuideDialog })

        val arFragment = fragment.childFragmentManager.findFragmentById(R.id.arFragmentView) as ArFragment
        val sceneView = arFragment.arSceneView!!
        val binding = fragment.viewBinding
        assertEquals(app.getString(R.string.measure), binding.arTrackTextView.text.toString())
        assertTrue(binding.arCenterTargetView.isEnabled)

        // Start point, a drag that moves the phone along the surface, end point.
        val start = centreHit(sceneView)
        // The first click places the start point at the centre hit read just before.
        sceneView.performClick()
        idle(100)
        drag(sceneView, -120f, 90f)
        // A full second of looper time lets the frame update after the drag before the end point
        // is read.
        idle(1000)
        val end = centreHit(sceneView)
        sceneView.performClick()
        idle(100)

        // Distance from components 0 and 1 of the two hit positions; for example, changes of 0.3
        // and 0.4 give 0.5, shown as "50" through R.string.centimeter.
        val metres = Math.sqrt(((end[0] - start[0]) * (end[0] - start[0]) + (end[1] - start[1]) * (end[1] - start[1])).toDouble())
        // The drag moved the phone 150 px of the view along the surface.
        assertTrue(metres > 0.1)
        val expected = app.getString(R.string.centimeter, (metres * 100).roundToLong().toString())
        // The scene must hold exactly one label, the rounded centimetre value.
        assertEquals(listOf(expected), labels(sceneView.scene))
        assertTrue(binding.reset.isEnabled)

        // Reset removes the measurement.
        binding.reset.performClick()
        idle(100)
        assertEquals(emptyList<String>(), labels(sceneView.scene))
        assertFalse(binding.reset.isEnabled)

        // Register saves what the AR view shows and opens it full screen in place of the AR screen.
        idle(1000)
        binding.register.performClick()
        // The loop idles the looper and sleeps until the full-screen fragment is on top, giving up
        // after 10 s of real time; the cast below then fails if it never appeared.
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.top() !is UserProductImageFullScreenFragment && System.currentTimeMillis() < deadline) {
            idle(100)
            Thread.sleep(20)
        }
        val fullScreen = activity.top() as UserProductImageFullScreenFragment
        @Suppress("DEPRECATION")
        val saved = fullScreen.requireArguments().getParcelable<ProductImageFullScreenEntity>("single_image_full_screen_entity")!!
        assertEquals(ProductImageSource.AR, saved.imageSource)
        assertTrue(activity.supportFragmentManager.fragments.none { it is AutoScaleFragment })
        val file = File(saved.imageUri)
        assertTrue(file.isFile)
        // The saved picture must be as wide as the scene view.
        assertEquals(sceneView.width, BitmapFactory.decodeFile(file.path).width)
        file.delete()
        // Removes the file's folder as well; delete succeeds only if the folder is empty.
        file.parentFile?.delete()
    }

    @Test
    fun withoutCameraPermissionNothingIsMeasured() {
        // The camera permission is taken back while the chooser shows.
        val (activity, fragment) = openMeasuring(cameraAtAr = false)

        // The AR screen must request the camera permission and nothing else.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf("android.permission.CAMERA"), request.requestedPermissions.toList())
        // Answers that request as denied, as the system would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle(1000)

        val binding = fragment.viewBinding
        assertEquals(View.VISIBLE, binding.includeErrorView.root.visibility)
        assertEquals(app.getString(R.string.required_permission_not_granted), binding.includeErrorView.tvWarning.text.toString())
        val arFragment = fragment.childFragmentManager.findFragmentById(R.id.arFragmentView) as ArFragment
        // After the denial, no AR session must exist and the measure prompt must be hidden.
        assertNull(arFragment.arSceneView!!.session)
        assertEquals(View.GONE, binding.arTrackTextView.visibility)
    }
}
