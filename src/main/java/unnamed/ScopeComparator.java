/*
 * Orders Scope objects by comparing the results of their a() calls with compareTo.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

/**
 * 
 * 作用域比较类
 * 
 */
public final class ScopeComparator implements Comparator {
    public int compareScopes(Scope scope1, Scope scope2) {
        return scope1.a().compareTo(scope2.a());
    }

    /**
     * This raw Comparator bridge requires both arguments to be Scope instances, or the cast throws
     * ClassCastException.
     */
    public int compare(Object o1, Object o2) {
        return this.compareScopes((Scope) o1, (Scope) o2);
    }
}
