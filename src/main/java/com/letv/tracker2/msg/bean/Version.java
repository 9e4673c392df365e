/*
 * Parses a version string into numeric major, minor and patch parts plus a build suffix, while
 * keeping the text as given for toString and the required-field check.
 */
package com.letv.tracker2.msg.bean;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A version as given, e.g. "2.6" or "1.4.2_beta": its numbered parts become major, minor and
 * patch, the rest build.
 */
public class Version implements Serializable {
    /**
     * Matches up to three dot-separated numbers of at most 9 digits each, so parseInt cannot
     * overflow, then one optional separator and any rest as the build. For example "1.4.2_beta"
     * gives 1, 4, 2 and "beta".
     */
    private static final Pattern NUMBERED = Pattern.compile("(\\d{1,9})(?:\\.(\\d{1,9}))?(?:\\.(\\d{1,9}))?[._-]?(.*)");
    private String version;
    private int major;
    private int minor;
    private int patch;
    private String build;

    public void setVersion(String version) {
        this.version = version;
        // Each parse starts from zero with no build, so nothing from an earlier version survives.
        // A null version stops at that point.
        major = 0;
        minor = 0;
        patch = 0;
        build = null;
        if (version == null) {
            return;
        }
        Matcher m = NUMBERED.matcher(version);
        if (m.matches()) {
            major = Integer.parseInt(m.group(1));
            minor = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
            patch = m.group(3) == null ? 0 : Integer.parseInt(m.group(3));
            // An empty rest gives a null build, so "2.6" becomes 2.6.0 with no build.
            build = m.group(4).isEmpty() ? null : m.group(4);
        } else {
            // Text that does not start with a digit, such as "v2", keeps 0.0.0 and the whole text
            // becomes the build.
            build = version;
        }
    }

    /**
     * Checks the raw text, not the parsed parts, so "v2" counts as present.
     */
    public boolean hasRequiredFields() {
        return version != null && !version.isEmpty();
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getPatch() {
        return patch;
    }

    public String getBuild() {
        return build;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return version;
    }
}
