package richard.app.jianyueweather.util;

import android.content.Context;

// SKELETON: replaced by the real parser.
public class ResponseSaver {
    public static void save(Context context, String response, String areaId) throws Exception {
        throw new Exception("not yet");
    }
}
