/*
 * Constant piece shapes stored as row-major int grids, row 0 on top, where 1 marks a filled cell
 * and 0 an empty one, plus int lookup arrays, a default color and mode names. Every grid is
 * rectangular, non-empty and at most five cells on a side, so a reader can take the width from row
 * 0 as PieceActor.setShape does.
 */
package com.sellario.octagon.grid;

import com.badlogic.gdx.graphics.Color;

public interface Shapes {

	public static final int[] colorValues = {
		1, 2, 3, 4, 5
	};
	
	/**
	 * Holds 23 distinct values, unlike the 18 in each of the next three arrays, so code walking
	 * these by index must use each array's own length.
	 */
	public static final int[] extendedOrder = {
		30, 1, 37, 9, 28, 11, 10, 13, 12, 39, 20, 21, 3, 22, 24, 2, 25, 26, 38, 29, 31, 4, 36
	};
	
	public static final int[] compactOrder = {
		20, 39, 21, 22, 29, 25, 37, 28, 24, 26, 31, 30, 33, 32, 35, 34, 36, 38
	};
	
	/**
	 * Holds 1 to 19 without 9, with most neighbours swapped in pairs; sPairOrder holds the same 18
	 * values in another order.
	 */
	public static final int[] zPairOrder = {
		1, 2, 4, 3, 6, 5, 8, 7, 11, 10, 13, 12, 15, 14, 17, 16, 18, 19
	};
	
	public static final int[] sPairOrder = {
		1, 14, 10, 18, 17, 4, 5, 8, 7, 11, 13, 3, 12, 15, 2, 16, 19, 6
	};

	/**
	 * Refers to the Color.WHITE object itself, so changing its components changes that shared
	 * constant too.
	 */
	public static final Color defaultColor = Color.WHITE;

	/**
	 * <pre>1</pre>
	 */
	public static final int[][] singleCell = {{1}};

	/**
	 * <pre>11</pre>
	 */
	public static final int[][] horizontalPair = {{1,1}};
	/**
	 * <pre>1
	 1</pre>
	 */
	public static final int[][] verticalPair = {{1},{1}};

	/**
	 * <pre>111</pre>
	 */
	public static final int[][] horizontalTriple = {{1,1,1}};
	/**
	 * <pre>1
	 1
	 1</pre>
	 */
	public static final int[][] verticalTriple = {{1},{1},{1}};

	/**
	 * <pre>1111</pre>
	 */
	public static final int[][] horizontalQuad = {{1,1,1,1}};
	/**
	 * <pre>1
	 1
	 1
	 1</pre>
	 */
	public static final int[][] verticalQuad = {{1},{1},{1},{1}};

	/**
	 * <pre>11111</pre>
	 */
	public static final int[][] horizontalPenta = {{1,1,1,1,1}};
	/**
	 * <pre>1
	 1
	 1
	 1
	 1</pre>
	 */
	public static final int[][] verticalPenta = {{1},{1},{1},{1},{1}};


	/**
	 * Each trailing diagram starts on the declaration line, so it runs one line above the array
	 * row it draws.
	 */
	public static final int[][] smallCornerBottomRight = {	//	 1
		{0, 1}, 										//	11
		{1, 1}
	};

	public static final int[][] smallCornerBottomLeft = {	//	1
		{1, 0}, 										//	11
		{1, 1}
	};

	public static final int[][] smallCornerTopLeft = {	//	11
		{1, 1}, 										//	1
		{1, 0}
	};

	public static final int[][] smallCornerTopRight = {	//	11
		{1, 1}, 										//	 1
		{0, 1}
	};

	/**
	 * The four big corners are 3 by 3 with five cells each, mirrored or flipped versions of one
	 * another.
	 */
	public static final int[][] bigCornerBottomRight = {	//	  1
		{0, 0, 1}, 										//	  1
		{0, 0, 1}, 										//	111
		{1, 1, 1},
	};

	public static final int[][] bigCornerBottomLeft = {	//	1
		{1, 0, 0},										//	1
		{1, 0, 0}, 										//	111
		{1, 1, 1},
	};

	public static final int[][] bigCornerTopLeft = {		//	111
		{1, 1, 1}, 										//	1
		{1, 0, 0}, 										//	1
		{1, 0, 0},
	};

	public static final int[][] bigCornerTopRight = {		//	111
		{1, 1, 1}, 										//	  1
		{0, 0, 1}, 										//    1
		{0, 0, 1},
	};

	public static final int[][] squareShape = {			// 11
		{1, 1}, 										// 11
		{1, 1}
	};

	public static final int[][] bigSquareShape = {		// 111
		{1, 1, 1}, 										// 111
		{1, 1, 1}, 										// 111
		{1, 1, 1}
	};

	/**
	 * Diagonal cells touch only at corners, and each Up grid is its Down grid with the rows
	 * reversed.
	 */
	public static final int[][] diagonalDown2 = {    		// 1
		{1, 0}, 										//  1
		{0, 1}
	};

	public static final int[][] diagonalDown3 = {			// 1
		{1, 0, 0}, 										//  1
		{0, 1, 0},  									//   1
		{0, 0, 1}
	};

	public static final int[][] diagonalDown4 = {			// 1
		{1, 0, 0, 0}, 									//  1
		{0, 1, 0, 0}, 									//   1
		{0, 0, 1, 0}, 									//    1
		{0, 0, 0, 1}
	};

	public static final int[][] diagonalUp2 = {			//  1
		{0, 1}, 										// 1
		{1, 0}
	};

	public static final int[][] diagonalUp3 = {			//   1
		{0, 0, 1}, 										//  1
		{0, 1, 0}, 										// 1
		{1, 0, 0}
	};

	public static final int[][] diagonalUp4 = {			//    1
		{0, 0, 0, 1}, 									//   1
		{0, 0, 1, 0}, 									//  1
		{0, 1, 0, 0}, 									// 1
		{1, 0, 0, 0}
	};

	public static final int[][] smallChevronDown = {    	// 1 1
		{1, 0, 1}, 										//  1
		{0, 1, 0}
	};

	/**
	 * Holds the same cells as smallChevronLeftAlt below.
	 */
	public static final int[][] smallChevronLeft = {    	//  1
		{0, 1}, 										// 1
		{1, 0}, 										//  1
		{0, 1}
	};

	public static final int[][] smallChevronUp = {    		//  1
		{0, 1, 0}, 										// 1 1
		{1, 0, 1}
	};

	public static final int[][] smallChevronLeftAlt = {	//  1
		{0, 1}, 										// 1
		{1, 0}, 										//  1
		{0, 1}
	};

	/**
	 * Big chevrons are five cells wide or tall and pair up as row-reversed (Down and Up) or
	 * column-reversed (Left and Right) copies.
	 */
	public static final int[][] bigChevronDown = {		// 1   1
		{1, 0, 0, 0, 1}, 								//  1 1
		{0, 1, 0, 1, 0}, 								//   1
		{0, 0, 1, 0, 0}
	};

	public static final int[][] bigChevronLeft = {		//   1
		{0, 0, 1}, 										//  1
		{0, 1, 0}, 										// 1
		{1, 0, 0}, 										//  1
		{0, 1, 0},										//   1
		{0, 0, 1}
	};

	public static final int[][] bigChevronUp = {			//   1
		{0, 0, 1, 0, 0}, 								//  1 1
		{0, 1, 0, 1, 0}, 								// 1   1
		{1, 0, 0, 0, 1}
	};

	public static final int[][] bigChevronRight = {		// 1
		{1, 0, 0},										//  1
		{0, 1, 0}, 										//   1
		{0, 0, 1}, 										//  1
		{0, 1, 0},										// 1
		{1, 0, 0}
	};

	/**
	 * zShape and sShape are column-reversed copies of each other, as are their vertical forms.
	 */
	public static final int[][] zShape = {    			// 11
		{1, 1, 0}, 										//  11
		{0, 1, 1}
	};

	public static final int[][] zShapeVertical = {		//  1
		{0, 1}, 										// 11
		{1, 1}, 										// 1
		{1, 0}
	};

	public static final int[][] sShape = {				//  11
		{0, 1, 1}, 										// 11
		{1, 1, 0}
	};

	public static final int[][] sShapeVertical = {		// 1
		{1, 0}, 										// 11
		{1, 1}, 										//  1
		{0, 1}
	};
	
	/**
	 * Three mode names, read by position.
	 */
	public static final String[] modeNames = {
		"Octagon", "Classic", "Marathon"
	};
	
}
