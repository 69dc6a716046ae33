/*
 * Checks walking against the node graph, with the arrow keys on a run's map and with a controller
 * on a small world of three nodes. run is static so that a test spread over two GL-thread
 * runnables keeps the same run. It is never the game's screen, so only the explicit render calls
 * move it.
 */
package com.me.ld26.systems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.artemis.Entity;
import com.artemis.World;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.math.Vector2;
import com.me.ld26.EntityBuilder;
import com.me.ld26.GameTestSupport;
import com.me.ld26.GdxGame;
import com.me.ld26.components.InputMoveAxisNodes;
import com.me.ld26.components.Spatial;
import com.me.ld26.components.TravelNode;

import org.junit.Test;

public class AxisNodeMovementSystemTest {
	private static GdxGame run;

	private static InputMoveAxisNodes move() {
		return (InputMoveAxisNodes) GameTestSupport.player(run).getComponent(InputMoveAxisNodes.class);
	}

	private static Vector2 position(Entity e) {
		return ((Spatial) e.getComponent(Spatial.class)).position;
	}

	private static void renderFrames(int frames) {
		for (int i = 0; i < frames; i++) {
			run.render(0);
		}
	}

	@Test
	public void arrowKeysWalkToTheLinkedNodeThatWayAndStopThere() throws Throwable {
		GameTestSupport.onGlThread(new Runnable() {
			public void run() {
				run = new GdxGame(GameTestSupport.game);
				run.render(0);
				// Renders up to 2000 frames with RIGHT held, stopping as soon as the player leaves
				// node 28.
				for (int i = 0; i < 2000 && move().currentNode == run.travelNodes.get(28); i++) {
					run.render(0);
				}
				Entity reached = move().currentNode;
				// The node reached must be a link of node 28 that lies to its right at the same
				// height.
				assertTrue(((TravelNode) run.travelNodes.get(28).getComponent(TravelNode.class)).connectedNodes.contains(reached));
				assertTrue(position(reached).x > 119);
				assertEquals(110, position(reached).y, 0.01f);
			}
		}, Keys.RIGHT);
		GameTestSupport.onGlThread(new Runnable() {
			public void run() {
				Entity reached = move().currentNode;
				// No key is held in this runnable, so after 60 frames the player must still stand
				// exactly on the node it reached.
				renderFrames(60);
				assertSame(reached, move().currentNode);
				assertEquals(position(reached), position(GameTestSupport.player(run)));
			}
		});
	}

	@Test
	public void aDirectionWithNoLinkLeavesThePlayerOnItsNode() throws Throwable {
		GameTestSupport.onGlThread(new Runnable() {
			public void run() {
				run = new GdxGame(GameTestSupport.game);
				renderFrames(60);
				// Node 28 has no link within 60 degrees of left, so the player never moves.
				assertSame(run.travelNodes.get(28), move().currentNode);
				assertEquals(new Vector2(119, 110), position(GameTestSupport.player(run)));
			}
		}, Keys.LEFT);
	}

	@Test
	public void aControllerStickWalksThePlayer() throws Throwable {
		GameTestSupport.onGlThread(new Runnable() {
			public void run() {
				World world = new World();
				world.setSystem(new AxisNodeMovementSystem());
				world.initialize();
				EntityBuilder builder = new EntityBuilder(world);
				Entity from = builder.createNode(new Vector2(0, 0));
				Entity up = builder.createNode(new Vector2(0, 100));
				Entity right = builder.createNode(new Vector2(100, 0));
				((TravelNode) from.getComponent(TravelNode.class)).connectedNodes.add(right);
				((TravelNode) from.getComponent(TravelNode.class)).connectedNodes.add(up);
				Controller pad = mock(Controller.class);
				// A stick y of -1 reads as up, so the player goes to the node above even though
				// RIGHT is held; the stick replaces the keys.
				when(pad.getAxis(1)).thenReturn(-1.0f);
				Entity player = builder.createPlayer(pad, new Vector2(0, 0));
				((InputMoveAxisNodes) player.getComponent(InputMoveAxisNodes.class)).currentNode = from;
				// At 12 units a frame the 100-unit walk takes 9 frames. After that, the upper node
				// has no links, so the player stays on it.
				world.setDelta(0.1f);
				for (int i = 0; i < 20; i++) {
					world.process();
				}
				assertSame(up, ((InputMoveAxisNodes) player.getComponent(InputMoveAxisNodes.class)).currentNode);
				assertEquals(new Vector2(0, 100), position(player));
			}
		}, Keys.RIGHT);
	}
}
