/*
 * Checks that a freshly built run holds the expected map, buses and player, and that roads link
 * only neighbouring nodes. Each test builds its own GdxGame on the GL thread without making it the
 * game's screen, so only the test's own render calls advance it.
 */
package com.me.ld26;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.artemis.Entity;
import com.artemis.World;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.me.ld26.components.InputMoveAxisNodes;
import com.me.ld26.components.Spatial;
import com.me.ld26.components.TravelNode;
import com.me.ld26.systems.BusSystem;
import com.me.ld26.systems.LineRenderSystem;

import org.junit.Test;

public class GdxGameTest {
	@Test
	public void aRunHoldsTheMapItDescribes() throws Throwable {
		GameTestSupport.onGlThread(new Runnable() {
			public void run() {
				GdxGame run = new GdxGame(GameTestSupport.game);
				// Rendering once comes before the checks on the systems and the camera, which need
				// a processed frame.
				run.render(0);
				World world = run.travelNodes.get(0).getWorld();
				assertEquals(168, run.travelNodes.size());
				assertEquals(new Vector2(119, 110), ((Spatial) run.travelNodes.get(28).getComponent(Spatial.class)).position);
				assertEquals(new Vector2(1625, 1210), ((Spatial) run.travelNodes.get(138).getComponent(Spatial.class)).position);

				int entries = 0;
				int stops = 0;
				// Counts every link entry across travelNodes. Each bus stop reached this way must
				// have exactly two links, and each end of a stop must list the stop back.
				for (Entity node : run.travelNodes) {
					for (Entity connected : ((TravelNode) node.getComponent(TravelNode.class)).connectedNodes) {
						entries++;
						TravelNode stop = (TravelNode) connected.getComponent(TravelNode.class);
						if (stop.type == TravelNode.NodeType.busStop) {
							stops++;
							assertEquals(2, stop.connectedNodes.size());
							for (Entity end : stop.connectedNodes) {
								assertTrue(((TravelNode) end.getComponent(TravelNode.class)).connectedNodes.contains(connected));
							}
						}
					}
				}
				assertTrue(stops > 0);
				// There is one Line entity per link entry.
				assertEquals(entries, world.getSystem(LineRenderSystem.class).getActives().size());
				assertEquals(20, world.getSystem(BusSystem.class).getActives().size());

				// The player starts on node 28 at (119, 110), and the camera projects that point
				// onto the window's centre to within half a pixel.
				Entity player = GameTestSupport.player(run);
				assertSame(run.travelNodes.get(28), ((InputMoveAxisNodes) player.getComponent(InputMoveAxisNodes.class)).currentNode);
				assertEquals(new Vector2(119, 110), ((Spatial) player.getComponent(Spatial.class)).position);
				Vector3 onScreen = new Vector3(119, 110, 0);
				GameTestSupport.game.getCamera().project(onScreen);
				assertEquals(Gdx.graphics.getWidth() / 2, onScreen.x, 0.5f);
				assertEquals(Gdx.graphics.getHeight() / 2, onScreen.y, 0.5f);
			}
		});
	}

	/**
	 * Whether a road leads from node a to node b, directly or through a bus stop set on it.
	 */
	private static boolean leadsTo(GdxGame run, int a, int b) {
		Entity to = run.travelNodes.get(b);
		for (Entity connected : ((TravelNode) run.travelNodes.get(a).getComponent(TravelNode.class)).connectedNodes) {
			TravelNode node = (TravelNode) connected.getComponent(TravelNode.class);
			if (connected == to || node.type == TravelNode.NodeType.busStop && node.connectedNodes.contains(to)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void roadsJoinNeighboursOnly() throws Throwable {
		GameTestSupport.onGlThread(new Runnable() {
			public void run() {
				GdxGame run = new GdxGame(GameTestSupport.game);
				// No render is needed here, because the links are set on the node components once
				// the run is constructed.
				assertTrue(leadsTo(run, 48, 46));
				assertFalse(leadsTo(run, 58, 46));
				assertTrue(leadsTo(run, 31, 82));
				assertFalse(leadsTo(run, 32, 82));
				assertFalse(leadsTo(run, 85, 54));
			}
		});
	}
}
