/*
 * Builds and runs one playable level on a road graph. The constructor registers the world's render
 * and logic systems, creates the fixed road nodes and their links, splits random links with
 * bus-stop nodes, makes a line entity for each link entry, and then spawns twenty buses, the
 * player and an end marker. Nodes are found by their index in travelNodes, so the constructor and
 * render rely on indices 28, 32, 81 and 138 keeping their meaning. Each frame, render advances the
 * world, adds the frame time to playerTime and, once the player's current node is node 138,
 * switches the game to its main menu screen.
 */
package com.me.ld26;

import com.artemis.Entity;
import com.artemis.World;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.tools.imagepacker.TexturePacker2;
import com.me.ld26.components.InputMoveAxisNodes;
import com.me.ld26.components.Spatial;
import com.me.ld26.components.TravelNode;
import com.me.ld26.systems.AxisNodeMovementSystem;
import com.me.ld26.systems.BusSystem;
import com.me.ld26.systems.CameraFollowerSystem;
import com.me.ld26.systems.LineRenderSystem;
import com.me.ld26.systems.RenderSystem;
import com.me.ld26.systems.RideOnBusSystem;

import java.util.ArrayList;
import java.util.Random;

/**
 * Implements the libGDX Screen interface, so the game calls render once per frame while this
 * screen is active; of the lifecycle methods, only render and dispose do any work.
 */
public class GdxGame implements Screen {
	/**
	 * Taken from MainGame rather than created here, so the same camera object is moved by this
	 * screen and passed to the line, render and camera-follower systems.
	 */
	private OrthographicCamera camera;
	private SpriteBatch batch;
	private Texture texture;
	private Sprite sprite;
	
	/**
	 * Holds every entity and system of this level; entityBuilder is bound to it, so every create
	 * call below adds an entity to this world.
	 */
	private World world;
	private EntityBuilder entityBuilder;

	/**
	 * The player entity; render compares its InputMoveAxisNodes.currentNode against node 138 to
	 * detect the end of the level.
	 */
	private Entity player;
	
	/**
	 * Seconds summed from the world delta on every render call since this screen was built;
	 * nothing here resets it, so only a new GdxGame starts again from zero.
	 */
	private float playerTime = 0.0f;

	/**
	 * Owning game: it supplies the shared camera and the main menu screen that render switches to
	 * on arrival.
	 */
	private MainGame game;
	
	/**
	 * Road nodes in creation order; the list index is the only handle the rest of the class uses
	 * for a node. Bus stops from insertTravelNode are linked into the graph but never appended
	 * here, so the indices set by createRoads stay stable after stops are added.
	 */
	public ArrayList<Entity> travelNodes = new ArrayList<Entity>();

	/**
	 * The setup order matters: systems are registered before world.initialize(), entities are
	 * created only after it, the graph is finished (roads first, then stops) before lines are made
	 * from it, and buses, the player and the end point come last because they look nodes up by
	 * index.
	 */
	public GdxGame(MainGame game) {
		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();
		this.game = game;
		
		camera = game.getCamera();
		// A new world for each screen instance, so every GdxGame builds its level from nothing.
		world = new World();

		//image packer settings (not processed here)
		TexturePacker2.Settings settings = new TexturePacker2.Settings();
		settings.maxHeight = 2048;
		settings.maxWidth = 2048;
		
		//add rendering systems
		world.setSystem(new LineRenderSystem(camera));
		world.setSystem(new RenderSystem(camera));
		
		
		//add non rendering systems
		world.setSystem(new BusSystem());
		// The logic systems come after both render systems in registration order, so each frame's
		// updates show up when the next frame is drawn.
		world.setSystem(new AxisNodeMovementSystem());
		// Gets the same camera object as the two render systems, so whatever this system does to
		// the camera changes the view they draw with.
		world.setSystem(new CameraFollowerSystem(camera));
		// Gets the BusSystem instance registered above through a lookup by class. BusSystem must
		// therefore be set before this line for the lookup to find it, and both then share that
		// one instance.
		world.setSystem(new RideOnBusSystem(world.getSystem(BusSystem.class)));

		// Created after every setSystem call and bound to this world; from here on, each create
		// call adds a new entity to it.
		entityBuilder = new EntityBuilder(world);

		// Initializes the registered systems. It has to follow the last setSystem call and come
		// before any entity is created through entityBuilder.
		world.initialize();
		
		// Shifts the shared camera by (200, 50) from wherever MainGame left it; update() then
		// rebuilds its matrices, so the first frame uses the moved view.
		camera.translate(200,50);
		camera.update();
		
		//create background
		entityBuilder.createBackground(new Vector2(0, 0));
		
		// Makes the 168 fixed nodes and their links. It must run first because the bus stop, line,
		// bus, player and end-point steps all read travelNodes or the nodes' connection lists.
		createRoads();
		
		// Splits links before any line is made, so the lines follow the split segments: a link A–B
		// that gets a stop S is drawn as A–S and S–B, not as one A–B line.
		createBusStops();
		
		// Runs after every link change, so each line entity matches a connection entry that is
		// final for the rest of setup.
		createLines();
		
		// Twenty buses are given the same two nodes: index 81 at (708, 412) and index 32 at (712,
		// 285). createRoads links these two to each other, but createBusStops may already have put
		// a stop between them.
		for (Integer busNumber = 0; busNumber < 20; busNumber++) {
			entityBuilder.createBus( travelNodes.get(81), travelNodes.get(32));
		}
		
		
		// With at least one controller connected, the player is bound to the first one; otherwise
		// the overload without a controller is used. In both cases the spawn vector (200, 50) is
		// then replaced: currentNode becomes node 28 at (119, 110), and position becomes a new
		// Vector2 copied from that node, so moving the player never moves the node's own vector.
		if (Controllers.getControllers().size > 0) {
			player = entityBuilder.createPlayer(Controllers.getControllers().get(0), new Vector2(200,50));
		} else {
			player = entityBuilder.createPlayer(new Vector2(200,50));
		}
		((InputMoveAxisNodes) player.getComponent(InputMoveAxisNodes.class)).currentNode = travelNodes.get(28);
		((Spatial)player.getComponent(Spatial.class)).position = new Vector2(
				((Spatial) travelNodes.get(28).getComponent(Spatial.class)).position);

		// The end marker sits on a copy of the position of node 138, the same node render treats
		// as the goal. Copying keeps the marker's vector separate from the node's.
		entityBuilder.createEndPoint(new Vector2(
				((Spatial) travelNodes.get(138).getComponent(Spatial.class)).position));
		
		
	}

	/**
	 * Makes 25 to 44 attempts. Each attempt picks a random index in travelNodes and, if that node
	 * has links, picks one of them at random and puts a bus stop at its midpoint. Nodes with empty
	 * lists (indices 0, 89–104, 124–136 and 142–167) are skipped, so fewer stops than attempts is
	 * normal. The Random is unseeded, so the stops change from run to run.
	 */
	private void createBusStops() {
		Random random = new Random();
		// nextInt(20) returns 0 to 19; adding 25 gives between 25 and 44 attempts.
		Integer numberOfBusStops = random.nextInt(20) + 25;
		for (Integer i = 0; i < numberOfBusStops; i++) {
			// Only nodes held in travelNodes can be drawn here, never earlier stops. The neighbour
			// chosen from a node's list, however, may itself be a stop, so one segment can be
			// split again, turning A–S into A–S2–S.
			Integer randomNodeIndex = random.nextInt(travelNodes.size());
			// Size of the drawn node's connection list; zero means it has no link to split, and
			// the attempt is wasted.
			Integer connectedNodeNumber = ((TravelNode) travelNodes.get(randomNodeIndex).getComponent(TravelNode.class)).connectedNodes.size();
			if (connectedNodeNumber > 0) {
				// Always splits at fraction 0.5, so each stop lands halfway along the chosen link;
				// insertTravelNode does the rewiring.
				insertTravelNode(TravelNode.NodeType.busStop, 0.5f, travelNodes.get(randomNodeIndex), ((TravelNode) travelNodes.get(randomNodeIndex).getComponent(TravelNode.class)).connectedNodes.get(random.nextInt(connectedNodeNumber)));
			}
		}
	}

	/**
	 * Puts a new node of the given type at a fraction of the way from node1 to node2 and routes
	 * the link through it. A fraction of 0 puts the node on node1, and 1 puts it on node2.
	 */
	private void insertTravelNode(TravelNode.NodeType type, Float fractionPosition, Entity node1, Entity node2) {
		Vector2 node1Pos = ((Spatial) node1.getComponent(Spatial.class)).position;
		Vector2 node2Pos = ((Spatial) node2.getComponent(Spatial.class)).position;
		// position = node1 + (node2 − node1) × fraction. The copy constructor keeps node2's own
		// vector unchanged while the chain mutates the new one. Example: node1 (234, 18), node2
		// (234, 110) and fraction 0.5 give (0, 92) × 0.5 = (0, 46), and adding node1 gives (234,
		// 64).
		Vector2 position = new Vector2(node2Pos).sub(node1Pos).mul(fractionPosition).add(node1Pos);
		// The new node is not added to travelNodes. Afterwards node1 and node2 each list the new
		// node in place of each other, and the new node lists both of them, so the route through
		// the stop works in both directions even if the original link was listed from one end
		// only.
		Entity insertNode = entityBuilder.createNode(position, type);
		((TravelNode) node1.getComponent(TravelNode.class)).connectedNodes.remove(node2);
		((TravelNode) node2.getComponent(TravelNode.class)).connectedNodes.remove(node1);

		((TravelNode) node1.getComponent(TravelNode.class)).connectedNodes.add(insertNode);
		((TravelNode) node2.getComponent(TravelNode.class)).connectedNodes.add(insertNode);
		((TravelNode) insertNode.getComponent(TravelNode.class)).connectedNodes.add(node1);
		((TravelNode) insertNode.getComponent(TravelNode.class)).connectedNodes.add(node2);
	}

	/**
	 * Creates 168 nodes at fixed world coordinates, with indices 0 to 167 in the order they are
	 * added, and then links them by index. Each add puts one directed entry on one node's list, so
	 * a link can be followed both ways only when both ends list each other. The groups below list
	 * most links from both ends.
	 */
	private void createRoads() {
		// Index 0, at the origin. A node's place in this sequence is the index the linking section
		// uses, so adding or removing a node here shifts every later index and every hard-coded
		// lookup.
		travelNodes.add(entityBuilder.createNode(new Vector2(0, 0)));
		travelNodes.add(entityBuilder.createNode(new Vector2(117, 18)));
		travelNodes.add(entityBuilder.createNode(new Vector2(234, 18)));
		travelNodes.add(entityBuilder.createNode(new Vector2(342, 17)));
		travelNodes.add(entityBuilder.createNode(new Vector2(524, 17)));
		travelNodes.add(entityBuilder.createNode(new Vector2(719, 18)));
		travelNodes.add(entityBuilder.createNode(new Vector2(908, 18)));
		travelNodes.add(entityBuilder.createNode(new Vector2(964, 18)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1093, 17)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1222, 18)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1376, 18)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1498, 16)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1584, 17)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1497, 66)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1374, 65)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1310, 66)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1222, 66)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1153, 68)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1093, 65)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1053, 67)));
		travelNodes.add(entityBuilder.createNode(new Vector2(967, 66)));
		travelNodes.add(entityBuilder.createNode(new Vector2(963, 105)));
		travelNodes.add(entityBuilder.createNode(new Vector2(903, 115)));
		travelNodes.add(entityBuilder.createNode(new Vector2(716, 153)));
		travelNodes.add(entityBuilder.createNode(new Vector2(523, 65)));
		travelNodes.add(entityBuilder.createNode(new Vector2(520, 189)));
		travelNodes.add(entityBuilder.createNode(new Vector2(343, 110)));
		travelNodes.add(entityBuilder.createNode(new Vector2(234, 110)));
		// Index 28: the player's starting node.
		travelNodes.add(entityBuilder.createNode(new Vector2(119, 110)));
		travelNodes.add(entityBuilder.createNode(new Vector2(343, 221)));
		travelNodes.add(entityBuilder.createNode(new Vector2(343, 334)));
		travelNodes.add(entityBuilder.createNode(new Vector2(518, 311)));
		// Index 32: one of the two nodes every bus is created with.
		travelNodes.add(entityBuilder.createNode(new Vector2(712, 285)));
		travelNodes.add(entityBuilder.createNode(new Vector2(895, 261)));
		travelNodes.add(entityBuilder.createNode(new Vector2(967, 181)));
		travelNodes.add(entityBuilder.createNode(new Vector2(966, 298)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1053, 180)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1053, 296)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1154, 181)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1148, 298))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1210, 183)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1210, 296))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1310, 181)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1348, 183)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1348, 295))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1410, 297))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1498, 180)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1498, 297))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1585, 168))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1739, 148))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(2008, 111)));
		travelNodes.add(entityBuilder.createNode(new Vector2(2008, 292)));
		travelNodes.add(entityBuilder.createNode(new Vector2(2008, 313))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1748, 332))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1587, 345))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1940, 527))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(2009, 594)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1704, 528))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1583, 433))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1499, 351))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1496, 412))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1499, 470)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1498, 519))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1410, 409))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1405, 521))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1396, 529))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1317, 413)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1315, 520))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1316, 568))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1190, 414))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1191, 519))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1148, 412)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1075, 414))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1075, 519))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1047, 521))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(964, 392))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(966, 413)));
		travelNodes.add(entityBuilder.createNode(new Vector2(965, 518))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1041, 586))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(888, 397))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(876, 595))); 
		// Index 81: the other node every bus is created with.
		travelNodes.add(entityBuilder.createNode(new Vector2(708, 412)));
		travelNodes.add(entityBuilder.createNode(new Vector2(517, 426))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(342, 409))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(342, 441))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(313, 497))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(703, 605)));
		travelNodes.add(entityBuilder.createNode(new Vector2(514, 615))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(344, 626))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(87, 629))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(86, 715))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(27, 623)));
		travelNodes.add(entityBuilder.createNode(new Vector2(27, 673))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(314, 720))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(343, 718))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(513, 714))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(513, 802)));
		travelNodes.add(entityBuilder.createNode(new Vector2(699, 705))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(872, 699))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(697, 827))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(868, 775))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(862, 852)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1022, 877))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1027, 786))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1034, 693))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1315, 680))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1437, 676)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1536, 627))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1584, 605))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1586, 689))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1583, 741))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1606, 804)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1811, 763))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1814, 712))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1771, 642))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(2008, 1022))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1928, 894)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1814, 894))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1635, 894))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1494, 895))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1682, 1018))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1625, 1018)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1528, 1018))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1315, 894))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1314, 996))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1122, 894))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1136, 1102)));
		travelNodes.add(entityBuilder.createNode(new Vector2(944, 1040))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(858, 947))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(803, 896))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(311, 884))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(343, 883)));
		travelNodes.add(entityBuilder.createNode(new Vector2(539, 883))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(27, 883))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(86, 883)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1160, 1209))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1316, 1209)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1574, 1209))); 
		// Index 138: the end marker is placed here, and render ends the level when the player's
		// current node becomes this entity.
		travelNodes.add(entityBuilder.createNode(new Vector2(1625, 1210))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1752, 1207))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1814, 1209))); 
		// Index 141, the highest index that gets any link; nodes from index 142 to 167 below are
		// created without links.
		travelNodes.add(entityBuilder.createNode(new Vector2(2009, 1209)));
		travelNodes.add(entityBuilder.createNode(new Vector2(2009, 1331)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1733, 1331))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1647, 1284))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1557, 1277))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1475, 1331))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1283, 1331))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(953, 1210))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(916, 1210)));
		travelNodes.add(entityBuilder.createNode(new Vector2(1058, 1357))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(1250, 1416)));
		travelNodes.add(entityBuilder.createNode(new Vector2(758, 1209)));
		travelNodes.add(entityBuilder.createNode(new Vector2(758, 1391)));
		travelNodes.add(entityBuilder.createNode(new Vector2(767, 1417)));
		travelNodes.add(entityBuilder.createNode(new Vector2(709, 1418)));
		travelNodes.add(entityBuilder.createNode(new Vector2(622, 1301))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(536, 1417)));
		travelNodes.add(entityBuilder.createNode(new Vector2(513, 1417)));
		travelNodes.add(entityBuilder.createNode(new Vector2(758, 1114))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(623, 1032))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(513, 1163))); 
		travelNodes.add(entityBuilder.createNode(new Vector2(513, 1206)));
		travelNodes.add(entityBuilder.createNode(new Vector2(452, 1208)));
		travelNodes.add(entityBuilder.createNode(new Vector2(202, 1418)));
		travelNodes.add(entityBuilder.createNode(new Vector2(215, 1206)));
		travelNodes.add(entityBuilder.createNode(new Vector2(27, 1364)));
		travelNodes.add(entityBuilder.createNode(new Vector2(28, 1205)));
		
		//connect paths
		
		//left hand side
		travelNodes.get(1).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(28));
		// Links from the bottom row (nodes 1 to 12) to the row above. Each is a single directed
		// entry from the lower node; most of them are listed again from the upper node in the
		// groups that follow, for example 28 lists 1 further down.
		travelNodes.get(2).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(27));
		travelNodes.get(3).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(26));
		travelNodes.get(4).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(24));
		travelNodes.get(5).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(23));
		travelNodes.get(5).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(24));
		travelNodes.get(6).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(22));
		travelNodes.get(7).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(20));
		travelNodes.get(8).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(18));
		travelNodes.get(9).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(16));
		travelNodes.get(10).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(14));
		travelNodes.get(11).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(13));
		travelNodes.get(12).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(48));
		// Node 50 also appears in 49's list in the middle-of-map group, so this pair can be
		// followed both ways.
		travelNodes.get(50).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(49));
		
		
		// From here on, each group fills one node's list. The order of entries is the order of
		// that connectedNodes list, which createBusStops indexes at random and createLines walks
		// from start to end.
		travelNodes.get(28).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(27));
		travelNodes.get(28).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(1));
		
		travelNodes.get(27).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(26));
		travelNodes.get(27).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(2));
		
		travelNodes.get(26).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(24));
		travelNodes.get(26).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(29));
		travelNodes.get(26).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(27));
		travelNodes.get(26).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(3));

		travelNodes.get(24).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(5));
		travelNodes.get(24).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(25));
		travelNodes.get(24).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(26));
		travelNodes.get(24).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(4));
		
		//main rectangle
		travelNodes.get(29).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(25));
		travelNodes.get(29).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(30));
		travelNodes.get(29).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(26));
		
		travelNodes.get(25).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(23));
		travelNodes.get(25).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(31));
		travelNodes.get(25).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(29));
		travelNodes.get(25).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(24));

		travelNodes.get(23).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(22));
		travelNodes.get(23).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(32));
		travelNodes.get(23).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(25));
		travelNodes.get(23).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(5));
		
		travelNodes.get(22).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(21));
		travelNodes.get(22).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(33));
		travelNodes.get(22).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(23));
		travelNodes.get(22).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(6));
		
		travelNodes.get(20).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(19));
		travelNodes.get(20).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(21));
		travelNodes.get(20).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(7));
		
		travelNodes.get(19).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(18));
		travelNodes.get(19).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(36));
		
		travelNodes.get(18).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(17));
		travelNodes.get(18).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(19));
		travelNodes.get(18).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(7));
		
		travelNodes.get(17).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(16));
		travelNodes.get(17).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(38));
		travelNodes.get(17).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(18));
		
		travelNodes.get(16).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(15));
		travelNodes.get(16).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(17));
		travelNodes.get(16).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(9));
		
		travelNodes.get(15).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(14));
		travelNodes.get(15).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(42));
		travelNodes.get(15).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(16));
		
		travelNodes.get(14).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(13));
		travelNodes.get(14).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(15));
		travelNodes.get(14).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(10));
		
		travelNodes.get(13).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(46));
		travelNodes.get(13).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(14));
		travelNodes.get(13).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(11));
		
		//top of rect
		travelNodes.get(21).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(34));
		travelNodes.get(21).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(22));
		travelNodes.get(21).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(20));

		travelNodes.get(34).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(36));
		travelNodes.get(34).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(35));
		travelNodes.get(34).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(22));
		
		travelNodes.get(36).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(38));
		travelNodes.get(36).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(37));
		travelNodes.get(36).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(34));
		travelNodes.get(36).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(19));
	
		travelNodes.get(38).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(40));
		travelNodes.get(38).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(36));
		travelNodes.get(38).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(17));
		
		travelNodes.get(40).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(42));
		travelNodes.get(40).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(41));
		travelNodes.get(40).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(38));

		travelNodes.get(42).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(43));
		travelNodes.get(42).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(40));
		travelNodes.get(42).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(15));

		travelNodes.get(43).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(46));
		travelNodes.get(43).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(44));
		travelNodes.get(43).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(42));

		travelNodes.get(46).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(48));
		travelNodes.get(46).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(47));
		travelNodes.get(46).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(43));
		travelNodes.get(46).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(13));
	
		//middle of map
		travelNodes.get(48).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(49));
		// A node may hold any number of entries; node 48 holds five, so each of its links has a
		// one-in-five chance when createBusStops draws this node.
		travelNodes.get(48).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(53));
		travelNodes.get(48).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(54));
		travelNodes.get(48).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(46));
		travelNodes.get(48).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(12));

		travelNodes.get(49).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(50));
		travelNodes.get(49).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(51));
		travelNodes.get(49).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(48));
		
		
		//left hand side of new rect
		travelNodes.get(30).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(31));
		travelNodes.get(30).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(83));
		travelNodes.get(30).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(29));
		
		travelNodes.get(31).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(32));
		travelNodes.get(31).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(82));
		travelNodes.get(31).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(30));
		travelNodes.get(31).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(25));
	
		travelNodes.get(32).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(33));
		travelNodes.get(32).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(81));
		travelNodes.get(32).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(31));
		travelNodes.get(32).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(23));
		
		travelNodes.get(33).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(79));
		travelNodes.get(33).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(32));
		travelNodes.get(33).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(22));
		
		//top of new rect
		travelNodes.get(35).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(37));
		travelNodes.get(35).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(75));
		travelNodes.get(35).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(34));
		
		travelNodes.get(37).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(39));
		travelNodes.get(37).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(35));
		travelNodes.get(37).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(36));

		travelNodes.get(39).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(41));
		travelNodes.get(39).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(71));
		travelNodes.get(39).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(37));
		
		travelNodes.get(41).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(44));
		travelNodes.get(41).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(39));
		travelNodes.get(41).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(40));
		
		travelNodes.get(44).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(45));
		travelNodes.get(44).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(41));
		travelNodes.get(44).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(43));
		
		travelNodes.get(45).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(47));
		travelNodes.get(45).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(63));
		travelNodes.get(45).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(44));
		
		travelNodes.get(47).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(59));
		travelNodes.get(47).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(45));
		travelNodes.get(47).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(46));
		
		travelNodes.get(59).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(54));
		travelNodes.get(59).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(60));
		travelNodes.get(59).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(47));
		
		travelNodes.get(54).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(53));
		travelNodes.get(54).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(57));
		travelNodes.get(54).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(58));
		travelNodes.get(54).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(59));
		travelNodes.get(54).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(48));
		
		travelNodes.get(53).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(52));
		travelNodes.get(53).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(55));
		travelNodes.get(53).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(54));
		travelNodes.get(53).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(48));
		
		travelNodes.get(52).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(53));
		travelNodes.get(52).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(51));

		travelNodes.get(51).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(49));
		travelNodes.get(51).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(52));

		//middle of new rect
		travelNodes.get(83).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(84));
		travelNodes.get(83).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(30));
		
		travelNodes.get(84).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(82));
		travelNodes.get(84).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(88));
		travelNodes.get(84).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(85));
		travelNodes.get(84).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(83));

		travelNodes.get(82).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(81));
		travelNodes.get(82).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(87));
		travelNodes.get(82).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(84));
		travelNodes.get(82).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(31));
		
		travelNodes.get(81).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(79));
		travelNodes.get(81).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(86));
		travelNodes.get(81).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(82));
		travelNodes.get(81).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(32));
		
		travelNodes.get(79).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(75));
		travelNodes.get(79).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(80));
		travelNodes.get(79).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(81));	
		travelNodes.get(79).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(33));	

		travelNodes.get(75).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(76));
		travelNodes.get(75).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(79));
		travelNodes.get(75).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(35));
		
		travelNodes.get(76).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(72));
		travelNodes.get(76).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(77));
		travelNodes.get(76).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(75));

		travelNodes.get(72).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(71));
		travelNodes.get(72).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(73));
		travelNodes.get(72).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(76));

		travelNodes.get(71).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(69));
		travelNodes.get(71).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(72));
		travelNodes.get(71).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(39));

		travelNodes.get(69).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(66));
		travelNodes.get(69).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(70));
		travelNodes.get(69).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(71));
		
		travelNodes.get(66).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(63));
		travelNodes.get(66).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(67));
		travelNodes.get(66).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(69));
		
		travelNodes.get(63).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(60));
		travelNodes.get(63).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(66));
		travelNodes.get(63).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(45));

		travelNodes.get(60).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(61));
		travelNodes.get(60).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(63));
		travelNodes.get(60).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(59));

		travelNodes.get(61).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(58));
		travelNodes.get(61).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(62));
		travelNodes.get(61).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(60));
		
		travelNodes.get(58).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(108));
		travelNodes.get(58).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(61));
		travelNodes.get(58).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(54));
		
		travelNodes.get(85).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(84));
		
		travelNodes.get(77).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(74));
		travelNodes.get(77).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(76));
		
		travelNodes.get(74).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(73));
		travelNodes.get(74).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(78));
		travelNodes.get(74).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(77));
		travelNodes.get(74).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(72));

		travelNodes.get(73).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(70));
		travelNodes.get(73).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(74));
		travelNodes.get(73).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(72));
		
		
		travelNodes.get(70).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(67));
		travelNodes.get(70).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(73));
		travelNodes.get(70).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(69));
		
		travelNodes.get(67).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(64));
		travelNodes.get(67).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(68));
		travelNodes.get(67).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(70));
		travelNodes.get(67).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(66));
		
		travelNodes.get(64).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(62));
		travelNodes.get(64).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(65));
		travelNodes.get(64).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(67));
		
		travelNodes.get(62).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(107));
		travelNodes.get(62).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(64));
		travelNodes.get(62).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(61));

		travelNodes.get(65).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(64));
		travelNodes.get(65).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(106));
		travelNodes.get(65).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(68));
		
		travelNodes.get(57).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(55));
		travelNodes.get(57).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(114));
		travelNodes.get(57).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(54));
		
		travelNodes.get(55).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(56));
		travelNodes.get(55).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(57));
		travelNodes.get(55).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(53));
		
		travelNodes.get(56).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(55));
		
		//bottom of new rect
		travelNodes.get(88).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(87));
		travelNodes.get(88).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(84));

		travelNodes.get(87).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(86));
		travelNodes.get(87).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(88));
		travelNodes.get(87).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(82));

		travelNodes.get(86).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(80));
		travelNodes.get(86).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(87));
		travelNodes.get(86).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(81));

		travelNodes.get(80).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(78));
		travelNodes.get(80).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(86));
		travelNodes.get(80).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(79));

		travelNodes.get(78).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(68));
		travelNodes.get(78).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(80));	
		travelNodes.get(78).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(74));	

		travelNodes.get(68).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(65));
		travelNodes.get(68).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(105));
		travelNodes.get(68).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(78));
		travelNodes.get(68).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(67));

		travelNodes.get(105).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(106));
		travelNodes.get(105).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(123));
		travelNodes.get(105).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(68));

		travelNodes.get(106).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(107));
		travelNodes.get(106).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(119));
		travelNodes.get(106).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(105));
		travelNodes.get(106).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(65));

		travelNodes.get(107).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(108));
		travelNodes.get(107).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(110));
		travelNodes.get(107).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(106));
		travelNodes.get(107).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(62));

		travelNodes.get(108).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(109));
		travelNodes.get(108).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(107));
		travelNodes.get(108).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(58));

		travelNodes.get(109).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(110));
		travelNodes.get(109).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(108));

		travelNodes.get(110).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(111));
		travelNodes.get(110).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(107));
		travelNodes.get(110).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(109));

		travelNodes.get(111).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(118));
		travelNodes.get(111).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(110));

		travelNodes.get(114).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(113));
		travelNodes.get(114).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(57));
		
		travelNodes.get(113).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(116));
		travelNodes.get(113).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(112));
		travelNodes.get(113).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(114));

		travelNodes.get(112).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(117));
		travelNodes.get(112).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(113));
		
		travelNodes.get(123).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(116));
		travelNodes.get(123).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(105));
		
		travelNodes.get(119).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(118));
		travelNodes.get(119).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(122));
		travelNodes.get(119).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(123));
		travelNodes.get(119).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(106));
		
		travelNodes.get(118).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(117));
		travelNodes.get(118).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(120));
		travelNodes.get(118).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(119));
		travelNodes.get(118).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(111));
		
		travelNodes.get(117).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(116));
		travelNodes.get(117).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(140));
		travelNodes.get(117).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(118));
		travelNodes.get(117).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(112));
		
		travelNodes.get(116).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(115));
		travelNodes.get(116).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(117));
		travelNodes.get(116).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(113));
		
		travelNodes.get(115).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(116));
		
		// Adds two more entries to node 112 after the two set earlier in the group, so its list
		// ends up as 117, 113, 121, 137 in that order.
		travelNodes.get(112).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(121));
		travelNodes.get(112).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(137));

		travelNodes.get(122).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(119));

		travelNodes.get(121).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(120));
		travelNodes.get(121).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(138));
		travelNodes.get(121).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(122));

		travelNodes.get(120).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(139));
		travelNodes.get(120).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(121));
		travelNodes.get(120).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(118));
		
		travelNodes.get(137).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(136));
		travelNodes.get(137).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(122));
		
		travelNodes.get(138).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(139));
		travelNodes.get(138).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(137));
		travelNodes.get(138).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(121));
		
		travelNodes.get(139).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(140));
		travelNodes.get(139).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(138));
		travelNodes.get(139).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(120));
		
		travelNodes.get(140).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(141));
		travelNodes.get(140).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(139));
		travelNodes.get(140).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(117));

		travelNodes.get(141).getComponent(TravelNode.class).connectedNodes.add(travelNodes.get(140));
		
	}
	
	/**
	 * Creates one line entity for each list entry of each node in travelNodes. A link listed from
	 * both ends therefore gets two lines over the same segment, and a link listed from one end
	 * gets one. Stops are not in travelNodes, so their own lists are never walked; a link reaches
	 * this loop only through an entry held by a node in the list.
	 */
	private void createLines() {
		for (Entity tn : travelNodes) {
			for (Entity tnConnected : ((TravelNode) tn.getComponent(TravelNode.class)).connectedNodes) {
				entityBuilder.createLine(tn, tnConnected);
			}
		}
	}
	
	/**
	 * Releases a resource only when it is non-null. The world, its entities and the camera
	 * borrowed from MainGame are not touched here.
	 */
	@Override
	public void dispose() {
		if (batch != null) {
			batch.dispose();
		}
		if (texture != null) {
			texture.dispose();
		}
	}

	/**
	 * Runs one frame: clears the screen to opaque black, advances the world, adds to the timer and
	 * checks whether the player has arrived.
	 */
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// The world delta comes from Gdx.graphics.getDeltaTime(), in seconds, not from the delta
		// argument passed in.
		world.setDelta(Gdx.graphics.getDeltaTime());
		world.process();
		
		// Read back from the world, so the timer adds exactly the delta set above; for example,
		// three frames of 0.016 s add 0.048 to playerTime.
		playerTime += world.getDelta();

		//check if we are at the end
		if (((InputMoveAxisNodes)player.getComponent(InputMoveAxisNodes.class)).currentNode == travelNodes.get(138)) {
			// Reached only when currentNode is the same entity as index 138; this compares object
			// identity, not position. The check runs after process(), so an arrival during this
			// frame's update switches screens in the same frame, and playerTime already includes
			// this frame's delta.
			game.setScreen(game.mainMenuScreen);
		}
		
	}

	/**
	 * Left empty, so the camera is not adjusted here when the window size changes.
	 */
	@Override
	public void resize(int width, int height) {
	}


	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	/**
	 * show and hide do nothing, so all level setup happens in the constructor rather than when the
	 * screen becomes active.
	 */
	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	/**
	 * Returns the seconds summed in render, including the frame on which node 138 was reached;
	 * nothing in this class resets the value.
	 */
	public float getPlayerTime() {
		return playerTime;
	}
	
	
}
