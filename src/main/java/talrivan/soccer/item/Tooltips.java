package talrivan.soccer.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;

/** Shared tooltip lines: up to three gray description lines per item, resolved under the item's translation key.
 *  Keys are taken in order — {@code .1}, {@code .2}, {@code .3} — and stop at the first missing one, so an item
 *  with fewer lines just ends early and a fourth is ignored. */
public final class Tooltips {

    /** Appends an item's description lines to an {@code appendHoverText} call. */
    public static void add(List<Component> tooltip, String key) {
        // Lines are numbered from 1; at most three are read.
        for (int line = 1; line <= 3; line++) {
            String lineKey = key + "." + line;
            // Stops at the first missing key, so a gap means later lines never show.
            if (!Language.m_128107_().m_6722_(lineKey)) {
                return;
            }
            tooltip.add(Component.m_237115_(lineKey).m_130940_(ChatFormatting.GRAY));
        }
    }

    private Tooltips() {}
}
