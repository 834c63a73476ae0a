package com.lanrevan.superdelivery.presentation.ncs;

import androidx.constraintlayout.widget.d_2;

import com.lanrevan.LanrevanUtils.ConfigUtils;

import o2.a_2;

import o9.j_2;

/**
 * Dimension values. A few are read from configuration by key; the rest are fixed.
 */
public final class DpProvider {

    public static final DpProvider INSTANCE = new DpProvider();

    /**
     * Keys get a "dp." prefix, so "General.Button.height" is looked up as
     * "dp.General.Button.height". defaultValue is passed along with it.
     */
    private final int getDp(String key, int defaultValue) {
        String fullKey = d_2.b("dp.", key);
        Number num = ConfigUtils.getInteger(defaultValue, fullKey);
        j_2.e("_int(\"dp.$key\", defaultValue)", num);
        return a_2.j(num.intValue());
    }

    public static final class General {

        public static final General INSTANCE = new General();

        public static final class ActionBar {
            public static final ActionBar INSTANCE = new ActionBar();

            public final int getDialogHeight() {
                return DpProvider.INSTANCE.getDp("General.ActionBar.dialogHeight", 60);
            }

            /**
             * A fixed value, not read from configuration, unlike the other ActionBar heights.
             */
            public final int getHeight() {
                return a_2.j(52);
            }

            public final int getHomeHeight() {
                return DpProvider.INSTANCE.getDp("General .ActionBar.homeHeight", 50);
            }

            public final int getPageHeight() {
                return DpProvider.INSTANCE.getDp("General.ActionBar.pageHeight", 44);
            }

            private ActionBar() {}
        }

        public final int getBottomSheetHeight() {
            return a_2.j(200);
        }

        public final int getBottomSheetLocationHeight() {
            return a_2.j(300);
        }

        public final int getDefaultIconSize() {
            return a_2.j(24);
        }

        public final int getDefaultMargin() {
            return a_2.j(4);
        }

        /**
         * Each NX margin is N times the base margin of 4: 10X is 40, 20X is 80.
         */
        public final int getDefaultMargin10X() {
            return a_2.j(40);
        }

        public final int getDefaultMargin12X() {
            return a_2.j(48);
        }

        public final int getDefaultMargin14X() {
            return a_2.j(56);
        }

        public final int getDefaultMargin16X() {
            return a_2.j(64);
        }

        public final int getDefaultMargin18X() {
            return a_2.j(72);
        }

        public final int getDefaultMargin20X() {
            return a_2.j(80);
        }

        public final int getDefaultMargin2X() {
            return a_2.j(8);
        }

        public final int getDefaultMargin3X() {
            return a_2.j(12);
        }

        public final int getDefaultMargin4X() {
            return a_2.j(16);
        }

        public final int getDefaultMargin6X() {
            return a_2.j(24);
        }

        public final int getDefaultMargin8X() {
            return a_2.j(32);
        }

        /**
         * Integer division after conversion, so an odd result such as 41 halves to 20.
         */
        public final int getHalfPadding() {
            return getPadding() / 2;
        }

        /**
         * If getOneUnit() returns 1, this returns 0.
         */
        public final int getHalfUnit() {
            return getOneUnit() / 2;
        }

        public final int getOneUnit() {
            return a_2.j(1);
        }

        public final int getPadding() {
            return a_2.j(20);
        }

        public final int getPadding2X() {
            return getPadding() * 2;
        }

        public final int getShapeRadius() {
            return a_2.j(32);
        }

        public static final class Button {
            public static final Button INSTANCE = new Button();

            public final int getHeight() {
                return DpProvider.INSTANCE.getDp("General.Button.height", 50);
            }

            public final int getPadding() {
                return DpProvider.INSTANCE.getDp("General.Button.padding", 44);
            }

            public final int getRadius() {
                return DpProvider.INSTANCE.getDp("General.Button.radius", 24);
            }

            private Button() {}
        }

        public static final class Dialog {
            public static final Dialog INSTANCE = new Dialog();

            public final int getRadius() {
                // The key is "dp.Dialog.radius", without the "General." prefix of the enclosing
                // class. Renaming classes does not change keys.
                return DpProvider.INSTANCE.getDp("Dialog.radius", 20);
            }

            private Dialog() {}
        }

        public static final class LoadingView {
            public static final LoadingView INSTANCE = new LoadingView();

            public final int getSize() {
                return a_2.j(120);
            }

            private LoadingView() {}
        }

        public static final class ErrorView {
            public static final ErrorView INSTANCE = new ErrorView();

            public final int getImageSize() {
                return a_2.j(120);
            }

            private ErrorView() {}
        }

        private General() {}
    }

    public static final class SelectLanguageView {
        public static final SelectLanguageView INSTANCE = new SelectLanguageView();

        public static final class BottomView {
            public static final BottomView INSTANCE = new BottomView();

            public final int getRadius() {
                // The key segment is "ActionBottomView", not the class name BottomView. Lookups go
                // by the string.
                return DpProvider.INSTANCE.getDp("SelectLanguageView.ActionBottomView.radius", 33);
            }

            private BottomView() {}
        }

        private SelectLanguageView() {}
    }

    private DpProvider() {
    }
}
