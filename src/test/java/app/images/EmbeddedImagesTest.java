package app.images;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ui.widget.dialog.res.DialogImages;

@RunWith(RobolectricTestRunner.class)
public class EmbeddedImagesTest {

    private static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    @Test
    public void embeddedImagesDecodeAt320Dpi() {
        Bitmap[] bitmaps = {EmbeddedImages.getLOGO(), EmbeddedImages.getCcPlay(),
                EmbeddedImages.getNOTICE(), EmbeddedImages.getDownloadBtnBg()};
        int[][] sizes = {{126, 126}, {283, 127}, {286, 97}, {42, 40}};
        for (int i = 0; i < bitmaps.length; i++) {
            assertSize(sizes[i][0], sizes[i][1], bitmaps[i]);
            assertEquals(320, bitmaps[i].getDensity());
        }
    }

    @Test
    public void dialogImagesDecodeFromBase64() {
        byte[] close = Base64.decode(DialogImages.DIALOG_CLOSE, Base64.DEFAULT);
        assertSize(64, 66, BitmapFactory.decodeByteArray(close, 0, close.length));
        byte[] background = Base64.decode(DialogImages.DIALOG_CONTENT_BG, Base64.DEFAULT);
        assertSize(572, 392, BitmapFactory.decodeByteArray(background, 0, background.length));
    }
}
