package com.pelteno.insider;

public enum InsiderGender {
    MALE,
    FEMALE,
    OTHER
}
