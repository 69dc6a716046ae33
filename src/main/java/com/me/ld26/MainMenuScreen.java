/*
 * Draws the prompt every frame and starts a new run while ENTER is held. It keeps that run so the
 * next show can report the run's time. Game.setScreen calls show before any render, so text is set
 * before it is drawn.
 */
package com.me.ld26;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Prompts to start a run and, once a run has ended, shows its time. ENTER starts a new run.
 */
public class MainMenuScreen implements Screen {
	private MainGame game;
	private SpriteBatch batch = new SpriteBatch();
	private BitmapFont font = new BitmapFont();

	private GdxGame lastRun;

	/**
	 * The text shown, set each time the menu is shown.
	 */
	String text;

	public MainMenuScreen(MainGame game) {
		this.game = game;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		batch.begin();
		font.drawMultiLine(batch, text, 20, Gdx.graphics.getHeight() / 2);
		batch.end();

		if (Gdx.input.isKeyPressed(Keys.ENTER)) {
			// Only one run starts, because the menu is no longer rendered once the run replaces
			// it.
			lastRun = new GdxGame(game);
			game.setScreen(lastRun);
		}
	}

	@Override
	public void show() {
		text = "Press ENTER to start";
		if (lastRun != null) {
			// For a time of 12.34 this gives "Your time: 12.3 seconds", then a blank line, then
			// the prompt.
			text = String.format("Your time: %.1f seconds\n\n", lastRun.getPlayerTime()) + text;
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		batch.dispose();
		font.dispose();
	}
}
