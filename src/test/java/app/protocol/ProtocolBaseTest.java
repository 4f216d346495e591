package app.protocol;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import app.config.constants.SdkConstants;
import app.push.game.GamePushCountRequest;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtocolBaseTest {

    @Test
    public void signsSortedKeysAndLeavesEmptyStringsOutOfTheToken() throws Exception {
        GamePushCountRequest request = new GamePushCountRequest(RuntimeEnvironment.getApplication(), null)
                .setAction(GamePushCountRequest.CLICK_AMOUNT_ADD_ONE).setResId("");
        String action = "v3.content.addCrackGamePushCount";
        JSONObject body = request.generateParams().getJSONObject(action);

        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = body.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        assertEquals(List.of("apiKey", "id", "sdk_version", "update_type", "token"), keys);
        assertEquals("", body.getString("id"));

        String signed = "apiKey=YOUR_API_KEY&sdk_version=" + SdkConstants.SDK_VERSION
                + "&update_type=click_amount_add_one&" + action + "&YOUR_SIGN_SECRET";
        byte[] digest = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, digest)), body.getString("token"));
    }
}
