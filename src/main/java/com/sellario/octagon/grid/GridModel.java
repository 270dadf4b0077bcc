/*
 * Keeps one game's board, its three pending pieces and the score. The board holds 0 for an empty
 * cell, -1 for a blocked corner cell and a piece value otherwise. configureMode turns the mode
 * number into the board size, the shape ids pieces come from and which of rows, columns and
 * diagonals clear. placePiece drives play: it writes a piece, scores it, clears full rows and
 * columns and then complete diagonals, retires the piece, refills after all three are used and
 * reports each step to the listener. The grid, score and mode persist in ArrayPreferences, read by
 * the no-argument constructor and written by saveState.
 */
package com.sellario.octagon.grid;

import com.sellario.prefs.ArrayPreferences;

import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

public final class GridModel {
	private Random random;
	private int[][] grid;
	/**
	 * Three slots. Placing a piece sets its slot to null rather than removing it, so the indexes
	 * passed to placePiece stay stable until the next refill.
	 */
	private Vector<int[][]> pieces;
	/**
	 * refillPieces loops until it has three distinct ids from this array, so the array must
	 * contain at least three distinct ids or that loop never ends.
	 */
	private int[] allowedValues;
	private int rows, cols;
	private int score;
	private int mode;
	private boolean clearDiagonals;
	private boolean clearRows;
	private boolean clearColumns;
	
	private GridListener listener;
	
	/**
	 * configureMode must run before the grid is allocated, because it sets the row and column
	 * counts.
	 */
	public GridModel(int mode) {
		random = new Random();
		this.mode = mode;
		pieces = new Vector<int[][]>();
		
		configureMode();
		
		grid = new int[rows][cols];
		placeInitialBlockers();
		// pieces is still empty here, and isQueueEmpty counts an empty vector as empty, so this
		// first refill goes ahead.
		refillPieces();
	}

	public GridModel() {
		random = new Random();
		grid = ArrayPreferences.getInstance().getIntArrays("KEY_GRID");
		score = ArrayPreferences.getInstance().getInt("KEY_SCORE");
		mode = ArrayPreferences.getInstance().getInt("KEY_MAX_VALUE");
		pieces = new Vector<int[][]>();
		
		// Runs after the mode is read, so size, shape ids and clear flags match the saved game. A
		// restored grid is used as stored and is rebuilt only when none was saved; pieces are not
		// saved, so a fresh set is drawn.
		configureMode();
		
		if(grid == null) {
			grid = new int[rows][cols];
			placeInitialBlockers();
		}
		
		refillPieces();
	}
	
	/**
	 * Walks the top-left to bottom-right diagonal through (row, col): first up-left from the start
	 * cell, prepending so the list runs top to bottom, then down-right from the next cell. The
	 * line counts as complete only when both walks stop on a -1 cell. Meeting a 0 or leaving the
	 * board returns null, so only diagonals closed by blocked cells at both ends can clear.
	 */
	private Vector<Point> findDiagonalLine(int row, int col) {
		Vector<Point> points = new Vector<Point>();
		
		// Up
		int tempCol = col;
		int tempRow = row;
		
		while(grid[tempRow][tempCol] != -1) {
			if(grid[tempRow][tempCol] == 0) {
				return null;
			}
			
			points.insertElementAt(new Point(tempRow, tempCol), 0);
			
			tempRow--;
			tempCol--;
			
			if(tempRow < 0 || tempCol < 0)
				return null;
		}
		
		
		// Down
		tempRow = row + 1;
		tempCol = col + 1;
		
		if(tempRow >= grid.length || tempCol >= grid[0].length)
			return null;
		
		while(grid[tempRow][tempCol] != -1) {
			if(grid[tempRow][tempCol] == 0)
				return null;
			
			points.add(new Point(tempRow, tempCol));
			
			tempRow++;
			tempCol++;
			
			if(tempRow >= grid.length || tempCol >= grid[0].length)
				return null;
		}
		
		return points;
	}
	
	/**
	 * For each filled cell of the placed block, collects its completed diagonal and anti-diagonal
	 * lines, each line once. Returns null when there are none.
	 */
	private Vector<Vector<Point>> findCompletedLines(int row, int col, int[][] block) {
		Vector<Vector<Point>> out = new Vector<Vector<Point>>();
		
		for(int i = 0; i < block.length; i++) {
			for(int j = 0; j < block[i].length; j++) {
				if(block[i][j] == 0)
					continue;
				
				Vector<Point> temp = null;
				
				// A piece with several cells on one line finds that line once per cell, and
				// isCollected drops the repeats. Anti-diagonals are tried first, which sets their
				// order in the result.
				temp = findAntiDiagonalLine(row + i, col + j);
				
				if(temp != null && !isCollected(out, temp))
					out.add(temp);
					
				temp = findDiagonalLine(row + i, col + j);
				
				if(temp != null && !isCollected(out, temp))
					out.add(temp);
			}
		}
		
		if(out.isEmpty())
			return null;
		
		return out;
	}
	
	/**
	 * Two collected lines are the same when they start at the same cell.
	 */
	private static boolean isCollected(Vector<Vector<Point>> lines, Vector<Point> line) {
		for(Vector<Point> l : lines) {
			if(l.firstElement().col == line.firstElement().col && l.firstElement().row == line.firstElement().row)
				return true;
		}
		
		return false;
	}
	
	private void clearCells(Vector<Vector<Point>> lines) {
		Enumeration<Vector<Point>> lineEnum = lines.elements();
		
		while(lineEnum.hasMoreElements()) {
			Vector<Point> line = lineEnum.nextElement();
			
			Enumeration<Point> points = line.elements();
			
			while(points.hasMoreElements()) {
				Point p = points.nextElement();
				
				grid[p.row][p.col] = 0;
			}
		}
	}
	
	/**
	 * A row or column is listed only when full, and isRowFull and isColumnFull reject -1, so
	 * blocked corner cells are never zeroed here. A cell where a cleared row and a cleared column
	 * cross is simply cleared twice.
	 */
	private void clearLines(Vector<Integer> rows, Vector<Integer> cols) {
		for(int r = 0; r < rows.size(); r++) {
			int row = rows.elementAt(r);
			
			for(int i = 0; i < grid[row].length; i++) {
				grid[row][i] = 0;
			}
		}
		
		for(int c = 0; c < cols.size(); c++) {
			int col = cols.elementAt(c);
			
			for(int i = 0; i < grid.length; i++) {
				grid[i][col] = 0;
			}
		}
	}
	
	/**
	 * Any non-zero board cell, including -1, blocks. There is no bounds check, so the caller must
	 * keep the whole piece on the board or an ArrayIndexOutOfBoundsException follows.
	 */
	private boolean collidesWith(int[][] block, int row, int col) {
		for(int brow = 0; brow < block.length; brow++) {
			for(int bcol = 0; bcol < block[brow].length; bcol++) {
				if(block[brow][bcol] != 0) {
					if(grid[row + brow][col + bcol] != 0)
						return true;
				}
			}
		}
		
		return false;
	}
	
	private Vector<Point> findAntiDiagonalLine(int row, int col) {
		Vector<Point> points = new Vector<Point>();
		
		// Up
		int tempCol = col;
		int tempRow = row;
		
		while(grid[tempRow][tempCol] != -1) {
			if(grid[tempRow][tempCol] == 0) {
				return null;
			}
			
			points.insertElementAt(new Point(tempRow, tempCol), 0);
			
			tempRow--;
			tempCol++;
			
			if(tempRow < 0 || tempCol >= grid[0].length)
				return null;
		}
		
		
		// Down
		tempRow = row + 1;
		tempCol = col - 1;
		
		if(tempRow >= grid.length || tempCol < 0)
			return null;
		
		while(grid[tempRow][tempCol] != -1) {
			if(grid[tempRow][tempCol] == 0)
				return null;
			
			points.add(new Point(tempRow, tempCol));
			
			tempRow++;
			tempCol--;
			
			if(tempRow >= grid.length || tempCol < 0)
				return null;
		}
		
		return points;
	}
	
	public final void saveState() {
		ArrayPreferences.getInstance().putIntArrays("KEY_GRID", grid);
		ArrayPreferences.getInstance().putInt("KEY_SCORE", score);
		ArrayPreferences.getInstance().putInt("KEY_MAX_VALUE", mode);
	}
	
	public final static void clearSavedState() {
		ArrayPreferences.getInstance().remove("KEY_GRID");
		ArrayPreferences.getInstance().remove("KEY_SCORE");
		ArrayPreferences.getInstance().remove("KEY_MAX_VALUE");
	}
	
	/**
	 * Cuts a staircase of -1 cells into all four corners. On a 13 by 13 board with blockSize 4,
	 * rows 0 to 3 block 4, 3, 2 and 1 cells at each end, rows 4 to 8 block none, and rows 9 to 12
	 * block 1, 2, 3 and 4.
	 */
	private void blockCorners(int blockSize) {
		for(int row = 0; row < grid.length; row++) {
			for(int col = 0; col < grid[row].length; col++) {
				int maxRow = 0;
				int maxCol = 0;
				
				if(row < blockSize)
					maxRow = blockSize - row;
				else if(grid.length - 1 - row <= blockSize)
					maxRow = blockSize - (grid.length - row - 1);
				
				if(col < maxRow || grid[row].length - col <= maxRow) {
					grid[row][col] = -1;
				}
			}
		}
	}
	
	private final static int bonusForLines(int numLines) {
		int bonus = 0;
		
		switch(numLines)
		{
		case 0:
		case 1: break;
		case 2: bonus = 50; break;
		case 3: bonus = 75; break;
		case 4: bonus = 100; break;
		default: bonus = 0; break;
		}
		
		return bonus;
	}
	
	private void notifyScore(int addition, int total) {
		if(listener != null)
			listener.onScoreChanged(addition, total);
	}
	
	/**
	 * A -1 cell counts as not full, so rows holding blocked cells never clear, such as rows 0 to 3
	 * and 9 to 12 of the 13 by 13 board.
	 */
	private boolean isRowFull(int row)
	{
		for(int col = 0; col < grid[row].length; ++col)
		{
			if(grid[row][col] == 0 || grid[row][col] == -1)
				return false;
		}
		
		return true;
	}
	
	private boolean isColumnFull(int col)
	{
		for(int row = 0; row < grid.length; ++row)
		{
			if(grid[row][col] == 0 || grid[row][col] == -1)
				return false;
		}
		
		return true;
	}
	
	private void placeInitialBlockers()
	{
		switch(mode)
		{
		case 1:
			break;
		
		case 2:
			break;
			
		case 3:
			blockCorners(7);
			break;
			
		case 4:
			break;
			
		default:
			blockCorners(4);
			break;
		}
	}
	
	/**
	 * Modes 1 and 4 give a 10 by 10 board that clears rows and columns, mode 2 a 15 by 10 board
	 * that clears rows only, mode 3 a 16 by 15 board that clears diagonals only, and any other
	 * value a 13 by 13 board that clears all three. Diagonals are on exactly in the modes where
	 * placeInitialBlockers adds -1 corners, which diagonal lines need as their ends.
	 */
	private void configureMode()
	{
		switch(mode)
		{
		case 1:
			rows = cols = 10;
			allowedValues = Shapes.zPairOrder;
			break;
		case 2:
			rows = 15;
			cols = 10;
			allowedValues = Shapes.sPairOrder;
			break;
		case 3:
			rows = 16;
			cols = 15;
			allowedValues = Shapes.compactOrder;
			break;
		case 4:
			rows = cols = 10;
			allowedValues = Shapes.zPairOrder;
			break;
		default:
			rows = cols = 13;
			allowedValues = Shapes.extendedOrder;
			break;
		}
		
		switch(mode)
		{
		case 1:
		case 2:
		case 4: clearDiagonals = false; break;
		
		default: clearDiagonals = true; break;
		}
		
		switch(mode)
		{
		case 3: clearRows = false; break;
		
		default: clearRows = true; break;
		}
		
		switch(mode)
		{
		case 2:
		case 3: clearColumns = false; break;
		
		default: clearColumns = true; break;
		}
	}
	
	/**
	 * pieceIndex must be a valid slot, or elementAt throws. row and col are the piece's top-left
	 * cell and must keep the piece on the board. Returns false and changes nothing when the slot
	 * is already used or the piece overlaps a non-zero cell.
	 */
	public final boolean placePiece(int pieceIndex, int row, int col) {
		int[][] piece = pieces.elementAt(pieceIndex);
		
		if(piece == null || collidesWith(piece, row, col))
			return false;
		
		/* Place the piece on the grid */
		for(int r = 0; r < piece.length; r++) {
			for(int c = 0; c < piece[r].length; c++) {
				if(piece[r][c] == 0)
					continue;
				
				grid[row + r][col + c] = piece[r][c];
			}
		}
		
		if(listener != null)
			listener.onGridChanged(BlockShapes.copyGrid(grid));
		
		/* Increase the score */
		int placementScore = 0;
		
		for(int i = 0; i < piece.length; i++) {
			for(int j = 0; j < piece[i].length; j++) {
				if(piece[i][j] == 0)
					continue;
				
				placementScore++;
			}
		}
		
		score += placementScore;
		
		notifyScore(placementScore, score);
		
		/* Get the cleared lines */
		int width = piece[0].length;
		int height = piece.length;
		
		Vector<Integer> cleared[] = new Vector[2];
		cleared[0] = new Vector<Integer>();
		cleared[1] = new Vector<Integer>();
		
		if(clearRows)
		{
			// Only the rows and columns the piece spans can have just become full, so only those
			// are checked.
			for(int i = row; i < row + height; i++)
				if(isRowFull(i))
					cleared[0].addElement(i);
		}
		
		if(clearColumns)
		{
			for(int i = col; i < col + width; i++)
				if(isColumnFull(i))
					cleared[1].addElement(i);
		}
		
		// Rows and columns are cleared before diagonals are searched, so a diagonal that lost a
		// cell here meets a 0 and does not count.
		if(cleared[0].size() > 0 || cleared[1].size() > 0) {
			/* Compute Score Increase */
			clearLines(cleared[0], cleared[1]);

			// Each cleared row adds grid.length and each cleared column adds grid[0].length. On
			// the 13 by 13 board, one row plus one column gives 26, and the bonus of 50 for two
			// lines brings the score increase to 76.
			int lineScore = (grid.length * cleared[0].size()) + (grid[0].length * cleared[1].size());
						
			int bonus = bonusForLines(cleared[0].size() + cleared[1].size());
			score += lineScore;
			score += bonus;
			
			if(listener != null) {
				listener.onLinesCleared(cleared[0], cleared[1]);
			}
			
			// The addition reported leaves out the bonus, but the total includes it.
			notifyScore(lineScore, score);
		}
		
		/* Get the cleared cells */
		if(clearDiagonals)
		{		
			Vector<Vector<Point>> cells = findCompletedLines(row, col, piece);
			
			if(cells != null) {
				clearCells(cells);

				// Two diagonals on the 13 by 13 board add 26 plus a 50 bonus. Here the score is
				// reported before the cleared cells, the reverse of the line order above.
				int lineScore = (cells.size() * grid.length);
				
				int bonus = bonusForLines(cells.size());
				score += lineScore;
				score += bonus;
				
				notifyScore(lineScore, score);
				
				if(listener != null) {
					listener.onDiagonalsCleared(cells);
				}
			}
		}
		
		/* Grab another piece, if necessary, and notify */
		pieces.setElementAt(null, pieceIndex);
		
		if(isQueueEmpty()) {
			refillPieces();
			if(listener != null)
				listener.onPiecesChanged(getPieces());
		}
		
		// Checked after refilling, so a fresh set counts. onNoMovesLeft fires when no remaining
		// piece fits anywhere.
		if(hasNoValidMoves() && listener != null) {
			listener.onNoMovesLeft();
		}
		
		return true;
	}
	
	public final void setListener(GridListener listener) {
		this.listener = listener;
	}
	
	public final int[][] getPiece(int index) {
		return BlockShapes.copyGrid(pieces.elementAt(index));
	}
	
	public final int[][] getGrid() {
		return BlockShapes.copyGrid(grid);
	}
	
	public final Vector<int[][]> getPieces() {
		Vector<int[][]> pieceCopies = new Vector<int[][]>();
		
		for(int i = 0; i < pieces.size(); i++)
			pieceCopies.addElement(BlockShapes.copyGrid(pieces.elementAt(i)));
		
		return pieceCopies;
	}
	
	public final int getRowCount() {
		return rows;
	}
	
	public final int getColumnCount() {
		return cols;
	}
	
	public final int getMode() {
		return mode;
	}
	
	public final int getScore() {
		return score;
	}

	private boolean isQueueEmpty() {
		for(int i = 0; i < pieces.size(); i++) {
			if(pieces.elementAt(i) != null)
				return false;
		}
		
		return true;
	}

	/**
	 * Does nothing while any piece is left, so a set is replaced only once all three slots are
	 * null.
	 */
	private void refillPieces() {
		if(isQueueEmpty() == false)
			return;
		
		pieces.removeAllElements();
		
		/* Pick three distinct shape ids from the allowed values */
		Vector<Integer> pieceIds = new Vector<Integer>();
		
		while(pieceIds.size() < 3) {
			int next = allowedValues[random.nextInt(allowedValues.length)];
			
			if(pieceIds.contains(next) == false)
				pieceIds.add(next);
		}
		
		/* Create shapes from those ids */
		for(Enumeration<Integer> ids = pieceIds.elements(); ids.hasMoreElements();) {
			int id = ids.nextElement();
			
			pieces.addElement(BlockShapes.createShape(id));
		}
	}
	
	/**
	 * Tries every top-left position where the piece's bounding box lies on the board. Returns true
	 * only when no remaining piece fits anywhere; a single fitting piece makes it false.
	 */
	private boolean hasNoValidMoves() {
		boolean noMoves = true;
		
		for(int piece = 0; piece < pieces.size(); piece++) {
			int shape[][] = pieces.elementAt(piece);
			
			if(shape == null)
				continue;
			
			boolean fits = false;
			
			for(int row = 0; row <= grid.length - shape.length; row++)
			{
				for(int col = 0; col <= grid[row].length - shape[0].length; col++)
				{
					if(collidesWith(shape, row, col) == false) {
						fits = true;
						break;
					}
				}
			}
			
			noMoves &= !fits;
		}
		
		return noMoves;
	}
}
