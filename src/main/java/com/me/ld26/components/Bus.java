/*
 * Holds a bus's route state, which BusSystem updates; a null targetNode means the bus has stopped
 * for good at a node with no onward link.
 */
package com.me.ld26.components;

import com.artemis.Component;
import com.artemis.Entity;

/**
 * A bus drives from currentNode, the node it reached last, to targetNode. waitTime is the time
 * left to wait at a bus stop.
 */
public class Bus extends Component {
	public Entity currentNode;
	public Entity targetNode;
	public float waitTime = 0.0f;

	public Bus(Entity currentNode, Entity targetNode) {
		this.currentNode = currentNode;
		this.targetNode = targetNode;
	}
}
