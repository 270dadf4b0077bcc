/*
 * Callback for recording a board/score metric and named events.
 */
package com.sellario.contracts;

public interface EventReporter {
    void recordMetric(int board, long score);
    void recordEvent(final String event);
}
