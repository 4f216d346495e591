package app.push.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each JSON key is named like the field that holds it, so the fields are walked by reflection. */
@RunWith(RobolectricTestRunner.class)
public class PushInfoTest {

    /** A value of the field's type that differs from every other field's. */
    private static Object valueFor(Field field, int i) {
        if (field.getType() == int.class) {
            return 100 + i;
        }
        return field.getType() == long.class ? 5_000_000_000L + i : "v-" + field.getName();
    }

    private static boolean instanceField(Field field) {
        return !Modifier.isStatic(field.getModifiers());
    }

    @Test
    public void readsEachFieldFromItsKey() throws Exception {
        JSONObject json = new JSONObject();
        Field[] fields = PushInfo.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            String name = fields[i].getName();
            if (instanceField(fields[i]) && !name.equals("content") && !name.equals("time") && !name.equals("status")) {
                json.put(name, valueFor(fields[i], i));
            }
        }
        PushInfo info = new PushInfo(json);
        for (int i = 0; i < fields.length; i++) {
            if (json.has(fields[i].getName())) {
                assertEquals(fields[i].getName(), valueFor(fields[i], i), fields[i].get(info));
            }
        }
        assertEquals(json.toString(), info.content);
        assertEquals(PushInfo.STATUS_SHOW, info.status);

        PushInfo empty = new PushInfo(new JSONObject());
        assertEquals("", empty.pushTicket);
        assertEquals(0, empty.versionId);
        assertEquals(0L, empty.downloadSize);
        assertEquals("{}", empty.content);
    }

    @Test
    public void parcelKeepsEveryField() throws Exception {
        PushInfo info = new PushInfo(new JSONObject());
        Field[] fields = PushInfo.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            if (instanceField(fields[i])) {
                fields[i].set(info, valueFor(fields[i], i));
            }
        }
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PushInfo copy = PushInfo.CREATOR.createFromParcel(parcel);
        for (Field field : fields) {
            if (instanceField(field)) {
                assertEquals(field.getName(), field.get(info), field.get(copy));
            }
        }
    }
}
