/*
 * Names the report server; PROD is its single constant.
 */
package com.letv.tracker2.enums;

public enum ReportServer {
    PROD
}
