/*
 * Checks that the splash screen sets a background on its image view, then after a delay starts
 * HomeActivity and finishes itself.
 */
package richard.app.jianyueweather.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void showsABackgroundThenStartsHomeAndFinishes() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        assertNotNull(splash.findViewById(richard.app.jianyueweather.R.id.welacome_bg).getBackground());

        // Polls in 100 ms sleeps, draining the main looper each time so delayed posts can run. It
        // stops at the first started activity or after five seconds; in the second case next stays
        // null and the assertion below fails.
        long end = System.currentTimeMillis() + 5000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing shows that the splash called finish after handing over to the home screen.
        assertTrue(splash.isFinishing());
    }
}
