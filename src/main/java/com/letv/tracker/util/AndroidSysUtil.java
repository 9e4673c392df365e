/*
 * Reads device facts in two independent static methods: all system properties, parsed from the
 * getprop command's output, and whether an su binary exists. No state is shared.
 */
package com.letv.tracker.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public final class AndroidSysUtil {
    private static final String TAG = "AgnesTracker_AndroidSysUtil";
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su"};

    private AndroidSysUtil() {
    }

    /**
     * All system properties, read from getprop's "[key]: [value]" lines; null when getprop can't
     * be run.
     */
    public static Map<String, String> getProps() {
        Process process = null;
        try {
            // The child process is destroyed in finally on success and on failure alike.
            process = new ProcessBuilder("getprop").start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            Map<String, String> props = new HashMap<String, String>();
            for (String line; (line = reader.readLine()) != null; ) {
                int sep = line.indexOf("]: [");
                // Only lines shaped "[key]: [value]" are kept, and sep + 4 skips the "]: ["
                // separator; "[ro.x]: [1]" gives ro.x=1.
                if (line.startsWith("[") && sep > 0 && line.endsWith("]")) {
                    props.put(line.substring(1, sep), line.substring(sep + 4, line.length() - 1));
                }
            }
            reader.close();
            return props;
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "getprop failed", e);
            // null, not an empty map, so callers can tell a failed getprop from no properties.
            return null;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    public static boolean isRoot() {
        // Returns true at the first of the three paths that exists; it checks only that the file
        // is present.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
