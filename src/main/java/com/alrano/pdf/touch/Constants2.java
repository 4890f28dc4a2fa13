/*
 * Holds one shared constant, GRID_SIZE, computed as 7 squared, which is 49.
 */
package com.alrano.pdf.touch;

public interface Constants2 {
    final int GRID_SIZE = (int) Math.pow(7, 2.0);
}
