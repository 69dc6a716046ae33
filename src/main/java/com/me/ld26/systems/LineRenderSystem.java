/*
 * Draws all road lines each frame in one ShapeRenderer pass. begin sets the projection from the
 * camera and opens the pass, process adds one segment per Line entity, and end flushes the pass.
 */
package com.me.ld26.systems;

import com.artemis.Aspect;
import com.artemis.Entity;
import com.artemis.systems.EntityProcessingSystem;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.me.ld26.components.Line;
import com.me.ld26.components.Spatial;

/**
 * Draws one road line per line entity through the shared camera.
 */
public class LineRenderSystem extends EntityProcessingSystem {
	private OrthographicCamera camera;
	private ShapeRenderer shapeRenderer = new ShapeRenderer();

	public LineRenderSystem(OrthographicCamera camera) {
		super(Aspect.getAspectForAll(Line.class));
		this.camera = camera;
	}

	@Override
	protected void begin() {
		// The projection is read every frame so that the lines scroll with the camera as it
		// follows the player.
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Line);
	}

	@Override
	protected void process(Entity e) {
		Line line = (Line) e.getComponent(Line.class);
		shapeRenderer.line(((Spatial) line.from.getComponent(Spatial.class)).position,
				((Spatial) line.to.getComponent(Spatial.class)).position);
	}

	@Override
	protected void end() {
		shapeRenderer.end();
	}
}
