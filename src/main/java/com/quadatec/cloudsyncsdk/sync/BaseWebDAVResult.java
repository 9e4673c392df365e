/*
 * Carries the integer error code shared by WebDAV operation results, which subclasses extend with
 * their payloads. The code starts as SUCCESS (0) and is replaced by one of the ERROR_ constants on
 * failure.
 */
package com.quadatec.cloudsyncsdk.sync;

public class BaseWebDAVResult {

    public static final int ERROR_UNKNOWN = 6;
    public static final int ERROR_JSON_SYNTAX = 5;
    public static final int ERROR_IO = 4;
    public static final int ERROR_ACCOUNT_TOKEN_NULL = 3;
    public static final int ERROR_ACCOUNT_AUTHENTICATOR_EXCEPTION = 2;
    public static final int ERROR_ACCOUNT_OPERATION_CANCELED = 1;
    public static final int ERROR_SINGLE_SYNC_DATA_TOO_LARGE = 10;
    public static final int ERROR_TOO_MANY_SYNC_DATA = 9;
    public static final int ERROR_SQL_UNACCEPTABLE = 8;
    public static final int ERROR_CONFLICT = 7;
    public static final int SUCCESS = 0;


    /**
     * Remains 0 unless an operation records a failure, so callers compare it against SUCCESS.
     */
    private int errorCode = SUCCESS;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
