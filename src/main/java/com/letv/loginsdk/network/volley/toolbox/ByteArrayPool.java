package com.letv.loginsdk.network.volley.toolbox;

/**
 * The memory pool that BasicNetwork is given; it reads responses into buffers of its own, so only
 * the pool's size is kept.
 */
public class ByteArrayPool {
    private final int mSizeLimit;

    public ByteArrayPool(int sizeLimit) {
        mSizeLimit = sizeLimit;
    }
}
