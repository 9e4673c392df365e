package com.letv.tracker2.enums;

/**
 * Message kinds, the first part of the name of a message kept on disk.
 */
public enum MsgType {
    Environment,
    Event,
    Widget
}
