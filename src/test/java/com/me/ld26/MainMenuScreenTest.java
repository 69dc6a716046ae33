/*
 * Drives the menu with ENTER held and checks two things: that it starts a run, and that finishing
 * a run brings back the menu with the run's time.
 */
package com.me.ld26;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.me.ld26.components.InputMoveAxisNodes;

import org.junit.Test;

public class MainMenuScreenTest {
	private GdxGame startRun() {
		// setScreen calls the menu's show, and one render with ENTER held swaps in a new run.
		GameTestSupport.game.setScreen(GameTestSupport.game.mainMenuScreen);
		GameTestSupport.game.mainMenuScreen.render(0);
		assertTrue(GameTestSupport.game.getScreen() instanceof GdxGame);
		return (GdxGame) GameTestSupport.game.getScreen();
	}

	@Test
	public void enterStartsARun() throws Throwable {
		GameTestSupport.onGlThread(new Runnable() {
			public void run() {
				startRun();
			}
		}, Keys.ENTER);
	}

	@Test
	public void reachingTheGoalShowsTheRunTimeOnTheMenu() throws Throwable {
		GameTestSupport.onGlThread(new Runnable() {
			public void run() {
				GdxGame run = startRun();
				run.render(0);
				run.render(0);
				((InputMoveAxisNodes) GameTestSupport.player(run).getComponent(InputMoveAxisNodes.class)).currentNode = run.travelNodes.get(138);
				run.render(0);
				assertSame(GameTestSupport.game.mainMenuScreen, GameTestSupport.game.getScreen());
				assertTrue(run.getPlayerTime() > 0);
				assertTrue(GameTestSupport.game.mainMenuScreen.text,
						GameTestSupport.game.mainMenuScreen.text.contains(String.format("%.1f seconds", run.getPlayerTime())));
			}
		}, Keys.ENTER);
	}
}
