package com.jalvivia.log.example;

import com.jalvivia.log.interceptor.LogInterceptor;

/**
 * Hides card numbers. Interceptors of the example run in the order of their class names.
 */
public class MaskInterceptor implements LogInterceptor {

    @Override
    public String intercept(String message) {
        // The match is greedy: a run of 25 digits becomes **** plus the last 6 digits, because 19
        // are taken and 6 is fewer than 12.
        return message.replaceAll("\\d{12,19}", "****");
    }

    @Override
    public int compareTo(LogInterceptor other) {
        // By full class name, MaskInterceptor sorts before SizeInterceptor.
        return getClass().getName().compareTo(other.getClass().getName());
    }
}
