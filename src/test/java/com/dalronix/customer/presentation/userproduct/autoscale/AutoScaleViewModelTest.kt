package com.dalronix.customer.presentation.userproduct.autoscale

import android.graphics.Bitmap
import android.os.Looper
import android.view.View.MeasureSpec
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.enums.ProductImageSource
import com.dalronix.customer.domain.usecases.FileUseCase
import com.google.ar.core.Frame
import com.google.ar.core.Session
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.ux.TransformableNode
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AutoScaleViewModelTest {

    /** Measuring saves nothing, so the file use case is never asked. */
    private val viewModel = AutoScaleViewModel(object : FileUseCase {
        override suspend fun deleteFolderFromCache(folderName: String) = fail()
        override suspend fun getImageFromCache(fileName: String, folderName: String): AppResult<File> = fail()
        override suspend fun getBitmapFromImageUrl(
            resolution: Pair<Int, Int>,
            urls: Pair<String, List<String>>
        ): AppResult<Bitmap> = fail()
        override suspend fun saveBitmapToCache(
            bitmap: Bitmap,
            directoryPath: String,
            imageSource: ProductImageSource
        ): AppResult<String> = fail()
        override suspend fun deleteAllFileFromDirectory(filePath: String): Boolean = fail()
        private fun fail(): Nothing = throw AssertionError("not used by measuring")
    })

    /** A frame of the AR scene view, 1000 px square (the plane is 0.5 m away, seen in a 60° field). */
    private fun arFrame(sceneView: ArSceneView): Frame {
        val size = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY)
        sceneView.measure(size, size)
        sceneView.layout(0, 0, 1000, 1000)
        sceneView.setupSession(Session(sceneView.context))
        sceneView.resume()
        shadowOf(Looper.getMainLooper()).idle()
        sceneView.pause()
        return sceneView.arFrame!!
    }

    /** A measuring node anchored where the screen point (x, y) hits, as the screen places them. */
    private fun nodeAt(sceneView: ArSceneView, frame: Frame, x: Float, y: Float) =
        TransformableNode(null).apply {
            val anchorNode = AnchorNode(frame.hitTest(x, y).first().createAnchor())
            anchorNode.setParent(sceneView.scene)
            setParent(anchorNode)
        }

    @Test
    fun distanceBetweenTwoHitsInCentimetres() {
        val sceneView = ArSceneView(RuntimeEnvironment.getApplication())
        val frame = arFrame(sceneView)
        val endNode = nodeAt(sceneView, frame, 800f, 800f)
        // No measurement is pending before the start node is placed.
        assertNull(viewModel.distance(endNode))

        viewModel.tempStartNode = nodeAt(sceneView, frame, 200f, 500f)
        // 600 px across and 300 px down on the plane, 670.8 px at 0.577 mm each: 0.3873 m.
        val distance = viewModel.distance(endNode)!!.distance
        assertEquals("39", viewModel.distanceInCentimeters(distance))
    }
}
