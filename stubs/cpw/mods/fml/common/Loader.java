// Stand-in for FML's Loader: answers isModLoaded from the mod ids given at start, and starts a
// @Mod class as FML does (instance, client-side proxy, then pre-init, init and post-init).
package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Loader {
    private static final Set<String> loaded = new HashSet<String>();

    public static boolean isModLoaded(String modid) {
        return loaded.contains(modid);
    }

    /** Starts the mod with its own id and the other mods listed as loaded; returns its instance. */
    public static Object startMod(Class<?> modClass, String... otherMods) throws Exception {
        String modid = modClass.getAnnotation(Mod.class).modid();
        loaded.add(modid);
        loaded.addAll(Arrays.asList(otherMods));
        Object mod = modClass.getDeclaredConstructor().newInstance();
        for (Field field : modClass.getDeclaredFields()) {
            if (field.isAnnotationPresent(Mod.Instance.class)) {
                field.set(null, mod);
            }
            if (field.isAnnotationPresent(SidedProxy.class)) {
                // Always builds the clientSide proxy; FML picks the client or server proxy by
                // side.
                field.set(null, Class.forName(field.getAnnotation(SidedProxy.class).clientSide()).getDeclaredConstructor().newInstance());
            }
        }
        for (Object event : new Object[] {new FMLPreInitializationEvent(modid), new FMLInitializationEvent(), new FMLPostInitializationEvent()}) {
            for (Method method : modClass.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                    method.invoke(mod, event);
                }
            }
        }
        return mod;
    }
}
