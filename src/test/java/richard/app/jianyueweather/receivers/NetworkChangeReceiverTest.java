/*
 * Tests the connectivity-change receiver. With a main city that was never fetched, the receiver
 * fetches that city from the local weather server and stores the answer. With no city saved,
 * nothing follows the connectivity broadcast.
 */
package richard.app.jianyueweather.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import richard.app.jianyueweather.TestSupport;
import richard.app.jianyueweather.db.WeatherDao;
import richard.app.jianyueweather.stubs.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * The connectivity broadcast is always the first recorded intent, so the counts below include
     * it.
     */
    void connect() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectingRefreshesAMainAreaNeverFetched() {
        WeatherDao dao = new WeatherDao(app);
        dao.saveArea("101010100", "北京");
        dao.setMainArea("101010100", 1);
        WeatherServer server = TestSupport.startServer(TestSupport.area("101010100", "晴", "-2"));
        try {
            connect(); // and the three refresh broadcasts
            // Four recorded broadcasts means the test's own plus three refresh ones. The test
            // takes the fourth as the sign that the fetch has been stored, so the server is
            // stopped only after that.
            TestSupport.idleUntil(() -> shadowOf(app).getBroadcastIntents().size() == 4);
        } finally {
            server.stop();
        }
        // The stored temperature must be the -2 the server answered with.
        assertEquals("-2", dao.getRealtime("101010100").getWendu());
    }

    @Test
    public void freshInstallWithNoCityFetchesNothing() {
        connect(); // threw IllegalArgumentException (a null SQL argument) before
        // The only recorded broadcast is the test's own. With no city, the receiver sends no
        // refresh broadcast and must not throw.
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
    }
}
