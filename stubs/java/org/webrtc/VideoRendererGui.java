package org.webrtc;

import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the SDK's GL renderer of its WebRTC build. It keeps each renderer's place on the
 * view (percent of width and height), scaling and mirroring, and the order in which they are
 * drawn; it draws nothing.
 */
public class VideoRendererGui {
    private static GLSurfaceView sView;
    private static GLSurfaceView sViewFloat;
    private static final List<YuvImageRenderer> sRenderers = new ArrayList<YuvImageRenderer>();
    private static final float[] sColor = new float[4];

    public enum ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }

    /**
     * One renderer's place; the last frame given to it is kept.
     */
    static class YuvImageRenderer implements VideoRenderer.Callbacks {
        int x;
        int y;
        int width;
        int height;
        ScalingType scalingType;
        boolean mirror;
        VideoRenderer.I420Frame frame;

        @Override
        public void renderFrame(VideoRenderer.I420Frame frame) {
            this.frame = frame;
        }

        @Override
        public ScalingType getScalingType() {
            return scalingType;
        }

        @Override
        public VideoRenderer.I420Frame getBufferFrame() {
            return frame;
        }
    }

    /**
     * The callback runs at once on the caller's thread, unlike WebRTC, which runs it on the GL
     * thread once the EGL context exists.
     */
    public static synchronized void setView(GLSurfaceView view, Runnable eglContextReadyCallback) {
        sView = view;
        if (eglContextReadyCallback != null) {
            eglContextReadyCallback.run();
        }
    }

    public static synchronized void setViewFloat(GLSurfaceView view) {
        sViewFloat = view;
    }

    /**
     * Unlike WebRTC, which throws a RuntimeException before setView or for places outside 0 to 100
     * percent, this stub checks nothing.
     */
    public static synchronized VideoRenderer.Callbacks create(int x, int y, int width, int height,
            ScalingType scalingType, boolean mirror, boolean onTop) {
        YuvImageRenderer renderer = new YuvImageRenderer();
        place(renderer, x, y, width, height, scalingType, mirror);
        if (onTop) {
            sRenderers.add(renderer);
        } else {
            sRenderers.add(0, renderer);
        }
        return renderer;
    }

    public static synchronized void update(VideoRenderer.Callbacks renderer, int x, int y, int width, int height,
            ScalingType scalingType, boolean mirror) {
        if (renderer instanceof YuvImageRenderer) {
            place((YuvImageRenderer) renderer, x, y, width, height, scalingType, mirror);
        }
    }

    private static void place(YuvImageRenderer renderer, int x, int y, int width, int height,
            ScalingType scalingType, boolean mirror) {
        renderer.x = x;
        renderer.y = y;
        renderer.width = width;
        renderer.height = height;
        renderer.scalingType = scalingType;
        renderer.mirror = mirror;
    }

    public static synchronized void setGLColor(float r, float g, float b, float a) {
        sColor[0] = r;
        sColor[1] = g;
        sColor[2] = b;
        sColor[3] = a;
    }

    /** Swaps the drawing order, so the renderer drawn on top goes below. */
    public static synchronized void reverseRenderers() {
        Collections.reverse(sRenderers);
    }

    public static synchronized void resetLevelPosition() {
        Collections.sort(sRenderers, (a, b) -> Integer.compare(b.width * b.height, a.width * a.height));
    }

    public static synchronized void dispose() {
        sRenderers.clear();
        sView = null;
        sViewFloat = null;
    }
}
