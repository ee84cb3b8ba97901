/*
 * Defines the /buyenchant command tree and the two handlers it runs. The tree has two parallel
 * branches. Under the quote literal, the handlers get buy=false and only reply with a price. At
 * the root they get buy=true and charge and apply. Both handlers follow the same order: access
 * check, held-item check, ShopService validation, quote, then either a reply or an affordability
 * check, charge and apply. Every failure is thrown as a command exception before charge is
 * reached, so a rejected purchase costs nothing.
 */
package dev.danny.enchantshop;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.class_7733;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * /buyenchant command — quotes or buys an enchantment or unbreakable for the held item,
 * using the same shop pricing. Gated by EnchantShopConfig.commandMode:
 *   everyone (default) | creative | op
 * Operators are always allowed.
 */
public class BuyEnchantCommand {
	/**
	 * Passes an already-built text object through as the message, so ShopService's validation
	 * errors and the affordability text can be thrown unchanged.
	 */
	private static final DynamicCommandExceptionType GENERIC = new DynamicCommandExceptionType(m -> (class_2561) m);
	private static final SimpleCommandExceptionType NO_ACCESS = new SimpleCommandExceptionType(
			class_2561.method_43470("/buyenchant is restricted \u2014 use the Enchanter's Altar."));
	private static final SimpleCommandExceptionType NO_ITEM = new SimpleCommandExceptionType(
			class_2561.method_43470("Hold the item you want to enchant in your main hand."));

	/**
	 * Adds the same two subcommands twice, once under quote with buy=false and once at the root
	 * with buy=true. For example, "buyenchant quote X 3" only reports a price, while "buyenchant X
	 * 3" purchases.
	 */
	public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {
		dispatcher.register(class_2170.method_9247("buyenchant")
				.then(class_2170.method_9247("quote")
						.then(class_2170.method_9247("unbreakable").executes(ctx -> runUnbreakable(ctx, false)))
						.then(enchantChain(registryAccess, false)))
				.then(class_2170.method_9247("unbreakable").executes(ctx -> runUnbreakable(ctx, true)))
				.then(enchantChain(registryAccess, true)));
	}

	/**
	 * Only the level node executes, so an enchantment typed without a level is rejected as
	 * incomplete. Brigadier limits the level to 1..255 before run sees it. Each call builds a
	 * fresh chain capturing its own buy flag.
	 */
	private static ArgumentBuilder<class_2168, ?> enchantChain(class_7157 registryAccess, boolean buy) {
		return class_2170.method_9244("enchantment", class_7733.method_45603(registryAccess, class_7924.field_41265))
				.suggests(BuyEnchantCommand::suggestValidEnchantments)
				.then(class_2170.method_9244("level", IntegerArgumentType.integer(1, 255))
						.executes(ctx -> run(ctx, buy)));
	}

	/**
	 * Suggestions only narrow what is offered, not what can be typed, so run still validates
	 * through ShopService. An entry is dropped when method_8195 is true or its id is in the config
	 * blacklist. The item filter is skipped for an empty hand or a book, so those cases list every
	 * remaining enchantment.
	 */
	private static CompletableFuture<Suggestions> suggestValidEnchantments(
			CommandContext<class_2168> ctx, SuggestionsBuilder builder) {
		class_3222 player = ctx.getSource().method_44023();
		// A source with no player is treated as an empty hand, which turns off the item filter.
		class_1799 held = player == null ? class_1799.field_8037 : player.method_6047();
		return class_2172.method_9257(
				class_7923.field_41176.method_29722().stream()
						.filter(e -> !e.getValue().method_8195())
						.filter(e -> !EnchantShop.CONFIG.blacklist.contains(e.getKey().method_29177().toString()))
						.filter(e -> held.method_7960() || ShopService.isBook(held)
								|| e.getValue().method_8192(held))
						.map(e -> e.getKey().method_29177()),
				builder);
	}

	/**
	 * The operator check comes first, so it wins under every mode. Matching ignores case. Any
	 * other mode value, including op, an unknown string or null, falls through to the throw,
	 * leaving only operators allowed.
	 */
	private static void checkAccess(class_2168 source) throws CommandSyntaxException {
		if (source.method_9259(2)) return; // ops always allowed
		String mode = EnchantShop.CONFIG.commandMode;
		if ("everyone".equalsIgnoreCase(mode)) return;
		class_3222 player = source.method_44023();
		// A non-player source fails this test, so in creative mode it is denied.
		if ("creative".equalsIgnoreCase(mode) && player != null && player.method_7337()) return;
		throw NO_ACCESS.create();
	}

	private static int run(CommandContext<class_2168> ctx, boolean buy) throws CommandSyntaxException {
		checkAccess(ctx.getSource());
		class_3222 player = ctx.getSource().method_9207();
		class_1887 ench = class_7733.method_45612(ctx, "enchantment").comp_349();
		int level = IntegerArgumentType.getInteger(ctx, "level");
		class_1799 stack = player.method_6047();
		if (stack.method_7960()) throw NO_ITEM.create();
		Optional<class_2561> error = ShopService.checkPurchasable(stack, ench, level);
		if (error.isPresent()) throw GENERIC.create(error.get());

		// An enchantment missing from the item counts as level 0. The quote is computed from this
		// current level together with the target, and the reply notes it as a delta only when
		// current is above 0.
		int current = class_1890.method_8222(stack).getOrDefault(ench, 0);
		ShopService.Quote quote = ShopService.quote(ench, current, level);
		String name = ench.method_8179(level).getString();

		// The quote branch returns before canAfford and charge, so quoting never touches the
		// player's resources.
		if (!buy) {
			ctx.getSource().method_9226(() -> class_2561.method_43470(
					name + " [" + quote.tier() + " tier]: " + quote.describe()
							+ (current > 0 ? " (delta from level " + current + ")" : "")), false);
			return 1;
		}
		// Affordability is checked before charge, so a refused purchase leaves XP and materials
		// untouched.
		if (!ShopService.canAfford(player, quote)) {
			throw GENERIC.create(class_2561.method_43470("Can't afford it: " + quote.describe() + "."));
		}
		ShopService.charge(player, quote);
		// If applyEnchant returns the held stack itself, or the held stack is now empty, the
		// result replaces the main-hand item. Otherwise the held stack stays and the new item is
		// inserted into the inventory, or dropped if insertion fails.
		class_1799 enchanted = ShopService.applyEnchant(stack, ench, level);
		// From a stack of books, one becomes the enchanted book, which goes into the inventory or is dropped.
		if (stack.method_7960() || enchanted == stack) player.method_6122(class_1268.field_5808, enchanted);
		else if (!player.method_31548().method_7394(enchanted)) player.method_7328(enchanted, false);
		ctx.getSource().method_9226(() -> class_2561.method_43470(
				"Applied " + name + " for " + quote.describe() + "."), false);
		return 1;
	}

	/**
	 * Mirrors run but takes no arguments: the price comes from quoteUnbreakable alone and no
	 * placement step follows applyUnbreakable.
	 */
	private static int runUnbreakable(CommandContext<class_2168> ctx, boolean buy)
			throws CommandSyntaxException {
		checkAccess(ctx.getSource());
		class_3222 player = ctx.getSource().method_9207();
		class_1799 stack = player.method_6047();
		if (stack.method_7960()) throw NO_ITEM.create();
		Optional<class_2561> error = ShopService.checkUnbreakable(stack);
		if (error.isPresent()) throw GENERIC.create(error.get());

		ShopService.Quote quote = ShopService.quoteUnbreakable();
		if (!buy) {
			ctx.getSource().method_9226(() -> class_2561.method_43470(
					"Unbreakable [" + quote.tier() + " tier]: " + quote.describe()), false);
			return 1;
		}
		if (!ShopService.canAfford(player, quote)) {
			throw GENERIC.create(class_2561.method_43470("Can't afford it: " + quote.describe() + "."));
		}
		ShopService.charge(player, quote);
		ShopService.applyUnbreakable(stack);
		ctx.getSource().method_9226(() -> class_2561.method_43470(
				"Item is now unbreakable. Cost: " + quote.describe() + "."), false);
		return 1;
	}
}
