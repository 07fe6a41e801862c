/*
 * A cell that stacks an icon, a title and a value, framed by up to four optional border lines.
 * Construction inflates the layout and looks up seven children, then applies the icon, title text,
 * title and value colours and line settings from CustomView attributes. setTitleText and
 * setValueText change the texts later.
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

public class VerticalDataDisplayView extends RelativeLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView valueView;
    private View topLine;
    private View bottomLine;
    private View leftLine;
    private View rightLine;

    /**
     * Unlike the other constructors, this path reads no attributes, so colours and line visibility
     * are whatever the inflated layout defines.
     */
    public VerticalDataDisplayView(Context context) {
        super(context);
        initView(context);
    }

    public VerticalDataDisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalDataDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The children must exist before the attribute values are applied.
        initView(context);

        //从attrs中获取自定义属性的值
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomView,
                defStyleAttr, 0);
        int iconRes = array.getResourceId(R.styleable.CustomView_itemIcon, 0);
        // Resource 0, the default when the attribute is missing, is passed on unchanged.
        iconView.setImageResource(iconRes);

        // setTitleText can replace the title text later.
        String titleText = array.getString(R.styleable.CustomView_itemTitle);
        titleView.setText(titleText);
        titleView.setTextColor(
                array.getColor(R.styleable.CustomView_itemTitleColor, Color.BLACK));

        // The value text comes only from setValueText.
        valueView.setTextColor(
                array.getColor(R.styleable.CustomView_itemValueColor, Color.BLACK));

        // Same line flags and shared line colour as TriangleDataDisplayView.
        int lineColor = array.getColor(R.styleable.CustomView_lineColor, Color.BLACK);
        // The four flags are checked independently, so any combination of lines can appear.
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

        // No attribute may be read after this point.
        array.recycle();
    }

    /**
     * Every constructor calls this, so the child fields are set before any setter runs.
     */
    private void initView(Context context) {

        View.inflate(context, R.layout.custom_vertical_data_display, this);

        iconView = (ImageView) findViewById(R.id.iv_icon);
        titleView = (TextView) findViewById(R.id.tv_title);
        valueView = (TextView) findViewById(R.id.tv_value);
        topLine = findViewById(R.id.view_topLine);
        bottomLine = findViewById(R.id.view_bottomLine);
        leftLine = findViewById(R.id.view_leftLine);
        rightLine = findViewById(R.id.view_rightLine);
    }

    /**
     * Replaces the itemTitle text given at construction.
     */
    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * Replaces only the text; the colour from itemValueColor is kept.
     */
    public void setValueText(String text) {
        valueView.setText(text);
    }

}
