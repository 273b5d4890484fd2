/*
 * Declares the one interface that callers log through, with no implementation here. An adapter
 * such as the Commons Logging one turns each call into a JSON line and puts event and topic names
 * into the ThreadContext. The interceptor chain then rewrites the line before the backend writes
 * it, as the adapter tests show.
 */
package com.jalvivia.log.interfaces;

/**
 * The logging surface of the library. Every level takes a plain message, a message with a
 * throwable, a {} format with params, and each of these with an Event, a Topic or both, whose
 * names go into the ThreadContext of the line.
 */
public interface Log {

    /**
     * Reads the backend logger's level at the moment of the call, so it changes when that level is
     * reset at runtime.
     */
    boolean isDebugEnabled();

    boolean isInfoEnabled();

    /**
     * The message may be any object. A Throwable alone is written as {} followed by its stack
     * trace, and other non-String objects are written as their JSON inside params.
     */
    void error(Object message);

    /**
     * For a call like error("saving", ex), Java picks this fixed-arity overload over the varargs
     * format one, so the throwable is printed as a stack trace and not formatted into the text.
     */
    void error(Object message, Throwable e);

    /**
     * Each {} takes the next param in order: ("user {} has {} items", "bob", 3) gives "user bob
     * has 3 items".
     */
    void error(String format, Object... params);

    /**
     * The event name stays in the ThreadContext only for this line. An Event passed first among
     * the params is taken as the event, not as a format argument.
     */
    void error(String format, Event event, Object... params);

    void error(String format, Topic topic, Object... params);

    void error(String format, Event event, Topic topic, Object... params);

    /**
     * With no params, Java resolves a call like error("login", LOGIN) to this overload before the
     * varargs one; both write the same line.
     */
    void error(Object message, Event event);

    void error(Object message, Topic topic);

    void error(Object message, Event event, Topic topic);

    void error(Object message, Event event, Throwable e);

    void error(Object message, Topic topic, Throwable e);

    void error(Object message, Event event, Topic topic, Throwable e);

    void warn(Object message);

    void warn(Object message, Throwable e);

    void warn(String format, Object... params);

    void warn(String format, Event event, Object... params);

    void warn(String format, Topic topic, Object... params);

    void warn(String format, Event event, Topic topic, Object... params);

    void warn(Object message, Event event);

    void warn(Object message, Topic topic);

    void warn(Object message, Event event, Topic topic);

    void warn(Object message, Event event, Throwable e);

    void warn(Object message, Topic topic, Throwable e);

    void warn(Object message, Event event, Topic topic, Throwable e);

    void info(Object message);

    void info(Object message, Throwable e);

    void info(String format, Object... params);

    void info(String format, Event event, Object... params);

    void info(String format, Topic topic, Object... params);

    void info(String format, Event event, Topic topic, Object... params);

    void info(Object message, Event event);

    void info(Object message, Topic topic);

    void info(Object message, Event event, Topic topic);

    void info(Object message, Event event, Throwable e);

    void info(Object message, Topic topic, Throwable e);

    void info(Object message, Event event, Topic topic, Throwable e);

    void debug(Object message);

    void debug(Object message, Throwable e);

    void debug(String format, Object... params);

    void debug(String format, Event event, Object... params);

    void debug(String format, Topic topic, Object... params);

    void debug(String format, Event event, Topic topic, Object... params);

    void debug(Object message, Event event);

    void debug(Object message, Topic topic);

    void debug(Object message, Event event, Topic topic);

    void debug(Object message, Event event, Throwable e);

    void debug(Object message, Topic topic, Throwable e);

    void debug(Object message, Event event, Topic topic, Throwable e);
}
