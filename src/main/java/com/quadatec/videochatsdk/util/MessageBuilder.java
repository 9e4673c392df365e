/*
 * Builds the JSON text messages sent to the signaling server, with one static method per message
 * kind. Each message is a flat object whose "id" field names the kind. Every method creates a
 * fresh JSONObject, fills its fields and returns its string form. A JSONException from put is
 * printed and the partly filled object is still returned, so callers always get a string back.
 */
package com.quadatec.videochatsdk.util;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;

public class MessageBuilder {

    private MessageBuilder() {
    }

    public static String register(String from) {
        JSONObject object = new JSONObject();

        try {
            object.put("id", "register");
            object.put("name", from);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public static String call(String to, String from, String sdpOffer) {
        JSONObject object = new JSONObject();

        try {
            object.put("id", "call");
            object.put("to", to);
            object.put("from", from);
            object.put("sdpOffer", sdpOffer);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Copies the three fields an IceCandidate is built from. sdpMLineIndex is written as a JSON
     * number, while sdpMid and sdp are written as strings.
     */
    public static String candidate(IceCandidate candidate) {
        JSONObject object = new JSONObject();

        try {
            object.put("id", "onIceCandidate");
            object.put("sdpMid", candidate.sdpMid);
            object.put("sdpMLineIndex", candidate.sdpMLineIndex);
            object.put("sdp", candidate.sdp);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public static String detectCallee(String callee) {
        JSONObject object = new JSONObject();

        try {
            object.put("id", "detect");
            object.put("callee", callee);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Carries only the id, so the result is always the text {"id":"getMembers"}.
     */
    public static String getMembers() {
        JSONObject object = new JSONObject();

        try {
            object.put("id", "getMembers");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }


    /**
     * callResponse is passed through exactly as given, and the caller's name goes in the from
     * field next to the SDP answer.
     */
    public static String incomingCallResponse(String from, String callResponse, String sdpAnswer) {
        JSONObject object = new JSONObject();

        try {
            object.put("id", "incomingCallResponse");
            object.put("from", from);
            object.put("callResponse", callResponse);
            object.put("sdpAnswer", sdpAnswer);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Like getMembers, this message holds nothing but its id, so its text is always {"id":"stop"}.
     */
    public static String stop() {
        JSONObject object = new JSONObject();

        try {
            object.put("id", "stop");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

}
