/*
 * Holds the SDK's calls in one process-wide list, newest first, and limits how many may coexist.
 * An outgoing (caller) call is added only to an empty list, and an incoming (callee) call only
 * while at most one call is held, so addNewCall never lets the list pass two. Every accessor is
 * synchronized on the instance, so readers see a consistent list while other threads add or remove
 * calls.
 */
package com.quadatec.videochatsdk.inner;

import com.letv.logutil.LogUtils;
import com.quadatec.videochatsdk.api.Call.CallStatus;

import java.util.ArrayList;
import java.util.LinkedList;

public class CallStacks {

    private static volatile CallStacks instance;

    /**
     * Double-checked locking. The volatile field makes sure a thread that skips the lock sees a
     * fully built instance.
     */
    public static CallStacks getInstance() {
        if (instance == null) {
            synchronized (CallStacks.class) {
                if (instance == null) {
                    instance = new CallStacks();
                }
            }
        }
        return instance;
    }

    private static LogUtils logUtils = LogUtils.getInstance("videochatsdk", "CallStacks");
    private LinkedList<InnerCall> stacks;

    private CallStacks() {
        stacks = new LinkedList<InnerCall>();
    }

    /**
     * Returns 0 on success and -1 when the limit rejects the call. Example: with one call held, an
     * incoming call is accepted and becomes the top, but an outgoing one is refused.
     */
    public synchronized int addNewCall(InnerCall call) {
        if (call.isCallee && stacks.size() > 1) {
            logUtils.d("Can not add new call, for stack has full");
            return -1;
        }

        if (!call.isCallee && stacks.size() > 0) {
            logUtils.d("Can not add new call for caller if stack not full");
            return -1;
        }

        // Adding at the head makes the newest call the top and the oldest call the bottom.
        stacks.addFirst(call);
        return 0;
    }

    public synchronized InnerCall findCall(String callId) {
        for (int i = 0; i < stacks.size(); i++) {
            InnerCall call = stacks.get(i);
            if (call.callId.equals(callId)) {
                return call;
            }
        }

        return null;
    }

    /**
     * Scans from the top, so when two calls are ACTIVE or ESTABLISHING the newer one wins. Returns
     * null when none matches.
     */
    public synchronized InnerCall getActiveCall() {
        for (int i = 0; i < stacks.size(); i++) {
            InnerCall call = stacks.get(i);
            if (call.getCurrentStatus() == CallStatus.ACTIVE
                    || call.getCurrentStatus() == CallStatus.ESTABLISHING) {
                return call;
            }
        }

        return null;
    }

    /**
     * Returns a new list in top-to-bottom order, so callers can iterate it without holding this
     * object's lock.
     */
    public synchronized ArrayList<InnerCall> getAllCall() {
        ArrayList<InnerCall> result = new ArrayList<InnerCall>();
        for (int i = 0; i < stacks.size(); i++) {
            result.add(stacks.get(i));
        }
        return result;
    }

    public synchronized InnerCall getBottomCall() {
        if (stacks.size() == 0) {
            return null;
        }
        return stacks.getLast();
    }

    public synchronized InnerCall getTopCall() {
        if (stacks.size() == 0) {
            return null;
        }
        return stacks.getFirst();
    }

    /**
     * True once two or more calls are held, that is, when a second call sits on top of an existing
     * one.
     */
    public synchronized boolean isCallStacked() {
        logUtils.d("callstack size:" + stacks.size());
        return stacks.size() >= 2 ? true : false;
    }

    /**
     * Removal matches with the call's equals and returns false when the call was not in the list.
     */
    public synchronized boolean removeCall(InnerCall call) {
        return stacks.remove(call);
    }

    public synchronized int size() {
        return stacks.size();
    }
}
