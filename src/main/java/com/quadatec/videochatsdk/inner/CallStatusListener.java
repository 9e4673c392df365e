/*
 * Callback through which a call reports each change of its CallStatus.
 */
package com.quadatec.videochatsdk.inner;

import com.quadatec.videochatsdk.api.Call.CallStatus;

public interface CallStatusListener {
    void callStatusChange(CallStatus status);
}
