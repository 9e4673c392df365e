package org.webrtc;

/**
 * Generic callback interface used for delivering frame data to an
 * application.
 */
public interface ScreenMakerCallback {
  /**
   * Receives one frame's bytes. Size and layout are fixed by whoever calls it.
   */
  public void onPreviewFrame(byte[] data);
}
