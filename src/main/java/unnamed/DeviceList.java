/*
 * Serializable value made of a venue and a list of items, with equals, hashCode and toString over
 * both fields. The constructor takes a bit mask of the fields read and rejects any mask that lacks
 * either field. The list's serializer is created lazily from a static array ordered like the
 * fields.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class DeviceList {
   public static final DeviceListSerializers Companion;
   public final Venue venue;
   public final List items;
   /**
    * PUBLICATION lets concurrent first reads each run the initializer, but only one result is
    * published and then seen by everyone.
    */
   public static final Lazy[] childSerializers;

   static {
      Companion = new DeviceListSerializers();
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
      // Serializers are indexed by field order. The venue slot has none, and items uses LazySerializers(12).
      childSerializers = new Lazy[]{null, LazyKt.lazy(mode, new LazySerializers(12))};
   }

   public DeviceList(int seenFields, Venue venue, List items) {
      super();
      // Bits 0 and 1 mark venue and items as present, and both must be set. For example,
      // seenFields 1 (venue only) goes to throwMissingFieldException and throws.
      if (3 == (seenFields & 3)) {
         this.venue = venue;
         this.items = items;
      } else {
         PluginExceptionsKt.throwMissingFieldException(seenFields, 3, DeviceListSerializer.INSTANCE.getDescriptor());
         throw null;
      }
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DeviceList)) {
         return false;
      } else {
         DeviceList list = (DeviceList)other;
         if (!Intrinsics.areEqual(this.venue, list.venue)) {
            return false;
         } else if (!Intrinsics.areEqual(this.items, list.items)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Both fields are dereferenced here, so hashCode requires a non-null venue and items, while
      // equals tolerates nulls through areEqual.
      int venueHash = this.venue.hashCode();
      int itemsHash = this.items.hashCode();
      return venueHash * 31 + itemsHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("DeviceList(venue=");
      builder.append(this.venue);
      builder.append(", items=");
      builder.append(this.items);
      builder.append(')');
      return builder.toString();
   }
}
