/*
 * Defines a custom network payload, identified as web-shooter:venom_burst, that carries a single
 * int; the composite codec writes and reads only that int, so both sides must use this codec for
 * the bytes to line up.
 */
package com.telsano.webshooter.network.payload;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record VenomBurstPayload(int marker) implements CustomPacketPayload {
    public static final Identifier ID = Identifier.fromNamespaceAndPath("web-shooter", "venom_burst");
    public static final Type<VenomBurstPayload> TYPE = new Type<>(ID);
    /**
     * On encode, the codec reads marker through the accessor and writes it as one int; on decode,
     * it reads one int and passes it to the canonical constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, VenomBurstPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.INT,
            VenomBurstPayload::marker,
            VenomBurstPayload::new
    );

    /**
     * Every instance reports the same TYPE, whatever its marker value.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
