/*
 * Touch feedback styles chosen per EffectImage; NONE plays no feedback.
 */
package com.sellario.effects;

public enum Effect { NONE, SCALE, SHIFT_RIGHT_DOWN, SHAKE }
