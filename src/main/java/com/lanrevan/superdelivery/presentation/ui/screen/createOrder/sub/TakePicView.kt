/*
 * Builds a rounded card for a receipt photo that shows either a prompt (camera icon, title,
 * underlined subtitle and an optional connection warning) or the photo itself. setEmpty, setRetry
 * and setContent switch which child is visible and record the choice in state, so callers can
 * check what the card shows. The photo sits in a view that clips its top edge to a wavy outline.
 * Both init blocks run in order after the fields, and the second ends with setEmpty so that
 * visibility starts out matching state.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import background.ViewBackground
import com.lanrevan.superdelivery.presentation.component.IconView
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider.INSTANCE as ColorProvider
import com.lanrevan.superdelivery.presentation.ncs.DpProvider
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import layoutparams.margin
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography
import com.lanrevan.superdelivery.presentation.ui.screen.view.setTypography
import com.lanrevan.superdelivery.presentation.util.ImageLoaderUtils
import density.DensityUtils
import layoutparams.FrameLayoutParams
import layoutparams.LayoutMargins
import layoutparams.LinearLayoutParams
import textcolor.TextColorBinder
import java.io.File

class TakePicView(private val context: Context) : CardView(context) {
    enum class STATE {
        RETRY, CONTENT, EMPTY
    }

    private val imageContainer: WaveImageView = WaveImageView(context)
    private val emptyContainer: LinearLayout = LinearLayout(context)
    private val cameraIcon = IconView(context)
    private val retryTextView = SuperDeliveryTextView(context)
    private val titleTextView = SuperDeliveryTextView(context)
    private val subTitleTextView = SuperDeliveryTextView(context)
    var state: STATE = STATE.EMPTY

    /**
     * Radius and elevation are passed as raw pixel values, not converted from dp.
     */
    init {
        state = STATE.EMPTY
        radius = 24f
        elevation = 8f
    }

    /**
     * Hides the prompt and hands the file to ImageLoaderUtils to load into the wave-clipped image.
     */
    fun setContent(file: File) {
        imageContainer.isVisible = true
        emptyContainer.isVisible = false
        ImageLoaderUtils.with(context).load(file).compress().into(imageContainer)
        state = STATE.CONTENT
    }

    fun setEmpty() {
        imageContainer.isVisible = false
        emptyContainer.isVisible = true
        retryTextView.isVisible = false
        state = STATE.EMPTY
    }


    /**
     * Uses the same layout as setEmpty but shows the connection warning line.
     */
    fun setRetry() {
        imageContainer.isVisible = false
        emptyContainer.isVisible = true
        retryTextView.isVisible = true
        state = STATE.RETRY
    }


    class WaveImageView : AppCompatImageView {
        constructor(context: Context) : super(context)

        /**
         * Builds the clip outline with notch radius r. c is how many notches fit at a pitch of 3r,
         * and l centres them. With width 300 and r 15, c is 300/45 = 6 and l is 30/2 + 7 = 22. The
         * top edge then runs from x 22 to 278 with curved corners down to y 15, and six half
         * circles 30 wide start at x 22, 67, …, 247, the last ending at 277.
         */
        private fun wavePath(r: Int): Path {
            val p = Path()
            val c = width / (r * 3)
            val l = width.toFloat() % (r * 3) / 2 + r / 2
            var m = l
            p.moveTo(0f, r.toFloat())
            p.quadTo(0f, 0f, l, 0f)
            p.moveTo(l, 0f)
            p.lineTo(width - l, 0f)
            p.quadTo(width.toFloat(), 0f, width.toFloat(), r.toFloat())
            p.lineTo(width.toFloat(), height.toFloat())
            p.lineTo(0f, height.toFloat())
            p.lineTo(0f, r.toFloat())
            for (index in 0 until c) {
                // Sweeping from 180 to 0 degrees through 90 traces the lower half of the circle,
                // below the top edge. forceMoveTo starts each half circle as its own contour.
                p.arcTo(RectF(m, -1f * r, m + r * 2, 1f * r), 180f, -180f, true)
                m += r * 3
            }
            return p
        }

        /**
         * The path is rebuilt on every draw, so it follows size changes. Clipping before
         * super.onDraw limits the image to the outline.
         */
        override fun onDraw(canvas: Canvas) {
            val p = wavePath(15)
            canvas.clipPath(p)
            super.onDraw(canvas)
        }
    }

    init {
        emptyContainer.orientation = LinearLayout.VERTICAL
        emptyContainer.gravity = Gravity.CENTER
        ViewBackground.setColor(emptyContainer, ColorProvider.yellowTransparent)
        emptyContainer.addView(cameraIcon, LinearLayoutParams(DpProvider.General.defaultMargin16X, DpProvider.General.defaultMargin16X))
        emptyContainer.addView(titleTextView, LinearLayoutParams.defaults())
        emptyContainer.addView(retryTextView, LinearLayoutParams.defaults())
        emptyContainer.addView(subTitleTextView, LinearLayoutParams.defaults().margin(top = DensityUtils.dp(3)))
        addView(emptyContainer, FrameLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT))
        val imageParams = FrameLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT)
        // The image is inset on all sides, while the prompt fills the whole card.
        LayoutMargins.all(imageParams, DpProvider.General.defaultMargin4X)
        addView(imageContainer, imageParams)

        TextColorBinder.bind(titleTextView, ColorProvider.title)
        titleTextView.setTypography(Typography.B16)
        titleTextView.text = StringProvider.uploadReceipt
        subTitleTextView.text = StringProvider.tapHere
        TextColorBinder.bind(subTitleTextView, ColorProvider.gray1)
        subTitleTextView.setTypography(Typography.R12)
        // OR keeps the existing paint flags and adds underlining.
        subTitleTextView.paintFlags = subTitleTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        cameraIcon.setIcon("Camera")
        cameraIcon.setColor(ColorProvider.tintSecondary)
        imageContainer.isVisible = false
        imageContainer.scaleType = ImageView.ScaleType.FIT_XY
        TextColorBinder.bind(retryTextView, ColorProvider.red)
        retryTextView.setTypography(Typography.B14)
        retryTextView.text = StringProvider.poorInternetConnection
        setEmpty()
    }
}
