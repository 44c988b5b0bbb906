// Stands in for the ad SDK's content (video feed) ad. The engine has no such kind: a plain stand-in
// that puts a content fragment naming the ad id in the given container.
package com.zj.zjsdk.ad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsContentPage;

public class ZjContentAd {
  private final FragmentActivity activity;
  private final ZjContentAdListener listener;
  private final String adId;

  public ZjContentAd(FragmentActivity activity, ZjContentAdListener listener, String adId) {
    this.activity = activity;
    this.listener = listener;
    this.adId = adId;
  }

  public void showAd(int containerId) {
    if (TextUtils.isEmpty(adId)) {
      listener.onZjAdError(new ZjAdError(1003, "no ad id"));
      return;
    }
    Bundle args = new Bundle();
    args.putString("adId", adId);
    Fragment fragment = new ContentFragment();
    fragment.setArguments(args);
    activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    listener.onPageEnter(new KsContentPage.ContentItem());
  }

  /** The content feed page: a text naming the ad id. */
  public static class ContentFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      TextView text = new TextView(inflater.getContext());
      text.setText("content feed of " + requireArguments().getString("adId"));
      return text;
    }
  }
}
