/*
 * Empty marker interface that the serializable destination singletons implement.
 */
package vpn.base.navigation;

public interface VpnnDestinations {
}
