// Stands in for android.webkit's WebViewClient under the name the activation client extends.
package unnamed;

public class WebClientBase extends android.webkit.WebViewClient {
}
