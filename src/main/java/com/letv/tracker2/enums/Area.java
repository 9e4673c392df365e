package com.letv.tracker2.enums;

/**
 * Where the collector is, by the area the device reports from.
 */
public enum Area {
    CN("collector.example");

    private final String url;

    Area(String url) {
        this.url = url;
    }

    public static String getUrl(Area area) {
        return area.url;
    }
}
