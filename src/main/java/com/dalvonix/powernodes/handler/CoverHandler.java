/*
 * Holds a cover block and its metadata for one side of a node. The side is fixed at construction,
 * while setCover swaps the block and metadata together.
 */
package com.dalvonix.powernodes.handler;

import net.minecraft.block.Block;
import net.minecraftforge.common.util.ForgeDirection;

public class CoverHandler {
	private Block cover;
	private ForgeDirection side;
	private int blockMetadata;
	
	public CoverHandler(Block cover, int metadata, ForgeDirection side) {
		this.cover = cover;
		this.side = side;
		this.blockMetadata = metadata;
	}
	
	public void setCover(Block newCover, int metadata) {
		this.cover = newCover;
		this.blockMetadata = metadata;
	}
	
	public Block getCover() {
		return this.cover;
	}

	public int getBlockMetadata() {
		return blockMetadata;
	}
	
	public ForgeDirection getSide() {
		return this.side;
	}
}
