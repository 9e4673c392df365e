package org.webrtc;

import java.util.EnumSet;

/**
 * Stand-in for the WebRTC library's native tracing switch; this engine has no native trace.
 */
public class Logging {
    public enum TraceLevel {
        TRACE_NONE,
        TRACE_STATEINFO,
        TRACE_WARNING,
        TRACE_ERROR,
        TRACE_CRITICAL,
        TRACE_APICALL,
        TRACE_DEFAULT,
        TRACE_MODULECALL,
        TRACE_MEMORY,
        TRACE_TIMER,
        TRACE_STREAM,
        TRACE_DEBUG,
        TRACE_INFO,
        TRACE_TERSEINFO,
        TRACE_ALL
    }

    public enum Severity {
        LS_SENSITIVE,
        LS_VERBOSE,
        LS_INFO,
        LS_WARNING,
        LS_ERROR
    }

    /**
     * This does nothing here, whereas the library turns on native tracing at the given levels.
     */
    public static void enableTracing(String path, EnumSet<TraceLevel> levels, Severity severity) {
    }
}
