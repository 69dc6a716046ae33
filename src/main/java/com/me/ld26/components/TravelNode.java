/*
 * Marks an entity as a map node. Links are one way, so a node listed here need not list this node
 * back.
 */
package com.me.ld26.components;

import com.artemis.Component;
import com.artemis.Entity;

import java.util.ArrayList;

/**
 * A node of the road map. An entity standing here may go on to the nodes listed in
 * connectedNodes, and only to those.
 */
public class TravelNode extends Component {
	public enum NodeType {
		road, busStop
	}

	public NodeType type;
	public ArrayList<Entity> connectedNodes = new ArrayList<Entity>();

	public TravelNode(NodeType type) {
		this.type = type;
	}
}
