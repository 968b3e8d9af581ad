/*
 * Plays a scripted text sequence on a timer. Five reveal tasks are posted at fixed delays on one
 * handler. A sixth, on a second handler, replaces this screen with ShowHackPasswordActivity,
 * passing the entered value and a random string. The value from the "Value" extra is spliced into
 * two of the text blocks. Back and destroy both empty both handler queues, so no step runs or
 * launches a screen after the activity is gone.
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

public class HackScreen extends AppCompatActivity {

    TextView processingText, authenticationText, networkPackText, crackingText, successText;
    ScrollView scrollView;
    String inputValue;
    /**
     * Both handlers are created on the main thread, so every posted task runs on the UI thread and
     * may touch views.
     */
    Handler stepHandler = new Handler();
    Handler finalHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animation);

        ImageView imageView=findViewById(R.id.img_gif);

        Glide.with(getApplicationContext()).load(R.raw.aaa).into(imageView);

        // This is null if the launching intent lacks "Value". String concatenation then prints the
        // word "null" in the text.
        inputValue = getIntent().getStringExtra("Value");

        scrollView = findViewById(R.id.scrollview1);
        processingText = findViewById(R.id.animation1);
        authenticationText = findViewById(R.id.textView1);
        networkPackText = findViewById(R.id.textView2);
        crackingText = findViewById(R.id.textView3);
        successText = findViewById(R.id.textView4);

        processingText.setMovementMethod(new ScrollingMovementMethod());


        stepHandler = new Handler();

        // Every delay counts from this moment, not from the previous task. The reveals therefore
        // land at absolute times of 1 s, 2 s, 3.5 s, 5.5 s and 8 s after onCreate.
        stepHandler.postDelayed(new ProcessingTextTask(), 1000);
        stepHandler.postDelayed(new AuthenticationTextTask(), 2000);
        stepHandler.postDelayed(new NetworkPackTextTask(), 3500);
        stepHandler.postDelayed(new CrackingTextTask(), 5500);
        stepHandler.postDelayed(new SuccessMessageTask(), 8000);

        // This runs 1.5 s after the last text step, on its own handler.
        finalHandler.postDelayed(new ShowPasswordTask(), 9500);
    }

    /**
     * The shown password is a fresh random base-32 string with no link to inputValue. Both go to
     * the next screen under "key" and "pass". finish() removes this animation, so back from the
     * next screen does not replay it.
     */
    class ShowPasswordTask implements Runnable {

        @Override
        public void run() {

            HackSessionIdentifierGenerator generator = new HackSessionIdentifierGenerator();
            String pass = generator.nextSessionId();

            Intent intent = new Intent(HackScreen.this, ShowHackPasswordActivity.class);
            intent.putExtra("key", inputValue);
            intent.putExtra("pass", pass);
            startActivity(intent);
            finish();

        }
    }

    /**
     * Returns to WifiHackActivity and drops every pending task. Without the clearing,
     * ShowPasswordTask would still open the password screen after the user has left.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, WifiHackActivity.class));
        stepHandler.removeCallbacksAndMessages(null);
        finalHandler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Queued tasks are also cleared when the activity ends some other way, so none runs
        // against destroyed views.
        stepHandler.removeCallbacksAndMessages(null);
        finalHandler.removeCallbacksAndMessages(null);
    }

    class SuccessMessageTask implements Runnable {

        @Override
        public void run() {
            successText.setText("Congratulations. . .!! \n ipconfig Wklan0hwgh internet working \n ifconfigf wlanf0 up plus \n Congratulation !! Hack successfully !! enjoy :-) ");

            // Scrolls to the bottom after each reveal so the newest block stays in view.
            scrollView.fullScroll(View.FOCUS_DOWN);

            successText.setTextColor(Color.parseColor("#00FD01"));

        }
    }

    class CrackingTextTask implements Runnable {

        @Override
        public void run() {

            crackingText.setText("for (i = 1; i <= 100; i++)         \n" +
                    "       { \t\t  \t  \n" +
                    "          int counter=0; \t  \n" +
                    "          for(num =i; num>=1; num--)\n" +
                    "\t  {\n" +
                    "             if(i%num==0)\n" +
                    "\t     {\n " +
                    "\t\tcounter = counter + 1;\n" +
                    "\t     }\n" +
                    "\t  }\n" +
                    "\t  if (counter ==2)\n" +
                    "\t  {\n" +
                    "\t     //Appended the Prime number to the String\n" +
                    "\t     primeNumbers = primeNumbers + i + \" \";\n" +
                    "\t  }\t\n" +
                    "       }\t\n" +
                    " Association Successfull Cracking \n Analyzing Data . . .  ");

            scrollView.fullScroll(View.FOCUS_DOWN);

            crackingText.setTextColor(Color.parseColor("#00FD01"));

        }
    }

    class NetworkPackTextTask implements Runnable {

        @Override
        public void run() {

            networkPackText.setTextColor(Color.parseColor("#00FD01"));
            // inputValue appears near the end of this block as well as in the first processing
            // line.
            networkPackText.setText("Dispatching Network Pack \n Analyzing singal. . . . \n ff3-cc707 off t5 -f  \n \n Specifing Network strength. . . . \n  signal-c/data/wifi/dictionary get out.cav /n st-k started getting signal \n Running Script to hack it \n while true do\n" +
                    "wait()\n" +
                    "local A_1 = 10000000000\n" +
                    "local A_2 = \"Code02\"\n" +
                    "local Event = game:GetService(\"ReplicatedStorage\").EnterCode\n" +
                    "Event:FireServer(A_1, A_2)\n" +
                    "end \n reply -0 0 -a rb0 /n reply +1 0 -f "+ inputValue +"\n Sending Authentication Request on server ");

            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    class AuthenticationTextTask implements Runnable {

        @Override
        public void run() {

            authenticationText.setText(" # Convert the whole number part to it's \n" +
                    "    # respective binary form and remove the \n" +
                    "    # \"0b\" from it. \n" +
                    "    res = bin(whole).lstrip(\"0b\") + \".\"\n" +
                    "  \n" +
                    "    # Iterate the number of times, we want \n" +
                    "    # the number of decimal places to be \n" +
                    "    for x in range(places): \n" +
                    "  \n" +
                    "        # Multiply the decimal value by 2  \n" +
                    "        # and seperate the whole number part \n" +
                    "        # and decimal part \n" +
                    "        whole, dec = str((decimal_converter(dec)) * 2).split(\".\") \n" +
                    "  \n" +
                    "        # Convert the decimal part \n" +
                    "        # to integer again \n" +
                    "        dec = int(dec) \n" +
                    "  \n" +
                    "        # Keep adding the integer parts  \n" +
                    "        # receive to the result variable \n" +
                    "        res += whole \n" +
                    "  \n" +
                    "    return res \n" +
                    " Authentication successful \n Association successful... \n Process Completed... \n Generating Password...");

            scrollView.fullScroll(View.FOCUS_DOWN);

            authenticationText.setTextColor(Color.parseColor("#00FD01"));
        }
    }

    class ProcessingTextTask implements Runnable {

        @Override
        public void run() {
            processingText.setTextColor(Color.GREEN);
            processingText.setText("Processing  " + inputValue + ". . . . \n " +
                    "    printf(\"\\n\\n\\t\\tCheck Connection\\n\\n\\n\");\n" +
                    "    int n,i;\n" +
                    "    float c,big;\n" +
                    "\n" +
                    "    printf(\"\\n\\Checking values of connectuon: \");\n" +
                    "    scanf(\"%d\", &n);\n" +
                    ". . . \n " );
            processingText.setTextColor(Color.parseColor("#00FD01"));
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }
}
