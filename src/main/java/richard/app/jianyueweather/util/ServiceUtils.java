/*
 * Reports whether a service whose class name equals the given string appears among the running
 * services that ActivityManager lists.
 */
package richard.app.jianyueweather.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.List;

public class ServiceUtils {

    public static boolean isServiceRunning(Context ctx, String className) {

        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);

        // At most 100 running services are returned and examined, so a matching service beyond
        // that limit gives false.
        List<ActivityManager.RunningServiceInfo> servicesList = activityManager.getRunningServices(100);
        Iterator<ActivityManager.RunningServiceInfo> iterServicesList = servicesList.iterator();
        while (iterServicesList.hasNext()) {
            ActivityManager.RunningServiceInfo runningServiceInfo = iterServicesList.next();
            // The match is exact and case-sensitive on the fully qualified class name, and the
            // loop stops at the first hit.
            if (runningServiceInfo.service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }

        }

        return isRunning;

    }
}
