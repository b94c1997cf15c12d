package heatmap;

/** Where the heat map's legend sits under the cells. */
public enum EAlignment {
    LEFT, CENTER, RIGHT
}
