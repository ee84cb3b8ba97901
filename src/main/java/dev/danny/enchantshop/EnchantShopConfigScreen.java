/*
 * Edits the shared config through a two-column form of text boxes and only writes it back on Save
 * & Close. Each init rebuilds labels and boxes from EnchantShop.CONFIG, so the boxes start from
 * the live values. apply parses every box, clamps it to a minimum, keeps the previous value when
 * the text does not parse, and then saves. commandMode, the shelf counts and the two lists have no
 * box here and can only be changed in the JSON. Both buttons return to the parent screen.
 */
package dev.danny.enchantshop;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Native config screen. Every control is a real widget (edit boxes, the save button)
 * registered with the screen, so Tab focus-cycling, click-to-focus and Enter-to-activate
 * all work through Minecraft's own input plumbing.
 *
 *   Tab / Shift-Tab   – move to the next / previous field
 *   Enter             – activate the focused button (Save / Cancel)
 *   Escape            – cancel (discard edits)
 *
 * Nothing is written to disk until "Save & Close" is activated.
 */
public class EnchantShopConfigScreen extends class_437 {
	private static final int C_BG = 0xFF1E1525;
	private static final int C_BORDER = 0xFF7B5EC9;
	private static final int C_TEXT = 0xFFEEDDFF;
	private static final int C_LABEL = 0xFFB0A7D8;

	/**
	 * Labels are drawn by hand in render rather than as widgets, so their text and position are
	 * stored here.
	 */
	private record Label(String text, int x, int y) {}

	private final class_437 parent;
	private final List<Label> labels = new ArrayList<>();
	private class_342 maxLevel, diamondTierDepth, lapisPerLevel, netheritePerLevel,
			xpMultiplier, unbreakableXp, unbreakableNetherite, bookFlipSpeed, costScrollSpeed;

	public EnchantShopConfigScreen(class_437 parent) {
		super(class_2561.method_43470("Enchant Shop Config"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		// init can run more than once on the same screen, and row appends to labels, so without
		// this clear each run would draw duplicates.
		labels.clear();
		EnchantShopConfig c = EnchantShop.CONFIG;

		// Column layout: left = width/2 - 164 and right = width/2 + 6, and each box sits 96 px
		// after its label and is 60 px wide, ending at 156 inside the 158 column. For example,
		// width 400 gives left 36 and right 206.
		int colW = 158;
		int left = field_22789 / 2 - colW - 6;
		int right = field_22789 / 2 + 6;
		int fieldOffset = colW - 62;
		int y = 40;
		int row = 26;

		maxLevel = row(left, y, fieldOffset, "Max over-level cap", String.valueOf(c.maxLevel));
		diamondTierDepth = row(left, y + row, fieldOffset, "Diamond tier depth", String.valueOf(c.diamondTierDepth));
		lapisPerLevel = row(left, y + row * 2, fieldOffset, "Lapis per level", String.valueOf(c.lapisPerLevel));
		netheritePerLevel = row(left, y + row * 3, fieldOffset, "Netherite per level", String.valueOf(c.netheritePerLevel));
		xpMultiplier = row(left, y + row * 4, fieldOffset, "Over-level XP mult", String.valueOf(c.overLevelXpMultiplier));
		unbreakableXp = row(right, y, fieldOffset, "Unbreakable XP", String.valueOf(c.unbreakableXp));
		unbreakableNetherite = row(right, y + row, fieldOffset, "Unbreakable netherite", String.valueOf(c.unbreakableNetherite));
		bookFlipSpeed = row(right, y + row * 2, fieldOffset, "Book flip speed", String.valueOf(c.bookFlipSpeed));
		costScrollSpeed = row(right, y + row * 3, fieldOffset, "Cost scroll px/sec", String.valueOf(c.costScrollSpeed));

		// The left column's fifth row starts at 40 + 26×4 = 144, so the buttons go at 184 and end
		// at 204, inside the panel's bottom edge at 16 + 196 = 212.
		int saveY = y + row * 5 + 14;
		// apply runs before closing so the saved values are in place when the parent reappears.
		// Cancel skips it, and because edits live only in the boxes, CONFIG stays untouched.
		method_37063(class_4185.method_46430(class_2561.method_43470("Save & Close"), b -> {
			apply();
			method_25419();
		}).method_46434(field_22789 / 2 - 128, saveY, 124, 20).method_46431());
		method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), b -> method_25419())
				.method_46434(field_22789 / 2 + 4, saveY, 124, 20).method_46431());
	}

	/** Registers a labeled edit box; it becomes Tab-focusable and click-focusable automatically. */
	private class_342 row(int labelX, int y, int fieldOffset, String label, String value) {
		labels.add(new Label(label, labelX, y + 5));
		class_342 box = new class_342(field_22793, labelX + fieldOffset, y, 60, 18, class_2561.method_43473());
		box.method_1852(value);
		method_37063(box);
		return box;
	}

	/**
	 * Writes straight into the shared CONFIG object, so other code reading it sees new values at
	 * once, not only after a reload. The floors are 1 for maxLevel and costScrollSpeed, 1.0 for
	 * the multiplier, and 0 elsewhere. For example, "-3" for lapis becomes 0, while "abc" keeps
	 * the old value.
	 */
	private void apply() {
		EnchantShopConfig c = EnchantShop.CONFIG;
		c.maxLevel = parseInt(maxLevel, c.maxLevel, 1);
		c.diamondTierDepth = parseInt(diamondTierDepth, c.diamondTierDepth, 0);
		c.lapisPerLevel = parseInt(lapisPerLevel, c.lapisPerLevel, 0);
		c.netheritePerLevel = parseInt(netheritePerLevel, c.netheritePerLevel, 0);
		c.overLevelXpMultiplier = parseDouble(xpMultiplier, c.overLevelXpMultiplier, 1.0);
		c.unbreakableXp = parseInt(unbreakableXp, c.unbreakableXp, 0);
		c.unbreakableNetherite = parseInt(unbreakableNetherite, c.unbreakableNetherite, 0);
		c.bookFlipSpeed = parseDouble(bookFlipSpeed, c.bookFlipSpeed, 0.0);
		c.costScrollSpeed = parseInt(costScrollSpeed, c.costScrollSpeed, 1);
		c.save();
	}

	/**
	 * trim lets " 12 " parse. Text outside the int range, such as "99999999999", throws
	 * NumberFormatException and falls back like any other bad input.
	 */
	private int parseInt(class_342 box, int fallback, int min) {
		try {
			return Math.max(min, Integer.parseInt(box.method_1882().trim()));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/**
	 * Same clamp and fallback as parseInt, used for the two decimal fields.
	 */
	private double parseDouble(class_342 box, double fallback, double min) {
		try {
			return Math.max(min, Double.parseDouble(box.method_1882().trim()));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	@Override
	public void method_25419() {
		this.field_22787.method_1507(parent);
	}

	/**
	 * Background, panel, title and labels are drawn before super, so the widgets super draws
	 * appear on top of the panel. The panel is centred: width 400 gives x from 22 to 378.
	 */
	@Override
	public void method_25394(class_332 g, int mouseX, int mouseY, float delta) {
		this.method_25420(g);

		int panelW = 356;
		int panelH = 196;
		int x0 = field_22789 / 2 - panelW / 2;
		int y0 = 16;
		g.method_25294(x0, y0, x0 + panelW, y0 + panelH, C_BG);
		g.method_49601(x0, y0, panelW, panelH, C_BORDER);

		g.method_27534(field_22793, field_22785, field_22789 / 2, 24, C_TEXT);
		for (Label label : labels) {
			g.method_51433(field_22793, label.text(), label.x(), label.y(), C_LABEL, false);
		}

		// Super call renders every added widget (the edit boxes + buttons).
		super.method_25394(g, mouseX, mouseY, delta);
	}
}
