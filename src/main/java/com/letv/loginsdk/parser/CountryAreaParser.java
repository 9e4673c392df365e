/*
 * Turns a country list response into one flat list. For each continent in "bean" it adds a header
 * entry holding only the continent name, then one entry per country with its countryId, code, name
 * and flag URL. It uses the throwing org.json getters, so any missing field aborts the whole parse
 * with a JSONException.
 */
package com.letv.loginsdk.parser;

import com.letv.loginsdk.bean.CountryAreaBeanList;
import com.letv.loginsdk.bean.CountryAreaBeanList.CountryAreaBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryAreaParser extends LetvMasterParser<CountryAreaBeanList> {

	@Override
	protected JSONObject getData(String json) throws JSONException {
		return new JSONObject(json);
	}

	@Override
	protected CountryAreaBeanList parse(JSONObject result) throws JSONException {
		CountryAreaBeanList list = new CountryAreaBeanList();

		ArrayList<CountryAreaBean> countryAreaBeanList = new ArrayList<CountryAreaBean>();

		JSONArray beanJSONArray = result.getJSONArray("bean");
		for(int p = 0; p < beanJSONArray.length(); p++) {
			JSONObject continentJSONObject = beanJSONArray.getJSONObject(p);
			CountryAreaBean continentBean = new CountryAreaBean();
			// Continent entries set only this field and country entries never set it, so it tells
			// the two kinds apart.
			continentBean.setCountryBelongContinent(continentJSONObject.getString("continent"));
			countryAreaBeanList.add(continentBean);

			JSONArray contriesJSONArray = continentJSONObject.getJSONArray("contries");
			// Example: two continents with 3 and 2 countries give a list of 7 entries, each
			// continent header followed by its own countries in response order.
			for(int c = 0; c < contriesJSONArray.length(); c++) {
				JSONObject countryJSONObject = contriesJSONArray.getJSONObject(c);
				CountryAreaBean countryBean = new CountryAreaBean();
				countryBean.setCountryShortName(countryJSONObject.getString("countryId"));
				countryBean.setCountryAreaId(countryJSONObject.getString("code"));
				countryBean.setCountryAreaName(countryJSONObject.getString("name"));
				countryBean.setCountryAreaImage(countryJSONObject.getString("flag_url"));
				countryAreaBeanList.add(countryBean);
			}
		}

		list.setCountryAreaBeanList(countryAreaBeanList);

		return list;
	}
}
