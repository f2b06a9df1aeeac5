/*
 * Defines one advancement criterion whose conditions carry an event name. An advancement file
 * gives the name under "event", and firing the trigger for a player completes only the listening
 * instances whose stored name equals the fired one. One shared INSTANCE is used, so every soccer
 * event goes through the same ID and the name alone tells them apart.
 */
package talrivan.soccer.advancement;

import talrivan.soccer.Soccer;

import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.GsonHelper;

public class SoccerEventTrigger extends SimpleCriterionTrigger<SoccerEventTrigger.Instance> {
    public static final ResourceLocation ID = new ResourceLocation(Soccer.MODID, "soccer_event");
    public static final SoccerEventTrigger INSTANCE = new SoccerEventTrigger();

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    @Override
    protected Instance m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context) {
        return new Instance(player, GsonHelper.m_13906_(json, "event"));
    }

    /** Fire the named event for a player, if any advancement listens for it. */
    public void trigger(ServerPlayer player, String event) {
        // This is plain case-sensitive string equality, so "Goal" and "goal" count as different
        // events.
        m_66234_(player, instance -> instance.event.equals(event));
    }

    public static class Instance extends AbstractCriterionTriggerInstance {
        private final String event;

        public Instance(ContextAwarePredicate player, String event) {
            super(SoccerEventTrigger.ID, player);
            this.event = event;
        }

        @Override
        public JsonObject m_7683_(SerializationContext context) {
            // The event name is added after the parent's fields, under the same "event" key the
            // loader above reads, so a written instance reads back with the same name.
            JsonObject json = super.m_7683_(context);
            json.addProperty("event", event);
            return json;
        }
    }
}
