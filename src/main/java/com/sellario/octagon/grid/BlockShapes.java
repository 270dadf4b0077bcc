package com.sellario.octagon.grid;

import java.util.Arrays;
import java.util.Random;

public final class BlockShapes {
	private static Random random = new Random();
	
	/**
	 * Returns a fresh copy of the template for id, with every cell equal to 1 set to one random
	 * value from Shapes.simpleOrder, so all cells of a piece share one value. Ids without a case,
	 * such as 23 or 27, return null. Copying keeps the shared templates unchanged.
	 */
	public final static int[][] createShape(int id) {
		// Drawn before the switch, so an unknown id still consumes a random value.
		int colorIndex = Shapes.simpleOrder[random.nextInt(Shapes.simpleOrder.length)];
		
		int[][] shapeGrid = null;
		
		switch(id) {
		case 1:
			shapeGrid = copyGrid(Shapes.shapeA);
			break;
			
		case 2:
			shapeGrid = copyGrid(Shapes.shapeB);
			break;
			
		case 3:
			shapeGrid = copyGrid(Shapes.shapeC);
			break;
			
		case 4:
			shapeGrid = copyGrid(Shapes.shapeD);
			break;
			
		case 5:
			shapeGrid = copyGrid(Shapes.shapeE);
			break;
			
		case 6:
			shapeGrid = copyGrid(Shapes.shapeF);
			break;
			
		case 7:
			shapeGrid = copyGrid(Shapes.shapeG);
			break;
			
		case 8:
			shapeGrid = copyGrid(Shapes.shapeH);
			break;
			
		case 9:
			shapeGrid = copyGrid(Shapes.shapeI);
			break;
			
		case 10:
			shapeGrid = copyGrid(Shapes.shapeJ);
			break;
			
		case 11:
			shapeGrid = copyGrid(Shapes.shapeK);
			break;
			
		case 12:
			shapeGrid = copyGrid(Shapes.shapeL);
			break;
			
		case 13:
			shapeGrid = copyGrid(Shapes.shapeM);
			break;
			
		case 14:
			shapeGrid = copyGrid(Shapes.shapeN);
			break;
			
		case 15:
			shapeGrid = copyGrid(Shapes.shapeO);
			break;
			
		case 16:
			shapeGrid = copyGrid(Shapes.shapeP);
			break;
			
		case 17:
			shapeGrid = copyGrid(Shapes.shapeQ);
			break;
			
		case 18:
			shapeGrid = copyGrid(Shapes.shapeR);
			break;
			
		case 19:
			shapeGrid = copyGrid(Shapes.shapeS);
			break;
			
		case 20:
			shapeGrid = copyGrid(Shapes.shapeT);
			break;
			
		case 21:
			shapeGrid = copyGrid(Shapes.shapeU);
			break;
			
		case 22:
			shapeGrid = copyGrid(Shapes.shapeV);
			break;
			
		case 24:
			shapeGrid = copyGrid(Shapes.shapeW);
			break;
			
		case 25:
			shapeGrid = copyGrid(Shapes.shapeZ);
			break;
			
		case 26:
			shapeGrid = copyGrid(Shapes.shapeP2);
			break;
			
		case 28:
			shapeGrid = copyGrid(Shapes.shapeQ2);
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
		
		if(shapeGrid != null) {
			for(int i = 0; i < shapeGrid.length; i++) {
				for(int j = 0; j < shapeGrid[i].length; j++) {
					if(shapeGrid[i][j] == 1)
						shapeGrid[i][j] = colorIndex;
				}
			}
		}
		
		return shapeGrid;
	}
	
	/**
	 * Copies each row separately, so ragged rows keep their lengths and edits to the copy never
	 * reach the source. A null source or null row throws.
	 */
	public final static int[][] copyGrid(int[][] source) {
		int[][] destination = new int[source.length][];
		
		for(int i = 0; i < source.length; i++) {
			destination[i] = Arrays.copyOf(source[i], source[i].length);
		}
		
		return destination;
	}
}
