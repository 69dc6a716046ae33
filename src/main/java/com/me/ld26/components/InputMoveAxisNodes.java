/*
 * Holds the walking and riding state that AxisNodeMovementSystem and RideOnBusSystem share.
 * currentNode must be set before the world processes.
 */
package com.me.ld26.components;

import com.artemis.Component;
import com.artemis.Entity;
import com.badlogic.gdx.controllers.Controller;

/**
 * Walks an entity from node to node, driven by the arrow keys or, when set, a controller's stick.
 * targetNode is the node it walks to, null while it stands on currentNode. bus is the bus it
 * rides, null while it walks.
 */
public class InputMoveAxisNodes extends Component {
	public Controller controller;
	public Entity currentNode;
	public Entity targetNode;
	public Entity bus;

	public InputMoveAxisNodes(Controller controller) {
		this.controller = controller;
	}
}
