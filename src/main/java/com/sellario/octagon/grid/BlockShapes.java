/*
 * Turns a numeric shape id into a piece grid: createShape picks the matching template from Shapes,
 * deep-copies it with copyGrid and paints its 1-cells with one value drawn from
 * Shapes.colorValues. GridModel also calls copyGrid on its own to hand out copies of the board and
 * pieces. One static Random feeds every call.
 */
package com.sellario.octagon.grid;

import java.util.Arrays;
import java.util.Random;

public final class BlockShapes {
	/**
	 * Static, so every createShape call, from any model, draws from this one sequence.
	 */
	private static Random random = new Random();
	
	/**
	 * Returns a fresh copy of the template for id, with every cell equal to 1 set to one random
	 * value from Shapes.colorValues, so all cells of a piece share one value. Ids without a case,
	 * such as 23 or 27, return null. Copying keeps the shared templates unchanged.
	 */
	public final static int[][] createShape(int id) {
		// Drawn before the id is matched, so a value is taken from random even when the id has no
		// case and null is returned.
		int colorIndex = Shapes.colorValues[random.nextInt(Shapes.colorValues.length)];
		
		int[][] shapeGrid = null;
		
		// The ids leave gaps (23 and 27 have no case), so a caller that draws ids must use only
		// values listed here.
		switch(id) {
		case 1:
			shapeGrid = copyGrid(Shapes.smallCornerBottomRight);
			break;
			
		case 2:
			shapeGrid = copyGrid(Shapes.smallCornerBottomLeft);
			break;
			
		case 3:
			shapeGrid = copyGrid(Shapes.smallCornerTopLeft);
			break;
			
		case 4:
			shapeGrid = copyGrid(Shapes.smallCornerTopRight);
			break;
			
		case 5:
			shapeGrid = copyGrid(Shapes.bigCornerBottomRight);
			break;
			
		case 6:
			shapeGrid = copyGrid(Shapes.bigCornerBottomLeft);
			break;
			
		case 7:
			shapeGrid = copyGrid(Shapes.bigCornerTopLeft);
			break;
			
		case 8:
			shapeGrid = copyGrid(Shapes.bigCornerTopRight);
			break;
			
		case 9:
			shapeGrid = copyGrid(Shapes.diagonalDown2);
			break;
			
		case 10:
			shapeGrid = copyGrid(Shapes.diagonalDown3);
			break;
			
		case 11:
			shapeGrid = copyGrid(Shapes.diagonalDown4);
			break;
			
		case 12:
			shapeGrid = copyGrid(Shapes.diagonalUp2);
			break;
			
		case 13:
			shapeGrid = copyGrid(Shapes.diagonalUp3);
			break;
			
		case 14:
			shapeGrid = copyGrid(Shapes.diagonalUp4);
			break;
			
		case 15:
			shapeGrid = copyGrid(Shapes.smallChevronDown);
			break;
			
		case 16:
			shapeGrid = copyGrid(Shapes.smallChevronLeft);
			break;
			
		case 17:
			shapeGrid = copyGrid(Shapes.smallChevronUp);
			break;
			
		case 18:
			shapeGrid = copyGrid(Shapes.smallChevronLeftAlt);
			break;
			
		case 19:
			shapeGrid = copyGrid(Shapes.bigChevronDown);
			break;
			
		case 20:
			shapeGrid = copyGrid(Shapes.bigChevronLeft);
			break;
			
		case 21:
			shapeGrid = copyGrid(Shapes.bigChevronUp);
			break;
			
		case 22:
			shapeGrid = copyGrid(Shapes.bigChevronRight);
			break;
			
		case 24:
			shapeGrid = copyGrid(Shapes.zShape);
			break;
			
		case 25:
			shapeGrid = copyGrid(Shapes.zShapeVertical);
			break;
			
		case 26:
			shapeGrid = copyGrid(Shapes.sShape);
			break;
			
		case 28:
			shapeGrid = copyGrid(Shapes.sShapeVertical);
			break;
			
		case 29:
			shapeGrid = copyGrid(Shapes.singleCell);
			break;
			
		case 30:
			shapeGrid = copyGrid(Shapes.verticalPair);
			break;
			
		case 31:
			shapeGrid = copyGrid(Shapes.horizontalPair);
			break;
			
		case 32:
			shapeGrid = copyGrid(Shapes.verticalTriple);
			break;
			
		case 33:
			shapeGrid = copyGrid(Shapes.horizontalTriple);
			break;
			
		case 34:
			shapeGrid = copyGrid(Shapes.horizontalQuad);
			break;
			
		case 35:
			shapeGrid = copyGrid(Shapes.verticalQuad);
			break;
			
		case 36:
			shapeGrid = copyGrid(Shapes.verticalPenta);
			break;
			
		case 37:
			shapeGrid = copyGrid(Shapes.horizontalPenta);
			break;
			
		case 38:
			shapeGrid = copyGrid(Shapes.squareShape);
			break;
			
		case 39:
			shapeGrid = copyGrid(Shapes.bigSquareShape);
			break;
		}
		
		// Skips the ids that matched no case; null then goes back to the caller unchanged.
		if(shapeGrid != null) {
			for(int i = 0; i < shapeGrid.length; i++) {
				for(int j = 0; j < shapeGrid[i].length; j++) {
					// Only cells equal to 1 are repainted: 0 cells stay empty, and a template cell
					// holding any other value keeps that value.
					if(shapeGrid[i][j] == 1)
						shapeGrid[i][j] = colorIndex;
				}
			}
		}
		
		return shapeGrid;
	}
	
	/**
	 * Copies row by row, so ragged rows keep their own lengths and writes to the result never
	 * reach source; a null source or a null row throws NullPointerException.
	 */
	public final static int[][] copyGrid(int[][] source) {
		int[][] destination = new int[source.length][];
		
		for(int i = 0; i < source.length; i++) {
			destination[i] = Arrays.copyOf(source[i], source[i].length);
		}
		
		return destination;
	}
}
