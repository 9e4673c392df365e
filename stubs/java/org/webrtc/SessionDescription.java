package org.webrtc;

import java.util.Locale;

/**
 * Stand-in for the WebRTC library's session description: an offer or answer SDP.
 */
public class SessionDescription {
    public final Type type;
    public final String description;

    public enum Type {
        OFFER,
        PRANSWER,
        ANSWER;

        public String canonicalForm() {
            return name().toLowerCase(Locale.US);
        }

        public static Type fromCanonicalForm(String canonical) {
            return Type.valueOf(canonical.toUpperCase(Locale.US));
        }
    }

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
