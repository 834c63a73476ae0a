/*
 * Drives the login form of a freshly launched MainActivity, with English already chosen so field
 * hints and messages match English text. logIn() finds both fields by hint and the first
 * SuperDeliveryButton in the form, then clicks it. Each test then checks the shown text, whether a
 * token was stored, and which fragment is displayed.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.presentation.ui.screen.EntryJobTest;
import com.lanrevan.superdelivery.presentation.ui.screen.MainActivity;
import com.lanrevan.superdelivery.presentation.ui.screen.navigation.NavigationFragment;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryButton;

import org.junit.Before;
import org.junit.Test;

/** Job: log in with employee id and password. */
public class LoginTest extends EntryJobTest {

    private MainActivity activity;
    private View form;

    @Before
    public void openLogin() throws Exception {
        // Must run before start(): field() matches hints by their English text.
        englishChosen();
        activity = start(launcher()).get();
        assertTrue(waitFor(() -> shows(activity, LoginFragment.class), 60_000));
        form = shown(activity).requireView();
    }

    /**
     * Depth-first search by hint. It returns null when no field matches, and logIn() would then
     * throw a NullPointerException.
     */
    private EditText field(View view, String hint) {
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint())) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void logIn(String employeeId, String password) {
        field(form, "Employee ID").setText(employeeId);
        field(form, "Password").setText(password);
        button(form).performClick();
    }

    /**
     * Returns the first SuperDeliveryButton in depth-first order; the form is expected to hold
     * only its submit button.
     */
    private static View button(View view) {
        if (view instanceof SuperDeliveryButton) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void anEmptyFieldIsRefused() throws Exception {
        logIn("", "pass1001");
        // The condition never holds, so this just lets a second pass for the local validation
        // message to appear.
        waitFor(() -> false, 1_000);
        assertTrue(texts(form).contains("Value must be at least 1 characters!"));
        assertFalse(koin(SettingRepository.class).hasToken());
        assertTrue(shows(activity, LoginFragment.class));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        logIn("1001", "wrongpass");
        assertTrue(waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Employee id or password is wrong."), 20_000));
        assertFalse(koin(SettingRepository.class).hasToken());
        assertTrue(shows(activity, LoginFragment.class));
    }

    @Test
    public void theRightPasswordStoresTokenAndRiderAndOpensTheTabs() throws Exception {
        logIn("1001", "pass1001");
        assertTrue(waitFor(() -> shows(activity, NavigationFragment.class), 20_000));
        SettingRepository settings = koin(SettingRepository.class);
        assertTrue(settings.hasToken());
        // Login must store a refresh token next to the access token.
        assertFalse(settings.getRefreshToken().isEmpty());
        assertEquals("Sami", settings.getProfile().getFirstName());
    }
}
