/*
 * Checks the Commons Logging adapter end to end by capturing what the backend prints to System.out
 * and matching the level, the ThreadContext fields and the JSON body. The interceptors sort Mask
 * before Size, so each line ends with " size=" and the length of the masked JSON. Other tests call
 * the adapter's helpers (toJsonString, handleEventAndTopic, jsonMessage) directly. ThreadContext
 * is shared by every test on the thread, so assertions about it depend on what the adapter sets
 * and clears.
 */
package com.jalvivia.log.adapter;

import com.jalvivia.log.adapter.commons.JakartaCommonsLoggingImpl;
import com.jalvivia.log.common.LogContext;
import com.jalvivia.log.example.LogExample.Action;
import com.jalvivia.log.example.LogExample.Channel;
import com.jalvivia.log.util.Constants;
import com.jalvivia.log.util.MachineUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.ThreadContext;
import org.apache.logging.log4j.core.config.Configurator;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Logs through the Commons Logging adapter into log4j-core, set up by log4j2-test.xml, with the
 * example's interceptors (MaskInterceptor, then SizeInterceptor) from META-INF/services.
 */
public class JakartaCommonsLoggingImplTest {

    /**
     * Logger name "test" follows the level configured for it, which lets DEBUG lines through in
     * these tests.
     */
    private final JakartaCommonsLoggingImpl log = new JakartaCommonsLoggingImpl("test");

    /**
     * Runs the calls while System.out is captured and returns what the backend wrote.
     */
    private static String written(Runnable calls) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // The stream auto-flushes on println, so buffer holds each line as soon as it is written.
        System.setOut(new PrintStream(buffer, true));
        try {
            calls.run();
        } finally {
            // Restored in finally so a failing call does not leave System.out redirected for later
            // tests.
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    public void plainMessageIsWrittenAtEachLevelWithApplicationAndHostIp() {
        String out = written(() -> {
            log.error("e");
            log.warn("w");
            log.info("i");
            log.debug("d");
        });
        // Event and topic print empty when unset. The level field is padded to five characters,
        // which is why WARN and INFO carry a trailing space before this context.
        String context = " app=jalvivia-log ip=" + MachineUtil.getHostIp() + " event= topic= ";
        assertTrue(out, out.contains("ERROR" + context + "{\"params\":\"e\"}"));
        assertTrue(out, out.contains("WARN " + context + "{\"params\":\"w\"}"));
        assertTrue(out, out.contains("INFO " + context + "{\"params\":\"i\"}"));
        assertTrue(out, out.contains("DEBUG" + context + "{\"params\":\"d\"}"));
        // Application and hostIp stay in the ThreadContext after logging, unlike event and topic.
        assertEquals("jalvivia-log", ThreadContext.get("application"));
        assertEquals(MachineUtil.getHostIp(), ThreadContext.get("hostIp"));
    }

    @Test
    public void throwableIsWrittenAsStackTraceAloneOrBesideMessage() {
        String out = written(() -> {
            log.error(new IllegalStateException("disk full"));
            log.warn("saving", new IllegalArgumentException("bad id"));
        });
        String nl = System.lineSeparator();
        // The bare exception has no message, so the body is {} (2 chars) and the stack trace
        // follows on the next line.
        assertTrue(out, out.contains("{} size=2" + nl + "java.lang.IllegalStateException: disk full" + nl + "\tat "));
        // {"params":"saving"} counts 1+8+1+8+1 = 19 characters.
        assertTrue(out, out.contains("{\"params\":\"saving\"} size=19" + nl + "java.lang.IllegalArgumentException: bad id"));
    }

    @Test
    public void formatIsExpandedFromParams() {
        String out = written(() -> log.info("user {} has {} items", "bob", 3));
        assertTrue(out, out.contains("{\"params\":\"user bob has 3 items\"}"));
    }

    @Test
    public void eventAndTopicLandOnTheirOwnLineOnly() {
        String out = written(() -> {
            log.warn("login", Action.LOGIN);
            log.warn("user {} in", Action.LOGIN, "bob");
            log.info("order", Channel.ORDERS);
            log.info("order {}", Channel.ORDERS, 7);
            log.debug("paid", Action.PAY, Channel.ORDERS);
            log.error("paid {}", Action.PAY, Channel.ORDERS, 42);
            log.info("done");
        });
        assertTrue(out, out.contains("event=LOGIN topic= {\"params\":\"login\"}"));
        assertTrue(out, out.contains("event=LOGIN topic= {\"params\":\"user bob in\"}"));
        assertTrue(out, out.contains("event= topic=ORDERS {\"params\":\"order\"}"));
        assertTrue(out, out.contains("event= topic=ORDERS {\"params\":\"order 7\"}"));
        assertTrue(out, out.contains("event=PAY topic=ORDERS {\"params\":\"paid\"}"));
        assertTrue(out, out.contains("event=PAY topic=ORDERS {\"params\":\"paid 42\"}"));
        assertTrue(out, out.contains("event= topic= {\"params\":\"done\"}"));
        // Both keys are removed after each line, so the last line, "done", printed them empty.
        assertNull(ThreadContext.get(Constants.EVENT_NAME));
        assertNull(ThreadContext.get(Constants.TOPIC_NAME));
    }

    @Test
    public void interceptorsRewriteEveryLineInNaturalOrder() {
        // Listed Size then Mask; sorted, Mask runs first, so the size is that of the masked line.
        String out = written(() -> log.info("card 4111111111111111"));
        // Unmasked, the body would be 34 characters; masking to "card ****" leaves 22.
        assertTrue(out, out.contains("{\"params\":\"card ****\"} size=22"));
    }

    @Test
    public void levelChecksFollowTheConfiguredLevel() {
        // A logger name of its own keeps the level changes below from affecting the "test" logger
        // in other tests.
        JakartaCommonsLoggingImpl levels = new JakartaCommonsLoggingImpl("levels");
        assertTrue(levels.isDebugEnabled());
        Configurator.setLevel("levels", Level.INFO);
        assertFalse(levels.isDebugEnabled());
        assertTrue(levels.isInfoEnabled());
        Configurator.setLevel("levels", Level.WARN);
        assertFalse(levels.isInfoEnabled());
    }

    @Test
    public void toJsonStringKeepsStringsAndThrowablesAndWritesTheRestAsJson() {
        Exception e = new IllegalStateException();
        // Strings and throwables pass through as they are, the map becomes JSON text, and null
        // becomes the text "null".
        assertArrayEquals(new Object[] {"text", e, "{\"id\":7}", "null"},
                log.toJsonString("text", e, Map.of("id", 7), null));
        // A null array gives an empty array instead of throwing.
        assertEquals(0, log.toJsonString((Object[]) null).length);
    }

    @Test
    public void handleEventAndTopicReadsEventTopicOrBoth() {
        // Clearing first ensures that the values read afterwards can only come from these calls.
        ThreadContext.clearMap();
        log.handleEventAndTopic(Action.LOGIN);
        assertEquals("LOGIN", ThreadContext.get(Constants.EVENT_NAME));
        log.handleEventAndTopic(Channel.ORDERS);
        assertEquals("ORDERS", ThreadContext.get(Constants.TOPIC_NAME));
        // Unlike a logging call, this leaves both keys set, and PAY replaces the earlier LOGIN.
        log.handleEventAndTopic(Action.PAY, Channel.ORDERS);
        assertEquals("PAY", ThreadContext.get(Constants.EVENT_NAME));
        assertEquals("ORDERS", ThreadContext.get(Constants.TOPIC_NAME));
    }

    @Test
    public void messageBecomesContextByItsType() {
        // jsonMessage already runs the interceptors, hence the size suffix. An empty string leaves
        // params unset, so the body is {} with size 2.
        assertEquals("{} size=2", log.jsonMessage(""));
        LogContext context = new LogContext();
        context.setParams("kept");
        assertEquals("{\"params\":\"kept\"} size=17", log.jsonMessage(context));
        // The map is turned into JSON text and stored as a string, so its quotes are escaped:
        // 1+8+1+12+1 = 23 characters.
        assertEquals("{\"params\":\"{\\\"id\\\":7}\"} size=23", log.jsonMessage(Map.of("id", 7)));
    }
}
