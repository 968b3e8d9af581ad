/*
 * Plays a timed run of fake console text over an animated GIF, then opens TrafficVisionActivity.
 * onCreate posts five display steps on mainHandler at 1000, 2000, 3500, 5500 and 8000 ms. Each
 * step fills one TextView, turns it green and scrolls the ScrollView to the bottom. A last step on
 * exitHandler at 9500 ms sets the shared Constants fields and starts the next screen. Pressing
 * back or destroying the activity clears both handlers, so no queued step runs after this screen
 * goes away.
 */
package com.elredex.wifipassword.hackprank;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class TrafficHackScreen extends AppCompatActivity {
    /**
     * Holds the five display steps. onCreate assigns a new Handler here before posting, so the
     * instance created at this line is never used for posts.
     */
    Handler mainHandler = new Handler();
    /**
     * Kept apart from mainHandler and used only for the final hand-off step. It must be cleared
     * too, or the next screen would still open after the user leaves.
     */
    Handler exitHandler = new Handler();
    TextView animationText;
    TextView factorialText;
    TextView signalText;
    TextView primeText;
    TextView congratsText;
    ScrollView scrollView;
    /**
     * Taken from the "Value" extra. It is null when the starting Intent carries no such extra.
     */
    String wifiName;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_traffic_hack_screen);
        // Glide is given the application context, so the GIF request is tied to the app's lifetime
        // rather than to this activity's.
        Glide.with(getApplicationContext()).
                load(R.raw.aaa).
                into((ImageView) findViewById(R.id.img_gif));


        this.wifiName = getIntent().getStringExtra("Value");
        scrollView = findViewById(R.id.scrollview1);
        animationText = findViewById(R.id.animation1);
        factorialText = findViewById(R.id.textView1);
        signalText = findViewById(R.id.textView2);
        primeText = findViewById(R.id.textView3);
        congratsText = findViewById(R.id.textView4);
        // Lets the animation TextView scroll its own text when the text is longer than the view.
        animationText.setMovementMethod(new ScrollingMovementMethod());
        mainHandler = new Handler();
        // Every delay counts from this point, not from the end of the previous step, so the reveal
        // order is set by these numbers alone. A configuration change recreates the activity, and
        // the whole sequence is posted again from the start.
        mainHandler.postDelayed(new AnimationTask(), 1000);
        mainHandler.postDelayed(new FactorialTextTask(), 2000);
        mainHandler.postDelayed(new SignalTextTask(), 3500);
        mainHandler.postDelayed(new PrimeTextTask(), 5500);
        mainHandler.postDelayed(new CongratsTask(), 8000);
        exitHandler.postDelayed(new LaunchVisionTask(), 9500);
    }

    @Override
    public void onBackPressed() {
        // A null token matches every pending callback and message, so all remaining steps are
        // dropped before finish().
        mainHandler.removeCallbacksAndMessages(null);
        exitHandler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers the ways out that skip onBackPressed, such as the finish() in LaunchVisionTask or
        // the system destroying the activity.
        mainHandler.removeCallbacksAndMessages(null);
        exitHandler.removeCallbacksAndMessages(null);
    }

    class FactorialTextTask implements Runnable {

        @Override
        public final void run() {
            // The string is only shown as text and is never run. Setting the text first and then
            // scrolling keeps the newest block in view.
            factorialText.setText("int fact(int aj)\n{\n    if(aj==1 || aj==0)\n        return 1;\n    else\n        return (aj*fact(aj-1));\n}\n        for(i = 0; i < n; i++)\n    {\n        // storing elements at contiguous memory locations\n        scanf(\"%d\", ptr+i);    \n        sum = sum + *(ptr + i);\n    }  \nprintf(\"\\n\\n\\t\\tStudytonight - Best place to learn\\n\\n\\n\");\n    int num, f;\n    printf(\"\\n\\nEnter a number: \");\n    scanf(\"%d\", &num);\n    f= fact(num);\n    printf(\"\\n\\nFactorial of  %d is  %d\\n\\n\", num, f);\n    printf(\"\\n\\n\\t\\t\\tCoding is Fun !\\n\\n\\n\");\n    return 0; \n Authentication successful \n Association successful... \n Process Completed... \n Generating Password...");
            scrollView.fullScroll(View.FOCUS_DOWN);
            factorialText.setTextColor(Color.parseColor("#00FD01"));
        }
    }

    class SignalTextTask implements Runnable {

        @Override
        public final void run() {
            signalText.setTextColor(Color.parseColor("#00FD01"));
            signalText.setText("Dispatching Network Pack \n Analyzing singal. . . . \n     switch(cctv)\n    {\n        case 'A':\n            printf(\"Excellent\\n\");\n        case 'B':\n            printf(\"\\n\\n\\nKeep it up!\\n\\nNo break statement\\n\\nHence all the case following this(but not the ones above this) except the default case will get executed !\\n\\n\");\n        case 'C':\n            printf(\"\\n\\n\\t\\tCase C : Well done !\\n\\n\");\n        case 'D':\n            printf(\"\\t\\tCase D : You passed!\\n\\n\");\n        case 'F':\n            printf(\"\\t\\tCase E : Better luck next time\\n\\n\\n\");\n        default:\n            printf(\"\\t\\tDefault Case : Invalid grade\\n\\n\\n\");\n    }\n    printf(\"\\n\\n\\t\\tStudytonight - Best place to learn\\n\\n\\n\");\n    int n, i, *ptr, sum = 0;\n\n    printf(\"\\n\\nEnter number of elements: \");\n    scanf(\"%d\", &n);\n cctv tracking.....\n Sending Authentication Request on server ");
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    class PrimeTextTask implements Runnable {

        @Override
        public final void run() {
            primeText.setText("printf(\"\\n\\n\\t\\tStudytonight - Best place to learn\\n\\n\\n\");\n    int n,i = 3, count, c;\n\n    printf(\"\\nEnter the number of prime numbers required :  \");\n    scanf(\"%d\", &n);\n\n    if(n >= 1)\n    {\n        printf(\"\\n\\nFirst %d prime numbers are :  \", n);\n        printf(\"2 \");\n    }\n . . .  ");
            scrollView.fullScroll(View.FOCUS_DOWN);
            primeText.setTextColor(Color.parseColor("#00FD01"));
        }
    }

    class CongratsTask implements Runnable {

        @Override
        public final void run() {
            congratsText.setText("Congratulations. . .!! \n!! Hack successfully !! enjoy :-) ");
            scrollView.fullScroll(View.FOCUS_DOWN);
            congratsText.setTextColor(Color.parseColor("#00FD01"));
        }
    }

    class AnimationTask implements Runnable {

        @Override
        public final void run() {
            animationText.setTextColor(Color.GREEN);
            animationText.setText("Processing...  tracking range of cctvs.... . . . \n initializing. . . \n ");
            animationText.setTextColor(Color.parseColor("#00FD01"));
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    class LaunchVisionTask implements Runnable {

        @Override
        public final void run() {
            // These static fields are the only input TrafficVisionActivity reads for its page and
            // title. They must be set before startActivity, because the new activity reads them in
            // its onCreate.
            Constants.visionframe=Constants.cctvframe;
            Constants.visiontitle="CCTV Camera";
            startActivity(new Intent(TrafficHackScreen.this, TrafficVisionActivity.class));
             // Finishing removes this screen from the back stack, so going back from the vision
             // screen does not replay the sequence.
             finish();
        }
    }
}
