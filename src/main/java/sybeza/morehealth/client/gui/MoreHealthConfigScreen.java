/*
 * Editable settings screen whose pending values are kept apart from the stored config until they
 * are saved. Each build copies the five boolean options into fields and loads the text and number
 * options into edit boxes, all laid out as rows of a scrolling OptionList. Toggle rows write into
 * the boolean fields through callbacks, while the edit boxes are kept as fields and read only in
 * saveAndClose. saveAndClose parses and range-checks the input and stops at the first failure,
 * showing a red status line and leaving the screen open. Otherwise it hands every value to
 * MoreHealthConfig.applyAndSave and returns to the parent screen, while the second footer button
 * returns to the parent without saving.
 */
package sybeza.morehealth.client.gui;

import sybeza.morehealth.config.MoreHealthConfig;

import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** Config screen listing the mod's settings with tooltips. */
@OnlyIn(Dist.CLIENT)
public class MoreHealthConfigScreen extends Screen {

    /**
     * Width of each row's widgets and the width the list reports for its rows; it is also used in
     * the m_5756_ calculation.
     */
    private static final int PANEL_WIDTH = 360;
    /**
     * Pixels kept for an edit row's label, so the box gets the remaining 360 - 168 = 192 pixels.
     */
    private static final int LABEL_WIDTH = 168;
    /**
     * Row pitch passed to the list as its item height; each row draws its 20-pixel widget at top +
     * 2.
     */
    private static final int ROW_HEIGHT = 24;

    /**
     * Screen shown again when m_7379_ runs, whether from the second button or after a successful
     * save.
     */
    private final Screen parent;
    private OptionList list;

    private EditBox shardMultiplierBox;
    private EditBox containerMultiplierBox;
    private EditBox emptyMultiplierBox;
    private EditBox extraModsBox;
    private EditBox blacklistBox;
    private EditBox heartKillMobsBox;
    private EditBox startingHeartsBox;
    private EditBox maxHeartsBox;
    private EditBox levelRampBox;

    /**
     * Pending toggle values, copied from the config on each build and written back only through
     * applyAndSave.
     */
    private boolean heartContainers;
    private boolean rpgMode;
    private boolean hardcoreMode;
    private boolean moreHealthHud;
    private boolean minimalHud;

    /**
     * The f_237098_ instance means there is no message, because the render method compares against
     * it by reference.
     */
    private Component statusMessage = CommonComponents.f_237098_;

    public MoreHealthConfigScreen(Screen parent) {
        super(Component.m_237115_("morehealth.config.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        heartContainers = MoreHealthConfig.HEART_CONTAINERS_AND_PIECES.get();
        rpgMode = MoreHealthConfig.RPG_MODE.get();
        hardcoreMode = MoreHealthConfig.HARDCORE_MODE.get();
        moreHealthHud = MoreHealthConfig.MORE_HEALTH_HUD.get();
        minimalHud = MoreHealthConfig.MINIMAL_HUD.get();
        // Reset on each build so that an error from an earlier failed save does not show again.
        statusMessage = CommonComponents.f_237098_;

        // The list spans the full width, from y 32 down to height - 40, which leaves space below
        // for the footer buttons at height - 28.
        list = new OptionList(f_96541_, f_96543_, f_96544_, 32, f_96544_ - 40, ROW_HEIGHT);
        m_7787_(list);

        // Each callback writes the chosen value straight into its field; nothing reaches the
        // config until saveAndClose.
        list.addToggle("morehealth.config.heart_containers",
                "morehealth.config.heart_containers.tooltip", heartContainers, value -> heartContainers = value);
        list.addToggle("morehealth.config.rpg_mode",
                "morehealth.config.rpg_mode.tooltip", rpgMode, value -> rpgMode = value);
        list.addToggle("morehealth.config.hardcore_mode",
                "morehealth.config.hardcore_mode.tooltip", hardcoreMode, value -> hardcoreMode = value);
        list.addToggle("morehealth.config.more_health_hud",
                "morehealth.config.more_health_hud.tooltip", moreHealthHud, value -> moreHealthHud = value);
        list.addToggle("morehealth.config.minimal_hud",
                "morehealth.config.minimal_hud.tooltip", minimalHud, value -> minimalHud = value);

        // Multipliers are shown through String.valueOf, so 1.5 appears as "1.5", and the box
        // accepts at most 32 characters.
        shardMultiplierBox = list.addEdit("morehealth.config.heart_shard_chest_multiplier",
                "morehealth.config.heart_shard_chest_multiplier.tooltip",
                String.valueOf(MoreHealthConfig.HEART_SHARD_CHEST_MULTIPLIER.get()), 32);
        containerMultiplierBox = list.addEdit("morehealth.config.heart_container_chest_multiplier",
                "morehealth.config.heart_container_chest_multiplier.tooltip",
                String.valueOf(MoreHealthConfig.HEART_CONTAINER_CHEST_MULTIPLIER.get()), 32);
        emptyMultiplierBox = list.addEdit("morehealth.config.empty_heart_container_chest_multiplier",
                "morehealth.config.empty_heart_container_chest_multiplier.tooltip",
                String.valueOf(MoreHealthConfig.EMPTY_HEART_CONTAINER_CHEST_MULTIPLIER.get()), 32);
        // Config lists are flattened to comma-joined text, and on save the raw box text is passed
        // to applyAndSave as it is.
        extraModsBox = list.addEdit("morehealth.config.extra_structure_mod_ids",
                "morehealth.config.extra_structure_mod_ids.tooltip",
                joinList(MoreHealthConfig.EXTRA_STRUCTURE_MOD_IDS.get()), 512);
        blacklistBox = list.addEdit("morehealth.config.structure_blacklist",
                "morehealth.config.structure_blacklist.tooltip",
                joinList(MoreHealthConfig.STRUCTURE_BLACKLIST.get()), 1024);
        heartKillMobsBox = list.addEdit("morehealth.config.heart_kill_mobs",
                "morehealth.config.heart_kill_mobs.tooltip",
                joinList(MoreHealthConfig.HEART_KILL_MOBS.get()), 1024);
        // Heart counts get only 8 characters; the actual range is checked on save against
        // ABSOLUTE_MAX_HEARTS.
        startingHeartsBox = list.addEdit("morehealth.config.starting_hearts",
                "morehealth.config.starting_hearts.tooltip",
                String.valueOf(MoreHealthConfig.STARTING_HEARTS.get()), 8);
        maxHeartsBox = list.addEdit("morehealth.config.max_hearts",
                "morehealth.config.max_hearts.tooltip",
                String.valueOf(MoreHealthConfig.MAX_HEARTS.get()), 8);
        // The level ramp is plain text and is checked only on save with isValidLevelRamp.
        levelRampBox = list.addEdit("morehealth.config.level_ramp",
                "morehealth.config.level_ramp.tooltip", MoreHealthConfig.LEVEL_RAMP.get(), 256);

        // Two 150-pixel buttons sit 10 pixels apart around the centre: the left one spans width/2
        // - 155 to width/2 - 5, and the right one spans width/2 + 5 to width/2 + 155.
        int footerY = f_96544_ - 28;
        m_142416_(Button.m_253074_(CommonComponents.f_130655_, button -> saveAndClose())
                .m_252987_(f_96543_ / 2 - 155, footerY, 150, 20).m_253136_());
        m_142416_(Button.m_253074_(CommonComponents.f_130656_, button -> m_7379_())
                .m_252987_(f_96543_ / 2 + 5, footerY, 150, 20).m_253136_());
    }

    /** Joins a config list into a comma-separated string. */
    private static String joinList(List<?> values) {
        // Each element goes through String.valueOf, so a null element becomes "null", and an empty
        // list gives an empty string.
        return values.stream().map(String::valueOf).collect(Collectors.joining(","));
    }

    /**
     * Checks run in a fixed order: parse all five numbers, then the ramp, then the heart bounds,
     * then the multiplier bounds. The first failure sets statusMessage and returns, so the screen
     * stays open with the user's edits intact.
     */
    private void saveAndClose() {
        double shardMultiplier;
        double containerMultiplier;
        double emptyMultiplier;
        int starting;
        int max;
        try {
            // Whitespace is trimmed before parsing, and an empty or non-numeric box throws
            // NumberFormatException, which is caught below.
            shardMultiplier = Double.parseDouble(shardMultiplierBox.m_94155_().trim());
            containerMultiplier = Double.parseDouble(containerMultiplierBox.m_94155_().trim());
            emptyMultiplier = Double.parseDouble(emptyMultiplierBox.m_94155_().trim());
            starting = Integer.parseInt(startingHeartsBox.m_94155_().trim());
            max = Integer.parseInt(maxHeartsBox.m_94155_().trim());
        } catch (NumberFormatException e) {
            statusMessage = Component.m_237115_("morehealth.config.invalid_number");
            return;
        }

        String ramp = levelRampBox.m_94155_().trim();
        if (!MoreHealthConfig.isValidLevelRamp(ramp)) {
            statusMessage = Component.m_237115_("morehealth.config.invalid_level_ramp");
            return;
        }
        // Each count must lie between 1 and ABSOLUTE_MAX_HEARTS inclusive, so 0 or any value above
        // the cap is rejected.
        if (starting < 1 || starting > MoreHealthConfig.ABSOLUTE_MAX_HEARTS
                || max < 1 || max > MoreHealthConfig.ABSOLUTE_MAX_HEARTS) {
            statusMessage = Component.m_237115_("morehealth.config.invalid_hearts");
            return;
        }
        // Each multiplier is accepted from 0 to 100 inclusive: 0 and 100 pass, while -0.1 or 100.5
        // fail.
        if (shardMultiplier < 0 || shardMultiplier > 100 || containerMultiplier < 0
                || containerMultiplier > 100 || emptyMultiplier < 0 || emptyMultiplier > 100) {
            statusMessage = Component.m_237115_("morehealth.config.invalid_multiplier");
            return;
        }

        // The three list boxes are passed without trimming, unlike the numbers and the ramp.
        MoreHealthConfig.applyAndSave(shardMultiplier, containerMultiplier, emptyMultiplier,
                extraModsBox.m_94155_(), blacklistBox.m_94155_(), heartKillMobsBox.m_94155_(),
                starting, max, ramp,
                heartContainers, rpgMode, hardcoreMode, moreHealthHud, minimalHud);
        // Reached only after a successful apply, because every failure path above returns first.
        m_7379_();
    }

    @Override
    public void m_7379_() {
        // When f_96541_ is null the call does nothing and the parent is not shown.
        if (f_96541_ != null) f_96541_.m_91152_(parent);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        list.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 12, 0xFFFFFF);
        if (statusMessage != CommonComponents.f_237098_) {
            graphics.m_280653_(f_96547_, statusMessage, f_96543_ / 2, f_96544_ - 48, 0xFF5555);
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Scroll input goes to the list first, and the superclass sees it only when the list
        // returns false.
        return list.m_6050_(mouseX, mouseY, delta) || super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7043_() {
        return true;
    }

    /**
     * Scrolling list of option rows in which each row owns one widget and moves it to the row's
     * current top and left every time the row is drawn.
     */
    private static final class OptionList extends ContainerObjectSelectionList<OptionList.Entry> {

        private OptionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
            super(minecraft, width, height, y0, y1, itemHeight);
            f_93394_ = false;
        }

        private void addToggle(String labelKey, String tooltipKey, boolean initial, Consumer<Boolean> onChange) {
            m_7085_(new ToggleEntry(labelKey, tooltipKey, initial, onChange));
        }

        /**
         * Returns the row's own box so the screen can read its text when saving.
         */
        private EditBox addEdit(String labelKey, String tooltipKey, String value, int maxLength) {
            EditEntry entry = new EditEntry(labelKey, tooltipKey, value, maxLength);
            m_7085_(entry);
            return entry.box;
        }

        @Override
        public int m_5759_() {
            return PANEL_WIDTH;
        }

        @Override
        protected int m_5756_() {
            // Half of f_93388_ plus half the panel plus 12; for example, 854 gives 427 + 180 + 12
            // = 619.
            return f_93388_ / 2 + PANEL_WIDTH / 2 + 12;
        }

        /**
         * Shared base type that lets toggle rows and edit rows sit in one list.
         */
        private abstract static class Entry extends ContainerObjectSelectionList.Entry<OptionList.Entry> {
        }

        private static final class ToggleEntry extends OptionList.Entry {
            private final CycleButton<Boolean> button;

            private ToggleEntry(String labelKey, String tooltipKey, boolean initial, Consumer<Boolean> onChange) {
                // Both values show the same tooltip, and every value change is forwarded to the
                // consumer passed in by the screen.
                button = CycleButton.m_168916_(initial)
                        .m_232498_(value -> Tooltip.m_257550_(Component.m_237115_(tooltipKey)))
                        .m_168936_(0, 0, PANEL_WIDTH, 20, Component.m_237115_(labelKey),
                                (cycleButton, value) -> onChange.accept(value));
            }

            @Override
            public void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height,
                    int mouseX, int mouseY, boolean hovered, float partialTick) {
                // Position and width are set again on every draw, so the 0,0 given when the button
                // was built is overwritten before it is first shown.
                button.m_252865_(left);
                button.m_253211_(top + 2);
                button.m_93674_(PANEL_WIDTH);
                button.m_88315_(graphics, mouseX, mouseY, partialTick);
            }

            @Override
            public List<? extends GuiEventListener> m_6702_() {
                // The button is the row's only input target, and it is also the only narrated
                // element below.
                return List.of(button);
            }

            @Override
            public List<? extends NarratableEntry> m_142437_() {
                return List.of(button);
            }
        }

        private static final class EditEntry extends OptionList.Entry {
            private final Component label;
            private final EditBox box;

            private EditEntry(String labelKey, String tooltipKey, String value, int maxLength) {
                label = Component.m_237115_(labelKey);
                // Built at 0,0 with the width left over after the label; m_6311_ moves it into
                // place on every draw.
                box = new EditBox(Minecraft.m_91087_().f_91062_, 0, 0, PANEL_WIDTH - LABEL_WIDTH, 20, label);
                box.m_94199_(maxLength);
                // A null value is shown as an empty box.
                box.m_94144_(value == null ? "" : value);
                box.m_94198_();
                box.m_257544_(Tooltip.m_257550_(Component.m_237115_(tooltipKey)));
            }

            @Override
            public void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height,
                    int mouseX, int mouseY, boolean hovered, float partialTick) {
                Font font = Minecraft.m_91087_().f_91062_;
                // Passes the label and LABEL_WIDTH - 6 = 162 to the font, which leaves a 6-pixel
                // gap before the box at left + 168.
                String drawn = font.m_92834_(label.getString(), LABEL_WIDTH - 6);
                // Drawn at top + 6 so the label text lines up inside the 20-pixel box drawn at top
                // + 2.
                graphics.m_280488_(font, drawn, left, top + 6, 0xFFFFFF);
                box.m_252865_(left + LABEL_WIDTH);
                box.m_253211_(top + 2);
                box.m_93674_(PANEL_WIDTH - LABEL_WIDTH);
                box.m_88315_(graphics, mouseX, mouseY, partialTick);
            }

            @Override
            public List<? extends GuiEventListener> m_6702_() {
                // The box is the row's only input target and narrated element; the label is drawn
                // only and cannot be interacted with.
                return List.of(box);
            }

            @Override
            public List<? extends NarratableEntry> m_142437_() {
                return List.of(box);
            }
        }
    }
}
