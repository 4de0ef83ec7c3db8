/*
 * Shows one image with a caption, set up entirely from its arguments: a url, position and sum for
 * a counter, and optional title, link, item_id and action_type. action_type decides which
 * activity, if any, a tap on the image opens. Glide loads the url either as a GIF or as a still
 * image.
 */
package com.sj33333.wisdomtown.lecong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.sj33333.wisdomtown.lecong.R;
import com.sj33333.wisdomtown.lecong.WebActivity;
import com.sj33333.wisdomtown.lecong.WebActivityShow0;

public class PhotoFragment extends BaseFragment {


    @BindView(R.id.item_photo)
    PhotoView photoView;
    @BindView(R.id.item_txt)
    TextView textView;

    @Override
    protected int setResourceId() {
        return R.layout.fragment_photo;
    }

    @Override
    protected void initView() {
        // Arguments must be set, and url must be present for the load at the end.
        Bundle arguments = getArguments();
        final String url = arguments.getString("url");
        int position = arguments.getInt("position");
        String sum = arguments.getString("sum");
        String text = arguments.getString("title","");
        final String link = arguments.getString("link","");
        final String item_id = arguments.getString("item_id","");
        String action_type = arguments.getString("action_type","");
        // Without a title the caption is a 1-based counter: position 0 and sum "5" give "1/5".
        if(text.equals("")) {
            position++;
            textView.setText(position + "/" + sum);
        }else{
            textView.setText(text);
        }

        // "1" opens WebActivity with link as url; "2" opens WebActivityShow0 with item_id as both
        // id and foreign_id; any other value leaves the image with no tap action.
        if(!action_type.equals("")) {
            if (action_type.equals("1")) {
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", link);
                        startActivity(intent);
                    }
                });
            } else if (action_type.equals("2")) {
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, WebActivityShow0.class);
                        intent.putExtra("id", item_id);
                        intent.putExtra("foreign_id", item_id);
                        startActivity(intent);
                    }
                });
            }
        }

        // Any url containing ".gif" anywhere, not only at the end, takes the GIF path, which keeps
        // the source data in Glide's disk cache.
        if (url.indexOf(".gif") == -1) {
            Glide.with(getContext()).load(url).into(photoView);
        } else {
            Glide.with(getContext()).load(url).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(photoView);
        }


    }
}
