// Stand-in for Minecraft 1.20.1's net.minecraft.core.RegistryAccess: a parameter type; registries live in Forge's stand-in.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess f_243945_ = new RegistryAccess() {};
}
