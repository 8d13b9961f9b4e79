/*
 * Network payload carrying one entity id, tagged with the macestun wind_charged_anim type
 * identifier that type() reports.
 */
package com.nortevel.macestun;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record WindChargedPayload(int entityId) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<WindChargedPayload> ID =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("macestun", "wind_charged_anim"));

    /**
     * Writes and reads only the id, as a fixed four-byte int, and rebuilds the record through its
     * constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, WindChargedPayload> CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.INT, WindChargedPayload::entityId,
                    WindChargedPayload::new
            );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
