package com.example.cropanalyzer;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: the stored language (LocaleManager) takes effect here, on the context
 * each activity is built on.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }
}
