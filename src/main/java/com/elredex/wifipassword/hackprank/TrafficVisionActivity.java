/*
 * The frame and the WebView are made inert: touches and long presses are consumed by listeners,
 * and focus and clicks are turned off. The page therefore plays on its own. Autoplay works because
 * JavaScript is on and media playback does not wait for a user gesture. The only way out is the
 * finish button or back. The static player field is stopped and released in onDestroy whenever it
 * is set.
 */
package com.elredex.wifipassword.hackprank;

import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.TimeBar;

/**
 * Shows the HTML held in Constants.visionframe in a WebView that swallows every touch, under a
 * title taken from Constants.visiontitle.
 */
public class TrafficVisionActivity extends AppCompatActivity implements Player.EventListener, TimeBar.OnScrubListener {

    /**
     * Static, so it outlives any one instance. onDestroy nulls it after releasing it, so a later
     * destroy does not release it a second time.
     */
    public static SimpleExoPlayer simpleExoPlayer;
    public static String url;
    public static Uri video;
    ImageView btnfinish;
    CustomProgressDialog progressDialog;
    RelativeLayout relframe;
    TextView txttitle;
    LinearLayout titlebar;
    WebView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_traffic_vision);
        this.txttitle = findViewById(R.id.txttitle);
        this.titlebar = findViewById(R.id.titlebar);
        this.btnfinish = findViewById(R.id.btnfinish);
        this.videoView = findViewById(R.id.videoView);
        this.relframe = findViewById(R.id.relframe);
        this.progressDialog = new CustomProgressDialog();
        url = "https://www.youtube.com/watch?v=CTV9kOEP8Mo";
        video = Uri.parse(Constants.visionframe);
        this.txttitle.setText(Constants.visiontitle);
        this.btnfinish.setOnClickListener(new FinishClickListener());
        // The touch listener consumes events on relframe itself, and the loop disables only its
        // direct children, not deeper descendants.
        this.relframe.setOnTouchListener(new FrameTouchBlocker());
        this.relframe.setEnabled(false);
        for (int i = 0; i < this.relframe.getChildCount(); i++) {
            this.relframe.getChildAt(i).setEnabled(false);
        }
        // Returning false from shouldOverrideUrlLoading keeps any navigation inside this WebView
        // instead of passing it to another app.
        this.videoView.setWebViewClient(new InlineWebViewClient());
        this.videoView.setEnabled(false);
        this.videoView.setClickable(false);
        this.videoView.setFocusable(false);
        this.videoView.setOnLongClickListener(new LongClickBlocker());
        this.videoView.setOnTouchListener(new VideoTouchBlocker());
        WebSettings webSettings = this.videoView.getSettings();
        // Requests from the page identify themselves as desktop Chrome on Linux rather than with
        // the device's default WebView agent.
        webSettings.setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/64.0.3282.137 Safari/537.36");
        // Needed because every tap on the WebView is consumed, so no gesture could ever start
        // playback.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptEnabled(true);
        // No base URL is given, and the fragment is wrapped in a minimal html body that starts
        // with a line break.
        this.videoView.loadData("<html><body><br>" + Constants.visionframe + "</body></html>", "text/html", "utf-8");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (simpleExoPlayer != null) {
            simpleExoPlayer.stop();
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
    }

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    class FinishClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            finish();
        }
    }

    class FrameTouchBlocker implements View.OnTouchListener {

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            // Returning true marks the event handled, so it never reaches the frame's own
            // handling.
            return true;
        }
    }

    class InlineWebViewClient extends WebViewClient {

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }

    class LongClickBlocker implements View.OnLongClickListener {

        @Override
        public final boolean onLongClick(View v) {
            // Consuming the long press stops the WebView from opening its selection or context
            // handling.
            return true;
        }
    }

    class VideoTouchBlocker implements View.OnTouchListener {

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            // Both branches return true, so every touch action is consumed.
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                return true;
            }
            return true;
        }
    }
}
