// Stands in for CameraX's PreviewView: the opened camera's picture as a placeholder, one solid shape.
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView

/** A dark rectangle where the camera's picture would be, described as the camera's preview. */
class PreviewView(context: Context) : ImageView(context) {
    init {
        scaleType = ScaleType.FIT_XY
        setImageDrawable(ColorDrawable(Color.DKGRAY))
        contentDescription = "Camera preview"
    }
}
