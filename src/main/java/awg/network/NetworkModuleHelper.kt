package awg.network

/*
 * Stand-in for the missing NetworkModuleHelper: shareModule registers it as a single with no
 * arguments, and no caller reads a member of it.
 */
class NetworkModuleHelper
