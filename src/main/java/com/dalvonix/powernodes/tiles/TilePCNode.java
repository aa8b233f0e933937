/*
 * Pneumatic node that keeps air in an air handler created on first use and links to every other
 * such node in a cube around it. Each tick it evens out air with linked nodes that have lower
 * pressure and an open line of sight. Links run both ways: updateArray adds this node to each
 * neighbour's list, and func_145843_s and onChunkUnload remove it again. The full saved state,
 * including the handler's, goes into the description packet and is read back on the client by
 * onDataPacket, where beams to linked nodes and adjacent pneumatic machines are drawn every 50
 * ticks.
 */
package com.dalvonix.powernodes.tiles;

import com.dalvonix.powernodes.PowerNodes;
import com.dalvonix.powernodes.blocks.PCPowerNode;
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

import pneumaticCraft.api.tileentity.AirHandlerSupplier;
import pneumaticCraft.api.tileentity.IAirHandler;
import pneumaticCraft.api.tileentity.IPneumaticMachine;

public class TilePCNode extends BaseTileNode implements IPneumaticMachine {

    private IAirHandler airHandler;
    float pressure;
    public List<TilePCNode> powerNodesArray = new ArrayList<TilePCNode>();
    public List<TileEntity> powerNodesArrayBeam = new ArrayList<TileEntity>();
    int tick;

    public IAirHandler getAirHandler() {
        // Created on first use, so every caller going through here shares one instance.
        if (airHandler == null) {
            airHandler = AirHandlerSupplier.getAirHandler(40, 50, 30000);
        }
        return airHandler;
    }

    @Override
    public Packet func_145844_m() {

        // Sends the whole saved state, so the client copy gets the server's fields and air.
        NBTTagCompound tag = new NBTTagCompound();
        func_145841_b(tag);
        return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 1, tag);

    }

    @Override
    public void func_145843_s() {
        for (int i = 0; i < powerNodesArray.size(); i++) {
            TilePCNode tile = powerNodesArray.get(i);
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

    public boolean isConnectedTo(ForgeDirection side) {
        // Accepts pneumatic connections on every side except the top.
        return side != ForgeDirection.UP;
    }

    @Override
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) {
        // Applies the server's data through the normal load path.
        func_145839_a(pkt.func_148857_g());
    }

    @Override
    protected void onTileLoaded() {
        updateArray();
        // Binds the handler to this tile after the links are built.
        getAirHandler().validateI(this);
        super.onTileLoaded();
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        getAirHandler().readFromNBTI(tag);
    }

    public void sendMessage(EntityPlayer player) {
        player.func_146105_b(new ChatComponentText("Pressure: " + getAirHandler().getPressure(ForgeDirection.UNKNOWN)));
    }

    private void sendPressureToNearbyNodes() {
        boolean SendEnergy = false;
        float amount = 0;

        powerNodesArrayBeam.clear();

        for (int i = 0; i < powerNodesArray.size(); i++) {
            SendEnergy = false;
            TilePCNode tile = powerNodesArray.get(i);
            PCPowerNode block = (PCPowerNode) powerNodesArray.get(i).func_145838_q();

            // Only a neighbour at lower pressure is a candidate, and the half-difference must
            // truncate to at least 1: 2.0 against 0.5 gives 0.75, which truncates to 0 and moves
            // nothing.
            if (tile.getAirHandler().getPressure(ForgeDirection.UNKNOWN) < getAirHandler().getPressure(ForgeDirection.UNKNOWN)) {
                amount = (getAirHandler().getPressure(ForgeDirection.UNKNOWN) - tile.getAirHandler().getPressure(ForgeDirection.UNKNOWN)) / 2;
                if (amount > 0 && getAirHandler().getPressure(ForgeDirection.UNKNOWN) > 0) {
                    SendEnergy = true;
                }
            }
            block.ratrace = true;
            ((PCPowerNode) tile.func_145838_q()).ratrace = true;
            if (field_145850_b.func_72933_a(Vec3.func_72443_a(tile.getPos().x + 0.5, tile.getPos().y + 0.5, tile.getPos().z + 0.5), Vec3.func_72443_a(field_145851_c + 0.5, field_145848_d + 0.5, field_145849_e + 0.5)) == null) {
                powerNodesArrayBeam.add(tile);
                if (SendEnergy && (int) amount > 0) {
                    // Pools both nodes' air, empties both, and gives each half; with 1001 and 0
                    // each ends with 500, the odd unit lost to truncation.
                    amount = getAirHandler().getCurrentAir(ForgeDirection.UNKNOWN) + tile.getAirHandler().getCurrentAir(ForgeDirection.UNKNOWN);
                    amount /= 2;
                    getAirHandler().addAir(-1 * getAirHandler().getCurrentAir(ForgeDirection.UNKNOWN), ForgeDirection.UNKNOWN);
                    tile.getAirHandler().addAir(-1 * tile.getAirHandler().getCurrentAir(ForgeDirection.UNKNOWN), ForgeDirection.UNKNOWN);

                    getAirHandler().addAir((int) amount, ForgeDirection.UNKNOWN);
                    tile.getAirHandler().addAir((int) amount, ForgeDirection.UNKNOWN);
                }
            }
            block.ratrace = false;
            ((PCPowerNode) tile.func_145838_q()).ratrace = false;
        }

        // Adjacent pneumatic machines in the six directions join the beam list but take no part in
        // balancing.
        for (ForgeDirection dir : ForgeDirection.VALID_DIRECTIONS) {
            if (field_145850_b.func_147438_o(field_145851_c + dir.offsetX, field_145848_d + dir.offsetY, field_145849_e + dir.offsetZ) instanceof IPneumaticMachine) {
                powerNodesArrayBeam.add(field_145850_b.func_147438_o(field_145851_c + dir.offsetX, field_145848_d + dir.offsetY, field_145849_e + dir.offsetZ));
            }
        }

        if (powerNodesArrayBeam.size() > 0) {
            // The counter advances only while there is something to draw, and beams are drawn on
            // the client once it reaches 50.
            tick++;

            if (tick >= 50) {
                for (int i = 0; i < powerNodesArrayBeam.size(); i++) {
                    TileEntity tile = powerNodesArrayBeam.get(i);
                    if (field_145850_b.field_72995_K) {
                        field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
                        PowerNodes.proxy.renderBeam(field_145850_b, Vector3.translate(new Vector3(this), 0.5), Vector3.translate(new Vector3(tile), 0.5), 0.1F, 3, 5, 100);
                    }
                }
                tick = 0;
            }
        }
    }

    public void updateArray() {
        powerNodesArray.clear();
        // Uses the shared maximum diameter and links every node of this class in the cube, with no
        // distance or colour check, adding the link to the neighbour as well.
        int diameter = Reference.MAXNODEDIAMETER;

        for (int posX = 0; posX < (diameter + 1); posX++) {
            for (int posY = 0; posY < (diameter + 1); posY++) {
                for (int posZ = 0; posZ < (diameter + 1); posZ++) {

                    if (field_145850_b.func_147438_o((field_145851_c + posX) - diameter / 2, (field_145848_d + posY) - diameter / 2, (field_145849_e + posZ) - diameter / 2) instanceof TilePCNode) {
                        TilePCNode tilePCNode = (TilePCNode) field_145850_b.func_147438_o((field_145851_c + posX) - diameter / 2, (field_145848_d + posY) - diameter / 2, (field_145849_e + posZ) - diameter / 2);
                        powerNodesArray.add(tilePCNode);
                        if (!tilePCNode.powerNodesArray.contains(this))
                            tilePCNode.powerNodesArray.add(this);
                        // Drops this node's own block, which the scan also finds.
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
        // Balancing runs before the handler's own update, and pressure then caches the result.
        sendPressureToNearbyNodes();
        getAirHandler().updateEntityI();
        pressure = getAirHandler().getPressure(ForgeDirection.UNKNOWN);
    }

    @Override
    public void func_145829_t() {
        super.func_145829_t();
        // Binds the handler to this tile whenever it is validated, as onTileLoaded also does.
        getAirHandler().validateI(this);
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        // Handler data is written into the same compound after the base fields, matching the read
        // order in func_145839_a.
        getAirHandler().writeToNBTI(tag);
    }

}
