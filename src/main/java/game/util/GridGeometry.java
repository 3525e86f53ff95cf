package game.util;

/**
 * Arithmetic shared by the board's drawing code.
 */
public final class GridGeometry {
    /**
     * Returns a * b * c + d, e.g. a row index times the cell size times the scale, plus the
     * board's offset.
     */
    public static float mulAdd(float a, float b, float c, float d) {
        return a * b * c + d;
    }
}
