package json.parse;

/**
 * A value in the tree that a JsonParseContext walks: it finds the values nested in it.
 */
public interface ValueLocator {
    /**
     * The element at the index of this array value.
     */
    ValueLocator elementAt(int index);

    /**
     * The root value at the index, when this value holds a sequence of root values.
     */
    ValueLocator rootValueAt(int index);
}
