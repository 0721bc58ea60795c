/*
 * Makes a player wearing the spider suit helmet immune to damage caused by spiders. It checks at
 * the start of hurtServer and returns false before any damage is applied. Damage with any other
 * source, or with no source entity, goes through as usual.
 */
package com.telsano.webshooter.mixin;

import com.telsano.webshooter.WebShooterMovement;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class SpiderDamageMixin {

    @Inject(method = "hurtServer", at = @At("HEAD"), cancellable = true)
    private void webShooter$ignoreSpiderDamage(
            ServerLevel level,
            DamageSource source,
            float damage,
            CallbackInfoReturnable<Boolean> cir
    ) {
        LivingEntity entity = (LivingEntity) (Object) this;

        if (!(entity instanceof Player player)) {
            return;
        }

        if (!WebShooterMovement.hasSpiderSuitHelmet(player)) {
            return;
        }

        // getEntity gives the entity responsible for the damage. A null here fails the instanceof
        // test, so environmental damage is not blocked.
        Entity attacker = source.getEntity();

        if (attacker instanceof Spider) {
            // Returning false reports that no damage was taken and skips the rest of hurtServer.
            cir.setReturnValue(false);
        }
    }
}
