/*
 * Client-side shop screen for the enchanter. When it opens it asks the server for a refresh, and
 * setListing stores the reply. The draw code then lists up to five entries from the scroll
 * position, each with a level selector, a name, a cost line and a Buy button. The mouse handlers
 * change the selected level, move the scroll position, or send a purchase packet. Drawing and
 * click handling share listing, selected and scroll, and both compute the same row geometry.
 */
package dev.danny.enchantshop;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1109;
import net.minecraft.class_156;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_465;
import net.minecraft.class_746;
import net.minecraft.class_7923;

public class EnchanterScreen extends class_465<EnchanterScreenHandler> {

    // ── Server → client data types ────────────────────────────────────────────
    public record LevelPrice(int level, int xp, int lapis, int diamonds, int netherite,
                             int shelves, boolean chiseled) {}
    public record Entry(String key, int current, List<LevelPrice> levels) {}
    public record Listing(int syncId, int shelves, int chiseledShelves, List<Entry> entries) {

        /**
         * Fields are read strictly in the order the server writes them: sync id, regular shelf
         * count, chiseled shelf count, entry count, and then for each entry its key, current
         * level, level count and that many prices. A mismatch in order or count misreads every
         * later field.
         */
        public static Listing read(class_2540 buf) {
            int syncId = buf.method_10816();
            int regular = buf.method_10816();
            int chiseled = buf.method_10816();
            int n = buf.method_10816();
            List<Entry> entries = new ArrayList<>(n);
            for (int i = 0; i < n; i++) {
                String key = buf.method_19772();
                int current = buf.method_10816();
                int m = buf.method_10816();
                List<LevelPrice> levels = new ArrayList<>(m);
                // Each price is six varints (level, xp, lapis, diamonds, netherite, required
                // shelves) followed by the chiseled flag.
                for (int j = 0; j < m; j++) levels.add(new LevelPrice(
                        buf.method_10816(), buf.method_10816(), buf.method_10816(),
                        buf.method_10816(), buf.method_10816(),
                        buf.method_10816(), buf.readBoolean()));
                entries.add(new Entry(key, current, levels));
            }
            return new Listing(syncId, regular, chiseled, entries);
        }
    }

    // ── Layout ────────────────────────────────────────────────────────────────
    private static final int BG_W = 196, BG_H = 244;
    /**
     * The frame starts one pixel up and left of the item slot, so the 18-pixel frame surrounds the
     * 16-pixel item.
     */
    private static final int SLOT_FRAME_X = EnchanterScreenHandler.ITEM_SLOT_X - 1, SLOT_FRAME_Y = EnchanterScreenHandler.ITEM_SLOT_Y - 1;
    private static final int LIST_X = 36, LIST_Y = 16;   // content area
    private static final int CONTENT_W = 134;
    private static final int ROW_H     = 26;
    private static final int VISIBLE   = 5;
    private static final int LIST_H    = ROW_H * VISIBLE; // 130
    private static final int TRACK_X   = LIST_X + CONTENT_W + 2; // 172
    private static final int TRACK_W   = 12;
    private static final int ARR_W     = 12, ARR_H = 12;
    private static final int BUY_W     = 26, BUY_H = 14;

    // ── Colors ────────────────────────────────────────────────────────────────
    private static final int C_BG       = 0xFF1E1525;
    private static final int C_BORDER   = 0xFF7B5EC9;
    private static final int C_DARK     = 0xFF130F1A;
    private static final int C_SLOT     = 0xFF0D0A12;
    private static final int C_TEXT     = 0xFFEEDDFF;
    private static final int C_COST_OK  = 0xFFB0A7D8;
    private static final int C_COST_BAD = 0xFFE06060;
    private static final int C_BTN      = 0xFF4A3870;
    private static final int C_BTN_HOV  = 0xFF6B4FA8;
    private static final int C_BTN_OFF  = 0xFF2A2035;
    private static final int C_SCROLLBAR = 0xFF6B4FA8;
    private static final int C_TRACK    = 0xFF1A1225;
    private static final int C_ROW_ALT  = 0x18FFFFFF; // subtle white tint

    // ── State ─────────────────────────────────────────────────────────────────
    private Listing listing = new Listing(-1, 0, 0, List.of());
    /**
     * Holds one index into each entry's levels list, in the same order as listing.entries(), so
     * its length must track the listing.
     */
    private int[] selected = new int[0];
    /**
     * Index of the first visible entry, kept within 0..maxScroll().
     */
    private int scroll = 0;
    private boolean dragging = false;

    public EnchanterScreen(EnchanterScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // Background size plus the positions that method_2388 uses for the title and for the
        // second label.
        this.field_2792 = BG_W;
        this.field_2779 = BG_H;
        this.field_25267 = 8;
        this.field_25268 = 4;
        this.field_25269 = 17;
        this.field_25270 = 149;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // The listing starts empty (sync id -1, no entries), so each open asks the server to send
        // a fresh one.
        requestRefresh();
    }

    public void setListing(Listing l) {
        this.listing = l;
        this.selected = new int[l.entries().size()]; // all start at the first offered level
        // Keeps the scroll position inside the new list: scroll 8 with a new list of 6 entries
        // gives maxScroll 1, so scroll becomes 1.
        this.scroll = class_3532.method_15340(scroll, 0, maxScroll());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        method_25420(ctx);
        super.method_25394(ctx, mouseX, mouseY, delta);
        // The list is drawn after the super call so its rows land on top of the background and
        // slot frames.
        renderList(ctx, mouseX, mouseY);
        method_2380(ctx, mouseX, mouseY);
    }

    // ── Foreground: titles and shelf count ────────────────────────────────────
    @Override
    protected void method_2388(class_332 ctx, int mouseX, int mouseY) {
        ctx.method_51439(field_22793, field_22785, field_25267, field_25268, C_BORDER, false);
        ctx.method_51439(field_22793, field_29347, field_25269, field_25270, C_BORDER, false);
        String shelves = "Shelves: " + listing.shelves()
                + (listing.chiseledShelves() > 0 ? " (+" + listing.chiseledShelves() + " ch.)" : "");
        // Right-aligns the shelf text 8 pixels from the right edge: x = 196 - 8 - text width.
        ctx.method_51433(field_22793, shelves, BG_W - 8 - field_22793.method_1727(shelves), field_25268, C_COST_OK, false);
    }

    @Override
    protected void method_2389(class_332 ctx, float delta, int mouseX, int mouseY) {
        int ox = field_2776, oy = field_2800;
        ctx.method_25294(ox, oy, ox + BG_W, oy + BG_H, C_BG);
        ctx.method_49601(ox, oy, BG_W, BG_H, C_BORDER);

        slotFrame(ctx, ox + SLOT_FRAME_X, oy + SLOT_FRAME_Y);

        // List area sunken border
        ctx.method_25294(ox + LIST_X - 1, oy + LIST_Y - 1, ox + LIST_X + CONTENT_W + 1, oy + LIST_Y + LIST_H + 1, C_DARK);

        // Scrollbar track
        ctx.method_25294(ox + TRACK_X, oy + LIST_Y, ox + TRACK_X + TRACK_W, oy + LIST_Y + LIST_H, C_TRACK);
        ctx.method_49601(ox + TRACK_X, oy + LIST_Y, TRACK_W, LIST_H, C_BORDER);

        // Inventory slot outlines, 1px outside the slot positions
        int invX = ox + EnchanterScreenHandler.INV_SLOT_X - 1, invY = oy + EnchanterScreenHandler.INV_SLOT_Y - 1;
        // Three rows of nine slots on an 18-pixel pitch, then one row of nine for the hotbar.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                slotFrame(ctx, invX + col * 18, invY + row * 18);
        int hotY = oy + EnchanterScreenHandler.HOTBAR_Y - 1;
        for (int col = 0; col < 9; col++)
            slotFrame(ctx, invX + col * 18, hotY);
    }

    private void slotFrame(class_332 ctx, int px, int py) {
        ctx.method_25294(px, py, px + 18, py + 18, C_SLOT);
        ctx.method_49601(px, py, 18, 18, C_BORDER);
    }

    private void renderList(class_332 ctx, int mouseX, int mouseY) {
        int ox = field_2776 + LIST_X, oy = field_2800 + LIST_Y;
        List<Entry> entries = listing.entries();

        // ── Slot empty ────────────────────────────────────────────────────────
        if (field_2797.inventory.method_5438(0).method_7960()) {
            ctx.method_51433(field_22793, "← Place item in slot", ox + 6, field_2800 + SLOT_FRAME_Y + 5, C_COST_OK, false);
            return;
        }
        if (entries.isEmpty()) {
            ctx.method_51433(field_22793, "Nothing available.", ox + 6, oy + 8, C_COST_OK, false);
            return;
        }

        // ── Rows ──────────────────────────────────────────────────────────────
        for (int i = 0; i < VISIBLE; i++) {
            int idx = scroll + i;
            if (idx >= entries.size()) break;
            Entry e = entries.get(idx);
            // The price shown is the one for the level picked with the arrows.
            LevelPrice lp = e.levels().get(selected[idx]);
            int ry = oy + i * ROW_H;
            // The same two checks gate the click on Buy, so a button drawn as enabled is one that
            // will send a purchase.
            boolean ok = shelvesOk(lp) && affordable(lp);

            // Alternating row tint
            if (i % 2 == 0) ctx.method_25294(ox, ry, ox + CONTENT_W, ry + ROW_H, C_ROW_ALT);

            // Buttons: ◄ [name/cost] ► [Buy]
            int arrY  = ry + (ROW_H - ARR_H) / 2;
            int arrLX = ox + 2;
            // With a content width of 134, the left arrow spans ox+2..14, the right arrow
            // ox+92..104, and Buy ox+106..132.
            int arrRX = ox + CONTENT_W - ARR_W - BUY_W - 4;
            int buyX  = ox + CONTENT_W - BUY_W - 2;

            boolean hasLeft  = selected[idx] > 0;
            boolean hasRight = selected[idx] < e.levels().size() - 1;
            btn(ctx, arrLX, arrY, ARR_W, ARR_H, "<", mouseX, mouseY, hasLeft);
            btn(ctx, arrRX, arrY, ARR_W, ARR_H, ">", mouseX, mouseY, hasRight);
            btn(ctx, buyX, ry + 6, BUY_W, BUY_H, "Buy", mouseX, mouseY, ok);

            // Center column between the arrows
            int nameX = arrLX + ARR_W + 2;
            // The name column runs from ox+16 and is 92 - 16 - 2 = 74 pixels wide.
            int nameW = arrRX - nameX - 2;
            // The name is cut to the column width before it is centred.
            String name = field_22793.method_27523(displayName(e, lp.level()), nameW);
            ctx.method_51433(field_22793, name, nameX + (nameW - field_22793.method_1727(name)) / 2, ry + 3, C_TEXT, false);

            String cost = costString(lp);
            // The shelf note is added only when the shelf count falls short, which often pushes
            // the line past the column width and onto the ticker path.
            if (!shelvesOk(lp)) cost += "  [needs " + lp.shelves() + (lp.chiseled() ? " chiseled" : "") + " shelves]";
            int costColor = ok ? C_COST_OK : C_COST_BAD;
            int costW = field_22793.method_1727(cost);
            if (costW <= nameW) {
                ctx.method_51433(field_22793, cost, nameX + (nameW - costW) / 2, ry + 14, costColor, false);
            } else {
                // Too wide: scroll the cost text as a ticker inside a scissor box
                int gap = 24;
                // Example: a 100-pixel cost with a 24-pixel gap cycles every 124 pixels. The
                // offset grows by costScrollSpeed pixels per second and wraps at 124.
                int cycle = costW + gap;
                long ms = class_156.method_658();
                int offset = (int)(ms * EnchantShop.CONFIG.costScrollSpeed / 1000L % cycle);
                // The scissor box clips both copies to the cost line of the name column, so the
                // text never draws over the arrows.
                ctx.method_44379(nameX, ry + 13, nameX + nameW, ry + 23);
                ctx.method_51433(field_22793, cost, nameX - offset,         ry + 14, costColor, false);
                // A second copy one cycle to the right follows the first, so the text loops with
                // no blank jump.
                ctx.method_51433(field_22793, cost, nameX - offset + cycle, ry + 14, costColor, false);
                // Turns the clipping back off. Without this, the following rows would stay
                // clipped.
                ctx.method_44380();
            }
        }

        // ── Scrollbar thumb ───────────────────────────────────────────────────
        if (maxScroll() > 0) {
            int trackY = field_2800 + LIST_Y;
            float scrollPct = (float) scroll / maxScroll();
            // The thumb height is in proportion to the visible share: 10 entries give 130 * 5 / 10
            // = 65 pixels, never less than 12.
            int thumbH = Math.max(12, LIST_H * VISIBLE / listing.entries().size());
            // Example: scroll 2 of a maxScroll of 5 with a 65-pixel thumb puts the thumb (130 -
            // 65) * 0.4 = 26 pixels down the track.
            int thumbY = trackY + (int)((LIST_H - thumbH) * scrollPct);
            ctx.method_25294(field_2776 + TRACK_X + 1, thumbY, field_2776 + TRACK_X + TRACK_W - 1, thumbY + thumbH, C_SCROLLBAR);
        }
    }

    private void btn(class_332 ctx, int bx, int by, int w, int h, String label, int mx, int my, boolean enabled) {
        // A disabled button never shows the hover color.
        boolean hov = enabled && in(mx, my, bx, by, w, h);
        ctx.method_25294(bx, by, bx + w, by + h, !enabled ? C_BTN_OFF : hov ? C_BTN_HOV : C_BTN);
        ctx.method_49601(bx, by, w, h, enabled ? C_BORDER : 0xFF3A2E50);
        ctx.method_51433(field_22793, label,
                bx + (w - field_22793.method_1727(label)) / 2,
                by + (h - 8) / 2,
                enabled ? C_TEXT : 0xFF554466, false);
    }

    // ── Helpers ───────────────────────────────────────────────────────────────
    private String displayName(Entry e, int level) {
        // These two keys are not registry enchantments and get fixed names. Other keys are looked
        // up as enchantment ids, and an id that is not found is shown as the raw key.
        if (e.key().equals("unbreakable"))  return "Unbreakable";
        if (e.key().equals("inscribe"))     return "Inscribe Fluid";
        class_1887 ench = class_7923.field_41176.method_10223(new class_2960(e.key()));
        return ench == null ? e.key() : ench.method_8179(level).getString();
    }

    private String costString(LevelPrice lp) {
        // XP always appears, and each material appears only when its count is above zero, e.g. "30
        // XP + 3 lapis".
        StringBuilder sb = new StringBuilder(lp.xp() + " XP");
        if (lp.lapis()     > 0) sb.append(" + ").append(lp.lapis()).append(" lapis");
        if (lp.diamonds()  > 0) sb.append(" + ").append(lp.diamonds()).append(" diamonds");
        if (lp.netherite() > 0) sb.append(" + ").append(lp.netherite()).append(" netherite");
        return sb.toString();
    }

    private boolean shelvesOk(LevelPrice lp) {
        // A chiseled price is checked against the chiseled-shelf count, and any other price
        // against the regular count.
        int available = lp.chiseled() ? listing.chiseledShelves() : listing.shelves();
        return available >= lp.shelves();
    }

    private boolean affordable(LevelPrice lp) {
        class_746 p = class_310.method_1551().field_1724;
        if (p == null) return false;
        // When this ability flag is set, every price counts as affordable. Otherwise the player's
        // field_7520 must reach the XP cost and the inventory must hold enough of each item.
        if (p.method_31549().field_7477) return true;
        return p.field_7520 >= lp.xp()
                && count(class_1802.field_8759)  >= lp.lapis()
                && count(class_1802.field_8477)  >= lp.diamonds()
                && count(class_1802.field_22020) >= lp.netherite();
    }

    private int count(class_1792 item) {
        class_746 p = class_310.method_1551().field_1724;
        // Counts the item across the whole player inventory, and 0 when there is no client player.
        return p == null ? 0 : p.method_31548().method_18861(item);
    }

    /**
     * Example: 8 entries with 5 visible allow scrolling to index 3, and 5 or fewer entries give 0.
     */
    private int maxScroll() { return Math.max(0, listing.entries().size() - VISIBLE); }

    private boolean in(double mx, double my, int bx, int by, int w, int h) {
        // The box is half-open, so a point on the right or bottom edge is outside.
        return mx >= bx && mx < bx + w && my >= by && my < by + h;
    }

    // ── Input ─────────────────────────────────────────────────────────────────
    @Override
    public boolean method_25402(double mx, double my, int btn) {
        int ox = field_2776 + LIST_X, oy = field_2800 + LIST_Y;
        List<Entry> entries = listing.entries();

        // Scrollbar drag start
        if (in(mx, my, field_2776 + TRACK_X, oy, TRACK_W, LIST_H)) {
            dragging = true;
            updateScrollFromMouse(my);
            return true;
        }

        // Row buttons
        for (int i = 0; i < VISIBLE; i++) {
            int idx = scroll + i;
            if (idx >= entries.size()) break;
            Entry e = entries.get(idx);
            int ry      = oy + i * ROW_H;
            int arrY    = ry + (ROW_H - ARR_H) / 2;
            int arrRX   = ox + CONTENT_W - ARR_W - BUY_W - 4;
            int buyX    = ox + CONTENT_W - BUY_W - 2;

            if (in(mx, my, ox + 2, arrY, ARR_W, ARR_H) && selected[idx] > 0) {
                selected[idx]--; clickSound(); return true;
            }
            if (in(mx, my, arrRX, arrY, ARR_W, ARR_H) && selected[idx] < e.levels().size() - 1) {
                selected[idx]++; clickSound(); return true;
            }
            if (in(mx, my, buyX, ry + 6, BUY_W, BUY_H)) {
                LevelPrice lp = e.levels().get(selected[idx]);
                // A click on a disabled Buy is still used up (returns true), so it does not reach
                // the slots underneath.
                if (shelvesOk(lp) && affordable(lp)) { sendBuy(e.key(), lp.level()); clickSound(); }
                return true;
            }
        }
        // Clicks outside the list and track go to the normal slot handling.
        return super.method_25402(mx, my, btn);
    }

    @Override
    public boolean method_25403(double mx, double my, int btn, double dx, double dy) {
        // While a drag is active, every mouse move updates the scroll, even once the pointer
        // leaves the track.
        if (dragging) { updateScrollFromMouse(my); return true; }
        return super.method_25403(mx, my, btn, dx, dy);
    }

    @Override
    public boolean method_25406(double mx, double my, int btn) {
        // Any release ends a drag, whichever button it was.
        dragging = false;
        return super.method_25406(mx, my, btn);
    }

    @Override
    public boolean method_25401(double mx, double my, double amount) {
        // Each wheel event moves one row whatever its magnitude. A positive amount moves toward
        // the top.
        scroll = class_3532.method_15340(scroll - (int) Math.signum(amount), 0, maxScroll());
        return true;
    }

    private void updateScrollFromMouse(double my) {
        int trackY = field_2800 + LIST_Y;
        float pct = class_3532.method_15363((float)(my - trackY) / LIST_H, 0f, 1f);
        // Rounds to the nearest row: the pointer halfway down the track with maxScroll 4 gives 2.0
        // + 0.5, so scroll becomes 2, and a little further down it reaches 3.
        scroll = class_3532.method_15340((int)(pct * maxScroll() + 0.5f), 0, maxScroll());
    }

    // ── Networking ────────────────────────────────────────────────────────────
    private void requestRefresh() {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10804(field_2797.field_7763);
        // The refresh uses the same packet layout as a purchase (sync id, key, level), with this
        // marker key and level -1 in place of a real entry.
        buf.method_10814("__refresh");
        buf.method_10804(-1);
        ClientPlayNetworking.send(ModRegistry.BUY_PACKET, buf);
    }

    private void sendBuy(String key, int level) {
        class_2540 buf = PacketByteBufs.create();
        // The sync id goes first so the server can match the packet to this open handler.
        buf.method_10804(field_2797.field_7763);
        buf.method_10814(key);
        buf.method_10804(level);
        ClientPlayNetworking.send(ModRegistry.BUY_PACKET, buf);
    }

    private void clickSound() {
        class_310.method_1551().method_1483()
                .method_4873(class_1109.method_4758(class_3417.field_15015.comp_349(), 1f));
    }
}
