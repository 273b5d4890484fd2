/*
 * Adapts the Log interface to Apache Commons Logging. Each level method first turns its input into
 * a JSON string with the inherited jsonMessage, which also fills Log4j ThreadContext with host,
 * application, event and topic names. It then hands that string to the Commons logger at the same
 * level. Format methods expand {} placeholders through formatToString first. Exceptions go to the
 * logger as its separate Throwable argument rather than inside the JSON. The class extends
 * AbstractLogImpl directly and implements each Event and Topic overload itself.
 */
package com.jalvivia.log.adapter.commons;

import com.jalvivia.log.adapter.AbstractLogImpl;
import com.jalvivia.log.interfaces.Event;
import com.jalvivia.log.interfaces.Topic;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JakartaCommonsLoggingImpl extends AbstractLogImpl {

    /**
     * Logger named by the string given to the constructor; all output of this adapter goes through
     * it.
     */
    private Log logger;


    public JakartaCommonsLoggingImpl(String clazz) {
        logger = LogFactory.getLog(clazz);
    }


    /**
     * Level methods build and serialize the message before the logger checks its level, so callers
     * can test this first to skip that work.
     */
    @Override
    public boolean isDebugEnabled() {
        return this.logger.isDebugEnabled();
    }

    @Override
    public boolean isInfoEnabled() {
        return this.logger.isInfoEnabled();
    }


    @Override
    public void error(Object message, Throwable e) {
        logger.error(jsonMessage(message), e);
    }

    /**
     * A Throwable passed as the message is not serialized: an empty-context JSON line is logged
     * and the Throwable goes to the logger as the exception.
     */
    @Override
    public void error(Object message) {
        if (message instanceof Throwable) {
            logger.error(jsonMessage(""), (Throwable) message);
        } else {
            logger.error(jsonMessage(message));
        }
    }

    /**
     * Java tries non-varargs overloads first, so error("x") lands in error(Object), and
     * error("code {}", ex) with a Throwable lands in error(Object, Throwable) unformatted.
     * error("code {}", 5) reaches here and logs params "code 5".
     */
    @Override
    public void error(String format, Object... params) {
        logger.error(jsonMessage(formatToString(format, params)));
    }

    @Override
    public void error(String format, Event event, Object... params) {
        logger.error(jsonMessage(formatToString(format, params), event));
    }

    @Override
    public void error(String format, Topic topic, Object... params) {
        logger.error(jsonMessage(formatToString(format, params), topic));
    }


    /**
     * Event and topic are passed in the order the three-argument branch of jsonMessage casts them.
     */
    @Override
    public void error(String format, Event event, Topic topic, Object... params) {
        logger.error(jsonMessage(formatToString(format, params), event, topic));
    }

    @Override
    public void error(Object message, Event event) {
        // In the two-argument jsonMessage shape, an Event puts its name and the system code into
        // ThreadContext.
        logger.error(jsonMessage(message, event));
    }

    @Override
    public void error(Object message, Topic topic) {
        logger.error(jsonMessage(message, topic));
    }

    @Override
    public void error(Object message, Event event, Topic topic) {
        logger.error(jsonMessage(message, event, topic));
    }

    @Override
    public void error(Object message, Event event, Throwable e) {
        logger.error(jsonMessage(message, event), e);
    }

    @Override
    public void error(Object message, Topic topic, Throwable e) {
        logger.error(jsonMessage(message, topic), e);
    }

    @Override
    public void error(Object message, Event event, Topic topic, Throwable e) {
        logger.error(jsonMessage(message, event, topic), e);
    }

    /**
     * Same Throwable handling as error(Object), at info level.
     */
    @Override
    public void info(Object message) {
        if (message instanceof Throwable) {
            logger.info(jsonMessage(""), (Throwable) message);
        } else {
            logger.info(jsonMessage(message));
        }

    }

    @Override
    public void info(String format, Object... params) {
        logger.info(jsonMessage(formatToString(format, params)));
    }


    @Override
    public void info(String format, Event event, Object... params) {
        logger.info(jsonMessage(formatToString(format, params), event));
    }

    @Override
    public void info(String format, Topic topic, Object... params) {
        logger.info(jsonMessage(formatToString(format, params), topic));
    }


    @Override
    public void info(String format, Event event, Topic topic, Object... params) {
        logger.info(jsonMessage(formatToString(format, params), event, topic));
    }

    @Override
    public void info(Object message, Event event) {
        logger.info(jsonMessage(message, event));
    }

    @Override
    public void info(Object message, Event event, Topic topic) {
        logger.info(jsonMessage(message, event, topic));
    }

    @Override
    public void info(Object message, Throwable e) {
        // The message is serialized while e is logged separately by the Commons logger.
        logger.info(jsonMessage(message), e);
    }

    @Override
    public void info(Object message, Event event, Throwable e) {
        logger.info(jsonMessage(message, event), e);
    }

    @Override
    public void info(Object message, Event event, Topic topic, Throwable e) {
        logger.info(jsonMessage(message, event, topic), e);
    }

    @Override
    public void info(Object message, Topic topic) {
        logger.info(jsonMessage(message, topic));
    }

    @Override
    public void info(Object message, Topic topic, Throwable e) {
        logger.info(jsonMessage(message, topic), e);
    }

    /**
     * A lone Throwable is logged as the exception beside an empty-context JSON line, as at the
     * other levels.
     */
    @Override
    public void warn(Object message) {
        if (message instanceof Throwable) {
            logger.warn(jsonMessage(""), (Throwable) message);
        } else {
            logger.warn(jsonMessage(message));
        }
    }

    @Override
    public void warn(String format, Object... params) {
        // The formatted text becomes the params of a fresh LogContext.
        logger.warn(jsonMessage(formatToString(format, params)));
    }

    @Override
    public void warn(String format, Event event, Object... params) {
        logger.warn(jsonMessage(formatToString(format, params), event));
    }

    @Override
    public void warn(String format, Topic topic, Object... params) {
        logger.warn(jsonMessage(formatToString(format, params), topic));
    }

    @Override
    public void warn(String format, Event event, Topic topic, Object... params) {
        logger.warn(jsonMessage(formatToString(format, params), event, topic));
    }

    @Override
    public void warn(Object message, Throwable e) {
        logger.warn(jsonMessage(message), e);
    }

    @Override
    public void warn(Object message, Event event) {
        logger.warn(jsonMessage(message, event));
    }

    @Override
    public void warn(Object message, Topic topic) {
        logger.warn(jsonMessage(message, topic));
    }

    @Override
    public void warn(Object message, Event event, Topic topic) {
        logger.warn(jsonMessage(message, event, topic));
    }

    @Override
    public void warn(Object message, Event event, Throwable e) {
        logger.warn(jsonMessage(message, event), e);
    }

    @Override
    public void warn(Object message, Topic topic, Throwable e) {
        logger.warn(jsonMessage(message, topic), e);
    }

    @Override
    public void warn(Object message, Event event, Topic topic, Throwable e) {
        logger.warn(jsonMessage(message, event, topic), e);
    }

    /**
     * Debug methods mirror the info and warn ones; the JSON is built even when debug is disabled.
     */
    @Override
    public void debug(Object message) {
        if (message instanceof Throwable) {
            logger.debug(jsonMessage(""), (Throwable) message);
        } else {
            logger.debug(jsonMessage(message));
        }
    }

    @Override
    public void debug(String format, Object... params) {
        logger.debug(jsonMessage(formatToString(format, params)));
    }

    @Override
    public void debug(String format, Event event, Object... params) {
        logger.debug(jsonMessage(formatToString(format, params), event));
    }

    @Override
    public void debug(String format, Topic topic, Object... params) {
        logger.debug(jsonMessage(formatToString(format, params), topic));
    }

    @Override
    public void debug(String format, Event event, Topic topic, Object... params) {
        logger.debug(jsonMessage(formatToString(format, params), event, topic));
    }

    @Override
    public void debug(Object message, Throwable e) {
        logger.debug(jsonMessage(message), e);
    }

    @Override
    public void debug(Object message, Event event) {
        logger.debug(jsonMessage(message, event));
    }

    @Override
    public void debug(Object message, Topic topic) {
        logger.debug(jsonMessage(message, topic));
    }

    @Override
    public void debug(Object message, Event event, Topic topic) {
        logger.debug(jsonMessage(message, event, topic));
    }

    @Override
    public void debug(Object message, Event event, Throwable e) {
        logger.debug(jsonMessage(message, event), e);
    }

    @Override
    public void debug(Object message, Topic topic, Throwable e) {
        logger.debug(jsonMessage(message, topic), e);
    }

    /**
     * Full form: message to JSON, event and topic names into ThreadContext, and the exception
     * passed to the logger.
     */
    @Override
    public void debug(Object message, Event event, Topic topic, Throwable e) {
        logger.debug(jsonMessage(message, event, topic), e);
    }
}
