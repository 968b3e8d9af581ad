/*
 * Plots Wi-Fi signal strength as a scrolling green line over a dark grid, and writes the
 * connection's SSID, MAC, IP and percent strength into four TextViews the owner supplies.
 * onSizeChanged fixes the static graph geometry, allocates the back buffer and calls start, which
 * posts the first refresh. Each refresh reads the RSSI, adds 100 to get a percent, pushes it onto
 * the front of an 80-sample history, invalidates and posts the next refresh 500 ms later. onDraw
 * then paints the grid, labels and history from that geometry. Detaching from the window stops the
 * loop.
 */
package com.elredex.wifipassword.hackprank;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class DisplayWiFiView extends View {
    /**
     * One-pixel bitmap that the back canvas is pointed at before the old back bitmap is recycled.
     */
    public final static Bitmap placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
    /**
     * Maximum history length as well as a column count: the history is capped at 80 samples and
     * the grid draws 40 vertical lines across 80 steps.
     */
    private static final int columnWidth = 80;
    private static int graphLeft = 0;
    private static int graphTop = 0;
    private static int bottomPadding = 440;
    private static int columnCount = 0;
    private static int graphHeight = 0;
    private static float pixelsPerPercent = 1;
    private int legendHeight;
    TextView ssidText;
    TextView macText;
    TextView rssiText;
    TextView ipText;
    private int labelWidth;
    private int textHeight;
    private int labelOffset;

    private Paint linePaint;
    private Paint gridPaint;
    private int viewWidth;
    private int viewHeight;
    private Bitmap backBitmap;
    private Canvas backCanvas;
    RefreshHandler refreshHandler;
    public Context context = null;
    public Random random = new Random();
    public int peakValue = 0;
    public boolean simulateValues = false;

    boolean running = false;

    public ArrayList<Integer> rssiHistory = new ArrayList<Integer>();
    public ArrayList<Integer> simulatedHistory = new ArrayList<Integer>();

    /**
     * All three constructors only record the context and build the paints through initialize; no
     * geometry exists until onSizeChanged.
     */
    public DisplayWiFiView(final Context context) {
        super(context);
        initialize(context);
    }

    public DisplayWiFiView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public DisplayWiFiView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(final Context context) {
        this.context = context;
        this.refreshHandler = new RefreshHandler();

        // Set up line painter for plotting signal strength
        linePaint = new Paint();
        linePaint.setColor(0xff02d403);
        linePaint.setAntiAlias(true);
        linePaint.setAlpha(255);
        linePaint.setTextSize(18);
        linePaint.setStrokeWidth(3);

        // Set up grid painter
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setAlpha(255);
        gridPaint.setStrokeWidth(3);

        Resources resources = this.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        // Screens 320 px wide or narrower get half-size grid text, and the label metrics below
        // follow the same split.
        gridPaint.setTextSize(metrics.widthPixels <= 320 ? 8 : 16);

        // Determine size of label
        Rect textBounds = new Rect();
        // Measures only the first three characters, "109", so the widths below come from that
        // three-digit sample.
        gridPaint.getTextBounds("109%", 0, 3, textBounds);
        if (metrics.widthPixels <= 320) {
            textHeight = 4 + textBounds.height();
            labelWidth = 10 + textBounds.width();
            legendHeight = textHeight * 2;
        } else {
            textHeight = 10 + textBounds.height();
            labelWidth = 15 + textBounds.width();
            legendHeight = textHeight * 2 + 10;
        }

        labelOffset = 20 + textBounds.width();
    }

    /**
     * Does nothing until the view has a nonzero size, so the first call that counts comes from
     * onSizeChanged. A zero delay posts the first refresh to the next turn of the message loop.
     */
    public final void start() {
        if ((viewWidth != 0) && (viewHeight != 0)) {
            createBackBuffer();
            running = true;
            peakValue = 0;
            scheduleRefresh(0);
        }
    }

    private void createBackBuffer() {
        // The canvas is moved onto the placeholder first, so it never holds a bitmap that is about
        // to be recycled.
        if (backCanvas == null) backCanvas = new Canvas();
        else backCanvas.setBitmap(placeholderBitmap);
        if (backBitmap != null) backBitmap.recycle();
        backBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        backCanvas.setBitmap(backBitmap);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        viewWidth = w;
        viewHeight = h;
        // Example for 1080x600: graphTop 54, graphLeft 108, graphHeight 600-54-40 = 506,
        // pixelsPerPercent 5.06, and columnCount ceil((1080-216)/80) = ceil(10.8) = 11, so the
        // plot spans 880 px and ends at x = 988.
        graphTop = (int) (w * 0.05f);
        graphLeft = (int) (w * 0.1f);
        bottomPadding = 40;
        graphHeight = h - graphTop - bottomPadding;
        pixelsPerPercent = graphHeight / 100.0f;
        columnCount = (int) Math.ceil((w - graphLeft * 2) / (float) columnWidth);
        createBackBuffer();
        // Only the first size change starts the loop; later resizes just rebuild the geometry and
        // buffer while the pending refresh keeps running.
        if (!running)
            start();
    }

    /**
     * Clamps an {x, y} point in place to the plot rectangle. The right edge is graphLeft +
     * columnCount*columnWidth, the same extent onDraw uses.
     */
    private static void clampToGraph(final int[] point) {
        point[0] = point[0] <= ((columnCount * columnWidth) + graphLeft) ? point[0] : (columnCount * columnWidth) + graphLeft;
        point[0] = point[0] >= graphLeft ? point[0] : graphLeft;
        point[1] = point[1] <= (graphTop + graphHeight) ? point[1] : graphTop + graphHeight;
        point[1] = point[1] >= graphTop ? point[1] : graphTop;
    }

    /**
     * Draws one segment for each adjacent pair of samples, so a history with fewer than two
     * entries draws nothing, and a pair with a null on either side is skipped.
     */
    private void drawHistory(final ArrayList<Integer> record, final Canvas canvas) {
        for (int i = 0; i < record.size() - 1; i++) {
            if ((record.get(i) != null) && (record.get(i + 1) != null)) {
                int val1 = clampPercent(record.get(i).intValue());
                int val2 = clampPercent(record.get(i + 1).intValue());
                // Index 0 is the newest sample. With graphX1 = 80 the x is graphLeft - 1 +
                // 80*columnCount, one pixel inside the right edge, and each older sample steps
                // columnCount pixels to the left.
                int graphX1 = (columnWidth - i);
                int graphX2 = (columnWidth - (i + 1));
                final int x1y1[] = new int[]{
                        -1 + graphLeft + (graphX1 * columnCount),
                        (int) (pixelsPerPercent * (100 - val1) + graphTop)
                };

                final int x2y2[] = new int[]{
                        -1 + graphLeft + (graphX2 * columnCount),
                        (int) (pixelsPerPercent * (100 - val2) + graphTop)
                };

                // Keeps both ends inside the plot rectangle so a segment never crosses the border
                // or the labels.
                clampToGraph(x1y1);
                clampToGraph(x2y2);
                canvas.drawLine(x1y1[0], x1y1[1], x2y2[0], x2y2[1], linePaint);
            }
        }
    }

    /**
     * Stops the refresh loop once the view leaves its window, so nothing polls for a closed screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
        refreshHandler.removeMessages(RefreshHandler.MSG_REFRESH);
    }

    public void scheduleRefresh(final int millisDelay) {
        // Removing any queued refresh first leaves at most one MSG_REFRESH pending, so repeated
        // calls never start parallel loops.
        refreshHandler.removeMessages(RefreshHandler.MSG_REFRESH);
        refreshHandler.sendMessageDelayed(refreshHandler.obtainMessage(RefreshHandler.MSG_REFRESH), millisDelay);
    }

    public int getWifiValue() {
        // Without a context the method returns a random RSSI from -75 to -61 and writes
        // placeholder text.
        if (context == null) {

            final int value = random.nextInt(15) - 75;
            // Both branches write to the four TextViews, so they must be assigned before the first
            // refresh runs.
            rssiText.setText("0%");
            macText.setText("null");
            ssidText.setText("null");
            ipText.setText("null");

            return value;

        } else {
            WifiManager wifi = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            final int value = info.getRssi();
            // The shown percent is RSSI + 100, e.g. -55 dBm shows " 45%".
            rssiText.setText(" " +(value+100) + "%");

            macText.setText(" " +info.getMacAddress());

            ssidText.setText(" " +info.getSSID());

            int ipAddress = info.getIpAddress();
            // getIpAddress packs the first octet in the low byte, so shifting right 8 bits at a
            // time reads the octets in order: 0x0101A8C0 gives 192.168.1.1.
            String ipString = (ipAddress & 0xff) + "." + (ipAddress >> 8 & 0xff) + "."
                    + (ipAddress >> 16 & 0xff) + "." + (ipAddress >> 24 & 0xff);

            ipText.setText(" " +ipString);
            return value;
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        gridPaint.setColor(0xff081209);
        // The plot background spans columnCount*columnWidth px wide and graphHeight tall, with a
        // one-pixel margin on the top, left and bottom.
        canvas.drawRect(new Rect(graphLeft - 1, graphTop - 1, graphLeft + columnCount * columnWidth, graphTop + graphHeight + 1), gridPaint);

        gridPaint.setColor(0xff172318);
        // Horizontal grid line every 2 %, each one pixel high.
        for (int signal = 100;signal > 0;signal -= 2){
            canvas.drawRect(new Rect(graphLeft,(int)(graphTop + signal * pixelsPerPercent),graphLeft+columnCount*columnWidth,(int)(graphTop + signal * pixelsPerPercent + 1)),gridPaint);
        }

        // Vertical grid lines at every second step of columnCount px, 40 lines at matching
        // positions of the history's x mapping.
        for (int column = columnWidth;column > 0;column -= 2){
            canvas.drawRect(new Rect(graphLeft + column*columnCount,graphTop - 1,graphLeft + column * columnCount + 1, graphTop + graphHeight + 1),gridPaint);
        }

        // The left and bottom borders are drawn black and the right and top ones grey.
        gridPaint.setColor(0xFF000000);
        Rect leftRect = new Rect(graphLeft - 2,graphTop - 2,graphLeft,graphTop + graphHeight + 2);
        canvas.drawRect(leftRect,gridPaint);

        gridPaint.setColor(0xff323a3a);
        leftRect.set(graphLeft + columnCount * columnWidth,graphTop - 1,graphLeft + columnCount * columnWidth + 1,graphTop + graphHeight + 1);
        canvas.drawRect(leftRect,gridPaint);

        gridPaint.setColor(0xFF000000);
        leftRect.set(graphLeft - 2,graphTop + graphHeight,graphLeft + columnCount * columnWidth,graphTop + graphHeight + 2);
        canvas.drawRect(leftRect,gridPaint);

        gridPaint.setColor(0xff323a3a);
        leftRect.set(graphLeft - 1,graphTop - 1,graphLeft + columnCount * columnWidth,graphTop);
        canvas.drawRect(leftRect,gridPaint);

        gridPaint.setColor(0xff7d7f7e);
        // Labels 100 % down to 0 % in steps of 20, placed labelWidth px left of the plot; 100 %
        // sits at graphTop.
        for (int percent = 100;percent >= 0;percent-= 20) {
            canvas.drawText(percent + "% ", graphLeft - labelWidth, graphTop + (int) ((100 - percent) * pixelsPerPercent), gridPaint);
        }

        for (int sec = 40; sec >= 0; sec -= 10) {
            final String label = sec + "s ";
            // At 500 ms per sample, 80 samples cover 40 s, so "40s" goes at the left edge (factor
            // 1 - 40*0.025 = 0) and "0s" at the right edge (factor 1).
            canvas.drawText(label, graphLeft + (1.0f - sec * 0.025f) * columnWidth * columnCount, graphHeight + graphTop + textHeight, gridPaint);
        }

        linePaint.setColor(0xff02d403);
        drawHistory(rssiHistory, canvas);
    }

    /**
     * Keeps a sample within 0..100 so a reading outside that range still plots inside the grid.
     */
    private static int clampPercent(final int val) {
        int clampedVal = val;
        if (clampedVal < 0) clampedVal = 0;
        if (clampedVal > 100) clampedVal = 100;
        return clampedVal;
    }
    /**
     * Created on the thread that builds the view, so refreshes and the view updates they make run
     * on that thread.
     */
    class RefreshHandler extends Handler {
        private static final int MSG_REFRESH = 1;

        @Override
        public final void handleMessage(final Message msg) {
            if (msg.what != MSG_REFRESH) {
                super.handleMessage(msg);
                return;
            }

            // Grab value
            int value = getWifiValue();
            // The text fields are updated even when the view is not running, but only a running
            // view records the sample and schedules the next refresh.
            value = value + 100;
            if (running) {

                // New samples go in at index 0, so dropping index 79 when 80 are held keeps both
                // lists at no more than 80 entries.
                if (rssiHistory.size() >= 80) {
                    rssiHistory.remove(79);
                }
                if (value > peakValue) {
                    peakValue = value;
                }

                if (simulatedHistory.size() >= 80) {
                    simulatedHistory.remove(79);
                }

                // The simulated value adds a bump that shrinks as the real value rises, e.g. 45
                // gets 20..27 and becomes 65..72.
                int simulated = value;

                if (value < 6) {
                    // Below 6 the bump is a proportion of the value: 4 gets 4/100 * (50..57),
                    // about 2.0..2.3, and the compound assignment truncates it to 2, giving 6.
                    simulated += (simulated / 100f) * (50 + random.nextInt(8));
                } else if (value < 30) {
                    simulated += 22 + random.nextInt(8);
                } else if (value < 60) {
                    simulated += 20 + random.nextInt(8);
                } else if (value < 70) {
                    simulated += 15 + random.nextInt(8);
                } else if (value < 80) {
                    simulated += 7 + random.nextInt(8);
                } else if (value < 90) {
                    simulated += 5 + random.nextInt(5);
                } else {
                    // At 90 and above the bump is 0..(100 - value), e.g. 95 becomes 95..100, so
                    // this tier never passes 100.
                    simulated += random.nextInt(101 - value);
                }

                simulatedHistory.add(0,simulated);
                // simulatedHistory always records the adjusted value; simulateValues chooses
                // whether the plotted history gets it or the real one.
                if (simulateValues) {
                    rssiHistory.add(0, simulated);
                } else {
                    rssiHistory.add(0, value);
                }
                invalidate();
                scheduleRefresh(500);
            }
        }
    }
}
