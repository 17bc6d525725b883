package type.flexibility;

import names.ClassName;

/**
 * Holds one shared ClassName for java.lang.Class, created once when the class is initialized.
 */
public abstract class ClassTypes {

    private static final ClassName classType = new ClassName("java.lang.Class");

    public static final ClassName getClassType() {
        // Returns the same instance on every call.
        return classType;
    }
}
