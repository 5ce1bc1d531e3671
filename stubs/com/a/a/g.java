package com.a.a;

import android.content.Context;

/**
 * Stand-in for the outside analytics SDK's pause and resume calls, which no registry serves.
 * It records nothing; it only lets the screens' onPause and onResume run.
 */
public class g {

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
