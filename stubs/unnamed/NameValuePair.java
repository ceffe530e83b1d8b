// Stands in for kotlin's Pair under the name the files give a map entry to build.
package unnamed;

public final class NameValuePair<A, B> {
    public final A first;
    public final B second;

    public NameValuePair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
