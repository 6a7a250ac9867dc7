/*
 * Holds the library's public keys and identifiers for the mediated ad networks, plus a logging tag
 * and one boolean switch, all as compile-time constants that are read statically.
 */
package com.alroren.core;

/**
 * Class chứa các giá trị cấu hình public của thư viện
 * */
public final class LibConst {

    public static final String TAG = "BAdsLib";

    public static final String Mintegral_App_Key = "YOUR_MINTEGRAL_APP_KEY";

    public static final String UnityAPIKey = "YOUR_UNITY_API_KEY";

    public static final String AppLovin_SDK_KEY = "YOUR_APPLOVIN_SDK_KEY";

    public static final String AppLovin_Report_KEY = "YOUR_APPLOVIN_REPORT_KEY";

    public static final String AppLovin_Event_KEY = "YOUR_APPLOVIN_EVENT_KEY";

    public static final String InMobi_AccountID = "YOUR_INMOBI_ACCOUNT_ID";

    public static final String Pangle_Account_ID = "YOUR_PANGLE_ACCOUNT_ID";

    public static final String Pangle_Security_Key = "YOUR_PANGLE_SECURITY_KEY";

    public static final String Pangle_Role_ID = "YOUR_PANGLE_ACCOUNT_ID";

    public static final String AppLovin_Android_Banner_ZoneID = "YOUR_APPLOVIN_BANNER_ZONE_ID";

    public static final String Unity_Organization_Core_ID = "YOUR_UNITY_ORGANIZATION_CORE_ID";

    public static final String IronSource_Secret_Key = "YOUR_IRONSOURCE_SECRET_KEY";

    public static final String IronSource_Refresh_Token = "YOUR_IRONSOURCE_REFRESH_TOKEN";

    public static final String Vungle_Reporting_API_Key = "YOUR_VUNGLE_REPORTING_API_KEY";

    /**
     * This is a compile-time true, so checks against it are folded into the callers' bytecode, and
     * changing it means recompiling those callers.
     */
    public static final boolean OFF_LOAD_UNITY = true;

    /**
     * The single instance sits alongside the static fields, and the private constructor stops any
     * other instance from being created.
     */
    public static final LibConst INSTANCE = new LibConst();

    private LibConst() {
    }
}
