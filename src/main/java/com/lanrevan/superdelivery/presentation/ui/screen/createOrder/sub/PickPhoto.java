package com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.c_2;
import androidx.lifecycle.p;

import functions.Function1;

import java.io.File;

import kotlin.Unit;

/**
 * Photo-taking contract. Failures reach the caller as a String through setFailedCallback.
 */
public interface PickPhoto {
    File getLastCameraFile();

    void dispatchTakePictureIntent(c_2<Intent> launcher, Context context);

    void initial(p lifecycle);

    void setFailedCallback(Function1<? super String, Unit> failed);
}
