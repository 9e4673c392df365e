package eui.lighthttp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request headers that Helper's client sends with every request until they are replaced.
 */
public class Headers {
    final Map<String, String> headers = new LinkedHashMap<String, String>();

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }
}
