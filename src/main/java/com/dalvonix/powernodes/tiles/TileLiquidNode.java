/*
 * A fluid node with an 8000-unit tank that works in input or output mode. In input mode it takes
 * fluid from neighbours through IFluidHandler; in output mode each update pushes its fluid into
 * adjacent handlers that are not TileLiquidNode. transfer hands fluid to another TileNodeBase
 * through its receiveValue. Mode changes and amounts are broadcast through NetworkHandler when
 * field_72995_K is false, and the tank and mode are saved in the tag that also makes up the client
 * packet.
 */
package com.dalvonix.powernodes.tiles;

import com.dalvonix.powernodes.handler.network.Messages.MessageChangeMode;
import com.dalvonix.powernodes.handler.network.Messages.MessageEnergy;
import com.dalvonix.powernodes.handler.network.Messages.MessageFluid;
import com.dalvonix.powernodes.handler.network.NetworkHandler;
import com.dalvonix.powernodes.upgrade.UpgradeRegistry;

import java.awt.Color;
import java.util.List;

import net.minecraft.item.ItemDye;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.FluidTankInfo;
import net.minecraftforge.fluids.IFluidHandler;

public class TileLiquidNode extends TileNodeBase implements IFluidHandler {

    public Color lastColor = new Color(1.0F, 1.0F, 1.0F);
    public boolean outputNode;

    public TileLiquidNode() {
        super(UpgradeRegistry.UpgradeHolders.LIQUIDNODE);
    }

    /**
     * Tank with no starting fluid and 8000 capacity that keeps a reference to its owning node;
     * fill and drain behave as in FluidTank.
     */
    public class FluidNode extends FluidTank {

        public TileLiquidNode tile;

        public FluidNode(TileLiquidNode tile) {
            super(null, 8000);
            this.tile = tile;
        }

        @Override
        public FluidStack drain(int maxDrain, boolean doDrain) {
            return super.drain(maxDrain, doDrain);
        }

        @Override
        public int fill(FluidStack resource, boolean doFill) {
            return super.fill(resource, doFill);
        }
    }


    public FluidNode nodeTank = new FluidNode(this);

    /**
     * Depends only on the mode; side and fluid are not checked. canFill is the opposite.
     */
    @Override
    public boolean canDrain(ForgeDirection from, Fluid fluid) {
        if(outputNode) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean canFill(ForgeDirection from, Fluid fluid) {
        if(outputNode) {
            return false;
        } else {
            return true;
        }
    }



    /**
     * Drains only when the requested fluid matches the stored one, else returns null.
     */
    @Override
    public FluidStack drain(ForgeDirection from, FluidStack resource, boolean doDrain) {
        return resource == null || !resource.isFluidEqual(nodeTank.getFluid()) ? null : nodeTank.drain(resource.amount, doDrain);
    }

    @Override
    public FluidStack drain(ForgeDirection from, int maxDrain, boolean doDrain) {
        return nodeTank.drain(maxDrain, doDrain);
    }

    @Override
    public int fill(ForgeDirection from, FluidStack resource, boolean doFill) {
        // An output node takes nothing from pipes, as canFill tells them.
        return outputNode ? 0 : nodeTank.fill(resource, doFill);
    }

    /**
     * Caches the fluid colour in lastColor, so an empty tank keeps its last colour, white at
     * first. The colour 0xFF0000 gives {1.0, 0.0, 0.0}.
     */
    @Override
    public Float[] getBeamColor() {
        Color color =  lastColor;
        if(nodeTank != null) {
            if(nodeTank.getFluid() != null) {
                if(nodeTank.getFluid().getFluid() != null) {
                    color = new Color(nodeTank.getFluid().getFluid().getColor());
                    lastColor = color;
                }
            }
        }
        return new Float[]{color.getRed() / 255F, color.getGreen() / 255F, color.getBlue() / 255F};
    }

    @Override
    public Packet func_145844_m() {
        NBTTagCompound tag = new NBTTagCompound();
        func_145841_b(tag);
        return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 1, tag);
    }

    public FluidNode getFluidManager() {
        return nodeTank;
    }

    @Override
    public FluidTankInfo[] getTankInfo(ForgeDirection from) {
        return new FluidTankInfo[] {nodeTank.getInfo()};
    }

    @Override
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) {
        func_145839_a(pkt.func_148857_g());
    }

    /**
     * Offers the whole stack to each neighbour and drains what it took: with 5000 stored and a
     * neighbour taking 1000, the next one is offered 4000. The null check is repeated per side, so
     * once the tank empties, later sides are skipped.
     */
    public void outputLiquid() {

        for (ForgeDirection dir : ForgeDirection.VALID_DIRECTIONS) {
            if(field_145850_b.func_147438_o(field_145851_c + dir.offsetX, field_145848_d + dir.offsetY, field_145849_e + dir.offsetZ) instanceof IFluidHandler) {
                IFluidHandler tile =  (IFluidHandler)field_145850_b.func_147438_o(field_145851_c + dir.offsetX, field_145848_d + dir.offsetY, field_145849_e + dir.offsetZ);
                if((getFluidManager().getFluid() != null) && (tile.canFill(dir.getOpposite(), getFluidManager().getFluid().getFluid()) && !(tile instanceof TileLiquidNode) && tile.canFill(dir.getOpposite(),getFluidManager().getFluid().getFluid()))) {

                    int amount = tile.fill(dir.getOpposite(), getFluidManager().getFluid(), true);
                    getFluidManager().drain(amount, true);
                }
            }
        }
    }

    @Override
    public void func_145845_h() {
        // Pushes fluid before super runs.
        if(outputNode) {
            outputLiquid();
        }

        super.func_145845_h();
    }

    @Override
    public void func_145839_a(NBTTagCompound tCompound) {
        nodeTank.readFromNBT(tCompound);
        outputNode = tCompound.func_74767_n("isOutputNode");

        super.func_145839_a(tCompound);
    }

    @Override
    public void func_145841_b(NBTTagCompound tCompound) {
        nodeTank.writeToNBT(tCompound);
        tCompound.func_74757_a("isOutputNode", outputNode);

        super.func_145841_b(tCompound);
    }

    @Override
    public int getCurrentValue() {
        return nodeTank.getFluidAmount();
    }

    @Override
    public int getMaxValue() {
        return nodeTank.getCapacity();
    }

    @Override
    public TYPES getType() {
        return TYPES.Liquid;
    }

    /**
     * Ignores an empty tank, since there is no fluid to rebuild the stack with; otherwise it keeps
     * the fluid, sets the amount to value and broadcasts it.
     */
    @Override
    public void setCurrentValue(int value) {
        if(nodeTank.getFluid() != null) {
            nodeTank.setFluid(new FluidStack(nodeTank.getFluid().getFluid(), value));
            if(!func_145831_w().field_72995_K)
                NetworkHandler.INSTANCE.sendToAll(new MessageEnergy(this, value));
        }
    }

    @Override
    public void addInformation(List<String> list) {
        // colorID -1 means no colour; any other value indexes ItemDye.field_150921_b.
        if(colorID == -1) {
            list.add("Color: None");
        } else {
            list.add("Color: " + ItemDye.field_150921_b[colorID]);
        }


        String fluidName = "Nothing";
        if(nodeTank.getFluid() != null) {
            if(nodeTank.getFluid().getFluid() != null) {
                fluidName = nodeTank.getFluid().getFluid().getName();
            }
        }

        // Capitalises the first letter, so water shows as Water.
        list.add("Fluid: " + fluidName.substring(0, 1).toUpperCase() + fluidName.substring(1));
        list.add("Fluid Amount: " + nodeTank.getFluidAmount() + " / Capacity: " + nodeTank.getCapacity());
        list.add("Mode: " + (outputNode ? "Output" : "Input"));

    }

    @Override
    public int extractValue(Object object, int maxExtract, boolean simulate) {

        return 0;
    }

    /**
     * object must be a Fluid or the cast throws. Returns what the tank accepted: with 7500 water
     * stored, 1000 offered gives 500, and a different fluid gives 0.
     */
    @Override
    public int receiveValue(Object object, int maxReceive, boolean simulate) {
        FluidStack inputStack = new FluidStack((Fluid)object,maxReceive);
        return nodeTank.fill(inputStack, true);
    }

    @Override
    public void transfer(TileNodeBase receiver, int transferAmount) {
        // Runs only when field_72995_K is false and the tank is not empty, and drains just what
        // the receiver reports it took.
        if(!func_145831_w().field_72995_K && nodeTank.getFluidAmount() > 0) {
            int outputAmount = receiver.receiveValue(nodeTank.getFluid().getFluid() ,transferAmount, false);
            System.out.println(outputAmount);
            nodeTank.drain(outputAmount, true);
        }
    }

    /**
     * Flips the mode and broadcasts the new value when field_72995_K is false.
     */
    public void ChangeMode(boolean shifting) {
        if(outputNode) {
            outputNode = false;
            if(!field_145850_b.field_72995_K) {
                NetworkHandler.INSTANCE.sendToAll(new MessageChangeMode(this, false));
            }
        } else {
            outputNode = true;
            if(!field_145850_b.field_72995_K) {
                NetworkHandler.INSTANCE.sendToAll(new MessageChangeMode(this, true));
            }
        }


    }

    /**
     * Sends the current fluid amount to all clients when field_72995_K is false.
     */
    @Override
    public void updateClientSide() {
        if(!func_145831_w().field_72995_K) {
            NetworkHandler.INSTANCE.sendToAll(new MessageFluid(this, nodeTank.getFluidAmount()));
        }
    }
}
