/*
 * An IC2 energy sink and source holding up to 3000 units that links to other TileIC2Node tiles in
 * a cube around it and evens out energy with them. On the first update onTileLoaded posts
 * EnergyTileLoadEvent and updateArray fills powerNodesArray, adding this tile to each neighbour's
 * list too. Every update then calls sendPowerToNearbyNodes, which moves energy along clear lines
 * of sight and periodically asks the proxy to draw beams. Removal and chunk unload take this tile
 * out of its neighbours' lists and post EnergyTileUnloadEvent.
 */
package com.dalvonix.powernodes.tiles;

import com.dalvonix.powernodes.PowerNodes;
import com.dalvonix.powernodes.blocks.IC2PowerNode;
import com.dalvonix.powernodes.reference.Reference;
import com.dalvonix.powernodes.vector.Vector3;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergySink;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.energy.tile.IEnergyTile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.ForgeDirection;

public class TileIC2Node extends BaseTileNode implements IEnergySink, IEnergySource {

    double energy;
    public List<TileIC2Node> powerNodesArray = new ArrayList<TileIC2Node>();
    public List<TileEntity> powerNodesArrayBeam = new ArrayList<TileEntity>();
    int tick;

    /**
     * Accepts from any emitter except itself, on every side.
     */
    @Override
    public boolean acceptsEnergyFrom(TileEntity emitter, ForgeDirection direction) {
        if(emitter != this) {
            return true;
        }
        return false;
    }

    public void drawEnergy(double amount) {
        energy -= amount;


    }

    @Override
    public boolean emitsEnergyTo(TileEntity receiver, ForgeDirection direction) {
        if(receiver != this) {
            return true;
        }
        return false;
    }

    @Override
    public double extractEnergy(double maxExtract, boolean simulate) {
        double extract = Math.min(maxExtract, energy);
        if(!simulate) {
            energy -= extract;
        }

        return extract;
    }

    /**
     * Caps one draw at 100 and returns 0 if energy or the cap is below minValue. With energy 250,
     * minValue 10 and maxValue 500 it returns 100 and leaves 150 when doFill is true; with energy
     * 40 it returns 40 and empties the store.
     */
    public double extractEnergy(double minValue, double maxValue, boolean doFill) {
        if (energy < minValue) return 0;
        double max = maxValue > 100 ? 100 : maxValue;
        if(max < minValue) return 0;

        double actual;
        if (energy >= max) {
            actual = max;

            if (doFill) {
                energy -= max;
            }
        } else {
            actual = energy;

            if (doFill) {
                energy = 0;
            }
        }

        return actual;
    }

    @Override
    public double getCurrentEnergy() {
        return energy;
    }

    /**
     * Space left below 3000, e.g. 3000 - 1200 = 1800.
     */
    @Override
    public double getDemandedEnergy() {
        return getMaxEnergy() - energy;
    }

    @Override
    public Packet func_145844_m() {
        NBTTagCompound tag = new NBTTagCompound();
        func_145841_b(tag);
        return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 1, tag);
    }

    @Override
    public double getMaxEnergy() {
        return 3000;
    }

    @Override
    public double getOfferedEnergy() {
        return Math.min(energy, 4000);
    }

    @Override
    public int getSinkTier() {
        return 1;
    }

    @Override
    public int getSourceTier() {
        return 1;
    }

    /**
     * Returns the part that does not fit: energy 2800 and amount 500 set energy to 3000 and return
     * 300; if it fits, all is added and 0 is returned.
     */
    @Override
    public double injectEnergy(ForgeDirection directionFrom, double amount, double voltage) {
        double amountUsed = 0;
        if(energy + amount > getMaxEnergy()) {
            double leftover = energy + amount - getMaxEnergy();
            energy = getMaxEnergy();
            return leftover;
        } else {
            amountUsed = amount;
        }

        energy += amount;
        return amount - amountUsed;
    }

    @Override
    public void func_145843_s() {

        // Drops this tile from each linked node's list, so none keeps a link to a removed tile.
        for (int i = 0; i < powerNodesArray.size(); i++) {
            TileIC2Node tile = powerNodesArray.get(i);
            tile.powerNodesArray.remove(this);
        }

        if(field_145850_b != null && !field_145850_b.field_72995_K) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
        }

        super.func_145843_s();
    }

    @Override
    public void onChunkUnload() {
        // The neighbours drop this tile, as on removal, so none keeps sending to it.
        for (int i = 0; i < powerNodesArray.size(); i++) {
            powerNodesArray.get(i).powerNodesArray.remove(this);
        }
        if(field_145850_b != null && !field_145850_b.field_72995_K) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
        }

        super.onChunkUnload();
    }

    @Override
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) {
        func_145839_a(pkt.func_148857_g());
    }

    /**
     * tick = 49 makes the first update with a beam target reach 50 at once: this runs inside
     * super.func_145845_h, just before sendPowerToNearbyNodes increments tick.
     */
    @Override
    protected void onTileLoaded() {
        MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
        updateArray();
        tick = 49;
    }



    @Override
    public void func_145839_a(NBTTagCompound tCompound) {
        super.func_145839_a(tCompound);

        energy = tCompound.func_74769_h("energy");
    }

    /**
     * Takes at most the free room: with energy 2500 and maxReceive 1000 it accepts 500.
     */
    @Override
    public double receiveEnergy(double maxReceive, boolean simulate) {
        double receive = Math.min(maxReceive, Math.min(3000 - energy, 3000));
        if(!simulate) {
            energy += receive;
        }

        return receive;
    }

    /**
     * Sends the energy, cut to an int, to the player as chat text, only when field_72995_K is
     * false.
     */
    public void sendMessage(EntityPlayer player) {
        if(!field_145850_b.field_72995_K) {
            player.func_146105_b(new ChatComponentText((int)getCurrentEnergy() + ""));
        }
    }

    /**
     * Requires the block of every linked node to be an IC2PowerNode, or the casts throw.
     */
    private void sendPowerToNearbyNodes() {


        boolean SendEnergy = false;
        double amount = 0;
        powerNodesArrayBeam.clear();
        for (int i = 0; i < powerNodesArray.size(); i++) {
            SendEnergy = false;
            TileIC2Node tile = powerNodesArray.get(i);
            IC2PowerNode block = (IC2PowerNode) powerNodesArray.get(i).func_145838_q();

            if(getCurrentEnergy() > tile.getCurrentEnergy()) {
                // Half the difference evens both stores: 1000 against 200 gives 400, leaving 600
                // each.
                amount = (getCurrentEnergy() - tile.getCurrentEnergy()) / 2;
                // The room check means receiveEnergy takes the full amount, so both sides change
                // by the same value.
                if(tile.getCurrentEnergy() + amount <= tile.getMaxEnergy() && getCurrentEnergy() - amount >= 0) {
                    SendEnergy = true;
                }
            }

            // ratrace is true on both blocks only for the func_72933_a call between the two block
            // centres, and reset afterwards.
            block.ratrace = true;
            ((IC2PowerNode)tile.func_145838_q()).ratrace = true;
            // Only a null result counts as a clear line; then the node gets a beam, and energy
            // moves only when amount is at least 1 after the int cast.
            if(field_145850_b.func_72933_a(Vec3.func_72443_a(tile.getPos().x + 0.5,tile.getPos().y + 0.5, tile.getPos().z + 0.5),Vec3.func_72443_a(field_145851_c + 0.5,field_145848_d + 0.5, field_145849_e + 0.5)) == null) {
                powerNodesArrayBeam.add(tile);

                if(SendEnergy && (int)amount > 0) {
                    tile.receiveEnergy(amount, false);
                    extractEnergy(amount, false);
                }
            }

            block.ratrace = false;
            ((IC2PowerNode)tile.func_145838_q()).ratrace = false;
        }

        // Adjacent IEnergyTile tiles on the six sides also get beams, but no energy from this
        // loop.
        for (ForgeDirection dir : ForgeDirection.VALID_DIRECTIONS) {
            if(field_145850_b.func_147438_o(field_145851_c + dir.offsetX, field_145848_d + dir.offsetY, field_145849_e + dir.offsetZ) instanceof IEnergyTile) {
                powerNodesArrayBeam.add(field_145850_b.func_147438_o(field_145851_c + dir.offsetX, field_145848_d + dir.offsetY, field_145849_e + dir.offsetZ));
            }
        }

        // tick advances only while there is a target, and beams are drawn each 50th such call,
        // then tick restarts at 0.
        if(powerNodesArrayBeam.size() > 0) {
            tick++;
            if(tick >= 50) {
                for (int i = 0; i < powerNodesArrayBeam.size(); i++) {
                    TileEntity tile = powerNodesArrayBeam.get(i);
                    if(!field_145850_b.field_72995_K) {
                        PowerNodes.proxy.renderBeam(field_145850_b, Vector3.translate(new Vector3(this), 0.5), Vector3.translate(new Vector3(tile), 0.5),0.1F, 3F, 5F, 100);
                    }
                }
                tick = 0;
            }

        }
    }

    /**
     * Scans (diameter + 1) positions per axis starting at -diameter / 2; a diameter of 10 gives
     * offsets -5 to 5. The scan includes this tile's own position, so it is added and then removed
     * again.
     */
    public void updateArray() {
        powerNodesArray.clear();

        int diameter = Reference.MAXNODEDIAMETER;

        for (int posX = 0; posX < diameter + 1; posX++) {
            for (int posY = 0; posY < diameter + 1; posY++) {
                for (int posZ = 0; posZ < diameter + 1; posZ++) {
                    if(field_145850_b.func_147438_o(field_145851_c + posX - (diameter / 2), field_145848_d + posY - (diameter / 2), field_145849_e + posZ - (diameter / 2)) instanceof TileIC2Node) {
                        TileIC2Node otherNode = (TileIC2Node)field_145850_b.func_147438_o(field_145851_c +posX - (diameter / 2), field_145848_d + posY- (diameter / 2), field_145849_e + posZ- (diameter / 2));
                        powerNodesArray.add(otherNode);
                        // The contains check stops repeated scans from adding this tile to a
                        // neighbour's list twice.
                        if(!otherNode.powerNodesArray.contains(this)) {
                            otherNode.powerNodesArray.add(this);
                        }

                        powerNodesArray.remove(this);
                    }
                }
            }
        }
        field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
    }

    @Override
    public void func_145845_h() {
        super.func_145845_h();
        // super runs first, so on the first update powerNodesArray is filled before any energy is
        // sent.
        sendPowerToNearbyNodes();
    }

    @Override
    public void func_145841_b(NBTTagCompound tCompound) {
        super.func_145841_b(tCompound);

        tCompound.func_74780_a("energy", energy);
    }

}
