/*
 * Turns input into walking along the node graph. Each frame a standing entity reads a direction,
 * findNode picks a target, and moveTowards steps toward it until it arrives. Once a target is
 * chosen, the entity walks to it even if the input stops. getDirection and moveTowards are static
 * so that RideOnBusSystem and BusSystem read input and step the same way.
 */
package com.me.ld26.systems;

import com.artemis.Aspect;
import com.artemis.Entity;
import com.artemis.systems.EntityProcessingSystem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.me.ld26.components.InputMoveAxisNodes;
import com.me.ld26.components.Spatial;
import com.me.ld26.components.TravelNode;

/**
 * Walks each entity from its current node to the linked node lying most in the input direction.
 * On arrival that node becomes the current node. A riding entity does not walk.
 */
public class AxisNodeMovementSystem extends EntityProcessingSystem {
	/**
	 * This is in units per second; at a delta of 0.1 a walker covers 12 units a frame.
	 */
	private static final float WALK_SPEED = 120.0f;

	public AxisNodeMovementSystem() {
		super(Aspect.getAspectForAll(InputMoveAxisNodes.class, Spatial.class));
	}

	@Override
	protected void process(Entity e) {
		InputMoveAxisNodes move = (InputMoveAxisNodes) e.getComponent(InputMoveAxisNodes.class);
		if (move.bus != null) {
			return;
		}
		if (move.targetNode == null) {
			// A target is picked only while standing, so input during a walk cannot turn the
			// walker around.
			move.targetNode = findNode(move.currentNode, getDirection(move));
		}
		if (move.targetNode != null && moveTowards(((Spatial) e.getComponent(Spatial.class)).position,
				((Spatial) move.targetNode.getComponent(Spatial.class)).position, WALK_SPEED * world.getDelta())) {
			move.currentNode = move.targetNode;
			move.targetNode = null;
		}
	}

	/**
	 * The input direction from the arrow keys, or from the controller's stick when the entity
	 * has one; null when there is no input.
	 */
	public static Vector2 getDirection(InputMoveAxisNodes move) {
		Vector2 direction = new Vector2();
		if (move.controller != null) {
			// A stick's y axis points down.
			direction.set(move.controller.getAxis(0), -move.controller.getAxis(1));
		} else {
			direction.set(axis(Keys.LEFT, Keys.RIGHT), axis(Keys.DOWN, Keys.UP));
		}
		// The 0.5 cutoff ignores small stick tilts; key input always has length 1 or about 1.41.
		// The direction is made unit length so that findNode's dot products are cosines.
		return direction.len() < 0.5f ? null : direction.nor();
	}

	/**
	 * -1, 0 or 1 from a pair of opposite keys.
	 */
	private static float axis(int negativeKey, int positiveKey) {
		return (Gdx.input.isKeyPressed(positiveKey) ? 1 : 0) - (Gdx.input.isKeyPressed(negativeKey) ? 1 : 0);
	}

	/**
	 * The node linked from node that lies most in the direction, within 60 degrees of it, or null.
	 */
	private Entity findNode(Entity node, Vector2 direction) {
		if (direction == null) {
			return null;
		}
		Vector2 position = ((Spatial) node.getComponent(Spatial.class)).position;
		Entity best = null;
		// 0.5 is the cosine of 60 degrees, and a link must beat it strictly. With direction (1, 0)
		// and links at offsets (100, 0), (100, 100) and (0, 100), the scores are 1, 0.71 and 0, so
		// the first link wins. On a tie the earlier link is kept.
		float bestDot = 0.5f;
		for (Entity connected : ((TravelNode) node.getComponent(TravelNode.class)).connectedNodes) {
			float dot = new Vector2(((Spatial) connected.getComponent(Spatial.class)).position).sub(position).nor().dot(direction);
			if (dot > bestDot) {
				bestDot = dot;
				best = connected;
			}
		}
		return best;
	}

	/**
	 * Moves position up to distance towards target and tells whether it got there.
	 */
	public static boolean moveTowards(Vector2 position, Vector2 target, float distance) {
		Vector2 step = new Vector2(target).sub(position);
		// Snapping exactly onto the target on the last step keeps the walker's position equal to
		// the node's, which the riding and arrival checks rely on.
		if (step.len() <= distance) {
			position.set(target);
			return true;
		}
		// From (0, 0) toward (100, 0) with a distance of 12, the position becomes (12, 0) and the
		// method returns false.
		position.add(step.nor().mul(distance));
		return false;
	}
}
