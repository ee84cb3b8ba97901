/** Stand-in for Minecraft's item Rarity (class_1814). */
package net.minecraft;

public enum class_1814 {
	/**
	 * Minecraft also has rare and epic.
	 */
	COMMON("common"), field_8907("uncommon");

	private final String name;

	class_1814(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
