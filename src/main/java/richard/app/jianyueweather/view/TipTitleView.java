/*
 * A header row with an icon, a title and an optional bottom line, all set from CustomView
 * attributes when built from XML. The layout is inflated and its three children looked up first;
 * then the attributes are applied and recycled.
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

public class TipTitleView extends RelativeLayout {
    private ImageView iconView;
    private TextView titleView;
    private View bottomLine;

    /**
     * This constructor inflates nothing, so the child fields stay null.
     */
    public TipTitleView(Context context){
        super(context);
    }

    public TipTitleView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public TipTitleView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

        initView(context);

        //从attrs中获取自定义属性的值，并显示出来
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomView, defStyleAttr, 0);

        // A missing icon attribute gives resource 0.
        iconView.setImageResource(array.getResourceId(R.styleable.CustomView_itemIcon, 0));

        // A missing title attribute gives null, which shows as empty text.
        titleView.setText(array.getString(R.styleable.CustomView_itemTitle));
        // The title colour is black by default.
        titleView.setTextColor(
                array.getColor(R.styleable.CustomView_itemTitleColor, Color.BLACK));

        // When the bottom line is off, the layout's
        // own visibility is kept.
        if(array.getBoolean(R.styleable.CustomView_showBottomLine, false)) {
            // The line colour is read only when the line is shown, and it also defaults to black.
            bottomLine.setVisibility(VISIBLE);
            bottomLine.setBackgroundColor(
                    array.getColor(R.styleable.CustomView_lineColor, Color.BLACK));
        }

        // The array must not be read after recycle.
        array.recycle();
    }

    /**
     * Must run before any child field is used.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.custom_tip_title, this);

        iconView = (ImageView) findViewById(R.id.iv_icon);
        titleView = (TextView) findViewById(R.id.tv_title);
        bottomLine = findViewById(R.id.view_bottomLine);
    }
}
