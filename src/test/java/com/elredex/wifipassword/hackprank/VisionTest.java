/*
 * Runs the CCTV and face-recognition flows from their home tiles through the shared entry layout
 * into the hack animations, advancing the main looper clock until each animation hands off to the
 * vision screen. The vision screen's title and loaded HTML show which frame the hack chose.
 * Further tests check that the Interpol name reaches FaceHackScreen and that back stops both
 * animations before anything launches.
 */
package com.elredex.wifipassword.hackprank;

import static com.elredex.wifipassword.hackprank.Screens.idle;
import static com.elredex.wifipassword.hackprank.Screens.open;
import static com.elredex.wifipassword.hackprank.Screens.tapTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CCTV vision, face recognition and the Interpol search. */
@RunWith(RobolectricTestRunner.class)
public class VisionTest {

    /** Runs an animation to its end and checks the vision screen that it opens. */
    private void runsIntoVision(Activity hack, TextView lastText, String title, String frame) {
        // At 8 s the last text has appeared but nothing has started; another 1.5 s brings the
        // launch, so the hand-off falls between 8 and 9.5 s of looper time.
        idle(8000);
        assertTrue(lastText.getText().length() > 0);
        assertNull(shadowOf(hack).getNextStartedActivity());
        idle(1500);
        assertTrue(hack.isFinishing());

        // Opened only after the hack finished, so the title and frame it shows are the ones the
        // hack left in Constants.
        TrafficVisionActivity vision = open(hack, TrafficVisionActivity.class);
        assertEquals(title, ((TextView) vision.findViewById(R.id.txttitle)).getText().toString());
        WebView page = vision.findViewById(R.id.videoView);
        // The frame is wrapped in html, body and a br tag; the exact wrapper string is fixed here.
        assertEquals("<html><body><br>" + frame + "</body></html>", shadowOf(page).getLastLoadData().data);
        vision.findViewById(R.id.btnfinish).performClick();
        assertTrue(vision.isFinishing());
    }

    /** Opens the entry screen from its home tile and taps its button, which starts the hack. */
    private static <T extends Activity> T hackFrom(int tile, Class<? extends Activity> entry, Class<T> hack) {
        // Both entry screens share a layout whose button has the id btnhack.
        Activity screen = tapTile(tile, entry);
        screen.findViewById(R.id.btnhack).performClick();
        return open(screen, hack);
    }

    @Test
    public void cctvRunsTheTrafficHackThenShowsTheCctvFrame() {
        // The traffic tile leads to Camera_Activity, whose button starts TrafficHackScreen.
        TrafficHackScreen hack = hackFrom(R.id.trafficlayout, Camera_Activity.class, TrafficHackScreen.class);
        runsIntoVision(hack, hack.congratsText, "CCTV Camera", Constants.cctvframe);
    }

    @Test
    public void faceRecognitionRunsTheFaceHackThenShowsTheFaceFrame() {
        FaceHackScreen hack = hackFrom(R.id.facelayout, FaceRecognition_Activity.class, FaceHackScreen.class);
        runsIntoVision(hack, hack.decimalText, "Face Recognition", Constants.faceframe);
    }

    @Test
    public void interpolSearchRunsTheFaceHackOnTheTypedName() {
        InterPolDatabase_Activity interpol = tapTile(R.id.interpollayout, InterPolDatabase_Activity.class);
        ((EditText) interpol.findViewById(R.id.edtname)).setText("Jane Roe");
        interpol.findViewById(R.id.btnsearch).performClick();
        FaceHackScreen hack = open(interpol, FaceHackScreen.class);
        assertEquals("Jane Roe", hack.getIntent().getStringExtra("Value"));
        // After 3.5 s the gcd text has shown the typed name.
        idle(3500);
        assertTrue(hack.gcdText.getText().toString().contains("Jane Roe"));
    }

    @Test
    public void backDuringAnAnimationStopsItWithNothingLaunched() {
        TrafficHackScreen traffic = hackFrom(R.id.trafficlayout, Camera_Activity.class, TrafficHackScreen.class);
        // Both animations run on the one main looper; one second in, both are partway through.
        FaceHackScreen faceHack = hackFrom(R.id.facelayout, FaceRecognition_Activity.class, FaceHackScreen.class);

        idle(1000);
        traffic.onBackPressed();
        faceHack.onBackPressed();
        assertTrue(traffic.isFinishing());
        assertTrue(faceHack.isFinishing());
        // Ten more seconds passes where either would have launched; nothing started and empty
        // final texts show the pending steps were dropped.
        idle(10000);
        assertNull(shadowOf(traffic).getNextStartedActivity());
        assertNull(shadowOf(faceHack).getNextStartedActivity());
        assertEquals(0, traffic.congratsText.getText().length());
        assertEquals(0, faceHack.decimalText.getText().length());
    }
}
