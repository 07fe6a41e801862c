package richard.app.jianyueweather.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import richard.app.jianyueweather.AttrStyleables;
import richard.app.jianyueweather.R;

/**
 * Icon with left and right title and value pairs, plus four optional border lines.
 */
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

    public TriangleDataDisplayView(Context context) {
        this(context, null);
    }

    public TriangleDataDisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleDataDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);

        //从attrs中获取自定义属性的值
        TypedArray array = context.obtainStyledAttributes(attrs, AttrStyleables.CustomView,
                defStyleAttr, 0);
        // Index 3 is the icon. A missing attribute gives resource 0.
        int iconRes = array.getResourceId(3, 0);
        iconView.setImageResource(iconRes);

        // Indices 13 and 14 are the left and right titles. Indices 15 and 16 are their colours.
        String leftTitle = array.getString(13);
        leftTitleView.setText(leftTitle);
        leftTitleView.setTextColor(
                array.getColor(15, Color.BLACK));

        String rightTitle = array.getString(14);
        rightTitleView.setText(rightTitle);
        rightTitleView.setTextColor(
                array.getColor(16, Color.BLACK));

        // Indices 19 and 20 colour the values. The value text comes only from setLeftValue and
        // setRightValue.
        leftValueView.setTextColor(
                array.getColor(19, Color.BLACK));
        rightValueView.setTextColor(
                array.getColor(20, Color.BLACK));

        // One colour from index 12 serves all lines. Flags 8 to 11 enable the top, bottom, left
        // and right lines. Lines left off keep the layout's visibility.
        int lineColor = array.getColor(12, Color.BLACK);
        if (array.getBoolean(8, false)) {
            topLine.setVisibility(VISIBLE);
            topLine.setBackgroundColor(lineColor);
        }
        if (array.getBoolean(9, false)) {
            bottomLine.setVisibility(VISIBLE);
            bottomLine.setBackgroundColor(lineColor);
        }
        if (array.getBoolean(10, false)) {
            leftLine.setVisibility(VISIBLE);
            leftLine.setBackgroundColor(lineColor);
        }
        if (array.getBoolean(11, false)) {
            rightLine.setVisibility(VISIBLE);
            rightLine.setBackgroundColor(lineColor);
        }

        array.recycle();
    }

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

    public void setLeftValue(String text) {
        leftValueView.setText(text);
    }

    public void setRightValue(String text) {
        rightValueView.setText(text);
    }

}
