package com.iqaktif.masjidapp;

import android.app.Activity;
import android.os.Bundle;

import unnamed.AppRoot;
import unnamed.AuthViewModel;
import unnamed.HostView;

/** The app's start: it shows the app's root. */
public class MainActivity extends Activity {
    private AppRoot root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new AppRoot(this, new AuthViewModel(getApplication()));
        HostView.setContent(this, root);
    }

    /** Back closes what the root has open (the pairing flow, a venue) before it leaves the app. */
    @Override
    public void onBackPressed() {
        if (!root.back()) super.onBackPressed();
    }
}
