package com.valnetra.framework.utilities.jira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ImpactMapperTest {

    @Test
    public void mapsAxeImpactsToJiraPrioritiesAndRefusesOthers() {
        assertEquals(1, ImpactMapper.mapImpact("critical"));
        assertEquals(4, ImpactMapper.mapImpact("minor"));
        // Matching is case-sensitive: "Critical" is refused although "critical" maps to 1.
        assertThrows(IllegalArgumentException.class, () -> ImpactMapper.mapImpact("Critical"));
    }
}
