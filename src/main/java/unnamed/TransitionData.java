/*
 * Value object holding fade and change-size specs, a hold flag and an effects map, with equality,
 * hashing and toString over those fields. The secondary constructor applies a defaults bitmask
 * before delegating.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class TransitionData {
    public final FadeSpec fade;
    public final ChangeSizeSpec changeSize;
    public final boolean hold;
    public final Map effectsMap;

    public TransitionData(FadeSpec fade, ChangeSizeSpec changeSize, MoreVertIcon scale,
            LinkedHashMap effectsMap, int defaults) {
        // Each set bit in defaults replaces an argument: 1 nulls fade, 4 nulls changeSize, 8 nulls
        // scale, 0x20 makes hold false (a clear bit makes it true), and 0x40 substitutes
        // EmptyMapValue.INSTANCE. For example, defaults 0x21 gives a null fade and hold false.
        this((defaults & 1) != 0 ? null : fade,
                (defaults & 4) != 0 ? null : changeSize,
                (defaults & 8) != 0 ? null : scale, (defaults & 0x20) == 0,
                (defaults & 0x40) != 0 ? EmptyMapValue.INSTANCE : effectsMap);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TransitionData)) {
            return false;
        }
        TransitionData other = (TransitionData) o;
        if (!Intrinsics.areEqual(fade, other.fade)) {
            return false;
        }
        if (!Intrinsics.areEqual(changeSize, other.changeSize)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        if (hold != other.hold) {
            return false;
        }
        if (!Intrinsics.areEqual(effectsMap, other.effectsMap)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        FadeSpec fade = this.fade;
        // 961 is 31 * 31. fade and changeSize are folded in with these multipliers, a constant 0
        // term fills one position, HashUtil.mix adds hold, and effectsMap's hash is added last.
        int hash = (fade == null ? 0 : fade.hashCode()) * 961;
        ChangeSizeSpec changeSize = this.changeSize;
        int combined = HashUtil.mix(((hash + (changeSize == null ? 0 : changeSize.hashCode()))
                * 31 + 0) * 961, 31, hold);
        return effectsMap.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return "TransitionData(fade=" + fade + ", slide=null, changeSize=" + changeSize
                + ", scale=" + null + ", veil=null, hold=" + hold + ", effectsMap=" + effectsMap
                + ")";
    }

    public TransitionData(FadeSpec fade, ChangeSizeSpec changeSize, MoreVertIcon scale,
            boolean hold, Map effectsMap) {
        this.fade = fade;
        this.changeSize = changeSize;
        this.hold = hold;
        this.effectsMap = effectsMap;
    }
}
