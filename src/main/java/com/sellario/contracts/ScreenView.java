package com.sellario.contracts;

public interface ScreenView {
    void display();
    void update(int count, long timer, boolean move);
    /**
     * The view reports its metrics and events to this handler.
     */
    void setEventListener(final EventReporter handler);
}
