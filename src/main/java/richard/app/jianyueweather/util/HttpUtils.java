/*
 * Performs a blocking HTTP GET and reads the whole response body into a String; httpGet opens the
 * connection and hands the body stream to readStream only on a 200 response.
 */
package richard.app.jianyueweather.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    /**
     * Copies the stream in 1024-byte chunks until end of stream, closes it, and decodes the bytes
     * with the platform default charset through ByteArrayOutputStream.toString().
     */
    public static String readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            bout.write(buffer, 0, len);
        }
        inputStream.close();
        String result = bout.toString();
        bout.close();
        return result;
    }

    //访问http资源
    public static String httpGet(String http) throws IOException {
        // Stays null for any status other than 200, so callers must handle a null result as well
        // as IOException.
        String result = null;
        //请求的地址
        URL url = new URL(http);
        //打开连接
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        //设置请求的方式
        conn.setRequestMethod("GET");
        //设置请求的时间
        conn.setConnectTimeout(5 * 1000);
        conn.setReadTimeout(5 * 1000);
        InputStream inputStream = null;

        try {
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = conn.getInputStream();
                result = readStream(inputStream);
            }
        } finally {
            if(inputStream != null)
                inputStream.close();
        }

        return result;
    }
}
