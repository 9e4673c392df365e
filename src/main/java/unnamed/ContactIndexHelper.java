/*
 * Builds section-index labels for a contact list from the first pinyin letter of each display
 * name. buildSectionIndex collects distinct A–Z initials and a "#" flag in instance fields. It
 * then lays out the sorted letters, followed by "#" when a name starts with anything other than
 * A–Z. In reversed mode it adds a leading "☆" when a contact has type 1 and a trailing "&". The
 * fields are reset at the end, so each call starts empty.
 */
package unnamed;

import android.text.TextUtils;

import com.quadatec.cloudsyncsdk.ContactNumerInfo;

import java.util.Arrays;
import java.util.List;

public class ContactIndexHelper {
	
	private static ContactIndexHelper instance = null;
	
	public ContactIndexHelper(){
		
	}
	
	public static synchronized ContactIndexHelper getInstance(){
		if(instance==null){
			instance=new ContactIndexHelper();
		}
		return instance;
	}
	
	public final String AND_SYMBOL = "&";
	private final String HASH_SYMBOL = "#";
	
	
	private String letters = "";
	private String sectionHash = "";
	
	private String[] sections = null;
	
	private boolean hasStarred = false;
	
	public String[] buildSectionIndex(List<ContactNumerInfo> dataSet, boolean reversed){
		if(dataSet != null && dataSet.size() > 0) {
			for (int i = 0; i < dataSet.size(); i++) {
				if(dataSet.get(i).getContact_type()==1){
					hasStarred=true;
				}
				String item = PinyinConverter.getInstance().toPinyin(dataSet.get(i).getDisPlayName());
				
				if(!TextUtils.isEmpty(item)) {
					// Only the first character of the pinyin counts; names that convert to empty
					// are skipped.
					String firstLetter = item.substring(0, 1).toUpperCase();
					// contacts with a negative type are left out of the index
					if(dataSet.get(i).getContact_type()>=0){
						if (firstLetter.matches("[A-Z]")) {
							if (!letters.contains(firstLetter.toUpperCase())) {
								letters = letters + firstLetter.toUpperCase();
							}
						} else {
							sectionHash = HASH_SYMBOL;
						}
					}
				}
			}
		}
		
		if (letters != null) {
			char[] tempChars = letters.trim().toCharArray();
			Arrays.sort(tempChars);
			
			int length = 0;
			if (HASH_SYMBOL.equals(sectionHash)) {
				if (reversed) {
					length = tempChars.length + 2;
				} else {
					length = tempChars.length + 1;
				}
			} else {
				if (reversed) {
					length = tempChars.length + 1;
				} else {
					length = tempChars.length;
				}
			}
			// extra slot for the starred section
			if(hasStarred & reversed){
				length++;
			}
			// Example: initials B and A, one non-letter name, a type-1 contact, reversed. The
			// length is 2+2+1=5, giving ☆, A, B, #, &. Empty input gives an empty array, or just
			// "&" when reversed.
			sections = new String[length];
			if(hasStarred & reversed){
				sections[0] = "☆";
			}
			
			if (tempChars.length > 0) {
				for (int i = 0; i < tempChars.length; i++) {
					String letter = String.valueOf(tempChars[i]);
					if(hasStarred & reversed){
						sections[i+1] = letter;
					}else{
						sections[i] = letter;
					}
				}
			}
			if(HASH_SYMBOL.equals(sectionHash)){
				if (reversed) {
					sections[length - 2] = HASH_SYMBOL;
					sections[length - 1] = AND_SYMBOL;
				} else {
					sections[length - 1] = HASH_SYMBOL;
				}
			}else{
				if (reversed) {
					sections[length - 1] = AND_SYMBOL;
				}
			}
		}
		letters = "";
		sectionHash = "";
		hasStarred = false;
		return sections;
	}
}
