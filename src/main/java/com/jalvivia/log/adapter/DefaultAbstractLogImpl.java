/*
 * Supplies empty bodies for every Event and Topic overload of error, debug, info and warn. A
 * subclass of AbstractLogImpl then only has to write the plain message and format methods. Any
 * overload it does not override drops the call without output.
 */
package com.jalvivia.log.adapter;

import com.jalvivia.log.interfaces.Event;
import com.jalvivia.log.interfaces.Topic;

public abstract class DefaultAbstractLogImpl extends AbstractLogImpl {

    /**
     * Like the other twenty-three methods here, this does nothing: the message, event, topic and
     * throwable are all discarded.
     */
    @Override
    public void error(Object message, Event event) {
    }

    @Override
    public void error(Object message, Topic topic) {
    }

    @Override
    public void error(Object message, Event event, Topic topic) {
    }

    @Override
    public void error(Object message, Event event, Throwable e) {
    }

    @Override
    public void error(Object message, Topic topic, Throwable e) {
    }

    @Override
    public void error(Object message, Event event, Topic topic, Throwable e) {
    }

    /**
     * The debug overloads with an Event or Topic are likewise no-ops.
     */
    @Override
    public void debug(Object message, Event event) {
    }

    @Override
    public void debug(Object message, Topic topic) {
    }

    @Override
    public void debug(Object message, Event event, Topic topic) {
    }

    @Override
    public void debug(Object message, Event event, Throwable e) {
    }

    @Override
    public void debug(Object message, Topic topic, Throwable e) {
    }

    @Override
    public void debug(Object message, Event event, Topic topic, Throwable e) {
    }
    /**
     * Info calls carrying an event or topic produce nothing unless a subclass overrides them.
     */
    @Override
    public void info(Object message, Event event) {
    }

    @Override
    public void info(Object message, Topic topic) {
    }

    @Override
    public void info(Object message, Event event, Topic topic) {
    }

    @Override
    public void info(Object message, Event event, Throwable e) {
    }

    @Override
    public void info(Object message, Topic topic, Throwable e) {
    }

    @Override
    public void info(Object message, Event event, Topic topic, Throwable e) {
    }
    /**
     * A subclass that wants warnings with events or topics in its output must override these.
     */
    @Override
    public void warn(Object message, Event event) {
    }

    @Override
    public void warn(Object message, Topic topic) {
    }

    @Override
    public void warn(Object message, Event event, Topic topic) {
    }

    @Override
    public void warn(Object message, Event event, Throwable e) {
    }

    @Override
    public void warn(Object message, Topic topic, Throwable e) {
    }

    @Override
    public void warn(Object message, Event event, Topic topic, Throwable e) {
    }

}
