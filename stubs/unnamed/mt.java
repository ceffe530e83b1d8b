// Stands in for Compose's box measure policy factory under its short name.
package unnamed;

public final class mt {
    private mt() {
    }

    public static y42 c(HorizontalAlignment alignment, boolean propagateMinConstraints) {
        return BoxLayout.boxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
