package com.iqaktif.masjidapp;

import android.app.Activity;

/** The app's start: it shows the app's root. */
public class MainActivity extends Activity {
}
