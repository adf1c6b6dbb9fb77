/*
 * Stand-in for ics-openvpn's ConnectionStatus (de.blinkt.openvpn.core, served by no registry): the level
 * reported with each VPN state.
 */
package de.blinkt.openvpn.core;

public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_START,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_WAITING_FOR_USER_INPUT,
    LEVEL_AUTH_FAILED,
    LEVEL_NOTCONNECTED
}
