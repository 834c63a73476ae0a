/*
 * Builds the manual order creation screen in code: a toolbar with a back icon, a hidden progress
 * bar, a hint line, a numeric order id field and a photo tile stacked in a column, plus a create
 * button overlaid at the bottom. The host wires behaviour by assigning the three callback
 * properties, which the click handlers read only when a click happens, and reads or drives state
 * through the getters at the end. Each edit to the id field runs validation, which tints the field
 * and enables the create button only when the trimmed text is eight characters long. After
 * construction, a delayed task focuses the id field and asks the window to show the soft keyboard.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.createOrder

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.lanrevan.superdelivery.core.localization.LocalizationManager
import com.lanrevan.superdelivery.presentation.component.IconView
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider.INSTANCE as ColorProvider
import com.lanrevan.superdelivery.presentation.ncs.DpProvider
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import com.lanrevan.superdelivery.presentation.ui.extension.ValidationType
import layoutparams.margin
import com.lanrevan.superdelivery.presentation.ui.extension.setCClickListener
import com.lanrevan.superdelivery.presentation.ui.extension.setIndeterminateColor
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.sub.MultiStyleButton
import com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub.TakePicView
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryEditText
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography
import com.lanrevan.superdelivery.presentation.ui.screen.view.setTypography
import background.ViewBackground
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import density.DensityUtils
import textcolor.TextColorBinder
import layoutparams.FrameLayoutParams
import layoutparams.LinearLayoutParams

/**
 * The window is used only to build the insets controller in the delayed focus task, and the
 * localization manager decides which side the ID label is drawn on.
 */
class CreateOrderView(
    window: Window,
    context: Context,
    private val localizationManager: LocalizationManager
) : FrameLayout(context) {

    /**
     * These default to no-ops, and every click handler calls the value assigned at click time, so
     * the host may set them at any point after construction.
     */
    var pickImageClickListener: () -> Unit = {}
    var backPressClickListener: () -> Unit = {}
    var createOrderCallback: () -> Unit = {}

    /**
     * Property initializers run in declaration order before the init block, so each create call
     * already sees the callbacks and localizationManager.
     */
    private val toolbar = createToolbar()
    private val titleText = createTitleText()
    private val orderIdEditText = createOrderIdEditText()
    private val progressView = createProgressBar()
    private val takePicView = createTakePickView()
    /**
     * This is assigned in init only after the layout is built, and validation reads it, so the id
     * text must not change before that assignment.
     */
    private lateinit var createOrderButton: MultiStyleButton

    /**
     * This is a bar with a centred title and a 24 dp back icon pinned to the start edge with an 8
     * dp margin, and a tap on the icon is forwarded to onclickBack.
     */
    class Toolbar(context: Context, onclickBack: () -> Unit) : FrameLayout(context) {

        val title: SuperDeliveryTextView = SuperDeliveryTextView(context).apply {
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            setTypography(Typography.B14)
            TextColorBinder.setTextColor(this, ColorProvider.alwaysBlack)
        }

        init {
            ViewBackground.applyBackgroundColor(this, ColorProvider.alwaysWhite)
            addView(
                title,
                FrameLayoutParams.wrapContent().apply {
                    gravity = Gravity.CENTER
                }
            )

            val icon = IconView(context).apply {
                setIcon("g_back")
                setColor(ColorProvider.title)
                setOnClickListener { onclickBack() }
            }
            val iconSize = DensityUtils.dp(24)
            addView(
                icon,
                FrameLayoutParams(iconSize, iconSize).apply {
                    gravity = Gravity.CENTER_VERTICAL or Gravity.START
                }.margin(DensityUtils.dp(8))
            )
        }
    }

    init {
        // This single margin unit sets every horizontal and vertical gap in the column and around
        // the button.
        val h = DpProvider.General.defaultMargin4X
        id = View.generateViewId()
        // The column fills the whole frame, and the button is added afterwards to the frame
        // itself, so it floats over the bottom of the column instead of following the photo tile.
        addView(
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(
                    toolbar,
                    LinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpProvider.General.defaultMargin14X)
                )

                addView(
                    progressView,
                    LinearLayoutParams.matchWidth().margin(h, right = h)
                )

                addView(titleText, LinearLayoutParams.matchWidth().margin(h, h, h))

                addView(orderIdEditText, LinearLayoutParams.matchWidth().margin(h, right = h))

                // The receipt photo tile: a tap takes the photo, which then shows in it.
                addView(takePicView, LinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(200)).margin(h, h, h))
            },
            FrameLayoutParams.matchParent()
        )

        createOrderButton = createAddOrderButton()
        addView(
            createOrderButton,
            FrameLayoutParams.matchWidth().apply {
                gravity = Gravity.BOTTOM
            }.margin(h, h, h, h)
        )

        isFocusableInTouchMode = true

        // Focus the order id field after a short delay
        orderIdEditText.postDelayed({
            orderIdEditText.requestFocus()

            // Checks R first, then O, then M, then anything older. The public controller picks
            // its implementation by API level itself, so every branch builds the same one.
            val controller = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsControllerCompat(window, orderIdEditText)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowInsetsControllerCompat(window, orderIdEditText)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WindowInsetsControllerCompat(window, orderIdEditText)
            } else {
                WindowInsetsControllerCompat(window, orderIdEditText)
            }
            // This requests the IME inset type, which is the soft keyboard, with the id field as
            // the view that receives input.
            controller.show(WindowInsetsCompat.Type.ime())

        }, 200)

    }

    private fun createTitleText(): SuperDeliveryTextView {
        return SuperDeliveryTextView(context).apply {
            text = StringProvider.manualOrderPageHint
            TextColorBinder.setTextColor(this, ColorProvider.gray1)
            setTypography(Typography.R12)
        }
    }

    private fun createTakePickView(): TakePicView {
        return TakePicView(context).apply {
            setOnClickListener { pickImageClickListener.invoke() }
        }
    }

    private fun createOrderIdEditText(): SuperDeliveryEditText {
        return SuperDeliveryEditText(context).apply {
            // The field takes digits only and shows a Done action, and together with the length
            // filter below it holds from 0 to 8 characters.
            imeOptions = EditorInfo.IME_ACTION_DONE
            inputType = InputType.TYPE_CLASS_NUMBER
            hint = StringProvider.orderId
            applySingleLine()
            setDrawableStart(localizationManager.isRTL(), "ID", ColorProvider.tintSecondary)

            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // This runs after every edit, deletions included, so the button state always
                // matches the current length.
                override fun afterTextChanged(s: Editable?) {
                    validation()
                }
            })

            // This declares the eight-character minimum to the edit text's own validation, while
            // the create button is switched separately by validation().
            setValidationType(
                ValidationType.Required (
                    ValidationType.RequiredType.Minimum(8)

                )
            )

            editText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(8)))
        }
    }

    /**
     * The bar uses the horizontal style, spins indeterminately and starts GONE, so it takes no
     * space in the column until a caller shows it through getProgressBar.
     */
    private fun createProgressBar(): ProgressBar {
        return ProgressBar(
            context,
            null,
            android.R.attr.progressBarStyleHorizontal
        ).apply {
            isIndeterminate = true
            visibility = GONE

            setIndeterminateColor(
                ColorProvider.tintSecondary
            )
        }
    }

    private fun createAddOrderButton(): MultiStyleButton {
        return MultiStyleButton(context).apply {
            text = StringProvider.create
            // The button starts disabled because the id field starts empty, and only validation
            // turns it on.
            isEnabled = false
            setCClickListener { createOrderCallback.invoke() }
        }
    }

    private fun createToolbar(): Toolbar {
        return Toolbar(context) { backPressClickListener.invoke() }.apply {
            title.text = StringProvider.createOrder
        }
    }

    private fun validation() {
        // Whitespace is trimmed before counting. For example, seven digits give length 7, which
        // sets the secondary tint and a disabled button, and the eighth digit turns the tint green
        // and enables the button.
        val txt = orderIdEditText.editText.getText().trim()
        if (txt.length.toString() == "8") {
             orderIdEditText.setBaseColor(ColorProvider.greentint)
            createOrderButton.isEnabled = true
        } else {
             orderIdEditText.setBaseColor(ColorProvider.tintSecondary)
            createOrderButton.isEnabled = false
        }
    }

    /**
     * This returns the raw text without trimming, unlike the check in validation.
     */
    val getCode: String
        get() = orderIdEditText.editText.getText().toString()

    /**
     * These getters expose the views so the host can show progress, toggle the button and update
     * the photo tile after picking an image.
     */
    val getProgressBar: ProgressBar
        get() = progressView

    val getSubmitButton: MultiStyleButton
        get() = createOrderButton

    val getTakePicView: TakePicView
        get() = takePicView

}
