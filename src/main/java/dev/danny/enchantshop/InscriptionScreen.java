/*
 * Client screen for the Inscription Table that edits two HSB colours, a gradient toggle, five
 * style flags and a name, then sends them to the server. Each frame, render first syncs the name
 * field with the item slot through tickNamePrefill, then draws the panel, the picker for the
 * selected swatch and a live preview built with InscriptionNetworking.buildName, the same builder
 * the server applies. Mouse handlers mutate the colour arrays and flags in place and clear
 * applyLocked, so Apply is usable again after any change. sendApply writes fields in exactly the
 * order the server's receiver reads them.
 */
package dev.danny.enchantshop;

import java.awt.Color;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1109;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_465;

/**
 * All layout is absolute: every drawn element and its click target are computed from the same
 * constants plus the panel origin, so drawing code and mouse code must change together.
 */
public class InscriptionScreen extends class_465<InscriptionTableScreenHandler> {

    // ── Palette ───────────────────────────────────────────────────────────────
    private static final int C_BG       = 0xFF1E1525;
    /**
     * Every palette value carries a full 0xFF alpha byte so fills and text draw opaque.
     */
    private static final int C_BORDER   = 0xFF7B5EC9;
    private static final int C_DARK     = 0xFF130F1A;
    private static final int C_SLOT     = 0xFF0D0A12;
    private static final int C_TEXT     = 0xFFEEDDFF;
    private static final int C_LABEL    = 0xFFB0A7D8;
    private static final int C_BTN      = 0xFF4A3870;
    private static final int C_BTN_HOV  = 0xFF6B4FA8;
    private static final int C_BTN_ON   = 0xFF8A60D0;
    private static final int C_BTN_OFF  = 0xFF2A2035;
    private static final int C_CHECK_ON = 0xFF5A9E5A;  // checkbox fill when checked

    // ── Layout ────────────────────────────────────────────────────────────────
    private static final int BG_W          = 220;
    /**
     * Left inset shared by the item slot, swatches, picker and labels; the name field's x and
     * width are both derived from it.
     */
    private static final int LABEL_X       = 8;

    // Colour picker
    private static final int CANVAS_W      = 120;
    private static final int CANVAS_H      = 80;
    private static final int HUE_H         = 10;
    private static final int CANVAS_CELLS  = 32;   // cells per axis for rendered canvas
    /**
     * Works out to 80 + 2 + 10 + 20 = 112 pixels; the empty-picker placeholder box uses this full
     * height.
     */
    private static final int PICKER_H      = CANVAS_H + 2 + HUE_H + 20;  // canvas + hue + hex text row

    private static final int SWATCH_SIZE   = 16;
    private static final int APPLY_W       = 60;
    private static final int APPLY_H       = 14;

    // Style checkboxes
    private static final int CHECK_W       = 56;   // width each checkbox+label
    private static final int CHECK_H       = 14;
    /**
     * Evaluates to 134, so the style column starts 6 pixels right of the 120-wide canvas, which
     * spans 8 to 128.
     */
    private static final int STYLE_X       = LABEL_X + 126;  // x of style column

    // Y offsets from the top of the panel
    private static final int SEC_TITLE     = 4;
    /**
     * Each offset builds on the one above, so changing one moves every section below it: title 4,
     * item and name 14, swatches 38, picker 58, preview 174, apply 200, inventory 222, hotbar 282.
     */
    private static final int SEC_ITEM_Y    = SEC_TITLE + 10;
    private static final int SEC_NAME_Y    = SEC_ITEM_Y;
    private static final int SEC_SWATCH_Y  = SEC_NAME_Y + SWATCH_SIZE + 8;
    private static final int SEC_PICKER_Y  = SEC_SWATCH_Y + SWATCH_SIZE + 4;
    private static final int SEC_PREVIEW_Y = SEC_PICKER_Y + PICKER_H + 4;
    private static final int SEC_APPLY_Y   = SEC_PREVIEW_Y + 16 + 10;
    private static final int SEC_INV_Y     = SEC_APPLY_Y + APPLY_H + 8;
    private static final int SEC_HOT_Y     = SEC_INV_Y + 3 * 18 + 6;
    /**
     * Totals 282 + 18 + 8 = 308, the panel height stored in the constructor.
     */
    private static final int BG_H          = SEC_HOT_Y + 18 + 8;

    // ── State ─────────────────────────────────────────────────────────────────
    private float[] hsb1 = {0f, 0f, 1f};
    /**
     * Second colour as {hue, saturation, brightness} in 0..1, used only in gradient mode; it
     * starts at hue 0, full saturation, half brightness, a dark red, while hsb1 starts white. Both
     * arrays are edited in place by updateSB and updateHue.
     */
    private float[] hsb2 = {0f, 1f, 0.5f};
    private boolean gradientMode = false;
    /**
     * -1 means no swatch selected and the picker is neither drawn nor clickable; 0 edits hsb1 and
     * 1 edits hsb2.
     */
    private int     activeColor  = -1;
    /**
     * Set on a press inside the canvas or hue strip and cleared on any release, so dragging keeps
     * updating even after the pointer leaves the area.
     */
    private boolean draggingCanvas = false;
    private boolean draggingHue    = false;

    // Style flags
    private boolean styleBold          = false;
    private boolean styleItalic        = false;
    private boolean styleStrike        = false;
    private boolean styleUnderline     = false;
    private boolean styleObfuscated    = false;

    /**
     * Set right after a packet is sent; any edit to text, colour, style or gradient, or emptying
     * the slot, clears it, so the same request is not resent by repeated clicks.
     */
    private boolean applyLocked = false;

    // ── Text field ────────────────────────────────────────────────────────────
    private class_342 nameField;

    /**
     * Stores the panel size in inherited fields before initialisation so the panel origin is
     * computed from 220 by 308.
     */
    public InscriptionScreen(InscriptionTableScreenHandler handler, class_1661 inv, class_2561 title) {
        super(handler, inv, title);
        this.field_2792 = BG_W;
        this.field_2779 = BG_H;
    }

    // ── init ──────────────────────────────────────────────────────────────────

    private class_1799 lastStack = class_1799.field_8037;

    @Override
    protected void method_25426() {
        super.method_25426();

        // The field starts 20 pixels right of the inset to clear the item slot; its width is 220 -
        // 16 - 20 = 184, ending 8 pixels short of the right edge.
        int fieldX = field_2776 + LABEL_X + 20;
        int fieldW = BG_W - LABEL_X * 2 - 20;
        nameField = method_37063(new class_342(
                field_22793, fieldX, field_2800 + SEC_NAME_Y + 1, fieldW, 14, class_2561.method_43473()));
        // Caps typing at 64 characters, well under the 256 the packet allows.
        nameField.method_1880(64);
        nameField.method_47404(class_2561.method_43470("Enter name...").method_27694(s -> s.method_36139(0xFF554466)));
        // Any edit to the text re-enables Apply.
        nameField.method_1863(s -> applyLocked = false);
    }

    /**
     * Detects a slot change by object identity with lastStack, so it reacts when the slot holds a
     * different stack object, not when the same stack's count changes. Called every frame from
     * render.
     */
    private void tickNamePrefill() {
        class_1799 current = field_2797.inventory.method_5438(0);
        if (current == lastStack) return;
        lastStack = current;
        if (nameField == null) return;
        // An empty slot clears the field and unlocks Apply; otherwise the field is filled with the
        // custom name if one is set, or the item's default name.
        if (current.method_7960()) {
            nameField.method_1852("");
            applyLocked = false;
        } else {
            String name = current.method_7938()
                    ? current.method_7964().getString()
                    : current.method_7909().method_7864(current).getString();
            nameField.method_1852(name);
            nameField.method_1872();
        }
    }

    // ── Input routing ─────────────────────────────────────────────────────────

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // While the name field has focus every key is consumed here and never reaches the parent
        // handler; 256 is the GLFW code for Escape, which drops focus instead of leaving the
        // screen.
        if (nameField != null && nameField.method_25370()) {
            if (keyCode == 256) { method_25395(null); return true; }
            if (method_25399() != null) method_25399().method_25404(keyCode, scanCode, modifiers);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    // ── render ────────────────────────────────────────────────────────────────

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        // Prefill runs before drawing so a slot change shows in the field on the same frame.
        tickNamePrefill();
        method_25420(ctx);
        super.method_25394(ctx, mx, my, delta);
        // Drawn after super so the labels, buttons and preview sit on top of what super draws.
        drawOverlay(ctx, mx, my);
        method_2380(ctx, mx, my);
    }

    @Override
    protected void method_2389(class_332 ctx, float delta, int mx, int my) {
        int ox = field_2776, oy = field_2800;

        ctx.method_25294(ox, oy, ox + BG_W, oy + BG_H, C_BG);
        ctx.method_49601(ox, oy, BG_W, BG_H, C_BORDER);

        // The 18-pixel frame starts one pixel up and left so it surrounds the 16-pixel item.
        slotFrame(ctx, ox + LABEL_X - 1, oy + SEC_ITEM_Y - 1);
        fieldBg(ctx, ox + LABEL_X + 19, oy + SEC_NAME_Y, BG_W - LABEL_X * 2 - 19, SWATCH_SIZE);

        drawSwatch(ctx, ox + LABEL_X, oy + SEC_SWATCH_Y, hsb1, activeColor == 0);
        // The second swatch sits 16 + 44 = 60 pixels right of the first, leaving room for the
        // "C1:" label between them.
        if (gradientMode)
            drawSwatch(ctx, ox + LABEL_X + SWATCH_SIZE + 44, oy + SEC_SWATCH_Y, hsb2, activeColor == 1);

        if (activeColor >= 0) {
            // The picker always shows and edits the colour of the selected swatch.
            float[] hsb = activeColor == 0 ? hsb1 : hsb2;
            drawSBCanvas(ctx, ox + LABEL_X, oy + SEC_PICKER_Y, hsb);
            drawHueStrip(ctx, ox + LABEL_X, oy + SEC_PICKER_Y + CANVAS_H + 2, hsb);
            // Centred hex label below hue strip
            String hex = toHex(hsb);
            int hexW = field_22793.method_1727(hex);
            // Centred by subtracting half the text width from the canvas midpoint, placed in the
            // 20-pixel row under the hue strip.
            ctx.method_51433(field_22793, hex,
                    ox + LABEL_X + CANVAS_W / 2 - hexW / 2,
                    oy + SEC_PICKER_Y + CANVAS_H + HUE_H + 4,
                    C_LABEL, false);
        } else {
            // Placeholder box of the full picker size, shown while no swatch is selected.
            ctx.method_25294(ox + LABEL_X, oy + SEC_PICKER_Y,
                    ox + LABEL_X + CANVAS_W, oy + SEC_PICKER_Y + PICKER_H, C_DARK);
            ctx.method_49601(ox + LABEL_X, oy + SEC_PICKER_Y, CANVAS_W, PICKER_H, 0xFF2A1F35);
            int hw = field_22793.method_1727("Click a swatch");
            ctx.method_51433(field_22793, "Click a swatch",
                    ox + LABEL_X + (CANVAS_W - hw) / 2, oy + SEC_PICKER_Y + PICKER_H / 2 - 8, 0xFF554488, false);
            ctx.method_51433(field_22793, "to pick color",
                    ox + LABEL_X + (CANVAS_W - field_22793.method_1727("to pick color")) / 2,
                    oy + SEC_PICKER_Y + PICKER_H / 2 + 2, 0xFF554488, false);
        }

        // Style checkboxes — right of picker
        int styleY = oy + SEC_PICKER_Y + 10;  // start ~10px below top of picker
        // Rows sit at 0, 20, 40, 60 and 80 pixels below styleY (CHECK_H + 6 equals 20); these
        // offsets must match the hit tests in the click handler.
        checkbox(ctx, ox + STYLE_X, styleY,              "Bold",      styleBold,      mx, my);
        checkbox(ctx, ox + STYLE_X, styleY + CHECK_H + 6, "Italic",   styleItalic,    mx, my);
        checkbox(ctx, ox + STYLE_X, styleY + 40,          "Strike",   styleStrike,    mx, my);
        checkbox(ctx, ox + STYLE_X, styleY + 60,          "Underline",styleUnderline, mx, my);
        checkbox(ctx, ox + STYLE_X, styleY + 80,          "Obfuscate",styleObfuscated,mx, my);

        fieldBg(ctx, ox + LABEL_X - 1, oy + SEC_PREVIEW_Y, BG_W - (LABEL_X - 1) * 2, 24);

        // Frames for the 3 by 9 inventory grid at an 18-pixel pitch, then a separate hotbar row at
        // SEC_HOT_Y.
        int invX = ox + LABEL_X - 1;
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                slotFrame(ctx, invX + col * 18, oy + SEC_INV_Y - 1 + row * 18);
        for (int col = 0; col < 9; col++)
            slotFrame(ctx, invX + col * 18, oy + SEC_HOT_Y - 1);
    }

    private void drawSwatch(class_332 ctx, int sx, int sy, float[] hsb, boolean active) {
        ctx.method_25294(sx, sy, sx + SWATCH_SIZE, sy + SWATCH_SIZE, hsbToArgb(hsb));
        // A white border marks the swatch being edited.
        ctx.method_49601(sx, sy, SWATCH_SIZE, SWATCH_SIZE, active ? 0xFFFFFFFF : C_BORDER);
    }

    private void drawSBCanvas(class_332 ctx, int px, int py, float[] hsb) {
        // Draws a 32 by 32 grid with saturation rising left to right and brightness falling top to
        // bottom, hue fixed. Integer edges such as si * 120 / 32 make cells tile without gaps even
        // though widths alternate between 3 and 4 pixels.
        for (int si = 0; si < CANVAS_CELLS; si++) {
            for (int bi = 0; bi < CANVAS_CELLS; bi++) {
                float s = si / (float)(CANVAS_CELLS - 1);
                float b = 1f - bi / (float)(CANVAS_CELLS - 1);
                ctx.method_25294(px + si * CANVAS_W / CANVAS_CELLS, py + bi * CANVAS_H / CANVAS_CELLS,
                         px + (si + 1) * CANVAS_W / CANVAS_CELLS, py + (bi + 1) * CANVAS_H / CANVAS_CELLS,
                         hsbToArgb(new float[]{hsb[0], s, b}));
            }
        }
        ctx.method_49601(px, py, CANVAS_W, CANVAS_H, C_BORDER);
        // Uses the same CANVAS_W - 1 and CANVAS_H - 1 scale as updateSB, so a click lands the
        // marker under the pointer; saturation 1 maps to x offset 119.
        int markerX = px + (int)(hsb[1] * (CANVAS_W - 1));
        int markerY = py + (int)((1f - hsb[2]) * (CANVAS_H - 1));
        ctx.method_25294(markerX - 3, markerY, markerX + 4, markerY + 1, 0xFFFFFFFF);
        ctx.method_25294(markerX, markerY - 3, markerX + 1, markerY + 4, 0xFFFFFFFF);
    }

    private void drawHueStrip(class_332 ctx, int px, int py, float[] hsb) {
        // Hue i / 36 for each of 36 segments, so the last segment shows hue 35/36; segment widths
        // alternate around 120 / 36 ≈ 3.3 pixels.
        int segs = 36;
        for (int i = 0; i < segs; i++) {
            ctx.method_25294(px + i * CANVAS_W / segs, py, px + (i + 1) * CANVAS_W / segs, py + HUE_H,
                    hsbToArgb(new float[]{i / (float) segs, 1f, 1f}));
        }
        ctx.method_49601(px, py, CANVAS_W, HUE_H, C_BORDER);
        int hx = px + (int)(hsb[0] * (CANVAS_W - 1));
        // Marker is 3 pixels wide and extends one pixel above and below the strip.
        ctx.method_25294(hx - 1, py - 1, hx + 2, py + HUE_H + 1, 0xFFFFFFFF);
    }

    /** Draw a compact checkbox with label text to its right. */
    private void checkbox(class_332 ctx, int bx, int by, String label, boolean on, int mx, int my) {
        // The hover area is CHECK_W wide, covering box and label, the same rectangle the click
        // handler tests.
        boolean hov = inBounds(mx, my, bx, by, CHECK_W, CHECK_H);
        ctx.method_25294(bx, by, bx + 14, by + 14, on ? C_CHECK_ON : C_DARK);
        ctx.method_49601(bx, by, 14, 14, on ? 0xFF6FC46F : C_BORDER);
        if (on) {
            // Tick glyph
            ctx.method_51433(field_22793, "✓", bx + 3, by + 3, 0xFFFFFFFF, false);
        }
        ctx.method_51433(field_22793, label, bx + 14 + 4, by + 3,
                hov ? C_TEXT : C_LABEL, false);
    }

    // ── Overlay labels ────────────────────────────────────────────────────────

    private void drawOverlay(class_332 ctx, int mx, int my) {
        int ox = field_2776, oy = field_2800;

        ctx.method_51433(field_22793, "Inscription Table", ox + LABEL_X, oy + SEC_TITLE, C_BORDER, false);

        ctx.method_51433(field_22793, "C1:", ox + LABEL_X + SWATCH_SIZE + 2, oy + SEC_SWATCH_Y + 4, C_LABEL, false);
        if (gradientMode)
            ctx.method_51433(field_22793, "C2:",
                    ox + LABEL_X + SWATCH_SIZE + 44 + SWATCH_SIZE + 2, oy + SEC_SWATCH_Y + 4, C_LABEL, false);

        // Toggle sits at x 220 - 68 = 152 and is 60 wide, ending 8 pixels from the right edge; the
        // click handler tests the same rectangle.
        btn(ctx, ox + BG_W - 68, oy + SEC_SWATCH_Y, 60, APPLY_H,
                gradientMode ? "Grad: ON" : "Grad: OFF", mx, my,
                gradientMode ? C_BTN_ON : C_BTN);

        ctx.method_51433(field_22793, "Preview:", ox + LABEL_X + 2, oy + SEC_PREVIEW_Y + 3, C_LABEL, false);
        // Builds the preview with the same trimmed text and hex strings that reach the server,
        // through the builder the server uses, so preview and result come from one code path.
        String raw = nameField != null ? nameField.method_1882().trim() : "";
        if (!raw.isEmpty()) {
            class_2561 preview = InscriptionNetworking.buildName(raw, gradientMode,
                    toHex(hsb1), toHex(hsb2),
                    styleBold, styleItalic, styleStrike, styleUnderline, styleObfuscated);
            ctx.method_51439(field_22793, preview, ox + LABEL_X + 58, oy + SEC_PREVIEW_Y + 3, 0xFFFFFFFF, false);
        }

        // Locked state keeps the same rectangle but uses the dimmer C_BTN_OFF fill; hovering still
        // highlights it.
        btn(ctx, ox + BG_W - APPLY_W - 8, oy + SEC_APPLY_Y, APPLY_W, APPLY_H, "Apply", mx, my,
                applyLocked ? C_BTN_OFF : C_BTN);

        ctx.method_51433(field_22793, "Inventory", ox + LABEL_X, oy + SEC_INV_Y - 10, C_BORDER, false);
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private void slotFrame(class_332 ctx, int px, int py) {
        ctx.method_25294(px, py, px + 18, py + 18, C_SLOT);
        ctx.method_49601(px, py, 18, 18, C_BORDER);
    }

    private void fieldBg(class_332 ctx, int px, int py, int w, int h) {
        ctx.method_25294(px, py, px + w, py + h, C_DARK);
        ctx.method_49601(px, py, w, h, C_BORDER);
    }

    private void btn(class_332 ctx, int bx, int by, int w, int h,
                     String label, int mx, int my, int base) {
        // Text is centred horizontally by measured width and vertically as 8 pixels tall, giving
        // (14 - 8) / 2 = 3 for the standard button height.
        boolean hov = inBounds(mx, my, bx, by, w, h);
        ctx.method_25294(bx, by, bx + w, by + h, hov ? C_BTN_HOV : base);
        ctx.method_49601(bx, by, w, h, C_BORDER);
        int tw = field_22793.method_1727(label);
        ctx.method_51433(field_22793, label, bx + (w - tw) / 2, by + (h - 8) / 2, C_TEXT, false);
    }

    private boolean inBounds(double mx, double my, int bx, int by, int w, int h) {
        // Half-open bounds: the right and bottom edges are outside, so adjacent 18-pixel cells
        // never both match.
        return mx >= bx && mx < bx + w && my >= by && my < by + h;
    }

    /**
     * Left empty; all labels are drawn in drawOverlay.
     */
    @Override protected void method_2388(class_332 ctx, int mx, int my) {}

    // ── Mouse ─────────────────────────────────────────────────────────────────

    @Override
    public boolean method_25402(double mx, double my, int btn) {
        // Hit tests run in order and the first match returns true; a click matching none falls
        // through to super.
        int ox = field_2776, oy = field_2800;

        if (inBounds(mx, my, ox + LABEL_X, oy + SEC_SWATCH_Y, SWATCH_SIZE, SWATCH_SIZE)) {
            // Clicking the selected swatch again deselects it, hiding the picker.
            activeColor = (activeColor == 0) ? -1 : 0;
            clickSound(); return true;
        }
        if (gradientMode && inBounds(mx, my,
                ox + LABEL_X + SWATCH_SIZE + 44, oy + SEC_SWATCH_Y, SWATCH_SIZE, SWATCH_SIZE)) {
            activeColor = (activeColor == 1) ? -1 : 1;
            clickSound(); return true;
        }
        // The canvas and hue strip only accept clicks while a swatch is selected, matching when
        // they are drawn.
        if (activeColor >= 0 && inBounds(mx, my, ox + LABEL_X, oy + SEC_PICKER_Y, CANVAS_W, CANVAS_H)) {
            draggingCanvas = true; updateSB(mx, my); return true;
        }
        if (activeColor >= 0 && inBounds(mx, my, ox + LABEL_X, oy + SEC_PICKER_Y + CANVAS_H + 2, CANVAS_W, HUE_H)) {
            draggingHue = true; updateHue(mx); return true;
        }

        // Style checkboxes
        int styleY = oy + SEC_PICKER_Y + 10;
        // Offsets 0, CHECK_H + 6, 40, 60 and 80 mirror the rows drawn in the background method.
        if (inBounds(mx, my, ox + STYLE_X, styleY,               CHECK_W, CHECK_H))      { styleBold      = !styleBold;      applyLocked = false; clickSound(); return true; }
        if (inBounds(mx, my, ox + STYLE_X, styleY + CHECK_H + 6, CHECK_W, CHECK_H))      { styleItalic    = !styleItalic;    applyLocked = false; clickSound(); return true; }
        if (inBounds(mx, my, ox + STYLE_X, styleY + 40,          CHECK_W, CHECK_H))      { styleStrike    = !styleStrike;    applyLocked = false; clickSound(); return true; }
        if (inBounds(mx, my, ox + STYLE_X, styleY + 60,          CHECK_W, CHECK_H))      { styleUnderline = !styleUnderline; applyLocked = false; clickSound(); return true; }
        if (inBounds(mx, my, ox + STYLE_X, styleY + 80,          CHECK_W, CHECK_H))      { styleObfuscated= !styleObfuscated;applyLocked = false; clickSound(); return true; }

        // Grad toggle
        if (inBounds(mx, my, ox + BG_W - 68, oy + SEC_SWATCH_Y, 60, APPLY_H)) {
            gradientMode = !gradientMode;
            // Turning gradient off while editing the second colour deselects it, since its swatch
            // is no longer drawn or clickable.
            if (!gradientMode && activeColor == 1) activeColor = -1;
            applyLocked = false; clickSound(); return true;
        }

        // Apply
        if (!applyLocked && inBounds(mx, my, ox + BG_W - APPLY_W - 8, oy + SEC_APPLY_Y, APPLY_W, APPLY_H)) {
            // Locks only after sending, so one click sends one packet until something changes.
            sendApply(); applyLocked = true; clickSound(); return true;
        }

        return super.method_25402(mx, my, btn);
    }

    @Override
    public boolean method_25403(double mx, double my, int btn, double dx, double dy) {
        // Drags are routed by the flags set on press, not by current pointer position.
        if (draggingCanvas) { updateSB(mx, my); return true; }
        if (draggingHue)    { updateHue(mx);    return true; }
        return super.method_25403(mx, my, btn, dx, dy);
    }

    @Override
    public boolean method_25406(double mx, double my, int btn) {
        // Any button release ends both drags.
        draggingCanvas = false; draggingHue = false;
        return super.method_25406(mx, my, btn);
    }

    private void updateSB(double mx, double my) {
        float[] hsb = activeColor == 0 ? hsb1 : hsb2;
        // Inverts the marker mapping; a click 60 pixels right of the canvas edge gives 60 / 119 ≈
        // 0.504 saturation, and the top row gives brightness 1. The helper receives bounds 0 and
        // 1, so drags outside the canvas stay at the edges.
        hsb[1] = class_3532.method_15363((float)(mx - (field_2776 + LABEL_X)) / (CANVAS_W - 1), 0f, 1f);
        hsb[2] = 1f - class_3532.method_15363((float)(my - (field_2800 + SEC_PICKER_Y)) / (CANVAS_H - 1), 0f, 1f);
        applyLocked = false;
    }

    private void updateHue(double mx) {
        float[] hsb = activeColor == 0 ? hsb1 : hsb2;
        // Hue uses the same 119-pixel scale as the strip marker.
        hsb[0] = class_3532.method_15363((float)(mx - (field_2776 + LABEL_X)) / (CANVAS_W - 1), 0f, 1f);
        applyLocked = false;
    }

    // ── Colour helpers ────────────────────────────────────────────────────────

    private static int hsbToArgb(float[] hsb) {
        // Keeps only the low 24 RGB bits and forces a full alpha byte for drawing.
        return 0xFF000000 | (Color.HSBtoRGB(hsb[0], hsb[1], hsb[2]) & 0x00FFFFFF);
    }

    private static String toHex(float[] hsb) {
        // Zero-padded uppercase "#RRGGBB", for example "#FF0000" for hue 0 at full saturation and
        // brightness; always 7 characters, within the server's read limit of 7.
        return String.format("#%06X", Color.HSBtoRGB(hsb[0], hsb[1], hsb[2]) & 0x00FFFFFF);
    }

    // ── Network send ──────────────────────────────────────────────────────────

    private void sendApply() {
        // Field order and string limits must match the server reader exactly: sync id, name up to
        // 256, gradient, two hex strings, then the five style flags. The name goes untrimmed; the
        // server trims it and treats a blank name as clearing the custom name. hsb2 is sent even
        // when gradient is off.
        class_2540 buf = PacketByteBufs.create();
        buf.method_10804(field_2797.field_7763);
        buf.method_10788(nameField != null ? nameField.method_1882() : "", 256);
        buf.writeBoolean(gradientMode);
        buf.method_10788(toHex(hsb1), 7);
        buf.method_10788(toHex(hsb2), 7);
        buf.writeBoolean(styleBold);
        buf.writeBoolean(styleItalic);
        buf.writeBoolean(styleStrike);
        buf.writeBoolean(styleUnderline);
        buf.writeBoolean(styleObfuscated);
        ClientPlayNetworking.send(InscriptionNetworking.APPLY_PACKET, buf);
    }

    private void clickSound() {
        // Plays a click sound locally at pitch 1.0 as feedback for any handled press.
        field_22787.method_1483().method_4873(
                class_1109.method_4758(class_3417.field_15015.comp_349(), 1.0f));
    }
}
