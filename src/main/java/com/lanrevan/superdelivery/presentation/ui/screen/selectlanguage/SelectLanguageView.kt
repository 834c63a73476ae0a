/*
 * Builds a language-picker screen as a ConstraintLayout, with an image filling the top and a
 * rounded bottom sheet pinned to the parent's bottom. The sheet stacks a title, a subtitle, a
 * language row and an apply button. Taps on the row and on the button go straight to the two
 * callbacks passed in, so the caller decides what each tap does. The outer view passes
 * setLanguage, shakeLanguageButton and updateViews down to the sheet, which passes them to the
 * row. Labels are read from StringProvider at creation and again in updateViews, so they follow a
 * language change made through LocalizationManager.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.selectlanguage

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat

import com.lanrevan.superdelivery.core.localization.LocalizationManager
import com.lanrevan.superdelivery.presentation.component.IconView
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider.INSTANCE as ColorProvider
import com.lanrevan.superdelivery.presentation.ncs.DpProvider
import com.lanrevan.superdelivery.presentation.ncs.ExtraProvider.INSTANCE as ExtraProvider
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import com.lanrevan.superdelivery.presentation.ui.animation.BounceClickEffectAnimator
import com.lanrevan.superdelivery.presentation.ui.extension.shakeAnimate
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryButton
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryLineView
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView
import com.lanrevan.superdelivery.presentation.ui.screen.view.setTypography
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography

import density.dp
import drawable.DrawableBuilder as ShapeDrawableBuilder
import imageloading.ImageLoader as ImageFileLoader
import layoutparams.ConstraintParams
import layoutparams.FrameLayoutParams
import layoutparams.LayoutMargins
import layoutparams.LinearLayoutParams
import textcolor.TextColorBinder.bind as setTextColorAttr

/**
 * The lint check is suppressed because the view is built in code from listeners and a
 * LocalizationManager, not from XML attributes, so it has no standard inflation constructor.
 */
@SuppressLint("ViewConstructor")
class SelectLanguageView(
    context: Context,
    margin: Int,
    private val localizationManager: LocalizationManager,
    private val onLanguageClickListener: () -> Unit,
    private val onApplyClickListener: () -> Unit,
) : ConstraintLayout(context) {

    /**
     * Both children must be created here, above the init block, because Kotlin runs property
     * initializers and init blocks in textual order and init reads these fields.
     */
    private val bottomView = createBottomView()
    private val imageView = createImageView()

    init {
        addView(
            /* child = */ bottomView,
            /* params = */ ConstraintParams.Factory.matchConstraint(),
        )

        addView(
            /* child = */ imageView,
            /* params = */ ConstraintParams.Factory.wrapContent(),
        )

        // Cloning copies the children's current layout params into the set; applyTo then replaces
        // them with the connections below.
        ConstraintSet().apply {
            clone(this@SelectLanguageView)
            connect(/* startID = */ imageView.id, /* startSide = */ /* ConstraintSet.START */ 6, /* endID = */ /* ConstraintSet.PARENT_ID */ 0, /* endSide = */ 6)
            connect(/* startID = */ imageView.id, /* startSide = */ /* ConstraintSet.TOP */ 3, /* endID = */ /* ConstraintSet.PARENT_ID */ 0, /* endSide = */ 3)
            connect(/* startID = */ imageView.id, /* startSide = */ /* ConstraintSet.END */ 7, /* endID = */ /* ConstraintSet.PARENT_ID */ 0, /* endSide = */ 7)
            connect(/* startID = */ imageView.id, /* startSide = */ /* ConstraintSet.BOTTOM */ 4, /* endID = */ bottomView.id, /* endSide = */ 3)
            // In ConstraintSet a height of zero means match-constraint, so the image stretches
            // from the parent's top to the sheet's top and takes whatever height the sheet leaves.
            constrainHeight(/* viewId = */ imageView.id, /* height = */ margin * 0)

            // The sheet has no top constraint, so it sits at the parent's bottom at its own
            // measured height.
            connect(/* startID = */ bottomView.id, /* startSide = */ /* ConstraintSet.START */ 6, /* endID = */ /* ConstraintSet.PARENT_ID */ 0, /* endSide = */ 6)
            connect(/* startID = */ bottomView.id, /* startSide = */ /* ConstraintSet.END */ 7, /* endID = */ /* ConstraintSet.PARENT_ID */ 0, /* endSide = */ 7)
            connect(/* startID = */ bottomView.id, /* startSide = */ /* ConstraintSet.BOTTOM */ 4, /* endID = */ /* ConstraintSet.PARENT_ID */ 0, /* endSide = */ 4)
        }.applyTo(this)

        // If a layout pass has already finished, the texts can be refreshed at once; otherwise the
        // refresh waits for the first layout.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            updateViews()
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // The listener removes itself first, so updateViews runs after the first
                    // layout only and not on every later resize.
                    v.removeOnLayoutChangeListener(this)
                    updateViews()
                }
            })
        }
    }

    private fun createBottomView() = BottomView().apply {
        id = View.generateViewId()
    }

    private fun createImageView() = ImageView(context).apply {
        id = View.generateViewId()
        // When chooseLang returns null, no image is loaded and the view stays empty while still
        // holding the space above the sheet.
        ExtraProvider.chooseLang(context)?.let { file ->
            ImageFileLoader.load(/* imageView = */ this, /* file = */ file)
        }
    }

    fun setLanguage(language: LocalizationManager.Language) {
        bottomView.setLanguage(language)
    }

    fun shakeLanguageButton() {
        bottomView.shakeLanguageButton()
    }

    fun updateViews() {
        bottomView.updateViews()
    }

    /**
     * Inner, so its children can reach the outer constructor's callbacks and localizationManager.
     */
    inner class BottomView : LinearLayout(context) {

        private val radius = DpProvider.SelectLanguageView.BottomView.radius
        private val titleMargin = DpProvider.General.padding2X
        private val generalPadding = DpProvider.General.padding
        /**
         * The language row is inset 10dp more on each side than the other children.
         */
        private val languageButtonMargin = DpProvider.General.padding + 10.dp
        private val titleTextView = createTitleTextView()
        private val subtitleTextView = createSubtitleTextView()
        private val languageButton = createLanguageButton()
        private val applyButton = createApplyButton()

        init {
            orientation = VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            background = ShapeDrawableBuilder(context).apply {
                setColor(ColorProvider.defaultBackground)
                // Two corners take the radius and two stay square, matching a sheet that sits
                // flush against the parent's bottom edge.
                setCornerRadii(radius, radius, 0, 0)
            }.build()
            addView(
                /* child = */ titleTextView,
                /* params = */ LinearLayoutParams.Factory.matchWidth().apply {
                    LayoutMargins.setMargins(
                        /* params = */ this,
                        /* left = */ generalPadding,
                        /* top = */ titleMargin,
                        /* right = */ generalPadding,
                        /* bottom = */ 0,
                    )
                },
            )

            addView(
                /* child = */ subtitleTextView,
                /* params = */ LinearLayoutParams.Factory.matchWidth().apply {
                    LayoutMargins.setMargins(
                        /* params = */ this,
                        /* left = */ generalPadding,
                        /* top = */ titleMargin,
                        /* right = */ generalPadding,
                        /* bottom = */ 0,
                    )
                },
            )

            addView(
                /* child = */ languageButton,
                /* params = */ LinearLayoutParams.Factory.matchWidth().apply {
                    LayoutMargins.setMargins(
                        /* params = */ this,
                        /* left = */ languageButtonMargin,
                        /* top = */ titleMargin,
                        /* right = */ languageButtonMargin,
                        /* bottom = */ 0,
                    )
                },
            )

            addView(
                /* child = */ applyButton,
                /* params = */ LinearLayoutParams.Factory.matchWidth().apply {
                    // Only the last child gets a bottom margin, which gives the sheet padding
                    // below the apply button.
                    LayoutMargins.setMargins(
                        /* params = */ this,
                        /* left = */ generalPadding,
                        /* top = */ titleMargin,
                        /* right = */ generalPadding,
                        /* bottom = */ generalPadding,
                    )
                },
            )
        }

        private fun createApplyButton() = SuperDeliveryButton.Solid(context).apply {
            text = StringProvider.apply
            setOnClickListener {
                onApplyClickListener.invoke()
            }
        }

        /**
         * Clicks on the row are not handled here; the outer onLanguageClickListener decides what
         * follows, such as showing a list that then calls setLanguage.
         */
        private fun createLanguageButton() = LanguageButton().apply {
            setOnClickListener {
                onLanguageClickListener.invoke()
            }
        }

        private fun createSubtitleTextView() = SuperDeliveryTextView(context).apply {
            textAlignment = TEXT_ALIGNMENT_CENTER
            text = StringProvider.yourCanChooseYourPreferredLanguageNow
            setTextColorAttr(ColorProvider.title)
            setDefaultLineSpacing()
        }

        private fun createTitleTextView() = SuperDeliveryTextView(context).apply {
            textAlignment = TEXT_ALIGNMENT_CENTER
            text = StringProvider.selectLanguage
            setTypography(Typography.B24)
            setTextColorAttr(ColorProvider.title)
            setDefaultLineSpacing()
        }

        /**
         * Only the row's subtitle changes here; the title and other texts are refreshed separately
         * by updateViews.
         */
        fun setLanguage(language: LocalizationManager.Language) {
            languageButton.setSubtitle(
                /* subtitle = */ language.name,
            )
        }

        /**
         * The texts are read again from StringProvider so they show in the newly set language; the
         * row also re-reads its direction.
         */
        fun updateViews() {
            languageButton.updateView()
            titleTextView.text = StringProvider.selectLanguage
            subtitleTextView.text = StringProvider.yourCanChooseYourPreferredLanguageNow
        }

        fun shakeLanguageButton() {
            languageButton.shakeAnimate()
        }

        /**
         * Inner again, so createArrowIconView and updateView can read localizationManager from the
         * outermost class.
         */
        inner class LanguageButton : FrameLayout(context) {

            private val lineView = SuperDeliveryLineView(context)
            private val titleTextView = createTitleTextView()
            private val subtitleTextView = createSubtitleTextView()
            private val arrowIconView = createArrowIconView()

            init {
                minimumHeight = DpProvider.General.Button.height
                BounceClickEffectAnimator(
                    /* view = */ this,
                )

                val linearLayout = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    addView(
                        /* child = */ titleTextView,
                        /* params = */ LinearLayoutParams.Factory.weightedWidth(),
                    )
                    addView(
                        /* child = */ subtitleTextView,
                        /* params = */ LinearLayoutParams.Factory.wrapContent().apply {
                            LayoutMargins.setMargins(
                                /* params = */ this,
                                /* left = */ 0,
                                /* top = */ 0,
                                /* right = */ DpProvider.General.halfPadding,
                                /* bottom = */ 0,
                            )
                        },
                    )

                    // The arrow has a fixed 25dp square size.
                    addView(
                        /* child = */ arrowIconView,
                        /* params = */ LinearLayoutParams(
                            /* width = */ 25.dp,
                            /* height = */ 25.dp,
                        ),
                    )
                }

                addView(
                    /* child = */ linearLayout,
                    /* params = */ FrameLayoutParams(
                        /* width = */ ViewGroup.LayoutParams.MATCH_PARENT,
                        /* height = */ DpProvider.General.Button.height,
                    ),
                )

                // Added after the row, so it is drawn on top of it; with gravity BOTTOM it forms a
                // one-unit-high line along the row's lower edge.
                addView(
                    /* child = */ lineView,
                    /* params = */ FrameLayoutParams(
                        /* width = */ ViewGroup.LayoutParams.MATCH_PARENT,
                        /* height = */ DpProvider.General.oneUnit,
                    ).apply {
                        gravity = Gravity.BOTTOM
                    },
                )
            }

            private fun createArrowIconView() = IconView(context).apply {
                setColor(ColorProvider.border)
                setIcon("Arrow-Right")
                // Rotation is set at creation from the direction in effect then; updateView sets
                // it again when the language changes.
                if (localizationManager.isRTL()) {
                    rotation = 180.0f
                }
            }

            private fun createSubtitleTextView() = SuperDeliveryTextView(context).apply {
                setTextColorAttr(ColorProvider.title)
            }

            private fun createTitleTextView() = SuperDeliveryTextView(context).apply {
                text = StringProvider.selectLanguage
                setTypography(Typography.M14)
                setTextColorAttr(ColorProvider.gray1)
            }

            fun setSubtitle(subtitle: String) {
                subtitleTextView.text = subtitle
            }

            fun updateView() {
                // Children inherit this direction by default, so in RTL the horizontal row flips
                // and the title, subtitle and arrow run from right to left.
                layoutDirection = when (localizationManager.isRTL()) {
                    true -> ViewCompat.LAYOUT_DIRECTION_RTL
                    else -> ViewCompat.LAYOUT_DIRECTION_LTR
                }
                // Both branches are set explicitly so that a switch from RTL back to LTR resets an
                // earlier 180-degree rotation.
                arrowIconView.rotation = when (localizationManager.isRTL()) {
                    true -> 180.0f
                    else -> 0.0f
                }

                titleTextView.text = StringProvider.selectLanguage
            }
        }
    }
}
