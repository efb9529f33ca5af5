package com.pelteno.insider;

/**
 * Where a content optimizer variable is used: a screen element or a content block.
 */
public enum ContentOptimizerDataType {
    ELEMENT,
    CONTENT
}
