/*
 * Common base type for the ChangeServer, Close and Support action objects.
 */
package awg.feature.changeserver.presentation;

public abstract class ChangeServerAction {}
