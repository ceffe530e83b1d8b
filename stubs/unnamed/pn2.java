// Stands in for Compose UI's MeasurePolicy (the type the files hand on).
package unnamed;

public interface pn2 {
}
