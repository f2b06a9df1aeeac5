// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.critereon.SerializationContext: passed when writing criteria back out.
package net.minecraft.advancements.critereon;

public class SerializationContext {}
