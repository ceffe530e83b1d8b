// Stands in for a Kotlin three-argument lambda (Function3), such as a composable (scope, composer, changed) body.
package unnamed;

public interface k81 {
    Object f(Object first, Object second, Object third);
}
