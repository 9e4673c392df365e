package com.quadatec.videochatsdk.api.queryresult;

import java.util.List;

/**
 * Answer of a blacklist operation. With status OK, isSuccess is the server's verdict (for a check,
 * whether the user is listed); blackInfoList is filled by a query.
 */
public class BlackInfoResult {
    public BlackInfoStatus blackInfoStatus;
    public boolean isSuccess;
    public List<BlackInfo> blackInfoList;

    public BlackInfoResult(BlackInfoStatus blackInfoStatus, boolean isSuccess, List<BlackInfo> blackInfoList) {
        this.blackInfoStatus = blackInfoStatus;
        this.isSuccess = isSuccess;
        this.blackInfoList = blackInfoList;
    }

    public enum BlackInfoStatus {
        OK,
        ERROR_PARAM,
        ERROR_NETWORK,
        ERROR_JSON,
        ERROR_UNKNOWN
    }
}
