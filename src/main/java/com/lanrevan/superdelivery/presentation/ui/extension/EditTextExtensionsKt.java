/*
 * Validates an EditText's text against a ValidationType. isValid picks a checker by type: Optional
 * always passes, and each Required subtype maps to one private validator. Each validator reads the
 * field's current text, matches it against a pattern or another field, and either returns true or
 * throws ValidationException with a message and a negative code. A Required check therefore yields
 * true or an exception, never false, and a type outside the handled cases throws
 * NoWhenBranchMatchedException.
 */
package com.lanrevan.superdelivery.presentation.ui.extension;

import android.widget.EditText;

import java.util.regex.Pattern;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

public final class EditTextExtensionsKt {
   public static final boolean isValid(EditText text, ValidationType type) {
      boolean valid;
      // Optional skips every check, even on empty text.
      if (Intrinsics.areEqual(type, ValidationType.Optional.INSTANCE)) {
         valid = true;
      } else {
         if (!(type instanceof ValidationType.Required)) {
            throw new NoWhenBranchMatchedException();
         }

         // Name, Password, ConfirmPassword and Minimum carry settings and are matched by class;
         // Username, Email and Mobile are single instances compared by equality.
         ValidationType.RequiredType requiredType = ((ValidationType.Required) type).getType();
         if (requiredType instanceof ValidationType.RequiredType.Name) {
            valid = validateName(text, (ValidationType.RequiredType.Name) requiredType);
         } else if (Intrinsics.areEqual(requiredType, ValidationType.RequiredType.Username.INSTANCE)) {
            valid = validateUserName(text);
         } else if (Intrinsics.areEqual(requiredType, ValidationType.RequiredType.Email.INSTANCE)) {
            valid = validateEmail(text);
         } else if (requiredType instanceof ValidationType.RequiredType.Password) {
            valid = validatePassword(text, (ValidationType.RequiredType.Password) requiredType);
         } else if (requiredType instanceof ValidationType.RequiredType.ConfirmPassword) {
            valid = validateConfirmPassword(text, (ValidationType.RequiredType.ConfirmPassword) requiredType);
         } else if (Intrinsics.areEqual(requiredType, ValidationType.RequiredType.Mobile.INSTANCE)) {
            valid = validateMobile(text);
         } else {
            if (!(requiredType instanceof ValidationType.RequiredType.Minimum)) {
               throw new NoWhenBranchMatchedException();
            }

            valid = validateMinimum(text, (ValidationType.RequiredType.Minimum) requiredType);
         }
      }

      return valid;
   }

   private static final boolean validateConfirmPassword(EditText text, ValidationType.RequiredType.ConfirmPassword password) {
      // Compares the raw strings of both fields, so case and trailing spaces count; two empty
      // fields match and pass.
      String other = password.getField().getText().toString();
      if (!Intrinsics.areEqual(other, text.getText().toString())) {
         throw new ValidationException("Passwords do not match!", -106);
      } else {
         return true;
      }
   }

   private static final boolean validateEmail(EditText text) {
      Pattern pattern = Pattern.compile("^\\w+([-+.']\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
      String input = text.getText().toString();
      if (!pattern.matcher(input).matches()) {
         throw new ValidationException("Please enter a valid email address!", -103);
      } else {
         return true;
      }
   }

   private static final boolean validateMinimum(EditText text, ValidationType.RequiredType.Minimum minimum) {
      boolean number = minimum.getNumber();
      Regex regex;
      if (number) {
         // With number set, only digits count, at least getCount of them: a count of 4 accepts
         // "1234" and rejects "12a4".
         regex = new Regex("^[0-9]{" + minimum.getCount() + ",}$");
      } else {
         // Otherwise any characters, newlines included, at least getCount long: a count of 3
         // rejects "ab" and accepts "a\nb".
         regex = new Regex("(.|\\n){" + minimum.getCount() + ",}", SetsKt.setOf(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.COMMENTS}));
      }

      String input = text.getText().toString();
      if (!regex.matches(input)) {
         throw new ValidationException("Value must be at least " + minimum.getCount() + " characters!", -108);
      } else {
         return true;
      }
   }

   private static final boolean validateMobile(EditText text) {
      // An optional plus sign with exactly two digits, then 6 to 14 digits: "+44123456" passes,
      // "12345" fails as too short.
      Pattern pattern = Pattern.compile("^([+]\\d{2})?\\d{6,14}$", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
      String input = text.getText().toString();
      if (!pattern.matcher(input).matches()) {
         throw new ValidationException("Please enter a valid phone number!", -107);
      } else {
         return true;
      }
   }

   private static final boolean validateName(EditText text, ValidationType.RequiredType.Name name) {
      // The local flag picks the first pattern; otherwise letters, digits and whitespace, at least
      // one character, so an empty field fails.
      boolean local = name.getLocal();
      Regex regex;
      if (local) {
         regex = new Regex("^[a-zA-Z{\\u0621-\\u064A}\\s{1-9}]{2,}$", SetsKt.setOf(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.COMMENTS}));
      } else {
         regex = new Regex("^[a-zA-Z0-9\\s]{1,}$", SetsKt.setOf(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.COMMENTS}));
      }

      String input = text.getText().toString();
      if (!regex.matches(input)) {
         throw new ValidationException("Please enter a valid name!", -101);
      } else {
         return true;
      }
   }

   private static final boolean validatePassword(EditText text, ValidationType.RequiredType.Password password) {
      // Strict mode takes only ASCII letters and digits, at least six, with one of each: "abc123"
      // passes, "abcdef" fails.
      if (password.getMaximumSecurity()) {
         Pattern strongPattern = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,}$", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
         String input = text.getText().toString();
         if (!strongPattern.matcher(input).matches()) {
            throw new ValidationException("Password must at least be 6 characters, with at least one character and one numeric character!", -104);
         }
      } else {
         // Simple mode accepts four or more ASCII letters or digits, so "ab1" fails.
         Pattern simplePattern = Pattern.compile("^[a-zA-Z0-9]{4,}$", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
         String input = text.getText().toString();
         if (!simplePattern.matcher(input).matches()) {
            throw new ValidationException("Password must at least be 6 characters!", -105);
         }
      }

      return true;
   }

   private static final boolean validateUserName(EditText text) {
      // Letters only, 3 to 18 of them; the pattern is case-insensitive, so "Bob" passes while
      // "bob1" and "b o" fail.
      Pattern pattern = Pattern.compile("^[a-z]{3,18}$", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
      String input = text.getText().toString();
      if (!pattern.matcher(input).matches()) {
         throw new ValidationException("Invalid username, username should not contain whitespaces, numbers or special characters, it should also be between 3 to 18 characters", -102);
      } else {
         return true;
      }
   }
}
