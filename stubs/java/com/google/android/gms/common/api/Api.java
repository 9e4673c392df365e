package com.google.android.gms.common.api;

/**
 * Stand-in for Google sign-in (Play services), which this app switches off: it answers as Play
 * services do when they are absent, and signs nobody in.
 */
public final class Api<O> {
}
