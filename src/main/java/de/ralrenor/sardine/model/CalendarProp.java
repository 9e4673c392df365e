package de.ralrenor.sardine.model;

/**
 * The properties of a calendar response: the same as any other.
 */
public class CalendarProp extends Prop {
}
