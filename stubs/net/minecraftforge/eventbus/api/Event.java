// Stand-in for Forge's net.minecraftforge.eventbus.api.Event (not the real class).
package net.minecraftforge.eventbus.api;

/**
 * Has no cancel or result state, unlike Forge's Event.
 */
public class Event {
}
