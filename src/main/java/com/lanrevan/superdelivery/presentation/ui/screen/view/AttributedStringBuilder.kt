package com.lanrevan.superdelivery.presentation.ui.screen.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View

import com.lanrevan.superdelivery.presentation.ncs.TypefaceProvider.INSTANCE as TypefaceProvider
import com.lanrevan.superdelivery.presentation.util.TypeFaceSpan as CustomTypefaceSpan

import app.theme.ThemeColor as ColorValue

import density.toPx

/**
 * A builder class for constructing attributed strings with various styles and attributes.
 *
 * The [AttributedStringBuilder] allows you to create styled text with support for
 * custom typefaces, colors, line-through and click actions. You can append strings with
 * or without attributes to build complex text structures.
 *
 * Example usage:
 *
 * ```kotlin
 * val attributedString = AttributedStringBuilder()
 *     .append("Hello", AttributedStringBuilder.Attribute(
 *         typography = Typography.B16,
 *         color = ColorProvider.title
 *     ))
 *     .append(" World", AttributedStringBuilder.Attribute(
 *         click = AttributedStringBuilder.Click(onClickListener = { /* Handle click */ })
 *     ))
 *     .build(context)
 * ```
 *
 * This class supports:
 * - Custom typefaces based on [TypeFaceStyle]
 * - Customizable text colors via [ColorValue]
 * - Line-through text
 * - Click actions with optional underline
 *
 * The style and interactions defined through [Attribute] will determine
 * how each segment of text appears and behaves in the final [SpannableStringBuilder].
 */
open class AttributedStringBuilder {
    /**
     * Represents a click action with behavior when a user interacts with the text.
     *
     * The [Click] class provides options for controlling the appearance and behavior
     * of clickable text. Use this class to define the click listener and whether
     * the text should be underlined.
     *
     * @param underline Whether the clickable text should be underlined.
     * @param onClickListener The action to be executed when the text is clicked.
     */
    open class Click(
        val underline: Boolean = false,
        val onClickListener: () -> Unit
    )

    /**
     * Represents a segment of text used in the [AttributedStringBuilder].
     *
     * Each [Segment] contains the text content and an optional [Attribute] that
     * defines its visual style and behavior. You typically don't need to create
     * [Segment] instances directly, as they are managed by [AttributedStringBuilder].
     *
     * @param string The text content of this attributed segment.
     * @param attribute Optional attributes that define styling or interaction for this text.
     */
    data class Segment(
        val string: String,
        val attribute: Attribute? = null
    )

    /**
     * Represents styling and interaction properties for a segment of text.
     *
     * The [Attribute] class allows you to define the visual appearance and
     * interaction behavior of an attributed string segment. You can customize
     * the typography, text color, and click behavior.
     *
     * @param typography Optional typography settings for the text.
     * @param color Optional color for the text.
     * @param lineThrough Whether the text is lined-through.
     * @param click Optional click behavior for the text segment.
     *
     * @see Typography
     * @see ColorValue
     * @see Click
     */
    open class Attribute(
        val typography: Typography? = null,
        val color: ColorValue? = null,
        val lineThrough: Boolean = false,
        val click: Click? = null
    )

    /**
     * Exposed as a mutable list, so segments added or removed here directly are built too.
     */
    val segments = mutableListOf<Segment>()

    /**
     * Set to true only while build() applies a click span, and never reset. It stays false until
     * build() has run, even when clickable segments were appended, and stays true across later
     * builds.
     */
    var hasClick = false
        private set

    /**
     * Appends a string segment to this [AttributedStringBuilder] with optional attributes.
     *
     * This function allows you to add text to the builder, specifying optional
     * styling and interaction attributes to customize its appearance and behavior.
     * If no attributes are provided, the segment will be appended without any
     * additional styling or interactions.
     *
     * @param string The text content to be appended.
     * @param attributes Optional attributes to define the styling and interactions for this text segment.
     *
     * @return The [AttributedStringBuilder] instance for chaining purposes
     */
    fun append(string: String, attributes: Attribute? = null): AttributedStringBuilder {
        // Segments keep their append order, which is the order build() writes them. A null
        // attribute leaves the text unstyled.
        segments.add(
            Segment(
                string = string,
                attribute = attributes
            )
        )
        return this
    }

    /**
     * Builds a [SpannableStringBuilder] from the segments stored in this
     * [AttributedStringBuilder].
     *
     * This function iterates over all the segments, applying any defined
     * attributes such as color, typography, line through, and click behavior
     * to the resulting [SpannableStringBuilder].
     *
     * @param context The [Context] used for applying styles and spans.
     *
     * @return A [SpannableStringBuilder] containing the styled text.
     */
    open fun build(context: Context): SpannableStringBuilder {
        // A fresh builder per call leaves segments untouched, so build() can run again, for
        // example with another Context.
        val builder = SpannableStringBuilder()
        segments.forEach { segment ->
            builder.append(segment.string)
            // Spans are set right after this append, so each processor takes the segment's range
            // as the last segment.string.length characters. After "Hello" and " World" the length
            // is 11, so the second range is 5 until 11. A processor run after the next append
            // would style the wrong text. An empty segment gives an empty range.
            segment.attribute?.let { attribute ->
                processColor(context, segment, attribute, builder)
                // Typography adds two spans over the same range: the typeface and the absolute
                // size.
                processTypography(segment, attribute, builder)
                processLineThrough(segment, attribute, builder)
                processOnClick(context, segment, attribute, builder)
            }
        }
        return builder
    }

    /**
     * Applies the color attribute to a [SpannableStringBuilder] for a given segment.
     *
     * This function checks if the [Attribute] contains a color value and applies
     * it to the specified segment in the [SpannableStringBuilder], using a
     * [ForegroundColorSpan]. The color is applied based on the color value provided
     * in the [Attribute], and the text is styled accordingly.
     *
     * @param context The [Context] used to resolve the color value.
     * @param segment The segment of text that the color is applied to.
     * @param attribute The [Attribute] containing the color to be applied.
     * @param builder The [SpannableStringBuilder] to which the color span is applied.
     */
    private fun processColor(
        context: Context,
        segment: Segment,
        attribute: Attribute,
        builder: SpannableStringBuilder
    ) {
        // The color is resolved once here, against the Context passed to build().
        attribute.color?.let { color ->
            builder.setSpan(
                ForegroundColorSpan(color.value(context)),
                builder.length - segment.string.length,
                builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Applies a strikethrough effect to a [SpannableStringBuilder] for a given segment.
     *
     * This function checks if the [Attribute] contains the `lineThrough` property, and if so,
     * applies a [StrikethroughSpan] to the specified segment in the [SpannableStringBuilder],
     * creating a visual line-through effect on the text.
     *
     * @param segment The segment of text to which the strikethrough effect is applied.
     * @param attribute The [Attribute] containing the `lineThrough` flag to apply the effect.
     * @param builder The [SpannableStringBuilder] to which the strikethrough span is applied.
     */
    private fun processLineThrough(
        segment: Segment,
        attribute: Attribute,
        builder: SpannableStringBuilder
    ) {
        // Only a true flag adds a span; false sets nothing.
        if (attribute.lineThrough) {
            builder.setSpan(
                StrikethroughSpan(),
                builder.length - segment.string.length,
                builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Applies a click listener to a [SpannableStringBuilder] for a given segment.
     *
     * This function checks if the [Attribute] contains a click listener and applies it to
     * the specified segment in the [SpannableStringBuilder] using a [ClickableSpan].
     * It also sets the [hasClick] flag to `true` if a click listener
     * is found. If an underline is required for the click effect, it is applied based on
     * the `underline` flag in the [Click] object.
     *
     * @param context The [Context] used to resolve color values and other attributes.
     * @param segment The segment of text to which the click listener is applied.
     * @param attribute The [Attribute] containing the click listener and underline information.
     * @param builder The [SpannableStringBuilder] to which the click span is applied.
     */
    private fun processOnClick(
        context: Context,
        segment: Segment,
        attribute: Attribute,
        builder: SpannableStringBuilder
    ) {
        attribute.click?.let { click ->
            hasClick = true
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The clicked View is not passed on; the listener takes no arguments.
                    click.onClickListener.invoke()
                }

                // super sets the paint to the link color and turns underline on. Underline is then
                // taken from Click.underline, and an attribute color is put back over the link
                // color. Without a color, the segment draws in the link color.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = click.underline
                    // Resolved again on every draw, with the Context captured when build() ran.
                    attribute.color?.let { ds.color = it.value(context) }
                }
            }, builder.length - segment.string.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Applies typography styles to a [SpannableStringBuilder] for a given segment.
     *
     * This function checks if the [Attribute] contains a typography definition and applies
     * the corresponding font style and size to the specified segment in the [SpannableStringBuilder].
     * The typography style is determined from the [TypeFaceStyle] type, and the font size is
     * converted from the `fontSize` value specified in the [Typography].
     *
     * The font style and size are applied using a [CustomTypefaceSpan] and [AbsoluteSizeSpan],
     * respectively, to the relevant part of the text.
     *
     * @param segment The segment of text to which the typography styles are applied.
     * @param attribute The [Attribute] containing the typography information to be applied.
     * @param builder The [SpannableStringBuilder] to which the typography spans are applied.
     */
    private fun processTypography(
        segment: Segment,
        attribute: Attribute,
        builder: SpannableStringBuilder
    ) {
        // The when below is used as a value, so it must cover every TypeFaceStyle; a new style
        // needs a branch here.
        attribute.typography?.let { typography ->
            builder.setSpan(
                CustomTypefaceSpan(
                    when (typography.typeFaceStyle) {
                        TypeFaceStyle.Light -> {
                            TypefaceProvider.light()
                        }

                        TypeFaceStyle.Regular -> {
                            TypefaceProvider.regular()
                        }

                        TypeFaceStyle.Medium -> {
                            TypefaceProvider.medium()
                        }

                        TypeFaceStyle.Bold -> {
                            TypefaceProvider.bold()
                        }
                    }
                ),
                builder.length - segment.string.length,
                builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // AbsoluteSizeSpan with one argument takes pixels, hence the toPx conversion of
            // fontSize.
            builder.setSpan(
                AbsoluteSizeSpan(typography.fontSize.toPx()),
                builder.length - segment.string.length,
                builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
