package com.jalvivia.log.interfaces;

/**
 * A topic whose name goes into the ThreadContext of a log line. Callers implement it, with an enum
 * for instance.
 */
public interface Topic {

    /**
     * Its value goes under Constants.TOPIC_NAME, printed as topic= in the test's lines.
     */
    String getName();
}
