// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.critereon.SimpleCriterionTrigger: builds its instances and awards matching ones.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger<T extends AbstractCriterionTriggerInstance> implements CriterionTrigger<T> {
    /** Reads the conditions; the "player" predicate is not parsed by the stand-in and matches anyone. */
    protected abstract T m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context);

    @Override public final T m_5868_(JsonObject json, DeserializationContext context) { return m_7214_(json, ContextAwarePredicate.f_285567_, context); }

    /** Awards every not yet met criterion of this trigger (in all the server's advancements) whose instance passes the test. */
    @SuppressWarnings("unchecked")
    protected void m_66234_(ServerPlayer player, Predicate<T> test) {
        MinecraftServer server = player.m_20194_();
        if (server == null) return;
        PlayerAdvancements progress = player.m_8960_();
        for (Advancement advancement : server.m_129889_().m_136028_()) {
            for (Map.Entry<String, Criterion> e : advancement.m_138325_().entrySet()) {
                CriterionTriggerInstance instance = e.getValue().m_11416_();
                if (instance != null && instance.m_7294_().equals(m_7295_())
                        && !progress.m_135996_(advancement).isMet(e.getKey()) && test.test((T) instance))
                    progress.m_135988_(advancement, e.getKey());
            }
        }
    }
}
