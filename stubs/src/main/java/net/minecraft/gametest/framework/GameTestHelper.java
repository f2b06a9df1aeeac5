// Stand-in for Minecraft 1.20.1's net.minecraft.gametest.framework.GameTestHelper: declared so the game tests compile; the GameTest framework is not rebuilt.
package net.minecraft.gametest.framework;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class GameTestHelper {
    private GameTestHelper() {}
    /**
     * Every framework method here throws UnsupportedOperationException, and the unprefixed names
     * only forward to the prefixed ones. In Minecraft's GameTestHelper these act on the running
     * test's level, and the assertion throws GameTestAssertException only when its condition is
     * false.
     */
    private static UnsupportedOperationException none() { return new UnsupportedOperationException("the GameTest framework is not part of the stand-in"); }
    public ServerLevel m_177100_() { throw none(); }
    public ServerLevel getLevel() { return m_177100_(); }
    public BlockPos m_177449_(BlockPos relative) { throw none(); }
    public Vec3 m_177227_(Vec3 relative) { throw none(); }
    public Vec3 m_247203_(Vec3 absolute) { throw none(); }
    public long m_177436_() { throw none(); }
    public BlockState m_177232_(BlockPos pos) { throw none(); }
    public void m_177107_(int x, int y, int z, Block block) { throw none(); }
    public void setBlock(int x, int y, int z, Block block) { m_177107_(x, y, z, block); }
    public void m_177245_(BlockPos pos, Block block) { throw none(); }
    public void setBlock(BlockPos pos, Block block) { m_177245_(pos, block); }
    public void m_177252_(BlockPos pos, BlockState state) { throw none(); }
    public <E extends Entity> E m_177173_(EntityType<E> type, Vec3 pos) { throw none(); }
    public <E extends Entity> E spawn(EntityType<E> type, Vec3 pos) { return m_177173_(type, pos); }
    public Player m_177368_() { throw none(); }
    public void m_246440_(BlockPos pos, Player player) { throw none(); }
    public void m_261323_(Player player, ItemStack stack, BlockPos pos, Direction face) { throw none(); }
    public void m_177434_(BlockPos pos) { throw none(); }
    public void m_177341_(Block block, BlockPos pos) { throw none(); }
    public void m_177208_(Block block, BlockPos pos) { throw none(); }
    public void m_177194_(Item item, BlockPos pos, double range) { throw none(); }
    public void m_246336_(boolean condition, String message) { throw none(); }
    public void assertTrue(boolean condition, String message) { m_246336_(condition, message); }
    public void m_177127_(long delay, Runnable task) { throw none(); }
    public void runAfterDelay(long delay, Runnable task) { m_177127_(delay, task); }
    public void m_177423_(Runnable task) { throw none(); }
    public void onEachTick(Runnable task) { m_177423_(task); }
    public void m_177361_(Runnable check) { throw none(); }
    public void succeedWhen(Runnable check) { m_177361_(check); }
    public void m_177412_() { throw none(); }
    public void succeed() { m_177412_(); }
}
