/*
 * Declares an empty final class with no members or behaviour.
 */
package com.sellario.promotion.client;

public final class Placeholder {
}
