/*
 * Defines a custom network payload with no fields, identified as web-shooter:venom_blast; because
 * its codec encodes nothing, the packet's identifier alone carries the message.
 */
package com.telsano.webshooter.network.payload;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record VenomBlastPayload() implements CustomPacketPayload {
    public static final Identifier ID = Identifier.fromNamespaceAndPath("web-shooter", "venom_blast");
    public static final Type<VenomBlastPayload> TYPE = new Type<>(ID);
    /**
     * The unit codec writes zero bytes, and decoding always yields this one shared instance.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, VenomBlastPayload> CODEC = StreamCodec.unit(new VenomBlastPayload());

    /**
     * Returning the shared TYPE lets the networking layer map every instance to the same
     * identifier.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
