// Stands in for the image loader's options a decode runs with.
package unnamed;

public interface Queue {
}
