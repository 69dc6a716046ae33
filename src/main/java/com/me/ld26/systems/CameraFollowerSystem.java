/*
 * Each frame moves the shared camera onto the target's position and recomputes its matrices, which
 * the render systems read as camera.combined. If there are several targets, the last one processed
 * wins.
 */
package com.me.ld26.systems;

import com.artemis.Aspect;
import com.artemis.Entity;
import com.artemis.systems.EntityProcessingSystem;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.me.ld26.components.CameraTarget;
import com.me.ld26.components.Spatial;

/**
 * Centres the shared camera on the camera's target.
 */
public class CameraFollowerSystem extends EntityProcessingSystem {
	private OrthographicCamera camera;

	public CameraFollowerSystem(OrthographicCamera camera) {
		super(Aspect.getAspectForAll(CameraTarget.class, Spatial.class));
		this.camera = camera;
	}

	@Override
	protected void process(Entity e) {
		Vector2 position = ((Spatial) e.getComponent(Spatial.class)).position;
		camera.position.set(position.x, position.y, 0);
		// Without update, combined would keep the old position and the scene would not scroll.
		camera.update();
	}
}
