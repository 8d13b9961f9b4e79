/*
 * Network payload carrying an entity id and a stun duration in ticks on the stun_particle_spawn
 * channel. The client's receiver stores the pair in its stun map.
 */
package com.nortevel.macestun;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record StunParticlePayload(int entityId, int durationTicks) implements CustomPacketPayload {

    public static final Type<StunParticlePayload> ID =
            new Type<>(Identifier.fromNamespaceAndPath("macestun", "stun_particle_spawn"));

    /**
     * Both ints are written and read in declaration order, entityId first.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, StunParticlePayload> CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.INT, StunParticlePayload::entityId,
                    ByteBufCodecs.INT, StunParticlePayload::durationTicks,
                    StunParticlePayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
