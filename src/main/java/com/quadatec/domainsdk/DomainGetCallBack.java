/*
 * Receives the outcome of a domain request as a success flag and a message.
 */
package com.quadatec.domainsdk;

public interface DomainGetCallBack {
    
    public void OnFinished(boolean isSuccess, String msg);
}
