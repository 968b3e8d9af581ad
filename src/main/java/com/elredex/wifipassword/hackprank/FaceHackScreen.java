/*
 * Plays a fake "face recognition" sequence: loads an animated image with Glide and reveals five
 * blocks of code-like text at fixed times, scrolling to the bottom after each. All delays are
 * counted from onCreate, so the reveals land at 1, 2, 3.5, 5.5 and 8 seconds. At 9.5 seconds a
 * separate handler sets the shared Constants frame and title, opens TrafficVisionActivity and
 * finishes this screen. Back and onDestroy both clear the two handlers so no pending task touches
 * the views or opens the next screen after this one has closed.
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

public class FaceHackScreen extends AppCompatActivity {
    /**
     * stepHandler is replaced in onCreate. finalHandler keeps this instance and carries only the
     * final hand-off.
     */
    Handler stepHandler = new Handler(), finalHandler = new Handler();
    ScrollView scrollView;
    TextView animationText, legendreText, gcdText, floatBinText, decimalText;
    String sessionValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_face_hack_screen);

        ImageView imageView = findViewById(R.id.img_gif);
        // Glide is given the application context, so the load is not bound to this activity's
        // lifecycle.
        Glide.with(getApplicationContext()).load(R.raw.aaa).into(imageView);


        // Read once here and only appended to the gcd text block. A missing extra leaves it null,
        // and the concatenation then shows the word null; FaceRecognition_Activity starts this
        // screen with no extras.
        sessionValue = getIntent().getStringExtra("Value");

        scrollView = findViewById(R.id.scrollview1);

        animationText = findViewById(R.id.animation1);

        legendreText = findViewById(R.id.textView1);

        gcdText = findViewById(R.id.textView2);

        floatBinText = findViewById(R.id.textView3);
        decimalText = findViewById(R.id.textView4);


        // Lets the status line scroll on its own if its text exceeds the view.
        animationText.setMovementMethod(new ScrollingMovementMethod());

        stepHandler = new Handler();
        // Each delay is an absolute offset from now, not a gap after the previous task, so
        // changing one does not shift the others. Handlers built on the main thread run these
        // tasks there, which allows them to touch the views directly.
        stepHandler.postDelayed(new ProcessingTextTask(), 1000);
        stepHandler.postDelayed(new LegendreTextTask(), 2000);
        stepHandler.postDelayed(new GcdTextTask(), 3500);
        stepHandler.postDelayed(new FloatBinTextTask(), 5500);
        stepHandler.postDelayed(new DecimalTextTask(), 8000);
        // The hand-off is posted on its own handler, and each exit path clears both handlers so it
        // cannot fire once this screen is gone.
        finalHandler.postDelayed(new SessionStartTask(), 9500);

    }

    @Override
    public void onBackPressed() {
        // Both handlers are cleared so no pending text task or the hand-off runs after the back
        // press. onDestroy clears them too, for a screen closed any other way.
        stepHandler.removeCallbacksAndMessages(null);
        finalHandler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also covers the finish() in SessionStartTask and any close that bypasses onBackPressed,
        // so no text task runs against views that have been destroyed.
        stepHandler.removeCallbacksAndMessages(null);
        finalHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Third reveal, at 3.5 s. The colour is set before the text; sessionValue is appended to the
     * end of the block, just before the closing line.
     */
    class GcdTextTask implements Runnable {
        @Override
        public final void run() {
            gcdText.setTextColor(Color.parseColor("#00FD01"));
            gcdText.setText("l = [2, 4, 6, 8, 16] \n" +
                    "  \n" +
                    "num1=l[0] \n" +
                    "num2=l[1] \n" +
                    "gcd=find_gcd(num1,num2) \n" +
                    "  \n" +
                    "for i in range(2,len(l)): \n" +
                    "    gcd=find_gcd(gcd,l[i]) \n" +
                    "      \n" +
                    "print(gcd) \n" +
                    " checking face recognize owners physical id and passwords.....\n" +
                    ".........\n" +
                    "  x = n  \n" +
                    "    y = 1 \n" +
                    "  \n" +
                    "    e = 0.000001  # e decides the accuracy level  \n" +
                    "    while (x - y > e): \n" +
                    "        x = (x + y) / 2\n" +
                    "        y = n/x \n" +
                    "          \n" +
                    "    return x  \n" +
                    "   \n" +
                    "  \n" +
                    "def findMaximumHeight(N): \n" +
                    "   \n" +
                    "    # calculating portion inside the square root \n" +
                    "    n = 1 + 8*N  \n" +
                    "    maxH = (-1 + squareRoot(n)) / 2\n" +
                    "    return int(maxH)  \n" +
                    "   \n" +
                    "  \n" +
                    "# Driver code to test above method \n" +
                    "N = 12 \n" +
                    "print(findMaximumHeight(N)) "
                    + sessionValue + "\n Sending Authentication Request on server ");
            // Scrolls the shared ScrollView to the bottom so the newest block is in view; each
            // task ends with the same call.
            scrollView.fullScroll(View.FOCUS_DOWN);


        }
    }

    /**
     * Second reveal, at 2 s; it turns the block green after scrolling.
     */
    class LegendreTextTask implements Runnable {
        @Override
        public final void run() {
            legendreText.setText("# iterating each number in list \n" +
                    "for num in range(start, end + 1): \n" +
                    "      \n" +
                    "    # checking condition \n" +
                    "    if num >= 0: \n" +
                    "        print(num, end = \" \") \n" +
                    "def isprime( n ): \n" +
                    "      \n" +
                    "    i = 2\n" +
                    "    for i in range (2, int((math.sqrt(n)+1))): \n" +
                    "        if n%i == 0: \n" +
                    "            return False\n" +
                    "    return True\n" +
                    "      \n" +
                    "def LegendreConjecture( n ): \n" +
                    "    print ( \"Primes in the range \", n*n \n" +
                    "            , \" and \", (n+1)*(n+1) \n" +
                    "            , \" are:\" ) \n" +
                    "              \n" +
                    "      \n" +
                    "    for i in range (n*n, (((n+1)*(n+1))+1)): \n" +
                    "        if(isprime(i)): \n" +
                    "            print (i) \n" +
                    "              \n" +
                    "n = 50\n" +
                    "LegendreConjecture(n)... \n Process Completed..." +
                    " \n Generating Face System nerves...");
            scrollView.fullScroll(View.FOCUS_DOWN);

            legendreText.setTextColor(Color.parseColor("#00FD01"));
        }
    }

    /**
     * Fourth reveal, at 5.5 s; its text stops partway through a sentence, and the 8 s block
     * follows it.
     */
    class FloatBinTextTask implements Runnable {
        @Override
        public final void run() {
            floatBinText.setText(" Function returns octal representation \n" +
                    "def float_bin(number, places = 3): \n" +
                    "  \n" +
                    "    # split() seperates whole number and decimal  \n" +
                    "    # part and stores it in two seperate variables \n" +
                    "    whole, dec = str(number).split(\".\") \n" +
                    "  \n" +
                    "    # Convert both whole number and decimal   \n" +
                    "    # part from string type to integer type \n" +
                    "    whole = int(whole) \n" +
                    "    dec = int (dec) \n" +
                    "  \n" +
                    "    # Convert the whole number part to it's \n" +
                    "    # respective binary form and remove the \n");
            scrollView.fullScroll(View.FOCUS_DOWN);

            floatBinText.setTextColor(Color.parseColor("#00FD01"));
        }
    }

    /**
     * Fifth and last reveal, at 8 s, 1.5 s before the hand-off.
     */
    class DecimalTextTask implements Runnable {
        @Override
        public final void run() {
            decimalText.setText("\"    # \\\"0b\\\" from it. \\n\" +\n" +
                    "                    \"    res = bin(whole).lstrip(\\\"0b\\\") + \\\".\\\"\\n\" +\n" +
                    "                    \"  \\n\" +\n" +
                    "                    \"    # Iterate the number of times, we want \\n\" +\n" +
                    "                    \"    # the number of decimal places to be \\n\" +\n" +
                    "                    \"    for x in range(places): \\n\" +\n" +
                    "                    \"  \\n\" +\n" +
                    "                    \"        # Multiply the decimal value by 2  \\n\" +\n" +
                    "                    \"        # and seperate the whole number part \\n\" +\n" +
                    "                    \"        # and decimal part \\n\" +\n" +
                    "                    \"        whole, dec = str((decimal_converter(dec)) * 2).split(\\\".\\\") \\n\" +\n" +
                    "                    \"  \\n\" +\n" +
                    "                    \"        # Convert the decimal part \\n\" +\n" +
                    "                    \"        # to integer again \\n\" +\n" +
                    "                    \"        dec = int(dec) \\n\" +\n" +
                    "                    \"  \\n\" +\n" +
                    "                    \"        # Keep adding the integer parts  \\n\" +\n" +
                    "                    \"        # receive to the result variable \\n\" +\n" +
                    "                    \"        res += whole \\n\" +\n" +
                    "                    \"  \\n\" +\n" +
                    "                    \"    return res \\n\" +\n" +
                    "                    \"  \\n\" +\n" +
                    "                    \"# Function converts the value passed as \\n\" +\n" +
                    "                    \"# parameter to it's decimal representation \\n\" +\n" +
                    "                    \"def decimal_converter(num):  \\n\" +\n" +
                    "                    \"    while num > 1: \\n\" +\n" +
                    "                    \"        num /= 10\\n\" +\n" +
                    "                    \"    return num \\n\" +\n" +
                    "                    \"  \\n\" +\n" +
                    "                    \"#System hacked...... ");
            scrollView.fullScroll(View.FOCUS_DOWN);

            decimalText.setTextColor(Color.parseColor("#00FD01"));
        }
    }

    /**
     * First reveal, at 1 s; it writes the status line into the scrollable animationText.
     */
    class ProcessingTextTask implements Runnable {
        @Override
        public final void run() {
            animationText.setTextColor(Color.GREEN);
            animationText.setText("Processing...  Face Recognization System...... . . . \n initializing. . . \n ");
            // This second colour call replaces the Color.GREEN set above.
            animationText.setTextColor(Color.parseColor("#00FD01"));
            scrollView.fullScroll(View.FOCUS_DOWN);

        }
    }

    class SessionStartTask implements Runnable {
        @Override
        public final void run() {
            // The shared static frame and title are assigned before startActivity, so they already
            // hold the face values when the next screen is created.
            Constants.visionframe = Constants.faceframe;
            Constants.visiontitle = "Face Recognition";
            Intent intent = new Intent(FaceHackScreen.this, TrafficVisionActivity.class);
            startActivity(intent);

            // Finishing removes this screen from the back stack, so backing out of the next screen
            // does not replay the sequence.
            finish();
        }
    }
}
