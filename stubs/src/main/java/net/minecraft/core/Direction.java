// Stand-in for Minecraft 1.20.1's net.minecraft.core.Direction: only what the soccer mod calls.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

    private final int dx, dy, dz, data2d;

    Direction(int dx, int dy, int dz, int data2d) { this.dx = dx; this.dy = dy; this.dz = dz; this.data2d = data2d; }

    public int m_122429_() { return dx; }
    public int m_122430_() { return dy; }
    public int m_122431_() { return dz; }
    public Direction m_122424_() { return values()[ordinal() ^ 1]; }
    public Axis m_122434_() { return dx != 0 ? Axis.X : dy != 0 ? Axis.Y : Axis.Z; }
    /** Horizontal index: SOUTH 0, WEST 1, NORTH 2, EAST 3; -1 for up and down. */
    public int m_122416_() { return data2d; }
    public static Direction m_122407_(int data2d) { return Plane.ORDER.get(Math.floorMod(data2d, 4)); }
    /** The horizontal direction a yaw (degrees) faces. */
    public static Direction m_122364_(double yaw) { return m_122407_((int) Math.floor(yaw / 90.0 + 0.5)); }
    public float m_122435_() { return data2d * 90f; }
    public Direction m_122427_() { return m_122407_(data2d + 1); }
    public Direction m_122428_() { return m_122407_(data2d + 3); }
    @Override public String m_7912_() { return name().toLowerCase(java.util.Locale.ROOT); }

    public enum Axis { X, Y, Z }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL;
        static final List<Direction> ORDER = List.of(SOUTH, WEST, NORTH, EAST);
        @Override public Iterator<Direction> iterator() { return List.of(NORTH, EAST, SOUTH, WEST).iterator(); }
        @Override public boolean test(Direction d) { return d.data2d >= 0; }
    }
}
