package com.jalvivia.log.example;

import com.jalvivia.log.interceptor.LogInterceptor;

/**
 * Appends the size of the line as the interceptors before it left it.
 */
public class SizeInterceptor implements LogInterceptor {

    @Override
    public String intercept(String message) {
        // Counts the characters of the text as it arrives, not including the suffix appended here.
        return message + " size=" + message.length();
    }

    @Override
    public int compareTo(LogInterceptor other) {
        return getClass().getName().compareTo(other.getClass().getName());
    }
}
