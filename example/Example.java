import jaldanor.DCtree;

/*
 * A short example of the DCtree library: adds three species, filters them, prints the result.
 * Run from the project's root after `mvn -q compile`:
 *   java -cp target/classes example/Example.java
 */
public class Example {
	/**
	 * Builds a flag array of the given length with only the listed indices set; an index outside 0
	 * to size-1 throws ArrayIndexOutOfBoundsException.
	 */
	static boolean[] flags(int size, int... set) {
		boolean[] f = new boolean[size];
		for (int i : set) {
			f[i] = true;
		}
		return f;
	}

	public static void main(String[] args) {
		DCtree tree = new DCtree();
		// environment 19 flags, region 22 flags, air temperature, height, month 13 flags
		tree.addSpecies("alpine moss", flags(19, 7), flags(22, 0, 1), 0, 14, 1500, 2999, flags(13, 6, 7, 8));
		tree.addSpecies("beech", flags(19, 3), flags(22, 1, 7), 5, 24, 0, 1400, flags(13, 4, 5, 6, 7, 8, 9));
		tree.addSpecies("snow lichen", flags(19, 8), flags(22, 0, 14), 0, 9, 2000, 2999, flags(13, 0));
		// region 1 (Eastern Alps), in July (month 7); environment, air temperature and height are skipped
		tree.filterFromParam(null, 1, null, null, 7);
		// Both lists reflect only the latest filterFromParam call.
		System.out.println("included: " + tree.getIncludedSpecies());
		System.out.println("excluded: " + tree.getEncludedSpecies());
	}
}
