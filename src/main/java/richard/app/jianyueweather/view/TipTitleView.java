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
 * Icon and title row with an optional bottom line, all set from attributes.
 */
public class TipTitleView extends RelativeLayout {
    private ImageView iconView;
    private TextView titleView;
    private View bottomLine;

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
        TypedArray array = context.obtainStyledAttributes(attrs, AttrStyleables.CustomView, defStyleAttr, 0);

        // Index 3 is the icon. A missing attribute gives resource 0.
        iconView.setImageResource(array.getResourceId(3, 0));

        titleView.setText(array.getString(0));
        // Index 5 is the title colour, black by default.
        titleView.setTextColor(
                array.getColor(5, Color.BLACK));

        // Index 9 turns on the bottom line, coloured from index 12. When it is off, the layout's
        // own visibility is kept.
        if(array.getBoolean(9, false)) {
            bottomLine.setVisibility(VISIBLE);
            bottomLine.setBackgroundColor(
                    array.getColor(12, Color.BLACK));
        }

        // The attributes are not read after this point.
        array.recycle();
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.custom_tip_title, this);

        iconView = (ImageView) findViewById(R.id.iv_icon);
        titleView = (TextView) findViewById(R.id.tv_title);
        bottomLine = findViewById(R.id.view_bottomLine);
    }
}
