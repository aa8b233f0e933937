// Stand-in for Minecraft's ChatComponentText: a plain chat line.
package net.minecraft.util;

public class ChatComponentText implements IChatComponent {
    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    @Override
    public String func_150260_c() {
        return text;
    }
}
