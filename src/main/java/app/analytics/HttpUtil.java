/*
 * Sends one request to the static url and returns the first line of the reply. post sets the
 * method and several request properties from StringFogHelper strings and uses ten-second connect
 * and read timeouts. It writes the body only when it is non-empty and reads the reply only on a
 * 200 response. Any exception is printed and the empty string is returned, so callers cannot tell
 * a failure from an empty reply.
 */
package app.analytics;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.config.StringFogHelper;

public class HttpUtil {
    /**
     * Must be assigned before post is called; with the empty default, new URL throws and post
     * returns an empty string.
     */
    public static String url = "";

    public static String post(String body) {
        String response = "";
        BufferedReader reader = null;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setRequestMethod(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestProperty(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            httpURLConnection.setRequestProperty(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestProperty(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            httpURLConnection.setRequestProperty(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            if (body != null && !TextUtils.isEmpty(body)) {
                byte[] bytes = body.getBytes();
                // The length header counts bytes in the platform default charset, which matches
                // the written data because the same getBytes call is repeated.
                httpURLConnection.setRequestProperty(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), String.valueOf(bytes.length));
                OutputStream outputStream = httpURLConnection.getOutputStream();
                outputStream.write(body.getBytes());
                outputStream.flush();
                outputStream.close();
                StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                // This call sends the request; the later call below reads the code the connection
                // already holds.
                httpURLConnection.getResponseCode();
            }
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                // Only the first line is read, so any further lines of the body are dropped.
                response = reader.readLine();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return response;
    }
}
