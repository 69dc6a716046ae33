/*
 * Creates the shared camera, sized to the window, once the application starts, then shows the main
 * menu. getCamera returns null until create has run.
 */
package com.me.ld26;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * Holds the camera that all screens share and starts on the main menu.
 */
public class MainGame extends Game {
	private OrthographicCamera camera;

	public MainMenuScreen mainMenuScreen;

	@Override
	public void create() {
		camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		mainMenuScreen = new MainMenuScreen(this);
		setScreen(mainMenuScreen);
	}

	public OrthographicCamera getCamera() {
		return camera;
	}
}
