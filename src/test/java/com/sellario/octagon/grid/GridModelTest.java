/*
 * Unit tests for GridModel outside the app. board builds a model of a mode, fills the given lines,
 * empties the cells the test piece will cover, and swaps the grid and tray in by reflection. It
 * also attaches a listener that counts no-moves and tray events, after which each test calls
 * placePiece and checks the grid, score, events or tray.
 */
package com.sellario.octagon.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * The board's rules: which lines clear in each mode, the score, no-moves detection, the tray.
 */
public class GridModelTest {
    /**
     * Counts onNoMovesLeft calls; the test resets it before the placement it checks, while refills
     * counts tray refills.
     */
    private int changed;
    private int refills;

    private static void set(Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /**
     * A board of the mode with the lines {row, col, dRow, dCol, cells} filled, except where the
     * shape will go at (row, col), and the tray holding the shape and two single blocks.
     */
    private GridModel board(int mode, int shape, int row, int col, int[]... lines) throws ReflectiveOperationException {
        GridModel model = new GridModel(mode);
        int[][] grid = model.getGrid();
        for (int[] line : lines) {
            for (int i = 0; i < line[4]; i++) {
                int r = line[0] + i * line[2], c = line[1] + i * line[3];
                // Cells that are already nonzero keep their value, so mode 0's -1 cut-corner cells
                // stay blocked even when a line runs across them.
                grid[r][c] = grid[r][c] == 0 ? 1 : grid[r][c];
            }
        }
        int[][] piece = BlockShapes.createShape(shape);
        for (int r = 0; r < piece.length; r++) {
            for (int c = 0; c < piece[r].length; c++) {
                // Only the cells the piece occupies are emptied, so the piece fits at (row, col)
                // and completes the lines.
                grid[row + r][col + c] = piece[r][c] != 0 ? 0 : grid[row + r][col + c];
            }
        }
        Vector<int[][]> pieces = new Vector<int[][]>();
        pieces.add(piece);
        pieces.add(BlockShapes.createShape(29));
        pieces.add(BlockShapes.createShape(29));
        set(model, "grid", grid);
        set(model, "pieces", pieces);
        model.setListener(new GridListener() {
            public void onNoMovesLeft() {
                changed++;
            }

            public void onPiecesChanged(Vector<int[][]> pieces) {
                refills++;
            }

            public void onScoreChanged(int addition, int total) {
            }

            public void onDiagonalsCleared(Vector<Vector<Point>> diagonals) {
            }

            public void onLinesCleared(Vector<Integer> row, Vector<Integer> col) {
            }

            public void onGridChanged(int[][] grid) {
            }
        });
        return model;
    }

    private int score(int mode, int shape, int[]... lines) throws ReflectiveOperationException {
        GridModel model = board(mode, shape, 0, 0, lines);
        // Piece 0 goes at the top-left, where board left room for it.
        assertTrue(model.placePiece(0, 0, 0));
        return model.getScore();
    }

    @Test
    public void fullLinesClearByModeAndLinesAtTheCutCornersOnlyBetweenBlockedCells() throws Exception {
        int[][] cases = {
            // mode, row, col, dRow, dCol, cells, clears
            {0, 4, 0, 0, 1, 13, 1}, // a middle row
            {0, 0, 4, 1, 0, 13, 1}, // a middle column
            {0, 3, 1, 0, 1, 11, 0}, // a row through the cut corners
            {0, 1, 3, 1, 1, 9, 1}, // a diagonal from cut corner to cut corner
            {0, 9, 1, -1, 1, 9, 1}, // the same, the other way
            {0, 0, 4, 1, 1, 9, 0}, // a diagonal that ends at the grid's edges
            {1, 0, 3, 1, 0, 10, 1},
            {1, 0, 0, 1, 1, 10, 0},
            {2, 14, 0, 0, 1, 10, 1},
            {2, 0, 0, 1, 0, 15, 0},
        };
        for (int[] line : cases) {
            // Columns 1 to 5 of a case are exactly board's line format, and the single block lands
            // on the line's first cell, the one board left empty.
            GridModel model = board(line[0], 29, line[1], line[2], Arrays.copyOfRange(line, 1, 6));
            assertTrue(model.placePiece(0, line[1], line[2]));
            int last = line[5] - 1;
            // The line's last cell shows whether it cleared. For {0, 4, 0, 0, 1, 13, 1} the block
            // fills (4, 0), and (4, 12) must become 0. A diagonal from cut corner to cut corner,
            // such as (1, 3) to (9, 11), clears, but one ending at the grid's edge does not. In
            // mode 2 a full 10-cell row clears, but a full 15-cell column does not.
            assertEquals(Arrays.toString(line), line[6] == 1,
                    model.getGrid()[line[1] + last * line[3]][line[2] + last * line[4]] == 0);
        }
    }

    @Test
    public void scoreIsACellPerBlockPlusLinePointsAndTheBonusForSeveralLines() throws Exception {
        int[] row0 = {0, 0, 0, 1, 10};
        int[] row1 = {1, 0, 0, 1, 10};
        int[] row2 = {2, 0, 0, 1, 10};
        int[] col0 = {0, 0, 1, 0, 10};
        int[] col1 = {0, 1, 1, 0, 10};
        int[] col2 = {0, 2, 1, 0, 10};
        // The first term is the placed piece's cell count (shape 29 one, 31 two, 38 four, 39 nine,
        // as these totals imply). Each mode-1 line adds 10, and two lines add a 50 bonus, three 75
        // and four 100; the six lines of the nine-cell piece score 60 with no bonus.
        assertEquals(1, score(1, 29));
        assertEquals(1 + 10, score(1, 29, row0));
        assertEquals(1 + 20 + 50, score(1, 29, row0, col0));
        assertEquals(2 + 30 + 75, score(1, 31, row0, col0, col1));
        assertEquals(4 + 40 + 100, score(1, 38, row0, row1, col0, col1));
        assertEquals(9 + 60, score(1, 39, row0, row1, row2, col0, col1, col2));

        // In mode 0 the two diagonals cross at (5, 5), so one block completes both, each worth 13,
        // plus the two-line bonus.
        GridModel crossing = board(0, 29, 5, 5, new int[] {2, 2, 1, 1, 9}, new int[] {9, 1, -1, 1, 9});
        assertTrue(crossing.placePiece(0, 5, 5));
        assertEquals(1 + 2 * 13 + 50, crossing.getScore());

        // The 2×2 piece at (5, 5) covers (5, 5) and (6, 6) of a single diagonal: one line and no
        // bonus.
        GridModel square = board(0, 38, 5, 5, new int[] {2, 2, 1, 1, 9});
        assertTrue(square.placePiece(0, 5, 5));
        assertEquals(4 + 13, square.getScore());
    }

    @Test
    public void noMovesIsToldOnlyWhenNoPieceLeftFitsAnywhere() throws Exception {
        int[][] rows = new int[13][];
        for (int r = 0; r < 13; r++) {
            rows[r] = new int[] {r, 0, 0, 1, 13};
        }
        int[][] lastHoles = {{12, 4}, {12, 5}};
        for (int[] hole : lastHoles) {
            GridModel model = board(0, 29, 0, 4, rows);
            int[][] grid = model.getGrid();
            // Besides the block's own cell, two holes are left: (11, 4) with (12, 4) stacked under
            // it, or with (12, 5) diagonally off it.
            grid[11][4] = grid[hole[0]][hole[1]] = 0;
            set(model, "grid", grid);
            Vector<int[][]> pieces = new Vector<int[][]>();
            // After the block is used the tray holds 30 and 39. The nine-cell piece fits nowhere,
            // so whether shape 30 fits the stacked pair decides the event.
            for (int shape : new int[] {29, 30, 39}) {
                pieces.add(BlockShapes.createShape(shape));
            }
            set(model, "pieces", pieces);
            changed = 0;
            assertTrue(model.placePiece(0, 0, 4));
            // Stacked holes leave a move, so no event is sent; diagonal holes leave none, so
            // exactly one is sent.
            assertEquals(hole[1] == 4 ? 0 : 1, changed);
        }
    }

    @Test
    public void aNewTrayOfThreeComesOnlyOnceAllThreeAreUsed() throws Exception {
        GridModel model = board(1, 29, 0, 0);
        // A used tray slot refuses another placement, and the tray refills, telling the listener
        // once, only after the third piece is placed.
        assertTrue(model.placePiece(0, 0, 0));
        assertFalse(model.placePiece(0, 5, 5));
        assertTrue(model.placePiece(1, 1, 1));
        assertEquals(0, refills);
        assertTrue(model.placePiece(2, 2, 2));
        assertEquals(1, refills);
        assertEquals(3, model.getPieces().size());
    }
}
