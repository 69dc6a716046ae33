/*
 * Lets JUnit tests run code on the game's GL thread. The launcher is started only once, and its
 * MainGame is kept in a static field, so all tests share one application and its screens. Each
 * body runs through postRunnable with Gdx.input replaced by a Mockito mock that reports only the
 * named keys as pressed. The real input is restored afterwards, and any failure is handed back to
 * the test thread and rethrown there.
 */
package com.me.ld26;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.artemis.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.me.ld26.systems.AxisNodeMovementSystem;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts the game once through its launcher and runs test code on the game's GL thread, with the
 * keys it names held.
 */
public class GameTestSupport {
	public static MainGame game;

	public static void onGlThread(final Runnable body, final int... keysHeld) throws Throwable {
		synchronized (GameTestSupport.class) {
			if (game == null) {
				Main.main(new String[0]);
				game = (MainGame) Gdx.app.getApplicationListener();
			}
		}
		final CountDownLatch done = new CountDownLatch(1);
		final Throwable[] failure = new Throwable[1];
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				Input input = Gdx.input;
				Gdx.input = mock(Input.class);
				for (int key : keysHeld) {
					when(Gdx.input.isKeyPressed(key)).thenReturn(true);
				}
				try {
					body.run();
				} catch (Throwable t) {
					failure[0] = t;
				} finally {
					Gdx.input = input;
					done.countDown();
				}
			}
		});
		assertTrue("GL thread did not answer", done.await(60, TimeUnit.SECONDS));
		if (failure[0] != null) {
			throw failure[0];
		}
	}

	/**
	 * The walking entity of a run, found through its world as the systems find it.
	 */
	public static Entity player(GdxGame run) {
		// This assumes the player is the first active entity of AxisNodeMovementSystem.
		return run.travelNodes.get(0).getWorld().getSystem(AxisNodeMovementSystem.class).getActives().get(0);
	}
}
