/*
 * Lists four compass directions and maps each to its opposite.
 */
package jp.co.evvetro.ppsdk.geo.l2.geodetect.meshcode;

public enum Direction {
    NORTH,
    SOUTH,
    WEST,
    EAST;

    public final Direction opposite() {
        switch (this) {
            case NORTH:
                return SOUTH;
            case WEST:
                return EAST;
            case EAST:
                return WEST;
            // Only SOUTH reaches the default branch.
            default:
                return NORTH;
        }
    }
}
