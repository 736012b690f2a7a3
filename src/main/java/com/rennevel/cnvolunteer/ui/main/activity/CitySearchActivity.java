/*
 * Lets the user search cities by keyword and returns the chosen one to the caller. The adapter is
 * built around dataList itself, so each search clears and refills that list and then notifies the
 * adapter, passing on the keyword for the rows. A search runs when the keyboard's search action
 * fires or when the field loses focus, and hintKeyBoardAction triggers the second case by clearing
 * focus. Tapping a row returns that row's map as the data extra with RESULT_OK.
 */
package com.rennevel.cnvolunteer.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.main.adapter.CitySearchAdapter;
import com.rennevel.cnvolunteer.utils.CityUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CitySearchActivity extends BaseActivity {
    @BindView(R.id.search_et)
    public EditText searchEt;
    @BindView(R.id.city_rv)
    public RecyclerView cityRv;

    /**
     * Shared with the adapter and assigned only in initView; searches change its contents in
     * place.
     */
    public List<Map<String, String>> dataList;//数据list
    public CitySearchAdapter adapter;

    /**
     * The result arrives in the caller's onActivityResult under requestCode, with the chosen city
     * map in the data extra.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, CitySearchActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_search;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();

        dataList = new ArrayList<>();
        cityRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CitySearchAdapter(dataList);
        cityRv.setAdapter(adapter);

        //搜索框
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Empty text does nothing, so the previous results stay on screen; otherwise the
                // list is cleared first, so a search with no match leaves it empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchEt.getText())) {
                        if (dataList != null) {
                            dataList.clear();
                        }
                        List<Map<String, String>> _list = CityUtil.getSearchCity(CitySearchActivity.this, searchEt.getText().toString());
                        if (_list != null && !_list.isEmpty()) {
                            dataList.addAll(_list);
                        }
                        adapter.setKeyWord(searchEt.getText().toString());
                        adapter.notifyDataSetChanged();
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's own handling of
                // the search key still runs.
                return false;
            }
        });
        // Losing focus repeats the same search as the search key, so the results follow the text
        // even without pressing search.
        searchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(searchEt.getText())) {
                        if (dataList != null) {
                            dataList.clear();
                        }
                        List<Map<String, String>> _list = CityUtil.getSearchCity(CitySearchActivity.this, searchEt.getText().toString());
                        if (_list != null && !_list.isEmpty()) {
                            dataList.addAll(_list);
                        }
                        adapter.setKeyWord(searchEt.getText().toString());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        //列表item点击
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent();
                // The cast lets the map go in as an extra; it succeeds only when the map from
                // CityUtil is of a Serializable type.
                intent.putExtra("data", (Serializable) dataList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void hintKeyBoardAction() {
        // Clearing focus after the keyboard is hidden makes the focus listener search on the
        // current text.
        super.hintKeyBoardAction();
        //如果搜索控件在焦点，则取消焦点
        searchEt.clearFocus();
    }

    @OnClick({R.id.cancel_btn, R.id.return_iv})
    public void onClick(View view) {
        // Both the return icon and the cancel button close the screen without setting a result.
        switch (view.getId()) {
            case R.id.return_iv:
            case R.id.cancel_btn:
                finish();
                break;
        }
    }
}
