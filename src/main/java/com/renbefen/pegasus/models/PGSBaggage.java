package com.renbefen.pegasus.models;

/**
 * A baggage chosen for one passenger on one leg; PGSTicketInfo keeps them by leg and passenger
 * (selectedBaggages), and its callers only clear that map.
 */
public final class PGSBaggage {
}
