// Stand-in for FML's MessageContext: the side a message arrived on.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

public class MessageContext {
    public final Side side;

    /**
     * Takes only the side; FML's constructor also takes the network handler.
     */
    public MessageContext(Side side) {
        this.side = side;
    }
}
