/*
 * Orders city entries by their letter string: "@" sorts first, "#" last, the rest alphabetically,
 * and equal letters compare as 0.
 */
package unnamed;

import java.util.Comparator;

public class CityComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		CityEntry city1 = (CityEntry) o1;
		CityEntry city2 = (CityEntry) o2;

		return compareByLetter(city1, city2);
	}

	// "@" 排在最前，"#" 排在最后
	public int compareByLetter(CityEntry city1, CityEntry city2) {
		if (city1.getLetter().equals(city2.getLetter())) {
			return 0;
		} else if (city1.getLetter().equals("@") || city2.getLetter().equals("#")) {
			return -1;
		} else if (city1.getLetter().equals("#") || city2.getLetter().equals("@")) {
			return 1;
		}

		// Example: "B" against "D" returns 'B' - 'D' = -2, so B sorts first.
		return city1.getLetter().compareTo(city2.getLetter());
	}
}
