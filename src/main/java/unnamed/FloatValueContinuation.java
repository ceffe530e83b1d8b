/*
 * A three-argument suspend lambda body. invoke unboxes the Number argument, creates a new instance
 * bound to the given continuation, stores the float on it and runs its body at once. The body
 * checks the incoming result, passes the float boxed as a Float to target, and returns
 * UnitValue.INSTANCE, which invoke also returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FloatValueContinuation extends SuspendBlock implements TriFunction
{
    public float floatValue;
    public final ComposableFunction target;
    
    public FloatValueContinuation(ComposableFunction target2, Continuation continuation2)
    {
        super(3, continuation2);
        target = target2;
    }
    
    @Override
    public final Object invoke(Object coroutineScope, Object number, Object continuation)
    {
        final float floatValue2 = ((Number)number).floatValue();
        FloatValueContinuation newContinuation = new FloatValueContinuation(target, (Continuation)continuation);
        newContinuation.floatValue = floatValue2;
        final Object result = UnitValue.INSTANCE;
        newContinuation.invokeBody(result);
        return result;
    }
    
    @Override
    public final Object invokeBody(Object ambient)
    {
        ResultChecks.checkResult(ambient);
        float floatValue2 = floatValue;
        final Float float0 = new Float(floatValue2);
        final ComposableFunction target2 = target;
        target2.invoke((Object)float0);
        return UnitValue.INSTANCE;
    }
}
