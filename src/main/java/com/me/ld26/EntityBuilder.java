/*
 * Builds every kind of entity a run uses, all in one Artemis world: map nodes, road lines, buses,
 * the player, the end point and the background. Sprite entities go through createSprite, which
 * attaches a Spatial and a Renderable but does not add the entity to the world. That lets each
 * public method add its own components before calling addToWorld. The textures are loaded once per
 * builder and shared by every sprite it makes, so a builder must be built where Gdx files and
 * textures can be loaded, such as the GL thread.
 */
package com.me.ld26;

import com.artemis.Entity;
import com.artemis.World;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.me.ld26.components.Bus;
import com.me.ld26.components.CameraTarget;
import com.me.ld26.components.InputMoveAxisNodes;
import com.me.ld26.components.Line;
import com.me.ld26.components.Renderable;
import com.me.ld26.components.Spatial;
import com.me.ld26.components.TravelNode;

/**
 * Creates the entities of a run in the world, each with the components its systems read.
 */
public class EntityBuilder {
	private World world;

	/**
	 * Each sprite kind has one texture, loaded when the builder is constructed and shared by every
	 * entity of that kind.
	 */
	private Texture backgroundTexture = new Texture(Gdx.files.internal("background.png"));
	private Texture busStopTexture = new Texture(Gdx.files.internal("busstop.png"));
	private Texture busTexture = new Texture(Gdx.files.internal("bus.png"));
	private Texture playerTexture = new Texture(Gdx.files.internal("player.png"));
	private Texture endPointTexture = new Texture(Gdx.files.internal("endpoint.png"));

	public EntityBuilder(World world) {
		this.world = world;
	}

	/**
	 * The background's lower left corner stands at position.
	 */
	public Entity createBackground(Vector2 position) {
		// A Sprite built from a texture has its origin at its centre. Resetting the origin to (0,
		// 0) makes RenderSystem put the lower left corner on position instead.
		Entity e = createSprite(position, backgroundTexture);
		((Renderable) e.getComponent(Renderable.class)).sprite.setOrigin(0, 0);
		e.addToWorld();
		return e;
	}

	public Entity createNode(Vector2 position) {
		return createNode(position, TravelNode.NodeType.road);
	}

	/**
	 * A road node has no sprite; a bus stop has a marker.
	 */
	public Entity createNode(Vector2 position, TravelNode.NodeType type) {
		// Road nodes get no Renderable, so RenderSystem never draws them; they show only through
		// the lines that end on them.
		Entity e = world.createEntity();
		// The Spatial keeps the caller's vector itself, so the node and the caller share one
		// position.
		e.addComponent(new Spatial(position));
		e.addComponent(new TravelNode(type));
		if (type == TravelNode.NodeType.busStop) {
			e.addComponent(new Renderable(new Sprite(busStopTexture)));
		}
		e.addToWorld();
		return e;
	}

	public Entity createLine(Entity from, Entity to) {
		Entity e = world.createEntity();
		// This only draws a road. It adds nothing to either node's connectedNodes, and walking and
		// buses follow connectedNodes alone. Both ends need a Spatial for LineRenderSystem to draw
		// the line.
		e.addComponent(new Line(from, to));
		e.addToWorld();
		return e;
	}

	/**
	 * The bus stands on node1 and heads for node2.
	 */
	public Entity createBus(Entity node1, Entity node2) {
		// The position is copied from node1 because BusSystem moves the bus's vector in place.
		// Sharing node1's vector would drag the node along with the bus.
		Entity e = createSprite(new Vector2(((Spatial) node1.getComponent(Spatial.class)).position), busTexture);
		e.addComponent(new Bus(node1, node2));
		e.addToWorld();
		return e;
	}

	public Entity createPlayer(Vector2 position) {
		return createPlayer(null, position);
	}

	/**
	 * A null controller makes the arrow keys steer. The caller must set
	 * InputMoveAxisNodes.currentNode before the world processes, because both walking and boarding
	 * read it.
	 */
	public Entity createPlayer(Controller controller, Vector2 position) {
		Entity e = createSprite(position, playerTexture);
		e.addComponent(new InputMoveAxisNodes(controller));
		// CameraFollowerSystem centres the camera on whichever entity carries this component.
		e.addComponent(new CameraTarget());
		e.addToWorld();
		return e;
	}

	public Entity createEndPoint(Vector2 position) {
		Entity e = createSprite(position, endPointTexture);
		e.addToWorld();
		return e;
	}

	/**
	 * An entity with a sprite centred on position, not yet added to the world.
	 */
	private Entity createSprite(Vector2 position, Texture texture) {
		Entity e = world.createEntity();
		// position is stored as given, not copied, so when a system moves the entity, that same
		// vector changes for the caller too.
		e.addComponent(new Spatial(position));
		e.addComponent(new Renderable(new Sprite(texture)));
		return e;
	}
}
