package com.dalvonix.powernodes.handler;

import com.dalvonix.powernodes.vector.Vector3;

/**
 * Shared storage contract for nodes. Receive and extract return the amount actually moved, and
 * simulate true leaves the stored value unchanged. The Object argument is up to each
 * implementation; TileRFNode ignores it.
 */
public interface INodeConnection {
	/**
	 * Retrieves the maximum amount of Flux a connection can carry.
	 * May not be able to store.
	 */
	public int getMaxValue();
	
	/**
	 * Retrieves the amount of Flux current contained in the storage.
	 */
	public int getCurrentValue();
	
	/**
	 * Try to receive Flux from an external source.
	 * @param simulate if true, doesn't change the internal value
	 * @return the amount of Flux that was actually stored
	 */
	public int receiveValue(Object object, int amount, boolean simulate);
	
	/**
	 * Try to extract Flux from the storage.
	 * @param simulate if true, doesn't change the internal value
	 * @return the amount of Flux that was actually drained
	 */
	public int extractValue(Object object, int amount, boolean simulate);
	
	/**
	 * Wrapper for retrieving the coordinates of the connection.
	 * @return a Vector3 object.
	 */
	public Vector3 getPos();

	/**
	 * Sets the amount of Flux currently contained in the storage.
	 */
	public void setCurrentValue(int value);
}
