// Stands in for the alignment function a spaced arrangement takes; the stand-in stacks items from the top, so it keeps only its kind.
package unnamed;

public final class SpacingAlignment {
    public final int kind;

    public SpacingAlignment(int kind) {
        this.kind = kind;
    }
}
