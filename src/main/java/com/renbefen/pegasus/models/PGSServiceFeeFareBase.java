/*
 * Holds one fare basis code for a service fee request list.
 */
package com.renbefen.pegasus.models;

public class PGSServiceFeeFareBase {
    public String fare_basis_code;
}
