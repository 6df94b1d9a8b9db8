/*
 * Plain holder for a city's display name and the letter string used to group and sort it.
 */
package unnamed;

public class CityEntry {

	private String name;
	private String letter;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}
}
