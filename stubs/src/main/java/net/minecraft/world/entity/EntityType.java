// Stand-in for the game's (Minecraft 1.20.1) entity types: a few of the game's own.
package net.minecraft.world.entity;

import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.level.Level;

/**
 * Zombie, skeleton and cow create a plain LivingEntity in this stub, unlike the game, where each
 * type builds its own mob class.
 */
public final class EntityType<T extends Entity> {
    public static final EntityType<ServerPlayer> PLAYER = new EntityType<>("player", (type, level) -> new ServerPlayer(level));
    public static final EntityType<LivingEntity> ZOMBIE = new EntityType<>("zombie", LivingEntity::new);
    public static final EntityType<LivingEntity> SKELETON = new EntityType<>("skeleton", LivingEntity::new);
    public static final EntityType<LivingEntity> COW = new EntityType<>("cow", LivingEntity::new);
    public static final EntityType<EnderDragon> ENDER_DRAGON = new EntityType<>("ender_dragon", EnderDragon::new);
    public static final EntityType<WitherBoss> WITHER = new EntityType<>("wither", WitherBoss::new);

    /** Registered under minecraft:NAME. */
    public static final List<EntityType<?>> VANILLA = List.of(PLAYER, ZOMBIE, SKELETON, COW, ENDER_DRAGON, WITHER);

    private final String name;
    private final BiFunction<EntityType<T>, Level, T> factory;

    private EntityType(String name, BiFunction<EntityType<T>, Level, T> factory) {
        this.name = name;
        this.factory = factory;
    }

    public String name() {
        return name;
    }

    public T create(Level level) {
        return factory.apply(this, level);
    }
}
