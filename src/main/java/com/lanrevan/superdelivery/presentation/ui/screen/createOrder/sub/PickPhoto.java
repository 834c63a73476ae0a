/*
 * Declares a picture-taking contract: set up against a Lifecycle, register a failure callback that
 * receives a String, launch through an Intent result launcher with a Context, and read the last
 * camera File.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function1;

import java.io.File;

import kotlin.Unit;

public interface PickPhoto {
    File getLastCameraFile();

    void dispatchTakePictureIntent(ActivityResultLauncher<Intent> launcher, Context context);

    void initial(Lifecycle lifecycle);

    void setFailedCallback(Function1<? super String, Unit> failed);
}
