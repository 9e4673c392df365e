package org.webrtc;

import java.util.LinkedList;
import java.util.List;

/**
 * Stand-in for the WebRTC library's video track: it keeps its renderers; no frame reaches them.
 */
public class VideoTrack extends MediaStreamTrack {
    final List<VideoRenderer> renderers = new LinkedList<VideoRenderer>();

    VideoTrack(String id) {
        super(id);
    }

    public void addRenderer(VideoRenderer renderer) {
        renderers.add(renderer);
    }

    public void removeRenderer(VideoRenderer renderer) {
        renderers.remove(renderer);
    }
}
