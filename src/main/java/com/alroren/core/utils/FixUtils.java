/*
 * Gives a non-main process its own WebView data directory on Android P and later, using the
 * process name as the suffix, and swallows any exception the platform throws.
 */
package com.alroren.core.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

public final class FixUtils {

    public static final FixUtils INSTANCE = new FixUtils();

    private FixUtils() {}

    public static final void fixWebViewBug(Context context, String process) {
        try {
            if (context != null && process != null && !context.getPackageName().equals(process)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WebView.setDataDirectorySuffix(process);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
