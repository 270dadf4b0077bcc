package com.sellario.contracts;

/**
 * Marker interface without members.
 */
public interface GameMarker {
}
