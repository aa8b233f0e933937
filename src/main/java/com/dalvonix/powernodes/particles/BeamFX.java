/*
 * Draws a client-side beam between two nodes, and while any entity stands in it the beam turns red
 * and deals damage. The constructor fixes the start and end points, the length, the yaw, the pitch
 * and an optional box between the two ends. Each tick recomputes the length and angles, checks the
 * box for entities and resets the color. The render method draws five textured quads fanned around
 * the beam axis, interpolated by partialTicks. The transmitter node supplies the beam width and
 * its normal color, and it is dereferenced every tick and every frame, so it must stay non-null.
 */
package com.dalvonix.powernodes.particles;

import com.dalvonix.powernodes.tiles.TileNodeBase;
import com.dalvonix.powernodes.vector.Vector3;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.EntityFX;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class BeamFX extends EntityFX {
	protected final ResourceLocation texture;
	double movX = 0.0D;
	double movY = 0.0D;
	double movZ = 0.0D;

	/**
	 * Length is in blocks and the angles are in degrees; the prev values keep the last tick's
	 * angles so rendering can interpolate.
	 */
	private float length = 0.0F;
	private float rotYaw = 0.0F;
	private float rotPitch = 0.0F;
	private float prevYaw = 0.0F;
	private float prevPitch = 0.0F;

	private Vector3 target = new Vector3();
	
	/**
	 * True only when the constructor built a box between the ends; without it, the tick skips
	 * entity checks.
	 */
	private boolean boundingBoxExist;
	
	private TileNodeBase transmitter;

	public BeamFX(ResourceLocation texture, World world, TileNodeBase nodeFrom, TileNodeBase nodeTo, float red, float green, float blue)
	{
		// The start point is the sending node's block center pushed 0.15 along
		// ForgeDirection.getOrientation(func_145832_p()); for example, a node at (10,64,20) whose
		// direction has offsetY 1 starts at (10.5,64.65,20.5).
		super(world, 
		(Vector3.translate(nodeFrom.getPos(), 0.5D).x() + (0.15D * ForgeDirection.getOrientation(nodeFrom.func_145832_p()).offsetX)), 
		(Vector3.translate(nodeFrom.getPos(), 0.5D).y() + (0.15D * ForgeDirection.getOrientation(nodeFrom.func_145832_p()).offsetY)), 
		(Vector3.translate(nodeFrom.getPos(), 0.5D).z() + (0.15D * ForgeDirection.getOrientation(nodeFrom.func_145832_p()).offsetZ)), 0.0D, 0.0D, 0.0D);
		transmitter = nodeFrom;
		this.texture = texture;
		setRGB(red, green, blue);
		func_70105_a(0.02F, 0.02F);
		field_70145_X = true;
		field_70159_w = 0.0D;
		field_70181_x = 0.0D;
		field_70179_y = 0.0D;
		// The end point follows the same center-plus-0.15 rule, using the receiving node.
		target.x = (Vector3.translate(nodeTo.getPos(), 0.5D).x() + (0.15D * ForgeDirection.getOrientation(nodeTo.func_145832_p()).offsetX));
		target.y = (Vector3.translate(nodeTo.getPos(), 0.5D).y() + (0.15D * ForgeDirection.getOrientation(nodeTo.func_145832_p()).offsetY));
		target.z = (Vector3.translate(nodeTo.getPos(), 0.5D).z() + (0.15D * ForgeDirection.getOrientation(nodeTo.func_145832_p()).offsetZ));

		// Example: start (10.5,64.65,20.5) and target (13.5,64.65,20.5) give a length of 3.
		this.length = (float)new Vector3(this).distance(this.target);

		float xd = (float)(this.field_70165_t - this.target.x());
		float yd = (float)(this.field_70163_u - this.target.y());
		float zd = (float)(this.field_70161_v - this.target.z());
		double horizontalDistance = MathHelper.func_76133_a(xd * xd + zd * zd);
		// Yaw is atan2(xd, zd) in degrees, so xd = -3 and zd = 0 give -90; pitch compares yd with
		// the horizontal distance, so a level beam has pitch 0.
		this.rotYaw = ((float)(Math.atan2(xd, zd) * 180.0D / Math.PI));
		this.rotPitch = ((float)(Math.atan2(yd, horizontalDistance) * 180.0D / Math.PI));
		// The prev angles equal the current ones so the first frame interpolates to no turn.
		this.prevYaw = this.rotYaw;
		this.prevPitch = this.rotPitch;
		field_70547_e = 100;
		EntityLivingBase renderEntity = Minecraft.func_71410_x().field_71451_h;

		// The cut-off distance from the viewing entity is 50, or 25 when field_74347_j is false,
		// or 4 when field_74362_aa equals 2; that last check runs after the others, so it wins.
		int visibleDistance = 50;

		if (!Minecraft.func_71410_x().field_71474_y.field_74347_j) {
			visibleDistance = 25;
		}
		if (Minecraft.func_71410_x().field_71474_y.field_74362_aa == 2) {
			visibleDistance = 4;
		}
		// Beyond the cut-off, func_70106_y is called at once; a null view entity skips this check.
		if ((renderEntity != null) && (renderEntity.func_70011_f(this.field_70165_t, this.field_70163_u, this.field_70161_v) > visibleDistance)) {
			func_70106_y();
		}
		// The box is zeroed first, so beams that fail the test below keep an empty box.
		field_70121_D.func_72324_b(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
		boundingBoxExist = false;
		// Only nodes that share an x or a z coordinate get a box spanning both ends; for example,
		// (10,64,20) to (10,70,25) share x.
		if (nodeFrom.getPos().x() == nodeTo.getPos().x() || nodeFrom.getPos().z() == nodeTo.getPos().z()) {
			field_70121_D.func_72324_b(Math.min(this.field_70165_t, this.target.x()), Math.min(this.field_70163_u, this.target.y()), Math.min(this.field_70161_v, this.target.z()), Math.max(this.field_70165_t, this.target.x()), Math.max(this.field_70163_u, this.target.y()), Math.max(this.field_70161_v, this.target.z()));
			boundingBoxExist = true;
		}
	}
	
	/**
	 * Called once per entity per tick: the beam turns red and the entity takes 3 damage from a
	 * source named powernodes.beamfx.
	 */
	public void onCollideWithEntity(Entity ent) {
		setRGB(1.0F, 0F, 0F);
		ent.func_70097_a(new DamageSource("powernodes.beamfx"), 3);
	}

	public void func_70071_h_() {
		// The current coordinates are copied to the field_70169_q group first, so render
		// interpolation starts from this tick's values.
		this.field_70169_q = this.field_70165_t;
		this.field_70167_r = this.field_70163_u;
		this.field_70166_s = this.field_70161_v;

		this.prevYaw = this.rotYaw;
		this.prevPitch = this.rotPitch;

		float xd = (float)(this.field_70165_t - this.target.x());
		float yd = (float)(this.field_70163_u - this.target.y());
		float zd = (float)(this.field_70161_v - this.target.z());
		this.length = MathHelper.func_76129_c(xd * xd + yd * yd + zd * zd);
		double horizontalDistance = MathHelper.func_76133_a(xd * xd + zd * zd);
		this.rotYaw = ((float)(Math.atan2(xd, zd) * 180.0D / Math.PI));
		this.rotPitch = ((float)(Math.atan2(yd, horizontalDistance) * 180.0D / Math.PI));

		// Red from a hit lasts only while the list is non-empty; an empty list restores the
		// transmitter's getBeamColor values.
		if (boundingBoxExist) {
			List<Entity> entList = this.field_70170_p.func_72872_a(Entity.class, this.field_70121_D);
			if (entList.size() == 0) {
				setRGB(transmitter.getBeamColor()[0], transmitter.getBeamColor()[1], transmitter.getBeamColor()[2]);
			}
			else {
				Iterator<Entity> itr = entList.iterator();
				while (itr.hasNext()) {
					Entity entity = itr.next();
					onCollideWithEntity(entity);
				}
			}
		}
		else {
			setRGB(transmitter.getBeamColor()[0], transmitter.getBeamColor()[1], transmitter.getBeamColor()[2]);
		}

		// The counter runs from 0 to 19 and wraps, and the render method draws nothing while it is
		// 0.
		this.field_70546_d += 1;

		if (this.field_70546_d >= 20) this.field_70546_d = 0;
	}

	public void func_70539_a(Tessellator tessellator, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ)
	{
		if (this.field_70546_d == 0) return;
		float opacity = 0.1F;

		tessellator.func_78381_a();
		GL11.glPushMatrix();
		float lengthScale = 1.0F;

		float worldTime = this.field_70170_p.func_72820_D();
		float beamSize = (float)transmitter.getBeamSize();
		float time = worldTime + partialTicks;
		// The offset depends only on world time plus partialTicks; added to the V coordinates, it
		// scrolls the repeating texture along the beam.
		float slideOffset = -time * 0.2F - MathHelper.func_76141_d(-time * 0.1F);

		float renderX = (float)(this.field_70169_q + (this.field_70165_t - this.field_70169_q) * partialTicks - this.field_70556_an);
		float renderY = (float)(this.field_70167_r + (this.field_70163_u - this.field_70167_r) * partialTicks - this.field_70554_ao);
		float renderZ = (float)(this.field_70166_s + (this.field_70161_v - this.field_70166_s) * partialTicks - this.field_70555_ap);

		float interpYaw = (float)(this.prevYaw + (double)(this.rotYaw - this.prevYaw) * partialTicks);
		float interpPitch = (float)(this.prevPitch + (double)(this.rotPitch - this.prevPitch) * partialTicks);

		// The half-width is 0.11 times getBeamSize, so a size of 1 gives a beam 0.22 blocks wide.
		double beamMinX = -0.1099999999999999D * beamSize;
		double beamMaxX = 0.10999999999999999D * beamSize;

		FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(this.texture);
		// REPEAT wrapping lets V run past the 0 to 1 range as the length and the scroll offset
		// grow.
		GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT);
		GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_REPEAT);

		GL11.glDisable(GL11.GL_CULL_FACE);

		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);

		// Depth writes are turned off so the translucent quads don't hide what lies behind them;
		// they are turned back on after the loop.
		GL11.glDepthMask(false);

		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

		// These rotations point the local Y axis from the start toward the target using the
		// interpolated yaw and pitch, then spin that axis by world time.
		GL11.glTranslated(renderX, renderY, renderZ);
		GL11.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
		GL11.glRotatef(180.0F + interpYaw, 0.0F, 0.0F, -1.0F);
		GL11.glRotatef(interpPitch, 1.0F, 0.0F, 0.0F);
		GL11.glRotatef(this.field_70170_p.func_72820_D(), 0.0F, 1.0F, 0.0F);

		GL11.glEnable(GL11.GL_ALPHA_TEST);

		// Each pass adds 60 degrees about the beam axis, so the five quads sit at 60 to 300
		// degrees and form a star-shaped cross-section, each running from y=0 to the beam length.
		for (int segment = 0; segment < 5; segment++) {
			double segmentLength = this.length * lengthScale;
			double minU = 0.0D;
			double maxU = 1.0D;
			// The V span equals the length, so the texture repeats once per block; each segment
			// starts a third further along, so segment 3 shifts by 1.
			double minV = -1.0F + slideOffset + segment / 3.0F;
			double maxV = this.length * lengthScale + minV;
			GL11.glRotatef(60.0F, 0.0F, 1.0F, 0.0F);

			tessellator.func_78382_b();

			tessellator.func_78380_c(200);
			// The color comes from the fields set by setRGB, with alpha fixed at 0.1.
			tessellator.func_78369_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, opacity);
			tessellator.func_78374_a(beamMinX, segmentLength, 0.0D, maxU, maxV);
			tessellator.func_78374_a(beamMinX, 0.0D, 0.0D, maxU, minV);
			tessellator.func_78374_a(beamMaxX, 0.0D, 0.0D, minU, minV);
			tessellator.func_78374_a(beamMaxX, segmentLength, 0.0D, minU, maxV);
			tessellator.func_78381_a();
		}
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glDepthMask(true);
		GL11.glDisable(GL11.GL_BLEND);

		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glPopMatrix();
		tessellator.func_78382_b();
		// Rebinds the shared particle texture, which the beam texture replaced at the start.
		FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(new ResourceLocation("textures/particle/particles.png"));
	}

	public void setRGB(float r, float g, float b) {
		this.field_70552_h = r;
		this.field_70553_i = g;
		this.field_70551_j = b;
	}

	public int func_70537_b() {
		return 2;
	}
}
