/*
 * Value holding two required SurfaceEdge values and a list of output configs. The constructor
 * rejects a null edge through NullChecks before any assignment after it. equals and hashCode cover
 * all three fields, and toString prints them inside an "In{...}" wrapper.
 */
package unnamed;

import java.util.ArrayList;

public final class SurfaceConfigs {
    public final SurfaceEdge primarySurfaceEdge;
    public final SurfaceEdge secondarySurfaceEdge;
    public final ArrayList outConfigs;

    public SurfaceConfigs(SurfaceEdge primarySurfaceEdge, SurfaceEdge secondarySurfaceEdge, ArrayList outConfigs) {
        if (primarySurfaceEdge == null) {
            NullChecks.INSTANCE.fail("Null primarySurfaceEdge");
            throw null;
        }
        this.primarySurfaceEdge = primarySurfaceEdge;
        if (secondarySurfaceEdge == null) {
            NullChecks.INSTANCE.fail("Null secondarySurfaceEdge");
            throw null;
        }
        this.secondarySurfaceEdge = secondarySurfaceEdge;
        // outConfigs is not null-checked, yet equals and hashCode dereference it, so it must be
        // non-null for them.
        this.outConfigs = outConfigs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) { return true; }
        if (obj instanceof SurfaceConfigs) {
            SurfaceConfigs in = (SurfaceConfigs) obj;
            if (primarySurfaceEdge.equals(in.primarySurfaceEdge) && 
                secondarySurfaceEdge.equals(in.secondarySurfaceEdge) && 
                outConfigs.equals(in.outConfigs)) { return true; }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step xors in the next field's hash after multiplying by 1000003, in field order.
        return ((primarySurfaceEdge.hashCode() ^ 1000003) * 1000003 ^ secondarySurfaceEdge.hashCode()) * 1000003 ^ outConfigs.hashCode();
    }

    @Override
    public final String toString() {
        return "In{primarySurfaceEdge=" + primarySurfaceEdge + ", secondarySurfaceEdge=" + secondarySurfaceEdge + ", outConfigs=" + outConfigs + "}";
    }
}
