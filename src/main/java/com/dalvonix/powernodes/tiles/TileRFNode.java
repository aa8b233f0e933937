/*
 * Stores up to 20000 RF and, each tick, first pushes energy into adjacent energy handlers, then
 * evens out stored energy with other nodes in range. When onTileLoaded runs, updateArray scans a
 * cube around the node and links it both ways with every node it finds; chunk unload and
 * func_145843_s remove this node from its neighbours' lists again. Energy is balanced only with
 * neighbours that have a clear line between the two block centres, and a beam is drawn to those
 * neighbours every 50 such ticks. Stored energy is written by func_145841_b and read by
 * func_145839_a, and the client update packet goes through the same pair.
 */
package com.dalvonix.powernodes.tiles;

import cofh.api.energy.EnergyStorage;
import cofh.api.energy.IEnergyHandler;

import com.dalvonix.powernodes.PowerNodes;
import com.dalvonix.powernodes.blocks.RFPowerNode;
import com.dalvonix.powernodes.reference.Reference;
import com.dalvonix.powernodes.vector.Vector3;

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
import net.minecraftforge.common.util.ForgeDirection;

public class TileRFNode extends BaseTileNode implements IEnergyHandler {




    /**
     * Other nodes found in range by updateArray. Links stay two-way: each scan also adds this node
     * to every neighbour's list, and unload or func_145843_s takes it out again.
     */
    public List<TileRFNode> powerNodesArray = new ArrayList();
    /**
     * Holds the neighbours that have a clear line to this node on the current tick.
     * sendPowerToNearbyNodes clears and refills it, and it is used only for drawing beams.
     */
    public List<TileEntity> powerNodesArrayBeam = new ArrayList();
    /**
     * Holds at most 20000 RF. The double-based methods below cut amounts to int before they reach
     * it.
     */
    public EnergyStorage storage = new EnergyStorage(20000);
    /**
     * Counts only the ticks that had at least one visible neighbour. Beams are drawn when it
     * reaches 50.
     */
    int tick;

    @Override
    public double getCurrentEnergy() {
        return storage.getEnergyStored();
    }





    /**
     * Wraps this node's full tag, including stored energy, so that onDataPacket can rebuild the
     * client copy from it.
     */
    @Override
    public Packet func_145844_m() {
        NBTTagCompound tag = new NBTTagCompound();
        this.func_145841_b(tag);
        return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, 1, tag);
    }

    @Override
    public double getMaxEnergy() {
        return storage.getMaxEnergyStored();
    }






    /**
     * Removes this node from every neighbour's list before the parent handling runs, so no
     * neighbour keeps trading with it.
     */
    @Override
    public void func_145843_s() {
        for (int i = 0; i < powerNodesArray.size(); i++) {
            TileRFNode tile = powerNodesArray.get(i);
            tile.powerNodesArray.remove(this);
        }
        super.func_145843_s();
    }

    @Override
    public void onChunkUnload() {
        for (int i = 0; i < powerNodesArray.size(); i++) {
            powerNodesArray.get(i).powerNodesArray.remove(this);
        }
        super.onChunkUnload();
    }

    @Override
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) {
        func_145839_a(pkt.func_148857_g());
    }

    @Override
    protected void onTileLoaded() {
        updateArray();
        // Starting at 49 means the first tick with a visible neighbour reaches 50 and draws beams
        // at once, not after 50 ticks.
        tick = 49;
    }


    @Override
    public void func_145839_a(NBTTagCompound tCompound) {
        super.func_145839_a(tCompound);
        // Replaces the stored energy from the tag. onDataPacket reuses this so the client matches
        // the server's tag.
        storage = storage.readFromNBT(tCompound);
    }


    public void sendMessage(EntityPlayer player){
        // Energy comes back as a double, so the chat shows text such as 15000.0.
        player.func_146105_b(new ChatComponentText(getCurrentEnergy() + ""));
    }

    private void sendPowerToNearbyNodes() {
        boolean SendEnergy = false;
        double amount = 0;
        powerNodesArrayBeam.clear();
        // Neighbours are handled in list order, each against this node's current energy, so
        // earlier transfers make later ones smaller. With 12000 stored and two empty visible
        // neighbours, the first gets 6000 and the second gets 3000.
        for (int i = 0; i < powerNodesArray.size(); i++) {
            SendEnergy = false;
            TileRFNode tile = powerNodesArray.get(i);
            RFPowerNode block = ((RFPowerNode) powerNodesArray.get(i).func_145838_q());
            if (getCurrentEnergy()> tile.getCurrentEnergy()) {
                // Half the gap evens out both sides. For example, 10000 against 4000 gives 3000,
                // which leaves 7000 in each. A gap of 5 gives 2.5, which the int cast turns into
                // 2.
                amount = (getCurrentEnergy() - tile.getCurrentEnergy())/2;
                // Energy moves only if the receiver stays within its maximum and this node does
                // not go below zero.
                if (tile.getCurrentEnergy() + amount <= tile.getMaxEnergy() && getCurrentEnergy() - amount >= 0d) {
                    SendEnergy = true;
                }
            }
            // Both node blocks are flagged while the line-of-sight ray trace runs
            block.ratrace = true;
            ((RFPowerNode) tile.func_145838_q()).ratrace = true;
            // A null result means nothing blocked the path between the two block centres. Only
            // then does the neighbour count as linked for this tick and get energy.
            if (field_145850_b.func_72933_a(Vec3.func_72443_a(tile.getPos().x + 0.5, tile.getPos().y + 0.5, tile.getPos().z + 0.5), Vec3.func_72443_a(field_145851_c + 0.5, field_145848_d + 0.5, field_145849_e + 0.5)) == null) {
                powerNodesArrayBeam.add(tile);
                if(SendEnergy) {
                    tile.receiveEnergy(amount, false);
                    this.extractEnergy(amount, false);
                }
            }
            block.ratrace = false;
            ((RFPowerNode) tile.func_145838_q()).ratrace = false;
        }
        if (powerNodesArrayBeam.size() > 0) {
            tick++;
            if (tick >= 50) {
                for (int i = 0; i < powerNodesArrayBeam.size(); i++) {
                    TileEntity tile = powerNodesArrayBeam.get(i);
                    // Beam rendering is requested only while field_72995_K is false.
                    if (!field_145850_b.field_72995_K) {
                        PowerNodes.proxy.renderBeam(field_145850_b, Vector3.translate(new Vector3(this), 0.5), Vector3.translate(new Vector3(tile), 0.5), 0.1F, 3.0F, 5.0F, 100);
                    }
                }
                tick = 0;
            }
        }
    }

    private void sendPowerToPipeOrMachine(){
        for(ForgeDirection dir : ForgeDirection.VALID_DIRECTIONS){
            // All six sides are tried. Adjacent nodes also accept energy on every side, so a
            // touching node receives energy here too, before the balancing step.
            if(this.field_145850_b.func_147438_o(this.field_145851_c + dir.offsetX, this.field_145848_d + dir.offsetY, this.field_145849_e + dir.offsetZ) instanceof IEnergyHandler) {
                TileEntity tile = this.field_145850_b.func_147438_o(this.field_145851_c + dir.offsetX, this.field_145848_d + dir.offsetY, this.field_145849_e + dir.offsetZ);
                if(tile instanceof IEnergyHandler && ((IEnergyHandler) tile).canConnectEnergy(dir.getOpposite())) {
                    // The whole stored amount is offered, and only what the handler accepted is
                    // taken out, so a full machine costs nothing.
                    int needed = ((IEnergyHandler) tile).receiveEnergy(dir.getOpposite(), storage.getEnergyStored(), false);
                    this.extractEnergy(needed, false);
                }
            }
        }
    }

    public void updateArray() {
        // Clearing first means each position is counted once per scan.
        powerNodesArray.clear();
        int diameter = Reference.MAXNODEDIAMETER;
        // The loops run from 0 to diameter inclusive, shifted by diameter/2. With a diameter of 10
        // that covers offsets -5 to +5, an 11 by 11 by 11 cube.
        for (int posX = 0; posX < diameter + 1; posX++) {
            for (int posY = 0; posY < diameter+1; posY++) {
                for (int posZ = 0; posZ < diameter+1; posZ++) {
                    if (this.field_145850_b.func_147438_o(this.field_145851_c + posX-diameter/2, this.field_145848_d + posY-diameter/2, this.field_145849_e + posZ-diameter/2) instanceof TileRFNode) {
                        TileRFNode tileBuildcraftNode = (TileRFNode) this.field_145850_b.func_147438_o(this.field_145851_c + posX-diameter/2, this.field_145848_d + posY-diameter/2, this.field_145849_e + posZ-diameter/2);
                        powerNodesArray.add(tileBuildcraftNode);
                        if(!tileBuildcraftNode.powerNodesArray.contains(this)) {
                            tileBuildcraftNode.powerNodesArray.add(this);
                        }

                        // The scan also finds this node at offset zero. Removing it after each
                        // match keeps the node out of its own list.
                        powerNodesArray.remove(this);
                    }
                }
            }
        }
        this.field_145850_b.func_147471_g(this.field_145851_c, this.field_145848_d, this.field_145849_e);
    }

    @Override
    public void func_145845_h() {
        // Adjacent handlers are served before the nodes are balanced, so machines get the first
        // claim on each tick's energy.
        super.func_145845_h();
        sendPowerToPipeOrMachine();
        sendPowerToNearbyNodes();
    }

    @Override
    public void func_145841_b(NBTTagCompound tCompound) {
        super.func_145841_b(tCompound);
        storage.writeToNBT(tCompound);
    }

    @Override
    public boolean canConnectEnergy(ForgeDirection from) {
        return true;
    }

    @Override
    public int receiveEnergy(ForgeDirection from, int maxReceive, boolean simulate) {
        return storage.receiveEnergy(maxReceive, simulate);
    }

    public int extractEnergy(ForgeDirection from, int maxExtract, boolean simulate) {
        return storage.extractEnergy(maxExtract, simulate);
    }

    public int getEnergyStored(ForgeDirection from) {
        return storage.getEnergyStored();
    }

    public int getMaxEnergyStored(ForgeDirection from) {
        return storage.getMaxEnergyStored();
    }

    /**
     * Cuts toward zero, so 2.9 becomes 2, and returns the amount the storage accepted.
     */
    @Override
    public double receiveEnergy(double amount, boolean simulate) {
        return storage.receiveEnergy((int) amount, simulate);
    }

    @Override
    public double extractEnergy(double amount, boolean simulate) {
        return storage.extractEnergy((int) amount, simulate);
    }



}
