/* Stand-in for Adjust's AdjustEvent (the Adjust SDK is not served by the registry here): keeps
 * what it is given; nothing is sent. */
package com.adjust.sdk;

public class AdjustEvent {

    private final String eventToken;
    private double revenue;
    private String currency;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }
}
