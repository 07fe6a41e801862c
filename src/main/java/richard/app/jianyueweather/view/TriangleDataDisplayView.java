/*
 * A cell that shows an icon with two titled values side by side, framed by up to four optional
 * border lines. Construction inflates the layout and looks up its nine children, then applies the
 * icon, title texts, text colours and line settings from CustomView attributes. Values arrive
 * later through setLeftValue and setRightValue. Every colour attribute defaults to black.
 */
package richard.app.jianyueweather.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import richard.app.jianyueweather.R;

public class TriangleDataDisplayView extends RelativeLayout {

    private ImageView iconView;
    private TextView leftTitleView;
    private TextView rightTitleView;
    private TextView leftValueView;
    private TextView rightValueView;
    private View topLine;
    private View bottomLine;
    private View leftLine;
    private View rightLine;

    /**
     * All constructors reach the attribute constructor. With null attrs the defaults apply: no
     * icon, empty titles, black text and no lines forced visible.
     */
    public TriangleDataDisplayView(Context context) {
        this(context, null);
    }

    public TriangleDataDisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleDataDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The children must be found before the attributes are written into them.
        initView(context);

        //从attrs中获取自定义属性的值
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomView,
                defStyleAttr, 0);
        // A missing icon attribute gives resource 0.
        int iconRes = array.getResourceId(R.styleable.CustomView_itemIcon, 0);
        iconView.setImageResource(iconRes);

        // getString gives null when the attribute is absent, which leaves the title empty.
        String leftTitle = array.getString(R.styleable.CustomView_leftTitle);
        leftTitleView.setText(leftTitle);
        // Each title colour falls back to black on its own.
        leftTitleView.setTextColor(
                array.getColor(R.styleable.CustomView_leftTitleColor, Color.BLACK));

        String rightTitle = array.getString(R.styleable.CustomView_rightTitle);
        rightTitleView.setText(rightTitle);
        rightTitleView.setTextColor(
                array.getColor(R.styleable.CustomView_rightTitleColor, Color.BLACK));

        // The value text comes only from setLeftValue and
        // setRightValue.
        leftValueView.setTextColor(
                array.getColor(R.styleable.CustomView_leftValueColor, Color.BLACK));
        rightValueView.setTextColor(
                array.getColor(R.styleable.CustomView_rightValueColor, Color.BLACK));

        // One colour serves all lines. Lines left off keep the layout's visibility.
        int lineColor = array.getColor(R.styleable.CustomView_lineColor, Color.BLACK);
        // Each flag defaults to false; a true flag both makes its line visible and paints it.
        if (array.getBoolean(R.styleable.CustomView_showTopLine, false)) {
            topLine.setVisibility(VISIBLE);
            topLine.setBackgroundColor(lineColor);
        }
        if (array.getBoolean(R.styleable.CustomView_showBottomLine, false)) {
            bottomLine.setVisibility(VISIBLE);
            bottomLine.setBackgroundColor(lineColor);
        }
        if (array.getBoolean(R.styleable.CustomView_showLeftLine, false)) {
            leftLine.setVisibility(VISIBLE);
            leftLine.setBackgroundColor(lineColor);
        }
        if (array.getBoolean(R.styleable.CustomView_showRightLine, false)) {
            rightLine.setVisibility(VISIBLE);
            rightLine.setBackgroundColor(lineColor);
        }

        // Recycled only after the last read; the array must not be read afterwards.
        array.recycle();
    }

    /**
     * The lookups rely on these ids existing in the inflated layout; a missing id leaves its field
     * null.
     */
    private void initView(Context context) {

        View.inflate(context, R.layout.custom_triangle_data_display, this);

        iconView = (ImageView) findViewById(R.id.iv_icon);
        leftTitleView = (TextView) findViewById(R.id.tv_leftTitle);
        rightTitleView = (TextView) findViewById(R.id.tv_rightTitle);
        leftValueView = (TextView) findViewById(R.id.tv_leftValue);
        rightValueView = (TextView) findViewById(R.id.tv_rightValue);
        topLine = findViewById(R.id.view_topLine);
        bottomLine = findViewById(R.id.view_bottomLine);
        leftLine = findViewById(R.id.view_leftLine);
        rightLine = findViewById(R.id.view_rightLine);
    }

    /**
     * Sets the text only; the colour stays as set from leftValueColor.
     */
    public void setLeftValue(String text) {
        leftValueView.setText(text);
    }

    /**
     * Works like setLeftValue, for the right-hand value.
     */
    public void setRightValue(String text) {
        rightValueView.setText(text);
    }

}
