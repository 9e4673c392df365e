/*
 * Handles the end of a domain request. On each finish it reads seven named domains from the
 * owner's domain manager, logs them, and stores each non-empty one in preferences under the same
 * key, so DomainConfig's getters return it instead of their built-in default. It sets the owner's
 * ready flag only on success, yet still reads and stores domains after a failure.
 */
package unnamed;

import android.text.TextUtils;

import com.quadatec.domainsdk.DomainGetCallBack;

class DomainCallback implements DomainGetCallBack {
    final DomainConfig owner;

    DomainCallback(DomainConfig owner)
    {
        this.owner = owner;
    }

    @Override
    public void OnFinished(boolean isSuccessed, String mesg) {
        owner.log.d("==isSuccessed==" + isSuccessed + "==mesg==" + mesg);
        // Ready is only ever set to true here and never reset, so a later failure leaves an
        // earlier success in place.
        if (isSuccessed) {
            owner.ready = true;
        }
        String urlServer = owner.domainManager.getDomain(owner.context, "hometime_gateway");
        String urlBind = owner.domainManager.getDomain(owner.context, "hometime_bind");
        String urlUpgrade = owner.domainManager.getDomain(owner.context, "hometime_upgrade");
        String urlFeedback = owner.domainManager.getDomain(owner.context, "hometime_feedback");
        String urlModifyPhoto = owner.domainManager.getDomain(owner.context, "hometime_headerpic");
        String urlContract = owner.domainManager.getDomain(owner.context, "hometime_contract");
        String urlSync = owner.domainManager.getDomain(owner.context, "sync");
        owner.log.d("==urlServer==" + urlServer);
        owner.log.d("==urlBind==" + urlBind);
        owner.log.d("==urlUpgrade==" + urlUpgrade);
        owner.log.d("==urlFeedback==" + urlFeedback);
        owner.log.d("==urlModifyPhoto==" + urlModifyPhoto);
        owner.log.d("==urlContract==" + urlContract);
        owner.log.d("==urlSync==" + urlSync);
        // Empty or null results are skipped, which keeps any value stored earlier or lets the
        // getter fall back to its default.
        if (!TextUtils.isEmpty(urlServer))
            PreferenceUtils.putPreference(owner.context, "hometime_gateway", urlServer);
        if (!TextUtils.isEmpty(urlBind))
            PreferenceUtils.putPreference(owner.context, "hometime_bind", urlBind);
        if (!TextUtils.isEmpty(urlUpgrade))
            PreferenceUtils.putPreference(owner.context, "hometime_upgrade", urlUpgrade);
        if (!TextUtils.isEmpty(urlFeedback))
            PreferenceUtils.putPreference(owner.context, "hometime_feedback", urlFeedback);
        if (!TextUtils.isEmpty(urlModifyPhoto))
            PreferenceUtils.putPreference(owner.context, "hometime_headerpic", urlModifyPhoto);
        if (!TextUtils.isEmpty(urlContract))
            PreferenceUtils.putPreference(owner.context, "hometime_contract", urlContract);
        if (!TextUtils.isEmpty(urlSync)) {
            PreferenceUtils.putPreference(owner.context, "sync", urlSync);
        }

        // The listener gets one result and is then cleared, so a later callback, such as one
        // started by fetchDomains, does not notify it again.
        if (owner.listener != null) {
            owner.listener.onResult(isSuccessed);
            owner.listener = null;
        }
    }

}
