/*
 * Defines a custom network payload, identified as web-shooter:web_burst, that holds one int; the
 * composite codec serializes only that int, so encoding and decoding must both go through this
 * codec to stay in step.
 */
package com.telsano.webshooter.network.payload;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record WebBurstPayload(int marker) implements CustomPacketPayload {
    public static final Identifier ID = Identifier.fromNamespaceAndPath("web-shooter", "web_burst");
    public static final Type<WebBurstPayload> TYPE = new Type<>(ID);
    /**
     * Encoding takes marker from the accessor and writes it as one int; decoding reads one int
     * back and builds the record with the canonical constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, WebBurstPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.INT,
            WebBurstPayload::marker,
            WebBurstPayload::new
    );

    /**
     * The same TYPE is returned for every instance, regardless of marker.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
