// Stands in for Compose's Arrangement.spacedBy: items placed with a fixed space between them.
package unnamed;

public final class SpacedArrangement {
    public final float space;
    public final SpacingAlignment alignment;

    public SpacedArrangement(float space, SpacingAlignment alignment) {
        this.space = space;
        this.alignment = alignment;
    }
}
