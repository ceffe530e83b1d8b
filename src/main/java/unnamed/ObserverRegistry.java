/*
 * Turns a map from observer methods to event types into lists of methods per event type.
 * dispatchEvent then calls each listed method on a target by reflection.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObserverRegistry 
{
    public final HashMap observerEvents;
    public final HashMap eventObservers;
    
    /**
     * The given map is kept by reference, but eventObservers is built only here, so later changes
     * to observerEvents are not reflected in it.
     */
    public ObserverRegistry(HashMap observerEvents2) 
    {
        observerEvents = observerEvents2;
        eventObservers = new HashMap();
        
        for (final Map.Entry entry : (Set<Map.Entry>) observerEvents.entrySet()) 
        {
            final EventType eventType = (EventType)entry.getValue();
            final HashMap eventObservers2 = eventObservers;
            
            // Methods sharing an event type are collected into one list, in HashMap iteration
            // order.
            List list = (List)eventObservers2.get(eventType);
            if (list == null) 
            {
                list = new ArrayList();
                eventObservers2.put(eventType, list);
            }
            list.add((ObserverMethod)entry.getKey());
        }
    }
    
    public static void dispatchEvent(List observers, EventSource source, EventType eventType, ObserverTarget target) 
    {
        if (observers == null) 
        {
            return;
        }
        // Iterates from last to first, so the most recently added method runs first; a null list
        // dispatches nothing.
        for (int i = observers.size() - 1; i >= 0; --i) 
        {
            final ObserverMethod observerMethod = (ObserverMethod)observers.get(i);
            final Method method = observerMethod.method;
            try {
                // callType picks the arguments: 0 passes none, 1 passes the source, 2 passes
                // source and event type; any other value skips the method silently.
                final int callType = observerMethod.callType;
                if (callType != 0) 
                {
                    if (callType != 1) 
                    {
                        if (callType == 2) 
                        {
                            method.invoke(target, new Object[] { source, eventType });
                        }
                    }
                    else
                    {
                        method.invoke(target, new Object[] { source });
                    }
                }
                else
                {
                    method.invoke(target, null);
                }
            }
            catch (InvocationTargetException ex) 
            {
                // The observer's own exception becomes the cause, and the throw stops the
                // remaining observers from running.
                throw new RuntimeException("Failed to call observer method", ex.getCause());
            }
            catch (IllegalAccessException ex2) 
            {
                throw new RuntimeException(ex2);
            }
        }
    }
}
