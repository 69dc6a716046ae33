/*
 * Holds the sprite RenderSystem draws; RenderSystem resets the sprite's position every frame.
 */
package com.me.ld26.components;

import com.artemis.Component;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * A sprite drawn with its origin on the entity's position.
 */
public class Renderable extends Component {
	public Sprite sprite;

	public Renderable(Sprite sprite) {
		this.sprite = sprite;
	}
}
