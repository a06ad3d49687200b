/*
 * Shows a two-column grid of frame thumbnails from MazezineUtlis.magazinetwo and opens
 * MagezineFrameHolderActivity only when exactly two images are picked. A tap with no images
 * records the position and opens a TedBottomPicker, and the picked URIs go into the static list2
 * and countIndex. A count of 2 launches the activity with index, framefragment 2 and position
 * extras. Any other nonzero count clears list2, reopens the picker and shows a toast. onResume
 * resets list2 and countIndex and attaches the touch listener, which onPause removes.
 */
package com.norrevik.imagecollagemaker.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norrevik.imagecollagemaker.MazezineUtlis;
import com.norrevik.imagecollagemaker.R;
import com.norrevik.imagecollagemaker.activity.MagezineFrameHolderActivity;
import com.norrevik.imagecollagemaker.adapter.Adapter;
import com.norrevik.imagecollagemaker.model.CollageList;
import com.norrevik.imagecollagemaker.recyclertouchlistener.RecyclerTouchListener;

import gun0912.tedbottompicker.TedBottomPicker;

import java.util.ArrayList;
import java.util.List;

public class FrameTwoFragment extends Fragment {
    RecyclerView recycler;
    Adapter adapter;
    RecyclerTouchListener onTouchListener, onTouchListener2;
    ArrayList<Uri> selectedUriList;
    List<CollageList> rowLists = new ArrayList<>();
    /**
     * Kept apart from FrameOneFragment.list so the two tabs' selections do not mix; emptied in
     * onResume and whenever a pick is rejected.
     */
    public static List<CollageList> list2 = new ArrayList<>();
    InterstitialAd iad;
    AdView adView;
    AdRequest adRequest = new AdRequest.Builder().build();
    int position;
    int framefragment = 2;
    /**
     * Tracks list2.size(): every add increments it and every clear of list2 sets it back to 0.
     */
    int countIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_fragment_2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            adView = view.findViewById(R.id.adView);
            adView.loadAd(adRequest);
            iad = new com.google.android.gms.ads.InterstitialAd(getActivity());
            iad.setAdUnitId(getString(R.string.ad_unit_id));
            iad.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recycler = view.findViewById(R.id.recycler);
        recycler.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recycler.setLayoutManager(mLayoutManager);
        listSelector(MazezineUtlis.magazinetwo);
        implimentBackgroundRecyclerViewOnclickListner();
    }

    /**
     * Clearing rowLists first matters because prepairOne appends to it and returns the same list
     * the adapter then holds.
     */
    private void listSelector(int[] list) {
        rowLists.clear();
        List<CollageList> rowListList = prepairOne(list);
        adapter = new Adapter(getActivity(), rowListList);
        recycler.setAdapter(adapter);
    }

    private List<CollageList> prepairOne(int[] list) {
        for (int i = 0; i < list.length; i++) {
            CollageList rs = new CollageList();
            rs.setImage(String.valueOf(list[i]));
            rowLists.add(rs);
        }
        return rowLists;
    }

    private void implimentBackgroundRecyclerViewOnclickListner() {
        onTouchListener2 = new RecyclerTouchListener(getActivity(), recycler);
        onTouchListener2.setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(View view, int i) {
                iad.loadAd(adRequest);
                iad.show();
                // Each path that opens the picker first leaves countIndex at 0, so showUriList
                // counts the new pick from zero.
                if (countIndex == 0) {
                    position = i;
                    loadImage();
                } else if (countIndex == 2) {
                    Intent in = new Intent(getActivity(), MagezineFrameHolderActivity.class);
                    in.putExtra("index", countIndex);
                    in.putExtra("framefragment", framefragment);
                    in.putExtra("position", i);
                    startActivity(in);
                } else {
                    countIndex = 0;
                    list2.clear();
                    loadImage();
                    Toast.makeText(getActivity(), "please select tow pics", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onIndependentViewClicked(View independentView, int independentViewID, int i) {
            }
        });
    }

    private void showUriList(ArrayList<Uri> list) {
        for (Uri uri : list) {
            CollageList mm = new CollageList();
            mm.setImage(uri.toString());
            list2.add(mm);
            countIndex++;
        }
        // For example, picking 3 images gives a count of 3, which is rejected, cleared and
        // re-picked; picking 2 launches the activity; picking none leaves 0 and nothing happens.
        if (countIndex != 0) {
            if (countIndex == 2) {
                Intent in = new Intent(getActivity(), MagezineFrameHolderActivity.class);
                in.putExtra("index", countIndex);
                in.putExtra("framefragment", framefragment);
                // position was saved by the tap that opened this picker.
                in.putExtra("position", position);
                startActivity(in);
            } else {
                countIndex = 0;
                list2.clear();
                // The picker reopens before the toast shows; the new pick returns through
                // onImagesSelected into this method again.
                loadImage();
                Toast.makeText(getActivity(), "please select tow pics", Toast.LENGTH_SHORT).show();
            }
        }

    }

    private void loadImage() {
        TedBottomPicker tedBottomPicker = new TedBottomPicker.Builder(getActivity())
                .setOnMultiImageSelectedListener(new TedBottomPicker.OnMultiImageSelectedListener() {
                    @Override
                    public void onImagesSelected(ArrayList<Uri> uriList) {
                        selectedUriList = uriList;
                        showUriList(uriList);
                    }
                })
                .create();
        // The picker is shown through this fragment's FragmentManager; results arrive later in
        // onImagesSelected.
        tedBottomPicker.show(getFragmentManager());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh selection starts on every resume, including the return from the activity, so the
        // next tap opens the picker.
        list2.clear();
        countIndex = 0;
        recycler.addOnItemTouchListener(onTouchListener2);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the add in onResume so the listener is never attached twice.
        recycler.removeOnItemTouchListener(onTouchListener2);
    }
}
