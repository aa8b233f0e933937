// Stand-in for Minecraft's ResourceLocation: a domain and a path inside assets/<domain>/.
package net.minecraft.util;

/**
 * No equals or hashCode in this stub, so equal locations differ as map keys, unlike Minecraft.
 */
public class ResourceLocation {
    private final String domain;
    private final String path;

    public ResourceLocation(String domain, String path) {
        this.domain = domain;
        this.path = path;
    }

    public ResourceLocation(String location) {
        int colon = location.indexOf(':');
        this.domain = colon < 0 ? "minecraft" : location.substring(0, colon);
        this.path = colon < 0 ? location : location.substring(colon + 1);
    }

    public String getResourceDomain() {
        return domain;
    }

    public String getResourcePath() {
        return path;
    }

    @Override
    public String toString() {
        return domain + ":" + path;
    }
}
