package util;

/**
 * Compares two enum constants given by their ordinals.
 */
public final class Ordinals {

    private Ordinals() {
    }

    public static boolean same(int a, int b) {
        return a == b;
    }
}
