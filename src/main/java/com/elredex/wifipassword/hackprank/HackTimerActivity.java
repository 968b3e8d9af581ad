/*
 * Schedules a delayed broadcast. The seek bar value, preset to 2, is read as seconds and added to
 * the current time, then used for a one-shot RTC_WAKEUP alarm aimed at HackItReceiver, after which
 * the activity finishes. On API 23 and up, it first requests read-storage and wake-lock
 * permissions if either is not granted. The two toggle methods repost themselves every 4 s,
 * flipping static flags to run a transition drawable forward or backward over 3 s.
 */
package com.elredex.wifipassword.hackprank;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HackTimerActivity extends Activity {

    public static TransitionDrawable trans, trans1;
    ImageView imageView1;
    HoloCircleSeekBar picker;

    /**
     * These flags are static, so the phase of each toggle carries over across instances.
     */
    public static Boolean flag =  true, flag1 = false;
    private Button makePrankButton;

    TextView txtsec;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        imageView1 = findViewById(R.id.imageView1);

        picker = findViewById(R.id.picker);
        txtsec = findViewById(R.id.txtsec);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marshmallow+
            int readStorageState = ContextCompat.checkSelfPermission(HackTimerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int wakeLockState = ContextCompat.checkSelfPermission(HackTimerActivity.this, Manifest.permission.WAKE_LOCK);
            List<String> listPermissionsNeeded = new ArrayList<>();
            if (readStorageState != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (wakeLockState != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WAKE_LOCK);
            }
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(HackTimerActivity.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 4);
            }
        }

        picker.setValue(2);

        makePrankButton = findViewById(R.id.makeprank);
        makePrankButton.setOnClickListener(new ScheduleAlarmClickListener());
    }



    /**
     * Each run schedules the next one, so once started this repeats every 4 s. Alternate runs
     * start and reverse trans, fading the button one way and then back.
     */
    public final void toggleButtonTransition() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (flag) {
                    makePrankButton.setBackground(trans);
                    trans.startTransition(3000);

                    flag = false;
                } else {
                    makePrankButton.setBackground(trans);
                    trans.reverseTransition(3000);

                    flag = true;
                }
                toggleButtonTransition();
            }
        }, 4000);
    }

    public final void toggleSecondTransition() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (flag1) {
                    trans1.startTransition(3000);

                    flag1 = false;
                } else {
                    trans1.reverseTransition(3000);

                    flag1 = true;
                }
                toggleSecondTransition();
            }
        }, 4000);
    }


    class ScheduleAlarmClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Example: a picker value of 5 at current time T gives an alarm at T + 5000 ms.
            int secondsToAdd = picker.getValue();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            cal.add(Calendar.SECOND, secondsToAdd);
            setUpAlarm(cal.getTimeInMillis());
        }
    }

    public void setUpAlarm(long millisUTC) {
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once. Calling set() again for the
        // same intent replaces the earlier alarm. From API 19, set() may deliver late because the
        // system batches alarms.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, HackItReceiver.class), PendingIntent.FLAG_ONE_SHOT);
        manager.set(AlarmManager.RTC_WAKEUP, millisUTC, pendingIntent);

        // The alarm still fires through HackItReceiver after this screen is finished.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes explicitly to FirstActivity rather than to whatever screen lies below.
        startActivity(new Intent(this, FirstActivity.class));
        finish();
    }
}
