// Stand-in for the push service SDK: answer to an alias/tag binding (code 0 means bound).
package unnamed;

import java.util.Set;

public interface ResultListener {
	void gotResult(int responseCode, String alias, Set<String> tags);
}
