package unnamed;

/**
 * Small text rules for contacts: the initial or short name shown on an avatar without a photo,
 * and which numbers can be dialled.
 */
public class ContactHelper {
	private static ContactHelper instance = null;

	public static synchronized ContactHelper getInstance() {
		if (instance == null) {
			instance = new ContactHelper();
		}
		return instance;
	}

	/**
	 * The first character of the name, upper case; "" for none. Example: "bob" gives "B".
	 */
	public String getInitial(String name) {
		if (name == null || name.trim().length() == 0) {
			return "";
		}
		return name.trim().substring(0, 1).toUpperCase();
	}

	/**
	 * What an avatar without a photo shows: a Chinese name's last character (its given name),
	 * otherwise the initial.
	 */
	public String resolveName(String name) {
		if (name == null || name.trim().length() == 0) {
			return "";
		}
		String trimmed = name.trim();
		String last = trimmed.substring(trimmed.length() - 1);
		if (isNameUsable(last) && !isLetter(last)) {
			return last;
		}
		return getInitial(trimmed);
	}

	public boolean isLetter(String s) {
		return s != null && s.matches("[A-Za-z]");
	}

	public boolean isDigit(String s) {
		return s != null && s.matches("[0-9]");
	}

	/**
	 * One letter or one Chinese character.
	 */
	public boolean isNameUsable(String s) {
		return isLetter(s) || (s != null && s.matches("[\\u4e00-\\u9fa5]"));
	}

	public boolean isNumberUsable(String s) {
		return isDigit(s);
	}

	/**
	 * A number that can be dialled: digits with an optional leading "+", 3 to 20 of them.
	 */
	public boolean isValidNumber(String number) {
		return number != null && number.trim().matches("\\+?[0-9]{3,20}");
	}
}
