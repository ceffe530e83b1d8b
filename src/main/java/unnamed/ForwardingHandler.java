/*
 * Passes every event it receives, unchanged, to the wrapped ComposableFunction.
 */
package unnamed;

public final class ForwardingHandler extends HandlerBase implements EventHandlerNode 
{
    public final ComposableFunction delegate;
    
    public ForwardingHandler(ComposableFunction delegate2) 
    {
        super();
        delegate = delegate2;
    }
    
    @Override
    public final void onEvent(HandlerEvent handlerEvent) 
    {
        delegate.invoke(handlerEvent);
    }
}
