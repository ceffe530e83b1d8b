// Stands in for Compose's one-argument function (kotlin's Function1) under the name the files use.
package unnamed;

public interface ComposableFunction {
    Object invoke(Object arg);
}
