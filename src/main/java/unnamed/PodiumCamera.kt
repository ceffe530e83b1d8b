package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

/**
 * The podium camera: `ScreenContent` 15's title and 16's Back, and the camera [cameraId] opened
 * through openCameraAndWatch by a new opener from [opener] each time the screen is shown: the
 * loading indicator while it opens, then the preview, or the error the result carries. The camera
 * is closed when the screen goes (Back hands that to [onBack]).
 */
internal class PodiumCamera(private val opener: () -> CameraOpener, private val cameraId: String, private val onBack: () -> Unit) {
    private val result = ComposeFactories.mutableStateOf(null)

    fun screen(composer: Composer) = column(composer, 0x5f30) {
        ScreenContent(15).invoke(composer, 0)
        textButton(composer, ScreenContent(16)) { onBack() }
        Effects.launch(arrayOf(this), object : ScopeTask() {
            override suspend fun run(scope: CoroutineScope): Any? {
                val camera = opener()
                try {
                    result.value = scope.openCameraAndWatch(camera, cameraId, CameraOpenState())
                    awaitCancellation()
                } finally {
                    camera.release()
                    result.value = null
                }
            }
        }, composer)
        val opened = result.value as OpenCameraResult?
        when {
            opened == null -> CommonViews.LoadingIndicator(null, composer, 0, 0)
            opened.error == null -> AndroidViews.androidView({ PreviewView(it as Context) },
                SizeModifiers.height(SizeModifiers.fillMaxWidth, 240.0f), null, composer)
            else -> showText(opened.error.toString(), composer)
        }
    }

    companion object {
        /** Camera2's id of the device's first back camera. */
        const val BACK_CAMERA = "0"
    }
}
