/*
 * Shows a list of continents and countries fetched through GetResponseTask and returns the tapped
 * country's code and flag image URL to the calling activity. onCreate builds the page and wires
 * the close button in initView, then starts the request in initCountryCityData. Each cache or
 * network reply that carries data goes to getCountryInfo, which replaces the list, the adapter and
 * the click listener. The static mCountryImageURL is set by lunch before the activity starts and
 * is read by CountryAreaAdapter, which draws the row whose flag URL matches it as highlighted.
 * Rows without a continent value are country rows, and rows with one are continent headers.
 */
package com.letv.loginsdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.loginsdk.R;
import com.letv.loginsdk.bean.CountryAreaBeanList;
import com.letv.loginsdk.bean.CountryAreaBeanList.CountryAreaBean;
import com.letv.loginsdk.bean.DataHull;
import com.letv.loginsdk.network.task.GetResponseTask;
import com.letv.loginsdk.network.volley.VolleyRequest;
import com.letv.loginsdk.network.volley.VolleyResponse.CacheResponseState;
import com.letv.loginsdk.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.loginsdk.network.volley.toolbox.SimpleResponse;
import com.letv.loginsdk.utils.ImageSDCardCacheHelper;
import com.letv.loginsdk.utils.UITools;
import com.letv.loginsdk.view.PublicLoadLayout;

import java.util.ArrayList;

/**
 * 选择国家区號
 */
public class ChooseCountryAreaActivity extends Activity {
    /**
     * Page wrapper from PublicLoadLayout.createPage; its loading(false) and finish() calls bracket
     * the country request.
     */
    PublicLoadLayout mRootView;
    private CountryAreaAdapter mCountryAreaAdapter;
    private ListView mListView;
    private ImageView mCloseImageView;
    /**
     * Rows in display order, replaced wholesale by getCountryInfo. Click positions index straight
     * into it, so it must stay the same list the adapter holds.
     */
    ArrayList<CountryAreaBean> totallList = new ArrayList<CountryAreaBean>();
    /**
     * Static so the static nested adapter can read it. It holds the flag URL from the last lunch
     * call, and null means no row is highlighted.
     */
    static String mCountryImageURL;

    /**
     * Starts the picker with request code 0. A chosen country returns result code 8192 with the
     * extras "COUNTRYCODE" and "IMAGEDATA"; the close button finishes without setting a result.
     */
    public static void lunch(Activity activity, String countryImageURL) {
        mCountryImageURL = countryImageURL;
        Intent intent = new Intent(activity, ChooseCountryAreaActivity.class);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = PublicLoadLayout.createPage(this, R.layout.choose_country_area_activity);
        // setContentView must come before initView, because findViewById there only searches the
        // content set here.
        setContentView(mRootView);
        initView();
        // The request starts after initView, so mListView exists by the time a reply arrives.
        initCountryCityData();
    }

    /**
     * 获取国家信息
     * 
     * @param countryAreaBeanList CountryAreaBeanList
     */
    final void getCountryInfo(CountryAreaBeanList countryAreaBeanList) {
        // Can run twice, once for a cached reply and once for the network reply. Each run swaps in
        // the new list and a fresh adapter, so positions from the older list are not reused.
        totallList = countryAreaBeanList.getCountryAreaBeanList();
        mCountryAreaAdapter = new CountryAreaAdapter(this, totallList);
        mListView.setAdapter(mCountryAreaAdapter);

        // listView点击事件
        mListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mRootView.loading(false);
                Intent intent = new Intent();
                // The whole code ("0086") goes back, as the sign-in and register screens compare it.
                intent.putExtra("COUNTRYCODE", totallList.get(position).getCountryAreaId());
                // The flag image URL is the same value the adapter compares with mCountryImageURL
                // to highlight the current choice.
                intent.putExtra("IMAGEDATA", totallList.get(position).getCountryAreaImage());
                setResult(8192, intent);
                finish();
            }
        });

    }

    /**
     * 获取国家信息
     */
    private void initCountryCityData() {
        mRootView.loading(false);
        // On a network failure only a toast is shown, so a list already filled by an earlier cache
        // reply stays on screen.
        GetResponseTask.getGetResponseTaskInstance().getCountryAreaTask(
                new SimpleResponse<CountryAreaBeanList>() {

                    @Override
                    public void onNetworkResponse(VolleyRequest<CountryAreaBeanList> request, CountryAreaBeanList result,
                            DataHull dataHull, NetworkResponseState state) {
                        mRootView.finish();
                        // A successful reply with a null body leaves the list unchanged and shows
                        // no message.
                        if (state == NetworkResponseState.SUCCESS) {
                            if (result != null) {
                                getCountryInfo(result);
                            }
                        } else {
                            UITools.showToast(ChooseCountryAreaActivity.this, R.string.net_no);
                        }
                    }

                    @Override
                    public void onCacheResponse(VolleyRequest<CountryAreaBeanList> request, CountryAreaBeanList result,
                            DataHull dataHull, CacheResponseState state) {
                        mRootView.finish();
                        // Cache replies are used whatever their state, as long as a body is
                        // present.
                        if (result != null) {
                            getCountryInfo(result);
                        }
                    }
                });
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.MessageLoginActivity_listView);
        mCloseImageView = (ImageView) findViewById(R.id.imageView_choosecountryActivity_Close);

        mCloseImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 国家区域code适配器
     */
    static class CountryAreaAdapter extends BaseAdapter {
        private Context mContext = null;
        private ArrayList<CountryAreaBean> list = null;
        private LayoutInflater inflater = null;

        /**
         * Keeps a reference to the caller's list rather than a copy, so getCount and getView read
         * whatever list the activity handed in.
         */
        public CountryAreaAdapter(Context context, ArrayList<CountryAreaBean> countryAreaBeanListTmp) {
            mContext = context;
            list = countryAreaBeanListTmp;
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // A bean whose continent is empty or null is TYPE_COUNTRY (1), and one with a
            // continent name is TYPE_CONTINENT (0). The value must stay within
            // 0..getViewTypeCount()-1.
            return TextUtils.isEmpty(list.get(position).getCountryBelongContinent()) ? TYPE_COUNTRY : TYPE_CONTINENT;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder0 holder0 = null;
            ViewHolder1 holder1 = null;
            // ListView hands back a convertView only of the same view type, so the tag cast in the
            // else branch matches the holder made for that type.
            int type = getItemViewType(position);
            if (null == convertView) {
                switch (type) {
                // 洲
                case TYPE_CONTINENT:
                    convertView = inflater.inflate(R.layout.choose_continent_area_item, parent, false);
                    holder0 = new ViewHolder0();
                    holder0.mContinentText = (TextView) convertView.findViewById(R.id.continent_textView);
                    convertView.setTag(holder0);
                    break;

                // 国家
                case TYPE_COUNTRY:
                    convertView = inflater.inflate(R.layout.choose_country_area_item, parent, false);
                    holder1 = new ViewHolder1();
                    holder1.mCountryImageView = (ImageView) convertView.findViewById(R.id.country_imageView);
                    holder1.mCountryNameText = (TextView) convertView.findViewById(R.id.country_name_textView);
                    holder1.mCountryCodeText = (TextView) convertView.findViewById(R.id.country_code_textView);
                    convertView.setTag(holder1);
                    break;

                default:
                    break;
                }
            } else {
                switch (type) {
                case TYPE_CONTINENT:
                    holder0 = (ViewHolder0) convertView.getTag();
                    break;

                case TYPE_COUNTRY:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;

                default:
                    break;
                }
            }
            switch (type) {
            case TYPE_CONTINENT:
                holder0.mContinentText.setText(list.get(position).getCountryBelongContinent());
                break;

            case TYPE_COUNTRY:
                // Highlights the row whose flag URL equals the one given to lunch, with darker
                // text and a light background. Every other row gets the muted colors set
                // explicitly, because a recycled view may still carry the highlight from an
                // earlier row.
                if (ChooseCountryAreaActivity.mCountryImageURL != null
                        && ChooseCountryAreaActivity.mCountryImageURL.equals(list.get(position).getCountryAreaImage())) {
                    holder1.mCountryNameText.setTextColor(mContext.getResources().getColor(R.color.letv_color_333333));
                    holder1.mCountryCodeText.setTextColor(mContext.getResources().getColor(R.color.letv_color_333333));
                    convertView.setBackgroundColor(mContext.getResources().getColor(R.color.login_color_F3F3F3));
                } else {
                    holder1.mCountryNameText.setTextColor(mContext.getResources().getColor(R.color.letv_color_999999));
                    holder1.mCountryCodeText.setTextColor(mContext.getResources().getColor(R.color.letv_color_999999));
                    convertView.setBackgroundColor(mContext.getResources().getColor(R.color.letv_color_fffafafa));
                }
                final ImageView mImageView = holder1.mCountryImageView;
                final String imageUrl = list.get(position).getCountryAreaImage();
                // The URL tag records which row this ImageView currently serves. Clearing the
                // drawable stops a recycled view from showing the previous country's flag while
                // the new one loads.
                mImageView.setTag(imageUrl);
                mImageView.setImageDrawable(null);
                ImageSDCardCacheHelper.getInstance().loadImage(imageUrl,
                        new ImageSDCardCacheHelper.ImageCacheListener() {
                            @Override
                            public void getBitmap(Bitmap bitmap) {
                                // The bitmap is applied only if the tag still equals this URL, so
                                // a late load for a row that has since been scrolled away and
                                // reused is dropped.
                                if (bitmap != null && mImageView != null
                                        && TextUtils.equals(imageUrl, (CharSequence) mImageView.getTag())) {
                                    mImageView.setImageBitmap(bitmap);
                                    mImageView.invalidate();
                                }
                            }
                        });
                holder1.mCountryNameText.setText(list.get(position).getCountryAreaName());
                // Drops the first two characters of the id, so "0086" becomes "+86". An id shorter
                // than two characters makes substring throw StringIndexOutOfBoundsException.
                holder1.mCountryCodeText.setText("+" + list.get(position).getCountryAreaId().substring(2));
                break;

            default:
                break;
            }
            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            // Must match the two TYPE_ constants so that recycling keeps header views and country
            // views apart.
            return 2;
        }

        private static final int TYPE_CONTINENT = 0;
        private static final int TYPE_COUNTRY = 1;

        static class ViewHolder0 {
            TextView mContinentText;
        }

        static class ViewHolder1 {
            ImageView mCountryImageView;
            TextView mCountryNameText;
            TextView mCountryCodeText;
        }

    }

}
