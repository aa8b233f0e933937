// Stand-in for FML's EventBus: register finds an object's @SubscribeEvent methods, post calls
// those whose parameter type takes the event.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    public final List<Object> listeners = new ArrayList<Object>();

    public void register(Object listener) {
        listeners.add(listener);
    }

    public boolean post(Event event) {
        for (Object listener : new ArrayList<Object>(listeners)) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes().length == 1 && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e.getCause() == null ? e : e.getCause());
                    }
                }
            }
        }
        // Always false here, unlike FML, whose post returns whether a cancelable event was
        // cancelled.
        return false;
    }
}
