package com.jalvivia.log.interceptor;

/**
 * Rewrites the JSON text of each log line. Implementations are found with ServiceLoader, so they
 * are listed in META-INF/services/com.jalvivia.log.interceptor.LogInterceptor, and run in their
 * natural order.
 */
public interface LogInterceptor extends Comparable<LogInterceptor> {

    /**
     * Returns the message, rewritten or as it is.
     */
    String intercept(String message);
}
