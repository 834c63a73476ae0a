/*
 * Frame view that shows a 200 dp square Lottie logo, centred, and calls a listener when its
 * animation ends. The constructor only stores the listener; nothing appears until initializeLottie
 * is called. That method clears the frame, builds the animation view from JSON text read out of
 * the file that ExtraProvider.logoAnimWhite returns, and adds it. If the file is missing or cannot
 * be read, the view is added with no animation loaded and no playback started.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.splashscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.FrameLayout;

import kotlin.io.FilesKt;

import com.lanrevan.superdelivery.presentation.ncs.ExtraProvider;

import kotlin.Unit;

import java.io.File;

import kotlin.jvm.functions.Function0;

import com.airbnb.lottie.LottieAnimationView;

import density.DensityUtils;

import kotlin.jvm.internal.Intrinsics;

import layoutparams.FrameLayoutParams;

@SuppressLint({"CustomSplashScreen", "ViewConstructor"})
public final class SplashScreenView extends FrameLayout {
  // Run from the Lottie animator's end event, once for each end the animator reports.
  private final Function0<Unit> onAnimationEndListener;
  private LottieAnimationView logoLottie;

  public SplashScreenView(Context context, Function0<Unit> onAnimationEndListener) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(onAnimationEndListener, "onAnimationEndListener");
    this.onAnimationEndListener = onAnimationEndListener;
  }

  private final LottieAnimationView createLogoLottie() {
    LottieAnimationView sDLottieAnimationView = new LottieAnimationView(getContext());
    ExtraProvider extraProvider = ExtraProvider.INSTANCE;
    Context context = sDLottieAnimationView.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "context");
    // The JSON file is resolved with the animation view's own context. A null or unreadable file
    // gives null, and then the animation is neither loaded nor started.
    String lottieJsonString = getLottieJsonString(extraProvider.logoAnimWhite(context));
    if (lottieJsonString != null) {
      sDLottieAnimationView.setAnimationFromJson(lottieJsonString);
      sDLottieAnimationView.playAnimation();
    }
    // The listener is attached after playAnimation. Playback runs on the animator over later
    // frames, so the end event still reaches it.
    AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        SplashScreenView.this.onAnimationEndListener.invoke();
      }
    };
    Animator.AnimatorListener animatorListener2 = animatorListenerAdapter;
    sDLottieAnimationView.addAnimatorListener(animatorListener2);
    return sDLottieAnimationView;
  }

  private final String getLottieJsonString(File file) {
    File file2 = file;
    String str = null;
    if (file2 != null) {
      try {
        // Reads the whole file into memory as one UTF-8 string.
        String content = FilesKt.readText(file2, java.nio.charset.StandardCharsets.UTF_8);
        str = content;
      }
      catch (Throwable ignored) {
        // an unreadable file leaves the result null
      }
    }
    return str;
  }

  public final void initializeLottie() {
    // Clears earlier children so that a repeated call replaces the logo instead of stacking a
    // second one.
    removeAllViews();
    LottieAnimationView inflatedView = createLogoLottie();
    logoLottie = inflatedView;
    int i = FrameLayoutParams.stability;
    int i2 = 200;
    // Converts 200 dp to pixels once and uses the result for both width and height, so the logo
    // stays square.
    int i3 = DensityUtils.dpToPx(i2);
    FrameLayoutParams frameLayoutParams2 = new FrameLayoutParams(i3, i3);
    // 17 is Gravity.CENTER (CENTER_HORIZONTAL 1 combined with CENTER_VERTICAL 16), which centres
    // the logo both ways.
    frameLayoutParams2.gravity = 17;
    addView(inflatedView, frameLayoutParams2);
  }
}
