/*
 * Pairs a sending node and a receiving node with the BeamFX drawn between them and a color. The
 * two-node constructors build the beam through refreshBeam only when transmitter.func_145831_w()
 * is non-null; otherwise beam stays null until refreshBeam is called. r, g and b default to 1.
 */
package com.dalvonix.powernodes.particles;

import com.dalvonix.powernodes.handler.ResourceLocationHelper;
import com.dalvonix.powernodes.tiles.TileNodeBase;

public class ParticleHolder {
	public BeamFX beam;
	public TileNodeBase transmitter;
	public TileNodeBase receiver;
	public boolean hasRendered;
	public float r;
	public float g;
	public float b;
	
	public ParticleHolder(BeamFX beam, TileNodeBase transmitter, TileNodeBase receiver) {
		this.beam = beam;
		this.transmitter = transmitter;
		this.receiver = receiver;
		hasRendered = false;
		r = 1;
		g = 1;
		b = 1;
	}
	
	public ParticleHolder(TileNodeBase transmitter, TileNodeBase receiver) {
		this.transmitter = transmitter;
		this.receiver = receiver;
		hasRendered = false;
		if (transmitter.func_145831_w() != null) {
			refreshBeam();
		}
		r = 1;
		g = 1;
		b = 1;
	}
	
	public ParticleHolder(TileNodeBase transmitter, TileNodeBase receiver, float r, float g, float b) {
		this.transmitter = transmitter;
		this.receiver = receiver;
		hasRendered = false;
		if (transmitter.func_145831_w() != null) {
			refreshBeam();
		}
		this.r = r;
		this.g = g;
		this.b = b;
	}
	
	public BeamFX getBeamFX() {
		return beam;
	}
	
	public TileNodeBase getTransmitter() {
		return transmitter;
	}
	
	public TileNodeBase getReceiver() {
		return receiver;
	}
	
	/**
	 * Matches by reference identity, not equals, and the order matters: swapping transmitter and
	 * receiver returns false.
	 */
	public boolean compare(TileNodeBase transmitter, TileNodeBase receiver) {
		if (this.transmitter == transmitter && this.receiver == receiver) {
			return true;
		}
		return false;
	}
	
	public void refreshBeam() {
		// Replaces any existing beam with a new white one that uses the laser texture and takes
		// the transmitter's func_145831_w() as its world; both nodes must be non-null.
		beam = new BeamFX(ResourceLocationHelper.getResourceLocation("textures/blocks/laser.png"), transmitter.func_145831_w(), transmitter, receiver, 1.0F, 1.0F, 1.0F);
	}
}
