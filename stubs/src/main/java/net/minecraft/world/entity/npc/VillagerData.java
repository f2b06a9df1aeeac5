// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.npc.VillagerData: a villager's profession and level.
package net.minecraft.world.entity.npc;

public final class VillagerData {
    private final VillagerProfession profession;
    private final int level;

    /**
     * Holds no villager type, unlike vanilla, whose data also carries the biome type.
     */
    public VillagerData(VillagerProfession profession, int level) { this.profession = profession; this.level = Math.max(1, level); }

    public VillagerProfession m_35571_() { return profession; }
    public int m_35576_() { return level; }
    public VillagerData m_35565_(VillagerProfession p) { return new VillagerData(p, level); }
    public VillagerData m_35561_(int l) { return new VillagerData(profession, l); }

    public VillagerProfession getProfession() { return m_35571_(); }
    public VillagerData setProfession(VillagerProfession p) { return m_35565_(p); }
    public VillagerData setLevel(int l) { return m_35561_(l); }
}
