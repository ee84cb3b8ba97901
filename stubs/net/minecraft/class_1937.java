/** Stand-in for Minecraft's World (class_1937): the one server world, its blocks, block entities and players. */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1937 implements class_1922 {
	public final boolean field_9236 = false;
	public final class_5819 field_9229;
	private final Map<class_2338, class_2680> states = new HashMap<>();
	private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
	private final List<class_1657> players = new ArrayList<>();

	public class_1937(long seed) {
		field_9229 = new class_5819(seed);
	}

	@Override
	public class_2680 method_8320(class_2338 pos) {
		return states.getOrDefault(pos, class_2246.AIR.method_9564());
	}

	/** Sets the state; the block entity there is replaced by the new block's own. */
	public boolean method_8501(class_2338 pos, class_2680 state) {
		states.put(pos, state);
		// The old block entity goes even when the block stays the same; Minecraft keeps it when
		// only the state of one block changes.
		blockEntities.remove(pos);
		if (state.getBlock() instanceof class_2343 provider) {
			class_2586 blockEntity = provider.method_10123(pos, state);
			if (blockEntity != null) blockEntities.put(pos, blockEntity);
		}
		// Always true here; Minecraft returns false when the state there did not change.
		return true;
	}

	public class_2586 getBlockEntity(class_2338 pos) {
		return blockEntities.get(pos);
	}

	public List<class_2586> getBlockEntities() {
		return new ArrayList<>(blockEntities.values());
	}

	public boolean method_22347(class_2338 pos) {
		return method_8320(pos).method_27852(class_2246.AIR);
	}

	public void addPlayer(class_1657 player) {
		players.add(player);
	}

	/** The nearest player within maxDistance (any distance where it is negative). */
	public class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) {
		class_1657 nearest = null;
		double best = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
		for (class_1657 player : players) {
			double d = player.method_5649(x, y, z);
			if (d < best && !(ignoreCreative && player.method_7337())) {
				best = d;
				nearest = player;
			}
		}
		return nearest;
	}

	public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
		System.out.println("[sound] " + sound.id());
	}

	/** Ticks each block entity through the ticker its block gives. */
	public void tick() {
		for (class_2586 blockEntity : getBlockEntities()) tick(blockEntity);
	}

	@SuppressWarnings("unchecked")
	private <T extends class_2586> void tick(T blockEntity) {
		class_2680 state = method_8320(blockEntity.getPos());
		if (!(state.getBlock() instanceof class_2343 provider)) return;
		class_5558<T> ticker = provider.method_31645(this, state, (class_2591<T>) blockEntity.getType());
		if (ticker != null) ticker.tick(this, blockEntity.getPos(), state, blockEntity);
	}
}
