package unnamed;

/**
 * Hands on the picture URL that LetvAccountHelper.fetchUrl finds for the account.
 */
public interface PictureUrlCallback {
	void onPictureUrl(String url);
}
