package com.jalvivia.log.util;

/**
 * ThreadContext keys written by the adapters.
 */
public class Constants {

    public static final String EVENT_NMAE = "event";

    public static final String TOPIC_NMAE = "topic";

    public static final String APPLICATION = "application";
}
