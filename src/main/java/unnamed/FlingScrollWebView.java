/*
 * A WebView that handles vertical touch scrolling itself. Once a drag passes the touch slop, it
 * cancels the base view's own gesture. It then either scrolls the view directly or, when inIframe,
 * inOverlay or inModal is set, sends scaled deltas into a page element through evaluateJavascript.
 * On release, the measured velocity can start an OverScroller fling, and computeScroll steps that
 * fling each frame, applying position changes in the same two ways. Gesture state (start and last
 * Y, the dragging flag and the velocity tracker) is set up on ACTION_DOWN and cleared by
 * resetTouchState on up or cancel.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.OverScroller;

public final class FlingScrollWebView extends BaseWebView 
{
    /**
     * Vertical distance in pixels from touchStartY that a move must exceed before a drag begins.
     */
    public final int touchSlop;
    /**
     * Drives flings. In page mode its positions are absolute scroll offsets; in element modes it
     * starts at 0, and only frame-to-frame differences are used.
     */
    public final OverScroller scroller;

    /**
     * Obtained on ACTION_DOWN, then recycled and nulled by resetTouchState, so it is null outside
     * a gesture and every use checks for that.
     */
    public VelocityTracker velocityTracker;
    public float touchStartY;
    public float lastTouchY;
    public boolean isDragging;
    /**
     * When false, every event goes straight to the base WebView untouched.
     */
    public boolean scrollEnabled = true;
    
    /** Which embedded element receives drag and fling deltas through JavaScript; none set means the page itself scrolls. */
    public boolean inIframe;
    public boolean inOverlay;
    /**
     * Routing checks inIframe, then inOverlay, then this flag, but fling bounds check this flag
     * first.
     */
    public volatile boolean inModal;
    /**
     * Last scroller Y already applied in element mode; it is reset to 0 when a fling starts, so
     * the first frame's delta is the distance from the origin.
     */
    public int lastFlingY;
    /**
     * Multiplier on density-independent drag and fling values in element modes only.
     */
    public final float velocityScale = 1.6f;

    public FlingScrollWebView(Context context)
    {
        super(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop(); // Less = intercept sooner
        scroller = new OverScroller(context);
    }

    /**
     * Lets the parent intercept again, ends the drag, and recycles the tracker before nulling it
     * so a recycled tracker is never reused.
     */
    public final void resetTouchState() 
    {
        ViewParent viewParent = getParent();
        if (viewParent != null) 
        {
            viewParent.requestDisallowInterceptTouchEvent(false);
        }
        isDragging = false;
        if (velocityTracker != null) 
        {
            velocityTracker.recycle();
        }
        velocityTracker = null;
    }

    @Override
    public void computeScroll() 
    {
        // Returns true while a fling is still running and updates getCurrY; once it returns false,
        // this method only calls super.
        if (scroller.computeScrollOffset()) 
        {
            if (inIframe || inOverlay || inModal) 
            {
                int currY = scroller.getCurrY();
                // For example, currY moving from 120 to 150 yields dy 30, which is sent to the
                // element; lastFlingY then holds 150 for the next frame.
                int dy = currY - lastFlingY;
                lastFlingY = currY;
                if (dy != 0) 
                {
                    final float px = (float) dy;
                    if (inIframe) 
                    {
                        evaluateJavascript(
                            "(function(){var f=document.querySelector('#id-iframe>iframe');if(f&&f.contentWindow)f.contentWindow.scrollBy(0,"+px+")})()", null);
                    }
                    else if (inOverlay) 
                    {
                        evaluateJavascript(
                            "(function(){var p=document.getElementById('id_ovr_body');if(p)p.scrollTop+=("+px+")})()", null);
                    }
                    else 
                    {
                        // The modal card scrolls only if the modal exists, has the open class and
                        // contains the card.
                        evaluateJavascript("(function(){var m=document.getElementById('acm-request-modal'),c=m&&m.querySelector('.acm-modal-card');if(m&&m.classList.contains('open')&&c)c.scrollTop+=("+px+")})()", null);
                    }
                }
            }
            else 
            {
                // In page mode the fling started at getScrollY(), so the current Y is used
                // directly as the scroll offset.
                scrollTo(0, scroller.getCurrY());
            }
            // Schedules the next frame so computeScroll runs again until the fling ends.
            postInvalidateOnAnimation();
        }
        super.computeScroll();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) 
    {
        if (!scrollEnabled) 
        {
            return super.onTouchEvent(event);
        }
        
        // The nested branches dispatch on the action: DOWN is handled at the bottom, MOVE and UP
        // in the middle, CANCEL here, and any other action falls through to super.
        final int action_masked = event.getActionMasked();
        if (action_masked != MotionEvent.ACTION_DOWN) 
        {
            final float y;
            if (action_masked != MotionEvent.ACTION_MOVE) 
            {
                if (action_masked != MotionEvent.ACTION_UP) 
                {
                    if (action_masked == MotionEvent.ACTION_CANCEL) 
                    {
                        // isDragging is captured before resetTouchState clears it; a cancel is
                        // consumed only if a drag was under way, otherwise it reaches super.
                        final boolean wasDragging = isDragging;
                        resetTouchState();
                        if (wasDragging) 
                        {
                            isDragging = false;
                            return true;
                        }
                    }
                }
                else 
                {
                    // The release point is added so the velocity reflects the final motion.
                    if (velocityTracker != null) 
                    {
                        velocityTracker.addMovement(event);
                    }
                    // No drag happened, so the base WebView gets the UP as a normal tap or press.
                    if (!isDragging) 
                    {
                        resetTouchState();
                        return super.onTouchEvent(event);
                    }
                    if (inIframe || inOverlay || inModal) 
                    {
                        int scaledVelocityY = 0;
                        if (velocityTracker != null) 
                        {
                            // Units of 1000 give pixels per second.
                            velocityTracker.computeCurrentVelocity(1000);
                        }
                        float rawVelocityY = velocityTracker != null ? velocityTracker.getYVelocity() : 0.0f;
                        final float density = getContext().getResources().getDisplayMetrics().density;
                        // For example, raw velocity -2000 px/s (finger moving up) at density 2.5
                        // gives 800, times 1.6 is 1280, a positive fling that scrolls content
                        // down.
                        scaledVelocityY = (int) ((-rawVelocityY / density) * velocityScale);
                        // Only start a fling if the velocity is high enough;
                        // otherwise just let the user stop quickly without overshoot.
                        if (Math.abs(scaledVelocityY) > 180) 
                        {
                            lastFlingY = 0;
                            int flingMinY;
                            int flingMaxY;
                            // Travel is capped at 1800, 1600 or 850 in the fling's direction only,
                            // with 0 on the other side; a velocity of 1280 in a modal gives min 0
                            // and max 1800.
                            if (inModal) 
                            {
                                flingMaxY = 1800;
                                flingMinY = scaledVelocityY < 0 ? -flingMaxY : 0;
                                flingMaxY = scaledVelocityY > 0 ? flingMaxY : 0;
                            } else if (inOverlay) 
                            {
                                flingMaxY = 1600;
                                flingMinY = scaledVelocityY < 0 ? -flingMaxY : 0;
                                flingMaxY = scaledVelocityY > 0 ? flingMaxY : 0;
                            } else 
                            {
                                flingMaxY = 850;
                                flingMinY = scaledVelocityY < 0 ? -flingMaxY : 0;
                                flingMaxY = scaledVelocityY > 0 ? flingMaxY : 0;
                            }
                            // Starting at 0 makes scroller positions cumulative travel, which
                            // computeScroll turns into per-frame deltas.
                            scroller.fling(0, 0, 0, scaledVelocityY, 0, 0, flingMinY, flingMaxY);
                            postInvalidateOnAnimation();
                        }
                    }
                    else 
                    {
                        if (velocityTracker != null) 
                        {
                            velocityTracker.computeCurrentVelocity(1000);
                        }
                        float rawVelocityY2 = velocityTracker != null ? velocityTracker.getYVelocity() : 0.0f;
                        // Page mode uses raw pixels per second, negated so an upward finger gives
                        // a positive scroll.
                        int velocityY = -((int) rawVelocityY2);
                        float contentH = getContentHeight();
                        float pageScale = getScale();
                        int viewportH = getHeight();
                        // Content height times page scale minus view height, floored at 0. For
                        // example, 2000 × 1.5 − 1200 = 1800; at 0 the page cannot scroll and no
                        // fling starts.
                        int maxScrollY = Math.max(0, (int) (contentH * pageScale - viewportH));
                        if (Math.abs(velocityY) > 250 && maxScrollY > 0) 
                        {
                            scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, maxScrollY);
                            postInvalidateOnAnimation();
                        }
                    }
                    // The tracker is released only after the fling is set up; the running fling
                    // does not depend on it.
                    resetTouchState();
                    // Consuming the UP keeps the base WebView from treating the end of a drag as a
                    // click.
                    return true;
                }
            }
            else 
            {
                if (velocityTracker != null) 
                {
                    velocityTracker.addMovement(event);
                }
                // Only vertical distance from the down point counts; horizontal movement never
                // starts a drag.
                if (!isDragging && Math.abs(event.getY() - touchStartY) > touchSlop) 
                {
                    isDragging = true;
                    // A copy of the event turned into CANCEL makes the base WebView drop its own
                    // press handling for this touch; the copy is recycled straight after.
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                if (isDragging) 
                {
                    // Positive when the finger moves up: lastTouchY 500 and a current Y of 470
                    // give 30, scrolling content down.
                    float deltaY = lastTouchY - event.getY();
                    if (inIframe || inOverlay || inModal) 
                    {
                        float density2 = getContext().getResources().getDisplayMetrics().density;
                        // For example, 30 px at density 2 gives 15, times 1.6 is 24.
                        float dragPx = (deltaY / density2) * velocityScale;
                        if (inIframe) 
                        {
                            evaluateJavascript(
                                "(function(){var f=document.querySelector('#id-iframe>iframe');if(f&&f.contentWindow)f.contentWindow.scrollBy(0,"+dragPx+")})()", null);
                        }
                        else if (inOverlay) 
                        {
                            evaluateJavascript("(function(){var p=document.getElementById('id_ovr_body');if(p)p.scrollTop+=("+dragPx+")})()", null);
                        }
                        else 
                        {
                            evaluateJavascript("(function(){var m=document.getElementById('acm-request-modal'),c=m&&m.querySelector('.acm-modal-card');if(m&&m.classList.contains('open')&&c)c.scrollTop+=("+dragPx+")})()", null);
                        }
                    }
                    else 
                    {
                        y = deltaY;
                        // The cast drops the fractional part of each move.
                        final int scrollDelta = (int) y;
                        scrollBy(0, scrollDelta);
                    }
                    // Updated after applying, so each delta covers one move event.
                    lastTouchY = event.getY();
                    ViewParent viewParent2 = getParent();
                    if (viewParent2 != null) 
                    {
                        // Re-asserted on every drag move so ancestors do not take over mid-drag.
                        viewParent2.requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
            }
        }
        else 
        {
            // Touching the view stops any running fling immediately.
            scroller.forceFinished(true);
            if (velocityTracker != null) 
            {
                velocityTracker.recycle();
            }
            // A fresh tracker per gesture keeps velocity from mixing across touches.
            velocityTracker = VelocityTracker.obtain();
            velocityTracker.addMovement(event);
            touchStartY = event.getY();
            lastTouchY = event.getY();
            isDragging = false;
            ViewParent viewParent3 = getParent();
            if (viewParent3 != null) 
            {
                // The gesture is claimed from the start; resetTouchState releases the claim on up
                // or cancel.
                viewParent3.requestDisallowInterceptTouchEvent(true);
            }
            // The base view still sees the DOWN so taps and links work if no drag follows.
            super.onTouchEvent(event);
            return true;
        }
        // Reached by moves before the slop is crossed, cancels without a drag, and any other
        // action.
        return super.onTouchEvent(event);
    }
}
