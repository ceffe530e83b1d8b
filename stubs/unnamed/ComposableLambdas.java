// Stands in for Compose's rememberComposableLambda; the stand-in never skips, so the newest block is the lambda.
package unnamed;

public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static <T> T rememberComposableLambda(int key, T block, Composer composer) {
        return block;
    }
}
