/*
 * Runs an augmented-reality distance measuring screen. It hosts a Sceneform ArFragment, asks for
 * camera permission, opens and configures an ARCore session, and then handles every rendered frame
 * through onUpdate. While the camera tracks a surface hit, each frame redraws a temporary center
 * node, and once a start exists it also redraws a line and a distance label toward the center. A
 * tap on the scene places a start node, and the next tap places an end node and stores the
 * finished segment in the view model's arScaleList. The per-frame nodes and the label renderable
 * live in view model fields, so the fragment and view model share that state. The register button
 * hides the planes, then captures the scene and stops frame updates.
 */
package com.dalronix.customer.presentation.userproduct.autoscale

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.ar.core.Config
import com.google.ar.core.HitResult
import com.google.ar.core.Session
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.NodeParent
import com.google.ar.sceneform.Scene
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.FixedHeightViewSizer
import com.google.ar.sceneform.rendering.MaterialFactory
import com.google.ar.sceneform.rendering.ShapeFactory
import com.google.ar.sceneform.rendering.ViewRenderable
import com.google.ar.sceneform.ux.ArFragment
import com.google.ar.sceneform.ux.BaseTransformableNode
import com.google.ar.sceneform.ux.TransformableNode
import com.dalronix.customer.common.base.BaseFragment
import com.dalronix.customer.common.base.StatusBarColor
import com.dalronix.customer.common.base.ViewErrorType
import com.dalronix.customer.common.extensions.gone
import com.dalronix.customer.common.extensions.keepNavbar
import com.dalronix.customer.common.extensions.visible
import com.dalronix.customer.common.utils.ArCoreSession
import com.dalronix.customer.common.utils.PermissionUtils
import com.dalronix.customer.common.utils.getMessageResId
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.presentation.entities.ErrorNavParams
import com.dalronix.customer.presentation.entities.ErrorNavType
import com.dalronix.customer.presentation.entities.OneTimeObserver
import com.dalronix.customer.presentation.main.NavTab
import com.dalronix.customer.presentation.userproduct.autoscale.AutoScaleViewModel.ArScale
import com.dalronix.customer.presentation.userproduct.autoscale.AutoScaleViewModel.ArTrackState
import com.dalronix.customer.presentation.userproduct.autoscale.AutoScaleViewModel.CenterTargetState
import com.dalronix.customer.presentation.userproduct.autoscale.AutoScaleViewModel.Distance
import com.dalronix.customer.presentation.userproduct.fullScreenImage.ProductImageFullScreenEntity
import java.util.concurrent.CompletableFuture
import jp.beltenor.app.R
import jp.beltenor.app.databinding.FragmentAutoScaleBinding
import jp.beltenor.app.databinding.SnackErrorViewBinding
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Acts as the scene's OnUpdateListener: addArSceneView registers it once the session exists, and
 * captureArSceneView removes it before capturing.
 */
class AutoScaleFragment :
    BaseFragment<FragmentAutoScaleBinding, AutoScaleNavigator>(
        layoutId = R.layout.fragment_auto_scale,
        statusBarColor = StatusBarColor.TRANSPARENT,
        navTab = NavTab.APPLIANCE
    ), Scene.OnUpdateListener {

    /**
     * Built through the base class's viewModelFactory and scoped to this fragment, so the
     * measurement state survives view recreation but not the fragment itself.
     */
    private val viewModel by viewModels<AutoScaleViewModel> { viewModelFactory }
    /**
     * Stays null until initializeArFragment finds the child fragment by id; every AR helper goes
     * through it, so calls made before then become no-ops.
     */
    private var arFragment: ArFragment? = null
    /**
     * Created with the fragment itself at construction time; initializeSession invokes it later to
     * obtain a Session or a Failure.
     */
    private val arCoreSession = ArCoreSession(this)

    companion object {
        private const val IMAGE_ENTITY = "IMAGE_ENTITY"
        // Height in scene units given to FixedHeightViewSizer; the label's width follows from the
        // inflated view's aspect ratio.
        private const val DISTANCE_TEXT_VIEW_SIZE = 0.1f
        // Width and height of the cube drawn as a line; its third side is the measured length.
        private const val LINE_NODE_MODEL_VECTOR_SIZE = 0.005f
        // Multiplies the sum of the two end positions, so the line sits at their midpoint.
        private const val LINE_NODE_MODEL_SCALE_SIZE = 0.5F
        // Radius of the sphere attached to the start node, so the start point carries a renderable
        // of zero size.
        private const val START_NODE_SPHERE_SIZE = 0.0f

        // Stores the entity in the arguments bundle under IMAGE_ENTITY; onCreate reads it back and
        // hands it to the view model.
        fun newInstance(productImageFullScreenEntity: ProductImageFullScreenEntity): AutoScaleFragment =
            AutoScaleFragment().also {
                it.arguments = bundleOf(IMAGE_ENTITY to productImageFullScreenEntity)
            }
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches the started state.
     */
    private val requestCameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissionsMap ->
        if (permissionsMap.containsValue(false)) {
            // A single refused permission in the returned map is enough to show the error and skip
            // starting the session.
            showSnackBarErrorView(getString(R.string.required_permission_not_granted))
        } else {
            launchSession()
        }
    }

    /**
     * Passed to checkAndAskForPermissions as the granted callback; a false value does nothing
     * here, so any rationale or denial handling stays in the base class.
     */
    private val isCameraPermissionGranted: (isGranted: Boolean) -> Unit = { isGranted ->
        if (isGranted) {
            launchSession()
        }
    }

    override fun getSnackBarErrorView(): SnackErrorViewBinding {
        return viewBinding.includeErrorView
    }

    override fun isBottomNavVisible(): Boolean {
        return false
    }

    override fun isOrderStatusBarVisible(): Boolean {
        return false
    }

    override fun onScreenStart() {
        // Enables logging before the trace is started.
        viewModel.setAllowLog(true)
        logActualStart(viewModel.firebaseTrace)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no arguments are present, or the entity is absent, the view model never receives an
        // image entity.
        arguments?.let { bundle ->
            val imageEntity = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(IMAGE_ENTITY, ProductImageFullScreenEntity::class.java)
            } else {
                bundle.getParcelable<ProductImageFullScreenEntity>(IMAGE_ENTITY)
            }
            imageEntity?.let { viewModel.setImageEntity(it) }
        }
    }

    /**
     * setUpObservers runs first so that the showDialogLD event posted by showGuideDialog and the
     * states pushed during setup already have observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpObservers()
        setOnClickListeners()
        // Also starts the permission check, which may launch the session straight away.
        initializeArFragment()
        requireActivity().keepNavbar()
        viewModel.showGuideDialog()
    }

    override fun onResume() {
        super.onResume()
        // Zero duration with noApiCall marks the screen as loaded without waiting for a request.
        logActualEnd(0L, noApiCall = true)
        resumeArSceneView()
    }

    /**
     * Resumes only when the camera permission is already held; otherwise the permission flow
     * starts the session later.
     */
    private fun resumeArSceneView() {
        if (!PermissionUtils.isCameraPermissionNeeded(requireContext())) {
            arSceneView()?.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        arSceneView()?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroys the view first and then closes its session; both are null-safe if the
        // ArFragment or session never appeared.
        arSceneView()?.destroy()
        arSceneView()?.session?.close()
    }

    override fun handleAuthError() {
        // OneTimeObserver delivers each auth error at most once, so returning to this view does
        // not repeat navigation to login.
        viewModel.authErrorLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            navigateToLoginScreenForAuthError()
        })
    }

    /**
     * Non-blocking errors stay on screen as a snack bar, while unexpected, maintenance and
     * out-of-service errors navigate away; other types are ignored.
     */
    override fun handleViewError() {
        viewModel.errorLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            when (it.viewErrorType) {
                ViewErrorType.NonBlocking -> {
                    // Prefers the server message and falls back to the error's string resource.
                    showSnackBarErrorView(it.message ?: getString(it.resID))
                }
                ViewErrorType.UnExpected -> {
                    val errorNavParams = ErrorNavParams(
                        viewErrorType = ErrorNavType.SystemDown,
                        backendCode = it.backendCode
                    )
                    navigator?.navigateToErrorFragment(errorNavParams)
                }
                ViewErrorType.Maintenance -> {
                    navigator?.navigateToErrorFragment(ErrorNavParams(ErrorNavType.Maintenance))
                }
                ViewErrorType.OutOfService -> {
                    navigator?.navigateToOutOfServiceSpecialDialogFragment()
                }
                else -> {}
            }
        })
    }

    /**
     * Called on every frame: it forwards the frame to ArFragment.onUpdate and then runs the
     * measuring logic.
     */
    override fun onUpdate(frameTime: FrameTime?) {
        arFragment?.onUpdate(frameTime)
        onUpdateScene()
    }

    // setup Observers
    private fun setUpObservers() {
        viewModel.loaderLiveData.observe(viewLifecycleOwner) { showLoader ->
            viewBinding.progressBar.apply {
                if (showLoader) visible() else gone()
            }
        }

        // The guide dialog opens once for each event posted by showGuideDialog.
        viewModel.showDialogLD.observe(viewLifecycleOwner, OneTimeObserver {
            navigator?.navigateToAutoScaleGuideDialog()
        })

        // Pops this screen before opening the full-screen image, so back navigation skips the
        // measuring view.
        viewModel.imageSaveLD.observe(viewLifecycleOwner, OneTimeObserver{ productFullImageEntity ->
            navigator?.popFromBackStack()
            navigator?.navigateToProductImageFullFragment(productFullImageEntity)
        })

        // Each tracking state maps to one hint text and background: red for setup, tracking
        // problems and hints, teal blue for any measuring phase.
        viewModel.arTrackLiveData.observe(viewLifecycleOwner) { state ->
            val arTrackTextView = viewBinding.arTrackTextView
            when (state) {
                ArTrackState.Initial -> arTrackTextView.gone()
                ArTrackState.Setup -> {
                    arTrackTextView.apply {
                        text = getString(R.string.initializing)
                        background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_solid_red)
                        visible()
                    }
                }
                ArTrackState.NoHit -> {
                    arTrackTextView.apply {
                        text = getString(R.string.closer_please)
                        background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_solid_red)
                        visible()
                    }
                }
                ArTrackState.Relocate -> {
                    arTrackTextView.apply {
                        text = getString(R.string.move_back)
                        background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_solid_red)
                        visible()
                    }
                }
                is ArTrackState.Measure -> {
                    arTrackTextView.apply {
                        text = getString(R.string.measure)
                        background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_solid_teal_blue)
                        visible()
                    }
                }
                is ArTrackState.TrackFailure -> {
                    arTrackTextView.apply {
                        if (state.reason.getMessageResId() != null) {
                            background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_solid_red)
                            text = state.reason.getMessageResId()?.let { resID -> getString(resID) }
                            visible()
                        }
                    }
                }
            }

        }

        // SHOW and DISABLE look the same, a visible but disabled target; HIDE also removes it from
        // layout and ENABLE makes it active.
        viewModel.centerTargetLiveData.observe(viewLifecycleOwner) { state ->
            if (state == CenterTargetState.HIDE) {
                viewBinding.arCenterTargetView.apply {
                    isEnabled = false
                    gone()
                }
            } else if (state == CenterTargetState.SHOW) {
                showDisableCenterTargetView()

            } else if (state == CenterTargetState.ENABLE) {
                viewBinding.arCenterTargetView.apply {
                    isEnabled = true
                    visible()
                }
            } else if (state == CenterTargetState.DISABLE) {
                showDisableCenterTargetView()
            }
        }

        // The enabled flag drives both the click state and the blue or gray styling, so they
        // cannot drift apart.
        viewModel.resetButtonLiveData.observe(viewLifecycleOwner) { resetButtonEnabled ->
            viewBinding.reset.apply {
                isEnabled = resetButtonEnabled

                if (resetButtonEnabled) {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.dalronix_blue))
                    background = ContextCompat.getDrawable(requireContext(), R.drawable.light_blue_solid_box_10)
                } else {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.dalronix_button_disabled_gray))
                    background = ContextCompat.getDrawable(requireContext(), R.drawable.grey_round_box_10)
                }
            }
        }
    }

    private fun setOnClickListeners() {
        viewBinding.reset.setSafeOnClickListener {
            // Clearing is delegated to the view model, which owns the stored nodes.
            arSceneView()?.let { viewModel.clearArSceneView(it) }
        }

        // Hides the detected-plane overlay and shows the loader, then schedules the capture on the
        // button's handler 500 ms later.
        viewBinding.register.setSafeOnClickListener {
            arSceneView()?.planeRenderer?.isVisible = false
            viewModel.handleProgressBarState(isVisible = true)
            it.postDelayed( { captureArSceneView() }, 500)
        }
    }

    private fun initializeArFragment() {
        // The safe cast leaves arFragment null if the view is not an ArFragment, and every later
        // AR call then does nothing.
        arFragment = childFragmentManager.findFragmentById(R.id.arFragmentView) as? ArFragment
        checkForCameraPermission()
    }

    private fun arSceneView(): ArSceneView? = arFragment?.arSceneView

    private fun arFrame() = arSceneView()?.arFrame

    private fun showDisableCenterTargetView() {
        viewBinding.arCenterTargetView.apply {
            isEnabled = false
            visible()
        }
    }

    /**
     * LATEST_CAMERA_IMAGE lets ARCore's update return without waiting for a new camera frame, and
     * finding both plane orientations lets hits land on floors, tables and walls.
     */
    private fun configureSession(session: Session) {
        val config = Config(session)
        config.focusMode = Config.FocusMode.AUTO
        config.updateMode = Config.UpdateMode.LATEST_CAMERA_IMAGE
        config.planeFindingMode = Config.PlaneFindingMode.HORIZONTAL_AND_VERTICAL
        session.configure(config)
    }

    /**
     * A Failure result is ignored, so the scene stays without a session and no frame listener is
     * registered.
     */
    private suspend fun initializeSession() {
        when (val result = arCoreSession.invoke()) {
            is ArCoreSession.Success -> {
                val session = result.session
                configureSession(session)
                addArSceneView(session)
            }
            is ArCoreSession.Failure -> {}
        }
    }

    /**
     * Runs only after a configured session exists; the update listener registered here is what
     * drives onUpdateScene.
     */
    private fun addArSceneView(session: Session) {
        arSceneView()?.let { view ->
            view.planeRenderer?.isVisible = true
            view.setupSession(session)
            view.scene?.addOnUpdateListener(this)
            view.setSafeOnClickListener {
                onClickSceneView()
            }
        }
    }

    /**
     * Ignores taps while the view model reports the prepare state; otherwise it builds a fresh
     * label renderable and, when that finishes, either starts a segment or completes it.
     */
    private fun onClickSceneView() {
        if (viewModel.isPrepareState()) return

        viewBinding.arCenterTargetView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.center))

        // The branch below runs when the future completes, so isMeasurable is read at that moment
        // rather than at tap time.
        initDistanceTextRenderable().thenAccept { viewRenderable ->
            viewRenderable?.apply {
                isShadowCaster = false
                isShadowReceiver = false
                // Replacing the shared renderable means the next temporary label and the finished
                // segment's label use different renderables.
                viewModel.tempDistanceTextRenderable = viewRenderable

                if (viewModel.isMeasurable()) {
                    drawDistanceEndNode(viewRenderable)
                    // Clearing the temporary nodes lets the next tap start a new segment.
                    viewModel.clearTempNode()
                    viewModel.updateArTrackState(ArTrackState.Measure.After)
                } else {
                    drawStartNode()
                }

                viewModel.updateResetButtonState()
            }
        }
    }

    /**
     * Called every frame while measuring: it moves the center node to the current hit and replaces
     * the previous temporary line with a new one from the start node.
     */
    private fun drawStartToCenterLineNode() {
        drawCenterNode()
        try {
            val startNode = viewModel.tempStartNode
            if (startNode != null) {
                val centerNode = viewModel.tempCenterNode
                if (centerNode != null) {
                    // The old line is removed before a new one is drawn, so only one temporary
                    // line exists at a time.
                    viewModel.clearNode(viewModel.tempLineNode)
                    viewModel.tempLineNode = drawLineNode(startNode, centerNode)
                }
            }
        } catch (e: Exception) {
            Timber.e("Error drawing drawStartToCenterLineNode: ${e.message}")
        }
    }

    /**
     * Each call anchors a new center node at the current screen hit and drops the previous one;
     * with no hit the old center node stays.
     */
    private fun drawCenterNode() {
        try {
            hitResult()?.let { hitResult ->
                viewModel.clearNode(viewModel.tempCenterNode)
                val anchorNode = AnchorNode(hitResult.createAnchor())
                anchorNode.setParent(arSceneView()?.scene)
                val centerNode = TransformableNode(arFragment?.transformationSystem)
                centerNode.setParent(anchorNode)
                viewModel.tempCenterNode = centerNode
            }
        } catch (e: Throwable) {
            Timber.e("Error drawing center node: ${e.message}")
        }
    }

    /**
     * tempStartNode is assigned only inside the material callback, so it stays unset until the
     * material has finished loading.
     */
    private fun drawStartNode() {
        try {
            hitResult()?.let { hitResult ->
                arSceneView()?.let { view ->
                    val anchorNode = AnchorNode(hitResult.createAnchor())
                    anchorNode.setParent(view.scene)
                    val startNode = TransformableNode(arFragment?.transformationSystem)
                    startNode.setParent(anchorNode)

                    MaterialFactory.makeOpaqueWithColor(context, Color(ContextCompat.getColor(requireContext(), R.color.dalronix_blue)))
                        .thenAccept { material ->
                            startNode.renderable = ShapeFactory.makeSphere(
                                START_NODE_SPHERE_SIZE,
                                Vector3.zero(),
                                material
                            )

                            viewModel.tempStartNode = startNode
                        }
                }
            }
        } catch (e: Exception) {
            Timber.e("Error drawing start node: ${e.message}")
        }
    }

    private fun drawEndNode(hitResult: HitResult): BaseTransformableNode {
        return createNewTransformableNode(hitResult)
    }

    /**
     * Every end node gets its own ARCore anchor at the hit pose, keeping it fixed to the real
     * surface.
     */
    private fun createNewTransformableNode(hitResult: HitResult): TransformableNode {
        val anchorNode = AnchorNode(hitResult.createAnchor())
        anchorNode.setParent(arSceneView()?.scene)
        val endNode = TransformableNode(arFragment?.transformationSystem)
        endNode.setParent(anchorNode)
        return endNode
    }

    /**
     * Returns null when no start node exists; otherwise it places a label at the midpoint between
     * the start node and the given node, turned to face the camera.
     */
    private fun drawDistanceTextNode(
        centerNode: BaseTransformableNode,
        viewRenderable: ViewRenderable?
    ): BaseTransformableNode? {
        val distanceRenderable = viewRenderable ?: viewModel.tempDistanceTextRenderable

        if (viewModel.tempStartNode != null) {
            val textNode = TransformableNode(arFragment?.transformationSystem).apply {
                renderable = distanceRenderable
            }

            // This AnchorNode has no ARCore anchor and hangs from the scene root, so the label is
            // positioned only by the worldPosition set below.
            AnchorNode().run {
                setParent(arSceneView()?.scene)
                textNode.setParent(this)
            }

            textNode.worldPosition = viewModel.middleWorldPosition(viewModel.tempStartNode, centerNode)
            // Show text always facing the camera
            val cam = arSceneView()?.scene?.camera
            // The forward direction runs from the label toward the camera, and up is world up, so
            // the text stays upright.
            textNode.worldRotation = Quaternion.lookRotation(
                Vector3.subtract(cam?.worldPosition, textNode.worldPosition),
                Vector3.up()
            )

            return textNode
        }

        return null
    }

    /**
     * Returns edgeNode at once, but its renderable, position, rotation and parent are set only
     * when the material future completes, so right after the call it is not yet in the scene.
     */
    private fun drawLineNode(startNode: BaseTransformableNode, endNode: BaseTransformableNode): BaseTransformableNode {
        val baseNode = AnchorNode().apply { setParent(arSceneView()?.scene as NodeParent) }
        val edgeNode = TransformableNode(arFragment?.transformationSystem)

        MaterialFactory.makeOpaqueWithColor(context, Color(ContextCompat.getColor(requireContext(), R.color.dalronix_blue)))
            .thenAccept { material ->
                val startNodeWorldPosition = startNode.worldPosition
                val endNodeWorldPosition = endNode.worldPosition
                //the world position of the center is relative to world origin point and not new node
                val lineDiff = Vector3.subtract(startNodeWorldPosition, endNodeWorldPosition)
                //create a new rotation quaternion by feeding newly created vector lineDiff
                val lineDifferenceRotation = Quaternion.lookRotation(lineDiff.normalized(), Vector3.up())
                // For example, a start at (0, 0, 0) and an end at (0, 0, -0.3) give a lineDiff of
                // length 0.3, a cube 0.005 by 0.005 by 0.3, and a position of (0, 0, -0.15).
                val lineVector = Vector3(LINE_NODE_MODEL_VECTOR_SIZE, LINE_NODE_MODEL_VECTOR_SIZE, lineDiff.length())
                val edgeRenderable = ShapeFactory.makeCube(lineVector, Vector3.zero(), material).apply {
                    isShadowCaster = false
                    isShadowReceiver = false
                }
                //add material and renderable and display/show the line on the screen
                edgeNode.apply {
                    renderable = edgeRenderable
                    worldPosition = Vector3.add(startNodeWorldPosition, endNodeWorldPosition).scaled(LINE_NODE_MODEL_SCALE_SIZE)
                    // Turning toward lineDiff lays the cube's long z side along the segment
                    // between the two nodes.
                    worldRotation = lineDifferenceRotation
                    setParent(baseNode)
                }
            }

        return edgeNode
    }

    /**
     * Finishes a segment at the current hit: it draws the end node and line, writes the distance
     * into the tapped renderable and stores the four nodes as one ArScale.
     */
    private fun drawDistanceEndNode(viewRenderable: ViewRenderable) {
        hitResult()?.let { hitResult ->
            viewModel.tempStartNode?.let { startNode ->
                val endNode = drawEndNode(hitResult)
                val lineNode = drawLineNode(startNode, endNode)
                val distance = viewModel.distance(endNode)
                initDistanceTextView(distance, viewRenderable)
                val distanceTextNode = drawDistanceTextNode(endNode, viewRenderable)

                // The segment is recorded only when a label node was created, which also requires
                // tempStartNode.
                if (distanceTextNode != null) {
                    viewModel.arScaleList.add(ArScale(startNode, endNode, lineNode, distanceTextNode))
                }
            }
        }
    }

    /**
     * On the first measuring frame this creates the temporary label; on later frames it reuses the
     * node, rewriting its text, renderable and midpoint position.
     */
    private fun drawTempDistanceTextNode() {
        viewModel.tempCenterNode?.let { centerNode ->
            val distance = viewModel.distance(centerNode)
            if (viewModel.tempDistanceTextNode != null) {
                initDistanceTextView(distance, null)

                viewModel.tempDistanceTextNode?.renderable = viewModel.tempDistanceTextRenderable

                viewModel.tempStartNode?.let {
                    viewModel.tempDistanceTextNode?.worldPosition = viewModel.middleWorldPosition(it, centerNode)
                }

            } else {
                viewModel.tempDistanceTextNode = drawDistanceTextNode(centerNode, null)
            }
        }
    }

    /**
     * Builds asynchronously: the view is inflated from auto_scale_distance_view and sized to a
     * fixed height, with width following its aspect ratio.
     */
    private fun initDistanceTextRenderable(): CompletableFuture<ViewRenderable> {
        return ViewRenderable.builder()
            .setSizer(FixedHeightViewSizer(DISTANCE_TEXT_VIEW_SIZE))
            .setView(context, R.layout.auto_scale_distance_view)
            .build()
    }

    /**
     * A null distance prints as 0 cm, and the value passes through the view model's
     * distanceInCentimeters before being formatted.
     */
    private fun initDistanceTextView(distance: Distance?, viewRenderable: ViewRenderable?) {
        val distanceRenderable = viewRenderable ?: viewModel.tempDistanceTextRenderable
        distanceRenderable?.let { renderable ->
            renderable.view?.let { view ->
                val distanceTextView = view.findViewById<TextView>(R.id.distanceTextView)
                distanceTextView?.text = getString(
                    R.string.centimeter,
                    viewModel.distanceInCentimeters(distance?.distance ?: 0f)
                )
            }
        }
    }

    /**
     * Chooses one of three cases each frame: no tracking, tracking without a surface hit under the
     * target, or a hit; each sets the hint and the target's state.
     */
    private fun onUpdateScene() {
        if (!isTrackable()) {
            updateArTrackStateState()
            // Before the first hit, a lost frame shows ArFragment's plane discovery hint and hides
            // the target; after a hit, the target stays visible but disabled.
            if (viewModel.isInitialPrepare) {
                viewModel.updateCenterTargetState(CenterTargetState.SHOW)
            } else {
                arFragment?.planeDiscoveryController?.show()
                viewModel.updateCenterTargetState(CenterTargetState.HIDE)
            }
        } else if (!isHittable()) {
            if (viewModel.isInitialPrepare) {
                viewModel.apply {
                    updateArTrackState(ArTrackState.NoHit)
                    updateCenterTargetState(CenterTargetState.SHOW)
                }
            } else {
                viewModel.apply {
                    updateArTrackState(ArTrackState.Setup)
                    updateCenterTargetState(CenterTargetState.HIDE)
                }
            }
        } else {
            // Once the plane is discovered, hide the plane discovery hint
            arFragment?.planeDiscoveryController?.hide()
            viewModel.apply {
                // Set on the first successful hit and never reset in this fragment, so later
                // losses show NoHit or Relocate instead of Setup.
                isInitialPrepare = true
                updateCenterTargetState(CenterTargetState.ENABLE)
            }

            // With a start point the per-frame line and label follow the center; without one, only
            // the center node follows the hit.
            if (viewModel.isMeasurable()) {
                drawStartToCenterLineNode()
                drawTempDistanceTextNode()
                viewModel.updateArTrackState(ArTrackState.Measure.Between)
            } else {
                drawCenterNode()
                viewModel.updateArTrackState(ArTrackState.Measure.Before)
            }
        }
    }

    /**
     * A known failure reason takes precedence; without one the hint reads Relocate after the first
     * hit and Setup before it.
     */
    private fun updateArTrackStateState() {
        if (!isTrackable()) {
            val reason = trackingFailureReason()
            if (reason != null) {
                viewModel.updateArTrackState(ArTrackState.TrackFailure(reason))
            } else {
                viewModel.updateArTrackState(if (viewModel.isInitialPrepare) ArTrackState.Relocate else ArTrackState.Setup)
            }
        }
    }

    /**
     * All four helpers read the current frame on every call, and it is null until a session is
     * running.
     */
    private fun trackingFailureReason() = arFrame()?.camera?.trackingFailureReason
    private fun isTrackable() = viewModel.isTrackable(arFrame())
    private fun isHittable() = viewModel.isHittable(arFrame(), viewBinding.arRelativeLayout)
    private fun hitResult() = viewModel.hitResult(arFrame(), viewBinding.arRelativeLayout)

    /**
     * The listener is removed first so no nodes are redrawn during the capture, and the view is
     * paused afterwards.
     */
    private fun captureArSceneView() {
        arSceneView()?.scene?.removeOnUpdateListener(this)
        viewModel.captureArMeasureView(arSceneView())
        arSceneView()?.pause()
    }

    // ------------ Permissions
    private fun checkForCameraPermission() {
        checkAndAskForPermissions(
            permissions = PermissionUtils.getCameraPermissionArray(),
            rationaleMessage = R.string.use_camera_permission,
            deniedMessage = R.string.need_camera_permission,
            requestPermissionLauncher = requestCameraPermissionLauncher,
            isGrantedCallback = isCameraPermissionGranted
        )
    }

    /**
     * lifecycleScope belongs to the fragment, so a session setup still in progress is cancelled
     * when the fragment is destroyed.
     */
    private fun launchSession() {
        lifecycleScope.launch {
            initializeSession()
        }
    }

}
