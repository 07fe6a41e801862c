/*
 * A settings row that inflates a title and a description, both filled from CustomView attributes,
 * with setDesc to change the description later. The title starts white and the description grey.
 * Enabling turns the title black and disabling turns it grey.
 */
package richard.app.jianyueweather.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import richard.app.jianyueweather.R;

public class SimpleSelectItemView extends RelativeLayout {

    private TextView titleView;
    private TextView descView;

    private String title;
    private String desc;


    public SimpleSelectItemView(Context context) {
        this(context, null);
    }

    public SimpleSelectItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleSelectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = View.inflate(context, R.layout.item_simple_select, this);

        titleView = (TextView) view.findViewById(R.id.tv_title);
        descView = (TextView) view.findViewById(R.id.tv_desc);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomView,
                defStyleAttr, 0);

        // getText returns null when the attribute is missing, which leaves the view empty.
        title = (String) array.getText(R.styleable.CustomView_itemTitle);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);

        desc = (String) array.getText(R.styleable.CustomView_itemDesc);
        descView.setText(desc);
        descView.setTextColor(Color.GRAY);

        array.recycle();
    }

    /**
     * Only the shown text changes; the desc field keeps the attribute value.
     */
    public void setDesc(String desc) {
        descView.setText(desc);
    }

    /**
     * Any setEnabled call replaces the initial white title: true gives black, not white. The
     * description colour never changes.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled)
            titleView.setTextColor(Color.BLACK);
        else
            titleView.setTextColor(Color.GRAY);
    }
}
