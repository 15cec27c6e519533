/*
 * JUnit 4 tests for DCtree: each test builds a fresh tree through the add helper, runs
 * filterFromParam and compares the included and excluded name lists. A null argument leaves that
 * criterion out. Each filter call starts again from all species rather than narrowing the last
 * result, as the month 0 filter in filterCombinesCriteria shows.
 */
package jaldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DCtreeTest {
	/**
	 * TemporaryFolder gives each test its own directory and deletes it afterwards, so the saved
	 * file never leaks between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Only the listed indices are true; an index at or past size throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static boolean[] flags(int size, int... set) {
		boolean[] f = new boolean[size];
		for (int i : set) {
			f[i] = true;
		}
		return f;
	}

	/**
	 * Takes exactly one environment index and one region index but any number of months, so
	 * add(tree, "a", 0, 0, 12, 23, 0, 0, 1) sets environment 0, region 0 and month 1.
	 */
	static void add(DCtree tree, String name, int pos, int liveIn, double lowAir, double topAir, int lowH, int topH, int... months) {
		tree.addSpecies(name, flags(19, pos), flags(22, liveIn), lowAir, topAir, lowH, topH, flags(13, months));
	}

	@Test
	public void addSpeciesTurnsRangesIntoSlots() {
		DCtree tree = new DCtree();
		add(tree, "a", 0, 0, 12, 23, 0, 0, 1);
		// 30 to 50 runs past slot 7: slots 6 and 7 are set
		add(tree, "b", 0, 0, 30, 50, 0, 0, 1);
		tree.filterFromParam(null, null, 10.0, null, null);
		assertEquals(Arrays.asList("a"), tree.getIncludedSpecies());
		tree.filterFromParam(null, null, 35.0, null, null);
		assertEquals(Arrays.asList("b"), tree.getIncludedSpecies());
		assertEquals(Arrays.asList("a"), tree.getEncludedSpecies());
		tree.filterFromParam(null, null, 25.0, null, null);
		// 25 lies in neither 12 to 23 nor 30 to 50, so the result is an empty list, not null.
		assertEquals(Arrays.asList(), tree.getIncludedSpecies());
	}

	@Test
	public void modifySpeciesByName() {
		DCtree tree = new DCtree();
		add(tree, "a", 0, 0, 0, 4, 0, 0, 1);
		add(tree, "b", 0, 0, 0, 4, 0, 0, 1);
		assertTrue(tree.modifySpecies("a", flags(19, 5), flags(22, 0), 0, 4, 0, 0, flags(13, 1)));
		assertFalse(tree.modifySpecies("c", flags(19, 5), flags(22, 0), 0, 4, 0, 0, flags(13, 1)));
		tree.filterFromParam(5, null, null, null, null);
		assertEquals(Arrays.asList("a"), tree.getIncludedSpecies());
		assertEquals(Arrays.asList("b"), tree.getEncludedSpecies());
	}

	@Test
	public void saveThenLoad() throws Exception {
		DCtree tree = new DCtree();
		add(tree, "a", 0, 0, 0, 4, 0, 0, 1);
		add(tree, "b", 1, 0, 0, 4, 0, 0, 1);
		String file = new File(folder.getRoot(), "tree.ser").getPath();
		assertTrue(tree.saveDCtree(file));
		DCtree loaded = new DCtree(file);
		loaded.filterFromParam(1, null, null, null, null);
		assertEquals(Arrays.asList("b"), loaded.getIncludedSpecies());
		assertEquals(Arrays.asList("a"), loaded.getEncludedSpecies());

		// A failed load returns false, and the next lines check that both species are still there.
		assertFalse(loaded.loadDCtree(new File(folder.getRoot(), "missing").getPath()));
		loaded.filterFromParam(null, null, null, null, null);
		assertEquals(Arrays.asList("a", "b"), loaded.getIncludedSpecies());
	}

	@Test
	public void filterCombinesCriteria() {
		DCtree tree = new DCtree();
		// Before any filter runs, both lists are null rather than empty.
		assertNull(tree.getIncludedSpecies());
		assertNull(tree.getEncludedSpecies());
		add(tree, "a", 3, 1, 0, 4, 700, 1800, 6, 7);
		add(tree, "b", 3, 2, 0, 4, 2000, 2999, 7);
		add(tree, "c", 4, 1, 0, 4, 0, 499, 0);
		add(tree, "d", 3, 1, 0, 4, 0, 499, 6);
		tree.filterFromParam(3, 1, null, null, 7);
		assertEquals(Arrays.asList("a"), tree.getIncludedSpecies());
		// "b" fails the region, "c" the environment and month, and "d" the month; excluded names
		// keep insertion order.
		assertEquals(Arrays.asList("b", "c", "d"), tree.getEncludedSpecies());
		tree.filterFromParam(null, null, null, null, 0);
		assertEquals(Arrays.asList("c"), tree.getIncludedSpecies());
		// height 1200 needs slots 1 to 3, height 2700 slots 4 and 5
		tree.filterFromParam(null, null, null, 1200, null);
		assertEquals(Arrays.asList("a"), tree.getIncludedSpecies());
		tree.filterFromParam(null, null, null, 2700, null);
		assertEquals(Arrays.asList("b"), tree.getIncludedSpecies());
	}
}
