/*
 * Base for power nodes that link to other nodes of the same transfer type inside a cube around
 * them. Each tick they balance stored value toward linked nodes and spawn beam particles toward
 * each neighbour with an open line of sight. Loading the tile builds the links through
 * updateNodeArray, which also adds this node to each neighbour's list. func_145843_s and
 * onChunkUnload undo those shared links. Each tick runs transferValue and then every upgrade's
 * update with the holder given at construction. Subclasses supply storage through getCurrentValue,
 * setCurrentValue and getMaxValue; extractValue and receiveValue clamp against these and push the
 * new value to clients.
 */
package com.dalvonix.powernodes.tiles;

import com.dalvonix.powernodes.PowerNodes;
import com.dalvonix.powernodes.blocks.BlockPowerNodeBase;
import com.dalvonix.powernodes.handler.INodeConnection;
import com.dalvonix.powernodes.handler.Renderhelper;
import com.dalvonix.powernodes.handler.network.Messages.MessageColor;
import com.dalvonix.powernodes.handler.network.Messages.MessageEnergy;
import com.dalvonix.powernodes.handler.network.NetworkHandler;
import com.dalvonix.powernodes.particles.ParticleHolder;
import com.dalvonix.powernodes.reference.Reference;
import com.dalvonix.powernodes.upgrade.UpgradeBase;
import com.dalvonix.powernodes.upgrade.UpgradeRegistry;
import com.dalvonix.powernodes.vector.Vector3;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Vec3;
import net.minecraftforge.common.util.ForgeDirection;

import org.lwjgl.opengl.GL11;

public abstract class TileNodeBase extends TileBase implements INodeConnection {

    /**
     * Edge length of the cube scanned in updateNodeArray and twice the largest link distance;
     * integer halving means an odd diameter reaches the same distance as the next lower even one.
     */
    public int diameter = Reference.MAXNODEDIAMETER;
    public List<ParticleHolder> beamEntities = new ArrayList<ParticleHolder>();
    /**
     * Linked nodes of the same type, kept two-way: each link added here is also added to the
     * neighbour's list.
     */
    public List<TileNodeBase> powerNodesArray = new ArrayList<TileNodeBase>();
    /**
     * Rebuilt every tick by transferValue with only the linked nodes that have an open line of
     * sight; beams are created from this list.
     */
    public List<TileNodeBase> powerNodesArrayBeam = new ArrayList<TileNodeBase>();
    public List<String> information = new ArrayList<String>();
    public List<UpgradeBase> upgrades = new ArrayList<UpgradeBase>();
    public Float[] beamColor = {0F, 0F, 0F};
    public double beamSize = 0.2;
    /**
     * -1 means no colour, and such a node links to any node of the same type; otherwise only nodes
     * with an equal colorID link.
     */
    public int colorID = -1;
    public int clientTick = 0;
    public int tick = 0;
    /**
     * Set when links change or a beam has not rendered; transferValue then recreates all beam
     * particles and clears it.
     */
    public boolean refreshBeam = false;
    public boolean transfer = false;
    public UpgradeRegistry.UpgradeHolders holder = null;
    public boolean hasStand = false;

    public TileNodeBase(UpgradeRegistry.UpgradeHolders holder) {
        super();
        this.holder = holder;
        // Starting beam colour, kept until transferValue sets one.
        this.setBeamColor(1, 0.2f, 1);
    }

    @Override
    public abstract int getMaxValue();

    public abstract TYPES getType();

    @Override
    public abstract int getCurrentValue();

    @Override
    public abstract void setCurrentValue(int value);

    public void updateClientSide() {
        // Only the server broadcasts, so clients receive the stored value after every real extract
        // or receive.
        if (!func_145831_w().field_72995_K)
            NetworkHandler.INSTANCE.sendToAll(new MessageEnergy(this, this.getCurrentValue()));
    }

    @Override
    public int extractValue(Object from, int maxExtract, boolean simulate) {
        // Takes the smallest of stored value, capacity and request: with 300 stored, capacity 1000
        // and a request of 500 it returns 300. A simulated call changes nothing and sends nothing.
        int energyExtracted = Math.min(getCurrentValue(), Math.min(getMaxValue(), maxExtract));
        if (!simulate) {
            setCurrentValue(getCurrentValue() - energyExtracted);
            updateClientSide();
        }
        return energyExtracted;
    }

    public Float[] getBeamColor() {
        return beamColor;
    }

    public void setBeamColor(float r, float g, float b) {
        this.beamColor = new Float[]{r, g, b};
    }


    public double getBeamSize() {
        return beamSize;
    }

    public void setBeamSize(double d) {
        beamSize = d;
    }

    @Override
    public int receiveValue(Object from, int maxReceive, boolean simulate) {
        // Free space caps the amount: capacity 1000, 800 stored and 500 offered gives 200.
        int energyReceived = Math.min(getMaxValue() - getCurrentValue(), Math.min(getMaxValue(), maxReceive));
        if (!simulate) {
            setCurrentValue(getCurrentValue() + energyReceived);
            updateClientSide();
        }

        return energyReceived;
    }

    @Override
    public Vector3 getPos() {
        return new Vector3(this);
    }

    @Override
    public void func_145845_h() {
        // Balancing runs before upgrades, so upgrades see the value left after this tick's
        // transfer.
        super.func_145845_h();
        transferValue();
        clientTick++;

        for (UpgradeBase upgr : getUpgrades()) {
            upgr.updateUpgrade(holder, this);
        }
    }

    @Override
    protected void onTileLoaded() {
        // Links are built first so the beam refresh and upgrade invalidation act on the current
        // neighbour list; the loaded value is then sent to clients.
        updateNodeArray();
        refreshBeam = true;

        for (UpgradeBase e : upgrades) {
            e.invalidate(holder, this);
        }
        updateClientSide();

        super.onTileLoaded();
    }

    private void transferValue() {
        int transferAmount = 0;
        powerNodesArrayBeam.clear();
        for (int i = 0; i < powerNodesArray.size(); i++) {
            TileNodeBase tile = powerNodesArray.get(i);
            BlockPowerNodeBase block = (BlockPowerNodeBase) powerNodesArray.get(i).func_145838_q();
            // Reset for each neighbour, so the transfer decision is made per neighbour.
            transfer = false;
            if (this.getCurrentValue() > tile.getCurrentValue()) {
                // Moves half the difference so both sides would end equal: 600 here and 200 there
                // gives 200, leaving 400 each; integer division drops an odd unit.
                transferAmount = (this.getCurrentValue() - tile.getCurrentValue()) / 2;
                if (tile.getCurrentValue() + transferAmount <= tile.getMaxValue() && this.getCurrentValue() - transferAmount >= 0) {
                    transfer = true;
                }
            }
            // ratrace is raised on both blocks only around the ray trace and lowered again for
            // each neighbour.
            block.ratrace = true;
            ((BlockPowerNodeBase) tile.func_145838_q()).ratrace = true;
            // A null result from the world's ray trace between the two block centres counts as an
            // open line of sight.
            if (func_145831_w().func_72933_a(Vec3.func_72443_a(tile.getPos().x + 0.5, tile.getPos().y + 0.5, tile.getPos().z + 0.5), Vec3.func_72443_a(field_145851_c + 0.5, field_145848_d + 0.5, field_145849_e + 0.5)) == null) {
                powerNodesArrayBeam.add(tile);
                if (transfer && transferAmount > 0) {
                    transfer(tile, transferAmount);
                    // Colour and size belong to the whole node, so after the loop they reflect the
                    // last in-sight neighbour: blue and wider when it received value, white
                    // otherwise.
                    setBeamColor(0.2f, 0.2f, 1);
                    setBeamSize(0.3);
                } else {
                    setBeamColor(1, 1, 1);
                    setBeamSize(0.2);
                }
            } else {
                // A blocked neighbour kills every beam of this node and marks them unrendered,
                // which the check below turns into a refresh.
                for (int j = 0; j < beamEntities.size(); j++) {
                    beamEntities.get(j).getBeamFX().func_70106_y();
                    beamEntities.get(j).hasRendered = false;
                }
            }

            if (beamEntities.size() > 0)
                for (ParticleHolder holder : beamEntities) {
                    if (!holder.hasRendered) {
                        refreshBeam = true;
                    }
                }
            block.ratrace = false;
            ((BlockPowerNodeBase) tile.func_145838_q()).ratrace = false;
        }

        // Rebuilds beams from scratch: old particles are killed, one holder per in-sight neighbour
        // is created in list order, and each is handed to the proxy to render.
        if (powerNodesArrayBeam.size() > 0 || beamEntities.size() > 0 && refreshBeam) {
            for (ParticleHolder holder : beamEntities) {
                holder.getBeamFX().func_70106_y();
            }


            beamEntities.clear();
            for (int j = 0; j < powerNodesArrayBeam.size(); j++) {
                beamEntities.add(j, new ParticleHolder(this, powerNodesArrayBeam.get(j)));
            }

            for (ParticleHolder holder : beamEntities) {
                PowerNodes.proxy.renderBeam(holder.getBeamFX());
            }

            refreshBeam = false;
        }
    }

    public void updateNodeArray() {
        powerNodesArray.clear();
        // Scans diameter + 1 blocks per axis centred on this node; with a diameter of 8 the
        // offsets run from -4 to +4.
        for (int posX = 0; posX < (diameter + 1); posX++) {
            for (int y = 0; y < (diameter + 1); y++) {
                for (int posZ = 0; posZ < (diameter + 1); posZ++) {
                    if (func_145831_w().func_147438_o((field_145851_c + posX) - diameter / 2, (field_145848_d + y) - diameter / 2, (field_145849_e + posZ) - diameter / 2) instanceof TileNodeBase) {
                        if (((TileNodeBase) field_145850_b.func_147438_o((field_145851_c + posX) - diameter / 2, (field_145848_d + y) - diameter / 2, (field_145849_e + posZ) - diameter / 2)).getType() == getType()) {
                            TileNodeBase receiverNode = (TileNodeBase) func_145831_w().func_147438_o((field_145851_c + posX) - diameter / 2, (field_145848_d + y) - diameter / 2, (field_145849_e + posZ) - diameter / 2);
                            // Either node being uncoloured allows a link, and two coloured nodes
                            // link only on an equal colorID; any other pair is unlinked in both
                            // directions and both refresh their beams.
                            if ((colorID == -1 || receiverNode.colorID == -1) || (colorID == receiverNode.colorID && !powerNodesArray.contains(receiverNode))) {
                                // Beyond the cube test, the straight-line distance must not exceed
                                // half the diameter, so the cube's corners are left out.
                                if (Vector3.distance(new Vector3(this), new Vector3(receiverNode)) <= diameter / 2) {

                                    powerNodesArray.add(receiverNode);
                                    if (!receiverNode.powerNodesArray.contains(this))
                                        receiverNode.powerNodesArray.add(this);
                                    // The scan also reaches this node's own block, which passes
                                    // these tests, so it is removed again.
                                    powerNodesArray.remove(this);
                                    refreshBeam = true;
                                    receiverNode.refreshBeam = true;
                                }
                            } else {
                                if (powerNodesArray.contains(receiverNode)) {
                                    powerNodesArray.remove(receiverNode);
                                }

                                if (receiverNode.powerNodesArray.contains(this)) {
                                    receiverNode.powerNodesArray.remove(this);
                                }
                                refreshBeam = true;
                                receiverNode.refreshBeam = true;
                            }
                        }
                    }
                }
            }
        }
        // Marks this block for an update once the scan is done.
        func_145831_w().func_147471_g(field_145851_c, field_145848_d, field_145849_e);
    }

    @Override
    public void func_145843_s() {
        // Unlinks from every neighbour and kills their beams aimed at this node before killing its
        // own.
        for (int i = 0; i < powerNodesArray.size(); i++) {
            TileNodeBase tile = powerNodesArray.get(i);
            tile.powerNodesArray.remove(this);
            for (int j = 0; j < tile.beamEntities.size(); j++) {
                if (tile.beamEntities.get(j).getReceiver() == this) {
                    tile.beamEntities.get(j).getBeamFX().func_70106_y();
                }
            }
        }

        for (int i = 0; i < beamEntities.size(); i++) {
            beamEntities.get(i).getBeamFX().func_70106_y();
        }

        super.func_145843_s();
    }

    @Override
    public void onChunkUnload() {
        // The tile is not invalidated when its chunk unloads, so the neighbours drop it here.
        for (int i = 0; i < powerNodesArray.size(); i++) {
            powerNodesArray.get(i).powerNodesArray.remove(this);
        }
        super.onChunkUnload();
    }

    public void addInformation(List<String> infoList) {
    }

    public void transfer(TileNodeBase receiver, int transferAmount) {
        // Simulates the receiver first, then how much this node can give of that, and only then
        // moves that amount on both sides, so neither side changes by more than the other accepts.
        int valueExtracted = extractValue(null, receiver.receiveValue(null, transferAmount, true), true);
        receiver.receiveValue(null, valueExtracted, false);
        extractValue(null, valueExtracted, false);
    }

    public boolean upgradeListContains(Class<? extends UpgradeBase> baseClass) {
        for (UpgradeBase getEl : upgrades) {
            // isInstance also matches subclasses of baseClass.
            if (baseClass.isInstance(getEl)) {
                return true;
            }
        }

        return false;
    }

    public List<UpgradeBase> getUpgrades(Class<? extends UpgradeBase> baseClass) {
        List<UpgradeBase> returnList = new ArrayList<UpgradeBase>();
        for (UpgradeBase getEl : upgrades) {
            if (baseClass.isInstance(getEl)) {
                returnList.add(getEl);
            }
        }

        return returnList;
    }

    public List<UpgradeBase> getUpgrades() {
        return upgrades;
    }

    public boolean addUpgradeToList(UpgradeBase upgr) {
        // A null upgrade, or one whose class (subclasses included) already fills getMaxStackSize,
        // is refused. On success the block's upgrade list is replaced with the entries of this
        // node's list.
        if (upgr != null && upgr.getMaxStackSize() > getUpgrades(upgr.getClass()).size()) {
            upgrades.add(upgr);
            ((BlockPowerNodeBase) func_145831_w().func_147439_a(field_145851_c, field_145848_d, field_145849_e)).upgrades.clear();
            ((BlockPowerNodeBase) func_145831_w().func_147439_a(field_145851_c, field_145848_d, field_145849_e)).upgrades.addAll(this.upgrades);
            return true;
        }

        return false;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        colorID = compound.func_74762_e("colorID");
        //Reads the upgrade list
        upgrades.clear();
        // Rebuilds the upgrades from the count under upgrades:size and one upgrade:i compound
        // each, decoded by the registry; a missing count reads as 0 and leaves the list empty.
        for (int i = 0; i < compound.func_74762_e("upgrades:size"); i++) {
            NBTTagCompound tag = compound.func_74775_l("upgrade:" + i);
            UpgradeBase upgrade = UpgradeRegistry.getUpgradeFromNBT(tag);
            upgrades.add(upgrade);
        }
        hasStand = compound.func_74767_n("hasStand");
        super.func_145839_a(compound);
    }

    @Override
    public void func_145841_b(NBTTagCompound compound) {

        compound.func_74768_a("colorID", this.colorID);
        //Writes the upgrade list
        for (int i = 0; i < upgrades.size(); i++) {
            NBTTagCompound tag = new NBTTagCompound();
            System.out.println(upgrades.get(i).getMetadata());
            // Each upgrade is saved only as its metadata under id, in the same compound layout
            // that func_145839_a reads back.
            tag.func_74768_a("id", upgrades.get(i).getMetadata());
            compound.func_74782_a("upgrade:" + i, tag);
        }
        compound.func_74768_a("upgrades:size", upgrades.size());
        compound.func_74757_a("hasStand", hasStand);
        super.func_145841_b(compound);
    }

    @SideOnly(Side.CLIENT)
    public void renderHud(ScaledResolution res) {
        // Places the box 20 pixels right of and 20 above the screen centre.
        int x = res.func_78326_a() / 2 + 20;
        int y = res.func_78328_b() / 2 - 20;

        ResourceLocation texture = Reference.Render.TEXTURELOC_POWERNODEHUD;
        int currentWidth = 0;
        int currentHeight = 0;
        GL11.glPushMatrix();
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        Minecraft.func_71410_x().field_71446_o.func_110577_a(texture);

        List<String> information = new ArrayList<String>();
        this.addInformation(information);

        if (information.size() <= 0) {
            information.add("Nothing to show");
        }
        // Sizes the box from the text: 10 pixels per line and 6 per character of the longest line,
        // plus padding; two lines with the longest at 12 characters give 82 by 27.
        currentHeight = information.size() * 10;
        for (String e : information) {
            if (e.length() * 6 > currentWidth) {
                currentWidth = e.length() * 6;
            }
        }
        currentWidth += 10;
        currentHeight += 7;

        GL11.glColor4d(1, 1, 1, 0.8);
        // Draws the left edge, top edge, top-left corner and body as four pieces cut from the
        // texture's edges, so the box can take any size up to the texture.
        Renderhelper.drawTexturedModalRect(x, y + 4, 0, 256 - currentHeight + 4, 4, currentHeight - 4);
        Renderhelper.drawTexturedModalRect(x + 4, y, 256 - currentWidth + 4, 0, currentWidth - 4, 4);
        Renderhelper.drawTexturedModalRect(x, y, 0, 0, 4, 4);
        Renderhelper.drawTexturedModalRect(x + 4, y + 4, 256 - currentWidth + 4, 256 - currentHeight + 4, currentWidth - 4, currentHeight - 4);
        // Moves the text forward so it draws over the box.
        GL11.glTranslated(0, 0, 10);
        for (int i = 0; i < information.size(); i++) {
            String e = information.get(i);
            Minecraft.func_71410_x().field_71466_p.func_85187_a(e, x + 5, 5 + y + i * 10, 0, false);
        }
        GL11.glColor4f(1, 1, 1, 1);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glPopMatrix();
    }

    public void setHasStand(ForgeDirection fdir) {
        this.hasStand = true;
        // Stores the stand's direction ordinal as block metadata, then marks the block for update.
        this.func_145831_w().func_72921_c(field_145851_c, field_145848_d, field_145849_e, fdir.ordinal(), 2); //2 = 0b10 for block updates
        this.func_145831_w().func_147471_g(field_145851_c, field_145848_d, field_145849_e);
    }

    public void setColorID(int color) {
        colorID = color;
        // Only the server broadcasts the new colour to clients.
        if (!func_145831_w().field_72995_K) {
            NetworkHandler.INSTANCE.sendToAll(new MessageColor(this, color));
        }
    }

    public void onBlockBreak() {
        if (getUpgrades().size() > 0) {
            for (UpgradeBase upgr : upgrades) {
                // Drops one item per installed upgrade at the block centre.
                EntityItem entItem = new EntityItem(this.func_145831_w());
                entItem.func_92058_a(upgr.getStackFromUpgrade());
                entItem.func_70107_b(field_145851_c + 0.5, field_145848_d + 0.5, field_145849_e + 0.5);
                func_145831_w().func_72838_d(entItem);
            }
        }
    }

    /**
     * Nodes link only to nodes that return the same type.
     */
    public enum TYPES{
        RF,
        EU,
        Pressure,
        Liquid
    }

}
