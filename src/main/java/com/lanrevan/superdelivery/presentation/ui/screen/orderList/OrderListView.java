/*
 * Builds the available-orders screen as one FrameLayout that stacks four content panels (a
 * progress spinner, an empty-state panel, a deactivated panel and the order list) under a toolbar
 * with a back icon. The constructor creates every panel hidden and adds the toolbar last so it
 * draws on top. setPagingStatus maps each PagingState to the panel that is shown, while
 * setPagingData pushes orders into ListView, which records the list size. The Connected case of
 * setPagingStatus reads that size to choose between the empty panel and the list. Order taps reach
 * onClickOrder through ListView's adapter, and back taps reach onclickBack through the toolbar.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderList;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import imageloading.ImageLoader;

import com.lanrevan.superdelivery.core.entity.OrderSummary;
import com.lanrevan.superdelivery.presentation.component.IconView;
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider;
import com.lanrevan.superdelivery.presentation.ncs.DpProvider;
import com.lanrevan.superdelivery.presentation.ncs.ExtraProvider;
import com.lanrevan.superdelivery.presentation.ncs.StringProvider;
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingState;
import com.lanrevan.superdelivery.presentation.ui.screen.orderList.sub.CreateOrderView;
import com.lanrevan.superdelivery.presentation.ui.screen.orderList.sub.OrderAdapter;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextViewKt;
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography;

import background.ViewBackground;
import kotlin.Unit;

import java.io.File;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import density.DensityUtils;
import textcolor.TextColorBinder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import widget.CircularImageView;
import layoutparams.FrameLayoutParams;
import layoutparams.LayoutMargins;

import drawable.DrawableBuilder;

/**
 * The view is built only from code with its callbacks passed in, so it has none of the standard
 * inflation constructors; the annotation silences the lint check for that.
 */
@SuppressLint("ViewConstructor")
public final class OrderListView extends FrameLayout {
    /**
     * Receives the tapped order; it is handed to ListView, which gives it to OrderAdapter.
     */
    private final Function1<OrderSummary, Unit> onClickOrder;
    /**
     * The only mutable field; it starts as NoOpAction.INSTANCE and is replaced only through
     * setOnCreateOrderClickListener, which rejects null, so the getter never returns null.
     */
    private Function0<Unit> onCreateOrderClickListener;
    private final ProgressView progressView;
    private final ListView listView;
    private final DeactivateView deactivateView;
    private final EmptyView emptyView;

    @SuppressWarnings("unchecked")
    public OrderListView(Context context, Function1<? super OrderSummary, Unit> onClickOrder, Function0<Unit> onclickBack) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onClickOrder, "onClickOrder");
        Intrinsics.checkNotNullParameter(onclickBack, "onclickBack");

        // Must be assigned before createListView runs below, because that method reads this field;
        // creating the list first would pass ListView a null callback and fail its non-null check.
        // The cast drops the wildcard so the field has a concrete parameter type.
        this.onClickOrder = (Function1<OrderSummary, Unit>) onClickOrder;
        this.onCreateOrderClickListener = NoOpAction.INSTANCE;

        // Each panel is created GONE and added in this order; a FrameLayout draws later children
        // above earlier ones, so the toolbar added last overlaps every panel.
        ProgressView progressView = createProgressView();
        this.progressView = progressView;
        FrameLayoutParams params = FrameLayoutParams.Companion.matchParent();
        // The progress, empty and deactivated panels each start 54dp down from the top.
        LayoutMargins.setMargins(params, 0, DensityUtils.dp(54), 0, 0);
        addView(progressView, params);

        EmptyView emptyView = createEmptyView();
        this.emptyView = emptyView;
        params = FrameLayoutParams.Companion.matchParent();
        LayoutMargins.setMargins(params, 0, DensityUtils.dp(54), 0, 0);
        addView(emptyView, params);

        DeactivateView deactiveView = createDeactivateView();
        this.deactivateView = deactiveView;
        params = FrameLayoutParams.Companion.matchParent();
        LayoutMargins.setMargins(params, 0, DensityUtils.dp(54), 0, 0);
        addView(deactiveView, params);

        ListView listView = createListView();
        this.listView = listView;
        params = FrameLayoutParams.Companion.matchParent();
        // The list's top margin is the same DpProvider value used as the toolbar's height below,
        // so the list begins where the toolbar ends.
        LayoutMargins.setMargins(params, 0, DpProvider.General.INSTANCE.getDefaultMargin14X(), 0, 0);
        addView(listView, params);

        // The toolbar is added last so it stays above the panels; its back icon invokes
        // onclickBack.
        Toolbar toolBar = new Toolbar(context, onclickBack);
        addView(toolBar, new FrameLayoutParams(-1, DpProvider.General.INSTANCE.getDefaultMargin14X()));
    }

    private final CreateOrderView createAddOrder() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");

        // Forwards clicks to whatever listener is current at click time
        final class CreateOrderClickAction extends Lambda implements Function0 {
            CreateOrderClickAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                notifyCreateOrder();
                return Unit.INSTANCE;
            }

            public final void notifyCreateOrder() {
                OrderListView.this.getOnCreateOrderClickListener().invoke();
            }
        }

        CreateOrderView createOrderView = new CreateOrderView(context, new CreateOrderClickAction());
        createOrderView.setId(View.generateViewId());
        return createOrderView;
    }

    private final CircularImageView createCircleImageVewOrderList() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");

        CircularImageView circleImageView = new CircularImageView(context);
        circleImageView.setId(View.generateViewId());

        return  circleImageView;
    }

    private final DeactivateView createDeactivateView() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");

        DeactivateView deactiveView = new DeactivateView(context);
        deactiveView.setVisibility(View.GONE);
        deactiveView.setId(View.generateViewId());
        return deactiveView;
    }

    private final EmptyView createEmptyView() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");

        EmptyView emptyView = new EmptyView(context);
        emptyView.setVisibility(View.GONE);
        emptyView.setId(View.generateViewId());
        return emptyView;
    }
    /**
     * Hidden view whose background is a DrawableBuilder shape filled with gray3;
     * createWorkingDotOrderList builds the same shape in green.
     */
    private final View createIdleDotOrderList() {
        Context context = getContext();

        View view = new View(context);
        view.setVisibility(View.GONE);
        view.setId(View.generateViewId());

        Context context1 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context1, "context");
        DrawableBuilder shapeBuilder = new DrawableBuilder(context1);
        shapeBuilder.shape.setShapeType(1);
        shapeBuilder.setColor(ColorProvider.INSTANCE.getGray3());

        view.setBackground(shapeBuilder.build());

        return view;
    }

    /**
     * Hidden label in R12 typography showing the idle string in gray3, the text partner of the
     * gray dot.
     */
    private final SuperDeliveryTextView createIdleTextOrderList() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");

        SuperDeliveryTextView stextview = new SuperDeliveryTextView(context);
        stextview.setVisibility(View.GONE);
        stextview.setId(View.generateViewId());
        stextview.setTextAlignment(4);
        SuperDeliveryTextViewKt.setTypography(stextview, Typography.R12);
        TextColorBinder.bind(stextview, ColorProvider.INSTANCE.getGray3());
        stextview.setText(StringProvider.INSTANCE.getIdle());

        return stextview;
    }

    /**
     * Passes the stored onClickOrder into ListView, so that field must already be set when this
     * runs; the list starts hidden with a transparent background.
     */
    private final ListView createListView() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");

        ListView listView = new ListView(context, this.onClickOrder);
        listView.setVisibility(View.GONE);
        listView.setBackgroundColor(Color.TRANSPARENT);
        listView.setId(View.generateViewId());

        return listView;
    }

    private final ProgressView createProgressView() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");

        ProgressView progressView = new ProgressView(context);
        progressView.setVisibility(View.GONE);
        progressView.setId(View.generateViewId());
        return progressView;
    }

    /**
     * Single-line label that ends in an ellipsis when the text is too long; unlike the idle and
     * working labels it starts visible and has no text set.
     */
    private final SuperDeliveryTextView createUserNameTextOrderList() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");

        SuperDeliveryTextView stextview = new SuperDeliveryTextView(context);
        stextview.setId(View.generateViewId());
        SuperDeliveryTextViewKt.setTypography(stextview, Typography.B14);
        TextColorBinder.bind(stextview, ColorProvider.INSTANCE.getAlwaysBlack());
        stextview.setMaxLines(1);
        stextview.setEllipsize(TextUtils.TruncateAt.END);

        return stextview;
    }

    /**
     * Same as createIdleDotOrderList, but the shape is filled with green.
     */
    private final View createWorkingDotOrderList() {
        Context context = getContext();

        View vview = new View(context);
        vview.setVisibility(View.GONE);
        vview.setId(View.generateViewId());

        Context context1 = vview.getContext();
        Intrinsics.checkNotNullExpressionValue(context1, "context");
        DrawableBuilder shapeBuilder = new DrawableBuilder(context1);
        shapeBuilder.shape.setShapeType(1);
        shapeBuilder.setColor(ColorProvider.INSTANCE.getGreen());

        vview.setBackground(shapeBuilder.build());

        return vview;
    }

    /**
     * Green counterpart of createIdleTextOrderList, showing the working string.
     */
    private final SuperDeliveryTextView createWorkingTextOrderList() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");

        SuperDeliveryTextView textView = new SuperDeliveryTextView(context);
        textView.setVisibility(View.GONE);
        textView.setId(View.generateViewId());
        textView.setTextAlignment(4);
        SuperDeliveryTextViewKt.setTypography(textView, Typography.R12);
        TextColorBinder.bind(textView, ColorProvider.INSTANCE.getGreen());
        textView.setText(StringProvider.INSTANCE.getWorking());

        return textView;
    }

    public final Function0<Unit> getOnCreateOrderClickListener() {
        return this.onCreateOrderClickListener;
    }

    /**
     * The Kotlin check throws on null, which keeps the value returned by
     * getOnCreateOrderClickListener callable.
     */
    public final void setOnCreateOrderClickListener(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "<set-?>");

        this.onCreateOrderClickListener = action;
    }

    /**
     * Submits the orders to ListView first, which also records list.size() for later
     * setPagingStatus calls; the progress and deactivated panels are never touched here.
     */
    public final void setPagingData(List<OrderSummary> list, PagingState pagingState) {
        Intrinsics.checkNotNullParameter(list, "data");
        this.listView.submitData(list);

        // Only NewOrder and Connected pick a panel: Connected with 0 orders gives empty VISIBLE
        // and list GONE, while 5 orders give the reverse. Other states, and a null pagingState
        // since instanceof is false for null, leave visibility to setPagingStatus.
        if (pagingState instanceof PagingState.NewOrder || pagingState instanceof PagingState.Connected) {
            emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            listView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Every branch sets all four panels, and a state matching no branch leaves them as they were.
     * Connected, Connecting, Error, Reconnecting and Stop are compared for equality with their
     * single INSTANCE, while NewOrder is matched by type.
     */
    public final void setPagingStatus(PagingState pagingState) {
        Intrinsics.checkNotNullParameter(pagingState, "pagingState");

        // Connected relies on the size recorded by the last submitData: 0 orders show the empty
        // panel and hide the list, 3 orders show the list. Before any submitData the size is still
        // 0, so the empty panel shows. The == 0 and <= 0 tests agree because a list size is never
        // negative.
        if (Intrinsics.areEqual(pagingState, PagingState.Connected.INSTANCE)) {
            progressView.setVisibility(View.GONE);
            emptyView.setVisibility(this.listView.getAdapterSize() == 0 ? View.VISIBLE : View.GONE);
            deactivateView.setVisibility(View.GONE);
            listView.setVisibility(this.listView.getAdapterSize() <= 0 ? View.GONE : View.VISIBLE);
        } else if (Intrinsics.areEqual(pagingState, PagingState.Connecting.INSTANCE)) {
            progressView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            deactivateView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        } else if (Intrinsics.areEqual(pagingState, PagingState.Error.INSTANCE)) {
            progressView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            deactivateView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        } else if (pagingState instanceof PagingState.NewOrder) {
            progressView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            deactivateView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else if (Intrinsics.areEqual(pagingState, PagingState.Reconnecting.INSTANCE)) {
            progressView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            deactivateView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        } else if (Intrinsics.areEqual(pagingState, PagingState.Stop.INSTANCE)) {
            progressView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            deactivateView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Vertical column of an image, a bold title and grey body text, shown for the Stop state;
     * EmptyView below uses the same layout and margins with empty-state content.
     */
    public final class DeactivateView extends LinearLayout {
        private final ImageView imageView;
        private final SuperDeliveryTextView text;
        private final SuperDeliveryTextView title;

        public DeactivateView(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
            setOrientation(LinearLayout.VERTICAL);

            ImageView imageView = createImageView();
            this.imageView = imageView;
            // The image gets a fixed 200dp box, 82dp from the top; the title follows with a 16dp
            // top gap, and the body follows with an 8dp top gap and 32dp side insets.
            FrameLayout.LayoutParams params = new FrameLayoutParams(DensityUtils.dp(200), DensityUtils.dp(200));
            params.gravity = 17;
            LayoutMargins.setMargins(params, 0, DensityUtils.dp(82), 0, 0);
            addView(imageView, params);

            SuperDeliveryTextView title = createTitle();
            this.title = title;
            params = FrameLayoutParams.Companion.wrapContent();
            params.gravity = 17;
            LayoutMargins.setMargins(params, DensityUtils.dp(16), DensityUtils.dp(16), DensityUtils.dp(16), 0);
            addView(title, params);

            SuperDeliveryTextView text = createText();
            this.text = text;
            params = FrameLayoutParams.Companion.wrapContent();
            params.gravity = 17;
            LayoutMargins.setMargins(params, DensityUtils.dp(32), DensityUtils.dp(8), DensityUtils.dp(32), 0);

            addView(text, params);
        }

        /**
         * Loads the image from the File that ExtraProvider.unavailable returns; when that is null
         * the ImageView stays blank but still takes its 200dp box.
         */
        private final ImageView createImageView() {
            ImageView imageView1 = new ImageView(this.getContext());
            imageView1.setId(View.generateViewId());
            // This unqualified setGravity is the column's LinearLayout method, applied to the
            // enclosing column, not to the image.
            setGravity(1);
            // Lets the view resize its bounds to keep the drawable's aspect ratio inside the 200dp
            // box.
            imageView1.setAdjustViewBounds(true);

            Context context = imageView1.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            File file = ExtraProvider.INSTANCE.unavailable(context);
            if (file != null) {
                ImageLoader.load(imageView1, file);
            }

            return imageView1;
        }

        /**
         * Body text: the unavailable explanation with CENTER gravity, R14 typography, in gray7.
         */
        private final SuperDeliveryTextView createText() {
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");

            SuperDeliveryTextView stextview = new SuperDeliveryTextView(context);
            stextview.setText(StringProvider.INSTANCE.getYouAreUnavailableText());
            stextview.setGravity(Gravity.CENTER);
            stextview.setTextAlignment(4);
            SuperDeliveryTextViewKt.setTypography(stextview, Typography.R14);
            TextColorBinder.bind(stextview, ColorProvider.INSTANCE.getGray7());

            return stextview;
        }

        /**
         * Title: the unavailable heading in B20 typography, in always-black.
         */
        private final SuperDeliveryTextView createTitle() {
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");

            SuperDeliveryTextView stextview = new SuperDeliveryTextView(context);
            stextview.setText(StringProvider.INSTANCE.getYouAreUnavailable());
            stextview.setGravity(Gravity.CENTER);
            stextview.setTextAlignment(4);
            SuperDeliveryTextViewKt.setTypography(stextview, Typography.B20);
            TextColorBinder.bind(stextview, ColorProvider.INSTANCE.getAlwaysBlack());

            return stextview;
        }
    }

    /**
     * Shown when the list is empty under Connected or NewOrder handling; it mirrors
     * DeactivateView, with the empty-state image, title and text in place of the unavailable ones.
     */
    public final class EmptyView extends LinearLayout {
        private final ImageView imageView;
        private final SuperDeliveryTextView text;
        private final SuperDeliveryTextView title;

        public EmptyView(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
            setOrientation(LinearLayout.VERTICAL);

            ImageView imageView = createImageView();
            this.imageView = imageView;
            FrameLayout.LayoutParams params = new FrameLayoutParams(DensityUtils.dp(200), DensityUtils.dp(200));
            params.gravity = 17;
            LayoutMargins.setMargins(params, 0, DensityUtils.dp(82), 0, 0);
            addView(imageView, params);

            SuperDeliveryTextView title = createTitle();
            this.title = title;
            params = FrameLayoutParams.Companion.wrapContent();
            params.gravity = 17;
            LayoutMargins.setMargins(params, DensityUtils.dp(16), DensityUtils.dp(16), DensityUtils.dp(16), 0);
            addView(title, params);

            SuperDeliveryTextView text = createText();
            this.text = text;
            params = FrameLayoutParams.Companion.wrapContent();
            params.gravity = 17;
            LayoutMargins.setMargins(params, DensityUtils.dp(32), DensityUtils.dp(8), DensityUtils.dp(32), 0);

            addView(text, params);
        }

        /**
         * Same as DeactivateView.createImageView but loads ExtraProvider.emptyState; a null file
         * leaves the image blank.
         */
        private final ImageView createImageView() {
            ImageView imageView1 = new ImageView(this.getContext());
            imageView1.setId(View.generateViewId());
            setGravity(1);
            imageView1.setAdjustViewBounds(true);

            Context context = imageView1.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            File file = ExtraProvider.INSTANCE.emptyState(context);
            if (file != null) {
                ImageLoader.load(imageView1, file);
            }

            return imageView1;
        }

        private final SuperDeliveryTextView createText() {
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");

            SuperDeliveryTextView stextview = new SuperDeliveryTextView(context);
            stextview.setText(StringProvider.INSTANCE.getEmptyStateText());
            stextview.setGravity(Gravity.CENTER);
            stextview.setTextAlignment(4);
            SuperDeliveryTextViewKt.setTypography(stextview, Typography.R14);
            TextColorBinder.bind(stextview, ColorProvider.INSTANCE.getGray7());

            return stextview;
        }

        private final SuperDeliveryTextView createTitle() {
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");

            SuperDeliveryTextView stextview = new SuperDeliveryTextView(context);
            stextview.setText(StringProvider.INSTANCE.getEmptyState());
            stextview.setGravity(Gravity.CENTER);
            stextview.setTextAlignment(4);
            SuperDeliveryTextViewKt.setTypography(stextview, Typography.B20);
            TextColorBinder.bind(stextview, ColorProvider.INSTANCE.getAlwaysBlack());

            return stextview;
        }
    }

    /**
     * Wraps the RecyclerView and OrderAdapter and remembers how many orders were last submitted,
     * which setPagingStatus reads.
     */
    public final class ListView extends FrameLayout {
        /**
         * Package-private and non-final so ScrollToTopAction can read it; it is assigned only near
         * the end of the constructor.
         */
        RecyclerView recyclerView;
        private final OrderAdapter orderAdapter;
        /**
         * Size of the last list passed to submitData, 0 before the first call; it is never read
         * back from the adapter.
         */
        private int adapterSize;

        public ListView(Context context, Function1<? super OrderSummary, Unit> onClickOrder) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(onClickOrder, "onClickOrder");

            // ScrollToTopAction is created before recyclerView is assigned below, so if the
            // adapter invoked it during this constructor the action's null check would throw.
            this.orderAdapter = new OrderAdapter(onClickOrder, new ScrollToTopAction(this));
            RecyclerView recyclerview = new RecyclerView(context);
            // Gives the list 16dp of space above the first item and 32dp below the last.
            recyclerview.setPadding(0, DensityUtils.dp(16), 0, DensityUtils.dp(32));
            recyclerview.setAdapter(this.orderAdapter);
            recyclerview.setLayoutManager(new LinearLayoutManager(context, 1, false));

            this.recyclerView = recyclerview;
            FrameLayout.LayoutParams params = FrameLayoutParams.Companion.matchParent();
            params.gravity = 17;
            addView(recyclerview, params);
        }

        /**
         * Records the count, then hands the list to OrderAdapter; getAdapterSize reports this
         * count, for example 4 after a four-order list.
         */
        public final void submitData(List<OrderSummary> list) {
            Intrinsics.checkNotNullParameter(list, "list");
            this.adapterSize = list.size();
            this.orderAdapter.submitData(list);
        }

        public final int getAdapterSize() {
            return this.adapterSize;
        }
    }

    /**
     * Full-size panel holding one ProgressBar at its wrap-content size.
     */
    public final class ProgressView extends FrameLayout {
        private final ProgressBar progressView;

        public ProgressView(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");

            ProgressBar progressBar = new ProgressBar(context);
            this.progressView = progressBar;

            FrameLayout.LayoutParams params = FrameLayoutParams.Companion.wrapContent();
            params.gravity = 17;
            addView(progressBar, params);
        }
    }

    /**
     * Flat card across the top, with radius 0 and elevation 16 pixels, on an always-white
     * background; it holds the available-orders title and a back icon.
     */
    public final class Toolbar extends androidx.cardview.widget.CardView {
        private final SuperDeliveryTextView title;

        public Toolbar(Context context, Function0<Unit> onclickBack) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(onclickBack, "onclickBack");
            setRadius(0.0f);
            setElevation(16.0f);
            ViewBackground.setColor(this, ColorProvider.INSTANCE.getAlwaysWhite());

            SuperDeliveryTextView superDeliveryTextView = new SuperDeliveryTextView(context);
            superDeliveryTextView.setTextAlignment(4);
            SuperDeliveryTextViewKt.setTypography(superDeliveryTextView, Typography.B14);
            TextColorBinder.bind(superDeliveryTextView, ColorProvider.INSTANCE.getAlwaysBlack());
            superDeliveryTextView.setText(StringProvider.INSTANCE.getAvailableOrders());
            this.title = superDeliveryTextView;

            FrameLayout.LayoutParams params = FrameLayoutParams.Companion.wrapContent();
            params.gravity = 17;
            addView(superDeliveryTextView, params);

            IconView iconView = new IconView(context);
            iconView.setIcon("g_back");
            iconView.setColor(ColorProvider.INSTANCE.getTitle());
            // Kind 0 sends the tap through onBackClick and handleBackClick, which null-check
            // onclickBack and then invoke it.
            iconView.setOnClickListener(new OnClickDispatcher(onclickBack, 0));

            // A fixed 24dp square holds the back icon.
            FrameLayout.LayoutParams params2 = new FrameLayoutParams(DensityUtils.dp(24), DensityUtils.dp(24));
            params2.gravity = 8388627;
            LayoutMargins.setMargins(params2, DensityUtils.dp(8), 0, 0, 0);
            addView(iconView, params2);
        }

        /**
         * The Kotlin check throws if action is null; otherwise the callback runs.
         */
        private static final void handleBackClick(Function0 action, View view) {
            Intrinsics.checkNotNullParameter(action, "$onclickBack");
            action.invoke();
        }

        /**
         * Entry point that OnClickDispatcher calls for kind 0; it only delegates to
         * handleBackClick.
         */
        public static void onBackClick(Function0 action, View view) {
            handleBackClick(action, view);
        }
    }
}
