/*
 * Overlays a location marker on a zoomable, pannable picture, in one of two modes chosen by the
 * heat-map flag. In normal mode plotMarker moves a single red disc, animating from its last point
 * over one second, and updateDirection adds a fading sector pointing from the disc towards the
 * heading. In heat-map mode each changed position is appended to a history list as a disc coloured
 * by accuracy, plotNullPosition appends a black triangle at the last position, and onDraw replays
 * the whole list on every frame. Both modes share xCoordinate and yCoordinate, which stay null
 * until the first plotMarker call, and every point is drawn through toView so it follows the
 * picture's current matrix.
 */
package com.dalronix.customer.common.customviews

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet

import com.github.chrisbanes.photoview.PhotoView
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Marker coordinates are kept in pixels of the full picture ([pictureWidth] by [pictureHeight]) and
 * mapped at draw time to the picture as shown (Glide may load it scaled) and through imageMatrix, so
 * the marker follows the picture as PhotoView zooms and pans.
 */
class MarkerView(context: Context, attrs: AttributeSet) : PhotoView(context, attrs) {

    /**
     * Marker position in full-picture pixels; null until the first plotMarker, and in normal mode
     * stepped frame by frame by the running animators.
     */
    private var xCoordinate: Float? = null
    private var yCoordinate: Float? = null
    /**
     * Heading stored negated, in degrees for Matrix.setRotate; the sector is drawn only while this
     * is between -360 and 0, that is for an input heading from 0 to 360.
     */
    private var latestDirection: Float = 0F
    private var heatMapEnabled: Boolean = false
    /**
     * Accuracy of the last changed position, read by getColorBasedOnAccuracy.
     */
    private var lastAccuracy: Float = 1F

    private val markerConfig: MarkerConfig = MarkerConfig(radius = 30f)

    /** The full picture's size in pixels; 0 takes the shown picture's. */
    var pictureWidth = 0
    var pictureHeight = 0

    private val baseColor = Color.rgb(204, 39, 39)
    /**
     * Reset and refilled on each draw that shows a heading rather than reallocated; trianglePath
     * holds the sector built by updateArrowPath2.
     */
    private var rotationMatrix = Matrix()
    private var trianglePath = Path()

    /**
     * Shared by the normal disc and the heat-map discs; drawHeatMap swaps its colour and restores
     * baseColor afterwards, so the normal disc stays red.
     */
    private val dotPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        color = baseColor
    }

    private val dotPaintStroke: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }

    private val trianglePaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = baseColor
        }

    /**
     * Plain paint whose colour is replaced by the gradient shader set in updateArrowPath2; the
     * alpha of 120 set before drawing still scales that gradient.
     */
    private val figurePaint: Paint = Paint()

    /**
     * Heat-map history in drawing order, appended by plotMarker and plotNullPosition; later opaque
     * discs cover earlier ones.
     */
    private val previousBeaconPoints: MutableList<BeaconPoint> = mutableListOf()

    private val redColor = Color.rgb(136, 8, 8)
    private val greenColor = Color.rgb(0, 128, 0)
    private val yellowColor = Color.rgb(255, 195, 0)
    private val orangeColor = Color.rgb(255, 87, 51)
    private val blackColor = Color.rgb(0, 0, 0)

    private var noPositionTrianglePath: Path = Path()
    private val noPositionPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        color = blackColor
    }

    /**
     * Runs from opaque baseColor at the start point to transparent at the end; CLAMP paints
     * anything before the start in solid baseColor and anything past the end transparent.
     */
    private fun getGradient(startX: Float, startY: Float, endX: Float, endY: Float): LinearGradient {
        return LinearGradient(
            startX,
            startY,
            endX,
            endY,
            intArrayOf(
                baseColor,
                Color.TRANSPARENT
            ),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        // The picture is drawn first so the marker lands on top of it.
        super.onDraw(canvas)
        val circleCenterX = xCoordinate
        val circleCenterY = yCoordinate
        val circleRadius = markerConfig.radius

        // Nothing but the picture is drawn until both coordinates are set, in either mode.
        if (circleCenterX != null && circleCenterY != null) {
            if (heatMapEnabled)
                handleHeatMap(canvas)
            else
                handleNormal(
                    canvas = canvas,
                    circleCenterX = circleCenterX,
                    circleCenterY = circleCenterY,
                    circleRadius = circleRadius,
                )
        }
    }


    private fun handleNormal(
        canvas: Canvas,
        circleCenterX: Float,
        circleCenterY: Float,
        circleRadius: Float,
    ) {
        // Only the centre is mapped; the radius stays in view pixels, so the disc keeps its
        // on-screen size under zoom.
        val floatArray = toView(circleCenterX, circleCenterY)

        drawCanvas2(canvas, floatArray[0], floatArray[1], circleRadius)
    }

    /** A point in pixels of the full picture, in view coordinates. */
    private fun toView(x: Float, y: Float): FloatArray {
        val shown = drawable
        // Scales to the shown drawable's pixels first, e.g. picture 4000 wide, drawable 1000 wide:
        // x = 2000 becomes 500, then imageMatrix applies PhotoView's fit, zoom and pan. Without a
        // drawable or picture size the point is taken as already in drawable pixels.
        val floatArray = if (shown == null || pictureWidth <= 0 || pictureHeight <= 0) floatArrayOf(x, y)
            else floatArrayOf(x * shown.intrinsicWidth / pictureWidth, y * shown.intrinsicHeight / pictureHeight)
        // Overwrites the array in place with the mapped coordinates.
        imageMatrix.mapPoints(floatArray)
        return floatArray
    }

    private fun drawCanvas1(
        canvas: Canvas,
        circleCenterX: Float,
        circleCenterY: Float,
        circleRadius: Float
    ) {
        dotPaint.alpha = 90
        canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, dotPaint)

        val dotRadius = (circleRadius * 0.27).toFloat()

        dotPaint.alpha = 255
        canvas.drawCircle(circleCenterX, circleCenterY, dotRadius, dotPaint)
        dotPaintStroke.strokeWidth = 3f
        canvas.drawCircle(circleCenterX, circleCenterY, dotRadius, dotPaintStroke)

        if (latestDirection >= -360F && latestDirection <= 0F) {
            updateArrowPath(circleCenterX, circleCenterY, circleRadius, dotRadius)
            trianglePaint.alpha = 255
            canvas.drawPath(trianglePath, trianglePaint)
        }

    }

    private fun updateArrowPath(
        circleCenterX: Float,
        circleCenterY: Float,
        circleRadius: Float,
        dotRadius: Float
    ) {

        val arrowTipGap = (circleRadius - dotRadius) * 0.7

        val triangleWidth = (dotRadius * 2.4).toFloat()
        val triangleHeight = triangleWidth / 2f
        val controlPointX = (dotRadius * 1.2).toFloat() + circleCenterX

        rotationMatrix.setRotate(latestDirection, circleCenterX, circleCenterY)

        val floatArray = floatArrayOf(
            circleCenterX + dotRadius + arrowTipGap.toFloat(),
            circleCenterY,

            controlPointX,
            circleCenterY - triangleHeight,

            controlPointX,
            circleCenterY + triangleHeight,

            (dotRadius * 2) + circleCenterX,
            circleCenterY
        )

        rotationMatrix.mapPoints(floatArray)

        val x1 = floatArray[0]
        val y1 = floatArray[1]
        val x2 = floatArray[2]
        val y2 = floatArray[3]
        val x3 = floatArray[4]
        val y3 = floatArray[5]
        val x4 = floatArray[6]
        val y4 = floatArray[7]

        trianglePath.reset()
        trianglePath.moveTo(x1, y1)
        trianglePath.lineTo(x2, y2)
        trianglePath.quadTo(x4, y4, x3, y3)
        trianglePath.close()
    }

    private fun drawCanvas2(
        canvas: Canvas,
        circleCenterX: Float,
        circleCenterY: Float,
        circleRadius: Float
    ) {
        // Here the filled disc uses the full radius.
        val dotRadius = 1 * circleRadius

        dotPaint.alpha = 255
        canvas.drawCircle(circleCenterX, circleCenterY, dotRadius, dotPaint)
        // The sector is drawn between the fill and the white outline, so the outline stays on top
        // of the sector's inner end.
        if (latestDirection >= -360F && latestDirection <= 0F) {
            updateArrowPath2(circleCenterX, circleCenterY, circleRadius)
            figurePaint.alpha = 120
            canvas.drawPath(trianglePath, figurePaint)
        }

        dotPaintStroke.strokeWidth = 5f
        canvas.drawCircle(circleCenterX, circleCenterY, dotRadius, dotPaintStroke)
    }

    /**
     * Builds a fan pointing along +x before rotation. Points use sin for x and cos for y, so angle
     * 15 gives (cx + 0.26r, cy + 0.97r) and 165 gives (cx + 0.26r, cy - 0.97r) near the rim, while
     * 55 and 125 at 2.7r give (cx + 2.21r, cy ± 1.55r). With r = 30 the inner ends sit near (cx +
     * 7.8, cy ± 29) and the outer ends near (cx + 66, cy ± 46).
     */
    private fun updateArrowPath2(circleCenterX: Float, circleCenterY: Float, circleRadius: Float) {
        val sectorThickness = 1 * circleRadius                              // thickness
        val sectorAngle = 15.0
        val sectorAngleInRadians = Math.toRadians(sectorAngle)

        val arcX = circleCenterX + sin(Math.toRadians(180.0 - sectorAngle)).toFloat() * sectorThickness
        val arcY = circleCenterY + cos(Math.toRadians(180.0 - sectorAngle)).toFloat() * sectorThickness

        val arcX2 = circleCenterX + sin(sectorAngleInRadians).toFloat() * sectorThickness
        val arcY2 = circleCenterY + cos(sectorAngleInRadians).toFloat() * sectorThickness

        val arcX3 = circleCenterX + sin(Math.toRadians(180.0 - 55.0)).toFloat() * (circleRadius * 2.7).toFloat()
        val arcY3 = circleCenterY + cos(Math.toRadians(180.0 - 55.0)).toFloat() * (circleRadius * 2.7).toFloat()

        val arcX4 = circleCenterX + sin(Math.toRadians(55.0)).toFloat() * (circleRadius * 2.7).toFloat()
        val arcY4 = circleCenterY + cos(Math.toRadians(55.0)).toFloat() * (circleRadius * 2.7).toFloat()

        // Rotating all six points about the centre turns the fan to the heading; input 90 is
        // stored as -90, which turns +x to point up on screen, since positive rotation on an
        // Android canvas is clockwise.
        rotationMatrix.setRotate(latestDirection, circleCenterX, circleCenterY)

        // The last two entries are Bezier control points on the axis, cx + r for the inner curve
        // and cx + 3.24r for the outer one; after rotation they also serve as the gradient's start
        // and end.
        val floatArray = floatArrayOf(
            arcX,
            arcY,

            arcX2,
            arcY2,

            arcX3,
            arcY3,

            arcX4,
            arcY4,

            sectorThickness + circleCenterX,
            circleCenterY,

            ((circleRadius * 2.7).toFloat() * 1.2).toFloat() + circleCenterX,
            circleCenterY
        )

        rotationMatrix.mapPoints(floatArray)

        val x1 = floatArray[0]
        val y1 = floatArray[1]
        val x2 = floatArray[2]
        val y2 = floatArray[3]
        val x3 = floatArray[4]
        val y3 = floatArray[5]
        val x4 = floatArray[6]
        val y4 = floatArray[7]
        val x5 = floatArray[8]
        val y5 = floatArray[9]
        val x6 = floatArray[10]
        val y6 = floatArray[11]


        trianglePath.reset()
        trianglePath.moveTo(x1, y1)
        // The inner edge curves between the two rim points, a straight side runs out, the outer
        // edge curves back, and close draws the remaining side.
        trianglePath.quadTo(x5, y5, x2, y2)
        trianglePath.lineTo(x4, y4)
        trianglePath.quadTo(x6, y6, x3, y3)
        trianglePath.close()

        // Apply a linear gradient
        figurePaint.shader = getGradient(x5, y5, x6, y6)
    }

    /**
     * Inputs are in full-picture pixels. In heat-map mode radius is ignored and accuracy becomes
     * the history disc's radius, drawn at three times that in view pixels, e.g. accuracy 5 gives a
     * yellow disc of 15 px; in normal mode radius sets the disc size.
     */
    fun plotMarker(
        x: Float,
        y: Float,
        radius: Float,
        accuracy: Float
    ) {
        /**
         * No need to re initialise the animators on same points
         */
        if (x != xCoordinate || y != yCoordinate) {
            lastAccuracy = accuracy
            if (heatMapEnabled) {
                xCoordinate = x
                yCoordinate = y
                val color = getColorBasedOnAccuracy()
                val beaconCircle = BeaconPoint.BeaconCircle(x, y, accuracy, color)
                previousBeaconPoints.add(beaconCircle)
                invalidate()
            } else {
                markerConfig.radius = radius
                // A first position jumps straight there; later ones animate from the current,
                // possibly mid-animation, point to the new one over 1000 ms, each animator
                // redrawing on every frame.
                if (xCoordinate != null && yCoordinate != null) {
                    val yAnimator = ValueAnimator.ofFloat(yCoordinate!!, y).apply {
                        addUpdateListener { valueAnimator ->
                            yCoordinate = valueAnimator.animatedValue as Float
                            invalidate()
                        }
                    }


                    val xAnimator = ValueAnimator.ofFloat(xCoordinate!!, x).apply {
                        addUpdateListener { valueAnimator ->
                            xCoordinate = valueAnimator.animatedValue as Float
                            invalidate()
                        }
                    }

                    AnimatorSet().apply {
                        duration = 1000
                        playTogether(xAnimator, yAnimator)
                        start()
                    }
                } else {
                    xCoordinate = x
                    yCoordinate = y
                    invalidate()
                }
            }
        }
    }

    /**
     * Marks a fix with no position: in heat-map mode a black triangle is appended at the last
     * plotted point; in normal mode, or before any point exists, nothing changes.
     */
    fun plotNullPosition() {
        if (heatMapEnabled) {
            val x = xCoordinate
            val y = yCoordinate
            if (x != null && y != null) {
                val position = BeaconPoint.BeaconTriangle(x, y)
                previousBeaconPoints.add(position)
                invalidate()
            }
        }
    }

    /**
     * Takes a heading and stores it negated; a heading outside 0 to 360 is kept but hides the
     * sector until one in range arrives.
     */
    fun updateDirection(newDirection: Float) {
        if (latestDirection != newDirection) {
            latestDirection = newDirection * -1
            invalidate()
        }
    }

    /**
     * Collapses only the normal disc and sector to the centre point; coordinates stay, so the next
     * plotMarker animates from here, and the heat-map history, which ignores this radius, is kept.
     */
    fun clearMarker() {
        markerConfig.radius = 0f
        invalidate()
    }

    /**
     * Neither redraws nor clears the history; the change shows on the next invalidate.
     */
    fun setHeatMap(enable: Boolean) {
        heatMapEnabled = enable
    }

    private fun drawHeatMap(
        canvas: Canvas,
        circleCenterX: Float,
        circleCenterY: Float,
        circleRadius: Float,
        color: Int
    ) {
        // Opaque, so overlapping history discs show only the latest colour.
        dotPaint.alpha = 255
        dotPaint.color = color
        canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, dotPaint)
        dotPaint.color = baseColor
    }

    private fun handleHeatMap(canvas: Canvas) {
        previousBeaconPoints.forEach {
            when (it) {
                is BeaconPoint.BeaconCircle -> {
                    // Only the centre is mapped; the disc radius stays in view pixels whatever the
                    // zoom.
                    val floatArray = toView(it.x, it.y)
                    drawHeatMap(
                        canvas = canvas,
                        circleCenterX = floatArray[0],
                        circleCenterY = floatArray[1],
                        circleRadius = (it.radius * 3),
                        color = it.color
                    )
                }
                is BeaconPoint.BeaconTriangle -> {
                    val floatArray = toView(it.x, it.y)
                    drawTriangle(canvas, floatArray[0], floatArray[1])
                }
            }
        }
    }


    /**
     * History entries; a new subtype needs its own branch in handleHeatMap's when to be drawn.
     */
    sealed class BeaconPoint {
        data class BeaconCircle(
            val x: Float,
            val y: Float,
            val radius: Float,
            val color: Int
        ) : BeaconPoint()

        data class BeaconTriangle(
            val x: Float,
            val y: Float,
        ) : BeaconPoint()

    }

    /**
     * Bands: below 4 green, above 4 up to 6 yellow, above 6 up to 8 orange, else red; exactly 4
     * matches no band and gives red, as does NaN.
     */
    private fun getColorBasedOnAccuracy(): Int {
        return when {
            lastAccuracy < 4f -> greenColor
            lastAccuracy > 4f && lastAccuracy <= 6f -> yellowColor
            lastAccuracy > 6f && lastAccuracy <= 8f -> orangeColor
            lastAccuracy > 8f -> redColor
            else -> redColor
        }
    }

    /**
     * Equilateral triangle with its centroid on the point: top vertex 50 px above, base 25 px
     * below, half base sqrt(3) * 50 / 2 = 43.3 truncated to 43, all in view pixels regardless of
     * zoom.
     */
    private fun drawTriangle(canvas: Canvas, centerX: Float, centerY: Float) {
        val height = 50F
        val halfBase = (sqrt(3.0) * height / 2).toInt()

        // Calculate points of the triangle
        val topVertexX = centerX
        val topVertexY = centerY - height
        val bottomLeftVertexX = centerX - halfBase
        val bottomLeftVertexY = centerY + height / 2
        val bottomRightVertexX = centerX + halfBase
        val bottomRightVertexY = bottomLeftVertexY

        // Draw the triangle
        noPositionTrianglePath.reset()
        noPositionTrianglePath.moveTo(topVertexX, topVertexY)
        noPositionTrianglePath.lineTo(bottomLeftVertexX, bottomLeftVertexY)
        noPositionTrianglePath.lineTo(bottomRightVertexX, bottomRightVertexY)
        noPositionTrianglePath.lineTo(topVertexX, topVertexY)
        canvas.drawPath(noPositionTrianglePath, noPositionPaint)
    }
}
