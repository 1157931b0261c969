/*
 * Shows a vertical list of the goods whose rush round is still to come, for the round type passed
 * as "typeString". setupRecyclerView builds the list with its spacing and an empty adapter,
 * records this instance in the static readyList and loads at once. refreshGoods lets outside code
 * reload that recorded instance. Each load sends a signed request, tags every goods with the hour
 * and minute of its start time, hands the list to the adapter, and stops the swipe refresh shared
 * through EveryRushFragment on both success and error.
 */
package com.mitatia.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.mitatia.shoppingguide.model.EveryRushGoodsBean;
import com.mitatia.shoppingguide.network.ApiClient;
import com.mitatia.shoppingguide.network.SignUtil;
import com.mitatia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.mitatia.shoppingguide.util.SpaceItemDecoration;

import java.util.ArrayList;

/**
 * ui-抢购即将开始的商品列表: the items of the rounds to come, each with the time its round starts.
 */
public final class EveryRushListReadyFragment1120 extends BaseChildFragment {
    /**
     * The list created last, the one refreshGoods reloads.
     */
    private static EveryRushListReadyFragment1120 readyList;
    /**
     * Starts empty; each successful load replaces its whole list.
     */
    private RecHalfFareIngListAdapter1120 goodsAdapter;

    /**
     * The content string is stored as "typeString" and later sent as the "rob" parameter of every
     * request.
     */
    public static EveryRushListReadyFragment1120 newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("typeString", content);
        EveryRushListReadyFragment1120 fragment = new EveryRushListReadyFragment1120();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing until some instance has set up its list.
     */
    public static void refreshGoods() {
        if (readyList != null) {
            readyList.loadGoods();
        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, which is why setupRecyclerView casts
        // rootView directly.
        rootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
    }

    @Override
    protected void setupRecyclerView() {
        RecyclerView recyclerGoodsList = (RecyclerView) rootView;
        recyclerGoodsList.setLayoutManager(new LinearLayoutManager(activity));
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(activity, SpaceItemDecoration.TYPE_LIST, 5));
        goodsAdapter = new RecHalfFareIngListAdapter1120(this, activity, new ArrayList<>());
        recyclerGoodsList.setAdapter(goodsAdapter);
        // Recorded only once the list exists, so refreshGoods never reloads a fragment without a
        // view; each newer instance replaces the older one.
        readyList = this;
        loadGoods();
    }

    private void loadGoods() {
        // Requires the arguments set by newInstance; the request always carries "type" = "1".
        ApiClient.data(ApiClient.create(ApiClient.BASE_URL).getEveryRush(SignUtil.sign(activity, "ddq/every",
                "rob", getArguments().getString("typeString"), "type", "1"))).subscribe(goods -> {
            // The parent's static swipe layout, so its spinner stops whichever child finishes
            // loading.
            EveryRushFragment.swipeLayout.setRefreshing(false);
            for (EveryRushGoodsBean rushGoods : goods) {
                String startTime = rushGoods.getStart_time();
                // Keeps the five characters before the last three: a start time ending in hh:mm:ss
                // gives hh:mm. A start time shorter than eight characters makes substring throw.
                rushGoods.setRushRoundTag(startTime.substring(startTime.length() - 8, startTime.length() - 3));
            }
            goodsAdapter.setGoodsList(goods);
        }, throwable -> EveryRushFragment.swipeLayout.setRefreshing(false));
    }
}
