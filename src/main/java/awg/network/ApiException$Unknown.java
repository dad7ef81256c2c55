/*
 * Subtype of ApiException that adds no state. Only its type marks this kind of failure.
 */
package awg.network;

public final class ApiException$Unknown extends ApiException {
}
