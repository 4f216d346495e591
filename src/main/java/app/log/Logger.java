package app.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "PushSdk";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
