/*
 * Checks NwgUtl's firmware generation tests on one version string per generation, 3.0 through 4.0.
 * Each version must match only its own generation in the exact form, and every generation up to
 * its own in the at-least form. The test also checks which versions support port use.
 */
package util.nwg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** isV3x(fw) is exactly that generation, isV3x(fw, true) that generation or later. */
class NwgUtlTest {

	private static int fw(String version) {
		return NwgUtl.changeVersion(version);
	}

	@Test
	void exactAndAtLeastForms() {
		// Listed oldest first, so each version's index is also its slot in both boolean arrays.
		String[] versions = {"3.020", "3.101", "3.218", "3.305", "3.412", "3.509", "3.605", "3.704", "4.004"};
		for (int i = 0; i < versions.length; i++) {
			int v = fw(versions[i]);
			boolean[] exact = {NwgUtl.isV30(v), NwgUtl.isV31(v), NwgUtl.isV32(v), NwgUtl.isV33(v), NwgUtl.isV34(v),
					NwgUtl.isV35(v), NwgUtl.isV36(v), NwgUtl.isV37(v), NwgUtl.isV40(v)};
			// There is no at-least test for the oldest generation, so its slot is simply true.
			boolean[] atLeast = {true, NwgUtl.isV31(v, true), NwgUtl.isV32(v, true), NwgUtl.isV33(v, true),
					NwgUtl.isV34(v, true), NwgUtl.isV35(v, true), NwgUtl.isV36(v, true), NwgUtl.isV37(v, true),
					NwgUtl.isV40(v, true)};
			for (int g = 0; g < exact.length; g++) {
				assertEquals(g == i, exact[g], versions[i] + " exact generation " + g);
				assertEquals(g <= i, atLeast[g], versions[i] + " at-least generation " + g);
			}
			// Port use is supported from the sixth listed version, 3.509, onward.
			assertEquals(i >= 5, NwgUtl.isSupportPortUse(v), versions[i]);
		}
		// 3.400 is not taken as generation 3.3 by the form with false.
		assertEquals(false, NwgUtl.isV33(fw("3.400"), false));
	}
}
