package com.jalvivia.log.common;

/**
 * The body of a log line, written as JSON by fastjson: {"params":...}, or {} when params is unset.
 */
public class LogContext {

    /**
     * Stores the reference as given; the object is not copied.
     */
    private Object params;

    public Object getParams() {
        return params;
    }

    public void setParams(Object params) {
        this.params = params;
    }
}
