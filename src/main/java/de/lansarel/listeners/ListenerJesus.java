/*
 * Lets toggled players walk on water: on every move it turns the previous patch back into water
 * and then, if the player stands above water, swaps a 3x3 patch of water for the configured
 * material. The static name list and the name-to-blocks map are shared between onMove and
 * toggleJesusMode, which CommandJesus calls. Both revert paths restore only blocks that still hold
 * the walk material. Players are keyed by name.
 */
package de.lansarel.listeners;

import de.lansarel.util.Var;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class ListenerJesus implements Listener {

	/**
	 * Names of players with water walking on; being in the list is the on state, and only
	 * toggleJesusMode changes it.
	 */
	private static ArrayList<String> jesusMode = new ArrayList<String>();
	/**
	 * Maps a player name to the blocks last placed under that player, so they can be turned
	 * back into water.
	 */
	private static HashMap<String, Block[]> blockConnection = new HashMap<String, Block[]>();

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (jesusMode.contains(p.getName())) {
			// Reverting before placing keeps at most one patch per player. If the player still
			// stands on the same spot, the block under them is water again and is replaced below.
			if (blockConnection.containsKey(p.getName())) {
				for (Block current : blockConnection.get(p.getName())) {
					// A configured name that is not a Material constant makes valueOf throw
					// IllegalArgumentException.
					if (current.getType().equals(Material.valueOf(new Var("Options.WaterWalkMaterial").asString()))) {
						current.setType(Material.WATER);
					}
				}
				blockConnection.remove(p.getName());
			}
			// The block one below the feet, e.g. a player at y=63.0 checks y=62.
			Block ground = p.getLocation().subtract(0, 1, 0).getBlock();
			// Flowing and still water both count; over anything else no patch is made and the map
			// entry stays removed.
			if (ground.getType().equals(Material.WATER) || ground.getType().equals(Material.STATIONARY_WATER)) {
				Block change1 = ground.getRelative(BlockFace.NORTH);
				Block change2 = ground.getRelative(BlockFace.EAST);
				Block change3 = ground.getRelative(BlockFace.SOUTH);
				Block change4 = ground.getRelative(BlockFace.WEST);

				Block change5 = ground.getRelative(BlockFace.NORTH_WEST);
				Block change6 = ground.getRelative(BlockFace.NORTH_EAST);
				Block change7 = ground.getRelative(BlockFace.SOUTH_WEST);
				Block change8 = ground.getRelative(BlockFace.SOUTH_EAST);
				// The ground block plus its eight horizontal neighbours form a 3x3 square centred
				// under the player.
				Block[] blocks = Arrays.asList(ground, change1, change2, change3, change4, change5, change6,
						change7, change8).toArray(new Block[0]);
				ArrayList<Block> placed = new ArrayList<Block>();
				for (Block current : blocks) {
					if (current.getType().equals(Material.WATER)
							|| current.getType().equals(Material.STATIONARY_WATER)) {
						current.setType(Material.valueOf(new Var("Options.WaterWalkMaterial").asString()));
						placed.add(current);
					}
				}
				// Only the blocks that were water are stored, so reverting leaves the others as they
				// were.
				blockConnection.put(p.getName(), placed.toArray(new Block[0]));
			}
		}
	}

	public static ArrayList<String> getJesusMode() {
		return jesusMode;
	}

	public static void toggleJesusMode(Player p) {
		if (jesusMode.contains(p.getName())) {
			// Removes by the name string, not by index.
			jesusMode.remove(p.getName());
			if (blockConnection.containsKey(p.getName())) {
				for (Block b : blockConnection.get(p.getName())) {
					// only revert blocks that were turned into the walk material
					if (b.getType().equals(Material.valueOf(new Var("Options.WaterWalkMaterial").asString()))) {
						// Restored blocks become flowing WATER even where they were
						// STATIONARY_WATER before.
						b.setType(Material.WATER);
					}
				}
				blockConnection.remove(p.getName());
			}
		} else {
			jesusMode.add(p.getName());
		}
	}

}
