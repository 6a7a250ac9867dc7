package com.alroren.core.bads.unity;

/**
 * Centralized config for Unity Ad Unit IDs and Placement IDs.
 */
public final class UnityAdUnitConfig {

    /**
     * Private so the only instance is INSTANCE; every other member is static and needs no
     * instance.
     */
    private UnityAdUnitConfig() {}

    public static final UnityAdUnitConfig INSTANCE = new UnityAdUnitConfig();

    /* -------------------------------------------------------------------------
     * UNITY GAME ID
     * ------------------------------------------------------------------------- */
    public static final String UnityGameId = "YOUR_UNITY_GAME_ID";


    /* -------------------------------------------------------------------------
     * BANNER AD UNIT
     * ------------------------------------------------------------------------- */
    public static final String BannerAdUnitId = "Banner_Android";


    /* -------------------------------------------------------------------------
     * INTERSTITIAL AD – DEFAULT / HIGH / MEDIUM / LOW
     * ------------------------------------------------------------------------- */

    // Default
    public static final String Placement_ID_Interstitial_Unity_Default = "Interstitial_Android";

    // High value
    public static final String Placement_ID_Interstitial_Unity_High = "HigheCPM_Interstitial_Unity_High";

    // Medium
    public static final String Placement_ID_Interstitial_Unity_Medium = "HigheCPM_Interstitial_Unity_Med";

    // Low
    public static final String Placement_ID_Interstitial_Unity_Low = "HigheCPM_Interstitial_Unity_Low";



    /* -------------------------------------------------------------------------
     * REWARDED AD – DEFAULT / HIGH / MEDIUM / LOW
     * ------------------------------------------------------------------------- */

    // Default
    public static final String Placement_ID_Rewared_Unity_Default = "Rewarded_Android";

    // High value
    public static final String Placement_ID_Rewared_Unity_High = "High_eCPM";

    // Medium value
    public static final String Placement_ID_Rewared_Unity_Medium = "Medium_eCPM";

    // Low value
    public static final String Placement_ID_Rewared_Unity_Low = "Low_eCPM";
}
