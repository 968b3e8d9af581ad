/*
 * Opens the hack timer from its home tile, drags the circular picker with synthetic touches, then
 * sets a value, taps make-prank and checks the one RTC_WAKEUP alarm it schedules. Firing that
 * alarm and idling the looper leads to the prank screen, opened from the started intent. A second
 * test checks that back on the timer starts home and finishes.
 */
package com.elredex.wifipassword.hackprank;

import static com.elredex.wifipassword.hackprank.Screens.idle;
import static com.elredex.wifipassword.hackprank.Screens.tapTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** The hack timer, its alarm and the prank screen the alarm opens. */
@RunWith(RobolectricTestRunner.class)
public class TimerTest {

    /**
     * Down time and event time are the same instant, with no meta state.
     */
    private static void touch(HoloCircleSeekBar picker, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void makePrankSetsOneAlarmWhoseReceiverOpensThePrankScreen() {
        Application app = ApplicationProvider.getApplicationContext();
        HackTimerActivity timer = tapTile(R.id.startlayout, HackTimerActivity.class);
        HoloCircleSeekBar picker = timer.findViewById(R.id.picker);
        // The picker opens at 2.
        assertEquals(2, picker.getValue());
        int size = picker.getWidth();
        // A press at the middle of the right edge, then a move to the middle of the bottom edge;
        // the assertion pins the value the picker computes for that point.
        touch(picker, MotionEvent.ACTION_DOWN, size, size / 2f);
        touch(picker, MotionEvent.ACTION_MOVE, size / 2f, size);
        assertEquals(50, picker.getValue());
        touch(picker, MotionEvent.ACTION_UP, size / 2f, size);
        // The drag only shows the picker follows touch; setValue(5) fixes the value the alarm
        // delay is taken from.
        picker.setValue(5);

        // Taken before the click, so trigger time minus it is at least the delay; with value 5 it
        // must fall in 5000 to 5999 ms, the extra second covering the click.
        long before = System.currentTimeMillis();
        timer.findViewById(R.id.makeprank).performClick();
        assertTrue(timer.isFinishing());
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        long delay = alarm.getTriggerAtMs() - before;
        assertTrue("delay " + delay, delay >= 5000 && delay < 6000);

        // Firing sends the alarm's broadcast; idle(0) runs the main looper so the receiver starts
        // its activity before the intent is read.
        alarms.fireAlarm(alarm);
        idle(0);
        HackPhoneActivity phone = Screens.open(timer, HackPhoneActivity.class);
        TextView message = (TextView) ((ViewGroup) phone.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(message.isShown());
        // The prank layout is expected to hold a TextView as the content root's first child.
        assertTrue(message.getText().toString().contains("hacked"));
    }

    @Test
    public void backOnTheTimerGoesHome() {
        HackTimerActivity timer = tapTile(R.id.startlayout, HackTimerActivity.class);
        // Back starts FirstActivity explicitly, not only closing the timer.
        timer.onBackPressed();
        Screens.started(timer, FirstActivity.class);
        assertTrue(timer.isFinishing());
    }
}
