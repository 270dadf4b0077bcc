/*
 * Receiver for the integer values AmountAction pushes on each update.
 */
package com.sellario.effects;

interface ValueReceiver {
    void setValue(int value);
}
