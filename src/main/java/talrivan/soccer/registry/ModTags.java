/*
 * Declares two block tag keys, soccer:soft_bounce and soccer:extra_bouncy; a key only names a tag,
 * and the blocks in it come from tag data loaded at runtime.
 */
package talrivan.soccer.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class ModTags {
    public static final TagKey<Block> SOFT_BOUNCE = TagKey.m_203882_(Registries.f_256747_,
            new ResourceLocation("soccer", "soft_bounce"));
    public static final TagKey<Block> EXTRA_BOUNCY = TagKey.m_203882_(Registries.f_256747_,
            new ResourceLocation("soccer", "extra_bouncy"));

    private ModTags() {}
}
