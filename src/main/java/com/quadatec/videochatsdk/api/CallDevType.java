/*
 * Kinds of remote device a call reports, held in Call.remote_devType.
 */
package com.quadatec.videochatsdk.api;

public enum CallDevType {
    PHONE,
    TV
}
