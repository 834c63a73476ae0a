/*
 * Sends the string to Sentry's current hub as a message; null is sent as "null".
 */
package com.lanrevan.superdelivery.presentation.ui.extension;

import io.sentry.Sentry;

public final class StringExtensionsKt {
   public static final void asSentryMessage(String $this$asSentryMessage) {
      Sentry.getCurrentHub().captureMessage(String.valueOf($this$asSentryMessage));
   }
}
