package app.encoding;

/**
 * The name of a payload encoding, such as "proto" or "json".
 */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Encoding && this.name.equals(((Encoding) o).name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }
}
