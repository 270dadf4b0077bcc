/*
 * Screen contract: display, push board and score updates, attach an event reporter.
 */
package com.sellario.contracts;

public interface ScreenView {
    void display();
    void update(int board, long score, boolean submit);
    void setEventListener(final EventReporter handler);
}
