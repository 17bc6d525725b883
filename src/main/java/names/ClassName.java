package names;

/**
 * The fully qualified name of a class, such as "java.lang.Class".
 */
public final class ClassName {
    private final String fqName;

    public ClassName(String fqName) {
        this.fqName = fqName;
    }
}
