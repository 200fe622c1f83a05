/*
 * Checks that the splash screen Start hides its action bar, sets the full-screen window flag,
 * starts MainCon at least one second after creation, and is finishing shortly afterwards.
 * waitForNext polls for the intent that the splash starts, and Launch reuses it.
 */
package com.lorlano.ali.tasbmost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashIsFullScreenThenOpensMainConAndFinishes() throws InterruptedException {
        long created = System.currentTimeMillis();
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        assertFalse(start.getSupportActionBar().isShowing());
        assertNotEquals(0, start.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        assertEquals(MainCon.class.getName(), waitForNext(start).getComponent().getClassName());
        // created is taken before the activity is built, so this checks a delay of at least 1000
        // ms from creation.
        assertTrue(System.currentTimeMillis() - created >= 1000);
        Thread.sleep(100);
        assertTrue(start.isFinishing());
    }

    /** Waits up to 5 s for the splash's thread to start the next screen. */
    static Intent waitForNext(Start start) throws InterruptedException {
        Intent next = null;
        // Polls 50 times at 100 ms, up to 5 s in all, and returns null if nothing was started,
        // which makes a caller's getComponent throw.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(start).getNextStartedActivity();
        }
        return next;
    }
}
