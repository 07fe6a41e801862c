/*
 * Draws an upper half-ring gauge: a full base arc, a coloured arc in proportion to the shown
 * number over maxValue, and the number centred below. onMeasure fixes the size and builds the arc
 * geometry. setValue stores the target and picks the band colour. onDraw animates by raising the
 * shown number and requesting another frame until it reaches the target.
 */
package richard.app.jianyueweather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.util.DensityUtil;

/**
 * Half-circle gauge. The number counts up from 0 toward value in steps of 5 per frame, and its
 * colour depends on the band of value.
 */
public class HalfCircleProgressView extends View {

    /**
     * The target set by setValue; never negative.
     */
    private float value = 0;
    private float maxValue = 0;
    /**
     * The integer drawn now; it climbs from 0 to value across frames.
     */
    private int displayValue = 0;
    private float sweepAngle = 0;
    private int level = 0;

    /**
     * Built only in updateLayout, so onDraw needs a measure pass first.
     */
    private RectF arcRect;
    private Paint arcPaint;
    private Paint textPaint;
    private Paint basePaint;

    /**
     * Kept for the dp-to-pixel conversions in onMeasure.
     */
    private Context context;

    private int width, height;
    private Rect textBounds;

    public HalfCircleProgressView(Context context) {
        this(context, null);
    }

    public HalfCircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HalfCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtil.dpToPx(this.context, 45));

        basePaint = new Paint();
        basePaint.setStyle(Paint.Style.STROKE);
        basePaint.setAntiAlias(true);
        basePaint.setColor(getResources().getColor(R.color.colorPrimary));

    }

    /**
     * The rectangle spans 10% to 90% of the width, but its bottom sits at 1.8 times the height,
     * below the view, so only its upper half shows. For 200x100 the rect is (20,10,180,180) and
     * the stroke is 14 px.
     */
    private void updateLayout() {
        arcRect = new RectF(width * 0.1f, height * 0.1f, width * 0.9f, height * 2 * 0.9f);
        arcPaint.setStrokeWidth(width * 0.07f);
        basePaint.setStrokeWidth(width * 0.07f);
    }

    public int getLevel() {
        return level;
    }

    /**
     * Start angle 180 is the left end, and a clockwise sweep passes over the top. With maxValue
     * 100 and 40 shown, the arc sweeps 72 degrees. A maxValue of 0 gives an infinite or NaN
     * quotient; both fail the test, so the full arc is drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        // 绘制基础的圆弧
        canvas.drawArc(arcRect, 180, 180, false, basePaint);

        // 绘制指代颜色的弧
        sweepAngle = (displayValue / maxValue) * 180;
        if (sweepAngle <= 180) {
            canvas.drawArc(arcRect, 180, sweepAngle, false, arcPaint);
        } else {
            canvas.drawArc(arcRect, 180, 180, false, arcPaint);
        }

        String s = String.valueOf(displayValue);

        textBounds = new Rect();
        textPaint.getTextBounds(s, 0, s.length(), textBounds);

        // The text is centred horizontally, and its baseline sits half a text height above the
        // bottom edge.
        canvas.drawText(s, 0, s.length(), width / 2 - textBounds.width() / 2, height - textBounds.height() / 2, textPaint);
        // Each frame adds 5, clamps to the target, then requests the next frame. For value 12 the
        // frames show 0, 5 and 10, then 15 clamps to 12 and the loop stops.
        if (displayValue < value) {
            displayValue += 5;
            if (displayValue > value)
                displayValue = (int) value;
            postInvalidate();
        }
    }

    /**
     * An unspecified width defaults to 100 dp, capped by any AT_MOST limit. An unspecified height
     * is half the width, capped the same way. updateLayout runs here so the arc follows the final
     * size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        width = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY)
            width = widthSize;
        else {
            width = DensityUtil.dpToPx(context, 100);
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }

        height = 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY)
            height = heightSize;
        else {
            height = width / 2;
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }

        setMeasuredDimension(width, height);

        updateLayout();
    }

    /**
     * Not validated; this value is the divisor in the sweep calculation.
     */
    public void setMaxValue(float v) {
        maxValue = v;
    }

    /**
     * Negative input is stored as 0, and the count starts again from 0. Bands: up to 50 is level 1,
     * 100 is 2, 150 is 3, 200 is 4, 300 is 5, and above that is 6. Arc and text share the band colour.
     */
    public void setValue(float v) {
        if (v < 0) {
            this.value = 0;
        } else {
            this.value = v;
        }
        // The reset restarts the count-up. This method requests no redraw itself, so the change
        // shows on the next draw.
        displayValue = 0;

        // 根据value设置颜色
        if (value <= 50) {
            // Band bounds are inclusive: 50 gives level 1 and 50.5 gives level 2.
            arcPaint.setColor(getResources().getColor(R.color.level_one));
            textPaint.setColor(getResources().getColor(R.color.level_one));
            level = 1;
        } else if (value <= 100) {
            arcPaint.setColor(getResources().getColor(R.color.level_two));
            textPaint.setColor(getResources().getColor(R.color.level_two));
            level = 2;
        } else if (value <= 150) {
            arcPaint.setColor(getResources().getColor(R.color.level_three));
            textPaint.setColor(getResources().getColor(R.color.level_three));
            level = 3;
        } else if (value <= 200) {
            arcPaint.setColor(getResources().getColor(R.color.level_four));
            textPaint.setColor(getResources().getColor(R.color.level_four));
            level = 4;
        } else if (value <= 300) {
            arcPaint.setColor(getResources().getColor(R.color.level_five));
            textPaint.setColor(getResources().getColor(R.color.level_five));
            level = 5;
        } else {
            arcPaint.setColor(getResources().getColor(R.color.level_six));
            textPaint.setColor(getResources().getColor(R.color.level_six));
            level = 6;
        }
    }
}
