package com.jalvivia.log.interfaces;

/**
 * A business event whose name goes into the ThreadContext of a log line. Callers implement it,
 * with an enum for instance.
 */
public interface Event {

    /**
     * Its value goes under Constants.EVENT_NAME, printed as event= in the test's lines.
     */
    String getName();
}
