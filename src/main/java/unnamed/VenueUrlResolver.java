package unnamed;

import android.net.Uri;
import android.webkit.WebView;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Two actions chosen by label. Label 0 launches TvVenueLookup in a coroutine scope, and label 1 reads a venue
 * id from the web view URL. The fields first and second hold different types for each label.
 */
public final class VenueUrlResolver implements Function0<Object> {
    public final int label;
    public final Object first;
    public final Function1 venueStore;
    public final SnapshotState webViewState;
    public final Object second;
    public final String fallbackUrl;

    public VenueUrlResolver(CoroutineScope coroutineScope, Function1 venueStore, ApiClient delegate, SnapshotState webViewState, String fallbackUrl) {
        this.label = 0;
        this.first = coroutineScope;
        this.venueStore = venueStore;
        this.webViewState = webViewState;
        this.second = delegate;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public final Object invoke() {
        if (this.label == 0) {
            CoroutineScope coroutineScope = (CoroutineScope) this.first;
            ApiClient delegate = (ApiClient) this.second;
            TvVenueLookup action = new TvVenueLookup(this.venueStore, this.webViewState, delegate, this.fallbackUrl, null);
            // Returns at once. The work runs in the launched coroutine.
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, action);
            return Unit.INSTANCE;
        }

        ReadableState webViewState = this.webViewState;
        SnapshotState loading = (SnapshotState) this.first;
        SnapshotState afterLoading = (SnapshotState) this.second;
        
        Object urlStr;
        try {
            // A throw from getValue or getUrl is kept as a failed Result instead of propagating.
            WebView view = (WebView) webViewState.getValue();
            urlStr = view != null ? view.getUrl() : null;
        } catch (Throwable th) {
            urlStr = ResultKt.createFailure(th);
        }
        
        if (!(urlStr instanceof Result.Failure)) {
            // A missing view or URL falls back to fallbackUrl.
            urlStr = urlStr != null ? urlStr : this.fallbackUrl;
        }
        
        Object uriObj;
        try {
            // A failure left in urlStr fails the String cast here, so every earlier failure ends as a
            // null uri.
            uriObj = Uri.parse((String) urlStr);
        } catch (Throwable th) {
            uriObj = ResultKt.createFailure(th);
        }
        
        if (uriObj instanceof Result.Failure) {
            uriObj = null;
        }
        Uri uri = (Uri) uriObj;
        
        // venueid is read first, and venue_id only when it is absent.
        String id = uri != null ? uri.getQueryParameter("venueid") : null;
        if (id == null && uri != null) {
            id = uri.getQueryParameter("venue_id");
        }
        
        // A missing id, or a blank one, stops loading and shows the retry message.
        // venueStore is not called.
        if (id == null || StringsKt.isBlank(id)) {
            loading.setValue(false);
            afterLoading.setValue("The venue is not ready yet. Retry the activation.");
            return Unit.INSTANCE;
        }
        
        this.venueStore.invoke(id);
        return Unit.INSTANCE;
    }

    /**
     * Label 1 stores loading in first and afterLoading in second.
     */
    public VenueUrlResolver(Function1 venueStore, String fallbackUrl, SnapshotState webViewState, SnapshotState loading, SnapshotState afterLoading) {
        this.label = 1;
        this.venueStore = venueStore;
        this.fallbackUrl = fallbackUrl;
        this.webViewState = webViewState;
        this.first = loading;
        this.second = afterLoading;
    }
}
