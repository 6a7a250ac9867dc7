/* Stand-in for Adjust's AdjustAdRevenue (the Adjust SDK is not served by the registry here):
 * keeps what it is given; nothing is sent. */
package com.adjust.sdk;

public class AdjustAdRevenue {

    private final String source;
    private double revenue;
    private String currency;
    private String adRevenueNetwork;

    public AdjustAdRevenue(String source) {
        this.source = source;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setAdRevenueNetwork(String adRevenueNetwork) {
        this.adRevenueNetwork = adRevenueNetwork;
    }
}
