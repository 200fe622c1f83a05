package com.lorlano.ali.tasbmost;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * About screen: the app's name and its version.
 */
public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}
