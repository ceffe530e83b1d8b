// Stands in for the base type of the WebView's JavaScript dialog requests.
package unnamed;

public abstract class PromptBase {
}
