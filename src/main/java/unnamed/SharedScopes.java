/*
 * Creates one LocalValue from the SCOPE default factory when the class initializes and shares it
 * through a static field.
 */
package unnamed;

public abstract class SharedScopes {

    public static final LocalValue defaultScope;

    static {
        DefaultFactories factory = DefaultFactories.SCOPE;
        defaultScope = new LocalValue(factory, 0);
    }
}
