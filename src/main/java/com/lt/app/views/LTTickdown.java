/*
 * Draws a square countdown badge made of a filled circle, an outer ring, centered text and a
 * progress arc that grows by one segment per half-second tick. setTime splits the duration into
 * 500 ms ticks and sizes each arc segment. startCountdown then runs a java.util.Timer thread that
 * advances elapsedTicks, requests redraws through postInvalidate and, after the last tick, runs
 * the finish listener on the UI thread. onDraw reads the tick count on every frame to size the
 * arc.
 */
package com.lt.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Custom countdown view that draws a progress ring within a circular background.
 * Extends AppCompatTextView to display text in the center.
 */
public class LTTickdown extends AppCompatTextView {
    private int radius;
    private int centerX;
    private int centerY;
    private Paint paint;
    private Rect drawingRect;
    private RectF arcRect;
    private int ringColor = Color.GRAY;
    private int strokeWidth = 4;
    private Timer timer;
    private int circleBackgroundColor = 0x99888888;
    private int textColor = Color.WHITE;
    private int progressColor = Color.RED;
    private int progressStrokeWidth = 4;
    private int progressValue = 0;
    /**
     * Volatile because the timer thread increments it while onDraw reads it on the UI thread.
     */
    private volatile int elapsedTicks;
    /**
     * The default of 2000 ms matches the default four ticks of 500 ms.
     */
    private volatile int remainingTime = 2000;
    private int tickCount = 4;
    /**
     * Degrees per tick; the default 90 with four ticks makes a full 360-degree circle.
     */
    private int sweepAngle = 90;
    /**
     * Drawn by onDraw itself rather than through TextView's own text.
     */
    private String text = "SKIP";
    private OnFinishListener finishListener;

    public LTTickdown(Context context) {
        this(context, null);
    }

    public LTTickdown(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LTTickdown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        paint = new Paint();
        drawingRect = new Rect();
        arcRect = new RectF();
        // Only one timer is created per view, and a cancelled java.util.Timer rejects new tasks,
        // so startCountdown can complete one run per view.
        timer = new Timer();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width =getMeasuredWidth();
        int height =getMeasuredHeight();
        // Uses the larger side for both dimensions; for example, a measured 120 by 80 becomes a
        // 120 by 120 view with radius 60.
        if(width<=height){
            width=height;
        }
        radius=width/2;
        this.setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        getDrawingRect(drawingRect);
        centerX = drawingRect.centerX();
        centerY = drawingRect.centerY();

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circleBackgroundColor);

        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), radius,
                paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(ringColor);

        // Insets the ring by its stroke width so the stroke stays inside the background circle.
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), radius
                - strokeWidth, paint);

        Paint textPaint = getPaint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // ascent is negative, so this moves the baseline down by half the text height; ascent -30
        // and descent 8 give centerY + 11, which centers the glyphs vertically.
        float baseline = centerY - (textPaint.descent() + textPaint.ascent())
                / 2;
        canvas.drawText(this.text, centerX, baseline, textPaint);

        paint.setStrokeWidth(progressStrokeWidth);
        paint.setColor(progressColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // paint still has the STROKE style from the ring, so the arc is an outline, inset by its
        // own stroke width.
        this.arcRect.set(drawingRect.left + progressStrokeWidth, drawingRect.top
                + progressStrokeWidth, drawingRect.right - progressStrokeWidth,
                drawingRect.bottom - progressStrokeWidth);

        // Starts at 12 o'clock and draws one segment more than the elapsed ticks, so one segment
        // shows before the first tick; with four ticks of 90 degrees, the third tick draws the
        // full circle.
        canvas.drawArc(arcRect, -90f,(elapsedTicks+1)*sweepAngle,
                false, paint);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(int time) {
        // For example, 1800 ms gives 3 ticks, a 1500 ms total and 120 degrees per tick; 700 ms
        // gives 1 tick, raised to 2, for 1000 ms and 180 degrees.
        this.tickCount = time/500;
        if (this.tickCount < 2) {
            this.tickCount = 2;
        }
        this.remainingTime = this.tickCount * 500;
        this.sweepAngle = 360 / this.tickCount;
    }

    public int getTime() {
        return this.remainingTime;
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
    }

    public void setCircleBackgroundColor(int color) {
        this.circleBackgroundColor = color;
    }

    @Override
    public void setTextColor(int color) {
        this.textColor = color;
    }
    public void startCountdown() {
        // Percentage per tick, for example 25 for four ticks; integer division drops any
        // remainder.
        final int step = 100 / this.tickCount;
        // Runs first after 500 ms and then every 500 ms, on the timer thread.
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LTTickdown.this.postInvalidate();
                LTTickdown.this.elapsedTicks++;
                LTTickdown.this.progressValue += step;
                LTTickdown.this.remainingTime -= 500;
                // finishListener must be set before the last tick, because it is called without a
                // null check.
                if (LTTickdown.this.elapsedTicks >= LTTickdown.this.tickCount) {
                    // Posted so that onFinish runs on the UI thread rather than the timer thread.
                    LTTickdown.this.post(new Runnable() {
                        @Override
                        public void run() {
                            LTTickdown.this.finishListener.onFinish();
                        }
                    });
                    LTTickdown.this.timer.cancel();
                }
            }
        }, 500, 500);
    }

    public void setOnFinishAction(OnFinishListener listener) {
        this.finishListener = listener;
    }

    public interface OnFinishListener {
        void onFinish();
    }



}
