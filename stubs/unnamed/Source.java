// Stands in for a library's source interface.
package unnamed;

public interface Source {
}
