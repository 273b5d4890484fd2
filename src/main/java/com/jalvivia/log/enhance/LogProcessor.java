package com.jalvivia.log.enhance;

import com.jalvivia.log.interceptor.LogInterceptorChain;

/**
 * Runs the JSON text of a log line through the interceptor chain.
 */
public class LogProcessor {

    private final LogInterceptorChain logInterceptorChain;

    public LogProcessor(LogInterceptorChain logInterceptorChain) {
        this.logInterceptorChain = logInterceptorChain;
    }

    /**
     * With no interceptors added the message comes back unchanged; otherwise the last
     * interceptor's output is returned.
     */
    public String process(String message) {
        return logInterceptorChain.doFilter(message);
    }
}
