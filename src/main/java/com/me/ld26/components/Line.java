/*
 * Names the two node entities whose Spatial positions LineRenderSystem joins with a segment.
 */
package com.me.ld26.components;

import com.artemis.Component;
import com.artemis.Entity;

/**
 * A road line drawn from one node to another.
 */
public class Line extends Component {
	public Entity from;
	public Entity to;

	public Line(Entity from, Entity to) {
		this.from = from;
		this.to = to;
	}
}
