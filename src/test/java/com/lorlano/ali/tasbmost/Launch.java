package com.lorlano.ali.tasbmost;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, as a user would: Start under Robolectric, then the screen it opens,
 * whose titles are printed. Run with: mvn -B -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws InterruptedException {
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        MainCon main = Robolectric.buildActivity(MainCon.class, StartTest.waitForNext(start)).setup().get();
        ListView list = main.findViewById(R.id.listView);
        System.out.println(main.getString(R.string.app_name));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println(list.getAdapter().getItem(i));
        }
    }
}
