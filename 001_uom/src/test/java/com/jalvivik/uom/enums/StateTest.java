/*
 * Checks that OrgState accepts only its text codes and PostState only its integer codes, and that
 * unknown, blank and null values are rejected.
 */
package com.jalvivik.uom.enums;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StateTest {

    @Test
    void orgStateAcceptsOnlyItsCodes() {
        // A fresh String instance passes only if checkState compares by value, not by reference.
        assertTrue(OrgState.checkState(new String("20")));
        assertFalse(OrgState.checkState("25"));
        assertFalse(OrgState.checkState(" "));
        assertFalse(OrgState.checkState(null));
    }

    @Test
    void postStateAcceptsOnlyItsCodes() {
        assertTrue(PostState.checkState(30));
        assertFalse(PostState.checkState(25));
        assertFalse(PostState.checkState(null));
    }
}
