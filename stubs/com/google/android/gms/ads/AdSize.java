/* Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): only the members the app calls. */
package com.google.android.gms.ads;

public class AdSize {
    public static final int FULL_WIDTH = -1;

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
