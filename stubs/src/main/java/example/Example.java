// The start: plays the host's part with the stand-in game. Loads the mods named by fabric.mod.json files on the
// classpath (their mixins applied by the agent), builds a small flat world, lets a player holding an enchanted mace
// fall onto a zombie, ticks server and client, and prints what happened.
package example;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

public class Example {

    public static void main(String[] args) throws Exception {
        FabricLoaderImpl.INSTANCE.launch();
        MinecraftServer server = new MinecraftServer(1);
        ServerLevel level = server.overworld();
        Minecraft client = Minecraft.getInstance();
        client.level = new ClientLevel(level);
        for (int x = -12; x <= 12; x++) {
            for (int z = -12; z <= 12; z++) {
                level.setBlockAndUpdate(new BlockPos(x, -1, z), Blocks.STONE.defaultBlockState());
                level.setBlockAndUpdate(new BlockPos(x, 0, z), Blocks.DIRT.defaultBlockState());
            }
        }
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        zombie.setPos(0.5, 1, 0.5);
        level.addFreshEntity(zombie);
        Zombie bystander = new Zombie(EntityType.ZOMBIE, level);
        bystander.setPos(6.5, 1, 0.5);
        level.addFreshEntity(bystander);

        ItemStack mace = new ItemStack(Items.MACE);
        enchant(level, mace, "thunder_strike", 2);
        enchant(level, mace, "smash_attack", 1);
        enchant(level, mace, "quake", 1);
        ServerPlayer player = new ServerPlayer(level, "Steve");
        player.setItemInHand(InteractionHand.MAIN_HAND, mace);
        player.setPos(0.5, 12, 1.5);
        level.addFreshEntity(player);

        while (player.fallDistance < 3) {
            server.tickServer();
        }
        System.out.printf("Steve fell %.1f blocks and hits the zombie with a Thunder Strike II, Smash Attack I, Quake I mace%n",
                player.fallDistance);
        player.attack(zombie);
        System.out.printf("zombie: health %.1f, %s%n", zombie.getHealth(), effects(zombie));
        System.out.printf("bystander 6 blocks away: %s%n", effects(bystander));
        AABB all = new AABB(-50, -50, -50, 50, 50, 50);
        System.out.println("lightning bolts: " + level.getEntities(null, all, e -> e instanceof LightningBolt).size()
                + ", falling blocks: " + level.getEntities(null, all, e -> e instanceof FallingBlockEntity).size());
        double before = zombie.getY();
        for (int i = 0; i < 5; i++) {
            server.tickServer();
            client.tick();
        }
        System.out.printf("after 5 ticks: zombie rose %.2f blocks (uppercut), %d stun particles on the client%n",
                zombie.getY() - before, client.particles.size());
        for (int i = 0; i < 80 && !zombie.onGround(); i++) {
            server.tickServer();
        }
        System.out.printf("zombie landed at y %.1f: %s%n", zombie.getY(), effects(zombie));
    }

    private static void enchant(ServerLevel level, ItemStack stack, String name, int enchantLevel) {
        stack.enchant(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                .get(ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("macestun", name)))
                .orElseThrow(), enchantLevel);
    }

    private static String effects(Zombie zombie) {
        StringBuilder out = new StringBuilder();
        for (Holder<MobEffect> effect : new Holder[] {MobEffects.SLOWNESS, MobEffects.WEAKNESS,
                MobEffects.MINING_FATIGUE, MobEffects.BLINDNESS, MobEffects.NAUSEA}) {
            MobEffectInstance instance = zombie.getEffect(effect);
            if (instance != null) {
                out.append(effect.value().name()).append(' ').append(instance.getAmplifier())
                        .append(" for ").append(instance.getDuration()).append(" ticks; ");
            }
        }
        return out.length() == 0 ? "no effects" : out.toString();
    }
}
