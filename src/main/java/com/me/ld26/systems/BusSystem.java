/*
 * Moves every bus along its current link, and on arrival chooses the next link and starts any
 * wait. A waiting bus does not move. Even on the frame its wait runs out, it only counts down.
 * getBusWaitingAt lets RideOnBusSystem find a bus to board.
 */
package com.me.ld26.systems;

import com.artemis.Aspect;
import com.artemis.Entity;
import com.artemis.systems.EntityProcessingSystem;
import com.me.ld26.components.Bus;
import com.me.ld26.components.Spatial;
import com.me.ld26.components.TravelNode;

import java.util.ArrayList;
import java.util.Random;

/**
 * Drives each bus to its target node. At each node it reaches it picks a linked node at random,
 * not the one it came from unless that is the only one, and stays where there is none. It waits a
 * moment at every bus stop.
 */
public class BusSystem extends EntityProcessingSystem {
	/**
	 * At a delta of 0.1 a bus covers 24 units a frame, and a stop lasts 20 frames.
	 */
	private static final float BUS_SPEED = 240.0f;
	private static final float STOP_TIME = 2.0f;

	private Random random = new Random();

	public BusSystem() {
		super(Aspect.getAspectForAll(Bus.class, Spatial.class));
	}

	@Override
	protected void process(Entity e) {
		Bus bus = (Bus) e.getComponent(Bus.class);
		if (bus.waitTime > 0) {
			bus.waitTime -= world.getDelta();
		} else if (bus.targetNode != null && AxisNodeMovementSystem.moveTowards(((Spatial) e.getComponent(Spatial.class)).position,
				((Spatial) bus.targetNode.getComponent(Spatial.class)).position, BUS_SPEED * world.getDelta())) {
			// The node the bus came from is kept so that the choice below can avoid turning back.
			Entity cameFrom = bus.currentNode;
			bus.currentNode = bus.targetNode;
			TravelNode node = (TravelNode) bus.currentNode.getComponent(TravelNode.class);
			// The list is copied so that removing cameFrom leaves the node's links intact. A bus
			// arriving from A at a node linked to A and C is left with [C]. At a node linked only
			// to A it keeps [A] and turns back.
			ArrayList<Entity> choices = new ArrayList<Entity>(node.connectedNodes);
			if (choices.size() > 1) {
				choices.remove(cameFrom);
			}
			// With no links the target becomes null, and the targetNode check above then keeps the
			// bus there from then on.
			bus.targetNode = choices.isEmpty() ? null : choices.get(random.nextInt(choices.size()));
			if (node.type == TravelNode.NodeType.busStop) {
				bus.waitTime = STOP_TIME;
			}
		}
	}

	/**
	 * A bus waiting at the given node, or null.
	 */
	public Entity getBusWaitingAt(Entity node) {
		for (int i = 0; i < getActives().size(); i++) {
			Bus bus = (Bus) getActives().get(i).getComponent(Bus.class);
			// currentNode stays on a stop after the bus leaves, so only waitTime > 0 shows that
			// the bus is still standing there.
			if (bus.waitTime > 0 && bus.currentNode == node) {
				return getActives().get(i);
			}
		}
		return null;
	}
}
