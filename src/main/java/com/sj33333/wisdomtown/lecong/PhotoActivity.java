/*
 * Builds a ViewPager in code and fills it with one PhotoFragment per entry of the photos array.
 * Each fragment's arguments carry its index, the total count as a string and the six photo fields.
 * The pager is then opened on the requested position.
 */
package com.sj33333.wisdomtown.lecong;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sj33333.wisdomtown.lecong.adapter.HomePagerAdapter;
import com.sj33333.wisdomtown.lecong.fragment.PhotoFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pages through the photos a page hands in the "data" extra:
 * {"position": n, "photos": [{"url", "title", "link", "item_id", "module", "action_type"}]}.
 */
public class PhotoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        // Fragments can't be added to a container view without an id, so the pager needs one
        // before FragmentPagerAdapter adds its pages.
        pager.setId(R.id.vp_photo);
        setContentView(pager);
        List<Fragment> fragments = new ArrayList<>();
        try {
            JSONObject data = new JSONObject(getIntent().getStringExtra("data"));
            JSONArray photos = data.getJSONArray("photos");
            for (int i = 0; i < photos.length(); i++) {
                JSONObject photo = photos.getJSONObject(i);
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                // For example, three photos give every page a sum of "3", while position runs 0,
                // 1, 2.
                bundle.putString("sum", String.valueOf(photos.length()));
                for (String key : new String[]{"url", "title", "link", "item_id", "module", "action_type"}) {
                    // optString gives an empty string for a missing key, so every page gets all
                    // six keys.
                    bundle.putString(key, photo.optString(key));
                }
                PhotoFragment fragment = new PhotoFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            pager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), fragments));
            // Runs after setAdapter so the page exists; optInt gives 0 when position is missing,
            // which opens the first photo.
            pager.setCurrentItem(data.optInt("position"));
        } catch (JSONException e) {
            // A parse failure before setAdapter leaves the pager without pages.
            e.printStackTrace();
        }
    }
}
