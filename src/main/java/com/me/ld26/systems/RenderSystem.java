/*
 * Draws every entity that has a Renderable and a Spatial in one SpriteBatch pass, projected
 * through the shared camera.
 */
package com.me.ld26.systems;

import com.artemis.Aspect;
import com.artemis.Entity;
import com.artemis.systems.EntityProcessingSystem;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.me.ld26.components.Renderable;
import com.me.ld26.components.Spatial;

/**
 * Draws each sprite with its origin on the entity's position, in the order the entities were
 * created.
 */
public class RenderSystem extends EntityProcessingSystem {
	private OrthographicCamera camera;
	private SpriteBatch batch = new SpriteBatch();

	public RenderSystem(OrthographicCamera camera) {
		super(Aspect.getAspectForAll(Renderable.class, Spatial.class));
		this.camera = camera;
	}

	@Override
	protected void begin() {
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
	}

	@Override
	protected void process(Entity e) {
		Sprite sprite = ((Renderable) e.getComponent(Renderable.class)).sprite;
		Vector2 position = ((Spatial) e.getComponent(Spatial.class)).position;
		// A sprite's position is its lower left corner, so the origin is subtracted. A 32 by 32
		// sprite with origin (16, 16) at (119, 110) gets its corner at (103, 94). The background,
		// with origin (0, 0), gets its corner on its position.
		sprite.setPosition(position.x - sprite.getOriginX(), position.y - sprite.getOriginY());
		sprite.draw(batch);
	}

	@Override
	protected void end() {
		batch.end();
	}
}
