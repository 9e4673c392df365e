/*
 * Holds SIM card and user data: a list of cards, the user account, a location and two identifier
 * strings. Every method that touches the card list is synchronized on the instance. getCards
 * returns a copy of each card, so callers can read them without holding the lock. The string
 * fields are volatile instead of locked.
 */
package com.letv.tracker.env;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 手机信息(sim卡信息)
 * cards : 当前 sim 卡的信息
 * userAccount : 用户账号
 * location 手机定位
 * uuid: sdk 唯一标识符
 */
public class Phone {
    private List<SimCard> cards;
    private volatile String userAccount;
    private volatile String location;
    /**
     * Both identifiers start as empty strings rather than null.
     */
    private volatile String fuuid = "";
    private volatile String uuid = "";

    public Phone() {
        this.cards = new ArrayList();
    }

    /**
     * Each copy comes from SimCard.clone, which copies fields. It is called only from synchronized
     * getCards, so the list cannot change mid-iteration.
     */
    private List<SimCard> getCardsClone() throws CloneNotSupportedException {
        ArrayList clones = new ArrayList();
        Iterator i = this.cards.iterator();

        while (i.hasNext()) {
            SimCard current = (SimCard) i.next();
            clones.add((SimCard) current.clone());
        }

        return clones;
    }

    public synchronized void add(SimCard card) {
        this.cards.add(card);
    }

    public synchronized List<SimCard> getCards() throws CloneNotSupportedException {
        return this.getCardsClone();
    }

    public synchronized SimCard getCard(int index) {
        return this.cards.get(index);
    }

    public String getFuuid() {
        return this.fuuid;
    }

    public String getLocation() {
        return this.location;
    }

    public String getUserAccount() {
        return this.userAccount;
    }

    public String getUuid() {
        return this.uuid;
    }

    /**
     * Returns true for an empty list. Otherwise it stops at the first card that fails its own
     * check and returns false.
     */
    public synchronized boolean hasRequiredFields() {
        Iterator i = this.cards.iterator();

        SimCard current;
        do {
            if (!i.hasNext()) {
                return true;
            }

            current = (SimCard) i.next();
        } while (current.hasRequiredFields());

        return false;
    }

    /**
     * Removes first, then inserts at the same slot, e.g. [A,B,C] with index 1 and card D gives
     * [A,D,C]. A null card only removes, giving [A,C]. An index outside the list throws from
     * remove.
     */
    public synchronized void replaceCard(int index, SimCard card) {
        this.cards.remove(index);
        if (card != null) {
            this.cards.add(index, card);
        }

    }

    public void setFuuid(String fuuid) {
        this.fuuid = fuuid;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
