// Stand-in for Forge 36: events about blocks.
package net.minecraftforge.event.world;

import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    /**
     * Carries no world, position, block state or player, unlike Forge's, which takes all four.
     */
    public static class BreakEvent extends BlockEvent {
        @Override
        public boolean isCancelable() {
            return true;
        }
    }
}
