/*
 * Shares InputMoveAxisNodes with AxisNodeMovementSystem: setting bus here makes that system skip
 * the entity until bus is cleared. The position is copied with set each frame rather than shared,
 * so the rider keeps its own vector after getting off.
 */
package com.me.ld26.systems;

import com.artemis.Aspect;
import com.artemis.Entity;
import com.artemis.systems.EntityProcessingSystem;
import com.me.ld26.components.Bus;
import com.me.ld26.components.InputMoveAxisNodes;
import com.me.ld26.components.Spatial;
import com.me.ld26.components.TravelNode;

/**
 * An entity standing still on a bus stop gets on a bus waiting there. While it rides it moves with
 * the bus and its current node follows the bus. Walking input while the bus waits at a stop gets
 * it off there.
 */
public class RideOnBusSystem extends EntityProcessingSystem {
	private BusSystem busSystem;

	public RideOnBusSystem(BusSystem busSystem) {
		super(Aspect.getAspectForAll(InputMoveAxisNodes.class, Spatial.class));
		this.busSystem = busSystem;
	}

	@Override
	protected void process(Entity e) {
		InputMoveAxisNodes move = (InputMoveAxisNodes) e.getComponent(InputMoveAxisNodes.class);
		boolean walking = AxisNodeMovementSystem.getDirection(move) != null;
		if (move.bus == null) {
			if (!walking && move.targetNode == null
					&& ((TravelNode) move.currentNode.getComponent(TravelNode.class)).type == TravelNode.NodeType.busStop) {
				move.bus = busSystem.getBusWaitingAt(move.currentNode);
			}
		} else {
			Bus bus = (Bus) move.bus.getComponent(Bus.class);
			// Because the rider follows the bus's node, it walks on from the stop where the bus
			// stands once it gets off.
			move.currentNode = bus.currentNode;
			((Spatial) e.getComponent(Spatial.class)).position.set(((Spatial) move.bus.getComponent(Spatial.class)).position);
			// A moving bus has a waitTime of 0 or less, so input between stops keeps the rider on.
			if (walking && bus.waitTime > 0) {
				move.bus = null;
			}
		}
	}
}
