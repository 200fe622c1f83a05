/*
 * Drives the Content screen under Robolectric and checks what it shows and what each tap does. The
 * screen is opened with the vvv extra. Op toggles a five-item menu, tapping the text closes it,
 * and each menu item acts and then closes the menu. Tests read started intents from the activity's
 * shadow and read the private mInterstitialAd field by reflection. The static
 * InterstitialAd.failLoads flag is shared by all tests, so it is reset after each one.
 */
package com.lorlano.ali.tasbmost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    private Content screen;

    @Before
    public void openEntry3() {
        // Entry 3 is the default screen, and tests that need another entry or a different ad state
        // reopen it.
        screen = open(3);
    }

    @After
    public void letAdsLoad() {
        // failLoads is static and outlives the test, so leaving it true would send every later
        // activity in this JVM down the no-ad path.
        InterstitialAd.failLoads = false;
    }

    private static Content open(int vvv) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Content.class).putExtra("vvv", vvv);
        // setup() runs the activity through create, start and resume, so its views and listeners
        // are ready when this returns.
        return Robolectric.buildActivity(Content.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks the view with this id and returns the intent that it started. */
    private Intent tap(int id) {
        screen.findViewById(id).performClick();
        // getNextStartedActivity consumes the intent, so each tap sees only what it started
        // itself, or null if it started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    private void assertMenu(int visibility) {
        for (int id : new int[] {R.id.copy, R.id.txtshare, R.id.share2, R.id.rate2, R.id.about2}) {
            assertEquals(visibility, screen.findViewById(id).getVisibility());
        }
    }

    @Test
    public void showsTheChosenEntry() {
        assertEquals("الرزق الوفير", text(R.id.title));
        assertEquals("النص 3", text(R.id.content));
        // Entry 100 has a different title from entry 3, which proves that the vvv extra, not a
        // fixed value, picks the text.
        screen = open(100);
        assertEquals("مقدمة", text(R.id.title));
        assertEquals("النص 100", text(R.id.content));
    }

    @Test
    public void opTogglesTheMenuAndCanOnlyClosesIt() {
        tap(R.id.content);
        assertMenu(View.INVISIBLE);
        // Tapping the text while the menu is already hidden must not start an animation on the
        // menu's items.
        assertNull(screen.findViewById(R.id.copy).getAnimation());
        tap(R.id.op);
        assertMenu(View.VISIBLE);
        tap(R.id.content);
        assertMenu(View.INVISIBLE);
        tap(R.id.op);
        assertMenu(View.VISIBLE);
        tap(R.id.op);
        assertMenu(View.INVISIBLE);
        tap(R.id.op);
        assertMenu(View.VISIBLE);
    }

    @Test
    public void copyPutsTitleAndTextOnTheClipboard() {
        tap(R.id.op);
        tap(R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("الرزق الوفير\nالنص 3", clipboard.getText().toString());
        assertEquals("تم نسخ", ShadowToast.getTextOfLatestToast());
        assertMenu(View.INVISIBLE);
    }

    @Test
    public void txtshareSendsTheEntryWithTheStoreLink() {
        tap(R.id.op);
        // txtshare starts a chooser, and the send intent that holds the text is inside the
        // chooser's EXTRA_INTENT.
        Intent send = tap(R.id.txtshare).getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("الرزق الوفير\nالنص 3\n"));
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=com.lorlano.ali.tasbmost"));
        assertMenu(View.INVISIBLE);
    }

    @Test
    public void shareRateAndAboutDoTheirActionThenClose() {
        // The private field is read by name, so renaming it in Content breaks this test.
        Object shown = ReflectionHelpers.getField(screen, "mInterstitialAd");
        assertNotNull(shown);
        // Each expected substring pairs by index with items and is matched against the toUri(0)
        // form of the intent, where .About is relative to the package.
        String[] opened = {"action=android.intent.action.CHOOSER", "market://details?id=com.lorlano.ali.tasbmost",
                "component=com.lorlano.ali.tasbmost/.About"};
        int[] items = {R.id.share2, R.id.rate2, R.id.about2};
        for (int i = 0; i < items.length; i++) {
            tap(R.id.op);
            String intent = tap(items[i]).toUri(0);
            assertTrue(intent, intent.contains(opened[i]));
            assertMenu(View.INVISIBLE);
        }
        assertNotNull(ReflectionHelpers.getField(screen, "mInterstitialAd"));
        // A different object here shows that a load during the taps reassigned the field.
        assertNotSame(shown, ReflectionHelpers.getField(screen, "mInterstitialAd"));
    }

    @Test
    public void withoutAnAdOrAStoreAppRateAndAboutStillOpen() {
        InterstitialAd.failLoads = true;
        MainConTest.onlyWeb("http://play.google.com/store/apps/details?id=com.lorlano.ali.tasbmost");
        // The screen is reopened because the one from setup loaded its ad before failLoads was
        // set.
        screen = open(3);
        tap(R.id.op);
        // With market: links unresolvable, rate opens this web URL, which must match exactly,
        // including its scheme.
        assertEquals("http://play.google.com/store/apps/details?id=com.lorlano.ali.tasbmost", tap(R.id.rate2).getDataString());
        tap(R.id.op);
        assertEquals(About.class.getName(), tap(R.id.about2).getComponent().getClassName());
    }
}
