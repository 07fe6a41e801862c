package richard.app.jianyueweather.util;

import android.content.Context;

public class DensityUtil {

    /**
     * Converts dp to pixels with the screen density, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds: 10 dp at density 1.33 is 13.3 + 0.5, cast to 13.
        return (int) (dp * density + 0.5f);
    }
}
