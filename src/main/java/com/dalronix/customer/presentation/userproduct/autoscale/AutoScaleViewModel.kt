/*
 * Backs an AR measuring screen. It keeps the measurement in progress in the temp node fields and
 * finished segments in arScaleList, and publishes UI state through LiveData. The view passes in
 * ARCore frames and the measure layout: hitResult tests the screen centre against detected planes,
 * and distance measures from the start node's anchor to another node's anchor.
 * captureArMeasureView clears the measurement, copies the scene's pixels on a background
 * HandlerThread, and saves the bitmap through FileUseCase before emitting the stored image entity.
 * setImageEntity must run before a capture, or saving cannot read the lateinit entity.
 */
package com.dalronix.customer.presentation.userproduct.autoscale

import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import android.widget.RelativeLayout
import androidx.core.view.drawToBitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.ar.core.Frame
import com.google.ar.core.HitResult
import com.google.ar.core.Plane
import com.google.ar.core.Pose
import com.google.ar.core.TrackingFailureReason
import com.google.ar.core.TrackingState
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.Camera
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.Sun
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.ViewRenderable
import com.google.ar.sceneform.ux.BaseTransformableNode
import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.common.utils.FileUtils
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.enums.ProductImageSource
import com.dalronix.customer.domain.usecases.FileUseCase
import com.dalronix.customer.presentation.entities.Event
import com.dalronix.customer.presentation.userproduct.fullScreenImage.ProductImageFullScreenEntity
import java.util.LinkedList
import kotlinx.coroutines.launch
import kotlin.math.pow
import kotlin.math.roundToLong

class AutoScaleViewModel(
    private val fileUseCase: FileUseCase
) : BaseViewModel() {

    /**
     * A non-null value marks a measurement as started; isMeasurable checks only this field.
     */
    var tempStartNode: BaseTransformableNode? = null
    var tempLineNode: BaseTransformableNode? = null
    var tempDistanceTextNode: BaseTransformableNode? = null
    var tempDistanceTextRenderable: ViewRenderable? = null
    var tempCenterNode: BaseTransformableNode? = null
    /**
     * Finished segments in creation order; resetMeasure removes them from the end.
     */
    val arScaleList = LinkedList<ArScale>()

    private val _loaderLiveData = MutableLiveData<Boolean>()
    val loaderLiveData: LiveData<Boolean> = _loaderLiveData

    private val _showDialogLD = MutableLiveData<Event<Unit>>()
    val showDialogLD: LiveData<Event<Unit>> = _showDialogLD

    /**
     * Starts at Initial, so isPrepareState returns true before the view reports any tracking
     * state.
     */
    private val _arTrackLiveData = MutableLiveData<ArTrackState>(ArTrackState.Initial)
    val arTrackLiveData: LiveData<ArTrackState> = _arTrackLiveData

    private val _centerTargetLiveData = MutableLiveData<CenterTargetState>()
    val centerTargetLiveData: LiveData<CenterTargetState> = _centerTargetLiveData

    private val _resetButtonLiveData = MutableLiveData<Boolean>()
    val resetButtonLiveData: LiveData<Boolean> = _resetButtonLiveData

    private val _imageSaveLD = MutableLiveData<Event<ProductImageFullScreenEntity>>()
    val imageSaveLD: LiveData<Event<ProductImageFullScreenEntity>> = _imageSaveLD

    /**
     * Resolved once, when the ViewModel is constructed, and reused for every saved screenshot.
     */
    var filePath: String = FileUtils.getFilePath("userProductImage")
    var isInitialPrepare = false
    /**
     * Read in saveBitmap's success branch, so setImageEntity must have been called first or an
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var productImageFullScreenEntity: ProductImageFullScreenEntity
    private val screenshotThread = HandlerThread("screenshot")

    /**
     * This init block must stay above screenshotHandler, because initializers run in declaration
     * order and the thread must be started before its looper can back a Handler.
     */
    init {
        screenshotThread.start()
    }

    private val screenshotHandler = Handler(screenshotThread.looper)

    /**
     * quitSafely lets PixelCopy callbacks already queued on the thread run before it stops.
     */
    override fun onCleared() {
        screenshotThread.quitSafely()
        super.onCleared()
    }

    fun showGuideDialog() {
        _showDialogLD.value = Event(Unit)
    }

    fun updateArTrackState(arTrackState: ArTrackState) {
        _arTrackLiveData.value = arTrackState
    }

    fun updateCenterTargetState(centerTargetState: CenterTargetState) {
        _centerTargetLiveData.value = centerTargetState
    }

    /**
     * The reset button shows only when no measurement is in progress and at least one finished
     * segment exists.
     */
    fun updateResetButtonState() {
        _resetButtonLiveData.value = !isMeasurable() && arScaleList.isNotEmpty()
    }

    /**
     * Measure states and TrackFailure count as not preparing.
     */
    fun isPrepareState(): Boolean {
        return _arTrackLiveData.value == ArTrackState.Initial || _arTrackLiveData.value == ArTrackState.Setup || _arTrackLiveData.value == ArTrackState.Relocate || _arTrackLiveData.value == ArTrackState.NoHit
    }

    fun isMeasurable(): Boolean {
        return tempStartNode != null
    }

    /**
     * Each pass first clears an in-progress measurement, then pops one segment and clears its four
     * nodes. clearTempNode nulls tempStartNode, so the loop ends once arScaleList is empty.
     */
    private fun resetMeasure() {
        while (isMeasurable() || arScaleList.isNotEmpty()) {
            when {
                isMeasurable() -> clearTempNode()
                arScaleList.isNotEmpty() -> {
                    val popNode = arScaleList.removeLast()
                    clearNode(popNode.startNode)
                    clearNode(popNode.endNode)
                    clearNode(popNode.textNode)
                    clearNode(popNode.lineNode)
                    clearTempNode()
                }
            }
        }
        _resetButtonLiveData.value = false
    }

    /**
     * Anchors and scene nodes are removed first; resetMeasure then clears the bookkeeping.
     */
    fun clearArSceneView(arSceneView: ArSceneView) {
        val children = getChildrenList(arSceneView)
        detachAnchors(children)
        resetMeasure()
    }

    private fun getChildrenList(arSceneView: ArSceneView): List<Node> {
        // The children are copied because setParent(null) removes nodes from the live list during
        // iteration.
        val children = arSceneView.scene?.children ?: emptyList()
        return children.toList()
    }

    /**
     * Anchors are detached from the ARCore session. Every other child except the Camera and Sun
     * nodes is also unparented, which removes it from the scene.
     */
    private fun detachAnchors(childrenList: List<Node>) {
        childrenList.forEach { node ->
            if (node is AnchorNode && node.anchor != null) {
                node.anchor?.detach()
                node.setParent(null)
            }
            if (node !is Camera && node !is Sun) {
                node.setParent(null)
            }
        }
    }

    /**
     * Acts only when the node hangs directly under an AnchorNode. A null node, or one with another
     * parent or none, is left as it is.
     */
    fun clearNode(node: BaseTransformableNode?) {
        when (val parent = node?.parent) {
            is AnchorNode -> {
                parent.anchor?.detach()
                parent.setParent(null)
                parent.renderable = null
            }

            else -> {}
        }
    }

    /**
     * Each node is cleared before its field is nulled, so isMeasurable returns false afterwards.
     */
    fun clearTempNode() {
        clearNode(tempStartNode)
        tempStartNode = null

        clearNode(tempLineNode)
        tempLineNode = null

        clearNode(tempDistanceTextNode)
        tempDistanceTextNode = null

        clearNode(tempCenterNode)
        tempCenterNode = null
    }

    /**
     * A missing node or position counts as the origin. For example, (0,0,0) and (2,4,6) give
     * (1,2,3).
     */
    fun middleWorldPosition(
        firstNode: BaseTransformableNode?, secondNode: BaseTransformableNode?
    ): Vector3 {
        return Vector3(
            ((firstNode?.worldPosition?.x ?: 0f) + (secondNode?.worldPosition?.x ?: 0f)) / 2,
            ((firstNode?.worldPosition?.y ?: 0f) + (secondNode?.worldPosition?.y ?: 0f)) / 2,
            ((firstNode?.worldPosition?.z ?: 0f) + (secondNode?.worldPosition?.z ?: 0f)) / 2)
    }

    /**
     * Euclidean length with null components taken as 0. For example, (0.3, 0.4, 0) gives 0.5.
     */
    private fun calculateDistance(x: Float?, y: Float?, z: Float?): Float {
        val xVal = x ?: 0f
        val yVal = y ?: 0f
        val zVal = z ?: 0f
        return Math.sqrt(
            (xVal.pow(2) + yVal.pow(2) + zVal.pow(2)).toDouble()
        ).toFloat()
    }

    /**
     * Converts metres to whole centimetres, for example 0.347 → 34.7 → "35".
     */
    fun distanceInCentimeters(distanceInMeters: Float): String {
        return (distanceInMeters * 100).roundToLong().toString();
    }

    /**
     * Half the layout's width and height, in view pixels, is the point passed to Frame.hitTest.
     */
    private fun getScreenCenter(arSceneMeasureView: RelativeLayout): PointF {
        val x = arSceneMeasureView.width / 2f
        val y = arSceneMeasureView.height / 2f
        return PointF(x, y)
    }

    /**
     * Returns null if the node is null, its parent is not an AnchorNode, or the anchor is missing.
     */
    private fun getAnchorPose(node: BaseTransformableNode?): Pose? {
        return (node?.parent as? AnchorNode)?.anchor?.pose
    }

    /**
     * Returns null when no measurement has started or either anchor pose is unavailable. For
     * example, a start at (1,0,0) and a node at (1,0.3,0.4) give 0.5 m, shown as "50".
     */
    fun distance(node: BaseTransformableNode?): Distance? {
        if (!isMeasurable()) return null
        val localPose = getAnchorPose(tempStartNode)
        val worldPose = getAnchorPose(node)
        return if (localPose != null && worldPose != null) {
            // Pose of the given node relative to the start node
            val localToWorldMatrix = localPose.inverse()
            // The composed pose holds the node's offset in the start pose's frame. Its translation
            // length equals the straight-line distance between the two anchors.
            val localPoseInWorld = localToWorldMatrix.compose(worldPose)
            // getOrNull keeps a short or null array from throwing; missing components count as 0.
            val translationVector: FloatArray? = localPoseInWorld.translation
            val distance =
                calculateDistance(
                    translationVector?.getOrNull(0),
                    translationVector?.getOrNull(1),
                    translationVector?.getOrNull(2)
                )
            Distance(distance)
        } else null
    }

    fun isHittable(arFrame: Frame?, arSceneMeasureView: RelativeLayout): Boolean {
        return testHitList(arFrame, arSceneMeasureView).isNotEmpty()
    }

    /**
     * Only TRACKING counts, so PAUSED and STOPPED camera states return false.
     */
    fun isTrackable(arFrame: Frame?): Boolean {
        return arFrame?.camera?.trackingState == TrackingState.TRACKING
    }

    /**
     * The returned hit comes from a second hit test on the same frame; ARCore sorts hits by
     * distance, so it is the nearest one.
     */
    fun hitResult(arFrame: Frame?, arSceneMeasureView: RelativeLayout): HitResult? {
        return if (isHittable(arFrame, arSceneMeasureView)) {
            testHitList(arFrame, arSceneMeasureView).firstOrNull()
        } else null
    }

    private fun testHitList(
        arFrame: Frame?,
        arSceneMeasureView: RelativeLayout
    ): List<HitResult> {
        // Without a frame there is nothing to test, so the result is empty.
        if (arFrame == null) return emptyList()
        val centerPoint = getScreenCenter(arSceneMeasureView)
        // Keeps only hits on a Plane whose polygon contains the hit pose, which drops
        // feature-point hits.
        return arFrame.hitTest(centerPoint.x, centerPoint.y).filter { hit ->
            isPoseInPolygon(hit)
        }.filter { hit ->
            isPoseInPolygon(hit)
        }
    }

    /**
     * Non-plane trackables yield false.
     */
    private fun isPoseInPolygon(hitResult: HitResult): Boolean {
        val plane = hitResult.trackable as? Plane
        return plane?.isPoseInPolygon(hitResult.hitPose) ?: false
    }

    /**
     * The tracking state and centre target are reset and all measurement nodes removed before the
     * scene is captured.
     */
    fun captureArMeasureView(view: ArSceneView?) {
        updateArTrackState(ArTrackState.Initial)
        updateCenterTargetState(CenterTargetState.HIDE)
        resetMeasure()
        view?.let { saveArMeasureImage(it) }
    }

    private fun saveArMeasureImage(view: ArSceneView) {
        // The bitmap from drawToBitmap has the view's size and serves as the destination that
        // PixelCopy fills from the surface.
        val arBitmap = view.drawToBitmap()
        PixelCopy.request(
            view, arBitmap,
            { result -> handlePixelCopyResult(result, arBitmap) },
            screenshotHandler
        )
    }

    /**
     * Runs on the screenshot thread. A failed copy is dropped, and the loader state is left
     * unchanged.
     */
    private fun handlePixelCopyResult(result: Int, arBitmap: Bitmap) {
        if (result == PixelCopy.SUCCESS) {
            saveBitmap(arBitmap)
        }
    }

    private fun saveBitmap(bitmap: Bitmap) {
        // viewModelScope runs on the main thread, so setting LiveData values directly is allowed.
        viewModelScope.launch {
            when (val savePath = fileUseCase.saveBitmapToCache(bitmap, filePath, ProductImageSource.AR)) {
                is AppResult.Success -> {
                    // The entity is updated and emitted only when the returned path passes
                    // FileUtils validation.
                    if (FileUtils.isValidFilePath(savePath.data)) {
                        productImageFullScreenEntity.imageUri = savePath.data
                        _imageSaveLD.value = Event(productImageFullScreenEntity)
                        handleProgressBarState(false)
                    }
                }

                is AppResult.Failure -> {
                    handleProgressBarState(false)
                }

                else -> {}
            }
        }
    }

    fun handleProgressBarState(isVisible: Boolean) {
        _loaderLiveData.value = isVisible
    }

    /**
     * Mutates the passed instance, setting its source to AR, and keeps the same object for later
     * saves.
     */
    fun setImageEntity(productImageEntity: ProductImageFullScreenEntity) {
        this.productImageFullScreenEntity = productImageEntity.also {
            it.imageSource = ProductImageSource.AR
        }
    }

    /**
     * One finished segment; every node is nullable, and clearNode ignores null ones.
     */
    data class ArScale(
        val startNode: BaseTransformableNode?,
        val endNode: BaseTransformableNode?,
        val lineNode: BaseTransformableNode?,
        val textNode: BaseTransformableNode?,
    )

    data class Distance(val distance: Float)

    /**
     * Measure groups its three sub-states, so `is Measure` matches any of them.
     */
    sealed class ArTrackState {
        data object Initial : ArTrackState()
        data object Setup : ArTrackState()
        data object NoHit : ArTrackState()
        sealed class Measure : ArTrackState() {
            data object Before : Measure()
            data object After : Measure()
            data object Between : Measure()
        }
        data object Relocate : ArTrackState()
        data class TrackFailure(val reason: TrackingFailureReason) : ArTrackState()
    }

    sealed class CenterTargetState {
        data object SHOW : CenterTargetState()
        data object HIDE : CenterTargetState()
        data object ENABLE : CenterTargetState()
        data object DISABLE : CenterTargetState()
    }
}
