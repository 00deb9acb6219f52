package unnamed;

public enum ScrollDirection {
    UP, DOWN
}
