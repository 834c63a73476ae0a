/*
 * Abstract activity that decides in onCreate whether stored data is missing. If nothing is
 * missing, it calls lanrevanResumeActivity(false) and builds no views. Otherwise it builds a white
 * overlay in code with a progress bar, title, subtitle, retry button and logo. It then runs
 * fetches for configurations, localizations and essential resources one after another. Progress
 * items go to y.ProgressSubtitleRunnable; completion shows success and calls
 * lanrevanResumeActivity(true); an error shows a toast and the retry state. Each of these is
 * posted to the main thread, and onDestroy disposes the subscription.
 */
package com.lanrevan.LanrevanUtils;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrevan.superdelivery.R;

import common.Utils;
import app.config.Configurations;
import app.icon.ResourceManager;
import app.icon.CallbackAdapter;
import localization.LocalizationManager;
import app.resources.Resource;
import app.resources.ResourceIndex;

import java.util.ArrayList;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Serves as the parent activity while the first batch of resource downloads are completed.
 * - Displays progress and errors
 * - Provides retry capability
 * - Provides navigation to the redirect activity upon completion
 */
abstract public class LoadingActivity extends AppCompatActivity {

    /**
     * Alpha clamps 1.0 into the range 0 to 1 and scales it, giving 255, so the accent colour is
     * fully opaque with red 255, green 22 and blue 135.
     */
    private final static int kLanrevanColor;

    static {
        kLanrevanColor = Color.argb(
                (int) (255 * Math.max(Math.min(1.0F, 1.0F), 0.0F)),
                255, 22, 135);
    }

    /* Continues to the actual content once loading is done or not needed */
    public abstract void lanrevanResumeActivity(boolean isNewFetch);

    /**
     * Kept so onDestroy can dispose the running fetch; it stays null when onCreate skipped the
     * loading path.
     */
    private Disposable fetchSubscription;
    protected RelativeLayout holder;
    protected RelativeLayout overlayView, contentView;
    private LinearLayout overlayViewContents;
    private ProgressBar bar;
    private TextView title;
    public TextView subtitle;
    private Button retry;

    // subscriber for downloads
    private void performFetch() {
        // Resets the views first, so a retry hides the retry button and shows the bar before work
        // restarts. The views exist only on the onCreate path that calls this.
        switch2InProgress();

        LanrevanUtilsConfig.getInstance();
        ArrayList op = new ArrayList<>();

        // Each source is added only when its data is missing. If none is, the list is empty,
        // concat completes at once, and onComplete still shows success and calls
        // lanrevanResumeActivity(true).
        if (!Configurations.getInstance().store.persisted)
            op.add(Configurations.getInstance().fetchConfigs());
        if (!LocalizationManager.getInstance().index.saved)
            op.add(LocalizationManager.getInstance().fetchLocalizations());
        ResourceIndex index = ResourceManager.getInstance().index;
        if (!(index.saved && index.isEssentialReady())) {
            ResourceManager manager = ResourceManager.getInstance();
            Observable batch = manager.fetchResources(Resource.Priority.ESSENTIAL);
            // The CallbackAdapter built with 0 and the manager runs only after the essential batch
            // completes, not after an error.
            CallbackAdapter callback = new CallbackAdapter(0, manager);
            op.add(batch.doOnComplete(callback));
        }

        // concat subscribes to each source only after the previous one completes, so fetches run
        // one at a time in the order added, and an error ends the chain before later sources
        // start. Callbacks may arrive off the main thread, which is why each observer method posts
        // its work through Utils.runOnMainThread.
        Observable emitter = Observable.concat(op).subscribeOn(Schedulers.single());
        Observable source = emitter;

        DisposableObserver sub = new DisposableObserver() {
            @Override
            public final void onNext(Object o) {
                // Every source must emit ModuleProgress items, as this cast requires.
                final ModuleProgress value = (ModuleProgress) o;
                Utils.runOnMainThread(new y.ProgressSubtitleRunnable(2, LoadingActivity.this, value));
            }

            @Override
            public final void onComplete() {
                Utils.runOnMainThread(new TaskRunnable(0, LoadingActivity.this));
            }

            @Override
            public final void onError(Throwable e1) {
                Utils.runOnMainThread(new ErrorToastRunnable(LoadingActivity.this, e1));
            }
        };

        source.subscribe(sub);
        this.fetchSubscription = sub;
    }

    final void switch2Error() {
        // INVISIBLE rather than GONE keeps each view's space, so the centred column does not shift
        // between states.
        retry.setVisibility(View.VISIBLE);
        bar.setVisibility(View.INVISIBLE);
        title.setText("Preparation Failed");
        subtitle.setText("Please check your Internet connection.");
    }

    private void switch2InProgress() {
        bar.setVisibility(View.VISIBLE);
        retry.setVisibility(View.INVISIBLE);
        title.setText("Please wait...");
        subtitle.setText("");
    }

    /* Used when operations have ended */
    final void switch2Success()
    {
        bar.setVisibility(View.INVISIBLE);
        retry.setVisibility(View.INVISIBLE);
        title.setText("Successful");
        subtitle.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LanrevanUtilsConfig.getInstance();
        if (!LanrevanUtilsConfig.isLanrevanEnabled()) {
            // skip the loading activity entirely
            lanrevanResumeActivity(false);
        } else {
            // showing a loading indicator to reflect operation

            boolean transparent;
            // The status bar is made transparent only when a window exists, and only then is
            // clipping to padding turned off on the holder.
            Window window = getWindow();
            if (window != null) {
                window.setStatusBarColor(Color.TRANSPARENT);
                transparent = true;
            } else {
                transparent = false;
            }

            if (getSupportActionBar() != null) getSupportActionBar().hide();

            // add a relative layout.. two subviews

            holder = new RelativeLayout(this);
            if (transparent)
                holder.setClipToPadding(false);
            holder.setFitsSystemWindows(true);
            setContentView(holder, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));

            contentView = new RelativeLayout(this);
            contentView.setBackgroundColor(Color.WHITE);
            contentView.setFocusable(true);
            contentView.setFocusableInTouchMode(true);

            holder.addView(contentView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));

            // Added after contentView, the white overlay draws above it and covers it completely.
            overlayView = new RelativeLayout(this);
            overlayView.setBackgroundColor(Color.WHITE);
            holder.addView(overlayView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));

            // add a linear layout.. contents...

            overlayViewContents = new LinearLayout(this);
            overlayViewContents.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            overlayViewContents.setLayoutParams(contentLayoutParams);
            // The rule is added after setLayoutParams yet still applies, since the view keeps this
            // same params object and reads it at layout time.
            contentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            overlayView.addView(overlayViewContents);

            bar = new ProgressBar(this);
            bar.getIndeterminateDrawable().setColorFilter(kLanrevanColor,
                    PorterDuff.Mode.SRC_IN);
            bar.setId(View.generateViewId());
            LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(Utils.dpToPx(20),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            barParams.gravity = Gravity.CENTER;
            bar.setLayoutParams(barParams);
            overlayViewContents.addView(bar);

            title = new TextView(this);
            title.setTextAppearance(this, R.style.LanrevanUtilsActivityTitleFontStyle);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = Utils.dpToPx(10);
            titleParams.gravity = Gravity.CENTER;
            title.setLayoutParams(titleParams);
            overlayViewContents.addView(title);

            subtitle = new TextView(this);
            subtitle.setTextAppearance(this, R.style.LanrevanUtilsActivitySubtitleFontStyle);
            LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            subtitleParams.topMargin = Utils.dpToPx(8);
            subtitleParams.gravity = Gravity.CENTER;
            subtitle.setLayoutParams(subtitleParams);
            overlayViewContents.addView(subtitle);

            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(Utils.dpToPx(5));
            background.setStroke(Utils.dpToPx(1), kLanrevanColor);

            retry = new Button(this);
            retry.setText("Retry");
            // Kind 0 makes ClickDispatcher call onRetryClick with this activity, which leads back
            // to performFetch.
            retry.setOnClickListener(new ClickDispatcher(this, 0));
            retry.setGravity(Gravity.CENTER);
            retry.setTextColor(kLanrevanColor);
            retry.setTransformationMethod(null); // remove the automatic uppercase
            retry.setVisibility(View.INVISIBLE);
            retry.setBackground(background);

            LinearLayout.LayoutParams retryParams = new LinearLayout.LayoutParams(Utils.dpToPx(100),
                    Utils.dpToPx(40));
            retryParams.gravity = Gravity.CENTER;
            retryParams.topMargin = Utils.dpToPx(20);
            retry.setLayoutParams(retryParams);
            overlayViewContents.addView(retry);

            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_lanrevan_logo_1));

            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(Utils.dpToPx(80),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            imageParams.topMargin = Utils.dpToPx(150);
            imageParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(imageParams);
            overlayViewContents.addView(imageView);

            // The fetch starts only after every view exists, because switch2InProgress and the
            // observer callbacks write to them.
            performFetch();
        }
    }

    /**
     * Static entry point for ClickDispatcher; the clicked view is passed on but not used.
     */
    public static void onRetryClick(LoadingActivity activity, View view) {
        activity.retryFetch(view);
    }

    private void retryFetch(View view) {
        performFetch();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the observer from receiving further events once the activity is gone.
        // fetchSubscription is null when the loading path was skipped.
        if (fetchSubscription != null) fetchSubscription.dispose();
        super.onDestroy();
    }
}
