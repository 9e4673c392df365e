package com.isnc.facesdk;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the SuperID face sign-in SDK (no registry serves it); face sign-in is off in this
 * app and this signs nobody in.
 */
public class SuperID {
    public static void setDebugMode(boolean debug) {
    }

    public static void initFaceSDK(Context context) {
    }

    /** No face can be checked here: only a note is shown. */
    public static void letvFaceSignup(Activity activity) {
        Toast.makeText(activity, "Face sign-in is not available", Toast.LENGTH_SHORT).show();
    }
}
