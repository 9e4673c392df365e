/*
 * Orders Scope objects by the natural ordering of the values their a() methods return.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator2 implements Comparator<Scope> {
	@Override
	public int compare(Scope scope1, Scope scope2) {
		return scope1.a().compareTo(scope2.a());
	}
}
