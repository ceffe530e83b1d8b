// Stands in for Material's MoreVert icon holder (the type only).
package unnamed;

public final class MoreVertIcon {
    private MoreVertIcon() {
    }
}
