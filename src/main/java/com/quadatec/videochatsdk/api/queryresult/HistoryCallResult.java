package com.quadatec.videochatsdk.api.queryresult;

import java.util.List;

/**
 * Answer of the call history query; the list is null when the server holds no record.
 */
public class HistoryCallResult {
    public HistoryCallStatus historyCallStatus;
    public List<HistoryCallInfo> historyCallInfoList;

    public HistoryCallResult(HistoryCallStatus historyCallStatus, List<HistoryCallInfo> historyCallInfoList) {
        this.historyCallStatus = historyCallStatus;
        this.historyCallInfoList = historyCallInfoList;
    }

    public enum HistoryCallStatus {
        OK,
        ERROR_PARAM,
        ERROR_NETWORK,
        ERROR_JSON,
        ERROR_UNKNOWN
    }
}
