/*
 * Clipboard and selection actions on PasteHandler. Cut removes the selected text from the field
 * value and then writes it to the clipboard. Paste reads the primary clip into an AnnotatedString,
 * rebuilding SpanStyle data that was stored in Annotation spans as base64 Parcel bytes. It then
 * splices the result over the selection. Both edits leave a collapsed cursor, reset the handle
 * state and set textFieldState.valueChanged. processSelectedText instead hands the current
 * selection to the action handler on that handler's own work context.
 */
package unnamed

import android.os.Parcel
import android.text.Annotation
import android.text.Spanned
import android.util.Base64
import kotlinx.coroutines.withContext

internal suspend fun PasteHandler.processSelectedText(@Suppress("UNUSED_PARAMETER") position: Offset) {
    // Awaited first so the selection read below reflects the latest update.
    awaitSelectionUpdate()
    val selection = selectedTextWithRange() ?: return
    val (text, range) = selection
    val handler = selectionActionHandler ?: return
    val actions = handler as DefaultSelectionActionHandler
    // Empty text or a collapsed range does nothing, as does a missing selection or handler.
    if (text.isEmpty() || range.collapsed) {
        return
    }
    withContext(actions.workContext) {
        // Runs process under runExclusive inside workContext.
        actions.runExclusive { actions.process(text, range) }
    }
}

internal suspend fun PasteHandler.cutSelection() {
    val selected: AnnotatedString?
    if (!value.selection.collapsed && editable && visualTransformation !is PasswordVisualTransformation) {
        selected = value.selectedText()
        // Passing the whole text length as the limit keeps the full prefix; the suffix on the next
        // line is kept whole the same way.
        val before = value.textBeforeSelection(value.annotatedString.text.length)
        val after = value.textAfterSelection(value.annotatedString.text.length)
        val builder = AnnotatedStringBuilder(before)
        builder.append(after)
        val remaining = builder.toAnnotatedString()
        // The cursor lands where the selection began: cutting 0..6 from "hello world" leaves
        // "world" with the cursor at 0.
        val cursor = value.selection.min
        onValueChange(PasteHandler.createValue(remaining, TextRange(cursor, cursor)))
        setHandleState(CursorMode.None)
        textFieldState.valueChanged = true
    } else {
        selected = null
    }
    // The clipboard write happens after the field has been updated.
    if (selected != null) {
        val clipboard = clipboard
        if (clipboard != null) {
            (clipboard as AndroidClipboard).setClipEntry(selected.toClipEntry())
        }
    }
}

internal suspend fun PasteHandler.pasteFromClipboard() {
    val annotated = readClipboardSpans()
    // Nothing is pasted into a read-only field or when the clipboard yields no text.
    if (annotated != null && editable) {
        applyPastedText(annotated)
    }
}

internal suspend fun PasteHandler.readClipboardSpans(): AnnotatedString? {
    val clipboard = clipboard ?: return null
    val primaryClip = (clipboard as AndroidClipboard).clipboardManager.nativeClipboard().primaryClip
    val clip = if (primaryClip != null) ClipWrapper(primaryClip) else null
    if (clip == null) return null

    // Only the first item of the clip is read; any further items are ignored.
    val item = clip.clipData.getItemAt(0) ?: return null

    val text = item.text ?: return null

    if (text !is Spanned) {
        // Plain text without spans
        return AnnotatedString(text.toString())
    }

    val spannedText = text
    val spans = ArrayList<AnnotatedStringRange>()

    // Only Annotation spans with the SpanStyle key are decoded; all other span kinds are left out
    // of the result.
    val annotations = spannedText.getSpans(0, spannedText.length, Annotation::class.java)
    for (annotation in annotations) {
        if (annotation.key == "androidx.compose.text.SpanStyle") {
            val start = spannedText.getSpanStart(annotation)
            val end = spannedText.getSpanEnd(annotation)

            val base64 = annotation.value

            // Manually decode the SpanStyle from Parcel
            val dec = ParcelDecoder()
            // The obtained Parcel is also handed to dec, so dec.readColor and dec.readTextUnit
            // consume from the same position as the direct reads. It is recycled once the loop
            // ends.
            val p = Parcel.obtain()
            dec.parcel = p
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            p.unmarshall(bytes, 0, bytes.size)
            // unmarshall leaves the position at the end of the data, so it must be rewound before
            // reading.
            p.setDataPosition(0)
            val source = dec.parcel

            // Manually parse properties
            var spanColor = Color.Unspecified
            var spanFontSize = TextUnit.Unspecified
            var spanFontWeight: FontWeight? = null
            var spanFontStyle: FontStyle? = null
            var spanFontSynthesis: FontSynthesis? = null
            var spanFontFeatureSettings: String? = null
            var spanLetterSpacing = TextUnit.Unspecified
            var spanBaselineShift: BaselineShift? = null
            var spanGeometricTransform: TextGeometricTransform? = null
            var spanBackground = Color.Unspecified
            var spanTextDecoration: TextDecoration? = null
            var spanShadow: Shadow? = null

            // A property whose data is cut short ends the decoding
            loop@ while (source.dataAvail() > 1) {
                when (source.readByte().toInt()) {
                    1 -> { // COLOR
                        if (source.dataAvail() >= 8) {
                            spanColor = dec.readColor()
                        } else {
                            break@loop
                        }
                    }
                    2 -> { // FONT_SIZE
                        if (source.dataAvail() >= 5) {
                            spanFontSize = dec.readTextUnit()
                        } else {
                            break@loop
                        }
                    }
                    3 -> { // FONT_WEIGHT
                        if (source.dataAvail() >= 4) {
                            spanFontWeight = FontWeight(source.readInt())
                        } else {
                            break@loop
                        }
                    }
                    4 -> { // FONT_STYLE
                        if (source.dataAvail() >= 1) {
                            val styleByte = source.readByte().toInt()
                            // Any byte other than 1 maps to 0.
                            spanFontStyle = FontStyle(if (styleByte == 1) 1 else 0)
                        } else {
                            break@loop
                        }
                    }
                    5 -> { // FONT_SYNTHESIS
                        if (source.dataAvail() >= 1) {
                            // Bytes outside the listed ones map to 0, the same as byte 0.
                            val synthesis = when (source.readByte().toInt()) {
                                0 -> 0
                                1 -> 65535
                                3 -> 2
                                2 -> 1
                                else -> 0
                            }
                            spanFontSynthesis = FontSynthesis(synthesis)
                        } else {
                            break@loop
                        }
                    }
                    6 -> { // FONT_FEATURE_SETTINGS
                        spanFontFeatureSettings = source.readString()
                    }
                    7 -> { // LETTER_SPACING
                        if (source.dataAvail() >= 5) {
                            spanLetterSpacing = dec.readTextUnit()
                        } else {
                            break@loop
                        }
                    }
                    8 -> { // BASELINE_SHIFT
                        if (source.dataAvail() >= 4) {
                            spanBaselineShift = BaselineShift(source.readFloat())
                        } else {
                            break@loop
                        }
                    }
                    9 -> { // TEXT_GEOMETRIC_TRANSFORM
                        if (source.dataAvail() >= 8) {
                            val scaleX = source.readFloat()
                            val skewX = source.readFloat()
                            spanGeometricTransform = TextGeometricTransform(scaleX, skewX)
                        } else {
                            break@loop
                        }
                    }
                    10 -> { // BACKGROUND
                        if (source.dataAvail() >= 8) {
                            spanBackground = dec.readColor()
                        } else {
                            break@loop
                        }
                    }
                    11 -> { // TEXT_DECORATION - decode as mask
                        if (source.dataAvail() < 4) {
                            break@loop
                        }
                        val mask = source.readInt()
                        // The mask bits are tested independently: 3 gives both decorations, 2
                        // gives LineThrough only, 1 gives Underline only, and 0 gives None.
                        val lineThrough = (mask and 2) != 0
                        val underline = (mask and 1) != 0
                        spanTextDecoration = if (lineThrough && underline) {
                            val decorations = listOf(TextDecoration.LineThrough, TextDecoration.Underline)
                            var combined = 0
                            for (decoration in decorations) {
                                // Combines the two masks by OR so a single TextDecoration draws
                                // both lines.
                                combined = decoration.mask or combined
                            }
                            TextDecoration(combined)
                        } else if (lineThrough) {
                            TextDecoration.LineThrough
                        } else if (underline) {
                            TextDecoration.Underline
                        } else {
                            TextDecoration.None
                        }
                    }
                    12 -> { // SHADOW
                        // 20 bytes is the 8 required for a color plus three 4-byte floats.
                        if (source.dataAvail() >= 20) {
                            val shadowColor = dec.readColor()
                            val offsetX = source.readFloat()
                            val offsetY = source.readFloat()
                            // Packs x into the high 32 bits and y into the low 32 bits of a Long,
                            // the layout Offset(Long) reads; offsetX 1.0f contributes its raw bits
                            // 0x3F800000 to the upper word.
                            val packedOffset = (offsetX.toRawBits().toLong() shl 32) or
                                (offsetY.toRawBits().toLong() and 0xffffffffL)
                            val blurRadius = source.readFloat()
                            spanShadow = Shadow(shadowColor, Offset(packedOffset), blurRadius)
                        } else {
                            break@loop
                        }
                    }
                    else -> {}
                }
            }
            // A break out of the loop still lands here, so the Parcel is recycled on every path
            // through the decoder.
            p.recycle()

            val style = SpanStyle(
                spanColor,
                spanFontSize,
                spanFontWeight,
                spanFontStyle,
                spanFontSynthesis,
                null,
                spanFontFeatureSettings,
                spanLetterSpacing,
                spanBaselineShift,
                spanGeometricTransform,
                null,
                spanBackground,
                spanTextDecoration,
                spanShadow
            )

            // The start and end come from the Spanned text, so they index into the same string
            // that textString holds.
            spans.add(AnnotatedStringRange(start, end, style))
        }
    }

    val textString = text.toString()
    // Passes null instead of an empty list when no SpanStyle annotation was found.
    return AnnotatedString(if (spans.isEmpty()) null else spans, textString)
}

/**
 * Replaces the selection with the pasted text, keeping the pasted spans. With "abcd", selection
 * 1..3 and paste "XY", the result is "aXYd" with the cursor at 1 + 2 = 3.
 */
internal suspend fun PasteHandler.applyPastedText(annotated: AnnotatedString) {
    val before = value.textBeforeSelection(value.annotatedString.text.length)
    val builder = AnnotatedStringBuilder(before)
    builder.append(annotated)
    val withPasted = builder.toAnnotatedString()
    val after = value.textAfterSelection(value.annotatedString.text.length)
    val resultBuilder = AnnotatedStringBuilder(withPasted)
    resultBuilder.append(after)
    val newText = resultBuilder.toAnnotatedString()
    val newCursor = value.selection.min + annotated.text.length
    onValueChange(PasteHandler.createValue(newText, TextRange(newCursor, newCursor)))

    // Resets the handle state and marks the value changed, in the same order as cutSelection.
    setHandleState(CursorMode.None)

    textFieldState.valueChanged = true
}
