package com.letv.tracker2.enums;

/**
 * A collector of a carrier's own, which wins over the area's; none is set up, so none is listed.
 */
public enum CrOpr {
    ;

    private final String url;

    CrOpr(String url) {
        this.url = url;
    }

    public static String getUrl(CrOpr copr) {
        return copr.url;
    }
}
