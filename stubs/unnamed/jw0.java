// Stands in for Compose's EditCommand: an edit applied to an editing buffer.
package unnamed;

public interface jw0 {
    void a(kw0 buffer);
}
