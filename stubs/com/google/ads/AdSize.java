/*
 * Stand-in for the ad SDK's AdSize: ads are not rebuilt here. It holds only the banner height
 * that the AdView stand-in takes on screen.
 */
package com.google.ads;

public class AdSize {
    /** Full width; 50dp high, as on a phone. */
    public static final AdSize SMART_BANNER = new AdSize(50);

    /**
     * Fixed at 50; the SDK varies smart banners by screen.
     */
    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
