// Stands in for kotlin's blank check under another of the files' names: StringUtil's isBlank.
package unnamed;

public final class TextChecks extends StringUtil {
    private TextChecks() {
    }
}
