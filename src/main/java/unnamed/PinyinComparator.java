package unnamed;

import com.quadatec.cloudsyncsdk.ContactNumerInfo;

import java.util.Comparator;

/**
 * Orders contacts by their sort letters: starred entries (with "☆") first, then A to Z, then
 * "#" (and contacts with none) last.
 */
public class PinyinComparator implements Comparator<ContactNumerInfo> {

	@Override
	public int compare(ContactNumerInfo o1, ContactNumerInfo o2) {
		String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
		String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
		boolean star1 = l1.contains("☆"), star2 = l2.contains("☆");
		if (star1 != star2) {
			return star1 ? -1 : 1;
		}
		boolean hash1 = l1.startsWith("#"), hash2 = l2.startsWith("#");
		if (hash1 != hash2) {
			return hash1 ? 1 : -1;
		}
		return l1.compareTo(l2);
	}
}
