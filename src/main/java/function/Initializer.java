package function;

/**
 * Computes a value when it is first needed.
 */
public interface Initializer<T> {
    T create();
}
