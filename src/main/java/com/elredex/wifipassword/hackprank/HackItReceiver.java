/*
 * Opens HackPhoneActivity whenever its broadcast arrives. FLAG_ACTIVITY_NEW_TASK is required
 * because a receiver's context is not an activity.
 */
package com.elredex.wifipassword.hackprank;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HackItReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent receivedIntent) {
        Intent intent = new Intent(context.getApplicationContext(), HackPhoneActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
