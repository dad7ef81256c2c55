/*
 * Common base for the Event subclasses; it declares no members.
 */
package online.calsarex.client.android.core;

public abstract class Event {
}
