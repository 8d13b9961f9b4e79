/*
 * Shared base for the mod's tests. The @BeforeAll method launches the loader, and before each test
 * the config, server, overworld and client level are rebuilt. Helpers spawn zombies and players,
 * enchant maces and advance time, and subclasses combine them: build a scene, attack or use an
 * item, then tick so that server and client react. Each test's level and server replace the
 * previous test's fields, while client stays the single shared instance.
 */
package com.nortevel.macestun;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in game once with the mod loaded from its fabric.mod.json (mixins applied by the
 * agent), and gives each test default settings and a fresh world: dirt at y 0 on stone at y -1.
 */
abstract class GameTest {
    /**
     * A single shared instance; only its level is swapped in each test.
     */
    protected final Minecraft client = Minecraft.getInstance();
    protected MinecraftServer server;
    protected ServerLevel level;

    @BeforeAll
    static void launch() throws ReflectiveOperationException {
        FabricLoaderImpl.INSTANCE.launch();
    }

    @BeforeEach
    void newWorld() {
        // Tests change fields on MaceStunConfig.get() directly, so resetting here keeps one test's
        // settings out of the next.
        MaceStunConfig.resetToDefaults();
        server = new MinecraftServer(7);
        level = server.overworld();
        client.level = new ClientLevel(level);
        // A 33 by 33 floor from −16 to 16, with dirt whose top face is y 1 over a stone layer.
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                level.setBlockAndUpdate(new BlockPos(x, -1, z), Blocks.STONE.defaultBlockState());
                level.setBlockAndUpdate(new BlockPos(x, 0, z), Blocks.DIRT.defaultBlockState());
            }
        }
    }

    protected Zombie zombie(double x, double z) {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        // y 1 is the top of the dirt at y 0, so the zombie starts standing on the ground.
        zombie.setPos(x, 1, z);
        level.addFreshEntity(zombie);
        return zombie;
    }

    protected ServerPlayer player(double x, double y, double z, ItemStack held) {
        ServerPlayer player = new ServerPlayer(level, "Steve");
        player.setPos(x, y, z);
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        level.addFreshEntity(player);
        return player;
    }

    /** A player beside (0.5, 0.5) holding the item, as if it had just fallen this far. */
    protected ServerPlayer fallen(ItemStack held, double fallDistance) {
        ServerPlayer player = player(0.5, 1, 1.5, held);
        // Setting fallDistance directly makes the next attack see a fall without any ticking.
        player.fallDistance = fallDistance;
        return player;
    }

    /** A mace with the given enchantment and level. */
    protected ItemStack mace(ResourceKey<Enchantment> enchantment, int enchantLevel) {
        return enchant(new ItemStack(Items.MACE), enchantment, enchantLevel);
    }

    protected ItemStack enchant(ItemStack stack, ResourceKey<Enchantment> enchantment, int enchantLevel) {
        // orElseThrow makes an enchantment key missing from the registry fail the test right away.
        stack.enchant(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(enchantment).orElseThrow(),
                enchantLevel);
        return stack;
    }

    /**
     * Each tick runs the server and then the client, so client particles and entity state advance
     * in step.
     */
    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
            client.tick();
        }
    }
}
