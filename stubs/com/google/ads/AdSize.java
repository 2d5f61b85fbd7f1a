// Stand-in for the old AdMob SDK's AdSize (com.google.ads), which no registry serves: an ad
// service is not rebuilt here. It holds the banner's size in dp and nothing more.
package com.google.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
