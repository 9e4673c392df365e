/*
 * Converts raw byte codes from the signalling protocol into the SDK's public event enums, one
 * static method per kind of code: call response errors, accept/deny answers, connect status,
 * relogin reasons for bind results, unbind results and call stop reasons. Each method compares the
 * byte against the protocol constants in a fixed order and returns the matching enum, so the first
 * equal constant wins. The methods hold no state and can be called from any thread. Every method
 * except callResponseTypeTransform has a fallback value for bytes it does not recognise.
 */
package com.quadatec.videochatsdk.inner;

import com.letv.lesignal.LeProtoSignal.CallResponseError;
import com.letv.lesignal.LeProtoSignal.CallResponseType;
import com.letv.lesignal.LeProtoSignal.CallStopType;
import com.letv.lesignal.LeProtoSignal.EchoStatus;
import com.letv.lesignal.LeProtoSignal.UidDevBindResult;
import com.letv.lesignal.LeProtoSignal.UidDevUnBindResult;
import com.quadatec.videochatsdk.api.event.CallConnectEvent;
import com.quadatec.videochatsdk.api.event.CallResponseEvent;
import com.quadatec.videochatsdk.api.event.CallStopEvent;
import com.quadatec.videochatsdk.api.event.DevUnBindRespEvent;
import com.quadatec.videochatsdk.api.event.ReLoginEvent;

public class TransformEventUtils {

    /**
     * Any byte that matches none of the listed protocol errors falls through to
     * CALLEE_UNKNOW_ERROR, so callers always get a non-null value.
     */
    public static CallResponseEvent.CallResponseErr callResponseErrTransform(
            byte b) {
        if (b == CallResponseError.CALL_RSP_OK.get()) {
            return CallResponseEvent.CallResponseErr.CALL_RSP_OK;
        } else if (b == CallResponseError.CALLEE_ILLEGAL.get()) {
            return CallResponseEvent.CallResponseErr.CALLEE_ILLEGAL;
        } else if (b == CallResponseError.CALLEE_RSP_NO_CALLABLE_DEVICE.get()) {
            return CallResponseEvent.CallResponseErr.CALLEE_RSP_NO_CALLABLE_DEVICE;
        } else if (b == CallResponseError.CALLEE_RSP_BUSY.get()) {
            return CallResponseEvent.CallResponseErr.CALLEE_RSP_BUSY;
        } else if (b == CallResponseError.CALLEE_RSP_TIMEOUT.get()) {
            return CallResponseEvent.CallResponseErr.CALLEE_RSP_TIMEOUT;
        } else if (b == CallResponseError.CALLEE_UNKNOW_ERROR.get()) {
            return CallResponseEvent.CallResponseErr.CALLEE_UNKNOW_ERROR;
        } else if (b == CallResponseError.CALLEE_RSP_NO_BINDS_DEVICE.get()) {
            return CallResponseEvent.CallResponseErr.CALLEE_RSP_NO_BINDS_DEVICE;
        } else if (b == CallResponseError.CALLEE_VERSION_INCOMPATIBLE.get()) {
            return CallResponseEvent.CallResponseErr.CALLEE_VERSION_INCOMPATIBLE;
        } else if (b == CallResponseError.VERSION_BAD_FORMAT.get()) {
            return CallResponseEvent.CallResponseErr.VERSION_BAD_FORMAT;
        } else if (b == CallResponseError.NOT_BIND_DEV_FOR_PHONE.get()) {
            return CallResponseEvent.CallResponseErr.NOT_BIND_DEV_FOR_PHONE;
        } else if (b == CallResponseError.IN_BLACKLIST.get()) {
            return CallResponseEvent.CallResponseErr.IN_BLACKLIST;
        } else {
            return CallResponseEvent.CallResponseErr.CALLEE_UNKNOW_ERROR;
        }

    }

    /**
     * Only the accept and deny codes are mapped; any other byte returns null, so callers must
     * check for null before using the result.
     */
    public static CallResponseEvent.CallResponse callResponseTypeTransform(
            byte b) {
        if (b == CallResponseType.CALLEE_ACCEPT.get()) {
            return CallResponseEvent.CallResponse.ACCECPT;
        } else if (b == CallResponseType.CALLEE_DENY.get()) {
            return CallResponseEvent.CallResponse.DENY;
        }
        return null;
    }

    /**
     * IDLE, BUSY and TIMEOUT come from the matching echo statuses; every other byte is reported as
     * ERROR.
     */
    public static CallConnectEvent.CallConnectStatus connectStatusTransform(
            byte b) {
        if (b == EchoStatus.CALLEE_IDLE.get()) {
            return CallConnectEvent.CallConnectStatus.IDLE;
        } else if (b == EchoStatus.CALLEE_BUSY.get()) {
            return CallConnectEvent.CallConnectStatus.BUSY;
        } else if (b == EchoStatus.CONNECT_TIMEOUT.get()) {
            return CallConnectEvent.CallConnectStatus.TIMEOUT;
        } else {
            return CallConnectEvent.CallConnectStatus.ERROR;
        }
    }

    /**
     * Only CHECK_RELOGIN, TOKEN_INVALID, TOKEN_EXPIRE and PARAM_ERROR keep a distinct reason.
     * NULL_DATA, DB_ERROR and every byte not listed here, including codes from other result sets,
     * all become UNKNOWN_ERROR.
     */
    public static ReLoginEvent.ReLoginReason devBindResultTransform(byte b) {
        if (b == UidDevBindResult.CHECK_RELOGIN.get()) {
            return ReLoginEvent.ReLoginReason.CHECK_RELOGIN;
        } else if (b == UidDevBindResult.TOKEN_INVALID.get()) {
            return ReLoginEvent.ReLoginReason.TOKEN_INVALID;
        } else if (b == UidDevBindResult.TOKEN_EXPIRE.get()) {
            return ReLoginEvent.ReLoginReason.TOKEN_EXPIRE;
        } else if (b == UidDevBindResult.PARAM_ERROR.get()) {
            return ReLoginEvent.ReLoginReason.PARAM_ERROR;
        } else if (b == UidDevBindResult.NULL_DATA.get()) {
            return ReLoginEvent.ReLoginReason.UNKNOWN_ERROR;
        } else if (b == UidDevBindResult.DB_ERROR.get()) {
            return ReLoginEvent.ReLoginReason.UNKNOWN_ERROR;
        } else {
            return ReLoginEvent.ReLoginReason.UNKNOWN_ERROR;
        }
    }

    /**
     * The pass check compares against the bind result constant, and the error checks compare
     * against the unbind result constants. Because the branches are tested in order, if an unbind
     * constant shares a byte with CHECK_PASS, that byte maps to UNBIND_CHECK_PASS. Unrecognised
     * bytes fall back to UNBIND_DB_ERROR.
     */
    public static DevUnBindRespEvent.DevUnBindResult devUnBindResultTransform(
            byte b) {
        if (b == UidDevBindResult.CHECK_PASS.get()) {
            return DevUnBindRespEvent.DevUnBindResult.UNBIND_CHECK_PASS;
        } else if (b == UidDevUnBindResult.UNBIND_DB_ERROR.get()) {
            return DevUnBindRespEvent.DevUnBindResult.UNBIND_DB_ERROR;
        } else if (b == UidDevUnBindResult.UNBIND_PARAM_ERROR.get()) {
            return DevUnBindRespEvent.DevUnBindResult.UNBIND_PARAM_ERROR;
        } else if (b == UidDevUnBindResult.UNBIND_TOKEN_EXPIRE.get()) {
            return DevUnBindRespEvent.DevUnBindResult.UNBIND_TOKEN_EXPIRE;
        } else if (b == UidDevUnBindResult.UNBIND_TOKEN_INVALID.get()) {
            return DevUnBindRespEvent.DevUnBindResult.UNBIND_TOKEN_INVALID;
        } else {
            return DevUnBindRespEvent.DevUnBindResult.UNBIND_DB_ERROR;
        }
    }

    /**
     * Seven stop types are mapped one to one; any other byte is reported as CLOSE, which has no
     * protocol constant of its own here.
     */
    public static CallStopEvent.CallStopReason stopResonTransform(byte b) {
        if (b == CallStopType.TYPE_HANGUP.get()) {
            return CallStopEvent.CallStopReason.HUNGUP;
        } else if (b == CallStopType.TYPE_BREAK.get()) {
            return CallStopEvent.CallStopReason.BREAKE;
        } else if (b == CallStopType.TYPE_CANCEL.get()) {
            return CallStopEvent.CallStopReason.CANCEL;
        } else if (b == CallStopType.TYPE_TIMEOUT.get()) {
            return CallStopEvent.CallStopReason.TIMEOUT;
        } else if (b == CallStopType.TYPE_STAT_ERROR.get()) {
            return CallStopEvent.CallStopReason.STAT_ERROR;
        } else if (b == CallStopType.TYPE_KICK_OFF.get()) {
            return CallStopEvent.CallStopReason.KICKOFF;
        } else if (b == CallStopType.TYPE_FEATURE_NOT_SUPPORT.get()) {
            return CallStopEvent.CallStopReason.FEATURE_NOT_SUPPORT;
        } else {
            return CallStopEvent.CallStopReason.CLOSE;
        }
    }


}
