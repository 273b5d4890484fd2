package com.jalvivia.log.util;

/**
 * ThreadContext keys written by the adapters.
 */
public class Constants {

    /**
     * The test expects event and topic to be cleared once a line is written.
     */
    public static final String EVENT_NAME = "event";

    public static final String TOPIC_NAME = "topic";

    public static final String APPLICATION = "application";
}
