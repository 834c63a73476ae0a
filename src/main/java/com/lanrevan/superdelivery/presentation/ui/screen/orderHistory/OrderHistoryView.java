/*
 * Builds the order history screen in code: a toolbar across the top, a scroll area below it
 * holding a date field, a delivered-order card and an empty-state panel, and a progress cover over
 * the scroll area. Each nested view class builds one piece and keeps the child it later updates.
 * The host passes three callbacks at construction, then drives the screen through setData,
 * setProgress and setSelectedDate. setData shows either the card or the empty panel, depending on
 * the order count.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderHistory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

import background.ViewBackground;

import clicks.ClickDispatcher;

import com.lanrevan.superdelivery.core.entity.OrderDelivered;
import com.lanrevan.superdelivery.presentation.component.IconView;
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider;
import com.lanrevan.superdelivery.presentation.ncs.DpProvider;
import com.lanrevan.superdelivery.presentation.ncs.ExtraProvider;
import com.lanrevan.superdelivery.presentation.ncs.StringProvider;
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.ActiveOrderCalendarClickListener;
import com.lanrevan.superdelivery.presentation.ui.screen.factory.sub.DeliveredOrderItemView;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextViewKt;
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography;

import density.DensityUtils;

import imageloading.ImageLoader;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import layoutparams.FrameLayoutParams;
import layoutparams.LayoutMargins;

import drawable.DrawableBuilder;

import textcolor.TextColorBinder;

/**
 * Keeps the four children it changes after construction; the toolbar is not stored because nothing
 * updates it.
 */
@SuppressLint({"ViewConstructor"})
public final class OrderHistoryView extends FrameLayout {
    private final CalendarView calendarView;
    private final DeliveredOrderItemView deliveredOrderItemView;
    private final EmptyView emptyView;
    private final ProgressView progressView;

    // Date field: an outlined, rounded box with the chosen date text at the start and a calendar
    // icon at the end; a tap anywhere in the box runs the calendar callback.
    public final class CalendarView extends FrameLayout {
        private final SuperDeliveryTextView date;

        public CalendarView(Context context, Function0<Unit> onclickCalendar) {
            super(context);
            setOnClickListener(new ActiveOrderCalendarClickListener(onclickCalendar, 1));
            DrawableBuilder builder = new DrawableBuilder(context);
            DpProvider.General general = DpProvider.General.INSTANCE;
            // All four corners use defaultMargin4X as radius, and the 2dp gray2 stroke set below
            // draws the outline.
            builder.cornerRadii(general.getDefaultMargin4X(), general.getDefaultMargin4X(), general.getDefaultMargin4X(), general.getDefaultMargin4X());
            // Stroke width is written straight into the builder's properties rather than through a
            // builder call.
            builder.properties.strokeWidth = DensityUtils.dp(2);
            builder.strokeColor(ColorProvider.INSTANCE.getGray2());
            setBackground(builder.build());
            IconView iconView = new IconView(context);
            iconView.setIcon("Date");
            iconView.setColor(ColorProvider.INSTANCE.getTitle());
            FrameLayoutParams frameLayoutParams = new FrameLayoutParams(DensityUtils.dp(24), DensityUtils.dp(24));
            // 8388629 is Gravity.END | CENTER_VERTICAL, placing the 24dp icon at the end edge,
            // centered vertically, with 16dp side margins.
            frameLayoutParams.gravity = 8388629;
            LayoutMargins.setMargins(frameLayoutParams, DensityUtils.dp(16), 0, DensityUtils.dp(16), 0);
            addView(iconView, frameLayoutParams);
            SuperDeliveryTextView superDeliveryTextView = new SuperDeliveryTextView(context);
            SuperDeliveryTextViewKt.setTypography(superDeliveryTextView, Typography.R14);
            TextColorBinder.bind(superDeliveryTextView, ColorProvider.INSTANCE.getTitle());
            // Shows a placeholder prompt until setSelectedDate replaces it.
            superDeliveryTextView.setText(StringProvider.INSTANCE.getSelectDate());
            this.date = superDeliveryTextView;
            FrameLayoutParams frameLayoutParams2 = FrameLayoutParams.Companion.matchWidth();
            // 8388627 is Gravity.START | CENTER_VERTICAL, so the full-width text sits at the start
            // edge with 16dp side margins.
            frameLayoutParams2.gravity = 8388627;
            LayoutMargins.setMargins(frameLayoutParams2, DensityUtils.dp(16), 0, DensityUtils.dp(16), 0);
            addView(this.date, frameLayoutParams2);
        }

        /**
         * Static forwarder that runs the calendar callback and ignores the clicked view.
         */
        public static final void onCalendarClick(Function0 onclickCalendar, View view) {
            onclickCalendar.invoke();
        }

        /**
         * Replaces the text with whatever string the caller formats; no parsing or checking
         * happens here.
         */
        public final void setSelectedDate(String str) {
            this.date.setText(str);
        }
    }

    // Shown when the selected day has no delivered orders: a vertical stack of an image, a bold
    // title and a gray description.
    public final class EmptyView extends LinearLayout {
        private final ImageView imageView;
        private final SuperDeliveryTextView text;
        private final SuperDeliveryTextView title;

        public EmptyView(Context context) {
            super(context);
            // 1 is LinearLayout.VERTICAL, so the image, title and description stack top to bottom
            // in the order they are added.
            setOrientation(1);
            this.imageView = createImageView();
            // The image is requested at 200dp square with an 82dp top margin; gravity 17 is
            // Gravity.CENTER.
            FrameLayoutParams frameLayoutParams = new FrameLayoutParams(DensityUtils.dp(200), DensityUtils.dp(200));
            frameLayoutParams.gravity = 17;
            LayoutMargins.setMargins(frameLayoutParams, 0, DensityUtils.dp(82), 0, 0);
            addView(this.imageView, frameLayoutParams);
            this.title = createTitle();
            FrameLayoutParams frameLayoutParams2 = FrameLayoutParams.Companion.wrapContent();
            frameLayoutParams2.gravity = 17;
            LayoutMargins.setMargins(frameLayoutParams2, DensityUtils.dp(16), DensityUtils.dp(16), DensityUtils.dp(16), 0);
            addView(this.title, frameLayoutParams2);
            this.text = createText();
            FrameLayoutParams frameLayoutParams3 = FrameLayoutParams.Companion.wrapContent();
            frameLayoutParams3.gravity = 17;
            LayoutMargins.setMargins(frameLayoutParams3, DensityUtils.dp(32), DensityUtils.dp(8), DensityUtils.dp(32), 0);
            addView(this.text, frameLayoutParams3);
        }

        /**
         * Builds the empty-state image; it stays blank when ExtraProvider returns no file.
         */
        private final ImageView createImageView() {
            ImageView imageView = new ImageView(getContext());
            // A generated id gives the image a unique id within the hierarchy.
            imageView.setId(View.generateViewId());
            // This setGravity acts on the enclosing EmptyView, not the image: 1 is
            // CENTER_HORIZONTAL, centering every child of the stack horizontally.
            setGravity(1);
            imageView.setAdjustViewBounds(true);
            ExtraProvider extraProvider = ExtraProvider.INSTANCE;
            Context context = imageView.getContext();
            File emptyState = extraProvider.emptyState(context);
            if (emptyState != null) {
                ImageLoader.loadFile(imageView, emptyState);
            }
            return imageView;
        }

        /**
         * Description line: regular 14 style in gray7, centered both by gravity 17 (CENTER) and by
         * text alignment 4 (TEXT_ALIGNMENT_CENTER).
         */
        private final SuperDeliveryTextView createText() {
            Context context = getContext();
            SuperDeliveryTextView superDeliveryTextView = new SuperDeliveryTextView(context);
            superDeliveryTextView.setText(StringProvider.INSTANCE.getNoOrdersFoundDesc());
            superDeliveryTextView.setGravity(17);
            superDeliveryTextView.setTextAlignment(4);
            SuperDeliveryTextViewKt.setTypography(superDeliveryTextView, Typography.R14);
            TextColorBinder.bind(superDeliveryTextView, ColorProvider.INSTANCE.getGray7());
            return superDeliveryTextView;
        }

        /**
         * Title line: bold 20 style in black, centered the same way as the description.
         */
        private final SuperDeliveryTextView createTitle() {
            Context context = getContext();
            SuperDeliveryTextView superDeliveryTextView = new SuperDeliveryTextView(context);
            superDeliveryTextView.setText(StringProvider.INSTANCE.getNoOrdersFound());
            superDeliveryTextView.setGravity(17);
            superDeliveryTextView.setTextAlignment(4);
            SuperDeliveryTextViewKt.setTypography(superDeliveryTextView, Typography.B20);
            TextColorBinder.bind(superDeliveryTextView, ColorProvider.INSTANCE.getAlwaysBlack());
            return superDeliveryTextView;
        }
    }

    // Full-area white cover with a centered spinner; its 32dp elevation lifts it above the scroll
    // content, so the content is hidden while loading.
    public final class ProgressView extends FrameLayout {
        private final ProgressBar progressView;

        public ProgressView(Context context) {
            super(context);
            setElevation(DensityUtils.dp(32));
            ViewBackground.setColor(this, ColorProvider.INSTANCE.getAlwaysWhite());
            this.progressView = new ProgressBar(context);
            FrameLayoutParams frameLayoutParams = FrameLayoutParams.Companion.wrapContent();
            frameLayoutParams.gravity = 17;
            addView(this.progressView, frameLayoutParams);
        }
    }

    // Flat top bar: zero corner radius, 16 px elevation, a centered title and a 24dp back icon at
    // the start edge with an 8dp margin.
    public final class Toolbar extends CardView {
        private final SuperDeliveryTextView title;

        public Toolbar(Context context, Function0<Unit> onclickBack) {
            super(context);
            setRadius(0.0f);
            setElevation(16.0f);
            ViewBackground.setColor(this, ColorProvider.INSTANCE.getAlwaysWhite());
            SuperDeliveryTextView superDeliveryTextView = new SuperDeliveryTextView(context);
            superDeliveryTextView.setTextAlignment(4);
            SuperDeliveryTextViewKt.setTypography(superDeliveryTextView, Typography.B14);
            TextColorBinder.bind(superDeliveryTextView, ColorProvider.INSTANCE.getAlwaysBlack());
            superDeliveryTextView.setText(StringProvider.INSTANCE.getOrdersHistory());
            this.title = superDeliveryTextView;
            FrameLayoutParams frameLayoutParams = FrameLayoutParams.Companion.wrapContent();
            frameLayoutParams.gravity = 17;
            addView(this.title, frameLayoutParams);
            IconView iconView = new IconView(context);
            iconView.setIcon("g_back");
            iconView.setColor(ColorProvider.INSTANCE.getTitle());
            // Kind 0 routes the click through onBackClick to the back callback.
            iconView.setOnClickListener(new RoutedClickListener(onclickBack, 0));
            FrameLayoutParams frameLayoutParams2 = new FrameLayoutParams(DensityUtils.dp(24), DensityUtils.dp(24));
            frameLayoutParams2.gravity = 8388627;
            LayoutMargins.setMargins(frameLayoutParams2, DensityUtils.dp(8), 0, 0, 0);
            addView(iconView, frameLayoutParams2);
        }

        /**
         * Static forwarder that runs the back callback and ignores the clicked view.
         */
        public static final void onBackClick(Function0 onclickBack, View view) {
            onclickBack.invoke();
        }
    }

    // Root children are added as scroll area, then progress cover, then toolbar; in a FrameLayout
    // later children draw above earlier ones, so the toolbar ends on top.
    public OrderHistoryView(Context context, Function0<Unit> onclickBack, Function0<Unit> onclickCalendar, Function0<Unit> onClickDeliveredOrder) {
        super(context);
        ScrollView scrollView = new ScrollView(context);
        scrollView.setVerticalScrollBarEnabled(false);
        FrameLayout frameLayout = new FrameLayout(context);
        this.calendarView = new CalendarView(context, onclickCalendar);
        // -1 is MATCH_PARENT: a 48dp tall date field, 20dp below the content top, with 16dp side
        // margins.
        FrameLayoutParams frameLayoutParams = new FrameLayoutParams(-1, DensityUtils.dp(48));
        LayoutMargins.setMargins(frameLayoutParams, DensityUtils.dp(16), DensityUtils.dp(20), DensityUtils.dp(16), 0);
        frameLayout.addView(this.calendarView, frameLayoutParams);
        // The card starts GONE (8) and appears only once setData sees a nonzero count.
        DeliveredOrderItemView deliveredOrderItemView = new DeliveredOrderItemView(context, true);
        deliveredOrderItemView.setVisibility(8);
        deliveredOrderItemView.setOnClickListener(new ClickDispatcher(2, onClickDeliveredOrder));
        this.deliveredOrderItemView = deliveredOrderItemView;
        FrameLayoutParams frameLayoutParams2 = FrameLayoutParams.Companion.matchWidth();
        // The card starts 80dp down, below the date field's bottom at 20 + 48 = 68dp, leaving a
        // 12dp gap, and has a 46dp bottom margin.
        LayoutMargins.setMargins(frameLayoutParams2, DensityUtils.dp(16), DensityUtils.dp(80), DensityUtils.dp(16), DensityUtils.dp(46));
        frameLayout.addView(this.deliveredOrderItemView, frameLayoutParams2);
        this.emptyView = new EmptyView(context);
        FrameLayoutParams frameLayoutParams3 = FrameLayoutParams.Companion.matchParent();
        // The empty panel starts visible at 84dp from the top, so the empty state shows until the
        // first data arrives.
        LayoutMargins.setMargins(frameLayoutParams3, 0, DensityUtils.dp(84), 0, 0);
        frameLayout.addView(this.emptyView, frameLayoutParams3);
        scrollView.addView(frameLayout, new FrameLayoutParams());
        FrameLayoutParams frameLayoutParams4 = FrameLayoutParams.Companion.matchParent();
        DpProvider.General general = DpProvider.General.INSTANCE;
        // The scroll area and the progress cover both start defaultMargin14X below the top, which
        // is also the toolbar's height, so the toolbar does not overlap them.
        LayoutMargins.setMargins(frameLayoutParams4, 0, general.getDefaultMargin14X(), 0, 0);
        addView(scrollView, frameLayoutParams4);
        ProgressView progressView = new ProgressView(context);
        // The progress cover starts GONE until setProgress(true).
        progressView.setVisibility(8);
        this.progressView = progressView;
        FrameLayoutParams frameLayoutParams5 = FrameLayoutParams.Companion.matchParent();
        LayoutMargins.setMargins(frameLayoutParams5, 0, general.getDefaultMargin14X(), 0, 0);
        addView(this.progressView, frameLayoutParams5);
        Toolbar toolbar = new Toolbar(context, onclickBack);
        // The toolbar's height equals the top offset given to the scroll area and the progress
        // cover.
        addView(toolbar, new FrameLayoutParams(-1, general.getDefaultMargin14X()));
    }

    // Static forwarder that runs the delivered-order callback and ignores the clicked view.
    public static final void onDeliveredOrderClick(Function0 onClickDeliveredOrder, View view) {
        onClickDeliveredOrder.invoke();
    }

    // A count of 0 shows the empty panel and hides the card; any other count shows the card. The
    // card is filled in both branches, so it holds the latest values whenever it next appears;
    // getPerformance() returning null would throw a NullPointerException here.
    public final void setData(OrderDelivered orderDelivered) {
        if (orderDelivered.getCount() == 0) {
            this.emptyView.setVisibility(0);
            this.deliveredOrderItemView.setVisibility(8);
        } else {
            this.emptyView.setVisibility(8);
            this.deliveredOrderItemView.setVisibility(0);
        }
        this.deliveredOrderItemView.set(orderDelivered.getDate(), orderDelivered.getCount(), orderDelivered.getPerformance().getStarCount(), orderDelivered.getOrderDetails());
    }

    // true maps to VISIBLE (0), false to GONE (8), so a hidden cover takes no space.
    public final void setProgress(boolean visible) {
        this.progressView.setVisibility(visible ? 0 : 8);
    }

    // Passes the text to the date field; the fragment supplies year, month and day joined by
    // slashes.
    public final void setSelectedDate(String str) {
        this.calendarView.setSelectedDate(str);
    }
}
