/*
 * Returns the shared PayloadSerializer instance through an instance method.
 */
package unnamed;

import androidx.annotation.NonNull;
import kotlinx.serialization.KSerializer;

public final class PayloadSerializers {

  @NonNull
  public final KSerializer serializer() {
    return PayloadSerializer.INSTANCE;
  }

}
