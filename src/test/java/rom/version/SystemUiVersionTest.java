package rom.version;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** build.prop is written to the folder that surefire's ANDROID_ROOT names. */
@RunWith(RobolectricTestRunner.class)
public class SystemUiVersionTest {

    private static void buildProp(String text) throws Exception {
        File root = Environment.getRootDirectory();
        root.mkdirs();
        Files.write(new File(root, "build.prop").toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void earlierKeyWinsAndValueIsReadAsWritten() throws Exception {
        buildProp("ro.build.id=B1\nro.build.version.emui=EmotionUI_9\n");
        assertEquals("EmotionUI_9", SystemUiVersion.getSystemUiVersion());
        buildProp("ro.build.id=B1\nro.miui.ui.version.name=\n");
        assertEquals("", SystemUiVersion.getSystemUiVersion());
        buildProp("ro.build.display.id=V12 \u7a33\u5b9a\u7248\n");
        assertEquals("V12 \u7a33\u5b9a\u7248", SystemUiVersion.getSystemUiVersion());
    }

    @Test
    public void unknownWithoutMatchingKeyOrFile() throws Exception {
        buildProp("ro.other=1\n");
        assertEquals("unknown", SystemUiVersion.getSystemUiVersion());
        Files.delete(new File(Environment.getRootDirectory(), "build.prop").toPath());
        assertEquals("unknown", SystemUiVersion.getSystemUiVersion());
    }
}
