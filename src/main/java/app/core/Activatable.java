package app.core;

/**
 * Something that is switched on and off.
 */
public interface Activatable {
}
