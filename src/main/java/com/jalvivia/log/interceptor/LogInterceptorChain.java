package com.jalvivia.log.interceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the interceptors in the order they were added, each on the result of the one before.
 */
public class LogInterceptorChain {

    private final List<LogInterceptor> interceptors = new ArrayList<>();

    /**
     * Nothing is sorted or deduplicated here: interceptors run in the order added, and one added
     * twice runs twice.
     */
    public void addFilter(LogInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    public String doFilter(String message) {
        for (LogInterceptor interceptor : interceptors) {
            message = interceptor.intercept(message);
        }
        return message;
    }
}
