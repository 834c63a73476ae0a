package com.lanrevan.LanrevanUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrevan.superdelivery.presentation.ncs.StringProvider;

import org.junit.Test;

/** Job: a text the app shows that its language lacks is reported in the signed localization dump. */
public class MissingKeyDumpTest extends RuntimeJobTest {

    @Test
    public void missingTranslationIsDumped() throws Exception {
        fast("LanrevanUtils.Localizations.Dump.Interval");
        firstStart();
        english();

        String key = "A text nobody translated";
        assertEquals(key, StringProvider.INSTANCE.getString(key));
        assertTrue("the server got no verified dump of the key",
                waitFor(() -> server.runtime().dumpedTranslationKeys().contains(key), 30_000));
        assertEquals(0, server.runtime().rejectedDumps());
    }
}
