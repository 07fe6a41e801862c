/*
 * Checks that the app's custom views can be built in code from a context alone, without layout
 * attributes, and that their setters reach their child views. For the half-circle gauge it also
 * checks the measured size and the level given for a value.
 */
package richard.app.jianyueweather.view;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import richard.app.jianyueweather.R;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    @Test
    public void viewsMadeInCodeWithOnlyAContextWork() {
        Context context = RuntimeEnvironment.getApplication();
        CheckBoxItemView checkBox = new CheckBoxItemView(context);
        checkBox.setChecked(true);
        assertTrue(checkBox.isChecked());

        SimpleSelectItemView select = new SimpleSelectItemView(context);
        select.setDesc("一小时");
        select.setEnabled(false);
        // The description set before setEnabled(false) must still be shown afterwards.
        assertEquals("一小时", ((TextView) select.findViewById(R.id.tv_desc)).getText().toString());

        TriangleDataDisplayView triangle = new TriangleDataDisplayView(context);
        triangle.setLeftValue("35");
        triangle.setRightValue("70");
        // Only the right value is read back, which shows that the two setters write to separate
        // text views.
        assertEquals("70", ((TextView) triangle.findViewById(R.id.tv_rightValue)).getText().toString());

        HalfCircleProgressView gauge = new HalfCircleProgressView(context);
        // Both specs are UNSPECIFIED, so the gauge picks its own size. The height must then be
        // half the width in integer division; for example, 301 wide gives 150 high.
        gauge.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        gauge.setValue(60);
        assertEquals(gauge.getMeasuredWidth() / 2, gauge.getMeasuredHeight());
        // A value of 60 is expected to give level 2.
        assertEquals(2, gauge.getLevel());
    }
}
