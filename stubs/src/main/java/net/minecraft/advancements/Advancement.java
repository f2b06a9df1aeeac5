// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.Advancement: an id, its criteria and requirements.
package net.minecraft.advancements;

import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

public class Advancement {
    private final ResourceLocation id;
    @Nullable private final ResourceLocation parent;
    private final Map<String, Criterion> criteria;
    private final String[][] requirements;

    public Advancement(ResourceLocation id, @Nullable ResourceLocation parent, Map<String, Criterion> criteria, String[][] requirements) {
        this.id = id; this.parent = parent; this.criteria = criteria; this.requirements = requirements;
    }

    public ResourceLocation m_138327_() { return id; }
    public Map<String, Criterion> m_138325_() { return criteria; }
    /** Groups of criterion names: done when every group has one met criterion. */
    public String[][] m_138329_() { return requirements; }
    /** Stand-in: the parent's id (vanilla links the parent advancement itself). */
    @Nullable public ResourceLocation parentId() { return parent; }
    @Override public String toString() { return id.toString(); }
}
