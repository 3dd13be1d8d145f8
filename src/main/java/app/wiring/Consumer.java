package app.wiring;

/**
 * Single-method callback that receives one untyped value per accept call.
 */
public interface Consumer {
    void accept(Object obj);
}
