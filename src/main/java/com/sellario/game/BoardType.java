/*
 * Board layouts a game can use; BaseGame starts with GRID.
 */
package com.sellario.game;

public enum BoardType {
    GRID, GRID1, MAP, StairMap, CATEGORY, NONE
}
