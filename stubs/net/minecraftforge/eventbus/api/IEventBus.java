// Stand-in for Forge 36: an event bus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    void register(Object target);

    /** True when the event ends cancelled. */
    boolean post(Event event);
}
