package ja;

/**
 * The barcode library's holder of its shared logger registry, under its restored short name: the
 * registry is created on first use, under this class's lock.
 */
public final class s_2 {
    public static r_2 a;

    private s_2() {
    }
}
