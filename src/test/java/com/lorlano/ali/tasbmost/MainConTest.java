/*
 * Drives MainCon under Robolectric and checks the list of titles, the taps that open Content or
 * About, the share chooser, the slide menu opened by mun, and store links that fall back to web
 * pages. Each tap is read back as the next started intent. The private mInterstitialAd field is
 * read by reflection to check that an ad was loaded and then replaced. onlyWeb is shared with
 * ContentTest to make market: links unresolvable.
 */
package com.lorlano.ali.tasbmost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainConTest {

    private MainCon main;

    @Before
    public void openMainScreen() {
        main = Robolectric.buildActivity(MainCon.class).setup().get();
        // Runs the tasks posted to the main looper during setup, so any posted callbacks have
        // finished before a test taps.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void letAdsLoad() {
        // Resets the static flag so that later tests load ads again.
        InterstitialAd.failLoads = false;
    }

    /** Clicks the view with this id and returns the intent that it started. */
    private Intent tap(int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Makes market: links unresolvable, so that only this web page opens. */
    static void onlyWeb(String url) {
        // With activity checking on, an intent that no activity resolves throws
        // ActivityNotFoundException instead of being recorded, so the market: intent fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Registers a resolver for exactly this view intent; calling this again adds another URL
        // and keeps the earlier ones.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), new ResolveInfo());
    }

    @Test
    public void listShowsTheTitlesThatContentShows() {
        ListView list = main.findViewById(R.id.listView);
        String[] titles = main.getResources().getStringArray(R.array.titles);
        // The row count is fixed at 51 while the loop covers only the titles array, so adding a
        // title also means changing this number.
        assertEquals(51, list.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], list.getAdapter().getItem(i));
        }
    }

    @Test
    public void rowTapShowsTheInterstitialThenOpensContentAndReloads() {
        Object shown = ReflectionHelpers.getField(main, "mInterstitialAd");
        assertNotNull(shown);
        ListView list = main.findViewById(R.id.listView);
        // This taps position 5 with id 5, so the started Content must carry 5 as vvv.
        list.performItemClick(null, 5, 5);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Content.class.getName(), intent.getComponent().getClassName());
        assertEquals(5, intent.getIntExtra("vvv", -1));
        Object next = ReflectionHelpers.getField(main, "mInterstitialAd");
        assertNotNull(next);
        // A different object shows that the field was reassigned by a new load after the row tap.
        assertNotSame(shown, next);
    }

    @Test
    public void introOpensContent100() {
        Intent intent = tap(R.id.r);
        assertEquals(Content.class.getName(), intent.getComponent().getClassName());
        assertEquals(100, intent.getIntExtra("vvv", -1));
    }

    @Test
    public void aboutOpensAbout() {
        assertEquals(About.class.getName(), tap(R.id.about).getComponent().getClassName());
    }

    @Test
    public void withoutAnAdTapsOpenTheirScreenDirectly() {
        InterstitialAd.failLoads = true;
        // The activity is recreated because the one from setup loaded its ad before failLoads was
        // set.
        main = Robolectric.buildActivity(MainCon.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) main.findViewById(R.id.listView)).performItemClick(null, 7, 7);
        assertEquals(7, shadowOf(main).getNextStartedActivity().getIntExtra("vvv", -1));
        assertEquals(100, tap(R.id.r).getIntExtra("vvv", -1));
        assertEquals(About.class.getName(), tap(R.id.about).getComponent().getClassName());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        Intent chooser = tap(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(main.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.lorlano.ali.tasbmost"));
    }

    @Test
    public void slideMenuItemsActThenClose() {
        View slide = main.findViewById(R.id.slide);
        assertEquals(View.INVISIBLE, slide.getVisibility());
        // Expected substrings pair by index with items, so both arrays must keep the same order.
        String[] opened = {"action=android.intent.action.CHOOSER", "market://details?id=com.lorlano.ali.tasbmost",
                "market://search?q=pub:Sample Developer", "component=com.lorlano.ali.tasbmost/.About"};
        int[] items = {R.id.shr, R.id.rat, R.id.myapp, R.id.inf};
        for (int i = 0; i < items.length; i++) {
            // The slide starts hidden, and mun must make it visible before each item is tapped.
            main.findViewById(R.id.mun).performClick();
            assertEquals(View.VISIBLE, slide.getVisibility());
            String intent = tap(items[i]).toUri(0);
            assertTrue(intent, intent.contains(opened[i]));
            assertEquals(View.INVISIBLE, slide.getVisibility());
        }
    }

    @Test
    public void storeLinksFallBackToTheWebStore() {
        onlyWeb("http://play.google.com/store/apps/details?id=com.lorlano.ali.tasbmost");
        onlyWeb("https://play.google.com/store/search?q=pub:Sample Developer");
        // The app-details fallback is expected as http and the search fallback as https, and each
        // must match a registered URL exactly to resolve.
        assertEquals("http://play.google.com/store/apps/details?id=com.lorlano.ali.tasbmost", tap(R.id.rate).getDataString());
        assertEquals("https://play.google.com/store/search?q=pub:Sample Developer", tap(R.id.myapp).getDataString());
    }
}
