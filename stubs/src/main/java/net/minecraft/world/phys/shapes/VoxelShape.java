// Stand-in for Minecraft 1.20.1's net.minecraft.world.phys.shapes.VoxelShape: a list of block-local boxes.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    public List<AABB> m_83299_() { return boxes; }
    public boolean m_83281_() { return boxes.isEmpty(); }
    /**
     * Compares box lists; Minecraft's VoxelShape uses identity equality.
     */
    @Override public boolean equals(Object o) { return o instanceof VoxelShape s && s.boxes.equals(boxes); }
    @Override public int hashCode() { return boxes.hashCode(); }
    @Override public String toString() { return "VoxelShape" + boxes; }
}
