/* Stand-in for the ObveFen SDK's Headers: an HTTP status line plus ordered name/value pairs. */
package com.obvefen.net.http;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Headers {
    private final List<String> names = new ArrayList<String>();
    private final List<String> values = new ArrayList<String>();
    private String statusLine;

    public Headers() {
    }

    /**
     * Copies a header map such as HttpURLConnection.getHeaderFields(). The null key holds the
     * status line, not a header.
     */
    public static Headers of(Map<String, List<String>> map) {
        Headers headers = new Headers();
        if (map != null) {
            for (Map.Entry<String, List<String>> e : map.entrySet()) {
                if (e.getValue() == null) {
                    continue;
                }
                for (String value : e.getValue()) {
                    if (value == null) {
                        continue;
                    }
                    if (e.getKey() == null) {
                        headers.setStatusLine(value);
                    } else {
                        headers.add(e.getKey(), value);
                    }
                }
            }
        }
        return headers;
    }

    public void setStatusLine(String line) {
        statusLine = line;
    }

    public String statusLine() {
        return statusLine;
    }

    /**
     * @return the status code from the status line, or -1 if there is none
     */
    public int code() {
        if (statusLine != null) {
            String[] parts = statusLine.trim().split(" +");
            if (parts.length > 1 && parts[0].startsWith("HTTP/")) {
                try {
                    return Integer.parseInt(parts[1]);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return -1;
    }

    public void add(String name, String value) {
        names.add(name);
        values.add(value.trim());
    }

    /**
     * Adds a "Name: value" line. A line without a colon is kept with an empty name.
     */
    public void addLine(String line) {
        int colon = line.indexOf(':');
        if (colon == -1) {
            add("", line);
        } else {
            add(line.substring(0, colon).trim(), line.substring(colon + 1));
        }
    }

    /**
     * Replaces all values of name with value; a null value just removes them.
     */
    public void set(String name, String value) {
        for (int i = names.size() - 1; i >= 0; i--) {
            if (name.equalsIgnoreCase(names.get(i))) {
                names.remove(i);
                values.remove(i);
            }
        }
        if (value != null) {
            add(name, value);
        }
    }

    public int length() {
        return names.size();
    }

    public String name(int i) {
        return names.get(i);
    }

    public String getValue(int i) {
        return values.get(i);
    }

    /**
     * @return the last value of the header (names ignore case), or null
     */
    public String get(String name) {
        for (int i = names.size() - 1; i >= 0; i--) {
            if (name.equalsIgnoreCase(names.get(i))) {
                return values.get(i);
            }
        }
        return null;
    }

    /**
     * @return all values of the header (names ignore case), in order
     */
    public List<String> values(String name) {
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < names.size(); i++) {
            if (name.equalsIgnoreCase(names.get(i))) {
                result.add(values.get(i));
            }
        }
        return result;
    }
}
