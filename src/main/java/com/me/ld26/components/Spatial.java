/*
 * The position is mutable, and the movement systems change it in place rather than replace it.
 */
package com.me.ld26.components;

import com.artemis.Component;
import com.badlogic.gdx.math.Vector2;

/**
 * Where an entity stands on the map.
 */
public class Spatial extends Component {
	public Vector2 position;

	public Spatial(Vector2 position) {
		this.position = position;
	}
}
