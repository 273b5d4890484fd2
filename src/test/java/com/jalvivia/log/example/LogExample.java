package com.jalvivia.log.example;

import com.jalvivia.log.adapter.commons.JakartaCommonsLoggingImpl;
import com.jalvivia.log.interfaces.Event;
import com.jalvivia.log.interfaces.Log;
import com.jalvivia.log.interfaces.Topic;

import java.util.Map;

/**
 * Plays a caller of the library: logs at each level with events, topics and throwables. The
 * backend is log4j-core, set up by log4j2-test.xml, and the interceptors are listed in
 * META-INF/services.
 */
public class LogExample {

    public enum Action implements Event {
        LOGIN, PAY;

        @Override
        public String getName() {
            // name() makes the line show the constant itself, as in event=LOGIN.
            return name();
        }
    }

    public enum Channel implements Topic {
        ORDERS;

        @Override
        public String getName() {
            return name();
        }
    }

    public static void main(String[] args) {
        Log log = new JakartaCommonsLoggingImpl("example");
        log.info("hello");
        // The card number is still in the JSON text when MaskInterceptor replaces it.
        log.info(Map.of("card", "4111111111111111"));
        log.debug("user {} has {} items", "bob", 3);
        log.warn("login failed", Action.LOGIN);
        log.info("order {} created", Channel.ORDERS, 7);
        // 42 and 7 fill the two {} in order; the Event and Topic are not format params.
        log.info("paid {} for order {}", Action.PAY, Channel.ORDERS, 42, 7);
        // A throwable alone gives the body {} followed by its stack trace.
        log.error(new IllegalStateException("disk full"));
        log.error("cannot save order", new IllegalStateException("disk full"));
        // Printed directly, so no interceptor sees this line.
        System.out.println("debug enabled: " + log.isDebugEnabled() + ", info enabled: " + log.isInfoEnabled());
    }
}
