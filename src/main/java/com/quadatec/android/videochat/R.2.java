package com.quadatec.android.videochat;

public final class R {
}
