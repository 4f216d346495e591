package app.util.strings;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

/** Asserts only through the hex forms the class holds; no decoded text is written here. */
public class StringDecoderTest {

    private static String stored(String name) throws Exception {
        Field field = StringDecoder.class.getDeclaredField(name);
        field.setAccessible(true);
        return (String) field.get(null);
    }

    @Test
    public void unicodeGettersRoundTripToTheirStoredHex() throws Exception {
        assertEquals(stored("JUMP"), StringDecoder.string2Unicode(StringDecoder.getJUMP()).trim());
        assertEquals(stored("DOWNLOAD_NOW"), StringDecoder.string2Unicode(StringDecoder.getDownloadNow()).trim());
        assertEquals(stored("NOTICE_UNINSTALL_MARKET"),
                StringDecoder.string2Unicode(StringDecoder.getNoticeUninstallMarket()).trim());
    }

    @Test
    public void everyCharacterBecomesTwoHexBytes() {
        for (String token : StringDecoder.string2Unicode("\u0007\u03b1\u4e2d").trim().split(" ")) {
            assertEquals(token, 2, token.length());
        }
    }
}
