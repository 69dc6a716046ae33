/*
 * Opens an 800 by 600 desktop window titled ld26 and runs MainGame in it; MainGame sizes its
 * camera from this window.
 */
package com.me.ld26;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Desktop launcher.
 */
public class Main {
	public static void main(String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "ld26";
		// GdxGame clears through GL10.
		cfg.useGL20 = false;
		cfg.width = 800;
		cfg.height = 600;
		new LwjglApplication(new MainGame(), cfg);
	}
}
