// The start: a stand-in for the game (Minecraft 1.20.1 with Forge 47). It loads the mod as Forge
// does, with run/ as the game folder, then reads commands from standard input, fires the game's
// events for each and prints what follows.
package example;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public final class GameExample {
    private static final String HELP = "commands: join, leave, levels N, give ITEM_ID [COUNT], use, kill ENTITY_ID, die,"
            + " loot TABLE_ID [SEED], config, screen, type N TEXT, click N,"
            + " hud [air=N] [armor=N] [effect=poison|wither|regeneration]... [hurt], mode survival|creative, quit";

    private final Minecraft minecraft = Minecraft.m_91087_();
    private final Level level = new Level(false, false);
    private final FMLJavaModLoadingContext mod;
    private ServerPlayer player = new ServerPlayer(level);

    private GameExample(FMLJavaModLoadingContext mod) {
        this.mod = mod;
        minecraft.f_91074_ = player;
    }

    public static void main(String[] args) throws Exception {
        GameExample game = new GameExample(ModLoader.load(Path.of("run")));
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            if (!line.isBlank()) {
                System.out.println("> " + line.trim());
                try {
                    game.run(line.trim().split("\\s+", 3));
                } catch (RuntimeException e) {
                    System.out.println("can't do that: " + e);
                }
            }
        }
    }

    private void run(String[] words) {
        switch (words[0]) {
            case "join" -> PlayerList.placeNewPlayer(player);
            case "leave" -> PlayerList.remove(player);
            case "levels" -> player.giveExperienceLevels(Integer.parseInt(words[1]));
            case "give" -> player.m_21008_(InteractionHand.MAIN_HAND,
                    new ItemStack(item(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1));
            case "use" -> player.useItem(InteractionHand.MAIN_HAND);
            case "kill" -> ((LivingEntity) entity(words[1]).create(level)).die(new DamageSource(player));
            case "die" -> {
                player.die(new DamageSource(EntityType.ZOMBIE.create(level)));
                player = PlayerList.respawn(player);
                minecraft.f_91074_ = player;
            }
            default -> {
                other(words);
                return;
            }
        }
        System.out.printf("max health %.0f, health %.0f, XP level %d, hand %s, message \"%s\", dropped %s%n",
                player.m_21233_(), player.m_21223_(), player.f_36078_, player.m_21120_(InteractionHand.MAIN_HAND),
                player.getActionBarMessage().getString(), level.getDroppedItems());
    }

    /** The commands that don't touch the player. */
    private void other(String[] words) {
        switch (words[0]) {
            case "loot" -> loot(new ResourceLocation(words[1]), words.length > 2 ? Long.parseLong(words[2]) : 0L);
            case "config" -> {
                minecraft.m_91152_(mod.getCustomExtension(ConfigScreenHandler.ConfigScreenFactory.class).orElseThrow()
                        .screenFunction().apply(minecraft, null));
                screen();
            }
            case "screen" -> screen();
            case "type" -> ((EditBox) widget(words[1])).m_94144_(words.length > 2 ? words[2] : "");
            case "click" -> {
                Screen screen = minecraft.f_91080_;
                ((AbstractButton) widget(words[1])).m_5691_();
                System.out.println(minecraft.f_91080_ == screen ? "the screen stays open" : "the screen closed");
            }
            case "hud" -> hud(words);
            case "mode" -> minecraft.f_91072_.survival = words[1].equals("survival");
            default -> System.out.println(HELP);
        }
    }

    private static Item item(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) {
            throw new IllegalArgumentException("no item " + id);
        }
        return item;
    }

    private static EntityType<?> entity(String id) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id));
        if (type == null) {
            throw new IllegalArgumentException("no entity type " + id);
        }
        return type;
    }

    /** Rolls the table's chest loot, empty here as the game's own tables aren't, through every loot modifier. */
    private static void loot(ResourceLocation table, long seed) {
        ObjectArrayList<ItemStack> loot = LootModifierManager.modifyLoot(new ObjectArrayList<>(),
                new LootContext(table, RandomSource.m_216335_(seed)));
        System.out.println(table + " seed " + seed + " adds " + loot);
    }

    private AbstractWidget widget(String number) {
        return minecraft.f_91080_.widgets().get(Integer.parseInt(number));
    }

    /** Renders the open screen once and prints its widgets and the texts drawn. */
    private void screen() {
        Screen screen = minecraft.f_91080_;
        if (screen == null) {
            System.out.println("no screen is open");
            return;
        }
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0.0F);
        List<AbstractWidget> widgets = screen.widgets();
        for (int i = 0; i < widgets.size(); i++) {
            AbstractWidget widget = widgets.get(i);
            System.out.println(i + ": " + widget.getMessage().getString()
                    + (widget instanceof EditBox box ? " = " + box.m_94155_() : ""));
        }
        graphics.drawn.forEach(System.out::println);
    }

    /** Sets what the words say on the player and prints one frame of the HUD. */
    private void hud(String[] words) {
        for (String option : String.join(" ", words).split("\\s+")) {
            String value = option.substring(option.indexOf('=') + 1);
            if (option.startsWith("air=")) {
                player.m_20301_(Integer.parseInt(value));
            } else if (option.startsWith("armor=")) {
                player.setArmorValue(Integer.parseInt(value));
            } else if (option.startsWith("effect=")) {
                player.m_7292_(new MobEffectInstance(switch (value) {
                    case "poison" -> MobEffects.f_19614_;
                    case "wither" -> MobEffects.f_19615_;
                    case "regeneration" -> MobEffects.f_19605_;
                    default -> throw new IllegalArgumentException("no effect " + value);
                }));
            } else if (option.equals("hurt")) {
                // Two damage, shown 10 ticks into the 20 ticks of invulnerability, a frame where hearts flash.
                player.m_21153_(player.m_21223_() - 2.0F);
                player.f_19802_ = 10;
            }
        }
        GuiGraphics graphics = new GuiGraphics();
        List<?> replaced = ((ForgeGui) minecraft.f_91065_).renderOverlays(graphics);
        System.out.println("the mod replaced " + replaced + "; the game draws the others");
        graphics.drawn.forEach(System.out::println);
    }
}
