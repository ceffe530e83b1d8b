// Stands in for Compose UI's Measurable under another short name.
package unnamed;

public interface ms3 extends u42 {
}
