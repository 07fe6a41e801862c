/*
 * A FrameLayout that inflates an icon-and-number layout and offers setters for the icon resource
 * and the temperature text. Attributes are accepted but never read.
 */
package richard.app.jianyueweather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import richard.app.jianyueweather.R;

public class CircleTempView extends FrameLayout {
    private ImageView tempIcon;
    private TextView tempValue;

    /**
     * Inflates the same layout as the attribute constructors, but calls super directly instead of
     * chaining.
     */
    public CircleTempView(Context context) {
        super(context);
        initView(context);
    }

    public CircleTempView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTempView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.custom_circle_temp, this);
        tempIcon = (ImageView) findViewById(R.id.iv_temp);
        tempValue = (TextView) findViewById(R.id.tv_temp);
    }

    public void setTempIcon(int resId) {
        tempIcon.setImageResource(resId);
    }

    /**
     * The text is shown as given; any unit or formatting is up to the caller.
     */
    public void setTempValue(String s) {
        tempValue.setText(s);
    }

}
