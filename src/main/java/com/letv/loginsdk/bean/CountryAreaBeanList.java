/*
 * Holds the country and area list as plain beans, each entry carrying its id, name, short name,
 * continent and image address, plus an icon bitmap kept out of the serialized data.
 */
package com.letv.loginsdk.bean;

import java.util.ArrayList;

import android.graphics.Bitmap;
/**
 * The country and area list, continents followed by their countries.
 */
public class CountryAreaBeanList implements LetvBaseBean {

	/**
	 * Null until set; the getter returns this same list, so changes made through it change the
	 * bean.
	 */
	private ArrayList<CountryAreaBean> countryAreaBeanList;

	public ArrayList<CountryAreaBean> getCountryAreaBeanList() {
		return countryAreaBeanList;
	}

	public void setCountryAreaBeanList(ArrayList<CountryAreaBean> countryAreaBeanList) {
		this.countryAreaBeanList = countryAreaBeanList;
	}

    /**
     * Implements LetvBaseBean, so each entry is Serializable and the whole list can travel in an
     * intent with its holder.
     */
    public static class CountryAreaBean implements LetvBaseBean {

    	private String countryAreaId;

    	private String countryAreaName;

    	private String countryAreaImage;

    	/**
    	 * Transient because Bitmap is not Serializable: after an entry is deserialized this is
    	 * null, and the icon must be set again.
    	 */
    	private transient Bitmap countryIconBitmap;

    	private String countryShortName;

    	private String countryBelongContinent;

    	public String getCountryAreaId() {
    		return countryAreaId;
    	}

    	public String getCountryAreaImage() {
    		return countryAreaImage;
    	}

    	public String getCountryAreaName() {
    		return countryAreaName;
    	}

    	public String getCountryBelongContinent() {
    		return countryBelongContinent;
    	}

    	public Bitmap getCountryIconBitmap() {
    		return countryIconBitmap;
    	}

    	public String getCountryShortName() {
    		return countryShortName;
    	}

    	public void setCountryAreaId(String countryAreaId) {
    		this.countryAreaId = countryAreaId;
    	}

    	public void setCountryAreaImage(String countryAreaImage) {
    		this.countryAreaImage = countryAreaImage;
    	}

    	public void setCountryAreaName(String countryAreaName) {
    		this.countryAreaName = countryAreaName;
    	}

    	public void setCountryBelongContinent(String countryBelongContinent) {
    		this.countryBelongContinent = countryBelongContinent;
    	}

    	public void setCountryIconBitmap(Bitmap countryIconBitmap) {
    		this.countryIconBitmap = countryIconBitmap;
    	}

    	public void setCountryShortName(String countryShortName) {
    		this.countryShortName = countryShortName;
    	}
    }
}
