package app.persistence;

/**
 * The store's query helpers: a Function turns a query's Cursor into a result.
 */
public final class SqlStore {

    public interface Function {
        Object apply(Object obj);
    }

}
