// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Player: only what the soccer mod calls.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public final InventoryMenu f_36095_;
    private int attackStrengthTicker;

    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.profile = profile;
        m_20084_(profile.getId());
        m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0);
        m_5616_(yRot);
        f_36095_ = new InventoryMenu(inventory, !level.f_46443_, this);
    }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    /**
     * Never a spectator here, whereas in vanilla the game mode decides.
     */
    @Override public boolean m_5833_() { return false; }
    public boolean m_36341_() { return m_6144_(); }
    @Override public Component m_5446_() { return Component.m_237113_(profile.getName()); }
    /**
     * Fixed at standing height, whereas vanilla's eye height drops when crouching or swimming.
     */
    @Override public float m_20192_() { return 1.62f; }
    @Override protected SoundSource m_5720_() { return SoundSource.PLAYERS; }
    @Override protected double defaultBase(Attribute attribute) {
        return attribute == Attributes.f_22279_ ? 0.1 : attribute == Attributes.f_22281_ ? 1.0 : super.defaultBase(attribute);
    }

    @Override public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> { if (inventory.f_35977_ >= 0 && inventory.f_35977_ < 9) inventory.f_35974_.set(inventory.f_35977_, stack); }
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    /**
     * Ignores includeThrowerName and sets no pickup delay or random spread, unlike vanilla, which
     * records the thrower when asked and delays pickup.
     */
    @Nullable public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        Vec3 look = m_20252_(1.0f);
        item.m_20334_(look.f_82479_ * 0.3, 0.1, look.f_82481_ * 0.3);
        m_9236_().m_7967_(item);
        return item;
    }

    @Override public void m_8119_() { super.m_8119_(); attackStrengthTicker++; }
    /** Ticks between full-strength attacks. */
    public float m_36333_() { return (float) (20.0 / m_21133_(Attributes.f_22283_)); }
    public float m_36403_(float partial) { return Mth.m_14036_((attackStrengthTicker + partial) / m_36333_(), 0.0f, 1.0f); }
    public void m_36334_() { attackStrengthTicker = 0; }
    /**
     * Only base damage scaled by charge, with no critical hit, knockback, sweep or enchantment
     * bonus as vanilla adds.
     */
    public void m_5706_(Entity target) {
        if (target.m_7313_(this)) return;
        float scale = m_36403_(0.5f);
        target.m_6469_(m_269291_().m_269075_(this), (float) (m_21133_(Attributes.f_22281_) * (0.2 + scale * scale * 0.8)));
        m_36334_();
    }

    // A plain player keeps no stats; ServerPlayer does.
    public void m_36220_(ResourceLocation stat) { m_36246_(Stats.f_12988_.m_12902_(stat)); }
    public void m_36246_(Stat<?> stat) { m_36145_(stat, 1); }
    public void m_36145_(Stat<?> stat, int amount) {}
    public void m_5661_(Component message, boolean overlay) {}

    // Official name, used by the game tests.
    public float getAttackStrengthScale(float partial) { return m_36403_(partial); }
}
