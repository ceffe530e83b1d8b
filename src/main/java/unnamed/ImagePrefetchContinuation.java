/*
 * Prefetches images for a venue's content through an image loader, in one of two modes picked by
 * label. Label 0 prefetches the header image URL. Label 1 first collects every image block with a
 * non-blank src, then prefetches each src in list order. invoke builds a fresh instance through
 * create, runs it, and always returns Unit.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class ImagePrefetchContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The first constructor sets 0, for the header, and the second sets 1, for the blocks. Their
     * parameter orders differ, and create matches each one.
     */
    public final int label;
    public final SnapshotState venueState;
    public final HitTester imageLoader;
    public final Context context;

    public ImagePrefetchContinuation(HitTester imageLoader, Context context, SnapshotState venueState, Continuation continuation) {
        super(2, continuation);
        this.label = 0;
        this.imageLoader = imageLoader;
        this.context = context;
        this.venueState = venueState;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Unit unit = Unit.INSTANCE;
        // Both branches do the same thing. invokeSuspend's result is discarded.
        if (this.label == 0) {
            ((ImagePrefetchContinuation) create(scope, (Continuation) continuation)).invokeSuspend(unit);
        } else {
            ((ImagePrefetchContinuation) create(scope, (Continuation) continuation)).invokeSuspend(unit);
        }
        return unit;
    }

    public ImagePrefetchContinuation(SnapshotState venueState, HitTester imageLoader, Context context, Continuation continuation) {
        super(2, continuation);
        this.label = 1;
        this.venueState = venueState;
        this.imageLoader = imageLoader;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored, and the copy keeps the same loader, context and state.
        if (this.label == 0) {
            return new ImagePrefetchContinuation(imageLoader, context, venueState, completion);
        }
        return new ImagePrefetchContinuation(venueState, imageLoader, context, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            // The header URL is prefetched only when it is not blank.
            if (!StringsKt.isBlank(((ContentState) venueState.getValue()).header.imageUrl)) {
                imageLoader.prefetch(context, ((ContentState) venueState.getValue()).header.imageUrl);
            }
            return unit;
        }

        ResultKt.throwOnFailure(result);
        Iterable blocks = ((ContentState) venueState.getValue()).blocks;
        // Filtering finishes before any prefetch starts. Example: blocks [image src "a.png", text,
        // image src "  "] give a one-item list, and only "a.png" is fetched.
        ArrayList list = new ArrayList();
        // Keeps only image blocks that have a source.
        for (Object item : blocks) {
            ContentBlock block = (ContentBlock) item;
            // A block without src is read as "" before the blank check.
            if (Intrinsics.areEqual(block.type, "image") && !StringsKt.isBlank(ContentBlocks.stringAttribute(block, "src", ""))) {
                list.add(item);
            }
        }
        int size = list.size();
        int index = 0;
        while (index < size) {
            Object item = list.get(index);
            index++;
            ContentBlock block = (ContentBlock) item;
            imageLoader.prefetch(context, ContentBlocks.stringAttribute(block, "src", ""));
        }
        return unit;
    }
}
