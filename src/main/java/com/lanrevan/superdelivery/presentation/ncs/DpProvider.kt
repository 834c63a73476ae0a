/*
 * Gives layout sizes in pixels, grouped by screen area in nested objects. Every property is a
 * getter, so each read converts again through DensityUtils.dp. The config-backed sizes go through
 * getDp, which reads a dp number from ConfigUtils and falls back to the number written in the
 * code. The other sizes are fixed dp numbers. Derived sizes such as halfPadding and padding2X are
 * worked out from the converted pixels, not from dp.
 */
package com.lanrevan.superdelivery.presentation.ncs

import com.lanrevan.LanrevanUtils.ConfigUtils

import density.DensityUtils

object DpProvider {

    /**
     * Prefixes the key with "dp.", so "General.Button.height" is looked up as
     * "dp.General.Button.height". The value found is in dp and becomes pixels only after toInt and
     * DensityUtils.dp.
     */
    private fun getDp(key: String, defaultValue: Int): Int {
        val fullKey = "dp." + key
        val num: Number = ConfigUtils.getInteger(defaultValue, fullKey)
        return DensityUtils.dp(num.toInt())
    }

    object General {

        object ActionBar {

            val dialogHeight: Int
                get() = DpProvider.getDp("General.ActionBar.dialogHeight", 60)

            /**
             * Fixed at 52 dp and not read from config, unlike the other ActionBar heights.
             */
            val height: Int
                get() = DensityUtils.dp(52)

            val homeHeight: Int
                get() = DpProvider.getDp("General.ActionBar.homeHeight", 50)

            val pageHeight: Int
                get() = DpProvider.getDp("General.ActionBar.pageHeight", 44)
        }

        val bottomSheetHeight: Int
            get() = DensityUtils.dp(200)

        val bottomSheetLocationHeight: Int
            get() = DensityUtils.dp(300)

        val defaultIconSize: Int
            get() = DensityUtils.dp(24)

        val defaultMargin: Int
            get() = DensityUtils.dp(4)

        val defaultMargin10X: Int
            get() = DensityUtils.dp(40)

        val defaultMargin12X: Int
            get() = DensityUtils.dp(48)

        val defaultMargin14X: Int
            get() = DensityUtils.dp(56)

        val defaultMargin16X: Int
            get() = DensityUtils.dp(64)

        val defaultMargin18X: Int
            get() = DensityUtils.dp(72)

        val defaultMargin20X: Int
            get() = DensityUtils.dp(80)

        val defaultMargin2X: Int
            get() = DensityUtils.dp(8)

        val defaultMargin3X: Int
            get() = DensityUtils.dp(12)

        val defaultMargin4X: Int
            get() = DensityUtils.dp(16)

        val defaultMargin6X: Int
            get() = DensityUtils.dp(24)

        val defaultMargin8X: Int
            get() = DensityUtils.dp(32)

        /**
         * Integer half of the converted pixels, so an odd pixel count drops its remainder: 31 px
         * gives 15.
         */
        val halfPadding: Int
            get() = padding / 2

        /**
         * If oneUnit returns 1, this returns 0.
         */
        val halfUnit: Int
            get() = oneUnit / 2

        val oneUnit: Int
            get() = DensityUtils.dp(1)

        val padding: Int
            get() = DensityUtils.dp(20)

        /**
         * Doubles the converted padding, so the result is always an even number of pixels.
         */
        val padding2X: Int
            get() = padding * 2

        val shapeRadius: Int
            get() = DensityUtils.dp(32)

        object Button {

            val height: Int
                get() = DpProvider.getDp("General.Button.height", 50)

            val padding: Int
                get() = DpProvider.getDp("General.Button.padding", 44)

            val radius: Int
                get() = DpProvider.getDp("General.Button.radius", 24)
        }

        object Dialog {

            /**
             * Looked up under "dp.Dialog.radius", outside the General key path that its enclosing
             * objects follow.
             */
            val radius: Int
                get() = DpProvider.getDp("Dialog.radius", 20)
        }

        object LoadingView {

            val size: Int
                get() = DensityUtils.dp(120)
        }

        object ErrorView {

            val imageSize: Int
                get() = DensityUtils.dp(120)
        }
    }

    object SelectLanguageView {

        object BottomView {

            val radius: Int
                get() = DpProvider.getDp("SelectLanguageView.ActionBottomView.radius", 33)
        }
    }
}
