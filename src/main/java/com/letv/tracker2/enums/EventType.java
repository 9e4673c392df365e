package com.letv.tracker2.enums;

/**
 * Built-in event ids. An App refuses them as custom ids (see App.createEvent(String)).
 */
public enum EventType {
    acStart("acStart"),
    acEnd("acEnd"),
    Hangup("Hangup"),
    AnswerPhone("AnswerPhone"),
    Click("Click");

    private final String eventId;

    EventType(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    public static boolean isExsited(String id) {
        for (EventType type : values()) {
            if (type.eventId.equals(id)) {
                return true;
            }
        }
        return false;
    }
}
