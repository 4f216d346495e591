package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Parcel;

import app.images.EmbeddedImages;
import app.protocol.listener.ProtocolListener;
import app.push.game.GamePushCountRequest;
import app.push.model.PushInfo;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rom.version.SystemUiVersion;

/**
 * The host app's part, with Robolectric as the Android host. Start the API stand-in first
 * (java stubs/apiserver/ApiServer.java 8080), then: mvn -q test -Dtest=HostAppExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final AtomicInteger finished = new AtomicInteger();
        String[] actions = {GamePushCountRequest.SHOW_PUSH, GamePushCountRequest.CLICK_AMOUNT_ADD_ONE,
                GamePushCountRequest.DOWNLOAD_AMOUNT_ADD_ONE};
        for (final String action : actions) {
            new GamePushCountRequest(context, new ProtocolListener() {
                public void onSuccess(Object result) { System.out.println(action + ": onSuccess " + result); }
                public void onFailure(int code, String msg) { System.out.println(action + ": onFailure " + code + " " + msg); }
                public void onFinish() { finished.incrementAndGet(); }
            }).setAction(action).setResId("1001").postRequest();
        }
        long deadline = System.currentTimeMillis() + 10_000;
        while (finished.get() < actions.length && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        PushInfo info = new PushInfo(new JSONObject("{\"pushId\":\"p1\",\"pushTitle\":\"New level pack\","
                + "\"packageName\":\"com.example.game\",\"versionId\":12,\"downloadSize\":5242880}"));
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PushInfo copy = PushInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        System.out.println("PushInfo copy: " + copy.pushId + ", " + copy.pushTitle + ", " + copy.packageName
                + ", version " + copy.versionId + ", " + copy.downloadSize + " bytes, status " + copy.status);

        System.out.println("UI version: " + SystemUiVersion.getSystemUiVersion());

        Bitmap[] images = {EmbeddedImages.getLOGO(), EmbeddedImages.getCcPlay(), EmbeddedImages.getNOTICE(),
                EmbeddedImages.getDownloadBtnBg()};
        String[] names = {"LOGO", "CC_PLAY", "NOTICE", "DOWNLOAD_BTN_BG"};
        for (int i = 0; i < images.length; i++) {
            System.out.println(names[i] + ": " + images[i].getWidth() + "x" + images[i].getHeight());
        }
    }
}
