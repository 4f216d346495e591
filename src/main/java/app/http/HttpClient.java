package app.http;

import android.os.Handler;
import android.os.Looper;

import app.config.constants.SdkConstants;
import app.http.callback.RequestCallback;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts JSON bodies off the main thread and hands each outcome to its callback on the main thread.
 */
public class HttpClient {
    private static final HttpClient INST = new HttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpClient() {
    }

    public static HttpClient getInst() {
        return INST;
    }

    public void post(final String url, final String body, final boolean needHeader, final RequestCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                String msg;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    if (needHeader) {
                        conn.setRequestProperty(SdkConstants.HEADER_EVENT, SdkConstants.CC_CRACK);
                    }
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                    code = conn.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        final String text;
                        try (InputStream in = conn.getInputStream()) {
                            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onRequestSuccess(text);
                            }
                        });
                        return;
                    }
                    msg = conn.getResponseMessage();
                } catch (Exception e) {
                    msg = String.valueOf(e.getMessage());
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                final int failCode = code;
                final String failMsg = msg;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRequestFail(failCode, failMsg);
                    }
                });
            }
        }).start();
    }
}
