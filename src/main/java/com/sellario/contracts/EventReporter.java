package com.sellario.contracts;

/**
 * The reporter a ScreenView is given through setEventListener.
 */
public interface EventReporter {
    void recordMetric(int metric, long value);
    void recordEvent(final String event);
}
