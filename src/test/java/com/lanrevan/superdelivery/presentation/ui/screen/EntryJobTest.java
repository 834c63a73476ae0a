package com.lanrevan.superdelivery.presentation.ui.screen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanrevan.superdelivery.AppTest;
import com.lanrevan.superdelivery.R;
import com.lanrevan.superdelivery.core.localization.LocalizationManager;
import com.lanrevan.superdelivery.core.localization.LocalizationManagerImpl;
import com.lanrevan.superdelivery.data.network.model.Result;
import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the entry jobs' tests (start, splash, language, login, tabs, token refresh): starts MainActivity as the
 * system does, lets the main looper and real time run while the app's network threads work, and reads what the
 * nav host shows.
 */
public abstract class EntryJobTest extends AppTest {

    protected static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.lanrevan.superdelivery", MainActivity.class.getName());
    }

    protected static ActivityController<MainActivity> start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Real time runs (network threads) and the main looper's clock moves on four times as fast (splash timers). */
    protected static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    protected static <T> T koin(Class<T> type) {
        return KoinJavaComponent.get(type);
    }

    /** The screen the nav host shows, once its view is made. */
    protected static Fragment shown(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        Fragment shown = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        return shown != null && shown.getView() != null ? shown : null;
    }

    protected static boolean shows(MainActivity activity, Class<? extends Fragment> screen) {
        return screen.isInstance(shown(activity));
    }

    /** A first start that ends once the runtime library has loaded (the app's data stays for the next start). */
    protected static void firstStart() throws InterruptedException {
        ActivityController<MainActivity> first = start(launcher());
        if (!waitFor(() -> first.get().findViewById(R.id.container) != null, 60_000)) {
            throw new AssertionError("the first start's loading did not end");
        }
        first.pause().stop().destroy();
    }

    protected static void english() {
        new LocalizationManagerImpl().setLanguage(new LocalizationManager.Language("en", "English", false));
    }

    /** The language was chosen on an earlier start (English): the splash goes on to login or the tabs. */
    protected static void englishChosen() throws InterruptedException {
        firstStart();
        english();
        koin(SettingRepository.class).setLanguageChose();
    }

    /** Rider 1001 logged in before, through the app's own repository (token, refresh token and rider stored). */
    protected static void loggedIn() throws InterruptedException {
        englishChosen();
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> koin(UserRepository.class).login("1001", "pass1001", continuation));
        if (!(result instanceof Result.Data)) throw new AssertionError("login failed: " + result);
        koin(RiderStatusManager.class).updateRiderStatus(); // as the login screen does, or a new process on its start
    }

    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The shown view with that text, or null. */
    protected static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
