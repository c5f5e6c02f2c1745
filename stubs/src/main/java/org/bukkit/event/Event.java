// Stand-in of the Bukkit API (not the real one): what the plugin manager hands to event handlers.
package org.bukkit.event;

public abstract class Event {
}
