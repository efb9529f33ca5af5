/*
 * A departure port paired with the ports reachable from it.
 */
package com.renbefen.pegasus.models;

import java.util.List;

public class PGSRoute {

    public PGPort departure_port;

    public List<PGPort> arrival_ports;
}
