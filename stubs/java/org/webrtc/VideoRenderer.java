package org.webrtc;

/**
 * Stand-in for the WebRTC library's renderer: a sink for frames that never come.
 */
public class VideoRenderer {
    final Callbacks callbacks;

    public static class I420Frame {
        public final int width;
        public final int height;

        public I420Frame(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public interface Callbacks {
        void renderFrame(I420Frame frame);

        VideoRendererGui.ScalingType getScalingType();

        I420Frame getBufferFrame();
    }

    public VideoRenderer(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void dispose() {
    }
}
