// Stand-in for PneumaticCraft's API AirHandlerSupplier and its air handler: pressure is air /
// volume, the maximum pressure is the danger pressure; each update shares air with every
// neighbouring machine that both sides connect to, so their pressures level.
package pneumaticCraft.api.tileentity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

public class AirHandlerSupplier {
    public static IAirHandler getAirHandler(float dangerPressure, float criticalPressure, int volume) {
        // criticalPressure is ignored, so no pressure ever makes a machine explode here, unlike
        // PneumaticCraft.
        return new AirHandler(dangerPressure, volume);
    }

    static class AirHandler implements IAirHandler {
        private final float dangerPressure;
        private final int volume;
        private int air;
        private TileEntity parent;

        AirHandler(float dangerPressure, int volume) {
            this.dangerPressure = dangerPressure;
            this.volume = volume;
        }

        @Override
        public float getPressure(ForgeDirection side) {
            return (float) air / volume;
        }

        @Override
        public int getCurrentAir(ForgeDirection side) {
            return air;
        }

        @Override
        public void addAir(int amount, ForgeDirection side) {
            air += amount;
        }

        @Override
        public float getMaxPressure() {
            return dangerPressure;
        }

        @Override
        public void validateI(TileEntity parent) {
            this.parent = parent;
        }

        @Override
        public void updateEntityI() {
            if (parent == null || parent.func_145831_w() == null) {
                return;
            }
            for (ForgeDirection d : ForgeDirection.VALID_DIRECTIONS) {
                TileEntity other = parent.func_145831_w().func_147438_o(parent.field_145851_c + d.offsetX, parent.field_145848_d + d.offsetY, parent.field_145849_e + d.offsetZ);
                if (other instanceof IPneumaticMachine && ((IPneumaticMachine) other).isConnectedTo(d.getOpposite())
                        && (!(parent instanceof IPneumaticMachine) || ((IPneumaticMachine) parent).isConnectedTo(d))) {
                    AirHandler handler = (AirHandler) ((IPneumaticMachine) other).getAirHandler();
                    long total = (long) air + handler.air;
                    int mine = (int) (total * volume / (volume + handler.volume));
                    handler.air = (int) (total - mine);
                    air = mine;
                }
            }
        }

        @Override
        public void readFromNBTI(NBTTagCompound tag) {
            air = tag.func_74775_l("pneumatic").func_74762_e("air");
        }

        @Override
        public void writeToNBTI(NBTTagCompound tag) {
            NBTTagCompound pneumatic = new NBTTagCompound();
            pneumatic.func_74768_a("air", air);
            tag.func_74782_a("pneumatic", pneumatic);
        }
    }
}
