// Stand-in for ironSource's ad placement.
package com.ironsource.mediationsdk.model;

/**
 * Holds only a name, with no getPlacementName, reward name or reward amount, unlike ironSource's
 * placement.
 */
public class Placement {
    private final String name;

    public Placement(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
