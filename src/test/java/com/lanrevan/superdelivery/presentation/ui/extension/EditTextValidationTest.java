/*
 * Tests the isValid extension on EditText against the login form's Required rules. Accepted input
 * returns true, and refused input throws a ValidationException whose status code names the broken
 * rule.
 */
package com.lanrevan.superdelivery.presentation.ui.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lanrevan.superdelivery.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The login form's rules: employee id digits only, at least one; password four or more letters or digits. */
public class EditTextValidationTest extends AppTest {

    private EditText field(String text) {
        // A real EditText on the application context, holding the given text.
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setText(text);
        return editText;
    }

    private int refusedCode(String text, ValidationType.RequiredType type) {
        // assertThrows fails the test if isValid does not throw; otherwise it returns the
        // exception's status code.
        return assertThrows(ValidationException.class,
                () -> EditTextExtensionsKt.isValid(field(text), new ValidationType.Required(type))).getStatusCodes();
    }

    @Test
    public void employeeIdNeedsDigits() {
        ValidationType.RequiredType employeeId = new ValidationType.RequiredType.Minimum(1, true);
        assertTrue(EditTextExtensionsKt.isValid(field("1024"), new ValidationType.Required(employeeId)));
        // Both an empty id and an id with a letter are refused with -108.
        assertEquals(-108, refusedCode("", employeeId));
        assertEquals(-108, refusedCode("10a", employeeId));
    }

    @Test
    public void passwordNeedsFourLettersOrDigits() {
        ValidationType.RequiredType password = new ValidationType.RequiredType.Password(false);
        assertTrue(EditTextExtensionsKt.isValid(field("pass"), new ValidationType.Required(password)));
        // A three-character password and one with a space are both refused with -105.
        assertEquals(-105, refusedCode("ab1", password));
        assertEquals(-105, refusedCode("pa ss", password));
    }
}
