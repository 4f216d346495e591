package app.push.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.api.ApiConfig;
import app.protocol.listener.ProtocolListener;
import apiserver.ApiServer;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GamePushCountRequestTest {

    /** Posts a click count for id 42 to the port and returns what the listener heard, in order. */
    private static List<Object> report(int port) throws Exception {
        ApiConfig.setBUS_API("http://127.0.0.1:" + port + "/api?action=%s&token=%s");
        final List<Object> heard = new ArrayList<>();
        new GamePushCountRequest(RuntimeEnvironment.getApplication(), new ProtocolListener() {
            public void onSuccess(Object result) { heard.add(result); }
            public void onFailure(int code, String msg) { heard.add(code + " " + msg); }
            public void onFinish() { heard.add("finish"); }
        }).setAction(GamePushCountRequest.CLICK_AMOUNT_ADD_ONE).setResId("42").postRequest();
        long deadline = System.currentTimeMillis() + 10_000;
        while (!heard.contains("finish") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return heard;
    }

    @Test
    public void clickCountReachesTheServerAndEndsInSuccess() throws Exception {
        HttpServer server = ApiServer.start(0);
        try {
            List<Object> heard = report(server.getAddress().getPort());
            assertEquals(2, heard.size());
            JSONObject results = (JSONObject) heard.get(0);
            assertEquals("42", results.getString("id"));
            assertEquals(GamePushCountRequest.CLICK_AMOUNT_ADD_ONE, results.getString("update_type"));
            assertEquals(1, results.getInt("count"));
            assertEquals("finish", heard.get(1));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void noServerEndsInNetworkFailure() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        List<Object> heard = report(port);
        assertEquals(List.of("-1 网络请求错误", "finish"), heard);
    }
}
