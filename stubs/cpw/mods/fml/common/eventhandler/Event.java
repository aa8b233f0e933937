// Stand-in for FML's Event: anything posted on a bus.
package cpw.mods.fml.common.eventhandler;

public class Event {
}
