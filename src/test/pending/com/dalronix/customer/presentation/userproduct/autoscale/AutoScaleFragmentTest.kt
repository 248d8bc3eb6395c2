package com.dalronix.customer.presentation.userproduct.autoscale

import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.dalronix.customer.common.base.BaseActivity
import com.dalronix.customer.common.di.DependencyProvider
import com.dalronix.customer.common.utils.DummyNavigator
import com.dalronix.customer.domain.enums.ProductImageSource
import com.dalronix.customer.presentation.entities.ErrorNavParams
import com.dalronix.customer.presentation.entities.OutOfServiceType
import com.dalronix.customer.presentation.userproduct.autoscaleguide.AutoScaleGuideDialog
import com.dalronix.customer.presentation.userproduct.fullScreenImage.ProductImageFullScreenEntity
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.NodeParent
import com.google.ar.sceneform.rendering.ViewRenderable
import com.google.ar.sceneform.ux.ArFragment
import java.io.File
import java.time.Duration
import jp.beltenor.app.R
import kotlin.math.roundToLong
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The measuring screen hosted the way it reads its navigator: a BaseActivity whose
 * getFragmentNavigator() is the screen's AutoScaleNavigator and the guide's DummyNavigator, as
 * MainActivityNavigator is (MainActivity is not in the build yet).
 */
@RunWith(RobolectricTestRunner::class)
class AutoScaleFragmentTest {

    class HostActivity : BaseActivity<ViewDataBinding, AutoScaleNavigator>(R.layout.snack_error_view),
        AutoScaleNavigator, DummyNavigator {
        var savedImage: ProductImageFullScreenEntity? = null
        var backPops = 0

        override fun getFragmentNavigator(): AutoScaleNavigator = this

        override fun navigateToAutoScaleGuideDialog() {
            AutoScaleGuideDialog.newInstance().show(supportFragmentManager, "AutoScaleGuideDialog")
        }

        override fun navigateToProductImageFullFragment(productImageFullScreenEntity: ProductImageFullScreenEntity) {
            savedImage = productImageFullScreenEntity
        }

        override fun dismissAllDialogs() {
            supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismiss() }
        }

        override fun popFromBackStack(tag: String?, exclude: Boolean) {
            backPops++
        }

        override fun navigateToErrorFragment(errorNavParams: ErrorNavParams) = throw AssertionError(errorNavParams)
        override fun navigateToOutOfServiceSpecialDialogFragment(outOfServiceType: OutOfServiceType) =
            throw AssertionError(outOfServiceType)
        override fun navigateToLoyaltyLogin() = throw AssertionError("no sign-in here")
    }

    private val imageEntity = ProductImageFullScreenEntity(
        imageTitle = "Installation", userProductId = "up1", categoryId = "c1", imageUri = "",
        sectionId = 2, imageSource = ProductImageSource.Camera, fieldId = "f1", arEnabled = true
    )

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Labels in the scene: the text of every node that shows a view. */
    private fun labels(node: NodeParent): List<String> = node.children.flatMap { child ->
        listOfNotNull((child.renderable as? ViewRenderable)?.view?.findViewById<TextView>(R.id.distanceTextView)?.text?.toString()) +
            labels(child)
    }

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
        val app = RuntimeEnvironment.getApplication()
        DependencyProvider.init(app)
        shadowOf(app).grantPermissions("android.permission.CAMERA")
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val activity = controller.get()
        val fragment = AutoScaleFragment.newInstance(imageEntity)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle(100)

        // The guide shows on entering; its OK closes it.
        val guide = activity.supportFragmentManager.findFragmentByTag("AutoScaleGuideDialog") as AutoScaleGuideDialog
        guide.viewBinding.okTv.performClick()
        idle(100)
        assertNull(activity.supportFragmentManager.findFragmentByTag("AutoScaleGuideDialog"))

        val arFragment = fragment.childFragmentManager.findFragmentById(R.id.arFragmentView) as ArFragment
        val sceneView = arFragment.arSceneView!!
        val binding = fragment.viewBinding
        assertEquals(app.getString(R.string.measure), binding.arTrackTextView.text.toString())
        assertTrue(binding.arCenterTargetView.isEnabled)

        // Start point, a drag that moves the phone along the surface, end point.
        val start = centreHit(sceneView)
        sceneView.performClick()
        idle(100)
        drag(sceneView, -120f, 90f)
        idle(1000)
        val end = centreHit(sceneView)
        sceneView.performClick()
        idle(100)

        val metres = Math.sqrt(((end[0] - start[0]) * (end[0] - start[0]) + (end[1] - start[1]) * (end[1] - start[1])).toDouble())
        // The drag moved the phone 150 px of the view along the surface.
        assertTrue(metres > 0.1)
        val expected = app.getString(R.string.centimeter, (metres * 100).roundToLong().toString())
        assertEquals(listOf(expected), labels(sceneView.scene))
        assertTrue(binding.reset.isEnabled)

        // Reset removes the measurement.
        binding.reset.performClick()
        idle(100)
        assertEquals(emptyList<String>(), labels(sceneView.scene))
        assertFalse(binding.reset.isEnabled)

        // Register saves what the AR view shows and opens it full screen.
        idle(1000)
        binding.register.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.savedImage == null && System.currentTimeMillis() < deadline) {
            idle(100)
            Thread.sleep(20)
        }
        val saved = activity.savedImage!!
        assertEquals(1, activity.backPops)
        assertEquals(ProductImageSource.AR, saved.imageSource)
        assertEquals("f1", saved.fieldId)
        val file = File(saved.imageUri)
        assertTrue(file.isFile)
        assertEquals(sceneView.width, BitmapFactory.decodeFile(file.path).width)
        file.delete()
    }

    @Test
    fun withoutCameraPermissionNothingIsMeasured() {
        val app = RuntimeEnvironment.getApplication()
        DependencyProvider.init(app)
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = AutoScaleFragment.newInstance(imageEntity)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle(100)

        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf("android.permission.CAMERA"), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle(1000)

        val binding = fragment.viewBinding
        assertEquals(View.VISIBLE, binding.includeErrorView.root.visibility)
        assertEquals(app.getString(R.string.required_permission_not_granted), binding.includeErrorView.tvWarning.text.toString())
        val arFragment = fragment.childFragmentManager.findFragmentById(R.id.arFragmentView) as ArFragment
        assertNull(arFragment.arSceneView!!.session)
        assertEquals(View.GONE, binding.arTrackTextView.visibility)
    }
}
