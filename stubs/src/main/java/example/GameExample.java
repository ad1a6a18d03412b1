// The start: a stand-in for the game (Minecraft 1.20.1 with Forge 47). It loads the mod as Forge
// does, with run/ as the game folder, then reads commands from standard input, fires the game's
// events for each and prints what follows.
package example;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;
import java.util.Objects;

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
    private static final Minecraft MINECRAFT = Minecraft.m_91087_();
    private static final Level LEVEL = new Level(false, false);
    private static FMLJavaModLoadingContext mod;
    private static ServerPlayer player = new ServerPlayer(LEVEL);

    private GameExample() {
    }

    public static void main(String[] args) throws Exception {
        mod = ModLoader.load(Path.of("run"));
        MINECRAFT.f_91074_ = player;
        System.out.println("commands: join, leave, levels N, give ITEM_ID [COUNT], use, kill ENTITY_ID, die,"
                + " loot TABLE_ID [SEED], config, screen, type N TEXT, click N,"
                + " hud [air=N] [armor=N] [effect=poison|wither|regeneration]... [hurt], mode survival|creative, quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            try {
                System.out.println("> " + line.trim());
                run(line.trim().split("\\s+", 3));
            } catch (RuntimeException e) {
                System.out.println("can't do that: " + e);
            }
        }
    }

    private static void run(String[] words) {
        switch (words[0]) {
            case "join" -> PlayerList.placeNewPlayer(player);
            case "leave" -> PlayerList.remove(player);
            case "levels" -> player.giveExperienceLevels(Integer.parseInt(words[1]));
            case "give" -> player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Objects.requireNonNull(
                    ForgeRegistries.ITEMS.getValue(new ResourceLocation(words[1])), "no such item"),
                    words.length > 2 ? Integer.parseInt(words[2]) : 1));
            case "use" -> player.useItem(InteractionHand.MAIN_HAND);
            case "kill" -> ((LivingEntity) Objects.requireNonNull(ForgeRegistries.ENTITY_TYPES.getValue(
                    new ResourceLocation(words[1])), "no such entity").create(LEVEL)).die(new DamageSource(player));
            case "die" -> {
                player.die(new DamageSource(EntityType.ZOMBIE.create(LEVEL)));
                player = PlayerList.respawn(player);
                MINECRAFT.f_91074_ = player;
            }
            case "loot" -> {
                // The game's own chest contents aren't here; the roll shows what the loot modifiers add.
                ResourceLocation table = new ResourceLocation(words[1]);
                long seed = words.length > 2 ? Long.parseLong(words[2]) : 0L;
                System.out.println(table + " seed " + seed + " adds "
                        + LootModifierManager.modifyLoot(new ObjectArrayList<>(), new LootContext(table, RandomSource.m_216335_(seed))));
                return;
            }
            case "config" -> {
                MINECRAFT.m_91152_(mod.getCustomExtension(ConfigScreenHandler.ConfigScreenFactory.class).orElseThrow()
                        .screenFunction().apply(MINECRAFT, null));
                screen();
                return;
            }
            case "screen" -> {
                screen();
                return;
            }
            case "type" -> {
                ((EditBox) MINECRAFT.f_91080_.widgets().get(Integer.parseInt(words[1]))).m_94144_(words.length > 2 ? words[2] : "");
                return;
            }
            case "click" -> {
                Screen screen = MINECRAFT.f_91080_;
                ((AbstractButton) screen.widgets().get(Integer.parseInt(words[1]))).m_5691_();
                System.out.println(MINECRAFT.f_91080_ == screen ? "the screen stays open" : "the screen closed");
                return;
            }
            case "hud" -> {
                hud(words);
                return;
            }
            case "mode" -> MINECRAFT.f_91072_.survival = words[1].equals("survival");
            default -> throw new IllegalArgumentException(words[0].isEmpty() ? "type a command" : "no such command");
        }
        System.out.printf("max health %.0f, health %.0f, XP level %d, hand %s, message \"%s\", dropped %s%n",
                player.m_21233_(), player.m_21223_(), player.f_36078_, player.m_21120_(InteractionHand.MAIN_HAND),
                player.getActionBarMessage().getString(), LEVEL.getDroppedItems());
    }

    /** Renders the open screen once and prints its widgets and the texts drawn. */
    private static void screen() {
        GuiGraphics graphics = new GuiGraphics();
        Objects.requireNonNull(MINECRAFT.f_91080_, "no screen is open").m_88315_(graphics, 0, 0, 0.0F);
        List<AbstractWidget> widgets = MINECRAFT.f_91080_.widgets();
        for (int i = 0; i < widgets.size(); i++) {
            System.out.println(i + ": " + widgets.get(i).getMessage().getString()
                    + (widgets.get(i) instanceof EditBox box ? " = " + box.m_94155_() : ""));
        }
        graphics.drawn.forEach(System.out::println);
    }

    /** Sets what the words say on the player and prints one frame of the HUD. */
    private static void hud(String[] words) {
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
                    default -> throw new IllegalArgumentException("no such effect");
                }));
            } else if (option.equals("hurt")) {
                // Two damage, shown 10 ticks into the 20 ticks of invulnerability, a frame where hearts flash.
                player.m_21153_(player.m_21223_() - 2.0F);
                player.f_19802_ = 10;
            }
        }
        GuiGraphics graphics = new GuiGraphics();
        System.out.println("the mod replaced " + ((ForgeGui) MINECRAFT.f_91065_).renderOverlays(graphics) + "; the game draws the others");
        graphics.drawn.forEach(System.out::println);
    }
}
