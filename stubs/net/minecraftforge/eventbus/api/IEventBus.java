// Stand-in for Forge 36: an event bus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** Finds the target's @SubscribeEvent methods; each gets the posted events of its parameter's type. */
    void register(Object target);

    /** Calls each listener of the event's type; true when the event ends cancelled. */
    boolean post(Event event);
}
