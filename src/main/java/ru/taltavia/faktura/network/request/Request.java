/*
 * Collects named parameters in insertion order. Appending a name again replaces its value but
 * keeps the name's first position.
 */
package ru.taltavia.faktura.network.request;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
    private final Map<String, Object> parameters = new LinkedHashMap<>();

    public void appendParameter(String name, Object value) {
        parameters.put(name, value);
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }
}
