/* Stand-in for Adjust's AdjustThirdPartySharing (the Adjust SDK is not served by the registry
 * here): keeps what it is given (options as partner name -> key -> value); nothing is sent. */
package com.adjust.sdk;

import java.util.HashMap;
import java.util.Map;

public class AdjustThirdPartySharing {

    private final Boolean isEnabled;
    private final Map<String, Map<String, String>> granularOptions = new HashMap<>();

    public AdjustThirdPartySharing(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void addGranularOption(String partnerName, String key, String value) {
        granularOptions.computeIfAbsent(partnerName, name -> new HashMap<>()).put(key, value);
    }
}
