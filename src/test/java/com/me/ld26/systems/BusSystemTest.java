/*
 * Runs buses and a rider over a short line of four nodes in a world of their own at a fixed delta
 * of 0.1, so a bus covers 24 units a frame and a stop lasts 20 frames. The first test follows
 * buses to the dead end and one bus that must turn back. The second boards a player at one stop
 * and drops them at the next.
 */
package com.me.ld26.systems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.artemis.Entity;
import com.artemis.World;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.me.ld26.EntityBuilder;
import com.me.ld26.GameTestSupport;
import com.me.ld26.components.Bus;
import com.me.ld26.components.InputMoveAxisNodes;
import com.me.ld26.components.Spatial;
import com.me.ld26.components.TravelNode;

import org.junit.Test;

/**
 * A line of nodes along the x axis: road (0, 0), stop (100, 0), stop (300, 0) and road (400, 0).
 * Each lists its neighbours, but the first lists only the second and the last lists nothing.
 */
public class BusSystemTest {
	/**
	 * JUnit builds a new instance for each test, so each test gets a fresh world.
	 */
	private World world = new World();
	private BusSystem busSystem;
	private EntityBuilder builder;
	private Entity[] nodes = new Entity[4];

	private void buildLine() {
		busSystem = world.setSystem(new BusSystem());
		world.setSystem(new AxisNodeMovementSystem());
		world.setSystem(new RideOnBusSystem(busSystem));
		world.initialize();
		world.setDelta(0.1f);
		builder = new EntityBuilder(world);
		nodes[0] = builder.createNode(new Vector2(0, 0));
		nodes[1] = builder.createNode(new Vector2(100, 0), TravelNode.NodeType.busStop);
		nodes[2] = builder.createNode(new Vector2(300, 0), TravelNode.NodeType.busStop);
		nodes[3] = builder.createNode(new Vector2(400, 0));
		link(0, 1);
		link(1, 0);
		link(1, 2);
		link(2, 1);
		link(2, 3);
	}

	private void link(int from, int to) {
		((TravelNode) nodes[from].getComponent(TravelNode.class)).connectedNodes.add(nodes[to]);
	}

	private void process(float seconds) {
		// 0.7 seconds makes 7 frames; rounding rather than truncating keeps float division from
		// losing a frame.
		for (int i = 0; i < Math.round(seconds / world.getDelta()); i++) {
			world.process();
		}
	}

	private static Vector2 position(Entity e) {
		return ((Spatial) e.getComponent(Spatial.class)).position;
	}

	@Test
	public void aBusWaitsAtStopsTurnsBackOnlyWhenItMustAndStaysAtADeadEnd() throws Throwable {
		GameTestSupport.onGlThread(new Runnable() {
			public void run() {
				buildLine();
				Entity e = null;
				// All ten buses must make the same choice, which shows that leaving the stop
				// toward nodes[2] is not chance.
				for (int i = 0; i < 10; i++) {
					e = builder.createBus(nodes[0], nodes[1]);
				}
				// 100 units at 24 a frame takes 5 steps, so the buses reach the stop within the 7
				// frames. There they pick nodes[2], because nodes[0] is where they came from.
				process(0.7f);
				for (int i = 0; i < 10; i++) {
					assertSame(nodes[2], ((Bus) busSystem.getActives().get(i).getComponent(Bus.class)).targetNode);
				}
				Bus bus = (Bus) e.getComponent(Bus.class);
				assertSame(nodes[1], bus.currentNode);
				assertTrue(busSystem.getBusWaitingAt(nodes[1]) != null);
				// About 1.8 seconds of waiting were left, so after one more second the bus still
				// stands at the stop.
				process(1.0f);
				assertEquals(position(nodes[1]), position(e));
				// Within 50 frames the bus ends its wait, drives 200 units to the second stop and
				// waits there. It then drives on to nodes[3], which lists no links, and stays.
				process(5.0f);
				assertSame(nodes[3], bus.currentNode);
				assertNull(bus.targetNode);
				assertEquals(position(nodes[3]), position(e));
				assertNull(busSystem.getBusWaitingAt(nodes[1]));

				// This bus heads to nodes[0], whose only link leads back, so after arriving it
				// turns round and targets nodes[1] again.
				e = builder.createBus(nodes[1], nodes[0]);
				process(0.7f);
				assertSame(nodes[0], ((Bus) e.getComponent(Bus.class)).currentNode);
				assertSame(nodes[1], ((Bus) e.getComponent(Bus.class)).targetNode);
			}
		});
	}

	@Test
	public void aPlayerWaitingAtAStopRidesToTheNextAndGetsOffWithAKeyThere() throws Throwable {
		// The array carries the rider and the bus across the two runnables, which differ only in
		// the keys held.
		final Entity[] riderAndBus = new Entity[2];
		GameTestSupport.onGlThread(new Runnable() {
			public void run() {
				buildLine();
				riderAndBus[0] = builder.createPlayer(new Vector2(position(nodes[1])));
				((InputMoveAxisNodes) riderAndBus[0].getComponent(InputMoveAxisNodes.class)).currentNode = nodes[1];
				riderAndBus[1] = builder.createBus(nodes[0], nodes[1]);
				// No key is held, so once the bus waits at nodes[1] the standing player boards it.
				process(0.7f);
				assertSame(riderAndBus[1], ((InputMoveAxisNodes) riderAndBus[0].getComponent(InputMoveAxisNodes.class)).bus);
				process(2.2f);
			}
		});
		GameTestSupport.onGlThread(new Runnable() {
			public void run() {
				InputMoveAxisNodes move = (InputMoveAxisNodes) riderAndBus[0].getComponent(InputMoveAxisNodes.class);
				// LEFT is held, but the bus is driving with no wait left, so the rider stays on
				// and moves with it past x = 100.
				process(0.3f);
				assertSame(riderAndBus[1], move.bus);
				assertEquals(position(riderAndBus[1]), position(riderAndBus[0]));
				assertTrue(position(riderAndBus[0]).x > 100);
				// The bus reaches nodes[2] and waits. The held key then gets the rider off there,
				// and it starts walking back toward nodes[1] while the bus stays.
				process(1.0f);
				assertNull(move.bus);
				assertSame(nodes[2], move.currentNode);
				assertSame(nodes[1], move.targetNode);
				assertTrue(position(riderAndBus[0]).x < 300);
				assertEquals(position(nodes[2]), position(riderAndBus[1]));
			}
		}, Keys.LEFT);
	}
}
