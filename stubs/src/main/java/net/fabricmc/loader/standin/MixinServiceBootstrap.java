// Stand-in for Fabric Loader (stubs/): names the Mixin service to the Mixin library.
package net.fabricmc.loader.standin;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public class MixinServiceBootstrap implements IMixinServiceBootstrap {
    @Override
    public String getName() {
        return "Stand-in Fabric Loader";
    }

    @Override
    public String getServiceClassName() {
        return MixinService.class.getName();
    }

    @Override
    public void bootstrap() {
    }
}
