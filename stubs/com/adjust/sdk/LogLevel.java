/* Stand-in for Adjust's LogLevel (the Adjust SDK is not served by the registry here): only the
 * level the app sets. */
package com.adjust.sdk;

public enum LogLevel {
    INFO
}
