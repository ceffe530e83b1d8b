package unnamed;

import android.app.RemoteAction;
import android.text.StaticLayout;

public abstract class TextLayoutCompat {
   /**
    * StaticLayout.Builder.setJustificationMode exists only from API level 26.
    */
   public static void setJustificationMode(StaticLayout.Builder builder, int mode) {
      builder.setJustificationMode(mode);
   }

   // Only checks that the object is a RemoteAction.
   public static void consumeRemoteAction(Object object) {
      RemoteAction action = (RemoteAction) object;
   }
}
