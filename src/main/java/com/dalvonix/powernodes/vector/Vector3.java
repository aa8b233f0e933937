/*
 * Plain mutable coordinate triple built from raw numbers, a tile's integer block position or an
 * entity's position, with an offset helper and straight-line distance.
 */
package com.dalvonix.powernodes.vector;

import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;

/**
 * A point in the world: a tile's block corner or an entity's position.
 */
public class Vector3
{
	public double x, y, z;

	public Vector3()
	{
	}

	public Vector3(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector3(TileEntity tile)
	{
		this(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e);
	}

	public Vector3(Entity entity)
	{
		this(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
	}

	public double x()
	{
		return x;
	}

	public double y()
	{
		return y;
	}

	public double z()
	{
		return z;
	}

	/**
	 * A new vector with the amount added to each coordinate, so a block corner + 0.5 is its centre.
	 */
	public static Vector3 translate(Vector3 vector, double amount)
	{
		// The same amount goes on every axis, so this shifts only along the diagonal and is no
		// general offset.
		return new Vector3(vector.x + amount, vector.y + amount, vector.z + amount);
	}

	public static double distance(Vector3 from, Vector3 to)
	{
		return from.distance(to);
	}

	/**
	 * For example, from (0, 0, 0) to (3, 4, 0) is sqrt(9 + 16) = 5, and the static form gives the
	 * same result.
	 */
	public double distance(Vector3 to)
	{
		double dx = x - to.x, dy = y - to.y, dz = z - to.z;
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}
}
