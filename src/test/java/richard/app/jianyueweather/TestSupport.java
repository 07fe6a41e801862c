/*
 * Test helpers shared by the activity tests. startServer writes the given record lines to a
 * temporary file and serves them from a WeatherServer on the port in base_api_url, and area builds
 * a full set of lines for one area. idleUntil drives the main looper while background work
 * finishes, so tests can wait for results that arrive asynchronously.
 */
package richard.app.jianyueweather;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import richard.app.jianyueweather.stubs.WeatherServer;

public class TestSupport {

    /** Starts the weather server stand-in on base_api_url's port, serving these record lines. */
    public static WeatherServer startServer(String... recordLines) {
        try {
            // A new temporary file for each call lets a test start a second server with different
            // records; deleteOnExit removes the files when the JVM ends.
            File records = File.createTempFile("weather", ".txt");
            records.deleteOnExit();
            Files.write(records.toPath(), Arrays.asList(recordLines), StandardCharsets.UTF_8);
            // Taking the port from the same base_api_url string resource the app is built with
            // makes the app's requests reach this server with no other setup.
            String url = RuntimeEnvironment.getApplication().getString(R.string.base_api_url);
            return WeatherServer.start(records, java.net.URI.create(url).getPort());
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Complete records of one area: realtime, yesterday, five days from today, five indexes, an AQI. */
    public static String[] area(String areaId, String weather, String wendu) {
        LocalDate today = LocalDate.now();
        List<String> lines = new ArrayList<String>();
        // Fields are separated by '|', led by area id and record kind; realtime gives update time,
        // temperature, wind force, humidity, wind direction, sunrise, sunset and weather.
        lines.add(areaId + "|realtime|08:00|" + wendu + "|3级|50%|北风|06:30|18:30|" + weather);
        lines.add(areaId + "|yesterday|" + today.minusDays(1) + "|10|20|晴|多云");
        for (int i = 0; i < 5; i++) {
            // The temperatures are built as text: for i = 0 the day gets min "10" and max "20",
            // for i = 4 min "14" and max "24", dated today through today plus four days.
            lines.add(areaId + "|day|" + today.plusDays(i) + "|" + weather + "|" + weather + "|1" + i + "|2" + i + "|北风|3级");
        }
        for (String name : new String[] {"晾晒指数", "洗车指数", "穿衣指数", "防晒指数", "运动指数"}) {
            lines.add(areaId + "|index|" + name + "|适宜");
        }
        // AQI 60 here; tests that need another value rewrite the "|aqi|60|" part of this line.
        lines.add(areaId + "|aqi|60|35|70|08:00|5|20|监测站");
        return lines.toArray(new String[0]);
    }

    /** Idles the main looper until done answers true; fails after 10 s. */
    public static void idleUntil(Callable<Boolean> done) {
        // The 10 s budget is wall-clock time, because background threads run in real time even
        // while the main looper is Robolectric's.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                // Runs every main-thread task that is due, such as results posted back by
                // background work, before done is checked.
                shadowOf(Looper.getMainLooper()).idle();
                if (done.call()) {
                    return;
                }
                // Gives background threads real time to progress before the next idle.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        fail("not done within 10 s");
    }
}
