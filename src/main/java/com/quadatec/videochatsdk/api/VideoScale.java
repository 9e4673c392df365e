package com.quadatec.videochatsdk.api;

/**
 * Place of a video on the GL view, in percent of its width and height.
 */
public class VideoScale {
    public int x;
    public int y;
    public int width;
    public int height;

    public VideoScale(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
