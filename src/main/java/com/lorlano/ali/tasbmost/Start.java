/*
 * Splash screen: shows the start layout full screen with no action bar. A background thread waits
 * one second, then opens MainCon and finishes this activity, so Back does not return to the
 * splash.
 */
package com.lorlano.ali.tasbmost;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class Start extends AppCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.hide();

        // The one-second wait runs on its own thread so the UI thread is not blocked and the
        // layout can draw.
        Thread timerTask = new Thread()
        {
            public void run()
            {
                try
                {
                    sleep(1000);
                    Intent intent = new Intent(Start.this, MainCon.class);
                    startActivity(intent);
                    // Removes the splash from the back stack once the main menu has been started.
                    finish();
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }

        };
        timerTask.start();
    }
}
