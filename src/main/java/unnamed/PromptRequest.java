/*
 * Keeps a JavaScript prompt's message, default text and result handle as a value object. Equality,
 * hash and text all use all three fields.
 */
package unnamed;

import android.webkit.JsPromptResult;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * JavaScript Prompt parameters.
 */
public final class PromptRequest extends PromptBase {
  @NonNull public final String message;
  @NonNull public final String defaultValue;
  /**
   * This is the WebView handle that answers the prompt, through confirm with text or cancel. It
   * takes part in equality, so two prompts with the same text but different handles are not equal.
   */
  @NonNull public final JsPromptResult result;

  public PromptRequest(@NonNull String message, @NonNull String defaultValue, @NonNull JsPromptResult result) {
    this.message = message;
    this.defaultValue = defaultValue;
    this.result = result;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof PromptRequest)) return false;
    PromptRequest that = (PromptRequest) obj;
    return this.message.equals(that.message)
        && this.defaultValue.equals(that.defaultValue)
        && this.result.equals(that.result);
  }

  @Override
  public int hashCode() {
    // Multiplies the message hash by 31, mixes in defaultValue through HashCodes.mix, then adds
    // the result handle's hash.
    int result = HashCodes.mix(message.hashCode() * 31, defaultValue, 31);
    return this.result.hashCode() + result;
  }

  @Override
  public String toString() {
    StringBuilder s = new StringBuilder();
    s.append("Prompt(");
    s.append("message=").append(message);
    // The printed label is "default", not the field name.
    s.append(", default=").append(defaultValue);
    s.append(", result=").append(result);
    s.append(")");
    return s.toString();
  }
}
