/* Stand-in for Google Mobile Ads' AdActivity (not served by the registry here): a plain activity,
 * only referred to as a class; the stand-ins never start it. */
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
