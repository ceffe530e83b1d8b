/*
 * Lookup table from jc1 ordinals 0, 1 and 2 to the case numbers 1, 2 and 3. It is sized by
 * jc1.values(), and each NoSuchFieldError during a store is caught and ignored so that one entry's
 * failure does not stop the others.
 */
package unnamed;

public abstract class SwitchMappings {
   public static final int[] $SwitchMap$unnamed$jc1;

   static {
      int[] mapping = new int[jc1.values().length];

      try {
         mapping[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[1] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[2] = 3;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$unnamed$jc1 = mapping;
   }
}
