package com.elredex.wifipassword.hackprank;

import android.app.Activity;
import android.os.Bundle;

/**
 * The prank screen that HackItReceiver opens when the timer's alarm fires: a full-screen message
 * that the phone has been hacked.
 */
public class HackPhoneActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hack_phone);
    }
}
