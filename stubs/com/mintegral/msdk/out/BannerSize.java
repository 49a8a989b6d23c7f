/*
 * Stand-in for the Mintegral SDK's banner size (an ad network SDK that isn't served): a banner type
 * and the creative's width and height in pixels.
 */
package com.mintegral.msdk.out;

public class BannerSize {
    final int type;
    final int width;
    final int height;

    public BannerSize(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }
}
