/*
 * Maps two merged indexes, plus a context, to one int.
 */
package unnamed;

public interface IndexResolver
{
    int resolve(int mergedIndex1, int mergedIndex2, ResolveContext context);
}
