// Stands in for Compose's Android clipboard: ClipEntry, the clipboard over ClipboardManager, and styled clip text.
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned

class ClipEntry(val clipData: ClipData)

typealias ClipWrapper = ClipEntry

class AndroidClipboardManager(private val context: Context) {
    fun nativeClipboard() = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
}

class AndroidClipboard(val clipboardManager: AndroidClipboardManager) {
    fun setClipEntry(entry: ClipEntry?) {
        val native = clipboardManager.nativeClipboard()
        if (entry == null) native.clearPrimaryClip() else native.setPrimaryClip(entry.clipData)
    }
}

/** Plain text, its SpanStyles as Annotation spans holding their parcel in Base64. */
fun AnnotatedString.toClipEntry(): ClipEntry {
    val spannable = SpannableString(text)
    for (range in spanStyles) {
        val annotation = Annotation("androidx.compose.text.SpanStyle", ParcelDecoder.encode(range.item))
        spannable.setSpan(annotation, range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return ClipEntry(ClipData.newPlainText("plain text", if (spanStyles.isEmpty()) text else spannable))
}
