// Stands in for kotlinx.serialization's KSerializer under the name the value-class serializers use.
package unnamed;

import kotlinx.serialization.KSerializer;

public interface ValueSerializer extends KSerializer {
}
