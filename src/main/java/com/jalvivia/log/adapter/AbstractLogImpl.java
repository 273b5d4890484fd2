/*
 * Base for Log adapters that turns each log call into a JSON string and sets per-thread Log4j
 * ThreadContext values alongside it. Subclasses call jsonMessage with a message and optionally an
 * Event and a Topic. It clears stale event and topic names, builds a LogContext through
 * prepareLogContext (which also puts host IP and system code), serializes the context with
 * fastjson and passes the text to a LogProcessor. The processor is built on first use from
 * LogInterceptor services found by ServiceLoader, sorted before they are chained.
 */
package com.jalvivia.log.adapter;

import com.alibaba.fastjson.JSON;
import com.jalvivia.log.common.LogContext;
import com.jalvivia.log.enhance.LogProcessor;
import com.jalvivia.log.interceptor.LogInterceptor;
import com.jalvivia.log.interceptor.LogInterceptorChain;
import com.jalvivia.log.interfaces.Event;
import com.jalvivia.log.interfaces.Log;
import com.jalvivia.log.interfaces.Topic;
import com.jalvivia.log.util.Constants;
import com.jalvivia.log.util.MachineUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.ServiceLoader;

import org.apache.logging.log4j.ThreadContext;
import org.apache.logging.log4j.message.ParameterizedMessage;
import org.apache.logging.log4j.message.ParameterizedMessageFactory;
import org.springframework.util.StringUtils;

public abstract class AbstractLogImpl implements Log {

    protected static String HOSTIP;//IP地址缓存
    /**
     * The "unknown" initializer runs before the static block, which replaces it with the bundle
     * value.
     */
    protected static String SYSTEMCODE = "unknown";//系统编号

    /**
     * Built lazily by initLogProcessor on the first jsonMessage call, then shared by all
     * subclasses because it is static.
     */
    private static volatile LogProcessor logProcessor;//日志处理器

    private static ParameterizedMessageFactory messageFactory = ParameterizedMessageFactory.INSTANCE;

    static {
        HOSTIP = MachineUtil.getHostIp();
        // If the "logging" bundle or its systemCode key is absent, ResourceBundle throws
        // MissingResourceException and the class fails to initialize.
        ResourceBundle resource = ResourceBundle.getBundle("logging");
        SYSTEMCODE = resource.getString("systemCode");
    }

    /**
     * 处理Event事件和Topic事件
     */
    protected void handleEventAndTopic(Object... message) {
        // Here the Event or Topic sits at index 0. One argument sets whichever name matches its
        // type. Two arguments read an Event at 0 and a Topic at 1. Other counts leave
        // ThreadContext as it is.
        if (message != null && message.length > 0) {
            if (message.length == 1) {
                if (message[0] instanceof Event) {
                    ThreadContext.put(Constants.EVENT_NAME, ((Event) message[0]).getName());
                } else if (message[0] instanceof Topic) {
                    ThreadContext.put(Constants.TOPIC_NAME, ((Topic) message[0]).getName());
                }
            } else if (message.length == 2) {
                if (message[0] instanceof Event) {
                    ThreadContext.put(Constants.EVENT_NAME, ((Event) message[0]).getName());
                }
                if (message[1] instanceof Topic) {
                    ThreadContext.put(Constants.TOPIC_NAME, ((Topic) message[1]).getName());
                }
            }
        }
    }

    /**
     * Accepted shapes are [message], [message, Event or Topic] and [message, Event, Topic]. For
     * example, jsonMessage("paid", evt) stores "paid" as params and puts evt's name and SYSTEMCODE
     * into ThreadContext.
     */
    protected String jsonMessage(Object... message) {
        if (logProcessor == null) {
            initLogProcessor();
        }
        // Names left on the thread by an earlier line go, so each line carries only its own.
        ThreadContext.remove(Constants.EVENT_NAME);
        ThreadContext.remove(Constants.TOPIC_NAME);
        LogContext logContext = new LogContext();
        if (message != null && message.length > 0) {
            if (message.length == 1) {
                logContext = prepareLogContext(message[0], logContext);
            } else if (message.length == 2) {
                logContext = prepareLogContext(message[0], logContext);
                if (message[1] instanceof Event) {
                    ThreadContext.put(Constants.EVENT_NAME, ((Event) message[1]).getName());
                    ThreadContext.put(Constants.APPLICATION, SYSTEMCODE);
                } else if (message[1] instanceof Topic) {
                    ThreadContext.put(Constants.TOPIC_NAME, ((Topic) message[1]).getName());
                }
            } else if (message.length == 3) {
                logContext = prepareLogContext(message[0], logContext);
                // These casts are unchecked, so callers must pass an Event second and a Topic
                // third, or a ClassCastException is thrown.
                ThreadContext.put(Constants.EVENT_NAME, ((Event) message[1]).getName());
                ThreadContext.put(Constants.TOPIC_NAME, ((Topic) message[2]).getName());
            }
        } else {
            // An empty or null array still yields a context with host and application set and no
            // params.
            logContext = prepareLogContext("", logContext);
        }

        return logProcessor.process(JSON.toJSONString(logContext));
    }

    /**
     * Expands {} placeholders through Log4j's ParameterizedMessage. For example, "order {} for {}"
     * with 42 and "bob" gives "order 42 for bob".
     */
    protected String formatToString(String format, Object... params) {
        final StringBuilder builder = new StringBuilder();
        final ParameterizedMessage message = (ParameterizedMessage) messageFactory.newMessage(format, params);
        message.formatTo(builder);
        return builder.toString();
    }

    private void initLogProcessor() {
        LogInterceptorChain logInterceptorChain = new LogInterceptorChain();
        ServiceLoader<LogInterceptor> logInterceptors = ServiceLoader.load(LogInterceptor.class);
        List<LogInterceptor> toBeSorts = new ArrayList<>();
        for (LogInterceptor logInterceptor : logInterceptors) {
            toBeSorts.add(logInterceptor);
        }
        // Uses LogInterceptor's natural ordering, which fixes the order in which the filters are
        // added to the chain.
        Collections.sort(toBeSorts);
        for (LogInterceptor logInterceptor : toBeSorts) {
            logInterceptorChain.addFilter(logInterceptor);
        }
        logProcessor = new LogProcessor(logInterceptorChain);
    }

    private LogContext prepareLogContext(Object message, LogContext logContext) {
        // A non-empty String becomes params, and a LogContext replaces the fresh one. Any other
        // non-null object is serialized to JSON as params, while null leaves params unset.
        if (message instanceof String) {
            ThreadContext.put("hostIp", HOSTIP);
            ThreadContext.put("application", SYSTEMCODE);
            if (!StringUtils.isEmpty(message)) {
                logContext.setParams(message);
            }
        } else if (message instanceof LogContext) {
            logContext = (LogContext) message;
            ThreadContext.put("hostIp", HOSTIP);
            ThreadContext.put("application", SYSTEMCODE);
        } else {
            ThreadContext.put("hostIp", HOSTIP);
            ThreadContext.put("application", SYSTEMCODE);
            if (message != null) {
                logContext.setParams(JSON.toJSONString(message));
            }
        }
        return logContext;
    }

    /**
     * Strings and Throwables pass through unchanged and other values become JSON text, so ["id",
     * 7, ex] gives ["id", "7", ex]. A null array yields an empty one.
     */
    protected Object[] toJsonString(Object... objects) {
        Object[] json = new Object[0];
        if (objects != null) {
            json = new Object[objects.length];
            for (int i = 0; i < objects.length; i++) {
                if (objects[i] instanceof String) {
                    json[i] = objects[i];
                } else if (objects[i] instanceof Throwable) {
                    json[i] = objects[i];
                } else {
                    json[i] = JSON.toJSONString(objects[i]);
                }
            }
        }

        return json;
    }

    protected void prepareIpAndApplication() {
        ThreadContext.put("hostIp", HOSTIP);
        ThreadContext.put("application", SYSTEMCODE);
    }
}
