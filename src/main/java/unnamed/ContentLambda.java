/*
 * Wraps a show-border flag, a content block and changed flags as a two-argument composable lambda
 * that draws the content with the composer it is given.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ContentLambda extends Lambda<Object> implements ComposableContent {
    public final boolean showBorder;
    public final ActionBlock content;
    public final int changedFlags;

    public ContentLambda(boolean showBorder, ActionBlock content, int changedFlags) {
        super(2);
        this.showBorder = showBorder;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Sets bit 0 of the stored changed flags before drawing. The second invoke argument is not
        // read.
        int i = this.changedFlags | 1;
        ComposeUtils.drawContent(this.showBorder, this.content, (Composer) obj, i);
        return Unit.INSTANCE;
    }
}
