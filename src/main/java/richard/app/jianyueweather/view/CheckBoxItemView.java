/*
 * A settings row that inflates a layout holding a title, a grey description and a checkbox, where
 * the description follows the checked state. The title and both description texts come from
 * CustomView attributes. setChecked swaps the description and ticks the box, and isChecked reads
 * the box back.
 */
package richard.app.jianyueweather.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import richard.app.jianyueweather.R;

public class CheckBoxItemView extends RelativeLayout {

    private String checkedDesc;
    private String uncheckedDesc;
    private String title;

    private TextView descView;
    private TextView titleView;
    private CheckBox checkBox;

    public CheckBoxItemView(Context context) {
        this(context, null);
    }

    public CheckBoxItemView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public CheckBoxItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The child views must exist before attribute values are written into them.
        initView(context);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomView,
                defStyleAttr, 0);

        checkedDesc = (String) array.getText(R.styleable.CustomView_checkedDesc);
        uncheckedDesc = (String) array.getText(R.styleable.CustomView_uncheckedDesc);
        title = (String) array.getText(R.styleable.CustomView_itemTitle);

        titleView.setText(title);
        // The description starts as the unchecked text whatever the box shows; only setChecked
        // keeps the two in step.
        descView.setText(uncheckedDesc);

        array.recycle();
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.item_checkbox, this);

        descView = (TextView) findViewById(R.id.tv_desc);
        checkBox = (CheckBox) findViewById(R.id.cb_check);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setTextColor(Color.WHITE);
        descView.setTextColor(Color.GRAY);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setChecked(boolean checked) {
        // A missing attribute leaves the stored text null, which the TextView shows as empty.
        if (checked)
            setDesc(checkedDesc);
        else
            setDesc(uncheckedDesc);
        checkBox.setChecked(checked);
    }

    /**
     * The text set here lasts only until the next setChecked call.
     */
    public void setDesc(String desc) {
        descView.setText(desc);
    }
}
